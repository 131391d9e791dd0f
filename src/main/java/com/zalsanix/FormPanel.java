/*
 * Builds a login dialog that collects Oracle connection details through one of three tabbed forms,
 * turns them into a JDBC URL and connection properties, connects through DriverManager, and
 * records each successful connection in MainWindow's shared tables and in a settings file.
 * getInstance creates one shared dialog and showDialog resets and shows it. onConnect runs
 * validateInput, then tryLogin, which calls prepareConnection to build the URL, and then
 * closeDialog, but only if the login did not fail. State passes through many instance fields and
 * through static MainWindow fields: the live connection and statement, connectionTable, and the
 * role, URL and connection-string tables keyed by host plus user. Nearly every branch tests
 * Flags.skipFlag, and the comments below describe the path taken when that flag is false.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

import oracle.jdbc.driver.OracleDriver;

/**
 * The dialog keeps two groups of inputs. tryLogin reads hostField and passwordField to fill the
 * connection properties. validateInput and prepareConnection read the tab fields (userIdField,
 * hostNameField, passwordFieldTwo, urlDisplayField, sidField, noteArea, noteInputArea) to choose a
 * mode and build the URL.
 */
public class FormPanel extends JDialog {
   /**
    * A 5-pixel empty border shared by every row panel, so rows keep equal padding.
    */
   private static final Border panelBorder = new EmptyBorder(5, 5, 5, 5);
   /**
    * Set lazily by getInstance. showDialog reads this field rather than this when it measures the
    * dialog for centering, so both must refer to the same object.
    */
   private static FormPanel instance;
   int attemptCount = 0;
   private JLabel userLabel;
   private JTextField userField;
   private JLabel hostLabel;
   private JTextField hostField;
   private JLabel noteLabel;
   private JTextArea noteArea;
   private JLabel passwordLabel;
   private JPasswordField passwordField;
   private JLabel saveLabel;
   private JCheckBox saveCheckBox;
   /**
    * tryLogin resets this to empty on every path. When it is empty, the stored entry carries the
    * encoded password taken from passwordField.
    */
   private String savedPassword = "";
   private JLabel sidLabel;
   private JTextField sidField;
   private JLabel modeLabel;
   private JTextField urlField;
   protected JComboBox modeCombo;
   private GradientButton cancelButton;
   private GradientButton okButton;
   /**
    * Static, so each new dialog overwrites it, and getConnectButton needs no dialog argument.
    */
   private static GradientButton connectButton;
   private JPanel userPanel;
   private JPanel hostPanel;
   private JPanel passwordPanel;
   private JPanel savePanel;
   private JPanel sidPanel;
   private JPanel notePanel;
   private JPanel modePanel;
   private JPanel buttonPanel;
   private Frame parentFrame;
   /**
    * Set by processWindowEvent when focus comes from a window that owns other windows. closeDialog
    * re-enables that window's owned windows whenever the field is non-null.
    */
   Window ownerWindow;
   boolean driverLoaded = false;
   boolean autoMode = true;
   String prefix = " ";
   JTextPane logPane = new JTextPane();
   JTextPane settingsPane = new JTextPane();
   String connName;
   String userId;
   String hostName;
   String pwdText;
   String sidName;
   /**
    * Filled by prepareConnection, or copied from cachedUrl when a stored connection is reused,
    * then passed to DriverManager.getConnection.
    */
   String jdbcUrl = " ";
   Cursor cursor;
   boolean flag = false;
   /**
    * Starts as table entry 21, the same entry as the first combo item. On reuse it is overwritten
    * by the fourth part of the stored connection string, and it is sent as connection property
    * strings[88].
    */
   String driverClass = strings[21];
   String[] parts;
   Component thisDialog;
   long startTime;
   long endTime;
   /**
    * One Properties object serves every login attempt. Each attempt overwrites the same three keys
    * before getConnection, and a clone is kept in lastProps.
    */
   Properties connProps;
   Vector rows;
   Vector columns;
   Hashtable cache;
   String text;
   /**
    * Used to number a new connection: it is set to the table size plus one, so a table of 3
    * entries yields 4.
    */
   int connCount;
   ResultTableModel5 tableModel;
   JScrollPane tableScroll;
   JTable table;
   SimpleDateFormat dateFormat;
   Date now;
   String timestamp;
   String savedKey;
   String cachedUser;
   String cachedUrl;
   JTabbedPane mainTabs;
   JTabbedPane userTabs;
   JPanel userTabPanel;
   JTabbedPane dataTabs;
   JPanel dataTabPanel;
   JTabbedPane noteTabs;
   JPanel noteTabPanel;
   JPanel formPanel;
   JPanel userRow;
   JTextField userIdField;
   JLabel userIdLabel;
   JPanel hostRow;
   JTextField hostNameField;
   JLabel hostNameLabel;
   JPanel passwordRow;
   JTextField passwordFieldTwo;
   JLabel passwordLabelTwo;
   JPanel urlRow;
   JTextField urlDisplayField;
   JLabel urlLabel;
   JPanel inputPanel;
   JPanel noteInputPanel;
   JTextArea noteInputArea;
   JLabel noteInputLabel;
   JPanel logPanel;
   /**
    * Static status area. tryLogin writes error text here, and it is cleared after a successful
    * login and when the window is closed.
    */
   static JTextArea logArea;
   String userPart = "";
   String hostPart = "";
   String sidPart = "";
   String portPart = "";
   String sidValue = "";
   String noteText = "";
   /**
    * 0, 1 or 2 names the tab form that supplied the input. Any value above 2, such as the initial
    * 9, makes prepareConnection fall back to the selected tab index.
    */
   int selectedMode = 9;
   AbstractButton selectedButton;
   /**
    * prepareConnection compares this field with == against strings[0] and strings[2], so it must
    * hold those exact references; decode interns every table entry.
    */
   String modeKey = "";
   String space = " ";
   String spaceTwo = " ";
   Hashtable labels = new Hashtable();
   String roleText = "";
   String roleKey = "";
   String userNote = "";
   String savedNote = "";
   String tagText = "";
   String extraText = "";
   JPanel mainPanel;
   EditDialogAction buttonListener;
   String connectionInfo = " ";
   /**
    * Passed to each HighlightCellRenderer6 that resetForm installs as the table's default
    * renderer.
    */
   Hashtable renderers = new Hashtable();
   JRadioButton radioUser;
   JRadioButton radioNote;
   /**
    * Set by tryLogin on every error path and cleared on success. onConnect closes the dialog only
    * when it is false, and showDialog skips resetForm when it is true, so the user's input
    * survives a failed attempt.
    */
   boolean loginFailed = false;
   /**
    * When true, prepareConnection switches to defaultMode (which leaves jdbcUrl unchanged) and
    * tryLogin rewrites the entry under the existing connName. A successful login clears it.
    */
   boolean forceSave = false;
   /**
    * Static copies of the URL and of a clone of the properties, taken right after getConnection
    * succeeds.
    */
   static String lastUrl;
   static Properties lastProps;
   JPopupMenu popupMenu;
   JMenuItem copyItem;
   String sep = " ";
   /**
    * When true and connName is empty, the new entry is numbered connCount + 1 instead of
    * connCount, and the flag is cleared.
    */
   boolean fresh = false;
   String keyOne;
   String keyTwo;
   String keyThree;
   String keyFour;
   Color panelColor;
   /**
    * Value 9 lies outside the 0..2 modes, so none of prepareConnection's mode branches runs when
    * forceSave applies it.
    */
   int defaultMode;
   boolean adminFlag;
   String roleName;
   String noteValue;
   String noteSaved;
   /**
    * Encodes pwdText for the stored entry. If the encoded form equals strings[70], it is stored as
    * a single space instead.
    */
   PasswordEncoder encoder;
   int fieldCount;
   /**
    * Written only by validateInput; onConnect clears it first. tryLogin opens a connection only
    * when it is true and otherwise logs strings[60].
    */
   boolean valid;
   /**
    * The shared listener that setGlassPaneActive(false) removes from the glass pane.
    */
   private static final MouseAdapter mouseBlocker;
   /**
    * Table of 109 entries filled by the static initializer. Every label, property key, message,
    * file name and SQL text in the class is looked up here by index.
    */
   private static final String[] strings;

