/*
 * Shows an always-on-top window with six image buttons and a cancel button. A button press reports
 * the pick by setting sentmail.cs_num, then calling sentmail.sc_img, then disposing the window.
 * Cancelling or closing reports 0 the same way. The static ran picks the icon set, the title, the
 * background and the codes sent: 1 to 6 when nonzero; when zero, s1, s2, s5 and s6 send 11, 12, 15
 * and 16.
 */
package telririx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;

public class ChangeSample extends JFrame implements ActionListener{

	private JPanel jl1,jl2;
	JLabel label,label2;
	/**
	 * Static, so the instance, its inner root pane and any other instance all read one shared
	 * value.
	 */
	public static int ran;

	private JButton s1;
	private JButton s2;
	private JButton s3;
	private JButton s4;
	private JButton s5;
	private JButton s6;

	private JButton cs1;

	ChangeSample(){
		super("変換イメージ選択");

		// Closing from the title bar takes the cancel path, so sentmail still gets code 0 and
		// sc_img is still called.
		addWindowListener(new WindowAdapter() {
	         public void windowClosing(WindowEvent e) {
	        	 sentmail.cs_num=0;
	        	 sentmail.sc_img();
	        	 dispose();
	         }
	     });
		 ran=1;
		setSize(660,400);
		setLocationRelativeTo(null);
		setResizable(false);
		setAlwaysOnTop(true);
		setIconImage(IconUtil.img);

		jl1 = new JPanel();
		cs1 = new JButton("キャンセル");
		s1= new JButton(" ");
		s2= new JButton(" ");
		s3= new JButton(" ");
		s4= new JButton(" ");
		s5= new JButton(" ");
		s6= new JButton(" ");

//		対応する画像に対してアイコンを設定
		if(ran!=0){
			s1.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"a_fpmail_button.jpg"));
			s2.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"panda_button.jpg"));
			s3.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"heart_button.jpg"));
			s4.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"mail_button.jpg"));
			s5.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"nikoniko_button.jpg"));
			s6.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"fp_logo_button.jpg"));
		}else{
			setTitle("変換イメージ選択　☆シークレット☆");
			setIconImage(IconUtil.img2);
			s1.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"a_fpmail_button_2.jpg"));
			s2.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"a_fpmail_button_3.jpg"));
			s3.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"heart_button.jpg"));
			s4.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"mail_button.jpg"));
			s5.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"okoru_button.jpg"));
			s6.setIcon(new ImageIcon(System.getProperty("user.dir") + "/img/" +"onpu_button.jpg"));
		}

		// The new root pane brings its own content pane, so the content pane is fetched only after
		// this call; anything added earlier would stay in the discarded pane.
		setRootPane(new ImageRootPane());

		JComponent content =(JComponent)getContentPane();
		// Left non-opaque so the root pane's background image shows through.
		content.setOpaque(false);

		jl1.setOpaque(false);

		// Without a layout manager, children show only when given bounds, hence the explicit
		// bounds on jl2 and cs1.
		jl1.setLayout(null);

		jl2 = new JPanel();
		jl2.setBackground(Color.WHITE);
		jl2.setBounds(10,10,530,300);

		cs1.setBounds(550,330,90,30);



//		独自レイアウト
		jl1.add(jl2);

		getContentPane().add(jl1);

		cs1.addActionListener(this);
		s1.addActionListener(this);
		s2.addActionListener(this);
		s3.addActionListener(this);
		s4.addActionListener(this);
		s5.addActionListener(this);
		s6.addActionListener(this);




		jl2.add(cs1);

		jl2.add(s1);
		jl2.add(s2);
		jl2.add(s3);
		jl2.add(s4);
		jl2.add(s5);
		jl2.add(s6);
		// A Swing component has one parent, so this moves cs1 out of jl2 to 550,330 in jl1; jl2's
		// default flow layout then holds only the six buttons.
		jl1.add(cs1);
		jl1.setVisible(true);
		setVisible(true);

	}

	/**
	 * The sources are distinct, so at most one branch runs per event.
	 */
	public void actionPerformed(ActionEvent e){
		if(e.getSource()==cs1){
			sentmail.cs_num=0;
			sentmail.sc_img();
			dispose();
		}
		if(e.getSource()==s1){
			// Example: with ran at 0, pressing s1 sends 11 instead of 1.
			if(ran!=0)	sentmail.cs_num=1;
			else sentmail.cs_num=11;
			sentmail.sc_img();
			dispose();
		}
		if(e.getSource()==s2){
			if(ran!=0)	sentmail.cs_num=2;
			else sentmail.cs_num=12;
			sentmail.sc_img();
			dispose();
		}
		if(e.getSource()==s3){
			sentmail.cs_num=3;
			sentmail.sc_img();
			dispose();
		}
		if(e.getSource()==s4){
			sentmail.cs_num=4;
			sentmail.sc_img();
			dispose();
		}
		if(e.getSource()==s5){
			if(ran!=0)	sentmail.cs_num=5;
			else sentmail.cs_num=15;
			sentmail.sc_img();
			dispose();
		}
		if(e.getSource()==s6){
			if(ran!=0)	sentmail.cs_num=6;
			else sentmail.cs_num=16;
			sentmail.sc_img();
			dispose();
		}
	}

	class ImageRootPane extends JRootPane{
		public void paintComponent(Graphics g){
			// Passing this as the observer repaints once the lazily loaded image arrives; super is
			// not called, so only the image is painted.
			if(ran!=0)	g.drawImage(IconUtil.backg_c1,0,0,this);
			else g.drawImage(IconUtil.backg_c3,0,0,this);
		}
	}
}
