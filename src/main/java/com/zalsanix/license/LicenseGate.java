/*
 * An abstract license front end; create builds a TrialLicense from its argument, stores it as the
 * shared instance and returns it, replacing any earlier one.
 */
package com.zalsanix.license;

import java.security.GeneralSecurityException;

public abstract class LicenseGate {
  private static LicenseGate instance;
  public static boolean bypass;

  public static final LicenseGate create(String str) {
    instance = new TrialLicense(str);
    return instance;
  }

  public abstract boolean check() throws GeneralSecurityException;

  public abstract int getDaysLeft();

  public abstract String getValue(String str);
}
