/*
 * Pages through the stickers of one pack, starting at the item chosen in the grid, and lets the
 * user save or share the current sticker as a GIF on external storage. loadPages reads the pack
 * extras, installs the pager adapter and registers EndPageListener. The share and save menu
 * actions set shareMode and then call downloadSticker. If the file is already on disk,
 * downloadSticker goes straight to shareFile. Otherwise it starts a DownloadTask, which reports
 * back through onProgress, onDownloadComplete or onDownloadFailed. shareMode is the state that
 * links the menu choice to that later callback.
 */
package com.allevel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import app.sticker.ui.PreviewPagerAdapter;
import helper.ProgressHelper;
import app.net.DownloadTask;
import usage.AppConfig;

public class EndActivity extends AppCompatActivity implements DownloadTask.DownloadListener {
    Toolbar toolbar;
    ViewPager viewPager;
    FrameLayout adBar;

    ProgressHelper progressDialog;

    AppConfig settings = AppConfig.getInstance();
    String packUrl;
    String packName;

    /**
     * Read by shareFile when the file is ready, possibly long after the menu tap that set it: true
     * means open a share chooser, false means only confirm the save.
     */
    boolean shareMode = false;

    int packSize;
    int position;

    private void shareFile(String fileName) {
        if (shareMode) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("image/gif");
            share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileName));
            startActivity(Intent.createChooser(share, "Share using..."));
        } else {
            Toast.makeText(getApplicationContext(), "Sticker downloaded!!!", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadPages() {
        packUrl = getIntent().getExtras().getString("sticker_pack_url");
        packName = getIntent().getExtras().getString("sticker_pack_name");
        packSize = getIntent().getExtras().getInt("sticker_pack_size");
        position = getIntent().getExtras().getInt("sticker_pack_position");

        getSupportActionBar().setTitle(packName + "");
        viewPager.setAdapter(new PreviewPagerAdapter(getApplicationContext(), packUrl, packSize));
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new EndPageListener(EndActivity.this));
    }

    private void downloadSticker() {
        // File numbers are 1-based, e.g. pack key "abc" at position 4 gives "abc_5.gif".
        String fileName = packUrl + "_" + (position + 1) + ".gif";
        // This is the same folder that GridActivity lists as the user's saved stickers.
        String fullName = Environment.getExternalStorageDirectory() + File.separator + "GIF Stickers" + File.separator + fileName;

        File temp = new File(fullName);
        // An existing file is reused without another download.
        if (temp.exists()) {
            shareFile(fullName);
        } else {

            // Null-checked because onCreate creates progressDialog only after loadPages. Skipped
            // if the dialog is already showing.
            if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
            // AppConfig builds the download URL from the pack key and the same 1-based number.
            // This activity is passed as the listener for progress and result.
            new DownloadTask(EndActivity.this, settings.getDownloadUrl(packUrl, (position + 1)), fileName, EndActivity.this).execute();
        }
    }

    @Override
    public void onDownloadComplete(String fileName) {
        // The dialog is dismissed before the file is handled. shareMode as it stands now decides
        // between share and toast.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        shareFile(fileName);
    }

    @Override
    public void onDownloadFailed() {
        // On failure no file is shared; the user only sees a prompt to retry.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_SHORT).show();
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
        setContentView(R.layout.end_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        settings.showInterstitial(this, false);

        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("GIF Stickers");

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

        loadPages();
        // Created last, so any download started before this point finds it null and shows no
        // dialog.
        progressDialog = new ProgressHelper(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the share and save items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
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
                // shareMode must be set before downloadSticker, because both the immediate path
                // and the download callback read it.
                shareMode = true;
                downloadSticker();
                break;
            case R.id.action_save:
                shareMode = false;
                downloadSticker();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgress(final int progress) {
        // runOnUiThread makes sure the progress update runs on the UI thread, whichever thread
        // reports the progress.
        runOnUiThread(new ProgressRunnable(EndActivity.this, progress));
    }
}
