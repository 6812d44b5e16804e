/*
 * Builds and runs the main window of a mail client: a fixed-size frame with a toolbar, a
 * card-switched list column for received, sent and deleted mail, a header-and-body split pane, and
 * a side panel of per-mail buttons, plus a background thread that polls for new mail. Button
 * clicks go through actionPerformed and list selections through valueChanged, and both branch on
 * the static T_flag (0 received, 1 sent, 2 deleted) to pick the list and the getDba reader (getab,
 * getaba, getdd), which is called with the 1-based row, so list index i is row i+1. Each selection
 * copies the mail's fields into public static strings (id, from, subject, date, content, data,
 * at_file, o_mail, type), and the delete, reply, open and register actions reuse those values
 * afterwards. main decrements a stored counter before building the window, and errorReport ends
 * the process.
 */
package telririx;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.mail.Folder;
import javax.mail.Store;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One object serves as the polling Runnable, the listener for every button and the selection
 * listener for all three lists; the window the user sees is the static mainFrame, not this JFrame.
 */
public class pcmial extends JFrame implements Runnable, ActionListener,
		ListSelectionListener, MouseListener {

	private static final long serialVersionUID = 1L;

	/**フレーム画面*/
	public static JFrame mainFrame;

	/**JLabel*/
	private JLabel j1, j2, j3, j4, j5, j6, la1, la2, la3, la4;

	/**リストボックス*/
	public static JList list1, list2, list3;

	/**リスト番号*/
	public static int list_No = -1;

	public static String a = "";

	/**from*/
	public static String from = " ";

	/**subject*/
	public static String subject = " ";

	/**
	 * Read after getDba.search_adname(from) and reset to "" after each use; an empty value leads
	 * to the register prompt for newly opened received mail and to the j5st placeholder for sent
	 * and deleted mail.
	 */
	public static String name = "";

	/**date*/
	public static String date = "";

	/**content*/
	public static String content = "";

	/**id*/
	public static String id = "";

	/**data*/
	public static String data = "";

	/**添付ファイル名*/
	public static String at_file = "";

	/**openmail*/
	public static String o_mail = "";

	/**MailType*/
	public static String type = "";

	/**MailImgFile*/
	public static String Imgfile = "";

	int ii = 1;

	int aa = 1;

	int indexadd = 0;

	// jl1
	/**JPanel*/
	private JPanel jl1, jl3, jl4, jl5, ta1;

	/**JScrollPane*/
	private JScrollPane scp1, scp2;

	/**JSplitPane*/
	private JSplitPane ta;

	/**JTextPane*/
	private JTextPane ta2;

	/**JToolBar*/
	private JToolBar tr;

	// jb
	/**JButton*/
	private JButton jb1,jb2, jb3, jb5, jb6, jb7, jb9, jb11,jb12, jb13, jb14, jb15, jb16,jb_bnr;

	/**JButton*/
	public static JButton jb4,jb8,jb10;

	Folder inbox;

	Store store;

	/**dialog*/
	Dialog dialog;

	public static String[] L1_data;

	/**backimage*/
	private Image backimage;

	/**DefaultListModel*/
	public static DefaultListModel mode1, mode2, mode3;

	/**T_flag*/
	public static int T_flag = 0;

	/**Gb_flag*/
	public static int Gb_flag = 0;

	/**Gm_flag*/
	public static int Gm_flag = 0;

	/**Open_flag*/
	public static int Open_flag = 0;

	/**Open_mail_No*/
	public static int[] Open_mail_no;

	/**Auto_mail*/
	public static int Auto_mail = 0;

	/**j5st*/
	String j5st = "(設定をしている時のみ表示)";

	/**check*/
	String check = "";

	/**
	 * Hotspot at the top-left corner for each custom cursor created here.
	 */
	static final Point p = new Point(0, 0);

	/**animator*/
	public static Timer animator;

	/**c_list*/
	public static Cursor[] c_list = new Cursor[3];

	// スレッド
	/**スレッド*/
	volatile boolean runFlag;

	/**
	 * Counts calls to main; a later call while mainFrame exists only activates the tray instead of
	 * building a second window.
	 */
	static int s_count = 0;

	/**
	 * コンストラクタ
	 */
	public pcmial() {

		// The content pane is replaced by ImageComponent before anything is added, so every later
		// mainFrame.add lands on the pane that paints the background image.
		mainFrame = new JFrame("フリプラメール");
		mainFrame.setDefaultCloseOperation(EXIT_ON_CLOSE);
		// Loaded from the working directory's img folder; createImage loads lazily, so
		// paintComponent passes itself as the observer and repaints once pixels arrive.
		backimage = Toolkit.getDefaultToolkit().createImage(
				System.getProperty("user.dir") + "/img/" + "haikei.gif");
		mainFrame.setContentPane(new ImageComponent());

		// サイズ設定
		mainFrame.setSize(710, 450);
		mainFrame.setResizable(false);
		mainFrame.setLocationRelativeTo(null);
		mainFrame.setIconImage(IconUtil.img);

		// ツールバー
		tr = new JToolBar();
		tr.setBorderPainted(false);
		tr.setOpaque(false); 
		mainFrame.add(tr, BorderLayout.NORTH);

		// Components already in the frame are re-skinned by updateComponentTreeUI; those created
		// afterwards pick up Nimbus directly. A failure only prints and keeps the default look.
		try {
			UIManager
					.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
			SwingUtilities.updateComponentTreeUI(mainFrame);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// jPanel ↓↓↓
		jl1 = new JPanel();
		jl1.setOpaque(false);

		// The list card panel sits inside scp1, so a long tray scrolls; both the scroll pane and
		// its viewport are transparent to show the background.
		scp1 = new JScrollPane();
		scp1.setOpaque(false); // 透明
		scp1.getViewport().setOpaque(false); // 透明
		scp1.setViewportView(jl1);

		// Card names "one" (received), "two" (sent) and "del" (deleted) are the keys every show
		// call below uses.
		jl1.setLayout(new CardLayout()); // jPanelをcard切り替え可能にする
		jl1.setBorder(new LineBorder(new Color(212, 219, 237), 3, true));

		// (mode1,mode2)DefaultListModel
		mode1 = new DataModel(1);
		// Only flag 1 copies DataModel's array, and that array is empty, so all three models start
		// with no elements.
		mode2 = new DataModel(2);
		mode3 = new DataModel(3);

		// jListBox
		// list1
		list1 = new JList(mode1);
		// Alpha 200 of 255 keeps the list tint partly see-through over the background image.
		list1.setBackground(new Color(247, 217, 196, 200));
		list1.setBorder(BorderFactory.createTitledBorder("送信済み"));
		list1.addListSelectionListener(this);

		// list2
		list2 = new JList(mode2);
		list2.setBackground(new Color(196, 247, 234, 200));
		list2.setBorder(BorderFactory.createTitledBorder("受信トレイ"));
		list2.addListSelectionListener(this);

		// list3
		list3 = new JList(mode3);
		list3.setBackground(new Color(220, 245, 182, 200));
		list3.setBorder(BorderFactory.createTitledBorder("削除済み"));
		list3.addListSelectionListener(this);

		list1.setCellRenderer(new ImageCellRenderer2());
		list2.setCellRenderer(new ImageCellRenderer());
		list3.setCellRenderer(new ImageCellRenderer3());

		jl1.add("one", list2);
		jl1.add("two", list1);
		jl1.add("del", list3);

		((CardLayout) jl1.getLayout()).show(jl1, "one"); // デフォルト設定

		// パネル
		ta1 = new JPanel();
		ta1.setBackground(Color.WHITE);
		ta1.setBackground(new Color(255, 255, 255));

		// Jlabel
		la2 = new JLabel("送信日：");
		la3 = new JLabel("件名：");
		la1 = new JLabel(" E-mail：");
		la4 = new JLabel("名前：");
		j3 = new JLabel();
		j6 = new JLabel();
		j2 = new JLabel();
		j5 = new JLabel(j5st);

		// ta1
		GroupLayout ta1Layout = new GroupLayout(ta1);
		ta1.setLayout(ta1Layout);
		ta1Layout
				.setHorizontalGroup(ta1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								ta1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												ta1Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																la4,
																GroupLayout.Alignment.TRAILING)

														.addComponent(
																la1,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																la3,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																la2,
																GroupLayout.Alignment.TRAILING))
										.addGroup(
												ta1Layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(j6)
														.addComponent(j3)
														.addComponent(j2)
														.addComponent(j5))
										.addContainerGap(140, Short.MAX_VALUE)));
		ta1Layout
				.setVerticalGroup(ta1Layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								ta1Layout
										.createSequentialGroup()
										.addGap(5, 10, 20)
										.addGroup(
												ta1Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(la2)
														.addComponent(j6))
										.addGroup(
												ta1Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(la3)
														.addComponent(j3))
										.addGroup(
												ta1Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(la1)
														.addComponent(j2))

										.addGroup(
												ta1Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(la4)
														.addComponent(j5))
										.addContainerGap(237,
												Short.MAX_VALUE)));

		// ta2 shows the body text; when the body names an existing image file, valueChanged swaps
		// scp2's viewport to a JLabel and restores ta2 at the start of the next selection.
		ta2 = new JTextPane();
		ta2.setLayout(new BorderLayout());
		scp2 = new JScrollPane();
		scp2.setBackground(new Color(255, 255, 255));
		scp2.setOpaque(false); // 透明
		scp2.getViewport().setOpaque(false); // 透明
		scp2.setViewportView(ta2);

		// Header panel above, body below; the split stays hidden until a mail is selected.
		ta = new JSplitPane(JSplitPane.VERTICAL_SPLIT, ta1, scp2);

		ta2.setEditable(false);
		ta1.setPreferredSize(new Dimension(180, 100));
		scp2.setPreferredSize(new Dimension(180, 300));
		ta.setBorder(new LineBorder(new Color(212, 219, 237), 3, true));

		jl3 = new JPanel();
		jl3.setOpaque(false);
		jl3.setLayout(new BorderLayout());
		jl4 = new JPanel();

		jl5 = new JPanel();
		jl5.setPreferredSize(new Dimension(150, 50));
		jl4.setOpaque(false);
		jl5.setOpaque(false);
		jl3.add("South", jl4);

		jl3.add(jl5);
		jl3.setVisible(true);

		// サイズ指定
		scp1.setPreferredSize(new Dimension(180, 50));
		ta.setPreferredSize(new Dimension(150, 100));
		jl3.setPreferredSize(new Dimension(150, 100));

		// 配置
		mainFrame.add(scp1, BorderLayout.WEST);
		mainFrame.add(ta, BorderLayout.CENTER);
		mainFrame.add(jl3, BorderLayout.EAST);

		jb1 = new JButton("新規作成");
		jb2 = new JButton("送信済み");
		jb3 = new JButton("受信トレイ");
		jb4 = new JButton("受信");
		jb8 = new JButton();
		jb11 = new JButton("　削除　");
		jb9 = new JButton("削除済み");
		jb6 = new JButton("設定");
		jb5 = new JButton("終了");
		jb7 = new JButton(" ヘルプ　");
		jb10 = new JButton("アドレス帳");

		// jb12 doubles as the reply button and, in the deleted tray, as "empty tray";
		// changeAlldelbtn switches it back.
		jb12 = new JButton("　返信　");
		jb13 = new JButton("　開く　");
		jb14 = new JButton("　登録　");
		jb15 = new JButton("印刷");
		jb16 = new JButton("　開く　");

		jb_bnr = new JButton("");

		jb7.setOpaque(false);
		jb11.setOpaque(false);
		jb12.setOpaque(false);
		jb13.setOpaque(false);
		jb14.setOpaque(false);
		jb15.setOpaque(false);

		jb8.setBorderPainted(false);
		jb8.setContentAreaFilled(false);

		jb_bnr.setBorderPainted(false);
		jb_bnr.setContentAreaFilled(false);

		// button-Tooltip
		jb1.setToolTipText("新規作成");
		jb2.setToolTipText("送信済みトレイ");
		jb3.setToolTipText("受信トレイ");
		jb9.setToolTipText("削除済みトレイ");
		jb4.setToolTipText("受信");
		jb8.setToolTipText("メール変換");
		jb10.setToolTipText("アドレス帳");
		jb6.setToolTipText("ユーザ設定");
		jb5.setToolTipText("終了");
		jb7.setToolTipText("オンラインヘルプ");

		jb11.setToolTipText("選択メールの削除");
		jb12.setToolTipText("選択メールへの返信");
		jb13.setToolTipText("添付ファイルを開く");
		jb14.setToolTipText("アドレス帳に登録");
		jb15.setToolTipText("メールを印刷");
		jb16.setToolTipText("画像をアプリケーションで開く");

		// ActionListener
		jb1.addActionListener(this);
		jb2.addActionListener(this);
		jb3.addActionListener(this);
		jb4.addActionListener(this);
		jb5.addActionListener(this);
		jb6.addActionListener(this);
		jb7.addActionListener(this);
		jb8.addActionListener(this);
		jb9.addActionListener(this);
		jb10.addActionListener(this);
		jb11.addActionListener(this);
		jb12.addActionListener(this);
		jb13.addActionListener(this);
		jb14.addActionListener(this);
		jb15.addActionListener(this);
		jb16.addActionListener(this);

		jb_bnr.addActionListener(this);

		// Toolbar
		tr.add(jb1);
		tr.add(jb3);
		tr.add(jb2);
		tr.add(jb9);
		tr.add(jb4);
		tr.add(jb10);
		tr.add(jb15);
		tr.add(jb6);
		tr.add(jb5);

		// TA jb1
		jl5.add(jb13);
		jl5.add(jb11);
		jl5.add(jb12);
		jl5.add(jb14);
		jl5.add(jb16);
		jl5.add(jb7);
		jb7.setMargin(new Insets(0, 0, 0, 0));
		jb13.setMargin(new Insets(0, 0, 0, 0));
		jb11.setMargin(new Insets(0, 0, 0, 0));
		jb12.setMargin(new Insets(0, 0, 0, 0));
		jb14.setMargin(new Insets(0, 0, 0, 0));

		// TA jb2
		jl4.add(jb8);

		// icon指定
		jb1.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "sinki_icon01.png"));
		jb2.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "sousin_icon01.png"));
		jb3.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "jusin_icon01.png"));
		jb4.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "jusin_icon02.png"));
		jb5.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "exit_icon01.png"));
		jb6.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "settei_icon01.png"));
		jb7.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "help_icon02.png"));
		jb9.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "delete_icon.png"));
		jb10.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "adress_icon01.png"));
		// jb8 shows avatar.png while disabled and avatar02.png while enabled, so its look reflects
		// whether the selected mail allows it.
		jb8.setDisabledIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "avatar.png"));
		jb8.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "avatar02.png"));

		jb12.setIcon(new ImageIcon(IconUtil.henshin_icon));
		jb11.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "sakujo_icon02.png"));
		jb13.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "tenpu_icon.png"));
		jb14.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "touroku_icon.png"));
		jb15.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "printing_icon01.png"));
		jb16.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "application_icon.png"));

		jb_bnr.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
				+ "bunner_fp.png"));

		jb16.setBorder(new LineBorder(Color.gray));
		jb16.setBorderPainted(false);

		jb11.setBorder(new LineBorder(Color.gray));
		jb11.setBorderPainted(false);
		jb12.setBorder(new LineBorder(Color.gray));
		jb12.setBorderPainted(false);
		jb13.setBorder(new LineBorder(Color.gray));
		jb13.setBorderPainted(false);
		jb14.setBorder(new LineBorder(Color.gray));
		jb14.setBorderPainted(false);
		jb7.setBorder(new LineBorder(Color.gray));
		jb7.setBorderPainted(false);

		// Every per-mail action starts disabled, and the split pane is hidden; valueChanged
		// enables only the buttons that fit the selected mail.
		jb8.setEnabled(false);
		jb11.setEnabled(false);
		jb12.setEnabled(false);
		jb13.setEnabled(false);
		jb14.setEnabled(false);
		jb15.setEnabled(false);
		jb16.setEnabled(false);
		ta.setVisible(false);

		// A fixed 25-pixel row height keeps the list from measuring each cell through the custom
		// renderers.
		list1.setFixedCellHeight(25);
		list2.setFixedCellHeight(25);
		list3.setFixedCellHeight(25);

		// ソフト起動時に自動チェック
		getmail.get_mode_check();

		// 自動受信スレッド開始
		run_start();

		mainFrame.setVisible(true);

		// c_list is already filled here because ImageComponent's constructor ran when the content
		// pane was set.
		ta2.setCursor(c_list[1]);
		// Loads the received list, which is the card shown by default.
		getmaildb1();

	}

	// --------------------------------------- (インナー)カスタム DefaultListModel

	class DataModel extends DefaultListModel {
		private static final long serialVersionUID = 1L;
		String b[] = new String[0];

		DataModel(int flag) {

			if (flag == 1) {
				for (int i = 0; i < b.length; i++) {
					addElement(b[i]);
				}
			}
		}
	}

	@SuppressWarnings("static-access")
	public void actionPerformed(ActionEvent e) {

		// 新規作成
		if (e.getSource() == jb1) {
			sentmail.ans = "";
			sentmail ne = new sentmail();
			ne.setVisible(true);
		}

		// 送信済メール表示
		if (e.getSource() == jb2) {
			list1.clearSelection();
			ta.setVisible(false);
			jb8.setEnabled(false);
			jb16.setEnabled(false);
			changeAlldelbtn();
			if (T_flag == 1) {
			} else {
				T_flag = 1;
				mailclear();
				jb11.setEnabled(false);
				jb12.setEnabled(false);
				jb13.setEnabled(false);
				jb14.setEnabled(false);
				jb15.setEnabled(false);

				try {
					getDba.getsentmail();
				} catch (Exception e1) {
					e1.printStackTrace();
					errorReport();
				}

				((CardLayout) jl1.getLayout()).show(jl1, "two");
			}
		}

		// 受信済メール表示
		if (e.getSource() == jb3) {
			// clearSelection fires valueChanged, which makes the split pane visible and enables
			// buttons; hiding and disabling afterwards undoes that.
			T_flag = 0;
			changeAlldelbtn();
			list2.clearSelection();
			mailclear();
			scp1.setVisible(true);
			ta.setVisible(false);
			jb8.setEnabled(false);
			jb11.setEnabled(false);
			jb12.setEnabled(false);
			jb13.setEnabled(false);
			jb14.setEnabled(false);
			jb15.setEnabled(false);
			jb16.setEnabled(false);

			((CardLayout) jl1.getLayout()).show(jl1, "one");
		}

		// 受信
		if (e.getSource() == jb4) {
			changeAlldelbtn();
			scp1.setVisible(false);
			list2.clearSelection();
			jb8.setEnabled(false);
			jb11.setEnabled(false);
			jb12.setEnabled(false);
			jb13.setEnabled(false);
			jb16.setEnabled(false);
			Gb_flag = 1;

			T_flag = 0;
			getNewMail();
			ta.setVisible(false); // TAを非表示
			scp1.setVisible(true);
			jb15.setEnabled(false);
		}

		// 終了ボタン
		if (e.getSource() == jb5) {

			int option = JOptionPane.showConfirmDialog(this, "終了してもよろしいですか？",
					"確認ダイアログ", JOptionPane.YES_NO_OPTION);
			if (option == JOptionPane.YES_OPTION) {
				System.exit(0);
			}
		}

		// 設定
		if (e.getSource() == jb6) {
			optwindow ow = new optwindow();
			ow.setVisible(true);
		}

		// ヘルプ
		if (e.getSource() == jb7) {
			try {
				new Desktop1();
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		// userpass
		if (e.getSource() == jb8) {		
			
			jb8.setEnabled(false);
			userpass pw = new userpass();
			pw.setVisible(true);
		}

		// 削除済み
		if (e.getSource() == jb9) {
			list3.clearSelection();
			ta.setVisible(false);
			jb8.setEnabled(false);
			jb16.setEnabled(false);
			jb12.setText("すべて削除");
			jb12.setToolTipText("削除済みトレイを空にする");
			jb12.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/"
					+ "sakujo_icon02.png"));
			jb12.setEnabled(true);

			if (T_flag == 2) {
			} else {
				T_flag = 2;
				mailclear();
				jb11.setEnabled(false);
				jb13.setEnabled(false);
				jb14.setEnabled(false);
				jb15.setEnabled(false);

				try {
					getDba.getdelmail();
				} catch (Exception e1) {
					e1.printStackTrace();
					errorReport();
				}

				((CardLayout) jl1.getLayout()).show(jl1, "del");
			}
		}

		// アドレス帳
		if (e.getSource() == jb10) {
			// The address-book button stays disabled while the window is open; Address_flag is set
			// after construction.
			Myaddress ne2 = new Myaddress();
			ne2.setVisible(true);
			ne2.setAlwaysOnTop(true);
			jb10.setEnabled(false);
			Myaddress.Address_flag = 1;
			ne2.setVisible(true);
		}

		// 削除
		if (e.getSource() == jb11) {
			// Sent tray: each column is read in its own try, so a failing read leaves that static
			// field at its previous value. The row is removed from the sent store by id and a copy
			// tagged "sent" is added to the deleted store; for example list index 2 is database
			// row 3.
			if (T_flag == 1) {
				list_No = list1.getSelectedIndex();
				if (list_No != -1) {
					// getabField
					try {
						id = getDba.getaba(list_No + 1, "id");
					} catch (Exception e2) {
						e2.printStackTrace();
					}

					try {
						from = getDba.getaba(list_No + 1, "mailto");
					} catch (Exception e2) {
						e2.printStackTrace();
					}

					try {
						subject = getDba.getaba(list_No + 1, "mailsubject");
					} catch (Exception e2) {
						e2.printStackTrace();
					}

					try {
						date = getDba.getaba(list_No + 1, "maildate");
					} catch (Exception e2) {
						e2.printStackTrace();
					}

					try {
						content = getDba.getaba(list_No + 1, "mailcontent");
					} catch (Exception e2) {
						e2.printStackTrace();
					}

					try {
						data = getDba.getaba(list_No + 1, "mailx");
					} catch (Exception e2) {
						e2.printStackTrace();
					}

					type = "sent";

					// 削除ボタン
					try {
						setDba.delsetmail(id);
						setDba.setdelmail2(from, subject, date, content, data,
								type);
						mailclear();
					} catch (Exception e1) {
						e1.printStackTrace();
						errorReport();
					}
					((CardLayout) jl1.getLayout()).show(jl1, "two");

					scp1.setVisible(true);
					ta.setVisible(false);
					list1.clearSelection();
					list1.repaint();
				}
				// The sent list is reloaded even when nothing was selected, so the view always
				// reflects the store after a delete attempt.
				try {
					getDba.getsentmail();
				} catch (Exception e1) {
					e1.printStackTrace();
					errorReport();
				}
			}

			// Received tray: all reads sit in one try, so a failing read skips delgetmail and
			// setdelmail, and the mail is not moved; the copy keeps its attachment name and open
			// state and is tagged "get".
			if (T_flag == 0) {
				list_No = list2.getSelectedIndex();
				if (list_No != -1) {
					try {
						id = getDba.getab(list_No + 1, "id");
						from = getDba.getab(list_No + 1, "mailfrom");
						subject = getDba.getab(list_No + 1, "mailsubject");
						date = getDba.getab(list_No + 1, "maildate");
						content = getDba.getab(list_No + 1, "mailcontent");
						data = getDba.getab(list_No + 1, "mailx");
						at_file = getDba.getab(list_No + 1, "attach");
						o_mail = getDba.getab(list_No + 1, "open");
						type = "get";
						setDba.delgetmail(id);
						setDba.setdelmail(from, subject, date, content, data,
								at_file, o_mail, type);
						mailclear();
					} catch (Exception e2) {
						e2.printStackTrace();
						errorReport();
					}
					mode2.getSize();

					((CardLayout) jl1.getLayout()).show(jl1, "one");

				}
				scp1.setVisible(true);
				ta.setVisible(false);
				list2.clearSelection();
				list2.repaint();
				try {
					getDba.getmail();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			// Deleted tray: deldeletemail is given the mail's from, subject, date, content and
			// data, not its id, and the list is then reloaded.
			if (T_flag == 2) {
				ta.setVisible(true);
				list_No = list3.getSelectedIndex();
				if (list_No != -1) {
					try {
						id = getDba.getdd(list_No + 1, "id");
						from = getDba.getdd(list_No + 1, "mailfrom");
						subject = getDba.getdd(list_No + 1, "mailsubject");
						date = getDba.getdd(list_No + 1, "maildate");
						content = getDba.getdd(list_No + 1, "mailcontent");
						data = getDba.getdd(list_No + 1, "mailx");
						setDba.deldeletemail(from, subject, date, content, data);
						mailclear();
						getDba.getdelmail();
					} catch (Exception e2) {
						e2.printStackTrace();
						errorReport();
					}

					((CardLayout) jl1.getLayout()).show(jl1, "del");
				}
				scp1.setVisible(true);
				ta.setVisible(false);
				list3.clearSelection();
				list3.repaint();
				try {
					getDba.getdelmail();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}

			// jb12 is left out so that in the deleted tray it stays enabled as the "empty tray"
			// button.
			jb8.setEnabled(false);
			jb11.setEnabled(false);
			jb13.setEnabled(false);
			jb14.setEnabled(false);
			jb15.setEnabled(false);
			jb16.setEnabled(false);
		}

		// 返信
		if (e.getSource() == jb12) {

			// Emptying the deleted tray hides the list panel while it is reloaded and shows it
			// again, then disables jb12 since nothing remains.
			if (T_flag == 2) {
				int option = JOptionPane.showConfirmDialog(this,
						"削除済みメールをすべて削除します", "確認ダイアログ",
						JOptionPane.YES_NO_OPTION);
				if (option == JOptionPane.YES_OPTION) {
					try {
						setDba.deldeletemailAll();
						ta.setVisible(false);
						jl1.setVisible(false);
						getDba.getdelmail();
						((CardLayout) jl1.getLayout()).show(jl1, "del");
						jl1.setVisible(true);
						jb12.setEnabled(false);
					} catch (Exception ex) {
						ex.printStackTrace();
						errorReport();
					}
				}
			} else {
				// Reply copies the header address (j2) and subject (j3) into sentmail's static
				// fields before the compose window is built, with re_Flag 1.
				list_No = list2.getSelectedIndex();
				if (list_No != -1) {
					sentmail.re_Flag = 1;
					sentmail.ans = j2.getText();
					sentmail.sub = j3.getText();
					sentmail ne = new sentmail();
					ne.setVisible(true);
				}
			}
		}

		// 開く
		if (e.getSource() == jb13) {

			// The attachment path is built under the working directory's getmail folder;
			// isInGetmailFolder refuses a name whose canonical path leaves that folder, so at_file
			// "../x" is not opened.
			String ss = System.getProperty("user.dir") + "/getmail/"
					+ at_file;
			if (at_file != null) {
				// 関連付けられたアプリケーションで開く
				File target = new File(ss);
				try {
					if (target.exists() && isInGetmailFolder(target)) {
						Desktop.getDesktop().open(target);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorReport();
				}
			}
		}

		// 登録
		if (e.getSource() == jb14) {
			entryaddress();
		}

		// 印刷
		if (e.getSource() == jb15) {
			// Prints ta2's content; a printer failure only shows a warning and, unlike the other
			// failures, does not exit.
			try {
				ta2.print();
			} catch (PrinterException ex) {
				JOptionPane
						.showMessageDialog(mainFrame, "印刷に失敗しました", "印刷失敗", JOptionPane.WARNING_MESSAGE);
			}
		}

		// アプリケーションで開く
		if (e.getSource() == jb16) {

			// Imgfile is set by valueChanged when a received body names an existing file, and the
			// same folder check applies before opening.
			String ss = System.getProperty("user.dir") + "/getmail/"
					+ Imgfile;
			if (at_file != null) {
				File target = new File(ss);
				try {
					if (target.exists() && isInGetmailFolder(target)) {
						Desktop.getDesktop().open(target);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					errorReport();
				}
			}
		}

	}

	/**
	 * リストボックス内のメールを選択した時に本文が表示される場所
	 */
	public void valueChanged(ListSelectionEvent e) {
		int pp = 0, i = 0;
		@SuppressWarnings("unused")
		String selectmail = "";

		mailclear();

		if (T_flag == 1) {
			selectmail = (String) list1.getSelectedValue();
		}
		if (T_flag == 0) {
			selectmail = (String) list2.getSelectedValue();
		}
		mainFrame.setVisible(true);
		jb8.setEnabled(false);
		jb16.setEnabled(false);
		// Restores the text pane as the viewport because a previous selection may have replaced it
		// with an image label.
		scp2.setViewportView(ta2);

		// 受信トレイ
		if (e.getSource() == list2) {
			list2.setOpaque(true);
			ta.setVisible(true);
			jb8.setEnabled(true);
			jb11.setEnabled(true);
			jb12.setEnabled(true);
			jb14.setEnabled(true);
			jb15.setEnabled(true);
			list2.removeAll();

			// If several rows are selected, each is loaded in turn and the last row's values
			// remain displayed.
			int index1[] = list2.getSelectedIndices();
			for (i = 0; i < index1.length; i++) {
				pp = index1[i];
				try {
					id = getDba.getab(pp + 1, "id");
					j2.setText(getDba.getab(pp + 1, "mailfrom"));
					j3.setText(getDba.getab(pp + 1, "mailsubject"));
					from = j2.getText();
					getDba.search_adname(from);
					j6.setText(getDba.getab(pp + 1, "maildate"));
					ta2.setText(getDba.getab(pp + 1, "mailcontent"));

					data = getDba.getab(pp + 1, "mailx");
					// The string "null" marks mail without extra data: the body switches to plain
					// Arial 12 and jb8 stays disabled.
					if (data.equals("null") == true) {

						ta2.setFont(new Font("Arial", Font.PLAIN, 12));
						jb8.setEnabled(false);

					}
					at_file = getDba.getab(pp + 1, "attach");
					// With no attachment the body text is tried as a file name under getmail; if
					// that file exists it is shown as an image at scale 1.0 and jb16 can open it.
					if ("".equals(at_file)) {

						File fi = new File(System.getProperty("user.dir")
								+ "/getmail/" + ta2.getText());
						if (fi.exists()) {
							Imgfile = ta2.getText();
							jb16.setEnabled(true);

							String si = System.getProperty("user.dir")
									+ "/getmail/" + ta2.getText();
							ta2.setText("");
							JLabel label = new JLabel(bgImagePanelShow(si, 1));
							scp2.setViewportView(label);
							scp2.setOpaque(true);
							scp2.setBackground(new Color(255, 255, 255));

						}
						jb13.setEnabled(false);
					} else {
						// With an attachment, its name is appended below the body text and jb13 is
						// enabled to open it.
						ta2.setText(getDba.getab(pp + 1, "mailcontent")
								+ "\n" + "添付ファイル名：" + at_file);

						jb8.setEnabled(false);
						jb13.setEnabled(true);
					}
					try {
						o_mail = getDba.getab(pp + 1, "open");

					} catch (Exception e1) {
						e1.printStackTrace();
					}

				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// An empty open column marks mail never viewed: the row is rewritten with "open",
				// so the next selection takes the other branch and shows the stored name. If no
				// name matched, the user is asked whether to register the sender, with A_flag 3.
				if ("".equals(o_mail)) {
					Open_flag = 0;
					try {
						setDba.setopenmail(id, from, j3.getText(),
								j6.getText(), ta2.getText(), data, "null",
								"open");
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					if (name.equals(check)) {
						int option = JOptionPane.showConfirmDialog(this, from
								+ " を\nアドレス帳に登録しますか？", "確認ダイアログ",
								JOptionPane.YES_NO_OPTION);
						if (option == JOptionPane.YES_OPTION) {
							Myaddress.A_flag = 3;
							entryaddress();
						}
					}
				} else {
					j5.setText(name);
					jb14.setEnabled(false);
				}

				// Cleared so the next selection's lookup does not reuse this name.
				name = "";
				// Moves the caret to the start so the body view opens at the top.
				ta2.setCaretPosition(0);
			}

			mainFrame.setVisible(true);
			
		}

		// 送信済み
		if (e.getSource() == list1) {
			ta.setVisible(true);
			jb8.setEnabled(true);
			jb11.setEnabled(true);
			jb15.setEnabled(true);

			int index2[] = list1.getSelectedIndices();
			for (i = 0; i < index2.length; i++) {
				pp = index2[i];
				try {
					j2.setText(getDba.getaba(pp + 1, "mailto"));
					j3.setText(getDba.getaba(pp + 1, "mailsubject"));
					from = j2.getText();
				getDba.search_adname(from);

					if(name.equals(check)){
						j5.setText(j5st);
					}else{
						j5.setText(name);}
					name ="";

					j6.setText(getDba.getaba(pp + 1, "maildate"));
					ta2.setText(getDba.getaba(pp + 1, "mailcontent"));
					data = getDba.getaba(pp + 1, "mailx");
					// Normalizes "null" to empty so the following test disables jb8.
					if (data.equals("null") == true) {
						data = "";
					}

					if ("".equals(data)) {

						jb8.setEnabled(false);
					}

					File fi = new File(ta2.getText());
					String s = ta2.getText();
					if (fi.exists()) {
						ta2.setText("");
						JLabel label = new JLabel(bgImagePanelShow(s, 1));
						scp2.setViewportView(label);
						scp2.setOpaque(true);
						scp2.setBackground(new Color(255, 255, 255));
					}

					jb13.setEnabled(false);
				} catch (Exception e1) {
					e1.printStackTrace();
					errorReport();
				}

			}
		}

		// 削除済み
		if (e.getSource() == list3) {
			String s = "";

			ta.setVisible(true); // TAを表示
			jb8.setEnabled(true);
			jb11.setEnabled(true);
			jb13.setEnabled(false);
			jb15.setEnabled(true);

			int index3[] = list3.getSelectedIndices();
			for (i = 0; i < index3.length; i++) {
				pp = index3[i];
				try {
					j2.setText(getDba.getdd(pp + 1, "mailfrom"));
					j3.setText(getDba.getdd(pp + 1, "mailsubject"));
					from = j2.getText();
				getDba.search_adname(from);

					if(name.equals(check)){
						j5.setText(j5st);
					}else{
					j5.setText(name);}
					name = "";

					j6.setText(getDba.getdd(pp + 1, "maildate"));

					data = getDba.getdd(pp + 1, "mailx");
					if (data.equals("null") == true) {
						data = "";
					}

					if ("".equals(data)) {

						jb8.setEnabled(false);
					}

					at_file = getDba.getdd(pp + 1, "attach");
					ta2.setText(getDba.getdd(pp + 1, "mailcontent"));
					type = getDba.getdd(pp + 1, "type");

					// Null is turned into "" so the equals test against check works.
					if (at_file == null) {
						at_file = "";
					}

					if (at_file.equals(check) == true) {

						File fi = null;
						if (type.equals("sent")) {
							fi = new File(ta2.getText());
							s = ta2.getText();
						} else if (type.equals("get")) {
							fi = new File(System.getProperty("user.dir")
									+ "/getmail/" + ta2.getText());
							s = System.getProperty("user.dir") + "/getmail/"
									+ ta2.getText();
						}
						if (fi.exists()) {
							ta2.setText("");
							JLabel label = new JLabel(bgImagePanelShow(s, 1));
							scp2.setViewportView(label);
							scp2.setOpaque(true);
							scp2.setBackground(new Color(255, 255, 255));
						}
						jb13.setEnabled(false);
					} else {
						ta2.setText(getDba.getdd(pp + 1, "mailcontent")
								+ "\n" + "添付ファイル名：" + at_file);
						jb8.setEnabled(false);
						jb13.setEnabled(true);
					}
					try {
						o_mail = getDba.getdd(pp + 1, "open");
					} catch (Exception e1) {
						e1.printStackTrace();
					}

				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {

	}

	@Override
	public void mouseExited(MouseEvent arg0) {
	}

	public void mouseMoved(MouseEvent arg0) {

	}

	@Override
	public void mousePressed(MouseEvent arg0) {

	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
		mainFrame.setCursor(Toolkit.getDefaultToolkit().createCustomCursor(
				IconUtil.mouse_img, p, "00"));

	}

	// -----------------------------自動受信をスレッドで管理
	@Override
	public void run() {
		while (runFlag) {
			try {
				Thread.sleep(10000 + (Auto_mail * 60000));
				if (getmail.get_mode_check() == true) {
					// 受信ボタンと同じくイベントスレッドで、受信トレイに切り替えてから受信する
					SwingUtilities.invokeAndWait(() -> {
						jb3.doClick(0);
						getNewMail();
					});

				}

			} catch (Exception ex) {
				errorReport();
			}
		}
	}

	// ------------------------------スレッド開始
	public void run_start() {
		runFlag = true;// スレッドを開始していいよって初期化
		Thread th = new Thread(this);
		th.start();
	}

	/**
	 * メインメソッド
	 *
	 * @param args
	 */
	public static void main(String[] args) {
		String last = null;
		int last2 = 0;

		if ((s_count++ > 0) && (mainFrame != null)) {
			TaskTrayUtil.active();
		} else {

			try {
				new SpScreen();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				last = getDba.getdba(8);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			last2 = (Integer.valueOf(last));
			if (--last2 < 0) {
				String[] option = { "OK" };
				JOptionPane.showOptionDialog(mainFrame,
						"フリー版の使用制限回数となりました\n再インストールして下さい", "フリプラメール",
						JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
						null, option, "ok");
				try {
					new Desktop1();
				} catch (URISyntaxException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				System.exit(0);

			}
			try {
				setDba.setlast(last2);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// The constructor builds and shows mainFrame; the tray utility is created afterwards.
			new pcmial();
			try {
				new TaskTrayUtil();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	// -----------------------------クリア

	/**
	 * クリアメソッド
	 */
	public void mailclear() {
		j2.setText("");
		j3.setText("");
		j5.setText("");
		j6.setText("");

		ta2.setText("");
		data = "";
	}

	// -----------------------------取り込んだメールを呼び出す

	/**
	 * 取り込んだメールを呼び出すメソッド
	 */
	public void getmaildb1() {
		try {
			getDba.getmail();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -----------------------------アドレス登録

	/**
	 * アドレス登録メソッド
	 */
	public void entryaddress() {
		// Fills Myaddress's static fields with the current address and blanks the rest before the
		// edit form is constructed.
		Myaddress.ad1 = from;
		Myaddress.name = "";
		Myaddress.calledname = "";
		Myaddress.kana = "";
		Myaddress.ad2 = "";
		Myaddress.ad3 = "";
		henkouform ne = new henkouform();
		ne.setAlwaysOnTop(true);
		ne.setVisible(true);
	}

	// ------------------------カスタム背景イメージParnel

	/** 背景画像を描くためのカスタムPanel */
	class ImageComponent extends JRootPane {
		public ImageComponent() {
			setLayout(new BorderLayout(3, 0)); // 3はベースとJPanelの END の隙間あけ

			c_list[0] = Toolkit.getDefaultToolkit().createCustomCursor(
					IconUtil.mouse_a_img0, p, "00");
			c_list[1] = Toolkit.getDefaultToolkit().createCustomCursor(
					IconUtil.mouse_a_img1, p, "00");
			c_list[2] = Toolkit.getDefaultToolkit().createCustomCursor(
					IconUtil.mouse_a_img2, p, "00");
			setCursor(c_list[0]);

			animator = new Timer(200, new ActionListener() {
				private int count = 0;

				public void actionPerformed(ActionEvent e) {
					setCursor(c_list[count]);
					// Wraps after the last frame: with three cursors the index runs 0, 1, 2, 0,
					// and so on.
					count = count < (c_list.length - 1) ? count + 1 : 0;
				}

			});
			animator.start();

		}

		/**
		 * Draws the background at the origin at its natural size without calling the superclass,
		 * so no default background fill is painted.
		 */
		public void paintComponent(Graphics g) {
			g.drawImage(backimage, 0, 0, this);
			System.gc();
		}
	}

	// -----------------------------GetmailClasを呼び出す
	/**
	 * GetmailClasを呼び出すメソッド
	 */
	@SuppressWarnings("deprecation")
	public void getNewMail() {
		getmail gm = new getmail();
		try {
			gm.sethost(getDba.getdba(4));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			gm.setaccount(getDba.getdba(1), getDba.getdba(2));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			gm.getconnect();
		} catch (Exception ex) {
		}
		// Exceptions from getconnect are discarded above, so the static g_err_Flag is the only
		// failure signal read here. A nonzero value stops the polling loop and is reset to 0, so
		// the next manual receive starts from a clear flag.
		if (getmail.g_err_Flag == 0) {
			T_flag = 0;
			pd.f_title = "メールチェック";
			pd.pd_Flag = 1;
			pd p1 = new pd();
			p1.timer.start();
		} else {
			runFlag = false;
			getmail.g_err_Flag = 0;
		}
		try {
			getDba.getmail();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		((CardLayout) jl1.getLayout()).show(jl1, "one");
	}

	/**
	 * 受信メール保存フォルダ内のファイルかどうか
	 */
	private static boolean isInGetmailFolder(File target) {
		try {
			String base = new File(System.getProperty("user.dir")
					+ "/getmail/").getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return target.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	// ----------------------- すべて削除ボタンを返信ボタンに戻す

	/**
	 * 戻すメソッド
	 */
	public void changeAlldelbtn() {

		jb12.setText("　返信　");
		jb12.setToolTipText("選択メールへの返信");
		jb12.setIcon(new ImageIcon(IconUtil.henshin_icon));
	}

	/**
	 * dialog
	 */
	public static void newMailDialog() {

		if (Gm_flag == 0) {

			if (Gb_flag == 1) {
				String[] option = { "OK" };
				JOptionPane.showOptionDialog(mainFrame, "新着メールはありません",
						"確認ダイアログ", JOptionPane.DEFAULT_OPTION,
						JOptionPane.INFORMATION_MESSAGE, null, option, "ok");
				Gb_flag = 0;

			}

		} else {

			String ck = "";
			try {
				ck = getDba.getdba(7);
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			if (ck.equals("0")) {
				TaskTrayUtil.replaceImageWithDelete(IconUtil.imgLight);
			} else {

				TaskTrayUtil.replaceImageWithDelete(IconUtil.imgLight2);
			}
			TaskTrayUtil.displayMessage("フリプラメール", "メールが届きました");

		}

	}

	// ------------------------------- Desktop
	/**
	 * ヘルプ
	 */
	public static class Desktop1 {

		public Desktop1() throws URISyntaxException, IOException {
			java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
			desktop.browse(new URI("http://www.mailer.example/"));
		}

	}

	/**
	 * エラー報告ページ
	 */
	public static class Desktop2 {

		public Desktop2() throws URISyntaxException, IOException {
			Desktop desktop = Desktop.getDesktop();
			desktop.browse(new URI("http://www.mailer.example/attention.html"));
		}
	}

	// --------------------------画像をスケールに合わせ取り込む
	/**
	 * 画像をスケールに合わせ取り込む
	 */
	public ImageIcon bgImagePanelShow(String ImgFile, double Scale) {
		int imageWidth = 0;
		int imageHeight = 0;

		ImageIcon icon = new ImageIcon(ImgFile);
		Image image = icon.getImage();
		imageWidth = image.getWidth(this);
		imageHeight = image.getHeight(this);
		image = icon.getImage().getScaledInstance((int) (imageWidth * Scale),
				(int) (imageHeight * Scale), Image.SCALE_FAST);

		icon = new ImageIcon(image);

		return icon;
	}

	// --------------------------エラー報告 &終了
	/*
	 * エラー報告 &終了
	 */
	@SuppressWarnings("static-access")
	public static void errorReport() {

		String[] ess = {
				"申し訳ありません　予期せぬエラーが発生したためフリプラメールを終了します",
				"今後の改善のためエラー報告をお願い致します" };
		String[] selectvalues = { "エラーを報告する", "報告しない" };

		int value = JOptionPane.showOptionDialog(mainFrame, ess, "エラー報告",
				JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
				selectvalues, selectvalues[0]);

		if (value == JOptionPane.YES_OPTION) {

			try {
				new Desktop2();
			} catch (URISyntaxException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		System.exit(0);
	}

}
