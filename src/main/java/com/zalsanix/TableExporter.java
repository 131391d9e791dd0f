/*
 * Writes each value of a Hashtable to a file, one per line, by collecting the text in a JTextArea
 * and then writing it in one call. Line order follows the Hashtable's enumeration order, not the
 * order of insertion. When EditorFrame.skipFlag is set, the constructor returns after the first
 * value and writes nothing.
 */
package com.zalsanix;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTextArea;

public class TableExporter {
	
	public TableExporter(String fileName,Hashtable content) //Exports the table to specified file.
	{
            boolean flag = EditorFrame.skipFlag;
		JTextArea ta=new JTextArea();
		Enumeration en = content.elements();
		while(en.hasMoreElements()){
			ta.append(en.nextElement().toString());
			ta.append("\n");
			if(flag)
				return;
		}
	    try 
	    {
	      // FileWriter replaces any existing content. If write throws, close is skipped and the
	      // error is only printed.
	      BufferedWriter out = new BufferedWriter(new FileWriter(fileName));
	      out.write(ta.getText()); //Writes the content of the table to file.
	      out.close();
	    }
	    catch (IOException e) 
	    {
	    	System.out.println(e);
	    }
	}
	
}
