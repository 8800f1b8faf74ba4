/*
 * Pins Slot's static helpers: which signs randomSign can return, the string for each sign, and
 * each sign's ranking.
 */
package drasaren.sbytex.com.drasaren;

import static org.junit.Assert.assertEquals;

import java.util.EnumSet;
import java.util.Set;
import org.junit.Test;

public class SlotTest {

    @Test
    public void randomSignGivesEachOfTheSixSignsButNeverNone() {
        // After 1000 draws the set must equal every sign but NONE. A single NONE or a sign never
        // drawn fails, and the check relies on 1000 draws reaching all six.
        Set<Sign> seen = EnumSet.noneOf(Sign.class);
        for (int i = 0; i < 1000; i++) {
            seen.add(Slot.randomSign());
        }
        assertEquals(EnumSet.complementOf(EnumSet.of(Sign.NONE)), seen);
    }

    @Test
    public void signToStringGivesSevenTheEmojiAndNoneTheQuestionMark() {
        assertEquals("*7*", Slot.signToString(Sign.SEVEN));
        assertEquals("\uD83D\uDC8E", Slot.signToString(Sign.DIAMOND));
        assertEquals("\uD83C\uDF52", Slot.signToString(Sign.CHERRY));
        assertEquals("\uD83C\uDF49", Slot.signToString(Sign.WATERMELON));
        assertEquals("\uD83C\uDF4B", Slot.signToString(Sign.LEMON));
        assertEquals("\uD83C\uDF46", Slot.signToString(Sign.PLUM));
        assertEquals("\u2753", Slot.signToString(Sign.NONE));
    }

    @Test
    public void rankingRunsFromSevenDownToPlumAndNoneSharingOne() {
        // SEVEN ranks 6 and each later sign in declared order drops by one, down to PLUM at 1.
        // NONE does not go to 0 but shares PLUM's 1.
        assertEquals(6, Slot.ranking(Sign.SEVEN));
        assertEquals(5, Slot.ranking(Sign.DIAMOND));
        assertEquals(4, Slot.ranking(Sign.CHERRY));
        assertEquals(3, Slot.ranking(Sign.WATERMELON));
        assertEquals(2, Slot.ranking(Sign.LEMON));
        assertEquals(1, Slot.ranking(Sign.PLUM));
        assertEquals(1, Slot.ranking(Sign.NONE));
    }
}
