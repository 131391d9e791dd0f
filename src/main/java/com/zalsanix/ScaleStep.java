/*
 * Sorts a numeric range into one of a fixed set of bands and stores that band's scale factor,
 * count and limit. The constructor tests bounds from 10 up to 100 in steps of 10, and the first
 * bound the range lies below sets all three values. Ranges of 70 or more, including 100 and above
 * and NaN, end with factor 1, count 4 and limit 100. In each band, factor times limit comes to
 * 100, apart from rounding in the thirds.
 */
package com.zalsanix;

public class ScaleStep {
    /**
     * This is the band's factor. Multiplied by threshold it gives 100, for example 2.5 × 40.
     */
    double factor = 0.0;

    /**
     * threshold divided by count gives 2, 5, 10, 10, 10, 20, 20 and 25 across the bands in order.
     */
    int count = 0;

    /**
     * The band limit is one of 10, 20, 30, 40, 50, 60, 80 or 100, and any range below 100 lies
     * strictly below its limit.
     */
    int threshold = 0;

    // Picks the factor, count and limit of the band that the range falls into
    public ScaleStep(double range, double factor, int count, int threshold) {
        boolean skip = GlobalFlags.skipFlag;
        // Each test gives -1, 0 or 1 in the manner of a compare, and since NaN compares false both
        // ways it gives 1 at every step.
        int cmp = range < 10.0 ? -1 : range == 10.0 ? 0 : 1;
        int limit;
        bands: {
            if (!skip) {
                if (cmp < 0) {
                    // Zero and negative ranges land here too. For example, range 7.5 gives factor
                    // 10, count 5 and limit 10.
                    factor = 10.0;
                    count = 5;
                    limit = 10;
                    if (!skip) {
                        break bands;
                    }
                }
                cmp = range < 20.0 ? -1 : range == 20.0 ? 0 : 1;
            }
            if (!skip) {
                if (cmp < 0) {
                    factor = 5.0;
                    count = 4;
                    limit = 20;
                    if (!skip) {
                        break bands;
                    }
                }
                cmp = range < 30.0 ? -1 : range == 30.0 ? 0 : 1;
            }
            if (!skip) {
                if (cmp < 0) {
                    factor = 10.0 / 3.0;
                    count = 3;
                    limit = 30;
                    if (!skip) {
                        break bands;
                    }
                }
                cmp = range < 40.0 ? -1 : range == 40.0 ? 0 : 1;
            }
            if (!skip) {
                if (cmp < 0) {
                    factor = 2.5;
                    count = 4;
                    limit = 40;
                    if (!skip) {
                        break bands;
                    }
                }
                cmp = range < 50.0 ? -1 : range == 50.0 ? 0 : 1;
            }
            if (!skip) {
                if (cmp < 0) {
                    factor = 2.0;
                    count = 5;
                    limit = 50;
                    if (!skip) {
                        break bands;
                    }
                }
                cmp = range < 60.0 ? -1 : range == 60.0 ? 0 : 1;
            }
            if (!skip) {
                if (cmp < 0) {
                    factor = 5.0 / 3.0;
                    count = 3;
                    limit = 60;
                    if (!skip) {
                        break bands;
                    }
                }
                cmp = range < 70.0 ? -1 : range == 70.0 ? 0 : 1;
            }
            if (!skip) {
                if (cmp < 0) {
                    // The band below 70 jumps to limit 80, not 70, so range 65 gives factor 1.25,
                    // count 4 and limit 80.
                    factor = 1.25;
                    count = 4;
                    limit = 80;
                    if (!skip) {
                        break bands;
                    }
                }
                cmp = range < 80.0 ? -1 : range == 80.0 ? 0 : 1;
            }
            if (!skip) {
                if (cmp < 0) {
                    // Ranges from 70 up to just under 100 share factor 1, count 4 and limit 100
                    // across three bands.
                    factor = 1.0;
                    count = 4;
                    limit = 100;
                    if (!skip) {
                        break bands;
                    }
                }
                cmp = range < 90.0 ? -1 : range == 90.0 ? 0 : 1;
            }
            if (!skip) {
                if (cmp < 0) {
                    factor = 1.0;
                    count = 4;
                    limit = 100;
                    if (!skip) {
                        break bands;
                    }
                }
                cmp = range < 100.0 ? -1 : range == 100.0 ? 0 : 1;
            }
            if (!skip) {
                if (cmp < 0) {
                    factor = 1.0;
                    count = 4;
                    limit = 100;
                    if (!skip) {
                        break bands;
                    }
                }
                // For ranges of 100 or more, or NaN, the limit is routed through cmp as 100, so
                // range 250 gets limit 100 and lies above it.
                factor = 1.0;
                count = 4;
                cmp = 100;
            }
            limit = cmp;
        }
        this.factor = factor;
        this.count = count;
        this.threshold = limit;
    }
}
