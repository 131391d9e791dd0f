/*
 * Adapts a tree of DefaultMutableTreeNodes to a five-column tree table. Column 0 shows the node's
 * user object. The other columns come from the browser's row data. getCellValue finds a node's row
 * index under the string form of its hashCode in browser.depthByKey and reads that row from
 * browser.allRows. As it goes, it writes the node, row index and cell text into browser fields, so
 * those fields reflect the last cell rendered.
 */
package com.zalsanix;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

class TreeNodeTableModel extends AbstractTreeModel implements RecordTableModel {	
	/**
	 * This array's length must match the constant 5 from getColumnCount; only the first entry is
	 * not String.
	 */
	protected Class[] columnClasses = { com.zalsanix.RecordTableModel.class, 
			 String.class, String.class, String.class,  String.class};
	private final static String nodeLabels[] = {decode(""), decode(""), decode(""), decode(""), decode("")};
	/**
	 * Headers are a reordering of the restored labels, not their array order.
	 */
	String[] columnNames = { nodeLabels[3], nodeLabels[1],
			nodeLabels[0], nodeLabels[4],  nodeLabels[2]};
	final QueryBrowser browser;
	public TreeNodeTableModel( QueryBrowser queryBrowser, DefaultMutableTreeNode topNode) {
		super( topNode);
		browser = queryBrowser;
		root = topNode;
	}
	public Object getChild(Object node, int index) {
		return ((DefaultMutableTreeNode)node).getChildAt(index);
	}
	public int getChildCount(Object node) {
		return ((DefaultMutableTreeNode)node).getChildCount();
	}
	@Override
	public Class getColumnClass(int column) {
		return columnClasses[column];
	}
	@Override
	public int getColumnCount() {
		return 5;
	}
	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}
	@Override
	public Object getCellValue(Object node, int column) {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) node;
		Object userObject = selectedNode.getUserObject();
		browser.selectedNode = (DefaultMutableTreeNode) node;
		// A node missing from the map leaves expandedCount as the previous call set it, so its
		// cells read that earlier row.
		if (browser.depthByKey.containsKey(
				String.valueOf(browser.selectedNode.hashCode()))) {
			browser.keyText = (String) browser.depthByKey.get(String.valueOf(browser.selectedNode.hashCode()));
			browser.expandedCount = Integer.valueOf(browser.keyText);
		}
		if (column == 0) {
			return userObject;
		}
		browser.currentRow = new Vector();
		browser.currentRow = (Vector) browser.allRows.get(browser.expandedCount);
		// Cell columns are offset by two into the row vector: column 1 reads element 3, and column
		// 4 reads element 6.
		browser.selectedIndex = column + 2;
		// A null element is shown as the browser's prefixText rather than as null.
		if (browser.currentRow.get(browser.selectedIndex) == null) {
			return browser.prefixText;
		}
		browser.displayText = browser.currentRow.get(browser.selectedIndex).toString();
		return browser.displayText;
	}

	// Restores an encoded string literal.
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 74;
					break;
				case 1:
					key = 67;
					break;
				case 2:
					key = 123;
					break;
				case 3:
					key = 59;
					break;
				default:
					key = 50;
					break;
			}
			// Each character is XORed with a key picked by its index modulo 5; the interned result
			// lets equal labels share one instance.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
