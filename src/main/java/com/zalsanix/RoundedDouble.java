/*
 * Rounds source to precision decimal places, so 2.346 with precision 2 gives 2.35.
 */
package com.zalsanix;

public class RoundedDouble
{
double value;
public RoundedDouble(double source, int precision)
{
long power=(long)Math.pow(10,precision);
value = (double)Math.round(source*power)/power;
}
}