   /**
    * Builds the whole dialog in a fixed order. The saved-connection settings load before the table
    * model exists, the button listener exists before any button is created, and the table exists
    * before configureTable replaces its model. MainWindow.connectionTable is replaced with an
    * empty table first, so any saved entries come only from loadSettings.
    */
   public FormPanel(Frame frame) {
      super(frame);
      this.text = "";
      this.connCount = 0;
      this.keyOne = strings[17];
      this.keyTwo = strings[34];
      this.keyThree = strings[29];
      this.keyFour = strings[15];
      // Light gray, used as the background of disabled login fields and as the button panel
      // foreground.
      this.panelColor = new Color(220, 220, 220);
      this.defaultMode = 9;
      this.adminFlag = false;
      this.roleName = strings[22];
      this.noteValue = "";
      this.noteSaved = "";
      this.fieldCount = 0;
      this.valid = false;
      this.parentFrame = frame;
      // A window-close request does nothing by default; processWindowEvent handles WINDOW_CLOSING
      // (id 201) by clearing the log and calling closeDialog.
      this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      this.setResizable(false);
      this.setName(strings[23]);
      this.thisDialog = this;
      this.connProps = new Properties();
      // Runs once per construction; getInstance constructs only once per program run.
      MainWindow.connectionTable = new Hashtable();
      this.cache = new Hashtable();
      this.urlField = new JTextField(20);
      this.urlField.setBackground(Color.white);
      this.urlField.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      this.modeLabel = new JLabel(strings[33]);
      this.modePanel = new JPanel();
      this.modePanel.setBorder(panelBorder);
      // In every BoxLayout here, axis 0 lays children out left to right and axis 1 lays them out
      // top to bottom.
      this.modePanel.setLayout(new BoxLayout(this.modePanel, 0));
      this.modePanel.add(this.modeLabel);
      // Each label row gets a different strut width so that fields of different label lengths line
      // up in one column.
      this.modePanel.add(Box.createHorizontalStrut(57));
      this.modeCombo = new JComboBox();
      this.modeLabel.setLabelFor(this.modeCombo);
      this.modeCombo.setSize(this.urlField.getPreferredSize());
      // Three fixed choices; index 0 is selected here and again by clearFields.
      this.modeCombo.addItem(strings[21]);
      this.modeCombo.addItem(strings[45]);
      this.modeCombo.addItem(strings[46]);
      this.modeCombo.setSelectedIndex(0);
      this.modeCombo.setEditable(false);
      this.modeCombo.setBackground(Color.white);
      this.modeCombo.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      ComboSelectionListener4 comboListener = new ComboSelectionListener4(this);
      this.modeCombo.addActionListener(comboListener);
      this.userField = new JTextField(20);
      this.userField.setBackground(Color.white);
      this.userField.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      this.userField.setSize(this.userField.getPreferredSize());
      this.userLabel = new JLabel(strings[42]);
      this.userLabel.setLabelFor(this.userField);
      this.userPanel = new JPanel();
      this.userPanel.setBorder(panelBorder);
      this.userPanel.setLayout(new BoxLayout(this.userPanel, 0));
      this.userPanel.add(this.userLabel);
      this.userPanel.add(Box.createHorizontalStrut(5));
      this.userPanel.add(this.userField);
      this.userPanel.setBackground(Color.white);
      this.hostField = new JTextField(20);
      this.hostField.setBackground(Color.white);
      this.hostField.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      this.hostField.setSize(this.hostField.getPreferredSize());
      this.hostLabel = new JLabel(strings[18]);
      this.hostLabel.setLabelFor(this.hostField);
      this.hostPanel = new JPanel();
      this.hostPanel.setBorder(panelBorder);
      this.hostPanel.setLayout(new BoxLayout(this.hostPanel, 0));
      this.hostPanel.add(this.hostLabel);
      this.hostPanel.add(Box.createHorizontalStrut(86));
      this.hostPanel.add(this.hostField);
      this.hostPanel.setBackground(Color.white);
      this.passwordField = new JPasswordField(20);
      this.passwordField.setBackground(Color.white);
      this.passwordField.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      this.passwordField.setSize(this.hostField.getPreferredSize());
      this.passwordLabel = new JLabel(strings[27]);
      this.passwordLabel.setLabelFor(this.passwordField);
      this.passwordPanel = new JPanel();
      this.passwordPanel.setBorder(panelBorder);
      this.passwordPanel.setLayout(new BoxLayout(this.passwordPanel, 0));
      this.passwordPanel.add(this.passwordLabel);
      this.passwordPanel.add(Box.createHorizontalStrut(92));
      this.passwordPanel.add(this.passwordField);
      this.passwordPanel.setBackground(Color.white);
      this.saveCheckBox = new JCheckBox();
      this.saveCheckBox.setBackground(Color.white);
      this.saveCheckBox.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      this.saveCheckBox.setSize(this.saveCheckBox.getPreferredSize());
      this.saveLabel = new JLabel(strings[28]);
      this.saveLabel.setLabelFor(this.saveCheckBox);
      this.savePanel = new JPanel();
      this.savePanel.setBorder(panelBorder);
      this.savePanel.setLayout(new BoxLayout(this.savePanel, 0));
      // The save row starts with an 80-pixel strut, so its label and checkbox sit under the fields
      // rather than at the left edge.
      this.savePanel.add(Box.createHorizontalStrut(80));
      this.savePanel.add(this.saveLabel);
      this.savePanel.add(Box.createHorizontalStrut(10));
      this.savePanel.add(this.saveCheckBox);
      this.savePanel.setBackground(Color.white);
      this.sidField = new JTextField(20);
      this.sidField.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      this.sidLabel = new JLabel(strings[14]);
      this.sidLabel.setLabelFor(this.sidField);
      this.sidPanel = new JPanel();
      this.sidPanel.setBorder(panelBorder);
      this.sidPanel.setLayout(new BoxLayout(this.sidPanel, 0));
      this.sidPanel.add(this.sidLabel);
      this.sidPanel.add(Box.createHorizontalStrut(77));
      this.sidPanel.add(this.sidField);
      // 5 rows by 20 columns, wrapping at word boundaries; validateInput and prepareConnection
      // read its trimmed text.
      this.noteArea = new JTextArea(5, 20);
      this.noteArea.setLineWrap(true);
      this.noteArea.setWrapStyleWord(true);
      this.noteArea.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      this.noteLabel = new JLabel(strings[35]);
      JPanel noteHeader = new JPanel();
      noteHeader.setBorder(panelBorder);
      noteHeader.setLayout(new BoxLayout(noteHeader, 0));
      noteHeader.add(this.noteLabel);
      noteHeader.add(Box.createHorizontalStrut(200));
      this.notePanel = new JPanel();
      this.notePanel.setBorder(panelBorder);
      this.notePanel.setLayout(new BoxLayout(this.notePanel, 1));
      this.notePanel.add(noteHeader);
      JScrollPane noteScroll = new JScrollPane(this.noteArea);
      FormPanel target = this;
      // With the flag false, the note scroll pane is added and settings load only when
      // MainWindow.settingsDisabled is false. With the flag true, settings load and the scroll
      // pane is left out.
      if (!Flags.skipFlag) {
         target.notePanel.add(noteScroll);
         if (!MainWindow.settingsDisabled) {
            target = this;
            target.loadSettings();
         }
      } else {
         target.loadSettings();
      }

      // Created before the createButton calls, because each created button registers this
      // listener.
      this.buttonListener = new EditDialogAction(this);
      this.buttonPanel = new JPanel();
      this.buttonPanel.setForeground(this.panelColor);
      // createButton returns every button disabled; only cancel and connect are re-enabled below,
      // so the OK button starts disabled.
      this.okButton = this.createButton(this.buttonPanel, strings[32], 'F');
      this.buttonPanel.add(Box.createHorizontalStrut(25));
      this.buttonPanel.add(Box.createVerticalStrut(30));
      // Reassigns the static button, so the latest dialog's connect button is the one
      // getConnectButton returns.
      connectButton = this.createButton(this.buttonPanel, strings[25], ' ');
      this.buttonPanel.add(Box.createHorizontalStrut(25));
      this.cancelButton = this.createButton(this.buttonPanel, strings[47], 'R');
      this.cancelButton.setEnabled(true);
      connectButton.setEnabled(true);
      JPanel loginPanel = new JPanel();
      loginPanel.setLayout(new BoxLayout(loginPanel, 1));
      loginPanel.setBorder(panelBorder);
      loginPanel.add(this.userPanel);
      loginPanel.add(this.hostPanel);
      loginPanel.add(this.passwordPanel);
      loginPanel.add(this.savePanel);
      this.modePanel.add(this.modeCombo);
      // Tab order matters: index 0 holds the form fields, index 1 the SID and note fields, and
      // index 2 the note input. These indices match the selectedMode values 0 to 2 and the indices
      // used by resetForm.
      this.mainTabs = new JTabbedPane(JTabbedPane.TOP);
      new TabPaneStyler(this.mainTabs, 11, 275, 175);
      this.mainTabs.addMouseListener(new TabSelectionListener2(this));
      JPanel userTabContent = new JPanel();
      userTabContent.setLayout(new BoxLayout(userTabContent, 1));
      JPanel userSpacer = new JPanel();
      new PanelSizer(userSpacer, 275, 10);
      // Five grid rows: the four rows added by addFormRow, then the radio-button panel.
      this.formPanel = new JPanel(new GridLayout(5, 1));
      this.userIdField = new JTextField(20);
      this.hostNameField = new JTextField(20);
      this.passwordFieldTwo = new JTextField(20);
      this.urlDisplayField = new JTextField(20);
      // Java passes the row panel and label by value, so the panel and label that addFormRow
      // creates never reach userRow, userIdLabel or the similar fields. The last argument selects
      // extra behaviour: only the host row passes strings[30], which adds the numeric key adapter.
      this.addFormRow(this.formPanel, this.userRow, this.userIdField, this.userIdLabel, strings[48],
         strings[37]
      );
      this.addFormRow(this.formPanel, this.hostRow, this.hostNameField, this.hostNameLabel, strings[39],
         strings[30]
      );
      this.addFormRow(this.formPanel, this.passwordRow, this.passwordFieldTwo, this.passwordLabelTwo,
         strings[24], strings[37]
      );
      this.addFormRow(this.formPanel, this.urlRow, this.urlDisplayField, this.urlLabel, strings[40],
         strings[37]
      );
      // The URL display row starts disabled and read-only; resetForm puts it back in this state
      // after setFieldsEnabled re-enables it.
      this.urlDisplayField.setEnabled(false);
      this.urlDisplayField.setEditable(false);
      this.urlDisplayField.setBackground(MainWindow.disabledFieldColor);
      JPanel radioPanel = new JPanel();
      radioPanel.setLayout(new BoxLayout(radioPanel, 0));
      this.radioUser = new JRadioButton(strings[0]);
      this.radioNote = new JRadioButton(strings[2]);
      // The group keeps the two radios exclusive. Selecting radioUser together with modeKey =
      // strings[0] matches the state clearFields restores.
      ButtonGroup radioGroup = new ButtonGroup();
      radioGroup.add(this.radioUser);
      radioGroup.add(this.radioNote);
      this.radioUser.setSelected(true);
      radioPanel.add(Box.createHorizontalStrut(88));
      radioPanel.add(this.radioUser);
      radioPanel.add(this.radioNote);
      this.formPanel.add(radioPanel);
      this.modeKey = strings[0];
      ToggleButtonListener4 radioListener = new ToggleButtonListener4(this);
      this.radioUser.addActionListener(radioListener);
      this.radioNote.addActionListener(radioListener);
      this.inputPanel = new JPanel();
      this.inputPanel.setLayout(new BoxLayout(this.inputPanel, 1));
      this.inputPanel.add(this.sidPanel);
      this.inputPanel.add(this.notePanel);
      userTabContent.add(userSpacer);
      userTabContent.add(this.formPanel);
      this.userTabs = new JTabbedPane(JTabbedPane.BOTTOM);
      new TabPaneStyler(this.userTabs, 12, 800, 200, strings[36]);
      // Each inner tabbed pane holds a single untitled tab and is wrapped in its own panel before
      // being added to mainTabs.
      this.userTabs.addTab("", null, userTabContent, "");
      this.userTabPanel = new JPanel();
      this.userTabPanel
         .setLayout(new BoxLayout(this.userTabPanel, 1));
      this.userTabPanel.add(this.userTabs);
      this.userTabPanel.repaint();
      this.userTabPanel.revalidate();
      this.mainTabs.addTab(strings[44], null, this.userTabPanel, strings[13]);
      this.mainTabs.validate();
      JPanel dataSpacer = new JPanel();
      new PanelSizer(dataSpacer, 275, 10);
      JPanel dataTabContent = new JPanel();
      dataTabContent.setLayout(new BoxLayout(dataTabContent, 1));
      dataTabContent.add(dataSpacer);
      dataTabContent.add(this.inputPanel);
      this.dataTabs = new JTabbedPane(JTabbedPane.BOTTOM);
      new TabPaneStyler(this.dataTabs, 12, 800, 200, strings[36]);
      this.dataTabs.addTab("", null, dataTabContent, "");
      this.dataTabPanel = new JPanel();
      this.dataTabPanel
         .setLayout(new BoxLayout(this.dataTabPanel, 1));
      this.dataTabPanel.add(this.dataTabs);
      this.dataTabPanel.repaint();
      this.dataTabPanel.revalidate();
      this.mainTabs
         .addTab(strings[20], null, this.dataTabPanel, strings[31]);
      this.mainTabs.validate();
      // Static, so a newly constructed dialog replaces the area that earlier code wrote into.
      logArea = new JTextArea(5, 20);
      logArea
         .setMargin(new Insets(0, 3, 0, 3));
      logArea
         .setFont(new Font(strings[38], Font.PLAIN, 11));
      logArea.setLineWrap(true);
      logArea.setEditable(false);
      logArea
         .setWrapStyleWord(true);
      this.logPanel = new JPanel();
      this.logPanel
         .setLayout(new BoxLayout(this.logPanel, 1));
      JScrollPane logScroll = new JScrollPane(logArea);
      this.logPanel.add(logScroll);
      this.noteInputArea = new JTextArea(5, 20);
      this.noteInputArea.setLineWrap(true);
      this.noteInputArea.setWrapStyleWord(true);
      this.noteInputLabel = new JLabel(strings[19]);
      this.noteInputPanel = new JPanel();
      this.noteInputPanel
         .setLayout(new BoxLayout(this.noteInputPanel, 1));
      this.noteInputPanel.add(Box.createVerticalStrut(5));
      this.noteInputPanel.add(this.noteInputLabel);
      this.noteInputPanel.add(Box.createVerticalStrut(5));
      JScrollPane noteInputScroll = new JScrollPane(this.noteInputArea);
      this.noteInputPanel.add(noteInputScroll);
      this.noteTabs = new JTabbedPane(JTabbedPane.BOTTOM);
      new TabPaneStyler(this.noteTabs, 12, 800, 200, strings[36]);
      this.noteTabs
         .addTab("", null, this.noteInputPanel, "");
      this.noteTabPanel = new JPanel();
      this.noteTabPanel
         .setLayout(new BoxLayout(this.noteTabPanel, 1));
      this.noteTabPanel.add(this.noteTabs);
      this.noteTabPanel.repaint();
      this.noteTabPanel.revalidate();
      this.mainTabs
         .addTab(strings[43], null, this.noteTabPanel, strings[12]);
      this.mainTabs.validate();
      this.mainPanel = new JPanel();
      this.mainPanel.setLayout(new BoxLayout(this.mainPanel, 1));
      this.mainPanel.add(this.mainTabs);
      this.mainPanel.repaint();
      this.mainPanel.revalidate();
      this.modePanel.setBackground(Color.WHITE);
      loginPanel.setBackground(Color.WHITE);
      loginPanel.add(this.modePanel);
      loginPanel.add(Box.createVerticalStrut(12));
      loginPanel.add(this.mainPanel);
      loginPanel.setPreferredSize(new Dimension(315, 340));
      // The model receives this dialog, and the checkbox renderer for column 4 is installed after
      // the JTable creates its columns from the model.
      this.tableModel = new ResultTableModel5(this);
      this.table = new JTable(this.tableModel);
      this.table.getTableHeader().setUI(new ColoredTableHeaderUI());
      CheckBoxCellRenderer checkRenderer = new CheckBoxCellRenderer(this);
      // Any later setModel call makes JTable rebuild its columns and drop this renderer, which is
      // why resetForm, configureTable and addTableListeners install it again.
      this.table.getColumnModel().getColumn(4).setCellRenderer(checkRenderer);
      this.tableModel.reset();
      this.tableScroll = new JScrollPane(this.table);
      // The scroll pane and its holder share a fixed 478 by 195 size, so the table keeps a
      // constant width beside the 315-pixel-wide login panel.
      this.tableScroll.setPreferredSize(new Dimension(478, 195));
      this.encoder = new PasswordEncoder();
      // Replaces the model just created with a freshly loaded one and sets the column widths.
      this.configureTable();
      this.addTableListeners();
      this.popupMenu = new JPopupMenu();
      this.copyItem = new JMenuItem(strings[41]);
      this.setupPopupMenu();
      JPanel tablePanel = new JPanel();
      tablePanel.setLayout(new BoxLayout(tablePanel, 0));
      tablePanel.add(this.tableScroll);
      tablePanel.setPreferredSize(new Dimension(478, 195));
      JPanel topPanel = new JPanel();
      topPanel.setLayout(new BoxLayout(topPanel, 0));
      topPanel.add(tablePanel);
      topPanel.add(loginPanel);
      JPanel contentPanel = new JPanel();
      contentPanel.setLayout(new BoxLayout(contentPanel, 1));
      contentPanel.setBorder(panelBorder);
      contentPanel.add(topPanel);
      contentPanel.add(this.buttonPanel);
      contentPanel.add(this.logPanel);
      this.setContentPane(contentPanel);
      // Enter presses the OK button through the root pane default button; an explicit Enter
      // binding is also added below.
      this.getRootPane().setDefaultButton(this.okButton);
      new DefaultButtonFocusListener(this);
      this.hostField.addKeyListener(new HostFieldKeyListener(this));
      this.passwordField.addKeyListener(new PasswordFieldKeyListener(this));
      // Key codes 27 and 10 are Escape and Enter. They are bound in input map 2
      // (WHEN_IN_FOCUSED_WINDOW), so they work whichever component has focus.
      KeyStroke escapeKey = KeyStroke.getKeyStroke(27, 0, false);
      ActionBridge escapeAction = new ActionBridge(this);
      new JTextPane();
      KeyStroke enterKey = KeyStroke.getKeyStroke(10, 0, false);
      EnterKeyAction enterAction = new EnterKeyAction(this);
      // The same table entry links the input-map key to the action-map entry; this pairing is
      // required for the binding to fire.
      this.getRootPane().getInputMap(2).put(escapeKey,
         strings[26]
      );
      this.getRootPane().getActionMap().put(strings[26], escapeAction);
      this.getRootPane().getInputMap(2).put(enterKey,
         strings[16]
      );
      this.getRootPane().getActionMap().put(strings[16], enterAction);
   }

