/*
 * Sorts a long array into descending order in place and swaps a parallel String array along with
 * it, so keys[k] still labels values[k] afterward.
 */
package com.zalsanix;

public class ParallelSorter {
	String[] keys;
	long[] values;

	public ParallelSorter(String[] keys, long[] values) {

		this.keys = keys;
		this.values = values;

		// Selection sort into descending order of values, keeping keys aligned.
		for (int i = this.values.length - 1; i >= 1; i--) {

			// Each pass moves the smallest value among indices 0..i to index i, so the tail fills
			// from the smallest; for {3,1,2} the first pass swaps 1 into index 2, giving {3,2,1}.
			long minValue = this.values[0];
			String minKey = this.keys[0];
			int minIndex = 0;

			for (int j = 1; j <= i; j++) {

				if (minValue > this.values[j]) {

					minValue = this.values[j];
					minKey = this.keys[j];
					minIndex = j;
				}
			}

			if (minIndex != i) {

				this.values[minIndex] = this.values[i];
				this.values[i] = minValue;
				this.keys[minIndex] = this.keys[i];
				this.keys[i] = minKey;
			}
		}
	}
}
