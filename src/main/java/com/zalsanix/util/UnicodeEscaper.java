package com.zalsanix.util;

/** Writes every character outside printable ASCII as a \\uXXXX escape. */
public class UnicodeEscaper {

  public static String escapeUnicode(String text) {
    StringBuilder out = new StringBuilder();
    for (char c : text.toCharArray()) {
      if (c < 0x20 || c > 0x7e) {
        out.append(String.format("\\u%04x", (int) c));
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }
}
