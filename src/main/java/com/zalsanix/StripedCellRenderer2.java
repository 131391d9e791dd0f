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
    public Hashtable alignments;
    String currentColumn;
    String firstKey;
    String secondKey;
    final QueryResultTab2 owner;
    private static final String strings[];

    public StripedCellRenderer2(QueryResultTab2 queryresulttab, Hashtable hashtable, String s, String s1)
    {
        altRowColor = new Color(225, 228, 234);
        stripeColor = new Color(225, 228, 234);
        owner = queryresulttab;
        alignments = hashtable;
        firstKey = s;
        secondKey = s1;
    }

    public Component getTableCellRendererComponent(JTable jtable, Object obj1, boolean flag, boolean flag1, int i1, int j)
    {
        boolean skipFlag = EditorFrame.skipFlag;
        Component component = super.getTableCellRendererComponent(jtable, obj1, flag, flag1, i1, j);
        setFont(new Font(strings[1], Font.PLAIN, 11));
        if(skipFlag != true)
            if(i1 % 2 == 0)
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
            if(obj1 != null && (obj1.toString().indexOf(strings[0]) > -1 | obj1.toString().indexOf("") > -1))
            {
                if(obj1.toString().indexOf("") > -1) {
                    setText(obj1.toString().split("")[1]);
                    setFont(new Font(strings[1], Font.BOLD, 11));
                }
                setForeground(Color.BLACK);
            }
            currentColumn = jtable.getColumnName(j);
            rightAlign = alignments.containsKey(currentColumn);
        } else
        {
            rightAlign = (obj1.toString().indexOf(strings[0]) | obj1.toString().indexOf("")) != 0;
        }

        if(rightAlign)
        {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        // Columns not listed in the alignment table are aligned by their cell content
        if((skipFlag == true || !rightAlign) && (skipFlag == true || obj1 != null))
        {
            if(obj1.toString().indexOf(strings[0]) > -1)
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
            if(obj1 == null)
                return component;
            obj1 = jtable.getModel().getValueAt(i1, 1);
        }
        obj1 = obj1.toString();
        if(skipFlag != true) {
            if(obj1 == null)
                return component;
            obj1 = jtable.getModel().getValueAt(i1, 0);
        }
        obj1 = obj1.toString();
        if(skipFlag != true) {
            if(obj1 == null)
                return component;
            component1 = jtable;
            if(skipFlag == true)
                return component1;
            obj1 = ((JTable)component1).getModel().getValueAt(i1, 0);
        }
        obj1 = obj1.toString();
        // Highlight the row whose first two columns match the given keys
        if(obj1.equals(firstKey) & jtable.getModel().getValueAt(i1, 1).toString().equals(secondKey))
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
        String s[] = new String[2];
        s[0] = decode("");
        s[1] = decode("");
        strings = s;
    }
}
