/*
 * Exercises files that travel by mail: a sample image sent as the mail itself, and a received
 * attachment saved under getmail. Buttons hand those files to the desktop, and the file named by
 * the OPENED environment variable shows what was opened. The last test checks that every image in
 * IconUtil, and every button icon in three windows, has a positive width.
 */
package telririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Image;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.icegreen.greenmail.util.GreenMailUtil;

@Timeout(120)
class FilesTest extends mailserver {

	static File getmail = new File(System.getProperty("user.dir"), "getmail");
	/**
	 * OPENED must be set: System.getenv gives null otherwise, and new File then throws a
	 * NullPointerException when the class loads.
	 */
	static File opened = new File(System.getenv("OPENED"));

	@AfterAll
	static void removeReceivedFiles() {
		// Removes the two files the tests receive; delete returns false if one is absent.
		new File(getmail, "a_fpmail.png").delete();
		new File(getmail, "notes-for-test.txt").delete();
	}

	static JLabel shownImage() {
		Object view = ((JScrollPane) ui.field(app, "scp2")).getViewport().getView();
		// Null while the viewer holds anything other than a label, so callers can wait for an
		// image to appear.
		return view instanceof JLabel ? (JLabel) view : null;
	}

	/** The last file that the desktop's application was asked to open. */
	static String lastOpened() {
		try {
			java.util.List<String> lines = Files.readAllLines(opened.toPath());
			// Any failure gives "", so the caller keeps waiting; this includes a missing file, or
			// an empty one where get(-1) throws.
			return lines.get(lines.size() - 1);
		} catch (Exception e) {
			return "";
		}
	}

	/** The button is enabled and hands the file to the desktop's application. */
	static void opens(String button, File file) throws Exception {
		AbstractButton open = (AbstractButton) ui.field(app, button);
		assertTrue(open.isEnabled());
		ui.click(open);
		// Made canonical so that it compares as text with the recorded line.
		String path = file.getCanonicalPath();
		ui.waitFor(() -> lastOpened().equals(path));
	}

	@Test
	void aSampleImageIsSentAsTheMailAndShownWhereverItIsRead() throws Exception {
		ui.click(app, "jb1");
		JFrame w = ui.frame("新規作成");
		sentmail.tf2.setText("me@localhost");
		sentmail.tf3.setText("picture");
		sentmail.jta.setText("typed");

		// キャンセル in the sample window leaves the mail as it was
		ui.click(sentmail.jb5);
		ui.click(ui.button(ui.frame("変換イメージ選択"), "キャンセル"));
		assertEquals("typed", sentmail.jta.getText());
		assertTrue(sentmail.jb5.isEnabled());

		ui.click(sentmail.jb5);
		ui.click((AbstractButton) ui.field(ui.frame("変換イメージ選択"), "s1"));
		// Choosing s1 must leave flag at 2 and the image file on disk before anything is sent.
		assertEquals(2, sentmail.flag);
		assertTrue(sentmail.fi.exists());
		ui.click(sentmail.jb1);
		ui.waitFor(() -> !w.isShowing() && server.getReceivedMessages().length == 1);
		// The typed text arrives as the Content-Description, followed by a full-width space.
		assertEquals("typed　", server.getReceivedMessages()[0].getDescription());

		ui.click(app, "jb2");
		ui.select(pcmial.list1, 0);
		ui.waitFor(() -> shownImage() != null);
		assertTrue(shownImage().getIcon().getIconWidth() > 0);

		// Counted first, so the new mail's row is known whatever the inbox already holds.
		int row = pcmial.list2.getModel().getSize();
		ui.click(app, "jb4");
		ui.waitFor(() -> pcmial.list2.getModel().getSize() == row + 1);
		assertTrue(new File(getmail, "a_fpmail.png").exists());
		ui.select(pcmial.list2, row);
		// Declines the offer to register the sender.
		ui.answer("アドレス帳に登録しますか", JOptionPane.NO_OPTION);
		assertTrue(shownImage().getIcon().getIconWidth() > 0);
		opens("jb16", new File(getmail, "a_fpmail.png"));
	}

	@Test
	void anAttachmentIsSavedInGetmailAndOpened() throws Exception {
		GreenMailUtil.sendAttachmentEmail("me@localhost", "friend@localhost", "files", "see attached",
				"some notes".getBytes(), "text/plain", "notes-for-test.txt", "notes", server.getSmtp().getServerSetup());
		ui.click(app, "jb3");
		int row = pcmial.list2.getModel().getSize();
		ui.click(app, "jb4");
		ui.waitFor(() -> pcmial.list2.getModel().getSize() == row + 1);
		assertEquals("some notes", Files.readString(new File(getmail, "notes-for-test.txt").toPath()));
		ui.select(pcmial.list2, row);
		ui.answer("アドレス帳に登録しますか", JOptionPane.NO_OPTION);
		String body = ((javax.swing.JTextPane) ui.field(app, "ta2")).getText();
		assertTrue(body.endsWith("添付ファイル名：notes-for-test.txt"), body);
		opens("jb13", new File(getmail, "notes-for-test.txt"));
	}

	@Test
	void everyNamedImageLoads() throws Exception {
		for (Field f : IconUtil.class.getFields()) {
			Object o = f.get(null);
			if (o instanceof Image) {
				// Plain Image fields are wrapped so every image is checked the same way; a failed
				// load gives a width of -1.
				o = new ImageIcon((Image) o);
			}
			if (o instanceof ImageIcon) {
				assertTrue(((ImageIcon) o).getIconWidth() > 0, f.getName());
			}
		}
		ui.click(app, "jb1");
		JFrame w = ui.frame("新規作成");
		ui.click(sentmail.jb5);
		JFrame samples = ui.frame("変換イメージ選択");
		for (JFrame frame : new JFrame[] { pcmial.mainFrame, w, samples }) {
			// Checks each button's icon and disabled icon; the predicate only runs the checks and
			// always answers false.
			ui.find(frame, AbstractButton.class, b -> {
				for (Icon icon : new Icon[] { b.getIcon(), b.getDisabledIcon() }) {
					assertFalse(icon != null && icon.getIconWidth() <= 0, b.getToolTipText());
				}
				return false;
			});
		}
		samples.dispose();
		w.dispose();
	}
}
