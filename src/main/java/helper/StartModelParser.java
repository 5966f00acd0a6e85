package helper;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import model.StartModel;

/**
 * Turns the server's pack list, a JSON array of objects with the keys id, name, url, pages and
 * count, into StartModels. Anything else throws JSONException.
 */
public class StartModelParser {

    public static ArrayList<StartModel> parse(Context context, String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        ArrayList<StartModel> models = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            StartModel model = new StartModel();
            model.setId(item.getInt("id"));
            model.setName(item.getString("name"));
            model.setUrl(item.getString("url"));
            model.setPages(item.getInt("pages"));
            model.setCount(item.getInt("count"));
            models.add(model);
        }
        return models;
    }
}
