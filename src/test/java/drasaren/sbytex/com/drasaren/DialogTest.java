package drasaren.sbytex.com.drasaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    // Records which callbacks ran, in order.
    private final StringBuilder calls = new StringBuilder();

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

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("create negative ", calls.toString());
    }

    @Test
    public void falseConditionShowsNothingAndCallsOnConditionFalse() {
        dialog(false).show();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("false ", calls.toString());
    }
}
