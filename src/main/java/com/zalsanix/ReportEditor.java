/*
 * Builds the display for one record type and loads it from the database on demand. The constructor
 * lays out a two-cell panel of chart or table previews and creates seven tab objects on the given
 * tabbed pane, but only when recordType matches one table entry; otherwise all of them stay null.
 * save then uses mode to pick one tab, prepares its statement on the shared connection from
 * selectSql and/or updateSql, and makes it load. So those SQL fields, and keyValue for mode 3,
 * must be set before save is called.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.sql.Connection;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

public class ReportEditor
{
	TableTreePane masterTab;
	ResultTabUI detailTab;
	ResultTabUI listTab;
	ResultTabUI formTab;
	QueryTab editorTab;
	QueryResultTab historyTab;
	QueryResultTab2 reportTab;
	JTabbedPane tabbedPane;
	JSplitPane splitPane;
	public String updateSql,selectSql;
	public Connection connection;
	int mode;
	boolean busy;
	String recordType;
	ChartPanel3 leftPages,rightPages;
	TablePanel2 preview;
	BufferedImage leftImage,rightImage;
	int panelWidth,panelHeight;
	JPanel contentPanel;
	Font labelFont;
	String text;
	GradientPaint headerPaint;
	String keyValue;
	boolean editable, withPreview;

	/**
	 * This table holds the font name, the record type to match, tab constructor arguments and key
	 * column names, and it is filled once when the class loads.
	 */
	private static final String[] lookupStrings;
	static
	{
		String[] encoded={"","","","","","","","","","",
		"","","","","","","","","",""};
		lookupStrings=new String[encoded.length];
		for(int i=0;i<encoded.length;i++)
			lookupStrings[i]=decode(encoded[i]);
	}

	/**
	Decodes a string by XOR-ing each character with a repeating
	five-value key.
	*/
	private static String decode(String encoded)
	{
		// Each character is XORed with one of five fixed values picked by its index modulo 5, so
		// index 7 uses the third value; the result is interned.
		char[] chars=encoded.toCharArray();
		for(int i=0;i<chars.length;i++)
		{
			int key;
			switch(i%5)
			{
			case 0: key=57; break;
			case 1: key=41; break;
			case 2: key=105; break;
			case 3: key=12; break;
			default: key=54; break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}

	/**
	This constructor initializes member variables and
	editor frame components.
	*/
	public ReportEditor(Connection connection, JSplitPane splitPane, JTabbedPane tabbedPane,
	int mode,String recordType, BufferedImage leftImage,
	BufferedImage rightImage,boolean editable,boolean withPreview)
	{
		this.connection=connection;
		updateSql=" ";
		selectSql=" ";
		busy=false;
		labelFont= new Font(lookupStrings[5],Font.BOLD,12);
		text=" ";
		this.editable=true;
		this.withPreview=false;
		this.splitPane=splitPane;
		this.tabbedPane=tabbedPane;
		this.mode=mode;
		this.recordType=recordType;
		this.leftImage=leftImage;
		this.rightImage=rightImage;
		this.editable=editable;
		this.withPreview=withPreview;
		// leftImage must not be null, because its size sets the panel: a 400 by 300 image gives
		// panelWidth 430 and panelHeight 300.
		panelWidth=this.leftImage.getWidth()+30;
		panelHeight=this.leftImage.getHeight();
		// The header gradient reaches white one eighth of the way down, at 37 for a panel height
		// of 300.
		headerPaint= new GradientPaint(20,0, MainWindow.headerColor,
        20,panelHeight/8, Color.white,false);

		if(this.recordType.equals(lookupStrings[2]))
		{
			contentPanel= new JPanel();
			contentPanel.setLayout(new GridLayout(1,2));
			contentPanel.setBackground(Color.white);
			
			// The left cell is either a chart of leftImage or a table preview, and save fills
			// whichever one was made by checking the same withPreview flag.
			if(this.withPreview)
			{
			leftPages=new ChartPanel3(this.leftImage);
			contentPanel.add(new ImagePanel17(ReportEditor.this));
			}
			else
			{
			preview= new TablePanel2();
			contentPanel.add(preview.contentPanel);
			}

			// The right cell is always a chart, whatever withPreview is.
			rightPages=new ChartPanel3(this.rightImage);
			contentPanel.add(new ImageViewPanel(ReportEditor.this));

			masterTab=new TableTreePane(this.tabbedPane,
			contentPanel,lookupStrings[15],lookupStrings[0],
			this.editable,this.withPreview);

			detailTab=new ResultTabUI
			(this.tabbedPane,lookupStrings[8],lookupStrings[14]);
			listTab=new ResultTabUI
			(this.tabbedPane,lookupStrings[6],lookupStrings[10]);
			formTab=new ResultTabUI
			(this.tabbedPane,lookupStrings[13],lookupStrings[12]);
			editorTab= new QueryTab
			(this.tabbedPane,lookupStrings[3],lookupStrings[4]);
			historyTab=new QueryResultTab
			(this.tabbedPane,lookupStrings[7],lookupStrings[1]);
			reportTab=new QueryResultTab2
			(this.tabbedPane,lookupStrings[9],lookupStrings[11]);
		}
	}//constructor
	/**
	Depending on the mode, the matching tab is refreshed with
	the current result set.
	*/
	public void save()
	{
		try//intializing database components displaying tab pages
		{
			// Each mode block also re-checks recordType, so when the constructor built no tabs,
			// none of these blocks runs.
			if(mode==0)
			{
				if(recordType.equals(lookupStrings[2]))
				{
					masterTab.statement=connection.
					prepareStatement(selectSql);
					// loadRows must run before the charts below, because they read entries,
					// maxValue, sumA and sumB from masterTab.
					masterTab.loadRows();

					if(withPreview)
					{
					ChartModel chartModel= new ChartModel(connection,text,leftPages);
					leftPages.columnDivisor=2;
					leftPages.columnDivisorWide=4;
					leftPages.labelOffset=chartModel.maxLabelWidth;
					leftPages.initialize();
					}
					else
					{
					preview.items=masterTab.entries;
					preview.count=masterTab.maxValue;
					preview.initialize();
					}

					ChartModel chartModel= new ChartModel(
					rightPages,masterTab.sumA,masterTab.sumB);
					rightPages.columnDivisor=2;
					rightPages.columnDivisorWide=4;
					rightPages.labelOffset=chartModel.maxLabelWidth;
					rightPages.initialize();

					// The statement is swapped for updateSql only after the select-based loading
					// is done.
					masterTab.statement=connection.
					prepareStatement(updateSql);
					masterTab.populate();//intializing database components displaying tab pages
				}
			}

			if(mode == 1)
			{
				if(recordType.equals(lookupStrings[2]))
				{
					detailTab.statement=connection.
					prepareStatement(selectSql);
					detailTab.fetchDetails();

					detailTab.statement=connection.
					prepareStatement(updateSql);
					// Each key column is registered mapping to itself before loadColumns runs with
					// rowIndex set to 4.
					detailTab.keyColumns.put(lookupStrings[17],lookupStrings[17]);
					detailTab.keyColumns.put(lookupStrings[18],lookupStrings[18]);
					detailTab.keyColumns.put(lookupStrings[19],lookupStrings[19]);
					detailTab.keyColumns.put(lookupStrings[16],lookupStrings[16]);
					detailTab.rowIndex=4;
					detailTab.loadColumns();
				}
			}

			if(mode==2)
			{
				if(recordType.equals(lookupStrings[2]))
				{
					listTab.statement=connection.
					prepareStatement(updateSql);
					listTab.loadColumns();
				}
			}

			if(mode==3)
			{
				if(recordType.equals(lookupStrings[2]))
				{
					formTab.statement=connection.
					prepareStatement(updateSql);
					// This binds keyValue to the first parameter, so updateSql needs at least one
					// placeholder here.
					formTab.statement.setString(1,keyValue);
					formTab.loadColumns();
				}
			}


			if(mode==4)
			{
				if(recordType.equals(lookupStrings[2]))
				{
					// 1004 and 1007 are the JDBC constants for a scroll-insensitive, read-only
					// result set.
					editorTab.statement=connection.
					prepareStatement(updateSql,1004,1007);
					editorTab.reload();
				}
			}

			if(mode==5)
			{
				if(recordType.equals(lookupStrings[2]))
				{
					historyTab.statement=connection.
					prepareStatement(updateSql,1004,1007);
					historyTab.refresh();
				}
			}

			if(mode==6)
			{
				if(recordType.equals(lookupStrings[2]))
				{
					reportTab.statement=connection.
					prepareStatement(updateSql,1004,1007);
					reportTab.refresh();
				}
			}
		}//try
		catch(Exception exception)
		{
			// Any failure is only printed, and the cleanup below still runs.
			System.err.println(exception);
		}
		// busy and the wait mode are reset whether or not loading succeeded; contentPanel is null
		// when recordType did not match.
		busy=false;
		if(contentPanel!=null)
		{
		contentPanel.repaint();
		contentPanel.validate();
		}
		Dialogs.setWaitMode(false);
	}//save
}//class
