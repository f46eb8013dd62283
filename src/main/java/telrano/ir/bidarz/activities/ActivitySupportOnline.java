/*
 * Hosts the support chat in a WebView. onCreate binds the views, sets the title, wires the back
 * button and registers a file-chooser result launcher. Each onResume passes a
 * SupportChatInitializer to requestStorageAccess, and onDestroy destroys the WebView.
 * pendingChooser starts false, and filePathCallback holds the pending file-chooser callback.
 */
package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import app.callbacks.ActivityResultHandler;
import app.callbacks.BaseActivity;
import app.callbacks.SupportChatInitializer;

import com.google.android.material.datepicker.k_2;

import androidx.activity.result.ActivityResultLauncher;

import contract.FileContract;

public class ActivitySupportOnline extends BaseActivity
{
    public static final int defaultFlag = 0;
    public ImageButton backButton;
    public ActivityResultLauncher fileChooserLauncher;
    public boolean pendingChooser;
    public ViewGroup loadingLayout;
    public ValueCallback filePathCallback;
    public TextView titleText;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558484);
        this.titleText = (TextView)this.findViewById(2131363226);
        this.backButton = (ImageButton)this.findViewById(2131363209);
        this.webView = (WebView)this.findViewById(2131363151);
        this.loadingLayout = (ViewGroup)this.findViewById(2131362994);
        this.titleText.setText(2131887467);
        this.backButton.setOnClickListener(new k_2(this, 16));
        this.pendingChooser = false;
        // Registered during onCreate because result launchers must exist before the activity is
        // started; results go to an ActivityResultHandler in mode 2.
        this.fileChooserLauncher = this.registerForActivityResult(new FileContract(2), new ActivityResultHandler(this, 2));
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Releases the WebView's resources; the view must not be used after this call.
        this.webView.destroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Runs on every resume, so the chat setup path goes through the storage request again each
        // time.
        this.requestStorageAccess(new SupportChatInitializer(this, 0));
    }
}
