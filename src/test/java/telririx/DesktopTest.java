/*
 * Drives desktop-level behaviour of a running app. Program exit is observed either as an uncaught
 * exception or as a thrown SecurityException, each carrying the message "exit 0".
 */
package telririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** The tray, printing, exit with its confirmation and the error report. */
@Timeout(120)
class DesktopTest {

	@Test
	void theTrayBringsTheWindowBackPrintingAndExitAsksFirst() throws Exception {
		ui.store();
		pcmial app = ui.start();

		TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];
		// The tooltip is the main window's title, taken when the tray icon was made.
		assertEquals("フリプラメール", icon.getToolTip());
		// Swaps in the new-mail image and minimises the window, so the action below has both to
		// undo.
		TaskTrayUtil.replaceImageWithDelete(IconUtil.imgLight);
		SwingUtilities.invokeAndWait(() -> pcmial.mainFrame.setExtendedState(Frame.ICONIFIED));
		// Calls the tray icon's listener directly on the event thread, as opening the icon would.
		SwingUtilities.invokeAndWait(() -> icon.getActionListeners()[0].actionPerformed(new ActionEvent(icon, ActionEvent.ACTION_PERFORMED, "")));
		assertEquals(Frame.NORMAL, pcmial.mainFrame.getExtendedState());
		assertSame(IconUtil.img, icon.getImage());

		// 印刷 hands the shown mail to the print system; this machine has no printer
		setDba.savemail("you@localhost", "to print", "d", "body", "null");
		ui.click(app, "jb2");
		ui.select(pcmial.list1, 0);
		ui.click(app, "jb15");
		ui.answer("No print service found", JOptionPane.OK_OPTION);

		ui.click(app, "jb5");
		ui.answer("終了してもよろしいですか？", JOptionPane.NO_OPTION);
		// No keeps the app running.
		assertTrue(pcmial.mainFrame.isShowing());

		AtomicReference<Throwable> exit = new AtomicReference<>();
		// The exit is expected to reach the default handler as an exception; recording it lets the
		// test wait for it.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> exit.set(e));
		ui.click(app, "jb5");
		ui.answer("終了してもよろしいですか？", JOptionPane.YES_OPTION);
		ui.waitFor(() -> exit.get() != null);
		assertEquals("exit 0", exit.get().getMessage());
	}

	@Test
	void theErrorReportEndsTheProgram() throws Exception {
		ui.store();
		// Started first, because errorReport runs on this test thread and must be answered from
		// another one; join waits for that thread before the message is checked.
		Thread answer = new Thread(() -> ui.answer("エラー報告", "報告しない"));
		answer.start();
		SecurityException exit = assertThrows(SecurityException.class, pcmial::errorReport);
		answer.join();
		assertEquals("exit 0", exit.getMessage());
	}
}
