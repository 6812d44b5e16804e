/*
 * Builds the new-mail compose window, sends its contents over SMTP and then saves the sent mail.
 * The constructor lays out the sender, recipient and subject fields, a body pane and a toolbar,
 * and reads the user address through getDba. actionPerformed handles each button by comparing the
 * event source. Static fields are shared with other windows. flag selects the body mode: 0 plain,
 * 1 text converted in the popup, 2 sample image applied by sc_img. mm and ss hold the two texts
 * each mode needs for sending and for undoing.
 */
package telririx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.Timer;
import javax.swing.border.LineBorder;

public class sentmail extends JFrame implements ActionListener { //テキスト編集ウィンドウ

	private static final long serialVersionUID = 2L;

	/**
	 * In mode 1 this is the converted text shown in the body. In mode 2 it is the body text from
	 * before the image replaced it, plus a trailing full-width space.
	 */
	public static String ss = "";
	/**
	 * mm holds, in mode 1, the body text from before conversion; it is sent alongside the visible
	 * body and restored by the cancel button. aa holds the formatted send time.
	 */
	public static String mm, aa; //メール本文

	private JFrame jfe;

	private JToolBar tb1; //個別

	public static JButton jb1, jb2, jb3, jb4, jb5, jb6, la2;

	private JLabel la1, la3;
	private JPanel jp1, jp2, jp3, jp4; //個別

	public static JTextField tf1, tf2, tf3;
	public static JLabel la4;

	public static JTextPane jta, jtae;

	/**
	 * Sample number chosen for sc_img. 1 to 6, 11, 12, 15 and 16 map to image files, and 0 means
	 * no choice.
	 */
	public static int cs_num = 0;

	/**
	 * ans prefills the recipient field and sub becomes the reply subject; both are read only while
	 * the window is being built.
	 */
	public static String ans = "", sub = "", s_name = "";

	/**
	 * re_Flag 1 makes the next window a reply, and the constructor resets it. s_err_Flag must be 0
	 * after sending for the mail to be saved.
	 */
	public static int re_Flag = 0, s_err_Flag = 0;

	Timer timer;

	JProgressBar progressbar; //プログレスバー

	static String fname = null;

	public static int flag = 0;
	Image i_data;
	ImageIcon image;
	public static File fi; //ファイル

