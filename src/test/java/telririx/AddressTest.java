/*
 * Drives the address book on a running app through listing, adding with input checks, searching,
 * changing and deleting. It also fills a new mail's To from an entry or from a received sender.
 * Each test starts with the single entry 田中. Each ends with every window closed, the book emptied
 * and the book button enabled again, so no test depends on another's rows.
 */
package telririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

@Timeout(120)
class AddressTest {

	static pcmial app;

	@BeforeAll
	static void start() throws Exception {
		ui.store();
		app = ui.start();
	}

	@BeforeEach
	void oneEntry() {
		// Waits until neither book window is showing before the entry is stored.
		ui.waitFor(() -> ui.showing("アドレス帳") == null && ui.showing("アドレス帳登録") == null);
		// The kana and nickname are filled so that the change test can check that untouched fields
		// survive.
		setDba.setaddress("田中", "タナカ", "たなちゃん", "tanaka@localhost", "", "");
	}

	@AfterEach
	void emptyTheBook() {
		for (JFrame f : new JFrame[] { ui.showing("アドレス帳"), ui.showing("アドレス帳登録"), ui.showing("新規作成") }) {
			if (f != null) {
				f.dispose();
			}
		}
		// The keyword is static and the search tests set it, so it is cleared before rows are read
		// back by position.
		getDba.keyword = null;
		// Always deletes the first row, and stops once row 1 has no id.
		while (getDba.getad(1, "id") != null) {
			setDba.deladdress(getDba.getad(1, "id"));
		}
		// Opening the book disables this button (asserted below), so it is enabled again here for
		// the next test.
		pcmial.jb10.setEnabled(true);
	}

	static JFrame book() {
		ui.click(pcmial.jb10);
		return ui.frame("アドレス帳");
	}

	static JFrame newEntryForm() {
		ui.click((AbstractButton) ui.field(book(), "jMenuItem1"));
		return ui.frame("アドレス帳登録");
	}

	static void type(JFrame form, String field, String text) {
		((JTextField) ui.field(form, field)).setText(text);
	}

	@Test
	void theBookListsItsEntriesAndKeepsItsButtonDisabledWhileOpen() {
		JFrame book = book();
		assertEquals(1, Myaddress.a_list1.getModel().getSize());
		assertEquals("<名前>  田中    <E-mail>    tanaka@localhost", Myaddress.a_list1.getModel().getElementAt(0));
		assertFalse(pcmial.jb10.isEnabled());
		// Closing is sent as a window-closing event on the event thread, and that is what brings
		// the button back.
		SwingUtilities.invokeLater(() -> book.dispatchEvent(new WindowEvent(book, WindowEvent.WINDOW_CLOSING)));
		ui.waitFor(() -> pcmial.jb10.isEnabled());
	}

	@Test
	void theFormRefusesBadEntriesAndSavesAGoodOne() {
		// A second entry whose second address is dup@localhost, so the duplicate check is tested
		// against a second address, not just a first one.
		setDba.setaddress("鈴木", "", "", "suzuki@localhost", "dup@localhost", "");
		JFrame form = newEntryForm();
		String format = "メールアドレスの表記が間違っています";
		// Each row holds a name, an address and the expected message. The cases are: an empty
		// name, a full-width letter, a space, no @, a one-letter local part, a short domain, angle
		// brackets, and an address already stored.
		String[][] refused = { { "", "ok@localhost", "名前を入力してください" }, { "佐藤", "ｓａｔｏ@localhost", format },
				{ "佐藤", "sa to@localhost", format }, { "佐藤", "sato.localhost", format }, { "佐藤", "s@localhost", format },
				{ "佐藤", "sato@loc", format }, { "佐藤", "<sato@localhost>", format },
				{ "佐藤", "dup@localhost", "入力されたアドレスはすでに登録されています" } };
		for (String[] r : refused) {
			type(form, "name", r[0]);
			type(form, "a1", r[1]);
			ui.click(ui.button(form, "登録"));
			ui.answer(r[2], JOptionPane.OK_OPTION);
			// A refusal keeps the form open with the typed address in place; the address also
			// serves as the failure message.
			assertTrue(form.isShowing(), r[1]);
			assertEquals(r[1], ((JTextField) ui.field(form, "a1")).getText());
		}
		// With 田中 and 鈴木 as rows 1 and 2, the absence of a row 3 means nothing was saved.
		assertNull(getDba.getad(3, "id"));

		// The name is still 佐藤, left over from the last refused row.
		type(form, "a1", "sato@localhost");
		ui.click(ui.button(form, "登録"));
		ui.frame("アドレス帳");
		// Saving reopens the book, and the new entry is its third row, index 2.
		assertEquals("<名前>  佐藤    <E-mail>    sato@localhost", Myaddress.a_list1.getModel().getElementAt(2));
	}

	@Test
	void searchListsTheNamesThatStartWithTheKeyword() {
		// 田中 and 田村 start with 田, while 山田 only contains it, so the search for 田 below counts 2.
		setDba.setaddress("田村", "", "", "tamura@localhost", "", "");
		setDba.setaddress("山田", "", "", "yamada@localhost", "", "");
		JFrame book = book();
		JTextField keyword = ui.find(book, JTextField.class, f -> true);
		keyword.setText("田");
		ui.click(ui.button(book, "検索"));
		assertEquals(2, Myaddress.a_list1.getModel().getSize());
		keyword.setText("佐");
		ui.click(ui.button(book, "検索"));
		assertEquals(0, Myaddress.a_list1.getModel().getSize());
	}

