/*
 * Runs sending and receiving through the app against the shared test mail server. The tests cover
 * sending with and without errors, storing and deleting received mail, reply, converted text with
 * its user password, and the deleted tray. Each test starts with empty server mailboxes and empty
 * local stores. Helpers compose a mail, or receive and view the first inbox row.
 */
package telririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.SystemTray;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.icegreen.greenmail.util.GreenMailUtil;

@Timeout(120)
class MailTest extends mailserver {

	@BeforeEach
	void emptyStores() throws Exception {
		// Purges the server, calls the three getDba deletion methods and then presses jb3, so no
		// test sees another's mail.
		server.purgeEmailFromAllMailboxes();
		getDba.deletdata();
		getDba.deletdata2();
		getDba.deletdata3();
		ui.click(app, "jb3");
	}

	/** Opens 新規作成 and types the mail; the caller presses what it needs. */
	static JFrame compose(String to, String subject, String body) throws Exception {
		ui.click(app, "jb1");
		JFrame w = ui.frame("新規作成");
		sentmail.tf2.setText(to);
		sentmail.tf3.setText(subject);
		sentmail.jta.setText(body);
		return w;
	}

	static String shown(String label) throws Exception {
		return ((JLabel) ui.field(app, label)).getText();
	}

	static String body() throws Exception {
		return ((JTextPane) ui.field(app, "ta2")).getText();
	}

	/** 受信, and the progress window run to its end. */
	static void receive() throws Exception {
		ui.click(app, "jb4");
		// Returns once the progress window titled メールチェック is gone.
		ui.waitFor(() -> ui.showing("メールチェック") == null);
	}

	/** A mail from friend@localhost, received and shown: its first view, the sender not added. */
	static void receiveAndView(String subject, String body) throws Exception {
		GreenMailUtil.sendTextEmail("me@localhost", "friend@localhost", subject, body, server.getSmtp().getServerSetup());
		receiveAndView();
	}

	static void receiveAndView() throws Exception {
		receive();
		ui.select(pcmial.list2, 0);
		// Viewing a new mail asks whether to register its sender, and No leaves the book
		// unchanged.
		ui.answer("アドレス帳に登録しますか", JOptionPane.NO_OPTION);
	}

	@Test
	void sentMailReachesTheServerAndTheSentTray() throws Exception {
		JFrame w = compose("you@localhost", "hello", "first body");
		ui.click(sentmail.jb1);
		// Two waits: first for the copy on the server, then for both the compose window and the
		// メール送信中 window to be gone.
		ui.waitFor(() -> server.getReceivedMessages().length == 1);
		ui.waitFor(() -> !w.isShowing() && ui.showing("メール送信中") == null);
		assertEquals("first body", GreenMailUtil.getBody(server.getReceivedMessages()[0]).trim());

		ui.click(app, "jb2");
		assertEquals(1, pcmial.list1.getModel().getSize());
		ui.select(pcmial.list1, 0);
		assertEquals("you@localhost", shown("j2"));
		assertEquals("hello", shown("j3"));
		assertFalse(shown("j6").isEmpty());
		assertEquals("first body", body());
		// A mail sent without conversion is stored with the string "null" in mailx.
		assertEquals("null", getDba.getaba(1, "mailx"));
	}

	@Test
	void sendingIsRefusedWithoutToAndFailsOnAWrongHost() throws Exception {
		JFrame w = compose("", "no one", "body");
		ui.click(sentmail.jb1);
		// An empty To is refused, and the compose window stays open.
		ui.answer("宛先又は差出人が未入力です", JOptionPane.OK_OPTION);
		assertTrue(w.isShowing());
		w.dispose();

		// An unresolvable host makes stmail fail and show its 送信エラー dialog; the host is restored
		// in finally for later tests.
		setDba.setsmtphost("nowhere.invalid");
		try {
			JFrame w2 = compose("you@localhost", "lost", "body");
			ui.click(sentmail.jb1);
			ui.answer("送信エラー", JOptionPane.OK_OPTION);
			ui.waitFor(() -> !w2.isShowing());
		} finally {
			setDba.setsmtphost("localhost");
		}
		assertEquals(0, server.getReceivedMessages().length);
		// Nothing reached the server, and no sent row was stored.
		assertNull(getDba.getaba(1, "id"));
	}

