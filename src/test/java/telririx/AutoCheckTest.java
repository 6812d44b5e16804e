package telririx;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
			ui.start();
			GreenMailUtil.sendTextEmail("me@localhost", "friend@localhost", "by itself", "x", server.getSmtp().getServerSetup());
			// the check thread wakes every 10 s (plus the minutes it last read) and reads the setting
			setDba.setauto("1");
			ui.waitFor(() -> pcmial.list2.getModel().getSize() == 1);
			assertEquals(0, server.getReceivedMessages().length);
		} finally {
			server.stop();
		}
	}
}
