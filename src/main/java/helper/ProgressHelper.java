package helper;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Download progress: a horizontal progress dialog from 0 to 100.
 */
public class ProgressHelper extends ProgressDialog {

    public ProgressHelper(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setMax(100);
        setMessage("Downloading...");
        setCancelable(false);
    }
}
