/*
 * An internal frame that lets the user filter a top table from toolbar fields, then shows a lower
 * table whose query depends on a page index, and for one page also a side detail table, all read
 * through TableLoader objects over the shared MainWindow connection. onSearch copies the field
 * values and calls refreshAll, which rebuilds the top query, finds the previously chosen top row
 * again, reloads the lower table for that row, and may open and fill the detail pane. Selection
 * state passes between steps through fields such as selectedId, selectedCode and selectedKey, and
 * through the topNew, bottomNew, filtersChanged and bottomStale flags. Most branches also check
 * Flags.skipFlag; the descriptions below follow the path taken when it is clear. UI strings and
 * query texts come from the static texts array, filled once when the class loads.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

public class ConsolePanel extends JInternalFrame
{
JPanel contentPanel;
JTextPane infoPane=new JTextPane();
JMenuBar menuBar;
JFrame frame;
JToolBar toolBar=new JToolBar();
JToolBar.Separator toolBarSeparator;
JButton applyButton;
JButton firstButton;
JButton lastButton;
FormActionListener actionListener;
ButtonHoverListener mouseHandler;
JSplitPane mainSplit;
JSplitPane detailSplit;
JPanel topPanel;
JPanel middlePanel;
JPanel bottomPanel;
JTabbedPane topTabs;
JTabbedPane middleTabs;
JTabbedPane bottomTabs;
JPanel statusPanel;
Connection connection;
Statement statement;
String query=null;
String keyword=null;
/**
 * Numeric id of the chosen top row, read from its column 0; 0 means nothing is chosen, and that 0
 * is what the lower-table queries then receive.
 */
int selectedId=0;
String selectedCode;
String selectedLabel;
String selectedKey;
String selectedValue;
String leftPart;
String rightPart;
String[] parts;
String delimiter=" ";
/**
 * Page indices pick which query text a loader gets: buildTopWhere builds SQL only for page 0, and
 * buildBottomWhere maps bottom pages 0 to 8 to their own texts.
 */
int topPage;
int bottomPage;
TableLoader bottomModel;
TableLoader topModel;
String bottomWhere=" ";
String topWhere=" ";
/**
 * Tab counters, reset to 0 whenever a fresh loader is built; refreshAll opens the detail pane only
 * when bottomCount is 6.
 */
int topCount=0;
int bottomCount=0;
String detailQuery=" ";
public boolean reloadRequested=false;
String topTitle=" ";
String bottomTitle=" ";
/**
 * When true, the next reload drops the tab pane and builds a new TableLoader, then clears the flag
 * so later reloads reuse that loader.
 */
public boolean topNew=true;
public boolean bottomNew=true;
String pendingKey=" ";
/**
 * Id of the chosen top row that is kept across reloads; resetTopSelection looks for it in the new
 * results.
 */
int topSelectedId=0;
int bottomSelectedId=0;
String bottomSelectedCode;
String bottomSelectedValue;
String hint1=" ";
String hint2=" ";
/**
 * Set by onSearch and cleared at the end of buildBottomWhere; while it is set, refreshAll finds
 * the prior top row again and reloadBottomTable takes its page from bottomSelectedId instead of
 * bottomCount.
 */
boolean filtersChanged=false;
/**
 * Set by onSearch and cleared in loadDetail once the earlier lower-table row has been looked up
 * again.
 */
boolean bottomStale=false;
/**
 * topFirstLoad, bottomFirstLoad and detailPending each trigger a one-time step (pick row 0 or open
 * the pane) and are cleared by that step.
 */
boolean topFirstLoad=true;
boolean bottomFirstLoad=true;
boolean detailPending=true;
boolean detailOpen=false;
JLabel countLabel;
JLabel sizeLabel;
JLabel pageLabel;
JLabel timeLabel;
Hashtable topCache=new Hashtable();
Hashtable bottomCache=new Hashtable();
JButton clearButton;
/**
 * Instance initializers run after the static block, so texts is already filled here.
 */
String heading=texts[4];
int pageSize=5;
boolean autoLoad=true;
int minPage=1;
int maxPage=1;
Thread worker=null;
int matchCount=0;
JLabel comboLabel;
JTextField codeField;
JLabel codeLabel;
/**
 * Copies of the filter fields taken by onSearch; buildTopWhere reads these, not the live text
 * fields, so typing alone changes no query.
 */
