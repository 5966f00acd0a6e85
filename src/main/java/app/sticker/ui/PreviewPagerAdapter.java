/*
 * Pages through a pack's stickers in a ViewPager, showing one remote animated GIF per page, with
 * the page count fixed at construction. Each page is inflated from a shared layout in
 * instantiateItem and given margins in proportion to screen height. Glide then loads the page's
 * GIF while a spinner shows, and ProgressHideListener hides the spinner when the GIF is ready. The
 * page view itself is the key object, so isViewFromObject compares views and destroyItem removes
 * that same view.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.allevel.R;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import usage.AppConfig;

public class PreviewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    Context context;
    AppConfig config = AppConfig.getInstance();
    String baseUrl;
    /**
     * Number of pages, which is also the highest one-based page number the adapter requests.
     */
    int count;

    public PreviewPagerAdapter(Context context, String baseUrl, int count) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.end_list_item, container, false);

        ImageView mainImage = v.findViewById(R.id.main_image);
        ProgressBar progressBar = v.findViewById(R.id.progress);

        // Margins are scaled against a 1280 px high reference screen.
        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // At a 1280 px screen height each margin is 7 px, and at 1920 px it is 1920 * 7 / 1280 =
        // 10 px; integer division drops any fraction.
        mainParams.topMargin = config.screenHeight * 7 / 1280;
        mainParams.bottomMargin = config.screenHeight * 7 / 1280;
        mainParams.leftMargin = config.screenHeight * 7 / 1280;
        mainParams.rightMargin = config.screenHeight * 7 / 1280;
        mainImage.setLayoutParams(mainParams);

        progressBar.setVisibility(View.VISIBLE);
        // Pager positions start at zero but the request uses position + 1, so position 0 asks
        // config.pageUrl for page 1.
        GifRequestBuilder<String> imageRequest = Glide.with(context).load(config.pageUrl(baseUrl, position + 1)).asGif();
        // SOURCE keeps the downloaded original data in Glide's disk cache, so a page loaded again
        // does not download it again.
        imageRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        imageRequest.listener(new ProgressHideListener(this, progressBar));
        imageRequest.into(mainImage);

        // The page is added to the container and also returned as its key object, which
        // isViewFromObject and destroyItem depend on.
        container.addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