   /**
    * Builds one labelled row and appends it to the container. The row holds the label, horizontal
    * glue, a strut whose width depends on the label text, and then the field. The first matching
    * label decides the strut: strings[24] gives 51, strings[40] gives 3, strings[48] gives 73 and
    * strings[39] gives 105 pixels. For example, the host row passes strings[39] with kind
    * strings[30]: it gets the numeric key adapter, none of the first three labels match, so it
    * receives a 105-pixel strut.
    */
   public void addFormRow(
      JPanel container, JPanel rowPanel, JTextField field, JLabel label, String labelText, String fieldKind
   ) {
      boolean skip = Flags.skipFlag;
      rowPanel = new JPanel();
      rowPanel.setBorder(panelBorder);
      rowPanel.setLayout(new BoxLayout(rowPanel, 0));
      // Capping the maximum size at the preferred size stops BoxLayout from stretching the field
      // to the full row width.
      field.setMaximumSize(field.getPreferredSize());
      field.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      field.setName(labelText);
      field.setSize(field.getPreferredSize());
      // The same boolean first records the field kind (used for the numeric listener) and is then
      // reused to hold each label comparison in turn.
      boolean matches = fieldKind.equals(strings[30]);
      if (!skip) {
         if (matches) {
            field.addKeyListener(new NumericKeyAdapter(this));
         }

         JLabel rowLabel = new JLabel(labelText);
         rowLabel.setLabelFor(field);
         rowPanel.add(rowLabel);
         rowPanel.add(Box.createHorizontalGlue());
         // Starts the label chain with the comparison against strings[24].
         matches = labelText.equals(strings[24]);
      }

      // Each break leaves the labelled block as soon as one strut has been added, so a row never
      // receives two struts.
      addStrut: {
         if (!skip) {
            if (matches) {
               rowPanel.add(Box.createHorizontalStrut(51));
               if (!skip) {
                  break addStrut;
               }
            }

            matches = labelText.equals(strings[40]);
         }

         if (!skip) {
            if (matches) {
               rowPanel.add(Box.createHorizontalStrut(3));
               if (!skip) {
                  break addStrut;
               }
            }

            matches = labelText.equals(strings[48]);
         }

         if (!skip) {
            if (matches) {
               rowPanel.add(Box.createHorizontalStrut(73));
               if (!skip) {
                  break addStrut;
               }
            }

            matches = labelText.equals(strings[39]);
         }

         // The last comparison adds its strut without a break, because nothing follows it in the
         // block.
         if (matches) {
            rowPanel.add(Box.createHorizontalStrut(105));
         }
      }

      // The field is added after the strut, so it sits at the right end of the row.
      rowPanel.add(field);
      container.add(rowPanel);
      // Every form field gets an EnterKeyAdapter, whatever its kind.
      field.addKeyListener(new EnterKeyAdapter(this));
   }

   /**
    * Decides which of the three tab forms holds input. Each trimmed length is collapsed to 0 or 1,
    * and the flags are OR-ed per group: the four form fields, then sidField or noteArea, then
    * noteInputArea. If two or more groups hold text, valid becomes false and fieldCount returns to
    * 0. Otherwise selectedMode names the filled group and valid becomes true. Example: only
    * sidField holds ORCL, so fieldCount is 1 and selectedMode is 1. If userIdField and
    * noteInputArea both hold text, fieldCount is 2 and the input is rejected.
    */
   public void validateInput() {
      boolean skip = Flags.skipFlag;
      String userIdText = this.userIdField.getText().trim();
      String hostNameText = this.hostNameField.getText().trim();
      String passwordText = this.passwordFieldTwo.getText().trim();
      String urlText = this.urlDisplayField.getText().trim();
      String sidText = this.sidField.getText().trim();
      String noteAreaText = this.noteArea.getText().trim();
      String noteInputText = this.noteInputArea.getText().trim();
      // Counters restart on every call, so earlier attempts never add to the count.
      this.fieldCount = 0;
      this.selectedMode = 0;
      int formFilled = 0;
      int sidFilled = 0;
      int noteFilled = 0;
      // Turning each length into 0 or 1 lets the bitwise OR below act as a logical "any field
      // non-blank".
      int userIdLength = userIdText.length();
      if (!skip) {
         userIdLength = userIdLength > 0 ? 1 : 0;
      }

      int hostNameLength = hostNameText.length();
      if (!skip) {
         hostNameLength = hostNameLength > 0 ? 1 : 0;
      }

      // Any one of the four form fields is enough to mark the first group as filled.
      int filled = userIdLength | hostNameLength;
      int passwordLength = passwordText.length();
      if (!skip) {
         passwordLength = passwordLength > 0 ? 1 : 0;
      }

      filled = filled | passwordLength;
      int urlLength = urlText.length();
      if (!skip) {
         urlLength = urlLength > 0 ? 1 : 0;
      }

      filled = filled | urlLength;
      if (!skip) {
         if (filled != 0) {
            ++this.fieldCount;
            formFilled = 1;
         }

         // The variable is reused for the SID length after the first group has been counted.
         filled = sidText.length();
      }

      if (!skip) {
         filled = filled > 0 ? 1 : 0;
      }

      int noteLength = noteAreaText.length();
      if (!skip) {
         noteLength = noteLength > 0 ? 1 : 0;
      }

      filled = filled | noteLength;
      if (!skip) {
         if (filled != 0) {
            ++this.fieldCount;
            sidFilled = 1;
         }

         filled = noteInputText.length();
      }

      if (!skip) {
         if (filled > 0) {
            ++this.fieldCount;
            noteFilled = 1;
         }

         filled = this.fieldCount;
      }

      // more than one tab filled in: the input is rejected
      if (!skip) {
         if (filled > 1) {
            this.valid = false;
            this.fieldCount = 0;
            if (!skip) {
               return;
            }
         }

         // Group flags are tested in order 0, 1, 2. At most one can be set at this point, so the
         // later assignments never override an earlier one.
         filled = formFilled;
      }

      if (!skip) {
         if (filled != 0) {
            this.selectedMode = 0;
         }

         filled = sidFilled;
      }

      if (!skip) {
         if (filled != 0) {
            this.selectedMode = 1;
         }

         filled = noteFilled;
      }

      // Reached only when no more than one group was filled.
      if (filled != 0) {
         this.selectedMode = 2;
      }

      // Also set when no group has text; selectedMode then stays 0, so prepareConnection builds
      // the URL from empty form fields.
      this.valid = true;
   }