String codeText=" ";
JTextField nameField;
JLabel nameLabel;
String nameText=" ";
JTextField typeField;
JLabel typeLabel;
String typeText=" ";
JTextField dateField;
JLabel dateLabel;
String dateText=" ";
JTextField statusField;
JLabel statusLabel;
String statusText=" ";
JComboBox categoryBox;
String categoryValue=" ";
boolean ready=false;
/**
 * Builds the toolbar, tab panes and split layout, then runs the first load; refreshAll must come
 * after mainSplit exists because the reloads replace its top and bottom components.
 */
public ConsolePanel(JMenuBar menuBarRef, JFrame frameRef)
{
// Title from texts; the frame is resizable, closable, maximizable and iconifiable.
super(texts[19],true,true,true,true);
menuBar=menuBarRef;
frame=frameRef;
// The close button does not hide or dispose the frame by itself.
setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
connection=MainWindow.connection;
statement=MainWindow.statement;
// parts must hold at least two elements, or reading parts[1] throws
// ArrayIndexOutOfBoundsException.
parts=MainWindow.optionText.split("");
leftPart=parts[0];
rightPart=parts[1];
statusPanel=new JPanel();
pageLabel=new JLabel(texts[18]);
sizeLabel=new JLabel(texts[22]);
countLabel=new JLabel(texts[22]);
timeLabel=new JLabel(texts[22]);
new StatusLabels(statusPanel, timeLabel, countLabel, pageLabel, sizeLabel);
toolBar.setUI(new GradientToolBarUI());
toolBar.setBorder(BorderFactory.createEtchedBorder());
toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));
mouseHandler=new ButtonHoverListener();
actionListener=new FormActionListener(this);
ImageIcon icon = new ImageIcon(getClass().getResource(texts[23]));
applyButton = new JButton();
applyButton.setIcon(icon);
applyButton.setActionCommand(texts[5]);
// addToolButton leaves the button disabled; enableButtons turns it on after the first load.
addToolButton(toolBar, false, 0, applyButton);
applyButton.setToolTipText(texts[17]);
JLabel spacerLabelMain=new JLabel(texts[21]);
toolBar.add(spacerLabelMain);
codeField=new JTextField(6);
codeField.setBackground(java.awt.Color.white);
codeField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
codeField.setSize(40, 26);
codeField.setName(texts[3]);
codeLabel=new JLabel(texts[3]);
codeLabel.setLabelFor(codeField);
codeField.setBackground(java.awt.Color.white);
codeField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
toolBar.add(codeLabel);
toolBar.add(codeField);
nameField=new JTextField(15);
nameField.setBackground(java.awt.Color.white);
nameField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
nameField.setSize(40, 26);
nameField.setName(texts[11]);
nameLabel=new JLabel(texts[11]);
nameLabel.setLabelFor(nameField);
nameField.setBackground(java.awt.Color.white);
nameField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
toolBar.add(nameLabel);
toolBar.add(nameField);
// Puts the category combo box and its label on the toolbar between the name field and the type
// field.
initCategoryBox();
typeField=new JTextField(15);
typeField.setBackground(java.awt.Color.white);
typeField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
typeField.setSize(40, 26);
typeField.setName(texts[20]);
typeLabel=new JLabel(texts[20]);
typeLabel.setLabelFor(typeField);
typeField.setBackground(java.awt.Color.white);
typeField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
toolBar.add(typeLabel);
toolBar.add(typeField);
dateField=new JTextField(15);
dateField.setBackground(java.awt.Color.white);
dateField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
dateField.setSize(40, 26);
dateField.setName(texts[9]);
dateLabel=new JLabel(texts[9]);
dateLabel.setLabelFor(dateField);
dateField.setBackground(java.awt.Color.white);
dateField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
toolBar.add(dateLabel);
toolBar.add(dateField);
statusField=new JTextField(15);
statusField.setBackground(java.awt.Color.white);
statusField.setSize(40, 26);
statusField.setName(texts[10]);
statusLabel=new JLabel(texts[10]);
statusLabel.setLabelFor(statusField);
statusField.setBackground(java.awt.Color.white);
statusField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
toolBar.add(statusLabel);
toolBar.add(statusField);
ImageIcon icon3 = new ImageIcon(getClass().getResource(texts[8]));
firstButton = new JButton();
firstButton.setIcon(icon3);
firstButton.setActionCommand(texts[2]);
firstButton.addActionListener(actionListener);
new ToolButton(toolBar, false, 0, firstButton, mouseHandler);
firstButton.setToolTipText(texts[2]);
ImageIcon icon4 = new ImageIcon(getClass().getResource(texts[16]));
lastButton = new JButton();
lastButton.setIcon(icon4);
lastButton.setBorder(BorderFactory.createEtchedBorder());
lastButton.setActionCommand(texts[12]);
lastButton.addActionListener(actionListener);
new ToolButton(toolBar, false, 0, lastButton, mouseHandler);
lastButton.setToolTipText(texts[12]);
clearButton=new JButton();
clearButton.addActionListener(actionListener);
new ToolButton(toolBar, false, 0, clearButton, mouseHandler);
topTabs=new JTabbedPane(JTabbedPane.TOP);
new TabPaneStyler(topTabs, 12, 800, 200, texts[6]);
topPanel=new JPanel();
new PanelSizer(topPanel, 800, 400);
topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
topPanel.add(topTabs);
topPanel.repaint();
topPanel.revalidate();
middleTabs=new JTabbedPane(JTabbedPane.TOP);
new TabPaneStyler(middleTabs, 12, 800, 200);
middlePanel=new JPanel();
middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.Y_AXIS));
middlePanel.add(middleTabs);
middlePanel.repaint();
middlePanel.revalidate();
bottomTabs=new JTabbedPane(JTabbedPane.TOP);
new TabPaneStyler(bottomTabs, 12, 400, 200, texts[7], java.awt.Color.white);
bottomPanel=new JPanel();
bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
bottomPanel.setBackground(java.awt.Color.white);
bottomPanel.add(bottomTabs);
bottomPanel.repaint();
bottomPanel.revalidate();
mainSplit=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, topPanel, middlePanel);
// Created horizontal, then switched to vertical so topPanel sits above middlePanel, with the
// divider 350 pixels down.
mainSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
mainSplit.setContinuousLayout(true);
mainSplit.setOneTouchExpandable(true);
mainSplit.setDividerSize(6);
mainSplit.setDividerLocation(350);
SplitPaneSetup createSplitPaneSetup=new SplitPaneSetup();
createSplitPaneSetup.style="";
createSplitPaneSetup.attach(mainSplit);
contentPanel=(JPanel)this.getContentPane();
contentPanel.setLayout(new BorderLayout());
contentPanel.add(toolBar, BorderLayout.NORTH);
contentPanel.add(mainSplit, BorderLayout.CENTER);
contentPanel.add(statusPanel, BorderLayout.SOUTH);
this.setContentPane(contentPanel);
// Runs the first queries while every filter copy is still blank.
refreshAll();
enableButtons();
// Set last, so it is reached only if the first load and the button setup finish without throwing.
ready=true;
}
public void initCategoryBox()
{
categoryBox=new JComboBox();
categoryBox.setSize(55, 22);
categoryBox.setBackground(java.awt.Color.white);
categoryBox.setToolTipText(texts[1]);
categoryBox.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY));
categoryBox.setSelectedItem(rightPart);
comboLabel=new JLabel(texts[0]);
comboLabel.setLabelFor(categoryBox);
CategoryListener categoryListener=new CategoryListener(this);
addCategoryItems();
// Added after the items are in place, so the selection events fired while the box is filled do not
// reach CategoryListener during setup.
categoryBox.addActionListener(categoryListener);
// The single-space item means no category; buildTopWhere adds the category condition only for
// other values.
categoryValue=" ";
categoryBox.setEditable(false);
toolBar.add(comboLabel);
toolBar.add(categoryBox);
}
public void addCategoryItems()
{
// Blank first entry standing for no category filter.
categoryBox.addItem(" ");
categoryBox.addItem(texts[33]);
categoryBox.addItem(texts[32]);
}
/**
 * Turns on the four toolbar buttons that were disabled during setup and passes the apply command
 * to updateActionState.
 */
