package app.camera.video;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.callbacks.BaseActivity;
import app.callbacks.VideoPreparedListener;
import models.DepositItem;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationVideo;
import telrano.ir.bidarz.activities.ActivityCamera;
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithId;

public final class DepositPresenter implements ActivityResultCallback<ActivityResult>, DialogInterface.OnClickListener, listeners.ItemSelectListener {

    public final int kind;

    public final Object target;

    public final Object activity;

    public final Object owner;

    public DepositPresenter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.activity = target;
        this.owner = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (this.kind != 21 || result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getStringExtra("camera_uri") == null) {
            return;
        }
        ActivityAuthenticationVideo video = (ActivityAuthenticationVideo) this.target;
        video.hasStatusFlag = false;
        video.videoView.setOnPreparedListener(new VideoPreparedListener(this, 0));
        video.videoView.setVideoURI(Uri.parse(result.getData().getStringExtra("camera_uri")));
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 24 && which == DialogInterface.BUTTON_POSITIVE) {
            ((BaseActivity) this.target).storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public final void onItemSelected(models.BankTypeItem item) {
        if (this.kind == 29) {
            telrano.ir.bidarz.activities.ActivitySettingsAuthentication authentication = (telrano.ir.bidarz.activities.ActivitySettingsAuthentication) this.target;
            authentication.pendingAction = item.id;
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
            if (item.id == 1) {
                intent = new Intent(authentication, ActivityCamera.class).putExtra("camera_type", 1).putExtra("use_front", true);
            }
            authentication.pickImageLauncher.launch(intent);
        }
    }

    public final void onAction(DepositItem deposit, int action) {
        ActivityFinancialDepositWithId screen = (ActivityFinancialDepositWithId) this.owner;
        String value;
        switch (action) {
            case 1:
                value = deposit.depositId;
                break;
            case 2:
                value = deposit.destIban;
                break;
            case 3:
                value = deposit.destOwnerName;
                break;
            default:
                value = deposit.destDepositNumber;
                break;
        }
        if (value == null || value.length() == 0) {
            return;
        }
        screen.clipboardManager.setPrimaryClip(ClipData.newPlainText("deposit", value));
        Toast.makeText(screen, R.string.copied, Toast.LENGTH_SHORT).show();
    }
}
