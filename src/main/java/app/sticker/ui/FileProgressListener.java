package app.sticker.ui;

import android.view.View;
import android.widget.ProgressBar;

import java.io.File;

/**
 * Load callback for one saved-file page. Success hides that page's spinner; failure leaves it
 * visible.
 */
class FileProgressListener implements e.c.a.h.d_2<File, e.c.a.d.d.d.b_2> {

    final SavedFilePagerAdapter owner;
    final ProgressBar progressBar;

    FileProgressListener(SavedFilePagerAdapter owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(e.c.a.d.d.d.b_2 resource, File model, e.c.a.h.b.j<e.c.a.d.d.d.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Exception e, File model, e.c.a.h.b.j<e.c.a.d.d.d.b_2> target, boolean isFirstResource) {
        return false;
    }
}