	sentmail() {
		super("新規作成"); //新規メール作成ウィンドウ

		// A new mail starts unconverted, with no hidden text from the last one.
		flag = 0;
		mm = null;

		setSize(400, 450);
		setLocation(400, 100);
		setIconImage(IconUtil.img);

		jp1 = new JPanel();
		jp1.setLayout(new BorderLayout());

		add(jp1, BorderLayout.CENTER);

		jp2 = new JPanel();

		la1 = new JLabel("　差出人 ");
		la2 = new JButton("　宛先　");
		la3 = new JLabel("　件名　");
		tf1 = new JTextField("", 20); //差出人
		tf2 = new JTextField("", 20); //宛先
		tf3 = new JTextField("", 20);

		la2.setBorder(new LineBorder(Color.gray));
		la2.setBorderPainted(false);
		la2.setFocusPainted(true);
		la2.addActionListener(this);

		setCursor(pcmial.c_list[0]);
		// Steps the cursor through c_list every 200 ms and wraps to index 0 after the last entry;
		// with 3 entries the order is 0, 1, 2, 0.
		pcmial.animator = new Timer(200, new ActionListener() { //アイコンアニメーション

					private int count = 0;

					@Override
					public void actionPerformed(ActionEvent e) {

						setCursor(pcmial.c_list[count]);
						count = count < pcmial.c_list.length - 1 ? count + 1
								: 0;

					}
				});
		pcmial.animator.start();

		try { //ユーザー名取得

			// Settings key 1 gives the account address, which becomes the default sender.
			s_name = getDba.getdba(1);

		} catch (Exception e) { //取得失敗

			e.printStackTrace();
			pcmial.errorReport();

		}

		// When no name comes back, both fields start empty and ans is not used.
		if (s_name == null) { //取得ユーザー名が空の場合

			// These replace the fields created above. The layout is built after this point, so
			// both the layout and the send handler use these instances.
			tf1 = new JTextField("", 20);
			tf2 = new JTextField("", 20);

		} else { //ユーザー名を入力

			tf1 = new JTextField("" + s_name, 20);
			tf2 = new JTextField("" + ans, 20);

		}

		GroupLayout jp2Layout = new GroupLayout(jp2);
		jp2.setLayout(jp2Layout);
		jp2Layout
				.setHorizontalGroup(jp2Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jp2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(la1)
										.addComponent(tf1,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addGroup(
								jp2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGap(8)
										.addComponent(la2)
										.addComponent(tf2,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addGroup(
								jp2Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGap(10)
										.addComponent(la3)
										.addComponent(tf3,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)));
		jp2Layout
				.setVerticalGroup(jp2Layout
						.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addGroup(
								jp2Layout
										.createSequentialGroup()
										.addGap(5, 10, 20)
										.addGroup(
												jp2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(la1)
														.addComponent(
																tf1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(5, 10, 10)
										.addGroup(
												jp2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(la2)
														.addComponent(
																tf2,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addGap(5, 10, 10)
										.addGroup(
												jp2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(la3)
														.addComponent(
																tf3,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))));

		tb1 = new JToolBar(); //ツールバーの宣言

		tb1.setBorderPainted(false);
		tb1.setOpaque(false);
		add(tb1, BorderLayout.NORTH);

		jp1.add(jp2, BorderLayout.NORTH);

		jb1 = new JButton("送信");
		jb2 = new JButton("キャンセル");
		jb2.setToolTipText("変換前に戻す");
		jb3 = new JButton("変換");
		jb5 = new JButton("変換");

		jb1.setToolTipText("メール送信");
		jb3.setToolTipText("文字変換");
		jb5.setToolTipText("サンプル画像に変換");

		jb1.setMargin(new Insets(0, 0, 0, 0));
		jb2.setMargin(new Insets(0, 0, 0, 0));
		jb3.setMargin(new Insets(0, 0, 0, 0));
		jb5.setMargin(new Insets(0, 0, 0, 0));

		tb1.add(jb1);
		tb1.add(jb3); //ツールバーに追加
		tb1.add(jb5);
		tb1.add(jb2);

		jp2.add(la1);
		jp2.add(tf1);
		jp2.add(la2);
		jp2.add(tf2);
		jp2.add(la3);
		jp2.add(tf3);

		jp3 = new JPanel();
		jp3.setLayout(new GridLayout(1, 0));

		jta = new JTextPane(); //テキスト入力UI
		jp3.add(jta);
		jta.setCursor(pcmial.c_list[1]);

		jp1.add(new JScrollPane(jp3), BorderLayout.CENTER);

		setVisible(false);

		jb4 = new JButton("確定");
		jb6 = new JButton("キャンセル");

		timer = new Timer(50, this);

		jb1.addActionListener(this); //アクションリスナ登録

		jb2.addActionListener(this);
		jb3.addActionListener(this);
		jb4.addActionListener(this);
		jb5.addActionListener(this);
		jb6.addActionListener(this);

		// Icon paths are resolved against the working directory with / separators.
		jb1.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "mail.png"));
		jb2.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "refresh.png"));
		jb3.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "mojihenkan_icon02.png"));
		jb5.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "henkan_icon.png"));

		jfe = new JFrame("変換文字入力"); //文字変換ウィンドウ宣言

		jfe.setSize(250, 250);
		jfe.setLocationRelativeTo(null);
		jfe.setUndecorated(true);
		jfe.setIconImage(IconUtil.img);

		la4 = new JLabel("変換文字入力");

		la4.setOpaque(true);
		la4.setBackground(new Color(196, 247, 234, 200));
		JMenuBar jmar = new JMenuBar();
		jmar.setBackground(new Color(196, 247, 234, 200));

		jmar.add(jb4);
		jmar.add(jb6);
		jmar.setBorder(new LineBorder(new Color(196, 247, 234, 200), 8, true));
		jfe.add(jmar, BorderLayout.PAGE_END);

		jfe.add(la4, BorderLayout.NORTH);

		jtae = new JTextPane();
		jtae.setBorder(new LineBorder(new Color(196, 247, 234, 200), 5, true));

