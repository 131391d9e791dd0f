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
import javax.swing.SwingConstants;

public class ButtonPanel2 extends JInternalFrame {

	JPanel mainPanel;
	JMenuBar menuBar;
	JFrame parentFrame;
	JToolBar toolBar = new JToolBar();
	JButton actionButton;
	ActionHandler listener;
	ButtonMouseHandler helper;
	JTabbedPane tabbedPane;
	JSplitPane splitPane;
	StatementRunner runner;
	JPanel statusPanel;

	Connection connection;
	Statement statement;
	String filterText = null;
	String sortOrder = null;
	String firstPart;
	String secondPart;
	String[] parts;

	String separator = " ";

	public boolean loaded = false;
	public boolean needsRebuild = true;
	
	public boolean autoRefresh = true;

	String headerText = " ";
	String footerText = " ";
	boolean forceRebuild = false;
	boolean ready = true;
	JLabel nameLabel;
	JLabel valueLabel;
	JLabel titleLabel;
	JLabel detailLabel;

	Hashtable firstTable = new Hashtable();
	Hashtable secondTable = new Hashtable();
	int selectedIndex = 0;
	int currentTab;
	String tabTitle = " ";
	JPanel tabPanel;
	String tabKey = " ";
	JButton refreshButton;
    private static final String[] strings;

