/*
 * Runs a multi-step sign-in screen. onCreate binds the views, hides every step panel and sets
 * loginStep to 1. onResume then either starts an auth-init request or re-reveals the panel that
 * matches loginStep. GenderValue validates the typed username and, before posting the login
 * request, may first open an image captcha dialog or fetch a reCAPTCHA token. handleLoginResponse
 * reads the reply and either advances to a call or two-factor step, or saves the access token and
 * opens ActivityMainTabs. submitPassword and submitCode follow the same pattern, and all three
 * share the requestTime flag, which blocks a new request once one has been sent.
 */
package telrano.ir.bidarz.activities

import app.ui.holder.SettingsPagerAdapter
import analytics.AnalyticsHelper
import app.ads.ExchangeApi
import app.ads.RetrofitClient
import json.JsonBuilder
import app.callbacks.BaseActivity
import callbacks.ClickListener
import app.callbacks.CountdownTask
import app.callbacks.SessionSaveTask as DatePickedListener
import app.callbacks.InputTextWatcher
import app.callbacks.LoginDialogCallbacks
import callbacks.LoginDialogCallbacksRefresh
import app.callbacks.ProfileLoginCallback
import app.callbacks.StepIndicator
import app.camera.video.ApiCallback
import compat.ContextColors as AppGlobals
import session.ApiSession
import hosts.CurrencyHost
import models.LocalStore
import app.camera.video.ApiCallback as ResponseCallback
import com.google.firebase.FirebaseApp
import util.StringUtils
import timers.RefreshTimer
import touch.TouchHandler
import AppGlobals.AppUtils
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.f0_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.k_2
import com.google.firebase.auth.FirebaseAuth
import telrano.ir.bidarz.R
import telrano.ir.bidarz.database.RoomDatabaseBidarz
import telrano.ir.bidarz.receivers.ReceiverSMS
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ActivityProfileLogin : BaseActivity() {
    @JvmField var introPanel: ViewGroup? = null
    @JvmField var introPager: ViewPager2? = null
    var phoneField: EditText? = null
    @JvmField var emailField: EditText? = null
    @JvmField var passwordField: EditText? = null
    var clearEmailIcon: ImageView? = null
    @JvmField var passwordPanel: ViewGroup? = null
    var passwordVisibilityIcon: ImageView? = null
    @JvmField var callPanel: ViewGroup? = null
    @JvmField var smsPanel: ViewGroup? = null
    @JvmField var twoFactorPanel: ViewGroup? = null
    var recentLoginPanel: ViewGroup? = null
    var phoneInputPanel: ViewGroup? = null
    var emailInputPanel: ViewGroup? = null
    var advancedHeader: ViewGroup? = null
    var codeField: EditText? = null
    var changeNumberLink: TextView? = null
    @JvmField var loginLoadingPanel: ViewGroup? = null
    var skipLink: TextView? = null
    var termsLink: TextView? = null
    @JvmField var countdownText: TextView? = null
    @JvmField var resendCallText: TextView? = null
    @JvmField var smsCountdownText: TextView? = null
    @JvmField var resendSmsText: TextView? = null

    @JvmField var referralField: EditText? = null
    var signupLink: TextView? = null
    var privacyLink: TextView? = null
    var contactLink: TextView? = null

    var headerText: TextView? = null
    var captchaRefreshIcon: ImageView? = null
    var captchaIcon: ImageView? = null
    @JvmField var ussdInstructionText: TextView? = null
    var loginArrow: ImageView? = null
    var clearPasswordIcon: ImageView? = null
    var advancedTitle: TextView? = null
    @JvmField var tokenField: EditText? = null
    var secondaryField: EditText? = null
    var forgotPasswordLink: TextView? = null
    var helpLabel: TextView? = null
    @JvmField var captchaInput: EditText? = null
    var attemptCount = 0
    /**
     * Holds the reCAPTCHA token sent as "token". While it is empty and app.firebaseReady is true,
     * each submit method runs executeRecaptcha and returns instead of posting.
     */
    @JvmField var loginSessionId: String? = null
    var recaptchaAction: String? = null
    /**
     * The normalised username from the login step, reused in the header and dialog texts of
     * toggleNumberEdit.
     */
    @JvmField var old_username: String? = null
    @JvmField var password: String? = null
    @JvmField var refId: String? = null
    var captchaId: String? = null
    /**
     * An empty value while Firebase is not ready makes GenderValue open the captcha dialog rather
     * than log in.
     */
    var captchaAnswer: String? = null
    /**
     * Selects what onResume does. 1 triggers the auth-init request, 2 shows the password panel, 3
     * the SMS panel, 4 the call panel and 5 the two-factor panel.
     */
    @JvmField var loginStep = 0
    @JvmField var googleLoginNonce = 0
    @JvmField var accountUserId: String? = null
    /**
     * Set to true just before a request is posted. While it is true, GenderValue, submitPassword
     * and submitCode return without doing anything, so repeated taps cannot send duplicate
     * requests.
     */
    @JvmField var requestTime = false
    var pendingSubmit = false
    /**
     * Assigned in onResume. startResendCountdown dereferences it with !!, so that method must not
     * run before the first onResume.
     */
    var refreshCooldown: RefreshTimer? = null
    /**
     * Countdown value that startResendCountdown resets to 120 and formats with
     * AppUtils.formatTime.
     */
    @JvmField var resendCountdown = 0
    @JvmField var spinnerContainer: ViewGroup? = null

    /**
     * Starts as true in onCreate and picks which branch toggleNumberEdit takes.
     */
    @JvmField var isPhoneLogin: Boolean = false
    var analyticsTracker: AnalyticsHelper? = null
    var auth: FirebaseAuth? = null
    @JvmField var reauth: Boolean = false


    /**
     * Binds every view and resets the login state to step 1, with an empty session token and the
     * "submit" reCAPTCHA action. It also hides the step panels, so that only onResume or
     * handleLoginResponse reveals one of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_login)

        // Initialize ClipboardManager
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        helpLabel = findViewById(R.id.login_input_help_text)
        phoneField = findViewById(R.id.intro_register_phone_input)
        codeField = findViewById(R.id.intro_register_code_input)
        tokenField = findViewById(R.id.intro_register_token_input)
        secondaryField = findViewById(R.id.intro_register_forcecall_input)
        referralField = findViewById(R.id.intro_register_referrer_input)

        captchaInput = findViewById(R.id.intro_register_captcha_input)
        captchaIcon = findViewById(R.id.captcha_display_image)

        emailField = findViewById(R.id.intro_register_email_input)
        captchaRefreshIcon = findViewById(R.id.click_response_image)
        passwordField = findViewById(R.id.intro_register_password_input)
        clearEmailIcon = findViewById(R.id.granted_ghidn_image)
        changeNumberLink = findViewById(R.id.failure_message_text)
        spinnerContainer = findViewById(R.id.action_div_spinner)
        introPanel = findViewById(R.id.ActivateUSSDbtn)
        loginLoadingPanel = findViewById(R.id.custom_row_field_Bordered)
        passwordPanel = findViewById(R.id.custom_row_field_Bold_Unbordered)
        smsPanel = findViewById(R.id.custom_row_field_Italic_Top)
        callPanel = findViewById(R.id.custom_row_field_Italic)
        twoFactorPanel = findViewById(R.id.custom_row_field_hideInput)
        recentLoginPanel = findViewById(R.id.custom_row_recent_login)
        phoneInputPanel = findViewById(R.id.custom_row_field_Hint)
        emailInputPanel = findViewById(R.id.custom_row_field_Contentdescription)
        advancedHeader = findViewById(R.id.custom_row_field_Mapping)
        introPager = findViewById(R.id.StateFilterText)
        termsLink = findViewById(R.id.correct_input_image)
        skipLink = findViewById(R.id.DiscountAmount)

        // The call and SMS panels share child ids, so each countdown and resend text is looked up
        // inside its own panel rather than through the activity.
        countdownText = callPanel!!.findViewById(R.id.FixtureText)
        smsCountdownText = smsPanel!!.findViewById(R.id.FixtureText)
        resendCallText = callPanel!!.findViewById(R.id.FilterText)
        resendSmsText = smsPanel!!.findViewById(R.id.FilterText)

        val phoneLoginLink = findViewById<TextView>(R.id.action_toggle_login)
        signupLink = findViewById(R.id.correct_input_text)
        privacyLink = findViewById(R.id.wake_lock_key_note)
        contactLink = findViewById(R.id.style_normal)

        headerText = findViewById(R.id.style_bold)
        ussdInstructionText = findViewById(R.id.teachbooks_price)
        advancedTitle = findViewById(R.id.style_Side)
        loginArrow = findViewById(R.id.see_tung_image)
        clearPasswordIcon = findViewById(R.id.countinus_button)
        passwordVisibilityIcon = findViewById(R.id.hide_tung_image)
        forgotPasswordLink = findViewById(R.id.style_right)

        attemptCount = 0
        loginSessionId = ""
        recaptchaAction = "submit"
        captchaId = ""
        captchaAnswer = ""
        loginStep = 1
        requestTime = false
        reauth = true
        isPhoneLogin = true
        pendingSubmit = false
        val mainHandler = Handler(Looper.getMainLooper())
        callPanel!!.visibility = View.GONE
        passwordPanel!!.visibility = View.GONE
        smsPanel!!.visibility = View.GONE
        callPanel!!.visibility = View.GONE
        twoFactorPanel!!.visibility = View.GONE
        ussdInstructionText!!.visibility = View.GONE
        // The collapse state is keyed on advancedHeader's tag. Unless the layout already tags it
        // "collapsed", this first call sets that tag and hides the referral field.
        toggleAdvancedSection()


        analyticsTracker = AnalyticsHelper(27)
        // FirebaseApp is initialised before FirebaseAuth.getInstance, so the auth instance has a
        // default app to bind to.
        FirebaseApp.initializeApp(this)
        auth = FirebaseAuth.getInstance()

        signupLink!!.setOnClickListener(ClickListener(this, 0))
        forgotPasswordLink!!.setOnClickListener(ClickListener(this, 19))
        spinnerContainer!!.setOnClickListener(ClickListener(this, 1))
        helpLabel!!.setOnClickListener(ClickListener(this, 2))
        captchaIcon!!.setOnClickListener(ClickListener(this, 3))
        changeNumberLink!!.setOnClickListener(ClickListener(this, 4))
        skipLink!!.setOnClickListener(ClickListener(this, 5))
        termsLink!!.setOnClickListener(ClickListener(this, 6))
        privacyLink!!.setOnClickListener(ClickListener(this, 7))
        contactLink!!.setOnClickListener(ClickListener(this, 8))
        resendCallText!!.setOnClickListener(ClickListener(this, 9))
        resendSmsText!!.setOnClickListener(ClickListener(this, 12))
        captchaIcon!!.setOnClickListener(ClickListener(this, 13))
        captchaRefreshIcon!!.setOnClickListener(ClickListener(this, 14))
        clearEmailIcon!!.setOnClickListener(ClickListener(this, 15))
        emailField!!.addTextChangedListener(InputTextWatcher(this, 4))
        clearPasswordIcon!!.setOnClickListener(ClickListener(this, 16))
        passwordVisibilityIcon!!.setOnClickListener(ClickListener(this, 17))
        advancedHeader!!.setOnClickListener(ClickListener(this, 18))


        // The intro pager is built only while the "app_intro_visited" preference is false.
        // Otherwise both the intro panel and the pager stay hidden.
        val s = app.preferences.getBoolean("app_intro_visited", false)
        if (!s) {
            introPanel!!.visibility = View.VISIBLE
            val stepIndicatorPanel = introPanel!!.findViewById<ViewGroup>(R.id.OkBackGround)
            val nextBtn = introPanel!!.findViewById<TextView>(R.id.style_norightmargin)
            val endShowBtn = introPanel!!.findViewById<TextView>(R.id.endShowBtn)
            nextBtn.setOnClickListener(ClickListener(this, 10))
            endShowBtn.setOnClickListener(ClickListener(this, 11))
            introPager!!.visibility = View.VISIBLE
            introPager!!.setPageTransformer(f0_2(4))
            introPager!!.setOffscreenPageLimit(1)
            introPager!!.registerOnPageChangeCallback(StepIndicator(nextBtn, endShowBtn, stepIndicatorPanel))
            val adapter = SettingsPagerAdapter(supportFragmentManager, lifecycle, 0)
            adapter.pendingData = ProfileLoginCallback(this, 3)
            introPager!!.adapter = adapter
        } else {
            introPanel!!.visibility = View.GONE
            introPager!!.visibility = View.GONE
        }
    }

    /**
     * Runs on every return to the screen, so every step below repeats each time. The back-press
     * handler is replaced, the help text is refreshed, and a new RefreshTimer replaces
     * refreshCooldown.
     */
    override fun onResume() {
        super.onResume()

        backPressGuard = ProfileLoginCallback(this, 1)

        val githubText = findViewById<TextView>(R.id.tetggithub)
        // The USSD code comes from preferences, with the literal as the fallback, and is formatted
        // into the code_help_ussd string.
        val ussdLoginTol = app.preferences.getString("app_ussd_code_login_2fa", "#5*12345*0000*")
        val fullText = String.format(this.getString(R.string.code_help_ussd), ussdLoginTol)
        githubText.text = fullText

        // Only at step 1, and only when the spinner container is not tagged "busy", is an
        // auth-init request enqueued; its body carries just the apikey and its result goes to
        // ProfileLoginCallback(this, 7). Any later step re-shows its panel without a network call,
        // and step 1 with a "busy" tag shows nothing.
        if (loginStep == 1 && "busy" != spinnerContainer!!.tag) {
            BaseActivity.animateIn(loginLoadingPanel!!)
            val viewModel = viewModel
            val callback = ProfileLoginCallback(this, 7)
            val builder = StringBuilder("{\"apikey\":\"")
            val repository = viewModel.session
            val body = StringUtils.concat(builder, repository.apiKey, "\"}")
            val responseCallback = ResponseCallback(19, repository, callback, false)
            val service = RetrofitClient.getV5Retrofit().create(ExchangeApi::class.java)
            val apiCall = service.initAuth(
                body.toRequestBody("application/json".toMediaType())
            )
            // enqueue is asynchronous, so this catch covers only errors thrown while scheduling
            // the call. Those are printed and otherwise ignored.
            try {
                apiCall.enqueue(responseCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            if (loginStep == 2) {
                BaseActivity.animateIn(passwordPanel!!)
            } else if (loginStep == 3) {
                BaseActivity.animateIn(smsPanel!!)
            } else if (loginStep == 4) {
                BaseActivity.animateIn(callPanel!!)
            } else if (loginStep == 5) {
                BaseActivity.animateIn(twoFactorPanel!!)
            }
        }

        // The timer is recreated on every resume with an interval of 1000 and CountdownTask as its
        // task. startResendCountdown is what starts it.
        val timer = RefreshTimer(9, 0.toByte())
        timer.interval = 1000
        timer.task = CountdownTask(this, 0)
        refreshCooldown = timer


        // While "app_installation_checked" is false, every resume sends authHello with the apikey,
        // device id, SDK level and a fixed client version. Nothing here sets that preference.
        var s = app.preferences.getBoolean("app_installation_checked", false)
        if (!s) {
            val viewModel = viewModel
            val sdk = Build.VERSION.SDK_INT
            val callback = ProfileLoginCallback(this, 0)
            val repository = viewModel.session
            val body = "{\"apikey\":\"" + repository.apiKey + "\", \"campaign\":\"PlayStore\", \"deviceId\":\"" +
                RetrofitClient.deviceId + "\", \"os\":\"Android\", \"sdk\":" + sdk + ", \"clientVersion\":4703}"
            val responseCallback = ResponseCallback(19, repository, callback, false)
            val service = RetrofitClient.getV5Retrofit().create(ExchangeApi::class.java)
            val deviceApi = service.authHello(
                body.toRequestBody("application/json".toMediaType())
            )
            try {
                deviceApi.enqueue(responseCallback)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
        // When ApiSession.needsUpdate reports true, a dialog with the not_updated message is built
        // and shown on every resume.
        s = ApiSession.needsUpdate()
        if (s) {
            val googleDialog: Dialog = AppUtils.buildDialog(
                this, R.drawable.ic_google, null,
                getString(R.string.not_updated),
                false,
                LoginDialogCallbacks(this)
            )
            googleDialog.show()
        }
    }


    /**
     * Updates the header for the code step. With phone login it swaps to the recent-login panel,
     * shows a dialog with the formatted number, registers the SMS receiver and starts the resend
     * countdown. With email login it only sets the email texts and keeps the phone input panel
     * visible.
     */
    fun toggleNumberEdit() {
        if (this.isPhoneLogin) {
            headerText!!.text = String.format(getString(R.string.code_send_message), old_username)
            codeField!!.setHint(R.string.code_input_hint)

            phoneInputPanel!!.visibility = View.GONE
            recentLoginPanel!!.visibility = View.VISIBLE

            showLottieDialog(3, String.format(getString(R.string.code_send_sms), AppUtils.formatPhone(old_username)))

            ReceiverSMS.register(this, CurrencyHost(this, 29))

            startResendCountdown()
        } else {
            headerText!!.text = String.format(getString(R.string.lang_id_enter_email), old_username)
            codeField!!.setHint(R.string.lang_id_enter_email_hint)

            phoneInputPanel!!.visibility = View.VISIBLE
            recentLoginPanel!!.visibility = View.GONE
        }
    }

    /**
     * Swaps the spinner container's two children. While loading, the title layout is hidden and
     * the progress view is shown; when not loading, the reverse applies.
     */
    @JvmName("setLoadingState")
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            spinnerContainer!!.findViewById<View>(R.id.application_title_bar_layout).visibility =
                View.GONE
            spinnerContainer!!.findViewById<View>(R.id.SwipeRefrash).visibility = View.VISIBLE
        } else {
            spinnerContainer!!.findViewById<View>(R.id.application_title_bar_layout).visibility =
                View.VISIBLE
            spinnerContainer!!.findViewById<View>(R.id.SwipeRefrash).visibility = View.GONE
        }
    }

    /**
     * Entry point of the username step, guarded by requestTime. It normalises and validates
     * old_username, then takes exactly one of three paths: open the image captcha dialog, fetch a
     * reCAPTCHA token, or post the login request handled by ProfileLoginCallback(this, 9).
     */
    @JvmName("GenderValue")
    fun GenderValue() {
        logItemSelected("signup_login_regular")
        if (!requestTime) {
            // Persian digits are normalised to ASCII before validation
            old_username = (phoneField!!.text.toString())
                .replace("۱", "1").replace("۲", "2")
                .replace("۳", "3").replace("۴", "4").replace("۵", "5")
                .replace("۶", "6").replace("۷", "7").replace("۸", "8")
                .replace("۹", "9").replace("۰", "0")

            // After normalisation an input such as ۰۹۱۲ becomes 0912. An empty result shows the
            // invalid-input toast and stops.
            if (old_username!!.length < 1) {
                AppUtils.showToast(
                    currentActivity,
                    this.getString(R.string.authenticate_input_invaild),
                    1
                )
                return
            }

            // The username must match either Android's email address pattern or its phone pattern.
            // Anything else, such as "abc", shows a toast and stops.
            if (!Patterns.EMAIL_ADDRESS.matcher(old_username).matches() &&
                !Patterns.PHONE.matcher(old_username).matches()
            ) {
                AppUtils.showToast(
                    currentActivity,
                    this.getString(R.string.email_pattern_invaild),
                    1
                )
                return
            }
            // Without Firebase and without a captcha answer, the image captcha dialog opens
            // instead of a login. captchaViewCallbacks receives the dialog's views, handler and
            // viewModel before load runs. The method then returns, so no login request is sent by
            // this call.
            if (!app.firebaseReady && "" == captchaAnswer) {
                captchaAnswer = ""
                val activity = currentActivity
                val handler = Handler()
                val viewModel = viewModel
                val captchaViewCallbacks = ApiCallback()

                val alertDialog: Dialog = AppUtils.createDialog(
                    activity, R.layout.dialog_captch, false,
                    LoginDialogCallbacksRefresh(captchaViewCallbacks, 8)
                )
                alertDialog.show()

                val dialogRoot = alertDialog.findViewById<ViewGroup>(R.id.waz)

                captchaViewCallbacks.root = dialogRoot
                captchaViewCallbacks.activity = activity
                captchaViewCallbacks.handler = handler
                captchaViewCallbacks.viewModel = viewModel
                captchaViewCallbacks.captchaValue = ""
                captchaViewCallbacks.loading = false
                captchaViewCallbacks.captchaImage = dialogRoot.findViewById<ImageView>(R.id.CoefficientImage)
                val burnIcon = dialogRoot.findViewById<ImageView>(R.id.BurnImage)
                captchaViewCallbacks.sliderImage = burnIcon
                val closeButton = dialogRoot.findViewById<ImageButton>(R.id.dialogClose)
                captchaViewCallbacks.closeButton = closeButton
                captchaViewCallbacks.progressBar = dialogRoot.findViewById<ProgressBar>(R.id.prizepool)
                captchaViewCallbacks.listener = LoginDialogCallbacks(this)

                closeButton.setOnClickListener(k_2(captchaViewCallbacks, 22))
                burnIcon.setOnTouchListener(TouchHandler(captchaViewCallbacks, 4))

                captchaViewCallbacks.load()
                return
            }

            // With Firebase ready but no token yet, executeRecaptcha runs with
            // ProfileLoginCallback(this, 8), and the method returns without setting requestTime.
            if (app.firebaseReady && "" == loginSessionId) {
                app.executeRecaptcha(this, recaptchaAction, ProfileLoginCallback(this, 8))
                return
            }

            // requestTime is set before the body is built, so a second tap during the request is
            // ignored.
            requestTime = true
            animateOut(loginLoadingPanel!!)
            val viewModel = viewModel
            val callback = ProfileLoginCallback(this, 9)
            val builder = StringBuilder("{\"apikey\":\"")
            val repository = viewModel.session
            // The body is assembled by concatenation in this order: apikey, username, captcha_id,
            // captcha_answer, a pushId holding the literal text "null", token (loginSessionId) and
            // action.
            JsonBuilder.append(builder, repository.apiKey, "\", \"username\":\"", old_username, "\", \"captcha_id\": \"")
            JsonBuilder.append(builder, captchaId, "\", \"captcha_answer\": \"", captchaAnswer, "\", \"pushId\":\"null\", \"token\":\"")
            val body = JsonBuilder.build(builder, loginSessionId, "\", \"action\":\"", recaptchaAction, "\"}")
            val responseCallback = ResponseCallback(19, repository, callback, false)
            val service = RetrofitClient.getV5Retrofit().create(ExchangeApi::class.java)
            val getTermsCall = service.login(
                body.toRequestBody("application/json".toMediaType())
            )
            try {
                getTermsCall.enqueue(responseCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Parses the login reply. uid and refId are read as integers and stored as strings. A
     * non-null, positive twoFactor moves to a verification step; otherwise accessToken is stored
     * and the main tabs open. A missing key or bad JSON throws, which is caught and printed. The
     * screen then stays on its current step, with the loading panel already dismissed.
     */
    fun handleLoginResponse(response: String) {
        animateOut(loginLoadingPanel!!)
        try {
            val resultData = JSONObject(response).getJSONObject("results")
            val userIdInt = resultData.getInt("uid")
            accountUserId = userIdInt.toString()
            val refIdInt = resultData.getInt("refId")
            refId = refIdInt.toString()
            if (!resultData.isNull("twoFactor")) {
                val twoFactor = resultData.getInt("twoFactor")

                // For example, {"results":{"uid":42,"refId":7,"twoFactor":1}} stores "42" and "7",
                // reveals the call panel at step 4 and starts the countdown. twoFactor 2 reveals
                // the two-factor panel at step 5. Any other positive value leaves loginStep at 2
                // with no panel shown until onResume reveals the password panel.
                if (twoFactor > 0) {
                    loginStep = 2
                    if (twoFactor == 2) {
                        BaseActivity.animateIn(twoFactorPanel!!)
                        loginStep = 5
                        return
                    }
                    if (twoFactor == 1) {
                        BaseActivity.animateIn(callPanel!!)
                        loginStep = 4
                        ReceiverSMS.register(this, CurrencyHost(this, 29))
                        startResendCountdown()
                        return
                    }
                    return
                }
            }

            val token = resultData.getString("accessToken")

            val walletViewModel = viewModel
            // The token, user id, ref id and device id go into a LocalStore whose first two fields
            // are empty. The save runs on the Room database executor rather than on the main
            // thread.
            val localStore = LocalStore(
                "",
                "",
                token,
                accountUserId,
                refId,
                RetrofitClient.deviceId
            )

            val b = walletViewModel.session
            RoomDatabaseBidarz.executor.execute(DatePickedListener(3, b, localStore))

            // finish removes the login screen, so back navigation from the main tabs does not
            // return here.
            val homeIntent = Intent(appContext, ActivityMainTabs::class.java)
            startActivity(homeIntent)
            finish()

        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * Posts the password step for accountUserId, guarded by requestTime. The resend countdown
     * restarts first, even when the method then only fetches a reCAPTCHA token through
     * ProfileLoginCallback(this, 10). Otherwise RetrofitClient.post sends the body with type 1,
     * and ProfileLoginCallback(this, 11) handles the reply.
     */
    fun submitPassword() {
        if (!requestTime) {
            startResendCountdown()

            if (app.firebaseReady && "" == loginSessionId) {
                app.executeRecaptcha(this, recaptchaAction, ProfileLoginCallback(this, 10))
                return
            }

            requestTime = true

            val viewModel = viewModel
            // the password may contain quotes or backslashes, so it is escaped for the JSON body
            val escapedPassword = password?.let { val quoted = JSONObject.quote(it); quoted.substring(1, quoted.length - 1) }
            val callback = ProfileLoginCallback(this, 11)
            val builder = StringBuilder("{\"apikey\":\"")
            val repository = viewModel.session
            // The escaped password sits between the password quotes. For ab"c, JSONObject.quote
            // returns "ab\"c" and the substring keeps ab\"c.
            JsonBuilder.append(builder, repository.apiKey, "\", \"userId\":\"", accountUserId, "\", \"password\":\"")
            JsonBuilder.append(builder, escapedPassword, "\", \"token\":\"", loginSessionId, "\", \"action\":\"")
            JsonBuilder.append(builder, recaptchaAction, "\", \"captcha_id\":\"", captchaId, "\", \"captcha_answer\":\"")
            RetrofitClient.post(
                StringUtils.concat(builder, captchaAnswer, "\", \"type\":1}"),
                ResponseCallback(19, repository, callback, false)
            )
        }
    }

    /**
     * Posts the code step for accountUserId through RetrofitClient.resendLogin, mirroring
     * submitPassword without a password field. The countdown restarts, and a missing reCAPTCHA
     * token is fetched first through ProfileLoginCallback(this, 5). Otherwise the post goes out
     * with type 1 and ProfileLoginCallback(this, 6).
     */
    fun submitCode() {
        if (!requestTime) {
            startResendCountdown()

            if (app.firebaseReady && "" == loginSessionId) {
                app.executeRecaptcha(this, recaptchaAction, ProfileLoginCallback(this, 5))
                return
            }

            requestTime = true
            val viewModel = viewModel
            val callback = ProfileLoginCallback(this, 6)
            val builder = StringBuilder("{\"apikey\":\"")
            val repository = viewModel.session
            JsonBuilder.append(builder, repository.apiKey, "\", \"userId\":\"", accountUserId, "\", \"token\":\"")
            JsonBuilder.append(builder, loginSessionId, "\", \"action\":\"", recaptchaAction, "\", \"captcha_id\":\"")
            RetrofitClient.resendLogin(
                JsonBuilder.build(builder, captchaId, "\", \"captcha_answer\":\"", captchaAnswer, "\", \"type\":1}"),
                ResponseCallback(19, repository, callback, false)
            )
        }
    }

    /**
     * Hides both resend links and shows both countdown texts, each formatted from 120, then starts
     * refreshCooldown. The links stay hidden until some other code makes them visible again.
     */
    fun startResendCountdown() {
        resendCallText!!.visibility = View.GONE
        resendSmsText!!.visibility = View.GONE
        countdownText!!.visibility = View.VISIBLE
        this.smsCountdownText!!.visibility = View.VISIBLE
        resendCountdown = 120
        countdownText!!.text = AppUtils.formatTime(120)
        smsCountdownText!!.text = AppUtils.formatTime(resendCountdown)

        refreshCooldown!!.start()
    }

    /**
     * Flips the advanced section, using advancedHeader's tag as its state. The tag "collapsed"
     * expands it: the referral field is shown, the arrow turns to 270 degrees and the night colour
     * is used. Any other tag, including null, collapses it: the field is hidden, the arrow returns
     * to 0 and the disabled colour is used. The title and the arrow always take the same colour.
     */
    fun toggleAdvancedSection() {
        val color: Int
        if ("collapsed" == advancedHeader!!.tag) {
            advancedHeader!!.tag = ""
            referralField!!.visibility = View.VISIBLE
            loginArrow!!.rotation = 270.0f
            color = AppGlobals.getColor(this, R.color.theme_model_night)
        } else {
            advancedHeader!!.tag = "collapsed"
            referralField!!.visibility = View.GONE
            loginArrow!!.rotation = 0.0f
            color = AppGlobals.getColor(this, R.color.common_google_signin_btn_text_disabled)
        }
        advancedTitle!!.setTextColor(color)

        loginArrow!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    companion object {

        const val STATE_IDLE = 0

        // Switches an eye icon between showing and masking the given field's text
        @JvmStatic
        fun togglePasswordVisibility(icon: View, passwordField: EditText) {

            // The tag "on" marks the text as shown in plain form. Any other tag, including null,
            // counts as masked, so the first tap unmasks the text and shows the eye-off icon.
            val castIcon = icon as ImageView
            if ("on" == castIcon.tag) {
                castIcon.tag = "off"
                castIcon.setImageResource(R.drawable.ic_eye)
                passwordField.transformationMethod = PasswordTransformationMethod.getInstance()
                return
            }
            castIcon.tag = "on"
            castIcon.setImageResource(R.drawable.ic_eye_off)
            passwordField.transformationMethod = null
        }
    }
}
