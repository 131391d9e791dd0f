/*
 * Builds an internal dashboard window that runs a fixed set of SQL queries over a shared
 * connection on a background timer and passes the results to an ImageOwner. The constructor lays
 * out a tool bar, a tabbed chart area and a status bar. It then fills the query, prefix and key
 * fields from a static string table and performs one refresh. Each refresh calls loadData, then
 * refreshQueries, shiftHistory, updateIndicators, rebuildView and refreshStats, and each step
 * reads fields the previous one wrote, such as the timestamp record, valueStrings and
 * summaryParts. The timer thread sleeps, then runs tickRefresh on the Swing event thread, which
 * refreshes once every ticksPerRefresh ticks. Many methods read EditorFrame.skipFlag and take a
 * shorter branch when it is set.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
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

////////////////////////////////////////////////////////////////////////////////

/**
 Internal frame that periodically runs queries and charts their results.
**/

public class DashboardFrame2
extends JInternalFrame
implements Runnable
{
   JPanel mainPanel;
   JScrollPane scrollPane;


   JMenuBar menuBar;
   JFrame ownerFrame;

   JToolBar toolBar = new JToolBar();

   JButton actionButton;
   JButton secondButton;
   JButton thirdButton;
   ToolbarActions toolbarActions;
   ButtonHoverListener buttonListener;
   JTabbedPane tabPane;
   JSplitPane splitPane;
   ImageOwner report;

   JPanel statusPanel;

   Connection connection;
   Statement statement;

   String pending = null;
   String firstPart;
   String secondPart;
   String[] parts;
   String blank = " ";

   public boolean enabledFlag = false;
   public boolean firstRun = true;

   String spacer = " ";

   boolean pausing = false;

   JLabel valueLabel;
   JLabel timeLabel;
   JLabel titleLabel;
   JLabel countLabel;

   Hashtable namesMap = new Hashtable();
   Hashtable valuesMap = new Hashtable();

   int counter = 0;
   int snapshot;

   String labelText = " ";

   String sqlA = " ";
   String sqlB = " ";
   String sqlC = " ";
   String sqlD = " ";
   String sqlE = " ";
   String sqlFilter = " ";
   String queryLabel = " ";

   JPanel tabHolder;
   String titleText = " ";

   /**
    * Six 550 by 200 RGB images handed to the ImageOwner when it is first created in rebuildView.
    */
   public BufferedImage imageA = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
   public BufferedImage imageB = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
   public BufferedImage imageC = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
   public BufferedImage imageD = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
   public BufferedImage imageE = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);
   public BufferedImage imageF = new BufferedImage(550, 200, BufferedImage.TYPE_INT_RGB);

   String lastKey = " ";
   String lastValue = " ";

   Thread timer = null;

   /**
    * Placeholders only; the constructor replaces each series with an array of maxPoints + 1 slots,
    * and shiftHistory then updates these arrays in place without reallocating them.
    */
   public double[] seriesA = new double[]{0.0};
   public double[] seriesB = new double[]{0.0};
   public double[] seriesC = new double[]{0.0};
   public double[] seriesD = new double[]{0.0};
   public double[] seriesE = new double[]{0.0};

   public String[] seriesNames = new String[]{ " " };

   int segmentLimit = 5;

   /**
    * Five chart labels, one per series query, each built in shiftHistory as prefix, formatted
    * value and suffix.
    */
   String[] labelsA = new String[5];
   /**
    * Formatted results indexed by valueIndex; queryValue fills slots 0 to 4 in query order, and
    * queryDelta later overwrites slot 0.
    */
   String[] valueStrings = new String[5];

   int valueIndex = 0;

   public double[] historyValues = new double[]{ 0.0 };
   public String[] historyLabels = new String[]{ " " };
   int historyLength;

   String[] singleLabels = new String[1];
   String[] singleValues = new String[1];


   public int cycleCount = 0;

   String recordText;
   String lastRecord;

   int spareA = 0;
   int spareB = 0;

   /**
    * Smallest value seen by queryValue, starting at 1.0; a negative query result sets it to 0.01,
    * and nothing shown here raises it again.
    */
   double ratio = 1.0;

   /**
    * diffA is the change of the first counter row, lastA is its previous reading, and firstCall
    * marks that no previous reading exists yet.
    */
   int diffA = 0;
   int lastA = 0;
   boolean firstCall = true;

   public int loadCount = 0;

   double minValue = 0.0;
   double maxValue = 0.0;
   int maxLabelLen = 0;

   Hashtable cacheA = new Hashtable();
   Hashtable cacheB = new Hashtable();

   /**
    * Makes rebuildView set report.flagA on the first rebuild only.
    */
   boolean needsInit = true;
   JComboBox sourceBox;

   /**
    * The static initializer runs before instance field initializers, so the string table is
    * already filled here; the same entry is the combo's initial item when a source is enabled.
    */
   String sourceName = strings[23];

   /**
    * Set when the chosen combo entry equals strings[28]; while it is set, timer ticks do not
    * refresh.
    */
   boolean reloadPending = false;

   String summaryText = " ";
   /**
    * Seven summary slots: 0 to 2 come from queryTypeCounts, 3 and 4 from queryDelta, and 5 and 6
    * from queryTotals or strings[0].
    */
   String[] summaryParts = new String[7];

   String queryKey;
   String queryText;

   static ColorTheme colorTheme;
   static Texts texts;

   int progressIndex = 0;

   /**
    * tickRefresh refreshes when tickCount reaches ticksPerRefresh, then restarts counting at 1.
    */
   int ticksPerRefresh = 1;
   int tickCount = 1;

   int lastRowA = 0;
   int lastRowB = 0;
   boolean initializing = true;

   RoundedDouble roundedValue;
   long startTime = 0L;
   long lastTimestamp = 0L;
   TimestampRecord timestampRecord;

   /**
    * refreshSeconds is the timer's sleep period, and refreshInterval divided by it gives
    * ticksPerRefresh.
    */
   int refreshSeconds = 5;
   int elapsedSecs = 5;
   int refreshInterval = 5;

   NiceRounder niceRounder;

   String[] keysA = new String[3];
   String[] keysB = new String[3];

   String[] prefixes = new String[5];
   String suffix = "";

   static int maxPoints;

   /**
    * Guards refresh against running again while a refresh is still in progress.
    */
   boolean busy = false;
   /**
    * True when no source combo is offered; refresh then runs every step without checking
    * elapsedSecs.
    */
   boolean fixedSource = false;
   String sourceKey = " ";

   Hashtable mapA = new Hashtable();
   Hashtable mapB = new Hashtable();
   Hashtable mapC = new Hashtable();
   Hashtable mapD = new Hashtable();
   Hashtable mapE = new Hashtable();
   Hashtable mapF = new Hashtable();

   int limitA = 1;

   boolean showFirst = true;

   /**
    * dualMode makes refreshQueries run queryTotals; at most one of modeA, modeB and modeC is set,
    * and it selects the chart flags in rebuildView.
    */
   boolean dualMode = false;
   boolean modeA = false;
   boolean modeB = false;
   boolean modeC = false;

   private static final String[] strings;

   static {
      // Forty-eight entries, each passed through decode; code refers to them only by index.
      String[] encoded = {
         "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
      };

      String[] decoded = new String[48];

      for (int i = 0; i < decoded.length; i++) {
         decoded[i] = decode(encoded[i]);
      }

      strings = decoded;
      // Gives every history array 121 slots, with indices 0 to 119 holding older points and index
      // 120 the newest.
      maxPoints = 120;
   }

   ////////////////////////////////////////////////////////////////////////////////

   private static String decode(
      String text
   ){
      // XORs each character with one of five keys chosen by position modulo 5, so position 7 uses
      // the key for 7 % 5 = 2, which is 88. Applying the same pass twice restores the input.
      char[] chars = text.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         int key;

         switch (i % 5) {
            case 0:
               key = 77;
               break;
            case 1:
               key = 24;
               break;
            case 2:
               key = 88;
               break;
            case 3:
               key = 21;
               break;
            default:
               key = 56;
               break;
         }

         chars[i] = (char) (chars[i] ^ key);
      }

      return new String(chars).intern();
   }

   ////////////////////////////////////////////////////////////////////////////////

   public DashboardFrame2(
      JMenuBar menuBar
      , JFrame ownerFrame
   ){
      // Title from the string table, and the frame is resizable, closable, maximizable and
      // iconifiable.
      super(strings[18], true, true, true, true);

      boolean skip = EditorFrame.skipFlag;

      this.menuBar = menuBar;
      this.ownerFrame = ownerFrame;

      // The close button by itself neither hides nor disposes the frame.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

      this.connection = AppState.connection;
      this.statement = AppState.statement;

      parts = AppState.queryPair.split("");

      firstPart = parts[0];
      // Falls back to an empty second part when the split yields only one element.
      secondPart = parts.length > 1 ? parts[1] : "";

      statusPanel = new JPanel();

      titleLabel = new JLabel(strings[20]);
      timeLabel = new JLabel(strings[21]);
      valueLabel = new JLabel(strings[21]);
      countLabel = new JLabel(strings[21]);

      new StatusLabels(statusPanel, countLabel, valueLabel, titleLabel, timeLabel);

      GradientToolBarUI gui = new GradientToolBarUI();
      toolBar.setUI(gui);
      toolBar.setBorder(BorderFactory.createEtchedBorder());

      toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));

      buttonListener = new ButtonHoverListener();

      toolbarActions = new ToolbarActions(this);

      URL imageURL = null;
      ImageIcon actionIcon = null;

      imageURL = getClass().getResource(strings[17]);
      actionIcon = new ImageIcon(imageURL);
      actionButton = new JButton();
      actionButton.setIcon(actionIcon);

      // updateButtons later reads this command back and passes it to showNotice.
      actionButton.setActionCommand(strings[19]);

      actionButton.addActionListener(toolbarActions);

      boolean flag = false;
      int buttonOffset = 0;

      new ToolButton(toolBar, flag, buttonOffset, actionButton, buttonListener);

      actionButton.setToolTipText(strings[14]);

      sourceBox = new JComboBox();

      ActionRelay relay = new ActionRelay(this);

      // With a selectable source, the combo starts on strings[23], which matches sourceName.
      // Otherwise the interval is fixed at AppState.defaultInterval for the sleep period, the
      // refresh interval and segmentLimit, and both the combo and the action button are disabled.
      if (!skip && AppState.sourceEnabled) {
         new ComboBinder(toolBar, sourceBox, relay, "", strings[23]);
      }
      else {
         if (!skip) {
            fixedSource = true;
            refreshInterval = AppState.defaultInterval;
            refreshSeconds = refreshInterval;
            segmentLimit = refreshInterval;

            actionButton.setToolTipText(strings[15]);
            actionButton.setEnabled(false);
         }

         VersionModel durationText = new VersionModel(AppState.defaultInterval);

         new ComboBinder(toolBar, sourceBox, relay, "", durationText.text);

         sourceBox.setToolTipText(strings[22]);
         sourceBox.setEnabled(false);
      }

      // Selects one mode in priority order: first, second, third. If none is set, all three stay
      // false. modesFlag is then reused for AppState.modeEnd, and with skipFlag set dualMode
      // always ends false.
      boolean modesFlag = AppState.modeFirst;

      if (!skip) {
         if (modesFlag) {
            modeA = true;
            modeB = false;
            modeC = false;
         }
         else if (AppState.modeSecond) {
            modeA = false;
            modeB = true;
            modeC = false;
         }
         else if (AppState.modeThird) {
            modeA = false;
            modeB = false;
            modeC = true;
         }

         modesFlag = AppState.modeEnd;
      }

      if (modesFlag) {
         dualMode = true;

         if (skip) {
            dualMode = false;
         }
      }
      else {
         dualMode = false;
      }

      secondButton = new JButton();

      secondButton.addActionListener(toolbarActions);

      new ToolButton(toolBar, flag, buttonOffset, secondButton, buttonListener);

      // Disabled, transparent and borderless, so it shows only its text in the tool bar.
      JButton button = new JButton();
      button.setEnabled(false);
      button.setOpaque(false);
      button.setBorder(BorderFactory.createEmptyBorder());

      button.setText(strings[26]);
      toolBar.add(button);

      thirdButton = new JButton();

      progressIndex = new ToolbarButtonAdder(toolBar, ownerFrame, thirdButton, 470).componentIndex;

      tabPane = new JTabbedPane(JTabbedPane.TOP);

      new TabPaneStyler(tabPane, 12, 800, 200, strings[16], Color.GRAY);

      tabHolder = new FixedSizePanel(this);

      tabHolder.setBackground(Color.white);
      tabHolder.setLayout(new BoxLayout(tabHolder, BoxLayout.Y_AXIS));
      tabHolder.add(tabPane);
      tabHolder.repaint();
      tabHolder.revalidate();

      scrollPane = new JScrollPane(tabHolder);
      scrollPane.setSize(1024, 680);

      mainPanel = (JPanel)getContentPane();
      mainPanel.setLayout(new BorderLayout());
      mainPanel.add(toolBar, BorderLayout.NORTH);
      mainPanel.add(scrollPane, BorderLayout.CENTER);
      mainPanel.add(statusPanel, BorderLayout.SOUTH);

      setContentPane(mainPanel);

      niceRounder = new NiceRounder();

      // Sized here because maxPoints is set only in the static initializer.
      seriesA = new double[maxPoints + 1];
      seriesB = new double[maxPoints + 1];
      seriesC = new double[maxPoints + 1];
      seriesD = new double[maxPoints + 1];
      seriesE = new double[maxPoints + 1];
      seriesNames = new String[maxPoints + 1];

      historyLength = maxPoints;

      historyValues = new double[historyLength + 1];
      historyLabels = new String[historyLength + 1];

      colorTheme = new ColorTheme();
      texts = new Texts();

      // initFields must precede refresh, since refresh reads the SQL strings, keys and prefixes it
      // sets. While initializing is true, any report built by this first refresh gets visible set
      // to true.
      initFields();
      refresh();

      initializing = false;

      updateButtons();
   }

   ////////////////////////////////////////////////////////////////////////////1

   /**
    Read the selected item of the drop-down and derive the refresh interval.
   **/

   public void updateSelection() {
      boolean skip = EditorFrame.skipFlag;

      // Without skipFlag, an unchanged selection returns at once, and strings[28] only marks a
      // pending reload. Any other entry is parsed into refreshInterval, and ticksPerRefresh uses
      // integer division: 15 / 5 gives 3, and 12 / 5 gives 2.
      sourceName = (String)sourceBox.getSelectedItem();

      boolean same = sourceKey.equals(sourceName);

      if (!skip) {
         if (same) {
            return;
         }

         sourceKey = sourceName;

         same = sourceName.equals(strings[28]);
      }

      if (same) {
         reloadPending = true;

         if (!skip) {
            return;
         }
      }

      reloadPending = false;

      TimeParser parser = new TimeParser(sourceName);
      refreshInterval = parser.minutes;
      ticksPerRefresh = refreshInterval / refreshSeconds;
      // Setting the count to its limit makes the next timer tick refresh at once.
      tickCount = ticksPerRefresh;
   }

   ////////////////////////////////////////////////////////////////////////////1

   public void refreshStats() {
      new RecordLookup(countLabel, connection, thirdButton, valuesMap, namesMap);
   }


   public void loadData() {
      // The record is built from the previous timestamp, and its elapsed seconds decide in refresh
      // whether the queries run.
      timestampRecord = new TimestampRecord(connection, valuesMap, namesMap, lastTimestamp);

      elapsedSecs = timestampRecord.elapsedSecondsInt;
   }

   public void refreshQueries() {
      boolean skip = EditorFrame.skipFlag;

      // Needs the record that loadData just built; the timestamp feeds the next loadData call.
      recordText = timestampRecord.recordText;
      lastTimestamp = timestampRecord.timestampMillis;

      queryTypeCounts(queryKey);

      if (!skip) {
         if (dualMode) {
            queryTotals(queryText);
            return;
         }

         // Without dual mode, both total slots show strings[0] in place of query results.
         summaryParts[5] = strings[0];
      }

      summaryParts[6] = strings[0];
   }


   /**
    * Populate the history for the chart.
    */
   public void shiftHistory() {
      boolean skip = EditorFrame.skipFlag;

      // Resetting the index makes the five queryValue calls below write valueStrings[0] to [4] in
      // the order sqlA to sqlE.
      valueIndex = 0;

      double value = 0.0;

      cycleCount++;

      if (!skip) {
         // From the second cycle on, every series moves one slot toward index 0, dropping the
         // oldest point, so the newest always sits at index maxPoints.
         if (cycleCount > 1) {
            for (int i = 0; i < maxPoints; i++) {
               seriesA[i] = seriesA[i + 1];
               seriesB[i] = seriesB[i + 1];
               seriesC[i] = seriesC[i + 1];
               seriesD[i] = seriesD[i + 1];
               seriesE[i] = seriesE[i + 1];
               seriesNames[i] = seriesNames[i + 1];
            }
         }

         seriesA[maxPoints] = queryValue(sqlA);
         seriesB[maxPoints] = queryValue(sqlB);
         seriesC[maxPoints] = queryValue(sqlC);
         seriesD[maxPoints] = queryValue(sqlD);
         seriesE[maxPoints] = queryValue(sqlE);

         seriesNames[maxPoints] = recordText;

         // Built before updateIndicators replaces valueStrings[0], so the first label shows the
         // sqlA result, not the delta.
         labelsA[0] = prefixes[0] + valueStrings[0] + suffix;
         labelsA[1] = prefixes[1] + valueStrings[1] + suffix;
         labelsA[2] = prefixes[2] + valueStrings[2] + suffix;
         labelsA[3] = prefixes[3] + valueStrings[3] + suffix;
      }

      labelsA[4] = prefixes[4] + valueStrings[4] + suffix;
   }
