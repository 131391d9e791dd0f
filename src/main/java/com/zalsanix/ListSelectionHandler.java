/*
 * Copies into the EditorFrame's selectedWord the part of the selected list entry before its first
 * colon, e.g. "apple:3" gives "apple". An entry with no colon, or no selection at all, leaves
 * selectedWord as it was.
 */
package com.zalsanix;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener
{
  
  ListSelectionHandler(EditorFrame ep) {
    
	  this.ep = ep;
  }

  public void valueChanged(ListSelectionEvent e) {
	  if (ep.wordList.getSelectedValue() == null)
		  return;
	  String result = ep.wordList.getSelectedValue().toString();

	  int position = result.indexOf(":");

	  if (position > -1)
		  ep.selectedWord = result.substring(0, result.indexOf(":"));
	  boolean bRestricted = e.getValueIsAdjusting();
	  if(bRestricted)
		  return;	  
  }
  
  final EditorFrame ep;
}
