/*
 * Builds a fixed-size, non-resizable about dialog with two tabs: a white details panel of text
 * rows, whose content depends on MainWindow's mode, flag and date fields, and a table of system
 * properties. The constructor creates the header text pane and calls buildLayout, which assembles
 * the details tab from addRow calls. It then adds the table tab, the content pane and the Escape
 * binding. showFor creates the dialog and open shows it, while close, reached from the
 * window-closing event, re-enables the windows that processWindowEvent disabled on activation and
 * disposes the dialog. All visible text comes from a string table decoded once when the class
 * loads.
 */
package com.zalsanix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledDocument;

public class AboutDialog2 extends JDialog {

	private static AboutDialog2 instance;
	/**
	 * Shared by every instance. It is set in the static block and then replaced by each addRow
	 * call, so a panel bordered after buildLayout gets whatever border addRow chose last.
	 */
	private static Border border;
	public JPanel detailsPanel;
	private JTabbedPane tabs;
	private JTextComponent textComponent;
	private Frame owner;
	/**
	 * The window that was active when this dialog was activated; close re-enables it and the
	 * windows it owns.
	 */
	Window oppositeWindow;
	JPanel contentPanel;
	boolean active = true;
	int width = 453, height = 350;
	PropertiesTableModel tableModel;
	JScrollPane tableScroll;
	JTable table;
	Vector rowsVector;
	Vector columnsVector;
	JPanel buttonPanel;
	JPanel footerPanel;
	JPanel mainPanel;
	/**
	 * Built from the string table, which the static initializer fills before any instance field
	 * initializer runs.
	 */
	Font titleFont = new Font(strings[16], Font.BOLD, 18);
	Font textFont = new Font(strings[19], Font.PLAIN, 12);
	JTextPane textPane;
	StyledDocument document;
	JPanel headerPanel;
	Image iconImage;
	Date date;

