/*
 * Holds the query, result and table state for one tab of a JTabbedPane; it overrides no
 * MetalTabbedPaneUI method. Each constructor builds a preview JTable on a ResultSetTableModel and
 * a sortable data JTable (SheetView over ScopedTableModel) inside a scroll pane, then adds that
 * pane as a new tab. Callers assign statement first, then call fetchDetails to fill four lookup
 * tables, or loadColumns, which runs the query, classifies columns and calls buildTable.
 * buildTable swaps a newly built data table into the scroll pane and applies a renderer and
 * selection listener chosen by mode and viewMode.
 */
package com.zalsanix;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.metal.MetalTabbedPaneUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class ResultTabUI extends MetalTabbedPaneUI {
    ResultSet resultSet;
    PreparedStatement statement;
    ResultSetMetaData metaData;

    JTable previewTable;
    JTable dataTable;
    JScrollPane scrollPane;
    JTabbedPane tabbedPane;

    SheetView sortModel;
    ResultSetTableModel rowModel;
    JButton button;

    String caption;
    String title;
    String hint;

    int keyColumn = 0;
    int selectedRow = 0;
    int fetchCount;
    int rowIndex = 0;
    int columnCount;
    int sortIndex = 0;

    String[] headers = {};
    String selectedValue;

    String selectedSecond;
    String typeMark;
    String separator = " ";
    /**
     * These initializers can read strings because the static block runs when the class is
     * initialized, before any instance exists, even though it appears later in the source.
     */
    String mode = strings[0];
    String viewMode = strings[1];

    /**
     * Keyed by column names upper-cased with surrounding spaces trimmed, since loadColumns looks
     * names up in that form; a listed column is flagged as a key and as numeric even if its SQL
     * type is not numeric.
     */
    Hashtable keyColumns = new Hashtable();
    boolean pendingRefresh = false;
    boolean loaded = false;
    boolean busy = false;
    /**
     * One-element placeholders until loadColumns allocates one flag per result column.
     */
    boolean[] keyFlags = {false};
    boolean[] numericFlags = {false};

    Vector cachedRows;
    Vector rowsA = new Vector();
    Vector rowsB = new Vector();
    Vector rowsC = new Vector();
    Vector rowsD = new Vector();

    Hashtable columnMarks;
    Hashtable firstColumnValues = new Hashtable();
    Hashtable secondColumnValues = new Hashtable();
    Hashtable thirdColumnValues = new Hashtable();
    Hashtable fourthColumnValues = new Hashtable();

    public ResultTabUI(JTabbedPane tabbedPane, String title, String tip) {
        this.tabbedPane = tabbedPane;
        this.title = title;
        this.tip = tip;

        rowModel = new ResultSetTableModel(this);
        previewTable = new JTable(rowModel);
        // This first data table draws on rowsB and rowsA; buildTable later replaces it with one
        // over rowsD and rowsC.
        sortModel = new SheetView(new ScopedTableModel(this, rowsB, rowsA));
        dataTable = new JTable(sortModel);
        sortModel.attachHeader(dataTable.getTableHeader());
        scrollPane = new JScrollPane(dataTable);
        this.tabbedPane.addTab(title, null, scrollPane, tip);
        this.tabbedPane.validate();
    }

    /**
     * Same setup as the three-argument constructor, plus the button and the key column that
     * buildTable's width rule and the update renderer methods use.
     */
    public ResultTabUI(JTabbedPane tabbedPane, String title, String tip, JButton button, int keyColumn) {
        this.tabbedPane = tabbedPane;
        this.title = title;
        this.tip = tip;
        this.button = button;
        this.keyColumn = keyColumn;

        rowModel = new ResultSetTableModel(this);
        previewTable = new JTable(rowModel);
        sortModel = new SheetView(new ScopedTableModel(this, rowsB, rowsA));
        dataTable = new JTable(sortModel);
        sortModel.attachHeader(dataTable.getTableHeader());
        scrollPane = new JScrollPane(dataTable);
        this.tabbedPane.addTab(title, null, scrollPane, tip);
        this.tabbedPane.validate();
    }

    String tip;

    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int cipher;
                // Each character is XORed with one of five keys chosen by position modulo 5;
                // position 6 gives 6 % 5 = 1 and key 64.
                switch (pos % 5) {
                    case 0:
                        cipher = 121;
                        break;
                    case 1:
                        cipher = 64;
                        break;
                    case 2:
                        cipher = 9;
                        break;
                    case 3:
                        cipher = 66;
                        break;
                    default:
                        cipher = 32;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ cipher);
            }
            strings[i] = new String(chars).intern();
        }
    }

    /**
     * Runs statement and, for each row, maps the column-1 value to columns 2, 3, 4 and 5 in four
     * separate tables; a repeated key keeps only the last row's values.
     */
    public void fetchDetails() {
        boolean abortFlag = Flags.abort;
        try {
            resultSet = statement.executeQuery();
            new QueryRunner(statement, resultSet);
            while (resultSet.next()) {
                // Hashtable rejects null keys and values, so a null in columns 1 to 5 throws
                // NullPointerException. The catch below prints it and loading ends, keeping the
                // rows already read.
                firstColumnValues.put(resultSet.getString(1), resultSet.getString(2));
                secondColumnValues.put(resultSet.getString(1), resultSet.getString(3));
                thirdColumnValues.put(resultSet.getString(1), resultSet.getString(4));
                fourthColumnValues.put(resultSet.getString(1), resultSet.getString(5));
                if (abortFlag) break;
                if (abortFlag) break;
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Runs statement, lets rowModel load its columns from the same result, and records for each
     * column whether it is numeric and whether it is a key, then rebuilds the table. Renderers and
     * SheetView read columnMarks, numericFlags and keyFlags, so these must be set before
     * buildTable.
     */
    public void loadColumns() {
        boolean abortFlag = Flags.abort;
        columnMarks = new Hashtable();
        boolean isNumeric = false;
        boolean refresh;
        typeMark = strings[3];
        scan: {
            try {
                resultSet = statement.executeQuery();
                new QueryRunner(statement, resultSet);
                rowModel.loadColumns();
                metaData = resultSet.getMetaData();
                columnCount = metaData.getColumnCount();
                numericFlags = new boolean[columnCount];
                keyFlags = new boolean[columnCount];
                for (int i = 1; i <= columnCount; i++) {
                    // A column is numeric when its upper-cased SQL type name equals strings[2] or
                    // strings[3]; both sides of | are always evaluated.
                    isNumeric = (metaData.getColumnTypeName(i).toUpperCase().equals(strings[2])
                            | metaData.getColumnTypeName(i).toUpperCase().equals(strings[3]));
                    if (abortFlag) {
                        refresh = isNumeric;
                        break scan;
                    }
                    if (isNumeric) {
                        columnMarks.put(metaData.getColumnName(i), typeMark);
                        numericFlags[i - 1] = true;
                        if (keyColumns.containsKey(metaData.getColumnName(i).toUpperCase().trim()))
                            keyFlags[i - 1] = true;
                        else keyFlags[i - 1] = false;
                    } else {
                        // columnMarks stores the name as reported, but keyColumns is probed with
                        // the upper-cased trimmed name; a column Code of a non-matching type is
                        // still marked, numeric and key when keyColumns holds CODE.
                        if (keyColumns.containsKey(metaData.getColumnName(i).toUpperCase().trim())) {
                            numericFlags[i - 1] = true;
                            keyFlags[i - 1] = true;
                            columnMarks.put(metaData.getColumnName(i), typeMark);
                        } else {
                            numericFlags[i - 1] = false;
                        }
                    }
                }
                // Cleared only after every column was read, so after an exception pendingRefresh
                // keeps its earlier value, and that value decides below whether buildTable runs.
                pendingRefresh = false;
            } catch (Exception e) {
                System.out.println(e);
            }
            if (abortFlag) {
                buildTable();
                return;
            }
            refresh = pendingRefresh;
        }
        // A pending refresh turns off the wait mode and skips the rebuild.
        if (refresh) {
            Dialogs.setWaitMode(false);
            if (!abortFlag)
                return;
        }
        buildTable();
    }

    /**
     * Changes the separator so that buildTable picks NumberCellRenderer instead of
     * NumericCellRenderer, unless Flags.abort is set or viewMode equals strings[8].
     */
    public void resetSeparator() {
        separator = strings[4];
    }

    /**
     * Each call builds a new SheetView and JTable, so listeners and renderers on the previous
     * table are dropped with it.
     */
    public void buildTable() {
        boolean abortFlag = Flags.abort;
        DefaultTableCellRenderer renderer;
        if (abortFlag || viewMode.equals(strings[8])) {
            renderer = new NumericCellRenderer(columnMarks, keyColumns, typeMark);
        } else if (separator.equals(strings[4])) {
            renderer = new NumberCellRenderer(columnMarks, keyColumns, typeMark);
        } else {
            renderer = new NumericCellRenderer(columnMarks, keyColumns, typeMark);
        }
        sortModel = new SheetView(new ScopedTableModel(this, rowsD, rowsC));
        dataTable = new JTable(sortModel);
        sortModel.attachHeader(dataTable.getTableHeader());
        sortModel.setNumericFlags(numericFlags);
        sortModel.setKeyFlags(keyFlags);
        // Modes strings[6], [7] and [9] track the selection through TableSelectionListener2;
        // because the table is new, each rebuild attaches at most one listener.
        if (mode.equals(strings[7])) {
            addSelectionListener();
        } else if (!abortFlag && mode.equals(strings[6])) {
            addSelectionListener();
        } else if (!abortFlag && mode.equals(strings[9])) {
            addSelectionListener();
        }
        scrollPane.remove(dataTable);
        dataTable.setDefaultRenderer(Object.class, renderer);
        new ColumnWidthAdjuster2(dataTable);
        if (viewMode.equals(strings[8]) | keyColumn > 0)
            new ColumnWidthAdjuster2(dataTable, 2, 200);
        else if (viewMode.equals(strings[5]))
            new ColumnWidthAdjuster2(dataTable);
        else new ColumnWidthAdjuster2(dataTable, 2);
        // Adding to the viewport makes the new table its view in place of the old one.
        scrollPane.getViewport().add(dataTable);
        // Mode-specific renderers replace the one set above; only the strings[6] mode computes a
        // value through SummaryCalculator instead.
        if (mode.equals(strings[9])) {
            updateKeyRenderer();
            return;
        }
        if (mode.equals(strings[7])) {
            updateValueRenderer();
            return;
        }
        if (mode.equals(strings[6])) {
            selectedValue = new SummaryCalculator(dataTable, "", columnMarks).findValue();
        }
    }

    /**
     * Each call adds another listener to the current table's selection model, so calling it twice
     * on one table delivers each selection event twice.
     */
    public void addSelectionListener() {
        ListSelectionModel selectionModel;
        TableSelectionListener2 listener2;
        listener2 = new TableSelectionListener2(this);
        selectionModel = dataTable.getSelectionModel();
        selectionModel.addListSelectionListener(listener2);
    }

    /**
     * Reads the key-column value and the value in the next column of selectedRow from the
     * SheetView model, then installs a ColoredCellRenderer built around the key value. On an empty
     * table it returns and keeps the current renderer. keyColumn + 1 must be a valid column, and
     * both cells must hold Strings or the cast throws.
     */
    public void updateValueRenderer() {
        ColoredCellRenderer renderer;
        TableModel model = dataTable.getModel();
        int rowCount = dataTable.getRowCount();
        if (!Flags.abort) {
            if (rowCount > 0) {
                selectedValue = (String) model.getValueAt(selectedRow, keyColumn);
                selectedSecond = (String) model.getValueAt(selectedRow, keyColumn + 1);
            } else return;
        }
        renderer = new ColoredCellRenderer(selectedValue, columnMarks, keyColumn);
        dataTable.setDefaultRenderer(Object.class, renderer);
    }

    /**
     * Reads the selection the same way as updateValueRenderer, but installs a
     * HighlightCellRenderer4 that also receives keyColumns and typeMark.
     */
    public void updateKeyRenderer() {
        TableModel model = dataTable.getModel();
        int rowCount = dataTable.getRowCount();
        HighlightCellRenderer4 renderer;
        if (!Flags.abort) {
            if (rowCount > 0) {
                selectedValue = (String) model.getValueAt(selectedRow, keyColumn);
                selectedSecond = (String) model.getValueAt(selectedRow, keyColumn + 1);
            } else return;
        }
        renderer = new HighlightCellRenderer4(selectedValue, columnMarks, keyColumn, keyColumns, typeMark);
        dataTable.setDefaultRenderer(Object.class, renderer);
    }
}