//////
   public void updateIndicators() {
      boolean skip = EditorFrame.skipFlag;

      lastRecord = recordText;

      double value = 0.0;

      loadCount++;

      // Same shifting scheme as shiftHistory, applied to the delta history.
      if (!skip) {
         if (loadCount > 1) {
            for (int i = 0; i < historyLength; i++) {
               historyValues[i] = historyValues[i + 1];
               historyLabels[i] = historyLabels[i + 1];
            }
         }

         historyValues[historyLength] = queryDelta(sqlFilter) * 1.0;
         historyLabels[historyLength] = lastRecord;

         // Uses valueStrings[0] as set by the queryDelta call just above.
         singleLabels[0] = strings[9] + valueStrings[0];

         // Joins the seven summaryParts between table strings; a slot never written shows as
         // "null".
         summaryText = strings[8] + summaryParts[0] + strings[4] + strings[1] + summaryParts[1] + strings[4] + strings[12] + summaryParts[2] + strings[4] + strings[2] + strings[6] + strings[3] + summaryParts[3] + strings[4] + strings[7] + summaryParts[4] + strings[4] + strings[2] + strings[11] + strings[5] + summaryParts[5] + strings[4] + strings[10] + summaryParts[6] + strings[4];

         minValue = 0.0;
         // The history maximum is cut to an int before NiceRounder rounds it up; the lower bound
         // stays 0.
         maxValue = niceRounder.roundUp((int) maxOf(historyValues));

         // The chart never scales below 5.
         if (maxValue < 5.0) {
            maxValue = 5.0;
         }
      }
   }
