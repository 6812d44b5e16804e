/*
 * Holds the application's images as static constants, built once at class initialization and
 * shared by every window. Fields made with Toolkit.createImage return at once and load only when
 * first drawn, so drawing code passes an image observer to be repainted when loading finishes;
 * ImageIcon fields load during initialization. A missing file throws nothing here: createImage
 * gives an image that never loads, and ImageIcon gives an icon whose width is -1.
 */
package telririx;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

/**
 * These images are shared and built once, when the class is first used. Paths join the working
 * directory with / separators, so files are found only when that directory holds the img
 * and sample folders.
 */
public class IconUtil {

	/**
	 * One shared toolkit builds every Image field below.
	 */
	public static final Toolkit tk = Toolkit.getDefaultToolkit();

//	表示アイコンなど
	public static final Image img = tk.createImage(System.getProperty("user.dir") +"/img/"+"task_icon1.gif");
	/**
	 * ChangeSample uses img as its frame icon when ran is nonzero and img2 when it is 0.
	 */
	public static final Image img2 = tk.createImage(System.getProperty("user.dir") +"/img/"+"task_icon2.gif");
	public static final Image imgLight = tk.createImage(System.getProperty("user.dir") +"/img/"+"task_icon6.gif");
	public static final Image imgLight2 = tk.createImage(System.getProperty("user.dir") +"/img/"+"task_icon4.gif");
	public static final Image mouse_img = tk.createImage(System.getProperty("user.dir") +"/img/"+"icon1_32.png");
	public static final Image mouse_a_img0 = tk.createImage(System.getProperty("user.dir") +"/img/"+"mouse_1.png");
	public static final Image mouse_a_img1 = tk.createImage(System.getProperty("user.dir") +"/img/"+"mouse_2.png");
	public static final Image mouse_a_img2 = tk.createImage(System.getProperty("user.dir") +"/img/"+"mouse_3.png");
	public static final ImageIcon ckmail_img = new ImageIcon(System.getProperty("user.dir")+"/img/"+"mailanime_3.gif");
	public static final ImageIcon getmail_img = new ImageIcon(System.getProperty("user.dir")+"/img/"+"mailanime.gif");
	public static final ImageIcon sentmail_img = new ImageIcon(System.getProperty("user.dir")+"/img/"+"mailanime_4.gif");
	public static final ImageIcon logo_img =new ImageIcon(System.getProperty("user.dir") + "/img/" +"pcm_logo02.jpg");


//	変換時に使用
	public static final Image henshin_icon = tk.createImage(System.getProperty("user.dir") +"/img/"+"hensin_icon01.png");
//	イメージ選択で使用
	public static final Image backg_c1 = tk.createImage(System.getProperty("user.dir") +"/img/"+"select_01_1.jpg");
	public static final Image backg_c2 = tk.createImage(System.getProperty("user.dir") +"/img/"+"select_01_2.jpg");
	/**
	 * Drawn by ChangeSample as its background when ran is 0; backg_c1 is drawn otherwise.
	 */
	public static final Image backg_c3 = tk.createImage(System.getProperty("user.dir") +"/img/"+"select_02_1.jpg");

	/**
	 * Read from a separate sample folder under the working directory and numbered like the cs_num
	 * codes 1 to 6 that ChangeSample sends.
	 */
	public static final ImageIcon cs1 = new ImageIcon(System.getProperty("user.dir")+"/変換画像サンプル/"+"a_fpmail.png");
	public static final ImageIcon cs2 = new ImageIcon(System.getProperty("user.dir")+"/変換画像サンプル/"+"panda.gif");
	public static final ImageIcon cs3 = new ImageIcon(System.getProperty("user.dir")+"/変換画像サンプル/"+"heart.gif");
	public static final ImageIcon cs4 = new ImageIcon(System.getProperty("user.dir")+"/変換画像サンプル/"+"mail.gif");
	public static final ImageIcon cs5 = new ImageIcon(System.getProperty("user.dir")+"/変換画像サンプル/"+"nikoniko.gif");
	public static final ImageIcon cs6 = new ImageIcon(System.getProperty("user.dir")+"/変換画像サンプル/"+"fp_logo.png");

	/**
	 * Numbered like the codes 11, 12, 15 and 16 that ChangeSample sends when ran is 0; there is no
	 * cs13 or cs14, since s3 and s4 send 3 and 4 in either mode.
	 */
	public static final ImageIcon cs11 = new ImageIcon(System.getProperty("user.dir")+"/変換画像サンプル/"+"a_fpmail_2.png");
	public static final ImageIcon cs12 = new ImageIcon(System.getProperty("user.dir")+"/変換画像サンプル/"+"a_fpmail_3.png");
	public static final ImageIcon cs15 = new ImageIcon(System.getProperty("user.dir")+"/変換画像サンプル/"+"okoru.gif");
	public static final ImageIcon cs16 = new ImageIcon(System.getProperty("user.dir")+"/変換画像サンプル/"+"onpu.gif");
}
