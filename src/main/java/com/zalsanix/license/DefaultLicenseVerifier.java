/*
 * Checks a license held in a LicenseStore. isValid needs a non-blank key property, a valid
 * signature of that key over the store's export() text using keyBytes, and a non-negative result
 * from getDaysLeft. getDaysLeft works out a day count from the expiry property and other store
 * values, and returns -1 to reject. When the static LicenseGate.bypass is true, both methods skip
 * their checks and work from raw string lengths instead.
 */
package com.zalsanix.license;

import com.zalsanix.util.DateUtil;
import com.zalsanix.util.HexCodec;

import java.security.GeneralSecurityException;
import java.util.Date;

public class DefaultLicenseVerifier extends LicenseVerifier {
  private byte[] keyBytes;
  private LicenseStore config;
  private static final String[] strings;
  static {
    // Decode the obfuscated string constants.
    String[] encoded = {"", "", "", "", ""};
    String[] decoded = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int key;
        switch (i % 5) {
          case 0:
            key = 106;
            break;
          case 1:
            key = 65;
            break;
          case 2:
            key = 35;
            break;
          case 3:
            key = 110;
            break;
          default:
            key = 116;
            break;
        }
        // The XOR key is chosen by character position and repeats every five characters.
        chars[i] = (char) (chars[i] ^ key);
      }
      decoded[n] = new String(chars).intern();
    }
    strings = decoded;
  }

  protected DefaultLicenseVerifier() {
    // A failed load leaves config null, and a failed hex decode leaves keyBytes null.
    try {
      config = LicenseStore.load();
    } catch (LicenseException exception) {}
    try {
      keyBytes = HexCodec.hexToBytes(strings[0]);
    } catch (Exception exception) {}
  }

  DefaultLicenseVerifier(LicenseStore config) {
    this.config = config;
    try {
      keyBytes = HexCodec.hexToBytes(strings[0]);
    } catch (Exception exception) {}
  }

  @Override
  public boolean isValid() throws GeneralSecurityException {
    boolean bl = LicenseGate.bypass;
    String signature = config.getKey();
    String keyStripped = signature;
    if (!bl) {
      if (signature == null) {
        return false;
      }
      keyStripped = signature.trim();
    }
    int signatureLength = keyStripped.length();
    if (!bl) {
      if (signatureLength == 0) {
        return false;
      }
      // The untrimmed key is hex-decoded as the signature; a successful check maps to 1 and a
      // failed one to 0.
      boolean expiryValid = SignatureVerifier.verifySignature(config.export(), HexCodec.hexToBytes(signature), keyBytes);
      if (expiryValid) {
        signatureLength = 1;
      } else {
        signatureLength = 0;
      }
    }
    int daysLeft = signatureLength;
    if (!bl) {
      if (daysLeft == 0) {
        return false;
      }
      daysLeft = getDaysLeft();
    }
    if (!bl) {
      if (daysLeft < 0) {
        return false;
      }
      // Any day count of zero or more passes and becomes 1 for the parity test; in bypass mode the
      // parity of the raw key length decides the result.
      daysLeft = 1;
    }
    return (daysLeft & 1) != 0;
  }

  @Override
  public int getDaysLeft() {
    boolean bl = LicenseGate.bypass;
    String expiryDate = config.getExpiry();
    String expiryStripped = expiryDate;
    if (!bl) {
      if (expiryDate == null) {
        return -1;
      }
      expiryStripped = expiryDate.trim();
    }
    int expiryLength = expiryStripped.length();
    if (!bl) {
      check: {
        // A blank expiry, or one containing strings[1], falls through to return 0, which isValid
        // accepts.
        if (expiryLength != 0) {
          String licenseVal = expiryDate;
          if (!bl) {
            if (licenseVal.indexOf(strings[1]) != -1) {
              break check;
            }
            // The strings[3] property must exist; if it equals strings[2], the days are computed
            // at once; otherwise the strings[4] date must lie before one day from now.
            licenseVal = config.getValue(strings[3]);
          }
          if (!bl) {
            if (licenseVal == null) return -1;
          }
          if (!bl) {
            if (licenseVal.equals(strings[2])) {
              long expiryTime = DateUtil.parseDate(expiryDate).getTime();
              long currentTime = System.currentTimeMillis();
              // The division truncates toward zero and then 1 is added, so an expiry 36 hours
              // ahead gives 2, one 30 hours past gives 0, and one 48 hours past gives -1.
              return (int) ((expiryTime - currentTime) / 86400000L) + 1;
            }
            licenseVal = config.getValue(strings[4]);
          }
          if (!bl) {
            if (licenseVal == null) return -1;
          }
          Date kd = DateUtil.parseDate(licenseVal);
          long current = System.currentTimeMillis();
          current += 86400000L;
          long kt = kd.getTime();
          // comp is -1, 0 or 1 as now plus one day is before, equal to or after that date.
          int comp = (current < kt) ? -1 : ((current == kt) ? 0 : 1);
          if (bl) {
            return comp;
          }
          if (comp <= 0) return -1;
          long expiry = DateUtil.parseDate(expiryDate).getTime();
          long nowTime = System.currentTimeMillis();
          return (int) ((expiry - nowTime) / 86400000L) + 1;
        }
      }
      expiryLength = 0;
    }
    return expiryLength;
  }

  @Override
  public String getProperty(String str) {
    return config.getValue(str);
  }
}
