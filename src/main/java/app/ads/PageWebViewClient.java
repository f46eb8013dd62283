package app.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.callbacks.CallbackAdapter;
import app.callbacks.SupportPageCallback;
import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class PageWebViewClient extends WebViewClient {
    public final int kind;
    public Object callback;

    public PageWebViewClient(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        switch (this.kind) {
            case 0: {
                ActivityTradesCharts charts = (ActivityTradesCharts) ((CallbackAdapter) this.callback).target;
                charts.errorView.setVisibility(View.GONE);
                charts.loadingView.setVisibility(View.VISIBLE);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        switch (this.kind) {
            case 0: {
                ActivityTradesCharts charts = (ActivityTradesCharts) ((CallbackAdapter) this.callback).target;
                charts.loadingView.setVisibility(View.GONE);
                return;
            }
            default:
                ((SupportPageCallback) this.callback).onPageFinished(url);
                return;
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!request.isForMainFrame()) {
            return;
        }
        switch (this.kind) {
            case 0: {
                ActivityTradesCharts charts = (ActivityTradesCharts) ((CallbackAdapter) this.callback).target;
                charts.loadingView.setVisibility(View.GONE);
                charts.errorView.setVisibility(View.VISIBLE);
                return;
            }
            default:
                ((SupportPageCallback) this.callback).onPageFailed();
                return;
        }
    }
}
