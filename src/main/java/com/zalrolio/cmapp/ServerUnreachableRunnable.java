/*
 * Runs after the delay set by OfflineStartListener and shows an alert saying the server can't be
 * reached and the app will close. It keeps the progress dialog so that ExitListener can dismiss it
 * along with the alert before finishing the activity.
 */
package com.zalrolio.cmapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;

class ServerUnreachableRunnable implements Runnable {

    final OfflineStartListener parent;
    final ProgressDialog progressDialog;

    ServerUnreachableRunnable(OfflineStartListener parent, ProgressDialog progressDialog) {
        this.parent = parent;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        AlertDialog.Builder alert = new AlertDialog.Builder(parent.parent.activity);
        alert.setMessage("Sorry, but it seems that the server is not reachable. " +
                "Please try again later.\nThe app wil now close.");
        // Cancelable, so backing out closes the alert without ExitListener running, and the
        // activity stays open.
        alert.setCancelable(true);
        alert.setIcon(android.R.drawable.ic_dialog_alert);
        alert.setPositiveButton("Ok", new ExitListener(this));

        alert.create().show();
    }
}
