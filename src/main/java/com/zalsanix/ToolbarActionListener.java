/*
 * Starts the editor frame's search worker and updates the search status bar when an action with
 * one particular command arrives. Any other action command, and every item event, is ignored.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * ToolbarActionListener.java
 */
public class ToolbarActionListener implements ActionListener, ItemListener
{
final EditorFrame mainFrame ;
private static final String ACTION_COMMAND = decode("");

// Stored strings are XOR-masked with a repeating five-value key.
private static String decode(String masked)
{
char[] chars = masked.toCharArray();
for (int i = 0; i < chars.length; i++)
{
int key;
switch (i % 5)
{
case 0: key = 122; break;
case 1: key = 112; break;
case 2: key = 96; break;
case 3: key = 89; break;
default: key = 115; break;
}
chars[i] = (char)(chars[i] ^ key);
}
return new String(chars).intern();
}

public ToolbarActionListener(EditorFrame f)
{
mainFrame=f ;  
}
public void actionPerformed(ActionEvent e)
{
if(e.getActionCommand().equals(ACTION_COMMAND))
{
mainFrame.searchWorker.start();
// searchStatusBar is static, so this update reaches the one bar shared by every frame.
EditorFrame.searchStatusBar.update();
}
}

public void itemStateChanged(ItemEvent event)
{
}
}
