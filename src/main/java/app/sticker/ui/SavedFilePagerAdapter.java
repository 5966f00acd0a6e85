/*
 * Pages through saved GIF files in a ViewPager, one local file per page, with the page count taken
 * from the shared path list each time it is asked. Each page is inflated from a shared layout in
 * instantiateItem and given margins in proportion to screen height. Glide then loads the file
 * while a spinner shows, and FileProgressListener hides the spinner when the GIF is ready. The
 * page view itself is the key object, so isViewFromObject compares views and destroyItem removes
 * it.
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

import java.io.File;
import java.util.ArrayList;

import usage.AppConfig;

public class SavedFilePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    Context context;
    AppConfig config = AppConfig.getInstance();
    /**
     * Absolute paths of the files, shared with the caller and not copied.
     */
    ArrayList<String> files;

    public SavedFilePagerAdapter(Context context, ArrayList<String> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        // The count follows the list as it is now, so a caller that changes the list must call
        // notifyDataSetChanged for ViewPager to accept the new count.
        return files.size();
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
        // At a 1280 px screen height each margin is 7 px, and at 1920 px it is 10 px after integer
        // division.
        mainParams.topMargin = config.screenHeight * 7 / 1280;
        mainParams.bottomMargin = config.screenHeight * 7 / 1280;
        mainParams.leftMargin = config.screenHeight * 7 / 1280;
        mainParams.rightMargin = config.screenHeight * 7 / 1280;
        mainImage.setLayoutParams(mainParams);

        progressBar.setVisibility(View.VISIBLE);
        // The position indexes the files list directly, so page 0 shows the first saved path.
        GifRequestBuilder<File> imageRequest = Glide.with(context).load(new File(files.get(position))).asGif();
        // SOURCE keeps the file's original data in Glide's disk cache, not resized copies.
        imageRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        imageRequest.listener(new FileProgressListener(this, progressBar));
        imageRequest.into(mainImage);

        // The page is added to the container and also returned as its key object, which
        // destroyItem later removes.
        container.addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
