/*
 * Handles the No button of the offline download prompt by closing the dialog and doing nothing
 * else.
 */
package com.zalrolio.cmapp;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final OfflineItemClickListener parent;

    DismissListener(OfflineItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
