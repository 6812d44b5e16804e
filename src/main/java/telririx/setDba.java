/*
 * Writes the mail program's data to ODBC data sources through the JDBC-ODBC bridge: settings,
 * received mail, sent mail, deleted mail and an address book. Each method loads the bridge driver,
 * opens its own connection, runs one SQL statement with bound values and closes everything through
 * getDba.disconnect in its finally block. Calls share no connection and no transaction, so each
 * method stands alone and can run in any order. SQL and driver-loading failures are printed and
 * passed to pcmial.errorReport rather than thrown, so a caller cannot tell whether a write took
 * effect. Only setmail tries a second write after a failure.
 */
package telririx;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 *mdbファイルにDBアクセスし、データをセットする
 */
public class setDba{

 	public static JLabel l1;
 	public static ImageIcon icon;

// 1設定情報
	//設定情報の項目1
	public static void setlogin(String value) {

		//アクセスするmdbファイル情報を記述する
		Connection con =null;
		// Never assigned in this class; it is passed as null to the disconnect helper along with
		// the connection and statement.
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:000"; 
      	// The bridge driver class must be loaded before getConnection can find a driver for the
      	// jdbc:odbc URL; if the class is absent, the ClassNotFoundException branch below handles
      	// it.
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "000", "DB_PASSWORD");
			// The update has no where clause, so it writes the value into every row of the
			// settings table; with the single settings row it changes just that row.
			stt = con.prepareStatement("update 000 set login=?");
			stt.setString(1, value);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			// The error is reported but not rethrown, so the caller carries on as if the setting
			// had been saved.
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