   /**
    * Builds jdbcUrl, userId and connectionInfo from the form chosen by selectedMode. The prefix is
    * always strings[9]. Mode 0 joins the form fields. Mode 1 uses the SID and sets a system
    * property from the cleaned note text. Mode 2 takes the note input text as the whole URL when
    * it parses. Any other mode returns early and leaves jdbcUrl as it was.
    */
   public void prepareConnection() {
      boolean skip = Flags.skipFlag;
      // Every branch assigns the same table entry, so autoMode has no effect on the prefix.
      if (!skip) {
         if (this.autoMode) {
            this.prefix = strings[9];
            if (skip) {
               this.prefix = strings[9];
            }
         } else {
            this.prefix = strings[9];
         }
      } else {
         this.prefix = strings[9];
      }

      // A value above 2 means no form was chosen, so the index of the visible tab is used instead;
      // for example, the initial 9 with tab 1 showing gives mode 1.
      int mode = this.selectedMode;
      if (!skip) {
         if (mode > 2) {
            this.selectedMode = this.mainTabs.getSelectedIndex();
         }

         // forceSave overrides the mode with defaultMode (9). As traced below, 9 matches none of
         // the 0, 1 or 2 branches, so the method returns without touching jdbcUrl.
         mode = this.forceSave ? 1 : 0;
      }

      if (!skip) {
         if (mode != 0) {
            this.selectedMode = this.defaultMode;
         }

         mode = this.selectedMode;
      }

      if (!skip) {
         // Mode 0: the password-row and URL-row values are upper-cased, and the radio choice in
         // modeKey decides which one becomes userId and the URL tail.
         if (mode == 0) {
            this.userPart = this.userIdField.getText().trim();
            this.hostPart = this.hostNameField.getText().trim();
            this.sidPart = this.passwordFieldTwo.getText().trim();
            this.portPart = this.urlDisplayField.getText().trim();
            // Upper-casing applies only to the two values that may become userId; the user and
            // host parts keep their case.
            this.sidPart = this.sidPart.toUpperCase();
            this.portPart = this.portPart.toUpperCase();
            String currentKey = this.modeKey;
            String expectedKey = strings[0];
            FormPanel target;
            pickUrl: {
               if (!skip) {
                  // Reference equality works because modeKey is assigned the same array element
                  // that it is compared with.
                  if (currentKey == expectedKey) {
                     this.userId = this.sidPart;
                     this.jdbcUrl = this.prefix + "" + this.userPart + "" + this.hostPart + ""
                        + this.sidPart;
                  }

                  target = this;
                  if (skip) {
                     break pickUrl;
                  }

                  currentKey = target.modeKey;
                  expectedKey = strings[2];
               }

               if (currentKey == expectedKey) {
                  this.userId = this.portPart;
                  this.jdbcUrl = this.prefix + "" + this.userPart + "" + this.hostPart + "" + this.portPart;
               }

               target = this;
            }

            // connectionInfo records every part together with modeKey; tryLogin stores it in the
            // saved-connection entry.
            target.connectionInfo = strings[3] + this.userPart + "" + this.hostPart
               + "" + this.sidPart + "" + this.portPart + "" + this.modeKey;
         }

         mode = this.selectedMode;
      }

      int expectedMode = 1;
      readNote: {
         if (!skip) {
            sidBlock: {
               // Mode 1: the upper-cased SID becomes userId, and the note text is cleaned by two
               // regex replacements before use.
               if (mode == expectedMode) {
                  this.sidValue = this.sidField.getText().trim();
                  this.sidValue = this.sidValue.toUpperCase();
                  this.userId = this.sidValue;
                  this.sidName = this.noteArea.getText().trim();
                  // replaceAll treats both search entries as regular expressions, so special
                  // characters in them have regex meaning.
                  String propertyValue = this.sidName
                     .replaceAll(strings[10], strings[5])
                     .replaceAll(strings[1], "");
                  int sidLength = this.sidValue.length();
                  if (!skip) {
                     sidLength = sidLength > 0 ? 1 : 0;
                  }

                  int propertyLength = propertyValue.length();
                  if (!skip) {
                     propertyLength = propertyLength > 0 ? 1 : 0;
                  }

                  // Both the SID and the cleaned note must be non-empty; otherwise the URL falls
                  // back to the prefix plus strings[7].
                  if ((sidLength & propertyLength) != 0) {
                     // System properties are JVM-wide, so this value persists and affects every
                     // later connection made in the same process.
                     System.getProperties().setProperty(strings[8], propertyValue);
                     this.jdbcUrl = this.prefix + "" + this.sidValue;
                     this.connectionInfo = strings[6] + this.sidValue + "" + propertyValue;
                     if (!skip) {
                        break sidBlock;
                     }
                  }

                  // Fallback URL used when either part is empty.
                  this.jdbcUrl = this.prefix + ""
                     + strings[7];
               }
            }

            mode = this.selectedMode;
            if (skip) {
               break readNote;
            }

            // After mode 1 (or mode 0) the test against 2 fails and the method returns here; only
            // mode 2 goes on to read the note input.
            expectedMode = 2;
         }

         // Returns for any mode other than 2, including 0, 1 and the forceSave value 9.
         if (mode != expectedMode) {
            return;
         }

         this.noteText = this.noteInputArea.getText().trim();
         mode = this.noteText.length();
      }

      // From here on, mode holds the length of the trimmed note input.
      int noteLength = mode;
      int lastSeparator = this.noteText.lastIndexOf("");
      int firstMarker = this.noteText.toUpperCase().indexOf("");
      int parsed = 0;
      int check = noteLength;
      if (!skip) {
         if (check > 0) {
            check = firstMarker;
            if (!skip) {
               if (check > 0) {
                  check = lastSeparator;
                  if (!skip) {
                     if (check > 0) {
                        this.userId = this.noteText.substring(lastSeparator + 1, noteLength);
                        this.userId = this.userId.trim();
                        this.userId = this.userId.toUpperCase();
                        parsed = 1;
                     }

                     check = parsed;
                  }
               } else {
                  check = parsed;
               }
            }
         } else {
            check = parsed;
         }
      }

      // The note text becomes the URL only when it is non-empty and both marker positions are
      // greater than 0. userId is then the trimmed, upper-cased text after the last separator.
      if (check != 0) {
         this.jdbcUrl = this.noteText;
         this.connectionInfo = strings[4] + this.noteText;
         if (!skip) {
            return;
         }
      }

      // Same fallback URL as in mode 1 when the note input does not parse.
      this.jdbcUrl = this.prefix + "" + strings[7];
   }

   /**
    * The super call runs first, so normal window processing and listeners happen before this
    * handling. The tests for 206 to 209 have empty bodies. On WINDOW_ACTIVATED (205), if the
    * window that lost focus owns other windows, those windows and the window itself are disabled.
    * On WINDOW_CLOSING (201), the log is cleared and closeDialog runs.
    */
   @Override
   public void processWindowEvent(WindowEvent event) {
      boolean skip = Flags.skipFlag;
      // Must precede the ID checks so that registered window listeners also see the event.
      super.processWindowEvent(event);
      // These four ID checks do nothing whatever the event.
      if (event.getID() == 209) {
      }

      if (event.getID() == 206) {
      }

      if (event.getID() == 207) {
      }

      if (event.getID() == 208) {
      }

      int id = event.getID();
      int expected = 205;
      if (!skip) {
         checkOpposite: {
            // The opposite window is null when focus came from outside the application; in that
            // case nothing is disabled.
            if (id == expected) {
               Window opposite = event.getOppositeWindow();
               if (!skip) {
                  if (opposite == null) {
                     id = event.getID();
                     break checkOpposite;
                  }

                  opposite = event.getOppositeWindow();
               }

               // The variable is reused to hold the opposite window's owned-window count; a count
               // of 0 skips the disabling.
               id = opposite.getOwnedWindows().length;
               if (!skip) {
                  if (id > 0) {
                     // disable the other windows owned by the window that lost focus to this dialog
                     this.ownerWindow = event.getOppositeWindow();
                     int index = 0;
                     Window owned;
                     while (true) {
                        if (index < this.ownerWindow.getOwnedWindows().length) {
                           owned = this.ownerWindow.getOwnedWindows()[index];
                           if (skip) {
                              break;
                           }

                           disableOwned: {
                              if (!skip) {
                                 if (owned == null) {
                                    break disableOwned;
                                 }

                                 owned = this.ownerWindow.getOwnedWindows()[index];
                              }

                              if (!skip) {
                                 // Comparing hash codes skips this dialog itself, which is also
                                 // owned by that window, so the dialog stays usable while its
                                 // siblings are disabled.
                                 if (owned.hashCode() != event.getWindow().hashCode()) {
                                    owned = this.ownerWindow.getOwnedWindows()[index];
                                    owned.setEnabled(false);
                                 }
                              } else {
                                 owned.setEnabled(false);
                              }
                           }

                           index++;
                           if (!skip) {
                              continue;
                           }
                        }

                        owned = event.getOppositeWindow();
                        break;
                     }

                     // After the loop, owned refers to the opposite window, so the owner itself is
                     // disabled last.
                     owned.setEnabled(false);
                  }

                  id = event.getID();
               }
            } else {
               id = event.getID();
            }
         }

         // The same variable now holds WINDOW_CLOSING, tested once the activation handling is
         // done.
         expected = 201;
      }

      // A close request empties the shared log so the next showing starts clean.
      if (id == expected) {
         logArea.setText("");
         this.closeDialog();
      }
   }

