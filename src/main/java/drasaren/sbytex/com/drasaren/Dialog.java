package drasaren.sbytex.com.drasaren;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A yes/no confirmation. show() opens an alert with the message when the condition holds and
 * hands each button to onButtonPositive or onButtonNegative; when it does not, nothing is shown
 * and onConditionFalse runs instead.
 */
public abstract class Dialog {

    private final String message, positive, negative;
    private final boolean condition;
    private final Activity activity;

    public Dialog(String message, String positive, String negative, boolean condition, Activity activity) {
        this.message = message;
        this.positive = positive;
        this.negative = negative;
        this.condition = condition;
        this.activity = activity;
    }

    // Runs just before the alert opens.
    public abstract void onCreate();

    public abstract void onButtonPositive();

    public abstract void onButtonNegative();

    public abstract void onConditionFalse();

    public void show() {

        if(!condition) {
            onConditionFalse();
            return;
        }

        onCreate();
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onButtonPositive();
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onButtonNegative();
                    }
                })
                .show();

    }
}
