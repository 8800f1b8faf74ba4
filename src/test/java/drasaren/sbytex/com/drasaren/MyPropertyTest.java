/*
 * Drives the MyProperty screen under Robolectric through its launch, item pages, balance toast,
 * leaving, and the buy and sell flows. It checks text, visibility and what lands in the default
 * shared preferences. A test seeds preferences when it needs to, launches the activity, clicks
 * views and answers the confirmation alert with clickInDialog. Robolectric resets preferences,
 * toasts and the latest dialog between tests, so unseeded keys read as Value's defaults: $200
 * money and a multiplier of 1.
 */
package drasaren.sbytex.com.drasaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyPropertyTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The host's part: tell the media player how long the swipe sound is, as a phone knows.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://drasaren.sbytex.com.drasaren/" + R.raw.credit_card_swipe),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        // Value reads from this same store, so writing here before launch() is how a test sets up
        // saved money, income or multiplier.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private MyProperty launch() {
        return Robolectric.buildActivity(MyProperty.class).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Hidden means INVISIBLE here, so a view the screen sets to GONE fails the check just as a
     * visible one would.
     */
    private static void assertShown(boolean shown, View... views) {
        for (View view : views) {
            assertEquals(shown ? View.VISIBLE : View.INVISIBLE, view.getVisibility());
        }
    }

    /**
     * Package-private so DialogTest can reuse it. It takes the most recently shown dialog, so call
     * it only after something has opened one.
     */
    static AlertDialog clickInDialog(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        // The button's listener is delivered through the main looper, so without idling the
        // callback would not yet have run when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void launcherOpensPropertyScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("drasaren.sbytex.com.drasaren");
        assertEquals(MyProperty.class.getName(), launch.getComponent().getClassName());

        MyProperty screen = Robolectric.buildActivity(MyProperty.class, launch).create().start().resume().get();

        assertEquals("$200", text(screen.account));
        assertEquals("Business", text(screen.titleLeft));
        assertEquals("Casino", text(screen.titleRight));
    }

    @Test
    public void openWithNothingSavedShowsOnlyFirstItems() {
        MyProperty screen = launch();

        assertShown(true, screen.newsstand, screen.privategame, screen.titleLeft, screen.titleRight, screen.separatorCenter);
        assertShown(false, screen.shop, screen.company, screen.globalplayer, screen.slotmachine, screen.localcasino,
                screen.casinohotel, screen.arrow2L, screen.arrow3L, screen.arrow4L, screen.arrow2R, screen.arrow3R,
                screen.arrow4R, screen.item, screen.buy);
    }

    @Test
    public void openWithSavedTiersShowsOwnedLadders() {
        // Income 5000 with multiplier 10 is expected to unlock shop and company on the left and
        // slotmachine through casinohotel on the right, while globalplayer and arrow4L stay
        // hidden.
        prefs.edit().putInt("income", 5000).putInt("multiplier", 10).commit();

        MyProperty screen = launch();

        assertShown(true, screen.shop, screen.company, screen.slotmachine, screen.localcasino, screen.casinohotel,
                screen.arrow2L, screen.arrow3L, screen.arrow2R, screen.arrow3R, screen.arrow4R);
        assertShown(false, screen.globalplayer, screen.arrow4L);
    }

    @Test
    public void tappingAnItemOpensItsPageAndTappingAgainOrBackCloses() {
        MyProperty screen = launch();

        screen.newsstand.performClick();
        assertShown(true, screen.item, screen.price, screen.details, screen.bar, screen.buy, screen.separatorLeft,
                screen.separatorRight);
        assertShown(false, screen.titleLeft, screen.titleRight, screen.separatorCenter);
        assertEquals("Newsstand", text(screen.item));
        assertEquals("$1k", text(screen.price));
        assertEquals("Daily Income: $500", text(screen.details));
        assertEquals("Buy", text(screen.buy));

        // A second tap on the open item closes its page. Reopening it and pressing back must also
        // return to the category view without finishing the activity.
        screen.newsstand.performClick();
        assertShown(true, screen.titleLeft);
        assertShown(false, screen.item, screen.buy);

        screen.newsstand.performClick();
        screen.onBackPressed();
        assertShown(true, screen.titleLeft);
        assertShown(false, screen.item);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void tappingBalanceShowsFullAmount() {
        launch().account.performClick();

        assertEquals("Current balance: $200", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAndBackOnCategoryPageLeave() {
        MyProperty screen = launch();
        screen.home.performClick();
        assertTrue(screen.isFinishing());

        screen = launch();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void buyingPrivateGameAsksThenChargesAndRaisesMultiplier() {
        MyProperty screen = launch();
        screen.privategame.performClick();

        screen.buy.performClick();
        // The first answer is No: the message names the item, and the balance, button text and
        // stored money must be untouched, with no money key written at all.
        AlertDialog dialog = clickInDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Are you sure you want to buy Private Game?",
                text((TextView) dialog.findViewById(android.R.id.message)));
        assertEquals("$200", text(screen.account));
        assertEquals("Buy", text(screen.buy));
        assertFalse(prefs.contains("money"));

        screen.buy.performClick();
        clickInDialog(DialogInterface.BUTTON_POSITIVE);
        // Yes charges the $100 price from $200 and stores money 100 and multiplier 2. The shown
        // price becomes $50, which the selling test gets back as its refund, and slotmachine is
        // unlocked.
        assertEquals("$100", text(screen.account));
        assertEquals(100, prefs.getInt("money", 0));
        assertEquals(2, prefs.getInt("multiplier", 0));
        assertEquals("Purchased!", text(screen.details));
        assertEquals("Sell", text(screen.buy));
        assertEquals("$50", text(screen.price));
        assertShown(true, screen.slotmachine, screen.arrow2R);
    }

    @Test
    public void buyingWithoutEnoughMoneyOpensNoDialog() {
        MyProperty screen = launch();
        // Newsstand costs $1k against the $200 starting balance, so Buy must stop at the toast.
        screen.newsstand.performClick();

        screen.buy.performClick();

        assertEquals("Not enough money!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sellingPrivateGameRefundsHalfAndLowersMultiplier() {
        // Money 100 with multiplier 2 is the state right after buying Private Game, so the page
        // opens on Sell.
        prefs.edit().putInt("money", 100).putInt("multiplier", 2).commit();
        MyProperty screen = launch();
        screen.privategame.performClick();
        assertEquals("Sell", text(screen.buy));

        screen.buy.performClick();
        clickInDialog(DialogInterface.BUTTON_POSITIVE);

        // Selling returns half of the $100 price: 100 + 50 = 150, and the multiplier drops back to
        // 1.
        assertEquals(150, prefs.getInt("money", 0));
        assertEquals(1, prefs.getInt("multiplier", 0));
        assertEquals("Buy", text(screen.buy));
        assertEquals("$100", text(screen.price));
        assertShown(false, screen.slotmachine);
    }
}
