/*
 * Routes many unrelated callbacks through one class. Each constructor sets an integer kind and a
 * single target object, and each interface method casts target to the type it needs and acts on
 * it. Only accept and onActivityResult branch on kind; every other method assumes one target type
 * whatever kind holds. A caller must therefore give an instance only to the callbacks that match
 * its target, because every cast is unchecked and a mismatch throws ClassCastException.
 */
package app.callbacks

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCaptureSession
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.PopupWindow

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.TaskCompletionSource

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumSet
import java.util.concurrent.CancellationException

import telrano.ir.bidarz.activities.ActivityProfileLogin
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication
import telrano.ir.bidarz.activities.ActivitySupportOnline
import telrano.ir.bidarz.activities.ActivityTrades
import telrano.ir.bidarz.activities.ActivityTradesCharts
import telrano.ir.bidarz.activities.ActivityWalletWithdrawConfirm
import telrano.ir.bidarz.database.RoomDatabaseBidarz
import telrano.ir.bidarz.utils.CustomLinearLayoutManager

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.holder.ItemDiffCallback
import adapters.ListItemAdapter
import com.airbnb.lottie.model.animatable.AnimatableValue
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import biometric.BiometricFragment
import biometric.BiometricViewModel
import biometric.FragmentRunnable
import camera.CaptureSession
import camera.SessionStates
import charts.ChartEntry
import compat.BundleCompatHelper
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import events.MessageListener
import concurrent.TaskExecutor
import fidoapi.FidoApiClient
import fidoapi.StatusCallback
import fidomodel.FidoRequestOptions
import fileio.StreamUtils
import futures.FutureCallback
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import handlers.ClickHandler
import AppGlobals.AppUtils
import holders.PairHolder
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.airbnb.lottie.value.Keyframe
import app.dialog.ItemListener
import listeners.ItemSelectListener
import lists.BaseListAdapter
import logging.Logger
import models.LocalStore
import app.ads.RetrofitClient
import app.ads.ExchangeApi
import network.ProgressRequestBody
import network.RequestListener
import progress.ProgressHandler
import quirks.CameraQuirks
import sessioncompat.SessionCompatImpl
import stubs.ListenerStub
import telemetry.TelemetryClient
import telemetry.TelemetryService
import v4.IdTokenCredential
import widgets.StateListener
import wrappers.ServiceWrapper

/**
 * Implements credential, activity-result, dialog, network, message, remote-call, keyframe, state,
 * object-constructor, LiveData observer and future callbacks, so one instance can be registered
 * with any of these APIs as long as its target fits.
 */