   /**
    * Reads the base-directory and separator system properties, stores three file paths in static
    * MainWindow fields and loads only the first. saveConnections later writes to
    * MainWindow.connectionsFile, so this method must run before any save.
    */
   public void loadSettings() {
      // A missing property yields "", which makes the stored paths relative to the working
      // directory.
      MainWindow.pathSeparator = System.getProperties().getProperty(strings[54], "");
      System.getProperties().getProperty(strings[52], "").toUpperCase();
      MainWindow.baseDirectory = System.getProperties().getProperty(strings[53], "");
      // Each path is base directory + separator + file name; only this first one is loaded here.
      MainWindow.connectionsFile = MainWindow.baseDirectory + MainWindow.pathSeparator + strings[51];
      MainWindow.secondaryFile = MainWindow.baseDirectory + MainWindow.pathSeparator + strings[50];
      MainWindow.tertiaryFile = MainWindow.baseDirectory + MainWindow.pathSeparator + strings[49];
      // Loads the connections file into MainWindow.connectionTable through settingsPane.
      this.loadSettingsFile(MainWindow.connectionsFile);
   }

   /**
    * Does nothing unless the checker reports that the file exists, leaving the empty connection
    * table the constructor installed.
    */
   void loadSettingsFile(String path) {
      if (new FileStatusChecker(path, this.settingsPane).exists) {
         new PaneIndexBuilder(
            this.settingsPane, MainWindow.connectionTable, strings[57]
         );
      }
   }

   /**
    * Lazy single instance: the first call builds the dialog and places it relative to the given
    * frame. Later calls ignore the frame argument and return the same dialog.
    */
   public static FormPanel getInstance(Frame frame) {
      FormPanel current = instance;
      if (!Flags.skipFlag) {
         if (current == null) {
            instance = new FormPanel(frame);
            // Initial placement only; showDialog recomputes the location on every showing.
            instance.setLocationRelativeTo(frame);
         }

         current = instance;
      }

      return current;
   }

   /**
    * Prepares and shows the shared dialog. After a failed login the form is not reset, so the user
    * can correct the input. Otherwise mode 0 and a cleared form are restored before the dialog is
    * packed and centered over parentFrame.
    */
   public void showDialog(JTextComponent component) {
      boolean skip = Flags.skipFlag;
      FormPanel target = this;
      if (!skip) {
         // loginFailed is still true after a failed attempt, because onConnect did not close the
         // dialog.
         if (!target.loginFailed) {
            this.selectedMode = 0;
            target = this;
            target.resetForm();
         }
      } else {
         target.resetForm();
      }

      this.setTitle(strings[108]);
      this.initCursor();
      // pack must come before the size reads below so that centering uses the laid-out size.
      this.pack();
      // Centering example: for a 1000 by 800 parent at (100, 50) and an 800 by 400 dialog, the
      // offsets are 100 and 200, so the dialog is placed at (200, 250).
      int offsetX = (this.parentFrame.getWidth() - instance.getSize().width) / 2;
      int offsetY = (this.parentFrame.getHeight() - instance.getSize().height) / 2;
      this.setLocation(offsetX + this.parentFrame.getBounds().x,
         offsetY + this.parentFrame.getBounds().y
      );
      this.setVisible(true);
      this.userField.requestFocus();
   }

   /**
    * Returns the dialog to its first-showing state. All fields are enabled and emptied, all three
    * tabs are enabled, the URL display row is read-only again, tab 0 and mode 0 are selected, and
    * the table loses its selection and gets fresh renderers.
    */
   public void resetForm() {
      // setFieldsEnabled(true) also enables urlDisplayField, so the lines that disable it again
      // must come after this call.
      this.setFieldsEnabled(true);
      this.clearFields();
      this.mainTabs.setEnabledAt(0, true);
      this.mainTabs.setEnabledAt(1, true);
      this.mainTabs.setEnabledAt(2, true);
      // Keeps the URL row read-only and shaded with MainWindow's disabled color, as the
      // constructor set it.
      this.urlDisplayField.setEnabled(false);
      this.urlDisplayField.setEditable(false);
      this.urlDisplayField.setBackground(MainWindow.disabledFieldColor);
      this.passwordFieldTwo.setEnabled(true);
      this.passwordFieldTwo.setEditable(true);
      this.passwordFieldTwo.setBackground(MainWindow.enabledFieldColor);
      this.mainTabs.setSelectedIndex(0);
      this.selectedMode = 0;
      this.userField.requestFocus();
      this.table.getSelectionModel().clearSelection();
      // A new default renderer is installed on every reset, sharing the renderers table held by
      // the dialog.
      HighlightCellRenderer6 highlightRenderer = new HighlightCellRenderer6(-1, this.renderers);
      this.table.setDefaultRenderer(Object.class, highlightRenderer);
      CheckBoxCellRenderer checkRenderer = new CheckBoxCellRenderer(this);
      this.table.getColumnModel().getColumn(4).setCellRenderer(checkRenderer);
      this.table.validate();
      this.table.repaint();
   }

   /**
    * Enables or disables every input field and both radios. Only userField and hostField change
    * color: white when enabled, panelColor when disabled.
    */
   public void setFieldsEnabled(boolean enabled) {
      boolean skip = Flags.skipFlag;
      this.userField.setEnabled(enabled);
      this.hostField.setEnabled(enabled);
      this.urlField.setEnabled(enabled);
      this.modeCombo.setEnabled(enabled);
      this.userIdField.setEnabled(enabled);
      this.hostNameField.setEnabled(enabled);
      this.passwordFieldTwo.setEnabled(enabled);
      this.urlDisplayField.setEnabled(enabled);
      this.radioUser.setEnabled(enabled);
      this.radioNote.setEnabled(enabled);
      this.sidField.setEnabled(enabled);
      this.noteArea.setEnabled(enabled);
      FormPanel target = this;
      if (!skip) {
         target.noteInputArea.setEnabled(enabled);
         // When enabling, the method returns after the white background is set, so the gray
         // background below applies only when disabling.
         if (enabled) {
            this.setFieldBackground(Color.white);
            if (!skip) {
               return;
            }
         }

         target = this;
      }

      target.setFieldBackground(this.panelColor);
   }

   /**
    * Leaves userField disabled and gray whatever the argument. passwordField, passwordFieldTwo,
    * urlDisplayField and the radios are not touched.
    */
   public void setEditingEnabled(boolean enabled) {
      this.userField.setEnabled(false);
      this.hostField.setEnabled(enabled);
      this.urlField.setEnabled(enabled);
      this.modeCombo.setEnabled(enabled);
      this.userIdField.setEnabled(enabled);
      this.hostNameField.setEnabled(enabled);
      this.sidField.setEnabled(enabled);
      this.noteArea.setEnabled(enabled);
      this.noteInputArea.setEnabled(enabled);
      this.userField.setBackground(this.panelColor);
   }

   /**
    * Colors only the top user and host fields; the other fields keep their own backgrounds.
    */
   public void setFieldBackground(Color color) {
      this.userField.setBackground(color);
      this.hostField.setBackground(color);
   }

   /**
    * Empties every input and the per-login strings, and puts the combo, radio choice and modeKey
    * back in their initial states. userId, jdbcUrl and connProps keep their last values.
    */
   public void clearFields() {
      this.userField.setText("");
      this.urlField.setText("");
      this.modeCombo.setSelectedIndex(0);
      this.hostField.setText("");
      this.passwordField.setText("");
      this.saveCheckBox.setSelected(false);
      this.savedPassword = "";
      this.sidField.setText("");
      this.noteArea.setText("");
      this.userIdField.setText("");
      this.hostNameField.setText("");
      this.passwordFieldTwo.setText("");
      this.urlDisplayField.setText("");
      this.radioUser.setSelected(true);
      this.noteInputArea.setText("");
      this.connName = "";
      this.hostName = "";
      this.pwdText = "";
      this.roleText = "";
      this.roleKey = "";
      this.userNote = "";
      this.savedNote = "";
      // Restored together with radioUser being selected, so the radio state and modeKey agree.
      this.modeKey = strings[0];
      this.noteText = "";
   }

   /**
    * Runs one connect attempt in order: validate, show the wait cursor on the glass pane, mark the
    * login as pending, then try the login. The dialog closes only when tryLogin leaves loginFailed
    * false.
    */
   public void onConnect() {
      this.valid = false;
      this.validateInput();
      // The glass pane shows the wait cursor during the attempt; tryLogin hides it again on each
      // path that sets loginFailed.
      this.setGlassPaneActive(true);
      MainWindow.loginPending = true;
      this.tryLogin();
      FormPanel target = this;
      if (!Flags.skipFlag) {
         // After a failure the dialog stays open, with the message in logArea and the input
         // intact.
         if (target.loginFailed) {
            return;
         }

         target = this;
      }

      target.closeDialog();
   }

   /**
    * Makes a white-to-light-gray button named after its label and adds it to the panel. Each
    * button starts disabled and shares buttonListener, so the listener must already exist.
    */
   private GradientButton createButton(JPanel panel, String label, char mnemonic) {
      GradientButton button = new GradientButton(Color.WHITE, Color.LIGHT_GRAY, label);
      button.setName(label);
      // Callers enable the buttons they need right after creation.
      button.setEnabled(false);
      button.addActionListener(this.buttonListener);
      panel.add(button);
      return button;
   }

