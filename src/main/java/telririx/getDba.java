/*
 * Wraps JDBC access to several ODBC data sources for a mail program: one table of received mail,
 * one of sent mail, one of deleted mail, one address book, and one table read by column index.
 * Each method opens its own connection, runs one query or delete, and either returns a single
 * value or pushes a list of display strings into Swing lists held by pcmial and Myaddress. The
 * static field keyword links the address-list methods: getaddress clears it, search_address sets
 * it, and getad reads it to rebuild the same row set the list shows. Every method ends by passing
 * whatever it opened to disconnect.
 */
package telririx;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;



/**
 * No method keeps a connection between calls; each failure is printed and reported through
 * pcmial.errorReport instead of being thrown, so callers see only a null, zero, true or unchanged
 * list.
 */
public class getDba {
    /**
     * Replaced with a new empty label each time getmail runs.
     */
    public static JLabel l1;
    public static ImageIcon icon;
    /** The keyword of the search that Myaddress.a_list1 shows, or null while it shows the whole table. */
    static String keyword;
    
    /**
     * Returns column i, counted from 1, of the first row of table 000 as a string.
     */
    public static String getdba(int i){
        Connection con = null;
        ResultSet rs = null;
        Statement stt = null;
        String url = "jdbc:odbc:000";
        try
        {
            // Loads the JDBC-ODBC bridge driver by name so DriverManager can resolve the jdbc:odbc
            // URL; a missing driver class lands in the catch below.
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            con = DriverManager.getConnection(url,"000","PASSWORD_PLACEHOLDER");
            stt = con.createStatement();
            rs = stt.executeQuery("select * from 000");
            // Only the first row is read; any further rows are ignored.
            if(rs.next()){
               // Returning here still runs the finally block, so the connection is closed through
               // disconnect even on this path.
               return rs.getString(i);
            }
            stt.close();
            con.close();
        }catch(Exception ex){
            System.out.print(ex.toString());
            // For database errors the vendor error code is printed after the message; other
            // exceptions, such as a missing driver class, print only the message.
            if(ex instanceof SQLException)
                System.out.println("エラー・コード: "+((SQLException)ex).getErrorCode());
            pcmial.errorReport();
            // Null comes back both on failure and, at the end of the method, when the table has no
            // rows, so a caller cannot tell the two apart.
            return null;
        }
        finally{
            disconnect(con,rs,stt);
        }
        return null;
    }
    
    /**
     * Integer counterpart of getdba: column i of the first row of table 000.
     */
    public static int getdba2(int i){
        Connection con = null;
        ResultSet rs = null;
        Statement stt = null;
        String url = "jdbc:odbc:000";
        try {
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            con=DriverManager.getConnection(url,"000","000");
            stt = con.createStatement();
            rs = stt.executeQuery("select * from 000");
            if(rs.next()){
                // getInt yields 0 for an SQL NULL, so 0 is returned for a NULL cell, an empty
                // table and any failure alike.
                return rs.getInt(i);
             }
        } catch (SQLException e) {
            e.printStackTrace();
            pcmial.errorReport();
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
            pcmial.errorReport();
        }
        finally{
            disconnect(con,rs,stt);
        }
        return 0;
    }
    
    /**
     * Deletes every row of table 111, since the statement has no WHERE clause; rs stays null and
     * disconnect skips it.
     */
    public static void deletdata(){
       Connection con = null;
       ResultSet rs = null;
       Statement stt = null;
       String url = "jdbc:odbc:111";
       try {
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            con=DriverManager.getConnection(url,"111","111");
            stt = con.createStatement();
            stt.executeUpdate("delete from 111 ");
        } catch (SQLException e) {
            e.printStackTrace();
            pcmial.errorReport();
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
            pcmial.errorReport();
        }
        finally{
            disconnect(con,rs,stt);
        }
    }
    
    /**
     * Deletes every row of table 222 in the same way as deletdata.
     */
    public static void deletdata2(){
       Connection con = null;
       ResultSet rs = null;
       Statement stt = null;
       String url = "jdbc:odbc:222";
       try {
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            con=DriverManager.getConnection(url,"222","222");
            stt = con.createStatement();
            stt.executeUpdate("delete from 222 ");
        } catch (SQLException e) {
            e.printStackTrace();
            pcmial.errorReport();
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
            pcmial.errorReport();
        }
        finally{
            disconnect(con,rs,stt);
        }
    }
    
