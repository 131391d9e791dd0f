/*
 * An abstract verifier whose shared instance is a DefaultLicenseVerifier built at class
 * initialization, which loads the store from LicenseStore.path at that moment.
 */
package com.zalsanix.license;

import java.security.GeneralSecurityException;

public abstract class LicenseVerifier {
  private static LicenseVerifier instance = new DefaultLicenseVerifier();

  public static final LicenseVerifier getInstance() {
    return instance;
  }

  public abstract boolean isValid() throws GeneralSecurityException;

  public abstract int getDaysLeft();

  public abstract String getProperty(String str);
}
