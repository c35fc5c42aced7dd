/*
 * Handles Ok on the server-unreachable alert. It closes the progress dialog that is still showing
 * and the alert, then finishes MainActivity, which it reaches through ServerUnreachableRunnable,
 * OfflineStartListener and OfflineItemClickListener.
 */
package com.zalrolio.cmapp;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {

    final ServerUnreachableRunnable parent;

    ExitListener(ServerUnreachableRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.progressDialog.dismiss();
        dialog.dismiss();
        parent.parent.parent.activity.finish();
    }
}