class CallbackDispatcher : CredentialManagerCallback<Any?, Any>, ActivityResultCallback<ActivityResult>, ItemListener, RequestListener,
    MessageListener, RemoteCall<Api.AnyClient, TaskCompletionSource<Any?>>, AnimatableValue<PointF, PointF>, StateListener,
    ObjectConstructor<Any>, Observer<Any?>, FutureCallback {

    // Selects which of the combined callback behaviours this instance runs.
    val kind: Int
    /**
     * The object every callback works on. Its runtime type depends on the constructor, for example
     * a PopupWindow for kind 12 or FidoRequestOptions for kind 20. It is a val and is never
     * reassigned after construction.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // Nothing checks that kind and target agree here. The caller picks a pair that the methods
        // it later triggers can cast, such as kind 1 with an ActivitySettingsAuthentication for
        // onActivityResult.
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 20 falls into the else branch of accept, which sends these options to the service. The
     * client argument is not stored.
     */
    constructor(client: FidoApiClient, options: FidoRequestOptions) {
        this.kind = 20
        this.target = options
    }

    /**
     * Kind 14 keeps the holder and registers a ListenerStub wrapping this instance with the
     * wrapper's delegate, so registration happens as soon as the object is built.
     */
    constructor(wrapper: ServiceWrapper, holder: PairHolder) {
        this.kind = 14
        this.target = holder
        val stub = ListenerStub(this, 1)
        wrapper.delegate.zzC(stub)
    }

    /**
     * Builds a drop-down list popup from the given items. Kind 12 with a PopupWindow target is
     * what showPopupAt expects.
     */
    constructor(activity: Activity, tradeFilterItems: ArrayList<*>, listener: ItemSelectListener) {
        this.kind = 12
        // Inflated with a null root, so the popup's own width and height settings govern its size
        // rather than parent layout params.
        val popupView = (activity.getSystemService("layout_inflater") as LayoutInflater).inflate(2131558566, null)
        val rv_list_item = popupView.findViewById<View>(2131362186) as RecyclerView
        rv_list_item.layoutManager = CustomLinearLayoutManager(1)
        // Clearing the item animator stops the list from animating its rows when a new list is
        // submitted.
        rv_list_item.itemAnimator = null
        val itemAdapter: BaseListAdapter = ListItemAdapter(
            ItemDiffCallback(6),
            ClickHandler(20, this, listener, false)
        )
        rv_list_item.adapter = itemAdapter
        // The adapter diffs submitted lists with ItemDiffCallback, so later submissions only
        // rebind rows that differ.
        itemAdapter.submitList(tradeFilterItems)
        // The popup is created after the list is wired up and gets the inflated view as content.
        // Focusable plus outside-touchable lets a tap outside close it. The transparent
        // ColorDrawable(0) background is set, which some platform versions need before outside
        // touches are reported.
        this.target = PopupWindow()
        (this.target as PopupWindow).contentView = popupView
        (this.target as PopupWindow).width = -2
        (this.target as PopupWindow).height = -2
        (this.target as PopupWindow).animationStyle = 2131952331
        (this.target as PopupWindow).isFocusable = true
        (this.target as PopupWindow).isOutsideTouchable = true
        (this.target as PopupWindow).setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * Kind 21 stores whatever the quirk lookup returns for CaptureSessionOnClosedNotCalledQuirk.
     */
    constructor(quirks: CameraQuirks) {
        this.kind = 21
        this.target = quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java)
    }

    /**
     * Kind 16 wraps the capture session. From API 28 it uses SessionCompatImpl. Below that it uses
     * a PairHolder of the session and a ValueHolder around the handler, keeping the handler
     * alongside the session.
     */
    constructor(captureSession: CameraCaptureSession, stateHandler: Handler) {
        this.kind = 16
        this.target = if (Build.VERSION.SDK_INT >= 28) {
            SessionCompatImpl(captureSession, null)
        } else {
            PairHolder(captureSession, ValueHolder(stateHandler))
        }
    }

    /**
     * Target must be ActivityWalletWithdrawConfirm. The message goes into a DispatchRunnable of
     * kind 26, and runOnUiThread runs it at once when already on the UI thread and posts it
     * otherwise, so this may be called from any thread.
     */
    override fun onMessage(str: String) {
        val task = DispatchRunnable(26, this, str)
        (target as ActivityWalletWithdrawConfirm).runOnUiThread(task)
    }

    /**
     * The shown dialog must contain the view with this id, or the null lookup fails when the
     * listener is set.
     */
    override fun onDialogShown(dialog: Dialog) {
        dialog.findViewById<View>(2131363529)
            .setOnClickListener(com.google.android.material.datepicker.k_2(this, 19))
    }

    override fun onDialogDismissed() {
    }

    override fun onDialogError(result: String) {
    }

    override fun onCleared() {
    }

    override fun onStateChanged(i: Int) {
    }

    /**
     * Runs a remote call on a connected client. Kind 8 gets a parcel from the telemetry service,
     * passes it with the TelemetryData target to zac.zac and sends it through zad with 1. It then
     * resolves the task with null, so the caller's task completes without waiting for any reply.
     * Every other kind treats target as FidoRequestOptions.
     */
    override fun accept(client: Api.AnyClient, taskCompletionSource: TaskCompletionSource<Any?>) {
        when (this@CallbackDispatcher.kind) {
            8 -> {
                val service = (client as TelemetryClient).service as TelemetryService
                val parcel = service.zaa()
                zac.zac(parcel, this.target as com.google.android.gms.common.internal.TelemetryData)
                service.zad(1, parcel)
                taskCompletionSource.setResult(null)
            }
            else -> {
                // The completion source is wrapped in StatusCallback, so completion is left to
                // that callback rather than set here.
                val callback = StatusCallback(taskCompletionSource)
                ((client as zzp).service as zzs).zzc(callback, this.target as FidoRequestOptions)
            }
        }
    }

    override fun onPositionSelected(i: Int) {
    }

    override fun onPositionScrolled(i: Int, f: Float) {
    }

    /**
     * Only GetCredentialException is expected. Any other error type throws ClassCastException
     * before the trace is printed.
     */
    override fun onError(error: Any) {
        val status = error as GetCredentialException
        status.printStackTrace()
        status.message
    }

    /**
     * Target must be a BaseListAdapter. Arguments are start position and item count, so (3, 2)
     * marks positions 3 and 4 as changed.
     */
    fun notifyRangeChanged(i: Int, i2: Int) {
        (target as BaseListAdapter).notifyItemRangeChanged(i, i2)
    }

    /**
     * Unlike notifyRangeChanged, the insertion is sent through the adapter's observable rather
     * than the adapter method.
     */
    fun notifyRangeInserted(i: Int, i2: Int) {
        (target as BaseListAdapter).observable.notifyItemRangeInserted(i, i2)
    }

    /**
     * Handles a successful credential request for ActivityProfileLogin. The nonce is advanced and
     * persisted before the credential type is checked, so every response consumes a nonce value,
     * including ones that lead to no sign-in.
     */
    override fun onResult(result: Any?) {
        val credentialResponse = result as GetCredentialResponse
        val activity = target as ActivityProfileLogin
        // The counter is raised and then written to preferences, so the stored value matches
        // memory: a nonce of 4 becomes 5 in both places.
        activity.googleLoginNonce++
        activity.app.preferences.edit().putInt("app_google_login_nonce", activity.googleLoginNonce).apply()
        val credential = credentialResponse.credential
        // Passkey and password credentials end here without sign-in. Only a custom credential of
        // the Google ID token type continues, and any other type also falls through and does
        // nothing.
        if (credential !is PublicKeyCredential) {
            if (credential is PasswordCredential) {
                return
            }
            if (credential is CustomCredential && "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" == credential.type) {
                val googleIdTokenCredential = credential.data as Bundle
                val idToken: String
                // Id and token are required. A missing key fails the !! assertion and an empty
                // value throws IllegalArgumentException. Both are rethrown as
                // GoogleIdTokenParsingException, so the error leaves onResult before sign-in.
                try {
                    val id = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")!!
                    val token = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")!!
                    val displayName = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
                    val familyName = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
                    val givenName = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
                    // From API 33 the URI is read through the compat helper. Older versions use
                    // the untyped getParcelable, which API 33 deprecates.
                    val profilePictureUri: Uri? = if (Build.VERSION.SDK_INT >= 33) {
                        BundleCompatHelper.getProfilePictureUri(googleIdTokenCredential) as Uri?
                    } else {
                        googleIdTokenCredential.getParcelable<Uri>("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
                    }
                    val phoneNumber = googleIdTokenCredential.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
                    val extra_data = Bundle()
                    extra_data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", id)
                    extra_data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", token)
                    extra_data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName)
                    extra_data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME", familyName)
                    extra_data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME", givenName)
                    extra_data.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER", phoneNumber)
                    extra_data.putParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", profilePictureUri)
                    if (id.isEmpty()) {
                        throw IllegalArgumentException("id should not be empty")
                    }
                    if (token.isEmpty()) {
                        throw IllegalArgumentException("idToken should not be empty")
                    }
                    // Assigned only after both checks pass. Because the catch always rethrows,
                    // idToken is definitely set when the code below runs.
                    idToken = token
                } catch (e: Exception) {
                    throw GoogleIdTokenParsingException(e)
                }
                // Sign-in uses only the token, wrapped with a null second argument. The activity's
                // auth must be non-null or !! throws. The UI follow-up then runs as
                // DispatchRunnable kind 17 with the same token.
                val responseObject = IdTokenCredential(idToken, null)
                activity.auth!!.signInWithCredential(responseObject)
                activity.runOnUiThread(DispatchRunnable(17, this, idToken))
            }
        }
    }

    /**
     * Target is a ValueHolder whose value is ActivityTradesCharts. A UI task is queued first, then
     * the entry is pushed into the chart web view.
     */
    override fun onChartData(s1: String, age_menu: ChartEntry) {
        val holder = this.target as ValueHolder
        (holder.value as ActivityTradesCharts).runOnUiThread(com.google.android.material.timepicker.e_2(this, 29))
        age_menu.getValue()
        age_menu.getTime()
        val mChart = (holder.value as ActivityTradesCharts).chartWebView
        if (mChart != null) {
            // Builds a call to the page's update function with time then value. For time 1700 and
            // value 42.5 the script is update(1700,42.5). Nothing is sent while chartWebView is
            // null.
            mChart.evaluateJavascript("update(" + age_menu.getTime() + "," + age_menu.getValue() + ")", null)
        }
    }

    /**
     * Target must be the PopupWindow built by the popup constructor. Showing happens only when the
     * popup is not already visible, so repeated calls do not re-show it.
     */
    fun showPopupAt(anchorView: View) {
        val popupListItem = target as PopupWindow?
        if (popupListItem == null || !popupListItem.isShowing) {
            // Offsets are the negated anchor size, so a 120 by 40 anchor gives offsets of -120 and
            // -40, applied with gravity 53.
            val xOffset = -anchorView.width
            val yOffset = -anchorView.height
            popupListItem!!.showAsDropDown(anchorView, xOffset, yOffset, 53)
        }
    }

    /**
     * Kind 1 serves ActivitySettingsAuthentication, kind 2 the support screen's file chooser, and
     * every other kind SettingsTabFragment. A non-OK result changes nothing except in kind 2,
     * which still answers the chooser.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (this@CallbackDispatcher.kind) {
            1 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val authentication = target as ActivitySettingsAuthentication
                    // pendingAction chooses the flow: 5 uploads, 1 takes a camera image, 6 to 8
                    // take returned text, and any other value treats the data as a picked image.
                    val mTarget_Activity = authentication.pendingAction
                    val mData = activityResult.data
                    // Request types 6, 7 and 8 return an edited text value; the others deliver an image.
                    if (mTarget_Activity != 7 && mTarget_Activity != 6 && mTarget_Activity != 8) {
                        // Upload flow. isUploading is set and the progress bar appears at 5 with a
                        // fade-in before the request is built. The api key, profile token and uid
                        // go as plain-text parts, and the image goes as the userAvatar file part.
                        if (mTarget_Activity == 5) {
                            authentication.isUploading = true
                            authentication.progressUpload.visibility = View.VISIBLE
                            authentication.progressUpload.progress = 5
                            authentication.progressUpload.startAnimation(
                                AnimationUtils.loadAnimation(authentication, telrano.ir.bidarz.R.anim.progress_fade_in)
                            )
                            val vm = authentication.viewModel
                            // Reads the private file named mFileNewImageName, which the image
                            // branch below writes. That file must already exist from an earlier
                            // pick or capture.
                            val fileStreamPath = authentication.context.getFileStreamPath(authentication.mFileNewImageName)
                            val uploadListener = AvatarUploadListener(authentication)
                            val mRepo = vm.session
                            val profile = mRepo.store as LocalStore
                            val profileId = profile.uid
                            val profileKey = profile.token
                            val progressHandler = ProgressHandler(uploadListener, 29)
                            val responseCallback = app.camera.video.ApiCallback(9, mRepo, uploadListener, false)
                            val api = RetrofitClient.getV4Retrofit().create(ExchangeApi::class.java)
                            val requestBody = ProgressRequestBody(fileStreamPath, "image/*", progressHandler)
                            val name = fileStreamPath.name
                            val part = MultipartBody.Part.createFormData("userAvatar", name, requestBody)
                            val type = "text/plain".toMediaType()
                            val body = mRepo.apiKey.toRequestBody(type)
                            val body1 = profileId.toRequestBody("text/plain".toMediaType())
                            // Argument order is api key, profile token, uid, then the image part,
                            // and must match the parameter order of uploadAvatar.
                            val call = api.uploadAvatar(
                                body,
                                profileKey.toRequestBody("text/plain".toMediaType()),
                                body1,
                                part
                            )
                            // enqueue is asynchronous and the result arrives on responseCallback.
                            // Only an exception thrown by enqueue itself is caught here.
                            try {
                                call.enqueue(responseCallback)
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                            }
                        } else {
                            // Action 1 is a camera capture: the URI string in camera_uri is stored
                            // and its content copied into the working image file. A result without
                            // camera_uri skips the copy, and the existing file is processed as is.
                            if (mTarget_Activity == 1) {
                                if (mData != null) {
                                    val uri2 = mData.extras!!.getString("camera_uri", null)
                                    if (uri2 != null) {
                                        authentication.cameraUri = Uri.parse(uri2)
                                        try {
                                            StreamUtils.copyStream(
                                                authentication.context.contentResolver.openInputStream(authentication.cameraUri),
                                                StreamUtils.openOutputStream(authentication.context, authentication.mFileNewImageName)
                                            )
                                        } catch (e7: Exception) {
                                            e7.printStackTrace()
                                        }
                                    }
                                }
                            } else {
                                // Other actions save the picked image, and the returned name
                                // replaces mFileNewImageName for every later step.
                                authentication.mFileNewImageName = AppUtils.saveImageFromIntent(
                                    authentication,
                                    mData,
                                    authentication.mFileNewImageName
                                )
                            }
                            // Both image sources meet here. The file is decoded and scaled,
                            // orientation is applied, the same file is overwritten as JPEG quality
                            // 100, and the cropper gets it with the same URI as input and output.
                            try {
                                val context = authentication.context
                                val fileName = authentication.mFileNewImageName
                                var scaledWidth = 500
                                val bitmap = AppUtils.loadBitmap(500, context, fileName)
                                val width = bitmap.width
                                val height = bitmap.height
                                val scaledHeight: Int
                                // Fit the longer side to 500 pixels, keeping the aspect ratio.
                                if (width > height) {
                                    // For 2000x1000 the width stays 500 and the height becomes
                                    // 1000*500/2000 = 250. For 1000x2000 the width becomes 250.
                                    // Integer division truncates, so 1001x3 gives a height of 1. A
                                    // square image takes the else branch and becomes 500x500.
                                    scaledHeight = height * 500 / width
                                } else {
                                    scaledWidth = width * 500 / height
                                    scaledHeight = 500
                                }
                                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
                                val orientedBitmap = AppUtils.applyOrientation(
                                    authentication.context,
                                    authentication.mFileNewImageName,
                                    scaledBitmap
                                )
                                // If the output stream cannot be opened, the file keeps its
                                // earlier content but cropping still starts.
                                val stream = StreamUtils.openOutputStream(authentication.context, authentication.mFileNewImageName)
                                if (stream != null) {
                                    orientedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                    stream.close()
                                }
                                val appContext = authentication.context
                                // The authority string must match the app's declared FileProvider,
                                // or getUriForFile throws IllegalArgumentException, which the
                                // catch below only prints.
                                val uri = FileProvider.getUriForFile(appContext, "telrano.ir.bidarz.provider", appContext.getFileStreamPath(authentication.mFileNewImageName))
                                authentication.cameraUri = uri
                                // Input and output are the same URI, so the cropped result
                                // replaces the working image.
                                ActivitySettingsAuthentication.startCrop(authentication, uri, uri)
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                    } else {
                        // A message is shown before the extras are read. Each action stores
                        // extra_default_value, falling back to a string resource when the extra is
                        // missing. Action 8 fills idFrontUrl and selfieLabel and hides
                        // selfieImage. Action 7 fills selfiePath and idBackLabel. Action 6 fills
                        // idBackPath, idFrontLabel and nameView.
                        AppUtils.showMessage(authentication.context, authentication.getString(2131887391), 3)
                        if (mData != null) {
                            val extras = mData.extras
                            if (extras != null) {
                                val current = authentication.pendingAction
                                if (current == 8) {
                                    authentication.selfieImage.visibility = View.GONE
                                    val mTransactionId = extras.getString(
                                        "extra_default_value",
                                        authentication.getString(2131887652)
                                    )
                                    authentication.idFrontUrl = mTransactionId
                                    authentication.selfieLabel.setText(mTransactionId)
                                } else if (current == 7) {
                                    val mRef_Txt_Section1 = extras.getString(
                                        "extra_default_value",
                                        authentication.getString(2131887652)
                                    )
                                    authentication.selfiePath = mRef_Txt_Section1
                                    authentication.idBackLabel.setText(mRef_Txt_Section1)
                                } else if (current == 6) {
                                    val mRef_Txt_ID = extras.getString(
                                        "extra_default_value",
                                        authentication.getString(2131887652)
                                    )
                                    authentication.idBackPath = mRef_Txt_ID
                                    authentication.idFrontLabel.setText(mRef_Txt_ID)
                                    authentication.nameView.setText(authentication.idBackPath)
                                    val vm = authentication.viewModel
                                    val userName = authentication.idBackPath
                                    val mRepo = vm.session
                                    // Action 6 also saves the value to the session by running
                                    // SessionSaveTask kind 2 on the database executor rather than
                                    // inline.
                                    RoomDatabaseBidarz.executor.execute(SessionSaveTask(2, mRepo, userName))
                                }
                            }
                        }
                    }
                } else {
                    activityResult.toString()
                }
            }
            2 -> {
                val activityResult3 = result as ActivityResult
                val resultCode = activityResult3.resultCode
                val online = target as ActivitySupportOnline
                if (resultCode == Activity.RESULT_OK) {
                    // Each result gets a name from the current millisecond time, for example
                    // new_file_1234567.jpg, so earlier images are kept unless two results share a
                    // millisecond.
                    val fileName = "new_file_" + System.currentTimeMillis() + ".jpg"
                    val generatedFilePath = AppUtils.saveImageFromIntent(online, activityResult3.data, fileName)
                    val myFile = online.getFileStreamPath(generatedFilePath)
                    val results = Uri.fromFile(myFile)
                    // Both branches answer filePathCallback once, with the saved file's URI on
                    // success or an empty array otherwise.
                    online.filePathCallback.onReceiveValue(arrayOf(results))
                } else {
                    online.filePathCallback.onReceiveValue(arrayOf<Uri>())
                    activityResult3.toString()
                }
            }
            else -> {
                // Only an OK result carrying data with extras changes the fragment. A result
                // without either leaves it untouched.
                val activityResult4 = result as ActivityResult
                if (activityResult4.resultCode == Activity.RESULT_OK) {
                    val mData = activityResult4.data
                    if (mData != null) {
                        val extras = mData.extras
                        if (extras != null) {
                            // A missing extra_is_active reads as false. The fragment stores it,
                            // shows a confirmation and then refreshes visibility from the new
                            // value.
                            val isActive = extras.getBoolean("extra_is_active", false)
                            val vh = target as SettingsTabFragment
                            vh.googleAuthEnabled = isActive
                            AppUtils.showMessage(vh.settingsActivity, vh.getString(2131887391), 3)
                            vh.applyGoogleAuthVisibility()
                        }
                    }
                } else {
                    activityResult4.toString()
                }
            }
        }
    }

    /**
     * Target must be ActivityTrades. Sets app_stop_limit_visited to true with apply, which writes
     * in the background. The string argument is not used.
     */
    override fun onVisited(s1: String) {
        (target as ActivityTrades).app.preferences.edit().putBoolean("app_stop_limit_visited", true).apply()
    }

    override fun onSuccess(result: Any?) {
    }

    /**
     * Target is the keyframe list. A static first keyframe yields a PointKeyframeAnimation,
     * otherwise a PathKeyframeAnimation. An empty list throws IndexOutOfBoundsException at
     * list[0].
     */
    override fun createAnimation(): BaseKeyframeAnimation<PointF, PointF> {
        val list = target as ArrayList<*>
        if ((list[0] as Keyframe<*>).isStatic()) {
            return PointKeyframeAnimation(list as List<Keyframe<PointF>>)
        }
        return PathKeyframeAnimation(list as List<Keyframe<PointF>>)
    }

    /**
     * Creates an empty EnumSet for Gson to fill. Target is the declared field type and must be
     * parameterized with a concrete class, as in EnumSet<Color>. A raw EnumSet or an argument that
     * is a wildcard or type variable throws JsonIOException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val rawCollectionType = target as Type
        if (rawCollectionType !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + rawCollectionType.toString())
        }
        val elementType = rawCollectionType.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + rawCollectionType.toString())
        }
        // The cast to Class<Nothing> only satisfies the compiler. At run time noneOf receives the
        // element class unchanged and throws if it is not an enum.
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Returns the target list itself rather than a copy, so later changes to it also affect
     * isStatic and createAnimation.
     */
    override fun getKeyframes(): List<Keyframe<PointF>> {
        return target as List<Keyframe<PointF>>
    }

    /**
     * Observes the biometric failure flag, and only true triggers work. It may show an error,
     * forwards the failure to the client when one is waiting, and finally resets the flag to
     * false, creating the LiveData first if it is null.
     */
    override fun onChanged(value: Any?) {
        if (value as Boolean) {
            val fragment = target as BiometricFragment
            // The fingerprint error text is shown only when the fragment manages the
            // device-credential button itself.
            if (fragment.isManagingDeviceCredentialButton()) {
                fragment.showFingerprintErrorMessage(fragment.getString(2131886596))
            }
            val viewModel = fragment.viewModel
            // The failure is forwarded only while the client awaits a result. The client's
            // executor is used when set, otherwise a TaskExecutor(3).
            if (!viewModel.isAwaitingResult) {
                Log.w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.")
            } else {
                val executor = viewModel.clientExecutor
                (executor ?: TaskExecutor(3)).execute(FragmentRunnable(fragment, 1))
            }
            val viewModel1 = fragment.viewModel
            if (viewModel1.authenticationFailurePending == null) {
                viewModel1.authenticationFailurePending = MutableLiveData<Boolean>()
            }
            // Resetting to false means the next true posted to this LiveData is seen as a change.
            BiometricViewModel.updateValue(viewModel1.authenticationFailurePending, false)
        }
    }

    /**
     * True only for a single keyframe that is itself static. Two static keyframes return false,
     * and an empty list returns false without touching list[0].
     */
    override fun isStatic(): Boolean {
        val list = target as ArrayList<*>
        return list.size == 1 && (list[0] as Keyframe<*>).isStatic()
    }

    /**
     * Called when opening the capture session fails. The lock is held across stopping the opener,
     * reading state and finishClose, so for code that also synchronizes on sessionLock the check
     * and the close see the same state.
     */
    override fun onFailure(th: Throwable) {
        synchronized((this.target as CaptureSession).sessionLock) {
            (this.target as CaptureSession).sessionOpener.stop()
            val state = SessionStates.ordinalOf((this.target as CaptureSession).state)
            // Only state ordinals 3, 5 and 6 lead to a warning and finishClose. A
            // CancellationException, or any other state, leaves only the opener stopped.
            if ((state == 3 || state == 5 || state == 6) && th !is CancellationException) {
                Logger.warn(
                    "CaptureSession",
                    "Opening session with fail " + SessionStates.nameOf((this.target as CaptureSession).state),
                    th
                )
                (this.target as CaptureSession).finishClose()
            }
        }
    }
}
