/*
 * Fetches the start models from a server in the background and reports them to a listener on the
 * UI thread. doInBackground encodes the given url with TextCodec and stores it in the shared
 * AppConfig, along with the getjson.php address built from it. It then posts this app's package
 * name as the form field app, reads the reply and hands it to StartModelParser. onPostExecute
 * calls onModelsLoaded with the parsed list, or onError when models is null, as it is after any
 * exception.
 */
package app.net;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import helper.StartModelParser;
import helper.TextCodec;
import model.StartModel;

import usage.AppConfig;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class UpdateCheckTask extends AsyncTask<String, String, String> {

    // ---------------------------------------------------------------------------------------------
    // Fields.

    /**
     * Shared configuration that receives the server urls.
     */
    AppConfig config = AppConfig.getInstance();
    /**
     * Called from onPostExecute without a null check, so it must be set.
     */
    UpdateListener listener;
    /**
     * Supplies the package name sent to the server and is passed on to the parser.
     */
    Context context;


    /**
     * Encoding passed to the server url conversion
     */
    String encoding = "UTF-8";

    /**
     * Encoded server url
     */
    String serverUrl;


    /**
     * Name of the update file
     */
    public String jsonFileName;

    /**
     * Response value from server
     */
    String responseBody;

    // ---------------------------------------------------------------------------------------------

    ArrayList<StartModel> models;

    // ---------------------------------------------------------------------------------------------
    // Initialization.

    public UpdateCheckTask(Context context, String url, UpdateListener listener) {
        super();
        this.context   = context;
        this.serverUrl = url;
        this.listener  = listener;
    }

    // ---------------------------------------------------------------------------------------------
    // Interfaces.

    /* Interfaces for callbacks */
    public interface UpdateListener {
        void onModelsLoaded(ArrayList<StartModel> models);
        void onError();
    }

    // ---------------------------------------------------------------------------------------------
    // Implement AsyncTask.

    @Override
    protected String doInBackground(String... params) {

        try {
            jsonFileName = "update.json";
            // If encoding throws, encodeParam yields an empty string and jsonUrl becomes just
            // getjson.php.
            config.baseUrl = encodeParam(serverUrl);
            // No separator is inserted, so the encoded base url must already end with one.
            config.jsonUrl = config.baseUrl + "getjson.php";

            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("app", context.getPackageName()));

            // Post the package name to the server
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(config.jsonUrl);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            // Read the response line by line; the stream closes on an error too
            try (InputStream is = httpEntity.getContent()) {
                // ISO-8859-1 maps each byte to exactly one char, so reading never fails on
                // malformed multi-byte input.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so every line, the last included, ends
                    // with a single newline here, and \r\n becomes \n.
                    sb.append(line + "\n");
                }
                responseBody = sb.toString();
            }

            // Parsing runs off the UI thread, and its result is what onPostExecute reports.
            models = StartModelParser.parse(context, responseBody);

        } catch (Exception e) {
            e.printStackTrace();
            // Null is the failure signal that makes onPostExecute call onError.
            models = null;
        }
        return null;
    }

    /* Reports on the UI thread: the packs, or onError when there are none to show */
    @Override
    protected void onPostExecute(String file_url) {
        super.onPostExecute(file_url);
        if (models == null) listener.onError();
        else listener.onModelsLoaded(models);
    }

    // ---------------------------------------------------------------------------------------------
    // Public.

    public String encodeParam(String value) {
        String encodeParam = "";
        try {
            encodeParam = TextCodec.encode(encoding, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty when TextCodec threw, because that exception is only printed.
        return encodeParam;
    }

    // ---------------------------------------------------------------------------------------------

}
