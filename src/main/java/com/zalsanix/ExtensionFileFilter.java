/*
 * Limits a Swing file chooser to directories and files whose names end with one stored suffix, and
 * gives STRINGS[0] as the filter's description.
 */
package com.zalsanix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**File filter that accepts directories and files with one extension.
 */

class ExtensionFileFilter
    extends FileFilter {

  final ResultPanel resultPanel;

  private static final String[] STRINGS = {
      unmask(""), unmask("")
  };

  ExtensionFileFilter(ResultPanel resultpanel) {
    resultPanel = resultpanel;
  }

  /** Reverses the XOR mask on a stored string. */
  private static String unmask(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0:
          mask = 24;
          break;
        case 1:
          mask = 89;
          break;
        case 2:
          mask = 74;
          break;
        case 3:
          mask = 22;
          break;
        default:
          mask = 74;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  @Override
  public boolean accept(File file) {
    String s = file.getName();
    // Directories always pass so the user can browse into them; a file passes only when its
    // upper-cased name ends with STRINGS[1], so the file name's own case does not matter.
    return file.isDirectory()
        ? true
        : (!s.toUpperCase().endsWith(
            STRINGS[1])) ? false : true;
  }

  @Override
  public String getDescription() {
    return STRINGS[0];
  }
}
