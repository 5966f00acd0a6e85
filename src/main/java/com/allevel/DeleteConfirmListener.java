package com.allevel;

import android.content.DialogInterface;

/**
 * "Yes" on the delete dialog deletes the selected file and redraws the grid.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final GridActivity owner;

    DeleteConfirmListener(GridActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.deleteSelected();
    }
}
