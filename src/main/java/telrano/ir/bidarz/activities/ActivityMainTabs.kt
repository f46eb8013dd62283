/*
 * Runs the main tabbed screen of the app. onCreate binds the views and resets per-instance state.
 * When the splash is not skipped, it plays a splash clip chosen by screen width and night mode. It
 * then wires every button to one click-listener class keyed by integer codes, attaches the
 * dashboard pager and asks for the notification permission. onResume picks the tab and then either
 * shows the main content, with device registration and an optional biometric check, or registers
 * directly once the splash is gone. The remaining methods build sheet dialogs and tooltips that
 * share currentDialog and loadingContainer: a showing dialog or splash makes the tooltips wait.
 */
package telrano.ir.bidarz.activities

import actions.DeferredAction
import app.ui.holder.TransferPagerAdapter
import app.ads.ExchangeApi
import app.ads.RetrofitClient
import callbacks.ApiCallbackHolder
import dialogs.DialogClickListener
import app.dispatch.NumberFormatUtils
import telrano.ir.bidarz.R
import media.VideoViewCompat
import models.TooltipItem
import app.camera.video.ApiCallback as RequestCallback
import pager.PageChangeCallback
import prompts.ImageCallback
import push.TokenCompleteListener
import tasks.PairedViewRunnable
import app.callbacks.BaseActivity
import app.callbacks.MainTabsClickListener
import app.callbacks.MainTabsCallbacks as BiometricAuthCallback
import app.callbacks.CountdownRunnable
import app.callbacks.DialogClickListener2
import app.callbacks.MainTabsCallback
import app.callbacks.MainTabsMenuListener
import app.callbacks.NavigationClickListener
import app.callbacks.Refreshable
import app.callbacks.TabsUiTask
import ui.TooltipRetryRunnable
import app.callbacks.UpdateDismissListener
import app.callbacks.UpdatePopupClickListener
import app.callbacks.VideoCompletionListener
import app.callbacks.VideoErrorListener
import app.callbacks.VideoInfoListener
import app.callbacks.VideoPreparedListener
import AppGlobals.AppUtils
import widget.DialogCancelListener
import widget.DialogDismissListener
import widget.TooltipController

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.f0_2
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.datepicker.k_2
import com.google.firebase.messaging.FirebaseMessaging

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import java.util.Timer

/**
 * Screen state is spread over many public mutable fields, which outside listener classes receive
 * through the `this` passed to their constructors.
 */
class ActivityMainTabs : BaseActivity() {

    /**
     * These feature gates start false. All but otcBuyEnabled and otcSellEnabled are reset again in
     * onCreate. Nothing in this class sets them true, so openMarketScreen and the tooltip methods
     * stay on their fallback paths until other code changes them.
     */
    @JvmField var tradesEnabled = false
    @JvmField var withdrawEnabled = false
    @JvmField var otcBuyEnabled = false
    @JvmField var otcSellEnabled = false
    @JvmField var tooltipsEnabled = false

    @JvmField var listenerAttached = false
    @JvmField var pendingWarning = false
    @JvmField var videoReady = false
    @JvmField var biometricPending = false

    /**
     * Reset to 0 in onCreate together with the three counters below.
     */
    @JvmField var splashStartTime = 0L

    /**
     * A fresh Timer is created on every onCreate, so each activity instance has its own.
     */
    @JvmField var refreshTimer: Timer? = null
    /**
     * Nullable, but the splash branch of onCreate dereferences it with !!, so the layout must
     * contain tab_video_loading whenever the splash is not skipped.
     */
    @JvmField var splashVideo: VideoView? = null

    @JvmField var dashboardAdapter: TransferPagerAdapter? = null
    /**
     * Holds the StartActivityForResult launcher registered in onCreate; its results go to a
     * MainTabsCallback built around this activity.
     */
    @JvmField var permissionLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var pendingDialogHandle: Refreshable? = null

    /**
     * Assigned only by showBiometricPrompt; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var biometricCallback: MainTabsCallback

    lateinit var viewPager: ViewPager2

    lateinit var titleLabel: TextView
    lateinit var balanceLabel: TextView
    lateinit var priceLabel: TextView
    lateinit var changeLabel: TextView

    lateinit var iconOne: ImageView
    lateinit var iconTwo: ImageView
    lateinit var iconThree: ImageView

    lateinit var settingsButton: ImageButton
    lateinit var notifyButton: ImageButton
    lateinit var helpButton: ImageButton

    lateinit var menuDivider: View
    @JvmField var currentDialog: Dialog? = null

    /**
     * Companion flags are static, so they are shared by every instance and survive activity
     * recreation. onCreate clears only the four reload flags; the other five keep their values for
     * the life of the process.
     */
    companion object {
        @JvmField var homeReloadRequested = false
        @JvmField var marketReloadRequested = false
        @JvmField var walletReloadRequested = false
        @JvmField var profileReloadRequested = false
        @JvmField var splashStarted = false
        @JvmField var notificationsChecked = false
        @JvmField var updateChecked = false
        @JvmField var isLargeLayout = false
        @JvmField var warningShown = false
    }

