/*
 * Lists the GIF files in the "GIF Stickers" folder on external storage in a three-column grid, or
 * shows a text view when there are none. loadStickers rebuilds the path list from disk and
 * installs a new SavedFileAdapter. The adapter calls back onFileSelected, which opens PushActivity
 * with the whole path list and the tapped position. It also calls back onFileDeleted, which stores
 * the position in selectedIndex and asks for confirmation. deleteSelected then removes the file at
 * selectedIndex, updates the list and switches between the grid and the empty view. The screen's
 * other setup mirrors the sticker grid: full screen, toolbar font, banner and interstitials.
 */
package com.allevel;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.sticker.ui.SavedFileAdapter;
import usage.AppConfig;

public class GridActivity extends AppCompatActivity implements SavedFileAdapter.SavedFileActionListener {
    Toolbar toolbar;
    RecyclerView recyclerView;
    FrameLayout adBar;
    TextView emptyView;
    SavedFileAdapter gridAdapter;

    AppConfig settings = AppConfig.getInstance();
    ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * Set by onFileDeleted before the confirmation dialog opens. deleteSelected reads it, so it
     * must point into stickerPaths at that time.
     */
    int selectedIndex;

    /**
     * The path is removed from the list only when the file existed and delete() returned true, so
     * the list stays in step with the disk. Example: with three paths and selectedIndex 1, two
     * remain and the grid refreshes. Deleting the last one shows the empty view instead. Any
     * exception, such as an index outside the list, is printed and the screen is left as it was.
     */
    final void deleteSelected() {
        try {
            File toDelete = new File(stickerPaths.get(selectedIndex));
            if (toDelete.exists()) {
                if (toDelete.delete()) {
                    stickerPaths.remove(selectedIndex);
                }
            }

            if (stickerPaths.size() > 0) {
                // The adapter is created here only if loadStickers never built one; otherwise the
                // existing adapter is told to refresh.
                if (gridAdapter == null) {
                    gridAdapter = new SavedFileAdapter(getApplicationContext(), stickerPaths, GridActivity.this);
                    recyclerView.setAdapter(gridAdapter);
                } else {
                    gridAdapter.refresh();
                }
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadStickers() {
        // Cleared first so that a repeated call does not duplicate entries.
        stickerPaths.clear();
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "GIF Stickers");
        // A missing folder is not an error: the list stays empty and the empty view is shown.
        if (folder.isDirectory()) {
            File[] listOfFiles = folder.listFiles();
            // File.listFiles returns null when the directory cannot be read, so both null and zero
            // entries fall through to the empty view.
            if (listOfFiles != null && listOfFiles.length > 0) {
                for (int i = 0; i < listOfFiles.length; i++) {
                    String name = listOfFiles[i].getAbsolutePath();
                    stickerPaths.add(name);
                }
            }
        }

        if (stickerPaths.size() > 0) {
            // listFiles gives no guaranteed order; this only reverses whatever order it returned.
            Collections.reverse(stickerPaths);

            gridAdapter = new SavedFileAdapter(getApplicationContext(), stickerPaths, GridActivity.this);
            recyclerView.setAdapter(gridAdapter);

            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFileSelected(int position) {
        Intent intent = new Intent(getApplicationContext(), PushActivity.class);
        // The whole path list travels under the key "GIF Stickers", which PushActivity reads back
        // with the same key.
        intent.putStringArrayListExtra("GIF Stickers", stickerPaths);
        intent.putExtra("sticker_pack_position", position);
        startActivity(intent);
    }

    @Override
    public void onFileDeleted(int position) {
        selectedIndex = position;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GridActivity.this);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setTitle("Delete?");
        alertDialogBuilder.setMessage("Are you sure you want to delete this?");
        // Both listeners receive this activity. Confirming is expected to lead to deleteSelected,
        // which uses the selectedIndex set above.
        alertDialogBuilder.setPositiveButton("Yes", new DeleteConfirmListener(GridActivity.this));
        alertDialogBuilder.setNegativeButton("No", new DeleteCancelListener(GridActivity.this));

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();


        // The views are looked up after show() so that the dialog's views exist. The title has no
        // public id, so its id is resolved by the name "alertTitle" in the android package.
        TextView alertTitle = alertDialog.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        alertTitle.setTypeface(settings.titleFont);

        // Get the alert dialog message text view and apply the font
        TextView alertMessage = alertDialog.findViewById(android.R.id.message);
        alertMessage.setTypeface(settings.bodyFont);

        // Get the alert dialog buttons reference
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

        // Change the alert dialog buttons font
        negativeButton.setTypeface(settings.titleFont);
        positiveButton.setTypeface(settings.titleFont);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        settings.showInterstitial(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        settings.showInterstitial(this, false);

        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("My GIF Stickers");

        recyclerView = this.findViewById(R.id.recyclerView);
        int numberOfColumns = 3;
        GridLayoutManager manager = new GridLayoutManager(this, numberOfColumns, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        emptyView = this.findViewById(R.id.no_data);
        // Text size in pixels scaled from a 720 px-wide reference, e.g. 1080 px wide gives
        // 1080*45/720 = 67 px.
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.screenWidth * 45 / 720);
        emptyView.setTypeface(settings.bodyFont);

        adBar = this.findViewById(R.id.adbar);
        settings.loadBanner(this, adBar, new Handler());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Same height-scaled top margin as on the sticker grid screen.
        params.topMargin = settings.screenHeight * 10 / 1280;
        recyclerView.setLayoutParams(params);

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                if (text.getText().equals(toolbar.getTitle())) {
                    text.setTypeface(settings.titleFont);
                    break;
                }
            }
        }

        // Runs last because it toggles emptyView and sets the recyclerView adapter, both looked up
        // above.
        loadStickers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Bypasses this class's onBackPressed and requests the interstitial directly,
                // matching the Back path.
                super.onBackPressed();
                settings.showInterstitial(this, false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
