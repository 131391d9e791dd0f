package com.zalsanix;

/**
 * Converts numbers to text. A value whose text has a single fractional digit
 * gets a trailing zero; any other text is returned unchanged.
 */
public class DecimalFormatter {

  String text;

  /**
   * Converts a number to text, padding a single fractional digit with a zero.
   *
   * @param number numeric value to format
   * @return text with an added decimal place when necessary
   */
  public String formatDecimal(double number) {
    final boolean skipFlag  = EditorFrame.skipFlag;
    text = String.valueOf(number);
    int decimalIndex = text.indexOf(".");
    if (decimalIndex > 0) {
      String fraction = text.substring(decimalIndex);
      if (skipFlag) {
        return fraction;
      }
      int fractionLen = fraction.length();
      if (fractionLen == 2) {
        text = text + "0";
      }
    }
    return text;
  }

}
