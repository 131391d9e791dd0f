/*
 * Adds a tab to the given tabbed pane as soon as it is constructed, holding a scrolled table and a
 * hidden, read-only status line below it. execute runs the prepared statement, which must be
 * assigned before it is called, and rebuilds the table from the result. On success it sets ready
 * and hides the status line. On an SQLException it shows the database message and leaves the
 * earlier rows in place.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * A tab holding the grid of a prepared query's rows, with a status line
 * that shows the database's answer when the query fails.
 */
public class GridQuery {
    JTabbedPane tabbedPane;
    String title;
    String tip;
    PreparedStatement statement;
    ResultSet resultSet;
    boolean ready = false;
    String criteria = " ";
    JTextField statusField = new JTextField();
    DefaultTableModel tableModel = new DefaultTableModel();
    JTable table = new JTable(tableModel);
    JPanel panel = new JPanel(new BorderLayout());

    public GridQuery(JTabbedPane tabbedPane, String title, String tip) {
        this.tabbedPane = tabbedPane;
        this.title = title;
        this.tip = tip;
        statusField.setEditable(false);
        statusField.setVisible(false);
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        panel.add(statusField, BorderLayout.SOUTH);
        tabbedPane.addTab(title, null, panel, tip);
        tabbedPane.validate();
    }

    public void execute() {
        // Cleared first so that a failed run leaves ready false.
        ready = false;
        try {
            resultSet = statement.executeQuery();
            ResultSetMetaData metaData = resultSet.getMetaData();
            Vector names = new Vector();
            // JDBC columns count from 1; labels are used, so an alias given in the query becomes
            // the header.
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                names.addElement(metaData.getColumnLabel(i));
            }
            Vector rows = new Vector();
            while (resultSet.next()) {
                Vector row = new Vector();
                for (int i = 1; i <= names.size(); i++) {
                    // Every value is read with getString, so the grid holds text, and an SQL NULL
                    // gives a null cell.
                    row.addElement(resultSet.getString(i));
                }
                rows.addElement(row);
            }
            // Replaces rows and headers in one step: for example, 3 columns and 2 rows give a 2 by
            // 3 grid.
            tableModel.setDataVector(rows, names);
            ready = true;
            showStatus(0);
        } catch (SQLException e) {
            statusField.setText(e.getMessage());
            showStatus(1);
        }
    }

    /**
     * Any nonzero value shows the status line; revalidate is needed because showing or hiding the
     * south component changes the layout.
     */
    public void showStatus(int shown) {
        statusField.setVisible(shown != 0);
        panel.revalidate();
        panel.repaint();
    }
}
