/*
 * Builds an AlertDialog on the given activity and shows it at once. The positive button runs onYes
 * and the dialog closes itself, while the negative button only dismisses it.
 */
package utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * A yes/no question; only yes runs the given action.
 */
public class DialogHelper {

    public static void showConfirmDialog(String message, String yes, String no, Activity activity, Runnable onYes) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(yes, (dialog, which) -> onYes.run())
                .setNegativeButton(no, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
