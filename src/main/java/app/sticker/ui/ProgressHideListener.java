/*
 * Hides the progress spinner on a preview pager page once Glide has delivered the page's remote
 * animated GIF.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ProgressHideListener implements RequestListener<String, GifDrawable> {

    final PreviewPagerAdapter owner;
    final ProgressBar progressBar;

    ProgressHideListener(PreviewPagerAdapter owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    /**
     * Returning false lets Glide still set the GIF on the target after the spinner is hidden.
     */
    @Override
    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * On failure the spinner is left as it is, and false leaves failure handling to Glide.
     */
    @Override
    public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
        return false;
    }
}
