/*
 * Builds one tab of a tabbed pane that shows query results in two linked tables. The left side of
 * a horizontal split holds a top table beside a detail panel, and the right side holds a bottom
 * table. The constructor only lays out components. refresh() runs the prepared statement, loads
 * both models on the first successful run, and then calls configureTables(), which applies
 * renderers, widths and row selection and swaps the detail panel's content for a legend. The
 * statement field must be set before refresh() is called.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Font;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class QueryResultTab
{
JSplitPane splitPane;
JScrollPane bottomScroll,topScroll;
JTabbedPane tabbedPane;
String tabTitle,tabTip;
JTable topTable;
ResultTableModel11 topModel;
Vector items ;
JPanel detailPanel=new JPanel();
JTable bottomTable;
ResultTableModel10 bottomModel;
Vector extraRows;
ResultSet resultSet;
PreparedStatement statement;
boolean active=true;
double ratio =0.0;
Hashtable labels;
/**
 * Matches the nine entries in palette and in headers.
 */
int colorCount=9;
String [] headers = new String[9];
Color palette[] = { new Color(244,164,96), new Color(180,150,235), new Color(180,180,0),new Color(197,147,67),new Color(255,100,100),new Color(9,77,28) ,new Color(205,0,0),new Color(95,158,160),new Color(91,34,47)};
int topRowHeight=20;
int bottomRowHeight=20;
Font smallFont=new Font(TEXT[0],Font.PLAIN,11);
Font normalFont=new Font(TEXT[0],Font.PLAIN,12);
boolean dirty=false;
boolean firstLoad=true;
boolean layoutPending=false;
int pageSize=25;
/**
 * Shared text constants, decoded once when the class loads; the headers, labels and both fonts
 * draw on them by index.
 */
private static final String[] TEXT = {
decode(""), decode(""), decode(""), decode(""),
decode(""), decode(""), decode(""), decode(""),
decode(""), decode(""), decode(""), decode("")
};

// Stored strings are XOR-masked with a repeating five-value key.
private static String decode(String masked)
{
char[] chars = masked.toCharArray();
for (int i = 0; i < chars.length; i++)
{
int key;
switch (i % 5)
{
case 0: key = 112; break;
case 1: key = 119; break;
case 2: key = 73; break;
case 3: key = 124; break;
default: key = 101; break;
}
chars[i] = (char)(chars[i] ^ key);
}
// Interning makes equal decoded strings share one instance.
return new String(chars).intern();
}

public QueryResultTab(JTabbedPane _tabbedPane, String _tabTitle, String _tabTip)
{
tabbedPane=_tabbedPane;
tabTitle=_tabTitle;
tabTip=_tabTip;
// Fills the nine header slots from the constants in a fixed, non-sequential order.
headers[0]=TEXT[4];
headers[1]=TEXT[9];
headers[2]=TEXT[8];
headers[3]=TEXT[2];
headers[4]=TEXT[1];
headers[5]=TEXT[6];
headers[6]=TEXT[5];
headers[7]=TEXT[11];
headers[8]=TEXT[7];
labels = new Hashtable () ;
labels.put ( TEXT[3], TEXT[10] ) ;

topModel=new ResultTableModel11(this);
topTable = new TopTable(this,topModel);
topModel.reset();

bottomModel=new ResultTableModel10(this);

bottomTable = new JTable(bottomModel);
bottomTable.setBackground(Color.WHITE);
bottomTable = new BottomTable(this,bottomModel);
bottomModel.reset();
topScroll = new JScrollPane(topTable);
topScroll.setBorder(BorderFactory.createEmptyBorder());
topScroll.getVerticalScrollBar().setUI(new GradientScrollBarUI2());
JPanel p1=new JPanel();
p1.setLayout(new BoxLayout(p1,BoxLayout.X_AXIS));
p1.add(topScroll);
p1.setBorder(BorderFactory.createEmptyBorder());
JPanel p2 = new JPanel();p2.setLayout(new BoxLayout(p2,BoxLayout.X_AXIS));
p2.setBorder(BorderFactory.createEmptyBorder());
// The detail panel starts with a DetailPanelHost; configureTables() later replaces it with a
// legend.
detailPanel.add(new DetailPanelHost(this));
p2.add(p1);
p2.add(detailPanel);
bottomScroll = new JScrollPane(bottomTable);
bottomScroll.getVerticalScrollBar().setUI(new GradientScrollBarUI2());
splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,p2,bottomScroll);
SplitPaneLayouter s = new SplitPaneLayouter(splitPane,true);
// The split pane becomes the tab's content, with its title and tooltip taken from the constructor
// arguments.
this.tabbedPane.addTab(this.tabTitle,null,splitPane,this.tabTip);
this.tabbedPane.validate();
}

