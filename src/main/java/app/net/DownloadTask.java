package app.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<String, String, String> {

    // ---------------------------------------------------------------------------------------------
    // Fields.

    DownloadListener listener;
    String filePath;
    Context context;
    String url;
    String fileName;

    // ---------------------------------------------------------------------------------------------
    // Constructors.

    public DownloadTask(Context context, String url, String fileName, DownloadListener listener) {
        this.context = context;
        this.url     = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    // ---------------------------------------------------------------------------------------------
    // Interfaces.

    /* Interfaces for callbacks */
    public interface DownloadListener {
        void onDownloadComplete(String result);
        void onDownloadFailed();
        void onProgress(int completed);
    }

    @Override
    protected String doInBackground(String... params) {
        int count;

        try {
            /* Create a new directory in external storage */
            File directory = new File(Environment.getExternalStorageDirectory(), "GIF Stickers");
            if (!directory.exists())
                directory.mkdirs();

            filePath = directory.getPath() + File.separator + fileName;

            /* Open a connection to that URL. */
            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            connection.connect();

            int lenghtOfFile = connection.getContentLength();

            /* This will be used to write the downloaded data into the file we created; both
               streams close at the end of the block, on an error too */
            try (InputStream input = new BufferedInputStream(url.openStream());
                 OutputStream output = new FileOutputStream(new File(filePath))) {

                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    /* Publish the progress only when the length is known */
                    if(lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                /* flushing output */
                output.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file would pass for a saved sticker.
            new File(filePath).delete();
            filePath = null;
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        String progress = values[0];
        listener.onProgress(Integer.parseInt(progress));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onProgress(0);
    }

    /* Reports on the UI thread: the saved file, or onDownloadFailed when there is none */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (filePath == null) listener.onDownloadFailed();
        else listener.onDownloadComplete(filePath);
    }
}
