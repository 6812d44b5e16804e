/*
 * Downloads every message from a POP3 inbox and saves image and attachment parts as files in the
 * getmail folder under the working directory. It stores each message's sender, subject, date, body
 * and attachment name through setDba, then deletes stored messages from the server. getconnect
 * reads the account from getDba, opens the inbox and, for each message, resets body and attach,
 * calls dumpPart, then flags the message deleted. dumpPart fills body and attach according to MIME
 * type and ends by calling storeMessage. Connection state sits in instance fields, while message
 * content passes between the static methods through static fields, one message at a time.
 */
package telririx;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeUtility;
import javax.swing.JOptionPane;

/**
 * body and attach are shared static state: dumpPart fills them for the current message and
 * storeMessage reads them when storing it, so they must be set before storeMessage runs.
 */
public class getmail {
	private static String body;// 本文
	private static String attach = ""; // 保存用ファイル名
	private static String open = "";
	private static String m_content;
	/**
	 * Counts across all messages of a run to name parts that have no file name; for example, the
	 * first unnamed image becomes 変換ファイル1 and a following unnamed attachment becomes 添付ファイル2.
	 */
	static int attachnum = 1;
	static int M_flag = 0;
	/**
	 * Set to 1 when receiving fails; nothing in this class resets it to 0.
	 */
	public static int g_err_Flag = 0;

	Folder inbox;
	Store store;

	String host;
	String name;
	String password;

	static String saveat = "";

	// ホストの設定
	public void sethost(String host) {
		this.host = host;
	}


	// アカウント設定
	public void setaccount(String name, String password) {
		this.name = name;
		this.password = password;
	}

