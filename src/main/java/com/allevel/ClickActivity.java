/*
 * Shows the items of one sticker pack in a three-column grid and opens the preview screen for the
 * item the user taps. The pack key, name and size come from the launching intent. onCreate sets up
 * the full-screen window, toolbar, banner and grid, and only then calls loadStickers, which needs
 * the grid and the action bar to exist. loadStickers builds a list of index strings, with "ads"
 * markers mixed in, for the adapter. The adapter reports taps back through onStickerSelected. Back
 * and Up both go through the shared AppConfig instance to request an interstitial.
 */
package com.allevel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.sticker.ui.StickerAdapter;
import usage.AppConfig;

public class ClickActivity extends AppCompatActivity implements StickerAdapter.StickerSelectListener {
    Toolbar toolbar;
    RecyclerView recyclerView;
    FrameLayout adBar;

    AppConfig settings = AppConfig.getInstance();
    ArrayList<String> stickerList = new ArrayList<>();

    String name;
    String title;
    int length;

    /**
     * Expects the launching intent to carry extras. The three values read here are kept in fields
     * so that onStickerSelected can pass them on unchanged.
     */
    private void loadStickers() {
        name = getIntent().getExtras().getString("sticker_pack_url");
        title = getIntent().getExtras().getString("sticker_pack_name");
        length = getIntent().getExtras().getInt("sticker_pack_size");

        // Worked example: with length 45 the list becomes 0..19, "ads", 20..39, "ads", 40..44,
        // which is 47 entries. List positions therefore run ahead of sticker numbers by one for
        // each marker inserted before them.
        for (int i = 0; i < length; i++) {
            // an ad slot goes before every 20th sticker
            if (i != 0 && i % 20 == 0) {
                stickerList.add("ads");
            }

            // Each sticker is stored as its decimal index in string form, not as a file name.
            stickerList.add(i + "");
        }

        // String concatenation always yields a non-null title; a missing extra shows as the text
        // "null".
        getSupportActionBar().setTitle(title + "");

        // The adapter gets the pack key, the index list and this activity as its selection
        // listener.
        recyclerView.setAdapter(new StickerAdapter(getApplicationContext(), name, stickerList, ClickActivity.this));
    }

    @Override
    public void onStickerSelected(int position) {
        // Sends back the same extra keys that EndActivity reads in loadPages, plus the tapped
        // position.
        Intent intent = new Intent(getApplicationContext(), EndActivity.class);
        intent.putExtra("sticker_pack_name", title);
        intent.putExtra("sticker_pack_url", name);
        intent.putExtra("sticker_pack_size", length);
        intent.putExtra("sticker_pack_position", position);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is requested after the activity has begun finishing.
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

        // An interstitial is also requested on entry, not only on leaving.
        settings.showInterstitial(this, false);

        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // Turns on the Up arrow, which arrives as android.R.id.home in onOptionsItemSelected.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This temporary title is what the font loop below matches on; loadStickers later swaps in
        // the pack name.
        this.getSupportActionBar().setTitle("GIF Stickers");

        recyclerView = this.findViewById(R.id.recyclerView);
        int numberOfColumns = 3;
        GridLayoutManager manager = new GridLayoutManager(this, numberOfColumns, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adBar = this.findViewById(R.id.adbar);
        settings.loadBanner(this, adBar, new Handler());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Scales a 10 px margin from a 1280 px-tall reference screen, e.g. 1920 px tall gives 15
        // px. Integer division truncates.
        params.topMargin = settings.screenHeight * 10 / 1280;
        recyclerView.setLayoutParams(params);

        // The toolbar builds its title TextView internally, so the view is found by comparing its
        // text with the current title. The loop stops at the first match.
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

        loadStickers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Calls the superclass directly, bypassing this class's onBackPressed, and then
                // requests the interstitial itself so Up and Back behave alike.
                super.onBackPressed();
                settings.showInterstitial(this, false);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
