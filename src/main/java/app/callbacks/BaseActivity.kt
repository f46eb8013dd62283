/*
 * Provides an abstract activity that the app's screens extend, with shared wiring for locale,
 * system bars, back handling, permissions, dialogs, analytics, animations and list rows built from
 * JSON. onCreate fills the shared state (application, view model, inflater, media folder path,
 * timer, result launchers), and onResume re-points static and session hooks at the activity that
 * is now in front. The permission helpers keep a single pending BooleanCallback and either answer
 * it at once or hand off to a result launcher or a dialog. Row builders and the companion helpers
 * exchange state through view tags: row ids, "up"/"down" votes and "on" switch states are written
 * in one place and read in another. Several fields are reset in onCreate and again in onResume, so
 * they describe only the current instance.
 */
package app.callbacks

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.util.Locale
import java.util.regex.Pattern

import telrano.ir.bidarz.BidarzApplication
import telrano.ir.bidarz.R
import telrano.ir.bidarz.activities.ActivityMainTabs
import telrano.ir.bidarz.activities.ActivityP2PProfile
import telrano.ir.bidarz.activities.ActivityUnderMaintenance
import telrano.ir.bidarz.receivers.ReceiverNetworkConnectivity
import telrano.ir.bidarz.utils.CustomLinearLayoutManager

import app.anim.AnimationEndListener
import app.camera.video.DepositPresenter
import models.SelectedItem
import app.compat.ApiHelper
import contract.ResultContract
import dialogs.CustomDialog
import app.handlers.RegisterBackInvokedCallbackRunnable
import models.CoinInfo
import holders.ActivityHolder as ConnectivityChangeHandler
import navigation.BackHandler
import app.pickers.CoinPickerScreen
import app.picker.PickerClickListener
import tasks.TaskRunner
import jobs.ContextRunnable as ConfigTask
import timers.RefreshTimer
import app.ui.holder.DiffCallback
import app.ui.holder.MultiTypeAdapter
import AppGlobals.AppUtils
import app.viewmodel.RequestViewModel

import org.json.JSONArray
import org.json.JSONObject

/**
 * DEPRECATION is suppressed because updateConfiguration, systemUiVisibility, onBackPressed and the
 * no-argument Handler constructor are all deprecated APIs that the code below still calls.
 */
