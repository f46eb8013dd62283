/*
 * Handles the clicks on the identity-document screen, with the branch chosen by the action code:
 * closing the screen, toggling the help button, opening the captured image, launching the front
 * camera for a selfie, or uploading that selfie. The default branch fixes cameraPath before
 * starting the camera, and the upload and open-file branches read the same path back. The upload
 * branch runs three checks in order, then marks the upload button busy and shows progress views.
 * It then sends a multipart request in which upload progress reaches a SwitchingCallback and the
 * response reaches a MultiCallback, both built around one ActivityHost.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import java.io.File;

import actions.ActivityHost;
import app.callback.SwitchingCallback;

import telrano.ir.bidarz.activities.ActivityAuthenticationDocs;
import telrano.ir.bidarz.activities.ActivityCamera;

import models.LocalStore;

import app.ads.ExchangeApi;
import network.ProgressRequestBody;
import app.ads.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import session.ApiSession;

import AppGlobals.AppUtils;

import app.viewmodel.RequestViewModel;

public final class AuthDocsClickListener implements View.OnClickListener {

    public final ActivityAuthenticationDocs activity;
    public final int action;

    public AuthDocsClickListener(ActivityAuthenticationDocs activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        ActivityAuthenticationDocs activity = this.activity;

        switch (action) {

            case 0:

                int defaultState = ActivityAuthenticationDocs.DEFAULT_STATE;
                activity.finish();
                break;

            case 1:

                // The checks run in order (help button tagged "on", activity ready, no upload in
                // progress); each failure shows a toast and returns before any view changes.
                if (!"on".equals(activity.helpButton.getTag())) {
                    AppUtils.showToast(activity, activity.getString(2131886468), 1);
                    return;
                }

                if (!activity.ready) {
                    AppUtils.showToast(activity, activity.getString(2131886513), 1);
                    return;
                }

                // The "busy" tag blocks a second upload; it is set below before the request is
                // built, and this class never clears it.
                if ("busy".equals(activity.uploadFrontButton.getTag())) {
                    AppUtils.showToast(activity, activity.getString(2131886525), 2);
                    return;
                }

                // Progress views are shown and the upload and first panels hidden before the
                // network call is queued.
                activity.uploadFrontButton.setTag("busy");
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.progressLabel.setVisibility(View.VISIBLE);
                activity.uploadBackButton.setVisibility(View.GONE);
                activity.firstPanel.setVisibility(View.GONE);

                RequestViewModel viewModel = activity.viewModel;
                // Resolves cameraPath inside the app's private files directory, the same name the
                // default branch passes to the camera.
                File file = activity.appContext.getFileStreamPath(activity.cameraPath);

                ActivityHost host = new ActivityHost(activity, 20);
                ApiSession session = viewModel.session;
                LocalStore store = (LocalStore) session.store;

                // store.uid is sent as its own text part and store.token as the second text part
                // of the request.
                String idNumber = store.uid;
                String fullName = store.token;

                // Both callbacks wrap the same ActivityHost so progress and response reach the
                // activity.
                SwitchingCallback requestCallback = new SwitchingCallback(host, 28);
                MultiCallback responseCallback = new MultiCallback(host, 9);

                ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);

                // Wraps the image so upload progress is reported to requestCallback as the body is
                // written.
                ProgressRequestBody fileBody = new ProgressRequestBody(file, "image/*", requestCallback);

                // The file is sent under the form field "userImage" with its own file name.
                MultipartBody.Part filePart =
                        MultipartBody.Part.Companion.createFormData("userImage", file.getName(), fileBody);

                MediaType mediaType = MediaType.Companion.get("text/plain");

                RequestBody tokenBody = RequestBody.create(session.apiKey, mediaType);
                RequestBody idNumberBody = RequestBody.create(idNumber, MediaType.Companion.get("text/plain"));

                // Parts go in the order API key, token, uid, image.
                Call call = api.uploadSelfieImage(tokenBody,
                        RequestBody.create(fullName, MediaType.Companion.get("text/plain")), idNumberBody, filePart);

                try {
                    // enqueue sends the call asynchronously, and the response arrives on
                    // responseCallback.
                    call.enqueue(responseCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 2:

                defaultState = ActivityAuthenticationDocs.DEFAULT_STATE;
                activity.finish();
                break;

            case 3:

                // Toggles the help button that the upload branch checks for the "on" tag.
                BaseActivity.toggleButton(activity.helpButton);
                break;

            case 4:

                // Opening the captured image is only allowed once the activity is ready.
                if (activity.ready) {
                    activity.openFile(activity.cameraPath);
                }
                break;

            default:

                // cameraPath must be set before the Intent is built so the camera saves where
                // upload and open-file will look.
                activity.cameraPath = "selfie_image.jpg";
                Intent intent = new Intent(activity.appContext, ActivityCamera.class);
                intent.putExtra("camera_type", 1);
                intent.putExtra("use_front", true);
                intent.putExtra("camera_path", activity.cameraPath);
                activity.pickerLauncher.launch(intent);

                break;

        }
    }
}