	//メール受信処理
	public void getconnect() throws Exception {
		//アカウント情報取得

		//名前
		try {
			// Indices 1, 2 and 4 supply user, password and host. A failed read is only printed and
			// keeps the value left by setaccount or sethost.
			name = getDba.getdba(1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		//パスワード
		try {
			password = getDba.getdba(2);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		//server
		try {
			host = getDba.getdba(4);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			// セットアッププロパティ
			Properties prop = new Properties();
			// ホスト指定
			prop.put("mail.pop3.host", host);
			prop.put("mail.pop3.auth", "true");
			prop.setProperty("mail.pop3.socketFactory.fallback", "false");

			// セッションのデバッグ
			Session session = Session.getDefaultInstance(prop);
			session.setDebug(true);

			// セッションの取得
			store = session.getStore("pop3");
			// Port -1 tells JavaMail to use the default POP3 port.
			store.connect(host, -1, name, password);

			// フォルダオブジェクト取得
			inbox = store.getDefaultFolder().getFolder("INBOX");

			// フォルダオープン
			inbox.open(Folder.READ_WRITE);

			// メール件数を取得
			int totalMessages = inbox.getMessageCount();

			// With no mail, Gm_flag 0 tells pcmial nothing arrived, and the connection closes
			// without expunging.
			if (totalMessages == 0) {
				// メールなし
				System.out.println("メールは０件です");
				pcmial.Gm_flag=0;
				inbox.close(false);
				store.close();
				return;
			}
			pcmial.Gm_flag=1;
			// 件数があったら取得
			Message[] msg = inbox.getMessages();
			// A message is flagged deleted only after dumpPart returns. If storing throws, the
			// loop stops and the catch below closes the connection, so that message stays on the
			// server.
			for (int i = 0; i < msg.length; i++) {
				// Reset for each message so a message that sets neither field is not stored with
				// the previous message's text or file name.
				body = "";
				attach = "";
				// メール情報のダンプ処理
				dumpPart(msg[i]);
				//削除処理
				msg[i].setFlag(Flags.Flag.DELETED, true);


			}

			// フォルダをクローズしてメールボックス削除
			inbox.close(true);

			// メールストアをクローズ
			store.close();

		} catch (Exception e) {
			// 途中で失敗しても接続は閉じる。削除の印は保存済みのメールにだけ付いている
			try {
				if (inbox != null && inbox.isOpen()) {
					inbox.close(true);
				}
				if (store != null) {
					store.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			JOptionPane.showMessageDialog(pcmial.mainFrame, e , "受信エラー   設定を確認してください", JOptionPane.ERROR_MESSAGE);
			g_err_Flag = 1;
		}

	}

	// 保存場所取得
	public static String getat() {
		return saveat;
	}

	// 添付ファイルの保存先（getmail フォルダ直下のみ）
	private static File savefile(String fname) throws IOException {
		// Only a bare name is accepted: "photo.png" resolves to user.dir/getmail/photo.png, while
		// "a/b.png" or ".." raises IOException, which the callers print before moving on.
		if (fname.indexOf('/') >= 0 || fname.indexOf('\\') >= 0
				|| fname.equals(".") || fname.equals("..")) {
			throw new IOException("不正なファイル名です: " + fname);
		}
		return new File(System.getProperty("user.dir")+"/getmail/"+fname);
	}

	// メール情報のダンプ処理
	public static void dumpPart(Part part) throws Exception {
		String html = "";
		boolean attachment = false;

		String sto = getat();

		//テキストの場合
		if (part.isMimeType("text/plain")) {

			// テキストなのでテキスト表示。
			body=(String) part.getContent();
			attach = "";

			//画像ファイルの場合
		} else if (part.isMimeType("image/*")) {

			//ファイル名取得
			body = part.getFileName();
			if (body != null) {
				body = MimeUtility.decodeText(body);
			}

			if (body == null) {
				//画像のファイル名保存用
				body = "変換ファイル" + attachnum++ + html;
			}

			try {
				// ファイル保存場所
				File f = savefile(body);
				// Here an existing file is only reported and is then overwritten by the stream
				// below.
				if (f.exists()) {
					System.out.println("同名のファイルが存在します。\n添付ファイルの保存に失敗しました。");
				}

				// ファイルプロパティ
				OutputStream os = new BufferedOutputStream(new FileOutputStream(f));
				InputStream is = part.getInputStream();
				int c;

				//ファイル作成
				while ((c = is.read()) != -1) {
					os.write(c);
				}
				os.close();
				System.out.println(body + "を保存しました。");

			} catch (IOException e) {
				System.out.println("添付ファイルの保存に失敗しました。" + e);
			}

			// メールがマルチパートの場合（テキスト以外が添付ファイルへ）
		} else if (part.isMimeType("multipart/*")) {
			Multipart mp = (Multipart)part.getContent();
			int count = mp.getCount();

			for (int i = 0; i < count; i++) {
				BodyPart bp = mp.getBodyPart(i);

				// Only part 0 can become the body: text/plain, or the text/plain of an alternative
				// part. Later parts are saved when their disposition is null or attachment, and
				// attach keeps just the last name.
				if (i == 0) {
					// 最初はそのまま
					if (bp.isMimeType("text/plain")) {
						//テキストの場合
						body=(String) bp.getContent();
					} else if (bp.isMimeType("multipart/alternative")) {
						// If several alternatives are text/plain, the last one becomes the body.
						Multipart alt = (Multipart) bp.getContent();
						for (int k = 0; k < alt.getCount(); k++) {
							if (alt.getBodyPart(k).isMimeType("text/plain")) {
								body = (String) alt.getBodyPart(k).getContent();
							}
						}
					}
				} else {
					String disp = bp.getDisposition();

					// 添付ファイルっぽい
					if (disp == null || disp.equalsIgnoreCase( Part.ATTACHMENT)) {
						attach = bp.getFileName();
						if (attach != null) {
							attach = MimeUtility.decodeText(attach);

						}
						if (attach == null) {
							//添付のファイル名保存用
							attach = "添付ファイル" + attachnum++ + html;
						}

						try {
							File f = savefile(attach);
							if (f.exists()) {
								// The throw is caught below, so the existing file is left as it
								// was, yet attach still carries its name into the stored record.
								throw new IOException("同名のファイルが存在します");
							}

							OutputStream os = new BufferedOutputStream(new FileOutputStream(f));
							InputStream is = bp.getInputStream();
							int c;

							while ((c = is.read()) != -1) {
								os.write(c);
							}
							os.close();
							System.out.println(attach + "を保存しました。");
						} catch (IOException e) {
							System.out.println("添付ファイルの保存に失敗しました。" + e);
						}
					}
				}
			}

			//メッセージ以下の場合
		} else if (part.isMimeType("message/rfc822")) {
			// The inner message is stored by this recursive call, and the return skips storing the
			// outer one. This depends on the content being a Message, since storeMessage casts its
			// argument.
			dumpPart((Part) part.getContent() );
			// 中のメッセージを格納済み
			return;

			// テキストと添付ファイル以外　HTMLメールなどへの対応はここで行う
			//HTMLメールの場合
		} else if (part.isMimeType("text/html")) {
			// body keeps what getconnect reset it to, so a top-level HTML mail is stored with an
			// empty body.
			html = ".html";
			attachment = true;

			//拡張子の判断が付かない場合　バイトデータで
		} else if (part.isMimeType("application/octet-stream")) {

			//ファイル名取得
			body = part.getFileName();
			if (body != null) {
				body = MimeUtility.decodeText(body);
			}
			// png のみ保存する
			if (body != null && body.endsWith(".png")) {
				try {
					File f = savefile(body);
					if (f.exists()) {
						System.out.println("同名のファイルが存在します。\n添付ファイルの保存に失敗しました。");
					}

					// ファイルプロパティ
					OutputStream os = new BufferedOutputStream(new FileOutputStream(f));
					InputStream is = part.getInputStream();
					int c;

					//ファイル作成
					while ((c = is.read()) != -1) {
						os.write(c);
					}
					os.close();
					System.out.println(body + "を保存しました。");

				} catch (IOException e) {
					System.out.println("添付ファイルの保存に失敗しました。" + e);
				}
			} else {
				body = "メール形式または、添付ファイルが未対応のため受信できません\n送信元に確認してください";
			}
		} else {
			attachment = true;
			body = "メール形式または、添付ファイルが未対応のため受信できません\n送信元に確認してください";
		}

		if (sto != null && !sto.equals("")) {
			sto = "/file";
		}
		// メール内容を格納
		storeMessage((Message) part);
	}

	//メール内容を格納
	public static void storeMessage(Message message) throws Exception {
		Address[] addresses;

		// One record is stored per From address. A failure is printed and passed on, so the
		// message is not deleted on the server. A mail without a date is stored with an empty one.
		if ((addresses = message.getFrom()) != null) {
			for (int j = 0; j < addresses.length; j++) {
				try {
					// decodeText turns MIME encoded words in the sender's display name into plain
					// text before storing.
					setDba.setmail(MimeUtility.decodeText(addresses[j].toString())
							, message.getSubject()
							, message.getSentDate() == null ? "" : message.getSentDate().toString(), body
							, message.getDescription(), attach, open );
				} catch (Exception e) {
					System.out.println(e);
					throw e;
				}
			}
		}


	}

	public static boolean get_mode_check() {
		// 自動メール設定の取得
		try {

			// Index 7 holds the auto-mail setting. If the read or the number parse fails, the
			// error is ignored and Auto_mail keeps its previous value. For example, "3" gives true
			// and "0" gives false.
			pcmial.Auto_mail = Integer.valueOf(getDba.getdba(7));
		} catch (Exception ex){}

		if(pcmial.Auto_mail >0 ) {
			return true;

		} else {
			return false;
		}


	}

}
