/*
 * Each callback method here casts the stored target to the type it needs and acts on it, so one
 * class serves as a listener for many unrelated Android, network, animation, camera and task APIs.
 * The only state is the pair of fields fixed at construction, and every cast throws
 * ClassCastException if the instance was built with a target of another type. Only onRequestSubmit
 * branches on kind; the other constructors set kind as a tag and derive the target themselves.
 * Network paths build JSON by string concatenation, enqueue Retrofit calls and report parsed
 * results to a ResponseCallback target.
 */
package app.callbacks

import android.app.Dialog
import android.content.Context
import android.graphics.Path
import android.hardware.camera2.CameraDevice
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import biometric.BiometricFragment
import androidx.biometric.BiometricPrompt
import biometric.BiometricViewModel
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import app.dialog.ItemListener
import app.network.ResponseCallback
import app.auth.AuthException
import app.callback.ItemBinder
import app.camera.AeModes
import app.camera.SyncSession
import app.cameracompat.DeviceCompatApi24
import app.cameracompat.DeviceCompatApi28
import quirks.CameraQuirks
import app.dialogs.DialogActionListener
import app.format.DateFormatter
import app.futures.CompletionCallback
import app.camera.video.ApiCallback
import app.helpers.EventSubscription
import app.ads.ApiListener
import app.loaders.ResultCallback
import logging.Logger
import models.OrderItem
import models.BankAccount
import app.network.EventListener
import app.ads.EventType
import app.ads.ExchangeApi
import app.ads.RetrofitClient
import quirks.QuirkRegistry
import app.realtime.SocketEvent
import util.StringUtils
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation
import com.airbnb.lottie.utils.Utils
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.gson.internal.ObjectConstructor
import telrano.ir.bidarz.activities.ActivityProfileMobile
import telrano.ir.bidarz.activities.ActivitySettingsMenu
import telrano.ir.bidarz.activities.ActivitySwapMain
import telrano.ir.bidarz.activities.ActivityTrades
import telrano.ir.bidarz.activities.ActivityWalletStake
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Objects

/**
 * Shared callback whose behaviour depends on [kind] and the wrapped [target].
 */
