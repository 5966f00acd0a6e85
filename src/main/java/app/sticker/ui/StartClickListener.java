/*
 * Passes a tap on a pack row to the start adapter's listener, with the row position fixed when the
 * row was bound.
 */
package app.sticker.ui;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final StartAdapter owner;
    final int position;

    StartClickListener(StartAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onStartSelected(position);
    }
}