   /**
    * Attempts one login. First, when a stored connection is being reused, it restores that
    * connection's parts and checks its role against the active module. Next it builds or restores
    * the URL, then checks the driver files that the install type requires and loads the Oracle
    * driver. Finally, if the input was valid, it connects, runs two setup statements, works out
    * the user's role and records the connection. Every failure writes a message to logArea, hides
    * the wait cursor and sets loginFailed.
    */
   public void tryLogin() {
      boolean skip = Flags.skipFlag;
      boolean proceed = true;
      this.hostName = this.hostField.getText();
      // The password is read as a char array and copied into a String, because it is later stored
      // as a connection property.
      this.pwdText = new String(this.passwordField.getPassword());
      FormPanel target = this;
      if (!skip) {
         // Every branch sets savedPassword to "", so stored entries always take the
         // encoded-password path further down.
         if (target.saveCheckBox.isSelected()) {
            this.savedPassword = "";
            if (skip) {
               target = this;
               target.savedPassword = "";
            }
         } else {
            target = this;
            target.savedPassword = "";
         }
      } else {
         target.savedPassword = "";
      }

      // The login host value is trimmed and upper-cased before it is used as a property and inside
      // the table keys.
      this.hostName = this.hostName.trim();
      this.hostName = this.hostName.toUpperCase();
      if (MainWindow.loginPending) {
      }

      // True when the previous session's stored connection should be reused instead of the form
      // contents.
      boolean allowed = MainWindow.reuseConnection;
      checkAccess: {
         if (!skip) {
            if (allowed) {
               // restore the stored connection and check the role of its user
               this.parts = MainWindow.connectionString.split("");
               this.userId = this.parts[0];
               this.hostName = this.parts[1];
               this.pwdText = this.parts[2];
               this.driverClass = this.parts[3];
               String key = this.hostName + "" + this.userId;
               // The stored parts match the current session only when host + user equals
               // currentConnectionKey. Otherwise the parts are reloaded from connectionStringTable
               // under that key.
               allowed = MainWindow.currentConnectionKey.equals(key);
               lookup: {
                  if (!skip) {
                     if (allowed) {
                        allowed = MainWindow.urlTable.containsKey(MainWindow.currentConnectionKey);
                        break lookup;
                     }

                     // Mismatch path: the current key must also have an entry in
                     // connectionStringTable before the parts are replaced.
                     allowed = MainWindow.connectionStringTable.containsKey(MainWindow.currentConnectionKey);
                  }

                  if (!skip) {
                     if (allowed) {
                        this.cachedUser = (String) MainWindow.connectionStringTable.get(MainWindow.currentConnectionKey);
                        this.parts = this.cachedUser.split("");
                        this.userId = this.parts[0];
                        this.hostName = this.parts[1];
                        this.pwdText = this.parts[2];
                        this.driverClass = this.parts[3];
                     }

                     allowed = MainWindow.urlTable.containsKey(MainWindow.currentConnectionKey);
                  }
               }

               if (!skip) {
                  if (allowed) {
                     this.cachedUrl = (String) MainWindow.urlTable.get(MainWindow.currentConnectionKey);
                  }

                  // With no stored role for host + user, the access check is skipped and the login
                  // proceeds.
                  allowed = MainWindow.roleTable.containsKey(this.hostName + "" + this.userId);
               }

               if (!skip) {
                  if (allowed) {
                     // strings[62] is the role name that checkUserRole assigns when its query
                     // returns a row.
                     boolean roleMatches = ((String) MainWindow.roleTable.get(this.hostName + "" + this.userId))
                        .equals(strings[62]);
                     if (!skip) {
                        if (roleMatches) {
                           // For that role, only the modules strings[94] and strings[80] need the
                           // user to be in knownUsers; every other module lets the login proceed.
                           boolean granted = MainWindow.activeModule.equals(strings[94]);
                           if (!skip) {
                              if (!granted) {
                                 allowed = MainWindow.activeModule.equals(strings[80]);
                                 if (skip) {
                                    break checkAccess;
                                 }

                                 if (!allowed) {
                                    allowed = proceed;
                                    break checkAccess;
                                 }
                              }

                              granted = MainWindow.knownUsers.containsKey(this.userId);
                           }

                           if (!skip) {
                              if (granted) {
                                 allowed = proceed;
                                 break checkAccess;
                              }

                              // User not known for a restricted module: access is refused,
                              // accessGranted is set false and a message naming the module is
                              // shown.
                              proceed = false;
                              granted = false;
                           }

                           MainWindow.accessGranted = granted;
                           JOptionPane.showMessageDialog(
                              MainWindow.desktop.getSelectedFrame(),
                              strings[90]
                                 + (String) MainWindow.moduleNames.get(MainWindow.activeModule)
                                 + strings[100],
                              strings[101],
                              1
                           );
                           if (!skip) {
                              allowed = proceed;
                              break checkAccess;
                           }
                        }

                        // Any other role may proceed only in modules strings[78] or strings[59].
                        roleMatches = MainWindow.activeModule.equals(strings[78])
                           | MainWindow.activeModule.equals(strings[59]);
                     }

                     if (!skip) {
                        if (roleMatches) {
                           allowed = proceed;
                           break checkAccess;
                        }

                        // Refusal for other roles also clicks the logout button after the message.
                        proceed = false;
                        roleMatches = false;
                     }

                     MainWindow.accessGranted = roleMatches;
                     JOptionPane.showMessageDialog(
                        MainWindow.desktop.getSelectedFrame(),
                        this.hostName
                           + strings[68]
                           + (String) MainWindow.moduleNames.get(MainWindow.activeModule)
                           + strings[100],
                        strings[101],
                        1
                     );
                     // Logging out ends the session; allowed then takes proceed, which is false,
                     // and the method returns below.
                     MainWindow.logoutButton.doClick();
                  }

                  allowed = proceed;
               }
            } else {
               allowed = proceed;
            }
         }
      }

      if (!skip) {
         // A refused access check returns here without touching loginFailed or the glass pane.
         if (!allowed) {
            return;
         }

         allowed = MainWindow.reuseConnection;
      }

      try {
         prepare: {
            if (!skip) {
               // Fresh logins build the URL from the form. A reuse clears the reuse flag and takes
               // the URL cached from urlTable.
               if (!allowed) {
                  this.prepareConnection();
                  break prepare;
               }

               allowed = false;
            }

            // Cleared so that the next attempt builds its URL from the form again.
            MainWindow.reuseConnection = allowed;
            this.jdbcUrl = this.cachedUrl;
            if (skip) {
               this.prepareConnection();
            }
         }

         int driverFound = 0;
         int fileCount = 0;
         String driverFile = " ";
         int found = 1;
         String base = System.getProperties().getProperty(strings[53], "") + System.getProperties().getProperty(strings[54], "");
         // Install type strings[83] needs strings[72] or, failing that, strings[104] in the base
         // directory. If neither exists, strings[72] is the file named in the error message.
         int check = MainWindow.installType.equals(strings[83]) ? 1 : 0;
         if (!skip) {
            if (check != 0) {
               found = 0;
               File file = new File(base + strings[72]);
               findFirst: {
                  if (!skip) {
                     if (file.exists()) {
                        driverFile = strings[72];
                        found = 1;
                        if (!skip) {
                           check = found;
                           break findFirst;
                        }
                     }

                     // Checked only when the first file is missing.
                     file = new File(base + strings[104]);
                  }

                  check = file.exists() ? 1 : 0;
                  if (!skip) {
                     if (check != 0) {
                        driverFile = strings[104];
                        found = 1;
                     }

                     check = found;
                  }
               }

               if (!skip) {
                  if (check == 0) {
                     // Makes the missing-file message name the first candidate.
                     driverFile = strings[72];
                  }

                  check = MainWindow.installType.equals(strings[97]) ? 1 : 0;
               }
            } else {
               check = MainWindow.installType.equals(strings[97]) ? 1 : 0;
            }
         }

         if (!skip) {
            // Install type strings[97] needs strings[105]; install type strings[103], just below,
            // needs strings[99]. Other install types skip these checks and keep found at 1.
            if (check != 0) {
               found = 0;
               driverFile = strings[105];
               check = new File(base + strings[105]).exists() ? 1 : 0;
               if (!skip) {
                  if (check != 0) {
                     found = 1;
                  }

                  check = MainWindow.installType.equals(strings[103]) ? 1 : 0;
               }
            } else {
               check = MainWindow.installType.equals(strings[103]) ? 1 : 0;
            }
         }

         if (!skip) {
            // Only one of the three install-type blocks can match, so found reflects the single
            // required file.
            if (check != 0) {
               found = 0;
               driverFile = strings[99];
               check = new File(base + strings[99]).exists() ? 1 : 0;
               if (!skip) {
                  if (check != 0) {
                     found = 1;
                  }

                  // For any of the three checked install types, all six known driver files are
                  // counted next.
                  check = MainWindow.installType.equals(strings[83])
                        | MainWindow.installType.equals(strings[97])
                        | MainWindow.installType.equals(strings[103]) ? 1 : 0;
               }
            } else {
               check = MainWindow.installType.equals(strings[83])
                     | MainWindow.installType.equals(strings[97])
                     | MainWindow.installType.equals(strings[103]) ? 1 : 0;
            }
         }

         // count the driver files present; more than one is reported as a conflict
         if (!skip) {
            if (check != 0) {
               File file = new File(base + strings[104]);
               if (!skip) {
                  if (file.exists()) {
                     ++fileCount;
                  }

                  file = new File(base + strings[72]);
               }

               if (!skip) {
                  if (file.exists()) {
                     ++fileCount;
                  }

                  file = new File(base + strings[105]);
               }

               if (!skip) {
                  if (file.exists()) {
                     ++fileCount;
                  }

                  file = new File(base + strings[99]);
               }

               if (!skip) {
                  if (file.exists()) {
                     ++fileCount;
                  }

                  file = new File(base + strings[84]);
               }

               if (!skip) {
                  if (file.exists()) {
                     ++fileCount;
                  }

                  file = new File(base + strings[69]);
               }

               check = file.exists() ? 1 : 0;
               if (!skip) {
                  if (check != 0) {
                     ++fileCount;
                  }

                  check = fileCount;
               }
            } else {
               check = fileCount;
            }
         }

         if (!skip) {
            // More than one of the six driver files present is reported as a conflict naming
            // driverFile, and the attempt stops.
            if (check > 1) {
               String header = strings[95];
               MainWindow.loginError = true;
               logArea.setText(
                  header
                     + "\n"
                     + MainWindow.messagePrefix
                     + strings[102]
                     + driverFile
                     + strings[86]
                     + strings[87]
                     + strings[91]
               );
               logArea.setCaretPosition(0);
               this.setGlassPaneActive(false);
               this.loginFailed = true;
               if (!skip) {
                  return;
               }
            }

            check = found;
         }

         if (!skip) {
            // The required file is absent: the long help message is logged and the attempt stops.
            if (check == 0) {
               MainWindow.loginError = true;
               logArea.setText(
                  MainWindow.messagePrefix
                     + strings[82]
                     + strings[65]
                     + driverFile
                     + strings[89]
                     + strings[85]
                     + strings[93]
                     + strings[79]
                     + strings[74]
                     + strings[73]
                     + strings[71]
                     + strings[106]
               );
               logArea.setCaretPosition(0);
               this.setGlassPaneActive(false);
               this.loginFailed = true;
               if (!skip) {
                  return;
               }
            }

            try {
               // Loads the driver class by name; a ClassNotFoundException leaves driverFound at 0,
               // which leads to the final help message below.
               Class.forName(
                  OracleDriver.class.getName()
               );
               driverFound = 1;
            } catch (ClassNotFoundException e) {
               // the driver class is missing; driverFound stays 0
            }
         } else {
            driverFound = check;
         }

         int driverState = driverFound;
         if (!skip) {
            if (driverState != 0) {
               boolean ready = this.valid;
               if (!skip) {
                  if (ready) {
                     // Registers a driver instance with DriverManager on every attempt before the
                     // properties are filled in.
                     DriverManager.registerDriver(new OracleDriver());
                     this.connProps.put(strings[81], this.hostName);
                     this.connProps.put(strings[76], this.pwdText);
                     this.connProps.put(strings[88], this.driverClass);
                     // The three properties are the host value, the password and driverClass, and
                     // the URL comes from prepareConnection or from the cache. A refused
                     // connection throws SQLException, which the catch at the end handles.
                     MainWindow.connection = DriverManager.getConnection(this.jdbcUrl, this.connProps);
                     lastUrl = this.jdbcUrl;
                     // The clone keeps lastProps unchanged when connProps is overwritten by a
                     // later attempt.
                     lastProps = (Properties) this.connProps.clone();
                     boolean connected = true;
                     connect: {
                        if (!skip) {
                           if (connected) {
                              MainWindow.statement = MainWindow.connection.createStatement();
                              // sessionKey is host followed by user, the same order as the
                              // role-table and current-connection keys checked at the start of
                              // this method.
                              MainWindow.sessionKey = this.hostName + "" + this.userId;
                              MainWindow.connectionString = this.userId + "" + this.hostName + ""
                                 + this.pwdText
                                 + ""
                                 + this.driverClass;
                              MainWindow.lastConnectionString = MainWindow.connectionString;
                              // Two setup statements run right after connecting, before the role
                              // query.
                              MainWindow.statement.execute(
                                 strings[77]
                              );
                              MainWindow.statement.execute(
                                 strings[92]
                              );
                              // Sets roleName and adminFlag from the role query; roleName is
                              // stored in roleTable further down.
                              this.checkUserRole();
                              // A user not yet in knownUsers is added when hasExistingUser finds a
                              // row, so later access checks for restricted modules pass.
                              int state = MainWindow.knownUsers.containsKey(this.userId) ? 1 : 0;
                              if (!skip) {
                                 if (state == 0) {
                                    state = this.hasExistingUser() ? 1 : 0;
                                    if (!skip) {
                                       if (state != 0) {
                                          MainWindow.knownUsers.put(this.userId, this.userId);
                                       }

                                       state = MainWindow.loginPending ? 1 : 0;
                                    }
                                 } else {
                                    state = MainWindow.loginPending ? 1 : 0;
                                 }
                              }

                              storeConnection: {
                                 if (!skip) {
                                    // Without a pending login from onConnect, nothing is stored,
                                    // but the attempt still counts as a success.
                                    if (state == 0) {
                                       break storeConnection;
                                    }

                                    MainWindow.loginPending = false;
                                    MainWindow.connected = true;
                                    this.dateFormat = new SimpleDateFormat(
                                       strings[67]
                                    );
                                    this.now = new Date();
                                    this.timestamp = DateFormat.getInstance().format(
                                       this.now
                                    );
                                    // The timestamp above is computed but not stored; forceSave
                                    // next decides between rewriting the named entry and adding a
                                    // new one.
                                    state = this.forceSave ? 1 : 0;
                                 }

                                 putEntry: {
                                    if (!skip) {
                                       if (state != 0) {
                                          // savedPassword is always empty at this point, so
                                          // noSavedPassword is true and the encoded password is
                                          // stored.
                                          boolean noSavedPassword = this.savedPassword.equals("");
                                          saveForced: {
                                             if (!skip) {
                                                if (noSavedPassword) {
                                                   this.noteSaved = " ";
                                                }

                                                String saved = this.savedPassword;
                                                if (skip) {
                                                   break saveForced;
                                                }

                                                noSavedPassword = saved.equals("");
                                             }

                                             if (noSavedPassword) {
                                                this.noteSaved = this.encoder.encode(this.pwdText);
                                                String encoded = this.noteSaved;
                                                if (skip) {
                                                   break saveForced;
                                                }

                                                // An encoded value equal to strings[70] is stored as
                                                // a single space.
                                                if (encoded.equals(strings[70])) {
                                                   this.noteSaved = " ";
                                                }
                                             }

                                             // The forced save overwrites the entry under the
                                             // current connName; the break below skips the
                                             // numbering step and the second put.
                                             MainWindow.connectionTable.put(
                                                this.connName,
                                                this.userId + "" + this.hostName + "" + this.driverClass + ""
                                                   + this.connName + "" + this.connectionInfo + "" + this.noteSaved
                                                   + "" + this.savedPassword + "" + strings[75]
                                             );
                                          }

                                          if (!skip) {
                                             break putEntry;
                                          }
                                       }

                                       // A non-empty connName keeps its name and its entry is
                                       // overwritten; an empty connName gets a numbered name.
                                       state = this.connName.length();
                                    }

                                    // a new entry gets a numbered name
                                    nameEntry: {
                                       FormPanel holder;
                                       numberEntry: {
                                          if (!skip) {
                                             if (state > 0) {
                                                break nameEntry;
                                             }

                                             // Numbering example: with 3 entries the count becomes
                                             // 4, giving strings[63] + 4, or strings[63] + 5 when
                                             // fresh is set.
                                             this.connCount = MainWindow.connectionTable.size() + 1;
                                             holder = this;
                                             if (skip) {
                                                break numberEntry;
                                             }

                                             state = holder.fresh ? 1 : 0;
                                          }

                                          if (state != 0) {
                                             this.fresh = false;
                                             // fresh is cleared after one use, so only one entry
                                             // receives the extra increment.
                                             this.connName = strings[63] + String.valueOf(this.connCount + 1);
                                             if (!skip) {
                                                break nameEntry;
                                             }
                                          }

                                          holder = this;
                                       }

                                       // Normal numbering uses connCount, which is the table size
                                       // plus one.
                                       holder.connName = strings[63] + String.valueOf(this.connCount);
                                    }

                                    FormPanel owner = this;
                                    if (!skip) {
                                       // Same encoding rule as the forced save, this time stored
                                       // in noteValue.
                                       if (owner.savedPassword.equals("")) {
                                          this.noteValue = this.encoder.encode(this.pwdText);
                                          String encoded = this.noteValue;
                                          if (skip) {
                                             break putEntry;
                                          }

                                          if (encoded.equals(strings[70])) {
                                             this.noteValue = " ";
                                             if (skip) {
                                                owner = this;
                                                owner.noteValue = " ";
                                             }
                                          }
                                       } else {
                                          owner = this;
                                          owner.noteValue = " ";
                                       }
                                    } else {
                                       owner.noteValue = " ";
                                    }

                                    // The entry value joins user, host, driver, name, connection
                                    // info, encoded password, saved password and a fixed trailing
                                    // entry, in that order.
                                    MainWindow.connectionTable.put(
                                       this.connName,
                                       this.userId + "" + this.hostName + "" + this.driverClass + ""
                                          + this.connName + "" + this.connectionInfo + "" + this.noteValue
                                          + "" + this.savedPassword + "" + strings[75]
                                    );
                                 }

                                 // Rebuilds the table from the updated connection table, then
                                 // writes that table to the connections file.
                                 this.configureTable();
                                 this.saveConnections();
                                 this.savedKey = MainWindow.sessionKey;
                                 Hashtable keyTable = MainWindow.connectionStringTable;
                                 String key = this.savedKey;
                                 if (!skip) {
                                    // A new session key is added to the three session tables and
                                    // to the combo, and becomes the current key.
                                    if (!keyTable.containsKey(key)) {
                                       MainWindow.roleTable.put(this.savedKey, this.roleName);
                                       MainWindow.connectionStringTable.put(this.savedKey, MainWindow.connectionString);
                                       MainWindow.urlTable.put(this.savedKey, this.jdbcUrl);
                                       MainWindow.comboBox.addItem(this.savedKey);
                                       MainWindow.comboBox.setSelectedItem(this.savedKey);
                                       MainWindow.currentConnectionKey = this.savedKey;
                                       if (!skip) {
                                          break storeConnection;
                                       }
                                    }

                                    // For a known key, the old entries are removed and put again
                                    // with current values; no new combo item is added.
                                    MainWindow.roleTable.remove(this.savedKey);
                                    MainWindow.connectionStringTable.remove(this.savedKey);
                                    MainWindow.urlTable.remove(this.savedKey);
                                    MainWindow.roleTable.put(this.savedKey, this.roleName);
                                    MainWindow.connectionStringTable.put(this.savedKey, MainWindow.connectionString);
                                    keyTable = MainWindow.urlTable;
                                    key = this.savedKey;
                                 }

                                 keyTable.put(key, this.jdbcUrl);
                                 MainWindow.currentConnectionKey = this.savedKey;
                              }

                              // Success cleanup: the wait cursor goes, the failure and force flags
                              // clear, and the log is emptied.
                              this.setGlassPaneActive(false);
                              this.loginFailed = false;
                              this.forceSave = false;
                              logArea.setText("");
                              if (!skip) {
                                 break connect;
                              }
                           }

                           connected = true;
                        }

                        // Reached only if the connect block ends without its break, which sets a
                        // failure message and loginFailed.
                        MainWindow.loginError = connected;
                        logArea.setText(strings[61]);
                        this.setGlassPaneActive(false);
                        this.loginFailed = true;
                     }

                     if (!skip) {
                        return;
                     }
                  }

                  // Invalid input from validateInput lands here: loginError is set, strings[60] is
                  // logged and loginFailed is set.
                  ready = true;
               }

               MainWindow.loginError = ready;
               logArea.setText(strings[60]);
               this.setGlassPaneActive(false);
               this.loginFailed = true;
               if (!skip) {
                  return;
               }
            }

            driverState = 1;
         }

         // Reached when the driver class could not be loaded; logs the help message with the
         // strings[98] and strings[96] variants.
         MainWindow.loginError = driverState != 0;
         logArea.setText(
            MainWindow.messagePrefix
               + strings[82]
               + strings[65]
               + driverFile
               + strings[89]
               + strings[85]
               + strings[93]
               + strings[79]
               + strings[98]
               + strings[73]
               + strings[71]
               + strings[96]
         );
         logArea.setCaretPosition(0);
         this.setGlassPaneActive(false);
         this.loginFailed = true;
      } catch (SQLException e) {
         // Connection and statement errors arrive here. If the message contains strings[66], only
         // the text from that marker to the end is shown; otherwise the whole exception text is
         // shown.
         MainWindow.loginError = true;
         String errorText = e.toString();
         String marker = strings[66];
         String detail;
         if (!skip) {
            // indexOf returning -1 means the marker is absent, so the full toString is used.
            if (errorText.indexOf(marker) == -1) {
               detail = e.toString();
               if (skip) {
                  errorText = e.toString();
                  String lookupText = e.toString();
                  detail = errorText.substring(lookupText.indexOf(strings[66]), e.toString().length());
               }
            } else {
               errorText = e.toString();
               String lookupText = e.toString();
               detail = errorText.substring(lookupText.indexOf(strings[66]), e.toString().length());
            }
         } else {
            detail = errorText.substring(marker.indexOf(strings[66]), e.toString().length());
         }

         logArea.setText(
            strings[58]
               + detail
         );
         this.setGlassPaneActive(false);
         this.loginFailed = true;
      }
   }