	@Test
	void receivedMailIsStoredAndDeletedOnTheServer() throws Exception {
		GreenMailUtil.sendTextEmail("me@localhost", "friend@localhost", "news", "the body", server.getSmtp().getServerSetup());
		receive();
		ui.waitFor(() -> pcmial.list2.getModel().getSize() == 1);
		// Receiving removed the mail from the server.
		assertEquals(0, server.getReceivedMessages().length);
		// The tray now shows the new-mail image.
		assertSame(IconUtil.imgLight, SystemTray.getSystemTray().getTrayIcons()[0].getImage());

		// the first view marks it opened and offers to add the sender
		assertEquals("", getDba.getab(1, "open"));
		ui.select(pcmial.list2, 0);
		ui.answer("friend@localhost を\nアドレス帳に登録しますか？", JOptionPane.NO_OPTION);
		assertEquals("friend@localhost", shown("j2"));
		assertEquals("news", shown("j3"));
		assertEquals("the body", body().trim());
		assertEquals("open", getDba.getab(1, "open"));

		receive();
		// A second receive with nothing new only shows this notice and adds no row.
		ui.answer("新着メールはありません", "OK");
		assertEquals(1, pcmial.list2.getModel().getSize());
	}

	@Test
	void aMailWithoutADateAndOneWithAnAlternativeBodyAreStoredWithTheirText() throws Exception {
		Properties smtp = new Properties();
		smtp.put("mail.smtp.host", "127.0.0.1");
		smtp.put("mail.smtp.port", "2525");
		Session session = Session.getInstance(smtp);
		// Transport.send calls saveChanges, which runs updateHeaders; removing Date afterwards
		// sends the mail undated.
		MimeMessage undated = new MimeMessage(session) {
			protected void updateHeaders() throws MessagingException {
				super.updateHeaders();
				removeHeader("Date");
			}
		};
		undated.setFrom("friend@localhost");
		undated.setRecipients(Message.RecipientType.TO, "me@localhost");
		undated.setText("no date");
		Transport.send(undated);

		MimeMultipart alternative = new MimeMultipart("alternative");
		MimeBodyPart text = new MimeBodyPart();
		text.setText("plain text");
		MimeBodyPart html = new MimeBodyPart();
		html.setContent("<p>html</p>", "text/html");
		alternative.addBodyPart(text);
		alternative.addBodyPart(html);
		// A multipart/mixed mail whose first part is a multipart/alternative of plain text and
		// HTML, so the stored text must come from the nested plain part.
		MimeBodyPart first = new MimeBodyPart();
		first.setContent(alternative);
		MimeMessage mixed = new MimeMessage(session);
		mixed.setFrom("friend@localhost");
		mixed.setRecipients(Message.RecipientType.TO, "me@localhost");
		mixed.setContent(new MimeMultipart(first));
		Transport.send(mixed);

		receiveAndView();
		assertEquals(2, pcmial.list2.getModel().getSize());
		assertEquals(0, server.getReceivedMessages().length);
		// Row 0 is the undated mail.
		assertEquals("no date", body().trim());
		ui.select(pcmial.list2, 1);
		ui.answer("アドレス帳に登録しますか", JOptionPane.NO_OPTION);
		assertEquals("plain text", body().trim());
	}

	@Test
	void aWrongPop3HostShowsTheErrorAndStopsTheAutomaticCheck() throws Exception {
		setDba.setpop3host("nowhere.invalid");
		try {
			ui.click(app, "jb4");
			ui.answer("受信エラー", JOptionPane.OK_OPTION);
		} finally {
			setDba.setpop3host("localhost");
		}
		// The automatic check's runFlag is false after the receive error.
		assertFalse((Boolean) ui.field(app, "runFlag"));
		assertTrue(pcmial.mainFrame.isShowing());
	}

