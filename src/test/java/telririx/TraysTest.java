/*
 * Fills the inbox, sent and deleted tables through setDba, then starts the program. Each tray
 * button (jb2, jb9, jb3) shows its list, and the test checks that list's size, its text and the
 * icon of each row. Finally jb12, confirmed with Yes, empties the deleted tray both on screen and
 * in the store.
 */
package telririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(120)
class TraysTest {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	static String icon(JList list, int row) {
		JLabel label = (JLabel) list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(row), row, false, false);
		return ((ImageIcon) label.getIcon()).getDescription();
	}

	@Test
	void eachTrayListsItsTableAndTheDeletedTrayEmpties() throws Exception {
		ui.store();
		setDba.setmail("a@localhost", "in one", "d1", "body", null, "", "");
		// Its last argument is "open", while the row above has "", so row 1 gets the opened icon
		// and row 0 the unopened one.
		setDba.setmail("b@localhost", "in two", "d2", "body", null, "", "open");
		setDba.savemail("c@localhost", "sent one", "d3", "body", null);
		setDba.setdelmail("d@localhost", "gone one", "d4", "body", "null", "", "open", "get");
		setDba.setdelmail2("e@localhost", "gone two", "d5", "body", "null", "sent");
		pcmial app = ui.start();

		assertEquals(2, pcmial.list2.getModel().getSize());
		// Each list entry is the subject with a leading space.
		assertEquals(" in one", pcmial.list2.getModel().getElementAt(0));
		assertTrue(icon(pcmial.list2, 0).endsWith("/img/mikaifuu_icon16.png"));
		assertTrue(icon(pcmial.list2, 1).endsWith("/img/kaifuuzumi_icon16.png"));

		ui.click(app, "jb2");
		assertEquals(1, pcmial.list1.getModel().getSize());
		assertEquals(" sent one", pcmial.list1.getModel().getElementAt(0));
		assertTrue(pcmial.list1.isShowing());
		assertTrue(icon(pcmial.list1, 0).endsWith("/img/sousin_icon01.png"));

		ui.click(app, "jb9");
		// Rows from both setdelmail and setdelmail2 are listed, so the size is 2.
		assertEquals(2, pcmial.list3.getModel().getSize());
		assertTrue(pcmial.list3.isShowing());
		assertTrue(icon(pcmial.list3, 1).endsWith("/img/delete_icon.png"));

		ui.click(app, "jb3");
		assertTrue(pcmial.list2.isShowing());

		ui.click(app, "jb9");
		// The click is queued on the event thread, so the confirmation dialog it opens does not
		// block the test before answer replies to it.
		ui.click(app, "jb12");
		ui.answer("削除済みメールをすべて削除します", JOptionPane.YES_OPTION);
		assertEquals(0, pcmial.list3.getModel().getSize());
		// After emptying, the store has no id for row 1 of the deleted table.
		assertEquals(null, getDba.getdd(1, "id"));
	}
}
