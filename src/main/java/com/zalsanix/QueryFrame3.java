package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

public class QueryFrame3 extends JInternalFrame {
	JPanel contentPane;
	JMenuBar menuBar;
	JFrame frame;
	JToolBar toolBar = new JToolBar();
	JButton toolButton;
	ToolActionListener listener;
	ButtonMouseHandler state;
	JTabbedPane tabbedPane;
	JSplitPane splitPane;
	ReportTask task;
	JPanel statusPanel;
	Connection connection;
	Statement statement;
	String filterName = null;
	String lastName = null;
	String first;
	String second;
	String[] parts;
	String spacer = " ";
	public boolean busy = false;
	public boolean needsRebuild = true;
	public boolean visible = true;
	String prefix = " ";
	String suffix = " ";
	boolean reloadPending = false;
	boolean ready = true;
	JLabel titleLabel;
	JLabel leftLabel;
	JLabel rightLabel;
	JLabel bottomLabel;
	Hashtable nameMap = new Hashtable();
	Hashtable valueMap = new Hashtable();
	int tabCount = 0;
	int tabIndex = 0;
	String mode = " ";
	JPanel mainPanel;
	String title = " ";
	String queryA = " ";
	String queryB = " ";
	static Texts session;
	JButton secondButton;
	int startRow = 0;
	int endRow = 0;
	private static final String strings[];
	// decodes the XOR-obfuscated string table
	static{
    	String[] encoded = {"","","","","","","","","","","",""};
    	String[] value=new String[encoded.length];
    	for(int n=0;n<encoded.length;n++){
    		char[] temp = encoded[n].toCharArray();
    		for(int i=0;i<temp.length;i++){
    			switch(i%5){
    			case 0:
    				temp[i]^=79;break;
    			case 1:
    				temp[i]^=6;break;
    			case 2:
    				temp[i]^=121;break;
    			case 3:
    				temp[i]^=106;break;
    			default:
    				temp[i]^=100;
    			}
    		}
    		value[n]=new String(temp).intern();
    	}
    	strings=value;
	}

    public QueryFrame3(JMenuBar menuBar,JFrame frame) {
        super(strings[3],true,true,true,true);
    	this.menuBar = menuBar;
        this.frame = frame;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.connection = AppState.sharedConnection;
        this.statement = AppState.sharedStatement;
        parts = AppState.settingsText.split("");
        first = parts[0];
        second = parts[1];
        statusPanel = new JPanel();
        rightLabel = new JLabel(strings[2]);
        leftLabel = new JLabel(strings[10]);
        titleLabel = new JLabel(strings[10]);
        bottomLabel = new JLabel(strings[10]);
        new StatusBarBuilder(statusPanel,
                  bottomLabel,titleLabel,rightLabel,leftLabel);
        toolBar.setUI(new GradientToolBarUI());
        toolBar.setBorder(BorderFactory.createEtchedBorder());
        toolBar.setLayout(new FlowLayout(FlowLayout.LEFT,4,1));
        state = new ButtonMouseHandler();
        listener = new ToolActionListener(this);
        ImageIcon image = new ImageIcon(getClass().getResource(strings[8]));
        toolButton = new JButton();
        toolButton.setIcon(image);
        toolButton.setActionCommand(strings[7]);
        toolButton.addActionListener(listener);
        new ActionButtonBinder(toolBar,
                  false,0,toolButton,state);
        toolButton.setToolTipText(strings[9]);
        secondButton = new JButton();
        secondButton.addActionListener(listener);
        new ButtonBinder(toolBar,false,0,
                  secondButton,state);
        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        // create the component and style the tabpane
        new TabPaneStyler(tabbedPane,12,800,200,
                  strings[1]);
        mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
        mainPanel.add(tabbedPane);
        mainPanel.repaint();
        mainPanel.revalidate();
        contentPane = (JPanel)getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(toolBar,strings[5]);
        contentPane.add(mainPanel,strings[6]);
        contentPane.add(statusPanel,strings[4]);
        setContentPane(contentPane);
        session = new Texts();
        resetTitle();
        reload();
        enableControls();
    }

    public void enableControls() {
        boolean temp = true;
        toolButton.setEnabled(temp);
        applyState(temp,toolButton.getActionCommand());
        secondButton.setEnabled(temp);
    }

    public void reload() {
        needsRebuild = true;
        runUpdate();
    }

    private void rebuildTabs() {
        mainPanel.remove(tabbedPane);
        mainPanel.repaint();
        mainPanel.revalidate();
        // create tabbed pane and style it
        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        new TabPaneStyler(tabbedPane,12,350,800,
                  strings[1]);
        mainPanel.add(tabbedPane);
        mainPanel.repaint();
        mainPanel.revalidate();
    }

    private void runUpdate() {
    	boolean temp = EditorFrame.skipFlag;
    	if (!temp) {
            if (needsRebuild) {
            	tabCount = 0;
            	rebuildTabs();
            	}
            title = strings[11];
            tabIndex = tabCount;
    	}
            if (!temp) {
	            if (needsRebuild) {
	                task = new ReportTask(connection,splitPane,tabbedPane,
	                          tabIndex,title,valueMap,nameMap,queryA,queryB);
	            }
	            task.connection = connection;
	            refreshData();
            	task.startRow = startRow;
            	task.endRow = endRow;
	            task.mode = mode;
	            Dialogs controller = AppState.glassPane;
	            controller.setWaitMode(true);
	            task.active = true;
            }
        	
            if (needsRebuild) {
                needsRebuild = false;
                task.run();
                if (!temp)
                	return;
            }
            task.run();
    }

    private void refreshData() {
        loadTables();
    }

    public void loadTables() {
        new StatementCloser(nameMap,valueMap);
    }

    public void reloadAll() {
        reloadPending = true;
        reload();
    }

    void applyState(boolean b,String cmd) {
        new SessionOpener(b,cmd);
    }

    public void resetTitle() {
        mode = strings[0];
    }
}
