/*
 * Builds one tab holding a split pane, with a tree on the left and a caller-supplied panel on the
 * right; the class extends the Metal tabbed-pane UI but acts as the builder of that tab.
 * loadRows() runs the prepared statement to total columns 2 and 3 and to fill lookup maps keyed by
 * column 1. populate() runs it again and turns the rows into a plain JTree and a list of value
 * vectors, and attachTree() copies that tree into a TreeTable shown in its place. The statement
 * field must be set first, and because populate() closes the statement, loadRows() has to come
 * before it when both use the same statement.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.sql.DataTruncation;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.plaf.metal.MetalTabbedPaneUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TableTreePane extends MetalTabbedPaneUI {
    /**
     * Filled once by the static block: entries 1 to 4 name icon resources, 5 and 6 are a JTree
     * client property value and key, 7 is the plain tree's root text, and 0 is passed to
     * TreeTableView.
     */
    private static final String[] labels;

    static {
        String[] encoded = {"", "", "", "", "", "", "", ""};
        labels = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            labels[i] = decode(encoded[i]);
        }
    }

    // Reverses the per-character XOR applied to the string table
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    ResultSet results;
    JScrollPane treeScroll;
    JTabbedPane tabs;
    String title;
    String tip;

    PreparedStatement statement;

    SQLWarning warning;

    boolean loaded = false;
    Color background = new Color(0.8F, 0.8F, 0.8F);

    int index = 0;

    JPanel panel;
    JSplitPane splitPane;

    /**
     * Each icon is loaded through this class's getResource when the instance is created.
     */
    public ImageIcon rootIcon = new ImageIcon(getClass().getResource((labels)[2]));
    public ImageIcon nodeIcon = new ImageIcon(getClass().getResource((labels)[3]));
    public ImageIcon leafIcon = new ImageIcon(getClass().getResource((labels)[1]));
    public ImageIcon childIcon = new ImageIcon(getClass().getResource((labels)[4]));

    DefaultTreeModel treeModel;
    DefaultMutableTreeNode rootNodeTmp;
    DefaultMutableTreeNode groupNode;
    DefaultMutableTreeNode itemNode;
    DefaultMutableTreeNode detailNode;
    String currentName = null;
    int total = 0;
    String separator = " ";

    TreePath selectedPath;
    public String spacer = " ";
    boolean expanded = false;
    JTree tree;

    int resultCount = 0;

    int depth = 0;

    TreeTableModel nodeBuilder;
    public DefaultMutableTreeNode treeRoot;
    public DefaultMutableTreeNode currentNode;
    public DefaultMutableTreeNode parentNode;
    /**
     * Maps a plain-tree node's toString() to the tree-table node made from it, so a child finds
     * its new parent by text; two inner nodes with the same text share one entry, and the later
     * one wins.
     */
    Hashtable nodeByLabel;
    String parentLabel;
    int columnCount = 0;
    Vector rowValues = new Vector();
    /**
     * One value vector per populate row, in query order; indexNode reads it by visit count, so the
     * row order must follow the tree's depth-first order.
     */
    Vector allRows = new Vector();

    TreeTable treeView;


    int offset = 0;
    int pending = 0;

    Vector row = new Vector();
    Hashtable depthByHash;
    String lastName;
    int leafCount = 0;
    DefaultMutableTreeNode lastNode;
    int groupCount = 0;
    String prefix = " ";
    String suffix = " ";
    String currentLabel = " ";
    double ratio = 0.0D;
    /**
     * These four maps are keyed by column 1 of the loadRows query and hold its columns 2 to 5;
     * populate() looks them up by its own column 3.
     */
    Hashtable countMap = new Hashtable();
    Hashtable rowMap = new Hashtable();
    Hashtable colMap = new Hashtable();
    Hashtable infoMap = new Hashtable();

    JTree displayTree;

    int sizeSum = 0;
    int sumA = 0;
    int sumB = 0;

    boolean showDetail = true;

    JScrollPane detailScroll;

    Vector entries;
    String pair[];
    int maxValue = 0;
    boolean split = false;

    /**
     * Adds its tab at construction, so every instance adds exactly one tab to paramTabs. With
     * split, the panel goes inside detailScroll; without it, the panel sits in the split pane
     * directly and detailScroll is left empty. showDetail only decides whether the panel and
     * detailScroll are visible.
     */
    public TableTreePane(JTabbedPane paramTabs, JPanel panel, String paramTitle, String paramTip, boolean showDetail, boolean split) {
        this.tabs = paramTabs;
        this.title = paramTitle;
        this.tip = paramTip;
        this.panel = panel;
        this.showDetail = showDetail;
        this.split = split;
        treeScroll = new JScrollPane();

        if (this.split) {
            this.detailScroll = new JScrollPane(this.panel);
            this.detailScroll.setSize(1024, 400);

            this.splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.treeScroll, this.detailScroll);
        } else {
            this.detailScroll = new JScrollPane();
            this.splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.treeScroll, this.panel);
        }

        new SplitPaneLayouter(this.splitPane, false);

        if (this.showDetail) {
            this.panel.setVisible(true);
            this.detailScroll.setVisible(true);
        } else {
            this.panel.setVisible(false);
            this.detailScroll.setVisible(false);
        }

        this.tabs.addTab(this.title, null, this.splitPane, this.tip);
        this.tabs.validate();
    }

    /**
     * Resets the sums and maps, then reads every row. sumA and sumB total columns 2 and 3,
     * maxValue keeps the largest column 2, and entries gets one two-element array per row. A
     * repeated column-1 key overwrites the earlier map values. Any exception is printed and ends
     * reading with partial results; because Hashtable rejects null keys and values, a SQL NULL in
     * columns 1 to 5 does this.
     */
    public void loadRows() {
        this.sumA = 0;
        this.sumB = 0;
        this.countMap = new Hashtable();

        this.rowMap = new Hashtable();

        this.colMap = new Hashtable();

        this.infoMap = new Hashtable();
        try {
            this.results = this.statement.executeQuery();
            new QueryRunner(this.statement, this.results);

            this.resultCount = 0;

            this.entries = new Vector();
            this.maxValue = 0;

            while (this.results.next()) {
                this.sumA += this.results.getInt(2);
                this.sumB += this.results.getInt(3);

                this.countMap.put(this.results.getString(1), this.results.getString(2));
                this.rowMap.put(this.results.getString(1), this.results.getString(3));
                this.colMap.put(this.results.getString(1), this.results.getString(4));
                this.infoMap.put(this.results.getString(1), this.results.getString(5));

                this.pair = new String[2];
                this.pair[0] = this.results.getString(1);
                // Only the first term is arithmetic, and the rest is string concatenation: with
                // column 2 = 10 and column 3 = 4 this gives "6" + "4" + "10", that is "6410".
                this.pair[1] = (this.results.getInt(2) - this.results.getInt(3) + "" + this.results.getInt(3) + "" + this.results.getInt(2));


                this.entries.addElement(this.pair);
                this.maxValue = Math.max(this.maxValue, this.results.getInt(2));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }


    /**
     * Starts a fresh one-node model whose root text is string-table entry 7 and shows the tree in
     * the left scroll pane; populate() calls it first, so each run builds a new tree.
     */
    public void initTree() {
        new Vector();

        this.rootNodeTmp = new DefaultMutableTreeNode(new IconItem(rootIcon, null, (labels)[7]));

        this.treeModel = new DefaultTreeModel(this.rootNodeTmp);
        this.displayTree = new JTree(this.treeModel);
        this.displayTree.putClientProperty((labels)[6], (labels)[5]);
        this.displayTree.setRowHeight(17);

        NodeCellRenderer rend = new NodeCellRenderer("");

        this.displayTree.setCellRenderer(rend);

        // 1 is TreeSelectionModel.SINGLE_TREE_SELECTION, so only one node at a time can be
        // selected.
        this.displayTree.getSelectionModel().setSelectionMode(1);
        this.displayTree.setShowsRootHandles(true);
        this.displayTree.setEditable(false);
        this.displayTree.setVisible(true);
        this.treeScroll.setPreferredSize(new Dimension(800, 200));
        this.treeScroll.getViewport().add(this.displayTree);
    }

    /**
     * Reads the statement's rows into the plain tree and into allRows, then hands the tree to
     * attachTree() and closes the result set and statement. A root row (empty first column) must
     * come before any group row, and a group row must come before any child row; otherwise
     * groupNode and itemNode are unset or left over from an earlier run.
     */
    public void populate() {
        initTree();

        this.sizeSum = 0;


        try {
            this.results = this.statement.executeQuery();

            this.warning = this.results.getWarnings();

            while (this.warning != null) {
                try {
                    DataTruncation dt = (DataTruncation) this.warning;
                } catch (Exception e) {
                }
                this.warning = this.warning.getNextWarning();
            }

            if (this.results != null) {
                try {
                    this.columnCount = this.results.getMetaData().getColumnCount();
                } catch (SQLException SQLe) {
                    System.err.println(SQLe);
                }
            }

            try {
                while (this.results.next()) {
                    this.currentName = this.results.getString(1);
                    this.currentLabel = this.currentName;

                    this.rowValues = new Vector();

                    // With a 10-column result, j runs 0 to 6 and copies columns 1 to 7, and the
                    // three values added below bring the vector back to 10 entries.
                    for (int j = 0; j < this.columnCount - 3; j++) {
                        this.rowValues.add(this.results.getString(j + 1));
                    }

                    // A match needs this row's column 3 to equal a column-1 key from loadRows();
                    // without one, three single spaces keep the vector length. A null column 3
                    // throws here, which skips the closes below.
                    if (this.rowMap.containsKey(this.results.getString(3))) {
                        this.rowValues.add((String) this.rowMap.get(this.results.getString(3)));
                        this.rowValues.add((String) this.colMap.get(this.results.getString(3)));
                        this.rowValues.add((String) this.infoMap.get(this.results.getString(3)));
                    } else {
                        this.rowValues.add(" ");
                        this.rowValues.add(" ");
                        this.rowValues.add(" ");
                    }

                    this.allRows.add(this.rowValues);

                    // An empty name starts a new root, an empty second column a group, anything else a child of the group
                    if (this.currentLabel.equals("")) {
                        this.groupNode = new DefaultMutableTreeNode(new IconItem(rootIcon, nodeIcon, " "));
                        // setRoot replaces the model's root, so a second empty-name row drops
                        // every node built before it.
                        this.treeModel.setRoot(this.groupNode);
                    } else if (this.results.getString(2).equals("")) {
                        this.itemNode = new DefaultMutableTreeNode(new IconItem(leafIcon, leafIcon, this.currentName));
                        this.groupNode.add(this.itemNode);
                        this.sizeSum += this.results.getInt(7);
                    } else {
                        this.detailNode = new DefaultMutableTreeNode(new IconItem(childIcon, childIcon, this.currentName));
                        this.itemNode.add(this.detailNode);
                        if (this.selectedPath == null) {
                        }
                    }
                }

                // Runs after the last row so the copy sees the finished tree; an SQLException
                // while reading skips it.
                attachTree(this.displayTree);
            }
            catch (SQLException SQLe)
            {
                System.err.println(SQLe);
            }
            // Each close has its own try, so a failure closing the result set still lets the
            // statement close.
            try
            {
                this.results.close();
            }
            catch (SQLException SQLe)
            {
                System.err.println(SQLe);
            }
            try
            {
                this.statement.close();
            }
            catch (SQLException SQLe)
            {
                System.err.println(SQLe);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Starts at the root's children; attachTree passes this.tree, the same tree that expandNode
     * acts on.
     */
    private void expandTree(JTree sourceTree) {
        TreeNode root = (TreeNode) sourceTree.getModel().getRoot();
        expandPath(new TreePath(root));
    }

    private void expandPath(TreePath path) {
        Object comp = path.getLastPathComponent();
        if (!(comp instanceof TreeNode)) {
            return;
        }
        TreeNode root = (TreeNode) comp;
        Enumeration enumNode = root.children();

        while (enumNode.hasMoreElements()) {
            TreeNode node = (TreeNode) enumNode.nextElement();
            expandNode(node);
        }
    }

    // Makes every leaf visible, which expands all of its ancestors
    private void expandNode(TreeNode treeNode) {
        if (treeNode.isLeaf()) {
            TreeNode node = treeNode;

            Stack path = new Stack();
            path.push(node);
            // Pushing the leaf, then each ancestor up to the root, and popping afterwards gives
            // root-first order: for leaf L under G under R the stack holds L, G, R and the array
            // becomes R, G, L.
            while ((node = node.getParent()) != null) {
                path.push(node);
            }

            TreeNode[] newPath = new TreeNode[path.size()];
            for (int i = 0; i < newPath.length; i++) {
                newPath[i] = ((TreeNode) path.pop());
            }

            TreePath trPath = new TreePath(newPath);
            this.tree.makeVisible(trPath);
        } else {
            // Children of inner nodes are cast to DefaultMutableTreeNode, so the tree must be
            // built from that class.
            Enumeration enumNode = treeNode.children();
            while (enumNode.hasMoreElements()) {
                DefaultMutableTreeNode subNode = (DefaultMutableTreeNode) enumNode.nextElement();
                expandNode(subNode);
            }
        }
    }

    // Replaces the plain tree in the scroll pane with a tree-table built from it
    private void attachTree(JTree sourceTree) {
        // Fresh maps and a zero counter on each call keep the labels and visit numbers of an
        // earlier build from being reused.
        this.nodeByLabel = new Hashtable();
        this.depthByHash = new Hashtable();
        this.depth = 0;

        buildRoot(sourceTree);

        this.nodeBuilder = new TreeTableModel(this, this.treeRoot);
        this.treeView = new TreeTable(this.nodeBuilder);
        this.tree = this.treeView.getTree();
        new TreeTableView(this.treeView, this.tree, (labels)[0]);
        expandTree(this.tree);

        this.treeScroll.getViewport().remove(this.displayTree);
        this.treeScroll.getViewport().repaint();
        this.treeScroll.setPreferredSize(new Dimension(800, 200));
        this.treeScroll.getViewport().add(this.treeView);
        this.treeScroll.setVisible(true);
    }

    /**
     * Creates the tree-table root, registers it under the plain root's text with visit number 0,
     * then copies every descendant via indexPath(). allRows.get(0) throws if populate stored no
     * rows.
     */
    private void buildRoot(JTree sourceTree) {
        TreeNode root = (TreeNode) sourceTree.getModel().getRoot();
        this.row = new Vector();
        this.row = ((Vector) this.allRows.get(0));
        this.treeRoot = new DefaultMutableTreeNode(new IconItem(rootIcon, this.nodeIcon, " "));

        // The key is the node's toString(), so parent lookup depends on node text rather than
        // identity.
        this.nodeByLabel.put(root.toString(), this.treeRoot);
        this.depthByHash.put(String.valueOf(this.treeRoot.hashCode()), String.valueOf(0));

        TreePath rootPath = new TreePath(root);

        indexPath(rootPath);
    }

    private void indexPath(TreePath path) {
        Object obj = path.getLastPathComponent();

        if (!(obj instanceof TreeNode)) {
            return;
        }
        TreeNode root = (TreeNode) obj;
        Enumeration enumNode = root.children();

        while (enumNode.hasMoreElements()) {
            TreeNode node = (TreeNode) enumNode.nextElement();
            indexNode(node);
        }
    }

    // Visits nodes depth-first; the n-th node visited takes the n-th stored row
    private void indexNode(TreeNode treeNode) {
        // depth is a running visit count, not a tree level: with root R, group G and its children
        // C1 and C2, G reads row 1, C1 row 2 and C2 row 3.
        this.depth += 1;
        this.row = new Vector();
        this.row = ((Vector) this.allRows.get(this.depth));

        // The copied node's text is the third entry of its row, not the plain node's own text.
        this.currentNode = new DefaultMutableTreeNode(new IconItem(this.leafIcon, this.leafIcon, this.row.get(2).toString()));

        this.parentLabel = treeNode.getParent().toString();

        this.depthByHash.put(String.valueOf(this.currentNode.hashCode()), String.valueOf(this.depth));

        // A node whose parent text was never registered is created but left unattached.
        if (this.nodeByLabel.containsKey(this.parentLabel)) {
            this.parentNode = ((DefaultMutableTreeNode) this.nodeByLabel.get(this.parentLabel));

            this.parentNode.add(this.currentNode);
        }

        // Only inner nodes are registered, and this happens before recursing, so their children
        // can find them as parents.
        if (!treeNode.isLeaf()) {
            this.nodeByLabel.put(treeNode.toString(), this.currentNode);
        }

        TreeNode node;
        if (treeNode.isLeaf()) {
            node = treeNode;

            Stack path = new Stack();
            path.push(node);
            while ((node = node.getParent()) != null) {
                path.push(node);
            }

            TreeNode[] newPath = new TreeNode[path.size()];
            for (int i = 0; i < newPath.length; i++) {
                newPath[i] = ((TreeNode) path.pop());
            }

            new TreePath(newPath);
        } else {
            Enumeration enumNode = treeNode.children();
            while (enumNode.hasMoreElements()) {
                DefaultMutableTreeNode subNode = (DefaultMutableTreeNode) enumNode.nextElement();
                indexNode(subNode);
            }
        }
    }
}
