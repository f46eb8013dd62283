/*
 * Each instance handles one control on the authentication settings screen, and the index given at
 * construction chooses its branch in onClick. Every branch reads or writes state held on the
 * activity: status icon tags, idFrontUploaded, pendingTarget, pendingAction and loadingDialog.
 * Depending on that state, a click closes the screen, shows a message, starts another activity,
 * opens a photo options dialog or shows a popup list. The three branches that go through
 * pickImageLauncher first store a pendingAction code (6, 7 or 8).
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.camera.video.DepositPresenter;
import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;
import telrano.ir.bidarz.activities.ActivityProfileEmail;
import telrano.ir.bidarz.activities.ActivityProfileMobile;
import telrano.ir.bidarz.activities.ActivityProfileUsername;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;
import models.BankTypeItem;

/**
 * Indices 0 to 6 have their own branches, and any other value falls to the default branch, which
 * opens the email screen.
 */
public final class AuthenticationClickListener implements View.OnClickListener {
    public final ActivitySettingsAuthentication authentication;
    public final int index;
    public AuthenticationClickListener(ActivitySettingsAuthentication activity, int i){
        authentication = activity;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (index) {
            case 0:
                authentication.finish();
                break;
            case 1:
                authentication.openProfile(authentication.idBackUrl);
                break;
            case 2:
                // Tag 2 marks a pending status
                if (2 == (Integer) authentication.idBackStatusIcon.getTag()) {
                    AppUtils.showMessage(authentication.currentActivity, authentication.getString(R.string.identity_is_pending), 3);
                } else if (!authentication.idFrontUploaded) {
                    intent = new Intent(authentication.currentActivity, ActivityAuthenticationInfo.class);
                    authentication.startActivity(intent);
                }
                break;
            case 3:
                // Status is read once and passed to both dialog listeners, so they get the same
                // value this branch tested.
                int status = (Integer) authentication.selfieStatusIcon.getTag();
                if (2 == status) {
                    AppUtils.showMessage(authentication.currentActivity, authentication.getString(R.string.identity_is_pending), 3);
                } else if (authentication.pendingTarget < 1) {
                    AppUtils.showMessage(authentication.currentActivity, authentication.getString(R.string.msg_upload_id_first), 2);
                } else if (!authentication.idFrontUploaded) {
                    String url = authentication.selfieUrl;

                    // The new dialog replaces whatever loadingDialog referred to before. Both
                    // buttons share status and url and differ only in index: 0 for take photo, 1
                    // for select photo.
                    authentication.loadingDialog = AppUtils.createDialog(authentication, R.layout.dialog_authentication_options);
                    authentication.loadingDialog.findViewById(R.id.btn_take_photo)
                            .setOnClickListener(new AuthMethodClickListener(authentication, status, url, 0));
                    authentication.loadingDialog.findViewById(R.id.btn_select_photo)
                            .setOnClickListener(new AuthMethodClickListener(authentication, status, url, 1));
                    authentication.loadingDialog.show();
                }
                break;
            case 4:
                // The two choices carry ids 1 and 2 and appear in a popup anchored to avatarImage,
                // with a DepositPresenter built with code 29 passed as the handler.
                ArrayList items = new ArrayList<>();
                items.add(new BankTypeItem(1, authentication.getString(R.string.male), R.drawable.xx_icon_male));
                items.add(new BankTypeItem(2, authentication.getString(R.string.female), R.drawable.xx_icon_female));
                new CallbackDispatcher(authentication.currentActivity, items, new DepositPresenter(authentication, 29))
                        .showPopupAt(authentication.avatarImage);
                break;
            case 5:
                // pendingAction is set before the launch so that 6 is already in place when the
                // launched screen's result comes back through pickImageLauncher.
                authentication.pendingAction = 6;
                intent = new Intent(authentication.currentActivity, ActivityProfileUsername.class);
                intent.putExtra("extra_default_value", authentication.idBackPath);
                authentication.pickImageLauncher.launch(intent);
                break;
            case 6:
                // When pendingTarget is below 1, the info screen is started directly:
                // pendingAction is left unchanged and the result launcher is not used.
                if (authentication.pendingTarget < 1) {
                    intent = new Intent(authentication.currentActivity, ActivityAuthenticationInfo.class);
                    authentication.startActivity(intent);
                } else {
                    authentication.pendingAction = 7;
                    intent = new Intent(authentication.currentActivity, ActivityProfileMobile.class);
                    intent.putExtra("extra_default_value", authentication.selfiePath);
                    authentication.pickImageLauncher.launch(intent);
                }
                break;
            default:
                // Same pattern as the other launcher branches, with code 8 and idFrontUrl passed
                // as the default value.
                authentication.pendingAction = 8;
                intent = new Intent(authentication.currentActivity, ActivityProfileEmail.class);
                intent.putExtra("extra_default_value", authentication.idFrontUrl);
                authentication.pickImageLauncher.launch(intent);
                break;
        }
    }
}