public void enableButtons()
{
applyButton.setEnabled(true);
updateActionState(true, applyButton.getActionCommand());
firstButton.setEnabled(true);
lastButton.setEnabled(true);
clearButton.setEnabled(true);
}
/**
 * Order matters: the top query runs first so the top table holds fresh rows, then the chosen row
 * is found again or the first row is picked, and only then is the lower table queried with
 * selectedId. The detail pane loads only when bottomCount is 6, the page whose query sets the
 * loader's summaryKey, and bottomStale is set; with Flags.skipFlag set, the detail step follows
 * filtersChanged alone.
 */
public void refreshAll()
{
boolean useFallback=Flags.skipFlag;
topNew=true;
reloadTop();
RowSelectionListener2 rowSelectionListener=new RowSelectionListener2(this);
// Attaches the top-row selection listener to the table the reload just filled.
topModel.sortedTable.getSelectionModel().addListSelectionListener(rowSelectionListener);
boolean shouldLoadDetail=filtersChanged;
if(!useFallback)
{
if(shouldLoadDetail)
{
resetTopSelection();
}
if(topFirstLoad)
{
selectFirstTop();
}
reloadBottomTable();
// Example: with bottomCount 2 the method returns here and leaves the detail pane as it was.
if(bottomCount!=6)
{
return;
}
shouldLoadDetail=bottomStale;
}
if(!shouldLoadDetail)
{
return;
}
this.loadDetail();
}
/**
 * Replaces the lower half of mainSplit, which held middlePanel alone, with a side-by-side split of
 * middlePanel and bottomPanel, divider at 500, and clears detailPending so loadDetail does this
 * only once. The lower loader's summaryTable gets a BottomSelectionListener here, so that loader
 * must already be built.
 */