	public AboutDialog2(Frame owner) {
		super(owner);

		this.owner = owner;
		// Closing is handled in processWindowEvent, which calls close so that the disabled windows
		// are restored before the dialog is disposed.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		setName(strings[13] + MainWindow.productName);

		// headerPanel must exist before buildLayout runs, because buildLayout adds it to the
		// details panel.
		headerPanel = new JPanel();
		textPane = new JTextPane();
		document = textPane.getStyledDocument();
		textPane.setBorder(BorderFactory.createEmptyBorder());
		new LinkPane(textPane, document, strings[14]);
		headerPanel.setBackground(Color.WHITE);
		headerPanel.validate();
		headerPanel.setBorder(border);
		headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
		headerPanel.add(Box.createVerticalStrut(16));
		headerPanel.add(textPane);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Centres the dialog on the screen: for a 1920x1080 screen this gives x = (1920 - 453) / 2
		// = 733 and y = (1080 - 350) / 2 = 365. showFor later moves the dialog, and pack in open
		// changes its size.
		setBounds(
			(screenSize.width - width) / 2,
			(screenSize.height - height) / 2,
			width,
			height);
		buildLayout();

		tabs = new JTabbedPane(JTabbedPane.TOP);
		new TabPaneStyler(tabs, 12, 453, 330);
		tabs.addTab(strings[18], null, mainPanel, "");

		tableModel = new PropertiesTableModel(this);
		table = new JTable(tableModel);
		table.getTableHeader().setUI(new ColoredTableHeaderUI());
		// Empties the model so that loadSystemProperties starts filling it from no rows.
		tableModel.clear();

		tableScroll = new JScrollPane(table);
		tableScroll.setPreferredSize(new Dimension(430, 330));
		tableScroll.getVerticalScrollBar().setUI(new GradientScrollBarUI2());
		tableScroll.getHorizontalScrollBar().setUI(new GradientScrollBarUI());

		tableModel.loadSystemProperties();
		new TableStyler(table);
		new ColumnWidthAdjuster2(table, 2, 278);

		tabs.addTab(strings[15], null, tableScroll, "");

		contentPanel = new JPanel();
		contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
		contentPanel.setBorder(border);
		contentPanel.add(tabs);
		setContentPane(contentPanel);

		// The same key, strings[17], names the binding in the input map and the action in the
		// action map; Escape reaches EscapeAction only if both keys match.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		EscapeAction escAction = new EscapeAction(this);
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			keyStroke,
			strings[17]);
		getRootPane().getActionMap().put(strings[17], escAction);
	}

	/**
	 * Fills mainPanel with the icon row, the details rows and the footer. Rows appear in the
	 * details panel in the order the addRow calls run, with the header text pane after the first
	 * three.
	 */
	public void buildLayout() {
		boolean skipFlag = Flags.skipFlag;
		String name = strings[11];
		iconImage = new ImageIcon(getClass().getResource(name)).getImage();

		buttonPanel = new JPanel();
		buttonPanel.add(new JLabel(new ImageIcon(iconImage)));

		footerPanel = new JPanel();
		footerPanel.add(new FixedSizePanel2(this));

		mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		detailsPanel = new JPanel();
		detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.Y_AXIS));
		detailsPanel.setBackground(Color.WHITE);

		String label;
		JPanel p = new JPanel();
		addRow("", detailsPanel, p, Color.BLACK, MainWindow.headingText);

		p = new JPanel();
		String version = MainWindow.versionText;
		label = strings[6] + version;
		addRow("", detailsPanel, p, Color.BLACK, label);

		p = new JPanel();
		addRow("", detailsPanel, p, Color.BLACK, strings[10]);

		detailsPanel.add(headerPanel);

		String validityPeriod = " ";
		String status = " ";
		String abcd = " ";
		String pnum = MainWindow.modeText;

		// When the mode text equals strings[7] and the flag is off, one black row shows a fixed
		// period text and a red row shows MainWindow.modeNote. Otherwise a single red row holds a
		// prefix followed by the date.
		if (!skipFlag && pnum.equals(strings[7])) {
			validityPeriod = strings[8];
			p = new JPanel();
			addRow("", detailsPanel, p, Color.BLACK, validityPeriod);
			String exdt = MainWindow.modeNote;
			p = new JPanel();
			addRow("", detailsPanel, p, Color.RED, exdt);
		} else {
			validityPeriod = skipFlag ? pnum : MainWindow.productName + strings[2];

			// Parses MainWindow.dateText with one pattern and formats it with another. If this
			// fails for any reason, the raw date text is appended unchanged.
			try {
				SimpleDateFormat sdf1 = new SimpleDateFormat(strings[1]);
				SimpleDateFormat sdf2 = new SimpleDateFormat(strings[12]);
				date = sdf1.parse(MainWindow.dateText);
				validityPeriod = validityPeriod + sdf2.format(date);
			} catch (Exception ex) {
				validityPeriod = validityPeriod + MainWindow.dateText;
			}

			p = new JPanel();
			addRow("", detailsPanel, p, Color.RED, validityPeriod);
		}

		// A red status row is added only in the same mode-and-flag case as the first branch.
		if (!skipFlag && MainWindow.modeText.equals(strings[7])) {
			label = MainWindow.statusText + strings[0];
			p = new JPanel();
			addRow("", detailsPanel, p, Color.RED, label);
		}

		// These two rows depend on the mode text alone, not on the flag.
		if (!MainWindow.modeText.equals(strings[7])) {
			p = new JPanel();
			addRow("", detailsPanel, p, Color.BLACK, strings[5]);
			p = new JPanel();
			addRow("", detailsPanel, p, Color.BLACK, strings[4]);
		}

		p = new JPanel();
		addRow("", detailsPanel, p, Color.BLACK, strings[3]);
		p = new JPanel();
		addRow("", detailsPanel, p, Color.BLACK, strings[9]);

		PanelSizer sizer = new PanelSizer(buttonPanel, 450, 55);

		if (MainWindow.modeText.equals(strings[7])) {
			sizer = new PanelSizer(detailsPanel, 450, 188);
		} else {
			sizer = new PanelSizer(detailsPanel, 450, 188);
		}

		sizer = new PanelSizer(footerPanel, 450, 30);

		mainPanel.add(buttonPanel);
		mainPanel.add(detailsPanel);
		mainPanel.add(footerPanel);
	}

	/**
	 * Styles childPanel as a white horizontal row holding one label, followed by glue that pushes
	 * the label to the left, and appends the row to the given panel. When Flags.skipFlag is set,
	 * the label is created but the row is never added. padding selects the border, which is also
	 * stored in the shared static field.
	 */
	public void addRow(
		String padding,
		JPanel mainPanel,
		JPanel childPanel,
		Color color,
		String nieceValue) {
		boolean skipFlag = Flags.skipFlag;
		JPanel p = childPanel;
		p.setBackground(Color.WHITE);
		p.validate();
		if (padding.equals("")) {
			border = new EmptyBorder(4, 4, 4, 4);
		} else if (padding.equals("")) {
			border = new EmptyBorder(4, 4, 0, 4);
		} else if (padding.equals("")) {
			border = new EmptyBorder(1, 1, 4, 1);
		}
		p.setBorder(border);
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		JLabel label = new JLabel(nieceValue);
		if (!skipFlag) {
			// Only labels whose text contains strings[20] get the plain 12-point font instead of
			// the default one.
			if (nieceValue.indexOf(strings[20]) > -1)
				label.setFont(textFont);

			label.setForeground(color);
			p.add(label);
			p.add(Box.createHorizontalGlue());
			mainPanel.add(p);
		}
	}

	public void processWindowEvent(WindowEvent e) {
		boolean skipFlag = Flags.skipFlag;
		// The superclass runs first, so normal window listeners still receive the event.
		super.processWindowEvent(e);

		if (e.getID() == WindowEvent.WINDOW_STATE_CHANGED) {
			
		}

		if (e.getID() == WindowEvent.WINDOW_DEACTIVATED) {
			
		}

		if (e.getID() == WindowEvent.WINDOW_GAINED_FOCUS) {
			
		}

		if (e.getID() == WindowEvent.WINDOW_LOST_FOCUS) {
			
		}

		if (!skipFlag) {
			// While this dialog is active, the previously active window and its other owned windows are disabled
			if (e.getID() == WindowEvent.WINDOW_ACTIVATED && e.getOppositeWindow() != null) {
				oppositeWindow = e.getOppositeWindow();
				// Owned windows are compared with this dialog by hash code, so the dialog itself
				// stays enabled while its sibling windows are disabled.
				for (int q = 0; q < oppositeWindow.getOwnedWindows().length; q++) {
					if (oppositeWindow.getOwnedWindows()[q] != null
						&& oppositeWindow.getOwnedWindows()[q].hashCode() != e.getWindow().hashCode()) {
						oppositeWindow.getOwnedWindows()[q].setEnabled(false);
					}
				}
				e.getOppositeWindow().setEnabled(false);
			}
		}

		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
	}

	/**
	 * Each call creates a new dialog and replaces the static instance with it. The dialog is
	 * placed relative to frame but stays hidden until open is called.
	 */
	public static AboutDialog2 showFor(Frame frame) {
		instance = new AboutDialog2(frame);
		instance.setLocationRelativeTo(frame);
		return instance;
	}

	public void open(JTextComponent textComponent) {

		setTitle(strings[13] + MainWindow.productName);
		setTextComponent(textComponent);

		// pack sizes the dialog to the preferred sizes of its contents, replacing the width and
		// height set in the constructor.
		pack();
		setVisible(true);
	}

	/**
	 * Reverses what processWindowEvent did: it selects the active frame, re-enables the opposite
	 * window and every window that window owns, brings it forward, and then disposes this dialog.
	 */
	public void close() {
		if (MainWindow.activeFrame != null)
			try {
				MainWindow.activeFrame.setSelected(true);
			} catch (PropertyVetoException ex) { // ignored
			}

		if (oppositeWindow != null) {
			// No owned window is skipped here, unlike on activation.
			for (int q = 0; q < oppositeWindow.getOwnedWindows().length; q++) {
				if (oppositeWindow.getOwnedWindows()[q] != null) {
					oppositeWindow.getOwnedWindows()[q].setEnabled(true);
				}
			}

			oppositeWindow.show();
			oppositeWindow.setEnabled(true);
		}

		dispose();

		// This click is triggered only after dispose has run.
		MainWindow.restoreButton.doClick();
		new DoClickRunner();
	}

	/**
	 * Keeps the given component; passing the one already held changes nothing.
	 */
	private void setTextComponent(JTextComponent textComponent) {
		if (this.textComponent == textComponent)
			return;

		this.textComponent = textComponent;
	}

	private static final String[] strings;

	// Decodes the string table
	static {
		String[] encoded = {
			"", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "" };
		String[] strs = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] cs = encoded[n].toCharArray();
			int i = 0;
			while (i < cs.length) {
				// Each character is XORed with one of five keys chosen by its position modulo 5,
				// so positions 0, 5, 10 and so on share a key. Applying the same XOR again gives
				// back the stored text.
				cs[i] = (char) (cs[i] ^ ((i % 5 == 0) ? 113 : (i % 5 == 1) ? 96 : (i % 5 == 2) ? 84 : (i % 5 == 3) ? 95 : 66));
				i++;
			}
			// Interning makes each decoded entry the same object as any equal interned string.
			strs[n] = new String(cs).intern();
		}
		strings = strs;
		// Gives border its initial value before any constructor reads it for headerPanel.
		border = new EmptyBorder(4, 4, 4, 4);
	}

}