@Suppress("DEPRECATION")
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Reset to false in each onCreate; while it is true, requestStorageAccess will not launch the
     * storage request a second time.
     */
    @JvmField var storagePermissionRequested = false

    /**
     * A single slot shared by the storage, microphone and camera requests, so a newer request
     * replaces the callback of an older one; reading it before any request has been made throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionCallback: BooleanCallback
    /**
     * Set to this in both onCreate and onResume; the dialogs, storage checks and picker use it and
     * assert it is non-null.
     */
    @JvmField var currentActivity: BaseActivity? = null
    lateinit var appContext: Context
    lateinit var app: BidarzApplication
    lateinit var viewModel: RequestViewModel
    @JvmField var hasStarted = false
    /**
     * True only between onResume and onPause.
     */
    @JvmField var isResumed = false

    lateinit var inflater: LayoutInflater
    @JvmField var context: Context? = null

    @JvmField var pendingIndex = 0
    /**
     * Created in onCreate with a delay of 1000 and stopped in onPause; it is not restarted
     * anywhere in this class.
     */
    @JvmField var countdownTimer: RefreshTimer? = null

    /**
     * Cached picker screen that showPicker reuses while the list type stays the same; cleared in
     * onCreate.
     */
    @JvmField var pickerState: CoinPickerScreen? = null
    /**
     * When non-null on API levels below 33, its handleBackPress result decides whether the default
     * back action runs; cleared in onCreate and on every onResume.
     */
    @JvmField var backPressGuard: BackPressHandler? = null

    @JvmField var genericDialog: Dialog? = null
    @JvmField var choiceDialog: CustomDialog? = null
    /**
     * Shared by showSimpleDialog and showLottieDialog, so one of these dialogs can replace the
     * other.
     */
    @JvmField var loadingDialog: Dialog? = null
    @JvmField var alertDialog: Dialog? = null

    /**
     * Built in onCreate as a subfolder named after the app under the external files directory,
     * falling back to internal storage when that directory is unavailable.
     */
    lateinit var mediaFolderPath: String

    /**
     * Each launcher is registered in onCreate with its own observer, so permission results come
     * back to that observer rather than to the caller.
     */
    lateinit var storagePermissionLauncher: ActivityResultLauncher<Any>
    lateinit var cameraPermissionLauncher: ActivityResultLauncher<Any>
    lateinit var extraPermissionLauncher: ActivityResultLauncher<Any>

    /**
     * The default locale and the resource configuration are updated before
     * super.attachBaseContext, so the base context and its resources are set up with that locale
     * from the first call on.
     */
    public final override fun attachBaseContext(newBase: Context) {
        val locale = Locale("en-US")
        Locale.setDefault(locale)
        val resources = newBase.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        newBase.resources.updateConfiguration(configuration, resources.displayMetrics)

        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Above API 32 the back callback is registered with the dispatcher, and onBackPressed then
        // does nothing, so only one back path is active.
        if (Build.VERSION.SDK_INT > 32) {
            ApiHelper.registerBackCallback(onBackInvokedDispatcher, RegisterBackInvokedCallbackRunnable(this, 3))
        }
        storagePermissionRequested = false
        hasStarted = false
        currentActivity = this
        context = this
        pendingIndex = 0
        pickerState = null
        backPressGuard = null
        appContext = applicationContext
        app = application as BidarzApplication
        // The timer gets a delay of 1000 right after it is built; onPause stops it.
        countdownTimer = RefreshTimer(9, 0.toByte()).apply {
            delay = 1000
        }

        // getExternalFilesDir may return null when external storage is unavailable, so filesDir is
        // used in its place.
        val externalExtras = getExternalFilesDir(null)
        val baseDir = (externalExtras ?: filesDir).absolutePath
        mediaFolderPath = baseDir + File.separator + getString(R.string.app_name)

        // The view model is kept in this activity's ViewModelStore, and its session is pointed
        // back at this activity so session code can reach the current screen.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(app)
        val store = viewModelStore
        val provider = ViewModelProvider(store, factory)
        viewModel = provider[RequestViewModel::class.java]
        viewModel.session.activity = this

        inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        updateSystemUiForTheme(resources.configuration)

        // The users LiveData is observed with this activity as the lifecycle owner, so updates are
        // delivered only while it is started and stop when it is destroyed.
        viewModel.observeUsers().observe(this, PermissionAndLoginObserver(this, 0))

        // All result registrations happen in onCreate because the Activity Result API requires
        // registration before the activity reaches STARTED; each observer is given a distinct
        // integer argument.
        registerForActivityResult(ResultContract(1), PermissionAndLoginObserver(this, 1))
        storagePermissionLauncher = registerForActivityResult(ResultContract(1), PermissionAndLoginObserver(this, 2))
        cameraPermissionLauncher = registerForActivityResult(ResultContract(1), PermissionAndLoginObserver(this, 3))
        extraPermissionLauncher = registerForActivityResult(ResultContract(1), PermissionAndLoginObserver(this, 4))
        registerForActivityResult(ResultContract(3), PermissionAndLoginObserver(this, 5))

        // Every notification this app has posted is removed whenever any subclass is created.
        NotificationManagerCompat.from(this).cancelAll()
    }

    /**
     * The activity marks itself current, clears any back guard left by an earlier screen, and
     * re-points the connectivity receiver's static helper at itself, so the screen resumed most
     * recently gets those callbacks.
     */
    override fun onResume() {
        currentActivity = this
        isResumed = true
        backPressGuard = null

        // The runnable is posted 100 ms later on the looper of the calling thread.
        Handler().postDelayed(com.google.android.material.timepicker.e_2(this, 15), 100)

        // Pass callback for Connectivity
        ReceiverNetworkConnectivity.helper = ConnectivityChangeHandler(this, 25)

        // The task gets the application context rather than the activity, so it does not keep this
        // screen alive after it is destroyed.
        TaskRunner.getInstance().execute(ConfigTask(appContext, 1))
        super.onResume()
    }

    /**
     * Reapplies the system bar flags when the configuration reaches the activity, so bar styling
     * follows the night-mode change without a restart.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        updateSystemUiForTheme(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Stops the timer so it does not keep running while the screen is in the background.
     */
    override fun onPause() {
        isResumed = false
        countdownTimer?.stop()
        super.onPause()
    }

    /**
     * Below API 33 the default back action runs when there is no guard or when the guard's
     * handleBackPress returns true; from API 33 on this method does nothing and the dispatcher
     * callback from onCreate handles back.
     */
    final override fun onBackPressed() {
        if (Build.VERSION.SDK_INT < 33) {
            if (backPressGuard == null || backPressGuard!!.handleBackPress()) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Masks uiMode with 0x30 and compares the result with 16: on a match the bits are set on the
     * decor view's systemUiVisibility, otherwise the same bits are cleared. Above API 25 the mask
     * is 0x2010 instead of 0x2000. All other visibility bits are kept.
     */
    fun updateSystemUiForTheme(configuration: Configuration) {
        // Adjust system bar appearance to the current night mode
        val uiMode = configuration.uiMode and 0x30
        val decorView = window.decorView

        val newVisibility = if (uiMode == 16) {
            val visibility = decorView.systemUiVisibility
            if (Build.VERSION.SDK_INT > 25) visibility or 0x2010 else visibility or 0x2000
        } else {
            val visibility = decorView.systemUiVisibility
            if (Build.VERSION.SDK_INT > 25) visibility and 0x2010.inv() else visibility and 0x2000.inv()
        }
        decorView.systemUiVisibility = newVisibility
    }

    /**
     * Runs only when checkSelfPermission returns 0 for WRITE_EXTERNAL_STORAGE; the .nomedia file
     * is written only when the folder is created here, so a folder that already exists without one
     * is left as it is.
     */
    fun ensureMediaFolder() {
        if (ContextCompat.checkSelfPermission(appContext, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            val dir = File(mediaFolderPath)
            dir.toString()
            if (!dir.exists()) {
                dir.mkdirs()
                try {
                    // A failure to create the marker file is printed and ignored; the folder
                    // itself stays.
                    File(mediaFolderPath + File.separator + ".nomedia").createNewFile()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The activity argument is used only as the Intent's context, while the launch itself goes
     * through this activity.
     */
    fun openMainTab(activity: Activity, tabIndex: Int) {
        val intent = Intent(activity, ActivityMainTabs::class.java)
        // This same flag value is used by startUnderMaintenance.
        intent.setFlags(268468224)
        intent.putExtra("tab_index", tabIndex)
        intent.putExtra("extra_skip_splash", true)
        startActivity(intent)
    }

    fun openProfile(userId: String) {
        val intent = Intent(appContext, ActivityP2PProfile::class.java)
        intent.putExtra("extra_id", userId)
        startActivity(intent)
    }

    fun dialPhone(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        startActivity(intent)
    }

    /**
     * Wraps the VIEW intent in a chooser titled with select_item, so the user picks the app even
     * when a default handler is set.
     */
    fun openUriChooser(uri: Uri) {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), getString(R.string.select_item)))
    }

    fun logEvent(name: String) = logItemSelected(name)

    /**
     * One bundle is built and sent twice, as select_item and as screen_view, with the name stored
     * under both item_category and screen_name.
     */
    fun logItemSelected(name: String) {
        FirebaseAnalytics.getInstance(this).run {
            val bundle = buildAnalyticsBundle()
            bundle.putString("item_category", name)
            bundle.putString("screen_name", name)
            logEvent("select_item", bundle)
            logEvent("screen_view", bundle)
        }
    }

    /**
     * Fixed fields shared by each analytics event: platform, SDK level, app name, a numeric item
     * id and PlayStore as campaign and source.
     */
    fun buildAnalyticsBundle(): Bundle {
        return Bundle().apply {
            putString("item_brand", "Android")
            putInt("item_variant", Build.VERSION.SDK_INT)
            putString("item_name", getString(R.string.app_name))
            putInt("item_id", 4703)
            putString("campaign", "PlayStore")
            putString("source", "PlayStore")
        }
    }

    fun openFile(path: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            addFlags(1)
            setDataAndType(FileProvider.getUriForFile(appContext, "telrano.ir.bidarz.provider", appContext.getFileStreamPath(path)), "image/*")
        }
        startActivity(intent)
    }

    /**
     * Does nothing unless both sweep views exist in the current layout. With a screen width of
     * 1080 the left view goes from -540 to 1080 and the right view from 540 to -1080 over 500 ms
     * at constant speed; neither view is hidden again here.
     */
    fun playSweepAnimation() {
        val fromLeft = findViewById<View>(R.id.sweepFromLeft)
        val fromRight = findViewById<View>(R.id.sweepFromRight)
        if (fromLeft != null && fromRight != null) {
            val width = AppUtils.getScreenSize(this).x
            val half = width / 2
            fromLeft.translationX = (-half).toFloat()
            fromRight.translationX = half.toFloat()
            fromLeft.visibility = View.VISIBLE
            fromRight.visibility = View.VISIBLE
            fromLeft.animate().translationX(width.toFloat()).setDuration(500)
                .setInterpolator(LinearInterpolator()).start()
            fromRight.animate().translationX((-width).toFloat()).setDuration(500)
                .setInterpolator(LinearInterpolator()).start()
        }
    }

    /**
     * Tags the view "busy" and fades it from 0.6 to full opacity while rotating it; rotation(720)
     * is an absolute target, so a view already at 720 degrees fades but does not spin.
     */
    open fun makeButtonViewBusy(view: View) {
        view.tag = "busy"
        view.alpha = 0.6f
        view.animate().rotation(720.0f).alpha(1.0f).setDuration(800)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction(AnimationEndListener(view, 1))
            .start()
    }

    /**
     * Hides the soft keyboard from whichever view has focus, then shrinks and fades the given view
     * over 300 ms.
     */
    fun animateOut(view: View) {
        currentFocus?.let { focusedView ->
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
        view.clearAnimation()
        // The same timestamp goes into the tag and into the end action, and the two stay equal
        // only until a later animateOut or animateIn call retags the view.
        val timestamp = System.currentTimeMillis().toString()
        view.tag = timestamp
        view.animate().alpha(0.0f).scaleX(0.5f).scaleY(0.5f).setDuration(300)
            .withEndAction(TagVisibilityRunnable(timestamp, view, 0))
            .start()
    }

    /**
     * Any showing dialog in loadingDialog is dismissed first, so at most one of these dialogs is
     * shown at a time.
     */
    fun showSimpleDialog() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = AppUtils.createDialog(currentActivity, R.layout.dialog_message)
        loadingDialog!!.findViewById<View>(R.id.btnCloseMessage).setOnClickListener(DialogDismissListener(this, 1))
        loadingDialog!!.show()
    }

    /**
     * A type of 1 shows the buyer text and any other value the seller text; the terms link
     * listener also receives the type.
     */
    fun showInfoDialog(type: Int) {
        choiceDialog?.let { if (it.isShowing) it.dismiss() }
        choiceDialog = AppUtils.createDialog(this, R.layout.dialog_info)
        val tvInfo = choiceDialog!!.findViewById<TextView>(R.id.tvInfo)!!
        tvInfo.setText(if (type == 1) R.string.info_buyer else R.string.info_seller)
        choiceDialog!!.findViewById<View>(R.id.linkTerms)!!.setOnClickListener(NavigationClickListener(this, type, 0))
        choiceDialog!!.findViewById<View>(R.id.btnClose)!!.setOnClickListener(DialogDismissListener(this, 0))
        choiceDialog!!.show()
    }

    /**
     * When loadingDialog is already showing, the call is ignored, including its type and message.
     */
    fun showLottieDialog(type: Int, message: String?) {
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            loadingDialog = AppUtils.createDialog(this, R.layout.dialog_lottie)
            val lottieAnim = loadingDialog!!.findViewById<LottieAnimationView>(R.id.loadingAnimation)

            // Type 1 selects slot_bidarz, 2 selects fail, and any other value selects success.
            when (type) {
                1 -> lottieAnim.setAnimation(R.raw.slot_bidarz)
                2 -> lottieAnim.setAnimation(R.raw.fail)
                else -> lottieAnim.setAnimation(R.raw.success)
            }

            loadingDialog!!.findViewById<TextView>(R.id.lblMessage).text = message
            loadingDialog!!.findViewById<View>(R.id.linkTerms).setOnClickListener(DialogDismissListener(this, 2))
            // The show listener is given the animation view and the type, so playback can start
            // once the dialog is on screen.
            loadingDialog!!.setOnShowListener(LottieDialogShowListener(this, lottieAnim, type))
            loadingDialog!!.show()
        }
    }

    /**
     * Colours four rules green or red and returns true when at least one fails; it returns false
     * when the layout has no passwordCheckList. For "abc12345" the length, digit and lowercase
     * rules pass and the uppercase rule fails, so the result is true. The activity argument is
     * used only to resolve colours.
     */
    fun updatePasswordChecklist(activity: Activity, password: String): Boolean {
        val parent = findViewById<ViewGroup>(R.id.passwordCheckList)
        if (parent != null) {
            parent.findViewById<View>(R.id.cardPasswordChecklist).visibility = View.VISIBLE

            val greenColor = ContextCompat.getColor(activity, R.color.green_70)
            val redColor = ContextCompat.getColor(activity, R.color.red_50)

            var isAnyError = false
            // ".{8,}" matches any eight characters other than line breaks, and the character
            // classes that follow check only ASCII digits and letters.
            var color = if (Pattern.compile(".{8,}").matcher(password).find()) greenColor else redColor
            isAnyError = color == redColor
            (parent.findViewById<View>(R.id.tvPresence8) as TextView).setTextColor(color)
            (parent.findViewById<View>(R.id.ivPresence8) as ImageView).setColorFilter(color, PorterDuff.Mode.SRC_IN)

            val regex1 = if (Pattern.compile("[0-9]+").matcher(password).find()) greenColor else redColor
            isAnyError = isAnyError or (regex1 == redColor)
            (parent.findViewById<View>(R.id.tvPresence9) as TextView).setTextColor(regex1)
            (parent.findViewById<View>(R.id.ivPresence9) as ImageView).setColorFilter(regex1, PorterDuff.Mode.SRC_IN)

            val regex2 = if (Pattern.compile("[a-z]+").matcher(password).find()) greenColor else redColor
            isAnyError = isAnyError or (regex2 == redColor)
            (parent.findViewById<View>(R.id.tvPresenceL) as TextView).setTextColor(regex2)
            (parent.findViewById<View>(R.id.ivPresenceL) as ImageView).setColorFilter(regex2, PorterDuff.Mode.SRC_IN)

            val regex3 = if (Pattern.compile("[A-Z]+").matcher(password).find()) greenColor else redColor
            isAnyError = isAnyError or (regex3 == redColor)
            (parent.findViewById<View>(R.id.tvPresenceU) as TextView).setTextColor(regex3)
            (parent.findViewById<View>(R.id.ivPresenceU) as ImageView).setColorFilter(regex3, PorterDuff.Mode.SRC_IN)

            return isAnyError
        }
        return false
    }

    /**
     * Rebuilds the container with one item_name row per array entry, showing "name" and storing
     * "id" as the tag of the row's mainContainer.
     */
    fun populateFromArray(container: ViewGroup, jsonArrayStr: String, clickListener: View.OnClickListener, autoSelectLast: Boolean) {
        try {
            container.removeAllViews()
            val array = JSONArray(jsonArrayStr)
            val count = array.length()

            for (i in 0 until count) {
                // getJSONObject sits outside the inner try, so an entry that is not an object
                // stops the loop through the outer catch and keeps only the rows added before it;
                // a missing name or id skips just that row.
                val item = array.getJSONObject(i)
                try {
                    val optionView = inflater.inflate(R.layout.item_name, container, false)
                    optionView.findViewById<TextView>(R.id.tvName).text = item.getString("name")
                    val viewModelRef = optionView.findViewById<View>(R.id.mainContainer)
                    viewModelRef.setOnClickListener(clickListener)
                    viewModelRef.tag = item.getString("id")
                    container.addView(optionView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Clicking the last row runs the caller's listener as if the user had chosen it; when
            // no row was added, getChildAt(-1) gives null and the NullPointerException is caught
            // and printed by the outer catch.
            if (autoSelectLast) {
                container.getChildAt(container.childCount - 1).findViewById<View>(R.id.mainContainer).performClick()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * Works like populateFromArray but takes each key as the row tag and its string value as the
     * label, in the order keys() returns them.
     */
    fun populateFromObject(container: ViewGroup, jsonObjectStr: String, clickListener: View.OnClickListener, autoSelectLast: Boolean) {
        try {
            container.removeAllViews()
            val jsonObj = JSONObject(jsonObjectStr)
            val iterator = jsonObj.keys()

            while (iterator.hasNext()) {
                val key = iterator.next()
                try {
                    val value = jsonObj.getString(key)
                    val optionView = inflater.inflate(R.layout.item_name, container, false)
                    optionView.findViewById<TextView>(R.id.tvName).text = value
                    val viewModelRef = optionView.findViewById<View>(R.id.mainContainer)
                    viewModelRef.setOnClickListener(clickListener)
                    viewModelRef.tag = key
                    container.addView(optionView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // An empty object leaves no child, and the null from getChildAt(-1) is caught and
            // printed by the outer catch.
            if (autoSelectLast) {
                container.getChildAt(container.childCount - 1).findViewById<View>(R.id.mainContainer).performClick()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * Builds an item_option row for each response entry whose side differs from the current side,
     * so on the seller side a "buyer" entry is shown and a "seller" entry is skipped, and an entry
     * with any other side value is shown on both sides.
     */
    fun populateSideOptions(container: ViewGroup, responseArray: JSONArray, isSellerSide: Boolean) {
        container.removeAllViews()
        try {
            val count = responseArray.length()

            for (i in 0 until count) {
                val item = responseArray.getJSONObject(i)
                // Options tagged with the current side are skipped
                if (isSellerSide && "seller" != item.getString("side") || !isSellerSide && "buyer" != item.getString("side")) {
                    val optionView = inflater.inflate(R.layout.item_option, container, false)
                    // buildVotesJson later casts this tag back to Int to report the votes.
                    optionView.tag = item.getInt("id")
                    optionView.findViewById<TextView>(R.id.btnLabel).text = item.getString("title")

                    // The two listeners differ only in their integer argument, 0 for the pros
                    // button and 1 for the cons button.
                    optionView.findViewById<View>(R.id.btnPros).setOnClickListener(VisibilityClickListener(this, optionView, 0))
                    optionView.findViewById<View>(R.id.btnCons).setOnClickListener(VisibilityClickListener(this, optionView, 1))
                    container.addView(optionView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When currentActivity is null nothing happens and the callback is never called.
     */
    fun requestStorageAccess(callback: BooleanCallback) {
        permissionCallback = callback
        if (currentActivity != null) {
            if (hasStoragePermission()) {
                ensureMediaFolder()
                permissionCallback.onResult(true)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    currentActivity!!,
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            ) {
                // When the platform says a rationale should be shown, an explanation dialog is
                // shown instead of requesting the permission.
                AppUtils.buildDialog(currentActivity,
                    R.drawable.content_pop,
                    null,
                    getString(R.string.need_storage),
                    false,
                    DepositPresenter(this, 24)
                ).show()
            } else if (!storagePermissionRequested) {
                // Reached only when the request has not been made yet; when
                // storagePermissionRequested is already true the call ends without invoking the
                // callback.
                storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
            }
        }
    }

    /**
     * From API 33 on this always returns true without checking; below that it throws if
     * currentActivity is null.
     */
    fun hasStoragePermission(): Boolean {
        return Build.VERSION.SDK_INT > 32
                || ContextCompat.checkSelfPermission(currentActivity!!, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
    }

    /**
     * When the permission is not yet granted, the request goes through an explanation dialog first
     * instead of a launcher, and the callback is left for that dialog's handlers.
     */
    fun requestRecordAudio(callback: BooleanCallback) {
        permissionCallback = callback
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
            permissionCallback.onResult(true)
        } else {
            AppUtils.buildDialog(currentActivity,
                R.drawable.content_pop,
                null,
                getString(R.string.need_mic),
                false,
                PermissionDialogCallbacks(this, 1)
            ).show()
        }
    }

    /**
     * When the permission is missing, the result of the request is delivered to the observer
     * registered for cameraPermissionLauncher in onCreate.
     */
    fun requestCameraAccess(callback: BooleanCallback) {
        permissionCallback = callback
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            permissionCallback.onResult(true)
        } else {
            cameraPermissionLauncher.launch("android.permission.CAMERA")
        }
    }

    /**
     * Shows a searchable list picker, building its dialog, adapter and paging listeners when
     * needed, then applies the current selection to the loaded items.
     */
    fun showPicker(listType: Int, clickListener: BackHandler, currentSelection: String?) {
        val current = pickerState
        // The picker is rebuilt only when missing or showing another list type
        if (current == null || current.listType != listType) {
            // Changing the list type replaces the cached screen together with its dialog, so the
            // earlier list and its paging state are dropped.
            val activity = currentActivity!!
            val screen = CoinPickerScreen()
            screen.activity = activity
            screen.viewModel = viewModel
            val items = ArrayList<CoinInfo>()
            screen.items = items
            screen.loading = false
            screen.listType = listType
            screen.offset = 0
            screen.currentPage = 1
            screen.selectedId = null
            screen.inputMethodManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

            val dialog = AppUtils.createDialog(activity, R.layout.dialog_simple_options)
            screen.dialog = dialog
            val searchInput = dialog.findViewById<EditText>(R.id.etSearch)!!
            screen.searchInput = searchInput
            val lblCount = dialog.findViewById<ImageView>(R.id.lblCount)!!
            val loadingAnim = dialog.findViewById<RecyclerView>(R.id.loadingAnim)!!
            val closeButton = dialog.findViewById<ImageView>(R.id.btnCloseSearch)!!
            screen.clearButton = closeButton
            val searchContainer = dialog.findViewById<ViewGroup>(R.id.searchContainer)!!
            screen.emptyView = searchContainer
            screen.emptyLoadingView = dialog.findViewById<ViewGroup>(R.id.loadingContainer)

            val layoutManager = CustomLinearLayoutManager(1)
            screen.layoutManager = layoutManager
            loadingAnim.setOnScrollChangeListener(ScrollPaginationListener(screen, 22))

            val diffCallback = DiffCallback(9)
            val itemListener = OpenOrderClickListener(screen, 10)
            val newAdapter = MultiTypeAdapter(diffCallback, 7)
            newAdapter.listener = itemListener

            screen.adapter = newAdapter
            newAdapter.setItems(items)

            loadingAnim.adapter = newAdapter
            loadingAnim.layoutManager = layoutManager
            loadingAnim.itemAnimator = null

            closeButton.setOnClickListener(PickerClickListener(screen, 0))
            lblCount.setOnClickListener(PickerClickListener(screen, 1))
            searchInput.setOnEditorActionListener(EditorActionListener(screen, 7))
            searchInput.addTextChangedListener(InputTextWatcher(screen, 12))

            // The items list was created empty just above, so a new screen shows its
            // searchContainer and starts loading page 1.
            if (items.size > 0) {
                searchContainer.visibility = View.GONE
            } else {
                searchContainer.visibility = View.VISIBLE
                screen.loadPage(1)
            }
            pickerState = screen
        }
        // The listener is replaced on every call, even when the cached screen is reused.
        pickerState!!.listener = clickListener

        // With ids "a", "b" and "c" loaded and a selection of "b", only "b" is marked selected;
        // selectedId is stored even when no items have been loaded yet.
        if (currentSelection != null) {
            val screen = pickerState!!
            screen.selectedId = currentSelection
            val list = screen.items
            if (list.size > 0) {
                val size = list.size
                for (i in 0 until size) {
                    list[i].selected = currentSelection == list[i].id
                }
                try {
                    screen.adapter.notifyItemRangeChanged(0, size)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The dialog is shown only if it is not already showing, so repeated calls do not stack
        // it.
        val dialog = pickerState!!.dialog
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }

    companion object {
        /**
         * Launched with the same flags as openMainTab; the extras carry the title, description and
         * optional link text to display.
         */
        @JvmStatic
        fun startUnderMaintenance(
            context: Context,
            title: String?,
            desc: String?,
            showLink: Boolean,
            link: String?,
            linkLabel: String?
        ) {
            val intent = Intent(context, ActivityUnderMaintenance::class.java)
            intent.setFlags(268468224)
            intent.putExtra("extra_title", title)
            intent.putExtra("extra_desc", desc)
            intent.putExtra("extra_show_link", showLink)
            intent.putExtra("extra_link", link)
            intent.putExtra("extra_link_label", linkLabel)
            context.startActivity(intent)
        }

        /**
         * Clears the check icon, background and text colour of each child in the container, then
         * highlights selectedView and returns its tag as the key and its text as the label.
         */
        @JvmStatic
        fun buildSelectedItem(container: ViewGroup, selectedView: View): SelectedItem {
            val primaryColor = ContextCompat.getColor(selectedView.context, R.color.blue_70)
            val dimmedColor = ContextCompat.getColor(selectedView.context, R.color.gray_100)

            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                (child.findViewById<View>(R.id.btnCheck) as ImageView).setImageResource(R.drawable.ic_unchecked)

                child.findViewById<View>(R.id.mainContainer).setBackgroundResource(R.drawable.bg_radius_grey)
                (child.findViewById<View>(R.id.tvName) as TextView).setTextColor(dimmedColor)
            }

            (selectedView.findViewById<View>(R.id.btnCheck) as ImageView).setImageResource(R.drawable.ic_check_circle)
            selectedView.findViewById<View>(R.id.mainContainer).setBackgroundResource(R.drawable.bg_radius_blue)

            val nameText = selectedView.findViewById<View>(R.id.tvName) as TextView
            nameText.setTextColor(primaryColor)

            // The key is the tag set by populateFromArray or populateFromObject, turned into a
            // string.
            val id = selectedView.tag.toString()
            val name = nameText.text.toString()

            return SelectedItem(19, false).apply {
                key = id
                label = name
            }
        }

        /**
         * A view dimmed to alpha 0.5 or lower is left unchanged unless force is true, and the
         * result is then its current state. With alpha 0.4, force false, isOn true and tag "off",
         * the result is false; otherwise the tag and image follow isOn and isOn is returned.
         */
        @JvmStatic
        fun toggleSwitch(view: ImageView, isOn: Boolean, force: Boolean): Boolean {
            return if (!force && !(view.alpha > 0.5f)) {
                "on" == view.tag
            } else if (isOn) {
                view.tag = "on"
                view.setImageResource(R.drawable.switch_on)
                isOn
            } else {
                view.tag = "off"
                view.setImageResource(R.drawable.switch_off)
                isOn
            }
        }

        /**
         * Resets the view to invisible and half scale, then grows and fades it in over 300 ms; its
         * new timestamp tag replaces any tag from animateOut.
         */
        @JvmStatic
        fun animateIn(view: View) {
            view.alpha = 0.0f
            view.scaleX = 0.5f
            view.scaleY = 0.5f
            view.visibility = View.VISIBLE
            view.clearAnimation()

            val tag = System.currentTimeMillis().toString()
            view.tag = tag

            view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(300)
                .withEndAction(TagVisibilityRunnable(tag, view, 1))
                .start()
        }

        /**
         * The off state is stored as an empty string rather than "off"; both this method and
         * toggleSwitch test only for "on", so both treat any other tag as off.
         */
        @JvmStatic
        fun toggleButton(btn: ImageButton) {
            if ("on" == btn.tag) {
                btn.tag = ""
                btn.setImageResource(R.drawable.switch_off)
            } else {
                btn.tag = "on"
                btn.setImageResource(R.drawable.switch_on)
            }
        }

        /**
         * Fills and fully shows the chosen thumb and dims the other to 0.4, then records "up" or
         * "down" on the label tag for buildVotesJson to read.
         */
        @JvmStatic
        fun setThumbState(container: View, isPros: Boolean) {
            val btnPros = container.findViewById<ImageView>(R.id.btnPros)
            val btnCons = container.findViewById<ImageView>(R.id.btnCons)
            val label = container.findViewById<View>(R.id.btnLabel)

            if (isPros) {
                btnPros.setImageResource(R.drawable.ic_thumb_up_fill)
                btnPros.alpha = 1.0f

                btnCons.setImageResource(R.drawable.ic_thumb_down)
                btnCons.alpha = 0.4f

                label.tag = "up"
            } else {
                btnPros.setImageResource(R.drawable.ic_thumb_up)
                btnPros.alpha = 0.4f

                btnCons.setImageResource(R.drawable.ic_thumb_down_fill)
                btnCons.alpha = 1.0f

                label.tag = "down"
            }
        }

        /**
         * Rows whose label tag is "up" add their id to pros and rows tagged "down" add it to cons;
         * untouched rows appear in neither. Rows 5, 7 and 9 tagged up, none and down give
         * {"pros":[5],"cons":[9]}.
         */
        @JvmStatic
        fun buildVotesJson(container: ViewGroup): JSONObject {
            val resultJson = JSONObject()
            val childCount = container.childCount
            val prosArray = JSONArray()
            val consArray = JSONArray()

            for (i in 0 until childCount) {
                val child = container.getChildAt(i)
                val label = child.findViewById<TextView>(R.id.btnLabel)
                // The cast sits outside the try, so a child without an Int tag throws out of this
                // method.
                val templateId = child.tag as Int

                if ("up" == label.tag) {
                    prosArray.put(templateId)
                } else if ("down" == label.tag) {
                    consArray.put(templateId)
                }
            }

            try {
                resultJson.put("pros", prosArray)
                resultJson.put("cons", consArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return resultJson
        }
    }
}
