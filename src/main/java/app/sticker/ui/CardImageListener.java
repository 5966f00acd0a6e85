/*
 * Hides a sticker cell's progress spinner once Glide has delivered its animated GIF, keeping the
 * view holder whose spinner it controls.
 */
package app.sticker.ui;

import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class CardImageListener implements RequestListener<String, GifDrawable> {

    final StickerAdapter owner;
    final StickerAdapter.StickerViewHolder holder;

    CardImageListener(StickerAdapter owner, StickerAdapter.StickerViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Returning false lets Glide still set the GIF on the target; this listener only hides the
     * spinner.
     */
    @Override
    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * On a failed load the spinner is left as it is, and false leaves failure handling to Glide.
     */
    @Override
    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
        return false;
    }
}
