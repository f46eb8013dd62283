/*
 * Runs a sign-up screen with two sections: sectionA asks for an email, and sectionB is shown when
 * step is 2. The password fields check four rules live and color each rule's label and icon.
 * submit validates the email, opens a captcha dialog if no answer is stored yet, and otherwise
 * posts a JSON register request through Retrofit. onCreate wires views and listeners and hides
 * both sections. onResume reveals the section for the current step, requests a push token and
 * clears the captcha pair. The back-press handler moves from step 2 to step 1.
 */
package telrano.ir.bidarz.activities;

import android.graphics.PorterDuff;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.f1_2;
import androidx.core.content.ContextCompat;

import retrofit2.Call;

import captcha.CaptchaDialog;

import com.google.firebase.messaging.FirebaseMessaging;

import handlers.PushTokenListener;
import handlers.RegisterEmailListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.regex.Pattern;

import telrano.ir.bidarz.R;

import listeners.CaptchaResultListener;
import app.callbacks.BaseActivity;
import listeners.ContinueClickListener;
import listeners.OpenLoginListener;
import listeners.PasswordToggleListener;
import listeners.RePasswordToggleListener;
import listeners.SendClickListener;

import app.ads.RetrofitClient;
import app.ads.ExchangeApi;

import org.json.JSONObject;

import session.ApiSession;
import app.camera.video.ApiCallback;

