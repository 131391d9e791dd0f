/*
 * A base CellEditor that stores no value, treats every cell as editable, never selects the cell on
 * edit and accepts every stop request; listeners are only held here, with no events fired to them
 * by this class.
 */
package com.zalsanix;

import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.EventListenerList;

public class BaseCellEditor implements CellEditor {
	
	/**
	 * Listeners are kept under the CellEditorListener class key, so a subclass can fetch them with
	 * getListeners(CellEditorListener.class) to notify them.
	 */
	protected EventListenerList listenerList	= new EventListenerList();

	public BaseCellEditor(){}
	
    public Object getCellEditorValue() { 
    	
    	return null; 
    }
    
    public boolean isCellEditable( EventObject e ){ 
    	
    	return true; 
    }
    
    public boolean shouldSelectCell( EventObject anEvent ){ 
    	
    	return false; 
    }
    
    public boolean stopCellEditing(){ 
    	
    	return true; 
    }
    
    public void cancelCellEditing(){}
    
    public void addCellEditorListener( CellEditorListener listener ){ 
    	
    	listenerList.add( CellEditorListener.class, listener ); 
    }
    
    public void removeCellEditorListener( CellEditorListener listener ){ 
    	
    	listenerList.remove( CellEditorListener.class, listener ); 
    }

}
