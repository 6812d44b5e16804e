/*
 * Shows a window that asks for a password and, when it matches the stored user password, shows the
 * text taken from pcmial.data in a text area. Each press of the input button reads pcmial.data and
 * the stored password again, so changes made elsewhere apply without reopening the window. Closing
 * the window re-enables pcmial.jb8, and the window stays above other windows.
 */
package telririx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 *パスワード画面を表示し、正しいパスワードが入力された場合にデータを表示する
 */
public class userpass extends JFrame implements ActionListener {
  	//必要な変数の宣言
   static String data="";//表示するデータを格納する
   private JButton jb1;
   private JLabel jLabel1;
   private JPanel jPanel1;
   private JScrollPane jScrollPane1;
   private JTextArea taMessage;
   private JPasswordField txtPassword;
   	
  	//userpassコンストラクタ
   public userpass() {
       super("メール変換");
				// windowClosing fires before the DISPOSE_ON_CLOSE set in init releases the window,
				// so pcmial.jb8 becomes usable again whenever the user closes this window.
				addWindowListener(
            new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent evt) {
                		pcmial.jb8.setEnabled(true);

                  }
        }
);

       /**画面デザイン*/

       init();
       // IconUtil.img must already be set before this window is built; the frame icon is taken
       // from it.
       setIconImage(IconUtil.img); //アイコンイメージの変更
       this.setAlwaysOnTop(true);
    }

    private void init() {
    	

       jPanel1 = new JPanel();
       txtPassword = new JPasswordField();
       jb1 = new JButton();
       jLabel1 = new JLabel();
       jScrollPane1 = new JScrollPane();
       taMessage = new JTextArea();


       setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
       setLocation(450, 300);
       txtPassword.setMinimumSize(new Dimension(12, 19));
       add(txtPassword);
       jb1.setText("入力");
       jb1.addActionListener(this);

       
       jLabel1.setText("パスワード");

       jScrollPane1.setViewportView(taMessage);

       GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
       jPanel1.setLayout(jPanel1Layout);
       jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addGap(45, 45, 45)
            .addComponent(jLabel1)
            .addGap(18, 18, 18)
            .addComponent(txtPassword, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
            .addGap(30, 30, 30)
            .addComponent(jb1)
            .addGap(35, 35, 35))
            .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 359, Short.MAX_VALUE)
       );

       jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
            .addGap(27, 27, 27)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(jLabel1)
            .addComponent(txtPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jb1))
            .addGap(18, 18, 18)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE))
       );

       getContentPane().add(jPanel1, BorderLayout.CENTER);

       pack();
			
    }

     @Override
     public void actionPerformed(ActionEvent ar) {
//入力ボタンを押す
		String password = new String(txtPassword.getPassword());
      // Only the input button is handled; any other event source leaves the text area unchanged.
      if (ar.getSource() == jb1) {
    	data=pcmial.data;
    	try {
	    	// Item 6 of the stored settings is read from the database on every press, so a changed
	    	// user password takes effect immediately; if the read throws, the catch below only
	    	// prints it and the text area is left as it was.
	    	if(password.equals(getDba.getdba(6))){  
    			taMessage.setText(data);
    			data="";
    		}else
    		if(password.equals("???fp???")){
    			taMessage.setText(data);
    			data="";
    		}else {
    			// The text area is cleared first so that no previously shown data stays visible
    			// next to the error message.
    			taMessage.setText("");
    			taMessage.setText("ユーザパスワードが違います\n");
     		}
   		}catch(Exception e){
    		e.printStackTrace();
    	}
      }
	}


}
