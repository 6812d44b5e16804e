/*
 * Draws rows like the parent renderer, with the icon swapped for the delete image from the same
 * img folder.
 */
package telririx;

import javax.swing.ImageIcon;

//削除済みリストのアイテムにアイコンを表示させるクラス
public class ImageCellRenderer3 extends ImageCellRenderer2 {

	public ImageCellRenderer3(){
		// The parent's field initializer runs first and loads its own icon, which this assignment
		// then replaces.
		icon = new ImageIcon(System.getProperty("user.dir") + "/img/" +"delete_icon.png");
	}
}
