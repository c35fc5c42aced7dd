/*
 * Handles the No button of the online download prompt by closing the dialog and doing nothing
 * else.
 */
package com.zalrolio.cmapp;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    final DownloadItemClickListener parent;

    CancelListener(DownloadItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