public class ActivityProfileSignup extends app.callbacks.BaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * Selects the visible section: 1 means sectionA and 2 means sectionB; onResume and
     * handleBackPress read it, and other values show neither.
     */
    public int step;
    public TextView loginButton;
    public EditText usernameInput;
    public EditText emailInput;
    public EditText codeInput;
    public EditText passwordInput;
    public ImageView passwordToggle;
    public EditText rePasswordInput;
    public TextView usernameError;
    public TextView emailError;
    public TextView codeError;
    public TextView passwordError;
    public TextView passwordLengthError;
    public TextView passwordDigitError;

    public TextView passwordLowerError;
    public TextView passwordUpperError;
    public ImageView passwordLengthIcon;
    public ImageView passwordDigitIcon;

    public ImageView passwordLowerIcon;
    public ImageView passwordUpperIcon;
    public ImageView rePasswordToggle;
    public TextView continueButton;
    public TextView sendButton;
    public ViewGroup sectionA;
    public ViewGroup sectionB;
    /**
     * pushId, captchaId and captchaAnswer start empty and are sent unchanged in the register body;
     * refreshCaptcha clears the captcha pair.
     */
    public String pushId;
    public String captchaId;
    public String captchaAnswer;
    public ScrollView scrollPage;
    public int retryCount;
    /**
     * While true, submit returns at once, so a second tap cannot send a second request.
     */
    public boolean isSubmitting;
    public Context context;
    /**
     * Holds whether the current password text fails at least one of the four rules checked in the
     * password watcher.
     */
    public boolean hasPasswordRuleError;
    /**
     * Keeps the password watcher from posting more than one task to scrollPage.
     */
    public boolean scrollScheduled;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Back presses are routed to handleBackPress so that step 2 can fall back to step 1
        // instead of leaving.
        this.context = this; this.backPressGuard = new app.callbacks.BackPressHandler() {
            @Override
            public boolean handleBackPress() {
                return ActivityProfileSignup.this.handleBackPress();
            }
        };

        this.setContentView(R.layout.activity_profile_signup);

        this.scrollPage = (ScrollView)this.findViewById(R.id.scr_page);
        this.loginButton = (TextView)this.findViewById(R.id.btn_go_login);
        this.usernameInput = (EditText)this.findViewById(R.id.edt_username);
        this.emailInput = (EditText)this.findViewById(R.id.edt_email);
        this.codeInput = (EditText)this.findViewById(R.id.edt_code);
        this.passwordInput = (EditText)this.findViewById(R.id.edt_password);
        this.passwordToggle = (ImageView)this.findViewById(R.id.btn_password);
        this.rePasswordInput = (EditText)this.findViewById(R.id.edt_re_password);
        this.rePasswordToggle = (ImageView)this.findViewById(R.id.btn_re_password);
        this.sectionA = (ViewGroup)this.findViewById(R.id.section_a);
        this.sectionB = (ViewGroup)this.findViewById(R.id.section_b);

        this.usernameError = (TextView)this.findViewById(R.id.txt_error_username);
        this.emailError = (TextView)this.findViewById(R.id.txt_error_email);
        this.codeError = (TextView)this.findViewById(R.id.txt_error_code);
        this.passwordError = (TextView)this.findViewById(R.id.txt_error_password);
        this.passwordLengthError = (TextView)this.findViewById(R.id.txt_error_password_length);
        this.passwordDigitError = (TextView)this.findViewById(R.id.txt_error_password_digit);
        this.passwordLowerError = (TextView)this.findViewById(R.id.txt_error_password_lower);
        this.passwordUpperError = (TextView)this.findViewById(R.id.txt_error_password_upper);
        this.passwordLengthIcon = (ImageView)this.findViewById(R.id.img_error_password_length);
        this.passwordDigitIcon = (ImageView)this.findViewById(R.id.img_error_password_digit);
        this.passwordLowerIcon = (ImageView)this.findViewById(R.id.img_error_password_lower);
        this.passwordUpperIcon = (ImageView)this.findViewById(R.id.img_error_password_upper);

        this.continueButton = (TextView)this.findViewById(R.id.btn_continue);
        this.sendButton = (TextView)this.findViewById(R.id.btn_send);

        this.pushId = "";
        this.captchaId = "";
        this.captchaAnswer = "";
        this.retryCount = 0;

        this.step = 1;

        this.usernameError.setText("");
        this.codeError.setText("");
        this.emailError.setText("");
        this.passwordError.setText("");

        this.step = 1;
        this.isSubmitting = false;
        this.hasPasswordRuleError = false;
        this.scrollScheduled = false;

        // Both sections start hidden; onResume animates in the one that matches step.
        this.sectionA.setVisibility(View.GONE);
        this.sectionB.setVisibility(View.GONE);

        this.loginButton.setOnClickListener(new OpenLoginListener(this, 8));
        this.passwordToggle.setOnClickListener(new PasswordToggleListener(this, 16));
        this.rePasswordToggle.setOnClickListener(new RePasswordToggleListener(this, 18));

        this.usernameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the old username error, so a message only lasts until the user
                // types again.
                usernameError.setText("");
            }
        });

        this.emailInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                emailError.setText("");
            }
        });

        this.passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                int oldColor;
                int newColor;
                passwordError.setText("");

                // Each rule below rebuilds green and red, keeps red unless its pattern is found,
                // then paints the label and icon with the result.
                String pass = s.toString();

                // Each rule is shown green when met and red otherwise
                oldColor = ContextCompat.getColor(context, R.color.text_green);
                newColor = ContextCompat.getColor(context, R.color.text_red);

                // find with ".{8,}" needs 8 characters in a row that are not line breaks, so
                // "abc12345" (8 characters) turns green and "abc1234" stays red.
                if (Pattern.compile(".{8,}").matcher(pass).find())
                    newColor = oldColor;

                passwordLengthError.setTextColor(newColor);
                passwordLengthIcon.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
                // The length rule assigns the flag directly, which resets the result from the
                // previous edit; the later rules only OR into it.
                if (newColor == oldColor)
                    hasPasswordRuleError = false;
                else
                    hasPasswordRuleError = true;

                oldColor = ContextCompat.getColor(context, R.color.text_green);
                newColor = ContextCompat.getColor(context, R.color.text_red);

                // Worked case "Abcdefgh": the length passes and sets the flag false, no digit is
                // found so the flag becomes true, and the lower and upper rules pass but cannot
                // clear it.
                if (Pattern.compile("[0-9]+").matcher(pass).find())
                    newColor = oldColor;

                passwordDigitError.setTextColor(newColor);
                passwordDigitIcon.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
                if (newColor == oldColor)
                    hasPasswordRuleError = hasPasswordRuleError || false;
                else
                    hasPasswordRuleError = hasPasswordRuleError || true;

                oldColor = ContextCompat.getColor(context, R.color.text_green);
                newColor = ContextCompat.getColor(context, R.color.text_red);

                if (Pattern.compile("[a-z]+").matcher(pass).find())
                    newColor = oldColor;

                passwordLowerError.setTextColor(newColor);
                passwordLowerIcon.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
                if (newColor == oldColor)
                    hasPasswordRuleError = hasPasswordRuleError || false;
                else
                    hasPasswordRuleError = hasPasswordRuleError || true;

                oldColor = ContextCompat.getColor(context, R.color.text_green);
                newColor = ContextCompat.getColor(context, R.color.text_red);

                if (Pattern.compile("[A-Z]+").matcher(pass).find())
                    newColor = oldColor;

                passwordUpperError.setTextColor(newColor);
                passwordUpperIcon.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
                if (newColor == oldColor)
                    hasPasswordRuleError = hasPasswordRuleError || false;
                else
                    hasPasswordRuleError = hasPasswordRuleError || true;

                // Only the first password edit posts the task; scrollScheduled is never set back
                // to false in this class.
                if (!scrollScheduled) {
                    scrollScheduled = true;
                    scrollPage.post(new f1_2(ActivityProfileSignup.this,17));
                }
            }
        });

        this.rePasswordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both password fields share passwordError, so editing either one clears it.
                passwordError.setText("");
            }
        });

        this.codeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                codeError.setText("");
            }
        });

        this.continueButton.setOnClickListener(new ContinueClickListener(this, 20));
        this.sendButton.setOnClickListener(new SendClickListener(this, 15));
    }

    @Override
    public final void onResume() {

        super.onResume();

        // The section is chosen on every resume, after onCreate has hidden both sections.
        if (this.step == 1)
            this.showSection(this.sectionA);
        else if (this.step == 2)
            this.showSection(this.sectionB);

        // The token is fetched asynchronously on each resume, and PushTokenListener gets the
        // result.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
            new PushTokenListener(this,21));

        // Clearing here means a submit after the activity returns to the foreground opens the
        // captcha dialog again.
        this.refreshCaptcha();

    }

    /**
     * Returns false after it animates step 2 back to step 1 and sets step to 1; in any other step
     * it returns true.
     */
    public final boolean handleBackPress() {

        boolean needExit = true;

        if (this.step == 2) {
            this.hideSection(this.sectionB);
            this.showSection(this.sectionA);

            this.step = 1;
            needExit = false;
        }

        if (needExit)
            return true;
        return false;
    }

    public final void showSection(ViewGroup section) {
        BaseActivity.animateIn(section);
    }

    public final void hideSection(ViewGroup section) {
        animateOut(section);
    }

    /**
     * An empty captchaAnswer is what makes submit show the captcha dialog instead of sending the
     * request.
     */
    public final void refreshCaptcha() {
        this.captchaId = "";
        this.captchaAnswer = "";
    }

    /**
     * The checks run in order (in-flight request, empty email, email format, captcha answer), and
     * each failure sets an error or opens the dialog, then returns before anything is sent.
     */
    public final void submit() {

        if (this.isSubmitting)
            return;

        String email = this.emailInput.getText().toString();

        // An empty field gets its own message, distinct from the format error below.
        if (email.length() < 1) {
            this.emailError.setText(R.string.error_email_empty);
            return;
        }

        // matches needs the whole string to fit Android's EMAIL_ADDRESS pattern, so text before or
        // after a valid address is rejected.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            this.emailError.setText(R.string.error_email_invalid);
            return;
        }

        // Without a captcha answer, ask for the captcha first
        if ("".equals(this.captchaAnswer)) {
            this.captchaAnswer = "";
            CaptchaDialog captchaDialog = new CaptchaDialog(this.context, new Handler(), this.viewModel);
            // submit returns after showing the dialog; the request is sent only by a later call
            // that finds captchaAnswer non-empty.
            captchaDialog.listener = new CaptchaResultListener(this);
            captchaDialog.prepare();
            captchaDialog.show();
            return;
        }

        // The flag is raised before any work, so taps made while the request is in flight return
        // at the top; sectionA is hidden at the same point.
        this.isSubmitting = true;
        this.hideSection(this.sectionA);

        ApiSession profileRequests = this.viewModel.session;
        String body = "{\"apikey\":" + JSONObject.quote(profileRequests.apiKey)
                + ", \"email\":" + JSONObject.quote(email)
                + ", \"captcha_id\": " + JSONObject.quote(this.captchaId)
                + ", \"captcha_answer\": " + JSONObject.quote(this.captchaAnswer)
                + ", \"pushId\":" + JSONObject.quote(this.pushId) + "}";
        ApiCallback callback = new ApiCallback(19, profileRequests, new RegisterEmailListener(this, 23), false);
        // RequestBody.create with a MediaType and a String encodes the body as UTF-8, since the
        // type names no charset, and sends it as application/json.
        Call<String> call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                .register(RequestBody.create(MediaType.parse("application/json"), body));
        try {
            // enqueue runs the call asynchronously and reports to callback; an exception thrown by
            // enqueue itself is only printed, and isSubmitting stays true.
            call.enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