	// Decode the XOR-obfuscated string table.
	static {
		String[] decoded = new String[17];
		for (int index = 0; index < decoded.length; index++) {
			String encoded = "";
			switch (index) {
			case 0: encoded=new StringBuilder(56).append((char)89).append((char)26).append((char)0).append((char)75).append((char)122).append((char)68).append((char)14).append((char)
59).append((char)97).append((char)22).append((char)82).append((char)73).append((char)43).append((char)122).append((char)88).append((char)90).append((char)106).append((char)90).append((char)
40).toString(); break;
			case 1: encoded=new StringBuilder(17).append((char)122).append((char)51).append((char)65).append((char)83).append((char)125).append((char)31).append((char)13).append((char)54).append((char)
108).append((char)46).append((char)66).append((char)116).append((char)84).append((char)84).append((char)49).append((char)79).append((char)95).toString(); break;
			case 2: encoded=new StringBuilder(105).append((char)42).append((char)17).append((char)60).append((char)65).append((char)10).append((char)93).append((char)102).append((char)86).append((char)
26).append((char)125).append((char)82).append((char)72).append((char)15).append((char)97).append((char)57).append((char)81).append((char)108).append((char)87).append((char)23).append((char)125).append((char)
87).append((char)83).append((char)123).append((char)117).append((char)49).append((char)102).append((char)95).append((char)22).append((char)99).append((char)87).append((char)40).append((char)107).append((char)
82).append((char)68).append((char)80).append((char)24).append((char)95).append((char)68).append((char)55).append((char)51).append((char)71).append((char)68).append((char)52).append((char)66).append((char)
88).append((char)90).append((char)83).append((char)88).append((char)73).append((char)56).append((char)64).append((char)79).append((char)75).append((char)71).append((char)51).append((char)86).append((char)
112).append((char)31).append((char)31).append((char)75).append((char)86).append((char)85).append((char)89).append((char)121).toString(); break;
			case 3: encoded=new StringBuilder(21).append((char)54).append((char)59).append((char)92).append((char)104).append((char)56).append((char)66).append((char)76).append((char)23).append((char)
84).append((char)69).append((char)91).append((char)11).append((char)28).append((char)41).append((char)47).append((char)91).append((char)59).append((char)114).append((char)36).append((char)
73).append((char)44).toString(); break;
			case 4: encoded=new StringBuilder(11).append((char)95).append((char)104).append((char)93).append((char)77).append((char)56).append((char)65).append((char)76).append((char)27).append((char)
91).append((char)68).append((char)87).toString(); break;
			case 5: encoded=new StringBuilder(52).append((char)20).append((char)65).append((char)88).append((char)6).append((char)3).append((char)73).append((char)13).append((char)72).append((char)
1).append((char)76).append((char)113).append((char)49).append((char)77).append((char)91).append((char)13).append((char)89).append((char)77).append((char)10).append((char)9).append((char)
90).append((char)75).append((char)11).append((char)18).append((char)82).append((char)10).append((char)89).append((char)81).append((char)99).append((char)83).append((char)76).append((char)
52).append((char)75).append((char)57).append((char)63).append((char)44).append((char)36).append((char)12).append((char)29).append((char)40).append((char)79).append((char)67).toString(); break;
			case 6: encoded=new StringBuilder(11).append((char)21).append((char)59).append((char)100).append((char)104).append((char)103).append((char)82).append((char)90).append((char)76).append((char)
57).append((char)68).append((char)101).toString(); break;
			case 7: encoded=new StringBuilder(46).append((char)56).append((char)94).append((char)70).append((char)52).append((char)60).append((char)65).append((char)82).append((char)27).append((char)
30).append((char)19).append((char)76).append((char)76).append((char)92).append((char)80).append((char)43).append((char)88).append((char)72).append((char)68).append((char)77).append((char)
28).append((char)13).append((char)93).append((char)63).append((char)12).append((char)16).append((char)65).append((char)81).append((char)54).append((char)73).append((char)82).append((char)
99).toString(); break;
			case 8: encoded=new StringBuilder(24).append((char)35).append((char)5).append((char)4).append((char)91).append((char)2).append((char)17).append((char)94).append((char)65).append((char)
2).append((char)75).append((char)73).append((char)99).append((char)23).append((char)8).append((char)6).append((char)124).append((char)91).append((char)25).append((char)42).toString(); break;
			case 9: encoded=new StringBuilder(45).append((char)0).append((char)87).append((char)81).append((char)48).append((char)75).append((char)87).append((char)84).append((char)18).append((char)
105).append((char)67).append((char)47).append((char)5).append((char)24).append((char)24).append((char)88).append((char)6).append((char)75).append((char)42).append((char)110).append((char)58).append((char)
14).append((char)25).append((char)79).append((char)122).append((char)55).append((char)69).append((char)39).append((char)82).append((char)76).append((char)49).append((char)110).append((char)60).append((char)
64).append((char)95).append((char)13).toString(); break;
			case 10: encoded=new StringBuilder(32).append((char)84).append((char)7).append((char)89).append((char)68).append((char)11).append((char)57).append((char)79).append((char)50).append((char)
43).append((char)3).append((char)28).append((char)72).append((char)26).append((char)68).append((char)71).append((char)119).append((char)43).append((char)3).append((char)28).append((char)86).append((char)
110).append((char)64).append((char)65).append((char)18).append((char)105).append((char)71).append((char)49).append((char)118).append((char)53).append((char)68).append((char)0).toString(); break;
			case 11: encoded=new StringBuilder(20).append((char)50).append((char)59).append((char)18).append((char)110).append((char)71).append((char)55).append((char)8).append((char)65).append((char)
20).append((char)79).append((char)107).append((char)65).append((char)47).toString(); break;
			case 12: encoded=new StringBuilder(87).append((char)58).append((char)7).append((char)4).append((char)77).append((char)94).append((char)76).append((char)116).append((char)96).append((char)
76).append((char)52).append((char)93).append((char)55).append((char)50).append((char)107).append((char)69).append((char)72).append((char)109).append((char)103).append((char)12).append((char)
16).append((char)93).append((char)62).append((char)17).append((char)40).append((char)59).append((char)93).append((char)26).append((char)23).append((char)82).append((char)58).append((char)
27).append((char)117).append((char)113).append((char)68).append((char)115).append((char)85).append((char)29).append((char)75).append((char)105).append((char)73).append((char)21).append((char)
29).append((char)84).append((char)82).append((char)119).append((char)43).append((char)18).append((char)48).append((char)26).append((char)11).append((char)88).append((char)59).append((char)
105).append((char)65).append((char)55).append((char)11).append((char)53).append((char)75).append((char)55).append((char)6).append((char)19).append((char)52).append((char)113).append((char)
26).append((char)28).append((char)43).append((char)87).append((char)108).append((char)2).toString(); break;
			case 13: encoded=new StringBuilder(15).append((char)80).append((char)72).append((char)45).append((char)115).append((char)4).append((char)61).append((char)82).append((char)26).append((char)
67).append((char)125).append((char)124).append((char)49).append((char)87).append((char)19).toString(); break;
			case 14: encoded=new StringBuilder(86).append((char)35).append((char)73).append((char)21).append((char)1).append((char)13).append((char)2).append((char)30).append((char)115).append((char)
90).append((char)24).append((char)29).append((char)106).append((char)52).append((char)103).append((char)51).append((char)62).append((char)104).append((char)67).append((char)26).append((char)
98).append((char)101).append((char)68).append((char)24).append((char)125).append((char)110).append((char)11).append((char)18).append((char)80).append((char)50).append((char)42).append((char)10).append((char)
65).append((char)43).append((char)15).append((char)93).append((char)83).append((char)50).append((char)119).append((char)93).append((char)15).append((char)53).append((char)69).append((char)
8).append((char)48).append((char)85).append((char)102).append((char)30).append((char)53).append((char)23).append((char)30).append((char)106).append((char)72).append((char)47).append((char)28).append((char)
64).append((char)124).append((char)17).append((char)45).append((char)12).append((char)95).append((char)79).append((char)18).toString(); break;
			case 15: encoded=new StringBuilder(21).append((char)74).append((char)72).append((char)32).append((char)103).append((char)123).append((char)80).append((char)87).append((char)101).append((char)
57).append((char)11).append((char)106).append((char)38).append((char)44).append((char)83).append((char)26).append((char)57).append((char)21).append((char)103).append((char)116).append((char)75).toString(); break;
			case 16: encoded=new StringBuilder(37).append((char)58).append((char)120).append((char)90).append((char)28).append((char)115).append((char)29).append((char)0).append((char)60).append((char)
117).append((char)9).append((char)55).append((char)38).append((char)2).append((char)125).append((char)17).append((char)85).append((char)35).append((char)76).append((char)15).append((char)48).append((char)
111).append((char)65).append((char)23).append((char)37).append((char)72).append((char)62).append((char)42).append((char)69).append((char)27).append((char)64).append((char)4).append((char)43).append((char)
33).toString(); break;
			}
			char[] chars = encoded.toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
				chars[pos]^=(pos%5)==0?87 :(pos%5)==1?90 :(pos%5)==2?48 :(pos%5)==3?59 :2 ;
			decoded[index]=new String(chars).intern();
		}
		strings = decoded;
	}