public void openDetail()
{
detailPending=false;
detailOpen=true;
// Taken out of mainSplit first because it becomes the left child of detailSplit.
mainSplit.remove(middlePanel);
middleTabs.setSize(new Dimension(300, 200));
middleTabs.setPreferredSize(middleTabs.getPreferredSize());
detailSplit=new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, middlePanel, bottomPanel);
detailSplit.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
detailSplit.setContinuousLayout(true);
detailSplit.setOneTouchExpandable(true);
detailSplit.setDividerSize(6);
detailSplit.setDividerLocation(500);
SplitPaneSetup createSecondSplitPaneSetup=new SplitPaneSetup();
createSecondSplitPaneSetup.style="";
createSecondSplitPaneSetup.attach(detailSplit);
mainSplit.setBottomComponent(detailSplit);
mainSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
mainSplit.setContinuousLayout(true);
mainSplit.setOneTouchExpandable(true);
mainSplit.setDividerSize(6);
mainSplit.setDividerLocation(350);
BottomSelectionListener bottomSelectionListener=new BottomSelectionListener(this);
bottomModel.summaryTable.getSelectionModel().addListSelectionListener(bottomSelectionListener);
}
/**
 * Puts middlePanel back alone in mainSplit's lower half and restores its 800-pixel preferred
 * width; detailPending is not set back here.
 */
public void closeDetail()
{
detailOpen=false;
mainSplit.remove(detailSplit);
middleTabs.setPreferredSize(new Dimension(800, 200));
mainSplit.setBottomComponent(middlePanel);
mainSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
mainSplit.setContinuousLayout(true);
mainSplit.setOneTouchExpandable(true);
mainSplit.setDividerSize(6);
mainSplit.setDividerLocation(350);
}
/**
 * Closes the result sets and prepared statements of both loaders, logging any SQLException to
 * standard error, then looks for the previously chosen top row by id. On a match it takes columns
 * 16 and 17 as selectedCode and selectedLabel and highlights the row; otherwise it falls back to
 * selectFirstTop.
 */
public void resetTopSelection()
{
boolean useFallback=Flags.skipFlag;
ResultSet rs=bottomModel.summaryModel.resultSet;
if(useFallback||rs!=null)
{
try
{
rs.close();
}
catch(SQLException ex)
{
System.err.println(ex);
}
}
PreparedStatement ps=bottomModel.statement;
if(useFallback||ps!=null)
{
try
{
ps.close();
}
catch(SQLException ex)
{
System.err.println(ex);
}
}
rs=topModel.dataModel.resultSet;
if(useFallback||rs!=null)
{
try
{
rs.close();
}
catch(SQLException ex)
{
System.err.println(ex);
}
}
ps=topModel.statement;
if(useFallback||ps!=null)
{
try
{
ps.close();
}
catch(SQLException ex)
{
System.err.println(ex);
}
}
selectedId=0;
selectedCode=" ";
selectedLabel=" ";
TableModel model=topModel.sortedTable.getModel();
int rowCount=topModel.sortedTable.getRowCount();
boolean found=false;
int selectedRowIndex=0;
while(selectedRowIndex<rowCount)
{
// Column 0 must hold an integer string; anything else makes Integer.valueOf throw
// NumberFormatException.
int rowId=Integer.valueOf((String)model.getValueAt(selectedRowIndex, 0)).intValue();
if(useFallback)
{
break;
}
// Example: with topSelectedId 42 and ids 7, 42, 19 in column 0, the loop stops at row 1 and copies
// that row's columns 16 and 17.
if(topSelectedId==rowId)
{
found=true;
selectedId=topSelectedId;
selectedCode=(String)model.getValueAt(selectedRowIndex, 16);
selectedLabel=(String)model.getValueAt(selectedRowIndex, 17);
topModel.sortedTable.setDefaultRenderer(Object.class, new HighlightCellRenderer5(topSelectedId, topModel.dataColumns));
break;
}
selectedRowIndex++;
}
// If the old id is gone from the new results, the first row becomes the choice.
if(!found)
{
selectFirstTop();
}
}
/**
 * Looks for the lower-table row whose column 1 equals bottomSelectedCode and copies columns 1 and
 * 2 into selectedKey and selectedValue, highlighting that row. With no match both stay a single
 * space, and loadDetail passes them to the detail query as they are.
 */
