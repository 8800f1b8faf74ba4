/*
 * Reads saved game numbers (money, income, multiplier) from the default SharedPreferences, with
 * fallbacks when a key is absent, formats amounts as short dollar strings, and asks Android system
 * services whether a network is connected and whether memory is low. Each getter reloads the
 * shared preferences object from the context it is given, so none depends on an earlier call.
 */
package drasaren.sbytex.com.drasaren;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

// A class to get a stored value.
public class Value {
    private static SharedPreferences sp;


    // Returns the amount of money stored in Shared Preferences saved from current or previous games
    public static int getMoney(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key gives 200; a stored negative amount is returned as positive, so -50 reads
        // as 50.
        return Math.abs(sp.getInt("money", 200));
    }


    static int getIncome(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Income defaults to 50 when nothing has been saved.
        return sp.getInt("income", 50);
    }


    static int getMultiplier(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 1 when nothing has been saved.
        return sp.getInt("multiplier", 1);
    }


    // Trims the digits for the purpose of display.
    // Small enough to handle the full int range.
    // E.g. $1234567 becomes $1.2m
    public static String shortNumber(int value) {
        int magnitude = Math.abs(value);
        String trimmedValue;
        // value / 100 is integer division that cuts toward zero, so Math.floor has nothing left to
        // round: 1234 gives 12, then 1.2, so "$1.2k"; 1000 gives 1.0, which passes the % 1 test
        // and is cast to print "$1k" rather than "$1.0k".
        if (magnitude >= 1000 && magnitude < 10000) {
            if (Math.floor(value / 100) / 10d % 1 == 0) {
                trimmedValue = "$" + (int) (Math.floor(value / 100) / 10d) + "k";
            } else {
                trimmedValue = "$" + Math.floor(value/100) / 10d + "k";
            }
        } else if (magnitude >= 10000 && magnitude < 1000000) {
            // Whole thousands only: 45678 gives "$45k".
            trimmedValue = "$" + (int) (Math.floor(value / 1000)) + "k";
        } else if (magnitude >= 1000000 && magnitude < 10000000) {
            // Same tenths scheme one unit up: 1234567 gives 12, so "$1.2m", and 3000000 gives
            // "$3m".
            if (Math.floor(value / 100000) / 10d % 1 == 0) {
                trimmedValue = "$" + (int) (Math.floor(value / 100000) / 10d) + "m";
            } else {
                trimmedValue = "$" + Math.floor(value / 100000) / 10d + "m";
            }
        } else if (magnitude >= 10000000 && magnitude < 1000000000) {
            trimmedValue = "$" + (int) (Math.floor(value / 1000000)) + "m";
        } else if (magnitude >= 1000000000 && magnitude < 2000000000) {
            // Billions to one decimal: 1500000000 gives 15, so "$1.5b".
            if (Math.floor(value / 100000000) / 10d % 1 == 0) {
                trimmedValue = "$" + (int) (Math.floor(value / 100000000) / 10d) + "b";
            } else {
                trimmedValue = "$" + Math.floor(value / 100000000) / 10d + "b";
            }
        } else if (value >= 2000000000) {
            trimmedValue = ">$2b";
        } else if (value <= -2000000000) {
            trimmedValue = "<$-2b";
        } else {
            // Magnitudes below 1000 print in full, such as -999 as "$-999".
            trimmedValue = "$" + value;
        }
        return trimmedValue;
    }


    // Trims the digits of a double value for the purpose of display.
    public static String shortNumber(double value) {
        double magnitude = Math.abs(value);
        String trimmedValue;
        if (magnitude >= 1000 && magnitude < 10000) {
            // The cast makes value / 100 integer division, as in the int overload, so the tenths
            // digit is cut toward zero: 1234.5 gives 12, then "$1.2k"; -1900.5 gives "$-1.9k".
            if (Math.floor(magnitude / 100) / 10d % 1 == 0) {
                trimmedValue = "$" + (int) (Math.floor((int) value / 100) / 10d) + "k";
            } else {
                trimmedValue = "$" + Math.floor((int) value / 100) / 10d + "k";
            }
        } else if (magnitude >= 10000 && magnitude < 1000000) {
            // Here value / 1000 is floating-point division, so Math.floor rounds toward negative
            // infinity: 45678.9 gives "$45k", but -45678.9 gives -46, so "$-46k", where the int
            // overload prints "$-45k" for -45678.
            trimmedValue = "$" + (int) (Math.floor(value / 1000)) + "k";
        } else if (magnitude >= 1000000 && magnitude < 10000000) {
            if (Math.floor(value / 100000) / 10d % 1 == 0) {
                trimmedValue = "$" + (int) (Math.floor(value / 100000) / 10d) + "m";
            } else {
                trimmedValue = "$" + Math.floor(value / 100000) / 10d + "m";
            }
        } else if (magnitude >= 10000000 && magnitude < 1000000000) {
            trimmedValue = "$" + (int) (Math.floor(value / 1000000)) + "m";
        } else if (magnitude >= 1000000000 && magnitude < 2000000000) {
            if (Math.floor(value / 100000000) / 10d % 1 == 0) {
                trimmedValue = "$" + (int) (Math.floor(value / 100000000) / 10d) + "b";
            } else {
                trimmedValue = "$" + Math.floor(value / 100000000) / 10d + "b";
            }
        } else if (value >= 2000000000) {
            trimmedValue = ">$2b";
        } else if (value <= -2000000000) {
            trimmedValue = "<$-2b";
        } else {
            // The cast drops the fraction toward zero: 999.9 prints "$999".
            trimmedValue = "$" + (int) value;
        }
        return trimmedValue;
    }


    // Checks to see if the player has an internet connection.
    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // short-circuits before isConnected is called.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    // Checks if device is running low on memory.
    static boolean lowMemory(Context context) {
        return getAvailableMemory(context).lowMemory;
    }


    private static ActivityManager.MemoryInfo getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place rather than returning one.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
