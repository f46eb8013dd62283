/*
 * Acts as both an activity-result callback and a LiveData observer for a BaseActivity. As a result
 * callback, modes 1 to 4 handle a permission answer for notifications, storage, camera and
 * microphone. Each forwards the answer to permissionCallback and, on a denial the system will not
 * prompt for again, shows a dialog leading to settings. Any other mode treats the result as a
 * sign-in result and reads a phone number from its data. As an observer, an empty list sends the
 * user to the login screen.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.google.android.gms.common.api.ApiException;

import AppGlobals.AppUtils;

import actions.ActivityHost;

import auth.SignInProvider;

import hosts.CurrencyHost;

import java.util.List;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivityProfileReset;
import telrano.ir.bidarz.activities.ActivityProfileSignup;

import listeners.RecordAudioListener;

public final class PermissionAndLoginObserver implements Observer, androidx.activity.result.ActivityResultCallback {

    public final int mode;

    public final BaseActivity owner;

    public PermissionAndLoginObserver(BaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object o) {
        switch (mode) {
            case 1: {
                // The single-permission contract delivers a Boolean, so modes 1 to 4 must only be
                // registered with that kind of request.
                Boolean granted = (Boolean) o;
                BaseActivity activity = this.owner;
                activity.permissionCallback.onResult(granted);
                if (!granted) {
                    BaseActivity host = activity.currentActivity;
                    // After a denial, shouldShowRequestPermissionRationale returns false once the
                    // system will no longer ask, so only then does the settings dialog appear. A
                    // denial that can still be re-asked changes nothing here, and a null
                    // currentActivity also skips the dialog.
                    if (null != host && !ActivityCompat.shouldShowRequestPermissionRationale(host, Manifest.permission.POST_NOTIFICATIONS)) {
                        // All four permission modes set these same two flags, including
                        // storagePermissionRequested for the non-storage permissions.
                        activity.hasStarted = false;
                        activity.storagePermissionRequested = true;
                        AppUtils.buildDialog(activity.currentActivity, R.drawable.ic_settings, null, activity.getString(R.string.message_permission_rejected), true, new CurrencyHost(activity, 23)).show();
                    }
                }
                break;
            }
            case 2: {
                Boolean granted = (Boolean) o;
                BaseActivity activity = this.owner;
                activity.permissionCallback.onResult(granted);
                if (granted) {
                    // Only the storage mode acts on a grant, by making sure the media folder
                    // exists.
                    activity.ensureMediaFolder();
                } else {
                    BaseActivity host = activity.currentActivity;
                    if (null != host && !ActivityCompat.shouldShowRequestPermissionRationale(host, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        activity.hasStarted = false;
                        activity.storagePermissionRequested = true;
                        AppUtils.buildDialog(activity.currentActivity, R.drawable.ic_settings, null, activity.getString(R.string.message_permission_storage), true, new PermissionDialogCallbacks(activity, 0)).show();
                    }
                }
                break;
            }
            case 3: {
                Boolean granted = (Boolean) o;
                BaseActivity activity = this.owner;
                activity.permissionCallback.onResult(granted);
                if (!granted) {
                    BaseActivity host = activity.currentActivity;
                    if (null != host && !ActivityCompat.shouldShowRequestPermissionRationale(host, Manifest.permission.CAMERA)) {
                        activity.hasStarted = false;
                        activity.storagePermissionRequested = true;
                        AppUtils.buildDialog(activity.currentActivity, R.drawable.ic_settings, null, activity.getString(R.string.message_permission_camera), true, new ActivityHost(activity, 24)).show();
                    }
                }
                break;
            }
            case 4: {
                Boolean granted = (Boolean) o;
                BaseActivity activity = this.owner;
                activity.permissionCallback.onResult(granted);
                if (!granted) {
                    BaseActivity host = activity.currentActivity;
                    if (null != host && !ActivityCompat.shouldShowRequestPermissionRationale(host, Manifest.permission.RECORD_AUDIO)) {
                        activity.hasStarted = false;
                        activity.storagePermissionRequested = true;
                        AppUtils.buildDialog(activity.currentActivity, R.drawable.ic_settings, null, activity.getString(R.string.message_permission_microphone), true, new RecordAudioListener(activity, 1)).show();
                    }
                }
                break;
            }
            default:
                // Every mode other than 1 to 4, including 0, lands here and expects an
                // ActivityResult.
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                BaseActivity activity = this.owner;
                int resultCode = result.getResultCode();
                Intent data = result.getData();
                if (null != data) {
                    try {
                        // This runs only when the result carries data. An ApiException from
                        // reading the phone number is printed and otherwise ignored.
                        SignInProvider.getClient(activity).getPhoneNumberFromIntent(data);
                    } catch(ApiException e) { e.printStackTrace(); }
                }
                break;
        }

    }

    @Override
    public void onChanged(Object o) {
        // The observed value is taken to be a list, and only its size matters.
        List items = (List<?>) o;
        BaseActivity activity = this.owner;
        if (items.size() < 1) {
            BaseActivity host = activity.currentActivity;
            // The redirect is skipped while the current screen is login, reset or signup, so those
            // screens are never replaced by a fresh login screen.
            if (!(host instanceof ActivityProfileLogin) && !(host instanceof ActivityProfileReset) && !(host instanceof ActivityProfileSignup)) {
                Intent intent = new Intent(activity.appContext, ActivityProfileLogin.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return
                // to the earlier screens. The owner is then finished as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        }

    }

}
