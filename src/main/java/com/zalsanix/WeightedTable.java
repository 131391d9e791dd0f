/*
 * Turns two hashtables into a ranked, weighted list. Keys come from ngo, and counts from the
 * string values ngc holds under the same keys. Counts of zero or less are dropped. The kept pairs
 * go through ParallelSorter and the first size entries are kept. PercentCalculator then fills
 * weights from those values and the sum of all kept counts.
 */
package com.zalsanix;

import java.util.Enumeration;
import java.util.Hashtable;

public class WeightedTable {
  long[] values;

  String[] keys;

  /* Weights computed from the kept values and their sum. */
  double[] weights;

  public WeightedTable( java.util.Hashtable ngo, java.util.Hashtable ngc,
      int size ) {

    int count = 0;
    double sum = 0.0F;
    String key;
    long value;

    // The buffers are sized by ngc, so ngo must not yield more positive-count keys than ngc has
    // entries.
    int tableSize = ngc.size();
    String[] msgAry = new String[tableSize];
    long[] hitAry = new long[tableSize];
    Enumeration ensEngram = ngo.keys();
    while ( ensEngram.hasMoreElements() ) {
      key = ensEngram.nextElement().toString();
      // Long.valueOf throws NumberFormatException for non-numeric text, and also when the key is
      // missing from ngc, because get then returns null.
      value = Long.valueOf( ( String ) ngc.get( key ) );
      if ( value <= 0 ) continue;
      msgAry[count] = key;
      hitAry[count] = value;
      sum += value;
      count++;
    }

    long[] valArray = new long[count];
    String[] keyArray = new String[count];
    for ( int i = 0; i < count; i++ ) {
      valArray[i] = hitAry[i];
      keyArray[i] = msgAry[i];
    }
    final long[] tmpValArray = valArray;
    final String[] tmpKeyArray = keyArray;
    msgAry = null;
    hitAry = null;
    valArray = null;
    keyArray = null;

    @SuppressWarnings("unused")
    ParallelSorter o = new ParallelSorter( tmpKeyArray, tmpValArray );

    // Limits size to the kept count: size 10 with 4 positive entries keeps 4.
    if ( count < size ) size = count;

    this.values = new long[size];
    this.keys = new String[size];
    for ( int j = 0; j < size; j++ ) {
      this.values[j] = tmpValArray[j];
      this.keys[j] = tmpKeyArray[j];
    }

    this.weights = new double[size];
    // sum covers every kept count, not only the first size of them.
    new PercentCalculator( this.values, this.weights, sum );
    this.values = null;
  }
}
