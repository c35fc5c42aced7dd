/*
 * Handles Ok on the welcome dialog by storing firstrun as false, so WelcomeDialogListener skips
 * the welcome on later calls. The dialog closes by itself after the button is pressed.
 */
package com.zalrolio.cmapp;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class FirstRunClickListener implements DialogInterface.OnClickListener {

    final WelcomeDialogListener parent;
    final SharedPreferences preferences;

    FirstRunClickListener(WelcomeDialogListener parent, SharedPreferences preferences) {
        this.parent = parent;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        preferences.edit().putBoolean("firstrun", false).apply();
    }
}