     /**
      * Deletes every row of table 333 in the same way as deletdata.
      */
     public static void deletdata3(){
         Connection con = null;
         ResultSet rs = null;
         Statement stt = null;
         String url = "jdbc:odbc:333";
         try {
              Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
              con=DriverManager.getConnection(url,"333","333");
              stt = con.createStatement();
              stt.executeUpdate("delete from 333 ");
          } catch (SQLException e) {
              e.printStackTrace();
              pcmial.errorReport();
          }catch (ClassNotFoundException e) {
              e.printStackTrace();
              pcmial.errorReport();
          }
          finally{
              disconnect(con,rs,stt);
          }
     }
    
      /**
       * Connects with the URL and credentials used for table 333 but runs the delete against table
       * 111, so it succeeds only where that data source also exposes table 111.
       */
      public static void deletdd(){
           Connection con = null;
           ResultSet rs = null;
           Statement stt = null;
           String url = "jdbc:odbc:333";
           try {
                Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
                con=DriverManager.getConnection(url,"333","333");
                stt = con.createStatement();
                stt.executeUpdate("delete from 111 ");
            } catch (SQLException e) {
                e.printStackTrace();
                pcmial.errorReport();
            }catch (ClassNotFoundException e) {
                e.printStackTrace();
                pcmial.errorReport();
            }
            finally{
                disconnect(con,rs,stt);
            }
      }
    
    /**
     * Fills pcmial.list2 with the subject of every row in table 111, in the order the driver
     * returns them.
     */
    public static void getmail(){
        Connection con = null;
        ResultSet rs = null;
        Statement stt = null;
        l1 = new JLabel();
        String url = "jdbc:odbc:111";
        try {
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            con=DriverManager.getConnection(url,"111","111");
            stt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = stt.executeQuery("select * from 111");
            // The list is local to this call; each entry is built in a single pass and handed to
            // the Swing list as an array.
            List<String> listData = Collections.synchronizedList(new LinkedList<String>());
            while(rs.next()){
                String subject=rs.getString("mailsubject");
                // Each subject gets a leading space, and a NULL subject shows as " null".
                listData.add(" "+subject+"");
            }
            // The list is replaced only after every row is read, so on any failure it keeps its
            // previous contents.
            pcmial.list2.setListData(listData.toArray());
         } catch (SQLException e) {
             e.printStackTrace();
             pcmial.errorReport();
         } catch (ClassNotFoundException e) {
             e.printStackTrace();
             pcmial.errorReport();
         }
         finally{
             disconnect(con,rs,stt);
         }
    }
    
    /**
     * Shows the whole address book in Myaddress.a_list1, one entry per row with its name and first
     * address.
     */
    public static void getaddress(){
        Connection con = null;
        ResultSet rs = null;
        Statement stt = null;
        String url = "jdbc:odbc:444";
        // Cleared before connecting, so keyword is null after this call even when the query below
        // fails.
        keyword = null;
        try {
             Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
             con=DriverManager.getConnection(url,"444","444");
             stt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
             rs = stt.executeQuery("select * from 444");
             List<String> listData = Collections.synchronizedList(new LinkedList<String>());
             while(rs.next()){
                 String name=rs.getString("name");
                 String ad1=rs.getString("address1");
                 // A row is skipped only when both fields are NULL; for example a name "A" with a
                 // NULL address1 still appears, with the text null in the address position.
                 if(name!=null||ad1!=null){
                     listData.add("<名前>  "+name+"    <E-mail>    "+ad1);
                 }
             }
             Myaddress.a_list1.setListData(listData.toArray());
          } catch (SQLException e) {
              e.printStackTrace();
              pcmial.errorReport();
          } catch (ClassNotFoundException e) {
              e.printStackTrace();
              pcmial.errorReport();
        }
        finally{
            disconnect(con,rs,stt);
        }
    }
    
