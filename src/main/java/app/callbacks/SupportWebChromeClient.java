/*
 * Lets a support web page use protected media IDs, the microphone and an image picker. It grants
 * those WebView permissions and routes file chooser requests to the hosting activity, which holds
 * the callback until its launcher returns.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import telrano.ir.bidarz.activities.ActivitySupportOnline;

public final class SupportWebChromeClient extends WebChromeClient {
    public final ActivitySupportOnline activity;

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        // At most one resource is granted: the loop stops at the first match, so a page asking for
        // both gets only whichever getResources lists first.
        for (String s : request.getResources()) {
            if (s.equals("android.webkit.resource.PROTECTED_MEDIA_ID")) {
                request.grant(new String[]{"android.webkit.resource.PROTECTED_MEDIA_ID"});
                break;
            }

            if (s.equals("android.webkit.resource.AUDIO_CAPTURE")) {
                request.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
                break;
            }
        }

    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Stored before launching so the activity's launcher result can deliver the picked Uri;
        // returning true tells WebView the app will answer that callback.
        activity.filePathCallback = filePathCallback;
        Intent intent = new Intent();
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        activity.fileChooserLauncher.launch(Intent.createChooser(intent, "Choose one"));
        return true;
    }

    public SupportWebChromeClient(ActivitySupportOnline supportOnline) {
        activity = supportOnline;
    }
}
