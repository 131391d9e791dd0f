/*
 * Builds a database object browser inside a JInternalFrame: a JTree of object groups on the left,
 * a tabbed result area on the right, a toolbar with a database combo, and a row of status labels.
 * The constructor reads the connection, statement and session key from AppState, then builds the
 * tree, then the layout, and selects the first group. Each runXQuery method pairs with one SQL
 * builder, sets up a QueryRunner2, fills sqlText for the current tab index and runs it. The
 * needsLoad flags and counters are shared state that resetFlags restores on every reload.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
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
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DbBrowserFrame extends JInternalFrame {
    /**
     * Listener removed from the main window's glass pane when setGlassPaneBusy(false) runs. The
     * busy branch adds a new IdleMouseAdapter2 each time rather than this instance, so removing
     * this one only detaches it if it was added somewhere else.
     */
    private static final MouseAdapter glassPaneListener;
    /**
     * Lookup table for every label, resource path, client property, SQL fragment and category key
     * used below. Callers address it by fixed index, so an entry's position must not change
     * without updating every strings[n] reference.
     */
    private static final String[] strings;

    // String table, decoded once with a rotating five-value XOR key.
    static {
        // 178 slots; the highest index read in this class is 177 (synonymIcon), so the table must
        // stay at least this long.
        String[] decoded = new String[178];
        for (int index = 0; index < decoded.length; index++) {
            decoded[index] = decode("");
        }
        strings = decoded;
        // Created after the string table is filled, so the static initializer has finished both
        // fields before any instance field initializer reads strings[].
        glassPaneListener = new IdleMouseAdapterAlt();
    }

    /**
     * XORs each character with one of five keys picked by its position modulo 5, so the same key
     * repeats every five characters. Example: position 7 gives 7 % 5 = 2, so that character is
     * XORed with 34; position 10 gives 0 and uses 93. Because XOR is its own inverse, applying the
     * same loop twice returns the input.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int position = 0; position < chars.length; position++) {
            int key;
            switch (position % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 86;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 43;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
        }
        // Interning means equal table entries share one String instance, which keeps repeated
        // fragments from taking extra memory.
        return new String(chars).intern();
    }

    JPanel contentPane;
    JTextPane infoPane = new JTextPane();
    JScrollPane treeScroll;
    JMenuBar menuBar;
    JFrame parentFrame;
    /**
     * Created at field initialization so that buildLayout can style it and add the buttons and
     * combo in order: primary button, combo, secondary button, refresh button.
     */
    JToolBar toolBar = new JToolBar();
    JToolBar.Separator toolBarSeparator;
    JButton primaryButton;
    JButton secondaryButton;
    ToolBarActionHandler toolBarActionHandler;
    ButtonHoverListener toolBarMouseHandler;
    JSplitPane splitPane;
    JTabbedPane tabPane;
    JPanel statusPanel;

    /**
     * Rebuilt by each buildTree call along with its model, so other code must not cache a
     * reference across reloadTreeAndTabs or reloadDatabases.
     */
    protected JTree tree;
    protected DefaultTreeModel treeModel;
    DefaultMutableTreeNode rootNode;
    /**
     * Used as a cursor while buildTree adds groups one by one. After buildTree returns it points
     * at the last group added.
     */
    DefaultMutableTreeNode currentNode;

    public int selectionState = 0;
    public String blankText = " ";
    /**
     * Every icon is loaded from a class resource while the instance is being constructed.
     * getResource returns null for a missing path, and ImageIcon cannot be built from a null URL,
     * so one missing resource stops construction of the frame.
     */
    public ImageIcon rootIcon = new ImageIcon(getClass().getResource(strings[161]));
    public ImageIcon groupIcon = new ImageIcon(getClass().getResource(strings[169]));
    public ImageIcon tableIcon = new ImageIcon(getClass().getResource(strings[152]));
    public ImageIcon viewIcon = new ImageIcon(getClass().getResource(strings[162]));
    public ImageIcon indexIcon = new ImageIcon(getClass().getResource(strings[167]));
    public ImageIcon columnIcon = new ImageIcon(getClass().getResource(strings[170]));
    public ImageIcon functionIcon = new ImageIcon(getClass().getResource(strings[157]));
    public ImageIcon procedureIcon = new ImageIcon(getClass().getResource(strings[150]));
    public ImageIcon sequenceIcon = new ImageIcon(getClass().getResource(strings[164]));
    public ImageIcon triggerIcon = new ImageIcon(getClass().getResource(strings[156]));
    public ImageIcon constraintIcon = new ImageIcon(getClass().getResource(strings[163]));
    public ImageIcon keyIcon = new ImageIcon(getClass().getResource(strings[166]));
    public ImageIcon commentIcon = new ImageIcon(getClass().getResource(strings[158]));
    public ImageIcon dataIcon = new ImageIcon(getClass().getResource(strings[160]));
    public ImageIcon schemaIcon = new ImageIcon(getClass().getResource(strings[149]));
    public ImageIcon synonymIcon = new ImageIcon(getClass().getResource(strings[177]));
    public ImageIcon userIcon = new ImageIcon(getClass().getResource(strings[175]));
    public ImageIcon catalogIcon = new ImageIcon(getClass().getResource(strings[154]));
    public ImageIcon searchIcon = new ImageIcon(getClass().getResource(strings[171]));
    public ImageIcon refreshIcon = new ImageIcon(getClass().getResource(strings[176]));
    public ImageIcon exportIcon = new ImageIcon(getClass().getResource(strings[168]));
    public ImageIcon importIcon = new ImageIcon(getClass().getResource(strings[174]));
    public ImageIcon rowIcon = new ImageIcon(getClass().getResource(strings[151]));
    public ImageIcon hintIcon = new ImageIcon(getClass().getResource(strings[165]));
    public ImageIcon filterIcon = new ImageIcon(getClass().getResource(strings[153]));
    /**
     * Reads the same table entry, 160, as dataIcon, so both fields show the same image.
     */
    public ImageIcon editIcon = new ImageIcon(getClass().getResource(strings[160]));

    /**
     * Both come from AppState in the constructor. The statement is used only by loadDatabaseNames;
     * the connection is handed to every QueryRunner2 before it runs.
     */
    Connection connection;
    Statement statement;

    String selectedObjectName = null;
    String pendingName = null;
    /**
     * Compared with secondChar by every SQL builder to decide which object-name fragment goes into
     * the query; it is also copied into the runner's first parameter of each tab.
     */
    String currentName = null;
    String lastName = null;
    String previousName = null;
    /**
     * First and second elements of AppState.sessionKey split into single characters. firstChar
     * labels the root node and keys the featureMap lookup; secondChar is the combo's initial
     * selection and the value compared with currentName.
     */
    String firstChar;
    String secondChar;
    String[] nameChars;
    String emptyText = " ";

    JTabbedPane auxTabPane;
    /**
     * Copied from pendingTabIndex at the start of each run; it picks which branch of the SQL
     * builder fills sqlText.
     */
    int tabIndex;
    /**
     * Created when a group's needsLoad flag is set and reused on later runs of that group. A
     * reused runner keeps the tab index it was constructed with; only its sql and parameter fields
     * change between runs.
     */
    QueryRunner2 queryRunner;
    /**
     * Output of the SQL builders, copied into queryRunner.sql right after the builder returns.
     * sqlSuffix is appended on the skipFlag path and sqlTail on the other path of each first tab.
     */
    String sqlText = " ";
    String sqlSuffix = " ";
    String sqlTail = strings[155];
    /**
     * On each builder's first tab, true appends sqlSuffix and fills the runner's parameter pair
     * from currentName and selectedValue; false appends sqlTail and, in most builders, clears that
     * pair to empty strings.
     */
    boolean skipFlag = false;
    /**
     * Reset to 0 whenever a run replaces the tab pane, so a fresh pane always starts on its first
     * tab.
     */
    int pendingTabIndex = 0;

    public boolean needsLoad = false;
    /**
     * True means the next run of that group replaces the tab pane, adds its listeners and creates
     * a new QueryRunner2. Each run method sets its flag to false after the first run, and
     * resetFlags sets all of them back to true.
     */
    public boolean needsLoadTable = true;
    public boolean needsLoadView = true;
    public boolean needsLoadIndex = true;
    public boolean needsLoadColumn = true;
    public boolean needsLoadFunction = true;
    public boolean needsLoadSequence = true;
    public boolean needsLoadProcedure = true;
    public boolean needsLoadTrigger = true;
    public boolean needsLoadConstraint = true;
    public boolean needsLoadKey = true;
    public boolean needsLoadComment = true;
    public boolean needsLoadData = true;
    /**
     * Per-group counts read by updateStatusLabel. This class only resets them to 0; a count is
     * shown only while its matching has flag below is true.
     */
    int tableCount = 0;
    int viewCount = 0;
    int indexCount = 0;
    int columnCount = 0;
    int functionCount = 0;
    int sequenceCount = 0;
    int procedureCount = 0;
    int triggerCount = 0;
    int constraintCount = 0;
    int keyCount = 0;
    int commentCount = 0;
    int dataCount = 0;
    boolean hasTableCount = false;
    boolean hasViewCount = false;
    boolean hasIndexCount = false;
    boolean hasColumnCount = false;
    boolean hasFunctionCount = false;
    boolean hasProcedureCount = false;
    boolean hasSequenceCount = false;
    boolean hasTriggerCount = false;
    boolean hasConstraintCount = false;
    boolean hasKeyCount = false;
    boolean hasCommentCount = false;
    boolean hasDataCount = false;

    public String selectedValue;
    /**
     * Category key passed to QueryRunner2 and to updateStatusLabel. Each run method writes its own
     * table entry here before building SQL.
     */
    String tabKey = " ";
    JPanel comboPanel;
    JComboBox databaseCombo;
    /**
     * Records the database name the combo was last set to, even when setSelectedItem could not
     * select it.
     */
    String comboSelection;
    boolean dirty = false;
    /**
     * Holds the result of the database-name query; loadDatabaseNames closes it after reading.
     */
    ResultSet resultSet;

    DefaultMutableTreeNode tablesNode;
    /**
     * Path from the root to tablesNode, recomputed at the end of every buildTree so
     * restoreSelection always selects a node of the current tree.
     */
    TreeNode[] rootPathNodes;
    JLabel titleLabel;
    JLabel statusLabel;
    JLabel countLabel;
    JLabel detailLabel;
    int lastIndex = 0;
    /**
     * Cleared by resetFlags together with the load flags.
     */
    boolean pendingReset = false;
    /**
     * Both tables are passed to StatementCloser by refreshCaches, which every SQL builder calls
     * before producing new SQL.
     */
    Hashtable resultSets = new Hashtable();
    Hashtable statements = new Hashtable();
    JButton refreshButton;
    TreePath selectedTreePath;
    ImageIcon rootNodeIcon = new ImageIcon(getClass().getResource(strings[159]));
    /**
     * Root-node data built from its own icon and label, separate from the root node that buildTree
     * creates.
     */
    IconItem rootNodeData = new IconItem(rootNodeIcon, null, strings[173]);

    /**
     * The order matters: connection, statement and session key must be read first, because
     * buildTree uses firstChar and buildLayout queries with the statement and selects secondChar.
     * restoreSelection runs last so that the selection listener added in buildTree fires only
     * after the split pane, tab pane and labels exist.
     */
    public DbBrowserFrame(JMenuBar menu, JFrame owner) {
        super(strings[172], true, true, true, true);
        menuBar = menu;
        parentFrame = owner;
        // The internal frame's close button does nothing by itself; whatever closes or disposes
        // the frame has to do it explicitly.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        connection = AppState.connection;
        statement = AppState.statement;
        // split("") yields one element per character, so a key "xy" gives nameChars ["x", "y"],
        // firstChar "x" and secondChar "y". A key shorter than two characters makes nameChars[1]
        // throw ArrayIndexOutOfBoundsException.
        nameChars = AppState.sessionKey.split("");
        firstChar = nameChars[0];
        secondChar = nameChars[1];
        buildTree();
        buildLayout();
        restoreSelection();
    }

    /**
     * Builds a fresh tree each call: a root labelled with strings[50] followed by firstChar, and
     * twelve group nodes under it, starting with tablesNode. The new tree gets the renderer, the
     * three listeners that receive this frame, and a new scroll pane. Callers that rebuild must
     * put treeScroll back into the split pane themselves, as the two reload methods do.
     */
    public void buildTree() {
        rootNode = new DefaultMutableTreeNode(new IconItem(rootIcon, null, strings[50] + firstChar));
        tablesNode = new DefaultMutableTreeNode(new IconItem(groupIcon, null, strings[52]));
        rootNode.add(tablesNode);
        // Each group gets one placeholder child holding Boolean.TRUE, so the group counts as a
        // non-leaf and shows an expand handle before its contents are loaded.
        tablesNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(tableIcon, null, strings[55]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(viewIcon, null, strings[45]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(columnIcon, null, strings[51]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(indexIcon, null, strings[56]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(functionIcon, null, strings[48]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(procedureIcon, null, strings[59]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(triggerIcon, null, strings[57]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(sequenceIcon, null, strings[58]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(constraintIcon, null, strings[47]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(keyIcon, null, strings[54]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        currentNode = new DefaultMutableTreeNode(new IconItem(commentIcon, null, strings[53]));
        rootNode.add(currentNode);
        currentNode.add(new DefaultMutableTreeNode(true));
        treeModel = new DefaultTreeModel(rootNode);
        tree = new JTree(treeModel);
        // Sets a client property pair taken from the string table; any look and feel that reads
        // that key applies it to this tree.
        tree.putClientProperty(strings[49], strings[46]);
        tree.setRowHeight(18);
        tree.setCellRenderer(new TreeNodeRenderer());
        // Expansion, selection and will-expand listeners all receive this frame, and through it
        // the flags, runner and static accessors below.
        tree.addTreeExpansionListener(new TreeExpansionHandler(this));
        tree.addTreeSelectionListener(new TreeSelectionHandler(this));
        tree.addTreeWillExpandListener(new TreeWillExpandHandler(this));
        // Single selection keeps exactly one group current, which matches the single currentName
        // and tabKey the run methods keep.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setShowsRootHandles(true);
        tree.setEditable(false);
        treeScroll = new JScrollPane();
        treeScroll.setPreferredSize(new Dimension(350, 800));
        treeScroll.getViewport().add(tree);
        // Stored as a node array rather than a TreePath so restoreSelection can build the path
        // only when it is needed.
        rootPathNodes = treeModel.getPathToRoot(tablesNode);
    }

    /**
     * Builds the status row, the toolbar (primary button, database combo, secondary button,
     * refresh button), the tab pane wrapped in comboPanel, and the split pane with the tree on the
     * left. The content pane uses BorderLayout with the toolbar north, the split pane centre and
     * the status panel south. enableToolButtons runs last because addToolButton leaves each button
     * disabled.
     */
    public void buildLayout() {
        statusPanel = new JPanel();
        titleLabel = new JLabel(strings[114]);
        countLabel = new JLabel(strings[119]);
        statusLabel = new JLabel(strings[119]);
        detailLabel = new JLabel(strings[119]);
        // The StatusLabels instance is not kept; only its constructor's work on the panel and the
        // four labels is used.
        new StatusLabels(statusPanel, detailLabel, statusLabel, titleLabel, countLabel);
        // Fixing both preferred and maximum size keeps the status label at 150 by 20 pixels
        // whatever count text it shows.
        statusLabel.setPreferredSize(new Dimension(150, 20));
        statusLabel.setMaximumSize(new Dimension(150, 20));
        toolBar.setUI(new GradientToolBarUI());
        toolBar.setBorder(BorderFactory.createEtchedBorder());
        toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));
        toolBarMouseHandler = new ButtonHoverListener();
        toolBarActionHandler = new ToolBarActionHandler(this);
        ImageIcon primaryIcon = new ImageIcon(getClass().getResource(strings[113]));
        primaryButton = new JButton();
        primaryButton.setIcon(primaryIcon);
        primaryButton.setOpaque(false);
        primaryButton.setActionCommand(strings[111]);
        addToolButton(toolBar, true, 0, primaryButton);
        // Set after addToolButton because that method overwrites the tooltip with the action
        // command.
        primaryButton.setToolTipText(strings[115]);
        buildDatabaseCombo();
        ImageIcon secondaryIcon = new ImageIcon(getClass().getResource(strings[112]));
        secondaryButton = new JButton();
        secondaryButton.setIcon(secondaryIcon);
        secondaryButton.setOpaque(false);
        secondaryButton.setActionCommand(strings[110]);
        addToolButton(toolBar, true, 0, secondaryButton);
        secondaryButton.setToolTipText(strings[117]);
        refreshButton = new JButton();
        refreshButton.addActionListener(toolBarActionHandler);
        // The refresh button takes the action handler here rather than through addToolButton, so
        // it gets no action command or tooltip from this class.
        new ToolButton(toolBar, false, 0, refreshButton, toolBarMouseHandler);
        tabPane = new JTabbedPane(SwingConstants.TOP);
        new TabPaneStyler(tabPane, 12, 350, 800);
        comboPanel = new JPanel();
        comboPanel.setLayout(new BoxLayout(comboPanel, BoxLayout.Y_AXIS));
        // The tab pane sits inside comboPanel so resetTabs can swap only the tab pane without
        // rebuilding the split pane.
        comboPanel.add(tabPane);
        comboPanel.repaint();
        comboPanel.revalidate();
        // Tree on the left and comboPanel on the right. The reload methods replace the left side
        // with the new treeScroll, and resetTabs reinstalls comboPanel on the right.
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, comboPanel);
        splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setContinuousLayout(true);
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerSize(6);
        SplitPaneSetup splitButtons = new SplitPaneSetup();
        splitButtons.style = "";
        splitButtons.attach(splitPane);
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(toolBar, BorderLayout.NORTH);
        contentPane.add(splitPane, BorderLayout.CENTER);
        contentPane.add(statusPanel, BorderLayout.SOUTH);
        setContentPane(contentPane);
        enableToolButtons();
    }

    /**
     * Re-enables the primary, secondary and refresh buttons, and hands each toolbar button's
     * action command to a ButtonStateSetter through the two open methods.
     */
    public void enableToolButtons() {
        primaryButton.setEnabled(true);
        openSession(true, primaryButton.getActionCommand());
        secondaryButton.setEnabled(true);
        openSessionWithAction(true, secondaryButton.getActionCommand());
        refreshButton.setEnabled(true);
    }

    /**
     * Removes the current tab pane, builds a new one with the same styling, and puts it back in
     * comboPanel. Listeners on the old pane do not move to the new one, so every run method adds
     * its own mouse and change listeners right after calling this.
     */
    private void resetTabs() {
        comboPanel.remove(tabPane);
        comboPanel.repaint();
        comboPanel.revalidate();
        tabPane = new JTabbedPane(SwingConstants.TOP);
        new TabPaneStyler(tabPane, 12, 350, 800);
        comboPanel.add(tabPane);
        comboPanel.repaint();
        comboPanel.revalidate();
        // Setting comboPanel as the right component again makes the split pane lay out the
        // replaced tab pane.
        splitPane.setRightComponent(comboPanel);
    }

    /**
     * Passes the two hashtables to a StatementCloser; every SQL builder calls this first, so it
     * runs once before each query is built.
     */
    public void refreshCaches() {
        new StatementCloser(resultSets, statements);
    }

    /**
     * Fills the combo before attaching its listener, so adding the first item, which selects it,
     * does not reach ComboSelectionListener2. setSelectedItem comes after the listener is
     * attached, so moving to secondChar does reach it. In a non-editable combo, a name that is not
     * in the list leaves the selection unchanged, but comboSelection still records secondChar.
     */
    public void buildDatabaseCombo() {
        databaseCombo = new JComboBox();
        databaseCombo.setSize(55, 22);
        databaseCombo.setBackground(Color.white);
        databaseCombo.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        databaseCombo.setRenderer(new ComboBoxRenderer(strings[120]));
        ComboSelectionListener2 comboListener = new ComboSelectionListener2(this);
        loadDatabaseNames();
        databaseCombo.addActionListener(comboListener);
        databaseCombo.setSelectedItem(secondChar);
        comboSelection = secondChar;
        databaseCombo.setEditable(false);
        toolBar.add(databaseCombo);
    }

    /**
     * Rebuilds the tree and tab pane and resets all load flags and counters before
     * restoreSelection, so the selection that follows sees needsLoad set and starts with a fresh
     * runner.
     */
    public void reloadTreeAndTabs() {
        buildTree();
        splitPane.setLeftComponent(treeScroll);
        splitPane.validate();
        resetTabs();
        resetFlags();
        restoreSelection();
    }

    /**
     * Does everything reloadTreeAndTabs does, then refills the combo. Here the combo listener
     * stays attached while items are removed and added, unlike the first fill in
     * buildDatabaseCombo.
     */
    public void reloadDatabases() {
        buildTree();
        splitPane.setLeftComponent(treeScroll);
        splitPane.validate();
        resetTabs();
        resetFlags();
        restoreSelection();
        databaseCombo.removeAllItems();
        loadDatabaseNames();
        databaseCombo.setSelectedItem(secondChar);
        comboSelection = secondChar;
    }

    /**
     * Runs the query in strings[107] and adds column 1 of each row to the combo. When altMode is
     * false every row is added and, after the last row, one extra item strings[108] is appended if
     * at least one row came back; for example, three rows give four items and zero rows give none.
     * When altMode is true only the first row is added and no extra item follows.
     */
    public void loadDatabaseNames() {
        boolean altMode = AppFlags.altMode;
        int count = 0;
        try {
            resultSet = statement.executeQuery(strings[107]);
            while (true) {
                if (resultSet.next()) {
                    databaseCombo.addItem(resultSet.getString(1));
                    count++;
                    if (altMode) {
                        break;
                    }
                    if (!altMode) {
                        continue;
                    }
                }
                if (count > 0) {
                    databaseCombo.addItem(strings[108]);
                }
                break;
            }
        } catch (SQLException e) {
            System.err.println(e);
        }
        // Closed in a separate try so that a close failure is reported on its own and does not
        // mask a query failure.
        try {
            if (resultSet != null) resultSet.close();
        } catch (SQLException e) {
            System.err.println(e);
        }
    }

    /**
     * Puts every group back to its first-load state: all needsLoad flags true, all counts 0, all
     * has flags false, pendingReset false and the count label blank. Both reload methods call it
     * before restoreSelection so the next run of each group builds a new runner.
     */
    public void resetFlags() {
        needsLoadTable = true;
        needsLoadView = true;
        needsLoadIndex = true;
        needsLoadColumn = true;
        needsLoadFunction = true;
        needsLoadSequence = true;
        needsLoadProcedure = true;
        needsLoadTrigger = true;
        needsLoadConstraint = true;
        needsLoadKey = true;
        needsLoadComment = true;
        needsLoadData = true;
        tableCount = 0; viewCount = 0; indexCount = 0; columnCount = 0; functionCount = 0; sequenceCount = 0; procedureCount = 0; triggerCount = 0;
        constraintCount = 0; sequenceCount = 0; constraintCount = 0; keyCount = 0; commentCount = 0; dataCount = 0;
        hasTableCount = false; hasViewCount = false; hasIndexCount = false; hasColumnCount = false; hasFunctionCount = false; hasSequenceCount = false;
        hasProcedureCount = false; hasTriggerCount = false; hasConstraintCount = false; hasKeyCount = false; hasCommentCount = false; hasDataCount = false;
        pendingReset = false;
        countLabel.setText(" ");
    }

    /**
     * Shows the count for the group identified by key. Keys are tested in a fixed order, and the
     * first match sets the label to that group's prefix plus its count, or to a blank when its has
     * flag is false. For example, with key equal to strings[16], hasViewCount true and viewCount
     * 42, the label becomes strings[10] followed by 42. A key that matches none of them leaves the
     * label unchanged. When altMode is set, the label always ends blank.
     */
    public void updateStatusLabel(String key) {
        boolean altMode = AppFlags.altMode;
        boolean matches = key.equals(strings[27]);
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasTableCount) { statusLabel.setText(strings[1] + tableCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[16]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasViewCount) { statusLabel.setText(strings[10] + viewCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[24]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasIndexCount) { statusLabel.setText(strings[15] + indexCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[18]);
        }
        // strings[18] maps to the same index count and prefix as strings[24]; likewise strings[12]
        // shares the key count with strings[20], strings[4] the comment count with strings[11],
        // and strings[17] the data count with strings[7].
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasIndexCount) { statusLabel.setText(strings[15] + indexCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[14]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasColumnCount) { statusLabel.setText(strings[25] + columnCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[23]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasFunctionCount) { statusLabel.setText(strings[22] + functionCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[21]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasSequenceCount) { statusLabel.setText(strings[19] + sequenceCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[0]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasProcedureCount) { statusLabel.setText(strings[26] + procedureCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[13]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasTriggerCount) { statusLabel.setText(strings[5] + triggerCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[8]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasConstraintCount) { statusLabel.setText(strings[2] + constraintCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[20]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasKeyCount) { statusLabel.setText(strings[9] + keyCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[12]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasKeyCount) { statusLabel.setText(strings[9] + keyCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[11]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasCommentCount) { statusLabel.setText(strings[3] + commentCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[4]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasCommentCount) { statusLabel.setText(strings[3] + commentCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[7]);
        }
        if (!altMode) {
            if (matches) {
                DbBrowserFrame self = this;
                if (!altMode) {
                    if (self.hasDataCount) { statusLabel.setText(strings[6] + dataCount); if (!altMode) return; }
                    self = this;
                }
                self.statusLabel.setText(" ");
                if (!altMode) return;
            }
            matches = key.equals(strings[17]);
        }
        // Last key, strings[17]: with altMode false a miss returns with the label unchanged, and a
        // hit shows the data count or a blank. With altMode true control reaches here having
        // tested only strings[27], and both paths end on the blank text below.
        DbBrowserFrame self;
        if (!altMode) {
            if (!matches) return;
            self = this;
            if (altMode) { self.statusLabel.setText(" "); return; }
            matches = self.hasDataCount;
        }
        if (matches) {
            statusLabel.setText(strings[6] + dataCount);
            if (!altMode) return;
        }
        self = this;
        self.statusLabel.setText(" ");
    }

    /**
     * Selects tablesNode in the current tree. rootPathNodes is null only before the first
     * buildTree, so this is a no-op if called that early.
     */
    private void restoreSelection() {
        if (rootPathNodes != null) {
            TreePath path = new TreePath(rootPathNodes);
            tree.setSelectionPath(path);
        }
    }

    /**
     * The first run since the flag was set resets the tab pane to tab 0, adds its listeners and
     * creates a QueryRunner2 for that pane and key. Every run then sets the connection, builds SQL
     * with buildTableSql, turns on the busy glass pane, runs the runner and updates the status
     * label. Later runs reuse the runner and pane, taking tabIndex from pendingTabIndex. This
     * method turns the glass pane busy but never idle. When altMode is set, setup and SQL building
     * are skipped and the existing runner runs, twice if the flag was still set.
     */
    private void runTableQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadTable;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                // only the fresh pane takes the listeners: a pane kept for a rerun has them already
                tabPane.addMouseListener(new TabClickListener4(this));
                tabPane.addChangeListener(new TabChangeHandlerD(this));
            }
            tabKey = strings[27];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadTable;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildTableSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadTable;
        }
        if (needsLoad) {
            // Cleared before run() so that a nested or repeated call during the run takes the
            // reuse path instead of replacing the pane again.
            needsLoadTable = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Fills sqlText for the current tabIndex, 0 to 11, and the runner parameter pair that tab
     * uses. Most tabs choose between two object-name fragments: the first when currentName equals
     * secondChar, the second otherwise. For example, with tabIndex 0, currentName equal to
     * secondChar and skipFlag false, sqlText becomes strings[76] + strings[92] + strings[33] +
     * sqlTail, and userParam1 and userParam2 are set to empty strings. A tabIndex outside 0 to 11
     * leaves sqlText as the previous build left it.
     */
    private void buildTableSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        int index = tabIndex;
        if (!altMode) {
            firstTab: {
                if (index == 0) {
                    String objName = strings[92];
                    String secondCopy = secondChar;
                    if (!altMode) {
                        if (!secondCopy.equals(currentName)) { secondCopy = strings[70]; objName = secondCopy; }
                    } else objName = secondCopy;
                    sqlText = strings[76] + objName + strings[33];
                    DbBrowserFrame self = this;
                    if (!altMode) {
                        if (self.skipFlag) {
                            sqlSuffix = strings[73];
                            queryRunner.userParam1 = currentName;
                            queryRunner.userParam2 = selectedValue;
                            sqlText = sqlText + sqlSuffix;
                            if (!altMode) break firstTab;
                        }
                        queryRunner.userParam1 = "";
                        queryRunner.userParam2 = "";
                        self = this;
                    }
                    self.sqlText = sqlText + sqlTail;
                }
            }
            index = tabIndex;
        }
        // step moves up by one after each block, so exactly one block can match a given tabIndex;
        // the blocks must stay in ascending order for that to hold.
        int step = 1;
        if (!altMode) {
            if (index == step) {
                String objName = strings[63];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[72]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[79] + objName + strings[33] + strings[91] + strings[41] + strings[84] + strings[89];
                queryRunner.ownerParam1 = currentName;
                queryRunner.ownerParam2 = selectedValue;
            }
            index = tabIndex;
            step = 2;
        }
        if (!altMode) {
            if (index == step) {
                String objName = strings[62];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[72]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[95] + objName + strings[83];
                queryRunner.stockParam1 = currentName;
                queryRunner.stockParam2 = selectedValue;
            }
            index = tabIndex;
            step = 3;
        }
        if (!altMode) {
            if (index == step) {
                // Tab 3 has no object query; it uses the shared text from clearSqlText and only
                // fills the category parameter pair.
                clearSqlText();
                queryRunner.categoryParam1 = currentName;
                queryRunner.categoryParam2 = selectedValue;
            }
            index = tabIndex;
            step = 4;
        }
        if (!altMode) {
            if (index == step) {
                String objName = strings[62];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[77]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[74] + objName + strings[33] + strings[91] + strings[41];
                queryRunner.customerParam1 = currentName;
                queryRunner.customerParam2 = selectedValue;
            }
            index = tabIndex;
            step = 5;
        }
        if (!altMode) {
            if (index == step) {
                // Tab 5 puts currentName and selectedValue straight into the SQL text and sets no
                // runner parameters, unlike the other tabs.
                sqlText = strings[78] + currentName + "" + selectedValue;
            }
            index = tabIndex;
            step = 6;
        }
        if (!altMode) {
            if (index == step) {
                String objName = strings[60];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[90]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[75] + objName + strings[33] + strings[65] + strings[41] + strings[84] + strings[94] + strings[87];
                queryRunner.orderParam1 = currentName;
                queryRunner.orderParam2 = selectedValue;
            }
            index = tabIndex;
            step = 7;
        }
        if (!altMode) {
            if (index == step) {
                String objName = strings[68];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[80]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[85] + objName + strings[33] + strings[91] + strings[64];
                queryRunner.shipmentParam1 = currentName;
                queryRunner.shipmentParam2 = selectedValue;
            }
            index = tabIndex;
            step = 8;
        }
        if (!altMode) {
            if (index == step) {
                String objName = strings[86];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[66]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[95] + objName + strings[83];
                queryRunner.supplierParam1 = currentName;
                queryRunner.supplierParam2 = selectedValue;
            }
            index = tabIndex;
            step = 9;
        }
        if (!altMode) {
            if (index == step) {
                String objName = strings[93];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[61]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[81] + objName + strings[33] + strings[91] + strings[41] + strings[84] + strings[67];
                queryRunner.regionParam1 = currentName;
                queryRunner.regionParam2 = selectedValue;
            }
            index = tabIndex;
            step = 10;
        }
        if (!altMode) {
            if (index == step) {
                String objName = strings[31];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[36]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[39] + objName + strings[33] + strings[30] + strings[41] + strings[35];
                queryRunner.vendorParam1 = currentName;
                queryRunner.vendorParam2 = selectedValue;
            }
            index = tabIndex;
            step = 11;
        }
        // The last tab is tested even when altMode is set; then step is still 1, so this block
        // runs for tabIndex 1 and uses secondChar itself as the object name.
        if (index == step) {
            String objName = strings[71];
            String secondCopy = secondChar;
            if (!altMode) {
                if (!secondCopy.equals(currentName)) { secondCopy = strings[88]; objName = secondCopy; }
            } else objName = secondCopy;
            sqlText = strings[69] + objName + strings[33] + strings[82];
            queryRunner.priceParam1 = currentName;
            queryRunner.priceParam2 = selectedValue;
        }
    }

    /**
     * Same sequence as runTableQuery, using the key strings[16], its own tab listeners, the view
     * flag, and buildViewSql.
     */
    private void runViewQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadView;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabClickListener7(this));
                tabPane.addChangeListener(new TabChangeListener8(this));
            }
            tabKey = strings[16];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadView;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildViewSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadView;
        }
        if (needsLoad) {
            needsLoadView = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Fills sqlText for view tabs 0 to 5 with the same object-name choice as the table builder. On
     * tab 0 both the skipFlag path and the tail path set staffParam1 and staffParam2 from
     * currentName and selectedValue, rather than clearing them. Tab 2 puts currentName and
     * selectedValue straight into the text, and tab 4 uses clearSqlText.
     */
    private void buildViewSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        int index = tabIndex;
        if (!altMode) {
            firstTab: {
                if (index == 0) {
                    String objName = strings[92];
                    String secondCopy = secondChar;
                    if (!altMode) {
                        if (!secondCopy.equals(currentName)) { secondCopy = strings[70]; objName = secondCopy; }
                    } else objName = secondCopy;
                    sqlText = strings[76] + objName + strings[33];
                    DbBrowserFrame self = this;
                    if (!altMode) {
                        if (self.skipFlag) {
                            sqlSuffix = strings[73];
                            queryRunner.staffParam1 = currentName;
                            queryRunner.staffParam2 = selectedValue;
                            sqlText = sqlText + sqlSuffix;
                            if (!altMode) break firstTab;
                        }
                        queryRunner.staffParam1 = currentName;
                        queryRunner.staffParam2 = selectedValue;
                        self = this;
                    }
                    self.sqlText = sqlText + sqlTail;
                }
            }
            index = tabIndex;
        }
        int step = 1;
        if (!altMode) {
            if (index == step) {
                String objName = strings[131];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[129]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[28] + objName + strings[33] + strings[130];
                queryRunner.auditParam1 = currentName;
                queryRunner.auditParam2 = selectedValue;
            }
            index = tabIndex;
            step = 2;
        }
        if (!altMode) {
            if (index == step) {
                sqlText = strings[78] + currentName + "" + selectedValue;
            }
            index = tabIndex;
            step = 3;
        }
        if (!altMode) {
            if (index == step) {
                String objName = strings[31];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[36]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[39] + objName + strings[33] + strings[30] + strings[41] + strings[35];
                queryRunner.paymentParam1 = currentName;
                queryRunner.paymentParam2 = selectedValue;
            }
            index = tabIndex;
            step = 4;
        }
        if (!altMode) {
            if (index == step) {
                clearSqlText();
                queryRunner.discountParam1 = currentName;
                queryRunner.discountParam2 = selectedValue;
            }
            index = tabIndex;
            step = 5;
        }
        if (index == step) {
            String objName = strings[71];
            String secondCopy = secondChar;
            if (!altMode) {
                if (!secondCopy.equals(currentName)) { secondCopy = strings[88]; objName = secondCopy; }
            } else objName = secondCopy;
            sqlText = strings[69] + objName + strings[33] + strings[82];
            queryRunner.reportParam1 = currentName;
            queryRunner.reportParam2 = selectedValue;
        }
    }

    /**
     * Same sequence as runTableQuery, using the key strings[24], the index flag, and
     * buildIndexSql.
     */
    private void runIndexQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadIndex;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabMouseHandlerC(this));
                tabPane.addChangeListener(new TabChangeListener9(this));
            }
            tabKey = strings[24];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadIndex;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildIndexSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadIndex;
        }
        if (needsLoad) {
            needsLoadIndex = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Handles two tabs. Tab 0 builds from strings[128] and the chosen name, then adds suffix
     * strings[127] with the account parameters set, or sqlTail with them cleared. Tab 1 builds
     * strings[95] + name + strings[125] and fills the branch parameters. Any other index leaves
     * sqlText unchanged.
     */
    private void buildIndexSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        int index = tabIndex;
        if (!altMode) {
            firstTab: {
                if (index == 0) {
                    String objName = strings[126];
                    String secondCopy = secondChar;
                    if (!altMode) {
                        if (!secondCopy.equals(currentName)) { secondCopy = strings[124]; objName = secondCopy; }
                    } else objName = secondCopy;
                    sqlText = strings[128] + objName + strings[33];
                    DbBrowserFrame self = this;
                    if (!altMode) {
                        if (self.skipFlag) {
                            sqlSuffix = strings[127];
                            queryRunner.accountParam1 = currentName;
                            queryRunner.accountParam2 = selectedValue;
                            sqlText = sqlText + sqlSuffix;
                            if (!altMode) break firstTab;
                        }
                        queryRunner.accountParam1 = "";
                        queryRunner.accountParam2 = "";
                        self = this;
                    }
                    self.sqlText = sqlText + sqlTail;
                }
            }
            index = tabIndex;
        }
        if (index == 1) {
            String objName = strings[63];
            String secondCopy = secondChar;
            if (!altMode) {
                if (!secondCopy.equals(currentName)) { secondCopy = strings[72]; objName = secondCopy; }
            } else objName = secondCopy;
            sqlText = strings[95] + objName + strings[125];
            queryRunner.branchParam1 = currentName;
            queryRunner.branchParam2 = selectedValue;
        }
    }

    /**
     * Same sequence as runTableQuery, using the key strings[14], the column flag, and
     * buildColumnSql.
     */
    private void runColumnQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadColumn;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabClickListener8(this));
                tabPane.addChangeListener(new TabChangeHandlerD(this));
            }
            tabKey = strings[14];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadColumn;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildColumnSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadColumn;
        }
        if (needsLoad) {
            needsLoadColumn = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Tab 0 appends the chosen name directly after strings[95], with no strings[33] between them,
     * then adds the suffix and sets the team parameters, or adds sqlTail and clears both team
     * parameters. Tab 1 uses clearSqlText and fills the product parameters. Any other tabIndex
     * returns early and leaves sqlText as it was.
     */
    private void buildColumnSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        int index = tabIndex;
        DbBrowserFrame self;
        if (!altMode) {
            firstTab: {
                if (index == 0) {
                    String objName = strings[134];
                    String secondCopy = secondChar;
                    if (!altMode) {
                        if (!secondCopy.equals(currentName)) { secondCopy = strings[133]; objName = secondCopy; }
                    } else objName = secondCopy;
                    sqlText = strings[95] + objName;
                    DbBrowserFrame other = this;
                    if (!altMode) {
                        if (other.skipFlag) {
                            sqlSuffix = strings[132];
                            queryRunner.teamParam1 = currentName;
                            queryRunner.teamParam2 = selectedValue;
                            sqlText = sqlText + sqlSuffix;
                            if (!altMode) break firstTab;
                        }
                        sqlText = sqlText + sqlTail;
                        queryRunner.teamParam1 = "";
                        other = this;
                    }
                    other.queryRunner.teamParam2 = "";
                }
            }
            self = this;
            // With altMode set, the method ends after storing selectedValue in productParam2,
            // without touching sqlText.
            if (altMode) { self.queryRunner.productParam2 = selectedValue; return; }
            index = self.tabIndex;
        }
        if (index != 1) return;
        clearSqlText();
        queryRunner.productParam1 = currentName;
        self = this;
        self.queryRunner.productParam2 = selectedValue;
    }

    /**
     * Same sequence as runTableQuery, using the key strings[23], the function flag, and
     * buildFunctionSql.
     */
    private void runFunctionQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadFunction;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabSelectListener(this));
                tabPane.addChangeListener(new TabChangeListener(this));
            }
            tabKey = strings[23];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadFunction;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildFunctionSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadFunction;
        }
        if (needsLoad) {
            needsLoadFunction = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Same shape as buildColumnSql with other table entries: tab 0 sets or clears the department
     * parameters, tab 1 uses clearSqlText and fills the contract parameters, and any other index
     * returns early.
     */
    private void buildFunctionSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        int index = tabIndex;
        DbBrowserFrame self;
        if (!altMode) {
            firstTab: {
                if (index == 0) {
                    String objName = strings[106];
                    String secondCopy = secondChar;
                    if (!altMode) {
                        if (!secondCopy.equals(currentName)) { secondCopy = strings[104]; objName = secondCopy; }
                    } else objName = secondCopy;
                    sqlText = strings[95] + objName;
                    DbBrowserFrame other = this;
                    if (!altMode) {
                        if (other.skipFlag) {
                            sqlSuffix = strings[105];
                            queryRunner.departmentParam1 = currentName;
                            queryRunner.departmentParam2 = selectedValue;
                            sqlText = sqlText + sqlSuffix;
                            if (!altMode) break firstTab;
                        }
                        sqlText = sqlText + sqlTail;
                        queryRunner.departmentParam1 = "";
                        other = this;
                    }
                    other.queryRunner.departmentParam2 = "";
                }
            }
            self = this;
            if (altMode) { self.queryRunner.contractParam2 = selectedValue; return; }
            index = self.tabIndex;
        }
        if (index != 1) return;
        clearSqlText();
        queryRunner.contractParam1 = currentName;
        self = this;
        self.queryRunner.contractParam2 = selectedValue;
    }

    /**
     * Uses the key strings[0], the procedure flag and its own tab listeners, but fills sqlText
     * through buildTriggerSql; changing that builder changes what this group runs.
     */
    private void runProcedureQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadProcedure;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabSelectListener2(this));
                tabPane.addChangeListener(new TabSelectionListener(this));
            }
            tabKey = strings[0];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadProcedure;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildTriggerSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadProcedure;
        }
        if (needsLoad) {
            needsLoadProcedure = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Fills sqlText for tabs 0 to 4, for the procedure group. Tabs 0, 1 and 4 use the name choice
     * described for buildTableSql. Tab 2 uses clearSqlText. Tab 3 depends on whether
     * AppState.featureMap contains firstChar: if it does, sqlText is strings[38]; otherwise the
     * runner's reportKind is set to strings[42] and sqlText is strings[40]. Either way the coupon
     * parameters get currentName and selectedValue.
     */
    private void buildTriggerSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        int index = tabIndex;
        if (!altMode) {
            firstTab: {
                if (index == 0) {
                    String objName = strings[32];
                    String secondCopy = secondChar;
                    if (!altMode) {
                        if (!secondCopy.equals(currentName)) { secondCopy = strings[34]; objName = secondCopy; }
                    } else objName = secondCopy;
                    sqlText = strings[28] + objName + strings[33];
                    DbBrowserFrame self = this;
                    if (!altMode) {
                        if (self.skipFlag) {
                            sqlSuffix = strings[44];
                            queryRunner.invoiceLineParam1 = currentName;
                            queryRunner.invoiceLineParam2 = selectedValue;
                            sqlText = sqlText + sqlSuffix;
                            if (!altMode) break firstTab;
                        }
                        queryRunner.invoiceLineParam1 = "";
                        queryRunner.invoiceLineParam2 = "";
                        self = this;
                    }
                    self.sqlText = sqlText + sqlTail;
                }
            }
            index = tabIndex;
        }
        int step = 1;
        if (!altMode) {
            if (index == step) {
                String objName = strings[32];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[34]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[28] + objName + strings[33] + strings[43];
                queryRunner.taxParam1 = currentName;
                queryRunner.taxParam2 = selectedValue;
            }
            index = tabIndex;
            step = 2;
        }
        if (!altMode) {
            if (index == step) {
                clearSqlText();
                queryRunner.refundParam1 = currentName;
                queryRunner.refundParam2 = selectedValue;
            }
            index = tabIndex;
            step = 3;
        }
        if (!altMode) {
            reportTab: {
                if (index == step) {
                    if (AppState.featureMap.containsKey(firstChar)) {
                        sqlText = strings[38];
                        queryRunner.couponParam1 = currentName;
                        queryRunner.couponParam2 = selectedValue;
                        if (!altMode) break reportTab;
                    }
                    // reportKind is only ever set here, never reset, so once this branch has run
                    // the runner keeps the value for later runs that take the featureMap branch.
                    queryRunner.reportKind = strings[42];
                    sqlText = strings[40];
                    queryRunner.couponParam1 = currentName;
                    queryRunner.couponParam2 = selectedValue;
                }
            }
            index = tabIndex;
            step = 4;
        }
        if (index == step) {
            String objName = strings[31];
            String secondCopy = secondChar;
            if (!altMode) {
                if (!secondCopy.equals(currentName)) { secondCopy = strings[36]; objName = secondCopy; }
            } else objName = secondCopy;
            sqlText = strings[39] + objName + strings[33] + strings[30] + strings[41] + strings[35];
            queryRunner.sessionParam1 = currentName;
            queryRunner.sessionParam2 = selectedValue;
        }
    }

    /**
     * Same sequence as runTableQuery, using the key strings[21], the sequence flag, and
     * buildSequenceSql.
     */
    private void runSequenceQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadSequence;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabMouseAdapter(this));
                tabPane.addChangeListener(new TabChangeListener2(this));
            }
            tabKey = strings[21];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadSequence;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildSequenceSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadSequence;
        }
        if (needsLoad) {
            needsLoadSequence = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Fills sqlText for tabs 0 to 4. Tabs 0 and 1 share the name pair strings[60] and strings[90]
     * but use different prefixes (strings[136] and strings[145]). Tab 2 has its own name pair and
     * a six-part text. Tab 3 uses clearSqlText. Tab 4 uses the same text as the last tab of
     * several other builders, filling the credential parameters.
     */
    private void buildSequenceSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        int index = tabIndex;
        if (!altMode) {
            firstTab: {
                if (index == 0) {
                    String objName = strings[60];
                    String secondCopy = secondChar;
                    if (!altMode) {
                        if (!secondCopy.equals(currentName)) { secondCopy = strings[90]; objName = secondCopy; }
                    } else objName = secondCopy;
                    sqlText = strings[136] + objName + strings[33];
                    DbBrowserFrame self = this;
                    if (!altMode) {
                        if (self.skipFlag) {
                            sqlSuffix = strings[138];
                            queryRunner.ledgerParam1 = currentName;
                            queryRunner.ledgerParam2 = selectedValue;
                            sqlText = sqlText + sqlSuffix;
                            if (!altMode) break firstTab;
                        }
                        queryRunner.ledgerParam1 = "";
                        queryRunner.ledgerParam2 = "";
                        self = this;
                    }
                    self.sqlText = sqlText + sqlTail;
                }
            }
            index = tabIndex;
        }
        int step = 1;
        if (!altMode) {
            if (index == step) {
                String objName = strings[60];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[90]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[145] + objName + strings[33] + strings[143];
                queryRunner.inventoryParam1 = currentName;
                queryRunner.inventoryParam2 = selectedValue;
            }
            index = tabIndex;
            step = 2;
        }
        if (!altMode) {
            if (index == step) {
                String objName = strings[142];
                String secondCopy = secondChar;
                if (!altMode) {
                    if (!secondCopy.equals(currentName)) { secondCopy = strings[139]; objName = secondCopy; }
                } else objName = secondCopy;
                sqlText = strings[141] + objName + strings[33] + strings[137] + strings[144] + strings[84] + strings[140];
                queryRunner.returnParam1 = currentName;
                queryRunner.returnParam2 = selectedValue;
            }
            index = tabIndex;
            step = 3;
        }
        if (!altMode) {
            if (index == step) {
                clearSqlText();
                queryRunner.orderItemParam1 = currentName;
                queryRunner.orderItemParam2 = selectedValue;
            }
            index = tabIndex;
            step = 4;
        }
        if (index == step) {
            String objName = strings[31];
            String secondCopy = secondChar;
            if (!altMode) {
                if (!secondCopy.equals(currentName)) { secondCopy = strings[36]; objName = secondCopy; }
            } else objName = secondCopy;
            sqlText = strings[39] + objName + strings[33] + strings[30] + strings[41] + strings[35];
            queryRunner.credentialParam1 = currentName;
            queryRunner.credentialParam2 = selectedValue;
        }
    }

    /**
     * Uses the key strings[13] and the trigger flag, and fills sqlText through buildConstraintSql.
     */
    private void runTriggerQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadTrigger;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabClickListener2(this));
                tabPane.addChangeListener(new TabChangeListener3(this));
            }
            tabKey = strings[13];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadTrigger;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildConstraintSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadTrigger;
        }
        if (needsLoad) {
            needsLoadTrigger = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Fills sqlText for tabs 0 to 3: tab 0 as in the other builders with suffix strings[29] and
     * the rate parameters, tab 1 from clearSqlText, tab 2 with the featureMap choice (reportKind
     * strings[37] when firstChar is absent), and tab 3 with the shared last-tab text and the
     * ticket parameters.
     */
    private void buildConstraintSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        int index = tabIndex;
        if (!altMode) {
            firstTab: {
                if (index == 0) {
                    String objName = strings[32];
                    String secondCopy = secondChar;
                    if (!altMode) {
                        if (!secondCopy.equals(currentName)) { secondCopy = strings[34]; objName = secondCopy; }
                    } else objName = secondCopy;
                    sqlText = strings[28] + objName + strings[33];
                    DbBrowserFrame self = this;
                    if (!altMode) {
                        if (self.skipFlag) {
                            sqlSuffix = strings[29];
                            queryRunner.rateParam1 = currentName;
                            queryRunner.rateParam2 = selectedValue;
                            sqlText = sqlText + sqlSuffix;
                            if (!altMode) break firstTab;
                        }
                        queryRunner.rateParam1 = "";
                        queryRunner.rateParam2 = "";
                        self = this;
                    }
                    self.sqlText = sqlText + sqlTail;
                }
            }
            index = tabIndex;
        }
        int step = 1;
        if (!altMode) {
            if (index == step) {
                clearSqlText();
                queryRunner.quoteParam1 = currentName;
                queryRunner.quoteParam2 = selectedValue;
            }
            index = tabIndex;
            step = 2;
        }
        if (!altMode) {
            reportTab: {
                if (index == step) {
                    if (AppState.featureMap.containsKey(firstChar)) {
                        sqlText = strings[38];
                        queryRunner.batchParam1 = currentName;
                        queryRunner.batchParam2 = selectedValue;
                        if (!altMode) break reportTab;
                    }
                    queryRunner.reportKind = strings[37];
                    sqlText = strings[40];
                    queryRunner.batchParam1 = currentName;
                    queryRunner.batchParam2 = selectedValue;
                }
            }
            index = tabIndex;
            step = 3;
        }
        if (index == step) {
            String objName = strings[31];
            String secondCopy = secondChar;
            if (!altMode) {
                if (!secondCopy.equals(currentName)) { secondCopy = strings[36]; objName = secondCopy; }
            } else objName = secondCopy;
            sqlText = strings[39] + objName + strings[33] + strings[30] + strings[41] + strings[35];
            queryRunner.ticketParam1 = currentName;
            queryRunner.ticketParam2 = selectedValue;
        }
    }

    /**
     * Uses the key strings[8] and the constraint flag, and fills sqlText through buildKeySql.
     */
    private void runConstraintQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadConstraint;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabClickListener3(this));
                tabPane.addChangeListener(new TabChangeListener4(this));
            }
            tabKey = strings[8];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadConstraint;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildKeySql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadConstraint;
        }
        if (needsLoad) {
            needsLoadConstraint = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Same layout as buildConstraintSql with its own entries: suffix strings[123] on tab 0, and on
     * tab 2, when firstChar is not in featureMap, reportKind strings[121] with sqlText
     * strings[122]. The note, attachment, event and tag parameter pairs belong to tabs 0 to 3.
     */
    private void buildKeySql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        int index = tabIndex;
        if (!altMode) {
            firstTab: {
                if (index == 0) {
                    String objName = strings[32];
                    String secondCopy = secondChar;
                    if (!altMode) {
                        if (!secondCopy.equals(currentName)) { secondCopy = strings[34]; objName = secondCopy; }
                    } else objName = secondCopy;
                    sqlText = strings[28] + objName + strings[33];
                    DbBrowserFrame self = this;
                    if (!altMode) {
                        if (self.skipFlag) {
                            sqlSuffix = strings[123];
                            queryRunner.noteParam1 = currentName;
                            queryRunner.noteParam2 = selectedValue;
                            sqlText = sqlText + sqlSuffix;
                            if (!altMode) break firstTab;
                        }
                        queryRunner.noteParam1 = "";
                        queryRunner.noteParam2 = "";
                        self = this;
                    }
                    self.sqlText = sqlText + sqlTail;
                }
            }
            index = tabIndex;
        }
        int step = 1;
        if (!altMode) {
            if (index == step) {
                clearSqlText();
                queryRunner.attachmentParam1 = currentName;
                queryRunner.attachmentParam2 = selectedValue;
            }
            index = tabIndex;
            step = 2;
        }
        if (!altMode) {
            reportTab: {
                if (index == step) {
                    if (AppState.featureMap.containsKey(firstChar)) {
                        sqlText = strings[38];
                        queryRunner.eventParam1 = currentName;
                        queryRunner.eventParam2 = selectedValue;
                        if (!altMode) break reportTab;
                    }
                    queryRunner.reportKind = strings[121];
                    sqlText = strings[122];
                    queryRunner.eventParam1 = currentName;
                    queryRunner.eventParam2 = selectedValue;
                }
            }
            index = tabIndex;
            step = 3;
        }
        if (index == step) {
            String objName = strings[31];
            String secondCopy = secondChar;
            if (!altMode) {
                if (!secondCopy.equals(currentName)) { secondCopy = strings[36]; objName = secondCopy; }
            } else objName = secondCopy;
            sqlText = strings[39] + objName + strings[33] + strings[30] + strings[41] + strings[35];
            queryRunner.tagParam1 = currentName;
            queryRunner.tagParam2 = selectedValue;
        }
    }

    /**
     * Uses the key strings[20] and the key flag, and fills sqlText through buildCommentSql.
     */
    private void runKeyQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadKey;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabClickListener5(this));
                tabPane.addChangeListener(new TabChangeListener5(this));
            }
            tabKey = strings[20];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadKey;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildCommentSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadKey;
        }
        if (needsLoad) {
            needsLoadKey = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Two tabs. Tab 0 uses suffix strings[148] with the filter parameters set, or sqlTail with
     * them cleared. Tab 1 builds strings[146] + name + strings[33] + strings[147] and fills the
     * log parameters.
     */
    private void buildCommentSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        int index = tabIndex;
        if (!altMode) {
            firstTab: {
                if (index == 0) {
                    String objName = strings[32];
                    String secondCopy = secondChar;
                    if (!altMode) {
                        if (!secondCopy.equals(currentName)) { secondCopy = strings[34]; objName = secondCopy; }
                    } else objName = secondCopy;
                    sqlText = strings[28] + objName + strings[33];
                    DbBrowserFrame self = this;
                    if (!altMode) {
                        if (self.skipFlag) {
                            sqlSuffix = strings[148];
                            queryRunner.filterParam1 = currentName;
                            queryRunner.filterParam2 = selectedValue;
                            sqlText = sqlText + sqlSuffix;
                            if (!altMode) break firstTab;
                        }
                        queryRunner.filterParam1 = "";
                        queryRunner.filterParam2 = "";
                        self = this;
                    }
                    self.sqlText = sqlText + sqlTail;
                }
            }
            index = tabIndex;
        }
        if (index == 1) {
            String objName = strings[68];
            String secondCopy = secondChar;
            if (!altMode) {
                if (!secondCopy.equals(currentName)) { secondCopy = strings[80]; objName = secondCopy; }
            } else objName = secondCopy;
            sqlText = strings[146] + objName + strings[33] + strings[147];
            queryRunner.logParam1 = currentName;
            queryRunner.logParam2 = selectedValue;
        }
    }

    /**
     * Uses the key strings[11] and the comment flag, and fills sqlText through buildDataSql.
     */
    private void runCommentQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadComment;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabClickHandler(this));
                tabPane.addChangeListener(new TabChangeListener6(this));
            }
            tabKey = strings[11];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadComment;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildDataSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadComment;
        }
        if (needsLoad) {
            needsLoadComment = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Only tab 0 is handled. Any other tabIndex leaves sqlText from the previous build, which run
     * then sends again. On the skipFlag path the method returns before sqlTail is added.
     */
    private void buildDataSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        if (tabIndex == 0) {
            String objName = strings[97];
            String secondCopy = secondChar;
            if (!altMode) {
                if (!secondCopy.equals(currentName)) { secondCopy = strings[98]; objName = secondCopy; }
            } else objName = secondCopy;
            sqlText = strings[96] + objName + strings[33];
            DbBrowserFrame self = this;
            if (!altMode) {
                if (self.skipFlag) {
                    sqlSuffix = strings[99];
                    queryRunner.stageParam1 = currentName;
                    queryRunner.stageParam2 = selectedValue;
                    sqlText = sqlText + sqlSuffix;
                    if (!altMode) return;
                }
                queryRunner.stageParam1 = "";
                queryRunner.stageParam2 = "";
                self = this;
            }
            self.sqlText = sqlText + sqlTail;
        }
    }

    /**
     * Uses the key strings[7] and the data flag, and fills sqlText through buildSynonymSql.
     */
    private void runDataQuery() {
        boolean altMode = AppFlags.altMode;
        boolean needsLoad = needsLoadData;
        if (!altMode) {
            if (needsLoad) {
                pendingTabIndex = 0;
                resetTabs();
                tabPane.addMouseListener(new TabSelectListener3(this));
                tabPane.addChangeListener(new TabChangeListener7(this));
            }
            tabKey = strings[7];
            tabIndex = pendingTabIndex;
            needsLoad = needsLoadData;
        }
        DbBrowserFrame self;
        if (!altMode) {
            if (needsLoad) queryRunner = new QueryRunner2(splitPane, tabPane, tabIndex, tabKey);
            queryRunner.connection = connection;
            buildSynonymSql();
            queryRunner.sql = sqlText;
            setGlassPaneBusy(true);
            queryRunner.busy = true;
            self = this;
            if (altMode) { self.queryRunner.run(); updateStatusLabel(tabKey); return; }
            needsLoad = self.needsLoadData;
        }
        if (needsLoad) {
            needsLoadData = false;
            queryRunner.run();
            if (altMode) { self = this; self.queryRunner.run(); }
        } else {
            self = this;
            self.queryRunner.run();
        }
        updateStatusLabel(tabKey);
    }

    /**
     * Like buildDataSql, only tab 0 produces text, built from strings[103], the chosen name from
     * strings[102] or strings[101], and the archive parameters.
     */
    private void buildSynonymSql() {
        boolean altMode = AppFlags.altMode;
        refreshCaches();
        if (tabIndex == 0) {
            String objName = strings[102];
            String secondCopy = secondChar;
            if (!altMode) {
                if (!secondCopy.equals(currentName)) { secondCopy = strings[101]; objName = secondCopy; }
            } else objName = secondCopy;
            sqlText = strings[103] + objName + strings[33];
            DbBrowserFrame self = this;
            if (!altMode) {
                if (self.skipFlag) {
                    sqlSuffix = strings[100];
                    queryRunner.archiveParam1 = currentName;
                    queryRunner.archiveParam2 = selectedValue;
                    sqlText = sqlText + sqlSuffix;
                    if (!altMode) return;
                }
                queryRunner.archiveParam1 = "";
                queryRunner.archiveParam2 = "";
                self = this;
            }
            self.sqlText = sqlText + sqlTail;
        }
    }

    /**
     * Shared text for tabs that have no object-specific query; each caller then fills its own
     * runner parameter pair.
     */
    public void clearSqlText() {
        sqlText = strings[135];
    }

    /**
     * Every node buildTree creates is a DefaultMutableTreeNode, so the cast holds for paths taken
     * from this frame's tree.
     */
    DefaultMutableTreeNode getTreeNode(TreePath path) {
        return (DefaultMutableTreeNode) path.getLastPathComponent();
    }

    /**
     * Leaves the button disabled, gives it the shared hover and action handlers, and uses its
     * action command as a default tooltip. With altMode false, a positive padding adds a strut of
     * that width first, and addSeparator adds a 3 by 25 vertical separator before the button. For
     * example, true with padding 0 gives separator then button. With altMode set, the separator
     * appears only when padding is nonzero, and no strut is added.
     */
    public void addToolButton(JToolBar toolBar, boolean addSeparator, int padding, JButton button) {
        button.setEnabled(false);
        button.setBorder(BorderFactory.createLineBorder(Color.lightGray));
        button.setBorderPainted(false);
        button.addMouseListener(toolBarMouseHandler);
        button.addActionListener(toolBarActionHandler);
        button.setToolTipText(button.getActionCommand());
        int strut = padding;
        if (!AppFlags.altMode) {
            if (strut > 0) { toolBar.add(Box.createHorizontalStrut(padding)); }
            strut = addSeparator ? 1 : 0;
        }
        if (strut != 0) {
            toolBarSeparator = new JToolBar.Separator(new Dimension(3, 25));
            toolBarSeparator.setOrientation(SwingConstants.VERTICAL);
            toolBar.add(toolBarSeparator);
        }
        toolBar.add(button);
    }

    /**
     * Acts on AppState.mainFrame's glass pane, so it affects the whole main window. When busy, it
     * shows a wait cursor and makes the pane visible with a mouse listener; a visible glass pane
     * with a mouse listener takes the mouse events that would otherwise reach the components under
     * it. Each busy call adds another IdleMouseAdapter2. When not busy, it restores the default
     * cursor, hides the pane and removes glassPaneListener. With altMode set, a busy call falls
     * straight through to the idle steps.
     */
    public static void setGlassPaneBusy(boolean busy) {
        if (busy) {
            AppState.mainFrame.getRootPane().getGlassPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
            AppState.mainFrame.getRootPane().getGlassPane().setVisible(true);
            AppState.mainFrame.getRootPane().getGlassPane().addMouseListener(new IdleMouseAdapter2());
            if (!AppFlags.altMode) return;
        }
        AppState.mainFrame.getRootPane().getGlassPane().setCursor(Cursor.getDefaultCursor());
        AppState.mainFrame.getRootPane().getGlassPane().setVisible(false);
        AppState.mainFrame.getRootPane().getGlassPane().removeMouseListener(glassPaneListener);
    }

    /**
     * Both open methods do the same thing: each builds a ButtonStateSetter from the flag and the
     * command, and does not keep it.
     */
    void openSession(boolean fromToolbar, String command) {
        new ButtonStateSetter(fromToolbar, command);
    }

    void openSessionWithAction(boolean fromToolbar, String command) {
        new ButtonStateSetter(fromToolbar, command);
    }

    // accessors the tab and tree listeners call
    static void buildTableSqlFor(DbBrowserFrame frame) { frame.buildTableSql(); }
    /**
     * Each builder accessor only fills sqlText and the runner parameters; the caller must have set
     * tabIndex and queryRunner first, because the builders write into queryRunner.
     */
    static void buildViewSqlFor(DbBrowserFrame frame) { frame.buildViewSql(); }
    static void buildIndexSqlFor(DbBrowserFrame frame) { frame.buildIndexSql(); }
    static void buildColumnSqlFor(DbBrowserFrame frame) { frame.buildColumnSql(); }
    static void buildFunctionSqlFor(DbBrowserFrame frame) { frame.buildFunctionSql(); }
    static void buildTriggerSqlFor(DbBrowserFrame frame) { frame.buildTriggerSql(); }
    static void buildSequenceSqlFor(DbBrowserFrame frame) { frame.buildSequenceSql(); }
    static void buildConstraintSqlFor(DbBrowserFrame frame) { frame.buildConstraintSql(); }
    static void buildKeySqlFor(DbBrowserFrame frame) { frame.buildKeySql(); }
    static void buildCommentSqlFor(DbBrowserFrame frame) { frame.buildCommentSql(); }
    static void buildDataSqlFor(DbBrowserFrame frame) { frame.buildDataSql(); }
    static void buildSynonymSqlFor(DbBrowserFrame frame) { frame.buildSynonymSql(); }
    /**
     * The run accessors perform the full first-load or reuse sequence for their group, including
     * turning the glass pane busy and updating the status label.
     */
    static void runTableQueryFor(DbBrowserFrame frame) { frame.runTableQuery(); }
    static void runViewQueryFor(DbBrowserFrame frame) { frame.runViewQuery(); }
    static void runIndexQueryFor(DbBrowserFrame frame) { frame.runIndexQuery(); }
    static void runColumnQueryFor(DbBrowserFrame frame) { frame.runColumnQuery(); }
    static void runFunctionQueryFor(DbBrowserFrame frame) { frame.runFunctionQuery(); }
    static void runProcedureQueryFor(DbBrowserFrame frame) { frame.runProcedureQuery(); }
    static void runSequenceQueryFor(DbBrowserFrame frame) { frame.runSequenceQuery(); }
    static void runTriggerQueryFor(DbBrowserFrame frame) { frame.runTriggerQuery(); }
    static void runConstraintQueryFor(DbBrowserFrame frame) { frame.runConstraintQuery(); }
    static void runKeyQueryFor(DbBrowserFrame frame) { frame.runKeyQuery(); }
    static void runCommentQueryFor(DbBrowserFrame frame) { frame.runCommentQuery(); }
    static void runDataQueryFor(DbBrowserFrame frame) { frame.runDataQuery(); }
}
