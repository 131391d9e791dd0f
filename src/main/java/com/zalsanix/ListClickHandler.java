/*
 * Handles clicks on a JList by storing the text before the first ':' of the clicked entry in
 * owner.selectedLabel. On a qualifying click it also sets owner.pending and calls
 * owner.editorPane's showError, resolveStatus twice, then showResults. With Flags.skipFlag off, a
 * single click only stores the key, and a double click acts only when owner.keyMode is set and
 * owner.level is positive. With it on, a single click acts when ':' appears after the first
 * character.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Stores the key (the text before ':') of a clicked list entry; a double click
 * also triggers the owner's editor pane.
 */
class ListClickHandler extends MouseAdapter {

  final Flags owner;

  ListClickHandler(Flags owner) {
    this.owner=owner;
  }

  public void mouseClicked(MouseEvent e) {
    boolean skip=Flags.skipFlag;
    String s="";
    // Set on every click before any check, even one that lands outside all entries.
    MainWindow.clicked=true;
    JList list=(JList)e.getSource();
    int requiredClicks=1;
    if(!skip) {
      if(e.getClickCount()==1) {
        // locationToIndex gives -1 when no entry can be located, such as in an empty list, hence
        // the check.
        int index=list.locationToIndex(e.getPoint());
        if(index>=0) {
          s=list.getModel().getElementAt(index).toString();
          if(s.indexOf(":")>-1) {
            owner.selectedLabel=s.substring(0,s.indexOf(":"));
          }
        }
      }
      // From here a double click is required, so a single click only stores the key above and then
      // returns at the count test.
      requiredClicks=2;
    }
    if(e.getClickCount()!=requiredClicks) {
      return;
    }
    int index=list.locationToIndex(e.getPoint());
    if(index>=0) {
      s=list.getModel().getElementAt(index).toString();
      if(!skip) {
        if(s.indexOf(":")>-1) {
          owner.selectedLabel=s.substring(0,s.indexOf(":"));
        }
        if(!owner.keyMode) {
          return;
        }
        if(owner.level<=0) {
          return;
        }
      }else if(s.indexOf(":")<=0) {
        return;
      }
      owner.pending=true;
      owner.editorPane.showError();
      owner.editorPane.resolveStatus();
      owner.editorPane.resolveStatus();
      owner.editorPane.showResults();
    }
  }

}//end class ListClickHandler
