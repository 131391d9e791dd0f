package com.zalsanix;

/**
 * Sorts two parallel arrays (keys and values) in place using a selection sort.
 * Both arrays are reordered together so the values end up in descending order.
 */
public class ParallelArraySorter2 {

  /**
     *  the keys.
     */
  String[] keys;

  /**
     *  the values.
     */
  double[] values;

  /**
   * Creates a sorter and immediately sorts the provided parallel arrays.
   *
   * @param keys   labels associated with each value
   * @param values numeric values to order
   */
  public ParallelArraySorter2(String[] keys, double[] values) {
    final boolean skipFlag  = EditorFrame.skipFlag;
    this.keys = keys;
    this.values = values;
    for (int count = values.length - 1; count >= 1; count--) {
      // find the smallest value in the unsorted part and move it to its end
      double min = values[0];
      String text = keys[0];
      int part = 0;
      for (int i = 1; i <= count; i++) {
        if (skipFlag) {
          break;
        }
        if (min > values[i]) {
          min = values[i];
          text = keys[i];
          part = i;
        }
      }
      if (part != count) {
        values[part] = values[count];
        values[count] = min;
        keys[part] = keys[count];
        keys[count] = text;
      }
      if (skipFlag) {
        break;
      } else {
        continue;
      }
    }
  }

}
