package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.b_2;

public class AdHandler extends b_2 {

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
    public void a(int code) {
    }

    // Notifies the handler with message 123.
    @Override
    public void d() {
        if(handler != null) {
            Message message = new Message();
            message.what = 123;
            handler.sendMessage(message);
        }
    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

}
