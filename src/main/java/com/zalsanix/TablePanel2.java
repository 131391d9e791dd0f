/*
 * Builds a Swing table inside a horizontal box panel. The constructor makes only the empty
 * contentPanel, and initialize must run afterwards to create the model, table and scroll pane and
 * then apply styling. buildTable must precede styleTable, which reads the table and its column
 * model.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public
 class TablePanel2{

  JScrollPane scrollPane;
  JTable table;
  ItemTableModel  model;
  Vector items;
  int count;
  Vector values;
  double ratio=0.0;
  private static final String textPool = "".intern();

 
  int pageSize = 2;

  Color[] colors = new Color[]{
      new Color(96,134,199),
      new Color(244,164,96)};
      Font font = new Font(textPool,Font.PLAIN,11);

  JPanel contentPanel;

  public TablePanel2(){
    contentPanel = new JPanel();
    contentPanel.setLayout(new BoxLayout(contentPanel,BoxLayout.X_AXIS));
    contentPanel.setBorder(BorderFactory.createEmptyBorder());
  
  }

  public void initialize     (){
    buildTable();
    styleTable();
  }
  public void buildTable(){
    model = new ItemTableModel(this);
    table = new DataTable(this, model);

    // The model's columns are set before its data is restored, both after the table has been
    // attached to the model.
    model.resetColumns();
    model.restoreData();

    scrollPane = new JScrollPane(table);
    scrollPane.setBorder(BorderFactory.createEmptyBorder());
    scrollPane.getViewport().setBackground(Color.BLUE);
    scrollPane.getVerticalScrollBar().setUI(new GradientScrollBarUI());

    JPanel p = new JPanel();
    p.setLayout(new BoxLayout(p,BoxLayout.X_AXIS));
    p.add(scrollPane);
    p.setBorder(BorderFactory.createEmptyBorder());
    // Old content is removed first, so rebuilding replaces the table instead of adding a second
    // one beside it.
    contentPanel.removeAll();
    contentPanel.add(p);
   
  }
  public void styleTable(){
    table.getTableHeader().setUI(new ColoredTableHeaderUI());
    table.setDefaultRenderer(Object.class, new TableCellLabel(this));

    table.setGridColor(Color.GRAY);
    // Columns can be neither moved nor resized, so the widths set below hold.
    table.getTableHeader().setReorderingAllowed(false);
    table.getTableHeader().setResizingAllowed(false);

    table.setRowMargin(7);
    table.setRowHeight(30);
    table.setShowHorizontalLines(false);

    
    table.setBorder(BorderFactory.createLineBorder(Color.lightGray));
  
    table.getModel();

    // Needs at least two columns; column 0 is fixed at 100 pixels by equal min, max and preferred
    // widths, while column 1 only prefers 400.
    DefaultTableColumnModel tm = (DefaultTableColumnModel)table.getColumnModel();

    TableColumn col = null;
    col = tm.getColumn(1);
    col.setPreferredWidth(400);

    col = tm.getColumn(0);
    col.setPreferredWidth(100);
    col.setMinWidth(100);
    col.setMaxWidth(100);

   

  }
}
