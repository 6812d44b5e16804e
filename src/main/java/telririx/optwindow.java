/*
 * Settings window. Seven controls are filled from getDba.getdba(1) through getdba(7) and laid out
 * with GroupLayout as rows of a label and a field. On 保存, each control's value goes to the
 * matching setDba setter before the window closes. Both buttons share one listener, which tells
 * them apart by the event source.
 */
package telririx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

/**
 * ユーザ設定の画面。getDba.getdba(1..7) の値を表示し、保存で setDba に書き込む。
 */
public class optwindow extends JFrame implements ActionListener {

    private JButton jb1;
    private JButton jb2;

    /** メールアドレス */
    JTextField login;
    /** パスワード */
    JPasswordField password;
    /** SMTPサーバ */
    JTextField smtphost;
    /** POP3サーバ */
    JTextField pop3host;
    /** SMTPポート */
    JTextField port;
    /** ユーザパスワード（メール変換用） */
    JPasswordField userpassword;
    /** 自動受信の間隔（分）0 で自動受信しない */
    JComboBox auto;

    public optwindow() {
        super("ユーザ設定");
        login = new JTextField(getDba.getdba(1), 20);
        password = new JPasswordField(getDba.getdba(2), 20);
        smtphost = new JTextField(getDba.getdba(3), 20);
        pop3host = new JTextField(getDba.getdba(4), 20);
        port = new JTextField(getDba.getdba(5), 5);
        userpassword = new JPasswordField(getDba.getdba(6), 20);
        auto = new JComboBox(new String[] { "0", "1", "5", "10", "30" });
        // A non-editable JComboBox ignores setSelectedItem for a value not in its list. A stored
        // "15" therefore leaves "0", the first item, selected, and 保存 would then write "0".
        auto.setSelectedItem(getDba.getdba(7));

        jb1 = new JButton("キャンセル");
        jb1.addActionListener(this);
        jb2 = new JButton("保存");
        jb2.addActionListener(this);

        String[] labels = { "メールアドレス :", "パスワード :", "SMTPサーバ :", "POP3サーバ :",
                "SMTPポート :", "ユーザパスワード :", "自動受信（分） :" };
        // Paired with labels by index, so both arrays need the same length and order; the loop
        // reads fields[i] for each label.
        JComponent[] fields = { login, password, smtphost, pop3host, port, userpassword, auto };

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(Alignment.TRAILING);
        GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
        for (int i = 0; i < labels.length; i++) {
            JLabel label = new JLabel(labels[i]);
            labelColumn.addComponent(label);
            // Each field keeps its preferred size instead of stretching to the column width.
            fieldColumn.addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
            rows.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(label)
                    .addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        }
        // The outer TRAILING group pushes the row of 保存 and キャンセル to the right edge, under the two
        // columns.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(layout.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn))
                .addGroup(layout.createSequentialGroup().addComponent(jb2).addComponent(jb1)));
        // Rows run top to bottom in label order, then a wider gap, then the two buttons on a
        // shared baseline.
        layout.setVerticalGroup(rows.addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jb2).addComponent(jb1)));
        // Gives both buttons the same width and height.
        layout.linkSize(jb1, jb2);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setIconImage(IconUtil.img);
        setResizable(false);
        pack();
        // pack must come first so the size is known when the window is centred over the main
        // window.
        setLocationRelativeTo(pcmial.mainFrame);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // キャンセルは何も書き込まずに閉じる
        if (evt.getSource() == jb2) {
            // Values are passed on as typed. The port stays a string, and each password's char
            // array becomes a String.
            setDba.setlogin(login.getText());
            setDba.setpassword(new String(password.getPassword()));
            setDba.setsmtphost(smtphost.getText());
            setDba.setpop3host(pop3host.getText());
            setDba.setport(port.getText());
            setDba.setuserpassword(new String(userpassword.getPassword()));
            // getSelectedItem returns an Object, here one of the five strings offered above.
            setDba.setauto(auto.getSelectedItem());
        }
        // Both buttons end here, after any writes; DISPOSE_ON_CLOSE makes the title-bar close act
        // like キャンセル.
        dispose();
    }
}
