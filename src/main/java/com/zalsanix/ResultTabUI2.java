/*
 * Builds a results tab that holds a JTable over a ResultSetTableModel2 and fills it from a
 * prepared statement. One constructor puts the table in a horizontal split beside a supplied
 * panel; the other puts it inside a bottom-tabbed inner pane. Both add the result to the parent
 * tab pane at once. loadResults runs the statement, which must be set beforehand, lets the model
 * refresh from rs and records the columns whose type names match either stored type string. It
 * then calls configureTable to install the renderer and width adjusters.
 */
package com.zalsanix;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class ResultTabUI2 extends MetalTabbedPaneUI {
    JTabbedPane parentTabs, tabs;
    JPanel panel;
    PreparedStatement statement;
    JScrollPane scroll;
    String title, tip;
    JPanel content;
    JSplitPane split;
    /**
     * Whether the side panel in the split constructor starts out shown.
     */
    boolean visible = true;
    String placeholder;
    Vector rows = new Vector();
    JTable table;
    ResultSetTableModel2 tableModel;
    ResultSet rs;
    ResultSetMetaData rsMetaData;
    int columnCount;
    /**
     * These start as empty arrays rather than null, so their length is zero before any load.
     */
    String[] columnNames = new String[0];
    String[] columnLabels = new String[0];
    /**
     * Maps each column name whose type matched to placeholder; every loadResults rebuilds it.
     */
    Hashtable numericColumns;
    /**
     * Cleared after a successful load; if it is still true after a failed one, loadResults stops
     * before configuring the table.
     */
    boolean dirty = false;
    boolean flagged = false;
    int rowCount = 0;

    public ResultTabUI2(JTabbedPane tp, JPanel c, String t, String tt, boolean b) {
        boolean b2 = AppFlags.skipFlag;
        parentTabs = tp;
        title = t;
        tip = tt;
        content = c;
        visible = b;
        tableModel = new ResultSetTableModel2(this);
        table = new JTable(tableModel);
        table.getTableHeader().setUI(new GradientTableHeaderUI());
        scroll = new JScrollPane(table);
        split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scroll, content);
        // Constructed for its effect on the split; no reference to it is kept.
        new SplitPaneLayouter(split, false);
        // With b true the side panel is shown; with b false it is hidden.
        if (!b2) {
            if (visible) {
                content.setVisible(true);
                if (b2)
                    content.setVisible(false);
            } else
                content.setVisible(false);
        } else
            content.setVisible(false);
        parentTabs.addTab(title, null, split, tip);
        parentTabs.validate();
    }

    public ResultTabUI2(JTabbedPane tp, String t, String tt) {
        parentTabs = tp;
        title = t;
        tip = tt;
        tableModel = new ResultSetTableModel2(this);
        table = new JTable(tableModel);
        table.getTableHeader().setUI(new GradientTableHeaderUI());
        scroll = new JScrollPane(table);
        tabs = new JTabbedPane(JTabbedPane.BOTTOM);
        // The single inner tab shows the table's scroll pane under a blank title.
        tabs.addTab(" ", null, scroll, " ");
        tabs.setUI(new FlatTabbedPaneUI());
        panel = new JPanel();
        // Axis 1 is BoxLayout.Y_AXIS, so the children stack vertically.
        panel.setLayout(new BoxLayout(panel, 1));
        panel.add(tabs);
        panel.repaint();
        panel.revalidate();
        parentTabs.addTab(title, null, panel, tip);
        parentTabs.validate();
    }

    public void loadResults() {
        boolean b = AppFlags.skipFlag;
        numericColumns = new Hashtable();
        placeholder = " ";
        try {
            // If statement was never assigned this throws, and the catch below prints the error.
            rs = statement.executeQuery();
            new StatementLog(statement, rs);
            tableModel.refresh();
            rsMetaData = rs.getMetaData();
            columnCount = rsMetaData.getColumnCount();
            // From here on, every matched column maps to strings[0].
            placeholder = strings[0];
            for (int i = 1; i <= columnCount; i++) {
                String typeName = rsMetaData.getColumnTypeName(i).toUpperCase();
                if (!b) {
                    // The non-short-circuit | evaluates both comparisons; a column counts if its
                    // uppercased type name equals either stored string.
                    if (typeName.equals(strings[1])
                            | rsMetaData.getColumnTypeName(i).toUpperCase()
                                    .equals(strings[0]))
                        numericColumns
                                .put(rsMetaData.getColumnName(i), placeholder);
                }
                if (b)
                    break;
            }

            dirty = false;
        } catch (Exception e) {
            System.out.println(e);
        }
        // Wait mode is ended only on this early return; the normal path goes on to configureTable.
        if (!b && dirty) {
            Dialogs.setWaitMode(false);
            return;
        }
        configureTable();
    }

    public void configureTable() {
        // Passed only to the second ColumnWidthAdjuster2; the first is built without it.
        int align = 2;
        AlignedCellRenderer arend = new AlignedCellRenderer("");
        // Covers every column whose model class is reported as Object.
        table.setDefaultRenderer(java.lang.Object.class, arend);
        new ColumnWidthAdjuster2(table);
        new ColumnWidthAdjuster2(table, align);
    }

    private static final String[] strings;

    static {
        String[] s = new String[2];
        s[0] = decode("");
        s[1] = decode("");
        strings = s;
    }

    // Decodes an XOR-obfuscated string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 69;
                break;
            case 1:
                key = 17;
                break;
            case 2:
                key = 126;
                break;
            case 3:
                key = 69;
                break;
            default:
                key = 21;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