		jfe.add(new JScrollPane(jtae));

		if (re_Flag == 1) { //返信トリガー

			tf3.setText("Re: " + sub);
			re_Flag = 0;

		}

		// Nothing has been converted yet, so there is nothing to revert to.
		jb2.setEnabled(false);

	}

	@Override
	public void actionPerformed(ActionEvent event) { //アクションリスナ

		if (event.getSource() == jb1) { //送信ボタン

			Date date1 = new Date(); //現在日時取得

			// With the Japanese locale this pattern gives Japanese day and month names; aa is
			// stored with the mail in the sent box.
			SimpleDateFormat sdf1 = new SimpleDateFormat(
					"EEE MMM dd HH:mm:ss yyyy", Locale.JAPAN);
			aa = sdf1.format(date1);

			String smtphost = null, name = null, password = null, port = null;

			// Settings keys are 3 for host, 1 for address, 2 for password and 5 for port. A failed
			// read is reported and leaves that value null, and the send still goes ahead.
			try {

				smtphost = getDba.getdba(3);

			} catch (Exception e) { //smtpホストの取得に失敗

				e.printStackTrace();
				pcmial.errorReport();

			}

			try {

				name = getDba.getdba(1); //アドレスの取得

			} catch (Exception e) { //失敗

				e.printStackTrace();
				pcmial.errorReport();

			}

			try {

				password = getDba.getdba(2); //パスワード取得

			} catch (Exception e) { //失敗

				e.printStackTrace();
				pcmial.errorReport();

			}

			try {

				port = getDba.getdba(5); //ポート取得

			} catch (Exception e) { //失敗

				e.printStackTrace();
				pcmial.errorReport();

			}

			String st1 = tf1.getText(); //入力チェック

			String st2 = tf2.getText();

			String st = "";

			// Sender and recipient must both be non-empty; the subject may be empty.
			if ((!st1.equals(st)) && (!st2.equals(st))) { //入力あり

				pd.pd_Flag = 0;

			} else { //なし

				pd.pd_Flag = -1;

			}

			if (pd.pd_Flag == -1) {

				st = "宛先又は差出人が未入力です";
				JLabel label = new JLabel(st);
				JOptionPane.showMessageDialog(this, label);

			} else { //入力あり

				stmail sm = new stmail(); //メール送信クラスインスタンス生成

				try {

					sm.setHost(smtphost); //ホストセット

				} catch (Exception e) {

					e.printStackTrace();
					pcmial.errorReport();

				}

				try {

					sm.setAccount(name, password); //アドレス、パスワードセット

				} catch (Exception e) {

					e.printStackTrace();
					pcmial.errorReport();

				}

				try {

					sm.setPort(port);

				} catch (Exception e) { //ポートセット

					e.printStackTrace();
					pcmial.errorReport();

				}

				// In modes 1 and 2 a full-width space is appended to mm before it is passed on.
				if (flag != 0) {

					mm = mm + "　";

				}

				// Modes 0 and 1 send the visible body together with mm. Mode 2 sends the image
				// file fi with ss, the text that came before the image.
				if (flag != 2) {

					try {

						sm.send(tf1.getText(), tf2.getText(), tf3.getText(),
								jta.getText(), mm);

					} catch (Exception e) { //失敗

						e.printStackTrace();
						pcmial.errorReport();

					}

				} else {

					try {

						sm.send2(tf1.getText(), tf2.getText(), tf3.getText(),
								fi, ss); //画像メールの場合

					} catch (Exception e) { //失敗

						e.printStackTrace();
						pcmial.errorReport();

					}

				}

				// The progress bar and saving run only when s_err_Flag is 0. Either way the window
				// is disposed afterwards.
				if (s_err_Flag == 0) {

					pd.f_title = "メール送信中";

					pd p = new pd(); //プログレスバー表示

					p.timer.start();

					pd.pd_Flag = 0;

					try {

						if (flag != 2) {

							setDba.savemail(tf2.getText(), tf3.getText(), aa,
									jta.getText(), mm); //送信メールを送信済みボックスに保存

						} else {

							setDba.savemail2(tf2.getText(), tf3.getText(), aa,
									fi, ss); //画像メールの場合

						}

					} catch (Exception e) { //失敗

						e.printStackTrace();
						pcmial.errorReport();

					}

					try {

						// Reloads the sent box so that it includes the mail just saved.
						getDba.getsentmail(); //送信済みボックスの状態取得

						// Only the image mode is cleared after saving; a new window starts from
						// mode 0 again.
						if (flag == 2) {

							flag = 0; //画像メールサイン

						}

					} catch (Exception e) {

						e.printStackTrace();
						pcmial.errorReport();

					}

				} else {

					s_err_Flag = 1;

				}

				dispose();

			} //else 入力ありの終わり

		} //送信ボタンの終わり

		if (event.getSource() == jb2) { //キャンセルボタン

			jb2.setEnabled(false);
			jb5.setEnabled(true);
			jb3.setEnabled(true);

			// Mode 1 puts back the text from before conversion. Mode 2 puts back the text from
			// before the image, so a body of "hi" returns as "hi" with a trailing full-width
			// space.
			if (flag == 1) {

				jta.setText(mm);

				mm = "";

			} else if (flag == 2) {

				jta.setText(ss);

				ss = "";

			}

			flag = 0;

			// Image mode locked the pane, so it is unlocked here; the conversion popup is closed
			// as well.
			jta.setEditable(true);

			jfe.dispose();

		}

		if (event.getSource() == jb3) { //変換ボタン 文字変換ウィンドウ起動

			// Send and both convert buttons stay disabled until jb4 or jb6 closes the popup.
			jb1.setEnabled(false);
			jb5.setEnabled(false);
			jb3.setEnabled(false);

			jfe.setVisible(true);

			jtae.setFocusable(true);

			flag = 1;

		}

		if (event.getSource() == jb4) { //確定ボタン

			// The body before conversion moves to mm and the popup text becomes the visible body.
			// jb2 can later swap the two back.
			mm = jta.getText();

			ss = jtae.getText();

			jfe.setVisible(false);

			jta.setText(ss);
			jtae.setText("");

			jb2.setEnabled(true);
			jb1.setEnabled(true);

			try {

				// Pauses the event thread for 100 ms after the popup is hidden.
				Thread.sleep(100);

			} catch (InterruptedException ex) {

				ex.printStackTrace();

			}

		}

		if (event.getSource() == jb5) { //サンプル画像変換ボタン サンプル画像一覧ウィンドウ起動

			// cs_num starts at 0, the value sc_img treats as no choice.
			cs_num = 0;

			jb1.setEnabled(false);
			jb5.setEnabled(false);
			jb3.setEnabled(false);

			// The buttons stay disabled until sc_img runs with a choice.
			new ChangeSample();

		}

		if (event.getSource() == jb6) { //文字変換ウィンドウでキャンセルボタン

			jfe.setVisible(false);

			// The body was never changed, so the mode returns to 0 and jb2 stays disabled.
			flag = 0; //変換なし

			jb2.setEnabled(false);
			jb1.setEnabled(true);
			jb5.setEnabled(true);
			jb3.setEnabled(true);

		}

		if (event.getSource() == la2) { //宛先ラベルクリック送信先アドレス帳表示

			// Both address book flags are set before the window is built. The window is kept on
			// top, and pcmial.jb10 is disabled while it is open.
			Myaddress.Address_flag = 1;
			Myaddress.at_f = 1;

			Myaddress ne2 = new Myaddress();
			ne2.setAlwaysOnTop(true);
			pcmial.jb10.setEnabled(false);

			ne2.setVisible(true);

		}

	} //action終わり

	/**
	 * Applies the sample choice in cs_num. It is static, so it works on the shared components of
	 * the most recently built window.
	 */
	public static void sc_img() { //サンプル画像選択からの処理

		// A number that is neither 0 nor a listed sample leaves send and cancel enabled and the
		// mode unchanged.
		jb1.setEnabled(true);
		jb2.setEnabled(true);

		// No sample was chosen, so the buttons return to their state before jb5 and revert stays
		// off.
		if (cs_num == 0) {

			jb1.setEnabled(true);
			jb2.setEnabled(false);
			jb5.setEnabled(true);
			jb3.setEnabled(true);

		}

		if (cs_num == 1) { //緑あい

			// Each sample branch takes the same steps. It points fi at the image in the sample
			// folder under the working directory and saves the body plus a full-width space in ss.
			// It then replaces the body with the matching icon, locks the pane and sets mode 2.
			fname = "a_fpmail.png";
			fi = new File(System.getProperty("user.dir")
					+ "/変換画像サンプル/" + "a_fpmail.png"); //画像ファイル取得

			ss = jta.getText() + "　";

			jta.setText("");
			jta.insertIcon(IconUtil.cs1);
			jta.setEditable(false);

			flag = 2;

		}

		if (cs_num == 2) { //パンダ

			fname = "panda.gif";
			fi = new File(System.getProperty("user.dir")
					+ "/変換画像サンプル/" + "panda.gif"); //画像ファイル取得

			ss = jta.getText() + "　";

			jta.setText("");
			jta.insertIcon(IconUtil.cs2);
			jta.setEditable(false);

			flag = 2;

		}

		if (cs_num == 3) {

			fname = "heart.gif";
			fi = new File(System.getProperty("user.dir")
					+ "/変換画像サンプル/" + "heart.gif"); //画像ファイル取得

			ss = jta.getText() + "　";

			jta.setText("");
			jta.insertIcon(IconUtil.cs3);
			jta.setEditable(false);

			flag = 2;

		}

		if (cs_num == 4) {

			fname = "mail.gif";
			fi = new File(System.getProperty("user.dir")
					+ "/変換画像サンプル/" + "mail.gif"); //画像ファイル取得

			ss = jta.getText() + "　";

			jta.setText("");
			jta.insertIcon(IconUtil.cs4);
			jta.setEditable(false);

			flag = 2;

		}

		if (cs_num == 5) { //ニコニコ

			fname = "nikoniko.gif";
			fi = new File(System.getProperty("user.dir")
					+ "/変換画像サンプル/" + "nikoniko.gif"); //画像ファイル取得

			ss = jta.getText() + "　";

			jta.setText("");
			jta.insertIcon(IconUtil.cs5);
			jta.setEditable(false);

			flag = 2;

		}

		if (cs_num == 6) { //説明

			fname = "fp_logo.png";
			fi = new File(System.getProperty("user.dir")
					+ "/変換画像サンプル/" + "fp_logo.png"); //画像ファイル取得

			ss = jta.getText() + "　";

			jta.setText("");
			jta.insertIcon(IconUtil.cs6);
			jta.setEditable(false);

			flag = 2;

		}

		// Numbers 7 to 10, 13 and 14 have no branch, so they fall under the no-change case
		// described above.
		if (cs_num == 11) { //青鈴

			fname = "a_fpmail_2.png";
			fi = new File(System.getProperty("user.dir")
					+ "/変換画像サンプル/" + "a_fpmail_2.png"); //画像ファイル取得

			ss = jta.getText() + "　";

			jta.setText("");
			jta.insertIcon(IconUtil.cs11);
			jta.setEditable(false);

			flag = 2;

		}

		if (cs_num == 12) { //薔薇と花冠

			fname = "a_fpmail_3.png";
			fi = new File(System.getProperty("user.dir")
					+ "/変換画像サンプル/" + "a_fpmail_3.png"); //画像ファイル取得

			ss = jta.getText() + "　";

			jta.setText("");
			jta.insertIcon(IconUtil.cs12);
			jta.setEditable(false);

			flag = 2;

		}

		if (cs_num == 15) { //怒り

			fname = "okoru.gif";
			fi = new File(System.getProperty("user.dir")
					+ "/変換画像サンプル/" + "okoru.gif"); //画像ファイル取得

			ss = jta.getText() + "　";

			jta.setText("");
			jta.insertIcon(IconUtil.cs15);
			jta.setEditable(false);

			flag = 2;

		}

		if (cs_num == 16) { //音符

			fname = "onpu.gif";
			fi = new File(System.getProperty("user.dir")
					+ "/変換画像サンプル/" + "onpu.gif"); //画像ファイル取得

			ss = jta.getText() + "　";

			jta.setText("");
			jta.insertIcon(IconUtil.cs16);
			jta.setEditable(false);

			flag = 2;

		}

	}

}
