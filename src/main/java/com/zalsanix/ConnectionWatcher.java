package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Reads connection details with a query and shows them.
 */
public class ConnectionWatcher 
{
 String                               placeholder;
 String                               secondaryName;
 String                               lookedUpName;
 // obfuscated string table, decoded on class load
 private static final String[]        STRINGS = { decode("$C/Juff=[.$"), decode("") };

 /**
  * Constructor of the class
  * 
  * @param statusConsole      status console JLabel
  * @param objectConn         object connection
  * @param statusBar          status bar JButton
  * @param typeHashTable      type Hash table
  * @param accessHashtable    access Hash table
  */
 public ConnectionWatcher(JLabel statusConsole, Connection objectConn, JButton statusBar, Hashtable typeHashTable, Hashtable accessHashtable)
 {
  placeholder = " ";
  secondaryName = " ";
  lookedUpName = " ";
  try 
  {
   PreparedStatement     preparedWatchStatement = objectConn.prepareStatement(MainWindow.userQuery);
   ResultSet             watchResultSet = preparedWatchStatement.executeQuery();
   new QueryRunner(preparedWatchStatement,watchResultSet,typeHashTable,accessHashtable);
   while (watchResultSet.next())
   {
    placeholder = watchResultSet.getString(1);
   }
  }
  catch(Exception err)
  {
   System.out.println(err);
  }
  if(statusConsole.getText().trim().length()>0) 
  {
   statusBar.setText(STRINGS[0]+statusConsole.getText().split("@")[1]+STRINGS[1]+placeholder);
  } 
  else 
  {
   statusBar.setText(placeholder);
  }
 }

 /**
  * Constructor of the class
  * 
  * @param objectConn        object connection
  * @param typeHashTable     type Hash table
  * @param accessHashtable   access Hash table
  * @param hole              not used
  */
 public ConnectionWatcher(Connection objectConn, Hashtable typeHashTable, Hashtable accessHashtable, String hole)
 {
  placeholder = " ";
  secondaryName = " ";
  lookedUpName = " ";
  try 
  {
   PreparedStatement     preparedWatchStatement = objectConn.prepareStatement(MainWindow.roleQuery);
   ResultSet             watchResultSet = preparedWatchStatement.executeQuery();
   new QueryRunner(preparedWatchStatement,watchResultSet,typeHashTable,accessHashtable);
   while (watchResultSet.next())
   {
    lookedUpName = watchResultSet.getString(1);
   }
  }
  catch(Exception err)
  {
   System.out.println(err);
  }
 }

 // decodes an entry of the string table
 private static String decode(String encoded)
 {
  char[] chars = encoded.toCharArray();
  for (int i = 0; i < chars.length; i++)
  {
   int key;
   switch (i % 5)
   {
    case 0:
     key = 4;
     break;
    case 1:
     key = 7;
     break;
    case 2:
     key = 78;
     break;
    case 3:
     key = 62;
     break;
    default:
     key = 20;
     break;
   }
   chars[i] = (char) (chars[i] ^ key);
  }
  return new String(chars).intern();
 }
}