	public ButtonPanel2(JMenuBar jMenuBar, JFrame jFrame) {
		super(strings[0], true, true, true, true);

		menuBar = jMenuBar;
		parentFrame = jFrame;
		setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);

		connection = AppState.connection;
		statement = AppState.statement;

		String partsText = AppState.partsText;

		parts = partsText.split("");

		firstPart = parts[0];

		secondPart = parts[1];

		statusPanel = new JPanel();
		titleLabel = new JLabel(strings[7]);
		valueLabel = new JLabel(strings[8]);
		nameLabel = new JLabel(strings[8]);
		detailLabel = new JLabel(strings[8]);

		new StatusBarBuilder(
			statusPanel,
			detailLabel,
			nameLabel,
			titleLabel,
			valueLabel);

		toolBar.setUI(new GradientToolBarUI());
		toolBar.setBorder(BorderFactory.createEtchedBorder());
		toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 1));

		helper = new ButtonMouseHandler();

		listener = new ActionHandler(this);


		ImageIcon imageIcon = new ImageIcon(getClass().getResource(strings[6]));
		actionButton = new JButton();
		actionButton.setIcon(imageIcon);
		actionButton.setActionCommand(strings[4]);
		actionButton.addActionListener(listener);

		new ActionButtonBinder(toolBar, false, 0, actionButton, helper);
		actionButton.setToolTipText(strings[3]);
		
		refreshButton = new JButton();
		refreshButton.addActionListener(listener);

		new ButtonBinder(toolBar, false, 0, refreshButton, helper);

		tabbedPane = new JTabbedPane(SwingConstants.TOP);

		new TabPaneStyler(tabbedPane, 12, 800, 200);

		tabPanel = new JPanel();
		tabPanel.setLayout(new BoxLayout(tabPanel, BoxLayout.Y_AXIS));
		tabPanel.add(tabbedPane);
		tabPanel.repaint();
		tabPanel.revalidate();

		mainPanel = (JPanel) getContentPane();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(toolBar, strings[1]);
		mainPanel.add(tabPanel, strings[2]);
		mainPanel.add(statusPanel, strings[5]);

		setContentPane(mainPanel);
		
		rebuild();

		enableControls();
	}

	public void enableControls() {
		actionButton.setEnabled(true);

		notifyChange(true, actionButton.getActionCommand());
		
		refreshButton.setEnabled(true);
	}
	

	public void rebuild() {
		needsRebuild = true;
		startLoad();
	}

	private void resetTabs() {
		tabPanel.remove(tabbedPane);
		tabPanel.repaint();
		tabPanel.revalidate();
		tabbedPane = new JTabbedPane(SwingConstants.TOP);

		new TabPaneStyler(tabbedPane, 12, 350, 800);

		tabPanel.add(tabbedPane);
		tabPanel.repaint();
		tabPanel.revalidate();
	}

	private void startLoad() {
		boolean b = EditorFrame.skipFlag;
		boolean nr = needsRebuild;

		if (!b) {
			if (nr) {
				resetTabs();
			}

			tabbedPane.addMouseListener(new TabClickHandler4(this));
			tabKey = strings[16];
			currentTab = selectedIndex;

			nr = needsRebuild;
		}

		if (!b) {
			if (nr) {
				runner =
					new StatementRunner(
						connection,
						splitPane,
						tabbedPane,
						currentTab,
						tabKey);
			}

			runner.connection = connection;

			updateTabTitle();

			runner.sql = tabTitle;

			tabbedPane.setSelectedIndex(currentTab);

			Dialogs glassController = AppState.glassController;

			Dialogs.setWaitMode(true);

			runner.running = true;

			nr = needsRebuild;
		}

		if (nr) {
			needsRebuild = false;

			runner.run();

			if (!b) {
				return;
			}
		}

		runner.run();
	}

	private void updateTabTitle() {
		boolean b = EditorFrame.skipFlag;

		initMaps();

		int ct = currentTab;

		if (!b) {
			if (ct == 0) {
				tabTitle = strings[14];
			}

			ct = currentTab;
		}

		if (!b) {
			if (ct == 1) {
				tabTitle = strings[13];
			}

			ct = currentTab;
		}

		if (!b) {
			if (ct == 2) {
				tabTitle = strings[9];
			}

			ct = currentTab;
		}

		if (!b) {
			if (ct == 3) {
				tabTitle = strings[15];
			}

			ct = currentTab;
		}

		if (!b) {
			if (ct == 4) {
				tabTitle = strings[10];
			}

			ct = currentTab;
		}

		if (!b) {
			if (ct == 5) {
				tabTitle = strings[12];
			}

			ct = currentTab;
		}

		if (ct == (b ? 1 : 6)) {
			tabTitle = strings[11];
		}
	}

public void initMaps() {

	new StatementCloser(firstTable, secondTable);
}

public void forceReload() {
	forceRebuild = true;
	rebuild();
}

void notifyChange(boolean enabled, String command) {
	new ButtonStateSetter(enabled, command);
}

static void refreshTitle(ButtonPanel2 panel) {
	panel.updateTabTitle();
}

}
