package app.sticker.ui;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Load callback for one preview page. Success hides that page's spinner; failure leaves it
 * showing.
 */
class ProgressHideListener implements e.c.a.h.d_2<String, e.c.a.d.d.d.b_2> {

    final PreviewPagerAdapter owner;
    final ProgressBar progressBar;

    ProgressHideListener(PreviewPagerAdapter owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(e.c.a.d.d.d.b_2 resource, String model, e.c.a.h.b.j<e.c.a.d.d.d.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Exception e, String model, e.c.a.h.b.j<e.c.a.d.d.d.b_2> target, boolean isFirstResource) {
        return false;
    }
}
