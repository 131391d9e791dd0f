/*
 * Fills the caller's percents array in place with each count as a percentage of total, rounded to
 * two decimals, while non-positive counts get 0; a count of 1 with total 3 gives 33.33. percents
 * must be at least as long as counts.
 */
package com.zalsanix;

public class PercentCalculator2 {

    long[] counts;

    double[] percents;

    double total;

    public PercentCalculator2(long[] counts, double[] percents, double total){

        this.counts = counts;

        this.percents = percents;

        this.total = total;

        for(int i = counts.length-1; Flags.skipFlag || i >= 0; i--){

            if(Flags.skipFlag || counts[i] > 0){

                percents[i] = roundTo(counts[i] / total * 100.0, 2);

                if(Flags.skipFlag){
                    
                    percents[i] = 0;

                }

            }else{

                percents[i] = 0;

            }

            if(Flags.skipFlag){

                break;

            }

        }

    }

    /**
     * Scales by 10^precision, rounds half up and scales back: 12.3456 at precision 2 becomes
     * 1234.56, then 1235, then 12.35.
     */
    public double roundTo(double num, int precision) {


        long factor=(long)Math.pow (10, precision);
        

        return (double)Math.round(num * factor)/factor;


    }



}