   /**
    * Sets adminFlag and roleName from one query. Both start at their non-admin defaults, and any
    * returned row switches them to true and strings[62]. tryLogin stores roleName in roleTable,
    * and the next reuse check compares that value with strings[62].
    */
   public void checkUserRole() {
      boolean skip = Flags.skipFlag;
      this.adminFlag = false;
      this.roleName = strings[22];

      try {
         // Uses the statement that tryLogin created just before calling this method.
         ResultSet result = MainWindow.statement.executeQuery(strings[107]);

         // One row is enough; further rows assign the same values again.
         while (result.next()) {
            this.adminFlag = true;
            this.roleName = strings[62];
            if (skip || skip) {
               return;
            }
         }
      } catch (SQLException e) {
         // A failed query keeps the values assigned so far, normally the non-admin defaults.
         return;
      }
   }

   /**
    * Returns true when query strings[11] returns at least one row. tryLogin then adds userId to
    * knownUsers.
    */
   public boolean hasExistingUser() {
      boolean skip = Flags.skipFlag;
      boolean exists = false;

      try {
         // Replaces MainWindow.statement with a new statement, which later code then uses.
         MainWindow.statement = MainWindow.connection.createStatement();
         ResultSet result = MainWindow.statement
            .executeQuery(
               strings[11]
            );

         // Any row sets the result; an SQLException keeps false unless a row was already read.
         while (result.next()) {
            exists = true;
            if (skip || skip) {
               return exists;
            }
         }
      } catch (SQLException e) {
      }

      return exists;
   }

