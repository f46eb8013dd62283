/*
 * Drives a screen for recording and submitting a verification video. onCreate inflates the layout
 * and hides the stop, limit, submit and progress views. It routes back, record, submit, retake and
 * help taps to VideoUploadClickListener instances that share this activity and differ only by an
 * index from 0 to 4. It then registers an activity-result launcher backed by a DepositPresenter
 * and requests storage access through a SwitchingCallback. onResume re-reads the launch intent's
 * extras on every resume, shows the passed full name, and opens an error dialog when the status
 * extra is 1 and dialogShown is false.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.callback.SwitchingCallback;
import app.callbacks.ActionClickListener;
import app.callbacks.ActivityDismissListener;
import app.callbacks.BaseActivity;
import callbacks.DismissClickListener;
import app.callbacks.VideoUploadClickListener;
import app.camera.video.DepositPresenter;

import telrano.ir.bidarz.R;

import androidx.activity.result.ActivityResultLauncher;

import contract.ResultContract;

import dialogs.CustomDialog;

public class ActivityAuthenticationVideo extends BaseActivity {

    /**
     * Fallback for the "status" extra, so a missing extra can never equal 1 and never opens the
     * error dialog.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * After onCreate, launcher and cameraLauncher hold the same launcher object.
     */
    public ActivityResultLauncher launcher;
    public ImageButton backButton;
    public TextView statusText, submitText, recordText, helpText, progressText, nameText;
    public ViewGroup stopPanel, limitPanel, progressPanel, marketPanel;
    public VideoView videoView;
    public boolean hasStatusFlag;
    public String fullNameExtra, fullName;
    public ProgressBar progressBar;
    public ImageButton retakeButton;
    /**
     * Starts false in onCreate and is checked in onResume before the error dialog is built.
     */
    public boolean dialogShown;
    public ImageButton toggleView;
    public TextView submitButton, uploadStatus, placeholder;
    public ActivityResultLauncher cameraLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.layout_activity_deposit_rec_video);

        statusText = findViewById(R.id.status);
        progressText = findViewById(R.id.progress_text);
        submitText = findViewById(R.id.submit_text);
        backButton = findViewById(R.id.btn_back);
        recordText = findViewById(R.id.record_text);
        nameText = findViewById(R.id.tv_name);
        progressPanel = findViewById(R.id.progress_panel);
        marketPanel = findViewById(R.id.market_panel);
        helpText = findViewById(R.id.help_text);
        videoView = findViewById(R.id.video_view);
        limitPanel = findViewById(R.id.limit_panel);
        stopPanel = findViewById(R.id.stop_panel);
        progressBar = findViewById(R.id.pb_progress);
        retakeButton = findViewById(R.id.btn_retake);
        // toggleView, submitButton, uploadStatus and placeholder are second names for views
        // already found here, not separate views, so changing one changes the other.
        toggleView = retakeButton;
        submitButton = recordText;
        uploadStatus = progressText;
        placeholder = helpText;
        // Only the record controls start visible; the stop, limit and submit views stay gone until
        // other code shows them.
        limitPanel.setVisibility(View.GONE);
        stopPanel.setVisibility(View.GONE);
        submitText.setVisibility(View.GONE);
        hasStatusFlag = false;
        dialogShown = false;
        fullNameExtra = "";

        statusText.setText(R.string.text_head_recordvideo);

        // Each listener gets the same activity and an index telling which view fired: 0 back, 1
        // record, 2 submit, 3 retake, and 4 for help below.
        backButton.setOnClickListener(new VideoUploadClickListener(this, 0));
        recordText.setOnClickListener(new VideoUploadClickListener(this, 1));
        submitText.setOnClickListener(new VideoUploadClickListener(this, 2));
        retakeButton.setOnClickListener(new VideoUploadClickListener(this, 3));

        progressBar.setProgress(0);
        // Fills the text_progress template with "0" so the label reads as zero before any upload;
        // the bar, the text and their panel are then hidden.
        progressText.setText(String.format(getString(R.string.text_progress), "0"));
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        progressPanel.setVisibility(View.GONE);

        // Anchoring the controller to videoView places playback controls over the video shown
        // there.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        helpText.setOnClickListener(new VideoUploadClickListener(this, 4));

        //results
        launcher = registerForActivityResult(new ResultContract(2), (androidx.activity.result.ActivityResultCallback) new DepositPresenter(this, 21));
        cameraLauncher = launcher;

        // Storage access is requested last, after every view, listener and launcher above is in
        // place.
        requestStorageAccess(new SwitchingCallback(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // A missing status yields DEFAULT_STATE (0); only the value 1 leads to the dialog.
            int status = bundle.getInt("status", DEFAULT_STATE);
            // When the extra is absent, the previous value is kept; on the first resume that is
            // the empty string set in onCreate.
            fullNameExtra = bundle.getString("extra_full_name", fullNameExtra);

            nameText.setText(String.format(getString(R.string.text_name), fullNameExtra));

            if (status == 1 && !dialogShown) {
                // The error dialog's title, message and button label all come from string
                // resources. OK is handled by ActionClickListener(1) and the close icon by
                // DismissClickListener.
                final CustomDialog dialog = AppUtils.createDialog(this, R.layout.layout_dialog_error);
                TextView titleText = dialog.findViewById(R.id.tv_title);
                TextView messageText = dialog.findViewById(R.id.tv_message);
                TextView okText = dialog.findViewById(R.id.btn_ok);

                titleText.setText(R.string.text_failed_operation);
                messageText.setText(R.string.text_error_authorization);
                okText.setText(R.string.text_confirm);

                dialog.findViewById(R.id.btn_ok).setOnClickListener(new ActionClickListener(1, this, dialog));
                dialog.findViewById(R.id.close).setOnClickListener(new DismissClickListener(dialog, 1));

                // The dismiss listener is attached before show(), so both OK and close end in
                // ActivityDismissListener.
                dialog.setOnDismissListener(new ActivityDismissListener(this, 1));
                dialog.show();
            }
        }
    }
}
