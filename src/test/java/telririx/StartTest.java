/*
 * Starts the program twice on one store. With the count at store index 8 set to 0, main shows the
 * free-version limit dialog, a helper thread answers it, main ends in an exception and no main
 * window appears. With the count at 30, the window shows, the count drops to 29 and one tray icon
 * is added.
 */
package telririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.SystemTray;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(120)
class StartTest {

	@Test
	void freeStartsRunOutThenEachStartCountsDown() throws Exception {
		ui.store();
		setDba.setlast(0);
		// The answer runs on its own thread because main blocks on the modal limit dialog.
		Thread answer = new Thread(() -> ui.answer("フリー版の使用制限回数となりました", "OK"));
		answer.start();
		// main ends at System.exit(0), or earlier where the desktop cannot open the help page
		assertThrows(RuntimeException.class, () -> pcmial.main(new String[0]));
		answer.join();
		assertNull(pcmial.mainFrame);
		assertEquals("0", getDba.getdba(8));

		// The static s_count is zeroed before main runs again in the same JVM.
		pcmial.s_count = 0;
		setDba.setlast(30);
		ui.start();
		assertTrue(pcmial.mainFrame.isShowing());
		assertEquals("29", getDba.getdba(8));
		assertEquals(1, SystemTray.getSystemTray().getTrayIcons().length);
	}
}
