package com.allevel;

import android.content.DialogInterface;

/**
 * "No" on the delete dialog only closes it.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {

    final GridActivity owner;

    DeleteCancelListener(GridActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
