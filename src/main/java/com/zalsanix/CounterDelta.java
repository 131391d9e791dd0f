/*
 * Builds a ranked list of counters that grew. For each key found in all three tables, it subtracts
 * the counters2 value from the diff value and keeps only positive deltas and their sum. It then
 * passes names and counts to ParallelSorter2, trims them to numberOfCounters rows, and fills
 * values through PercentCalculator2 using that sum.
 */
package com.zalsanix;

import java.util.Enumeration;
import java.util.Hashtable;

public class CounterDelta {
	
		
	String[]	names;
	double[]	values;
	long[]		counts;
	
	public CounterDelta(
			final Hashtable counters1,
			final Hashtable counters2,
			final Hashtable diff,
			final int numberOfCounters){
		
		String		t1	= " "; long t2 = 0;
		String		t3	= " "; double t4 = 0;
		int			e	= 0;
		// The length is at least 1 so the forced single row below can be copied; only keys present
		// in diff are kept, so e never exceeds diff.size().
		long[]		t5	= new long[Math.max( diff.size(), 1 )];
		String[]	t6	= new String[Math.max( diff.size(), 1 )];
		final Enumeration	i1	= counters1.keys();
		
		//iterate map of incoming delta
		while( i1.hasMoreElements() ){
			
			t1	= i1.nextElement().toString();
			
			if( ! ( counters1.containsKey( t1 ) & counters2.containsKey( t1 ) & diff.containsKey( t1 ) ) )
				continue;
			
			t3	= (String)diff.get( t1 );
			// Values must be numeric strings: diff 150 against counters2 100 gives 50, which is
			// kept and added to t4, while 90 gives -10 and is dropped.
			t2	= Long.valueOf( t3 ).longValue() - Long.valueOf( (String)counters2.get( t1 ) ).longValue();
			
			final long ret	= t2;
		    final long x	= ( ret < 0 ? -1 : ( ret == 0 ? 0 : 1 ) );
		    
		    if(x > 0){
		    	
		    	t6[e]	= t1;
		    	t5[e]	= t2;
		    	t4 += t2;
		    	e++;
		    }
		}
		
		e	= (e == 0) ? 1 : e;//always return at least 1 row
		
		long[] sortedCounts	= new long[e];
		String[] sortedNames	= new String[e];
		
		for( int m = 0; m < e; m++ ){
			
			sortedCounts[m]	= t5[m];
			sortedNames[m]		= t6[m];
		}
		
		t1	= null;
		t3	= null;
		t5	= null;
		t6	= null;
		new ParallelSorter2( sortedNames, sortedCounts );
		
		// A negative numberOfCounters makes the array allocations below throw
		// NegativeArraySizeException.
		e	= (e < numberOfCounters) ? e : numberOfCounters;
		counts	= new long[e];
		names	= new String[e];
		
		for( int m = 0; m < e; m++ ){
			
			this.counts[m]	= sortedCounts[m];
			this.names[m]	= sortedNames[m];
		}
		
		sortedCounts	= null;
		sortedNames	= null;
		values	= new double[e];
		for( int m = 0; m < e; m++ ){
			
			values[m]	= 0;
		}
		
		new PercentCalculator2( counts, values, t4 );
		counts	= null;
	}
}
