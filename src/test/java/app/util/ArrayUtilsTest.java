/*
 * Checks both binary searches: the found index, the negative result for absent keys, and the
 * NullPointerException on a null array. The int version takes size first and the long version
 * takes the array first.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayUtilsTest {
    @Test
    public void searchesFindAbsentAndRejectNull() {
        int[] ints = {10, 20, 30, 99};
        long[] longs = {10, 20, 30, 99};
        assertEquals(1, ArrayUtils.binarySearchInt(3, 20, ints));
        // 25 would go at index 2 among 10, 20, 30, so the result is -(2)-1, which is -3. In the
        // same way, 99 beyond size 3 gives -4.
        assertEquals(-3, ArrayUtils.binarySearchInt(3, 25, ints));
        // Entries past size are not searched.
        assertEquals(-4, ArrayUtils.binarySearchInt(3, 99, ints));
        assertEquals(-1, ArrayUtils.binarySearchInt(0, 10, ints));
        assertEquals(2, ArrayUtils.binarySearchLong(longs, 3, 30));
        assertEquals(-3, ArrayUtils.binarySearchLong(longs, 3, 25));
        assertEquals(-1, ArrayUtils.binarySearchLong(longs, 3, 5));
        NullPointerException e = assertThrows(NullPointerException.class, () -> ArrayUtils.binarySearchLong(null, 0, 1));
        // Only the long search is required to name the array in its message; the int search only
        // has to throw.
        assertTrue(e.getMessage().contains("array"));
        assertThrows(NullPointerException.class, () -> ArrayUtils.binarySearchInt(0, 1, null));
    }
}
