/*
 * Shows a fixed-size window for entering or editing one address-book entry: a name, a reading, a
 * nickname and up to three e-mail addresses. The constructor builds the form and, unless
 * Myaddress.A_flag is 1, fills it from the static fields of Myaddress; an A_flag of 2 switches the
 * form into change mode. In register mode the second button checks the input with halfck,
 * Input_ad_Check and search_addCheck before passing the values to setDba.setaddress; in change
 * mode only the name is checked before setDba.changeadd. Either way a fresh Myaddress window is
 * opened afterwards. Static state in Myaddress and pcmial (flags, the jb10 button, the cursor
 * timer) ties this form to the rest of the program.
 */
package telririx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class henkouform extends JFrame implements ActionListener {

    /**
     * Record key copied from Myaddress.id during prefill and passed to setDba.changeadd in change
     * mode; it stays empty when A_flag is 1 because no prefill happens.
     */
    String id ="";

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;

    private JButton jb1;
    private JButton jb2;
    private JComboBox jComboBox1;
    private JPanel jPanel1;
    private JPanel jPanel2;

    /** 名前フィールド */
    private JTextField name;
    /** かなフィールド */
    private JTextField kananame;
    /** 呼び名フィールド */
    private JTextField calledname;
    /** メルアドフィールド１ */
    private JTextField a1;
    /** メルアドフィールド２ */
    private JTextField a2;
    /** メルアドフィールド３ */
    private JTextField a3;

    /**
     * Builds and configures the window; the Myaddress flags must already be set by the caller,
     * because A_flag decides both the prefill and the button label.
     */
    public henkouform () {
        super("アドレス帳登録");
        // Closing through the title bar clears Myaddress.Address_flag and re-enables pcmial.jb10;
        // with DISPOSE_ON_CLOSE this listener runs and the frame is then disposed.
        addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent evt) {
                Myaddress.Address_flag = 0;
                pcmial.jb10.setEnabled(true);
            }
        });

        // Must come before the prefill below, since the setText calls use text fields that only
        // exist after initComponents has created them.
        initComponents();
        setIconImage(IconUtil.img);

        setEnabled(true);
        setResizable(false);

        // Any A_flag other than 1 copies the current entry from Myaddress into the fields; a
        // failure is printed and reported through pcmial.errorReport without closing the form.
        if(Myaddress.A_flag != 1) {
            try {
                id = Myaddress.id;
                calledname.setText(Myaddress.calledname);
                kananame.setText(Myaddress.kana);
                name.setText(Myaddress.name);
                a1.setText(Myaddress.ad1);
                a2.setText(Myaddress.ad2);
                a3.setText(Myaddress.ad3);
            } catch (Exception e) {
                e.printStackTrace();
                pcmial.errorReport();
            }
            // A_flag 2 relabels the register button to 変更, and actionPerformed then routes the
            // click to the change branch.
            if(Myaddress.A_flag == 2) {
                jb2.setText("変更");
            }
        }

        // The group selector and its label are shown but never enabled, so the group choice plays
        // no part in what is saved.
        jComboBox1.setEnabled(false);
        jLabel5.setEnabled(false);

        //アニメーションカーソルセット
        setCursor(pcmial.c_list[0]);
        // Replaces the shared pcmial.animator with a 200 ms Swing timer that cycles the cursor
        // through pcmial.c_list; the ticks run on the event thread, so setCursor is called there.
        pcmial.animator = new Timer(200,new ActionListener() {
            private int count = 0;
            public void actionPerformed(ActionEvent e) {
                setCursor(pcmial.c_list[count]);
                // Wraps to zero after the last index: with four cursors the sequence is 0,1,2,3,0,
                // and the first tick re-applies c_list[0] set just above.
                count = (count < pcmial.c_list.length -1) ?
                	    count + 1 : 0;
            }
        });
        pcmial.animator.start();
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        kananame = new JTextField();
        name = new JTextField();
        calledname = new JTextField();
        jLabel4 = new JLabel();
        a1 = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        a2 = new JTextField();
        a3 = new JTextField();
        jComboBox1 = new JComboBox<>();
        jb1 = new JButton();
        jb2 = new JButton();

        // Disposing rather than exiting on close keeps the rest of the application running when
        // this form is closed.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setLocation(550,100);

        jPanel1.setBorder(new LineBorder(new Color(255, 255, 255), 3,true));

        jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(102, 102, 102), 1, true), "アドレス帳登録", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("MS UI Gothic", Font.BOLD, 12), new Color(102, 102, 102))); // NOI18N

        jLabel1.setText("フリガナ :");

        jLabel2.setText("名前 :");

        jLabel3.setText("呼び名 :");

        jLabel4.setText("E-mailアドレス１ :");

        jLabel5.setText("グループ :");

        jLabel6.setText("E-mailアドレス２ :");

        jLabel7.setText("E-mailアドレス３ :");

        jComboBox1.setBackground(new Color(240, 240, 240));
        // Model entries exist only for display, since the combo box is disabled in the
        // constructor.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "グループ １", "新規グループを追加" }));
        jComboBox1.setMinimumSize(new Dimension(150, 17));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Two columns: labels right-aligned so their colons line up, and fields left-aligned
        // beside them; a1 is fixed at 240 pixels wide.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jLabel5)
                        .addComponent(jLabel7)
                        .addComponent(jLabel6)
                        .addComponent(jLabel1)
                        .addComponent(jLabel2)
                        .addComponent(jLabel3)
                        .addComponent(jLabel4))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(a1, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                        .addComponent(a2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(a3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                            .addComponent(jComboBox1, 0, 123, Short.MAX_VALUE)
                            .addGap(129, 129, 129))
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(name,Alignment.LEADING )
                            .addComponent(kananame, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 134, Short.MAX_VALUE))
                        .addComponent(calledname, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        // Gives a2 and a3 the same width as a1, so all three address fields line up regardless of
        // their own preferred sizes.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {a1, a2, a3});

        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(kananame, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel2)
                        .addComponent(name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel3)
                        .addComponent(calledname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel4)
                        .addComponent(a1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel6)
                        .addComponent(a2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel7)
                        .addComponent(a3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jb1.setText("キャンセル");
        jb1.addActionListener(this);

        jb2.setText("登録");
        jb2.addActionListener(this);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                    .addGap(209, 209, 209)
                    .addComponent(jb2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jb1)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Makes the cancel and register buttons equal in width, whatever their label lengths are.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jb1, jb2});
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE, false)
                        .addComponent(jb1)
                        .addComponent(jb2))
                    .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Cancel resets A_flag and re-enables jb10 but leaves Address_flag untouched, unlike the
        // window-close handler.
        if (evt.getSource() == jb1) {
            Myaddress.A_flag = 0;
            pcmial.jb10.setEnabled(true);
            dispose();
        }
        if (evt.getSource() == jb2) {
            // Validation result for register mode; each failed check shows its own dialog and
            // leaves the form open for correction.
            boolean cflag = true;
            // Register branch; it sets A_flag to 0 on success, so the change branch below cannot
            // also run on the same click.
            if(Myaddress.A_flag != 2) {
            	// An empty name fails, but the first address is still checked afterwards, so the
            	// user can see two dialogs in a row.
            	if ("".equals(name.getText())) {
                    cflag = false;
                    JLabel label = new JLabel("名前を入力してください");
                    JOptionPane.showMessageDialog(this,label);
                }
                // Empty addresses are optional and skipped; the else-if chain stops at the first
                // failing check so only one error dialog appears per field.
                if (!"".equals(a1.getText())) {
                    if(false == halfck(a1.getText())) {
                        cflag = false;
                    }else if(false == Input_ad_Check(a1.getText())) {
                        cflag = false;
                    }else if(false == search_addCheck()) {
                        cflag = false;
                    }
                }
                // Later addresses are checked only while cflag is still true, so at most one
                // address error is reported per click.
                if (cflag && !"".equals(a2.getText())) {
                    if(false == halfck(a2.getText())) {
                        cflag = false;
                    }else if(false == Input_ad_Check(a2.getText())) {
                        cflag = false;
                    }else if(false == search_addCheck()) {
                        cflag = false;
                    }
                }
                if(cflag && !"".equals(a3.getText())) {
                    if(false == halfck(a3.getText())) {
                        cflag = false;
                    }else if(false == Input_ad_Check(a3.getText())) {
                        cflag = false;
                    }else if(false == search_addCheck()) {
                        cflag = false;
                    }
                }

                // Saves, refreshes through Myaddress.prefDisplay, resets the flags, keeps jb10
                // disabled and opens a new Myaddress list; a save error is reported but the flow
                // still continues.
                if(cflag) {
                	try {
                		setDba.setaddress(name.getText(),kananame.getText(),calledname.getText(),a1.getText(),a2.getText(),a3.getText());
                	}catch (Exception e) {
                		e.printStackTrace();
                		pcmial.errorReport();
                	}
                	dispose();
                	try {
                		Myaddress.prefDisplay();
                	}catch (Exception e) {
                		e.printStackTrace();
                	}
                	Myaddress.A_flag = 0;
                	Myaddress.Address_flag = 1;
                	pcmial.jb10.setEnabled(false);
                	Myaddress ne2 = new Myaddress();
                	ne2.setVisible(true);
                	dispose();
                }

            }

            // Change mode only requires a non-empty name; the addresses go to setDba.changeadd
            // without the format or duplicate checks, keyed by the id captured in the constructor.
            if(Myaddress.A_flag == 2){
                if ("".equals(name.getText())) {
                    JLabel label = new JLabel("名前を入力してください");
                    JOptionPane.showMessageDialog(this,label);
                    return;
                }else {
                    try{
                    	setDba.changeadd(name.getText(),kananame.getText(),calledname.getText(),a1.getText(),a2.getText(),a3.getText(),id);
                    }catch(Exception e1) {
                    	e1.printStackTrace();
                    	pcmial.errorReport();
                    }
                }
                try {
                	Myaddress.prefDisplay();
                }catch(Exception e) {
                	e.printStackTrace();
                	pcmial.errorReport();
                }
                Myaddress.A_flag = 0;
                Myaddress.Address_flag = 1;
                pcmial.jb10.setEnabled(false);
                Myaddress ne2 = new Myaddress();
                ne2.setVisible(true);
                dispose();
            }
        }
    }

    //半角チェック
    public boolean halfck(String charstr) {
        // Returns false at the first character outside 33 to 126, so spaces, control characters
        // and full-width characters fail: "a b" fails at index 1 with one error dialog. An empty
        // string passes because the loop never runs.
        boolean rs = true;
        for (int i = 0; i < charstr.length(); i++) {

            if (charstr.charAt(i) > 32 && charstr.charAt(i) < 127 ) {//表記OK
            }else {
                adderr();
                rs = false;
                break;
            }
        }
        return rs;

    }

    //アドレスチェック
    public boolean Input_ad_Check(String mailadd) {
        // Rejects any angle bracket at once, then needs at least two characters before the first
        // @, at least four after the last @, and exactly one @. Each failure shows one error
        // dialog.
        boolean rs = true;
        String pattern0 = "@";
        String pattern1 = "<";
        String pattern2 = ">";
        int charstr1 = mailadd.indexOf(pattern1);
        int charstr2 = mailadd.indexOf(pattern2);
        int charstr = mailadd.indexOf(pattern0);

        if(charstr1 != -1 || charstr2 != -1) {
            adderr();
            return rs = false;
        }

        if(charstr < 2) {
            adderr();
            rs = false;
        }else {
            int charleng = mailadd.length();
            int laststr = charleng - mailadd.lastIndexOf(pattern0);
            if(laststr < 5) {
                adderr();
                rs = false;
            }else if(mailadd.lastIndexOf(pattern0) !=  mailadd.indexOf(pattern0)){
                adderr();
                rs = false;
            }
        }

        return rs;

    }

    /**
     * Shared error dialog for every format failure in halfck and Input_ad_Check, modal and
     * parented to this form.
     */
    public void adderr() {
        JLabel label = new JLabel("メールアドレスの表記が間違っています。メールアドレスのみを記入してください");
        JOptionPane.showMessageDialog(this,label);
    }

    ////////アドレス存在チェック//////////////
    public boolean search_addCheck() {
        // Checks all three address fields on every call, not just the one being validated, and
        // stops at the first field that getDba reports as already registered. A lookup error is
        // reported and counts as not found.
        boolean ac = false;
        String sa1 = a1.getText();
        String sa2 = a2.getText();
        String sa3 = a3.getText();

        if(!"".equals(sa1) && sa1 != null) {
            try {
                ac = getDba.search_addCheck1(sa1);
            }catch(Exception e1) {
            	e1.printStackTrace();
            	pcmial.errorReport();
            }
        }

        // Each later field is queried only while no earlier field has matched, so at most one
        // duplicate is reported.
        if(!ac) {
            if(!"".equals(sa2) && sa2 != null) {
                try {
                    ac = getDba.search_addCheck2(sa2);
                }catch(Exception e1) {
                    e1.printStackTrace();
                    pcmial.errorReport();
                }
            }
        }

        if(!ac) {
            if(!"".equals(sa3) && sa3 != null) {
                try {
                    ac = getDba.search_addCheck3(sa3);
                }catch(Exception e1) {
                    e1.printStackTrace();
                    pcmial.errorReport();
                }
            }
        }

        // A match shows the duplicate dialog and returns false, which clears cflag in
        // actionPerformed and blocks the save.
        if(ac){
            JLabel label = new JLabel("入力されたアドレスはすでに登録されています");
            JOptionPane.showMessageDialog(this,label);
            return false;
        }

        return true;
    }


}