public void selectBottomMatch()
{
boolean useFallback=Flags.skipFlag;
selectedKey=" ";
selectedValue=" ";
TableModel model=bottomModel.summaryTable.getModel();
int row=bottomModel.summaryTable.getRowCount();
int index=0;
while(index<row)
{
String currentKey=(String)model.getValueAt(index, 1);
if(useFallback)
{
break;
}
// bottomSelectedCode must be non-null whenever the table has rows; selectFirstBottom sets it on
// the first detail load.
if(bottomSelectedCode.equals(currentKey))
{
selectedKey=(String)model.getValueAt(index, 1);
selectedValue=(String)model.getValueAt(index, 2);
bottomModel.summaryTable.setDefaultRenderer(Object.class, new RowHighlightRenderer(index));
return;
}
index++;
}
}
/**
 * Picks row 0 of the top table and stores its id in both selectedId and topSelectedId, so a later
 * resetTopSelection can find it again. An empty table leaves selectedId 0 and code and label as a
 * single space, and these values feed the lower-table query.
 */
public void selectFirstTop()
{
// Cleared even when the table is empty, so refreshAll does not call this again because of
// topFirstLoad.
topFirstLoad=false;
selectedId=0;
selectedCode=" ";
selectedLabel=" ";
TableModel model=topModel.sortedTable.getModel();
if(topModel.sortedTable.getRowCount()>0)
{
selectedId=Integer.valueOf((String)model.getValueAt(0, 0)).intValue();
topSelectedId=selectedId;
selectedCode=(String)model.getValueAt(0, 16);
selectedLabel=(String)model.getValueAt(0, 17);
topModel.sortedTable.setDefaultRenderer(Object.class, new HighlightCellRenderer5(topSelectedId, topModel.dataColumns));
}
}
/**
 * Chooses row 0 of the lower summary table and stores its columns 1 and 2 both as the current key
 * and value and as bottomSelectedCode and bottomSelectedValue, which selectBottomMatch later
 * matches against.
 */
public void selectFirstBottom()
{
bottomFirstLoad=false;
selectedKey=" ";
selectedValue=" ";
TableModel model=bottomModel.summaryTable.getModel();
int rows=bottomModel.summaryTable.getRowCount();
if(!Flags.skipFlag)
{
// An empty table leaves key and value as a single space and installs no highlight.
if(rows<=0)
{
return;
}
selectedKey=(String)model.getValueAt(0, 1);
bottomSelectedCode=selectedKey;
selectedValue=(String)model.getValueAt(0, 2);
bottomSelectedValue=selectedValue;
}
bottomModel.summaryTable.setDefaultRenderer(Object.class, new RowHighlightRenderer(0));
}
/**
 * When topNew is set, it resets topCount, swaps in a fresh tab pane and builds a new TableLoader
 * at page topCount; otherwise it reuses the current loader. Each call then rebuilds the SQL from
 * the filter copies, shows the busy cursor, marks the loader dirty and runs it.
 */
private void reloadTop()
{
boolean useFallback=Flags.skipFlag;
boolean shouldCreateTopLoader;
shouldCreateTopLoader=topNew;
if(!useFallback)
{
if(shouldCreateTopLoader)
{
topCount=0;
topPanel.remove(topTabs);
topPanel.repaint();
topPanel.revalidate();
topTabs=new JTabbedPane(JTabbedPane.TOP);
new TabPaneStyler(topTabs, 12, 800, 200, texts[6]);
topPanel.add(topTabs);
topPanel.repaint();
topPanel.revalidate();
mainSplit.setTopComponent(topPanel);
}
topTitle=texts[34];
topPage=topCount;
shouldCreateTopLoader=topNew;
}
if(!useFallback)
{
if(shouldCreateTopLoader)
{
topModel=new TableLoader(mainSplit, topTabs, bottomTabs, topPage, topTitle);
}
topModel.connection=connection;
buildTopWhere();
topModel.sql=topWhere;
setBusy(true);
topModel.dirty=true;
shouldCreateTopLoader=topNew;
}
if(shouldCreateTopLoader)
{
// Cleared before the run so the next refresh reuses this loader instead of building another.
topNew=false;
topModel.run();
if(!useFallback)
{
return;
}
}
topModel.run();
}
/**
 * Builds the top SQL only for page 0; any other page returns early and keeps the previous topWhere
 * and loader settings. The text starts with texts 39 and 37, adds one fragment per filter in a
 * fixed order (code, name, category, type, date, status) and ends with texts[40].
 */
