/*
 * Static helpers for int and long arrays: shared empty-array constants and binary searches over a
 * sorted prefix, where a negative result encodes the insertion point.
 */
package app.util;

import checks.ParameterChecks;

public abstract class ArrayUtils {
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    // Searches the first `size` sorted entries; returns the index, or ~insertionPoint if absent.
    public static final int binarySearchInt(int size, int value, int[] array) {
        ParameterChecks.checkParameter("array", array);
        // The range is inclusive, so size 0 gives high -1, skips the loop and returns ~0, which is
        // -1.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // For [2,5,9], size 3, value 6: mid 1 moves low to 2, mid 2 moves high to 1, giving ~2,
        // which is -3.
        return ~low;
    }

    // Searches the first `size` sorted entries; returns the index, or ~insertionPoint if absent.
    public static final int binarySearchLong(long[] array, int size, long value) {
        ParameterChecks.checkParameter("array", array);
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }
}
