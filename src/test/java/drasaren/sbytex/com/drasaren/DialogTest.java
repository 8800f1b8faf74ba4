/*
 * Checks the callback order of Dialog under Robolectric. A shared StringBuilder records the name
 * of each callback as it runs, so one string comparison proves both which callbacks fired and
 * their order. The tests cover a negative click after the alert opens, and a false condition that
 * opens nothing.
 */
package drasaren.sbytex.com.drasaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    // Records which callbacks ran, in order.
    private final StringBuilder calls = new StringBuilder();

    /**
     * Each call builds a fresh, set-up MyProperty as the host activity. The overrides only append,
     * so every expected entry ends in a space.
     */
    private Dialog dialog(boolean condition) {
        return new Dialog("Sure?", "Yes", "No", condition, Robolectric.buildActivity(MyProperty.class).setup().get()) {
            @Override public void onCreate() { calls.append("create "); }
            @Override public void onButtonPositive() { calls.append("positive "); }
            @Override public void onButtonNegative() { calls.append("negative "); }
            @Override public void onConditionFalse() { calls.append("false "); }
        };
    }

    @Test
    public void negativeButtonCallsOnlyOnButtonNegative() {
        dialog(true).show();

        MyPropertyTest.clickInDialog(DialogInterface.BUTTON_NEGATIVE);

        assertEquals("create negative ", calls.toString());
    }

    @Test
    public void falseConditionShowsNothingAndCallsOnConditionFalse() {
        dialog(false).show();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("false ", calls.toString());
    }
}