    /**
     * Index of the pager page. onCreate sets it to 4, a "tab_index" extra may override it, and
     * onResume forces 1 for VIEW intents.
     */
    @JvmField var selectedTab = 0

    lateinit var tabHome: ViewGroup
    lateinit var tabMarket: ViewGroup
    lateinit var tabWallet: ViewGroup
    lateinit var tabSwap: ViewGroup
    lateinit var tabMenuOne: ViewGroup
    lateinit var tabMenuTwo: ViewGroup
    lateinit var tabMenuThree: ViewGroup
    lateinit var tabMenuFour: ViewGroup

    lateinit var tooltipAnchor: ViewGroup
    lateinit var loadingContainer: ViewGroup
    lateinit var tabProfile: ViewGroup

    /**
     * Filled from the tab_on and tab_off colour resources in onCreate; they are 0 until then.
     */
    @JvmField var activeColor = 0
    @JvmField var inactiveColor = 0

    @JvmField var counterA = 0
    @JvmField var counterB = 0
    @JvmField var counterC = 0

    /**
     * onCreate sets these two launch flags true and the flags after them false.
     */
    @JvmField var firstLaunch = false
    @JvmField var secondLaunch = false
    @JvmField var swapEnabled = false
    @JvmField var fastTradeEnabled = false
    @JvmField var dialogShown = false
    @JvmField var resumed = false
    @JvmField var currenciesEnabled = false
    @JvmField var ordersEnabled = false

    /**
     * Read by openDepositScreen. When both are false, the deposit menu is skipped and
     * ActivityFinancialDeposit opens directly.
     */
    @JvmField var hasFirstOption = false
    @JvmField var hasSecondOption = false

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the splash-screen theme is applied before the window and
        // content view are set up.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tabs)

        // Every view is looked up once here. The lateinit fields must exist in activity_main_tabs,
        // or the non-null assignment fails at start-up.
        titleLabel = findViewById(R.id.tab_title)
        settingsButton = findViewById(R.id.tab_button_settings)
        notifyButton = findViewById(R.id.tab_button_notify)
        helpButton = findViewById(R.id.tab_button_help)
        viewPager = findViewById(R.id.tab_view_pager)
        tabHome = findViewById(R.id.tab_container_one)
        tabMarket = findViewById(R.id.tab_container_two)
        tabWallet = findViewById(R.id.tab_container_three)
        balanceLabel = findViewById(R.id.tab_label_one)
        priceLabel = findViewById(R.id.tab_label_two)
        changeLabel = findViewById(R.id.tab_label_three)
        iconOne = findViewById(R.id.tab_icon_one)
        iconTwo = findViewById(R.id.tab_icon_two)
        iconThree = findViewById(R.id.tab_icon_three)
        menuDivider = findViewById(R.id.tab_menu_divider)
        tabSwap = findViewById(R.id.tab_container_swap)
        tabMenuOne = findViewById(R.id.tab_menu_1)
        tabMenuTwo = findViewById(R.id.tab_menu_2)
        tabMenuThree = findViewById(R.id.tab_menu_3)
        tabMenuFour = findViewById(R.id.tab_menu_4)
        tooltipAnchor = findViewById(R.id.tab_container_manu)
        loadingContainer = findViewById(R.id.tab_container_loading)
        splashVideo = findViewById(R.id.tab_video_loading)
        tabProfile = findViewById(R.id.tab_container_profile)
        // Resets every per-instance flag and counter, plus four static reload flags, so a
        // recreated activity starts from the same state.
        counterB = 0
        counterC = 0
        splashStartTime = 0L
        counterA = 0
        tooltipsEnabled = false
        resumed = false
        dialogShown = false
        firstLaunch = true
        secondLaunch = true
        swapEnabled = false
        fastTradeEnabled = false
        currenciesEnabled = false
        ordersEnabled = false
        withdrawEnabled = false
        tradesEnabled = false
        homeReloadRequested = false
        marketReloadRequested = false
        profileReloadRequested = false
        walletReloadRequested = false
        hasSecondOption = false
        hasFirstOption = false
        listenerAttached = false
        pendingWarning = false
        videoReady = false
        biometricPending = false
        pendingDialogHandle = null
        refreshTimer = Timer()
        activeColor = ContextCompat.getColor(this, R.color.tab_on)
        inactiveColor = ContextCompat.getColor(this, R.color.tab_off)
        // The title stays hidden from start-up until other code shows it.
        titleLabel.visibility = View.GONE

