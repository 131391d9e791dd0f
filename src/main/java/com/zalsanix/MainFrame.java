/*
 * Builds a Swing panel with a toolbar of four icon buttons above a scrolling, single-selection
 * tree filled from AppState.entries. buildTree scans the entries once: it stores each numeric key,
 * offset by 1000, in numericKeys, and collects the distinct first words of qualifying entries in
 * seenKeys. It then calls addKeyGroup once per word to hang a level-1 node under the root.
 * addKeyGroup rescans numericKeys and files each matching entry as a leaf under a level-2 category
 * node. Many fields are scratch state that these passes overwrite, so their calls must not
 * overlap. The constructor then expands the whole tree, and icons, captions and category names
 * come from a static table decoded when the class loads.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The panel is also its own data holder: the tree nodes, the parsing scratch values and the
 * per-category counters all live in instance fields shared by buildTree, addKeyGroup and the
 * expand and collapse walks.
 */
public class MainFrame extends JPanel
{
    /**
     * Root of the tree model. It is replaced on every buildTree call, so the model must be created
     * after buildTree returns.
     */
    DefaultMutableTreeNode rootNode;
    /**
     * Each groupX/leafX pair holds the category node most recently created under the current key
     * node and the last leaf added to it. Later leaves of the same category reuse groupX until
     * addKeyGroup moves on to the next key.
     */
    DefaultMutableTreeNode groupA;
    DefaultMutableTreeNode leafA;
    DefaultMutableTreeNode groupB;
    DefaultMutableTreeNode leafB;
    DefaultMutableTreeNode groupC;
    DefaultMutableTreeNode leafC;
    DefaultMutableTreeNode groupD;
    DefaultMutableTreeNode leafD;
    DefaultMutableTreeNode groupE;
    DefaultMutableTreeNode leafE;
    DefaultMutableTreeNode groupF;
    DefaultMutableTreeNode leafF;
    DefaultMutableTreeNode groupG;
    DefaultMutableTreeNode leafG;
    DefaultMutableTreeNode groupH;
    DefaultMutableTreeNode leafH;
    DefaultMutableTreeNode groupI;
    DefaultMutableTreeNode leafI;
    DefaultMutableTreeNode groupJ;
    DefaultMutableTreeNode leafJ;
    DefaultMutableTreeNode groupK;
    DefaultMutableTreeNode leafK;
    DefaultMutableTreeNode groupL;
    DefaultMutableTreeNode leafL;
    DefaultMutableTreeNode groupM;
    DefaultMutableTreeNode leafM;
    DefaultMutableTreeNode groupN;
    DefaultMutableTreeNode leafN;
    DefaultMutableTreeNode groupO;
    DefaultMutableTreeNode leafO;
    DefaultMutableTreeNode groupP;
    DefaultMutableTreeNode leafP;
    DefaultMutableTreeNode groupQ;
    DefaultMutableTreeNode leafQ;
    DefaultMutableTreeNode groupR;
    DefaultMutableTreeNode leafR;
    DefaultMutableTreeNode groupS;
    DefaultMutableTreeNode leafS;
    JTree tree;
    boolean expanded = true;
    DefaultTreeModel treeModel;
    JScrollPane treeScroll;
    TreeCellRenderer renderer;
    JPanel treePanel;
    /**
     * Both icons are loaded through this class's resource lookup when the instance is built. Their
     * names come from the static table, which is already filled because static initialisation runs
     * before any instance field initialiser.
     */
    public ImageIcon rootIcon = new ImageIcon(this.getClass().getResource(strings[43]));
    public ImageIcon leafIcon = new ImageIcon(this.getClass().getResource(strings[47]));
    public ImageIcon icon;
    String keyText = " ";
    String valueText = " ";
    String[] parts;
    /**
     * The twenty category names that addKeyGroup compares against the category parsed from each
     * entry. typeQ is also matched against whole entry values in both buildTree and addKeyGroup.
     */
    String typeA = strings[53];
    String typeB = strings[34];
    String typeC = strings[54];
    String typeD = strings[40];
    String typeE = strings[48];
    String typeF = strings[49];
    String typeG = strings[39];
    String typeH = strings[37];
    String typeI = strings[38];
    String typeJ = strings[50];
    String typeK = strings[44];
    String typeL = strings[33];
    String typeM = strings[52];
    String typeN = strings[35];
    String typeO = strings[41];
    String typeP = strings[45];
    String typeQ = strings[51];
    String typeR = strings[42];
    String typeS = strings[46];
    String typeT = strings[36];
    /**
     * Per-category match counters. addKeyGroup resets them at the start of each key, and a counter
     * reaching 1 is the signal to create that category's group node under the current key node.
     */
    int countA = 0;
    int countB = 0;
    int countC = 0;
    int countD = 0;
    int countE = 0;
    int countF = 0;
    int countG = 0;
    int countH = 0;
    int countI = 0;
    int countJ = 0;
    int countK = 0;
    int countL = 0;
    int countM = 0;
    int countN = 0;
    int countO = 0;
    int countP = 0;
    int countQ = 0;
    int countR = 0;
    int countS = 0;
    int countT = 0;
    String[] pieces;
    String[] words;
    String prefix = " ";
    String lookupKey = " ";
    String firstWord = " ";
    /**
     * Distinct first words found by buildTree. The Hashtable is used only as a set: the key and
     * the value are the same string.
     */
    Hashtable seenKeys;
    String category = " ";
    String label = "";
    String caption = "";
    String extra = "";
    String rawKey = " ";
    /**
     * The numeric keys of AppState.entries, each plus 1000, in the order the entries' enumeration
     * returned them. addKeyGroup walks this vector once per group, so that order decides the order
     * of the leaves.
     */
    Vector numericKeys = new Vector();
    int numericValue = 0;
    int currentKey = 0;
    String keyString = " ";
    JToolBar toolBar = new JToolBar();
    ToolBarActionListener actionListener;
    ButtonHoverListener buttonMouseListener;
    JButton buttonFirst;
    JButton buttonSecond;
    JButton buttonThird;
    JButton buttonFourth;
    boolean flagOne = false;
    boolean flagTwo = false;
    boolean flagThree = false;
    /**
     * When true, the expand and collapse walks descend into every node. When false, they descend
     * only into nodes whose label is an empty string.
     */
    boolean forceExpand = true;
    /**
     * Level-2 tree paths recorded by expandRecursive, keyed by the parent's label followed by the
     * node's label. When two nodes share a key, only the first path seen is kept.
     */
    Hashtable expandedPaths = new Hashtable();
    /**
     * Same keying and first-wins rule as expandedPaths, filled by collapseRecursive instead.
     */
    Hashtable collapsedPaths = new Hashtable();
    JPanel contentPanel;
    JPopupMenu popupMenu;
    JMenuItem menuItem;
    TreePath currentPath;

