/*
 * Checks a SHA1withDSA signature over a text using an X.509-encoded public key, and throws
 * GeneralSecurityException when the key cannot be built.
 */
package com.zalsanix.license;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Checks a licence text against its signature with the product's public key. */
public class SignatureVerifier {

  public static boolean verifySignature(String text, byte[] signature, byte[] publicKey)
      throws GeneralSecurityException {
    PublicKey key = KeyFactory.getInstance("DSA").generatePublic(new X509EncodedKeySpec(publicKey));
    Signature verifier = Signature.getInstance("SHA1withDSA");
    verifier.initVerify(key);
    // getBytes uses the platform default charset, so the text must encode to the same bytes that
    // were signed.
    verifier.update(text.getBytes());
    return verifier.verify(signature);
  }
}
