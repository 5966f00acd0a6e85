/*
 * Shows the sticker packs it receives in its launching Intent as a three-column grid, and
 * StartAdapter routes taps back to onStartSelected, which starts ClickActivity with the tapped
 * pack's url, name and page count. The shared AppConfig singleton supplies the banner in the ad
 * bar and an interstitial shown on creation and again after back. The options menu's stickers item
 * opens GridActivity. The packs field must be filled in onCreate before any tap, since the click
 * handler indexes it.
 */
package com.allevel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.sticker.ui.StartAdapter;
import model.StartModel;
import usage.AppConfig;

/**
 * Grid of the sticker packs that MainActivity loaded. Picking one opens ClickActivity with that
 * pack; the menu opens the saved stickers.
 */
public class StartActivity extends AppCompatActivity implements StartAdapter.StartItemListener {
    Toolbar toolbar;
    RecyclerView recyclerView;
    FrameLayout adBar;

    AppConfig settings = AppConfig.getInstance();
    /**
     * The adapter is built from this same list, so an adapter position indexes it directly; it is
     * null if the Intent carried no list under the key.
     */
    ArrayList<StartModel> packs;

    @Override
    public void onStartSelected(int position) {
        Intent intent = new Intent(getApplicationContext(), ClickActivity.class);
        // The url, name and page count all come from one entry, so ClickActivity receives a
        // consistent pack.
        intent.putExtra("sticker_pack_url", packs.get(position).getUrl());
        intent.putExtra("sticker_pack_name", packs.get(position).getName());
        intent.putExtra("sticker_pack_size", packs.get(position).getPages());
        startActivity(intent);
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

        settings.showInterstitial(this, false);

        toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("GIF Stickers");

        recyclerView = this.findViewById(R.id.recyclerView);
        // Three columns, scrolling vertically, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

        adBar = this.findViewById(R.id.adbar);
        // A Handler made here uses the main looper, so banner callbacks reach this screen on the
        // UI thread.
        settings.loadBanner(this, adBar, new Handler());

        // MainActivity hands the list over under this key.
        packs = getIntent().getParcelableArrayListExtra("sticker_pack_name");
        // Passing this activity as the listener is what makes cell taps land in onStartSelected.
        recyclerView.setAdapter(new StartAdapter(getApplicationContext(), packs, StartActivity.this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.start, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_stickers) {
            startActivity(new Intent(getApplicationContext(), GridActivity.class));
        }
        // Any other item, such as home, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
