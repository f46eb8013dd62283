/*
 * Screen for uploading identity document images. onCreate binds the views, hides both step panels
 * and the submit button, attaches AuthDocsClickListener codes 0 to 5 to the buttons and the
 * preview, registers an activity-result launcher and asks BaseActivity for storage access.
 * onResume reads the intent extras each time the screen comes back, refreshes the name line and,
 * when status is 1, shows an info dialog unless dialogShown is already true.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import AppGlobals.AppUtils;

import dialogs.CustomDialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callbacks.ActionClickListener;
import app.callbacks.ActivityDismissListener;
import app.callbacks.AuthDocsClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.DialogDismissClickListener2;

import app.callback.SwitchingCallback;

import androidx.activity.result.ActivityResultLauncher;

import contract.ResultContract;

import app.dialogs.DialogCallback;

import telrano.ir.bidarz.R;

public class ActivityAuthenticationDocs extends BaseActivity {
    public static final int DEFAULT_STATUS = 0;
    public static final int DEFAULT_STATE = 0;
    public boolean ready;

    /**
     * Both flags start false in onCreate; while dialogShown is true, onResume does not show the
     * submit-info dialog.
     */
    public boolean uploadInProgress, dialogShown;
    public String fullName, cameraPath;
    public ActivityResultLauncher pickerLauncher;

    public ViewGroup firstPanel, secondPanel;
    public ImageView previewImage;
    public TextView titleView, progressLabel, nameLabel, uploadFrontButton, uploadBackButton, submitButton;
    public ImageButton backButton, helpButton;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_authentication_docs);
        titleView = findViewById(R.id.text_message_title);
        progressLabel = (TextView) findViewById(R.id.text_authentication_docs_progress);
        nameLabel = (TextView) findViewById(R.id.text_authentication_docs_name);
        submitButton = (TextView) findViewById(R.id.authentications_info_home_button);
        backButton = (ImageButton) findViewById(R.id.btn_act_back);
        uploadFrontButton = (TextView) findViewById(R.id.authentication_docs_upload_front_button);
        uploadBackButton = (TextView) findViewById(R.id.authentication_docs_upload_back_button);
        previewImage = (ImageView) findViewById(R.id.authentication_docs_image_preview);
        firstPanel = (ViewGroup) findViewById(R.id.authentication_docs_step_1_panel);
        secondPanel = (ViewGroup) findViewById(R.id.authentication_docs_step_2_panel);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        helpButton = (ImageButton) findViewById(R.id.btn_act_help);

        // Both step panels and the submit button start hidden, so neither step shows until other
        // code reveals one.
        firstPanel.setVisibility(View.GONE);
        secondPanel.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        uploadInProgress = false;
        dialogShown = false;
        fullName = "";

        titleView.setText(R.string.p_activity_title_authentication_docs);
        backButton.setOnClickListener(new AuthDocsClickListener(this, 0));
        uploadFrontButton.setOnClickListener(new AuthDocsClickListener(this, 1));
        submitButton.setOnClickListener(new AuthDocsClickListener(this, 2));
        helpButton.setOnClickListener(new AuthDocsClickListener(this, 3));

        progressBar.setProgress(0);
        // The progress label is filled with "0" in the upload-size text and is then hidden
        // together with the bar.
        progressLabel.setText(String.format(getString(R.string.p_authentication_docs_upload_size), new Object[]{"0"}));

        progressLabel.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        previewImage.setOnClickListener(new AuthDocsClickListener(this, 4));
        uploadBackButton.setOnClickListener(new AuthDocsClickListener(this, 5));
        // registerForActivityResult has to run during creation, before the activity is started,
        // which is why the launcher is registered here and not on demand.
        pickerLauncher = registerForActivityResult(new ResultContract(2), new DialogCallback(this, 22));
        requestStorageAccess(new SwitchingCallback(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        Bundle intentExtras = getIntent().getExtras();

        if (intentExtras != null) {
            // status defaults to 0 when the extra is absent, and only 1 leads to the dialog.
            int status = intentExtras.getInt("status", 0);
            // When the extra is missing, fullName keeps its current value, which is "" after
            // onCreate.
            fullName = intentExtras.getString("extra_full_name", fullName);
            nameLabel.setText(String.format(getString(R.string.p_authentication_docs_name), fullName));

            if (status == 1 && !dialogShown) {
                CustomDialog dialog = AppUtils.createDialog(this, R.layout.dialog_info);

                TextView titleView = (TextView) dialog.findViewById(R.id.text_dialog_title);
                titleView.setText(R.string.p_dialog_title_authentication_doc_submit);
                TextView bodyView = (TextView) dialog.findViewById(R.id.text_dialog_body);
                bodyView.setText(R.string.p_dialog_body_authentication_doc_submit);
                // The no button gets the preserve label and runs ActionClickListener code 0 with
                // the dialog, while the yes button only gets DialogDismissClickListener2.
                TextView continueButton = (TextView) dialog.findViewById(R.id.details_item_bool_no_button);
                continueButton.setText(R.string.p_dialog_preserve);
                dialog.findViewById(R.id.details_item_bool_no_button).setOnClickListener(new ActionClickListener(0, this, dialog));
                dialog.findViewById(R.id.details_item_bool_yes_button).setOnClickListener(new DialogDismissClickListener2(dialog, 0));
                // ActivityDismissListener runs on any dismissal of the dialog.
                dialog.setOnDismissListener(new ActivityDismissListener(this, 0));
                dialog.show();
            }
        }
    }
}
