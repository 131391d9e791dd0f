/*
 * Rounds a whole number up to a rounder value, with int and long overloads that return the result
 * as a double. Below ten, the result is the next even number above the input. Otherwise the digit
 * count picks a step from a fixed table, and an exact multiple of the step is returned unchanged.
 * Any other value is rounded up to the next multiple of a tenth of the step, or to the next ten
 * for two-digit input, where 11 to 15 become 15. Each overload reads the shared EditorFrame flag
 * once and skips most steps when it is set.
 */
package com.zalsanix;

public class NiceRounder {
    /**
     * Labeled blocks replace early returns: every exit path sets outcome before leaving done, and
     * outcome is widened to double at the end.
     */
    public double roundUp(int num) {
        // With the flag set, only left % right runs, giving num % 10. That value lies between -9
        // and 9, so it never equals 10, outcome takes result (still 0), and 0.0 is returned.
        boolean flag = EditorFrame.skipFlag;
        int mod = 0;
        int digits = 0;
        int result = 0;
        // left and right are reused as the pair under comparison: first num against 10, then the
        // digit count against each table row, and last num and mod for the remainder.
        int left = num;
        int right = 10;
        int outcome;
        done: {
            if (!flag) {
                if (left < right) {
                    // values below ten go up to the next even number
                    result = num + 1;
                    int temp = result % 2;
                    if (!flag) {
                        if (temp == 0) {
                            outcome = result;
                            break done;
                        }
                        temp = num + 2;
                    }
                    result = temp;
                    if (!flag) {
                        outcome = result;
                        break done;
                    }
                }
                // Only reached for num of at least 10, so the text has no sign and at least two
                // digits, and the one-digit row never matches here.
                digits = String.valueOf(num).length();
                left = digits;
                right = 1;
            }
            divide: {
                pick: {
                    // step size chosen by the number of digits
                    if (!flag) {
                        if (left == right) {
                            mod = 10;
                            if (!flag)
                                break pick;
                        }
                        left = digits;
                        right = 2;
                    }
                    if (!flag) {
                        if (left == right) {
                            mod = 10;
                            if (!flag)
                                break pick;
                        }
                        left = digits;
                        right = 3;
                    }
                    if (!flag) {
                        if (left == right) {
                            mod = 100;
                            if (!flag)
                                break pick;
                        }
                        left = digits;
                        right = 4;
                    }
                    if (!flag) {
                        if (left == right) {
                            mod = 1200;
                            if (!flag)
                                break pick;
                        }
                        left = digits;
                        right = 5;
                    }
                    if (!flag) {
                        if (left == right) {
                            mod = 12000;
                            if (!flag)
                                break pick;
                        }
                        left = digits;
                        right = 6;
                    }
                    if (!flag) {
                        if (left == right) {
                            mod = 120000;
                            if (!flag)
                                break pick;
                        }
                        left = digits;
                        right = 7;
                    }
                    if (!flag) {
                        if (left == right) {
                            mod = 1200000;
                            if (!flag)
                                break pick;
                        }
                        left = digits;
                        right = 8;
                    }
                    if (!flag) {
                        if (left == right) {
                            mod = 12000000;
                            if (!flag)
                                break pick;
                        }
                        left = digits;
                        right = 9;
                    }
                    if (!flag) {
                        if (left == right) {
                            mod = 120000000;
                            if (!flag)
                                break pick;
                        }
                        left = digits;
                        right = 10;
                    }
                    if (flag)
                        break divide;
                    if (left == right)
                        mod = 1200000000;
                }
                // Reached only by breaking out of pick, with mod already chosen.
                left = num;
                right = mod;
            }
            // A zero remainder returns num unchanged; for example, 2400 with step 1200 stays 2400.
            outcome = left % right;
            if (!flag) {
                if (outcome == 0) {
                    result = num;
                    if (!flag) {
                        outcome = result;
                        break done;
                    }
                }
                // outcome now holds the step, so the next test picks the rounding rule by step
                // size.
                outcome = mod;
            }
            int limit = 10;
            if (!flag) {
                if (outcome > limit) {
                    // Keeps the whole steps and rounds the remainder up to the next tenth of the
                    // step. For 234 with step 100: 200 + (34/10 + 1) * 10 = 240. For 2500 with
                    // step 1200: 2400 + (100/120 + 1) * 120 = 2520. The sum is int arithmetic: for
                    // 2147483647 it is 1200000000 + 8 * 120000000 = 2160000000, which exceeds the
                    // int range and wraps to a negative value.
                    result = num / mod * mod + (num % mod / (mod / 10) + 1) * (mod / 10);
                    if (!flag) {
                        outcome = result;
                        break done;
                    }
                }
                // Only step 10 arrives here. num % mod / mod is 0, so the result is the next ten
                // above num: 23 gives 30. limit becomes 20 so the next test catches results of 20.
                result = num / mod * mod + (num % mod / mod + 1) * mod;
                outcome = result;
                if (flag)
                    break done;
                limit = 20;
            }
            // A result of 20 comes from 11 to 19. Inputs up to 15 become 15, so 12 gives 15, and
            // 17 keeps 20.
            if (outcome == limit) {
                outcome = num;
                if (!flag) {
                    if (outcome <= 15)
                        result = 15;
                    outcome = result;
                }
            } else {
                outcome = result;
            }
        }
        return outcome * 1.0D;
    }