     /**
      * Returns column s of row i of table 111, where i counts from 1 and a negative i counts back
      * from the last row, so -1 is the last row.
      */
     public static String getab(int i,String s){
         Connection con = null;
         ResultSet rs = null;
         Statement stt = null;
         String url = "jdbc:odbc:111";
         try {
             Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
             con=DriverManager.getConnection(url,"111","111");
             stt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
             rs = stt.executeQuery("select * from 111");
             // absolute returns false for 0 or any position past either end, which gives null
             // without an exception.
             if(rs.absolute(i)){
                 return rs.getString(s);
             }
             return null;
         } catch (SQLException e) {
             e.printStackTrace();
             pcmial.errorReport();
         } catch (ClassNotFoundException e) {
             e.printStackTrace();
             pcmial.errorReport();
        }
        finally{
            disconnect(con,rs,stt);
        }
        return null;
     }
     /**
      * Same row and column rules as getab, over table 222.
      */
     public static String getaba(int i,String s){
          Connection con = null;
          ResultSet rs = null;
          Statement stt = null;
          String url = "jdbc:odbc:222";
          try {
              Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
              con=DriverManager.getConnection(url,"222","222");
              stt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
              rs = stt.executeQuery("select * from 222");
              if(rs.absolute(i)){
                  return rs.getString(s);
              }
              return null;
          } catch (SQLException e) {
              e.printStackTrace();
              pcmial.errorReport();
          } catch (ClassNotFoundException e) {
              e.printStackTrace();
              pcmial.errorReport();
         }
         finally{
             disconnect(con,rs,stt);
         }
         return null;
      }
     /**
      * Same row and column rules as getab, over table 333.
      */
     public static String getdd(int i,String s){
           Connection con = null;
           ResultSet rs = null;
           Statement stt = null;
           String url = "jdbc:odbc:333";
           try {
               Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
               con=DriverManager.getConnection(url,"333","333");
               stt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
               rs = stt.executeQuery("select * from 333");
               if(rs.absolute(i)){
                   return rs.getString(s);
               }
               return null;
           } catch (SQLException e) {
               e.printStackTrace();
               pcmial.errorReport();
           } catch (ClassNotFoundException e) {
               e.printStackTrace();
               pcmial.errorReport();
          }
          finally{
              disconnect(con,rs,stt);
          }
         return null;
       }
     
