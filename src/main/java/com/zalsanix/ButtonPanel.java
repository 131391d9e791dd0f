/*
 * Builds an internal frame with a toolbar, a tab pane and a status strip, and drives a
 * ReportEditor that fills the tabs from the database connection and statement it shares with
 * MainWindow. The constructor creates the toolbar buttons, fills the type combo from a query, and
 * then runs initTitles, resetState and enableControls in that order. refresh rebuilds the tab pane
 * and editor when needsReload is set. It then uses updateTitle to choose the tab key for
 * selectedTab, hands the key and text values to the editor and calls save. Flags.skipFlag switches
 * much of this onto a reduced path.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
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
import javax.swing.border.Border;

public class ButtonPanel extends JInternalFrame
{

  JPanel contentPanel;
  JMenuBar menuBar;
  JFrame parentFrame;
  JToolBar toolBar;
  JButton primaryButton;
  JButton secondaryButton;

  /**
   * A single listener instance is shared by the primary, save and secondary buttons; the action
   * command set on each button tells them apart.
   */
  ToolbarActionListener2 actionHandler;
  ButtonHoverListener stateHolder;

  JTabbedPane tabPane;
  JSplitPane splitPane;

  ReportEditor viewController;
  JPanel statusPanel;

  Connection dbConnection;
  Statement dbStatement;

  String previousName;
  String currentName;
  String leftPart;
  String rightPart;
  /**
   * Holds the split of MainWindow.delimiters; leftPart and rightPart are its first two elements.
   */
  String[] parts;

  String separator;

  public boolean ready;
  public boolean needsReload;
  public boolean active;

  String prefix;
  String suffix;
  boolean forceRefresh;
  boolean allowEdit;

  JLabel countLabel;
  JLabel timeLabel;
  JLabel statusLabel;
  JLabel messageLabel;

  Hashtable pageStates;
  Hashtable pageKeys;

  int tabIndex;
  int selectedTab;

  String tabKey;
  String defaultKey;
  JPanel tabContainer;
  String tabTitle;

  /**
   * Both 550x275 RGB images are created once and passed to every ReportEditor that refresh builds.
   */
  public BufferedImage normalImage;
  public BufferedImage hoverImage;

  String sourceName;

  JComboBox typeCombo;

  ResultSet resultSet;
  String comboValue;
  boolean useCache;
  ImageIcon enabledIcon;
  ImageIcon disabledIcon;

  JButton saveButton;
  JButton hiddenButton;

  /**
   * updateTitle reads these by tab index, so title0 belongs to tab 0, title1 to tab 1, and so on
   * up to title6.
   */
  String title0;
  String title1;
  String title2;
  String title3;
  String title4;
  String title5;
  String title6;

  boolean fullMode;


  public ButtonPanel(JMenuBar menu, JFrame frame)
  {
    // The four true flags make the frame resizable, closable, maximizable and iconifiable; the
    // title comes from the decoded string table.
    super(strings[8], true, true, true, true);
    toolBar = new JToolBar();
    previousName = null;
    currentName = null;
    separator = " ";
    ready = false;
    needsReload = true;
    active = true;

    prefix = " ";
    suffix = " ";
    forceRefresh = false;
    allowEdit = true;

    pageStates = new Hashtable();
    pageKeys = new Hashtable();
    tabIndex = 0;
    tabKey = " ";
    defaultKey = " ";
    tabTitle = " ";
    normalImage = new BufferedImage(550, 275,
                                    BufferedImage.TYPE_INT_RGB);
    hoverImage = new BufferedImage(550, 275,
                                   BufferedImage.TYPE_INT_RGB);

    sourceName = " ";

    comboValue = " ";
    useCache = true;
    title0 = " ";
    title1 = " ";
    title2 = " ";
    title3 = " ";
    title4 = " ";
    title5 = " ";
    title6 = " ";

    fullMode = false;

    menuBar = menu;
    parentFrame = frame;
    // With DO_NOTHING_ON_CLOSE, pressing the close button does not hide or dispose the frame
    // unless a listener does it.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

    // The query in loadComboItems runs on this shared statement, and under JDBC rules that closes
    // any result set the statement still has open.
    dbConnection = MainWindow.connection;
    dbStatement = MainWindow.statement;

    // The split must yield at least two elements, or reading parts[1] throws
    // ArrayIndexOutOfBoundsException.
    parts = MainWindow.delimiters.split("");
    leftPart = parts[0];
    rightPart = parts[1];

    statusLabel = new JLabel(strings[7]);
    timeLabel = new JLabel(strings[14]);
    countLabel = new JLabel(strings[14]);
    statusPanel = new JPanel();
    messageLabel = new JLabel(strings[14]);

    // The StatusLabels object is not kept; later code uses only the statusPanel it was given,
    // which is placed at the south edge.
    StatusLabels labels = new StatusLabels(statusPanel, messageLabel, countLabel, statusLabel,
                                 timeLabel);

    toolBar.setUI(new GradientToolBarUI());
    Border etched = BorderFactory.createEtchedBorder();
    toolBar.setBorder(etched);
    toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));


    ToolButton toolButton;
    stateHolder = new ButtonHoverListener();
    actionHandler = new ToolbarActionListener2(this);
    ImageIcon icon = null;

    icon = new ImageIcon(getClass().getResource(strings[1]));

    primaryButton = new JButton();
    primaryButton.setIcon(icon);
    primaryButton.setActionCommand(strings[12]);
    primaryButton.addActionListener(actionHandler);
    new ToolButton(toolBar, false, 0, primaryButton,
                   stateHolder);

    // fullMode stays false only when skipFlag is off and MainWindow.restrictedMode is true; in
    // every other case it becomes true before being passed to ReportEditor.
    if (Flags.skipFlag)
    {
      fullMode = true;
    }
    else
    {
      primaryButton.setToolTipText(strings[4]);
      if (MainWindow.restrictedMode == false)
      {
        fullMode = true;
      }
    }

    saveButton = new JButton();
    saveButton.addActionListener(actionHandler);
    new ToolButton(toolBar, false, 0, saveButton, stateHolder);

    // This call needs toolBar and dbStatement to be set already, because it queries and then
    // appends the combo, which puts the combo between the save and secondary buttons.
    buildTypeCombo();
    enabledIcon = new ImageIcon(this.getClass().getResource(strings[9]));
    disabledIcon = new ImageIcon(this.getClass().getResource(strings[6]));
    secondaryButton = new JButton();
    secondaryButton.setIcon(enabledIcon);
    secondaryButton.setActionCommand(strings[10]);
    secondaryButton.addActionListener(actionHandler);
    toolButton = new ToolButton(toolBar, false, 0, secondaryButton, stateHolder);
    secondaryButton.setToolTipText(strings[3]);
    // The labelled button is added disabled, invisible and borderless after a 20-pixel strut.
    hiddenButton = new JButton(strings[11]);
    hiddenButton.setOpaque(false);
    hiddenButton.setEnabled(false);
    hiddenButton.setVisible(false);
    Border b = BorderFactory.createEmptyBorder();
    hiddenButton.setBorder(b);
    toolBar.add(Box.createHorizontalStrut(20));
    toolBar.add(hiddenButton);
    tabPane = new JTabbedPane(JTabbedPane.TOP);

    // rebuildTabs uses the same styling arguments, so a rebuilt pane looks like this first one.
    TabPaneStyler setup = new TabPaneStyler(tabPane, 12, 800, 200);

    tabContainer = new JPanel();

    tabContainer.setLayout(new BoxLayout(tabContainer, BoxLayout.Y_AXIS));
    tabContainer.add(tabPane);
    tabContainer.repaint();
    tabContainer.revalidate();

    contentPanel = (JPanel) getContentPane();
    contentPanel.setLayout(new BorderLayout());
    contentPanel.add(toolBar, BorderLayout.NORTH);
    contentPanel.add(tabContainer, BorderLayout.CENTER);
    contentPanel.add(statusPanel, BorderLayout.SOUTH);

    setContentPane(contentPanel);

    // initTitles must run before resetState, because refresh calls updateTitle, which reads the
    // title fields, and also hands sourceName and defaultKey to the editor.
    initTitles();
    resetState();
    enableControls();

  }

  public void buildTypeCombo()
  {
    boolean b = Flags.skipFlag;

    typeCombo = new JComboBox();
    typeCombo.setSize(55, 22);
    typeCombo.setBackground(Color.white);
    Border border = BorderFactory.createLineBorder(Color.GRAY);
    typeCombo.setBorder(border);
    ComboBoxRenderer renderer = new ComboBoxRenderer(strings[24]);
    typeCombo.setRenderer(renderer);
    FilterSelectionListener fl = new FilterSelectionListener(this);
    // Items are loaded before the listener is attached, so the selection that addItem makes for
    // the first item does not reach FilterSelectionListener.
    loadComboItems();
    typeCombo.addActionListener(fl);
    comboValue = " ";
    typeCombo.setEditable(false);
    typeCombo.setEnabled(false);

    if (!b)
    {
      if (typeCombo.isEnabled())
        typeCombo.setToolTipText(strings[25]);
      else
        typeCombo.setToolTipText(strings[26]);
    }
    else
    {
      typeCombo.setToolTipText(strings[26]);
    }

    toolBar.add(typeCombo);
  }

  public void loadComboItems()
  {
    boolean b = Flags.skipFlag;

    try
    {

      // Column 1 of each row becomes one combo entry.
      resultSet = dbStatement.executeQuery(strings[0]);

      // The leading blank entry matches the initial comboValue of " ".
      typeCombo.addItem(" ");

      while (resultSet.next())
      {
        typeCombo.addItem(resultSet.getString(1));

        // With skipFlag set, only the first row is added before returning.
        if (b)
        {
          return;
        }

      }
    }
    catch (SQLException sqlex)
    {
      // On failure the combo keeps whatever items were added before the exception.
      System.err.println(sqlex);
    }

    // the query may have failed before any result set was obtained
    if (resultSet != null)
    {
      try
      {
        resultSet.close();
      }
      catch (SQLException sqlex)
      {
        System.err.println(sqlex);
      }
    }

  }

  public void enableControls()
  {
    primaryButton.setEnabled(true);
    String cmd = primaryButton.getActionCommand();
    // ButtonStateSetter gets true and the primary button's action command; the instance is not
    // kept.
    connect(true, cmd);
    secondaryButton.setEnabled(true);
    saveButton.setEnabled(true);
  }

  public void resetState()
  {
    // Setting needsReload makes refresh discard the tab pane and build a new ReportEditor rather
    // than reuse the current one.
    needsReload = true;
    refresh();
  }

  public void rebuildTabs()
  {
    // Dropping the old pane discards its tabs and its mouse listeners; repaint and revalidate make
    // the container lay out again around the new pane.
    tabContainer.remove(tabPane);
    tabContainer.repaint();
    tabContainer.revalidate();
    tabPane = new JTabbedPane(JTabbedPane.TOP);
    TabPaneStyler setup = new TabPaneStyler(tabPane, 12, 800, 200);
    tabContainer.add(tabPane);
    tabContainer.repaint();
    tabContainer.revalidate();
  }

  public void refresh()
  {

    boolean b = Flags.skipFlag;

    if (!b)
    {
      if (needsReload)
      {
        rebuildTabs();
      }

      // The listener is attached to whichever pane is current, so after a rebuild the new pane has
      // one too.
      tabPane.addMouseListener(new TabSelectionListener3(this));
      tabTitle = strings[15];
      // For example, with tabIndex 0, selectedTab becomes 0, updateTitle picks title0 and the
      // secondary button is enabled.
      selectedTab = tabIndex;
    }

    if (!b)
    {
      if (needsReload)
      {
        viewController = new ReportEditor(dbConnection, splitPane, tabPane,
                                    selectedTab, tabTitle, normalImage, hoverImage, useCache, fullMode);
      }

      // These fields are set on every call, so a reused editor still gets the current connection
      // and keys.
      viewController.connection = dbConnection;
      // updateTitle must run before the next line, because it is what sets tabKey.
      updateTitle();
      viewController.updateSql = tabKey;
      viewController.text = sourceName;
      viewController.selectSql = defaultKey;

      Dialogs dialogs = MainWindow.glassPane;
      // Wait mode is switched on before save runs.
      dialogs.setWaitMode(true);
    }
    if (!b)
    {
      // The secondary button is enabled only when the first tab is selected.
      if (selectedTab == 0)
      {
        secondaryButton.setEnabled(true);
      }
      else
      {
        secondaryButton.setEnabled(false);
      }

      if (b)
      {
        secondaryButton.setEnabled(false);
      }
    }
    else
    {
      secondaryButton.setEnabled(false);
    }


    tabPane.setSelectedIndex(selectedTab);
    viewController.busy = true;
    if (!b)
    {
      if (needsReload == true)
      {
        // needsReload is cleared before save, so the next refresh reuses this editor unless
        // resetState sets the flag again.
        needsReload = false;
        viewController.save();

        if (b)
        {
          viewController.save();
        }
      }
      else
      {
        viewController.save();
      }

    }
    else
    {
      viewController.save();
    }
  }

  public void updateTitle()
  {
    boolean b = Flags.skipFlag;

    // Page states are loaded on every call, before any tab key is chosen.
    loadPageStates();
    boolean sc = false;

    if (!b)
    {
      sc = selectedTab == 0;

      if (sc == true)
      {
        tabKey = title0;
        return;
      }
    }

    sc = selectedTab == 1;

    if (!b)
    {
      if (sc == true)
      {
        tabKey = title1;
        return;
      }
    }

    sc = selectedTab == 2;
    if (!b)
    {
      if (sc == true)
      {
        tabKey = title2;
        return;
      }
    }

    sc = selectedTab == 3;

    if (!b)
    {
      if (sc == true)
      {
        tabKey = title3;
        // Only tab 3 also passes the combo selection to the editor; for example, before the combo
        // changes it passes " ".
        viewController.keyValue = comboValue;
        return;
      }
    }

    sc = selectedTab == 4;
    if (!b)
    {
      if (sc == true)
      {
        tabKey = title4;
        return;
      }
    }

    sc = selectedTab == 5;

    if (!b)
    {
      if (sc == true)
      {
        tabKey = title5;

        return;
      }
    }
    else
    {
      // With skipFlag set, only tab 1 changes tabKey, and it gets title6; every other index leaves
      // the previous key in place.
      if (selectedTab == 1)
      {
        tabKey = title6;
      }

      return;
    }
    sc = selectedTab == 6;

    if (sc == true)
    {
      tabKey = title6;
      return;
    }

    // An index above 6 falls through here and leaves tabKey unchanged.
    return;
  }

  public void initTitles()
  {
    title0 = strings[19];
    sourceName = strings[23];
    // defaultKey becomes the editor's selectSql and sourceName its text in refresh.
    defaultKey = AppConfig.label;
    title1 = strings[21];
    title2 = strings[22];
    title3 = strings[16];
    title4 = strings[17];
    title5 = strings[20];
    title6 = strings[18];

  }

  public void loadPageStates()
  {
    // StatementCloser receives both tables, and the instance is not kept.
    new StatementCloser(pageStates, pageKeys);
  }

  public void markForRefresh()
  {
    // forceRefresh is set before resetState triggers a full rebuild and save.
    forceRefresh = true;
    resetState();

  }

  void connect(boolean b, String s)
  {
    new ButtonStateSetter(b, s);
  }

/**
 * Filled once by the static block, and indexed throughout the class for the frame title, resource
 * paths, action commands, tooltips and the combo query.
 */
private static final String[] strings;

// decodes the stored strings by xor-ing each character with a five-step key cycle
static {
  String[] encoded = {
    "", "", "", "", "", "", "", "", "", "",
    "", "", "", "", "", "", "", "", "", "",
    "", "", "", "", "", "", ""
  };
  strings = new String[encoded.length];
  for (int count = 0; count < encoded.length; ++count) {
    char[] data = encoded[count].toCharArray();
    for (int i = 0; i < data.length; ++i) {
      int m;
      // The key depends on the character's position modulo 5; for example, index 7 gives 7 % 5 =
      // 2, which selects 45.
      switch (i % 5) {
        case 0:
            m = 72;
            break;
        case 1:
            m = 109;
            break;
        case 2:
            m = 45;
            break;
        case 3:
            m = 110;
            break;
        default:
            m = 5;
      }
      // XOR with the same key is its own inverse, so applying it twice restores the character.
      data[i] ^= m;
    }
    // intern returns the pooled canonical instance, so equal entries share a single String object.
    strings[count] = new String(data).intern();
  }
}

}
