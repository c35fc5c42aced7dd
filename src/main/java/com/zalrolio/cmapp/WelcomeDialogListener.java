/*
 * Handles No on the unsupported-version dialog by showing the first-run welcome, but only while
 * the firstrun preference is true or unset. The welcome's Ok button goes to FirstRunClickListener,
 * which stores false, so later presses of No only close the version dialog. The welcome can't be
 * cancelled and has one button, so the flag is written whenever it closes.
 */
package com.zalrolio.cmapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class WelcomeDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    WelcomeDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(activity.getBaseContext());

        // The default of true makes a fresh install, with no stored value, count as a first run.
        if (prefs.getBoolean("firstrun", true)) {

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle("CM Apps");
            alert.setMessage("Welcome to CM Apps! This app makes you able to install CyanogenMod's apps on your " +
                    "device without rooting or installing CyanogenMod itself. Some apps may not work on your device, " +
                    "but that all depends on software and hardware.");
            alert.setPositiveButton("Ok!", new FirstRunClickListener(this, prefs));
            alert.setIcon(R.drawable.ic_launcher);
            alert.setCancelable(false);
            alert.show();

        }
    }
}