	@Test
	void replyAnswersTheShownMail() throws Exception {
		receiveAndView("question", "?");
		ui.click(app, "jb12");
		JFrame w = ui.frame("新規作成");
		assertEquals("friend@localhost", sentmail.tf2.getText());
		assertEquals("Re: question", sentmail.tf3.getText());
		w.dispose();
	}

	@Test
	void convertedTextIsSentUnderACoverAndRevealedByTheUserPassword() throws Exception {
		// キャンセル puts the original back
		JFrame w = compose("me@localhost", "secret", "the original");
		ui.click(sentmail.jb3);
		sentmail.jtae.setText("the cover");
		// jb4 replaces the body with the cover text.
		ui.click(sentmail.jb4);
		assertEquals("the cover", sentmail.jta.getText());
		ui.click(sentmail.jb2);
		assertEquals("the original", sentmail.jta.getText());

		ui.click(sentmail.jb3);
		sentmail.jtae.setText("the cover");
		ui.click(sentmail.jb4);
		ui.click(sentmail.jb1);
		// The mail goes out with the cover text as its body.
		ui.waitFor(() -> !w.isShowing() && server.getReceivedMessages().length == 1);

		receiveAndView();
		assertEquals("the cover", body().trim());
		// jb8 becomes usable for a mail that carries hidden text.
		assertTrue(pcmial.jb8.isEnabled());

		ui.click(pcmial.jb8);
		JFrame pw = ui.frame("メール変換");
		JTextComponent password = ui.find(pw, javax.swing.JPasswordField.class, p -> true);
		JTextArea shown = ui.find(pw, JTextArea.class, p -> true);
		password.setText("wrong");
		ui.click(ui.button(pw, "入力"));
		// A wrong password shows only a notice, not the text.
		assertEquals("ユーザパスワードが違います\n", shown.getText());
		password.setText("hidden");
		ui.click(ui.button(pw, "入力"));
		// The right password reveals the original, ending in the same full-width space that ends
		// the description.
		assertEquals("the original　", shown.getText());
		pw.dispose();

		// the next plain mail carries no hidden text, also when the conversion window was cancelled
		JFrame w2 = compose("me@localhost", "plain", "nothing hidden");
		ui.click(sentmail.jb3);
		ui.click(sentmail.jb6);
		ui.click(sentmail.jb1);
		ui.waitFor(() -> !w2.isShowing() && server.getReceivedMessages().length == 1);
		assertNull(server.getReceivedMessages()[0].getDescription());
	}

	@Test
	void deletedMailMovesToTheDeletedTrayAndIsRemovedThere() throws Exception {
		receiveAndView("old", "x");
		// jb11 deletes the viewed mail from the inbox.
		ui.click(app, "jb11");
		assertEquals(0, pcmial.list2.getModel().getSize());

		setDba.savemail("you@localhost", "sent old", "d", "y", "null");
		ui.click(app, "jb2");
		ui.select(pcmial.list1, 0);
		ui.click(app, "jb11");
		assertEquals(0, pcmial.list1.getModel().getSize());

		ui.click(app, "jb9");
		assertEquals(2, pcmial.list3.getModel().getSize());
		// The inbox mail is row 0 and the sent one row 1, each subject shown after a leading
		// space.
		assertEquals(" old", pcmial.list3.getModel().getElementAt(0));
		assertEquals(" sent old", pcmial.list3.getModel().getElementAt(1));
		ui.select(pcmial.list3, 0);
		assertEquals("friend@localhost", shown("j2"));
		ui.click(app, "jb11");
		assertEquals(1, pcmial.list3.getModel().getSize());
		// Deleting row 0 removes the received mail for good and leaves the sent one.
		assertEquals("sent", getDba.getdd(1, "type"));
	}
}
