/*
 * Shows a small always-on-top window with an image and a bar that a Swing timer fills by 2 every
 * 30 ms. At 100 the timer stops and the window closes; for a check, pcmial.newMailDialog() is then
 * called. Callers set the static f_title and pd_Flag before construction.
 */
package telririx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * 進捗ウィンドウ。pd_Flag 1 はメールチェック、それ以外は送信。
 * 呼び出し側が timer を開始し、終わるとウィンドウを閉じ、チェックなら pcmial.newMailDialog() を呼ぶ。
 */
public class pd extends JFrame implements ActionListener {

	public static String f_title = "";

	public static int pd_Flag = 0;

	Timer timer;

	JProgressBar progressbar; //プログレスバー

	int flag;

	pd() {
		super(f_title);
		// Copied so that a later change to pd_Flag does not alter this window.
		flag = pd_Flag;
		setIconImage(IconUtil.img);
		progressbar = new JProgressBar(0, 100);
		progressbar.setStringPainted(true);
		add(new JLabel(flag == 1 ? IconUtil.ckmail_img : IconUtil.sentmail_img), BorderLayout.CENTER);
		add(progressbar, BorderLayout.SOUTH);
		setSize(250, 150);
		setLocationRelativeTo(null);
		setAlwaysOnTop(true);
		setVisible(true);
		timer = new Timer(30, this);
	}

	public void actionPerformed(ActionEvent e) {
		// From 0, fifty ticks reach 100, about 1.5 s at 30 ms each; the ticks run on the event
		// thread.
		progressbar.setValue(progressbar.getValue() + 2);
		if (progressbar.getValue() >= progressbar.getMaximum()) {
			timer.stop();
			dispose();
			if (flag == 1) {
				pcmial.newMailDialog();
			}
		}
	}
}
