/*
 * Tree-table model with eight fixed columns over a tree of DefaultMutableTreeNode objects. Column
 * 0 is the node's user object, and the other seven come from a record row in owner.allRows. The
 * row is found by looking up the node's hash code, as a string, in owner.depthByHash; the value
 * found is parsed as an index into allRows. getCellValue works through fields of the TableTreePane
 * owner rather than locals, so each call overwrites them. A node missing from depthByHash reuses
 * the index left by the previous call.
 */
package com.zalsanix;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

class TreeTableModel extends AbstractTreeModel
    implements RecordTableModel
{

    public TreeTableModel(TableTreePane owner, DefaultMutableTreeNode root)
    {
        super(root);
        // Headers are taken from the strings table in a fixed order. The static initializer has
        // filled that table before any constructor runs.
        columnNames = (new String[] {
            strings[6], strings[4], strings[7], strings[0], strings[1], strings[2], strings[5], strings[3]
        });
        // Column 0 reports RecordTableModel.class as its type, and columns 1 to 7 report String.
        columnClasses = (new Class[] {
            (com.zalsanix.RecordTableModel.class), (java.lang.String.class), (java.lang.String.class), (java.lang.String.class), (java.lang.String.class), (java.lang.String.class), (java.lang.String.class), (java.lang.String.class)
        });
        this.owner = owner;
        this.root = root;
    }

    @Override
    public Object getChild(Object parent, int index)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)parent;
        // Children come straight from the node, so the model mirrors the node tree without a copy.
        return node.getChildAt(index);
    }

    @Override
    public int getChildCount(Object parent)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)parent;
        return node.getChildCount();
    }

    @Override
    public Class getColumnClass(int column)
    {
        return columnClasses[column];
    }

    @Override
    public int getColumnCount()
    {
        // Fixed at 8 to match the lengths of columnNames and columnClasses; all three must change
        // together.
        return 8;
    }

    @Override
    public String getColumnName(int column)
    {
        return columnNames[column];
    }

    @Override
    public Object getCellValue(Object node, int column)
    {
        boolean skipFlag = EditorFrame.skipFlag;
        Object userObject = ((DefaultMutableTreeNode)node).getUserObject();
        owner.lastNode = (DefaultMutableTreeNode)node;
        if(!skipFlag)
        {
            // every column looks up which record row belongs to this node
            if(owner.depthByHash.containsKey(String.valueOf(owner.lastNode.hashCode())))
            {
                owner.lastName = (String)owner.depthByHash.get(String.valueOf(owner.lastNode.hashCode()));
                // The stored value must be a decimal string, or Integer.valueOf throws
                // NumberFormatException.
                owner.leafCount = Integer.valueOf(owner.lastName);
            }
            if(column == 0)
            {
                return userObject;
            }
            // The new Vector is replaced at once by the allRows entry, so row refers to that
            // record row itself.
            owner.row = new Vector();
            owner.row = (Vector)owner.allRows.get(owner.leafCount);
            // Table column c reads element c + 2 of the record row. Example: column 4 reads
            // element 6, and column 7 reads element 9.
            owner.groupCount = column + 2;
        }
        // A null element is shown as owner.suffix.
        if(!skipFlag && owner.row.get(owner.groupCount) == null)
            return owner.suffix;
        owner.prefix = owner.row.get(owner.groupCount).toString();
        // With skipFlag set, the lookup block above is skipped, so row and groupCount keep the
        // last call's values. The result is then the bitwise AND of column and leafCount. Example:
        // column 5 with leafCount 3 gives "1".
        if(skipFlag)
            return String.valueOf(column & owner.leafCount);
        // Column 4 of the record at index 0 shows owner.sizeSum instead of the stored value.
        if(column == 4 && owner.leafCount == 0)
            return String.valueOf(owner.sizeSum);
        return owner.prefix;
    }

    /**
     * Fills the eight-entry strings table at class load. Each source string is XORed character by
     * character with a key chosen by position modulo 5, then interned. The results go into slots 0
     * through 7 in order before strings is published.
     */
    static
    {
        String decoded[] = new String[8];
        String target[] = decoded;
        int slot = 0;
        String encoded = "";
        int step = -1;
        outer:
        while(true)
        {
            int currentStep = step;
            char chars[] = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char buffer[] = chars;
            int phase;
            if(length == 1)
            {
                phase = 0;
            } else
            {
                phase = 1;
            }
            while(true)
            {
                // Phase 0 transforms one character and advances pos. Phase 1 ends the string once
                // pos reaches its length, so each character is transformed once.
                if(phase == 0)
                {
                    char work[] = buffer;
                    int at = pos;
                    while(true)
                    {
                        char ch = work[at];
                        int key;
                        switch(pos % 5)
                        {
                        case 0:
                            key = 86;
                            break;

                        case 1:
                            key = 84;
                            break;

                        case 2:
                            key = 123;
                            break;

                        case 3:
                            key = 28;
                            break;

                        default:
                            key = 106;
                            break;
                        }
                        work[at] = (char)(ch ^ key);
                        pos++;
                        if(limit != 0)
                            break;
                        work = buffer;
                        at = limit;
                    }
                    phase = 1;
                    continue;
                }
                if(limit <= pos)
                {
                    String value = (new String(buffer)).intern();
                    // The default case is the first pass, since step starts at -1. Cases 0 to 5
                    // each move one slot ahead, and case 6 stores slot 7 and ends the loop.
                    switch(currentStep)
                    {
                    case 0:
                        target[slot] = value;
                        target = decoded;
                        slot = 2;
                        encoded = "";
                        step = 1;
                        continue outer;

                    case 1:
                        target[slot] = value;
                        target = decoded;
                        slot = 3;
                        encoded = "";
                        step = 2;
                        continue outer;

                    case 2:
                        target[slot] = value;
                        target = decoded;
                        slot = 4;
                        encoded = "";
                        step = 3;
                        continue outer;

                    case 3:
                        target[slot] = value;
                        target = decoded;
                        slot = 5;
                        encoded = "";
                        step = 4;
                        continue outer;

                    case 4:
                        target[slot] = value;
                        target = decoded;
                        slot = 6;
                        encoded = "";
                        step = 5;
                        continue outer;

                    case 5:
                        target[slot] = value;
                        target = decoded;
                        slot = 7;
                        encoded = "";
                        step = 6;
                        continue outer;

                    case 6:
                        target[slot] = value;
                        strings = decoded;
                        break outer;

                    default:
                        target[slot] = value;
                        target = decoded;
                        slot = 1;
                        encoded = "";
                        step = 0;
                        continue outer;
                    }
                }
                phase = 0;
            }
        }
    }

    /**
     * Set once in the constructor, indexed by column number.
     */
    String columnNames[];
    protected Class columnClasses[];
    final TableTreePane owner;
    private static final String strings[];
}
