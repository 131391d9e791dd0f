/*
 * Backs a Swing list with a String array that setItems replaces with the toString of each given
 * object, then notifies listeners of the change.
 */
package com.zalsanix;

import javax.swing.AbstractListModel;

public class StringListModel extends AbstractListModel {

String[] items = new String[1];

public StringListModel() {}

public void setItems(Object[] objects) {
items=new String[objects.length];
for (int i=0; i<objects.length; i++) {
items[i] = objects[i].toString();
}
fireContentsChanged(this,0,getSize());
}

@Override
public int getSize() {
return items.length;
}
@Override
public Object getElementAt(int index) {
return items[index];
}

}
