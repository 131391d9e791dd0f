/*
 * Builds one tab of the caller's tab pane that holds a horizontal split. On the left are two
 * side-by-side tabbed lists, each a null-layout panel of absolutely placed rows inside a scroll
 * pane. On the right is a detail panel supplied by the caller. The constructor assembles and
 * registers the tab. Callers then fill the parallel arrays and call validateAll, which rebuilds
 * both row sets through addCell. rowY is shared by both builders and addCell and is reset at the
 * start of each build.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class SplitTablePanel {

  /**
   * Scroll pane whose viewport shows firstRows and which is the only tab of firstTabs.
   */
  JScrollPane firstScroll;

  JTabbedPane firstTabs;

  /**
   * Vertical box that holds firstTabs and fills the left cell of tabHost.
   */
  JPanel firstPanel;

  /**
   * Scroll pane whose viewport shows secondRows and which is the only tab of secondTabs.
   */
  JScrollPane secondScroll;

  JTabbedPane secondTabs;

  /**
   * Vertical box that holds secondTabs and fills the right cell of tabHost.
   */
  JPanel secondPanel;

  /**
   * Caller's tab pane. The constructor adds splitPane to it as a new tab.
   */
  JTabbedPane mainTabs;

  String title;

  /**
   * Tooltip of that tab, taken from the constructor's comment argument.
   */
  String tooltip;

  /**
   * Right side of the split, passed in as confPanel. It is shown or hidden together with
   * detailScroll according to visible.
   */
  JPanel detailPanel;

  /**
   * Horizontal split with tabHost on the left and detailScroll on the right.
   */
  JSplitPane splitPane;

  /* Array to hold first column label for display. */
  String[] labels;

  /* Array to hold integer counts for display. */
  int[] counts;

  /* Array to hold the third column values for display. */
  int[] ranks;

  /* Array to hold the fourth column values for display. */
  double[] ratios;

  /* Array to hold second column label for display. */
  String[] altLabels;

  /* Array to hold integer counts for display. */
  int[] altCounts;

  /* Array to hold the third column values for display. */
  int[] altRanks;

  /* Array to hold the fourth column values for display. */
  double[] altRatios;

  /* Holds rows of JPanel cells. */
  JPanel firstRows;

  /* Holds rows of JPanel cells. */
  JPanel secondRows;

  /* Table's cell Insets. */
  Insets rowInsets;

  /* Insets of the panel wrapping the last added cell. */
  Insets cellInsets;

  /* Vertical position of the next row. */
  int rowY = 5;

  /* Holds the two table panels side by side. */
  JPanel tabHost;

  /**
   * Number of this panel. Any value other than 1 is added to both list tab titles.
   */
  int index = 1;

  /**
   * Suffix for the two list tab titles. It gets no number when index is 1.
   */
  String label = "";

  /**
   * Whether the detail side is shown. It is read only while the constructor runs.
   */
  boolean visible = true;

  JScrollPane detailScroll;

  /**
   * Text table filled by the static block. Its entries serve as tab titles, header texts, format
   * tags and the font name.
   */
  private static final String[] strings = new String[13];

  /* Decodes the string table. */
  static {
    // Each character is XORed with a key chosen by its position mod 5, so position 6 uses the key
    // for 1, which is 64. The same XOR undoes itself.
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
    for ( int n = 0; n < encoded.length; n++ ) {
      char[] chars = encoded[n].toCharArray();
      int pos = 0;
      while ( pos < chars.length ) {
        int mask;
        switch ( pos % 5 ) {
          case 0: mask = 14; break;
          case 1: mask = 64; break;
          case 2: mask = 119; break;
          case 3: mask = 45; break;
          default: mask = 79; break;
        }
        chars[pos] = ( char ) ( chars[pos] ^ mask );
        pos++;
      }
      strings[n] = new String( chars ).intern();
    }
  }

  /**
   * Builds the whole tab in one pass: both list panes, the detail scroll pane and the split. It
   * then adds the split to mainTabs. The lists stay empty until validateAll is called.
   */
  public SplitTablePanel( JTabbedPane mainTabs, JPanel confPanel, String title,
      String comment, int index, boolean visible ) {
    this.mainTabs = mainTabs;
    this.title = title;
    this.tooltip = comment;
    detailPanel = confPanel;

    this.index = index;
    this.visible = visible;
    // For example, index 3 gives the suffix strings[9] + "3" on both list titles.
    if ( this.index != 1 ) label = strings[9] + String.valueOf( this.index );

    tabHost = new JPanel();
    // One row and two columns, so the two list panels share the left side in equal widths.
    tabHost.setLayout( new GridLayout( 1, 2 ) );
    tabHost.setBackground( Color.white );

    /*
     * JPanel to hold row JPanels at top of JScrollPane to hold the rows for the
     * first list.
     */
    firstScroll = new JScrollPane();

    firstRows = new JPanel();
    firstRows.setBackground( com.zalsanix.MainWindow.panelBackground );
    firstRows.setBorder( BorderFactory.createEmptyBorder() );
    // With a null layout, rows are placed only by setBounds in the builders. For this reason the
    // builders set the preferred size by hand, which lets the scroll pane scroll.
    firstRows.setLayout( null );
    // Overwritten below by the insets of secondRows. Both panels get the same empty border, so the
    // one shared value fits both lists.
    rowInsets = firstRows.getInsets();
    firstScroll.getViewport().add( firstRows );

    firstTabs = new JTabbedPane( SwingConstants.TOP );
    new TabPaneStyler( firstTabs, 12, 400, 200, strings[10] );
    firstTabs.addTab( strings[11] + label, null, firstScroll, " " );

    firstPanel = new JPanel();
    firstPanel.setBackground( com.zalsanix.MainWindow.panelBackground );
    firstPanel.setLayout( new BoxLayout( firstPanel, BoxLayout.Y_AXIS ) );
    firstPanel.add( firstTabs );

    firstPanel.repaint();
    firstPanel.revalidate();
    tabHost.add( firstPanel );

    /*
     * JPanel to hold row JPanels at top of JScrollPane to hold the rows for the
     * 2nd list.
     */

    secondScroll = new JScrollPane();

    secondRows = new JPanel();
    secondRows.setBackground( com.zalsanix.MainWindow.panelBackground );
    secondRows.setBorder( BorderFactory.createEmptyBorder() );
    secondRows.setLayout( null );
    rowInsets = secondRows.getInsets();
    secondScroll.getViewport().add( secondRows );

    secondTabs = new JTabbedPane( SwingConstants.TOP );
    new TabPaneStyler( secondTabs, 12, 400, 200, strings[10] );
    secondTabs.addTab( strings[8] + label, null, secondScroll, " " );

    secondPanel = new JPanel();
    secondPanel.setBackground( com.zalsanix.MainWindow.panelBackground );
    secondPanel.setLayout( new BoxLayout( secondPanel, BoxLayout.Y_AXIS ) );
    secondPanel.add( secondTabs );

    secondPanel.repaint();
    secondPanel.revalidate();
    tabHost.add( secondPanel );

    // The detail panel scrolls when it is larger than the right side of the split.
    detailScroll = new JScrollPane( detailPanel );
    detailScroll.setSize( 1024, 400 );

    splitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, tabHost,
        detailScroll );

    new SplitPaneLayouter( splitPane, false );

    // Hiding both the panel and its scroll pane leaves only the lists visible.
    if ( visible ) {
      detailPanel.setVisible( true );
      detailScroll.setVisible( true );
    } else {
      detailPanel.setVisible( false );
      detailScroll.setVisible( false );
    }

    // The split is added as the last tab of mainTabs.
    this.mainTabs.addTab( this.title, null, splitPane, this.tooltip );

    this.mainTabs.validate();
  }

  public void onInit() {

  }

  /*
   * Function to display the table of rows in the first column of scrollpane.
   */
  public void buildFirstRows() {

    // The header row is added inside the loop, just before the first data row. Empty labels
    // therefore give no header at all, and rowY stays 5.
    boolean first = true;
    // Rows start 5 pixels down and each row moves rowY by 20. With 3 labels, the header sits at 5
    // and the rows at 25, 45 and 65, ending with rowY 85.
    rowY = 5;

    // Clears earlier rows, so that repeated calls rebuild the list rather than append to it.
    firstRows.removeAll();
    firstRows.validate();
    firstRows.repaint();
    firstRows.setVisible( true );

    JPanel justified = new JPanel();
    JPanel nextRow = null;
    // Walks from the last index to the first, so the last label is shown on top. counts, ranks and
    // ratios must be at least as long as labels.
    for ( int i = ( labels.length - 1 ); i >= 0; i-- ) {
      /* Create JPanel cells. */

      if ( first ) {
        first = false;
        nextRow = new JPanel();
        nextRow.setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
        nextRow.setBackground( Color.white );

        nextRow.setLayout( new BoxLayout( nextRow, BoxLayout.X_AXIS ) );

        addCell( nextRow, strings[1], strings[2], 50, true );
        addCell( nextRow, strings[6], strings[4], 30, true );
        addCell( nextRow, strings[3], strings[4], 15, true );
        addCell( nextRow, strings[7], strings[4], 25, true );
        firstRows.add( nextRow );
        // Each row is 500 by 20, offset by 5 plus the panel's insets.
        nextRow.setBounds( 5 + this.rowInsets.left, rowY + this.rowInsets.top,
            500, 20 );
        rowY += 20;
      }

      nextRow = new JPanel();
      nextRow.setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
      nextRow.setBackground( Color.white );

      nextRow.setLayout( new BoxLayout( nextRow, BoxLayout.X_AXIS ) );

      /*
       * Construct a new row from the values at index i.
       */
      addCell( nextRow, String.valueOf( labels[i] ), strings[2], 50, false );
      addCell( nextRow, String.valueOf( counts[i] ), strings[4], 30, false );
      addCell( nextRow, String.valueOf( ranks[i] ), strings[4], 15, false );
      addCell( nextRow, String.valueOf( ratios[i] ), strings[4], 25, false );

      firstRows.add( nextRow );
      nextRow.setBounds( 5 + this.rowInsets.left, rowY + this.rowInsets.top,
          500, 20 );
      rowY += 20;
    }

    // The height equals the final rowY, so the scroll range covers every row, including the
    // 5-pixel top margin.
    final Dimension contentSize = new Dimension( 500, rowY );

    firstRows.setPreferredSize( contentSize );

    firstRows.validate();
    firstRows.repaint();
    firstRows.setVisible( true );
  }

  public void buildSecondRows() {

    // Mirrors buildFirstRows for the alt arrays and secondRows. Only the second and fourth header
    // texts differ: strings[5] and strings[0] replace strings[6] and strings[7].
    boolean first = true;
    rowY = 5;

    secondRows.removeAll();
    secondRows.validate();
    secondRows.repaint();
    secondRows.setVisible( true );

    JPanel justified = new JPanel();
    JPanel nextRow2 = null;
    // altCounts, altRanks and altRatios must be at least as long as altLabels, since they are read
    // at each of its indices.
    for ( int i = ( altLabels.length - 1 ); i >= 0; i-- ) {
      /* Create JPanel cells. */

      if ( first ) {
        first = false;
        nextRow2 = new JPanel();
        nextRow2.setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
        nextRow2.setBackground( Color.white );

        nextRow2.setLayout( new BoxLayout( nextRow2, BoxLayout.X_AXIS ) );

        addCell( nextRow2, strings[1], strings[2], 50, true );
        addCell( nextRow2, strings[5], strings[4], 30, true );
        addCell( nextRow2, strings[3], strings[4], 15, true );
        addCell( nextRow2, strings[0], strings[4], 25, true );
        secondRows.add( nextRow2 );
        nextRow2.setBounds( 5 + this.rowInsets.left, rowY + this.rowInsets.top,
            500, 20 );
        rowY += 20;
      }

      nextRow2 = new JPanel();
      nextRow2.setBorder( new EmptyBorder( 1, 1, 1, 1 ) );
      nextRow2.setBackground( Color.white );

      nextRow2.setLayout( new BoxLayout( nextRow2, BoxLayout.X_AXIS ) );

      /*
       * Construct a new row from the values at index i.
       */
      addCell( nextRow2, String.valueOf( altLabels[i] ), strings[2], 50, false );
      addCell( nextRow2, String.valueOf( altCounts[i] ), strings[4], 30, false );
      addCell( nextRow2, String.valueOf( altRanks[i] ), strings[4], 15, false );
      addCell( nextRow2, String.valueOf( altRatios[i] ), strings[4], 25, false );

      secondRows.add( nextRow2 );
      nextRow2.setBounds( 5 + this.rowInsets.left, rowY + this.rowInsets.top,
          500, 20 );
      rowY += 20;
    }

    final Dimension contentSize2 = new Dimension( 500, rowY );

    // Without this preferred size, the null-layout panel would give the scroll pane no extent to
    // scroll.
    secondRows.setPreferredSize( contentSize2 );

    secondRows.validate();
    secondRows.repaint();
    secondRows.setVisible( true );
  }

  /*
   * Adds a single text cell to the given row. Header cells are drawn bold on
   * the header colour; cells whose format matches the numeric format are
   * right-aligned.
   */
  public void addCell( JPanel nextRow, String msg, String format, int length,
      boolean lighten ) {

    JPanel dummy_row = new JPanel();
    // For JTextField, length is a column count, so the widths 50, 30, 15 and 25 used by the
    // builders are character columns, not pixels.
    JTextField dummy_cell = new JTextField( length );
    dummy_cell.setText( msg );

    if ( lighten ) {
      dummy_cell.setBackground( com.zalsanix.MainWindow.headerColor );
      dummy_cell.setForeground( Color.DARK_GRAY );
      dummy_cell.setBorder( BorderFactory.createLineBorder( com.zalsanix.MainWindow.headerColor ) );
      dummy_cell.setFont( new Font( strings[12], Font.BOLD, 11 ) );
    } else {
      dummy_cell.setBackground( Color.white );
      dummy_cell.setForeground( Color.BLACK );
      dummy_cell.setBorder( BorderFactory.createLineBorder( Color.white ) );
      dummy_cell.setFont( new Font( strings[12], Font.PLAIN, 11 ) );
    }

    // Sizing the field to its preferred size makes the column count decide its width.
    dummy_cell.setSize( dummy_cell.getPreferredSize() );

    // Label columns pass strings[2] and so stay left-aligned.
    if ( format.equals( strings[4] ) ) {
      dummy_cell.setHorizontalAlignment( JTextField.RIGHT );
    } else {
      dummy_cell.setHorizontalAlignment( JTextField.LEFT );
    }

    JPanel dummy_insets = new JPanel();
    dummy_insets.setLayout( new BoxLayout( dummy_insets, BoxLayout.X_AXIS ) );
    // The 1-pixel strut before the field keeps each cell apart from the previous one.
    dummy_insets.add( Box.createHorizontalStrut( 1 ) );
    dummy_insets.setBackground( Color.white );
    dummy_insets.add( dummy_cell );
    cellInsets = dummy_insets.getInsets();

    nextRow.add( dummy_insets );
    // nextRow uses BoxLayout, so these bounds are replaced when the row is next laid out.
    dummy_insets.setBounds( 5 + this.rowInsets.left, rowY + this.rowInsets.top,
        length + 10, 20 );
  }

  /**
   * Rebuilds both lists from the current arrays, then validates every container of both list
   * stacks and tabHost. All eight arrays must be set first, or building throws
   * NullPointerException.
   */
  public void validateAll() {

    buildFirstRows();
    buildSecondRows();

    this.firstScroll.validate();
    this.firstTabs.validate();
    this.firstRows.validate();
    this.firstPanel.validate();

    this.secondScroll.validate();
    this.secondTabs.validate();
    this.secondRows.validate();
    this.secondPanel.validate();
    
    this.tabHost.validate();
  }

}