public void refresh()
{
try {
// Any failure here, including a null statement, is printed and marks the tab dirty.
resultSet = statement.executeQuery();
new StatementLog(statement, resultSet);
dirty=false;
}
catch (Exception e) {System.out.println(e); dirty=true;}
// On failure, only wait mode is switched off, and the models are left untouched.
if(dirty)
{
Dialogs.setWaitMode(false);
return;
}
// loadRows() is called only on the first successful run; later refreshes re-run the query but skip
// it.
if(firstLoad)
{
firstLoad=false;
topModel.loadRows();
bottomModel.loadRows();

}
// A pending layout flag skips configuration; configureTables() clears that flag itself.
if( !layoutPending  ){
configureTables();
}
}

/**
 * Assumes both tables hold at least one row, since row 0 is selected in each.
 */
public void configureTables()
{
layoutPending=false;
topTable.getTableHeader().setUI(new GradientTableHeaderUI());
topTable.setDefaultRenderer(Object.class, new HighlightCellRenderer(this, 0));
topTable.setGridColor(Color.GRAY);
topTable.getTableHeader().setReorderingAllowed(false);
topTable.getTableHeader().setResizingAllowed(false);
topTable.setRowMargin(7);
topTable.setRowHeight(30);
topTable.setShowHorizontalLines(false);
topTable.setBorder(BorderFactory.createLineBorder(Color.lightGray));
TableModel model = topTable.getModel();
DefaultTableColumnModel columnModel = (DefaultTableColumnModel)topTable.getColumnModel();
// Top column widths: column 0 is fixed at 100 px, column 1 is fixed at 200 px, and column 2
// prefers 600 px.
TableColumn column = columnModel.getColumn(2);
column.setPreferredWidth(600);
column = columnModel.getColumn(1);
column.setPreferredWidth(200);column.setMinWidth(200);column.setMaxWidth(200);
column = columnModel.getColumn(0);
column.setPreferredWidth(100);column.setMinWidth(100);column.setMaxWidth(100);
// The listener is attached before row 0 is selected, so it also sees that initial selection.
TableSelectionListener selectionListener=new TableSelectionListener(this);
ListSelectionModel selectionModel = topTable.getSelectionModel();
selectionModel.addListSelectionListener(selectionListener);
topTable.setRowSelectionInterval(0,0);
bottomTable.getTableHeader().setUI(new GradientTableHeaderUI());
bottomTable.setGridColor(Color.lightGray);
bottomTable.getTableHeader().setReorderingAllowed(false);
bottomTable.setRowMargin(0);
bottomTable.setRowHeight(20);
bottomTable.setShowHorizontalLines(false);
bottomTable.setShowVerticalLines(true);
StyledCellRenderer s = new StyledCellRenderer ( this, labels, "", "" ) ;
bottomTable.setDefaultRenderer( Object.class, s ) ;
ColumnWidthAdjuster2 adjuster = new ColumnWidthAdjuster2(bottomTable);
bottomTable.setRowSelectionInterval(0,0);
model = topTable.getModel();
// The first two cells of the selected top row, cast to String, are passed to the bottom table's
// renderer, replacing the one set just above.
String firstColumnValue = (String)model.getValueAt(topTable.getSelectedRow(),0);
String secondColumnValue = (String)model.getValueAt(topTable.getSelectedRow(),1);
bottomTable.setDefaultRenderer( Object.class, new StyledCellRenderer ( this, labels,firstColumnValue,secondColumnValue ) ) ;
model = bottomTable.getModel();
columnModel = (DefaultTableColumnModel)bottomTable.getColumnModel();
// Bottom columns 0 to 3 are pinned to 100, 200, 200 and 100 px.
column = columnModel.getColumn(3);
column.setMinWidth(100);column.setMaxWidth(100);
column = columnModel.getColumn(2);
column.setMinWidth(200);column.setMaxWidth(200);
column = columnModel.getColumn(1);column.setPreferredWidth(200);
column.setMinWidth(200);column.setMaxWidth(200);
column = columnModel.getColumn(0);column.setPreferredWidth(100);
column.setMinWidth(100);column.setMaxWidth(100);
ColumnWidthAdjuster2 a = new ColumnWidthAdjuster2 ( bottomTable,2);
topRowHeight=30;bottomRowHeight=20;
// Clears the detail panel so the legend becomes its only child.
detailPanel.removeAll();
LegendPanel3 legendPanel3=new LegendPanel3(this);
detailPanel.add(legendPanel3);

}

}
