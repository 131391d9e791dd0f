/*
 * Loads properties text one line at a time, so each key is added to the caller's list in file
 * order and its value is stored in the Properties; the stream, taken from a path or from the
 * caller, is closed after the load.
 */
package com.zalsanix.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.List;
import java.util.Properties;

/**
 * Reads a properties text and keeps the order of its keys, so that the text
 * can be written again as it was signed.
 */
public class PropertiesLoader {
  private final InputStream in;
  private final String encoding;

  public PropertiesLoader(String path, String encoding) throws IOException {
    this.in = new FileInputStream(path);
    this.encoding = encoding;
  }

  public PropertiesLoader(InputStream in) {
    this.in = in;
    this.encoding = "";
  }

  public void loadProperties(List keys, Properties properties) throws IOException {
    // An empty encoding means the platform default charset.
    BufferedReader reader = encoding.length() == 0
        ? new BufferedReader(new InputStreamReader(in))
        : new BufferedReader(new InputStreamReader(in, encoding));
    try {
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        Properties one = new Properties();
        one.load(new StringReader(line));
        // Blank and comment lines add no key; a repeated key is listed again and its last value
        // wins.
        for (String key : one.stringPropertyNames()) {
          keys.add(key);
          properties.setProperty(key, one.getProperty(key));
        }
      }
    } finally {
      reader.close();
    }
  }
}
