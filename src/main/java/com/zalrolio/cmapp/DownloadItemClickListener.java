/*
 * Used while the server is reachable. Tapping a row opens a cancelable Yes/No prompt naming the
 * app; Yes passes the tapped position to StartDownloadListener, which starts the download, and No
 * only closes the prompt.
 */
package com.zalrolio.cmapp;

import android.app.AlertDialog;
import android.view.View;

class DownloadItemClickListener implements OnItemClickListener {

    final MainActivity activity;

    DownloadItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick (View view, final int position){

        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setMessage("Download " + activity.apps.get(position).name + "?");
        alert.setCancelable(true);
        alert.setPositiveButton("Yes", new StartDownloadListener(this, position));
        alert.setNegativeButton("No", new CancelListener(this));

        alert.create().show();
    }
}
