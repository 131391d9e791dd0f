/*
 * Shows a database comparison view in an internal frame, with a toolbar above it and a status bar
 * below it, and reloads that view when asked or on a timer. The constructor builds the toolbar
 * buttons, the source and version combos, the progress button, the tab area and the status labels,
 * then calls refresh() for the first load. refresh() marks a reload, and refreshView() then swaps
 * in a fresh tab pane and builds a DatabaseComparePanel on the MainWindow connection. It gives
 * that panel its title and maps and loads it. startRefreshThread runs a loop that wakes every
 * intervalSeconds and has the event thread call tickRefresh, which counts ticks up to trigger and
 * then refreshes. Most steps read Flags.skipFlag and take a different branch when it is set, and
 * all UI text and SQL are taken by index from the static strings table.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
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
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class ViewerFrame extends JInternalFrame implements Runnable {
  JPanel contentPane;
  JMenuBar menuBar;
  JFrame parentFrame;
  JToolBar toolBar = new JToolBar();
  JButton runButton;
  JButton stopButton;

  PanelToggleListener actionListener;
  ButtonHoverListener mouseHandler;
  JTabbedPane tabbedPane;
  JSplitPane splitPane;

  DatabaseComparePanel sessionView;
  JPanel statusPanel;
  Connection connection;
  Statement statement;

  String sourceName = null;
  String versionName = null;
  String sourceValue;
  String versionValue;
  String[] parts;
  String separator = " ";
  public boolean autoRefresh = false;
  /**
   * Set by refresh() and cleared by refreshView() just before it loads a newly built
   * DatabaseComparePanel; while it is set, a pass resets index and the tab pane.
   */
  public boolean pendingReload = true;
  public boolean enabled = true;
  String prefixA = " ";
  String prefixB = " ";
  boolean busy = false;
  boolean firstLoad = true;
  JLabel dateLabel;
  JLabel timeLabel;
  JLabel statusLabel;
  JLabel infoLabel;

  /**
   * These two tables are handed by reference to every DatabaseComparePanel, ConnectionWatcher and
   * StatementCloser made here, so all of them share one pair.
   */
  Hashtable tableCache = new Hashtable();
  Hashtable indexCache = new Hashtable();
  int index = 0;
  int pageIndex;
  String title = " ";
  String subtitle = " ";
  JPanel listPanel;
  String caption = " ";
  /**
   * Both buffers are made once, at 550 by 275, and the same two objects go to each new
   * DatabaseComparePanel across reloads.
   */
  public BufferedImage leftImage = new BufferedImage(550, 275,
      BufferedImage.TYPE_INT_RGB);
  public BufferedImage rightImage = new BufferedImage(550, 275,
      BufferedImage.TYPE_INT_RGB);
  /**
   * Starts as a single space, which trim() counts as blank, so updateStatus builds the headline on
   * its first pass on page 0.
   */
  String headline = " ";
  Thread refreshThread = null;
  /**
   * Given to sessionView on every pass: typeMap as leftRecords, valuesMap as rightRecords and
   * nameMap as sharedKeys.
   */
  Hashtable valuesMap = new Hashtable();
  Hashtable typeMap = new Hashtable();
  Hashtable nameMap = new Hashtable();

  /**
   * Starts true and is cleared the first time refreshView tests it with the flag clear, so only
   * that first pass sets strict to true, unless something sets ready again.
   */
  boolean ready = true;
  JComboBox versionCombo;
  /**
   * The same entry that loadVersions adds first to the version combo, and the one updateStatus
   * compares against to choose the default headline.
   */
  String selectedVersion = strings[2];
  ResultSet resultSet;
  int level = 1;
  JComboBox sourceCombo;
  String selectedSource = strings[21];
  /**
   * The refresh period, which is divided by intervalSeconds to give trigger; for example 30
   * divided by 5 gives 6 ticks per refresh.
   */
  int refreshSeconds = 5;
  boolean sourceChanged = false;
  boolean autoLoad = true;
  ImageIcon runIcon;
  ImageIcon stopIcon;
  JButton helpButton;
  JButton progressPanel;
  int progressOffset = 0;
  /**
   * trigger is the tick count that fires a refresh, and tick is the running counter; both are set
   * equal so that the next tick refreshes at once.
   */
  int trigger = 1;
  int tick = 1;
  /**
   * True only while the constructor runs, so only the DatabaseComparePanel built by the
   * constructor's own refresh() receives true.
   */
  boolean initialising = true;
  AppInfo appInfo;
  /**
   * The sleep, in seconds, between two calls of tickRefresh from run().
   */
  int intervalSeconds = 5;

  public ViewerFrame(JMenuBar menuBar, JFrame parentFrame) {
    // The four booleans make the frame resizable, closable, maximizable and iconifiable.
    super(strings[10], true, true, true, true);
    this.menuBar = menuBar;
    this.parentFrame = parentFrame;
    // The close box does not close the frame by itself.
    setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
    // Connection and statement are read from MainWindow's static fields, so they must be set
    // before this frame is built; loadVersions runs its query on this statement.
    connection = MainWindow.connection;
    statement = MainWindow.statement;
    // Splitting on an empty pattern yields one element per character, so configText needs at least
    // two characters or parts[1] throws.
    parts = MainWindow.configText.split("");
    sourceValue = parts[0];
    versionValue = parts[1];

    statusLabel = new JLabel(strings[17]);
    timeLabel = new JLabel(strings[20]);
    dateLabel = new JLabel(strings[20]);
    statusPanel = new JPanel();
    infoLabel = new JLabel(strings[20]);
    
    new StatusLabels(statusPanel,
    		infoLabel,
    		dateLabel,
    		statusLabel,
    		timeLabel);
    
    toolBar.setUI(new GradientToolBarUI());
    toolBar.setBorder(BorderFactory.createEtchedBorder());
    toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));

    mouseHandler = new ButtonHoverListener();
    actionListener = new PanelToggleListener(this);
    // ImageIcon throws on a null URL, so a resource missing from the classpath makes construction
    // fail here.
    ImageIcon icon = new ImageIcon(getClass().getResource(
        strings[12]));
    runButton = new JButton();
    runButton.setIcon(icon);
    runButton.setActionCommand(strings[19]);
    runButton.addActionListener(actionListener);

    new ToolButton(toolBar, false, 0, runButton, mouseHandler);

    runButton.setToolTipText(strings[16]);


    helpButton = new JButton();
    helpButton.addActionListener(actionListener);

    new ToolButton(toolBar,
        false, 0, helpButton, mouseHandler);

    sourceCombo = new JComboBox();
    SourceListener sourceListener = new SourceListener(this);    
    VersionModel versionModel = new VersionModel(MainWindow.defaultInterval);
    // For example, a defaultInterval of 30 gives trigger 6, and with tick equal to trigger the
    // first timer tick refreshes immediately.
    refreshSeconds = MainWindow.defaultInterval;
    trigger = refreshSeconds / intervalSeconds;
    tick = trigger;
    
    new ComboBinder(toolBar,
    		sourceCombo,
    		sourceListener,
    		"",
    		versionModel.text);

    // The toolbar uses a left FlowLayout, so the version combo appears after the source combo
    // because it is added after it.
    initVersionCombo();

    runIcon = new ImageIcon(getClass().getResource(strings[22]));
    stopIcon = new ImageIcon(getClass().getResource(strings[15]));
    stopButton = new JButton();
    stopButton.setIcon(runIcon);
    stopButton.setActionCommand(strings[14]);
    stopButton.addActionListener(actionListener);

    new ToolButton(toolBar, false, 0, stopButton, mouseHandler);

    // Removed after ToolButton has set the button up, so mouseHandler is not left on stopButton.
    stopButton.removeMouseListener(mouseHandler);
    stopButton.setToolTipText(strings[11]);
    progressPanel = new JButton();

    ToolbarButtonAdder progressBarPanel = new ToolbarButtonAdder(toolBar,
    		parentFrame,
    		progressPanel,
    		520);
    // The index that ToolbarButtonAdder reports for the progress button within the toolbar.
    progressOffset = progressBarPanel.componentIndex;
    
    // This pane is only the first one; resetTabs replaces it on every reload.
    tabbedPane = new JTabbedPane(JTabbedPane.LEFT);
    tabbedPane.setUI(new FlatTabbedPaneUI());
    listPanel = new JPanel();
    listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.Y_AXIS));
    listPanel.add(tabbedPane);
    listPanel.repaint();
    listPanel.revalidate();

    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(new BorderLayout());

    contentPane.add(toolBar, BorderLayout.NORTH);
    contentPane.add(listPanel, BorderLayout.CENTER);
    contentPane.add(statusPanel, BorderLayout.SOUTH);

    setContentPane(contentPane);
    appInfo = new AppInfo();

    // The first load runs while initialising is still true; the controls are enabled only after
    // that load returns.
    refresh();
    initialising = false;
    enableControls();
  }

  public void initVersionCombo() {
    versionCombo = new JComboBox();
    versionCombo.setSize(75,22);
    versionCombo.setBackground(Color.white);
    versionCombo.setToolTipText(strings[24]);
    versionCombo.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    versionCombo.setRenderer(new ComboBoxRenderer());
    // loadVersions below adds strings[2] as the first item of the empty combo, and JComboBox
    // selects the first item added, which matches selectedVersion.
    versionCombo.setSelectedItem(strings[2]);
    VersionListener listener = new VersionListener(this);
    loadVersions();
    // The listener is attached only after loadVersions, so the selection caused by filling the
    // combo does not reach VersionListener.
    versionCombo.addActionListener(listener);
    selectedVersion = strings[2];
    versionCombo.setEditable(false);
    toolBar.add(versionCombo);
  }

  public void loadVersions() {
    // Read once, so the flag's value cannot change partway through one fill.
    boolean skip = Flags.skipFlag;
    try {
      versionCombo.addItem(strings[2]);
      // resultSet is a field shared with no other method here, and it is closed after the loop
      // below.
      resultSet = statement.executeQuery(strings[26]);
      // With the flag clear, every row adds one item, made of strings[27] followed by the row's
      // first column; with the flag set, only the first row is added and the method returns at
      // once.
      do {
        if (!resultSet.next()) {
          break;
        }
        versionCombo.addItem(strings[27]
            + resultSet.getString(1));
        if (skip) {
          return;
        }
      } while (!skip);
    } catch (SQLException e) {
      // On a failure the error is printed, and the items already added stay in the combo.
      System.err.println(e);
    }

    try {
      if (resultSet != null) resultSet.close();
    } catch (SQLException e) {
      System.err.println(e);
    }
  }

  public void onSourceChanged() {
    boolean skip = Flags.skipFlag;
    selectedSource = (String) sourceCombo.getSelectedItem();
    // With the flag clear, picking the strings[9] entry only sets sourceChanged, which makes
    // tickRefresh skip every tick until another entry is chosen.
    if (!skip && selectedSource.equals(strings[9])) {
      sourceChanged = true;
      return;
    }
    sourceChanged = false;
    // Any other entry sets a new period from the parsed selection; tick is set to trigger, so the
    // next tick refreshes straight away.
    refreshSeconds = new TimeParser(selectedSource).minutes;
    trigger = refreshSeconds / intervalSeconds;
    tick = trigger;
  }

  public void enableControls() {
    runButton.setEnabled(true);
    // Passes the run button's action command together with true on to ButtonStateSetter.
    updateState(true, runButton.getActionCommand());
    stopButton.setEnabled(true);
    helpButton.setEnabled(true);
  }

  public void onVersionChanged() {
    busy = true;
    selectedVersion = (String) versionCombo.getSelectedItem();
    // The reload uses the version just read; updateStatus compares that version with strings[2].
    refresh();
  }

  public void refresh() {
    // Forces the full path through refreshView: the tabs are reset and a new DatabaseComparePanel
    // is built.
    pendingReload = true;
    refreshView();
  }

  private void refreshView() {
    boolean skip = Flags.skipFlag;
    if (!skip) {
      if (pendingReload) {
        // A reload always starts again at page 0, so updateStatus below runs its headline branch.
        index = 0;
        resetTabs();
      }

      caption = strings[25];
      pageIndex = index;

      if (pendingReload) {
        // The panel is built with the tab pane that resetTabs has just made; passes without a
        // pending reload reuse the previous sessionView.
        sessionView = new DatabaseComparePanel(connection, splitPane, tabbedPane,
            pageIndex, caption, leftImage, rightImage, indexCache,
            tableCache, level, autoLoad, initialising);
      }
      sessionView.connection = connection;
      // Runs before sessionView.title is set, so the title carries the headline as updateStatus
      // has just left it.
      updateStatus();
      sessionView.title = headline;
      sessionView.leftRecords = typeMap;
      sessionView.rightRecords = valuesMap;
      sessionView.sharedKeys = nameMap;
    }
    // With the flag clear this tests ready; with the flag set it tests pendingReload, and strict
    // ends up false either way.
    if (skip ? pendingReload : ready) {
      sessionView.strict = true;
      ready = false;
      if (skip) sessionView.strict = false;
    } else sessionView.strict = false;
    sessionView.dirty = true;
    // The two branches differ only in clearing pendingReload, so a reload requested while load()
    // runs is not lost.
    if (!skip && pendingReload) {
      pendingReload = false;
      sessionView.load();
    } else sessionView.load();

    // A new ConnectionWatcher is made on every pass, using the shared caches and the progress
    // button.
    new ConnectionWatcher(infoLabel,
    		connection,
    		progressPanel,
    		indexCache,
    		tableCache);
  }

  /**
   * Takes the old pane out and adds a new empty one, revalidating each time so the layout follows;
   * the old pane's tabs go with it.
   */
  private void resetTabs() {
    listPanel.remove(tabbedPane);
    listPanel.repaint();
    listPanel.revalidate();

    tabbedPane = new JTabbedPane(JTabbedPane.LEFT);
    tabbedPane.setUI(new FlatTabbedPaneUI());
    listPanel.add(tabbedPane);
    listPanel.repaint();
    listPanel.revalidate();
  }

  private void updateStatus() {

	boolean skip = Flags.skipFlag;
    // Runs on every pass, before any branch is taken.
    clearCaches();
    if (skip) {
      if (pageIndex > 0) {
        sessionView.offset = level;
        return;
      }
    } else {
      // With the flag clear, pages other than 0 return here and leave sessionView.offset unset.
      if (pageIndex != 0) return;

      boolean defaultVersion = false;

      if (selectedVersion.equals(strings[2]))
        defaultVersion = true;

      if (defaultVersion) {
        // The headline is built only while it is blank, so once it is set it stays, even if the
        // version changes later; the version chosen at the first build decides its text.
        if (headline.trim().length() == 0)
          headline = (new StringBuilder()).append(strings[7])
          		.append(appInfo.text)
          		.append(strings[8])
          		.append(strings[1]).append(strings[0])
          		.append(strings[6]).toString();
        
        sessionView.offset = level;
        return;
      }
      // A non-default version keeps an existing headline and builds the second form only when the
      // headline is still blank.
      if (headline.trim().length() > 0) {
        sessionView.offset = level;
        return;
      }
    }
    // With the flag set and pageIndex at 0 or below, this second form is rebuilt on every pass.
    headline = (new StringBuilder()).append(strings[5])
  		  .append(appInfo.text)
  		  .append(strings[8])
  		  .append(strings[3])
  		  .append(strings[4]).toString();
    sessionView.offset = level;
  }

  /**
   * Makes a new thread on this frame and starts it, so run() begins its loop of sleeping and
   * ticking.
   */
  public void startRefreshThread() {
    if (refreshThread == null);
    refreshThread = new Thread(this);
    refreshThread.start();
  }

  @Override
  public void run() {
    // The loop has no exit condition, so an interrupt during the sleep or the wait is the only way
    // the thread ends.
    do {
      try {
        Thread.sleep(intervalSeconds * 1000);
        // invokeAndWait runs tickRefresh on the event thread and blocks until it finishes, so the
        // ticks never overlap and Swing is touched only from that thread.
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            tickRefresh();
          }
        });
      } catch (InterruptedException ex) {
        return;
      } catch (InvocationTargetException ex) {
        // An exception thrown inside tickRefresh arrives here wrapped; it is printed, and the loop
        // goes on.
        System.err.println(ex);
      }
    } while (true);
  }

  private void tickRefresh() {
    boolean skip = Flags.skipFlag;
    if (!skip) {
      // While sourceChanged is set, tick is not advanced, so the count resumes from where it
      // stopped.
      if (sourceChanged) return;
      // Worked example with trigger 6: after a refresh tick is 1, the next five calls raise it to
      // 6, and the sixth call refreshes, which gives one refresh every 30 seconds at 5 seconds per
      // tick.
      if (tick == trigger) {
        tick = 1;
        busy = true;
        refresh();
        return;
      }
    } else if ((sourceChanged ? 1 : 0) == trigger) {
      tick = 1;
      busy = true;
      refresh();
    }
    tick++;
  }

  public void clearCaches() {
    // The work happens in StatementCloser's constructor, which receives both shared caches.
    new StatementCloser(tableCache, indexCache);
  }

  void updateState(boolean state, String text) {
	  new ButtonStateSetter(state, text);
  }
  
  /**
   * Filled when the class loads, before any instance exists, so the field initialisers and the
   * super call above can read it; entries 0 to 27 are present.
   */
  private static final String[] strings = {
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode(""), decode(""), decode(""),
      decode(""), decode(""), decode("") };

  // Each string is stored XOR-masked with a repeating five-character key.
  private static String decode(String text) {
    char[] chars = text.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int key;
      // The position modulo 5 picks one of the five key values in turn, so the key pattern repeats
      // every five characters.
      switch (pos % 5) {
        case 0:
          key = 64;
          break;
        case 1:
          key = 103;
          break;
        case 2:
          key = 8;
          break;
        case 3:
          key = 51;
          break;
        default:
          key = 10;
          break;
      }
      // XOR with the same key gives the character back, so running decode on its own output
      // returns the input.
      chars[pos] = (char) (chars[pos] ^ key);
    }
    // Interning makes equal texts share one String instance.
    return new String(chars).intern();
  }
}
