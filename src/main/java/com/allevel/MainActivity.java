/*
 * Start screen that prepares shared state and then hands off to StartActivity. onCreate
 * initializes the two ad SDKs, each inside its own try so that a failure does not stop startup. It
 * then initializes AppConfig and stores the screen size and two fonts in it; the other screens
 * read those fields for scaling and typefaces. With a network, it runs UpdateCheckTask against a
 * URL from resources, and onModelsLoaded passes the resulting model list on and finishes. Without
 * one, it shows an alert that can only be closed with its OK button.
 */
package com.allevel;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

import model.StartModel;
import app.net.UpdateCheckTask;
import usage.AppConfig;

public class MainActivity extends AppCompatActivity implements UpdateCheckTask.UpdateListener {
    AppConfig settings = AppConfig.getInstance();

    @Override
    public void onModelsLoaded(ArrayList<StartModel> modelArray) {
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        // The model list is sent under the key "sticker_pack_name", so the receiving screen must
        // read it with that same key.
        intent.putParcelableArrayListExtra("sticker_pack_name", modelArray);
        startActivity(intent);

        // Finishing removes this screen, so Back from StartActivity does not return to it.
        finish();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            // Errors here are printed. The next block ignores errors silently.
            MobileAds.initialize(this, getResources().getString(R.string.app_id));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableAutoInterstitial();
            StartAppAd.showSplash(this, savedInstanceState, new SplashConfig().setTheme(SplashConfig.Theme.ASHEN_SKY));
        } catch (Exception e) {
        }

        //Initialize components
        settings.init(getApplicationContext());

        //Get screen dimensions
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Pixel dimensions of the default display. ClickActivity and GridActivity scale margins
        // and text sizes from these values.
        settings.screenHeight = dm.heightPixels;
        settings.screenWidth = dm.widthPixels;

        //Font init
        settings.titleFont = Typeface.createFromAsset(getAssets(), "ClintonBold.ttf");
        settings.bodyFont = Typeface.createFromAsset(getAssets(), "Clinton semibold.ttf");

        // The URL that UpdateCheckTask queries comes from the string resource named gcm_key.
        String serverUrl = getResources().getString(R.string.gcm_key);

        if (settings.isNetworkAvailable(getApplicationContext())) {
            new UpdateCheckTask(MainActivity.this, serverUrl, MainActivity.this).execute();
        } else {
            AlertDialog.Builder message = new AlertDialog.Builder(MainActivity.this);
            // Not cancelable, so tapping outside or pressing Back cannot close it; only the OK
            // button, with its OkClickListener, can.
            message.setCancelable(false);
            message.setIcon(android.R.drawable.ic_dialog_alert);
            message.setTitle("Alert!");
            message.setMessage("Internet Not Available!");
            message.setPositiveButton("OK", new OkClickListener(MainActivity.this));
            AlertDialog alertDialog = message.create();
            alertDialog.show();
        }
    }
}
