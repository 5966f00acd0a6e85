/*
 * Lists sticker packs on the start screen, each row showing a thumbnail GIF, the pack name and its
 * sticker count, with some rows showing a native ad instead. The view holder sets text sizes,
 * fonts and all dimensions once from the screen size, so binding only fills in content and
 * switches between pack and ad views. A pack row's tap goes through StartClickListener to the
 * StartItemListener with the row's position, and an ad row has no tap. An ad is loaded into an ad
 * row only while its ad bar is still empty.
 */
package app.sticker.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allevel.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.StartModel;

import usage.AppConfig;

public class StartAdapter extends RecyclerView.Adapter<StartAdapter.StartViewHolder> {

    Context context;
    AppConfig config = AppConfig.getInstance();
    /**
     * Pack entries; an entry named "ads" marks an ad row, and each entry's name must not be null,
     * because bind calls equals on it.
     */
    ArrayList<StartModel> items;
    StartItemListener listener;

    public StartAdapter(Context context, ArrayList<StartModel> items, StartItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public class StartViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView titleView;
        TextView sizeView;
        ImageView thumbnail;
        FrameLayout adBar;
        LinearLayout bottomLayout;

        public StartViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.main_linear);
            titleView = itemView.findViewById(R.id.title);
            sizeView = itemView.findViewById(R.id.size);
            thumbnail = itemView.findViewById(R.id.main_image);
            adBar = itemView.findViewById(R.id.adbar);
            bottomLayout = itemView.findViewById(R.id.bottom_linear);

            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Text sizes are in raw pixels: 25 px and 21 px at a 720 px width, and 1080 * 25 / 720
            // = 37 px and 31 px at 1080 px.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth * 25 / 720);
            sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth * 21 / 720);

            titleView.setTypeface(config.titleFont);
            sizeView.setTypeface(config.bodyFont);

            // Sizes are scaled against a 720x1280 reference screen.
            int imageSize = (int) (config.screenWidth / 3.1);
            // At 720x1280 the row is (int) (720 / 3.1) = 232 px wide and 310 px tall.
            int imageContainerHeight = config.screenHeight * 310 / 1280;

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(imageSize, imageContainerHeight);
            // Each row gets a 5 px margin on every side at a 720 px width.
            rowParams.leftMargin = rowParams.rightMargin = config.screenWidth * 5 / 720;
            rowParams.topMargin = rowParams.bottomMargin = config.screenWidth * 5 / 720;
            container.setLayoutParams(rowParams);

            int borderWidth = config.screenWidth * 3 / 720;
            // The thumbnail is as tall as the row is wide and is inset by borderWidth on every
            // side, so it is 226 px wide and 232 px tall at 720 px.
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageSize);
            cardParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
            thumbnail.setLayoutParams(cardParams);

            // The text area takes the row height left below the bordered thumbnail.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(0, imageContainerHeight - imageSize - (borderWidth * 2)));
            // At 720x1280 this is 310 - 232 - 6 = 72 px. On a screen that is wide for its height
            // nothing is left, and the height is held at zero.
            bottomLayout.setLayoutParams(titleParams);

            // At a 1280 px height the size text gets 10 px below it and the title 10 px above it,
            // spacing the two apart within the text area.
            sizeView.setPadding(0, 0, 0, config.screenHeight * 10 / 1280);
            titleView.setPadding(0, config.screenHeight * 10 / 1280, 0, 0);
        }
    }

    @Override
    public StartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.start_list_item, parent, false);
        return new StartViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StartViewHolder holder, int position) {

        // Entries named "ads" show a native ad instead of a sticker pack.
        if (items.get(position).getName().equals("ads")) {
            // Pack views are hidden here, and the else branch shows them again when the holder is
            // later reused for a pack.
            holder.titleView.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.GONE);
            holder.adBar.setVisibility(View.VISIBLE);
            // A recycled holder drops the pack's tap.
            holder.container.setOnClickListener(null);
            // An ad is loaded only into an empty bar, so a recycled holder that already holds an
            // ad keeps it and does not load another.
            if (holder.adBar.getChildCount() <= 0)
                config.loadAd(context, holder.adBar, R.layout.native_ads_start);
        } else {
            // Every view is set both ways because the holder may last have shown an ad row.
            holder.titleView.setVisibility(View.VISIBLE);
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.adBar.setVisibility(View.GONE);

            holder.titleView.setText("" + items.get(position).getName());
            // A pack with 12 pages shows "12 stickers".
            holder.sizeView.setText(items.get(position).getPages() + " stickers");
            // The thumbnail URL is built by config.pageUrl from the pack's URL and its id, and it
            // uses Glide's default caching, unlike the sticker grid.
            Glide.with(context).load(config.pageUrl(items.get(position).getUrl(), items.get(position).getId())).asGif().into(holder.thumbnail);

            // A new listener is made on each bind so that the tap carries this row's current
            // position.
            holder.container.setOnClickListener(new StartClickListener(this, position));
        }
    }

    /**
     * Implemented by the host; index is the position in items, counting any ad rows before it.
     */
    public interface StartItemListener {
        void onStartSelected(int index);
    }
}
