package telririx;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import com.icegreen.greenmail.util.GreenMail;

/** The program started on a fresh store, with the mail server of ui.mail() beside it for the whole class. */
abstract class mailserver {

	static GreenMail server;
	static pcmial app;

	@BeforeAll
	static void start() throws Exception {
		ui.store();
		server = ui.mail();
		app = ui.start();
	}

	@AfterAll
	static void stop() {
		server.stop();
	}
}
