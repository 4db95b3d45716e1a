package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

/**
 * Stand-in for Adjust's web bridge (an attribution service no registry serves): it only registers
 * itself with the page as the "AdjustBridge" JavaScript interface and sends nothing anywhere.
 */
public class AdjustBridge {

    public static AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        AdjustBridge bridge = new AdjustBridge();
        webView.addJavascriptInterface(bridge, "AdjustBridge");
        return bridge;
    }
}