    /**
     * Components must exist before expandAll runs, because it reads the model from the tree that
     * initComponents creates.
     */
    public MainFrame()
    {
        initComponents();
        expandAll(tree,true);
    }

    /**
     * Builds the toolbar, then the tree, then the layout, then the popup menu. The tree has to
     * exist before createPopupMenu attaches its mouse listener to it.
     */
    public void initComponents()
    {
        // The toolbar uses GradientToolBarUI, and its left-aligned FlowLayout puts 4 pixels
        // between buttons horizontally and 1 pixel vertically.
        toolBar.setUI(new GradientToolBarUI());
        toolBar.setBorder(BorderFactory.createEtchedBorder());
        toolBar.setLayout(new FlowLayout(FlowLayout.LEFT,4,1));
        buttonMouseListener = new ButtonHoverListener();
        // One listener instance is shared by all four buttons; it is given this panel and tells
        // the buttons apart by action command.
        actionListener = new ToolBarActionListener(this);
        buttonFirst = new JButton(new ImageIcon(this.getClass().getResource(strings[7])));
        buttonFirst.setOpaque(false);
        buttonFirst.setActionCommand(strings[0]);
        // addToolButton disables the button and sets its tooltip to the action command. The
        // setToolTipText and setEnabled calls that follow each addToolButton call therefore decide
        // each button's final state, and only buttonFirst ends up disabled.
        addToolButton(toolBar,false,0,buttonFirst);
        buttonFirst.setToolTipText(strings[0]);
        buttonFirst.setEnabled(false);
        buttonSecond = new JButton(new ImageIcon(this.getClass().getResource(strings[11])));
        buttonSecond.setOpaque(false);
        buttonSecond.setActionCommand(strings[3]);
        addToolButton(toolBar,false,0,buttonSecond);
        buttonSecond.setToolTipText(strings[3]);
        buttonSecond.setEnabled(true);
        buttonThird = new JButton(new ImageIcon(this.getClass().getResource(strings[5])));
        buttonThird.setOpaque(false);
        buttonThird.setActionCommand(strings[13]);
        addToolButton(toolBar,false,0,buttonThird);
        buttonThird.setToolTipText(strings[13]);
        buttonThird.setEnabled(true);
        buttonFourth = new JButton(new ImageIcon(this.getClass().getResource(strings[8])));
        buttonFourth.setOpaque(false);
        buttonFourth.setActionCommand(strings[10]);
        addToolButton(toolBar,false,0,buttonFourth);
        // buttonFourth is the only button whose tooltip comes from a different table entry than
        // its action command, so it overrides the tooltip addToolButton set.
        buttonFourth.setToolTipText(strings[12]);
        buttonFourth.setEnabled(true);
        // Fills rootNode and its subtree from AppState.entries. The model below wraps whatever
        // rootNode holds at this moment.
        buildTree();
        treeModel = new DefaultTreeModel(rootNode);
        tree = new JTree(treeModel);
        tree.putClientProperty(strings[9],strings[4]);
        tree.setRowHeight(18);
        renderer = new TreeNodeRenderer();
        tree.setCellRenderer(renderer);
        // The selection handler receives this panel. With single-selection mode, at most one path
        // is selected at a time.
        tree.addTreeSelectionListener(new TreeSelectionHandler2(this));
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setShowsRootHandles(true);
        tree.setEditable(false);
        // Dragging is enabled but editing is not, so node labels can only change by rebuilding the
        // tree.
        tree.setDragEnabled(true);
        treeScroll = new JScrollPane();
        treeScroll.setPreferredSize(new Dimension(250,400));
        // The tree goes into the scroll pane's viewport, and the pane asks for 250 by 400 pixels.
        treeScroll.getViewport().add(tree);
        treePanel = new JPanel();
        treePanel.setLayout(new BoxLayout(treePanel,BoxLayout.Y_AXIS));
        treePanel.add(treeScroll);
        treePanel.setVisible(true);
        contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(toolBar,BorderLayout.NORTH);
        contentPanel.add(treePanel,BorderLayout.CENTER);
        // The toolbar sits at the top of the border layout and the tree panel fills the centre;
        // the content panel is this panel's only child.
        add(contentPanel);
        treePanel.repaint();
        treePanel.revalidate();
        createPopupMenu();
    }

