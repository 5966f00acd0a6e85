/*
 * Passes a tap on a sticker cell to the adapter's listener, turning the grid position fixed at
 * bind time into the sticker number stored there in ids.
 */
package app.sticker.ui;

import android.view.View;

class StickerClickListener implements View.OnClickListener {

    final StickerAdapter owner;
    final int position;

    StickerClickListener(StickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The lookup happens at tap time, so ids must still hold a number at this position when
        // the tap arrives.
        owner.listener.onStickerSelected(Integer.parseInt(owner.ids.get(position)));
    }
}
