package telririx;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;

//リストのアイテムにアイコンを表示させるクラス
public class ImageCellRenderer extends DefaultListCellRenderer {

	ImageIcon icon;
	public Component getListCellRendererComponent(JList list,Object value,
		int index, boolean isSelected,boolean cellHasFocus){

		JLabel label = (JLabel)super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);

		if(isSelected){
			// Selected rows always get the kaifuuzumi icon, without a lookup.
			icon = new ImageIcon(System.getProperty("user.dir") + "/img/" +"kaifuuzumi_icon16.png");
			label.setBackground(list.getSelectionBackground());
		}else{
			try{
				// getab rows start at 1, so list index 0 reads row 1. An empty value selects the
				// mikaifuu icon; any other, null included, is opened, as pcmial reads it.
				String s=getDba.getab(index+1, "open");
				if("".equals(s)){
					icon = new ImageIcon(System.getProperty("user.dir") + "/img/" +"mikaifuu_icon16.png");
				}else{
					icon = new ImageIcon(System.getProperty("user.dir") + "/img/" +"kaifuuzumi_icon16.png");
				}

			}catch(Exception exc){
				// On failure icon keeps the previous cell's icon.
				System.out.println(exc);
			}
		}

		label.setIcon(icon);

		return label;
	}
}
