/*
 * Handles Yes on the online download prompt. It builds an indeterminate progress dialog naming the
 * tapped app and starts a DownloadTask, which shows the dialog itself in onPreExecute and finds
 * the app through this listener's parent and position.
 */
package com.zalrolio.cmapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class StartDownloadListener implements DialogInterface.OnClickListener {

    final DownloadItemClickListener parent;
    final int position;

    StartDownloadListener(DownloadItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ProgressDialog progressDialog = new ProgressDialog(parent.activity);
        progressDialog.setMessage("Downloading " + parent.activity.apps.get(position).name + "...");
        progressDialog.setIndeterminate(true);

        DownloadTask downloadTask = new DownloadTask(this, progressDialog);
        // execute gets no arguments; doInBackground builds the remote path from the stored
        // position.
        downloadTask.execute();
    }
}