//////
   public double maxOf(
      double[] values
   ){
      boolean skip = EditorFrame.skipFlag;

      // Reads historyLength + 1 entries, so the array must be at least that long, as historyValues
      // is. With skipFlag set, it returns the first element.
      double top = values[0];

      for (int i = 0; i < historyLength + 1; i++) {
         double value = values[i];

         if (skip) {
            return value;
         }

         if (value > top) {
            top = values[i];
         }
      }

      return top;
   }
//////
   /**
    Start the simple thread.
   **/

   public void startTimer() {
      if (timer == null) {
      }

      // The thread runs this frame's run method.
      timer = new Thread(this);
      timer.start();
   }
//////
   /**
    Run simple timed thread.
   **/

   @Override
   public void run(
   ){
      while (true) {
         try {
            // With refreshSeconds at 5, each tick waits 5000 ms. invokeAndWait blocks this thread
            // until tickRefresh finishes on the event thread, so ticks never overlap. An interrupt
            // ends the loop, and a failure inside tickRefresh is printed while the loop keeps
            // going.
            Thread.sleep(refreshSeconds * 1000);
            SwingUtilities.invokeAndWait(new Runnable() {
               public void run() {
                  tickRefresh();
               }
            });
         }
         catch(InterruptedException ex) {return;}
         catch(InvocationTargetException ex) {
            System.err.println(ex);
         }
      }
   }

   private void tickRefresh() {
      boolean skip = EditorFrame.skipFlag;

      // Without skipFlag, a pending reload suppresses refreshes entirely. With ticksPerRefresh at
      // 3, counts 1, 2 and 3 lead to a refresh on the third tick, which is every 15 seconds at a
      // 5-second sleep.
      int ticks = reloadPending ? 1 : 0;

      if (!skip) {
         if (ticks != 0) {
            return;
         }

         ticks = tickCount;
      }

      if (ticks == ticksPerRefresh) {
         tickCount = 1;

         refresh();

         if (!skip) {
            return;
         }
      }

      tickCount = tickCount + 1;
   }



   public void pushToModel() {
      // Requires report to exist, which rebuildView ensures before calling this.
      report.minValue = minValue;
      report.maxValue = maxValue;

      report.applyParameters();
   }
