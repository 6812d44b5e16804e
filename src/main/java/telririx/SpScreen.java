/*
 * Splash screen: the constructor shows the logo in an undecorated, centred window and blocks the
 * calling thread for three seconds. It returns only after the window is disposed.
 */
package telririx;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 *
 * スプラッシュスクリーンの生成
 */
public class SpScreen {

    JFrame f = null;
    JLabel label;

    public SpScreen() {

        f = new JFrame();
        f.setSize(500, 346);       //スプラッシュスクリーンのサイズ指定
        f.setLocationRelativeTo(null);  //中央に配置
        f.setIconImage(IconUtil.img);
        Container contentPane = f.getContentPane();
        f.setUndecorated(true);

        label = new JLabel("", IconUtil.logo_img, SwingConstants.CENTER);
        contentPane.add(label, BorderLayout.CENTER);

        // pack replaces the 500x346 size with the preferred size of the logo label.
        f.pack();
        f.setVisible(true);
        try {
            Thread.sleep(3000);//3秒停止
        } catch (InterruptedException ex) {
        }
        f.dispose();
    }
}
