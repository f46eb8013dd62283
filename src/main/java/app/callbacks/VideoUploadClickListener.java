/*
 * Handles clicks on the selfie video authentication screen, with kind choosing the button's
 * action. Kinds 0 and 2 close the screen, kind 3 toggles the confirmation view, and the default
 * kind starts the front camera to record under a fixed file name. Kind 1 checks that the toggle is
 * on, that a status flag is set and that no upload is running, then uploads that file as a
 * multipart request with the API key, access token and user id as plain-text parts.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import java.io.File;

import telrano.ir.bidarz.activities.ActivityAuthenticationVideo;
import telrano.ir.bidarz.activities.ActivityCamera;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class VideoUploadClickListener
implements View.OnClickListener {
    public final ActivityAuthenticationVideo activity;
    public final int kind;

    public VideoUploadClickListener(ActivityAuthenticationVideo activityAuthenticationVideo, int kind) {
        this.kind = kind;
        this.activity = activityAuthenticationVideo;
    }

    @Override
    public final void onClick(View view) {
        ActivityAuthenticationVideo activityAuthenticationVideo = this.activity;
        switch (this.kind) {
            case 0: {
                activityAuthenticationVideo.finish();
                return;
            }
            case 1:
                // The checks run in order and stop at the first one that fails, each showing its
                // own message.
                if (!"on".equals(activityAuthenticationVideo.toggleView.getTag())) {
                    AppGlobals.AppUtils.showMessage(activityAuthenticationVideo, activityAuthenticationVideo.getString(2131886468), 1);
                } else if (!activityAuthenticationVideo.hasStatusFlag) {
                    AppGlobals.AppUtils.showMessage(activityAuthenticationVideo, activityAuthenticationVideo.getString(2131886514), 1);
                } else if ("busy".equals(activityAuthenticationVideo.submitButton.getTag())) {
                    AppGlobals.AppUtils.showMessage(activityAuthenticationVideo, activityAuthenticationVideo.getString(2131886525), 2);
                } else {
                    // The busy tag is set before the request is built, so another tap during the
                    // upload only shows the wait message.
                    activityAuthenticationVideo.submitButton.setTag("busy");
                    activityAuthenticationVideo.uploadStatus.setVisibility(View.VISIBLE);
                    activityAuthenticationVideo.progressBar.setVisibility(View.VISIBLE);
                    activityAuthenticationVideo.placeholder.setVisibility(View.GONE);
                    activityAuthenticationVideo.submitButton.setVisibility(View.GONE);
                    app.viewmodel.RequestViewModel viewModel = activityAuthenticationVideo.viewModel;
                    // Reads the file named fullName from app storage, the same name the default
                    // branch passes to the camera.
                    File videoFile = activityAuthenticationVideo.appContext.getFileStreamPath(activityAuthenticationVideo.fullName);
                    hosts.CurrencyHost host = new hosts.CurrencyHost(activityAuthenticationVideo, 20);
                    session.ApiSession repository = viewModel.session;
                    session.ApiSession userSession = repository;
                    String accountKey = userSession.apiKey;
                    String accountId = userSession.uid;
                    // The same host receives both upload progress, through the listener, and the
                    // final response, through the kind 9 adapter.
                    network.UploadProgressListener progressListener = new network.UploadProgressListener(host, 0);
                    ApiCallbackAdapter callback = new ApiCallbackAdapter(host, 9);
                    app.ads.ExchangeApi bidarzApi = app.ads.RetrofitClient.getV4Retrofit().create(app.ads.ExchangeApi.class);
                    network.ProgressRequestBody fileBody = new network.ProgressRequestBody(videoFile, "video/*", progressListener);
                    String name = videoFile.getName();
                    // The video is sent in the form field "video" under the file's own name,
                    // streamed through ProgressRequestBody so that progress is reported.
                    MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("video", name, fileBody);
                    MediaType type = MediaType.Companion.get("text/plain");
                    RequestBody tokenBody = RequestBody.create(repository.accessToken, type);
                    RequestBody keyBody = RequestBody.create(accountKey, MediaType.Companion.get("text/plain"));
                    Call call = bidarzApi.uploadSelfieVideo(keyBody, tokenBody, RequestBody.create(accountId, MediaType.Companion.get("text/plain")), part);
                    try {
                        // enqueue sends the call asynchronously; an exception while queueing is
                        // only printed, and the screen stays in its busy state.
                        call.enqueue(callback);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                return;
            case 2: {
                activityAuthenticationVideo.finish();
                return;
            }
            case 3:
                BaseActivity.toggleButton(activityAuthenticationVideo.toggleView);
                return;
            default: {
                // The fixed name is stored first so that a later upload reads the same file the
                // camera writes.
                activityAuthenticationVideo.fullName = "selfie_video.mp4";
                Intent intent = new Intent(activityAuthenticationVideo.appContext, ActivityCamera.class);
                intent.putExtra("camera_type", 2);
                intent.putExtra("use_front", true);
                intent.putExtra("camera_path", activityAuthenticationVideo.fullName);
                activityAuthenticationVideo.cameraLauncher.launch(intent);
                return;
            }
        }
    }
}
