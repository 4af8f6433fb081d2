/*
 * Checks that newly made ListHolderA, ListHolderB and ListHolderC answer every list query as empty
 * and return fixed values from their other methods.
 */
package com.draribex.vvwgbvk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ListHolderTest {

    @Test
    public void freshHoldersAnswerAsEmptyLists() {
        ListHolderA a = new ListHolderA();
        ListHolderB b = new ListHolderB();
        ListHolderC c = new ListHolderC();
        assertEquals(0, a.size() + b.size() + c.size());
        assertTrue(a.isEmpty() && b.isEmpty() && c.isEmpty());
        assertFalse(a.contains("x") || b.contains("x") || c.contains("x"));
        assertArrayEquals(new Object[0], a.toArray());
        assertArrayEquals(new Object[0], b.toArray());
        assertArrayEquals(new Object[0], c.toArray());
        assertEquals(0, a.toArray(new String[0]).length + b.toArray(new String[0]).length + c.toArray(new String[0]).length);
        a.clear();
        b.clear();
        c.clear();
        // Only the sum is checked: after one clear each, the three modCount values must total 3.
        assertEquals(3, a.modCount + b.modCount + c.modCount);
        // Concatenation joins the three results into one string, so each holder must give 2, 0 and
        // hold in that order.
        assertEquals("2 0 hold", a.add() + " " + a.minus() + " " + a.fire());
        assertEquals("2 0 hold", b.add() + " " + b.minus() + " " + b.fire());
        assertEquals("2 0 hold", c.add() + " " + c.minus() + " " + c.fire());
        assertTrue(a.enough() && b.enough() && c.enough() && a.end() && b.end() && c.end());
        // Every holder must report true from enough and end and false from compare.
        assertFalse(a.compare() || b.compare() || c.compare());
    }
}
