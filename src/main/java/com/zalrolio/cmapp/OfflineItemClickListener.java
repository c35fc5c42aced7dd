/*
 * Used when the startup probe failed. Tapping a row shows the same Yes/No prompt as the online
 * flow, but Yes goes to OfflineStartListener, which ends in the server-unreachable alert rather
 * than a download; No only closes the prompt.
 */
package com.zalrolio.cmapp;

import android.app.AlertDialog;
import android.view.View;

class OfflineItemClickListener implements OnItemClickListener {

    final MainActivity activity;

    OfflineItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick (View view, final int position) {

        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage("Download " + activity.apps.get(position).name + "?");
        alert.setCancelable(true);
        alert.setPositiveButton("Yes", new OfflineStartListener(this, position));
        alert.setNegativeButton("No", new DismissListener(this));

        alert.create().show();
    }

}
