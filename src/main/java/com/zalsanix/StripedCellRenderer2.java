/*
 * Renders table cells with a fixed 11-point font and alternating row backgrounds. Alignment is
 * chosen per cell: right when the column name is a key in alignments or the cell text contains
 * strings[0], left otherwise. Afterwards it reads model columns 0 and 1 at the same row index.
 * When they equal firstKey and secondKey, the row is painted in MainWindow.highlightColor with
 * white text.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class StripedCellRenderer2
    extends DefaultTableCellRenderer
{

    Color altRowColor;
    Color stripeColor;
    /**
     * Only key presence is checked, by column name; the mapped values are never read.
     */
    public Hashtable alignments;
    /**
     * Overwritten on every call with the name of the column being rendered.
     */
    String currentColumn;
    /**
     * Compared with the model's column 0 text to choose the highlighted row.
     */
    String firstKey;
    /**
     * Compared with the model's column 1 text to choose the highlighted row.
     */
    String secondKey;
    final QueryResultTab2 owner;
    private static final String strings[];

    public StripedCellRenderer2(QueryResultTab2 owner, Hashtable alignments, String firstKey, String secondKey)
    {
        altRowColor = new Color(225, 228, 234);
        stripeColor = new Color(225, 228, 234);
        this.owner = owner;
        this.alignments = alignments;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        boolean skipFlag = EditorFrame.skipFlag;
        // The base renderer runs first and returns this same component. The colors set below then
        // replace the selection colors it chose.
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // A new Font is built on every call, using the family named by strings[1].
        setFont(new Font(strings[1], Font.PLAIN, 11));
        // Even view rows (0, 2, 4 and so on) get altRowColor and odd rows get white, whatever the
        // selection state.
        if(skipFlag != true)
            if(row % 2 == 0)
            {
                setBackground(altRowColor);
                setForeground(Color.BLACK);
                if(skipFlag == true)
                {
                    setBackground(Color.WHITE);
                    setForeground(Color.BLACK);
                }
            } else
            {
                setBackground(Color.WHITE);
                setForeground(Color.BLACK);
            }
        else
        {
            setForeground(Color.BLACK);
        }

        boolean rightAlign;
        if(skipFlag != true)
        {
            if(value != null && (value.toString().indexOf(strings[0]) > -1 | value.toString().indexOf("") > -1))
            {
                if(value.toString().indexOf("") > -1) {
                    setText(value.toString().split("")[1]);
                    setFont(new Font(strings[1], Font.BOLD, 11));
                }
                setForeground(Color.BLACK);
            }
            currentColumn = table.getColumnName(column);
            // Alignment must be reset on each call, because one renderer instance is reused for
            // every cell.
            rightAlign = alignments.containsKey(currentColumn);
        } else
        {
            rightAlign = (value.toString().indexOf(strings[0]) | value.toString().indexOf("")) != 0;
        }

        if(rightAlign)
        {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        // Columns not listed in the alignment table are aligned by their cell content
        if((skipFlag == true || !rightAlign) && (skipFlag == true || value != null))
        {
            // For columns not in alignments, text containing strings[0] is right-aligned and
            // everything else left-aligned.
            if(value.toString().indexOf(strings[0]) > -1)
            {
                setHorizontalAlignment(SwingConstants.RIGHT);
                if(skipFlag == true)
                    setHorizontalAlignment(SwingConstants.LEFT);
            } else
            {
                setHorizontalAlignment(SwingConstants.LEFT);
            }
        }

        Component component1;
        if(skipFlag != true) {
            if(value == null)
                return component;
            // value is reused to fetch model column 1 and then column 0 at this row index. If
            // either is null, the cell is returned with only its striping.
            value = table.getModel().getValueAt(row, 1);
        }
        if(value != null)
            value = value.toString();
        if(skipFlag != true) {
            if(value == null)
                return component;
            value = table.getModel().getValueAt(row, 0);
        }
        if(value != null)
            value = value.toString();
        if(skipFlag != true) {
            if(value == null)
                return component;
            component1 = table;
            if(skipFlag == true)
                return component1;
            value = ((JTable)component1).getModel().getValueAt(row, 0);
        }
        value = value.toString();
        // Highlight the row whose first two columns match the given keys
        if(value.equals(firstKey) & table.getModel().getValueAt(row, 1).toString().equals(secondKey))
        {
            setBackground(MainWindow.highlightColor);
            setForeground(Color.WHITE);
        }
        return component;
    }

    // Restores the XOR-masked string constants
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int key;
            // Same scheme as the other masked tables, with its own five keys chosen by position
            // modulo 5.
            switch(i % 5)
            {
            case 0:
                key = 70;
                break;
            case 1:
                key = 55;
                break;
            case 2:
                key = 5;
                break;
            case 3:
                key = 111;
                break;
            default:
                key = 22;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
        }
        return new String(ac).intern();
    }

    static 
    {
        // strings[0] is the alignment marker searched in cell text; strings[1] is the font family.
        String s[] = new String[2];
        s[0] = decode("");
        s[1] = decode("");
        strings = s;
    }
}
