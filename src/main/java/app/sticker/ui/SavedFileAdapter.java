/*
 * Shows saved GIF files as a grid of square cells, each loaded by Glide from a local path and each
 * carrying a delete button. The view holder sets every size once from the screen width, so binding
 * only starts the image load and attaches click listeners. SelectClickListener and
 * DeleteClickListener pass taps, with the adapter position, to the SavedFileActionListener given
 * at construction. The caller owns the path list, and after changing it must call refresh so the
 * grid redraws.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allevel.R;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

import usage.AppConfig;

public class SavedFileAdapter extends RecyclerView.Adapter<SavedFileAdapter.SavedFileViewHolder> {

    Context context;
    AppConfig config = AppConfig.getInstance();
    /**
     * Absolute paths of the GIF files, shared with the caller and not copied, so changes the
     * caller makes show after refresh.
     */
    ArrayList<String> files;
    /**
     * Receives select and delete taps; the click listener classes read this field directly.
     */
    SavedFileActionListener listener;

    public SavedFileAdapter(Context context, ArrayList<String> files, SavedFileActionListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    public class SavedFileViewHolder extends RecyclerView.ViewHolder {

        FrameLayout container;
        ImageView mainImage;
        ImageView deleteButton;

        public SavedFileViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.main_linear);
            mainImage = itemView.findViewById(R.id.main_image);
            deleteButton = itemView.findViewById(R.id.delete);

            // The delete button is made visible for every saved-file cell when the holder is
            // created.
            deleteButton.setVisibility(View.VISIBLE);
            mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Sizes are scaled against a 720 px wide reference screen, about three cells per row.
            FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams((int) (config.screenWidth / 3.1), (int) (config.screenWidth / 3.1), Gravity.CENTER);
            rowParams.leftMargin = rowParams.rightMargin = config.screenWidth * 2 / 720;
            rowParams.topMargin = rowParams.bottomMargin = config.screenWidth * 2 / 720;
            container.setLayoutParams(rowParams);

            // At a 720 px width the image is inset 3 px on each side inside the 232 px cell.
            int borderWidth = config.screenWidth * 3 / 720;
            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            cardParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
            mainImage.setLayoutParams(cardParams);

            // The delete button is 50 px square at a 720 px width, pinned to the bottom-right
            // corner with a 7 px gap below it.
            int deleteSize = config.screenWidth * 50 / 720;
            FrameLayout.LayoutParams delParams = new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.BOTTOM | Gravity.RIGHT);
            delParams.bottomMargin = config.screenWidth * 7 / 720;
            deleteButton.setLayoutParams(delParams);
        }
    }

    @Override
    public SavedFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.click_list_item, parent, false);
        return new SavedFileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(SavedFileViewHolder holder, int position) {
        // Each bind starts a new Glide load into the same ImageView, so a recycled cell shows the
        // file for its new position.
        GifRequestBuilder<File> mainImg = Glide.with(context).load(new File(files.get(position))).asGif();
        mainImg.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        mainImg.into(holder.mainImage);

        // Listeners capture the position at bind time; refresh rebinds every cell, so after the
        // list changes the positions they report match it again.
        holder.mainImage.setOnClickListener(new SelectClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
    }

    /**
     * Redraws the grid after its list of files changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host; index is the file's position in the files list.
     */
    public interface SavedFileActionListener {
        void onFileSelected(int index);

        void onFileDeleted(int index);
    }
}
