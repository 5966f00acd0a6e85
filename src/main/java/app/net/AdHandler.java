/*
 * Turns the ad-loaded callback of a Google Mobile Ads listener into a Handler message whose what
 * is 123; the failed, opened, closed and left-application callbacks do nothing.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;

public class AdHandler extends AdListener {

    // ---------------------------------------------------------------------------------------------
    // Fields.

    private Context context;
    Handler handler;

    // ---------------------------------------------------------------------------------------------
    // Initialization.

    public AdHandler(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onAdFailedToLoad(int code) {
    }

    // Notifies the handler with message 123.
    @Override
    public void onAdLoaded() {
        // The handler may be null at construction, and the load event is then dropped instead of
        // throwing.
        if(handler != null) {
            Message message = new Message();
            message.what = 123;
            // sendMessage queues the message on the Handler's own looper, so the receiver reacts
            // on that thread rather than inside the ad callback.
            handler.sendMessage(message);
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

}
