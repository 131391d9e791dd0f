/*
 * Toggles a schedule worker's display flags from toolbar buttons. The pressed button's action
 * command selects which of three tablePanel selections is copied into hideTitles, hideLegend or
 * detailedView. Only the detailedView branch calls relayout afterwards.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

public class ToolbarButtonAction extends AbstractAction {
    final ScheduleWorker owner;
    private static final String[] labels;

    public ToolbarButtonAction(ScheduleWorker worker) {
        this.owner = worker;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean skip = EditorFrame.skipFlag;
        JButton button = (JButton) event.getSource();
        String command = button.getActionCommand();
        String expected = labels[1];
        if (!skip) {
            // The command is compared with == against the interned labels, so it matches only when
            // both are the same String object.
            if (command == expected) {
                this.owner.hideTitles = this.owner.tablePanel.topSelected;
                if (!skip) {
                    return;
                }
            }

            command = button.getActionCommand();
            expected = labels[0];
        }

        if (!skip) {
            if (command == expected) {
                this.owner.hideLegend = this.owner.tablePanel.leftSelected;
                if (!skip) {
                    return;
                }
            }

            command = button.getActionCommand();
            expected = labels[2];
        }

        // With skipFlag set, the earlier branches are bypassed and this test compares the command
        // with labels[1], which is still held in expected from the first check.
        if (command == expected) {
            this.owner.detailedView = this.owner.tablePanel.rightSelected;
            this.owner.relayout();
        }
    }

    static {
        String[] strings = new String[3];
        String[] encoded = { "", "", "" };
        // Each label is built by XOR-ing every char with one of five keys picked by index modulo
        // 5, then interned so that the == tests above can match.
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            while (i < chars.length) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 113;
                        break;
                    case 1:
                        key = 103;
                        break;
                    case 2:
                        key = 18;
                        break;
                    case 3:
                        key = 40;
                        break;
                    default:
                        key = 42;
                }

                chars[i] = (char) (chars[i] ^ key);
                i++;
            }
            strings[n] = new String(chars).intern();
        }
        labels = strings;
    }

}
