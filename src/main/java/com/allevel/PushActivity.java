/*
 * Pages through GIF files already saved on the device, starting at the one the user tapped in
 * GridActivity, and offers only a share action. loadPages replaces stickerPaths with the path list
 * from the intent and opens the pager at the given position. The share item builds a send intent
 * for the path at position. The layout, toolbar font, banner and interstitial handling follow the
 * same pattern as the online preview screen.
 */
package com.allevel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.sticker.ui.SavedFilePagerAdapter;
import usage.AppConfig;

public class PushActivity extends AppCompatActivity {
    Toolbar toolbar;
    ViewPager viewPager;
    FrameLayout adBar;

    AppConfig settings = AppConfig.getInstance();
    /**
     * Starts empty but is replaced in loadPages by the list from the intent.
     * getStringArrayListExtra returns null if the key is absent.
     */
    ArrayList<String> stickerPaths = new ArrayList<>();
    int position;

    private void loadPages() {
        position = getIntent().getExtras().getInt("sticker_pack_position");
        // Must use the same key under which GridActivity put the list.
        stickerPaths = getIntent().getStringArrayListExtra("GIF Stickers");
        viewPager.setAdapter(new SavedFilePagerAdapter(getApplicationContext(), stickerPaths));
        viewPager.setCurrentItem(position);
        // The page listener receives this activity.
        viewPager.setOnPageChangeListener(new PushPageListener(PushActivity.this));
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
        // Reuses the preview layout, so the viewpager, toolbar and adbar ids match EndActivity.
        setContentView(R.layout.end_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        settings.showInterstitial(this, false);

        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("My GIF Stickers");

        viewPager = this.findViewById(R.id.viewpager);
        adBar = this.findViewById(R.id.adbar);
        settings.loadBanner(this, adBar, new Handler());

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

        // Runs after the pager has been looked up, because it sets the pager's adapter and current
        // page.
        loadPages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The save item is hidden because these files are already stored locally.
        menu.findItem(R.id.action_save).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                settings.showInterstitial(this, false);
                break;
            case R.id.action_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("image/gif");
                share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + stickerPaths.get(position)));
                startActivity(Intent.createChooser(share, "Share using..."));
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
