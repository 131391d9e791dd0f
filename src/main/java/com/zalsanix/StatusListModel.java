/*
 * Holds the strings a list shows. setItems and setPlaceholder replace the array and notify
 * listeners. setItem and setBlank change only the first entry and notify nobody, so refresh must
 * follow them for the list to repaint.
 */
package com.zalsanix;

import javax.swing.AbstractListModel;

class StatusListModel extends AbstractListModel {

    /**
     * Starts with one null entry, so setItem and setBlank work before any other call.
     */
    String[] items = new String[1];
    final Flags panel;
    
    public StatusListModel(Flags p) {
        super();
        panel =p;
    }
    public void setItems(Object[] objects) {
    	int i=0;
        items = new String[objects.length];
        // Each object is stored by its toString, so later changes to the objects are not
        // reflected.
        for (; i < objects.length; i++)
            items[i] = objects[i].toString();
        fireContentsChanged(this, 0, getSize());
    }
    public void setPlaceholder() {
        items = new String[1];
        items[0] = placeholderText;
        fireContentsChanged(this, 0, getSize());
    }
    public void refresh() {
        fireContentsChanged(this, 0, getSize());
    }
    public void setItem(Object ro) {
        // Writes index 0 only, so it needs at least one item; after setItems with an empty array
        // there is none.
        items[0] = ro.toString();
    }
    public void setBlank() {
        items[0] = " ";
    }
    public int getSize() {
        return items.length;
    }
    public Object getElementAt(int i) {
    	
        return items[i];
    }
    private static final String placeholderText;
static{
	placeholderText = decode("");
	}

	// Decodes an obfuscated string literal
	private static String decode(String s) {
		char[] charArray = s.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 56;
				break;
			case 1:
				key = 113;
				break;
			case 2:
				key = 24;
				break;
			case 3:
				key = 74;
				break;
			default:
				key = 86;
				break;
			}
			charArray[i] = (char) (charArray[i] ^ key);
		}
		return new String(charArray).intern();
	}
}
