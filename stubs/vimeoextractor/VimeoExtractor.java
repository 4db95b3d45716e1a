package vimeoextractor;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the vimeoextractor library (no registry serves it): reads a video's player config
 * over HTTP, from Vimeo's player host or from the scheme and host that the system property
 * vimeoextractor.host names, and hands the listener its streams on a thread of its own.
 */
public class VimeoExtractor {

    public static final String HOST_PROPERTY = "vimeoextractor.host";
    private static final Pattern VIDEO_ID = Pattern.compile("/(\\d+)(?=[/?#]|$)");
    private static final VimeoExtractor instance = new VimeoExtractor();

    public static VimeoExtractor getInstance() {
        return instance;
    }

    public void fetchVideoWithURL(final String videoURL, final String referrer,
                                  final OnVimeoExtractionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                VimeoVideo video;
                try {
                    video = new VimeoVideo(readConfig(videoURL, referrer));
                } catch (Exception e) {
                    listener.onFailure(e);
                    return;
                }
                listener.onSuccess(video);
            }
        }).start();
    }

    private static String readConfig(String videoURL, String referrer) throws IOException {
        Matcher id = VIDEO_ID.matcher(videoURL);
        if (!id.find()) {
            throw new IOException("No Vimeo video id in " + videoURL);
        }
        URL url = new URL(System.getProperty(HOST_PROPERTY, "https://player.vimeo.com") + "/video/" + id.group(1) + "/config");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (referrer != null) {
            connection.setRequestProperty("Referer", referrer);
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
