/*
 * Parses trimmed yyyy-MM-dd text and rethrows a parse failure as an unchecked exception.
 */
package com.zalsanix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Reads the dates of a licence. */
public class DateUtil {

  public static Date parseDate(String text) {
    try {
      // The default lenient parse rolls an out-of-range month or day over instead of failing.
      return new SimpleDateFormat("yyyy-MM-dd").parse(text.trim());
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