        // Both launchers are registered during onCreate because registerForActivityResult must run
        // before the activity reaches STARTED; only this first one is kept in a field.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainTabsCallback(this))
        // Notification-permission results registered here go to ApiCallbackHolder(9).
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ApiCallbackHolder(9))

        // Tab 4 is the default; the extras below can change it.
        selectedTab = 4
        val extras = intent.extras
        if (extras != null) {
            // getInt uses the current value as its default, so a missing "tab_index" key keeps tab
            // 4.
            selectedTab = extras.getInt("tab_index", selectedTab)
            // The result is written back into app.skipSplash, so the choice is stored on the app
            // object rather than only in this activity.
            app.skipSplash = extras.getBoolean("extra_skip_splash", app.skipSplash)
        }

        if (!app.skipSplash) {
            loadingContainer.visibility = View.VISIBLE
            // Only on API 26 and above, since the condition is strictly greater than N_MR1 (API
            // 25).
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
                VideoViewCompat.disableAudioFocus(splashVideo)

            val splash = splashVideo!!
            // Only the width in pixels picks the clip; height is ignored.
            val screenWidth = AppUtils.getScreenSize(this@ActivityMainTabs).x
            val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val themeMode = AppCompatDelegate.getDefaultNightMode()
            // True when the app forces night mode, or follows the system while the system is in
            // night mode. Any other default mode, including the unspecified default, selects the
            // light clip.
            val isNightMode = (themeMode == AppCompatDelegate.MODE_NIGHT_YES || (themeMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM && uiMode == Configuration.UI_MODE_NIGHT_YES))

            // The splash video is picked by screen width and theme.
            val videoResId = if (screenWidth < 640) {
                // Each bound is exclusive. A 1080-pixel-wide screen fails the first four checks
                // and gets the 1080x1920 pair, while a width of exactly 720 skips the 640 pair and
                // gets the 720x1280 pair.
                if (isNightMode) R.raw.splash_480x800 else R.raw.splash_480x800_light
            } else if (screenWidth < 720) {
                if (isNightMode) R.raw.splash_640x1136 else R.raw.splash_640x1136_light
            } else if (screenWidth < 960) {
                if (isNightMode) R.raw.splash_720x1280 else R.raw.splash_720x1280_light
            } else if (screenWidth < 1024) {
                if (isNightMode) R.raw.splash_960x1920 else R.raw.splash_960x1920_light
            } else if (screenWidth < 1440) {
                if (isNightMode) R.raw.splash_1080x1920 else R.raw.splash_1080x1920_light
            } else {
                if (isNightMode) R.raw.splash_1440x2560 else R.raw.splash_1440x2560_light
            }

            // Builds an android.resource URI from the package name and the numeric resource id, so
            // the clip plays from the APK's raw resources.
            val videoPath = "android.resource://" + packageName + "/" + videoResId
            splash.setVideoURI(Uri.parse(videoPath))
            // The video starts fully transparent; the four listeners below receive this activity
            // to react to its prepare, info, completion and error events.
            splashVideo!!.alpha = 0f
            splashVideo!!.setOnPreparedListener(VideoPreparedListener(this, 1))
            splashVideo!!.setOnInfoListener(VideoInfoListener(this))
            splashVideo!!.setOnCompletionListener(VideoCompletionListener(this, 0))
            splashVideo!!.setOnErrorListener(VideoErrorListener(this))
        }

        // One listener class serves every button, told apart by an integer code. Codes 0 to 6, 10
        // and 11 are used here, and 7, 8 and 9 are used by the dialogs further down.
        settingsButton.setOnClickListener(MainTabsClickListener(this, 11))
        titleLabel.setOnClickListener(MainTabsClickListener(this, 0))
        notifyButton.setOnClickListener(MainTabsClickListener(this, 1))
        helpButton.setOnClickListener(MainTabsClickListener(this, 2))
        tabHome.setOnClickListener(MainTabsClickListener(this, 3))
        tabMarket.setOnClickListener(MainTabsClickListener(this, 4))
        tabWallet.setOnClickListener(MainTabsClickListener(this, 5))
        tabSwap.setOnClickListener(MainTabsClickListener(this, 6))
        menuDivider.setOnClickListener(MainTabsClickListener(this, 10))

        // The variant is first set to 1 and then replaced by the stored "dashboard_mode"
        // preference, which also defaults to 1. The preference therefore decides which dashboard
        // the pager shows.
        val adapter = TransferPagerAdapter(supportFragmentManager, lifecycle)
        adapter.variant = 1
        dashboardAdapter = adapter
        adapter.variant = app.preferences.getInt("dashboard_mode", 1)
        viewPager.adapter = dashboardAdapter
        viewPager.setPageTransformer(f0_2(4))
        // Page changes go to PageChangeCallback with code 4 and this activity.
        viewPager.registerOnPageChangeCallback(PageChangeCallback(this, 4))

        // The permission result is routed through permissionCallback. When the permission is
        // already granted, it is called directly with true instead of prompting.
        permissionCallback = ApiCallbackHolder(8)
        // The POST_NOTIFICATIONS runtime permission is only handled on API 33 and above, and only
        // while currentActivity is set.
        if (currentActivity != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                permissionCallback.onResult(true)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this.currentActivity!!, "android.permission.POST_NOTIFICATIONS")) {
                // When the system says a rationale should be shown, a non-cancelable-style
                // explanation dialog is shown first, and its button is handled by ImageCallback
                // code 24.
                AppUtils.buildDialog(
                    this.currentActivity, R.drawable.ic_dialog,
                    null,
                    getString(R.string.dialog_require_push_content),
                    false,
                    ImageCallback(this, 24)
                ).show()
            } else if (!storagePermissionRequested) {
                // The system prompt is launched only while storagePermissionRequested is false, so
                // it is not raised again once that flag is set.
                storagePermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared so that code reading resumed knows the screen is in the background.
        resumed = false
    }

    public override fun onResume() {
        super.onResume()
        // A fresh back-press handler is installed on every resume.
        backPressGuard = MainTabsCallback(this)
        resumed = true

        val intent = getIntent()
        // getIntent returns the launching intent, so a VIEW launch forces tab 1 on every resume,
        // not only the first one.
        if (intent != null && "android.intent.action.VIEW" == intent.action) {
            selectedTab = 1
        }
        selectTab(selectedTab)

        // With the splash skipped, showMainContent runs on each resume. Otherwise registration
        // runs here only after the loading container is hidden; while the splash is still visible,
        // neither path runs.
        if (app.skipSplash) {
            showMainContent()
        } else if (loadingContainer.visibility != View.VISIBLE) {
            registerDevice()
        }

        val app = this.app
        val callback = MainTabsCallback(this)
        // The push token is fetched only while app.tokenFetched is false. The result goes to
        // TokenCompleteListener code 20 with the app object and a new callback.
        if (!app.tokenFetched) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener(20, app, callback))
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Any result other than RESULT_OK for this request code closes the screen. super is still
        // called afterwards, so the base class also sees the result.
        if (requestCode == 91090233 && resultCode != Activity.RESULT_OK) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Sends the device-init request through the v4 Retrofit client. The reply is handled by the
     * RequestCallback built from the session and a MainTabsCallback, both created for each call.
     */
    fun registerDevice() {
        val viewModel = this.viewModel
        val callback = MainTabsCallback(this)
        val session = viewModel.session
        // authFields is cast to String, which throws if it holds anything else. It is spliced in
        // right after the opening brace with nothing added, so it must already be zero or more
        // JSON members, each ending in a comma, for the body to parse.
        val body = "{" + (session.authFields as String) +
                "\"pushId\":\"null\", \"clientVersion\":4703, \"os\":\"Android\", \"market\":\"playstore\"}"
        val requestCallback = RequestCallback(19, session, callback, false)
        // No request is made while RetrofitClient.baseUrl is empty.
        if ("" != RetrofitClient.baseUrl) {
            val api = RetrofitClient.getV4Retrofit().create(ExchangeApi::class.java)
            val call = api.init(body.toRequestBody("application/json".toMediaType()))
            // Only exceptions that enqueue throws at once, such as reusing an already executed
            // call, are caught and printed. Network failures arrive through the callback instead.
            try {
                call.enqueue(requestCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showBiometricPrompt(callback: MainTabsCallback) {
        // Stored before the capability check, because the failure path below finishes the
        // callback's activity.
        biometricCallback = callback
        // Strong biometrics or the device credential are required; without them the screen closes.
        val authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        val canAuth = BiometricManager.from(this).canAuthenticate(authenticators)
        // Any status other than BIOMETRIC_SUCCESS (no hardware, nothing enrolled, an update
        // required, and so on) takes the finish path.
        if (canAuth == BiometricManager.BIOMETRIC_SUCCESS) {
            val executor = ContextCompat.getMainExecutor(this)
            // Results arrive on the main executor through the MainTabsCallbacks instance imported
            // as BiometricAuthCallback.
            val prompt = BiometricPrompt(this, executor, BiometricAuthCallback(this))
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_prompt_title))
                .setSubtitle(getString(R.string.biometric_prompt_subtitle))
                .setAllowedAuthenticators(authenticators)
                .build()
            // authenticate returns at once; the outcome is reported later to the callback.
            prompt.authenticate(promptInfo)
            return
        }
        biometricCallback.activity.finish()
    }

    fun selectTab(index: Int) {
        // The field is updated before the pager moves, and false jumps straight to the page
        // without a scroll animation.
        selectedTab = index
        viewPager.setCurrentItem(index, false)
    }

    /**
     * Reveals the four menu items with a staggered rise and fade. With an offset of 20 px,
     * tabMenuTwo starts 60 px low, tabMenuOne 40 px, tabMenuThree 20 px, and tabMenuFour does not
     * move. All four fade from 0 to 1 over 300 ms with overshoot.
     */
    fun animateDoorsOpen() {
        val offset = resources.getDimensionPixelSize(R.dimen.icon_menu_item_offset).toFloat()
        tabMenuTwo.translationY = 3 * offset
        tabMenuOne.translationY = 2 * offset
        tabMenuThree.translationY = offset
        tabMenuTwo.alpha = 0f
        tabMenuOne.alpha = 0f
        tabMenuThree.alpha = 0f
        tabMenuFour.alpha = 0f
        tabSwap.visibility = View.VISIBLE
        tabMenuTwo.animate().translationY(0f).alpha(1f).setInterpolator(OvershootInterpolator()).setDuration(300).start()
        tabMenuOne.animate().translationY(0f).alpha(1f).setInterpolator(OvershootInterpolator()).setDuration(300).start()
        tabMenuThree.animate().translationY(0f).alpha(1f).setInterpolator(OvershootInterpolator()).setDuration(300).start()
        // Only the fourth animation carries an end action, so TabsUiTask code 1 runs once, about
        // when all four animations, which share the same duration, finish.
        tabMenuFour.animate().alpha(1f).setInterpolator(OvershootInterpolator()).setDuration(300).withEndAction(TabsUiTask(this, 1)).start()
    }

    fun openMarketScreen() {
        // The currency list takes precedence. The USDT/TOMAN trade screen is the second choice,
        // and a network-error toast is shown when neither gate is open.
        if (currenciesEnabled) {
            startActivity(Intent(this, ActivityCurrencies::class.java))
            return
        }
        if (tradesEnabled) {
            val intent = Intent(this.currentActivity, ActivityTrades::class.java)
            intent.putExtra("trade_currency_a", "USDT")
            intent.putExtra("trade_currency_b", "TOMAN")
            intent.putExtra("is_favorite", true)
            startActivity(intent)
            return
        }
        AppUtils.showToast(this@ActivityMainTabs, getString(R.string.message_error_network), 2)
        return
    }

    /**
     * Returns true when the dialog is shown or its image load has started, and false when the
     * preference for this dialogType is already set. A null dialogType reads the key ending in
     * "null". This method only reads the flag and never writes it.
     */
    fun showInformativeDialog(dialogType: String?, url: String?, title: String?, message: String?, dashboardUrl: String?): Boolean {
        if (!app.preferences.getBoolean("app_informative_dialog_" + dialogType, false)) {
            // A null or empty URL shows the dialog at once with no image. Otherwise loadImage is
            // handed a DialogClickListener that carries the text and the dashboard URL.
            if (url == null || "" == url) {
                showImageDialog(dialogType, null, title, message, dashboardUrl)
            } else {
                viewModel.loadImage(url, 100, DialogClickListener(this@ActivityMainTabs, dialogType, title, message, dashboardUrl))
            }
            return true
        }
        return false
    }

    fun showMainContent() {
        // Hides the splash container first, so tooltips waiting on loadingContainer can proceed.
        loadingContainer.visibility = View.GONE
        registerDevice()
        // The biometric check only runs when the user has enabled it in preferences.
        if (app.preferences.getBoolean("app_biometrics_enabled", false)) {
            showBiometricPrompt(MainTabsCallback(this))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun showUpdateAlert(versionCode: Int, features: ArrayList<*>, updateUrl: String?, force: Boolean) {
        // Shown when versionCode is newer than the stored last-alert version, or when force is
        // set. For example, 4703 against a stored 4700 shows, while equal values show only with
        // force.
        if ((versionCode > app.preferences.getInt("app_last_update_alert_version", 0)) || force) {
            // If another dialog is already showing, the alert is dropped rather than queued.
            if (currentDialog == null || !currentDialog!!.isShowing) {
                currentDialog = AppUtils.createSheetDialog(this@ActivityMainTabs, R.layout.dialog_update)
                var message = if (force)
                    String.format(getString(R.string.dialog_update_message_only), NumberFormatUtils.formatNumber(versionCode, ""))
                else
                    String.format(getString(R.string.dialog_message_update_new_version), NumberFormatUtils.formatNumber(versionCode, ""))

                (currentDialog!!.findViewById<View>(R.id.dialog_update_message) as TextView).text = message
                val container = currentDialog!!.findViewById<View>(R.id.dialog_update_items_list) as ViewGroup
                container.removeAllViews()
                // The unchecked cast means any element that is not a String throws
                // ClassCastException when it is read below.
                val iterator: Iterator<*> = (features as ArrayList<String>).iterator()
                while (iterator.hasNext()) {
                    val text = iterator.next() as String
                    // Each feature line is inflated into the list container, which was emptied
                    // above so that a reused layout shows no stale rows.
                    val itemView = inflater.inflate(R.layout.item_list_dialog_update, container, false)
                    (itemView.findViewById<View>(R.id.item_list_dialog_update_text) as TextView).text = text
                    container.addView(itemView)
                }

                currentDialog!!.findViewById<View>(R.id.dialog_button_positive).setOnClickListener(UpdatePopupClickListener(this, updateUrl, 0))

                // A forced update hides the negative button, leaving only the update action.
                if (force) {
                    currentDialog!!.findViewById<View>(R.id.dialog_button_negative).visibility = View.GONE
                    logItemSelected("app_update_popup_cancel")
                } else {
                    currentDialog!!.findViewById<View>(R.id.dialog_button_negative).setOnClickListener(MainTabsClickListener(this, 7))
                    logItemSelected("app_update_popup_cancel")
                }

                // UpdateDismissListener receives versionCode and force, so dismiss handling can
                // tell the two cases apart.
                currentDialog!!.setOnDismissListener(UpdateDismissListener(this, versionCode, force))
                currentDialog!!.show()
                return
            }
            return
        }
        return
    }

    /**
     * Shows the wallet tooltip for view. While a tracked dialog is showing, the splash is visible
     * or tooltips are disabled, it posts TooltipRetryRunnable code 1 to try again in one second,
     * repeating until the conditions clear.
     */
    fun showTooltipOne(view: View) {
        if (currentDialog != null && currentDialog!!.isShowing || loadingContainer.visibility == View.VISIBLE || !tooltipsEnabled) {
            view.postDelayed(TooltipRetryRunnable(this, view, 1), 1000L)
            return
        } else {
            // The "done" tag makes the tooltip one-shot per view object and overwrites any tag the
            // view already had.
            if ("done" != view.tag) {
                view.tag = "done"
                val items = ArrayList<Any>()
                items.add(TooltipItem(view, getString(R.string.tab_tooltips_wallet), getString(R.string.tab_tooltips_wallet_message)))
                // The controller's item list is cleared, refilled and reset to position 0 before
                // show, so it starts at the first item.
                val controller = TooltipController(currentActivity, tooltipAnchor)
                val controllerItems = controller.items
                controllerItems.clear()
                controllerItems.addAll(items)
                controller.position = 0
                controller.show()
            }
            return
        }
    }

    /**
     * Same wait-and-retry flow as showTooltipOne, but it retries with code 0 and shows the
     * option-5 text.
     */
    fun showTooltipTwo(view: View) {
        if (currentDialog != null && currentDialog!!.isShowing || loadingContainer.visibility == View.VISIBLE || !tooltipsEnabled) {
            view.postDelayed(TooltipRetryRunnable(this, view, 0), 1000L)
            return
        } else {
            if ("done" != view.tag) {
                view.tag = "done"
                val items = ArrayList<Any>()
                items.add(TooltipItem(view, getString(R.string.tab_tooltips_option_5), getString(R.string.tab_tooltips_option_5_message)))
                val controller = TooltipController(currentActivity, tooltipAnchor)
                val controllerItems = controller.items
                controllerItems.clear()
                controllerItems.addAll(items)
                controller.position = 0
                controller.show()
            }
            return
        }
    }

    /**
     * Account menu sheet with items routed to MainTabsMenuListener codes 21 to 26. It is not
     * stored in currentDialog, so it does not hold back tooltips.
     */
    fun showMenuDialog() {
        val dialog = AppUtils.createSheetDialog(this, R.layout.item_dialog_menu_account)
        dialog.findViewById<View>(R.id.dialog_menu_settings)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 21))
        dialog.findViewById<View>(R.id.dialog_menu_account)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 22))
        dialog.findViewById<View>(R.id.dialog_menu_notifications)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 23))
        dialog.findViewById<View>(R.id.dialog_menu_how_to_use)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 24))
        dialog.findViewById<View>(R.id.dialog_menu_about)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 25))
        dialog.findViewById<View>(R.id.dialog_menu_contact)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 26))
        dialog.show()
    }

    /**
     * Any informative dialog already in currentDialog is dismissed first, so only one is tracked
     * at a time.
     */
    fun showImageDialog(dialogType: String?, bitmap: Bitmap?, title: String?, message: String?, url: String?) {
        if (currentDialog != null && currentDialog!!.isShowing) {
            currentDialog!!.dismiss()
        }
        currentDialog = AppUtils.createSheetDialog(this, R.layout.dialog_informative)
        // Not cancelable, so only the positive button, handled by UpdatePopupClickListener code 2
        // with dialogType, closes it.
        currentDialog!!.setCancelable(false)
        val imageView = currentDialog!!.findViewById<View>(R.id.dialog_informative_image) as ImageView
        if (bitmap == null) {
            imageView.visibility = View.GONE
        } else {
            imageView.setImageBitmap(bitmap)
        }

        // The image becomes clickable only when a non-empty URL is given.
        if (url != null && url.length > 0) {
            imageView.setOnClickListener(UpdatePopupClickListener(this, url, 1))
        }

        (currentDialog!!.findViewById<View>(R.id.dialog_informative_title) as TextView).text = title
        (currentDialog!!.findViewById<View>(R.id.dialog_informative_message) as TextView).text = message
        currentDialog!!.findViewById<View>(R.id.dialog_button_positive).setOnClickListener(UpdatePopupClickListener(this, dialogType, 2))
        currentDialog!!.show()
    }

    /**
     * Settings sheet with its items routed to MainTabsMenuListener codes 8 to 11.
     */
    fun openOtcScreen() {
        val dialog = AppUtils.createSheetDialog(this, R.layout.item_dialog_menu_settings)
        dialog.findViewById<View>(R.id.dialog_settings_terms)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 8))
        dialog.findViewById<View>(R.id.dialog_menu_currencies)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 9))
        dialog.findViewById<View>(R.id.dialog_settings_translation)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 10))
        dialog.findViewById<View>(R.id.dialog_menu_ads)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 11))
        dialog.show()
    }

    /**
     * Two-step tooltip for the sell and buy views. It waits and retries like the single tooltips,
     * but only view1 carries the "done" mark, and PairedViewRunnable code 25 brings both views
     * back.
     */
    fun showTwoTooltips(view1: View, view2: View) {
        if (currentDialog != null && currentDialog!!.isShowing || loadingContainer.visibility == View.VISIBLE || !tooltipsEnabled) {
            view1.postDelayed(PairedViewRunnable(this, view1, view2, 25), 1000L)
            return
        } else {
            if ("done" != view1.tag) {
                view1.tag = "done"
                val items = ArrayList<Any>()
                items.add(TooltipItem(view1, getString(R.string.tab_tooltips_menu_sell), getString(R.string.tab_tooltips_menu_sell_message)))
                items.add(TooltipItem(view2, getString(R.string.tab_tooltips_menu_buy), getString(R.string.tab_tooltips_menu_buy_message)))

                val controller = TooltipController(currentActivity, tooltipAnchor)
                val controllerItems = controller.items
                controllerItems.clear()
                controllerItems.addAll(items)
                controller.position = 0
                controller.show()
            }
            return
        }
    }

    /**
     * Reuses ids seen in openOtcScreen within another layout. Codes 14 to 18 are used here, and
     * the translation item is hidden.
     */
    fun openP2PScreen() {
        val dialog = AppUtils.createSheetDialog(this, R.layout.item_dialog_menu_user)
        dialog.findViewById<View>(R.id.dialog_settings_terms)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 14))
        dialog.findViewById<View>(R.id.dialog_menu_currencies)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 15))
        dialog.findViewById<View>(R.id.dialog_settings_translation)!!.visibility = View.GONE
        dialog.findViewById<View>(R.id.dialog_settings_languages)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 16))
        dialog.findViewById<View>(R.id.dialog_menu_ads)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 17))
        dialog.findViewById<View>(R.id.dialog_settings_rules)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 18))
        dialog.show()
    }

    /**
     * Returns false without showing anything once the warning has been accepted in preferences.
     * Otherwise it replaces any loading dialog, restarts the countdown and returns true.
     */
    fun showCyberPoliceWarning(): Boolean {
        if (app.preferences.getBoolean("app_cyber_police_warning_accepted", false)) {
            return false
        }

        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }

        // The running countdown is stopped before being reconfigured. The code below then requires
        // countdownTimer to be non-null.
        if (countdownTimer != null) {
            countdownTimer!!.stop()
        }

        loadingDialog = AppUtils.createDialog(currentActivity, R.layout.dialog_counter)
        loadingDialog!!.setCancelable(false)

        // The view called progressBar is a TextView. It starts hidden while the counter text is
        // visible, and its click goes to listener code 8.
        val progressBar = loadingDialog!!.findViewById<View>(R.id.dialog_counter_progress) as TextView
        val counterView = loadingDialog!!.findViewById<View>(R.id.dialog_counter_text) as TextView

        // Ten one-second ticks before the accept button is shown.
        pendingIndex = 10
        val timer = countdownTimer!!
        timer.intervalMillis = 1000
        // Each tick runs CountdownRunnable with both text views, starting from the pendingIndex
        // set above.
        timer.tickListener = CountdownRunnable(this, counterView, progressBar, 0)
        timer.start()

        counterView.setOnClickListener(k_2(counterView, 8))
        progressBar.visibility = View.GONE
        counterView.visibility = View.VISIBLE

        progressBar.setOnClickListener(MainTabsClickListener(this, 8))
        loadingDialog!!.show()

        return true
    }

    fun openDepositScreen() {
        // With neither extra option, no menu is needed and the main deposit screen opens directly.
        if (!hasFirstOption && !hasSecondOption) {
            startActivity(Intent(this, ActivityFinancialDeposit::class.java))
            return
        }

        val dialog = AppUtils.createSheetDialog(this, R.layout.item_dialog_menu_deposit)
        dialog.findViewById<View>(R.id.dialog_deposit_main)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 27))

        // Each extra option is wired to its own code, 28 or 29, or removed from the sheet.
        if (hasFirstOption) {
            dialog.findViewById<View>(R.id.dialog_deposit_first)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 28))
        } else {
            dialog.findViewById<View>(R.id.dialog_deposit_first)!!.visibility = View.GONE
        }

        if (hasSecondOption) {
            dialog.findViewById<View>(R.id.dialog_deposit_second)!!.setOnClickListener(MainTabsMenuListener(this, dialog, 29))
        } else {
            dialog.findViewById<View>(R.id.dialog_deposit_second)!!.visibility = View.GONE
        }

        dialog.show()
    }

    fun showErrorDialog(errorCode: Int) {
        // dialogShown is reset only in onCreate, so one activity instance shows at most one API
        // error dialog.
        if (!dialogShown) {
            dialogShown = true
            if (currentDialog != null && currentDialog!!.isShowing) {
                currentDialog!!.dismiss()
            }

            // Code 1 selects the trading-key message, code 2 the trading-secret message, and any
            // other value the decrypt-key message.
            val messageRes = if (errorCode == 1) R.string.message_error_trading_key else if (errorCode == 2) R.string.message_error_trading_secret else R.string.message_error_decrypt_key_2

            currentDialog = AppUtils.createSheetDialog(this, R.layout.dialog_error_api)
            (currentDialog!!.findViewById<View>(R.id.dialog_api_error_text) as TextView).setText(messageRes)
            // NavigationClickListener receives errorCode, so the positive action can differ by
            // error.
            currentDialog!!.findViewById<View>(R.id.dialog_button_positive).setOnClickListener(NavigationClickListener(this, errorCode, 1))
            currentDialog!!.findViewById<View>(R.id.dialog_button_negative).setOnClickListener(MainTabsClickListener(this, 9))

            currentDialog!!.show()
        }
    }

    fun openSwapScreen() {
        // The click is logged before the gate is checked, so it is counted even when only the
        // toast appears.
        logItemSelected("swap_menu_clicked_swap")
        if (swapEnabled) {
            startActivity(Intent(this, ActivitySwapMain::class.java))
        } else {
            AppUtils.showToast(this@ActivityMainTabs, getString(R.string.message_error_network), 2)
        }
    }

    fun openWalletScreen() {
        logItemSelected("wizard_menu_clicked_wallet")
        // Stays on this screen and switches the pager to page 0 instead of starting an activity.
        selectTab(0)
    }

    fun openHistoryScreen() {
        logItemSelected("wizard_menu_clicked_history")
        if (ordersEnabled) {
            startActivity(Intent(this, ActivityOrders::class.java))
        } else {
            AppUtils.showToast(this@ActivityMainTabs, getString(R.string.message_error_network), 2)
        }
    }

    /**
     * Shown at most once per app process, through app.vpnWarningShown, and never after the
     * permanent "visited" preference is set. Returns true only when the dialog is shown.
     */
    fun showVpnWarning(): Boolean {
        val permanentlyDismissed = this.app.preferences.getBoolean("app_vpn_warning_visited", false)
        val app = this.app

        if (app.vpnWarningShown || permanentlyDismissed) {
            return false
        }

        // The flag is set before the dialog is built, so a failure while building still counts as
        // shown.
        app.vpnWarningShown = true

        if (currentDialog != null && currentDialog!!.isShowing) {
            currentDialog!!.dismiss()
        }

        val message = getString(R.string.message_vpn_warning)
        // One DeferredAction, code 25, is shared by the dismiss listener and the close button, so
        // both routes run the same action.
        val closeDialog = DeferredAction(this, 25)
        val dialog = AppUtils.createDialog(this, R.layout.dialog_vpn_warning)
        val warning = dialog.findViewById<View>(R.id.dialog_vpn_message) as TextView
        warning.text = message
        val actionButton = dialog.findViewById<View>(R.id.dialog_vpn_action) as ImageButton
        actionButton.setOnClickListener(k_2(actionButton, 23))
        val closeButton = dialog.findViewById<View>(R.id.dialog_button_positive) as TextView
        closeButton.setTextColor(ContextCompat.getColor(this, R.color.tab_on))
        dialog.setOnDismissListener(DialogDismissListener(closeDialog, 1))
        dialog.setOnCancelListener(DialogCancelListener())
        closeButton.setOnClickListener(DialogClickListener2(closeDialog, actionButton, dialog, 26))
        // Tracked in currentDialog so the tooltip methods wait while the warning is on screen.
        currentDialog = dialog
        dialog.show()

        return true
    }
}
