/*
 * Stand-in for the JDBC-ODBC bridge, which left the JDK in Java 8, and for the Access data sources
 * 000 to 444 behind it. Every jdbc:odbc:<dsn> opens one embedded H2 database, as data sources that
 * point at one .mdb file would. Its folder is the system property telririx.db (default: db under
 * the working directory); a new database gets the schema shipped with the program (schema.sql).
 * ODBC user names and passwords are not checked. The program's SQL is read as Access reads it: a
 * table name of bare digits is quoted and "delete * from" is read as "delete from".
 */
package sun.jdbc.odbc;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		File db = new File(System.getProperty("telririx.db", System.getProperty("user.dir") + "/db"), "telririx");
		boolean created = !new File(db.getPath() + ".mv.db").exists();
		Connection con = new org.h2.Driver().connect("jdbc:h2:" + db.getAbsolutePath(), new Properties());
		if (created) {
			try (Statement st = con.createStatement()) {
				st.execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
			}
		}
		return (Connection) wrap(con, Connection.class);
	}

	/** Access SQL as H2 reads it. */
	static String access(String sql) {
		return sql.replaceAll("(?i)^\\s*delete\\s+\\*\\s+from", "delete from")
				.replaceAll("(?i)\\b(from|into|update)\\s+(\\d+)\\b", "$1 \"$2\"");
	}

	/** Passes every call on, with the SQL of statements made, prepared or run read as Access SQL. */
	private static Object wrap(Object target, Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (args != null && args.length > 0 && args[0] instanceof String
					&& (method.getName().startsWith("execute") || method.getName().startsWith("prepare"))) {
				args[0] = access((String) args[0]);
			}
			try {
				Object result = method.invoke(target, args);
				return method.getName().equals("createStatement") ? wrap(result, Statement.class) : result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:odbc:");
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
