/*
 * Gives JavaMail the user name and password passed to the constructor whenever a session asks for
 * authentication.
 */
package telririx;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class MyAuthenticator extends Authenticator{
	private String auser;
	private String apassword;

	public MyAuthenticator(String user, String password){
		auser = user;
		apassword = password;
	}

	protected PasswordAuthentication getPasswordAuthentication(){
		return new PasswordAuthentication(auser,apassword);
	}
}