	//設定情報の項目2
	public static void setpassword(String value) {

		//アクセスするmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:000";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "000", "DB_PASSWORD");
			// Same pattern as setlogin, changing only the password column of every settings row.
			stt = con.prepareStatement("update 000 set password=?");
			stt.setString(1, value);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

	//設定情報の項目3
	public static void setsmtphost(String value) {

		//アクセスするmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		
		try {
			String url ="jdbc:odbc:000";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "000", "DB_PASSWORD");
			// Writes the SMTP host column of every settings row.
			stt = con.prepareStatement("update 000 set smtphost=?");
			stt.setString(1, value);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

	//設定情報の項目4
	public static void setpop3host(String value) {

		//アクセスするmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:000";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "000", "DB_PASSWORD");
			// Writes the POP3 host column of every settings row.
			stt = con.prepareStatement("update 000 set pop3host=?");
			stt.setString(1, value);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

	//設定情報の項目5
	public static void setport(String value) {

		//アクセスするmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:000";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "000", "DB_PASSWORD");
			// The port is stored as text exactly as given; nothing here checks that it is numeric
			// or in range.
			stt = con.prepareStatement("update 000 set port=?");
			stt.setString(1, value);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

	//設定情報の項目6
	public static void setuserpassword(String value) {

		//アクセスするmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:000";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "000", "DB_PASSWORD");
			// Writes the userpassword column of every settings row.
			stt = con.prepareStatement("update 000 set userpassword=?");
			stt.setString(1, value);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

	//設定情報の項目7
	public static void setauto(Object value) {

		//アクセスするmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:000";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "000", "DB_PASSWORD");
			stt = con.prepareStatement("update 000 set auto=?");
			// String.valueOf turns the object into its toString text, so Boolean.TRUE is stored as
			// "true", and a null argument is stored as the four-letter text "null" instead of SQL
			// NULL.
			stt.setString(1, String.valueOf(value));
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

	//設定情報の項目8
	public static void setlast(Object value) {

		//アクセスするmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:000";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "000", "DB_PASSWORD");
			stt = con.prepareStatement("update 000 set last=?");
			// Same conversion as setauto: any object is stored as its text form, and null becomes
			// the text "null".
			stt.setString(1, String.valueOf(value));
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

//2受信Mail情報

	//受信Mail情報の項目
	public static void setmail(String from,String subject,String date,
															String content,String x,String attach,String open) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			// Received mail is kept in a different data source from the settings, with its own
			// connection details.
			String url ="jdbc:odbc:111";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "111", "111");
			stt = con.prepareStatement("insert into 111"+
				"(mailfrom,mailsubject,maildate,mailcontent,mailx,attach,open) "+
				" values (?,?,?,?,?,?,?)");
			stt.setString(1, from);
			stt.setString(2, subject);
			stt.setString(3, date);
			stt.setString(4, content);
			// String.valueOf on a String changes nothing except null, which becomes the text
			// "null", while the other values are bound as given.
			stt.setString(5, String.valueOf(x));
			stt.setString(6, attach);
			stt.setString(7, open);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			// On an SQL failure the row is written again with a fixed subject and body telling the
			// user that mail from MAILER-DAEMON is a returned message, plus an empty attachment;
			// from, date, x and open keep the values already bound. Only these local copies
			// change, never the caller's strings.
			subject="メール送受信エラー";
			content="発信元が [MAILER-DAEMON@・・・・]の場合、メールサーバからのリターンメールとなります\n送信メールの宛先を確認してください";
			attach="";
			try {
				// 件名・本文・添付を差し替えて再登録する（接続できなかった場合は stt が null）
				if (stt == null) {
					// Without a prepared statement there is nothing to retry, so rethrowing e
					// sends it to the inner catch, where it is printed and reported once.
					throw e;
				}
				stt.setString(2, subject);
				stt.setString(4, content);
				stt.setString(6, attach);
				// If this second insert also fails, the inner catch reports it; no further attempt
				// is made.
				stt.executeUpdate();
			}catch( SQLException e1 ){
				e1.printStackTrace();
				pcmial.errorReport();
			}
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

   //送信Mail情報の項目
	public static void savemail(String to,String subject,String date,String content,String x) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:222";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "222", "222");
			// Sent mail goes to its own data source; x is passed through String.valueOf, so a null
			// becomes the text "null".
			stt = con.prepareStatement("insert into 222"+
				"(mailto,mailsubject,maildate,mailcontent,mailx) "+
				" values (?,?,?,?,?)");
			stt.setString(1, to);
			stt.setString(2, subject);
			stt.setString(3, date);
			stt.setString(4, content);
			stt.setString(5, String.valueOf(x));
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}
  
    //送信Mail情報の項目（添付ファイルあり）
	public static void savemail2(String to,String subject,String date,File file,String x) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:222";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "222", "222");
			stt = con.prepareStatement("insert into 222"+
				"(mailto,mailsubject,maildate,mailcontent,mailx) "+
				" values (?,?,?,?,?)");
			stt.setString(1, to);
			stt.setString(2, subject);
			stt.setString(3, date);
			// File.toString gives the path, so the mailcontent column receives the path text (or
			// "null" when file is null), not the file's contents.
			stt.setString(4, String.valueOf(file));
			// Unlike savemail, x is bound as given here, so a null x is bound as null.
			stt.setString(5, x);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}  
    
//4delete mail情報
			//delete mail情報の項目
		public static void setdelmail(String from,String subject,String date,
															String content,String x,String at,String open, String type) {
			//保存するmdbファイル情報を記述する
			Connection con =null;
			ResultSet rs = null;
			PreparedStatement stt = null;
			try {
				String url ="jdbc:odbc:333";
	      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
	      	con = DriverManager.getConnection(url, "333", "333");
				// Deleted mail keeps the received-mail columns plus a type column filled from the
				// last parameter.
				stt = con.prepareStatement("insert into 333"+
					"(mailfrom,mailsubject,maildate,mailcontent,mailx,attach,open,type) "+
					" values (?,?,?,?,?,?,?,?)");
				stt.setString(1, from);
				stt.setString(2, subject);
				stt.setString(3, date);
				stt.setString(4, content);
				stt.setString(5, x);
				stt.setString(6, at);
				stt.setString(7, open);
				stt.setString(8, type);
				stt.executeUpdate();
			}catch( SQLException e ){
				// SQL文エラー
				e.printStackTrace();
				pcmial.errorReport();
			}catch( ClassNotFoundException e ){
				// クラスが読み込めなかった
				e.printStackTrace();
				pcmial.errorReport();
			} finally {
				//リソース解放
				getDba.disconnect(con,rs,stt);
			}
		}
		
    //送信delete mail情報の項目
		public static void setdelmail2(String from,String subject,String date,String content,String x, String type) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:333";
      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      con = DriverManager.getConnection(url, "333", "333");
			// Attach and open are left out of the column list, so this insert does not set them.
			stt = con.prepareStatement("insert into 333"+
				"(mailfrom,mailsubject,maildate,mailcontent,mailx,type) "+
				" values (?,?,?,?,?,?)");
			stt.setString(1, from);
			stt.setString(2, subject);
			stt.setString(3, date);
			stt.setString(4, content);
			stt.setString(5, x);
			stt.setString(6, type);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

//5アドレス帳
	
	//アドレス帳情報の項目
	public static void setaddress(String name,String kananame,String calledname,
														String a1,String a2,String a3) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:444";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "444", "444");
			stt = con.prepareStatement("insert into 444"+
				"(name,kananame,calledname,address1,address2,address3) "+
				" values (?,?,?,?,?,?)");
			stt.setString(1, name);
			stt.setString(2, kananame);
			stt.setString(3, calledname);
			stt.setString(4, a1);
			stt.setString(5, a2);
			stt.setString(6, a3);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

//*******************************************************************

//3受信Mail情報削除
  static void delgetmail(String id) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:111";
      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      con = DriverManager.getConnection(url, "111", "111");
			// Removes the received-mail rows whose id matches; an id that matches nothing deletes
			// no rows and raises no error.
			String q ="delete from 111 where id= ?";
			stt = con.prepareStatement(q);
			stt.setString(1, id);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}
   
//4削除Mail情報削除
  static void deldeletemail(String from,String subject,String date,String content,String x) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:333";
    	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      con = DriverManager.getConnection(url, "333", "333");
			// Rows are matched on sender, subject and date only, so two deleted-mail rows that
			// share all three are removed together.
			String q ="delete from 333 where mailfrom= ? and "+
			"mailsubject= ? and "+
			"maildate= ?";
			stt = con.prepareStatement(q);
			stt.setString(1, from);
			stt.setString(2, subject);
			stt.setString(3, date);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

//4削除Mail情報削除All
  static void deldeletemailAll() {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		Statement stt = null;
		try {
			String url ="jdbc:odbc:333";
    	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      con = DriverManager.getConnection(url, "333", "333");
			stt = con.createStatement();
			// No where clause, so every row in the deleted-mail table is removed; a plain
			// Statement is enough because no value is bound.
			String q ="delete * from 333 ";
			stt.executeUpdate(q);
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

//5アドレス帳削除
  static void deladdress(String id) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:444";
      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      con = DriverManager.getConnection(url, "444", "444");
			// Deletes the address-book row with the given id; an unknown id changes nothing.
			String q ="delete from 444 where id= ?";
			stt = con.prepareStatement(q);
			stt.setString(1, id);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}	
	}	
	
//2送信Mail情報削除
  static void delsetmail(String id) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:222";
      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      con = DriverManager.getConnection(url, "222", "222");
			// Deletes the sent-mail row with the given id.
			String q ="delete from 222 where id= ?";
			stt = con.prepareStatement(q);
			stt.setString(1, id);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}
   //********************************************************

   static void changeadd(String name,String kananame,String calledname,
   												String a1,String a2,String a3,String id) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:444";
      Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      con = DriverManager.getConnection(url, "444", "444");
			// An address entry is edited by deleting the old row and inserting a new one with the
			// same id; the column order here differs from setaddress, so calledname is bound third
			// and kananame fourth.
			stt = con.prepareStatement("insert into 444"+
			"(id,name,calledname,kananame,address1,address2,address3) "+
			" values (?,?,?,?,?,?,?)");
			// deladdress opens its own connection and commits the deletion before this insert
			// runs; the two steps are not one transaction, so if the insert below fails, the old
			// row stays deleted.
			deladdress(id);
			stt.setString(1, id);
			stt.setString(2, name);
			stt.setString(3, calledname);
			stt.setString(4, kananame);
			stt.setString(5, a1);
			stt.setString(6, a2);
			stt.setString(7, a3);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}

  //受信Mailのopen変更
	public static void setopenmail(String id,String from,String subject,String date,
															String content,String x,String attach,String open) {
		//保存するmdbファイル情報を記述する
		Connection con =null;
		ResultSet rs = null;
		PreparedStatement stt = null;
		try {
			String url ="jdbc:odbc:111";
      	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
      	con = DriverManager.getConnection(url, "111", "111");
			// Only the open column of the row with this id changes; the row's other columns keep
			// their stored values.
			String q ="update 111 set open=? where id= ?";
			stt = con.prepareStatement(q);
			stt.setString(1, open);
			stt.setString(2, id);
			stt.executeUpdate();
		}catch( SQLException e ){
			// SQL文エラー
			e.printStackTrace();
			pcmial.errorReport();
		}catch( ClassNotFoundException e ){
			// クラスが読み込めなかった
			e.printStackTrace();
			pcmial.errorReport();
		} finally {
			//リソース解放
			getDba.disconnect(con,rs,stt);
		}
	}
}