private void buildTopWhere()
{
boolean useFallback=Flags.skipFlag;
resetCaches();
int check=topPage;
if(!useFallback)
{
if(check!=0)
{
return;
}
topWhere=texts[39];
topWhere=topWhere+texts[37];
check=codeText.trim().length();
}
if(!useFallback)
{
if(check>0)
{
// Each fragment sets the matching loader filter flag and value, then paramIndex is set to the
// count of the marker in the SQL built so far.
topWhere=topWhere+texts[43];
topModel.hasCatalogFilter=true;
// The code value is stored as typed, untrimmed; the name, type, date and status values are trimmed
// and upper-cased.
topModel.catalogFilter=codeText;
matchCount=countOccurrences(topWhere, "");
topModel.paramIndex=matchCount;
}
check=nameText.trim().length();
}
if(!useFallback)
{
if(check>0)
{
topWhere=topWhere+texts[45];
topModel.hasSchemaFilter=true;
topModel.schemaFilter=""+nameText.trim().toUpperCase()+"";
matchCount=countOccurrences(topWhere, "");
topModel.paramIndex=matchCount;
}
// check becomes 1 for the blank item, so 0 means a real category was chosen and its condition is
// added.
check=categoryValue.equals(" ")?1:0;
}
if(check==0)
{
topWhere=topWhere+texts[38];
topModel.hasOwnerFilter=true;
topModel.ownerFilter=categoryValue;
matchCount=countOccurrences(topWhere, "");
topModel.paramIndex=matchCount;
}
check=typeText.trim().length();
if(!useFallback)
{
if(check>0)
{
topWhere=topWhere+texts[44];
topModel.hasTypeFilter=true;
topModel.typeFilter=""+typeText.trim().toUpperCase()+"";
matchCount=countOccurrences(topWhere, "");
topModel.paramIndex=matchCount;
}
check=dateText.trim().length();
}
if(!useFallback)
{
if(check>0)
{
topWhere=topWhere+texts[42];
// The date field's value goes into the loader's nameFilter.
topModel.hasNameFilter=true;
topModel.nameFilter=""+dateText.trim().toUpperCase()+"";
matchCount=countOccurrences(topWhere, "");
topModel.paramIndex=matchCount;
}
check=statusText.trim().length();
}
if(check>0)
{
topWhere=topWhere+texts[41];
topModel.hasRowFilter=true;
// The status field's value goes into the loader's rowFilter.
topModel.rowFilter=""+statusText.trim().toUpperCase()+"";
matchCount=countOccurrences(topWhere, "");
topModel.paramIndex=matchCount;
}
topWhere=topWhere+texts[40];
}
/**
 * Counts non-overlapping occurrences of marker in sourceText, starting each new search just past
 * the previous match; an empty marker yields 0 instead of looping. Example with Flags.skipFlag
 * clear: "a?b?c" with "?" finds indices 1 and 3 and returns 2.
 */
public int countOccurrences(String sourceText, String marker)
{
boolean useFallback=Flags.skipFlag;
int occurrenceCount=0;
int markerIndex=marker.length()==0?-1:sourceText.indexOf(marker);
while(markerIndex>-1)
{
occurrenceCount++;
// Resuming after the whole match keeps overlaps out: "aaaa" with "aa" counts 2, not 3.
int nextMarkerIndex=sourceText.indexOf(marker, markerIndex+marker.length());
if(useFallback)
{
return nextMarkerIndex;
}
markerIndex=nextMarkerIndex;
}
return occurrenceCount;
}
/**
 * When bottomNew is set, it resets bottomCount, swaps in a fresh middle tab pane with a
 * TabClickListener9, and then builds a new loader; otherwise it reuses the current loader. The
 * page is bottomSelectedId while filtersChanged is set, else bottomCount; the SQL is rebuilt for
 * that page and the loader runs.
 */
