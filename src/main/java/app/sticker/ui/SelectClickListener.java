/*
 * Passes a tap on a saved file's image to the adapter's listener, with the row position fixed when
 * the cell was bound.
 */
package app.sticker.ui;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

    final SavedFileAdapter owner;
    final int position;

    SelectClickListener(SavedFileAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onFileSelected(position);
    }
}
