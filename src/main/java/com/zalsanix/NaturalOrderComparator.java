/*
 * Orders any two objects by their own compareTo, and the stored SheetView plays no part in
 * comparing.
 */
package com.zalsanix;

import java.util.Comparator;

class NaturalOrderComparator implements Comparator
{
 final   SheetView year;
    NaturalOrderComparator(SheetView year)
        {

            this.year = year;

        }
    public int compare(Object o1, Object o2)
        {
    		
            // Objects that are not Comparable make this cast throw ClassCastException.
            Comparable c1 = (Comparable)o1, c2 = (Comparable)o2;

            return c1.compareTo(c2);
        }

}
