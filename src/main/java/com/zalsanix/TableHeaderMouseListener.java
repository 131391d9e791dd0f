/*
 * Opens a context menu when a table header is clicked. The clicked column's model index is stored
 * in the ResultPanel. The panel's header menu is then rebuilt with a disabled title naming the
 * column, followed by the panel's two fixed items, and shown at the click point. The menu, its
 * items and the invoker all belong to the ResultPanel and must be set before any click.
 */
package com.zalsanix;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class TableHeaderMouseListener extends MouseAdapter {
	
    final ResultPanel pt;

    private static final String menuTitlePrefix = decode("");

    // Decodes an XOR-encoded string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
            case 0: key = 90; break;
            case 1: key = 49; break;
            case 2: key = 68; break;
            case 3: key = 64; break;
            default: key = 110; break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }
	
	public TableHeaderMouseListener(ResultPanel results) { pt = results; }
	
	@Override
    public void mouseClicked(MouseEvent e) {
		
		JTableHeader h = (JTableHeader) e.getSource();
        TableColumnModel columnModel = h.getColumnModel();
        // -1 means the click fell outside every column, for example to the right of the last one.
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = viewColumn;
        String colName;
        if (column == -1) return;
        
        // Stored as a model index so it stays valid after the columns are dragged into a new
        // order.
        pt.selectedColumn = columnModel.getColumn(viewColumn).getModelIndex();       
        column = pt.selectedColumn;
        if (column == -1) return;
    	// The title uses the header text as shown, which can differ from the model's column name.
    	colName = h.getColumnModel().getColumn(viewColumn).getHeaderValue().toString();
    	
    	
    	// Cleared first so items from earlier clicks are not repeated; the shared items are then
    	// added back.
    	pt.headerMenu.removeAll();
    	   
    	JMenuItem title = new JMenuItem(menuTitlePrefix + colName);
        pt.headerMenu.add(title);
        title.setEnabled(false);
        pt.headerMenu.add(pt.firstHeaderItem);
        pt.headerMenu.add(pt.secondHeaderItem);


        pt.headerMenu.validate();
        pt.headerMenu.repaint();
    	
        Point point = new Point(e.getX(),e.getY());
        // show reads x and y in popupInvoker's coordinates, although they were taken from the
        // header's.
        pt.headerMenu.show(pt.popupInvoker, point.x, point.y);

		
    }
}
