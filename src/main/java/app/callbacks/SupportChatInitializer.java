/*
 * Chains permission results to set up the online support web chat. Kind 0, on a granted result,
 * requests audio recording and passes a kind-1 initializer as its callback. Any other kind, on a
 * granted result, configures the WebView once and loads the support page. A refusal at either step
 * leaves the page unloaded.
 */
package app.callbacks;

import android.view.View;
import android.webkit.WebSettings;

import app.ads.PageWebViewClient;
import app.listeners.SupportTouchListener;
import telrano.ir.bidarz.activities.ActivitySupportOnline;

public final class SupportChatInitializer implements BooleanCallback {
    public final ActivitySupportOnline activity;
    public SupportChatInitializer(ActivitySupportOnline activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;
    @Override
    public final void onResult(boolean b) {
        ActivitySupportOnline act = activity;
        switch (kind) {
            case 0: {
                if (b)
                    act.requestRecordAudio(new SupportChatInitializer(act, 1));
                break;
            }
            default: {
                if (b) {
                    // pendingChooser serves as a once-only guard. It is set before the setup, so a
                    // second granted result neither reconfigures the WebView nor reloads the page.
                    if (!act.pendingChooser) {
                        act.pendingChooser = true;
                        WebSettings webSettings = act.webView.getSettings();
                        // Allowing mixed content always lets http resources load inside an https
                        // page.
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                        webSettings.setDefaultTextEncodingName("utf-8");
                        // JavaScript, DOM storage and database storage are all enabled for the
                        // chat page.
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setDatabaseEnabled(true);
                        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

                        act.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        // PageWebViewClient of kind 1 is given a SupportPageCallback through its
                        // callback field.
                        PageWebViewClient client = new PageWebViewClient(1);
                        client.callback = new SupportPageCallback(act);
                        act.webView.setWebViewClient(client);

                        act.webView.setWebChromeClient(new SupportWebChromeClient(act));

                        // Touches on the WebView go to SupportTouchListener of kind 1.
                        act.webView.setOnTouchListener(new SupportTouchListener(act, 1));

                        // load support page
                        act.loadingLayout.setVisibility(View.VISIBLE);
                        // The loading layout has just been made visible, and nothing in this
                        // method hides it again.
                        act.webView.loadUrl("https://www.goftino.com/c/WIDGET_ID");
                    }
                }
                break;
            }
        }
    }
}
