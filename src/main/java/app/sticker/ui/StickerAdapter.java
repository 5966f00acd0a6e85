/*
 * Shows a pack's stickers as a grid of square cells, where each entry in ids is either a
 * zero-based sticker number written as text or the marker "ads" for a native ad cell. Sticker
 * cells load their remote GIF through Glide while a spinner shows, and CardImageListener hides the
 * spinner when the GIF is ready. An ad cell gets an ad loaded into its bar while the bar is empty.
 * StickerClickListener passes a sticker tap to StickerSelectListener with the parsed sticker
 * number, not the grid position, so ad cells do not shift the numbers.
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

import androidx.recyclerview.widget.RecyclerView;

import com.allevel.R;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import usage.AppConfig;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    Context context;
    AppConfig config = AppConfig.getInstance();
    String baseUrl;
    /**
     * Each entry is a decimal sticker number or "ads"; any other text makes Integer.parseInt throw
     * NumberFormatException on bind or tap.
     */
    ArrayList<String> ids;
    StickerSelectListener listener;

    public StickerAdapter(Context context, String baseUrl, ArrayList<String> ids, StickerSelectListener listener) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.ids = ids;
        this.listener = listener;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        FrameLayout container;
        ImageView mainImage;
        ProgressBar progressBar;
        FrameLayout adBar;

        public StickerViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.main_linear);
            mainImage = itemView.findViewById(R.id.main_image);
            progressBar = itemView.findViewById(R.id.progress);
            adBar = itemView.findViewById(R.id.adbar);

            mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Sizes are scaled against a 720 px wide reference screen, about three cells per row.
            FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams((int) (config.screenWidth / 3.1), (int) (config.screenWidth / 3.1), Gravity.CENTER);
            rowParams.leftMargin = rowParams.rightMargin = config.screenWidth * 2 / 720;
            rowParams.topMargin = rowParams.bottomMargin = config.screenWidth * 2 / 720;
            container.setLayoutParams(rowParams);

            int borderWidth = config.screenWidth * 3 / 720;
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            cardParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
            mainImage.setLayoutParams(cardParams);
            // The ad bar shares the image's params object, so both get the same 3 px inset, and a
            // change to cardParams affects both.
            adBar.setLayoutParams(cardParams);
        }
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.click_list_item, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {

        // Entries marked "ads" show a native ad instead of a sticker.
        if (ids.get(position).equals("ads")) {
            holder.mainImage.setVisibility(View.GONE);
            holder.adBar.setVisibility(View.VISIBLE);
            // A recycled holder drops the sticker's tap.
            holder.container.setOnClickListener(null);
            // The ad is loaded only while the bar is empty, so a recycled ad cell keeps the ad it
            // already holds.
            if (holder.adBar.getChildCount() <= 0)
                config.loadAd(context, holder.adBar, R.layout.native_ads_click);
        } else {
            // Both views are set because the holder may last have shown an ad.
            holder.mainImage.setVisibility(View.VISIBLE);
            holder.adBar.setVisibility(View.GONE);

            // The spinner is shown before every load, since a recycled holder may have hidden it
            // for an earlier sticker.
            holder.progressBar.setVisibility(View.VISIBLE);
            // An id of "4" asks config.pageUrl for page 5, the same one-based numbering the
            // preview pager uses for position 4.
            GifRequestBuilder<String> mainImg = Glide.with(context).load(config.pageUrl(baseUrl, Integer.parseInt(ids.get(position)) + 1)).asGif();
            // SOURCE keeps the downloaded original data in Glide's disk cache, not resized copies.
            mainImg.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            mainImg.listener(new CardImageListener(this, holder));
            mainImg.into(holder.mainImage);

            // The listener gets the grid position and turns it into a sticker number only when
            // tapped.
            holder.container.setOnClickListener(new StickerClickListener(this, position));
        }
    }

    /**
     * Implemented by the host; index is the sticker number parsed from ids, not the grid position.
     */
    public interface StickerSelectListener {
        void onStickerSelected(int index);
    }
}
