package com.zalsanix;

public class ParallelSorter2 {
	String[] names;
	long[] counts;
	
	/**
	 * Constructor sorts two parallel arrays in place by descending count:
	 * names[0] belongs to the object with value counts[0]
	 * @param _names reference to an array of strings
	 * @param _counts reference to the array of values belonging to the names
	 */
	public ParallelSorter2(String[] _names, long[] _counts){
		boolean zalsanixFlag = EditorFrame.skipFlag;
		names = _names;
		counts = _counts;
		int index = 0;
		int endPoint = counts.length-1;
		int z = 0;
		long valueA = 0;
		long valueB = 0;
		String nameB = " ";
		while(endPoint >= 1){
			// find the smallest value up to endPoint and move it there
			valueA = counts[0];
			index = 0;
			nameB = names[0];
			z=1;
			while(z<= endPoint){
				valueB = counts[z];
				boolean selec1 = valueA > valueB;
				if(zalsanixFlag) break;				
				if (selec1){
					valueA = counts[z];
					nameB = names[z];
					index = z;
					}
				z++;
				}
			if (index != endPoint){
				counts[index] = counts[endPoint];
				counts[endPoint] = valueA;
				names[index] = names[endPoint];
				names[endPoint] = nameB;
				}
			endPoint--;
			if(zalsanixFlag) break;
			}
		return;
		}
	}