    /**
     * Follows the same rules as the int overload, but the table adds an eleven-digit row plus a
     * last row shared by every input of twelve or more digits.
     */
    public double roundUp(long num) {
        boolean flag = EditorFrame.skipFlag;
        long mod = 0L;
        int digits = 0;
        long result = 0L;
        // cmp holds, in turn, the comparison with 10, the digit count, and the later comparison
        // results, while expected walks the table rows.
        int cmp = Long.compare(num, 10L);
        long outcome;
        done: {
            if (!flag) {
                if (cmp < 0) {
                    // values below ten go up to the next even number
                    result = num + 1L;
                    long left = result % 2L;
                    long right = 0L;
                    if (!flag) {
                        if (left == right) {
                            outcome = result;
                            break done;
                        }
                        left = num;
                        right = 2L;
                    }
                    result = left + right;
                    if (!flag) {
                        outcome = result;
                        break done;
                    }
                }
                // Only reached for num of at least 10, so the length counts digits alone.
                digits = String.valueOf(num).length();
                cmp = digits;
            }
            int expected = 1;
            divide: {
                pick: {
                    // step size chosen by the number of digits
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 10L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        expected = 2;
                    }
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 10L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        expected = 3;
                    }
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 100L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        expected = 4;
                    }
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 1200L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        expected = 5;
                    }
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 12000L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        expected = 6;
                    }
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 120000L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        expected = 7;
                    }
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 1200000L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        expected = 8;
                    }
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 12000000L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        expected = 9;
                    }
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 120000000L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        expected = 10;
                    }
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 1200000000L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        expected = 11;
                    }
                    if (!flag) {
                        if (cmp == expected) {
                            mod = 12000000000L;
                            if (!flag)
                                break pick;
                        }
                        cmp = digits;
                        if (flag)
                            break divide;
                        expected = 12;
                    }
                    // Uses >= so that all inputs of 12 to 19 digits share the largest step.
                    if (cmp >= expected)
                        mod = 120000000000L;
                }
                // Long.compare with 0 is 0 exactly when num is a multiple of the step; that case
                // returns num unchanged just below.
                cmp = Long.compare(num % mod, 0L);
            }
            if (!flag) {
                if (cmp == 0) {
                    result = num;
                    if (!flag) {
                        outcome = result;
                        break done;
                    }
                }
                // A step larger than 10 takes the tenth-of-step rounding; step 10 falls through to
                // the next-ten rule.
                cmp = Long.compare(mod, 10L);
            }
            if (!flag) {
                if (cmp > 0) {
                    // For 123456789012: one whole step gives 120000000000, the remainder
                    // 3456789012 divided by 12000000000 is 0, and adding one tenth-step yields
                    // 132000000000.
                    result = num / mod * mod + (num % mod / (mod / 10L) + 1L) * (mod / 10L);
                    if (!flag) {
                        outcome = result;
                        break done;
                    }
                }
                result = num / mod * mod + (num % mod / mod + 1L) * mod;
                outcome = result;
                if (flag)
                    break done;
                // A result of 20 marks inputs from 11 to 19, which are split as in the int
                // overload.
                cmp = Long.compare(outcome, 20L);
            }
            if (cmp == 0) {
                outcome = num;
                if (!flag) {
                    if (outcome <= 15L)
                        result = 15L;
                    outcome = result;
                }
            } else {
                outcome = result;
            }
        }
        return outcome * 1.0D;
    }
}