private void reloadBottomTable()
{
boolean useFallback=Flags.skipFlag;
boolean keepSelection=bottomNew;
if(!useFallback)
{
if(keepSelection)
{
bottomCount=0;
middlePanel.remove(middleTabs);
middlePanel.repaint();
middlePanel.revalidate();
middleTabs=new JTabbedPane(JTabbedPane.TOP);
new TabPaneStyler(middleTabs, 12, 800, 200);
middlePanel.add(middleTabs);
middlePanel.repaint();
middlePanel.revalidate();
mainSplit.setBottomComponent(middlePanel);
middleTabs.addMouseListener(new TabClickListener9(this));
}
middleTabs.addChangeListener(new NoOpChangeListener2(this));
bottomTitle=texts[36];
keepSelection=filtersChanged;
}
// Example: after onSearch with bottomSelectedId 3 the page is 3; once buildBottomWhere clears
// filtersChanged, the next reload uses bottomCount.
if(keepSelection)
{
bottomPage=bottomSelectedId;
if(useFallback)
{
bottomPage=bottomCount;
}
}
else
{
bottomPage=bottomCount;
}
boolean shouldCreateBottomLoader=bottomNew;
if(!useFallback)
{
if(shouldCreateBottomLoader)
{
bottomModel=new TableLoader(mainSplit, middleTabs, bottomTabs, bottomPage, bottomTitle);
}
bottomModel.connection=connection;
buildBottomWhere();
bottomModel.sql=bottomWhere;
setBusy(true);
bottomModel.dirty=true;
shouldCreateBottomLoader=bottomNew;
}
if(shouldCreateBottomLoader)
{
bottomNew=false;
bottomModel.run();
if(!useFallback)
{
return;
}
}
bottomModel.run();
}
/**
 * Maps bottomPage to one query text and one loader key: pages 0 to 6 use texts 29, 25, 27, 26, 31,
 * 28 and 24 and set firstKey, prevKey, nextKey, lastKey, countKey, indexKey or summaryKey to
 * selectedId; pages 7 and 8 both use texts[30] but fill labelOne with selectedCode or labelTwo
 * with selectedLabel. A page outside 0 to 8 leaves bottomWhere unchanged.
 */
private void buildBottomWhere()
{
boolean useFallback=Flags.skipFlag;
resetCaches();
int page=bottomPage;
if(!useFallback)
{
if(page==0)
{
bottomWhere=texts[29];
bottomModel.firstKey=selectedId;
}
page=bottomPage;
}
int targetPage=1;
if(!useFallback)
{
if(page==targetPage)
{
bottomWhere=texts[25];
bottomModel.prevKey=selectedId;
}
page=bottomPage;
targetPage=2;
}
if(!useFallback)
{
if(page==targetPage)
{
bottomWhere=texts[27];
bottomModel.nextKey=selectedId;
}
page=bottomPage;
targetPage=3;
}
if(!useFallback)
{
// Example: bottomPage 3 selects texts[26] and sets lastKey to selectedId.
if(page==targetPage)
{
bottomWhere=texts[26];
bottomModel.lastKey=selectedId;
}
page=bottomPage;
targetPage=4;
}
if(!useFallback)
{
if(page==targetPage)
{
bottomWhere=texts[31];
bottomModel.countKey=selectedId;
}
page=bottomPage;
targetPage=5;
}
if(!useFallback)
{
if(page==targetPage)
{
bottomWhere=texts[28];
bottomModel.indexKey=selectedId;
}
page=bottomPage;
targetPage=6;
}
if(!useFallback)
{
if(page==targetPage)
{
bottomWhere=texts[24];
bottomModel.summaryKey=selectedId;
}
page=bottomPage;
targetPage=7;
}
if(!useFallback)
{
if(page==targetPage)
{
bottomWhere=texts[30];
bottomModel.labelOne=selectedCode;
}
page=bottomPage;
targetPage=8;
}
if(page==targetPage)
{
bottomWhere=texts[30];
bottomModel.labelTwo=selectedLabel;
}
// Clearing it here ends the filter-change pass, so the next reloadBottomTable takes its page from
// bottomCount and a refresh without onSearch skips resetTopSelection.
this.filtersChanged=false;
}
/**
 * Opens the detail pane on the first call, picks the first lower row on the first load, and finds
 * the earlier lower row again when bottomStale is set. It then gives the lower loader query
 * texts[35] with the chosen key and value, shows the busy cursor and asks the loader to refresh
 * its summary tab.
 */
public void loadDetail()
{
boolean useFallback=Flags.skipFlag;
boolean condition=detailPending;
if(!useFallback)
{
if(condition)
{
openDetail();
}
condition=bottomFirstLoad;
}
if(!useFallback)
{
if(condition)
{
selectFirstBottom();
}
condition=bottomStale;
}
if(!useFallback)
{
if(condition)
{
selectBottomMatch();
// Cleared only after the match attempt, so a later refresh without onSearch keeps the current key
// and value.
bottomStale=false;
}
detailQuery=texts[35];
bottomModel.labelThree=selectedKey;
bottomModel.labelSuffix=selectedValue;
bottomModel.sql=detailQuery;
condition=true;
}
setBusy(condition);
bottomModel.dirty=true;
bottomModel.updateSummaryTab();
}
/**
 * Passes both statement caches to StatementCloser; each where-builder calls this before changing a
 * loader's SQL.
 */
