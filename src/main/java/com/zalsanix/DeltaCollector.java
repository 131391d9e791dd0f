/*
 * Compares two maps of numeric strings key by key and keeps each key whose value grew, holding
 * keys and growth in parallel arrays. With validate set it passes those arrays to ParallelSorter,
 * copies the first limit entries (or all) into selectedKeys and selectedDeltas, and with
 * includeShares has PercentCalculator fill weights against the summed growth. Which result fields
 * stay non-null depends on the flags.
 */
package com.zalsanix;

import java.util.Enumeration;
import java.util.Hashtable;

/** Collects positive per-key deltas between two snapshot maps, optionally sorts them, keeps the top entries and computes their shares. */
public class DeltaCollector
{
	String[] selectedKeys;

	double[] weights;

	String[] keys;

	long[] deltas;

	long[] selectedDeltas;

	public DeltaCollector(Hashtable names, Hashtable older, Hashtable newer, int limit, boolean validate, boolean limitToTop, boolean includeShares)
	{
		double total = 0;
		long[] deltaBuffer = new long[newer.size()];
		String[] keyBuffer = new String[newer.size()];
		String key = " ";
		long delta = 0;
		int count = 0;

		for (Enumeration e = names.keys(); e.hasMoreElements();)
		{
			key = e.nextElement().toString();

			if (names.containsKey(key) & older.containsKey(key) & newer.containsKey(key))
			{
				String newest = (String) newer.get(key);
				String oldest = (String) older.get(key);

				// Values are parsed as longs, so non-numeric text throws NumberFormatException;
				// older 100 and newer 130 keep 30, while equal or falling values are dropped.
				delta = Long.valueOf(newest).longValue() - Long.valueOf(oldest).longValue();

				if (delta > 0)
				{
					keyBuffer[count] = key;
					deltaBuffer[count] = delta;
					total += delta;
					count++;
				}
			}
		}

		newer = null;
		older = null;
		names = null;
		this.deltas = new long[count];
		this.keys = new String[count];

		for (int i = 0; i < count; i++)
		{
			this.deltas[i] = deltaBuffer[i];
			this.keys[i] = keyBuffer[i];
		}

		deltaBuffer = null;
		keyBuffer = null;

		if (validate)
		{
			ParallelSorter s = new ParallelSorter(this.keys, this.deltas);
			boolean truncate = limitToTop;

			int size = 0;

			if (truncate)
			{
				// With limitToTop, count 12 and limit 10 keep 10, while count 4 keeps all 4.
				size = (count > limit) ? limit : count;
			}
			else
			{
				size = count;
			}

			this.selectedDeltas = new long[size];
			this.selectedKeys = new String[size];

			for (int i = 0; i < size; i++)
			{
				this.selectedDeltas[i] = this.deltas[i];
				this.selectedKeys[i] = this.keys[i];
			}

			this.deltas = null;
			this.keys = null;

			if (!includeShares)
			{
				return;
			}

			this.weights = new double[size];

			// total covers every positive delta, not only the first size entries; afterwards
			// selectedDeltas is released, leaving selectedKeys and weights.
			PercentCalculator pc = new PercentCalculator(this.selectedDeltas, this.weights, total);
			this.selectedDeltas = null;
		}
		else
		{
			return;
		}
	}
}
