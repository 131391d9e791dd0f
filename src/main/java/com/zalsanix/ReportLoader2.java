/*
 * Runs one numbered load step on its own thread, preparing the query text on a supplied connection
 * and filling one of several result tabs in a tabbed pane. The constructor sizes a panel from the
 * primary image and builds a vertical gradient. When the skip flag is off and the mode equals
 * strings[0], it also builds a chart model, a two-column panel and six tabs. The footer tab is
 * created unless the constructor returns early. Callers set the public query and connection fields
 * before starting the thread. run then dispatches on step, prints any exception, clears busy,
 * repaints the panel and turns wait mode off.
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

public class ReportLoader2
  extends Thread
{
  ResultTabUI2 summaryTab;
  QueryResultTab3 gridTab;
  ResultTabUI chartTab;
  ResultTabUI totalsTab;
  QueryResultTab3 historyTab;
  ResultTabUI exportTab;
  ResultTabUI2 footerTab;
  JTabbedPane tabbedPane;
  JSplitPane splitPane;
  /**
   * Defaults to a single space; each non-skip branch of run prepares this text, so it has to be
   * set before start.
   */
  public String query = " ";
  public Connection connection;
  /**
   * Selects which tab run loads: 0 summary, 1 grid, 2 chart, 3 totals, 4 history, 5 export, 6
   * footer (the footer takes 1 instead when the skip flag is set).
   */
  int step;
  /**
   * Only run resets this, at the end of every step whatever its outcome.
   */
  boolean busy = false;
  String mode;
  ChartPanel3 model;
  BufferedImage sourceImage;
  int panelWidth;
  int panelHeight;
  JPanel panel;
  /**
   * Reads strings[11], which is already filled because the static initializer runs at class load,
   * before any instance is built.
   */
  Font titleFont = new Font(strings[11], Font.BOLD, 12);
  String label = " ";
  BufferedImage overlayImage;
  GradientPaint backdrop;
  boolean enabled = true;
  
  public ReportLoader2(JSplitPane splitPane, JTabbedPane container, int step, String mode, BufferedImage primaryImage, BufferedImage overlayImage, boolean enable)
  {
    this.splitPane = splitPane;
    this.tabbedPane = container;
    this.step = step;
    this.mode = mode;
    this.sourceImage = primaryImage;
    this.overlayImage = overlayImage;
    this.enabled = enable;
    
    // Width adds a 30-pixel margin to the image and height copies it; a 200x120 image gives
    // 230x120.
    this.panelWidth = (this.sourceImage.getWidth() + 30);
    this.panelHeight = this.sourceImage.getHeight();
    // Goes from the header colour at y=0 to white at panelHeight/8 using integer division (120
    // gives 15); being acyclic, everything below that point is plain white.
    this.backdrop = new GradientPaint(20.0F, 0.0F, MainWindow.headerColor, 20.0F, this.panelHeight / 8, Color.white, false);
    if (!Flags.skipFlag) {
      // Returning here also skips the footer tab, so for any other mode footerTab, panel and the
      // tabs all stay null.
      if (!this.mode.equals(strings[0])) {
        return;
      }
      // The model wraps the primary image; run configures and initializes it in step 0.
      this.model = new ChartPanel3(this.sourceImage);
      this.panel = new JPanel();
      this.panel.setLayout(new GridLayout(1,2));
      this.panel.setBackground(Color.white);
      // The banner and background panels each receive this loader, one per grid cell.
      this.panel.add(new BannerPanel(this));
      this.panel.add(new BackgroundPanel(this));
      // Only the summary tab receives the two-column panel and the enable flag.
      this.summaryTab = new ResultTabUI2(this.tabbedPane, this.panel, strings[2], strings[6], this.enabled);
      
      this.gridTab = new QueryResultTab3(this.tabbedPane, strings[8], strings[7]);
      this.chartTab = new ResultTabUI(this.tabbedPane, strings[4], strings[3]);
      this.totalsTab = new ResultTabUI(this.tabbedPane, strings[15], strings[10]);
      this.historyTab = new QueryResultTab3(this.tabbedPane, strings[14], strings[13]);
      this.exportTab = new ResultTabUI(this.tabbedPane, strings[12], strings[1]);
    }
    // Reached when the skip flag is set or the mode matches.
    this.footerTab = new ResultTabUI2(this.tabbedPane, strings[9], strings[5]);
  }

  @Override
  public void run()
  {
    if (!Flags.skipFlag) {
      try
      {
        // Step 0 builds a ChartModel from the connection, label and chart model, then copies its
        // widest label width into the model before initialize runs. The summary statement is
        // prepared only after that.
        if ((this.step == 0) && (this.mode.equals(strings[0])))
        {
          ChartModel chartModel = new ChartModel(this.connection, this.label, this.model);
          this.model.columnDivisor = 3;
          this.model.columnDivisorWide = 3;
          this.model.labelOffset = chartModel.maxLabelWidth;
          this.model.initialize();    
          this.summaryTab.statement = this.connection.prepareStatement(this.query);
          this.summaryTab.loadResults();
        }    
      }
      catch (Exception ex)
      {
        // Exceptions are printed, not rethrown, so run still reaches the cleanup that clears busy
        // and ends wait mode.
        System.out.println(ex);
      }
    }
    if (!Flags.skipFlag) {
      if (this.step == 1) {
        try
        {
          if (Flags.skipFlag) {
            this.gridTab.runQuery();    
          }
          else if (this.mode.equals(strings[0])) {
            this.gridTab.statement = this.connection.prepareStatement(this.query);
            this.gridTab.runQuery();    
          }
        }
        catch (Exception ex)
        {
          System.out.println(ex);
        }
      }
    }
    if (!Flags.skipFlag) {
      if (this.step == 2) {
        try
        {
          if (Flags.skipFlag) {
            this.chartTab.loadColumns();    
          }
          else if (this.mode.equals(strings[0])) {
            this.chartTab.statement = this.connection.prepareStatement(this.query);
            this.chartTab.loadColumns();    
          }
        }
        catch (Exception ex)
        {
          System.out.println(ex);
        }
      }
    }
    if (!Flags.skipFlag) {
      if (this.step == 3) {
        try
        {
          if (Flags.skipFlag) {
            this.totalsTab.loadColumns();    
          }
          else if (this.mode.equals(strings[0])) {
            this.totalsTab.statement = this.connection.prepareStatement(this.query);
            this.totalsTab.loadColumns();    
          }
        }
        catch (Exception ex)
        {
          System.out.println(ex);
        }
      }
    }
    if (!Flags.skipFlag) {
      if (this.step == 4) {
        try
        {
          if (Flags.skipFlag) {
            this.historyTab.runQuery();    
          }
          else if (this.mode.equals(strings[0])) {
            this.historyTab.statement = this.connection.prepareStatement(this.query);
            this.historyTab.runQuery();    
          }
        }
        catch (Exception ex)
        {
          System.out.println(ex);
        }
      }
    }
    if (!Flags.skipFlag) {
      if (this.step == 5) {
        try
        {
          if (Flags.skipFlag) {
            this.exportTab.loadColumns();    
          }
          else if (this.mode.equals(strings[0])) {
            this.exportTab.statement = this.connection.prepareStatement(this.query);
            this.exportTab.loadColumns();    
          }
        }
        catch (Exception ex)
        {
          System.out.println(ex);
        }
      }
    }
    // with the skip flag set, the footer query runs for step 1 instead of step 6
    if (this.step == (Flags.skipFlag ? 1 : 6)) {
      try
      {
        if (Flags.skipFlag) {
          // Here the footer loads with whatever statement it already holds, since none is prepared
          // on this path.
          this.footerTab.loadResults();    
        }
        else if (this.mode.equals(strings[0])) {
          this.footerTab.statement = this.connection.prepareStatement(this.query);
          this.footerTab.loadResults();    
        }
      }
      catch (Exception ex)
      {
        System.out.println(ex);
      }
    }
    // Runs after whichever step ran or failed.
    this.busy = false;
    
    // The panel exists only when the constructor took the full path, so it is null under the skip
    // flag or another mode.
    if (this.panel != null) {
      this.panel.repaint();
      this.panel.validate();
    }
    
    // Called on this worker thread after every step, including failed ones.
    Dialogs.setWaitMode(false);
  }
  
  /**
   * Sixteen entries, indexed by the constructor and run, filled once by the static block below.
   */
  private static final String[] strings;
  
  static
  {
    // Each loop pass decodes dec and stores it at slot. The previous decr value then picks the
    // next slot. decr starts at -1, so the default case fills slot 0 and moves to slot 1. Cases 0
    // to 13 then fill slots 1 to 14. Case 14 fills slot 15 and leaves the loop, which makes
    // sixteen passes in all.
    String[] decoded = new String[16];
    
    int slot = 0;
    String dec = "";
    int decr = -1;
    
    decodeLoop:
    while (true) {
      int old = decr;
      char[] chars = dec.toCharArray();
      int length = chars.length;
      int pos = 0;
      
      // a one-char string has its first char decoded before the length is checked
      for (boolean first = length == 1; first || pos < length; first = false) {
        char c = chars[pos];
        // The XOR key repeats every five characters; position 7 gives 7 % 5 = 2 and so key 41.
        int mod = pos % 5;
        int n;
        
        switch (mod) {
          case 0: 
            n = 66; break;
          case 1: 
            n = 77; break;
          case 2: 
            n = 41; break;
          case 3: 
            n = 4; break;
          default: 
            n = 81;
        }
        
        chars[pos] = ((char)(c ^ n));
        
        pos++;
      }
      
      // Interning makes equal decoded values share one instance.
      String encText = new String(chars).intern();
      
      switch (old) {
        case 0: 
          decoded[slot] = encText;
          slot = 2;
          dec = "";
          decr = 1;
          break;
        case 1: 
          decoded[slot] = encText;
          slot = 3;
          dec = "";
          decr = 2;
          break;
        case 2: 
          decoded[slot] = encText;
          slot = 4;
          dec = "";
          decr = 3;
          break;
        case 3: 
          decoded[slot] = encText;
          slot = 5;
          dec = "";
          decr = 4;
          break;
        case 4: 
          decoded[slot] = encText;
          slot = 6;
          dec = "";
          decr = 5;
          break;
        case 5: 
          decoded[slot] = encText;
          slot = 7;
          dec = "";
          decr = 6;
          break;
        case 6: 
          decoded[slot] = encText;
          slot = 8;
          dec = "";
          decr = 7;
          break;
        case 7: 
          decoded[slot] = encText;
          slot = 9;
          dec = "";
          decr = 8;
          break;
        case 8: 
          decoded[slot] = encText;
          slot = 10;
          dec = "";
          decr = 9;
          break;
        case 9: 
          decoded[slot] = encText;
          slot = 11;
          dec = "";
          decr = 10;
          break;
        case 10: 
          decoded[slot] = encText;
          slot = 12;
          dec = "";
          decr = 11;
          break;
        case 11: 
          decoded[slot] = encText;
          slot = 13;
          dec = "";
          decr = 12;
          break;
        case 12: 
          decoded[slot] = encText;
          slot = 14;
          dec = "";
          decr = 13;
          break;
        case 13: 
          decoded[slot] = encText;
          slot = 15;
          dec = "";
          decr = 14;
          break;
        case 14: 
          decoded[slot] = encText;
          break decodeLoop;
        default: 
          decoded[slot] = encText;
          slot = 1;
          dec = "";
          decr = 0;
      }
    }
    strings = decoded;
  }
}
