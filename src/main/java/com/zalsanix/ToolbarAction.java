/*
 * Action shared by several buttons of a ResultPanel, choosing what to do by comparing the clicked
 * button's name with entries of its string table. Before dispatching, it points host.editor at the
 * EditorFrame stored in AppState.editorFrames under the active frame id and restores that editor's
 * saved state. One name toggles auto-refresh and swaps the icon and tooltip, one clears the output
 * field, one reloads the host, and one opens a loop asking for a new refresh interval.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;

public class ToolbarAction extends AbstractAction
{
    final ResultPanel host;
    private static final String strings[];

    static
    {
        String as[] = new String[] {
            "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        };
        // XOR-decodes the string table with a five-value key
        for (int i = 0; i < as.length; i++)
        {
            char ac[] = as[i].toCharArray();
            for (int j = 0; j < ac.length; j++)
            {
                int key;
                switch (j % 5)
                {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 59;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 88;
                    break;
                }
                ac[j] = (char)(ac[j] ^ key);
            }
            as[i] = new String(ac).intern();
        }
        strings = as;
    }

    public ToolbarAction(ResultPanel host)
    {
        super();
        this.host = host;
    }

    
    public void actionPerformed(ActionEvent actionevent)
    {
        Object source = AppState.editorFrames;
        // Frames are keyed by the id as text, so id 3 looks up "3"; when there is no entry,
        // host.editor keeps its earlier value.
        if (!EditorFrame.skipFlag) { if (AppState.editorFrames.containsKey(String.valueOf(AppState.activeFrameId))) { host.editor = (EditorFrame) AppState.editorFrames.get(String.valueOf(AppState.activeFrameId)); host.editor.restoreState(host.editor.savedState); } source = actionevent.getSource(); }
        JButton jbutton = (JButton)source;
        String command = strings[13];
        if (!EditorFrame.skipFlag)
        {
            // == compares references, so a match needs the button's name to be the very String
            // instance held in the table; interning in the static block makes each entry
            // canonical.
            if (jbutton.getName() == command)
            {
                if (!host.editor.autoRefresh)
                {
                    // Enabling starts the editor's refresh and calls refresh() straight away,
                    // while disabling stops refreshTimer. Icons load as classpath resources
                    // relative to this class.
                    host.editor.autoRefresh = true; jbutton.setIcon(new ImageIcon(getClass().getResource(strings[10]))); jbutton.setToolTipText(strings[6]); jbutton.repaint(); jbutton.validate(); host.editor.startRefresh(); host.editor.refresh();
                } else
                {
                    host.editor.autoRefresh = false; jbutton.setIcon(new ImageIcon(getClass().getResource(strings[1]))); jbutton.setToolTipText(strings[0]); jbutton.repaint(); jbutton.validate(); host.editor.refreshTimer.stop();
                }
            }
            // The output field is set to one space rather than emptied. The reload branch re-binds
            // host.editor but does not restore its saved state.
            if (jbutton.getName() == strings[2]) { host.outputField.setText(" "); } if (jbutton.getName() == strings[3]) { if (AppState.editorFrames.containsKey(String.valueOf(AppState.activeFrameId))) { host.editor = (EditorFrame) AppState.editorFrames.get(String.valueOf(AppState.activeFrameId)); } host.reload(); }
            // Only after the branches above does command switch to the interval button's name;
            // when skipFlag is set it keeps strings[13].
            command = strings[8];
        }
        if (jbutton.getName() == command)
        {
            boolean flag = true;
            // Prompts until it gets a usable answer. Cancel (null) ends the loop, while
            // non-integer text or a value above 1000000 shows an error and asks again. Any other
            // integer, including 0 and negatives, is stored in host and editor, restarts the
            // refresh if auto-refresh is on, and ends the loop; for example, 2000000 is refused,
            // then 5000 is accepted.
            while (flag) 
            {
                // The dialog opens with the current interval as its default text.
                String s1 = JOptionPane.showInputDialog(AppState.mainFrame, strings[12], String.valueOf(host.refreshInterval));
                try
                {
                    if (!EditorFrame.skipFlag) { if (s1 == null) { flag = false; if (!EditorFrame.skipFlag) continue; } }
                    int i = Integer.parseInt(s1);
                    boolean flag1 = i != 0;
                    if (!EditorFrame.skipFlag) { if (i > 1000000) { JOptionPane.showMessageDialog(AppState.mainFrame, strings[11], strings[5], 0); if (!EditorFrame.skipFlag) continue; } host.refreshInterval = i; host.intervalButton.setToolTipText(strings[4] + host.refreshInterval + strings[9]); host.editor.refreshInterval = host.refreshInterval; flag1 = host.editor.autoRefresh; }
                    if (!EditorFrame.skipFlag)
                    {
                        if (flag1)
                        {
                            host.editor.restartRefresh();
                        }
                        flag1 = false;
                    }
                    flag = flag1;
                }
                catch (NumberFormatException numberformatexception)
                {
                    JOptionPane.showMessageDialog(AppState.mainFrame, strings[7], strings[5], 0);
                    if (EditorFrame.skipFlag) return; 
                }
            }
        }
        
    }
}
