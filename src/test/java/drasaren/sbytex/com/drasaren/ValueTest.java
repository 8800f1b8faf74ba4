/*
 * Checks Value's static helpers against a Robolectric application. It covers stored money, income
 * and multiplier with their defaults, the short money format for int and double, and the network
 * and low-memory checks that read system services.
 */
package drasaren.sbytex.com.drasaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValueTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void storedValuesDefaultTo200And50And1() {
        // Nothing is stored yet, so these are the defaults each getter falls back to.
        assertEquals(200, Value.getMoney(context));
        assertEquals(50, Value.getIncome(context));
        assertEquals(1, Value.getMultiplier(context));
    }

    @Test
    public void negativeMoneyComesBackPositiveButNegativeIncomeStays() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("money", -300).putInt("income", -300).putInt("multiplier", 5).commit();

        // Money comes back as its magnitude, so -300 becomes 300, while income keeps its sign.
        assertEquals(300, Value.getMoney(context));
        assertEquals(-300, Value.getIncome(context));
        assertEquals(5, Value.getMultiplier(context));
    }

    @Test
    public void shortNumberOfIntGivesEachBand() {
        // Below 1000 the plain amount is shown. 1999 gives $1.9k, so the decimal is cut, not
        // rounded, and from 10k up only the whole part remains. The extreme int values get the
        // capped >$2b and <$-2b texts.
        assertEquals("$999", Value.shortNumber(999));
        assertEquals("$1k", Value.shortNumber(1000));
        assertEquals("$1.9k", Value.shortNumber(1999));
        assertEquals("$12k", Value.shortNumber(12345));
        assertEquals("$1.5m", Value.shortNumber(1500000));
        assertEquals("$12m", Value.shortNumber(12345678));
        assertEquals("$1.2b", Value.shortNumber(1234567890));
        assertEquals(">$2b", Value.shortNumber(Integer.MAX_VALUE));
        assertEquals("<$-2b", Value.shortNumber(Integer.MIN_VALUE));
    }

    @Test
    public void shortNumberOfDoubleGivesEachBand() {
        // The double form cuts the same way: 999.9 stays $999 and 1000.5 is $1k. 3e9 and -3e9 lie
        // past what an int can hold and still get the capped texts.
        assertEquals("$999", Value.shortNumber(999.9));
        assertEquals("$1k", Value.shortNumber(1000.5));
        assertEquals("$1.2k", Value.shortNumber(1234.5));
        assertEquals("$12k", Value.shortNumber(12345.6));
        assertEquals("$1.5m", Value.shortNumber(1500000.0));
        assertEquals("$12m", Value.shortNumber(12345678.9));
        assertEquals("$1.2b", Value.shortNumber(1234567890.0));
        assertEquals(">$2b", Value.shortNumber(3e9));
        assertEquals("<$-2b", Value.shortNumber(-3e9));
    }

    @Test
    public void networkIsAvailableOnlyWithAConnectedActiveNetwork() {
        // Robolectric starts with a connected active network. Clearing the active network info
        // must make the check false.
        assertTrue(Value.isNetworkAvailable(context));

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Value.isNetworkAvailable(context));
    }

    @Test
    public void lowMemoryReadsTheSystemFlag() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The lowMemory flag reads false until the shadow is handed a MemoryInfo with it set.
        assertFalse(Value.lowMemory(context));

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.lowMemory = true;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);

        assertTrue(Value.lowMemory(context));
    }
}
