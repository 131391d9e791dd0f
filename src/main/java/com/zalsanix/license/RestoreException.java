/*
 * A checked exception without a message, declared by LicenseStore.restore.
 */
package com.zalsanix.license;

public class RestoreException extends Exception {
  public RestoreException() {
  }
}
