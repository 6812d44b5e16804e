/*
 * Sends one SMTP mail per call, either a UTF-8 text body or a single file as the whole content,
 * using the host, account and port stored by the setters. Both send methods build the message the
 * same way and then transport it. No exception leaves send or send2: every failure is caught,
 * printed and shown in a dialog.
 */
package telririx;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JOptionPane;

/**
 * SMTPでメールを送信する。x（変換前の文字）は Content-Description に入れる。
 * 成否は sentmail.s_err_Flag に残す（0 送信済み、1 エラー）。
 */
public class stmail {
	String host;
	String name;
	String password;
	String port;

	// ホストの設定
	public void setHost(String host) {
		this.host = host;
	}

	// アカウント設定
	public void setAccount(String name, String password) {
		this.name = name;
		this.password = password;
	}

	// ポートの設定
	public void setPort(String port) {
		this.port = port;
	}

	// テキストメール送信
	public void send(String from, String to, String subject, String text, String x) {
		try {
			MimeMessage msg = message(from, to, subject, x);
			msg.setText(text, "UTF-8");
			transport(msg);
		} catch (Exception e) {
			error(e);
		}
	}

	// 画像メール送信（ファイルそのものをメールにする）
	public void send2(String from, String to, String subject, File file, String x) {
		try {
			MimeMessage msg = message(from, to, subject, x);
			// The file becomes the message body itself, not an attachment part, and FileDataSource
			// supplies its content type.
			msg.setDataHandler(new DataHandler(new FileDataSource(file)));
			msg.setFileName(file.getName());
			transport(msg);
		} catch (Exception e) {
			error(e);
		}
	}

	private MimeMessage message(String from, String to, String subject, String x) throws MessagingException {
		// A new Session is built for each message from the current fields. Properties rejects null
		// values, so an unset host or port throws here, and the exception lands in error.
		Properties prop = new Properties();
		prop.put("mail.smtp.host", host);
		prop.put("mail.smtp.port", port);
		prop.put("mail.smtp.auth", "true");
		Session session = Session.getInstance(prop, new MyAuthenticator(name, password));
		MimeMessage msg = new MimeMessage(session);
		msg.setFrom(new InternetAddress(from));
		// parse accepts a comma-separated list, so several recipients can be given.
		msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		msg.setSubject(subject, "UTF-8");
		msg.setSentDate(new Date());
		// When x is null, JavaMail removes Content-Description, so a plain mail carries none.
		msg.setDescription(x, "UTF-8");
		return msg;
	}

	private void transport(MimeMessage msg) throws MessagingException {
		msg.saveChanges();
		Transport.send(msg);
		// Reached only when Transport.send returned without throwing.
		sentmail.s_err_Flag = 0;
	}

	private void error(Exception e) {
		e.printStackTrace();
		JOptionPane.showMessageDialog(pcmial.mainFrame, e, "送信エラー   設定を確認してください", JOptionPane.ERROR_MESSAGE);
		// Set only after the user closes the modal dialog.
		sentmail.s_err_Flag = 1;
	}
}
