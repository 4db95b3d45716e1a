package vimeoextractor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the vimeoextractor library's video (no registry serves the library): the
 * progressive streams of a Vimeo player config, by quality label without its "p" ("1080").
 */
public class VimeoVideo {

    private final Map<String, String> streams = new LinkedHashMap<>();

    VimeoVideo(String config) throws JSONException {
        JSONArray progressive = new JSONObject(config).getJSONObject("request").getJSONObject("files")
                .getJSONArray("progressive");
        for (int i = 0; i < progressive.length(); i++) {
            JSONObject stream = progressive.getJSONObject(i);
            streams.put(stream.getString("quality").replaceFirst("p$", ""), stream.getString("url"));
        }
    }

    public Map<String, String> getStreams() {
        return streams;
    }
}
