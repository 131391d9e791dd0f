/*
 * Background thread that prepares the SQL in sql on connection and loads the columns into one of
 * seven ResultTabUI tabs chosen by step. The constructor adds the tabs to the given tabbed pane:
 * six of them only when skipFlag is off and the role matches strings[9], and the export tab
 * always. run handles one step from 0 to 6, prints any failure to standard output, and then clears
 * running and turns off the dialogs' wait mode. sql must be set before the thread starts, because
 * its default is a single space.
 */
package com.zalsanix;

import java.sql.Connection;

import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

public class StatementRunner extends Thread {

 /**
  * Steps 0 to 6 map in order to select, insert, update, delete, count, report and export; the
  * first six stay null unless the constructor's role check passes.
  */
 ResultTabUI selectQuery, insertQuery, updateQuery, deleteQuery, countQuery,
 reportQuery, exportQuery;	

 JTabbedPane tabs;
 JSplitPane splitPane;
 public String sql = " ";
 public Connection connection;
 /**
  * Selects which tab run fills. Values outside 0 to 6 prepare nothing but still end wait mode.
  */
 int step;
 /**
  * run only ever sets this to false, at its end.
  */
 boolean running = false;
 String role;
 
 public StatementRunner(Connection connection, JSplitPane splitPn,
   JTabbedPane tabs, int step, String role) 
 {
 this.connection = connection;
 this.splitPane = splitPn;
 this.tabs = tabs;	 
 this.step = step;
 this.role = role;

 if (!EditorFrame.skipFlag) {
  // only this role gets the full set of result tabs
  if (!role.equals(strings[9]))
   return;
  selectQuery = new ResultTabUI(tabs, strings[0], strings[8]);
  insertQuery = new ResultTabUI(tabs, strings[4], strings[12]);
  updateQuery = new ResultTabUI(tabs, strings[2], strings[11]);
  deleteQuery = new ResultTabUI(tabs, strings[13], strings[5]);
  countQuery = new ResultTabUI(tabs, strings[3], strings[10]);
  reportQuery = new ResultTabUI(tabs, strings[14], strings[1]);
 }
 
 // Created for every role and flag state, so exportQuery is never null after construction.
 exportQuery = new ResultTabUI(tabs, strings[7], strings[6]);
 }
 public void run()
 { 
 if (!EditorFrame.skipFlag) 
 {
  // Each step test is separate, so at most one block does work per call. Each block repeats the
  // role check, so for other roles the null tabs are never touched.
  if (this.step == 0)
  try {	  
   if (this.role.equals(strings[9])) 
   {
	selectQuery.statement = connection.prepareStatement(sql);
	selectQuery.loadColumns();
   }
  } catch (Exception e) {
    // Errors from prepareStatement or loadColumns are only printed, so run still reaches the
    // cleanup that ends wait mode.
    System.out.println(e);
  }
  
   if (this.step == 1)
    try {

     if (this.role.equals(strings[9])) 
	 {
      insertQuery.statement = connection.prepareStatement(sql);
	  insertQuery.loadColumns();
     }
     
   } catch (Exception e1) {
       System.out.println(e1);
   }
   
   if (this.step == 2)
    try { 
        if (this.role.equals(strings[9])) 
	     {
          updateQuery.statement =
          connection.prepareStatement(sql);
          updateQuery.loadColumns();
         }
       } catch (Exception e2) {
         System.out.println(e2);
        }

   if (this.step == 3)
     try {  
       if (this.role.equals(strings[9])) 
	   {
          deleteQuery.statement = connection.prepareStatement(sql);
          deleteQuery.loadColumns();
        }
      } catch (Exception e3) {
          System.out.println(e3);
      }

    if (this.step == 4)
      try { 
        if (this.role.equals(strings[9])) 
		{
          countQuery.statement = connection.prepareStatement(sql);
          countQuery.loadColumns();
        }
      } catch (Exception e4) {
        System.out.println(e4);
       }

    if (this.step == 5)
     try {  
       if (this.role.equals(strings[9])) 
	    {
           reportQuery.statement = connection.prepareStatement(sql);
		   reportQuery.loadColumns();
		}
       } catch (Exception e5) {
           System.out.println(e5);
        }  

  try 
   {
    if (this.step == 6)
      if (this.role.equals(strings[9])) 	
      {
        exportQuery.statement = connection.prepareStatement(sql);
        exportQuery.loadColumns();
      }
   } 
   catch (Exception e6) {System.out.println(e6);}	 
 }
 else if (this.step == 1)
  try {
   exportQuery.loadColumns();
  } catch (Exception e7) {
   System.out.println(e7);
  }
   // Runs after every branch, including caught failures, so wait mode ends whenever the thread
   // finishes normally.
   this.running = false;
   Dialogs.setWaitMode(false);
 }
  
 /**
  * Fifteen masked entries, decoded once by the static initializer before any constructor reads
  * them.
  */
 private static final String[] strings={
   ""
  ,""
  ,""
  ,""
  ,""
  ,""
  ,""
  ,""
  ,""
  ,""
  ,""
  ,""
  ,""
  ,""
  ,""
 };

 static {
  // Replaces each entry in place with its decoded, interned form.
  for (int i = 0; i < strings.length; i++)
   strings[i] = decode(strings[i]);
 }

 // strings are stored XOR-masked with a five-step key
 private static String decode(String s)
  {
   char[] chars = s.toCharArray();
   for (int i = 0; i < chars.length; i++)
    {
     int key;
     // The key repeats every five characters: index 0 uses 26, index 1 uses 84, and index 5 uses
     // 26 again. Because XOR is its own inverse, applying the same key sequence restores the
     // masked text.
     switch (i % 5) {
      case 0: key = 26; break;
      case 1: key = 84; break;
      case 2: key = 40; break;
      case 3: key = 118; break;
      default: key = 38; break;
     }
     chars[i] = (char) (chars[i] ^ key);
    }
   return new String(chars).intern();
  }

}
