/*
 * Builds and refreshes a tab holding a 3x3 grid of nine pie-chart tiles, each drawn from one of
 * nine images passed to the constructor. The constructor stores the connection, tables, flags and
 * palette and sizes the view from the first image. Only when kind equals strings[0] does it create
 * the grid, the tiles, their wrapper panels and a shared mouse handler. Depending on leftEnabled,
 * a ReportBuilder or a DataLoader2 is built over the connection, the settings and cache tables and
 * the tiles. refresh() later rebuilds that model when ready is set, reapplies display settings to
 * each tile and repaints the grid and its tab.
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

public class PreviewOwner
{

   JTabbedPane tabPane;
   int width;
   int height;
   JSplitPane splitPane;
   JPanel panel;
   /**
    * The static strings are filled in before any instance exists, so this initializer can read
    * them.
    */
   Font font = new Font( strings[ 3], Font.BOLD, 12 );
   String caption = " ";
   GradientPaint gradient;
   PieChartPanel tile1;
   PieChartPanel tile2;
   PieChartPanel tile3;
   PieChartPanel tile4;
   PieChartPanel tile5;
   PieChartPanel tile6;
   PieChartPanel tile7;
   PieChartPanel tile8;
   PieChartPanel tile9;

   String kind;
   String primaryLabel = strings[ 2];
   String secondaryLabel = strings[ 1];
   BufferedImage image1, image2, image3;
   BufferedImage image4, image5, image6;
   BufferedImage image7, image8, image9;
   public Connection connection;
   Connection dbConnection;
   /**
    * Both tables are replaced by constructor arguments, so these initial instances are discarded
    * on construction.
    */
   Hashtable cacheTable = new Hashtable();
   Hashtable settingsTable = new Hashtable();
   public String separator = " ";

   /**
    * Fixed texts for this class, each character XOR-ed in the static block with one of five keys
    * chosen by position modulo 5.
    */
   private static final String[] strings;

   // Decodes the obfuscated string table when the class is loaded.
   static
   {
      String[] encoded = { "", "", "", "" };
      String[] decoded = new String[ encoded.length ];
      for ( int n = 0; n < encoded.length; n++ )
      {
         char[] chars = encoded[ n ].toCharArray();
         int pos = 0;
         while ( pos < chars.length )
         {
            int key;
            switch ( pos % 5 )
            {
               case 0:
                  key = 67;
                  break;
               case 1:
                  key = 7;
                  break;
               case 2:
                  key = 51;
                  break;
               case 3:
                  key = 4;
                  break;
               default:
                  key = 2;
                  break;
            }
            chars[ pos ] = (char) ( chars[ pos ] ^ key );
            pos++;
         }
         decoded[ n ] = new String( chars ).intern();
      }
      strings = decoded;
   }

   public PreviewOwner( Connection link, JSplitPane left, JTabbedPane right, int mode, String name, BufferedImage img1, BufferedImage img2, BufferedImage img3, BufferedImage img4, BufferedImage img5, BufferedImage img6, BufferedImage img7, BufferedImage img8, BufferedImage img9, String title, Hashtable hashtable, Hashtable table2, int pageNum, boolean flag, boolean flag2, Color colors[] )
   {
      dbConnection = link;
      splitPane = left;
      tabPane = right;
      this.mode = mode;
      image1 = img1;
      image2 = img2;
      image3 = img3;
      image4 = img4;
      image5 = img5;
      image6 = img6;
      image7 = img7;
      image8 = img8;
      image9 = img9;
      caption = title;
      // Width adds 30 to the first image's width while height is taken as is; a 200x150 image
      // gives 230 and 150. A null img1 throws NullPointerException here.
      width = image1.getWidth() + 30;
      height = image1.getHeight();
      settingsTable = hashtable;
      cacheTable = table2;
      pageIndex = pageNum;
      showBorders = flag;
      showLabels = flag2;
      palette = colors;
      // Non-cyclic vertical gradient from the fixed colour at y 0 to white at y height/12; for
      // height 150, integer division puts the end at 12.
      gradient = new GradientPaint( 20, 0, new Color( 5095356 ), 20, height / 12, Color.white, false );

      kind = name;

      // Any other kind ends construction here, leaving panel and all tiles null; refresh() then
      // skips the tile work and returns before repainting. A null kind throws here.
      if ( ! ( kind.equals( strings[ 0] ) ) )
      {
         return;
      }
      panel = new JPanel();
      // GridLayout fills row by row, so the nine add calls below place cells left to right, top to
      // bottom.
      panel.setLayout( new GridLayout( 3, 3 ) );
      panel.setBackground( Color.white );


      // leftEnabled takes precedence: with both flags set, only a ReportBuilder is built. The tile
      // fields are assigned only further down, so a model built here receives their values from
      // before that.
      if ( leftEnabled | rightEnabled )
      {
         if ( leftEnabled )
         {
            model = new ReportBuilder( dbConnection, Texts.spaceBetween, settingsTable, cacheTable, "", tile1, tile2, tile3, tile4, tile5, tile6, tile7, tile8, tile9 );
         }
         else
         {
            secondaryModel = new DataLoader2( dbConnection, Texts.spaceBetween, settingsTable, cacheTable, "", tile1, tile2, tile3, tile4, tile5, tile6, tile7, tile8, tile9, loaderTable1, loaderTable2, loaderTable3, loaderTable4, loaderTable5, loaderTable6, loaderTable7, loaderTable8, loaderTable9, loaderTable10, loaderTable11, hasSort );
         }
      }


      // Each tile shares the same palette array and takes its header from the matching slot of
      // ChatPanel.labels; only tile1 gets large set here, and the others get it in refresh().
      tile1 = new PieChartPanel( image1 );
      tile1.sliceColors = palette;
      tile1.header = ChatPanel.labels[ 0];
      tile1.large = showBorders;
      // Each grid cell gets a wrapper panel constructed with this owner rather than with the tile.
      panel.add( new RoundedImagePanel( this ) );
      tile2 = new PieChartPanel( image2 );
      tile2.sliceColors = palette;
      tile2.header = ChatPanel.labels[ 1];
      panel.add( new NamedImagePanel( this ) );
      tile3 = new PieChartPanel( image3 );
      tile3.sliceColors = palette;
      tile3.header = ChatPanel.labels[ 2];
      panel.add( new ImagePanel20( this ) );
      tile4 = new PieChartPanel( image4 );
      tile4.sliceColors = palette;
      tile4.header = ChatPanel.labels[ 3];
      panel.add( new ScaledImagePanel2( this ) );
      tile5 = new PieChartPanel( image5 );
      tile5.sliceColors = palette;
      tile5.header = ChatPanel.labels[ 4];
      panel.add( new PreviewPanel2( this ) );
      tile6 = new PieChartPanel( image6 );
      tile6.sliceColors = palette;
      tile6.header = ChatPanel.labels[ 5];
      panel.add( new ThumbnailPanel( this ) );
      tile7 = new PieChartPanel( image7 );
      tile7.sliceColors = palette;
      tile7.header = ChatPanel.labels[ 6];
      panel.add( new PreviewPanel3( this ) );
      tile8 = new PieChartPanel( image8 );
      tile8.sliceColors = palette;
      tile8.header = ChatPanel.labels[ 7];
      panel.add( new ImagePanel18( this ) );
      tile9 = new PieChartPanel( image9 );
      tile9.sliceColors = palette;
      tile9.header = ChatPanel.labels[ 8];
      panel.add( new ImagePanel19( this ) );
      // tabTitle serves as both the tab's title and its tooltip.
      tabPane.addTab( tabTitle, null, panel, tabTitle );
      // One handler instance takes both click and motion events for the whole grid and holds
      // references to all nine tiles.
      PanelMouseHandler mouseHandler = new PanelMouseHandler( this, tile1, tile2, tile3, tile4, tile5, tile6, tile7, tile8, tile9, panel );
      panel.addMouseListener( mouseHandler );
      panel.addMouseMotionListener( mouseHandler );
   }
   /**
    * Although declared after the constructor, these initializers run before its body, so the flags
    * and loader tables already hold these values when the constructor reads them.
    */
   boolean dirty = false;
   int mode;
   int intNumberOfImages = 9;
   double scale = 0;
   int index = 0;
   Hashtable pendingTable = new Hashtable();
   Hashtable dataTable = new Hashtable();
   boolean enabled;
   boolean leftEnabled;
   boolean rightEnabled;
   String tabTitle = " ";
   boolean rendered = false;
   int count = 0;
   boolean hasSort;
   ReportBuilder model;
   DataLoader2 secondaryModel;
   NumberFormatter helper = new NumberFormatter();
   boolean showBorders = true;
   boolean showLabels = true;
   Color palette[];
   /**
    * Eleven tables passed only to DataLoader2, in this order.
    */
   Hashtable loaderTable1 = new Hashtable();
   Hashtable loaderTable2 = new Hashtable();
   Hashtable loaderTable3 = new Hashtable();
   Hashtable loaderTable4 = new Hashtable();
   Hashtable loaderTable5 = new Hashtable();
   Hashtable loaderTable6 = new Hashtable();
   Hashtable loaderTable7 = new Hashtable();
   Hashtable loaderTable8 = new Hashtable();
   Hashtable loaderTable9 = new Hashtable();
   Hashtable loaderTable10 = new Hashtable();
   Hashtable loaderTable11 = new Hashtable();
   boolean ready = false;
   int pageIndex = 0;

   /**
    * Reworks tile state only for mode 0 and the grid kind. Every call clears dirty, and the
    * repaint steps run whenever the grid panel exists.
    */
   public void refresh()
   {
      if ( mode == 0 )
      {
         try
         {


            if ( kind.equals( strings[ 0] ) )
            {


               // The model is rebuilt only once ready is set. leftEnabled selects ReportBuilder,
               // which also clears firstDraw on every tile; otherwise DataLoader2 is built.
               if ( ready )
               {
                  if ( leftEnabled )
                  {
                     model = new ReportBuilder( dbConnection, Texts.spaceBetween, settingsTable, cacheTable, "", tile1, tile2, tile3, tile4, tile5, tile6, tile7, tile8, tile9 );
                     tile1.firstDraw = false;
                     tile2.firstDraw = false;
                     tile3.firstDraw = false;
                     tile4.firstDraw = false;
                     tile5.firstDraw = false;
                     tile6.firstDraw = false;
                     tile7.firstDraw = false;
                     tile8.firstDraw = false;
                     tile9.firstDraw = false;
                  }
                  else
                  {
                     secondaryModel = new DataLoader2( dbConnection, Texts.spaceBetween, settingsTable, cacheTable, "", tile1, tile2, tile3, tile4, tile5, tile6, tile7, tile8, tile9, loaderTable1, loaderTable2, loaderTable3, loaderTable4, loaderTable5, loaderTable6, loaderTable7, loaderTable8, loaderTable9, loaderTable10, loaderTable11, hasSort );
                  }
               }
               // Reapplies the current showBorders and palette to all nine tiles and resets
               // outlined before re-initialising each one.
               tile1.outlined = false;
               tile1.large = showBorders;
               tile1.sliceColors = palette;
               tile1.initComponents();
               tile2.outlined = false;
               tile2.large = showBorders;
               tile2.sliceColors = palette;
               tile2.initComponents();
               tile3.outlined = false;
               tile3.large = showBorders;
               tile3.sliceColors = palette;
               tile3.initComponents();
               tile4.outlined = false;
               tile4.large = showBorders;
               tile4.sliceColors = palette;
               tile4.initComponents();
               tile5.outlined = false;
               tile5.large = showBorders;
               tile5.sliceColors = palette;
               tile5.initComponents();
               tile6.outlined = false;
               tile6.large = showBorders;
               tile6.sliceColors = palette;
               tile6.initComponents();
               tile7.outlined = false;
               tile7.large = showBorders;
               tile7.sliceColors = palette;
               tile7.initComponents();
               tile8.outlined = false;
               tile8.large = showBorders;
               tile8.sliceColors = palette;
               tile8.initComponents();
               tile9.outlined = false;
               tile9.large = showBorders;
               tile9.sliceColors = palette;
               tile9.initComponents();
            }
         }
         catch ( Exception ex )
         {
            // A failure is only printed, so tiles after the failing one keep their old settings,
            // and the repaint below still runs.
            System.out.println( ex );
         }
      }
      // dirty is cleared even when mode is not 0 or an exception was caught.
      dirty = false;
      // A null panel means the constructor returned early for another kind.
      if ( panel == null )
      {
         return;
      }
      panel.repaint();

      panel.validate();
      // Retitles whichever tab sits at index 0, which is this grid's tab only if it was the first
      // one added; an empty tab pane makes this throw IndexOutOfBoundsException.
      tabPane.setTitleAt( 0, tabTitle );

      tabPane.repaint();
      tabPane.validate();

   }
}
