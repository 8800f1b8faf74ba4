/*
 * Runs a property shop screen where the player buys and sells four businesses that set a daily
 * income and four casinos that set a prize multiplier. onCreate binds the views, loads the balance
 * and multiplier through Value, shows the category page and wires each item image to open or close
 * an item page. onSelected and onPurchased build the item page, offering Buy or Sell. The buy
 * button routes to buy or sell, whose confirmation dialogs save the new balance, income or
 * multiplier to SharedPreferences and then redraw. Ownership is not stored as flags: an item
 * counts as owned when the current income or multiplier is at least its tier value, and only the
 * item that exactly matches that tier can be sold. updateUI reveals each higher item only once the
 * item below it is owned.
 */
package drasaren.sbytex.com.drasaren;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MyProperty extends AppCompatActivity {

    /**
     * Default SharedPreferences handle, fetched again by accessBoolean and save on each call
     * instead of being kept from onCreate.
     */
    SharedPreferences sp;

    /**
     * buy doubles as the Sell button: its label, set by onSelected and onPurchased, is what the
     * buy click handler reads to choose between buying and selling.
     */
    Button home, buy;
    TextView price, details, item, titleLeft, titleRight, account;
    View separatorLeft, separatorCenter, separatorRight, bar;
    /**
     * The first four images are the business column and the last four the casino column; each one
     * opens or closes its own item page when tapped.
     */
    ImageView newsstand, shop, company, globalplayer, privategame, slotmachine, localcasino, casinohotel;
    /**
     * Arrows between neighbouring items, L for the business column and R for the casino column;
     * updateUI shows arrow2, arrow3 and arrow4 together with the second, third and fourth item of
     * a column.
     */
    ImageView arrow4L, arrow3L, arrow2L, arrow4R, arrow3R, arrow2R;

    /**
     * One player for the purchase sound, shared by every buy and sell confirmation and released in
     * onDestroy.
     */
    MediaPlayer mp;

    /**
     * Local copy of the prize multiplier loaded in onCreate; buy sets it to 2, 5, 10 or 100 and
     * sell to 1, 2, 5 or 10 before saving it, and onSelected, onPurchased and updateUI read this
     * field rather than the saved value.
     */
    int multiplier;
    /**
     * Local copy of the balance used for the affordability checks and the balance toast; refreshed
     * through Value after each save.
     */
    int money;
    /**
     * Label of the item whose page is shown, or an empty string while the category page is shown,
     * in which case the buy handler's switch falls to its default.
     */
    String selected;
    /**
     * Read once in onCreate, so a change to the sounds setting takes effect the next time this
     * screen is created.
     */
    boolean soundsOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Hides the navigation and status bars; with the sticky flag a swipe shows the bars only
        // briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        setContentView(R.layout.activity_my_property);

        // Account views
        account         = findViewById(R.id.account);

        // General views
        bar             = findViewById(R.id.bar);
        separatorCenter = findViewById(R.id.separatorCenter);
        separatorLeft   = findViewById(R.id.separatorLeft);
        separatorRight  = findViewById(R.id.separatorRight);

        // Global UI
        home            = findViewById(R.id.home);
        buy             = findViewById(R.id.buy);
        titleRight      = findViewById(R.id.titleRight);
        titleLeft       = findViewById(R.id.titleLeft);
        item            = findViewById(R.id.item);
        price           = findViewById(R.id.price);
        details         = findViewById(R.id.details);
        arrow2R         = findViewById(R.id.arrow2R);
        arrow3R         = findViewById(R.id.arrow3R);
        arrow4R         = findViewById(R.id.arrow4R);
        arrow2L         = findViewById(R.id.arrow2L);
        arrow3L         = findViewById(R.id.arrow3L);
        arrow4L         = findViewById(R.id.arrow4L);

        // Businesses (purchaseable assets)
        newsstand       = findViewById(R.id.newsstand);
        shop            = findViewById(R.id.shop);
        company         = findViewById(R.id.company);
        globalplayer    = findViewById(R.id.globalplayer);

        // Casinos (multiplier bonuses)
        privategame     = findViewById(R.id.privategame);
        slotmachine     = findViewById(R.id.slotmachine);
        localcasino     = findViewById(R.id.localcasino);
        casinohotel     = findViewById(R.id.casinohotel);

        // Setup SFX
        mp = MediaPlayer.create(this, R.raw.credit_card_swipe);

        // Check sounds setting
        soundsOn = accessBoolean("sounds");

        // Start in property page
        onUnselected();

        // Load user saved variables from SharedPreferences
        money       = Value.getMoney(getApplicationContext());
        account.setText(Value.shortNumber(money));
        multiplier  = Value.getMultiplier(getApplicationContext());

        updateUI();

        // Each item listener toggles: tapping the item whose page is already shown returns to the
        // category page, and any other tap opens that item's page.
        newsstand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(selected == "Newsstand") {
                    onUnselected();
                } else {
                    onSelected("Newsstand");
                }

            }
        });

        shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(selected == "Shop") {
                    onUnselected();
                } else {
                    onSelected("Shop");
                }

            }
        });

        company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(selected == "Company") {
                    onUnselected();
                } else {
                    onSelected("Company");
                }

            }
        });

        // Each label string must match the case labels in onSelected, onPurchased, buy, sell and
        // the buy handler exactly, including the space in Global Player and the ampersand in
        // Casino & Hotel.
        globalplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(selected == "Global Player") {
                    onUnselected();
                } else {
                    onSelected("Global Player");
                }

            }
        });

        privategame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(selected == "Private Game") {
                    onUnselected();
                } else {
                    onSelected("Private Game");
                }

            }
        });

        slotmachine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(selected == "Slot Machine") {
                    onUnselected();
                } else {
                    onSelected("Slot Machine");
                }

            }
        });

        localcasino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(selected == "Local Casino") {
                    onUnselected();
                } else {
                    onSelected("Local Casino");
                }

            }
        });

        casinohotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(selected == "Casino & Hotel") {
                    onUnselected();
                } else {
                    onSelected("Casino & Hotel");
                }

            }
        });

        // Dispatches on the item being shown; the button is only clickable while an item page is
        // open.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch(selected) {

                    // Each threshold equals the price that onSelected shows and the amount buy
                    // subtracts, here $1k.
                    case "Newsstand":

                        // The Sell label is checked before the balance, so selling never depends
                        // on money. Example: with money 24,999 on the Shop page showing Buy,
                        // 24,999 >= 25000 fails and only the toast appears.
                        if(buy.getText().toString().equals("Sell")) {
                            sell(selected);
                        } else if (money >= 1000) {
                            buy(selected);
                        } else {
                            Toast.makeText(getApplicationContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case "Shop":

                        if(buy.getText().toString().equals("Sell")) {
                            sell(selected);
                        } else if (money >= 25000) {
                            buy(selected);
                        } else {
                            Toast.makeText(getApplicationContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case "Company":

                        if(buy.getText().toString().equals("Sell")) {
                            sell(selected);
                        } else if (money >= 500000) {
                            buy(selected);
                        } else {
                            Toast.makeText(getApplicationContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case "Global Player":

                        if(buy.getText().toString().equals("Sell")) {
                            sell(selected);
                        } else if (money >= 20000000) {
                            buy(selected);
                        } else {
                            Toast.makeText(getApplicationContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    // Casino prices are 100, 5000, 250000 and 15000000, matching the deductions in
                    // buy.
                    case "Private Game":

                        if(buy.getText().toString().equals("Sell")) {
                            sell(selected);
                        } else if (money >= 100) {
                            buy(selected);
                        } else {
                            Toast.makeText(getApplicationContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case "Slot Machine":

                        if(buy.getText().toString().equals("Sell")) {
                            sell(selected);
                        } else if (money >= 5000) {
                            buy(selected);
                        } else {
                            Toast.makeText(getApplicationContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case "Local Casino":

                        if(buy.getText().toString().equals("Sell")) {
                            sell(selected);
                        } else if (money >= 250000) {
                            buy(selected);
                        } else {
                            Toast.makeText(getApplicationContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case "Casino & Hotel":

                        if(buy.getText().toString().equals("Sell")) {
                            sell(selected);
                        } else if (money >= 15000000) {
                            buy(selected);
                        } else {
                            Toast.makeText(getApplicationContext(), "Not enough money!", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    // Reached while selected is empty; onUnselected has also turned clicks off for
                    // the button then.
                    default:
                        break;

                }

            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to save on leaving, as every purchase or sale was written in its own
                // dialog.
                finish();
            }
        });

        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the exact balance, while the account label shows the shortened form from
                // Value.shortNumber.
                Toast.makeText(getApplicationContext(), "Current balance: $" + Integer.toString(money), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onResume(){
        super.onResume();
        // Reapplied on each resume so fullscreen mode returns when the user comes back to this
        // screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change, so the bars hidden in onCreate are hidden again
        // whenever the window regains focus.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // Frees the sound's player made in onCreate; MediaPlayer.create gives null when it fails.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mp != null) {
            mp.release();
        }
    }

    @Override
    public void onBackPressed() {

        // titleLeft is hidden only by onSelected, so its visibility tells whether an item page or
        // the category page is open.
        if(titleLeft.getVisibility() == View.INVISIBLE) {
            onUnselected(); // if user is shopping, back button returns to shoping categories page
        } else {
            super.onBackPressed(); // else return to the previous activity
            // finish ends the activity explicitly after the default back handling.
            finish();
        }

    }

    /**
     * Returns the saved boolean for key, or true when the key has never been saved.
     */
    public boolean accessBoolean(String key) {

        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sp.getBoolean(key, true);

    }

    /* SAVE VARIABLES TO SHAREDPREFERENCES */
    public void save(int value, String key) {

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the caller does not wait on storage.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor spEditor = sp.edit();

        spEditor.putInt(key, value);

        spEditor.apply();

    }

    /**
     * Shows the category page by hiding the item views and the button, turning its clicks off and
     * restoring the Business and Casino titles. Also the fallback of onSelected and onPurchased
     * for a name outside the eight items.
     */
    public void onUnselected() {

        // Show category tab and shopping categories page
        selected = "";
        separatorLeft.setVisibility(View.INVISIBLE);
        separatorRight.setVisibility(View.INVISIBLE);
        item.setVisibility(View.INVISIBLE);
        price.setVisibility(View.INVISIBLE);
        bar.setVisibility(View.INVISIBLE);
        details.setVisibility(View.INVISIBLE);
        buy.setVisibility(View.INVISIBLE);
        buy.setClickable(false);
        separatorCenter.setVisibility(View.VISIBLE);
        titleLeft.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        titleLeft.setText("Business");
        titleRight.setText("Casino");

    }

    /**
     * Builds the item page for the given label and records it in the field of the same name. A
     * business counts as owned when the income from Value is at least its daily income, and a
     * casino when multiplier is at least its prize multiplier; owned items are passed to
     * onPurchased, and the rest show their benefit with a Buy offer.
     */
    public void onSelected(String selected) {

        // Take off category tab and show item page
        this.selected = selected;
        separatorCenter.setVisibility(View.INVISIBLE);
        titleLeft.setVisibility(View.INVISIBLE);
        titleRight.setVisibility(View.INVISIBLE);
        separatorLeft.setVisibility(View.VISIBLE);
        separatorRight.setVisibility(View.VISIBLE);
        item.setVisibility(View.VISIBLE);
        price.setVisibility(View.VISIBLE);
        bar.setVisibility(View.VISIBLE);
        details.setVisibility(View.VISIBLE);
        buy.setVisibility(View.VISIBLE);
        buy.setClickable(true);

        // Reset to Buy first so a Sell label left from the previous item does not carry over;
        // onPurchased may switch it back to Sell.
        buy.setText("Buy");
        item.setText(selected);
        switch (selected) {
            case "Newsstand":
                price.setText("$1k");
                // Example: income 5000 passes 5000 >= 500, so Newsstand shows as purchased; income
                // 50 fails and the Daily Income text with Buy appears.
                if(Value.getIncome(getApplicationContext()) >= 500) {
                    onPurchased(selected);
                } else {
                    details.setText("Daily Income: $500");
                }
                break;
            case "Shop":
                price.setText("$25k");
                if(Value.getIncome(getApplicationContext()) >= 5000) {
                    onPurchased(selected);
                } else {
                    details.setText("Daily Income: $5k");
                }
                break;
            case "Company":
                price.setText("$500k");
                if(Value.getIncome(getApplicationContext()) >= 100000) {
                    onPurchased(selected);
                } else {
                    details.setText("Daily Income: $100k");
                }
                break;
            case "Global Player":
                price.setText("$20m");
                if(Value.getIncome(getApplicationContext()) >= 5000000) {
                    onPurchased(selected);
                } else {
                    details.setText("Daily Income: $5m");
                }
                break;
            case "Private Game":
                price.setText("$100");
                // Example: multiplier 5 gives 5 >= 2, so Private Game shows as purchased, while
                // Local Casino still fails 5 >= 10 and shows its Buy offer.
                if(multiplier >= 2) {
                    onPurchased(selected);
                } else {
                    details.setText("Prize Multiplier: x2");
                }
                break;
            case "Slot Machine":
                price.setText("$5k");
                if(multiplier >= 5) {
                    onPurchased(selected);
                } else {
                    details.setText("Prize Multiplier: x5");
                }
                break;
            case "Local Casino":
                price.setText("$250k");
                if(multiplier >= 10) {
                    onPurchased(selected);
                } else {
                    details.setText("Prize Multiplier: x10");
                }
                break;
            case "Casino & Hotel":
                price.setText("$15m");
                if(multiplier >= 100) {
                    onPurchased(selected);
                } else {
                    details.setText("Prize Multiplier: x100");
                }
                break;
            // Any other label, including the empty string, falls back to the category page.
            default:
                onUnselected();
        }

    }

    /**
     * Asks for confirmation and, on the positive answer, charges the item's price, saves the new
     * income or multiplier, plays the sound when enabled and redraws the page. The balance was
     * already checked against the price in the buy handler before this call.
     */
    public void buy(final String name) {

        String message = "Are you sure you want to buy " + name + "?";

        // name is final so the anonymous dialog subclass can read it inside its callbacks.
        new Dialog(message, "Yes", "No", true, this) {

            @Override
            public void onCreate() {
                // Make the activity's status bar translucent while the dialog is shown
                MyProperty.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            @Override
            public void onButtonPositive() {

                switch(name) {
                    // Business purchases replace income with this item's tier value instead of
                    // adding to it, so income reflects only the highest business bought.
                    case "Newsstand":

                        // Sync new money variable
                        money = money - 1000;
                        // Saves the reduced balance, then reloads it through Value.getMoney so the
                        // field and the account label show what that helper returns. Example:
                        // money 1,500 is saved as 500.
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update income
                        save(500, "income");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        // onSelected runs first and reads income as 500, so this page now shows
                        // Sell at $500; updateUI then reveals the Shop for that income.
                        updateUI();

                        break;
                    case "Shop":

                        // Sync new money variable
                        money = money - 25000;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update income
                        save(5000, "income");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        // With income now 5000, the Shop page shows Sell at $12.5k and updateUI
                        // reveals the Company.
                        updateUI();

                        break;
                    case "Company":

                        // Sync new money variable
                        money = money - 500000;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update income
                        save(100000, "income");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    case "Global Player":

                        // Sync new money variable
                        money = money - 20000000;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update income
                        save(5000000, "income");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    // Casino purchases set the multiplier field before saving it, so onSelected
                    // and updateUI, which read the field, see the new value at once.
                    case "Private Game":

                        // Sync new money variable
                        money = money - 100;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update multiplier
                        multiplier = 2;
                        save(multiplier, "multiplier");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        // Example: after Private Game, multiplier 2 makes onSelected show Sell at
                        // $50 and updateUI reveal the Slot Machine with arrow2R.
                        updateUI();

                        break;
                    case "Slot Machine":

                        // Sync new money variable
                        money = money - 5000;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update multiplier
                        multiplier = 5;
                        save(multiplier, "multiplier");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    case "Local Casino":

                        // Sync new money variable
                        money = money - 250000;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update multiplier
                        multiplier = 10;
                        save(multiplier, "multiplier");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    // The largest price, 15,000,000, and the largest income value, 5,000,000, both
                    // fit in an int.
                    case "Casino & Hotel":

                        // Sync new money variable
                        money = money - 15000000;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update multiplier
                        multiplier = 100;
                        save(multiplier, "multiplier");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                }

            }

            // Declining leaves money, income and multiplier unchanged, as does the empty
            // onConditionFalse below.
            @Override
            public void onButtonNegative() { }

            @Override
            public void onConditionFalse() { }

        }.show();

    }

    /**
     * Mirror of buy: refunds half the price and steps income or multiplier back to the tier below.
     * Reached only while the button reads Sell, which onPurchased sets only for the item that
     * exactly matches the current tier.
     */
    public void sell(final String name) {

        String message = "Are you sure you want to sell " + name + "?";

        new Dialog(message, "Yes", "No", true, this) {

            @Override
            public void onCreate() {
                // Make the activity's status bar translucent while the dialog is shown
                MyProperty.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            @Override
            public void onButtonPositive() {

                switch(name) {
                    case "Newsstand":

                        // Sync new money variable
                        money = money + 500;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update income
                        save(50, "income");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    // Income falls to 500, the Newsstand tier, so the Newsstand then shows as
                    // owned and becomes the business that can be sold.
                    case "Shop":

                        // Sync new money variable
                        money = money + 12500;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update income
                        save(500, "income");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    // Refund 250,000 is half of the 500,000 price; income returns to the Shop tier
                    // of 5000.
                    case "Company":

                        // Sync new money variable
                        money = money + 250000;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update income
                        save(5000, "income");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    case "Global Player":

                        // Sync new money variable
                        money = money + 10000000;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update income
                        save(100000, "income");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    // Multiplier returns to 1, below every casino tier, so updateUI hides every
                    // casino above Private Game.
                    case "Private Game":

                        // Sync new money variable
                        money = money + 50;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update multiplier
                        multiplier = 1;
                        save(multiplier, "multiplier");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    // Multiplier steps back to 2, the Private Game tier, so Private Game becomes
                    // the casino that can be sold.
                    case "Slot Machine":

                        // Sync new money variable
                        money = money + 2500;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update multiplier
                        multiplier = 2;
                        save(multiplier, "multiplier");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    case "Local Casino":

                        // Sync new money variable
                        money = money + 125000;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update multiplier
                        multiplier = 5;
                        save(multiplier, "multiplier");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                    // Refund 7,500,000 is half of the 15,000,000 price; multiplier returns to the
                    // Local Casino tier of 10.
                    case "Casino & Hotel":

                        // Sync new money variable
                        money = money + 7500000;
                        save(money, "money");
                        money = Value.getMoney(getApplicationContext());
                        account.setText(Value.shortNumber(money));

                        // Update multiplier
                        multiplier = 10;
                        save(multiplier, "multiplier");

                        // Play sound effect
                        if(soundsOn) {
                            mp.start();
                        }

                        // Display updates
                        onSelected(selected);
                        updateUI();

                        break;
                }

            }

            @Override
            public void onButtonNegative() { }

            @Override
            public void onConditionFalse() { }

        }.show();

    }

    /* DISPLAY UI REPRESENTING THE ITEM HAVING BEEN PURCHASED */
    public void onPurchased(String name) {

        // Called from onSelected once an item counts as owned. If the tier value equals this
        // item's exactly, it is the top item owned and gets a Sell offer at half its price. If the
        // tier is higher, a later item is owned, so the price, the separators and the button are
        // hidden and it cannot be sold.
        details.setText("Purchased!");
        switch (name) {

            case "Newsstand":
                // Example: income 500 equals the Newsstand tier, so the button reads Sell at $500;
                // with income 5000 the else branch hides the offer.
                if(Value.getIncome(getApplicationContext()) == 500) {
                    buy.setText("Sell");
                    price.setText("$500");
                } else {
                    separatorLeft.setVisibility(View.INVISIBLE);
                    separatorRight.setVisibility(View.INVISIBLE);
                    buy.setVisibility(View.INVISIBLE);
                    buy.setClickable(false);
                    price.setVisibility(View.INVISIBLE);
                }
                break;
            case "Shop":
                if(Value.getIncome(getApplicationContext()) == 5000) {
                    buy.setText("Sell");
                    price.setText("$12.5k");
                } else {
                    separatorLeft.setVisibility(View.INVISIBLE);
                    separatorRight.setVisibility(View.INVISIBLE);
                    buy.setVisibility(View.INVISIBLE);
                    buy.setClickable(false);
                    price.setVisibility(View.INVISIBLE);
                }
                break;
            case "Company":
                if(Value.getIncome(getApplicationContext()) == 100000) {
                    buy.setText("Sell");
                    price.setText("$250k");
                } else {
                    separatorLeft.setVisibility(View.INVISIBLE);
                    separatorRight.setVisibility(View.INVISIBLE);
                    buy.setVisibility(View.INVISIBLE);
                    buy.setClickable(false);
                    price.setVisibility(View.INVISIBLE);
                }
                break;
            case "Global Player":
                if(Value.getIncome(getApplicationContext()) == 5000000) {
                    buy.setText("Sell");
                    price.setText("$10m");
                } else {
                    separatorLeft.setVisibility(View.INVISIBLE);
                    separatorRight.setVisibility(View.INVISIBLE);
                    buy.setVisibility(View.INVISIBLE);
                    buy.setClickable(false);
                    price.setVisibility(View.INVISIBLE);
                }
                break;
            case "Private Game":
                // Casino ownership uses the cached multiplier field, while the business cases ask
                // Value for income each time.
                if(multiplier == 2) {
                    buy.setText("Sell");
                    price.setText("$50");
                } else {
                    separatorLeft.setVisibility(View.INVISIBLE);
                    separatorRight.setVisibility(View.INVISIBLE);
                    buy.setVisibility(View.INVISIBLE);
                    buy.setClickable(false);
                    price.setVisibility(View.INVISIBLE);
                }
                break;
            case "Slot Machine":
                if(multiplier == 5) {
                    buy.setText("Sell");
                    price.setText("$2.5k");
                } else {
                    separatorLeft.setVisibility(View.INVISIBLE);
                    separatorRight.setVisibility(View.INVISIBLE);
                    buy.setVisibility(View.INVISIBLE);
                    buy.setClickable(false);
                    price.setVisibility(View.INVISIBLE);
                }
                break;
            case "Local Casino":
                if(multiplier == 10) {
                    buy.setText("Sell");
                    price.setText("$125k");
                } else {
                    separatorLeft.setVisibility(View.INVISIBLE);
                    separatorRight.setVisibility(View.INVISIBLE);
                    buy.setVisibility(View.INVISIBLE);
                    buy.setClickable(false);
                    price.setVisibility(View.INVISIBLE);
                }
                break;
            case "Casino & Hotel":
                if(multiplier == 100) {
                    buy.setText("Sell");
                    price.setText("$7.5m");
                } else {
                    separatorLeft.setVisibility(View.INVISIBLE);
                    separatorRight.setVisibility(View.INVISIBLE);
                    buy.setVisibility(View.INVISIBLE);
                    buy.setClickable(false);
                    price.setVisibility(View.INVISIBLE);
                }
                break;
            // Reached only for a label outside the eight items.
            default:
                onUnselected();

        }

    }

    /**
     * Shows each column up to the next unbought item. Newsstand and Private Game are never hidden
     * here, and each higher item appears with its arrow once the item below it is owned.
     */
    public void updateUI() {

        // If income is not yet at least $500, do not show any businesses
        if(Value.getIncome(getApplicationContext()) < 500) {
            globalplayer.setVisibility(View.INVISIBLE);
            globalplayer.setClickable(false);
            company.setVisibility(View.INVISIBLE);
            company.setClickable(false);
            shop.setVisibility(View.INVISIBLE);
            shop.setClickable(false);
            arrow2L.setVisibility(View.INVISIBLE);
            arrow3L.setVisibility(View.INVISIBLE);
            arrow4L.setVisibility(View.INVISIBLE);

            // If income is not yet at least $5,000, show only shop
        } else if (Value.getIncome(getApplicationContext()) < 5000) {
            globalplayer.setVisibility(View.INVISIBLE);
            globalplayer.setClickable(false);
            company.setVisibility(View.INVISIBLE);
            company.setClickable(false);
            shop.setVisibility(View.VISIBLE);
            shop.setClickable(true);
            arrow4L.setVisibility(View.INVISIBLE);
            arrow3L.setVisibility(View.INVISIBLE);
            arrow2L.setVisibility(View.VISIBLE);

            // If income is not yet at least $100,000, show both shop and company
        } else if (Value.getIncome(getApplicationContext()) < 100000) {
            globalplayer.setVisibility(View.INVISIBLE);
            globalplayer.setClickable(false);
            company.setVisibility(View.VISIBLE);
            company.setClickable(true);
            shop.setVisibility(View.VISIBLE);
            shop.setClickable(true);
            arrow4L.setVisibility(View.INVISIBLE);
            arrow3L.setVisibility(View.VISIBLE);
            arrow2L.setVisibility(View.VISIBLE);

            // Income here is now at least $100,000, so all businesses can be shown
        } else {
            globalplayer.setVisibility(View.VISIBLE);
            globalplayer.setClickable(true);
            company.setVisibility(View.VISIBLE);
            company.setClickable(true);
            shop.setVisibility(View.VISIBLE);
            shop.setClickable(true);
            arrow4L.setVisibility(View.VISIBLE);
            arrow3L.setVisibility(View.VISIBLE);
            arrow2L.setVisibility(View.VISIBLE);
        }

        // Same system as above but for multiplier upgrades
        // If multiplier is not yet at least x2, do not show any casinos
        if(multiplier < 2) {
            casinohotel.setVisibility(View.INVISIBLE);
            casinohotel.setClickable(false);
            localcasino.setVisibility(View.INVISIBLE);
            localcasino.setClickable(false);
            slotmachine.setVisibility(View.INVISIBLE);
            slotmachine.setClickable(false);
            arrow4R.setVisibility(View.INVISIBLE);
            arrow3R.setVisibility(View.INVISIBLE);
            arrow2R.setVisibility(View.INVISIBLE);

            // If multiplier is not yet at least x5, show only slot machine
        } else if (multiplier < 5) {
            casinohotel.setVisibility(View.INVISIBLE);
            casinohotel.setClickable(false);
            localcasino.setVisibility(View.INVISIBLE);
            localcasino.setClickable(false);
            slotmachine.setVisibility(View.VISIBLE);
            slotmachine.setClickable(true);
            arrow4R.setVisibility(View.INVISIBLE);
            arrow3R.setVisibility(View.INVISIBLE);
            arrow2R.setVisibility(View.VISIBLE);

            // If multiplier is not yet at least x10, show both slot machine and local casino
        } else if (multiplier < 10) {
            casinohotel.setVisibility(View.INVISIBLE);
            casinohotel.setClickable(false);
            localcasino.setVisibility(View.VISIBLE);
            localcasino.setClickable(true);
            slotmachine.setVisibility(View.VISIBLE);
            slotmachine.setClickable(true);
            arrow4R.setVisibility(View.INVISIBLE);
            arrow3R.setVisibility(View.VISIBLE);
            arrow2R.setVisibility(View.VISIBLE);

            // multiplier is now at least x10, so all casinos can be shown
        } else {
            // Multipliers 10 and 100 both land here, so Casino & Hotel appears as soon as Local
            // Casino is owned.
            casinohotel.setVisibility(View.VISIBLE);
            casinohotel.setClickable(true);
            localcasino.setVisibility(View.VISIBLE);
            localcasino.setClickable(true);
            slotmachine.setVisibility(View.VISIBLE);
            slotmachine.setClickable(true);
            arrow4R.setVisibility(View.VISIBLE);
            arrow3R.setVisibility(View.VISIBLE);
            arrow2R.setVisibility(View.VISIBLE);
        }
    }
}
