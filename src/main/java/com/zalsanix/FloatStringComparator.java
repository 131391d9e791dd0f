/*
 * Orders objects by the float value of their string form, so that a SheetView can sort text cells
 * numerically.
 */
package com.zalsanix;

import java.util.Comparator;

class FloatStringComparator implements Comparator {
    final SheetView owner;

    FloatStringComparator(SheetView owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object first, Object second) {
        boolean skip = GlobalFlags.skipFlag;
        String text = first.toString();
        // Every compared value must be non-null text that parses as a float, because toString
        // fails on null and parseFloat throws NumberFormatException otherwise.
        float left = Float.parseFloat(text);
        text = second.toString();
        float right = Float.parseFloat(text);
        // For example, "2.5" against "10" gives -1 and equal values give 0, while NaN yields 1 on
        // either side.
        int result = left < right ? -1 : left == right ? 0 : 1;
        if (!skip) {
            if (result < 0) {
                return -1;
            }

            result = left > right ? 1 : left == right ? 0 : -1;
        }

        if (!skip) {
            if (result == 0) {
                return 0;
            }

            result = 1;
        }

        return result;
    }
}
