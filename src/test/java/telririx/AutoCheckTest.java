package telririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

@Timeout(120)
class AutoCheckTest {

	@Test
	void mailComesInWithoutReceiveWhileTheMinutesAreAboveZero() throws Exception {
		ui.store();
		GreenMail server = ui.mail();
		try {
			pcmial app = ui.start();
			// the check shows the inbox, from the deleted tray too, and changes the windows on the
			// event thread, as 受信 does
			ui.click(app, "jb9");
			AtomicBoolean offTheEventThread = new AtomicBoolean();
			RepaintManager.setCurrentManager(new RepaintManager() {
				public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
					if (!SwingUtilities.isEventDispatchThread()
							&& Arrays.stream(Thread.currentThread().getStackTrace()).anyMatch(e -> e.getMethodName().equals("getNewMail"))) {
						offTheEventThread.set(true);
					}
					super.addDirtyRegion(c, x, y, w, h);
				}
			});
			GreenMailUtil.sendTextEmail("me@localhost", "friend@localhost", "by itself", "x", server.getSmtp().getServerSetup());
			// the check thread wakes every 10 s (plus the minutes it last read) and reads the setting
			setDba.setauto("1");
			ui.waitFor(() -> pcmial.list2.getModel().getSize() == 1);
			assertEquals(0, server.getReceivedMessages().length);
			assertFalse(offTheEventThread.get());
			AbstractButton reply = (AbstractButton) ui.field(app, "jb12");
			assertEquals("　返信　", reply.getText());
			assertFalse(reply.isEnabled());
		} finally {
			server.stop();
		}
	}
}
