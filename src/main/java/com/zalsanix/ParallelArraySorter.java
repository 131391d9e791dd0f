/*
 * Sorts five parallel arrays in place inside the constructor, by primary in descending order, and
 * moves each entry's name and other three values with it. The arrays are stored by reference, so
 * the caller's arrays are the ones reordered. When EditorFrame.skipFlag is set, only the first
 * comparison of the first pass is made.
 */
package com.zalsanix;

public class ParallelArraySorter
{
	String[] names;
	double[] primary;
	double[] secondary;
	double[] tertiary;
	double[] quaternary;
	
	public ParallelArraySorter(String[] names,double[] primary,double[] secondary,double[] tertiary,double[] quaternary)
	{
		boolean flag = EditorFrame.skipFlag;
		this.names=names;
		this.primary=primary;
		this.secondary=secondary;
		this.tertiary=tertiary;
		this.quaternary=quaternary;
	
		// Every array must be at least as long as primary. Each pass moves the smallest value
		// among positions 0..i to position i.
		for(int i=this.primary.length-1;i>=1;i--)
		{
			double temp_1_m=this.primary[0];
			String temp_1_n=this.names[0];
			double temp_2_m=this.secondary[0];
			double temp_3_m=this.tertiary[0];
			double temp_4_m=this.quaternary[0];
			

			// k holds the index of the smallest primary so far; the strict > keeps the earliest
			// index on ties. For primary {3,1,2}, pass i=2 finds 1 at k=1 and swaps it to index 2,
			// giving {3,2,1}; pass i=1 finds k=1=i and swaps nothing.
			int k=0;
			for(int j=1;j<=i;j++)
			{			
				if(temp_1_m>this.primary[j])
				{
					temp_1_m=this.primary[j];
					temp_1_n=this.names[j];
					temp_2_m=this.secondary[j];
					temp_3_m=this.tertiary[j];
					temp_4_m=this.quaternary[j];
					k=j;
				}
				if(flag)
					break;
			}
			if(k!=i)
			{
				this.primary[k]=this.primary[i];
				this.primary[i]=temp_1_m;
				this.names[k]=this.names[i];
				this.names[i]=temp_1_n;
				this.secondary[k]=this.secondary[i];
				this.secondary[i]=temp_2_m;
				this.tertiary[k]=this.tertiary[i];
				this.tertiary[i]=temp_3_m;
				this.quaternary[k]=this.quaternary[i];
				this.quaternary[i]=temp_4_m;
			}
			
			if(flag)
				break;
			else
				continue;
		}
	}
}
