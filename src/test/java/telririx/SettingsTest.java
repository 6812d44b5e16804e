/*
 * Opens the user settings window from the main window twice. The first time it checks that the
 * window shows what the store holds, and that Cancel writes nothing back. The second time it types
 * every text field, picks an auto value and saves, then reads each value back from the store by
 * its index.
 */
package telririx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(120)
class SettingsTest {

	@Test
	void settingsShowWhatIsStoredAndSaveWhatIsTyped() throws Exception {
		// A fresh store must exist before setlogin writes to it.
		ui.store();
		setDba.setlogin("old@localhost");
		pcmial app = ui.start();

		ui.click(app, "jb6");
		JFrame w = ui.frame("ユーザ設定");
		optwindow o = (optwindow) w;
		assertEquals("old@localhost", o.login.getText());
		assertEquals("0", o.auto.getSelectedItem());

		// キャンセル writes nothing
		o.login.setText("lost@localhost");
		ui.click(ui.button(w, "キャンセル"));
		// Waiting until the window is gone makes sure the Cancel handler has run before the store
		// is read.
		ui.waitFor(() -> !w.isShowing());
		assertEquals("old@localhost", getDba.getdba(1));

		ui.click(app, "jb6");
		JFrame w2 = ui.frame("ユーザ設定");
		o = (optwindow) w2;
		// typed[i], fields[i] and store index i + 1 line up, so both arrays must keep the store's
		// order from 1 to 6.
		String[] typed = { "me@localhost", "secret", "smtp.localhost", "pop.localhost", "2525", "hidden" };
		JTextField[] fields = { o.login, o.password, o.smtphost, o.pop3host, o.port, o.userpassword };
		for (int i = 0; i < typed.length; i++) {
			fields[i].setText(typed[i]);
		}
		((JComboBox<?>) o.auto).setSelectedItem("5");
		ui.click(ui.button(w2, "保存"));
		ui.waitFor(() -> !w2.isShowing());
		for (int i = 0; i < typed.length; i++) {
			assertEquals(typed[i], getDba.getdba(i + 1));
		}
		// Index 7 holds the auto choice.
		assertEquals("5", getDba.getdba(7));
		assertEquals("29", getDba.getdba(8));
	}
}
