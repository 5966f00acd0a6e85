package app.sticker.ui;

import android.view.View;

/**
 * Load callback for one sticker cell. Success hides that cell's spinner; the failure path leaves
 * the spinner as bind set it.
 */
class CardImageListener implements e.c.a.h.d_2<String, e.c.a.d.d.d.b_2> {

    final StickerAdapter owner;
    final StickerAdapter.StickerViewHolder holder;

    CardImageListener(StickerAdapter owner, StickerAdapter.StickerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean a(e.c.a.d.d.d.b_2 resource, String model, e.c.a.h.b.j<e.c.a.d.d.d.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Exception e, String model, e.c.a.h.b.j<e.c.a.d.d.d.b_2> target, boolean isFirstResource) {
        return false;
    }
}
