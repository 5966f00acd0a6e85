package usage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import app.net.AdHandler;

/**
 * Settings shared by every screen: screen size and fonts (set by MainActivity), the server
 * addresses (set by UpdateCheckTask) and the ads.
 */
public class AppConfig {

    private static AppConfig instance;

    public int screenWidth;
    public int screenHeight;

    public Typeface titleFont;
    public Typeface bodyFont;

    /**
     * Base address of the sticker server, ending in "/".
     */
    public String baseUrl;
    public String jsonUrl;

    StartAppAd interstitial;

    public static AppConfig getInstance() {
        if (instance == null) instance = new AppConfig();
        return instance;
    }

    public void init(Context context) {
        interstitial = new StartAppAd(context);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Address of sticker n of a pack: baseUrl + pack + "/" + n + ".gif".
     */
    public String pageUrl(String pack, int n) {
        return baseUrl + pack + "/" + n + ".gif";
    }

    /**
     * The saved file is the sticker itself.
     */
    public String getDownloadUrl(String pack, int n) {
        return pageUrl(pack, n);
    }

    public void loadBanner(Activity activity, FrameLayout bar, Handler handler) {
        AdView banner = new AdView(activity);
        banner.setAdListener(new AdHandler(activity, handler));
        bar.addView(banner);
        banner.loadAd();
    }

    /**
     * Fills an ad cell with the given native-ad layout.
     */
    public void loadAd(Context context, FrameLayout bar, int layout) {
        LayoutInflater.from(context).inflate(layout, bar, true);
    }

    public void showInterstitial(Activity activity, boolean force) {
        interstitial.showAd();
    }
}
