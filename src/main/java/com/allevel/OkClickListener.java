package com.allevel;

import android.content.DialogInterface;

/**
 * OK on the "Internet Not Available!" dialog closes the launch screen.
 */
class OkClickListener implements DialogInterface.OnClickListener {

    final MainActivity owner;

    OkClickListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.finish();
    }
}
