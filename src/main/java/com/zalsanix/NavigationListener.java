/*
 * Handles the browser's toolbar actions: moving to a new record, stepping back and forward through
 * a bounded history array, and expanding or collapsing the tree. Every history handler reads and
 * writes the history fields held by the SearchPanel. It selects the matching tree path from
 * pathMap, asks the record browser to show the key and refreshes the view. It then sets the back,
 * forward and home buttons to match the new position.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.tree.TreePath;

public class NavigationListener implements ActionListener, ItemListener{

 final SearchPanel browser;

 /**
  * Action commands compared against getActionCommand; the array index, not the text, decides which
  * branch runs.
  */
 private static final String commandLabels[] = {
  "".intern(),
  "".intern(),
  "".intern(),
  "".intern(),
  "".intern()
 };

 public NavigationListener( SearchPanel browser){
  this.browser = browser;
 }

 public void actionPerformed(final ActionEvent action){
  String command = action.getActionCommand();
  if(command.equals(commandLabels[3])){
   // A new entry is appended after historyEnd, not after historyPos, and becomes the current
   // position.
   browser.historyPos =  ++ browser.historyEnd;

   // When the array is full, entries shift left one place, dropping the oldest, and both positions
   // clamp to the last slot; with historyLimit 5 and historyEnd reaching 5, slots 1 to 4 move to 0
   // to 3 and the new key lands in slot 4.
   if ( browser.historyEnd  >  browser.historyLimit-1){
    for (int loop= 0; loop< browser.historyLimit-1; loop++){
     browser.history[loop] = browser.history[loop+1];
    }
     browser.historyEnd = browser.historyLimit-1;
     browser.historyPos = browser.historyEnd;
   }

    browser.history[ browser.historyEnd] =  browser.currentKey;
    browser.tree.setSelectionPath( (TreePath) browser.pathMap.get(
      browser.history[ browser.historyEnd]));

    browser.recordBrowser.handleCommand (browser.currentKey);
    browser.refreshView();
    browser.backButton.setEnabled(true);
    // At the newest entry there is nothing ahead, and home is off because the current key is
    // already on show.
    browser.homeButton.setEnabled(false);
    browser.forwardButton.setEnabled(false);
   return;
  }
  if (command.equals(commandLabels[1])){
    // Pre-decrement moves one entry back, and the key shown becomes history[histIndex].
    final int histIndex = --browser.historyPos;
      browser.tree.setSelectionPath((TreePath)browser.pathMap.get(
       browser.history[histIndex]));

     browser.recordBrowser.handleCommand (browser.history[histIndex]);
     browser.refreshView();

    // Home stays off when the entry shown is the current key, since going home would change
    // nothing.
    if ( browser.history[histIndex].equals(browser.currentKey)){
      browser.homeButton.setEnabled(false);
    }
    else{
      browser.homeButton.setEnabled(true);
    }
    // Back is enabled only while an earlier entry exists; forward is enabled because stepping back
    // leaves an entry ahead.
    if (histIndex > 0){
      browser.backButton.setEnabled(true);
    }
    else{
      browser.backButton.setEnabled(false);
    }
    browser.forwardButton.setEnabled(true);
    return;
  }
  else if(command.equals(commandLabels[4])){  
    final int histIndex = ++browser.historyPos;
    browser.tree.setSelectionPath( (TreePath)browser.pathMap.get(
    browser.history[histIndex]));

    browser.recordBrowser.handleCommand (browser.history[histIndex]);
    browser.refreshView();

    if ( browser.history[histIndex].equals(browser.currentKey)){
      browser.homeButton.setEnabled(false);
    }
    else{
      browser.homeButton.setEnabled(true);
    }

    // Forward turns off once the newest entry, historyEnd, is reached.
    if (histIndex == browser.historyEnd){
      browser.forwardButton.setEnabled(false);
    }
    else{
      browser.forwardButton.setEnabled(true);
    }
    browser.backButton.setEnabled(true);
    return;
  }
  else if(command.equals(commandLabels[2])){
      // Collapse and expand toggle each other's buttons, so only the action that would change the
      // tree stays enabled.
      browser.setExpanded(browser.tree,false);
      browser.collapseButton.setEnabled(false);
      browser.expandButton.setEnabled(true);
  }
  if(command.equals(commandLabels[0])){
      browser.setExpanded(browser.tree,true);
      browser.collapseButton.setEnabled(true);
      browser.expandButton.setEnabled(false);
  }
 }

 public void itemStateChanged(final ItemEvent e){
 }
}