    /**
     * The popup has one item, labelled with the same table entry as buttonFirst's action command.
     * The mouse listener on the tree is what shows the popup; both listeners receive this panel.
     */
    public void createPopupMenu()
    {
        popupMenu = new JPopupMenu();
        menuItem = new JMenuItem(strings[0]);
        menuItem.addActionListener(new TreeMenuListener(this));
        popupMenu.add(menuItem);
        tree.addMouseListener(new TreePopupListener2(this));
    }

    /**
     * Two passes: first it gathers numeric keys and distinct first words from every entry, then it
     * creates one key node per distinct word. Calling it again starts fresh, because every
     * collection and the root are replaced.
     */
    public void buildTree()
    {
        // Scratch fields are reset here because the same fields are reused by addKeyGroup.
        rawKey = " ";
        numericValue = 0;
        numericKeys = new Vector();
        seenKeys = new Hashtable();
        // AppState.entries is read through keys() and get(String). Its keys must parse as
        // integers, or Integer.valueOf throws NumberFormatException and the build stops.
        Enumeration keys = AppState.entries.keys();
        while (keys.hasMoreElements())
        {
            rawKey = keys.nextElement().toString();
            numericValue = Integer.valueOf(rawKey).intValue();
            // Stores, for example, entry key "7" as 1007. addKeyGroup subtracts the 1000 again to
            // rebuild "7" for the lookup.
            numericValue = 1000 + numericValue;
            numericKeys.addElement(new Integer(numericValue));
            valueText = (String)AppState.entries.get(rawKey);
            // Entries equal to typeQ still add their key to numericKeys but never add a first
            // word.
            if (!valueText.equals(typeQ))
            {
                pieces = valueText.split("");
                int pieceCount = pieces.length;
                // Only values whose split gives exactly two pieces are examined. The second piece
                // must then have more than two space-separated words, and only its first word is
                // kept.
                if (pieceCount == 2)
                {
                    lookupKey = pieces[1];
                    words = lookupKey.split(" ");
                    int wordCount = words.length;
                    if (wordCount > 2)
                    {
                        firstWord = words[0];
                        // A word seen again is skipped, so seenKeys ends up with one entry per
                        // distinct word.
                        if (!seenKeys.containsKey(firstWord))
                            seenKeys.put(firstWord,firstWord);
                    }
                }
            }
        }

        // The root carries no icon and a label from the table.
        rootNode = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,strings[1]));
        // Key nodes are added in the enumeration order of seenKeys, which a Hashtable does not tie
        // to insertion order.
        keys = seenKeys.keys();
        while (keys.hasMoreElements())
        {
            rawKey = keys.nextElement().toString();
            addKeyGroup(rawKey);
        }
    }

    /**
     * Creates the level-1 node for key and then scans every stored numeric key. An entry becomes a
     * leaf only if its lookup key equals key and its category matches one of typeA to typeS. The
     * first match in a category creates that category's level-2 group node.
     */
    public void addKeyGroup(String key)
    {
        // Counters and labels are cleared so that a category seen under an earlier key starts a
        // new group node under this key.
        countA = 0;
        countB = 0;
        countC = 0;
        countD = 0;
        countE = 0;
        countF = 0;
        countG = 0;
        countH = 0;
        countI = 0;
        countJ = 0;
        countK = 0;
        countL = 0;
        countM = 0;
        countN = 0;
        countO = 0;
        countP = 0;
        countQ = 0;
        countR = 0;
        countS = 0;
        countT = 0;
        category = " ";
        label = "";
        caption = "";
        extra = "";
        // The node is kept in the keyNode field because each category branch below adds to it.
        keyNode = new DefaultMutableTreeNode(new IconItem(rootIcon,null,"" + key));
        rootNode.add(keyNode);
        currentKey = 0;
        keyString = " ";
        Enumeration values = numericKeys.elements();
        while (values.hasMoreElements())
        {
            currentKey = ((Integer)values.nextElement()).intValue();
            keyString = String.valueOf(currentKey);
            // Reverses the 1000 offset from buildTree. For example, 1007 becomes 7, and the string
            // "7" is then looked up in AppState.entries.
            numericValue = currentKey - 1000;
            keyText = String.valueOf(numericValue);
            valueText = (String)AppState.entries.get(keyText);
            lookupKey = " ";
            // A typeQ entry has no caption to split, so it uses typeQ as its category and label.
            // Its lookup key stays " ", so it matches only a key equal to " ".
            if (valueText.equals(typeQ))
            {
                category = typeQ;
                label = category;
                caption = category;
            } else
            {
                // Words after the first make up the category. For example, "cap one two" splits
                // into three parts, giving the category "one two" and the caption "cap".
                parts = valueText.split(" ");
                int partCount = parts.length;
                if (partCount == 4)
                {
                    category = parts[1] + " " + parts[2] + " " + parts[3];
                } else
                if (partCount == 3)
                    category = parts[1] + " " + parts[2];
                else
                if (partCount == 2)
                    category = parts[1];
                // The first space-separated word becomes the caption, which is then split again to
                // get the prefix and lookup key.
                caption = parts[0];
                label = category;
                pieces = caption.split("");
                partCount = pieces.length;
                if (partCount == 2)
                {
                    prefix = pieces[0];
                    lookupKey = pieces[1];
                }
            }
            // Entries whose lookup key is not this group's key are skipped. This is how each entry
            // lands only under the key node it belongs to.
            if (!key.equals(lookupKey))
                continue;
            // Each category branch below follows the same pattern: increment the counter, load the
            // category icon, create and attach the group node on the first match, add a leaf, then
            // continue to the next entry.
            if (typeA.equals(category))
            {
                countA++;
                icon = new ImageIcon(this.getClass().getResource(strings[17]));
                // For example, three matching entries take countA to 1, 2 and 3. The group node is
                // created only at 1, and all three leaves go under it.
                if (countA < 2)
                {
                    groupA = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupA);
                }
                // The leaf carries the prefix as its text and the unshifted entry key, so a
                // selected leaf can be traced back to its entry in AppState.entries.
                leafA = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupA.add(leafA);
                continue;
            }
            if (typeB.equals(category))
            {
                countB++;
                icon = new ImageIcon(this.getClass().getResource(strings[14]));
                if (countB < 2)
                {
                    groupB = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupB);
                }
                leafB = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupB.add(leafB);
                continue;
            }
            if (typeC.equals(category))
            {
                countC++;
                icon = new ImageIcon(this.getClass().getResource(strings[31]));
                if (countC < 2)
                {
                    groupC = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupC);
                }
                leafC = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupC.add(leafC);
                continue;
            }
            if (typeD.equals(category))
            {
                countD++;
                icon = new ImageIcon(this.getClass().getResource(strings[23]));
                if (countD < 2)
                {
                    groupD = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupD);
                }
                leafD = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupD.add(leafD);
                continue;
            }
            if (typeE.equals(category))
            {
                countE++;
                icon = new ImageIcon(this.getClass().getResource(strings[29]));
                if (countE < 2)
                {
                    groupE = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupE);
                }
                leafE = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupE.add(leafE);
                continue;
            }
            if (typeF.equals(category))
            {
                countF++;
                icon = new ImageIcon(this.getClass().getResource(strings[28]));
                if (countF < 2)
                {
                    groupF = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupF);
                }
                leafF = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupF.add(leafF);
                continue;
            }
            if (typeG.equals(category))
            {
                countG++;
                icon = new ImageIcon(this.getClass().getResource(strings[16]));
                if (countG < 2)
                {
                    groupG = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupG);
                }
                leafG = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupG.add(leafG);
                continue;
            }
            if (typeH.equals(category))
            {
                countH++;
                icon = new ImageIcon(this.getClass().getResource(strings[32]));
                if (countH < 2)
                {
                    groupH = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupH);
                }
                leafH = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupH.add(leafH);
                continue;
            }
            if (typeI.equals(category))
            {
                countI++;
                icon = new ImageIcon(this.getClass().getResource(strings[27]));
                if (countI < 2)
                {
                    groupI = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupI);
                }
                leafI = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupI.add(leafI);
                continue;
            }
            if (typeJ.equals(category))
            {
                countJ++;
                icon = new ImageIcon(this.getClass().getResource(strings[22]));
                if (countJ < 2)
                {
                    groupJ = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupJ);
                }
                leafJ = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupJ.add(leafJ);
                continue;
            }
            if (typeK.equals(category))
            {
                countK++;
                icon = new ImageIcon(this.getClass().getResource(strings[26]));
                if (countK < 2)
                {
                    groupK = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupK);
                }
                leafK = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupK.add(leafK);
                continue;
            }
            if (typeL.equals(category))
            {
                countL++;
                icon = new ImageIcon(this.getClass().getResource(strings[18]));
                if (countL < 2)
                {
                    groupL = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupL);
                }
                leafL = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupL.add(leafL);
                continue;
            }
            if (typeM.equals(category))
            {
                countM++;
                icon = new ImageIcon(this.getClass().getResource(strings[30]));
                if (countM < 2)
                {
                    groupM = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupM);
                }
                leafM = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupM.add(leafM);
                continue;
            }
            if (typeN.equals(category))
            {
                countN++;
                icon = new ImageIcon(this.getClass().getResource(strings[24]));
                if (countN < 2)
                {
                    groupN = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupN);
                }
                leafN = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupN.add(leafN);
                continue;
            }
            if (typeO.equals(category))
            {
                countO++;
                icon = new ImageIcon(this.getClass().getResource(strings[21]));
                if (countO < 2)
                {
                    groupO = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupO);
                }
                leafO = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupO.add(leafO);
                continue;
            }
            if (typeP.equals(category))
            {
                countP++;
                icon = new ImageIcon(this.getClass().getResource(strings[25]));
                if (countP < 2)
                {
                    groupP = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupP);
                }
                leafP = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupP.add(leafP);
                continue;
            }
            if (typeQ.equals(category))
            {
                countQ++;
                icon = new ImageIcon(this.getClass().getResource(strings[15]));
                if (countQ < 2)
                {
                    groupQ = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupQ);
                }
                leafQ = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupQ.add(leafQ);
                continue;
            }
            if (typeR.equals(category))
            {
                countR++;
                icon = new ImageIcon(this.getClass().getResource(strings[19]));
                if (countR < 2)
                {
                    groupR = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupR);
                }
                leafR = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupR.add(leafR);
                continue;
            }
            if (typeS.equals(category))
            {
                countS++;
                icon = new ImageIcon(this.getClass().getResource(strings[20]));
                if (countS < 2)
                {
                    groupS = new DefaultMutableTreeNode(new IconItem(icon,null,label));
                    keyNode.add(groupS);
                }
                leafS = new DefaultMutableTreeNode(new IconItem((ImageIcon)null,null,prefix,keyText));
                groupS.add(leafS);
                continue;
            }
            // typeT entries add to their counter but create no node, so they never appear in the
            // tree.
            if (typeT.equals(category))
            {
                countT += 2;
                continue;
            }
        }

    }

    /**
     * Wires a toolbar button: it gets the shared hover and action listeners, and its line border
     * is set but not painted. In the shown calls, space is always 0, so no strut is ever added
     * before a button.
     */
    public void addToolButton(JToolBar bar, boolean sep, int space, JButton b)
    {
        b.setEnabled(false);
        b.setBorder(BorderFactory.createLineBorder(Color.lightGray));
        b.setBorderPainted(false);
        b.addMouseListener(buttonMouseListener);
        b.addActionListener(actionListener);
        b.setToolTipText(b.getActionCommand());
        // When Flags.skipFlag is set, the button is still configured and wired but is not placed
        // on the toolbar.
        if (!Flags.skipFlag)
        {
            if (space > 0)
                bar.add(Box.createHorizontalStrut(space));
            bar.add(b);
        }
    }

    /**
     * The cast holds because every node in this model is a DefaultMutableTreeNode.
     */
    DefaultMutableTreeNode getTreeNode(TreePath path)
    {
        return (DefaultMutableTreeNode)path.getLastPathComponent();
    }

    /**
     * Starts the walk at the model root. With expand true, every visited path is expanded; with
     * false, every path whose label is not empty is collapsed.
     */
    public void expandAll(JTree tree, boolean expand)
    {
        TreeNode root = (TreeNode)tree.getModel().getRoot();
        tree.getModel().getChildCount(root);
        expandRecursive(tree,new TreePath(root),expand);
    }

    /**
     * Depth first: all children are handled before the parent is expanded or collapsed. Level-2
     * paths are recorded in expandedPaths on the way down.
     */
    private void expandRecursive(JTree tree, TreePath parent, boolean expand)
    {
        TreeNode node = (TreeNode)parent.getLastPathComponent();
        // With forceExpand true this test always passes, so the walk reaches every node, leaves
        // included.
        boolean j = node.toString().equals("") | forceExpand;
        if (j && node.getChildCount() >= 0)
        {
            for (Enumeration e = node.children(); e.hasMoreElements();)
            {
                TreeNode n = (TreeNode)e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                // Level 2 means root, then key node, then category node, so only category nodes
                // are recorded. They are keyed by the key node's label joined to the category
                // label, for example "wordlabel".
                if (getTreeNode(path).getLevel() == 2)
                {
                    if (!expandedPaths.containsKey(n.getParent().toString() + n.toString()))
                        expandedPaths.put(n.getParent().toString() + n.toString(),path);
                }
                // Recursion depth equals tree depth, which is at most four levels in the tree
                // buildTree makes.
                expandRecursive(tree,path,expand);
            }
        }
        // Because a parent is expanded after its children, expandPath on a leaf has no visible
        // effect, while the ancestors end up open.
        if (expand)
            tree.expandPath(parent);
        else
        if (!node.toString().equals(""))
            tree.collapsePath(parent);
    }

    /**
     * Same entry point as expandAll, but the walk stops at category nodes. Leaves are never
     * visited, and their paths are neither expanded nor collapsed directly.
     */
    public void collapseAll(JTree tree, boolean expand)
    {
        TreeNode root = (TreeNode)tree.getModel().getRoot();
        tree.getModel().getChildCount(root);
        collapseRecursive(tree,new TreePath(root),expand);
    }

    /**
     * Records category nodes into collapsedPaths, then expands or collapses each visited path
     * bottom-up, as expandRecursive does.
     */
    private void collapseRecursive(JTree tree, TreePath parent, boolean expand)
    {
        TreeNode node = (TreeNode)parent.getLastPathComponent();
        boolean j = node.toString().equals("") | forceExpand;
        if (j && node.getChildCount() >= 0)
        {
            for (Enumeration e = node.children(); e.hasMoreElements();)
            {
                TreeNode n = (TreeNode)e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                if (getTreeNode(path).getLevel() == 2)
                {
                    if (!collapsedPaths.containsKey(n.getParent().toString() + n.toString()))
                        collapsedPaths.put(n.getParent().toString() + n.toString(),path);
                }
                // A category node is recorded but not descended into, which is the only difference
                // from expandRecursive.
                if (getTreeNode(path).getLevel() != 2)
                    collapseRecursive(tree,path,expand);
            }
        }
        if (expand)
            tree.expandPath(parent);
        else
        if (!node.toString().equals(""))
            tree.collapsePath(parent);
    }

    /**
     * The key node that addKeyGroup is currently filling. It is reassigned on every call, so it
     * points at the last group built.
     */
    DefaultMutableTreeNode keyNode;
    /**
     * The shared lookup table for icon resource paths, tooltips, action commands, labels and
     * category names. Indices 0 to 54 are used.
     */
    private static final String[] strings;

    /**
     * Runs once when the class is loaded, before any instance field initialiser reads the table.
     */
    static
    {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", ""
        };
        // The loop bound comes from the decoded array, so it relies on the encoded array having
        // exactly 55 entries: five rows of eleven.
        String[] decoded = new String[55];
        for (int index = 0; index < decoded.length; index++)
            decoded[index] = decode(encoded[index]);
        strings = decoded;
    }

    // XOR-decodes one entry of the string table with a five-character key
    private static String decode(String s)
    {
        // Works on a copy of the characters, and the result has the same length as the input.
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            char key;
            // The key character repeats every five positions, so position 0 and position 5 are
            // combined with the same character.
            switch (index % 5)
            {
            case 0:
                key = 'N';
                break;

            case 1:
                key = ';';
                break;

            case 2:
                key = '\'';
                break;

            case 3:
                key = 'W';
                break;

            default:
                key = '\030';
                break;
            }
            // XOR with the same key character reverses itself, so applying it again would restore
            // the stored form.
            chars[index] = (char)(chars[index] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return (new String(chars)).intern();
    }
}
