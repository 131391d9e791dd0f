package com.zalsanix;

/**
 * Computes the percentage each value is of the total.
 */
public class PercentCalculator {

  long[] values;
  double[] percentages;
  double total;

  public PercentCalculator(long[] values,
                           double[] percentages,
                           double total) {

    this.values = values;
    this.percentages = percentages;
    this.total = total;

    for (int i = values.length - 1; i >= 0; i--) {
      if (!Flags.skipFlag && this.values[i] > 0) {
        this.percentages[i] =
            round(this.values[i] / this.total * 100, 2);
      }
      else {
        this.percentages[i] = 0.0;
      }
      if (Flags.skipFlag) {
        break;
      }
    }
  }

  /**Rounds a to the specified number of decimal places.*/
  public double round(double a, int places) {

    long value, temp;
    temp = (long)Math.pow(10, places);
    value = Math.round(a * temp);
    a = (double)value / (double) temp;

    return a;
  }
}
