/*
 * Fills a string table when the class loads, and from main runs a start-up sequence. The
 * constructor tests a local source string against table entries and builds a local string Ora.
 * Depending on the branch taken, it creates StartupStep, StartupFallback or TextWrapper objects.
 */
package com.zalsanix;

public class MyOra {
  private static final String[] strings = new String[4];

  /* Decodes the string table. */
  static {
    // Each character is XORed with a key chosen by its position mod 5, so position 7 uses the key
    // for 2, which is 108. Applying the same XOR again restores the input. Each result is
    // interned.
    String[] encoded = { "", "", "", "" };
    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      int pos = 0;
      while (pos < chars.length) {
        int mask;
        switch (pos % 5) {
          case 0: mask = 98; break;
          case 1: mask = 21; break;
          case 2: mask = 108; break;
          case 3: mask = 101; break;
          default: mask = 123; break;
        }
        chars[pos] = (char) (chars[pos] ^ mask);
        pos++;
      }
      strings[n] = new String(chars).intern();
    }
  }

  public MyOra() {
    String Ora=" ";
    String source=" ";
    int k=0;
    int strLen=0;
    if(source.lastIndexOf(strings[1])>-1) {
      if(source.length()>12) {
      // Takes the second piece of the split, so the split must give at least two pieces.
      char[] strAry=(source.split(strings[2]))[1].toCharArray();
      // Samples every seventh character. The first 18 samples each append strings[3] and create a
      // StartupStep, because strLen reaches 19 on the nineteenth. Later samples append the sampled
      // character itself.
      for(int i=0;i<strAry.length;i+=7) {
        String sdata=Character.toString(strAry[i]);
        k++;
        if(++strLen<19) {
          Ora=Ora+strings[3];
          new StartupStep();
        } else Ora=Ora+sdata;
        if(k>13) {
          if(k<5) {
          Ora=Ora+"";
          new StartupFallback();
          };
          if (k>5) {
          Ora=Ora+"";
          new StartupStep();
          };
        }
      }
      // Keeps only the text before the first match of source.
      Ora=Ora.split(source)[0];
      return;
      }
      Ora=strings[0];
      new StartupFallback();
      return;
    }
    Ora=strings[3];
    new TextWrapper();
    if(15+k<=strLen+25) return;
    if(k<5) Ora=Ora+"";
    if (k>5) Ora=Ora+"";
  }
  /**
   * Entry point. Constructing MyOra runs the whole sequence, and the instance is then dropped.
   */
  public static void main(String[] args) {
    new MyOra(); } }
