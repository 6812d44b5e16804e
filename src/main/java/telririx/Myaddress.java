/*
 * Address-book window that lists saved addresses and lets the user start a mail to one, delete it,
 * edit it, search, or, in recipient mode, copy an address into the mail form. The frame holds its
 * state in public static fields so other classes can reach it: the shared list model, the selected
 * row listNo, the loaded entry fields, and the mode flags A_flag and at_f. Address data goes
 * through getDba and setDba, always by row number listNo + 1. at_f has to be set before the
 * constructor runs, because initComponents reads it to label jButton2.
 */
package telririx;

import java.awt.Color;
import java.awt.Container;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * アドレス帳の画面
 */
public class Myaddress extends JFrame implements ActionListener, ListSelectionListener, MouseListener, TextListener {
    Container cp;
    private JButton jButton1;//新規メール作成
    private JButton jButton2;//削除 or (宛先に挿入）
    private JButton jButton3;//検索
    private JButton jButton4;//変更
    private JMenu jMenu1;//新規
    private JMenu jMenu2;//表示
    private JMenuBar jMenuBar1;//新規 表示
    private JMenuItem jMenuItem1;//新規アドレス
    private JMenuItem jMenuItem2;//グループ追加
    private JMenuItem jMenuItem3;//検索結果
    private JMenuItem jMenuItem4;//アドレス一覧
    private JPanel jPanel1;//検索 アドレス一覧 新規メール作成 変更 削除
    private JPanel jPanel4;//検索のところ
    private JTabbedPane jTabbedPane2;//アドレス一覧 検索アドレス
    private JTextField jTextField1;//検索のテキスト入力
    private JScrollPane sp;
//変数
    public static JList a_list1;//全アドレス一覧
    public static JList a_list2;//検索
    /**
     * Holds the index from getSelectedIndex, where -1 means no selection. Lookups use listNo + 1,
     * so selecting the first row (index 0) asks getDba for row 1.
     */
    public static int listNo = -1;//未選択を-1
    public static String tkn[];
    public static String id;
    public static String name;
    public static String ad1;//アドレス1
    public static String calledname;
    public static String kana;
    public static String ad2;
    public static String ad3;
    /**
     * Rebuilt by each initComponents call and shared by both lists, so a_list1 and a_list2 always
     * show the same items.
     */
    public static DefaultListModel mode1 = null;//リスト表示
    /**
     * This class sets 1 for a new address or a list reload, 2 just before the edit form opens, and
     * 3 when a search runs.
     */
    public static int A_flag = 0;//1.新規アドレス・一覧表示 2.変更 3.検索
    public static int Address_flag = 0;//ページを閉じると0
    /**
     * Read in initComponents for the button label, and in actionPerformed and valueChanged for
     * behaviour. After an address is inserted it goes back to 0, so the next window opens in
     * delete mode.
     */
    public static int at_f = 0;//0で削除 1で宛先に挿入

