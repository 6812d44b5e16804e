/*
 * Draws each list row with the default text and selection look, plus one icon loaded once from the
 * img folder under the working directory and set on the label for every row.
 */
package telririx;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

//送信済みリストのアイテムにアイコンを表示させるクラス
public class ImageCellRenderer2 extends DefaultListCellRenderer {

	ImageIcon icon = new ImageIcon(System.getProperty("user.dir") + "/img/" +"sousin_icon01.png");

	public Component getListCellRendererComponent(JList list,Object value,
		int index, boolean isSelected,boolean cellHasFocus){

		JLabel label = (JLabel)super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
		label.setIcon(icon);

		return label;
	}
}