//////
   public void refresh() {
      boolean skip = EditorFrame.skipFlag;

      if (!skip) {
         if (busy) {
            return;
         }

         busy = true;

         // loadData must run before refreshAll, whose first step reads the timestamp record.
         initCacheAndRefresh();
         loadData();

         if (fixedSource) {
            refreshAll();

            busy = false;

            return;
         }

         // Outside the fixed-interval case, elapsed time decides. At 5 seconds or more everything
         // refreshes. From 0 to 4 seconds nothing happens. A negative value such as -2 is set to 0
         // and still refreshes.
         if (elapsedSecs < 5) {
            if (elapsedSecs < 0) {
               elapsedSecs = 0;

               refreshAll();
            }
         }
         else {
            refreshAll();
         }
      }

      // Cleared on every path that set it.
      busy = false;
   }
//////
   public void refreshAll() {
      // Order matters: each step reads fields written by the steps before it, and rebuildView must
      // run before pushToModel uses report.
      refreshQueries();
      shiftHistory();
      updateIndicators();
      rebuildView();
      refreshStats();
   }

   //////

   private void rebuildView() {
      boolean skip = EditorFrame.skipFlag;

      boolean first = firstRun;

      if (!skip) {
         // The first rebuild replaces the tab pane and resets the counter before the report is
         // created.
         if (first) {
            counter = 0;

            resetTabs();
         }

         titleText = strings[27];
         snapshot = counter;

         // The report is created only once, from the arrays and settings as they are now. Later
         // rebuilds only update its public fields.
         if (firstRun) {
            report = new ImageOwner(
               connection
               , splitPane
               , tabPane
               , snapshot
               , titleText

               , imageA, imageB, imageC, imageD, imageE, imageF
               , seriesA, seriesB, seriesC, seriesD, seriesE, seriesNames
               , labelsA
               , historyValues, historyLabels, singleLabels

               , lastKey
               , valuesMap
               , namesMap
               , ratio

               , minValue
               , maxValue
               , segmentLimit
               , fixedSource
               , mapA, mapB, mapC, mapD, mapE, mapF
               , limitA
            );
         }

         report.connection = connection;

         initCache();

         report.ratio = ratio;

         report.label = labelText;
         report.query = queryLabel;
         report.selectedIndex = maxLabelLen;

         report.cacheA = cacheA;
         report.cacheB = cacheB;
         // True only during the constructor's first refresh, because the constructor clears
         // initializing afterward.
         report.visible = initializing;

         first = needsInit;
      }

      if (first) {
         report.flagA = true;
         needsInit = false;

         if (skip) {
            report.flagA = false;
         }
      }
      else {
         report.flagA = false;
      }

      boolean flag = modeA;

      if (!skip) {
         if (flag) {
            report.flagC = true;
            report.flagD = false;
            report.flagE = false;
         }
         else if (modeB) {
            report.flagC = false;
            report.flagD = true;
            report.flagE = false;
         }
         else if (AppState.modeThird) {
            report.flagC = false;
            report.flagD = false;
            report.flagE = true;

            if (showFirst) {
               report.flagB = true;
               showFirst = false;
            }
            else {
               report.flagB = false;
            }
         }

         report.defaultTitle = summaryText;

         report.busy = true;

         flag = firstRun;
      }

      if (flag) {
         // firstRun is cleared before the first reload, so the report is never created twice.
         firstRun = false;

         report.reload();

         if (skip) {
            report.reload();
         }
      }
      else {
         report.reload();
      }

      pushToModel();
   }
   //////

   private void resetTabs() {
      // Swaps in a freshly styled tab pane; repaint and revalidate after both the removal and the
      // addition keep the holder's layout current.
      tabHolder.remove(tabPane);
      tabHolder.repaint();
      tabHolder.revalidate();

      tabPane = new JTabbedPane(JTabbedPane.TOP);

      new TabPaneStyler(tabPane, 12, 800, 200, strings[16], Color.GRAY);

      tabHolder.add(tabPane);
      tabHolder.repaint();
      tabHolder.revalidate();
   }
   ////////////////////////////////////////////////////////////////////////////////

   private void initCache() {
      initCacheAndRefresh();
   }
   ////////////////////////////////////////////////////////////////////////////////

   /**
    Run a query and return the last value of its first column.
   **/

   public double queryValue(
      String query
   ){
      boolean skip = EditorFrame.skipFlag;

      double value = 0.0;

      try {
         // Every row overwrites value, so the last row's first column is returned, and an empty
         // result returns 0.0.
         PreparedStatement statement = connection.prepareStatement(query);
         ResultSet resultSet = statement.executeQuery();

         new StatementLog(statement, resultSet, valuesMap, namesMap);

         while (resultSet.next()) {
            value = resultSet.getDouble(1);

            if (skip) {
               return value;
            }

            // A negative result becomes 0.01 and forces ratio to 0.01. Otherwise ratio keeps the
            // smallest value seen.
            if (value < 0.0) {
               ratio = 0.01;
               value = 0.01;
            }
            else {
               ratio = Math.min(ratio, value);
            }

            // The text is the value times 100, rounded to two places, so 0.25 appears as 25.0.
            roundedValue = new RoundedDouble(value * 100.0, 2);

            double number = roundedValue.value;

            valueStrings[valueIndex] = String.valueOf(number);
         }
      }
      catch (Exception ex) {
         System.out.println(ex);
      }

      // Increments even after a failure, so each later query still writes its own slot.
      valueIndex++;

      return value;
   }
   //////

   /**
    * Sum the second and third columns into the summary parts.
    */
   public void queryTotals(
      String query
   ){
      boolean skip = EditorFrame.skipFlag;

      int upsertValue = 0;
      int updateValue = 0;

      try {
         PreparedStatement statement = connection.prepareStatement(query);
         ResultSet resultSet = statement.executeQuery();

         StatementLog log = new StatementLog(statement, resultSet, valuesMap, namesMap);

         while (resultSet.next()) {
            // Totals columns 2 and 3 over all rows: rows (10, 4) and (6, 1) give 16 and 5, so slot
            // 5 shows 11 and slot 6 shows 5, each followed by strings[29]. On an exception both
            // slots keep their earlier text.
            upsertValue = upsertValue + resultSet.getInt(2);
            updateValue = updateValue + resultSet.getInt(3);

            if (skip) {
               return;
            }
         }

         summaryParts[5] = String.valueOf(upsertValue - updateValue) + strings[29];
         summaryParts[6] = String.valueOf(updateValue) + strings[29];
      }
      catch (Exception ex) {
         System.out.println(ex);
      }
   }
 //////

   /**
    * Get counts for 3 different keys.
    */
   public void queryTypeCounts(
      String query
   ){
      boolean skip = EditorFrame.skipFlag;

      int value = 0;

      String key = " ";

      try {
         PreparedStatement statement = connection.prepareStatement(query);
         ResultSet resultSet = statement.executeQuery();

         StatementLog log = new StatementLog(statement, resultSet, valuesMap, namesMap);

         while (resultSet.next()) {
            // Column 1 is the key and column 2 its count. Rows whose key matches none of the three
            // keys are ignored, a later row with the same key overwrites the earlier one, and a
            // key with no row keeps its slot's previous text.
            key = resultSet.getString(1);
            value = resultSet.getInt(2);

            boolean match = key.equals(keysA[0]);

            if (!skip) {
               if (match) {
                  summaryParts[0] = String.valueOf(value);
                  continue;
               }

               match = key.equals(keysA[1]);

               if (match) {
                  summaryParts[1] = String.valueOf(value);
                  continue;
               }

               match = key.equals(keysA[2]);
            }

            if (match) {
               summaryParts[2] = String.valueOf(value);

               if (skip) {
                  return;
               }
            }
         }
      }
      catch (Exception ex) {
         System.out.println(ex);
      }
   }
   ////////////////////////////////////////////////////////////////////////////////

   /**
    Compute the change of the counters since the previous call,
    per elapsed second where the counter is a rate.
   **/

   public int queryDelta(
      String query
   ){
      boolean skip = EditorFrame.skipFlag;

      // Reset so a result without the first key yields 0.
      diffA = 0;

      String key = " ";

      try {
         PreparedStatement statement = connection.prepareStatement(query);
         ResultSet resultSet = statement.executeQuery();

         StatementLog log = new StatementLog(statement, resultSet, valuesMap, namesMap);

         boolean matched = false;

         while (resultSet.next()) {
            // Column 1 holds the counter reading and column 2 the key that names it.
            resultSet.getInt(1);
            key = resultSet.getString(2);

            boolean match = key.equals(keysB[0]);

            if (!skip) {
               if (match) {
                  diffA = resultSet.getInt(1) - lastA;
                  lastA = resultSet.getInt(1);
                  continue;
               }

               match = key.equals(keysB[1]);

               if (match) {
                  // Rate since the last call: from 1000 to 1300 over 60 seconds gives 300 / 60 =
                  // 5. Integer division drops fractions, so 299 / 60 gives 4. The first call shows
                  // 0 because it has no earlier reading.
                  int delta = resultSet.getInt(1) - lastRowA;
                  lastRowA = resultSet.getInt(1);

                  if (firstCall) {
                     delta = 0;
                  }
                  else {
                     delta = delta / elapsedSecs;
                  }

                  summaryParts[3] = String.valueOf(delta);
                  continue;
               }

               match = key.equals(keysB[2]);
            }

            if (!match) {
               continue;
            }

            int delta = resultSet.getInt(1) - lastRowB;
            lastRowB = resultSet.getInt(1);

            if (skip) {
               matched = true;
               break;
            }

            if (firstCall) {
               delta = 0;
            }
            else {
               delta = delta / elapsedSecs;
            }

            summaryParts[4] = String.valueOf(delta);
         }

         // The first-key difference is also turned into a per-second rate, except on the first
         // call.
         if ((skip && !matched) || !firstCall) {
            diffA = diffA / elapsedSecs;
         }

         valueStrings[0] = String.valueOf(diffA);
      }
      catch (Exception ex) {
         System.out.println(ex);
      }

      int result = firstCall ? 1 : 0;

      if (!skip) {
         // On the first call, the baseline readings are stored but the returned delta is 0 and the
         // label text is blank.
         if (firstCall) {
            firstCall = false;
            diffA = 0;
            valueStrings[0] = " ";
         }

         result = diffA;
      }

      return result;
   }
   ////////////////////////////////////////////////////////////////////////////////

   public void initFields() {
      // Five series queries whose results fill valueStrings slots 0 to 4 in this order during
      // shiftHistory.
      sqlA = strings[46];
      sqlB = strings[36];
      sqlC = strings[31];
      sqlD = strings[47];
      sqlE = strings[39];
      queryLabel = Constants.defaultLabel;

      prefixes[0] = strings[32];
      prefixes[1] = strings[40];
      prefixes[2] = strings[34];
      prefixes[3] = strings[42];
      prefixes[4] = strings[30];

      maxLabelLen = Math.max(maxLabelLen, prefixes[2].indexOf(""));

      keysA[0] = strings[37];
      keysA[1] = strings[33];
      keysA[2] = strings[38];

      keysB[0] = strings[35];
      keysB[1] = strings[44];
      keysB[2] = strings[45];

      // Query for queryDelta, whose rows the keysB entries match.
      sqlFilter = strings[43];

      queryKey = strings[41];
      // SQL run by queryTotals in dual mode.
      queryText = AppConfig.label;
   }

   ////////////////////////////////////////////////////////////////////////////////

   public void initCacheAndRefresh() {
      // All work happens in the StatementCloser constructor; the instance is not kept.
      StatementCloser closer = new StatementCloser(namesMap, valuesMap);
   }
   //////

   /**
    Immediate refresh.
   **/

   public void forceRefresh() {
      pausing = true;

      // An unchanged selection returns early in updateSelection, but refresh still runs, subject
      // to its own elapsed-time check.
      updateSelection();  // Get value from drop-down.
      refresh();

      pausing = false;
   }

   ////////////////////////////////////////////////////////////////////////////////

   void showNotice(boolean activated, String labelText) {
      new ButtonStateSetter(activated, labelText);
   }
   ////////////////////////////////////////////////////////////////////////////////

   /**
    Update the state of the tool bar buttons.
   **/

   public void updateButtons() {
      // The action button is enabled only when a source is selectable, while the second button is
      // always enabled.
      actionButton.setEnabled(AppState.sourceEnabled ? true : false);

      String labelText = actionButton.getActionCommand();
      showNotice(AppState.sourceEnabled, labelText);

      secondButton.setEnabled(true);
   }
////////////////////////////////////////////////////////////////////////////////

}