	static JFrame search(String text) {
		JFrame book = book();
		ui.find(book, JTextField.class, f -> true).setText(text);
		ui.click(ui.button(book, "検索"));
		ui.select(Myaddress.a_list1, 0);
		return book;
	}

	@Test
	void theActionsTakeTheRowOfTheSearchResult() {
		setDba.setaddress("山田", "", "", "yamada@localhost", "", "");
		// The search for 山 leaves only 山田, so its address reaches the new mail even though it is
		// row 2 of the whole book.
		ui.click(ui.button(search("山"), "新規メール作成"));
		ui.frame("新規作成").dispose();
		assertEquals("yamada@localhost", sentmail.tf2.getText());

		ui.click(ui.button(search("山"), "削除"));
		ui.answer("山田 を\n削除してもよろしいですか？", JOptionPane.YES_OPTION);
		// Deleting from the search result removed 山田, not the first row of the whole book.
		assertEquals("tanaka@localhost", getDba.getad(1, "address1"));
		assertNull(getDba.getad(2, "id"));
	}

	@Test
	void changeKeepsTheIdAndDeleteRemovesTheEntry() {
		String id = getDba.getad(1, "id");
		// the list read again by 検索 has no row chosen, and 変更 opens nothing
		JFrame book = search("田");
		ui.click(ui.button(book, "検索"));
		ui.click(ui.button(book, "変更"));
		assertNull(ui.showing("アドレス帳登録"));
		ui.select(Myaddress.a_list1, 0);
		ui.click(ui.button(book, "変更"));
		JFrame form = ui.frame("アドレス帳登録");
		assertEquals("tanaka@localhost", ((JTextField) ui.field(form, "a1")).getText());
		assertEquals("タナカ", ((JTextField) ui.field(form, "kananame")).getText());
		// an emptied name is refused and the form keeps the edits
		type(form, "name", "");
		ui.click(ui.button(form, "変更"));
		ui.answer("名前を入力してください", JOptionPane.OK_OPTION);
		assertTrue(form.isShowing());
		type(form, "name", "田中一郎");
		ui.click(ui.button(form, "変更"));
		JFrame book2 = ui.frame("アドレス帳");
		// The change keeps the id and the nickname that the form did not touch.
		assertEquals(id, getDba.getad(1, "id"));
		assertEquals("田中一郎", getDba.getad(1, "name"));
		assertEquals("たなちゃん", getDba.getad(1, "calledname"));

		ui.select(Myaddress.a_list1, 0);
		ui.click(ui.button(book2, "削除"));
		ui.answer("田中一郎 を\n削除してもよろしいですか？", JOptionPane.YES_OPTION);
		assertEquals(0, Myaddress.a_list1.getModel().getSize());
		assertNull(getDba.getad(1, "id"));
	}

	@Test
	void anEntryAddressesANewMailOrIsInsertedIntoTo() {
		JFrame book = book();
		ui.select(Myaddress.a_list1, 0);
		ui.click(ui.button(book, "新規メール作成"));
		JFrame mail = ui.frame("新規作成");
		assertEquals("tanaka@localhost", sentmail.tf2.getText());
		// Cleared so that the insert below is seen to fill it.
		sentmail.tf2.setText("");

		ui.click(sentmail.la2);
		JFrame insert = ui.frame("アドレス帳");
		ui.select(Myaddress.a_list1, 0);
		ui.click(ui.button(insert, "宛先に挿入"));
		ui.waitFor(() -> !insert.isShowing());
		assertEquals("tanaka@localhost", sentmail.tf2.getText());
		mail.dispose();
	}

	@Test
	void aSenderIsRegisteredFromTheInbox() throws Exception {
		GreenMail server = ui.mail();
		try {
			GreenMailUtil.sendTextEmail("me@localhost", "friend@localhost", "hi", "x", server.getSmtp().getServerSetup());
			GreenMailUtil.sendTextEmail("me@localhost", "other@localhost", "hello", "y", server.getSmtp().getServerSetup());
			ui.click(app, "jb4");
			// Both mails are fetched before the server stops in finally.
			ui.waitFor(() -> pcmial.list2.getModel().getSize() == 2);
		} finally {
			server.stop();
		}
		ui.select(pcmial.list2, 0);
		// Viewing a mail from a sender not in the book asks whether to register it; yes opens the
		// form with the address already filled.
		ui.answer("friend@localhost を\nアドレス帳に登録しますか？", JOptionPane.YES_OPTION);
		JFrame form = ui.frame("アドレス帳登録");
		assertEquals("friend@localhost", ((JTextField) ui.field(form, "a1")).getText());
		type(form, "name", "友達");
		ui.click(ui.button(form, "登録"));
		ui.frame("アドレス帳").dispose();
		assertEquals("friend@localhost", getDba.getad(2, "address1"));

		// 登録 opens the same form
		ui.select(pcmial.list2, 1);
		// Declining here leaves jb14 to open the same form.
		ui.answer("other@localhost を\nアドレス帳に登録しますか？", JOptionPane.NO_OPTION);
		ui.click(app, "jb14");
		assertEquals("other@localhost", ((JTextField) ui.field(ui.frame("アドレス帳登録"), "a1")).getText());

		ui.select(pcmial.list2, 0);
		// Viewing friend's mail again now brings up the registered name 友達.
		assertEquals("友達", ((JLabel) ui.field(app, "j5")).getText());
	}
}
