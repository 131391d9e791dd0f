package com.zalsanix.license;

import java.security.GeneralSecurityException;

/**
 * A licence typed in by the user as a hex string: restored into a store of
 * its own and checked as the licence file is.
 */
public class TrialLicense extends LicenseGate {
  private final LicenseVerifier verifier;

  TrialLicense(String str) {
    LicenseStore store = LicenseStore.create();
    try {
      store.restore(str);
    } catch (RestoreException exception) {}
    verifier = new DefaultLicenseVerifier(store);
  }

  @Override
  public boolean check() throws GeneralSecurityException {
    return verifier.isValid();
  }

  @Override
  public int getDaysLeft() {
    return verifier.getDaysLeft();
  }

  @Override
  public String getValue(String str) {
    return verifier.getProperty(str);
  }
}
