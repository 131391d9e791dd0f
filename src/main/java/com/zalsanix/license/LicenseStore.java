/*
 * Holds license properties that PropertiesLoader fills into an ordered key list and a Properties
 * map, read by load from the file at the static path or by restore from a hex string. export
 * rebuilds key=value lines from that list, skipping empty keys and the key property, and caches
 * them in content; the verifier checks a signature over this text. save writes a string to path.
 * LicenseGate.bypass and AppState.flag change how save and export behave.
 */
package com.zalsanix.license;

import com.zalsanix.AppState;
import com.zalsanix.util.PropertiesLoader;
import com.zalsanix.util.UnicodeEscaper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class LicenseStore {
  public static String path;
  private String content;
  /**
   * Keeps the load order of the keys, which fixes the line order of export and so the text that is
   * signed.
   */
  private List keys;
  private Properties properties;
  public boolean enabled;
  private static final String[] strings;
  static {
    // Decode the obfuscated string constants.
    String[] encoded = {"", ""};
    String[] decoded = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 33;
            break;
          case 1:
            key = 60;
            break;
          case 2:
            key = 75;
            break;
          case 3:
            key = 113;
            break;
          default:
            key = 48;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      decoded[n] = new String(chars).intern();
    }
    strings = decoded;
    path = " ";
  }

  private LicenseStore() {
    content = null;
    enabled = true;
    keys = new ArrayList();
    properties = new Properties();
  }

  public static LicenseStore create() {
    return new LicenseStore();
  }

  public static LicenseStore load() throws LicenseException {
    LicenseStore store = new LicenseStore();
    store.read();
    return store;
  }

  public void save(String str) throws Exception {
    boolean bl = LicenseGate.bypass;
    String strCopy = str;
    if (!bl) {
      if (str != null) {
        strCopy = getKey();
      }
    }
    File file = new File(path);
    FileWriter writer = new FileWriter(file);
    // The writer is opened before the file is marked read-only, so this call can still write to
    // it.
    file.setReadOnly();
    writer.write(str);
    writer.flush();
    writer.close();
    if (bl) {
      AppState.flag = !AppState.flag;
    }
  }

  public String export() {
    boolean bl = LicenseGate.bypass;
    StringBuffer buffer = new StringBuffer();
    Iterator iter = keys.iterator();
    String result;
    while (true) {
      if (iter.hasNext()) {
        String key = (String) iter.next();
        result = key;
        if (bl) {
          // In bypass mode the loop stops at the first key and returns that key, leaving content
          // unchanged.
          break;
        }
        int keyLength = result.length();
        entry: {
          if (!bl) {
            if (keyLength == 0) {
              break entry;
            }
            String ext = key;
            if (bl) {
              String extCopy = ext;
              buffer.append(key).append('=').append(extCopy).append('\n');
              break entry;
            }
            // The key property is left out, so the signature is not part of the text it signs; for
            // example, keys "a", "" and that name give only the line for "a".
            keyLength = ext.equals(strings[0]) ? 1 : 0;
          }
          if (keyLength == 0) {
            String prop = UnicodeEscaper.escapeUnicode(properties.getProperty(key));
            String dummy = prop;
            buffer.append(key).append('=').append(dummy).append('\n');
          }
        }
        if (!bl) {
          continue;
        }
      }
      this.content = buffer.toString();
      result = this.content;
      break;
    }
    if (AppState.flag) {
      // While AppState.flag is set, each call stores the opposite of the value bypass had on
      // entry, so successive calls alternate it.
      LicenseGate.bypass = !bl;
    }
    return result;
  }

  public String getValue(String str) {
    return properties.getProperty(str);
  }

  public String getExpiry() {
    return properties.getProperty(strings[1]);
  }

  public String getKey() {
    return properties.getProperty(strings[0]);
  }

  private void read() throws LicenseException {
    try {
      PropertiesLoader loader = new PropertiesLoader(path, "");
      loader.loadProperties(keys, properties);
    } catch (Exception exception) {}
  }

  public void restore(String str) throws RestoreException {
    try {
      PropertiesLoader loader = new PropertiesLoader(hexToStream(str));
      loader.loadProperties(keys, properties);
    } catch (Exception exception) {}
  }

  private InputStream hexToStream(String str) {
    boolean bl = LicenseGate.bypass;
    byte[] bytes = new byte[str.length() / 2];
    int i2 = 0;
    int i = 0;
    while (true) {
      if (i < str.length()) {
        String sub = str.substring(i, i + 2);
        // Each pair of hex digits becomes one byte, so "4a3d" gives two bytes; an odd-length
        // string fails on its last pair, and bypass mode converts only the first pair.
        bytes[i2++] = (byte) Integer.parseInt(sub, 16);
        i += 2;
        if (bl) {
          break;
        }
        if (!bl) {
          continue;
        }
      }
      str = new String(bytes);
      break;
    }
    // The bytes pass through a String using the platform default charset, so bytes that charset
    // cannot map may change.
    ByteArrayInputStream stream = new ByteArrayInputStream(str.getBytes());
    return stream;
  }
}
