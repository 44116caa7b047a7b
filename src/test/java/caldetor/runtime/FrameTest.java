/*
 * Checks Frame.findCatchBlock against a fixed two-entry table. find sets the exception pc on a
 * fresh frame and passes the extra ints through. The cases show that both range ends count, the
 * first matching entry wins, and -1 means no entry applies.
 */
package caldetor.runtime;

import static org.junit.Assert.*;

import org.junit.Test;

public class FrameTest {
    private static final Exp[] TABLE = {new Exp(10, 12, 40), new Exp(5, 20, 50)};

    private static int find(int expPc, int... expmach) {
        Frame frame = new Frame(1, 1);
        frame.setExpPc(expPc);
        return frame.findCatchBlock(TABLE, expmach);
    }

    @Test public void findCatchBlockTakesTheFirstMatchingEntryWithInclusiveRange() {
        assertEquals(0, find(10, 1, 1));
        assertEquals(0, find(12, 1, 1));
        assertEquals(0, find(10, -1, 1));
        assertEquals(0, find(12, -1, 1));
        // With 0 as the first extra value, entry 0 is passed over even though pc 12 lies in
        // 10..12, so entry 1 (5..20) is returned.
        assertEquals(1, find(12, 0, 1));
        assertEquals(1, find(9, 1, 1));
        assertEquals(1, find(20, 1, -1));
        assertEquals(-1, find(21, 1, 1));
        assertEquals(-1, find(11, 0, 0));
    }
}
