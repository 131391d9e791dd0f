/*
 * Builds and runs the options dialog: a tree on the left, a column of panels in the centre and two
 * buttons below. Each addCategory call adds a tree node and a panel named after it, in the same
 * order, so child i of the root matches component i of categoriesPanel; showCategoryOf relies on
 * this when the tree selection changes. The delay choice writes straight into AppState.hideDelay.
 * saveSettings stores the options in the user's preferences and asks the main window to apply
 * them, while closing only disposes the dialog.
 */
package com.zalsanix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The options: a tree of categories (TreeSelectionHandler shows the category
 * chosen), the choice groups that set the program's modes as they are clicked,
 * a row with the hide delay (ComboBoxActionListener) and a hint, which the
 * panel choice hides; OK (MenuItemAction) saves the options and closes,
 * Escape (RefreshAction) closes.
 */
public class OptionsDialog extends JDialog {

	Frame owner;
	JTree tree;
	DefaultMutableTreeNode root;
	JPanel categoriesPanel;
	JPanel categoryRowPanel;
	JPanel hintPanel;
	JComboBox delayCombo;
	GradientButton okButton;
	GradientButton infoButton;

	public OptionsDialog(Frame owner) {
		super(owner);
		this.owner = owner;
		// The window's close button is handled in processWindowEvent instead, which calls close.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setTitle(MainWindow.titlePrefix + strings[0]);

		categoriesPanel = new JPanel();
		categoriesPanel.setLayout(new BoxLayout(categoriesPanel, BoxLayout.Y_AXIS));
		categoriesPanel.setBackground(Color.WHITE);
		root = new DefaultMutableTreeNode(strings[0]);
		// Six categories, each a tree node plus a named panel; their order sets the indexes that
		// showCategoryOf pairs up, so the delay row and hint must be added after them.
		addCategory(strings[1], strings[5], strings[6], strings[7], new ModeActionListener(this));
		addCategory(strings[2], strings[8], strings[9], "", new ToggleButtonListener2(this));
		addCategory(strings[3], strings[10], strings[11], "", new ToggleViewActionListener(this));
		addCategory(strings[4], strings[12], strings[13], "", new ButtonStateListener(this));
		addCategory(strings[20], strings[22], strings[23], "", new ToggleButtonListener(this));
		addCategory(strings[21], strings[24], strings[25], "", new ToggleButtonListener3(this));

		categoryRowPanel = new JPanel();
		categoryRowPanel.setBackground(Color.WHITE);
		delayCombo = new JComboBox();
		// Items are Integers 1 to 10, which is what applySelection casts to. The first item added
		// becomes the selection, and a hideDelay outside that range leaves it at 1, because
		// setSelectedItem ignores items not in a non-editable list.
		for (int i = 1; i <= 10; i++) {
			delayCombo.addItem(Integer.valueOf(i));
		}
		delayCombo.setSelectedItem(Integer.valueOf(AppState.hideDelay));
		// The listener is added after the initial selection, so setting that selection does not
		// fire ComboBoxActionListener.
		delayCombo.addActionListener(new ComboBoxActionListener(this));
		categoryRowPanel.add(new JLabel(strings[14]));
		categoryRowPanel.add(delayCombo);
		categoriesPanel.add(categoryRowPanel);
		hintPanel = new JPanel();
		hintPanel.setBackground(Color.WHITE);
		hintPanel.add(new JLabel(strings[15]));
		categoriesPanel.add(hintPanel);
		// Both rows start hidden when AppState.panelHidden is set.
		categoryRowPanel.setVisible(!AppState.panelHidden);
		hintPanel.setVisible(!AppState.panelHidden);

		tree = new JTree(root);
		tree.addTreeSelectionListener(new TreeSelectionHandler(this));
		JScrollPane treeScroll = new JScrollPane(tree);
		treeScroll.setPreferredSize(new Dimension(150, 300));

		// One MenuItemAction serves both buttons, and each button is named from
		// MenuItemAction.texts.
		MenuItemAction buttonAction = new MenuItemAction(this);
		okButton = new GradientButton(Color.WHITE, AppState.gradientEnd, strings[16]);
		okButton.setName(MenuItemAction.texts[1]);
		okButton.addActionListener(buttonAction);
		infoButton = new GradientButton(Color.WHITE, AppState.gradientEnd, strings[17]);
		infoButton.setName(MenuItemAction.texts[0]);
		infoButton.addActionListener(buttonAction);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		buttonPanel.add(infoButton);

		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.add(treeScroll, BorderLayout.WEST);
		contentPanel.add(new JScrollPane(categoriesPanel), BorderLayout.CENTER);
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		setContentPane(contentPanel);

		// The same key links the Escape stroke in the input map to RefreshAction in the action
		// map; both entries must use it for the binding to fire.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
			KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), strings[18]);
		getRootPane().getActionMap().put(strings[18], new RefreshAction(this));
	}

	/** A category of the tree with its choice group, named by the category. */
	void addCategory(String name, String first, String second, String third, java.awt.event.ActionListener listener) {
		root.add(new DefaultMutableTreeNode(name));
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setName(name);
		new ChoiceGroupPanel(this, panel, first, second, third, listener, name);
		categoriesPanel.add(panel);
	}

	public void open() {
		// pack comes first so the dialog has its size before it is centred on the owner.
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	DefaultMutableTreeNode getNodeForPath(TreePath path) {
		return (DefaultMutableTreeNode) path.getLastPathComponent();
	}

	/** Shows the choice groups of the named category (all of them for the root). */
	void showCategoryOf(String name) {
		boolean all = name.equals(root.toString());
		// The loop runs over the root's children only, so components past the category panels (the
		// delay row and the hint) keep their visibility.
		for (int i = 0; i < root.getChildCount(); i++) {
			Component panel = categoriesPanel.getComponent(i);
			panel.setVisible(all || name.equals(panel.getName()));
		}
		categoriesPanel.revalidate();
		categoriesPanel.repaint();
	}

	void applySelection(JComboBox combo) {
		// The cast holds because the combo only ever gets Integer items.
		AppState.hideDelay = ((Integer) combo.getSelectedItem()).intValue();
	}

	/** Keeps the options in the user's preferences and applies them to the main window. */
	void saveSettings() {
		Preferences prefs = Preferences.userNodeForPackage(OptionsDialog.class);
		// Eight values are joined by commas in this fixed order under one key, for example a
		// hideDelay of 3 as the seventh value; that order is the format of the stored text.
		prefs.put(strings[19],
			AppState.firstMode + "," + AppState.secondMode + "," + AppState.thirdMode + ","
			+ AppState.simpleMode + "," + AppState.advancedMode + ","
			+ AppState.panelHidden + "," + AppState.hideDelay + "," + AppState.visibleFlag);
		AppState.appState.applyOptions();
	}

	public void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		// super runs first so the usual window listeners see the event; with DO_NOTHING_ON_CLOSE,
		// this call is what actually closes the dialog.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
	}

	void close() {
		dispose();
	}

	private static final String[] strings = {
		"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
		"", "", "", "", "", "" };
}
