/*
 * Dialog click handler that ignores which button was pressed and asks the given activity to open
 * the fixed web address with a view intent.
 */
package com.zalrolio.cmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class NewVersionClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    NewVersionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cmapps.example")));
    }
}
