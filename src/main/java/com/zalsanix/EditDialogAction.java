/*
 * Handles the login dialog's buttons by comparing the event source with the form's OK, cancel and
 * connect buttons. OK trims the host field into the dialog's connection name. It calls onConnect
 * unless the name already exists in MainWindow's connection table and forceSave is off. A blank
 * name instead numbers a new connection. Cancel closes the dialog, and the connect button clears
 * the log area and resets the form.
 */
package com.zalsanix;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**Handles the buttons of the login dialog.
 */
public class EditDialogAction
    extends AbstractAction {

    final FormPanel loginDialog;

    /**
     * Texts are unmasked once at class load; index 0 and 5 are the duplicate-name error's title
     * and message, and index 1 prefixes numbered connection keys.
     */
    private static final String[] STRINGS = {
        unmask(""), unmask(""), unmask(""),
        unmask(""), unmask(""), unmask("")
    };

    public EditDialogAction(FormPanel dlgLogon) {
        loginDialog = dlgLogon;
    }

    /** Reverses the XOR mask on a stored string. */
    private static String unmask(String masked) {
        // The key repeats every five characters and is chosen by index modulo 5; XOR is its own
        // inverse, so the same routine masks and unmasks.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 49;
                    break;
                case 1:
                    mask = 3;
                    break;
                case 2:
                    mask = 24;
                    break;
                case 3:
                    mask = 2;
                    break;
                default:
                    mask = 68;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Acts on the pressed button, chosen by its name.
     */
    @Override
    public void actionPerformed(ActionEvent actionevent) {

        // Throws ClassCastException if the action fires from anything other than a GradientButton.
        GradientButton e = (GradientButton) actionevent.
            getSource();
        String s = e.getName();

        if (e == FormPanel.getOkButton(loginDialog)) {
            // fresh starts cleared and is set again only in the blank-name branch, when the next
            // numbered key is already taken.
            loginDialog.fresh = false;
            loginDialog.connName = FormPanel.getHostField(loginDialog).getText();
            loginDialog.connName = loginDialog.connName.trim();

            if (loginDialog.connName.length() > 0) {
                // With forceSave set, an existing name is accepted; otherwise a duplicate shows an
                // error and onConnect is skipped.
                if (loginDialog.forceSave) {
                    loginDialog.onConnect();
                } else if (MainWindow.connectionTable.
                    containsKey(loginDialog.connName)) {
                    JOptionPane.showMessageDialog(MainWindow.mainFrame,
                                                  STRINGS[5], STRINGS[0],
          JOptionPane.
                   ERROR_MESSAGE);
                } else {
                    loginDialog.onConnect();
                }
            } else {
                // Example: with 3 saved connections connCount becomes 4, and fresh is set if
                // STRINGS[1] followed by "4" is already a key.
                loginDialog.connCount = MainWindow.connectionTable.size() + 1;

                if (MainWindow.connectionTable.containsKey(STRINGS[1] + String.valueOf(loginDialog.connCount))) {
                    loginDialog.fresh = true;
                }

                loginDialog.onConnect();
            }
        }

        s = e.getName();
        if (e == FormPanel.getCancelButton(loginDialog)) {
            loginDialog.closeDialog();
        }

        s = e.getName();
        if (e == FormPanel.getConnectButton()) {
            loginDialog.forceSave = false;
            loginDialog.loginFailed = false;
            FormPanel.logArea.setText("");
            loginDialog.resetForm();
        }
    }

}