   /**
    * Writes the whole connection table to the path set by loadSettings; without that call the path
    * field would be unset.
    */
   public void saveConnections() {
      new TableExporter(MainWindow.connectionsFile, MainWindow.connectionTable);
   }

   /**
    * Rebuilds the table model from current data, reinstalls the column 4 renderer that setModel
    * discards, applies TableStyler, and sets the widths: columns 1 to 3 get 90 pixels and every
    * other column gets 100. For five columns the widths are 100, 90, 90, 90, 100.
    */
   public void configureTable() {
      boolean skip = Flags.skipFlag;
      this.tableModel = new ResultTableModel5(this);
      // setModel recreates the columns and clears the selection, but the selection model and its
      // listener from addTableListeners stay in place.
      this.table.setModel(this.tableModel);
      this.tableModel.reset();
      this.tableModel.loadRows();
      // Must follow setModel, because the new columns start without the custom renderer.
      CheckBoxCellRenderer checkRenderer = new CheckBoxCellRenderer(this);
      this.table.getColumnModel().getColumn(4).setCellRenderer(checkRenderer);
      new TableStyler(this.table);

      int column = 0;
      while (column < this.table.getColumnCount()) {
         int columnIndex = column;
         this.table.getModel();
         TableColumn tableColumn = ((DefaultTableColumnModel) this.table.getColumnModel()).getColumn(columnIndex);
         int isFirst = column;
         if (!skip) {
            isFirst = isFirst == 1 ? 1 : 0;
         }

         int isSecond = column;
         if (!skip) {
            isSecond = isSecond == 2 ? 1 : 0;
         }

         int narrow = isFirst | isSecond;
         int isThird = column;
         if (!skip) {
            isThird = isThird == 3 ? 1 : 0;
         }

         // The OR of the three 0-or-1 flags marks columns 1, 2 and 3 as the narrow ones.
         if ((narrow | isThird) != 0) {
            tableColumn.setPreferredWidth(90);
            if (skip) {
               tableColumn.setPreferredWidth(100);
            }
         } else {
            tableColumn.setPreferredWidth(100);
         }

         column++;
         if (skip) {
            break;
         }
      }
   }

   /**
    * Closes the dialog and restores its surroundings. MainWindow.activeFrame is selected again,
    * windows disabled on activation are re-enabled, the dialog is disposed, and the main refresh
    * button is clicked.
    */
   public void closeDialog() {
      boolean skip = Flags.skipFlag;
      // With no active internal frame, the selection step is skipped.
      JInternalFrame frame = MainWindow.activeFrame;
      selectFrame: {
         if (!skip) {
            if (frame == null) {
               break selectFrame;
            }

            frame = MainWindow.activeFrame;
         }

         // A vetoed selection is ignored; the dialog still closes.
         try {
            frame.setSelected(true);
         } catch (PropertyVetoException e) {
            // selection vetoed; the frame stays as it is
         }
      }

      // ownerWindow is null when the dialog was never activated from a window that owns other
      // windows; in that case nothing needs re-enabling.
      if (this.ownerWindow != null) {
         // re-enable the windows disabled while this dialog was open
         int index = 0;
         Window owned;
         while (true) {
            if (index < this.ownerWindow.getOwnedWindows().length) {
               owned = this.ownerWindow.getOwnedWindows()[index];
               if (skip) {
                  break;
               }

               if (!skip) {
                  if (owned != null) {
                     owned = this.ownerWindow.getOwnedWindows()[index];
                     owned.setEnabled(true);
                  }
               } else {
                  owned.setEnabled(true);
               }

               index++;
               if (!skip) {
                  continue;
               }
            }

            // After its owned windows, the owner is shown and then re-enabled, which undoes both
            // steps of processWindowEvent.
            this.ownerWindow.show();
            owned = this.ownerWindow;
            break;
         }

         owned.setEnabled(true);
      }

      // Disposing releases the dialog's native resources; getInstance still holds the same object,
      // and showDialog displays it again.
      this.dispose();
      // The main window's refresh button is clicked after every close, whether or not a login
      // succeeded.
      MainWindow.refreshButton.doClick();
      new DoClickRunner();
   }

   /**
    * Builds a custom 16 by 16 cursor from the image file strings[56] and stores it in the cursor
    * field. It falls back to the default cursor when the toolkit reports no supported cursor size.
    */
   private void initCursor() {
      boolean skip = Flags.skipFlag;
      ImageIcon icon = new ImageIcon(
         Toolkit.getDefaultToolkit().getImage(strings[56])
      );
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      // getBestCursorSize returns 0 by 0 when the platform does not support custom cursors.
      Dimension bestSize = toolkit.getBestCursorSize(16, 16);
      if (!skip) {
         // Only a zero width is checked; the height is not tested.
         if (bestSize.width == 0) {
            this.cursor = Cursor.getDefaultCursor();
            return;
         }

         // The hotspot is fixed at (16, 16) within the image, and strings[55] is the cursor's
         // name.
         this.cursor = toolkit.createCustomCursor(
            icon.getImage(),
            new Point(16, 16),
            strings[55]
         );
      }

      if (!skip) {
         return;
      }

      this.cursor = Cursor.getDefaultCursor();
   }

   /**
    * While active, the glass pane shows the wait cursor, is visible, and has a mouse listener, so
    * Swing passes clicks to the glass pane instead of the controls beneath it. Deactivation
    * restores the default cursor, removes mouseBlocker and hides the pane.
    */
   private void setGlassPaneActive(boolean active) {
      if (active) {
         this.getGlassPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
         this.getGlassPane().setVisible(true);
         // Each activation adds another listener object to the glass pane.
         this.getGlassPane().addMouseListener(new NoOpMouseListener2(this));
         if (!Flags.skipFlag) {
            return;
         }
      }

      // Reached when active is false, or when the flag path falls through after activation.
      this.getGlassPane().setCursor(Cursor.getDefaultCursor());
      this.getGlassPane().removeMouseListener(mouseBlocker);
      this.getGlassPane().setVisible(false);
   }

   /**
    * Registers the row-selection handler and installs the column 4 renderer. The selection model
    * belongs to the JTable, so the handler stays registered after configureTable replaces the
    * model.
    */
   public void addTableListeners() {
      RowSelectionHandler selectionHandler = new RowSelectionHandler(this);
      // The handler receives this dialog, so selection changes can act on the form.
      this.table.getSelectionModel().addListSelectionListener(selectionHandler);
      CheckBoxCellRenderer checkRenderer = new CheckBoxCellRenderer(this);
      this.table.getColumnModel().getColumn(4).setCellRenderer(checkRenderer);
   }

   /**
    * Adds the single menu item to the popup and attaches the table mouse listener that works with
    * that popup.
    */
   public void setupPopupMenu() {
      // Fixed 130 by 22 size for the item, which is drawn by GradientMenuItemUI.
      this.copyItem.setPreferredSize(new Dimension(130, 22));
      this.copyItem.setUI(new GradientMenuItemUI());
      this.copyItem.addActionListener(new DeleteMenuListener(this));
      this.popupMenu.add(this.copyItem);
      this.table.addMouseListener(new TablePopupListener2(this));
   }

   /**
    * Package-level static accessors let other classes in the package reach the dialog's private
    * controls.
    */
   static GradientButton getOkButton(FormPanel dialog) {
      return dialog.okButton;
   }

   static GradientButton getConnectButton() {
      return connectButton;
   }

   static GradientButton getCancelButton(FormPanel dialog) {
      return dialog.cancelButton;
   }

   static JTextField getUserField(FormPanel dialog) {
      return dialog.hostField;
   }

   static JPasswordField getPasswordField(FormPanel dialog) {
      return dialog.passwordField;
   }

   static JTextField getHostField(FormPanel dialog) {
      return dialog.userField;
   }

   static JCheckBox getSaveCheckBox(FormPanel dialog) {
      return dialog.saveCheckBox;
   }

   static JTextField getSidField(FormPanel dialog) {
      return dialog.sidField;
   }

   static JTextArea getNoteArea(FormPanel dialog) {
      return dialog.noteArea;
   }

   static {
      // Runs before any instance exists, so field initializers such as driverClass can already
      // read the table.
      String[] decoded = new String[109];
      for (int index = 0; index < decoded.length; index++) {
         // Every one of the 109 entries passes through decode and is interned.
         decoded[index] = decode("");
      }

      // lastUrl starts as a single space, and the shared mouseBlocker is created once for all
      // dialogs.
      strings = decoded;
      lastUrl = " ";
      mouseBlocker = new NoOpMouseListener();
   }

   // XOR-decodes a string table entry; the first character is processed before the length check
   private static String decode(String encoded) {
      // Each character is XOR-ed with one of five key values chosen by its position mod 5, so the
      // key pattern repeats every five characters. Applying the same XOR again restores the input.
      char[] chars = encoded.toCharArray();
      int pos = 0;
      while (pos < chars.length) {
         int key;
         // For example, positions 0, 5 and 10 all use the first key and position 7 uses the third.
         switch (pos % 5) {
            case 0:
               key = 57;
               break;
            case 1:
               key = 17;
               break;
            case 2:
               key = 106;
               break;
            case 3:
               key = 95;
               break;
            default:
               key = 43;
               break;
         }

         chars[pos] = (char) (chars[pos] ^ key);
         pos++;
      }

      // Interning lets equal entries share a single reference, which the == comparisons on modeKey
      // rely on.
      return new String(chars).intern();
   }
}
