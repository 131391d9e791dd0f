/*
 * Checks a license file and, when the check holds, starts a DataLoader; otherwise it either shows
 * a message and disposes the dialog or ends in exitApp. verifyFile first checks that the file
 * exists, then calls loadLicense, which points LicenseStore.path at LicenseDialog.licFile, asks
 * LicenseVerifier whether the license is valid and copies its details into AppState. The static
 * unlocked flag is set only when the argument equals LicenseDialog.licenseFileName and the stored
 * edition matches strings[0].
 */
package com.zalsanix;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.zalsanix.license.LicenseStore;
import com.zalsanix.license.LicenseVerifier;

/**
 * Checks the license file with the given name, stores the license details
 * and then either starts the DataLoader or reports the failure.
 */
public class LicenseDialog2 extends JDialog {
  static boolean unlocked;
  boolean licenseActive = false;
  int errorCode=0;

  private static String strings[];
  static {
    strings = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""),
                           decode(""), decode(""), decode(""), decode("")};
    unlocked = false;

  }

  // XOR-decodes an obfuscated string literal
  private static String decode(String encoded) {
    int[] key = {117, 73, 88, 2, 105};
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ key[i % 5]);
    }
    return new String(chars).intern();
  }


  public void verifyFile(String macAddressH) {
    boolean status = false;
    // The two property values, empty when unset, and the argument are joined with no separator
    // added between them.
    String filePath = System.getProperties().getProperty(strings[1], "")+
                      System.getProperties().getProperty(strings[3], "")+macAddressH;
    File licenseFile = new File(filePath);
    if (!licenseFile.exists()) {
      exitApp();
      return;
    } else {
      status = loadLicense();
    }
    if (status) {
      licenseActive = true;
      // For this one file name a valid license is not enough: the edition read by loadLicense must
      // also match, otherwise licenseActive is cleared and the message path is taken.
      if (macAddressH.equals(LicenseDialog.licenseFileName)) {
        if (AppState.licenseEdition.equals(strings[0])) {
          unlocked = true;
        } else {
          licenseActive = false;
        }
      }

      if (licenseActive) {
        new DataLoader();
      } else {
        JOptionPane.showMessageDialog(this,strings[2]);
        dispose();
      }
    } else {
      // A failed check on that file name only shows a message; any other name goes through abort
      // to exitApp.
      if (macAddressH.equals(LicenseDialog.licenseFileName)) {
        JOptionPane.showMessageDialog(this,strings[2]);
        dispose();
      } else {
        abort("");
      }
    }
  }

  public boolean loadLicense() {
    LicenseStore.path = LicenseDialog.licFile;
    LicenseVerifier verifier = null;
    boolean status = false;
    // An exception leaves status as last assigned, so a throw after isValid returned true still
    // yields true with AppState only partly filled.
    try {
      verifier = LicenseVerifier.getInstance();
      status = verifier.isValid();
      if (!status) {
        // On an invalid license errorCode takes the verifier's days-left count and no AppState
        // field is touched.
        errorCode = verifier.getDaysLeft();
        return status;
      } else {
        AppState.licenseName = verifier.getProperty(strings[5]);
        AppState.licenseEmail = verifier.getProperty(strings[6]);
        AppState.licenseEdition = verifier.getProperty(strings[8]);
      }
      AppState.licenseExpiry = verifier.getProperty(strings[7]);
    } catch (Exception ex) {
      /** Do Nothing */
    }
    return status;
  }

  public void abort(String errorCode) {
      exitApp();
  }

    public void exitApp(){
       LicenseStore.path = LicenseDialog.licFile;
       new DialogHelper();
       DialogHelper.lookupText(strings[4]);
    }

}
