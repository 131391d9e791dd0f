/*
 * Orders any two objects by lexicographic comparison of their toString values; a null argument
 * throws NullPointerException.
 */
package com.zalsanix;

import java.util.Comparator;

class ToStringComparator implements Comparator {
    final SheetView owner;

    ToStringComparator(SheetView grid) {
        this.owner = grid;
    }

    @Override
    public int compare(Object first, Object second) {
        return first.toString().compareTo(second.toString());
    }
}