class MultiCallback : DialogActionListener, ItemListener, app.ui.holder.ItemActionListener, cropview.ItemListener, ActivityResultCallback<ActivityResult>, EventListener,
    ApiListener, Callback<String>, ObjectConstructor<Any?>, Observer<Any?>, OnApplyWindowInsetsListener,
    CompletionCallback<Void?>, Continuation<RecaptchaTasksClient, Task<String>> {

    /**
     * Among the methods here, only onRequestSubmit reads this value: 1 selects the logout request
     * and any other value the staking request.
     */
    @JvmField val kind: Int
    /**
     * Cast by each callback to its own expected type; the constructors below choose it, and it
     * never changes afterwards.
     */
    @JvmField val target: Any?

    fun getTarget(): Any? = target

    /**
     * Stores both values as given with no checks, so a null or mismatched target fails only when a
     * callback casts it.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    private fun clearOne() {}

    private fun clearTwo() {}

    private fun attachDialog(dialog: Dialog) {}

    private fun detachDialog(dialog: Dialog) {}

    /**
     * Requires a CoordinatorLayout target. When the new insets equal the layout's last insets,
     * nothing is dispatched, no layout is requested and the input is returned unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as CoordinatorLayout

        var applied = insets
        if (!Objects.equals(layout.lastWindowInsets, insets)) {

            // willNotDraw is set only when there is no top inset to paint and no background, so
            // onDraw can be skipped in that case.
            val shouldDrawSysBar = insets.systemWindowInsetTop > 0
            layout.setWillNotDraw(!shouldDrawSysBar && layout.background == null)

            // Already-consumed insets skip dispatch to children, but a layout is still requested
            // below.
            if (!insets.isConsumed) {
                val count = layout.childCount
                // Walks the children with a behavior until the insets are consumed
                for (i in 0 until count) {
                    val child = layout.getChildAt(i)
                    val behavior = (child.layoutParams as CoordinatorLayout.LayoutParams).behavior
                    // Each qualifying child receives the insets returned by the previous behavior,
                    // so child order decides who sees unconsumed insets first.
                    if (child.fitsSystemWindows && behavior != null) {
                        applied = behavior.onApplyWindowInsets(layout, child, applied)
                        if (applied.isConsumed) {
                            break
                        }
                    }
                }
            }

            layout.requestLayout()
        }

        return applied
    }

    /**
     * Posts the work to the ActivityProfileMobile UI thread through a DispatchRunnable tagged 20;
     * the text is passed on as is, null included.
     */
    override fun onTextEntered(text: String?) {
        val dispatchRunnable = DispatchRunnable(20, this, text)
        (target as ActivityProfileMobile).runOnUiThread(dispatchRunnable)
    }

    override fun onDialogShown(dialog: Dialog?) {
    }

    override fun onDialogDismissed() {
    }

    override fun onDialogError(result: String?) {
    }

    /**
     * Target must be a list of TrimPathContent. It is walked from last to first, skipping null and
     * hidden entries, and each remaining trim is applied to the same path in turn. Start and end
     * are scaled from percent to a fraction and offset from degrees to a turn: start 25, end 75,
     * offset 90 gives 0.25, 0.75 and 0.25.
     */
    fun buildPath(path: Path) {
        val items = target as ArrayList<*>
        for (i in items.size - 1 downTo 0) {
            val item = items[i] as TrimPathContent?
            if (item != null && !item.isHidden) {
                Utils.applyTrimPathIfNeeded(
                    path,
                    (item.start as FloatKeyframeAnimation).floatValue / 100.0f,
                    (item.end as FloatKeyframeAnimation).floatValue / 100.0f,
                    (item.offset as FloatKeyframeAnimation).floatValue / 360.0f
                )
            }
        }
    }

    /**
     * Returns null rather than false when the key is absent, so callers can tell an unset flag
     * from a disabled one; the Context constructor makes a missing metadata bundle read as absent.
     */
    fun sessionsEnabled(): Boolean? {
        val bundle: BaseBundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            bundle.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    /**
     * Drops one leading slash before loading: "/img/a.png" becomes "img/a.png", while "//a"
     * becomes "/a".
     */
    override fun onAction(button: Int, item: BankAccount) {
        val path = item.imageUrl
        val url = if (path.startsWith("/")) path.substring(1) else path
        (target as CompensateListHolder).activity.viewModel.loadImage(url, 100, ResultCallback(this, button, 21))
    }

    /**
     * Only the two event types below are handled; any other event name is ignored, and channel is
     * unused.
     */
    override fun onEvent(channel: String?, event: SocketEvent) {
        val data = event.eventName()
        val extra = event.payload()
        val subscription = target as EventSubscription
        // If the JSON holds both currencies, only the base balance is updated because of the
        // else-if. A parse or number error is printed and skips the UI update.
        if (EventType.PRICE_UPDATE == data) {
            try {
                val json = JSONObject(extra)
                val activity = subscription.activity as ActivityTrades
                if (json.has(activity.baseCurrency)) {
                    activity.baseBalance = json.getString(activity.baseCurrency).toDouble()
                } else if (json.has(activity.quoteCurrency)) {
                    activity.quoteBalance = json.getString(activity.quoteCurrency).toDouble()
                }
                if (activity.percentIndex > 0) {
                    activity.applyPercentValues(-1.0, -1.0, -1.0, activity.percentIndex)
                }
                activity.runOnUiThread(TradesViewUpdater(activity, 4))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (EventType.ORDER_UPDATE == data) {
            val activity = subscription.activity as ActivityTrades
            // Order updates are applied only while the first page is shown and not loading, and
            // only to the first open order whose number matches.
            if (activity.isPageOne && !activity.isLoadingPage) {
                try {
                    val json = JSONObject(extra)
                    val status = json.getInt("status")
                    val updatedAt = json.getInt("updated_at")
                    val orderNumber = json.getString("order_number")
                    val balance = json.getDouble("complete")
                    val progress = json.getDouble("complete_percent")
                    for (index in 0 until activity.openOrdersList.size) {
                        val order = activity.openOrdersList[index] as OrderItem
                        if (orderNumber == order.orderNumber) {
                            // An order stays and is refreshed only when progress is not 100 and
                            // status is 1, 2 or 3: status 2 at 40.0 updates in place, while status
                            // 4 or progress 100.0 removes it.
                            if (progress != 100.0 && status > 0 && status < 4) {
                                order.percent = progress
                                order.status = OrderItem.statusFromCode(status)
                                DateFormatter.formatTimestamp(updatedAt, false)
                                order.complete = balance
                                activity.runOnUiThread(TradeOrderRunnable(this, index, 1))
                                return
                            }
                            // The removal and the row notification run together in one UI-thread
                            // block, so the list and its display change in the same step.
                            activity.runOnUiThread {
                                activity.openOrdersList.removeAt(index)
                                TradeOrderRunnable(this, index, 0).run()
                            }
                            return
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The holder is kept from being recycled while animating. A position change from preInfo, for
     * example top 100 to 200, becomes a move; otherwise the view is reset to alpha 0 and faded in.
     */
    fun animateAppearance(holder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo?, postInfo: ItemHolderInfo) {
        val recyclerView = target as RecyclerView
        holder.setIsRecyclable(false)
        val animator = recyclerView.itemAnimator as DefaultItemAnimator
        val started: Boolean
        if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            started = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top)
        } else {
            animator.endAnimation(holder)
            holder.itemView.alpha = 0.0f
            animator.animateAdd(holder)
            started = true
        }
        // animateMove may decline to schedule anything, but animateAdd is always counted as
        // scheduled; pending animations then start on the next animation frame.
        if (started) {
            recyclerView.postOnAnimation { animator.runPendingAnimations() }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // A result code of -1 finishes ActivitySwapMain; any other code leaves it open.
        if (result.resultCode == -1) {
            (target as ActivitySwapMain).finish()
            return
        }
        result.toString()
    }

    /**
     * Without postInfo the view's current left and top serve as the destination. A move happens
     * only for a holder that still has an adapter position and whose position changed; otherwise
     * it is removed. Example: pre (10, 0) with the view still at (10, 0) gives a removal.
     */
    fun animateDisappearance(holder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo?) {
        val recyclerView = target as RecyclerView
        holder.setIsRecyclable(false)
        val animator = recyclerView.itemAnimator as DefaultItemAnimator
        val oldLeft = preInfo.left
        val oldTop = preInfo.top
        val itemView = holder.itemView
        val newLeft = if (postInfo == null) itemView.left else postInfo.left
        val newTop = if (postInfo == null) itemView.top else postInfo.top
        val started: Boolean
        if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION && (oldLeft != newLeft || oldTop != newTop)) {
            // DefaultItemAnimator's move translates the view back from its old offsets, so the
            // view must already be laid out at the destination bounds.
            itemView.layout(newLeft, newTop, itemView.width + newLeft, itemView.height + newTop)
            started = animator.animateMove(holder, oldLeft, oldTop, newLeft, newTop)
        } else {
            animator.endAnimation(holder)
            animator.animateRemove(holder)
            started = true
        }
        if (started) {
            recyclerView.postOnAnimation { animator.runPendingAnimations() }
        }
    }

    /**
     * Returns false when no quirk was found. With a quirk, it returns false only on API 28 or
     * higher when supportedAeMode answers 5 for the request of 5; in every other case it returns
     * true. Each result is logged.
     */
    fun shouldUseFlashModeTorch(): Boolean {
        var useFlash = false
        val quirk = target as TorchFlashRequiredFor3aUpdateQuirk?
        if (quirk != null) {
            val hasTorchQuirk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                AeModes.supportedAeMode(quirk.mCameraCharacteristics, 5) == 5
            useFlash = !hasTorchQuirk
        }
        Logger.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $useFlash")
        return useFlash
    }

    /**
     * The submitted value is not used.
     */
    override fun onRequestSubmit(value: String?) {
        when (kind) {
            1 -> {
                val activity: BaseActivity = target as ActivitySettingsMenu
                val repository = activity.viewModel
                val binder = ItemBinder(11)
                val builder = java.lang.StringBuilder("{")
                val client = repository.session
                // The logout body is just the session's authFields wrapped in braces.
                val json = StringUtils.appendAndBuild(builder, client.authFields as String, "}")
                val callback = ApiCallback(19, client, binder, false)
                val api = RetrofitClient.getV4Retrofit().create(ExchangeApi::class.java)
                val call = api.logout(json.toRequestBody("application/json".toMediaType()))
                try {
                    call.enqueue(callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs even when enqueue threw, because the exception is caught above.
                client.onRequestSent()
            }
            else -> {
                val activity = target as ActivityWalletStake
                // Setting loading before the request drops repeated submits while it is true;
                // nothing here clears it again.
                if (!activity.loading) {
                    activity.loading = true
                    val repository = activity.viewModel
                    val coinId = activity.coinId.toInt()
                    val amount = "" + activity.coinBalance
                    val plan = activity.adapter.id
                    val listener = WalletStakeCallback(activity, 2)
                    val client = repository.session
                    // Example: coinId 3, balance 1.5 and plan 2 give {<authFields>"coinId":3,
                    // "amount":1.5, "plan":2}, with the balance written by string concatenation.
                    val json = "{" +
                        (client.authFields as String) +
                        "\"coinId\":" +
                        coinId +
                        ", \"amount\":" +
                        amount +
                        ", \"plan\":" +
                        plan +
                        "}"
                    val callback = ApiCallback(19, client, listener, false)
                    val api = RetrofitClient.getV4Retrofit().create(ExchangeApi::class.java)
                    val call = api.addStake(json.toRequestBody("application/json".toMediaType()))
                    try {
                        call.enqueue(callback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Every transport failure is reported as empty type and message, a null body and success
     * false.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        t.message
        (target as ResponseCallback).onResult("", "", null, false)
    }

    /**
     * The body starts as "{}" and stays that way if reading the error body fails; the error body
     * is closed by use after it is read.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        var body: String? = "{}"
        if (response.isSuccessful) {
            body = response.body()
        } else {
            try {
                response.errorBody()?.use { responseBody ->
                    body = responseBody.string()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        var errorType = ""
        var success = false
        var errorMessage = ""

        // A null or non-JSON body leaves type and message empty and success false. Example: HTTP
        // 400 with {"error":true,"message":"x"} reports ("error", "x", body, true).
        if (body != null) {
            try {
                val json = JSONObject(body)
                if (json.has("error") && json.getBoolean("error")) {
                    errorType = "error"
                    // Prefers "message" and falls back to "errorMessageFa". If neither key exists,
                    // getString throws after errorType is already set, so the result is "error"
                    // with an empty message and success false.
                    errorMessage = json.getString(if (!json.has("message")) "errorMessageFa" else "message")
                }
                success = response.isSuccessful || "error" == errorType
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        (target as ResponseCallback).onResult(errorType, errorMessage, body, success)
    }

    override fun onSuccess(result: Void?) {}

    /**
     * Shows "bank - account" centered, stores the id as an Int, then closes the picker.
     */
    override fun onSelect(item: BankAccount) {
        val holder = target as CompensateListHolder
        holder.selectedText.text = "${item.bankName} - ${item.accountNumber}"
        holder.selectedText.gravity = Gravity.CENTER
        holder.selectedId = item.id.toInt()
        holder.pickerDialog.dismiss()
    }

    /**
     * Calls a no-argument constructor and wraps each reflective failure in a RuntimeException; for
     * InvocationTargetException, the cause is the exception thrown inside the constructor.
     */
    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.9.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
        }
    }

    /**
     * Null results are ignored. After forwarding a result, the live data is reset to null,
     * creating it first if needed, so the same result is not delivered again to a later observer.
     */
    override fun onChanged(value: Any?) {
        val response = value as BiometricPrompt.AuthenticationResult?
        if (response != null) {
            val fragment = target as BiometricFragment
            fragment.onAuthenticationSucceeded(response)
            val viewModel = fragment.mViewModel
            if (viewModel.mAuthenticationResult == null) {
                viewModel.mAuthenticationResult = MutableLiveData()
            }
            BiometricViewModel.updateValue(viewModel.mAuthenticationResult, null)
        }
    }

    /**
     * On success the action is executed on the ready client. An AuthException is logged when
     * loggable and becomes an empty-string result so the chain continues; any other exception is
     * returned as a failed task.
     */
    override fun then(task: Task<RecaptchaTasksClient>): Task<String> {
        if (task.isSuccessful) {
            return task.result.executeTask(target as RecaptchaAction)
        }
        val exception = task.exception
        Preconditions.checkNotNull(exception)
        if (exception is AuthException) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.message)
            }
            return Tasks.forResult("")
        }
        return Tasks.forException<String>(exception!!)
    }

    /**
     * Closes this session and notifies its listener first, then does the same for each session
     * listed before it, stopping at itself; if it is not in the list, every listed session is
     * closed. Finally it leaves the creating set under the repository lock.
     */
    override fun onFailure(t: Throwable) {
        val rec = target as SyncSession
        rec.finishClose()
        rec.closeListener.onClosed()

        val recorder = rec.repository
        for (r in recorder.sessionsInOrder() as ArrayList<SyncSession>) {
            if (r === rec) break
            r.finishClose()
            r.closeListener.onClosed()
        }

        synchronized(recorder.lock) {
            (recorder.creatingSessions as LinkedHashSet<Any?>).remove(rec)
        }
    }

    /**
     * Kind 19 looks up the registered SmallDisplaySizeQuirk, which may be null; any other kind
     * gets an empty list, the shape buildPath expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            19 -> QuirkRegistry.all.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            else -> ArrayList<Any?>()
        }
    }

    constructor(context: Context) {
        kind = 8
        // When the application has no metadata, Bundle.EMPTY stands in, so sessionsEnabled never
        // casts null and simply returns null.
        val metaData = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
        target = metaData ?: Bundle.EMPTY
    }

    constructor(quirks: CameraQuirks) {
        kind = 20
        // The quirk may be absent, which shouldUseFlashModeTorch reads as false.
        target = quirks.get(TorchFlashRequiredFor3aUpdateQuirk::class.java) as TorchFlashRequiredFor3aUpdateQuirk?
    }

    constructor(device: CameraDevice, handler: Handler) {
        kind = 15
        val sdk = Build.VERSION.SDK_INT
        // The compat class is chosen by API level: 28 and up needs no handler wrapper, 24 to 27
        // (for example 26) uses the API 24 class, and anything lower uses the base class.
        target = if (sdk >= 28) {
            DeviceCompatApi28(Objects.requireNonNull(device), null)
        } else if (sdk >= 24) {
            DeviceCompatApi24(device, HandlerHolder(handler, 15))
        } else {
            app.cameracompat.DeviceCompatBase(device, HandlerHolder(handler, 15))
        }
    }
}
