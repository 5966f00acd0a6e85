/*
 * Hides the progress spinner on a saved-file pager page once Glide has decoded the local GIF file
 * into that page's image.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

class FileProgressListener implements RequestListener<File, GifDrawable> {

    final SavedFilePagerAdapter owner;
    final ProgressBar progressBar;

    FileProgressListener(SavedFilePagerAdapter owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    /**
     * Returning false lets Glide still set the GIF on the target after the spinner is hidden.
     */
    @Override
    public boolean onResourceReady(GifDrawable resource, File model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * On failure the spinner is left as it is, and false lets Glide run its own failure handling.
     */
    @Override
    public boolean onException(Exception e, File model, Target<GifDrawable> target, boolean isFirstResource) {
        return false;
    }
}
