/*
 * Shows the result of a prepared statement as a JTable in a new tab and sizes its columns. The
 * constructor builds the model, table and scroll pane and adds the tab. runQuery needs statement
 * set beforehand: it executes it, records the columns whose type name matches either of two
 * entries, and on success calls setupTable. setupTable installs renderers and sizes each column,
 * and when the row sample reached maxRows with no tab component yet recorded it calls
 * addListeners. addListeners walks the scroll bar for its buttons and attaches the scroll and
 * click listeners. sizeColumn writes shownRows, which the listener check then reads.
 */
package com.zalsanix;

import java.awt.Component;
import java.awt.Container;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.plaf.metal.MetalTabbedPaneUI;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class QueryResultTab3 extends MetalTabbedPaneUI {
    ResultSet resultSet;
    String[] columnLabels = new String[0];
    Vector rows = new Vector();
    int rowCount;
    boolean ready = false;
    JScrollPane scrollPane;
    JTable table;
    ResultSetTableModel8 tableModel;
    JTabbedPane tabbedPane;
    String title;
    String tip;
    PreparedStatement statement;
    ResultSetMetaData metaData;
    int columnCount;
    String placeholder;
    Hashtable columnTypes;
    boolean pending = false;
    String filter;
    JButton pageButton;
    JButton refreshButton;
    Component tabComponent;
    JScrollBar scrollBar;
    int scrollPos;
    boolean sorted = false;
    int rowIndex;
    int maxRows = 100;
    int shownRows = 0;
    boolean closed = false;
    private static final String[] strings;

    static {
        String[] values = new String[2];
        values[0] = decode("");
        values[1] = decode("");
        strings = values;
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    public QueryResultTab3(JTabbedPane tabbedPane, String title, String tip) {
        this.tabbedPane = tabbedPane;
        this.title = title;
        this.tip = tip;
        this.tableModel = new ResultSetTableModel8(this);
        this.table = new JTable(this.tableModel);
        this.table.getTableHeader().setUI(new ColoredTableHeaderUI());
        this.scrollPane = new JScrollPane(this.table);
        this.tabbedPane.addTab(this.title, null, this.scrollPane, this.tip);
        this.tabbedPane.validate();
    }

    /**
     * Resets columnTypes, placeholder and closed on every run, so tags from an earlier query do
     * not carry over. Any exception, including one from a null statement, is printed and sets
     * pending. With skipFlag clear, that turns off wait mode and returns without touching the
     * table.
     */
    public void runQuery() {
        boolean skip = Flags.skipFlag;
        this.columnTypes = new Hashtable();
        this.placeholder = " ";
        this.closed = false;

        try {
            this.resultSet = this.statement.executeQuery();
            new QueryRunner(this.statement, this.resultSet);
            this.tableModel.refresh();
            this.metaData = this.resultSet.getMetaData();
            this.columnCount = this.metaData.getColumnCount();
            // placeholder changes from a space to strings[1] only after the metadata has been
            // read, so columns are tagged with it only on a successful run.
            this.placeholder = strings[1];

            for (int j = 1; j <= this.columnCount; ++j) {
                String typ = this.metaData.getColumnTypeName(j).toUpperCase();
                if (skip) {
                    break;
                }

                // The non-short-circuit | evaluates both comparisons, and a column matches when
                // its upper-cased type name equals either entry. A match maps the column name to
                // placeholder, and a later column with the same name replaces an earlier one.
                boolean matches = typ.equals(strings[0]) | this.metaData.getColumnTypeName(j).toUpperCase().equals(strings[1]);
                if (matches) {
                    Hashtable types = this.columnTypes;
                    String columnName = this.metaData.getColumnName(j);
                    types.put(columnName, this.placeholder);
                }
            }

            this.pending = false;
        } catch (Exception e) {
            System.out.println(e);
            this.pending = true;
        }

        if (skip) {
            this.setupTable();
        } else {
            if (this.pending) {
                Dialogs.setWaitMode(false);
                return;
            }

            this.setupTable();
        }

    }

    /**
     * Each column gets fontSize 2, i.e. 8 pixels of padding. When skipFlag is set, the loop
     * returns after the first column, before the listener check. That check reads shownRows as the
     * last sizeColumn call left it: it equals maxRows (100) only when the table has at least 100
     * rows.
     */
    public void setupTable() {
        boolean skip = Flags.skipFlag;
        ColumnAlignRenderer renderer = new ColumnAlignRenderer(this.columnTypes, this.placeholder);
        this.table.setDefaultRenderer(Object.class, renderer);
        new TableStyler(this.table);

        for (int j = 0; j < this.table.getColumnCount(); ++j) {
            this.sizeColumn(this.table, j, 2);
            if (skip) {
                return;
            }
        }

        // the listeners go on once: the scroll pane and its scroll bar stay for every query
        if (skip || this.shownRows == this.maxRows && this.tabComponent == null) {
            this.addListeners();
        }

    }

    /**
     * The order of steps matters. findButtons must run first because it fills refreshButton and
     * tabComponent, which the next lines dereference. filter is set to a non-empty space so that
     * the filter tests inside findButtons pass.
     */
    public void addListeners() {
        this.filter = " ";
        this.findButtons(this.scrollPane.getVerticalScrollBar());
        ScrollBarListener2 sbl2 = new ScrollBarListener2(this);
        this.refreshButton.addActionListener(sbl2);
        ClickHandler ch3 = new ClickHandler(this);
        this.tabComponent.addMouseListener(ch3);
        this.scrollPane.getVerticalScrollBar().addAdjustmentListener(new ScrollBarListener(this));
    }

    // Sets the column's preferred width to fit its header and up to maxRows cells, plus padding.
    public void sizeColumn(JTable table, int column, int fontSize) {
        boolean skip = Flags.skipFlag;
        table.getModel();
        DefaultTableColumnModel columnModel = (DefaultTableColumnModel) table.getColumnModel();

        TableColumn colObj = columnModel.getColumn(column);
        int width = 0;
        TableCellRenderer headerRenderer = colObj.getHeaderRenderer();
        TableCellRenderer r = headerRenderer;
        // A column without its own header renderer falls back to the table header's default, so
        // the header text width is measured before any cell.
        if (!skip && headerRenderer == null) {
            headerRenderer = table.getTableHeader().getDefaultRenderer();
            r = headerRenderer;
        }

        Component comp = r.getTableCellRendererComponent(table, colObj.getHeaderValue(), false, false, 0, 0);
        width = comp.getPreferredSize().width;
        // Example: with 250 rows shownRows becomes 100, and with 30 rows it becomes 30. In both
        // cases cells are measured from row 0.
        this.shownRows = this.maxRows;
        int firstRow = table.getRowCount();
        if (!skip) {
            if (firstRow < this.maxRows) {
                this.shownRows = table.getRowCount();
            }

            firstRow = 0;
        }

        int row;
        for (row = firstRow; row < this.shownRows; ++row) {
            TableCellRenderer rend = table.getCellRenderer(row, column);
            Component compRend = rend.getTableCellRendererComponent(table, table.getValueAt(row, column), false, false, row, column);

            width = Math.max(width, compRend.getPreferredSize().width);
            if (skip) {
                return;
            }
        }

        // Padding is four pixels per fontSize unit, so fontSize 2 adds 8 to the widest measured
        // width.
        int padding = fontSize * 4;
        colObj.setPreferredWidth(width + padding);
    }

    // Walks the component tree, recording the tab component and the buttons found in it.
    public void findButtons(Component component) {
        boolean skip = Flags.skipFlag;
        // Every non-button component visited overwrites tabComponent, so the last one reached in
        // this depth-first walk is the one kept.
        if (!(component instanceof JButton) && (skip || this.filter != "")) {
            this.tabComponent = component;
        }

        Component[] buttons;
        if (skip) {
            if (!(component instanceof JToolBar)) {
                return;
            }

            buttons = ((JComponent) component).getComponents();
            if (buttons == null) {
                return;
            }

            if (buttons.length - 1 > 0) {
                this.refreshButton = (JButton) buttons[0];
            }

            if (buttons.length > 0) {
                this.findButtons(buttons[0]);
            }
            return;
        }

        // Toolbars are descended into child by child, without the button scans below.
        if (component instanceof JToolBar) {
            buttons = ((JToolBar) component).getComponents();
            if (buttons != null) {
                for (int k = 0; k < buttons.length; ++k) {
                    this.findButtons(buttons[k]);
                }
            }
            return;
        }

        if (!(component instanceof JComponent)) {
            return;
        }

        buttons = ((JComponent) component).getComponents();
        if (buttons != null) {
            // This scan stops before the last child. Any button among the other children becomes
            // refreshButton, and the last one found wins.
            for (int j = 0; j < buttons.length - 1; ++j) {
                if (buttons[j] instanceof JButton && this.filter != "") {
                    this.refreshButton = (JButton) buttons[j];
                }
            }
        }

        Component[] buttons2;
        // Menus list their popup items through getMenuComponents. Other containers get a second
        // scan in which every button becomes pageButton, again with the last one winning.
        if (component instanceof JMenu) {
            buttons2 = ((JMenu) component).getMenuComponents();
        } else if (component instanceof Container) {
            buttons2 = ((Container) component).getComponents();
            if (buttons2 != null) {
                for (int m = 0; m < buttons2.length; ++m) {
                    if (buttons2[m] instanceof JButton && this.filter != "") {
                        this.pageButton = (JButton) buttons2[m];
                    }
                }
            }
        } else {
            buttons2 = buttons;
        }

        if (buttons2 == null) {
            return;
        }

        // Recurses into every child found, so nested panels and toolbars are searched as well.
        for (int k = 0; k < buttons2.length; ++k) {
            this.findButtons(buttons2[k]);
        }

    }
}
