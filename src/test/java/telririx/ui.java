package telririx;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/** Drives the program's real windows from the tests, as a user's clicks would. */
class ui {

	/** A fresh data store in a temporary folder, and the program's System.exit turned into an exception. */
	static File store() throws Exception {
		File dir = Files.createTempDirectory("telririx-db").toFile();
		System.setProperty("telririx.db", dir.getPath());
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				boolean exiting = false;
				for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
					exiting |= e.getClassName().equals("java.lang.Runtime") && e.getMethodName().equals("exit");
					if (exiting && e.getClassName().startsWith("telririx.") && !e.getClassName().startsWith("telririx.ui")) {
						throw new SecurityException("exit " + status);
					}
				}
			}
		});
		return dir;
	}

	/** The mail server on this machine, POP3 on its default port, and settings that point at it. */
	static GreenMail mail() {
		GreenMail mail = new GreenMail(new ServerSetup[] { new ServerSetup(110, "127.0.0.1", "pop3"),
				new ServerSetup(2525, "127.0.0.1", "smtp") }).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mail.start();
		setDba.setlogin("me@localhost");
		setDba.setpassword("pw");
		setDba.setsmtphost("localhost");
		setDba.setpop3host("localhost");
		setDba.setport("2525");
		setDba.setuserpassword("hidden");
		return mail;
	}

	/** Starts the program as its main does and returns the main window's object. */
	static pcmial start() throws Exception {
		pcmial.main(new String[0]);
		waitFor(() -> pcmial.mainFrame != null && pcmial.mainFrame.isShowing());
		return (pcmial) pcmial.jb4.getActionListeners()[0];
	}

	static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void click(Object o, String button) {
		click((AbstractButton) field(o, button));
	}

	/** Clicks later on the event thread, so that a modal dialog it opens does not block the test. */
	static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
		idle();
	}

	/** Selects row of a list later on the event thread, as a click does, and waits for what it shows. */
	static void select(JList<?> list, int row) {
		SwingUtilities.invokeLater(() -> list.setSelectedIndex(row));
		idle();
	}

	static void idle() {
		try {
			SwingUtilities.invokeAndWait(() -> {
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		waitFor(condition, true);
	}

	/** Polls for condition; an error report the test does not wait for fails it at once. */
	static void waitFor(BooleanSupplier condition, boolean noErrorReport) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (noErrorReport && message("エラー報告") != null) {
				fail("the program reported an unexpected error");
			}
			if (System.currentTimeMillis() > end) {
				StringBuilder shown = new StringBuilder("timed out; showing:");
				for (Window w : Window.getWindows()) {
					JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class, p -> true) : null;
					shown.append(w.isShowing() ? " [" + (pane != null ? text(pane.getMessage()) : w instanceof JFrame ? ((JFrame) w).getTitle() : w.getName()) + "]" : "");
				}
				fail(shown.toString());
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && p.test((T) c)) {
				return (T) c;
			}
			if (c instanceof Container) {
				T t = find((Container) c, type, p);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText().trim()));
	}

	/** The showing frame with this title. */
	static JFrame frame(String title) {
		JFrame[] found = new JFrame[1];
		waitFor(() -> (found[0] = showing(title)) != null);
		return found[0];
	}

	static JFrame showing(String title) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JFrame && w.isShowing() && title.equals(((JFrame) w).getTitle())) {
				return (JFrame) w;
			}
		}
		return null;
	}

	/** The option pane of a showing dialog whose title or message holds text, or null. */
	static JOptionPane message(String text) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				JOptionPane pane = find((JDialog) w, JOptionPane.class, p -> true);
				if (pane != null && (((JDialog) w).getTitle() + text(pane.getMessage())).contains(text)) {
					return pane;
				}
			}
		}
		return null;
	}

	static String text(Object message) {
		if (message instanceof JLabel) {
			return ((JLabel) message).getText();
		}
		if (message instanceof Object[]) {
			return String.join("", java.util.Arrays.stream((Object[]) message).map(ui::text).toArray(String[]::new));
		}
		return String.valueOf(message);
	}

	/** Waits for the dialog that shows text and answers it with value: a button's option, or YES_OPTION. */
	static void answer(String text, Object value) {
		JOptionPane[] pane = new JOptionPane[1];
		waitFor(() -> (pane[0] = message(text)) != null, !text.equals("エラー報告"));
		SwingUtilities.invokeLater(() -> pane[0].setValue(value));
		waitFor(() -> message(text) == null);
	}
}
