/*
 * Listens for selection changes on the form panel's table and loads the selected row into the
 * form. A settled, non-empty selection clears the fields, reinstalls the cell renderers and copies
 * the row's columns into the mode combo, user field and host field. Column 0 is then looked up in
 * MainWindow.connectionTable, and the stored record is split into parts: part 5 holds an encoded
 * password and part 6 drives the save checkbox. Part 4 is split again, and its first character
 * picks which of three tabs is filled and which mode number goes into defaultMode. Many branches
 * also pass whenever Flags.skipFlag is set, so the loop guard and the early returns only apply
 * while it is clear.
 */
package com.zalsanix;

import java.awt.Color;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class RowSelectionHandler implements ListSelectionListener {
    public RowSelectionHandler(FormPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent evet) {
        // The loop runs at most once and acts as a guard: each failed check returns, and only a
        // non-empty, settled selection from the panel's own table reaches the break. When skipFlag
        // is set the whole guard is skipped and the form is not cleared.
        while (!Flags.skipFlag) {
            if (evet.getSource() != this.panel.table.getSelectionModel())
                return;
            if (evet.getFirstIndex() < 0)
                return;
            if (Flags.skipFlag || evet.getValueIsAdjusting())
                return;
            ListSelectionModel model = (ListSelectionModel) evet.getSource();

            if (Flags.skipFlag || !model.isSelectionEmpty()) {
                this.panel.clearFields();
                break;
            } else
                return;
        }

        // Column 4 gets a checkbox renderer, and every other Object cell gets a renderer built
        // from the current selected row index, so the new selection is highlighted.
        CheckBoxCellRenderer cbr = new CheckBoxCellRenderer(panel);
        this.panel.table.getColumnModel().getColumn(4)
                .setCellRenderer(cbr);
        this.panel.table.setDefaultRenderer(Object.class, new HighlightCellRenderer6(this.panel.table.getSelectedRow(), this.panel.renderers));
        this.panel.table.validate();
        this.panel.table.repaint();

        TableModel tmodel = panel.table.getModel();
        // Column 0 is the connectionTable key, and it is what goes into the host field; the host
        // value from column 3 is read but not shown.
        String host = (String) tmodel.getValueAt(this.panel.table.getSelectedRow(), 3);
        String user = (String) tmodel.getValueAt(this.panel.table.getSelectedRow(), 1);
        String mode = (String) tmodel.getValueAt(this.panel.table.getSelectedRow(), 2);
        String ckey = (String) tmodel.getValueAt(this.panel.table.getSelectedRow(), 0);
        this.panel.modeCombo.setSelectedItem(mode);
        FormPanel.getUserField(this.panel).setText(user);
        FormPanel.getHostField(this.panel).setText(ckey);

        // With skipFlag clear, a row whose key is absent from connectionTable stops here with the
        // form cleared. A present key sets forceSave, which later disables the tabs the row does
        // not use.
        if (!Flags.skipFlag) {
            if (MainWindow.connectionTable.containsKey(ckey)) {
                panel.forceSave = true;
            } else return;
        }

        String[] fd = new String[5];
        fd = ((String) MainWindow.connectionTable.get(ckey)).split("");

        // At least five parts are needed because every later step reads fd[4].
        if (fd.length <= 4)
            return;
        // With six or more parts, part 5 is decoded through the panel's encoder, kept in
        // noteSaved, and shown in the password field unless it equals FILLER. The save box is
        // ticked when there are exactly six parts or part 6 equals the literal.
        if (fd.length > 5) {
            if (fd[5] != null) {
                panel.noteSaved = this.panel.encoder.decode(fd[5]);

                if (Flags.skipFlag || !panel.noteSaved.equals(FILLER)) {
                    FormPanel.getPasswordField(panel).setText(panel.noteSaved);
                }
            }
            if (fd.length == 6 || fd[6].equals(""))
                FormPanel.getSaveCheckBox(panel).setSelected(true);
            else FormPanel.getSaveCheckBox(panel).setSelected(false);
        }

        String data = fd[4].substring(0, 1);

        // All tabs are enabled first, so a previous row's disabled tabs do not carry over; each
        // branch below then disables the ones it does not use.
        panel.mainTabs.setEnabledAt(0, true);
        panel.mainTabs.setEnabledAt(1, true);
        panel.mainTabs.setEnabledAt(2, true);

        if (Flags.skipFlag || data.equals("")) {
            panel.defaultMode = 0;

            if (Flags.skipFlag || panel.forceSave) {
                panel.mainTabs.setEnabledAt(1, false);
                panel.mainTabs.setEnabledAt(2, false);

            }

            panel.mainTabs.setSelectedIndex(0);
            // Sub-fields of part 4 are read by index: 1 is the user id, 2 the host name, 3 the
            // second password, 4 the URL and 5 the mode key.
            String[] udata = fd[4].split("");
            panel.userIdField.setText(udata[1]);
            panel.hostNameField.setText(udata[2]);
            FormPanel.getOkButton(panel).setEnabled(true);

            // A mode key equal to MAIN_I enables the password input and blanks and greys the URL
            // field. TWO_I does the reverse. Any other key leaves both radios and fields as they
            // were.
            boolean matches = udata[5].trim().equals(MAIN_I);
            if (Flags.skipFlag || matches) {
                panel.modeKey = MAIN_I;
                panel.passwordFieldTwo.setText(udata[3]);

                panel.radioUser.setSelected(true);
                panel.passwordFieldTwo.setBackground(Color.white);
                panel.passwordFieldTwo.setEnabled(true);
                panel.passwordFieldTwo.setEditable(true);

                panel.radioNote.setSelected(false);
                panel.urlDisplayField.setText("");
                panel.urlDisplayField.setBackground(panel.panelColor);
                panel.urlDisplayField.setEnabled(false);
                panel.urlDisplayField.setEditable(false);
            } else {
                matches = udata[5].trim().equals(TWO_I);

                if (matches) {
                    panel.modeKey = TWO_I;
                    panel.urlDisplayField.setText(udata[4]);

                    panel.radioNote.setSelected(true);

                    panel.urlDisplayField.setBackground(Color.white);
                    panel.urlDisplayField.setEnabled(true);
                    panel.urlDisplayField.setEditable(true);

                    panel.radioUser.setSelected(false);
                    panel.passwordFieldTwo.setText("");
                    panel.passwordFieldTwo.setBackground(panel.panelColor);
                    panel.passwordFieldTwo.setEnabled(false);
                    panel.passwordFieldTwo.setEditable(false);
                }
            }

            // This return stops the later branches from overwriting tab 0's setup. They run only
            // when skipFlag is set or when data failed this branch's test.
            if (!Flags.skipFlag) {
                panel.setEditingEnabled(true);
                FormPanel.getPasswordField(panel).requestFocus();
                return;
            }
        }
        if (Flags.skipFlag || data.equals("")) {
            FormPanel.getOkButton(panel).setEnabled(true);
            panel.defaultMode = 1;

            if (Flags.skipFlag || panel.forceSave) {
                panel.mainTabs.setEnabledAt(0, false);
                panel.mainTabs.setEnabledAt(2, false);
            }

            panel.mainTabs.setSelectedIndex(1);
            String[] todata = fd[4].split("");
            FormPanel.getSidField(panel).setText(todata[1].trim());
            // replaceAll treats P1_P as a regular expression and P2_P as a replacement in which $
            // and \ are special.
            String fin = todata[2].trim().replaceAll(P1_P, P2_P);
            FormPanel.getNoteArea(panel).setText(fin);
            if (!Flags.skipFlag) {
                panel.setEditingEnabled(true);
                FormPanel.getPasswordField(panel).requestFocus();
                return;
            }
        }
        // When skipFlag is clear and data does not match the literal, the row gets only editing
        // and focus, with no tab filled. Tab 2 below is reached only with skipFlag set.
        if (!Flags.skipFlag && !data.equals("")) {
            panel.setEditingEnabled(true);
            FormPanel.getPasswordField(panel).requestFocus();
            return;
        }
        FormPanel.getOkButton(panel).setEnabled(true);
        panel.defaultMode = 2;
        if (Flags.skipFlag || panel.forceSave) {
            panel.mainTabs.setEnabledAt(0, false);
            panel.mainTabs.setEnabledAt(1, false);
        }
        panel.mainTabs.setSelectedIndex(2);
        String[] notedata = fd[4].split("");
        panel.noteInputArea.setText(notedata[1].trim());
        panel.setEditingEnabled(true);
        FormPanel.getPasswordField(panel).requestFocus();

    }

    /**
     * The form whose table, tabs, fields and saved-note state every step here reads and writes.
     */
    final FormPanel panel;
    private static final String[] strings;

    static {
        // Five constants are built once at class load. The named fields below take them from the
        // positions 0, 4, 2, 1 and 3.
        String[] arrstring = new String[5];

        arrstring[0] = "";
        arrstring[1] = "";
        arrstring[2] = "";
        arrstring[3] = "";
        arrstring[4] = "";

        // each stored string is XOR-decoded with a repeating five-value mask
        for (int i = 0; i < arrstring.length; i++) {
            char[] chars = arrstring[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 120;
                        break;
                    case 1:
                        mask = 118;
                        break;
                    case 2:
                        mask = 122;
                        break;
                    case 3:
                        mask = 66;
                        break;
                    default:
                        mask = 15;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            // Interning lets equal decoded values share one String instance.
            arrstring[i] = new String(chars).intern();
        }
        strings = arrstring;
    }


    private static final String MAIN_I = strings[0];
    private static final String TWO_I = strings[4];


    private static final String P1_P = strings[2];
    private static final String P2_P = strings[1];
    private static final String FILLER = strings[3];
}
