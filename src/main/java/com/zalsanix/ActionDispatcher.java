package com.zalsanix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ActionDispatcher implements ActionListener, ItemListener {
    final Editor target;

    public ActionDispatcher(Editor textEditorFrame) {
        this.target = textEditorFrame;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        boolean skip = EditorFrame.skipFlag;
        boolean equals = actionEvent.getActionCommand().equals(strings[4]);
        if (!skip) {
            if (equals) {
                this.target.openFile();
                return;
            }
            equals = actionEvent.getActionCommand().equals(strings[1]);
        }
        if (!skip) {
            if (equals) {
                this.target.newDocument();
                return;
            }
            equals = actionEvent.getActionCommand().equals(strings[2]);
        }
        if (!skip) {
            if (equals) {
                this.target.saveFile();
                return;
            }
            equals = actionEvent.getActionCommand().equals(strings[6]);
        }
        if (!skip) {
            if (equals) {
                this.target.saveFileAs();
                return;
            }
            equals = actionEvent.getActionCommand().equals(strings[3]);
        }
        if (!skip) {
            if (equals) {
                this.target.openFindDialog();
                return;
            }
            equals = actionEvent.getActionCommand().equals(strings[5]);
        }
        if (!skip) {
            if (equals) {
                this.target.copySelection();
                return;
            }
            equals = actionEvent.getActionCommand().equals(strings[0]);
        }
        if (equals) {
            this.target.pasteSelection();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
    }

    private static final String[] strings;

    static {
        String[] encoded = {"", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int i = 0;
            // each character is XORed with a repeating five-value key
            while (i < chars.length) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 92;
                        break;
                    case 1:
                        key = 110;
                        break;
                    case 2:
                        key = 89;
                        break;
                    case 3:
                        key = 100;
                        break;
                    default:
                        key = 113;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
                i++;
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }
}
