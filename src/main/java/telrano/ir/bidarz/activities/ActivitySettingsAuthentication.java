package telrano.ir.bidarz.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import app.callbacks.AuthenticationClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.CallbackDispatcher;
import app.callbacks.SettingsAuthenticationCallback;
import contract.ResultContract;

import telrano.ir.bidarz.R;

public class ActivitySettingsAuthentication extends BaseActivity {
    public static final int UNSET_VALUE = 0;

    public Context context;
    public TextView titleView;
    public ImageButton backButton;
    public View avatarContainer;
    public ImageView avatarImage;
    public ProgressBar progressUpload;
    public TextView nameView;
    public RatingBar ratingBar;
    public ImageView idFrontStatusIcon;
    public TextView profileButton;
    public View basicInfoRow;
    public ImageView idBackStatusIcon;
    public View selfieRow;
    public ImageView selfieStatusIcon;
    public View nicknameRow;
    public TextView idFrontLabel;
    public View cellphoneRow;
    public TextView idBackLabel;
    public View emailRow;
    public TextView selfieLabel;
    public View selfieImage;
    public TextView phoneView;
    public View addressView;
    public View emailView;

    public ActivityResultLauncher<Intent> pickImageLauncher;
    public int pendingAction;
    public int pendingTarget;
    public boolean idFrontUploaded;
    public boolean isUploading;
    public String idBackPath, selfiePath, idFrontUrl, idBackUrl, selfieUrl;
    public String mFileNewImageName;
    public String idFrontPath;
    public Uri cameraUri;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_authentication);
        context = this;
        titleView = (TextView) findViewById(R.id.tv_header);
        backButton = (ImageButton) findViewById(R.id.btn_header);
        avatarContainer = findViewById(R.id.loading_settings_authentication);
        avatarImage = (ImageView) findViewById(R.id.iv_settings_authentication_avatar);
        progressUpload = (ProgressBar) findViewById(R.id.progress_settings_authentication_upload);
        nameView = (TextView) findViewById(R.id.tv_settings_authentication_name);
        ratingBar = (RatingBar) findViewById(R.id.rb_settings_authentication_rate);
        idFrontStatusIcon = (ImageView) findViewById(R.id.iv_settings_authentication_level);
        profileButton = (TextView) findViewById(R.id.btn_settings_authentication_profile);
        basicInfoRow = findViewById(R.id.row_settings_authentication_basic_info);
        idBackStatusIcon = (ImageView) findViewById(R.id.iv_settings_authentication_basic_info_status);
        selfieRow = findViewById(R.id.row_settings_authentication_selfie);
        selfieStatusIcon = (ImageView) findViewById(R.id.iv_settings_authentication_selfie_status);
        nicknameRow = findViewById(R.id.row_settings_authentication_nickname);
        idFrontLabel = (TextView) findViewById(R.id.tv_settings_authentication_nickname);
        cellphoneRow = findViewById(R.id.row_settings_authentication_cellphone);
        idBackLabel = (TextView) findViewById(R.id.tv_settings_authentication_cellphone);
        emailRow = findViewById(R.id.row_settings_authentication_email);
        selfieLabel = (TextView) findViewById(R.id.tv_settings_authentication_email);
        selfieImage = findViewById(R.id.iv_settings_authentication_email_unconfirmed);
        phoneView = (TextView) findViewById(R.id.tv_settings_authentication_level_one);
        addressView = findViewById(R.id.tv_settings_authentication_level_two);
        emailView = findViewById(R.id.tv_settings_authentication_level_three);

        pendingAction = 0;
        pendingTarget = 0;
        idFrontUploaded = false;
        isUploading = false;
        idBackPath = selfiePath = idFrontUrl = idBackUrl = selfieUrl = "";
        mFileNewImageName = "avatar_" + System.currentTimeMillis() + ".jpg";
        idFrontPath = null;
        setStatusIcon(idBackStatusIcon, 0);
        setStatusIcon(selfieStatusIcon, 0);
        progressUpload.setVisibility(View.GONE);
        avatarContainer.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        emailView.setVisibility(View.GONE);

        pickImageLauncher = registerForActivityResult(new ResultContract(2), (androidx.activity.result.ActivityResultCallback) new CallbackDispatcher(this, 1));

        backButton.setOnClickListener(new AuthenticationClickListener(this, 0));
        profileButton.setOnClickListener(new AuthenticationClickListener(this, 1));
        basicInfoRow.setOnClickListener(new AuthenticationClickListener(this, 2));
        selfieRow.setOnClickListener(new AuthenticationClickListener(this, 3));
        avatarImage.setOnClickListener(new AuthenticationClickListener(this, 4));
        nicknameRow.setOnClickListener(new AuthenticationClickListener(this, 5));
        cellphoneRow.setOnClickListener(new AuthenticationClickListener(this, 6));
        emailRow.setOnClickListener(new AuthenticationClickListener(this, 7));

        viewModel.observeUsers().observe(this, new SettingsAuthenticationCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!idFrontUploaded && !isUploading) {
            requestStorageAccess(new SettingsAuthenticationCallback(this));
        }
    }

    public static void setStatusIcon(ImageView icon, int status) {
        icon.setTag(Integer.valueOf(status));
        switch (status) {
            case 1:
                icon.setImageResource(android.R.drawable.checkbox_on_background);
                return;
            case 2:
                icon.setImageResource(android.R.drawable.ic_popup_sync);
                return;
            case 3:
                icon.setImageResource(android.R.drawable.ic_delete);
                return;
            default:
                icon.setImageResource(android.R.drawable.ic_input_add);
        }
    }

    public static void startCrop(ActivitySettingsAuthentication activity, Uri source, Uri destination) {
        activity.pendingAction = 5;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", destination);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.pickImageLauncher.launch(intent);
        } else {
            new CallbackDispatcher(activity, 1).onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        }
    }
}
