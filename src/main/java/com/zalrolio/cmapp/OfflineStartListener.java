/*
 * After the user confirms, shows an indeterminate progress dialog naming the app, then posts a
 * ServerUnreachableRunnable to run 1500 ms later on the same thread. That runnable opens the
 * unreachable alert while the progress dialog is still up, and ExitListener later closes both.
 */
package com.zalrolio.cmapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

class OfflineStartListener implements DialogInterface.OnClickListener {

    final OfflineItemClickListener parent;
    final int position;

    OfflineStartListener(OfflineItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ProgressDialog progressDialog = new ProgressDialog(parent.activity);
        progressDialog.setMessage("Downloading " + parent.activity.apps.get(position).name + "...");
        progressDialog.setIndeterminate(true);

        progressDialog.show();

        // The Handler is bound to the looper of the thread running onClick, the UI thread here, so
        // the delayed runnable can build dialogs.
        Handler handler = new Handler();
        Runnable runnable = new ServerUnreachableRunnable(this, progressDialog);
        handler.postDelayed(runnable, 1500);
    }
}
