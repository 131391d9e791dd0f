/*
 * Runs a Swing internal frame that, on each refresh, queries the shared database connection for
 * counters, turns them into per-second rates and ranked shares, and keeps a 121-point rolling
 * history that a ChartData engine draws in tabs. refreshAll is the single refresh path: the
 * constructor calls it once, the loop in run calls it through the event thread, and reload calls
 * it; it runs openReport, loadAndShiftData, updateEngine and initStatusView in that order.
 * loadAndShiftData shifts every history array left, fills the newest slot from loadRates,
 * loadRates3, loadRankingA and loadRankingB, then derives chart maxima and legend rows.
 * updateEngine builds the tabs and the engine on the first pass only and afterwards pushes the
 * shared fields again. Most steps are gated by Flags.skipFlag; the comments below follow the path
 * where it is false.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

//Internal frame that periodically queries the database and feeds the results to the chart engine.
public class FilePanel extends JInternalFrame implements Runnable
{
  /**
   * Set in the constructor from the first two single-character pieces of MainWindow.stockCodes.
   */
  String symbolA,symbolB;
  NewWindowListener actionHandler;
  ButtonHoverListener settings;

  //------------Main Screen Parents
  JPanel contentPane;
  JScrollPane scrollPane ;
  JMenuBar menuBar   ;
  JFrame parentFrame ;
  JToolBar toolBar=new  JToolBar();

  //------------Main Screen children
  JButton refreshButton  ;
  JButton actionButton ;
  JTabbedPane tabbedPane;
  JSplitPane splitPane;
  ChartData engine;
  JPanel statusPanel;

  //JDBC Variables
  Connection connection;
  Statement statement;
  String pendingQuery    = null;
  String pendingMessage  = null;

  String[] symbols;
  String spacer=" ";
  public boolean active=false;
  /**
   * Stays true until the first updateEngine call, which uses it to rebuild the tabs and construct
   * the engine once and then clears it.
   */
  public boolean initialized=true;
  boolean ready=true;

  JLabel priceLabel ;
  JLabel changeLabel;
  JLabel titleLabel ;
  JLabel timeLabel;

  /**
   * Both tables are handed to every QueryRunner, ConnectionWatcher, StatementCloser and to the
   * engine, so all of them work on the same two instances.
   */
  Hashtable nameMap=new Hashtable();
  Hashtable valueMap=new Hashtable();

  /**
   * Reset to 0 before the tab pane is rebuilt and copied into savedTabCount, which is what
   * ChartData receives.
   */
  int tabCount=0;
  int savedTabCount;

  String firstQuery=" "  ;
  String secondQuery=" " ;
  String thirdQuery=" "  ;
  String fourthQuery=" " ;

  JPanel tabPanel;
  String tabTitle=" ";

  public BufferedImage chartImage1=new BufferedImage(550,200,BufferedImage.TYPE_INT_RGB ); //blank Buffered Image to be supplied to Engine.
  public BufferedImage chartImage2=new BufferedImage(550,200,BufferedImage.TYPE_INT_RGB ); //blank Buffered Image to be supplied to Engine.
  public BufferedImage chartImage3=new BufferedImage(550,200,BufferedImage.TYPE_INT_RGB ); //blank Buffered Image to be supplied to Engine.
  public BufferedImage chartImage4=new BufferedImage(550,200,BufferedImage.TYPE_INT_RGB ); //blank Buffered Image to be supplied to Engine.
  public BufferedImage chartImage5=new BufferedImage(550,200,BufferedImage.TYPE_INT_RGB ); //blank Buffered Image to be supplied to Engine.
  public BufferedImage chartImage6=new BufferedImage(550,200,BufferedImage.TYPE_INT_RGB ); //blank Buffered Image to be supplied to Engine.

  Thread refreshThread=null;

  /**
   * History length in shifts; every history array has historySize+1 slots, index 0 oldest and
   * index historySize newest, so 121 points with the value 120.
   */
  static int historySize=120;
  /**
   * Passed unchanged to the ChartData constructor.
   */
  int windowSize=5;
  int sampleCount=0;

  /**
   * One time label per history slot; the newest slot takes latestName on each refresh.
   */
  public String [] labels={" "};
  //------------------first set of three series---------//

  int groupSize1=3;
  /**
   * Rate history for the first group, replaced by historySize+1 arrays in the constructor;
   * queryKeys1[0..2] feed series1..series3 in that order.
   */
  public double[] series1={0.0};
  public double[] series2={0.0};
  public double[] series3={0.0};

  /**
   * Newest per-second rate for each key of the group, replaced by a zeroed array before every load
   * so a key missing from the result reads as 0.
   */
  double[] rates1=new double[groupSize1]    ;
  /**
   * Raw counter seen on the previous refresh for each key; it survives across refreshes so the
   * next rate is a true delta, and it starts at 0, which is why the very first rate is blanked by
   * needsReset.
   */
  double[] lastTotals1=new double[groupSize1]      ;
  /**
   * Legend text per key, built as key, separator and truncated value at the end of
   * loadAndShiftData.
   */
  String[] rowLabels1=new String[groupSize1];
  String[] rowValues1=new String[groupSize1];
  /**
   * Names compared by exact equality with column 1 of each query row; set in initKeys.
   */
  String[] queryKeys1=new String[groupSize1];
  /**
   * Sent to the engine as the chart minimum and reset to 0 on every refresh.
   */
  double  total1=0.0;
  double  maximum1=0.0;

  //------------------second set of three series---------------------//
  int groupSize2=3;
  public double[] series4={0.0};
  public double[] series5={0.0};
  public double[] series6={0.0};

  double[] rates2=new double[groupSize2]    ;
  double[] lastTotals2=new double[groupSize2]      ;
  String[] rowLabels2=new String[groupSize2];
  String[] rowValues2=new String[groupSize2];
  String[] queryKeys2=new String[groupSize2];
  double  total2=0.0;
  double  maximum2=0.0;

  //------------------third set of three series------------------------//
  int groupSize3=3 ;
  public double[] series7={0.0};
  public double[] series8={0.0};
  public double[] series9={0.0};

  double[] rates3=new double[groupSize3]    ;
  double[] lastTotals3=new double[groupSize3]      ;
  String[] rowLabels3=new String[groupSize3];
  String[] rowValues3=new String[groupSize3];
  String[] queryKeys3=new String[groupSize3];
  double  total3=0.0;
  double  maximum3=0.0;


  //------------------fourth set of five series
  int groupSize4=5;
  public double[] series10={0.0};
  public double[] series11={0.0};
  public double[] series12={0.0};
  public double[] series13={0.0};
  public double[] series14={0.0};

  double[] rates4=new double[groupSize4]    ;
  double[] lastTotals4=new double[groupSize4]      ;
  double  total4=0.0;
  double  maximum4=0.0;
  String[] rowLabels4=new String[groupSize4];
  String[] rowValues4=new String[groupSize4];
  String[] queryKeys4=new String[groupSize4];

  //------------------fifth set, a single total series
  int groupSize5=1;
  /**
   * Only series15 is resized in the constructor; series16 and series17 keep their single starting
   * element and are passed to ChartData as they are.
   */
  public double[] series15={0.0};
  public double[] series16={0.0};
  public double[] series17={0.0};

  /**
   * rates5[0] is written by loadRankingA from ten times the summed counts of its query.
   */
  double[] rates5=new double[groupSize5];
  double[] lastTotals5=new double[groupSize5];
  double  total5=0.0;
  double  maximum5=0.0;
  String[] rowLabels5=new String[groupSize5];
  String[] rowValues5=new String[groupSize5];
  String[] queryKeys5=new String[groupSize5];

  /**
   * One row per history slot holding up to labelSlots ranking strings for the first ranking; rows
   * shift together with the series.
   */
  String[][] labelGrid;
  int labelCount=0;int labelSlots=5; String[] labelRow=new String[5]; //top entries of the first ranking, copied into the newest row of labelGrid
  /**
   * True until loadRankingA completes its first query, which only records baseline counts and
   * returns.
   */
  boolean firstRun=true;

  /**
   * firstCounts maps each name to its count string from the previous pass; firstIndex maps names
   * to row positions and is filled on the first pass only, so its keys fix which names can ever be
   * ranked.
   */
  Hashtable firstCounts=new Hashtable();
  Hashtable firstIndex=new Hashtable();

  //------------------sixth set, a single total series
  int groupSize6=1;
  public double[] series18={0.0};
  public double[] series19={0.0};
  public double[] series20={0.0};

  double[] rates6=new double[groupSize6]    ;
  double[] lastTotals6=new double[groupSize6]      ;
  String[] rowLabels6=new String[groupSize6];
  String[] rowValues6=new String[groupSize6];
  String[] queryKeys6=new String[groupSize6];
  double  total6=0.0;
  double  maximum6=0.0;

  /**
   * Counterpart of labelGrid, labelCount, labelSlots and labelRow for the second ranking built by
   * loadRankingB.
   */
  String[][] valueGrid;int valueCount=0;int valueSlots=5; String[] valueRow=new String[5];
  /**
   * True until loadRankingB completes its first query, which only records baselines.
   */
  boolean secondRun=true;

  /**
   * Counterparts of firstCounts and firstIndex for loadRankingB; secondIndex is filled on its
   * first pass only.
   */
  Hashtable secondCounts=new Hashtable();
  Hashtable secondIndex=new Hashtable();

  public int rankOffset=0;

  /**
   * Column 1 of the last row returned by MainWindow.latestNameQuery; if the query fails or returns
   * nothing the previous value is reused as the newest time label.
   */
  String latestName = " ";

  int labelRankCount=0;
  int valueRankCount=0;
  /**
   * Handed to ChartData at construction and as engine.baseValue on every refresh.
   */
  double scale=1.0D;

  /**
   * True only for the first loadAndShiftData call, which zeroes the newest slot instead of
   * computing maxima.
   */
  boolean needsReset=true;

  /**
   * Counts loadAndShiftData calls; history shifting starts from the second call.
   */
  public int refreshCount=0;
  int updateCount=0;
  /**
   * True during the constructor's first refresh and false afterwards; forwarded as engine.showAll.
   */
  boolean loading=true;

  /**
   * Seconds between timed refreshes and also the divisor that turns counter deltas into per-second
   * rates.
   */
  int intervalSeconds=5; //default, overwritten in the constructor.

  int lastIndex=0;
  double[] lastSeries={0.0};

  int sampleIndex=0;
  double lastValue=0.0;

  /**
   * Scratch arrays reallocated by each ranking pass, sized to the number of baseline names.
   */
  String[] rankedNames=new String[1];
  int[] rankedCounts=new int[1];
  int[] rankedDiffs=new int[1];

  /**
   * Two-way map giving each name that ever ranks in the first ranking a numeric id string;
   * idToLabel is handed to the engine as keyMap, since grid entries carry only the id.
   */
  Hashtable labelToId;
  Hashtable idToLabel;

  /**
   * Incremented before use, so the first id given out is "1".
   */
  int nextLabelId=0;
  /**
   * Id text of the most recently formatted entry of the first ranking.
   */
  String lastLabel=" ";

  /**
   * Same two-way id scheme as labelToId, for the second ranking; idToValue goes to
   * engine.valueMap.
   */
  Hashtable valueToId;
  Hashtable idToValue;

  int nextValueId=0;
  String lastValueLabel=" ";

  NiceRounder rounder;
  /**
   * Wall-clock milliseconds at the start of the latest refreshAll.
   */
  double startTime=0.0;
  /**
   * Created after the first refreshAll; the ranking methods reach it only on their second pass.
   */
  PercentFormatter formatter;

  /**
   * Filled once in the static initializer; each index is used below for titles, queries, keys and
   * separators, so entry order must stay aligned with those uses.
   */
  private static final String[] STRINGS;

  static
  {
    String[] encoded={
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        ""
    };

    // Each decoded entry lands at the same index as its encoded source.
    STRINGS=new String[encoded.length];

    for(int index=0;index<encoded.length;index++)
    {
        STRINGS[index]=decode(encoded[index]);
    }
  }

  // reverses the character-wise XOR applied to the string table
  private static String decode(String value)
  {
    // Each character is XORed with a key picked from a fixed five-value cycle by its position
    // modulo 5, so characters 0, 5, 10 share one key; applying the same routine twice returns the
    // input.
    char[] chars=value.toCharArray();

    for(int index=0;index<chars.length;index++)
    {
        int key;
        switch(index%5)
        {
          case 0:
            key=126;
            break;
          case 1:
            key=85;
            break;
          case 2:
            key=24;
            break;
          case 3:
            key=84;
            break;
          default:
            key=127;
            break;
        }
        chars[index]=(char)(chars[index]^key);
    }

    // intern returns the pooled instance, so equal decoded strings share one object.
    return new String(chars).intern();
  }

  // constructor
  public FilePanel(JMenuBar menuBar,JFrame parentFrame)
  {

   // The four flags make the frame resizable, closable, maximizable and iconifiable.
   super(STRINGS[27], true, true, true, true);

   this.menuBar        = menuBar;
   this.parentFrame    = parentFrame;

   // With DO_NOTHING_ON_CLOSE the close button neither hides nor disposes the frame by itself.
   this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

   // Every query in this class goes through MainWindow's static connection rather than one of its
   // own.
   statement    = MainWindow.statement ;
   connection   = MainWindow.connection;

   // Splitting on the empty pattern yields one element per character; symbolB falls back when only
   // one piece exists.
   symbols=MainWindow.stockCodes.split("");
   symbolA=symbols[0];
   symbolB=symbols.length>1?symbols[1]:"";

   // The id maps must exist before the first refresh because the ranking passes write into them.
   labelToId=new Hashtable();
   idToLabel=new Hashtable();

   valueToId=new Hashtable();
   idToValue=new Hashtable();

    //Status Bar creation and addition is done in a separate class.

   statusPanel=new JPanel();

   // StatusLabels places these four labels into statusPanel; timeLabel is later handed to
   // ConnectionWatcher.
   titleLabel=new JLabel(STRINGS[24]);
   changeLabel=new JLabel(STRINGS[25]);
   priceLabel=new JLabel(STRINGS[25]);
   timeLabel=new JLabel(STRINGS[25]);

   new StatusLabels(statusPanel,timeLabel,priceLabel,titleLabel,changeLabel);

    //-----------------ToolBar--------------------------//
    toolBar.setUI(new GradientToolBarUI());

    toolBar.setBorder(BorderFactory.createEtchedBorder());

    FlowLayout layout1 = new FlowLayout(FlowLayout.LEFT);
    layout1.setHgap(4);
    layout1.setVgap(1);

    toolBar.setLayout(layout1);


    // One hover listener is shared by the toolbar buttons built with it.
    settings=new ButtonHoverListener();

    // The refresh button's clicks go to a NewWindowListener that holds this panel.
    actionHandler = new NewWindowListener(this);

    //---------Refresh Button---------------//
    refreshButton = new JButton();
    refreshButton.addActionListener(actionHandler);

    // ToolButton installs the refresh button into the toolbar.
    new ToolButton(toolBar,false,0,refreshButton,settings);

    toolBar.add(Box.createHorizontalStrut(10));

    // Read before the first refreshAll because loadRates divides by it.
    intervalSeconds=MainWindow.intervalTimer; //get value from MainWindow.

    VersionModel version=new VersionModel(MainWindow.intervalTimer);

    String versionText=STRINGS[23]+version.text;

    JButton versionButton = new JButton(versionText);
    versionButton.setOpaque(false);
    // Disabled and borderless, the button serves as a static text label on the toolbar.
    versionButton.setEnabled(false);
    versionButton.setBorder(BorderFactory.createEmptyBorder());
    toolBar.add(versionButton);
    versionButton.validate();

    JButton infoButton = new JButton();
    infoButton.setEnabled(false);
    infoButton.setOpaque(false);
    infoButton.setBorder(BorderFactory.createEmptyBorder());

    infoButton.setText(STRINGS[22]);
    toolBar.add(infoButton);

    actionButton=new JButton();

    int minSize=470;

    // Adds actionButton to the toolbar with a minimum size of 470; the same button is later given
    // to each ConnectionWatcher.
    ToolbarButtonAdder progressBarPanel=new ToolbarButtonAdder(toolBar,parentFrame,actionButton,minSize);

    updateCount=progressBarPanel.componentIndex;

    /*TabPanels creation*/
    tabbedPane = new JTabbedPane(JTabbedPane.TOP);

    int tabLineThickness=12;
    int sizeX=800;
    int sizeY=200;
    Color backgroundColor=Color.GRAY;


     // resetTabs repeats this styling with the same values when it replaces the tab pane.
     new TabPaneStyler(
                         tabbedPane,
                         tabLineThickness,
                         sizeX,
                         sizeY,
                         STRINGS[21],
                         backgroundColor
                         );

   //Create the content panel.

   tabPanel = new ContentPanel(this);

   // tabPanel stacks its children vertically and must exist before refreshAll, since resetTabs
   // removes and re-adds the tab pane on it.
   tabPanel.setBackground(Color.white);

   int axis=BoxLayout.Y_AXIS;

   tabPanel.setLayout(new BoxLayout(tabPanel,axis));

   tabPanel.add(tabbedPane);

   tabPanel.repaint();
   tabPanel.revalidate();

   // The scroll pane wraps tabPanel and fills the centre between toolbar and status bar.
   scrollPane = new JScrollPane(tabPanel);

   scrollPane.setSize(1024,680);

   contentPane = (JPanel) this.getContentPane();
   contentPane.setLayout(new BorderLayout());

   contentPane.add(toolBar, BorderLayout.NORTH);
   contentPane.add(scrollPane, BorderLayout.CENTER);
   contentPane.add(statusPanel, BorderLayout.SOUTH);

   this.setContentPane(contentPane);

   rounder=new NiceRounder();

   // All history arrays and grids are sized before the first refresh, because loadAndShiftData
   // writes index historySize and the shift reads index x+1 up to it.
   labels=new String[historySize+1];
   series1=new double[historySize+1];
   series2=new double[historySize+1];
   series3=new double[historySize+1];
   series4=new double[historySize+1];
   series5=new double[historySize+1];
   series6=new double[historySize+1];

   series7=new double[historySize+1];
   series8=new double[historySize+1];
   series9=new double[historySize+1];
   series10=new double[historySize+1];
   series11=new double[historySize+1];
   series12=new double[historySize+1];
   series13=new double[historySize+1];
   series14=new double[historySize+1];

   series15=new double[historySize+1];

   // Grid rows line up with series slots, so row historySize is the newest ranking.
   labelGrid=new String[historySize+1][labelSlots];

   series18=new double[historySize+1];

   valueGrid=new String[historySize+1][valueSlots];

   //Initialize First
   initQueries();

   // Queries and keys are set before the first refresh because the loaders match rows against
   // queryKeys.
   initKeys();

   // First refresh with loading true: needsReset blanks the newest slot and the ranking passes
   // only record baselines.
   refreshAll();

   // Later refreshes send showAll as false to the engine.
   loading=false;

   //enable the refresh button once the first load is done.

   enableRefresh();

   // loadRankingA and loadRankingB return before formatting on their first pass, so formatter is
   // first read on a later refresh.
   formatter=new PercentFormatter();
  }

  public void refreshAll()
  {
      // Records the wall-clock milliseconds at which this refresh began.
      startTime=System.currentTimeMillis();

      // openReport runs before any new query of this refresh is issued.
      openReport();

      loadAndShiftData();

      // updateEngine needs the maxima and legend rows that loadAndShiftData has just computed.
      updateEngine();

      // A new ConnectionWatcher is created on every refresh.
      initStatusView();
  }

  public void initKeys()
  {
      // A key's position fixes its rate slot and series, so queryKeys1[1] feeds rates1[1] and then
      // series2.
      queryKeys1[0]=STRINGS[11];
      queryKeys1[1]=STRINGS[10];
      queryKeys1[2]=STRINGS[7];

      queryKeys2[0]=STRINGS[15];
      queryKeys2[1]=STRINGS[14];
      queryKeys2[2]=STRINGS[13];

      queryKeys3[0]=STRINGS[9];
      queryKeys3[1]=STRINGS[5];
      queryKeys3[2]=STRINGS[8];

      queryKeys4[0]=STRINGS[19];
      queryKeys4[1]=STRINGS[6];
      queryKeys4[2]=STRINGS[12];
      queryKeys4[3]=STRINGS[18];
      queryKeys4[4]=STRINGS[17];

      queryKeys5[0]=STRINGS[16];

      queryKeys6[0]=STRINGS[4];
  }

  public void initStatusView()
  {
      // Receives the time label, connection, action button and both shared maps.
      new ConnectionWatcher(timeLabel, connection,actionButton,valueMap,nameMap);
  }

  public void startRefreshThread()
  {
      if(refreshThread==null)
      {

      }

      // The thread executes run on this panel and is kept in refreshThread.
      refreshThread=new Thread(this);
      refreshThread.start();
  }

  @Override
  public void run()
  {
      while(true)
      {

          // For example 5 seconds becomes 5000 ms.
          int interval=intervalSeconds*1000; // in milliseconds.
          // Sleeping first means the first timed refresh comes one interval after start; the
          // constructor has already done the initial one.
          try{Thread.sleep(interval);
              // invokeAndWait runs refreshAll on the event thread and blocks until it finishes, so
              // refreshes never overlap and the next interval counts from the end of the last one.
              SwingUtilities.invokeAndWait(new Runnable() {
                  public void run() {
                      refreshAll();
                  }
              });
          }catch(InterruptedException interrupt){return;}
          catch(InvocationTargetException e){System.err.println(e);}
      }
  }

  public void pushStateToEngine()
  {
      // ChartData received these doubles by value when built, so the current totals and maxima
      // must be copied in again before updateCharts redraws.
      engine.chartOneMin =total1;
      engine.chartOneMax =maximum1;
      engine.chartTwoMin =total2;
      engine.chartTwoMax =maximum2;
      engine.chartThreeMin =total3;
      engine.chartThreeMax =maximum3;
      engine.chartFourMin =total4;
      engine.chartFourMax =maximum4;
      engine.chartFiveMin =total5;
      engine.chartFiveMax =maximum5;
      engine.chartFiveTable =labelGrid;
      engine.chartSixMin =total6;
      engine.chartSixMax =maximum6;
      engine.chartSixTable=valueGrid;
      engine.updateCharts();
  }

  public void loadAndShiftData()
  {
      // The flag is read once and governs every branch of this refresh.
      boolean loopCondition=Flags.skipFlag;

      try
      {
            // Only column 1 of the last row is kept, because each row overwrites latestName.
            PreparedStatement preparedStatement = connection.prepareStatement(MainWindow.latestNameQuery);

            ResultSet set = preparedStatement.executeQuery();

            new QueryRunner(preparedStatement,set,valueMap,nameMap);

             while (set.next())
             {
                   latestName = set.getString(1);

                  if (loopCondition|loopCondition) break;
             }

      }
      catch (Exception exception)
      {
         // A failure is printed and the refresh continues with the previous latestName.
         System.out.println(exception);
      }

      // Incremented even when the query failed.
      refreshCount++;

       if(loopCondition==false)
       {
          //shift the history one step to the left from the second refresh on.
          if(refreshCount>1)
         {
           // Moves slot x+1 into x for x from 0 to historySize-1; with 120, slot 1 goes to 0 and
           // slot 120 to 119, leaving slot 120 to be overwritten. On the first refresh nothing
           // moves and older slots keep their starting zeros.
           for (int x = 0;x< historySize; x++)
           {
              labels[x] = labels[x+1];
              series1[x] = series1[x + 1 ];
              series2[x] = series2[x + 1];
              series3[x] = series3[x + 1];

              series4[x] = series4[x + 1 ];
              series5[x] = series5[x + 1];
              series6[x] = series6[x + 1];

              series7[x] = series7[x + 1 ];
              series8[x] = series8[x + 1];
              series9[x] = series9[x + 1];

              series10[x] = series10[x + 1 ];
              series11[x] = series11[x + 1];
              series12[x] = series12[x + 1];
              series13[x] = series13[x + 1];
              series14[x] = series14[x + 1];

              series15[x] = series15[x + 1];

              // Grid rows shift in the same pass so they stay aligned with the series slots.
              shiftLabelRows(x);

              series18[x] = series18[x + 1];

              shiftValueRows(x);

              if(loopCondition|loopCondition) break;
          }
         }

         // Fresh zeroed arrays mean any key absent from this refresh's results yields a rate of 0.
         rates1=new double[groupSize1];
         rates2=new double[groupSize2];
         rates3=new double[groupSize3];
         rates4=new double[groupSize4];
         rates5=new double[groupSize5];
         rates6=new double[groupSize6];

         // loadRates also clears rates3, rates5 and rates6, so loadRates3 and both rankings must
         // run after it for their values to survive.
         loadRates(firstQuery);
         loadRates3(secondQuery);
         loadRankingA(thirdQuery);
         loadRankingB(fourthQuery);

         // The newest time label sits in the same slot as the newest values below.
         labels[historySize] = latestName;
         //-----------------I set of 3 Line Series----------------------------------//
         series1[historySize] = rates1[0]; series1[historySize]=clampMin(series1[historySize]);
         // clampMin lifts anything under 0.1 to 0.1, so a rate of -40 after a counter drop is
         // stored as 0.1.
         series2[historySize] = rates1[1]; series2[historySize]=clampMin(series2[historySize]);
         series3[historySize] = rates1[2]; series3[historySize]=clampMin(series3[historySize]);

          // The cast truncates toward zero, so 0.1 shows as "0" and 12.8 as "12".
          rowValues1[0] = String.valueOf((long)series1[historySize]);
          rowValues1[1] = String.valueOf((long)series2[historySize]);
          rowValues1[2] = String.valueOf((long)series3[historySize]);
         //------------------II set of 3 Line Series-------------------------------------//
         series4[historySize] = rates2[0];series4[historySize]=clampMin(series4[historySize]);
         series5[historySize] = rates2[1];series5[historySize]=clampMin(series5[historySize]);
         series6[historySize] = rates2[2];series6[historySize]=clampMin(series6[historySize]);

          rowValues2[0] = String.valueOf((long)series4[historySize]);
          rowValues2[1] = String.valueOf((long)series5[historySize]);
          rowValues2[2] = String.valueOf((long)series6[historySize]);
         //-----------------III set of 3 Line Series----------------------------------//
         series7[historySize] = rates3[0];series7[historySize]=clampMin(series7[historySize]);
         series8[historySize] = rates3[1];series8[historySize]=clampMin(series8[historySize]);
         series9[historySize] = rates3[2];series9[historySize]=clampMin(series9[historySize]);

          rowValues3[0] = String.valueOf((long)series7[historySize]);
          rowValues3[1] = String.valueOf((long)series8[historySize]);
          rowValues3[2] = String.valueOf((long)series9[historySize]);
         //----------------IV set of 5 Series--------------------------------------//
         series10[historySize] = rates4[0];series10[historySize]=clampMin(series10[historySize]);
         series11[historySize] = rates4[1];series11[historySize]=clampMin(series11[historySize]);
         series12[historySize] = rates4[2];series12[historySize]=clampMin(series12[historySize]);
         series13[historySize] = rates4[3];series13[historySize]=clampMin(series13[historySize]);
         series14[historySize] = rates4[4];series14[historySize]=clampMin(series14[historySize]);

          rowValues4[0] = String.valueOf((long)series10[historySize]);
          rowValues4[1] = String.valueOf((long)series11[historySize]);
          rowValues4[2] = String.valueOf((long)series12[historySize]);
          rowValues4[3] = String.valueOf((long)series13[historySize]);
          rowValues4[4] = String.valueOf((long)series14[historySize]);

         //----------------V set----------------------------------//
         series15[historySize] = rates5[0] ;series15[historySize]=clampMin(series15[historySize]);

           // Copies labelRow, just built by loadRankingA, into the newest grid row; it must follow
           // the shift.
           fillLabelRow();

           rowValues5[0] = String.valueOf((long)series15[historySize]);

          //----------------VI set----------------------------------//
          series18[historySize] = rates6[0];series18[historySize]=clampMin(series18[historySize]);

           // Copies valueRow, just built by loadRankingB, into the newest value grid row after the
           // shift.
           fillValueRow();

          rowValues6[0] = String.valueOf((long)series18[historySize]);

          // These totals go to the engine as chart minimums and start from 0 on every refresh.
          total1=0.0;
          total2=0.0;
          total3=0.0;
          total5=0.0;
          total6=0.0;
       }

       // Only the first refresh takes the reset branch; later ones compute maxima instead.
       boolean refreshStatus=needsReset;

        if(refreshStatus)
        {
        //reset all values for start.
          needsReset=false;
        //set I values
          maximum1 = 0.0; rates1=new double[groupSize2];
          // lastTotals started at 0, so the first rates equal the whole counter over the interval,
          // for example 50000 over 5 gives 10000; this branch blanks the values and zeroes the
          // newest points so that jump is not drawn, while lastTotals keep the counters for the
          // next delta.
          rowValues1[0] = " ";
          rowValues1[1] = " ";
          rowValues1[2] = " ";

          series1[historySize] = 0.0;
          series2[historySize] = 0.0;
          series3[historySize] = 0.0;

        //set II values
          maximum2 = 0.0; rates2=new double[groupSize1];
          rowValues2[0] = " ";
          rowValues2[1] = " ";
          rowValues2[2] = " ";

          series4[historySize] = 0.0;
          series5[historySize] = 0.0;
          series6[historySize] = 0.0;

        // set III values
          maximum3 = 0.0; rates3=new double[groupSize3];
          rowValues3[0] = " ";
          rowValues3[1] = " ";
          rowValues3[2] = " ";

          series7[historySize] = 0.0;
          series8[historySize] = 0.0;
          series9[historySize] = 0.0;

        //set IV values
          maximum4 = 0.0; rates4=new double[groupSize4];
          rowValues4[0] = " ";
          rowValues4[1] = " ";
          rowValues4[2] = " ";
          rowValues4[3] = " ";
          rowValues4[4] = " ";

          series10[historySize] = 0.0;
          series11[historySize] = 0.0;
          series12[historySize] = 0.0;
          series13[historySize] = 0.0;
          series14[historySize] = 0.0;

        // set V values
          maximum5 = 0.0; rates5=new double[groupSize5];
          rowValues5[0] = " ";

          series15[historySize] = 0.0;

          // Blanks the newest grid row instead of filling it from labelRow.
          clearLabelRow();

        //set VI values
          maximum6 = 0.0; rates6=new double[groupSize6];
          rowValues6[0] = " ";

          series18[historySize] = 0.0;

          // Blanks the newest value grid row instead of filling it from valueRow.
          clearValueRow();
        }
        else
        {
        //----------------I set of 3 Line Series----------------------------------//
        maximum1 = rounder.roundUp((long)Math.max(maxOf(series1),Math.max(maxOf(series2),maxOf(series3))));
        //----------------II set of 3 Line Series----------------------------------//
        maximum2 = rounder.roundUp((long)Math.max(maxOf(series4),Math.max(maxOf(series5),maxOf(series6))));
        //----------------III set of 3 Line Series---------------------------------//
        maximum3 = rounder.roundUp((long)Math.max(maxOf(series7),Math.max(maxOf(series8),maxOf(series9))));
        //----------------V set---------------------------------------//
        maximum5 = rounder.roundUp((long)maxOf(series15));
        //----------------VI set-------------------------------------//
        maximum6 = rounder.roundUp((long)maxOf(series18));

        //define the maximum for the IV set here
        maximum4 = rounder.roundUp((long)Math.max(maxOf(series10),Math.max(maxOf(series11),Math.max(maxOf(series12),Math.max(maxOf(series13),maxOf(series14))))));
        }

        // every chart keeps at least this range.
        double min=5.0;

        // On later refreshes each maximum is the largest of its group over all 121 slots,
        // truncated to long and passed through rounder.roundUp; here anything under 5 becomes 5,
        // so an all-zero history still gives a chart range of 5.
        if(loopCondition==false)
        {
          maximum1=(maximum1<min)?min:maximum1;
          maximum2=(maximum2<min)?min:maximum2;
          maximum3=(maximum3<min)?min:maximum3;
          maximum4=(maximum4<min)?min:maximum4;
          maximum5=(maximum5<min)?min:maximum5;
          maximum6=(maximum6<min)?min:maximum6;
        }

        //----------------I set--------------------------------------------//
        rowLabels1[0]=queryKeys1[0]+STRINGS[0]+rowValues1[0];
        // Legend rows are rebuilt on every refresh; on the reset pass the value part is a single
        // space.
        rowLabels1[1]=queryKeys1[1]+STRINGS[0]+rowValues1[1];
        rowLabels1[2]=queryKeys1[2]+STRINGS[0]+rowValues1[2];
        //----------------II set-------------------------------------------//
        rowLabels2[0]=queryKeys2[0]+STRINGS[0]+rowValues2[0];
        rowLabels2[1]=queryKeys2[1]+STRINGS[0]+rowValues2[1];
        rowLabels2[2]=queryKeys2[2]+STRINGS[0]+rowValues2[2];
        //----------------III set------------------------------------------//
        rowLabels3[0]=queryKeys3[0]+STRINGS[0]+rowValues3[0];
        rowLabels3[1]=queryKeys3[1]+STRINGS[0]+rowValues3[1];
        rowLabels3[2]=queryKeys3[2]+STRINGS[0]+rowValues3[2];
        //----------------IV set-------------------------------------------//
        rowLabels4[0]=queryKeys4[0]+STRINGS[0]+rowValues4[0];
        rowLabels4[1]=queryKeys4[1]+STRINGS[0]+rowValues4[1];
        rowLabels4[2]=queryKeys4[2]+STRINGS[0]+rowValues4[2];
        rowLabels4[3]=queryKeys4[3]+STRINGS[0]+rowValues4[3];
        rowLabels4[4]=queryKeys4[4]+STRINGS[0]+rowValues4[4];
        //----------------V set--------------------------------------------//
        rowLabels5[0]=queryKeys5[0]+STRINGS[0]+rowValues5[0];
        //--------------------VI set----------------------------------------//
        rowLabels6[0]=queryKeys6[0]+STRINGS[0]+rowValues6[0];
  }

   public double clampMin(double value)
   {
     boolean loopCondition=Flags.skipFlag;
     // With the flag set the value passes through unchanged; otherwise anything below 0.1 becomes
     // 0.1.
     return loopCondition?value:(value < 0.1)?0.1:value;
   }
  //---------------SECTION 1---------------------------------//
   public void clearLabelRow()
  {
      boolean loopCondition=Flags.skipFlag;

      // Writes a single space into every slot of the newest row.
      for(int x=0;x<labelSlots;x++)
      {
          labelGrid[historySize][x]=" ";
          if(loopCondition) break;
      }
  }

  public void fillLabelRow()
  {
    boolean condition1=Flags.skipFlag;

    int x=0;

    // All slots are blanked first so entries from a longer previous ranking do not linger; with
    // five entries last time and two now, slots 2 to 4 become spaces.
    while(x<labelSlots)
    {
        labelGrid[historySize][x]=" ";
        x++;
        if(condition1) break;
    }

    x=0;

    //copy the current top entries into the newest row.
    while(x<labelCount)
    {
        // At most labelCount entries, capped at 5 by loadRankingA, are copied.
        labelGrid[historySize][x]=labelRow[x];
        x++;
        if(condition1) break;
    }
  }

  public void shiftLabelRows(int rowNumber)
  {
      boolean condition1=Flags.skipFlag;

      int x=0;

      while(x<labelSlots)
      {
          // Values are copied one by one rather than assigning the row array, so each history row
          // keeps its own array.
          labelGrid[rowNumber][x]=labelGrid[rowNumber+1][x];
          x++;

          if(condition1) break;
      }

  }
   //---------------SECTION 2---------------------------------//
  public void clearValueRow()
  {
      boolean loopCondition=Flags.skipFlag;

      // Writes a single space into every slot of the newest value row.
      for(int x=0;x<valueSlots;x++)
      {
          valueGrid[historySize][x]=" ";
          if(loopCondition) break;
      }
  }

  public void fillValueRow()
  {
    boolean condition1=Flags.skipFlag;

    int x=0;

    while(x<valueSlots)
    {
        // Blanks every slot first, then copies valueCount entries, mirroring fillLabelRow.
        valueGrid[historySize][x]=" ";
        x++;
        if(condition1) break;
    }

    x=0;

    //copy the current top entries into the newest row.
    while(x<valueCount)
    {
        valueGrid[historySize][x]=valueRow[x];
        x++;
        if(condition1) break;
    }
  }

  public void shiftValueRows(int rowNumber)
  {
      boolean condition1=Flags.skipFlag;

      int x=0;

      while(x<valueSlots)
      {
          // Element-wise copy keeps each value grid row in its own array, as in shiftLabelRows.
          valueGrid[rowNumber][x]=valueGrid[rowNumber+1][x];
          x++;

          if(condition1) break;
      }

  }

  public double maxOf(double[] array)
  {
    boolean condition2=Flags.skipFlag;

    // Scans all historySize+1 entries, so the array must have at least that length; for values
    // 0.1, 3.0 and 2.5 it returns 3.0. With the flag set it returns the first element.
    double maximum=array[0];

    for (int x = 0;x< historySize+1; x++)
    {
          double temp = array[x];
          if(condition2) return temp;

          if (temp > maximum) maximum = temp;
    }

    return maximum;
 }

 public void loadRates3(String query)
  {
      String x="";

      boolean loopCondition=Flags.skipFlag;
      // Zeroed first so a key missing from the result reads 0.
      rates3=new double[groupSize3];
      double temp;

      try
      {
        PreparedStatement preparedStatement = connection.prepareStatement(query);

        ResultSet set = preparedStatement.executeQuery();

        new QueryRunner(preparedStatement,set,valueMap,nameMap);

         while (set.next())
         {
               x = set.getString(1) ;
               // The value is stored as read, with no delta or division by the interval as
               // loadRates does; a count of 42 charts as 42.
               temp= set.getInt(2);

              // A matching row moves straight to the next row, so each row fills at most one slot.
              if(x.equals(queryKeys3[0]))
              {
               rates3[0]=temp;
               if(!loopCondition) continue;
              }

              if(x.equals(queryKeys3[1]))
              {
               rates3[1]=temp;
               if(!loopCondition) continue;
              }

              if(x.equals(queryKeys3[2]))
              {
               rates3[2]=temp;
               if(!loopCondition) continue;
               return;
              }
         }

      }
      catch (Exception exception)
      {
         // A failure is printed and rates3 keeps whatever was filled before it.
         System.out.println(exception);
      }
  }


  public void loadRates(String query)
  {
      String x="";

      boolean loopCondition=Flags.skipFlag;
      // rates2 is not replaced here; loadAndShiftData gives it a fresh array just before this
      // call.
      rates1=new double[groupSize1];
      rates3=new double[groupSize3];
      rates4=new double[groupSize4];
      rates5=new double[groupSize5];
      rates6=new double[groupSize6];

      double y;

      try
      {
        PreparedStatement preparedStatement = connection.prepareStatement(query);

        ResultSet set = preparedStatement.executeQuery();

        new QueryRunner(preparedStatement,set,valueMap,nameMap);

         while (set.next())
         {
               x = set.getString(1) ;
               // The counter is read as long and held in a double for the rate arithmetic.
               y= set.getLong(2);

              // rate is the change since the previous refresh divided by the interval
              if(x.equals(queryKeys1[0]))
              {
               // With a baseline of 1200, a new counter of 1500 and a 5 second interval the rate
               // is 60, and 1500 becomes the next baseline; a key absent from the result keeps its
               // old baseline.
               rates1[0] = (y - lastTotals1[0])/intervalSeconds;
               lastTotals1[0]=y;

              if(!loopCondition) continue;
              }

              if(x.equals(queryKeys1[1]))
              {
              rates1[1] = (y - lastTotals1[1])/intervalSeconds;
               lastTotals1[1]=y;

              if(!loopCondition) continue;
              }

              if(x.equals(queryKeys1[2]))
              {
              rates1[2] = (y - lastTotals1[2])/intervalSeconds;
               lastTotals1[2]=y;

              if(!loopCondition) continue;
              }

              // Group two keys come from the same query and use the same delta rule.
              if(x.equals(queryKeys2[0]))
              {
               rates2[0] = (y - lastTotals2[0])/intervalSeconds;
               lastTotals2[0]=y;

              if(!loopCondition) continue;
              }

              if(x.equals(queryKeys2[1]))
              {
              rates2[1] = (y - lastTotals2[1])/intervalSeconds;
               lastTotals2[1]=y;

              if(!loopCondition) continue;
              }

              if(x.equals(queryKeys2[2]))
              {
              rates2[2] = (y - lastTotals2[2])/intervalSeconds;
               lastTotals2[2]=y;

              if(!loopCondition) continue;
              }

              // Group four has five keys, all filled from this one query.
              if(x.equals(queryKeys4[0]))
              {
               rates4[0] = (y - lastTotals4[0])/intervalSeconds;
               lastTotals4[0]=y;

              if(!loopCondition) continue;
              }

              if(x.equals(queryKeys4[1]))
              {
              rates4[1] = (y - lastTotals4[1])/intervalSeconds;
               lastTotals4[1]=y;

              if(!loopCondition) continue;
              }

              if(x.equals(queryKeys4[2]))
              {
              rates4[2] = (y - lastTotals4[2])/intervalSeconds;
               lastTotals4[2]=y;

              if(!loopCondition) continue;
              }

              if(x.equals(queryKeys4[3]))
              {
              rates4[3] = (y - lastTotals4[3])/intervalSeconds;
               lastTotals4[3]=y;

              if(!loopCondition) continue;
              }

              if(x.equals(queryKeys4[4]))
              {
              rates4[4] = (y - lastTotals4[4])/intervalSeconds;
               lastTotals4[4]=y;

              if(!loopCondition) continue;
              return;
              }
         }
      }
      catch (Exception exception)
      {
         // A failure is printed; slots filled before it keep their values and the rest stay 0.
         System.out.println(exception);
      }

  }

  private void updateEngine()
  {
      boolean loopCondition=Flags.skipFlag;
      boolean iterationCondition;

      // True only until the first engine refresh below.
      iterationCondition=(initialized);

      if(loopCondition==false)
      {
       //the tabs are rebuilt on the first pass only.

        if(iterationCondition)
        {
          // The first pass replaces the tab pane and restarts the tab count.
          tabCount=0;
          resetTabs();
        }

        // The title and saved count are only used when the engine is constructed.
        tabTitle= STRINGS[30] ;

        savedTabCount=tabCount;

        iterationCondition=(initialized);
      }

if(loopCondition==false)
{
   if(iterationCondition)
     {
       // The engine is built once, from the current arrays and the first pass's totals and maxima;
       // later refreshes only update its fields.
       engine = new ChartData(connection,splitPane,tabbedPane,savedTabCount,tabTitle,
                               chartImage1,chartImage2,chartImage3,chartImage4,chartImage5,chartImage6,labels,
                               rowLabels1,series1,series2,series3,total1,maximum1,
                               rowLabels2,series4,series5,series6,total2,maximum2,
                               rowLabels3,series7,series8,series9,total3,maximum3,
                               rowLabels4,series10,series11,series12,series13,series14,total4,maximum4,
                               rowLabels5,series15,series16,series17,total5,maximum5,
                               rowLabels6,series18,series19,series20,total6,maximum6,
                               valueMap,nameMap,scale
                               ,windowSize);

       }

     // Reassigned on every refresh, along with scale, loading flag and both id maps.
     engine.connection=this.connection;

     // refreshStats calls openReport, so a StatementCloser is created twice per refreshAll.
     refreshStats();

     engine.baseValue=this.scale;

     // showAll is true only for the constructor's refresh.
     engine.showAll=this.loading; //update loading to engine here.

     // The grids hold ids, and these maps let the engine turn them back into names.
     engine.keyMap=this.idToLabel; //hash table which maps ids to label names.

     engine.valueMap=this.idToValue;

     // loadRankingA clears firstRun after its first completed query earlier in the same refresh,
     // so the engine is marked active here only when that has not happened; marking it active
     // clears firstRun.
     iterationCondition=(firstRun);
}
    if(loopCondition==false)
    {
          if(iterationCondition)
           {
              engine.active=true; firstRun=false;
           }
          else
           {
              engine.active=false;
           }
    }

     // Marked pending before refresh is requested.
     engine.pending=true;
     iterationCondition=(initialized);

    if(loopCondition==false)
    {
     if(iterationCondition)
     {
      // Clearing initialized stops later calls from rebuilding the tabs or constructing a new
      // engine.
      this.initialized=false;
      engine.refresh();
     }
     else
     {
      engine.refresh();
     }
    }
    else
    {
     engine.refresh();
    }
      // Runs after refresh, copying the latest totals, maxima and grids into the engine and then
      // calling updateCharts.
      pushStateToEngine();
  }

  private void resetTabs()
  {
      // The old pane is removed and the panel revalidated so the layout drops it before the new
      // one is added.
      tabPanel.remove(tabbedPane);

      tabPanel.repaint();
      tabPanel.revalidate();

      tabbedPane = new JTabbedPane(JTabbedPane.TOP);

      int tabLineThickness=12;
      int sizeX=800;
      int sizeY=200;
      Color backgroundColor=Color.GRAY;


     // Same styling as in the constructor.
     new TabPaneStyler(
                         tabbedPane,
                         tabLineThickness,
                         sizeX,
                         sizeY,
                         STRINGS[21],
                         backgroundColor
                         );


    // The new pane is added to the same panel; the engine constructed afterwards in updateEngine
    // receives this pane.
    tabPanel.add(tabbedPane);

    tabPanel.repaint();
    tabPanel.revalidate();
  }

  private void refreshStats()
  {
      // Runs the same report step that refreshAll starts with.
      openReport();
  }

  public void initQueries()
  {
    // firstQuery feeds loadRates, secondQuery loadRates3, thirdQuery loadRankingA and fourthQuery
    // loadRankingB.
    firstQuery=STRINGS[2];
    secondQuery=STRINGS[1];
    thirdQuery=TopRateQuery.sql ;
    fourthQuery=STRINGS[3];
  }

  public void loadRankingA(String query)
  {
    boolean loopCondition=Flags.skipFlag;

    // Zeroed first so rates5[0] reads 0 if the query fails before the rate is computed.
    rates5=new double[groupSize5];

    double temp=0;
    String x=" ";

    int tempCount=0;
    int total=0;
    Hashtable stageCounts=new Hashtable();

    //up to five top entries of the moment are kept in labelRow and written to the newest row of labelGrid.

    int stopVariable=0;
    double totalPoints=0;

    int count=0;
    // This local array of six entries hides the labels field for the rest of the method.
    String[] labels=new String[6];

    // Blanked first so a failed or first pass leaves an empty ranking row.
    for(int index=0;index<labelSlots;index++) labelRow[index]=" ";

      try
      {
        PreparedStatement preparedStatement = connection.prepareStatement(query);

        ResultSet set = preparedStatement.executeQuery();

        new QueryRunner(preparedStatement,set,valueMap,nameMap);

        while (set.next())
        {
         x = set.getString(1);
         // Trimming lets the same name match across passes despite padding.
         x=x.trim();

         // The sum of column 2 over all rows drives rates5.
         total=total+set.getInt(2);

       if(loopCondition==false)
       {
       if(firstRun)
       {
         // On the first pass each name's row position and count become the baseline; nothing is
         // staged.
         firstIndex.put(x,String.valueOf(tempCount)); //put the key and its index here, with the count
         firstCounts.put(x,String.valueOf(set.getInt(2)));
        if(loopCondition) stageCounts.put(x,String.valueOf(set.getInt(2)));
       }
       else
        {
         // Later passes stage the current count for comparison with the baseline.
         stageCounts.put(x,String.valueOf(set.getInt(2)));
        }
       }

         tempCount++;
        }

         // With a summed count of 37 the total is 370; against a previous 300 and a 5 second
         // interval the rate is 14.
         temp=total*10;

         rates5[0] = ((temp - lastTotals5[0])/intervalSeconds);
         lastTotals5[0]=temp;

       //the first run only records the starting counts.
       if(firstRun)
       {
        // The first pass ends here with only baselines and the rate recorded.
        firstRun=false;
        return;
       }

        // The number of baseline names bounds j, so these arrays cannot overflow.
        int size=firstIndex.size();
        String sendIndex=" ";
        String sendCounts=" ";

        this.rankedNames=new String[size];
        this.rankedDiffs=new int[size];

        int j=0;
        String key=" ";

        int ranking=0;
        Enumeration enumeration=firstIndex.keys();

        while(enumeration.hasMoreElements())
        {
            key=enumeration.nextElement().toString();

            // Only names present on the first pass and again now are compared; names first seen
            // later are never ranked.
            if(firstIndex.containsKey(key)&firstCounts.containsKey(key)&stageCounts.containsKey(key))
            {
              sendIndex=(String)stageCounts.get(key);
              sendCounts=(String)firstCounts.get(key);

              // Counts are stored as strings; a staged "48" against a baseline "45" gives 3.
              ranking=Integer.valueOf(sendIndex).intValue() - Integer.valueOf(sendCounts).intValue();

             if(loopCondition) break;
             if (ranking<=0) continue; // only entries whose count grew are ranked.

              rankedNames[j]=key;
              rankedDiffs[j]=ranking;

              // totalPoints is the sum of all positive differences, the denominator of the shares.
              totalPoints=totalPoints+ranking;
              j++;
            }
        }

         stopVariable=j;

         // Copies cut the ranked arrays down to the j entries actually filled.
         int[] rankedDiffTemp=new int[stopVariable];
         String[] rankedNamesTemp=new String[stopVariable];
         double[] percentages=new double[rankedNamesTemp.length];
         int x11=0;

         while(x11<stopVariable)
         {
          rankedDiffTemp[x11]=rankedDiffs[x11];
          rankedNamesTemp[x11]=rankedNames[x11];

          x11++;
          if(loopCondition) break;
         }

         x11=0;

       if(loopCondition==false)
       {
          //give every newly ranked name an id.
          while(x11<stopVariable)
          {
              // A name gets an id the first time it ranks and keeps it; the first ranked names
              // receive "1", "2" and so on.
              if(!labelToId.containsKey(rankedNamesTemp[x11]))
              {
                  nextLabelId++;
                  labelToId.put(rankedNamesTemp[x11],String.valueOf(nextLabelId));
                  idToLabel.put(String.valueOf(nextLabelId), rankedNamesTemp[x11]);
              }

              x11++;
          }
       }

         // now store the current counts for the next iteration

       if(loopCondition==false)
       {
         // The baseline becomes this pass's counts; a name absent now drops out and is skipped
         // next time, re-entering once it reappears.
         firstCounts.clear();
          enumeration=firstIndex.keys();

          while(enumeration.hasMoreElements())
          {
               key=enumeration.nextElement().toString();

               if(stageCounts.containsKey(key)) firstCounts.put(key,(String)stageCounts.get(key));

               if(loopCondition) break;
          }
       }

         // Leaves the largest differences at the end, with names moved alongside.
         sortDescending(rankedNamesTemp,rankedDiffTemp);

         // Differences of 1 and 3 with a total of 4 give shares of 25.0 and 75.0.
         computePercentages(rankedDiffTemp,percentages,totalPoints);

        //take the entries with the highest positive share, starting from the end of the sorted arrays.

         x11=percentages.length-1;
       // Walking backwards takes the largest shares first.
       if(loopCondition==false)
       {
        while(x11>=0)
        {
          if(percentages[x11]>0)
          {
            // The check comes before the write, so up to six entries fill the six-slot array; with
            // eight ranked names six are written and five are kept below.
            if(count>5) break;

              // Every ranked name received an id above, so this lookup finds one.
              if(labelToId.containsKey(rankedNamesTemp[x11]))
              lastLabel=(String)labelToId.get(rankedNamesTemp[x11]);

              // Each entry is the id, the separator from STRINGS[20], and the formatter's two
              // texts for the share.
              labels[count]=lastLabel+STRINGS[20]+
                 formatter.leadingText(percentages[x11]) + formatter.trailingText( percentages[x11])+"";
              count++;
          }

          x11--;
        }
       }
        //copy at most 5 values to the label row.

        if(loopCondition==false)
        {
        // Caps the copy at five entries.
        if(count>5)
        {
         labelCount=5;
        }
        else
        {
         labelCount=count;
        }
        }

        x11=0;

        if(loopCondition==false)
        while(x11<labelCount)
        {
         // labelRow is what fillLabelRow copies into the newest grid row.
         labelRow[x11]=labels[x11];
         x11++;

         if(loopCondition) break;
        }

      }
      catch (Exception exception)
      {
         // A failure is printed; labelRow stays blank or partly filled.
         System.out.println(exception);
      }

  }

  public void loadRankingB(String query)
  {
    boolean loopCondition=Flags.skipFlag;

    // Zeroed first so rates6[0] reads 0 if the query fails.
    rates6=new double[groupSize6];

    double temp=0;
    String x=" ";

    int tempCount=0;
    int total=0;
    Hashtable stageCounts=new Hashtable();

    //up to five top entries of the moment are kept in valueRow and written to the newest row of valueGrid.

    int stopVariable=0;
    double totalPoints=0;

    int count=0;
    // Six slots, as in loadRankingA, because up to six entries are written before the cap.
    String[] valuesLoaded=new String[6];

    // Blanked first so a failed or first pass leaves an empty value row.
    for(int index=0;index<valueSlots;index++) valueRow[index]=" ";

      try
      {
        PreparedStatement preparedStatement = connection.prepareStatement(query);

        ResultSet set = preparedStatement.executeQuery();

        new QueryRunner(preparedStatement,set,valueMap,nameMap);

        while (set.next())
        {
         x = set.getString(1);
         // Trimmed so names match across passes.
         x=x.trim();

         total=total+set.getInt(2);

         if(loopCondition==false)
         {
           if(secondRun)
           {
             // First pass records the baseline position and count for each name.
             secondIndex.put(x,String.valueOf(tempCount)); //put the key and its index here, with the count
             secondCounts.put(x,String.valueOf(set.getInt(2)));
             if(loopCondition) stageCounts.put(x,String.valueOf(set.getInt(2)));
           }
           else
            {
             // Later passes stage the current counts.
             stageCounts.put(x,String.valueOf(set.getInt(2)));
            }
         }

         tempCount++;
        }

         // Unlike loadRankingA the sum is not multiplied by 10; a sum of 320 against 300 over 5
         // seconds gives 4.
         temp=total;

         rates6[0] = ((temp - lastTotals6[0])/intervalSeconds);
         lastTotals6[0]=temp;

       //the first run only records the starting counts.
       if(secondRun)
       {
        // The first pass ends with only baselines and the rate recorded.
        secondRun=false;
        return;
       }

        int size=secondIndex.size();
        String sendIndex=" ";
        String sendCounts=" ";

        this.rankedNames=new String[size];
        this.rankedDiffs=new int[size];

        int j=0;
        String key=" ";

        int ranking=0;
        Enumeration enumeration=secondIndex.keys();

        while(enumeration.hasMoreElements())
        {
            key=enumeration.nextElement().toString();

            // Names not in secondIndex, that is first seen after the first pass, are never ranked.
            if((secondIndex.containsKey(key))&(secondCounts.containsKey(key))&(stageCounts.containsKey(key)))
            {
              sendIndex=(String)stageCounts.get(key);
              sendCounts=(String)secondCounts.get(key);

              // Difference between staged and baseline counts, both parsed from strings.
              ranking=Integer.valueOf(sendIndex).intValue() - Integer.valueOf(sendCounts).intValue();
             if(loopCondition) break;
             if (ranking<=0) continue; // only entries whose count grew are ranked.

              rankedNames[j]=key;
              rankedDiffs[j]=ranking;

              totalPoints=totalPoints+ranking;
              j++;
            }
        }

         stopVariable=j;

         int[] rankedDiffTemp=new int[stopVariable];
         String[] rankedNamesTemp=new String[stopVariable];
         double[] percentages=new double[rankedNamesTemp.length];
         int x11=0;

         while(x11<stopVariable)
         {
          rankedDiffTemp[x11]=rankedDiffs[x11];
          rankedNamesTemp[x11]=rankedNames[x11];

          x11++;
          if(loopCondition) break;
         }

         x11=0;

         if(loopCondition==false)
         {
          //give every newly ranked name an id.
          while(x11<stopVariable)
          {
              // Ids are given on first ranking and kept for the life of the panel.
              if(!valueToId.containsKey(rankedNamesTemp[x11]))
              {
                  nextValueId++;
                  valueToId.put(rankedNamesTemp[x11],String.valueOf(nextValueId));
                  idToValue.put(String.valueOf(nextValueId), rankedNamesTemp[x11]);
              }

            x11++;
          }
         }

         // now store the current counts for the next iteration.

         if(loopCondition==false)
         {
            // Baseline is replaced by this pass's counts for baseline names present now.
            secondCounts.clear();
            enumeration=secondIndex.keys();

            while(enumeration.hasMoreElements())
            {
               key=enumeration.nextElement().toString();

               if(stageCounts.containsKey(key)) secondCounts.put(key,(String)stageCounts.get(key));

               if(loopCondition) break;
            }

            // Here sorting and share computation sit inside the flag check, unlike in
            // loadRankingA.
            sortDescending(rankedNamesTemp,rankedDiffTemp);

            // Shares are each difference over totalPoints, in percent to two places.
            computePercentages(rankedDiffTemp,percentages,totalPoints);
         }

        //take the entries with the highest positive share, starting from the end of the sorted arrays.

         x11=percentages.length-1;

         // Walks from the end of the sorted arrays, largest share first.
         if(loopCondition==false)
         while(x11>=0)
         {
          if(percentages[x11]>0)
          {
            // Up to six entries may be written before this stops the loop.
            if(count>5) break;

              if(valueToId.containsKey(rankedNamesTemp[x11]))
              lastValueLabel=(String)valueToId.get(rankedNamesTemp[x11]);

              // Entry text is the id, STRINGS[20] and the formatted share.
              valuesLoaded[count]=lastValueLabel+STRINGS[20]+
                formatter.leadingText(percentages[x11]) + formatter.trailingText( percentages[x11])+"";
              count++;
          }

          x11--;
         }

        //copy at most 5 values to the value row.

          if(loopCondition==false)
          if(count>5)
          {
            // Caps the copy at five entries.
            valueCount=5;
          }
          else
          {
            valueCount=count;
          }

        x11=0;

        if(loopCondition==false)
        while(x11<valueCount)
        {
         // valueRow is what fillValueRow copies into the newest grid row.
         valueRow[x11]=valuesLoaded[x11];
         x11++;

         if(loopCondition) break;
        }

      }
      catch (Exception exception)
      {
         // A failure is printed; valueRow stays blank or partly filled.
         System.out.println(exception);
      }

  }

  public void openReport()
  {
      // Creates a StatementCloser over both shared maps.
      new StatementCloser(nameMap,valueMap);
  }

  public void reload()
  {
    // Runs the full refresh on the calling thread, not through invokeAndWait as run does.
    refreshAll();
  }

  public void enableRefresh()
  {
    // Called once, after the constructor's first refresh.
    refreshButton.setEnabled(true);
  }

  // selection sort that moves the largest points to the end, keeping the labels aligned
  public void sortDescending(String[] labels,int[] points)
  {
     // Despite the name the result is ascending: with points 2, 5, 1 and labels a, b, c the first
     // pass swaps 5 to the end giving 2, 1, 5 and a, c, b, the second gives 1, 2, 5 and c, a, b.
     boolean condition2=Flags.skipFlag;

     for (int a=points.length-1;a>=1;a--)
     {
         int highsofar=points[0];

         String highLabelString=labels[0];

         int currentSpot=0;

         for (int b=1;b<=a;b++)
         {
             {
              // The strict comparison keeps the earliest of equal maxima.
              if (highsofar<points[b])
              { highsofar=points[b]; highLabelString=labels[b]; currentSpot=b; }

             }
             if(condition2) break;
           }

         // A swap happens only when the largest value is not already in place.
         if(currentSpot!=a)
          {
            points[currentSpot]=points[a];
            points[a]=highsofar;

            labels[currentSpot]=labels[a];
            labels[a]=highLabelString;
          }

         if(condition2) return;
        }
  }

  public void computePercentages(int[] source,double[] percentages,double totals)
  {
      boolean condition1=Flags.skipFlag;

      // Positive entries get their share of totals; others get 0.
      for(int x=source.length-1;x>=0;x--)
      {
          if(source[x]>0)
          {
          // The multiply by 100 is done in int before dividing by the double total; 1 over 3.0
          // gives 33.333, rounded to 33.33.
          percentages[x]=roundTo((source[x]*100/totals),2);
          if(condition1) percentages[x]=0;
          }
          else
          {
          percentages[x]=0;
          }

          if(condition1) break;
      }

  }

  public double roundTo(double value,int places)
{
 // Scales by ten to the given places, rounds to the nearest whole number and scales back; 66.6666
 // with 2 places becomes 6667 and then 66.67.
 long multiplier =(long) Math.pow(10.0D,places);

    return (double)Math.round(value*multiplier)/multiplier;
 }
}