public void resetCaches()
{
new StatementCloser(topCache, bottomCache);
}
/**
 * Makes the button flat with no painted border, attaches the shared hover and action listeners,
 * and leaves it disabled. A positive startX adds that much horizontal space and addSeparator adds
 * a 3 by 25 vertical separator, both placed before the button.
 */
public void addToolButton(JToolBar toolBarRef, boolean addSeparator, int startX, JButton button)
{
boolean useFallback=Flags.skipFlag;
boolean shouldAddSeparator=startX!=0;
button.setEnabled(false);
button.setOpaque(false);
button.setBorder(BorderFactory.createLineBorder(Color.lightGray));
button.setBorderPainted(false);
button.addMouseListener(mouseHandler);
button.addActionListener(actionListener);
// The tooltip defaults to the action command; the constructor overwrites it afterwards for the
// apply button.
button.setToolTipText(button.getActionCommand());
if(!useFallback)
{
if(startX>0)
{
toolBarRef.add(Box.createHorizontalStrut(startX));
}
shouldAddSeparator=addSeparator;
}
if(shouldAddSeparator)
{
toolBarSeparator=new JToolBar.Separator(new Dimension(3, 25));
toolBarSeparator.setOrientation(SwingConstants.VERTICAL);
toolBarRef.add(toolBarSeparator);
}
toolBarRef.add(button);
}
/**
 * Copies every filter widget into the fields buildTopWhere reads and marks the filters and the
 * lower selection as changed, so refreshAll looks for the chosen rows in the new results instead
 * of starting from row 0.
 */
public void onSearch()
{
this.filtersChanged=true;
this.bottomStale=true;
this.categoryValue=(String)categoryBox.getSelectedItem();
this.codeText=codeField.getText();
this.nameText=nameField.getText();
this.typeText=typeField.getText();
this.dateText=dateField.getText();
this.statusText=statusField.getText();
this.refreshAll();
}
/**
 * Static because it acts on the main frame's glass pane rather than on this panel. Busy shows a
 * wait cursor and makes the glass pane visible with a mouse listener, so clicks stop there; not
 * busy restores the default cursor and hides the glass pane. With isBusy true and Flags.skipFlag
 * clear, it returns before the reset lines.
 */
public static void setBusy(boolean isBusy)
{
if(isBusy)
{
MainWindow.mainFrame.getRootPane().getGlassPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
MainWindow.mainFrame.getRootPane().getGlassPane().setVisible(true);
MainWindow.mainFrame.getRootPane().getGlassPane().addMouseListener(new NoOpMouseAdapter());
if(!Flags.skipFlag)
{
return;
}
}
MainWindow.mainFrame.getRootPane().getGlassPane().setCursor(Cursor.getDefaultCursor());
MainWindow.mainFrame.getRootPane().getGlassPane().setVisible(false);
MainWindow.mainFrame.getRootPane().getGlassPane().removeMouseListener(blockMouse);
}
void updateActionState(boolean enabled, String command)
{
new ButtonStateSetter(enabled, command);
}
// Lets the panel's helper classes reach the private loaders.
static void reloadBottom(ConsolePanel panel)
{
panel.reloadBottomTable();
}
static void buildBottom(ConsolePanel panel)
{
panel.buildBottomWhere();
}
// Texts are stored XOR-masked with a repeating five-value key.
private static String decode(String s)
{
char[] sampleChars = s.toCharArray();
for(int k = 0; k < sampleChars.length; k++)
{
int key;
switch(k % 5)
{
case 0:
key = 44;
break;
case 1:
key = 119;
break;
case 2:
key = 113;
break;
case 3:
key = 68;
break;
default:
key = 22;
break;
}
sampleChars[k] = (char)(sampleChars[k] ^ key);
}
return new String(sampleChars).intern();
}
/**
 * Fills texts with 46 entries, one per encoded string, before any instance exists; the constructor
 * and the field initializers index up to texts[45].
 */
static
{
String[] encoded = {
"", "", "", "", "", "", "", "", "", "",
"", "", "", "", "", "", "", "", "", "",
"", "", "", "", "", "", "", "", "", "",
"", "", "", "", "", "", "", "", "", "",
"", "", "", "", "", ""
};
String[] sample = new String[46];
for(int index = 0; index < sample.length; index++)
{
sample[index] = decode(encoded[index]);
}
texts = sample;
// The adapter that setBusy removes from the glass pane when it clears the busy state.
blockMouse = new IdleMouseAdapter();
}
private static final MouseAdapter blockMouse;
private static final String[] texts;
}
