/*
 * Builds a dashboard tab of six chart panels backed by a database connection, and refreshes them
 * on request. The constructor stores the passed images, series, name arrays and parameter tables,
 * then picks one of three loaders to fill the top chart. It then fills a 3-by-2 grid and adds it
 * to tabs. reload() reruns the queries with the stored parameter tables and pushes fresh results
 * into the existing chart objects before repainting, while applyParameters() copies the current
 * range fields into the 3D panel. Both rely on the constructor having built the panels; for any
 * other type it returns early and leaves every panel null.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

public class ImageOwner 
{
	JTabbedPane tabs;
	JSplitPane splitPane;
	public String label=" ";
	public String subtitle=" ";
	/**
	 * The constructor stores its connection argument in dbConnection, not here, and every query
	 * below reads dbConnection.
	 */
	public Connection connection;
	/**
	 * reload only re-queries when this is 0; any other value skips straight to clearing busy and
	 * repainting.
	 */
	int mode;
	/**
	 * reload sets this back to false at its end, whether or not its queries succeeded.
	 */
	boolean busy=false;
	String type;
	int width;
	int height;
	JPanel gridPanel;
	/**
	 * Instance initializers run after the static block, so STRINGS is already filled when this
	 * font is created.
	 */
	Font font=new Font(STRINGS[0],Font.BOLD,12);
	String key=" ";
	GradientPaint gradient;
	public String text=" ";
	BufferedImage topImage;
	BufferedImage upperImage;
	BufferedImage lowerImage;
	BufferedImage sideImage;
	BufferedImage firstImage;
	BufferedImage secondImage;
	ChartPanel2 chartView;
	GraphPanel filterPanel;
	ChartPanel3 tablePanel; 
	double[] valuesA={0}; 
	double[] valuesB={0}; 
	double[] valuesC={0};
	double[] valuesD={0};
	double[] valuesE={0};
	String[] namesA={" "}; 
	String[] namesB; 
	Connection dbConnection;
	String query=" ";
	Hashtable lookupTable=new Hashtable();
	Hashtable paramTable=new Hashtable();
	double ratio=0; 
	double[] valuesF={0};
	String[] namesC={" "}; 
	String[] namesD;
	double minValue=0;
	double maxValue=0;
	Chart3DPanel controlPanel; 
	String[] namesE=new String[1];
	ReportCanvas leftChart; 
	ReportCanvas rightChart;
	/**
	 * Passed to filterPanel.missedPoints on each reload.
	 */
	int selectedIndex=0;
	Hashtable cacheA=new Hashtable();
	Hashtable cacheB=new Hashtable();
	boolean flagA;
	int level=0;
	/**
	 * Written to tab index 0 after every reload.
	 */
	String defaultTitle=" ";		
	/**
	 * Becomes tablePanel.showPlaceholder on reload.
	 */
	boolean visible=true;
	boolean sorted=false;
	Hashtable tableA=new Hashtable();
	Hashtable tableB=new Hashtable();
	Hashtable tableC=new Hashtable();
	Hashtable tableD=new Hashtable();
	Hashtable tableE=new Hashtable();
	Hashtable tableF=new Hashtable();
	int count;
	boolean flagB;
	boolean flagC;
	boolean flagD;
	boolean flagE;
	private static final String[] STRINGS;

	// decodes the obfuscated string table
	static
	{
		String[] encoded={"","","","","","","","","","",""};
		STRINGS=new String[encoded.length];
		for(int index=0;index<encoded.length;index++)
		{
			char[] chars=encoded[index].toCharArray();
			for(int pos=0;pos<chars.length;pos++)
			{
				// XOR with the same mask undoes itself, and the mask repeats every five
				// characters, so characters 0 and 5 get the same mask.
				chars[pos]=(char)(chars[pos]^maskFor(pos));
			}
			STRINGS[index]=new String(chars).intern();
		}
	}

	/**
	 * Picks one of five fixed masks from pos modulo 5; for pos 7, 7%5 is 2, so it returns 106, and
	 * pos 12 returns the same.
	 */
	private static int maskFor(int pos)
	{
		switch(pos%5)
		{
			case 0:
				return 105;
			case 1:
				return 8;
			case 2:
				return 106;
			case 3:
				return 88;
			default:
				return 51;
		}
	}
	
	public ImageOwner(Connection connection,JSplitPane splitPane, JTabbedPane tabs,
		int mode,
		String type,
		BufferedImage topImage,
		BufferedImage upperImage,
		BufferedImage lowerImage,
		BufferedImage sideImage,
		BufferedImage firstImage, 
		BufferedImage secondImage,
		double[] valuesA,   
		double[] valuesB, 
		double[] valuesC,
		double[] valuesD,
		double[] valuesE,
		String[] namesA,
		String[] namesB, 
		double[] valuesF,
		String[] namesC,
		String[] namesD,
		String key,
		Hashtable paramTable,
		Hashtable lookupTable,
		double ratio,
		double minValue,
		double maxValue,
		int level,
		boolean sorted,
		Hashtable tableA,
		Hashtable tableB,
		Hashtable tableC,
		Hashtable tableD,
		Hashtable tableE,
		Hashtable tableF,
		int count)	
	{		
		dbConnection=connection;
		this.splitPane=splitPane; 
		this.tabs=tabs; 
		this.mode=mode;
		this.type=type;
		this.topImage=topImage;
		this.upperImage=upperImage;
		this.lowerImage=lowerImage;
		this.sideImage=sideImage;
		this.firstImage=firstImage; 
		this.secondImage=secondImage;
		this.valuesA=valuesA;   
		this.valuesB=valuesB; 
		this.valuesC=valuesC;
		this.valuesD=valuesD;
		this.valuesE=valuesE;		
		this.namesA=namesA; 
		this.namesB=namesB;
		this.valuesF=valuesF;
		this.namesC=namesC; 
		this.namesD=namesD;
		this.key=key;
		this.paramTable=paramTable;
		this.lookupTable=lookupTable;
		this.ratio=ratio; 
		this.minValue=minValue;
		this.maxValue=maxValue;
		this.level=level;
		this.sorted=sorted;
		this.tableA=tableA;
		this.tableB=tableB;
		this.tableC=tableC;
		this.tableD=tableD;
		this.tableE=tableE;
		this.tableF=tableF;
		this.count=count;
		// The width adds 30 pixels to the top image's width; a 400x300 image gives a width of 430
		// and a height of 300.
		width=this.topImage.getWidth()+30;
		height=this.topImage.getHeight();
		// Vertical, non-cyclic gradient from teal at y 0 to white at y height/12; with height 300,
		// integer division puts white at y 25.
		gradient=new GradientPaint(20,0,new Color(0x4DBFBC),20,height/12,Color.white,false);
		// Only this type builds the view; any other type returns at once, so no tab is added and
		// gridPanel, chartView and the other panels stay null.
		if(this.type.equals(STRINGS[4]))
		{
			// flagD takes precedence when both flags are set: QueryStats when flagD is set,
			// QueryLoader when only flagC is set, otherwise ReportLoader with the six tables and
			// count.
			if(flagC|flagD)
			{
				if(flagD)
				{
					QueryStats queryStats=new QueryStats(dbConnection,this.key,this.paramTable,this.lookupTable,"");
					chartView=new ChartPanel2(this.topImage,queryStats.amounts,queryStats.lines,queryStats.rowLimit,queryStats.maxValue);
				}
				else
				{
					QueryLoader queryLoader=new QueryLoader(dbConnection,this.key,this.paramTable,this.lookupTable,"");
					chartView=new ChartPanel2(this.topImage,queryLoader.values,queryLoader.labels,queryLoader.count,queryLoader.maxValue);
				}
			}
			else
			{
				ReportLoader reportLoader=new ReportLoader(dbConnection,this.key,
					this.tableA,
					this.tableB,
					this.tableC,
					this.tableD,
					this.tableE,
					this.tableF,
					this.count,
					flagB,
					this.paramTable,
					this.lookupTable,"");
				chartView=new ChartPanel2(this.topImage,reportLoader.values,reportLoader.labels,reportLoader.barCount,reportLoader.max);	
			}
		}
		else
		{
			return;
		}
		// GridLayout(3,2) fills rows left to right, so the six panels added below land two per row
		// in the order they are added.
		gridPanel=new JPanel();
		gridPanel.setLayout(new GridLayout(3,2));
		gridPanel.setBackground(Color.white);
		// Each ImagePanel receives this owner; the chart objects such as filterPanel are assigned
		// between the adds, so all of them are set once construction finishes.
		gridPanel.add(new ImagePanel12(this));
		filterPanel=new GraphPanel(this.valuesA, this.valuesB, this.valuesC,this.valuesD, this.valuesE,this.namesA, this.upperImage, this.namesB,this.ratio,this.level,this.sorted); 
		gridPanel.add(new ImagePanel13(this));
		tablePanel=new ChartPanel3(this.lowerImage); 
		gridPanel.add(new LowerImagePanel(this));
		controlPanel=new Chart3DPanel(this.valuesF, this.namesC, this.sideImage, this.namesD, this.minValue, this.maxValue,this.sorted); 
		gridPanel.add(new ImagePanel14(this));		
		leftChart=new ReportCanvas(this.firstImage,this.namesE,STRINGS[1]); 
		gridPanel.add(new ImagePanel15(this));		
		rightChart=new ReportCanvas(this.secondImage,this.namesE,STRINGS[3]); 
		gridPanel.add(new ImagePanel16(this));		
		// The same string serves as the tab title and the tooltip, with no icon.
		this.tabs.addTab(STRINGS[2],null, gridPanel,STRINGS[2]);
		
	}
	public void reload()
	{
		if(mode==0)
		{
			try
			{
				// The same three-way choice as in the constructor, but keyed by Texts.loaderKeys
				// instead of the stored key; the results overwrite fields of the existing
				// chartView rather than building a new one.
				if(type.equals(STRINGS[4]))
				{
					if(flagC|flagD)
					{
						if(flagD)
						{
							QueryStats queryStats=new QueryStats(dbConnection,Texts.loaderKeys.spaceAfter,this.paramTable,this.lookupTable,"");
							chartView.values=queryStats.amounts;
							chartView.seriesNames=queryStats.lines;
							chartView.seriesCount=queryStats.rowLimit;
							chartView.maxValue=queryStats.maxValue;
							// textOffset takes the loader's widest-label measure, named maxWidth,
							// maxLabelWidth or labelWidth depending on the loader.
							chartView.textOffset=queryStats.maxWidth;
							chartView.title=STRINGS[7];
						}
						else
						{
							QueryLoader queryLoader=new QueryLoader(dbConnection,Texts.loaderKeys.spaceBefore,this.paramTable,this.lookupTable,"");
							chartView.values=queryLoader.values;
							chartView.seriesNames=queryLoader.labels;
							chartView.seriesCount=queryLoader.count;
							chartView.maxValue=queryLoader.maxValue;
							chartView.textOffset=queryLoader.maxLabelWidth;
							chartView.title=STRINGS[5];
						}
						// firstPass is set only on these two query paths, not on the report path
						// below.
						chartView.firstPass=true;
						chartView.drawChart();
					}
					else
					{
						ReportLoader reportLoader=new ReportLoader(dbConnection,Texts.loaderKeys.spaceAfter,
							this.tableA,
							this.tableB,
							this.tableC,
							this.tableD,
							this.tableE,
							this.tableF,
							this.count,
							flagB,
							this.paramTable,
							this.lookupTable,"");
						chartView.values=reportLoader.values;
						chartView.seriesNames=reportLoader.labels;
						chartView.seriesCount=reportLoader.barCount;
						chartView.maxValue=reportLoader.max;
						chartView.textOffset=reportLoader.labelWidth;
						chartView.title=STRINGS[9];
						chartView.drawChart();		
					} 
					// filterPanel is re-fed the arrays held in this object's fields, so it shows
					// new data only if those fields were replaced beforehand.
					filterPanel.redSeries=this.valuesA;
					filterPanel.pinkSeries=this.valuesB;
					filterPanel.greenSeries=this.valuesC;
					filterPanel.orangeSeries=this.valuesD;
					filterPanel.blueSeries=this.valuesE;
					filterPanel.dateSeries=this.namesA;
					filterPanel.legendLabels=this.namesB;
					filterPanel.userZoomLevel=ratio;
					filterPanel.missedPoints=selectedIndex;
					filterPanel.prepare();
					
					// ChartModel receives tablePanel and both caches; its values become the
					// table's data below.
					ChartModel chartModel=new ChartModel(dbConnection, this.query,tablePanel,STRINGS[6], this.paramTable, this.lookupTable,this.cacheA,this.cacheB,this.flagA);
					
					// The divisors, texts, data and placeholder flag are all assigned before
					// initialize() runs.
					tablePanel.columnDivisor=2;
					tablePanel.columnDivisorWide=4;
					tablePanel.rowDivisor=9;
					tablePanel.titleText=STRINGS[10];
					tablePanel.captionText=STRINGS[8];
					tablePanel.data=chartModel.values;
					tablePanel.showPlaceholder=this.visible;
					tablePanel.initialize();
					
					// Each side report runs a pair of query keys and rebuilds its canvas page from
					// the returned entries.
					ReportQuery reportQuery1=new ReportQuery(dbConnection, Texts.queryKeys.leftQueryA, Texts.queryKeys.leftQueryB, this.paramTable, this.lookupTable);
					leftChart.entries=reportQuery1.entries;
					leftChart.buildPage();
								
					ReportQuery reportQuery2=new ReportQuery(dbConnection, Texts.queryKeys.rightQueryA,Texts.queryKeys.rightQueryB, this.paramTable,this.lookupTable);	
					rightChart.entries=reportQuery2.entries;
					rightChart.buildPage();
				}
			}
			catch (Exception e)
			{
				// Any failure is printed and swallowed, so panels later in the sequence keep their
				// old data while the repaint below still happens.
				System.out.println(e);
			}
		}
		busy=false;
		// gridPanel is null when the constructor returned early for another type, and returning
		// here avoids touching panels that were never built.
		if(gridPanel==null)
		{
			return;
		}
		this.gridPanel.repaint();
		this.gridPanel.validate();
		// Renames tab index 0, the first tab in tabs; addTab appends, so this is not necessarily
		// the tab this class added.
		this.tabs.setTitleAt(0,this.defaultTitle);
		this.tabs.repaint();
		this.tabs.validate();
	}
	/**
	 * Copies the current range fields into controlPanel and re-prepares it; callers must update
	 * valuesF, namesC, namesD, minValue and maxValue first, and controlPanel exists only when the
	 * constructor built the grid.
	 */
	public void applyParameters()
	{
		controlPanel.values=this.valuesF;
		controlPanel.labels=this.namesC;
		controlPanel.legendTexts=this.namesD;
		controlPanel.minValue= minValue;
		controlPanel.maxValue= maxValue;
		controlPanel.prepare();
	}
}