     /**
      * Same row and column rules as getab, over the rows that Myaddress.a_list1 shows: those of the
      * last search, or the whole table.
      */
     public static String getad(int i,String s){
          // The row numbering must match Myaddress.a_list1, so the query chosen below depends on
          // keyword.
          Connection con = null;
          ResultSet rs = null;
          Statement stt = null;
          String url = "jdbc:odbc:444";
          try {
              Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
              con=DriverManager.getConnection(url,"444","444");
              // With no search in force the whole table is read, as getaddress does.
              if(keyword==null){
                  stt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
                  rs = stt.executeQuery("select * from 444");
              }else{
                  PreparedStatement ps = con.prepareStatement("Select * from 444 Where name LIKE ?",ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
                  stt = ps;
                  // Same prefix match as search_address; keyword "Ta" is bound as "Ta%", matching
                  // names that start with "Ta".
                  ps.setString(1, keyword+'%');
                  rs = ps.executeQuery();
              }
              // i counts from 1 over the result of the same query that filled a_list1, so a list
              // position p corresponds to i = p + 1.
              if(rs.absolute(i)){
                  return rs.getString(s);
              }
              return null;
          } catch (SQLException e) {
              e.printStackTrace();
              pcmial.errorReport();
          } catch (ClassNotFoundException e) {
              e.printStackTrace();
              pcmial.errorReport();
         }
         finally{
             disconnect(con,rs,stt);
         }
        return null;
     }
     
     /**
      * Fills pcmial.list1 with the subject of each row of table 222, formatted as getmail formats
      * them.
      */
     public static void getsentmail(){
       Connection con = null;
       ResultSet rs = null;
       Statement stt = null;
       String url = "jdbc:odbc:222";
       try {
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            con=DriverManager.getConnection(url,"222","222");
            stt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = stt.executeQuery("select * from 222");
            // Cleared only after the query has succeeded, so a failed connection leaves mode1 as
            // it was.
            pcmial.mode1.clear();
            List<String> listData = Collections.synchronizedList(new LinkedList<String>());
            while(rs.next()){
                String subject=rs.getString("mailsubject");
                listData.add(" "+subject+"");
            }
            pcmial.list1.setListData(listData.toArray());
         } catch (SQLException e) {
             e.printStackTrace();
             pcmial.errorReport();
         } catch (ClassNotFoundException e) {
             e.printStackTrace();
             pcmial.errorReport();
         }
         finally{
             disconnect(con,rs,stt);
         }
      }
    
    /**
     * Fills pcmial.list3 with the subjects of the rows in table 333, formatted as getmail formats
     * them.
     */
    public static void getdelmail(){
        Connection con = null;
        ResultSet rs = null;
        Statement stt = null;
        String url = "jdbc:odbc:333";
        try {
             Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
             con=DriverManager.getConnection(url,"333","333");
             stt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
             rs = stt.executeQuery("select * from 333");
             // Cleared only after the query succeeds; same rule as in getsentmail.
             pcmial.mode3.clear();
             List<String> listData = Collections.synchronizedList(new LinkedList<String>());
             while(rs.next()){
                 String subject=rs.getString("mailsubject");
                 listData.add(" "+subject+"");
             }
             pcmial.list3.setListData(listData.toArray());
          } catch (SQLException e) {
              e.printStackTrace();
              pcmial.errorReport();
          } catch (ClassNotFoundException e) {
              e.printStackTrace();
              pcmial.errorReport();
         }
         finally{
             disconnect(con,rs,stt);
        }
    }

    /**
     * Looks up the address book row whose address1 equals s exactly and stores its name in
     * pcmial.name.
     */
    static void search_adname(String s){
         Connection con = null;
         ResultSet rs = null;
         Statement stt = null;
         String url = "jdbc:odbc:444";
         try {
              Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
              con=DriverManager.getConnection(url,"444","444");
              String q="Select * from 444 Where address1 = ?";
              PreparedStatement ps = con.prepareStatement(q);
              stt = ps;
              ps.setString(1, s);
              rs = ps.executeQuery();
              while(rs.next()){
                  // Each matching row overwrites the field, so the last row wins; with no match
                  // pcmial.name keeps whatever it held before.
                  pcmial.name=rs.getString("name");
              }
           } catch (SQLException e) {
               e.printStackTrace();
               pcmial.errorReport();
           } catch (ClassNotFoundException e) {
               e.printStackTrace();
               pcmial.errorReport();
          }
          finally{
              disconnect(con,rs,stt);
          }
     }
    
     /**
      * Shows in Myaddress.a_list1 only the rows whose name starts with s, and records s in keyword
      * so getad can rebuild the same rows.
      */
     static void search_address(String s){
          Connection con = null;
          ResultSet rs = null;
          Statement stt = null;
          String url = "jdbc:odbc:444";
          try {
               Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
               con=DriverManager.getConnection(url,"444","444");
               String q="Select * from 444 Where name LIKE ?";
               PreparedStatement ps = con.prepareStatement(q);
               stt = ps;
               // The bound value is s plus a wildcard, so s = "" matches every row with a non-NULL
               // name.
               ps.setString(1, s+'%');
               rs = ps.executeQuery();
               // The list and mode1 are cleared only after the query has run, so a failed
               // connection leaves them unchanged.
               Myaddress.a_list1.removeAll();
               Myaddress.mode1.clear();
               List<String> listData = Collections.synchronizedList(new LinkedList<String>());
               while(rs.next()){
                   // Each row overwrites the Myaddress fields, so after the loop they hold the
                   // last matching row; with no match they keep their earlier values.
                   Myaddress.id=rs.getString("id");
                   String name=rs.getString("name");
                   Myaddress.name=name;
                   String ad1=rs.getString("address1");
                   Myaddress.ad1=ad1;
                   String calledname=rs.getString("calledname");
                   Myaddress.calledname=calledname;
                   Myaddress.kana=rs.getString("kananame");
                   Myaddress.ad2=rs.getString("address2");
                   Myaddress.ad3=rs.getString("address3");
                   // An empty calledname is treated like NULL; both branches build the same entry
                   // text.
                   if("".equals(calledname))
                       calledname=null;
                   if(calledname==null){
                       listData.add("<名前>  "+name+"    <E-mail>    "+ad1);
                   }else{
                       listData.add("<名前>  "+name+"    <E-mail>    "+ad1);
                   }
               }
               Myaddress.a_list1.setListData(listData.toArray());
               // Set last, after the list is filled, so on failure keyword keeps its previous
               // value.
               keyword=s;
            } catch (SQLException e) {
                e.printStackTrace();
                pcmial.errorReport();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                pcmial.errorReport();
           }
           finally{
               disconnect(con,rs,stt);
           }
     }
     
     /**
      * Looks up the row whose id equals s and copies its address1 into Myaddress.ad1; with no
      * match the field is left unchanged.
      */
     static void search_address1(String s){
             Connection con = null;
             ResultSet rs = null;
             Statement stt = null;
             String url = "jdbc:odbc:444";
             try {
                  Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
                  con=DriverManager.getConnection(url,"444","444");
                  String q="Select * from 444 Where id = ?";
                  PreparedStatement ps = con.prepareStatement(q);
                  stt = ps;
                  ps.setString(1, s);
                  rs = ps.executeQuery();
                  while(rs.next()){
                      Myaddress.ad1=rs.getString("address1");
                  }
            } catch (SQLException e) {
                e.printStackTrace();
                pcmial.errorReport();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                pcmial.errorReport();
            }
            finally{
                disconnect(con,rs,stt);
          }
     }
     
      /**
       * Returns true when any address book row holds s in address1, address2 or address3.
       */
      static boolean search_addCheck1(String s){
           Connection con = null;
           ResultSet rs = null;
           Statement stt = null;
           String url = "jdbc:odbc:444";
           try {
               Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
               con=DriverManager.getConnection(url,"444","444");
               // The same value is bound to all three placeholders, so a match in any one column
               // is enough.
               String q="Select * from 444 Where address1 = ? or address2 = ? or address3 = ?";
               PreparedStatement ps = con.prepareStatement(q);
               stt = ps;
               ps.setString(1, s);
               ps.setString(2, s);
               ps.setString(3, s);
               rs = ps.executeQuery();
               String a1 = null;
               // a1 ends up holding the id of the last matching row; if every match has a NULL id
               // the result is false.
               while(rs.next()){  
                   a1=rs.getString("id");
               }
               if(a1!=null)
                   return true;
               else
                   return false;
            } catch (SQLException e) {
                e.printStackTrace();
                pcmial.errorReport();
                // On a database or driver failure the method reports the error and answers true,
                // the same answer a match gives.
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                pcmial.errorReport();
                return true;
            }
            finally{
                disconnect(con,rs,stt);
            }
       }
      
      /**
       * Same three-column check and failure result as search_addCheck1.
       */
      static boolean search_addCheck2(String s){
           Connection con = null;
           ResultSet rs = null;
           Statement stt = null;
           String url = "jdbc:odbc:444";
           try {
                Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
                con=DriverManager.getConnection(url,"444","444");
                String q="Select * from 444 Where address1 = ? or address2 = ? or address3 = ?";
                PreparedStatement ps = con.prepareStatement(q);
                stt = ps;
                ps.setString(1, s);
                ps.setString(2, s);
                ps.setString(3, s);
                rs = ps.executeQuery();
                String a1 = null;
                while(rs.next()){
                    a1=rs.getString("id");
                }
                if(a1!=null)
                    return true;
                else
                    return false;
            } catch (SQLException e) {
                e.printStackTrace();
                pcmial.errorReport();
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                pcmial.errorReport();
                return true;
            }
           finally{
               disconnect(con,rs,stt);
           }
       }
      
      /**
       * Same three-column check and failure result as search_addCheck1.
       */
      static boolean search_addCheck3(String s){
           Connection con = null;
           ResultSet rs = null;
           Statement stt = null;
           String url = "jdbc:odbc:444";
           try {
                Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
                con=DriverManager.getConnection(url,"444","444");
                String q="Select * from 444 Where address1 = ? or address2 = ? or address3 = ?";
                PreparedStatement ps = con.prepareStatement(q);
                stt = ps;
                ps.setString(1, s);
                ps.setString(2, s);
                ps.setString(3, s);
                rs = ps.executeQuery();
                String a1 = null;
                while(rs.next()){
                    a1=rs.getString("id");
                }
                if(a1!=null)
                    return true;
                else
                    return false;
            } catch (SQLException e) {
                e.printStackTrace();
                pcmial.errorReport();
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                pcmial.errorReport();
                return true;
          }
          finally{
              disconnect(con,rs,stt);
          }
       }
    
      /**
       * Closes the result set, then the statement, then the connection, the reverse of the order
       * they were opened. Any argument may be null when the caller failed before opening it.
       */
      public static void disconnect(Connection con,ResultSet rs,Statement stt){
          // Each close has its own try, so a failure closing one resource is reported and the rest
          // are still closed.
          if(rs != null){
              try {
                  rs.close();
              } catch (SQLException e) {
                  e.printStackTrace();
                  pcmial.errorReport();
              }
          }
          if(stt != null){
              try {
                  stt.close();
              } catch (SQLException e) {
                  e.printStackTrace();
                  pcmial.errorReport();
              }
          }
          if(con != null){
              try {
                  con.close();
              } catch (SQLException e) {
                  e.printStackTrace();
                  pcmial.errorReport();
             }
          }
      }
}
