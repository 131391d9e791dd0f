/*
 * An exception whose message is one fixed string, decoded once when the class loads by XORing each
 * character with a key that cycles every five positions.
 */
package com.zalsanix.license;

public class LicenseException extends Exception {
  private static final String strings;
  static {
    // Decode the obfuscated message string.
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 21;
          break;
        case 1:
          key = 73;
          break;
        case 2:
          key = 76;
          break;
        case 3:
          key = 29;
          break;
        default:
          key = 65;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    strings = new String(chars).intern();
  }

  public LicenseException() {
    // Every instance carries that same message.
    super(strings);
  }
}