    /**
     * 
     * アドレスフレーム　
     * A_flag  = 1.新規アドレス・アドレスの全表示	2.変更するときの参照
     * 		   3.検索の参照
     * Address_flag = 0 ページを閉じた時
     */
    public Myaddress() {
    	
        super("アドレス帳");
        // windowClosing fires only when the user closes the window. The dispose() calls in
        // actionPerformed do not trigger it, so those paths reset pcmial.jb10 themselves where
        // needed.
        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent evt) {
                Address_flag = 0;
                pcmial.jb10.setEnabled(true);

            }
        });

        // Creates the lists and buttons used by the lines below, so it has to run first.
        initComponents();
        setIconImage(IconUtil.img);
        a_list1.removeAll();
        a_list2.removeAll();
        // The action buttons stay disabled until valueChanged sees a row selected in a_list1.
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton4.setEnabled(false);
        prefDisplay();
        setCursor(pcmial.c_list[0]);
        // Replaces the shared pcmial.animator and steps the cursor every 200 ms. With 3 cursors
        // the order is 0,1,2,0,... The cursor is set to c_list[0] first, so it shows before the
        // first tick.
        pcmial.animator = new Timer(200, new ActionListener() {

            // Each timer keeps its own counter, so a newly opened window starts the animation
            // again from cursor 0.
            private int count = 0;

            @Override
            public void actionPerformed(ActionEvent e) {
                setCursor(pcmial.c_list[count]);
                if (count < pcmial.c_list.length - 1) {
                    count++;
                } else {
                    count = 0;
                }
            }
        });
        pcmial.animator.start();
    }

    /**
     * Builds every widget and lays it out with GroupLayout. The model is created before the two
     * lists that display it.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jButton2 = new JButton();
        jPanel4 = new JPanel();
        jButton3 = new JButton();
        jTextField1 = new JTextField();
        jTabbedPane2 = new JTabbedPane();
        // Flag 1 copies items, which is empty, so the list starts empty until prefDisplay loads
        // it.
        mode1 = new DataModel(1);
        a_list1 = new JList(mode1);
        a_list2 = new JList(mode1);

        a_list1.addListSelectionListener(this);
        a_list2.addListSelectionListener(this);
        // This single scroll pane is the only tab content. JTabbedPane removes the existing tab
        // for a component before it adds that component again, so the later addTab calls only
        // rename the one tab.
        sp = new JScrollPane(a_list1);
        jButton1 = new JButton();
        jButton4 = new JButton();
        jMenuBar1 = new JMenuBar();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jMenuItem2 = new JMenuItem();
        jMenu2 = new JMenu();
        jMenuItem4 = new JMenuItem();
        jMenuItem3 = new JMenuItem();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setBackground(new Color(170, 200, 230));
        setForeground(Color.white);
        setLocation(450, 150);

        jPanel1.setBorder(new LineBorder(UIManager.getDefaults().getColor("Button.disabledShadow"), 3, true));
        // The label is fixed at build time from at_f: 0 gives delete, any other value gives
        // insert-into-recipient.
        if (at_f == 0) {
            jButton2.setText("削除");
        } else {
            jButton2.setText("宛先に挿入");
        }
        jButton2.addActionListener(this);

        jPanel4.setBackground(new Color(204, 204, 204));

        jButton3.setText("検索");
        jButton3.addActionListener(this);

        // The grey prompt is real text, not a hint, so getText returns it until the user edits the
        // field. A search turns the text black.
        jTextField1.setForeground(new Color(153, 153, 153));
        jTextField1.setText("検索キーワード入力");
        jTextField1.addActionListener(this);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // A stretchable gap of at least 163 pushes the 163-wide search field and its button to the
        // right edge.
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addContainerGap(163, Short.MAX_VALUE).addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton3).addContainerGap()));
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addContainerGap().addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jButton3).addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(11, Short.MAX_VALUE)));

        jTabbedPane2.addTab("アドレス一覧", sp);

        jButton1.setText("新規メール作成");
        jButton1.addActionListener(this);

        jButton4.setText("変更");
        jButton4.addActionListener(this);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The new-mail button sits on the left, and a stretchable gap of at least 148 pushes
        // change and delete to the right. Below the search panel, the tab pane is at least 378
        // wide.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 148, Short.MAX_VALUE)
                .addComponent(jButton4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addContainerGap())
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane2, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                .addContainerGap()));
        // The tab pane has a fixed height of 240, so a longer list scrolls instead of growing the
        // window.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jTabbedPane2, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jButton4).addComponent(jButton2).addComponent(jButton1)).addContainerGap()));

        jMenu1.setText("新規");

        jMenuItem1.setText("新規アドレス");
        jMenu1.add(jMenuItem1);
        jMenuItem1.addActionListener(this);

        jMenuItem2.setText("グループ追加");
        jMenu1.add(jMenuItem2);
        // No listener is attached, so this item has no action. The same holds for jMenuItem3.
        jMenuItem2.setEnabled(false);

        jMenuBar1.add(jMenu1);

        jMenu2.setText("表示");

        jMenuItem4.setText("アドレス一覧");
        jMenuItem4.addActionListener(this);
        jMenu2.add(jMenuItem4);

        jMenuItem3.setText("検索結果");
        jMenu2.add(jMenuItem3);

        jMenuBar1.add(jMenu2);
        jMenuItem3.setEnabled(false);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        // Sizes the frame to the preferred sizes set by the layouts above.
        pack();
    }

    /**
     * A list model whose items array is empty. Flag 1 therefore adds nothing, and any other flag
     * also leaves the model empty.
     */
    class DataModel extends DefaultListModel {
        private static final long serialVersionUID = 1L;
        String items[] = {};

        //コントラクター
        DataModel(int flag) {
            if (flag == 1) {//一覧表示用
                for (int i = 0; i < items.length; i++) {
                    this.addElement(items[i]);
                }
            }
        }
    }

    /**
     * Each branch tests the event source, and an event has one source, so at most one branch runs
     * per click.
     */
    public void actionPerformed(ActionEvent evt) {

        // Opens the address form in new-entry mode and closes this window.
        if (evt.getSource() == jMenuItem1) {//新規アドレス入力
            A_flag = 1;
            henkouform ne = new henkouform();

            ne.setVisible(true);
            dispose();

        }

        // Puts the tab back under the list title and reloads the addresses.
        if (evt.getSource() == jMenuItem4) {//アドレス一覧の表示
            a_list1.removeAll();
            A_flag = 1;
            jTabbedPane2.addTab("アドレス一覧", sp);
            prefDisplay();
        }


        // Looks up the id of the selected row and passes it to getDba.search_address1. The ad1
        // read there fills the recipient field of the new mail. Any failure is reported, yet the
        // window still closes and the mail form still opens.
        if (evt.getSource() == jButton1) {//新規メール作成
            listNo = a_list1.getSelectedIndex();

            try {
                id = getDba.getad(listNo + 1, "id");
                getDba.search_address1(id);
            } catch (Exception e1) {
                e1.printStackTrace();
                pcmial.errorReport();
                
            }
            dispose();
            // With no row selected, the mail form opens without a recipient filled in here.
            if (listNo != -1) {
                sentmail ne = new sentmail();//これで宛先表示をすることができる
                try {
                    // ad1 is the one search_address1 read above. A null value shows as the text
                    // "null" through string concatenation.
                    sentmail.tf2.setText("" + ad1);
                } catch (Exception e) {
                    System.out.println(e);
                    pcmial.errorReport();
                    
                }
                ne.setVisible(true);
            } else {
                sentmail ne = new sentmail();//これで宛先表示をすることができる
                ne.setVisible(true);
            }
            // Needed here because dispose() does not run the windowClosing handler that normally
            // re-enables this button.
            pcmial.jb10.setEnabled(true);
        }

        // One button with two roles, chosen by at_f.
        if (evt.getSource() == jButton2) {
            if (at_f == 1) {///////宛先設定の場合
                // Recipient mode: copies address1 of the selected row into the mail form's static
                // tf2 and closes this window. With no selection, nothing happens.
                listNo = a_list1.getSelectedIndex();
                if (listNo != -1) {
                    try {
                        ad1 = getDba.getad(listNo + 1, "address1");
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                    // If the lookup threw, ad1 still holds the value from an earlier lookup, and
                    // that value is written.
                    sentmail.tf2.setText("" + ad1);
                    at_f=0;
                    pcmial.jb10.setEnabled(true);
                    dispose();
                }
            } else if (at_f == 0) {//////削除設定の場合
                // Delete mode: reads the id and name of the selected row, asks for confirmation by
                // name, and on yes deletes the entry by id. It then calls getDba.getaddress again
                // to reload the addresses.
                listNo = a_list1.getSelectedIndex();
                if (listNo != -1) {
                    try {
                        id = getDba.getad(listNo + 1, "id");
                        name = getDba.getad(listNo + 1, "name");
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                    int option = JOptionPane.showConfirmDialog(this, name + " を\n削除してもよろしいですか？", "確認ダイアログ", JOptionPane.YES_NO_OPTION);
//ダイアログのタイプを、YES_NOオプションにします
                    if (option == JOptionPane.YES_OPTION) {
                        try {
                            setDba.deladdress(id);
                            getDba.getaddress();
                        } catch (Exception e) {
                            System.out.println(e);
                            pcmial.errorReport();
                            
                        }
                    }
                }
            }
        }


        // Sets search mode and runs getDba.search_address with the field text. On success the
        // single tab is renamed to the search-results title. Errors are printed and reported.
        if (evt.getSource() == jButton3) {//検索
            A_flag = 3;
            jTextField1.setForeground(new Color(0, 0, 0));
            String ss = jTextField1.getText();
            if (ss != null) {
                try {
                    getDba.search_address(ss);
                    jTabbedPane2.addTab("検索アドレス", sp);
                } catch (Exception e) {
                    System.out.println(e);
                    pcmial.errorReport();
                    
                }
            }
        }
        if (evt.getSource() == jButton4 && listNo != -1) {//変更ボタン
            // Set before henkouform is built, marking this as a change of an existing entry.
            A_flag = 2;
            if (A_flag != 3) {
                // Uses the last listNo set by valueChanged; with no row selected (the list was
                // reloaded) nothing happens. The loaded fields are left in the statics when
                // henkouform opens and this frame is disposed.
                try {
                    id = getDba.getad(listNo + 1, "id");
                    name = getDba.getad(listNo + 1, "name");
                    ad1 = getDba.getad(listNo + 1, "address1");                  
                    calledname = getDba.getad(listNo + 1, "calledname");
                    kana = getDba.getad(listNo + 1, "kananame");                             
                    ad2 = getDba.getad(listNo + 1, "address2");
                    ad3 = getDba.getad(listNo + 1, "address3");
                } catch (Exception e1) {
                    e1.printStackTrace();
                    pcmial.errorReport();
                    
                }
                henkouform ne = new henkouform();
                ne.setVisible(true);
                dispose();
            }
        }
    }

    /**
     * Only selections in a_list1 act. Events from a_list2 are ignored. In recipient mode only
     * jButton2 is enabled, and otherwise all three buttons are. A selection that drops back to -1
     * leaves the buttons as they were.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource() == a_list1) {
            listNo = a_list1.getSelectedIndex();
            if (listNo != -1) {
                if (at_f == 1) {
                    jButton2.setEnabled(true);
                } else {
                    jButton1.setEnabled(true);
                    jButton2.setEnabled(true);
                    jButton4.setEnabled(true);
                }
            }
        }
    }

    /**
     * 一覧表示を行うメソッドです。
     */
    public static void prefDisplay() {
        // Static, so it can be called without a window instance. A failed load is only printed,
        // and the list keeps its current contents.
        try {
            getDba.getaddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mouseEntered(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mouseExited(MouseEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void mousePressed(MouseEvent e) {
    }

    /**
     * Casts the source to java.awt.TextField, so it works only for events from an AWT TextField.
     * Events from a Swing JTextField would fail the cast.
     */
    public void textValueChanged(TextEvent e) {
        TextField tf = (TextField) e.getSource();
        System.out.println(tf.getText());


    }
}
