/*
 * Puts one icon in the system tray, with the main window's title as its tooltip. Opening the icon
 * restores and raises that window and resets the image, while other code may swap the image or pop
 * up an info message. The static icon is assigned only by the constructor, so an instance must
 * exist before any static method is called.
 */
package telririx;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * タスクトレイのアイコン。アイコンを開くとメイン画面を前に出す。
 */
public class TaskTrayUtil {

	static TrayIcon icon;

	public TaskTrayUtil() throws AWTException {
		icon = new TrayIcon(IconUtil.img, pcmial.mainFrame.getTitle());
		icon.setImageAutoSize(true);
		icon.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				active();
			}
		});
		SystemTray.getSystemTray().add(icon);
	}

	// メイン画面を表示し、通常のアイコンに戻す
	public static void active() {
		pcmial.mainFrame.setExtendedState(JFrame.NORMAL);
		pcmial.mainFrame.setVisible(true);
		pcmial.mainFrame.toFront();
		icon.setImage(IconUtil.img);
	}

	// 新着メールのアイコンに替える
	public static void replaceImageWithDelete(Image image) {
		icon.setImage(image);
	}

	public static void displayMessage(String caption, String text) {
		icon.displayMessage(caption, text, TrayIcon.MessageType.INFO);
	}
}
