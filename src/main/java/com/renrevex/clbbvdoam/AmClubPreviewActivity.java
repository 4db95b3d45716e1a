/*
 * Checks for a working connection and, when one is found, shows a full-screen web page; otherwise
 * it shows a retry panel. Checknet runs the check off the UI thread, then swaps visibility between
 * the WebView and the checkclick panel and calls loadpage on success. loadpage enables JavaScript,
 * attaches the Adjust web bridge and loads a remote page whose query string is the device's
 * Android ID. Links that use the app's own scheme are handed to the system and close this screen,
 * and back presses are ignored.
 */
package com.renrevex.clbbvdoam;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.webbridge.AdjustBridge;

import java.net.InetAddress;

public class AmClubPreviewActivity extends AppCompatActivity {

    private Context amzoncontext;
    private WebView amzonwebview;
    private Button retry;
    private LinearLayout checkclick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amclubactivity_preview);
        amzoncontext = this;
        retry = findViewById(R.id.amzonretryclick);
        checkclick = findViewById(R.id.amzoncheckclick);
        amzonwebview = findViewById(R.id.amzonwebview);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each retry starts a new check task; tasks are not cancelled or de-duplicated.
                new Checknet().execute();
            }
        });
        new Checknet().execute();
    }

    class Checknet extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which counts as
            // offline.
            if (netInfo != null && cm.getActiveNetworkInfo().isConnected()) {
                try {
                    // A DNS lookup checks reachability beyond the local link; any lookup error
                    // falls to the catch and yields false.
                    InetAddress ipAddr = InetAddress.getByName("google.com");
                    // An InetAddress never equals a String, so a lookup that completes always
                    // yields true.
                    return !ipAddr.equals("");
                } catch (Exception e) {
                    return false;
                }
            } else
                return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                amzonwebview.setVisibility(View.VISIBLE);
                checkclick.setVisibility(View.GONE);
                loadpage();
            } else {
                amzonwebview.setVisibility(View.GONE);
                checkclick.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadpage(){
        // JavaScript is turned on for the page's scripts, and a WebChromeClient is set to handle
        // browser UI events such as dialogs and progress.
        amzonwebview.getSettings().setJavaScriptEnabled(true);
        amzonwebview.setWebChromeClient(new WebChromeClient());

        amzonwebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with the app's own scheme are handed to the system and the page is closed
                if (url.startsWith(amzoncontext.getResources().getString(R.string.app_scheme) + "://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return true;
                }
                // Returning false lets the WebView load every other URL itself.
                return false;
            }
        });
        // Registers the Adjust bridge on this WebView so the page's JavaScript can call into the
        // Adjust SDK.
        AdjustBridge.registerAndGetInstance(getApplication(), amzonwebview);
        try {
            // The query string is the raw device id, or nothing after the question mark when the
            // id is unavailable.
            amzonwebview.loadUrl("https://content.example/com.renrevex.clbbvdoam.html?" + getDeviceIdFromDevice(amzoncontext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the Android ID, turning null into an empty string; a non-empty or already empty
     * value is returned unchanged.
     */
    public static String getDeviceIdFromDevice(Context context) {
        String device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device_id != null && !device_id.isEmpty()) {
        } else if (device_id == null) {
            device_id = "";
        }
        return device_id;
    }

    /**
     * Left empty so back presses do nothing; the screen closes only through an app-scheme link.
     */
    @Override
    public void onBackPressed() {

    }
}
