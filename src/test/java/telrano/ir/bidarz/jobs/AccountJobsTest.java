package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.util.Base64;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import models.LocalStore;
import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationDocs;
import telrano.ir.bidarz.activities.ActivityAuthenticationInfo;
import telrano.ir.bidarz.activities.ActivityAuthenticationVideo;
import telrano.ir.bidarz.activities.ActivityCamera;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityProfileEmail;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivityProfileMobile;
import telrano.ir.bidarz.activities.ActivityProfileReset;
import telrano.ir.bidarz.activities.ActivityProfileSignup;
import telrano.ir.bidarz.activities.ActivityProfileUsername;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;

/** Account: log in, sign up, reset password, basic KYC, selfie photo and video, avatar, username, mobile, email. */
public class AccountJobsTest extends ExchangeTest {

    /** The login screen, its captcha mode read from the server; the device was registered before. */
    private ActivityProfileLogin loginScreen() throws Exception {
        return loginScreen("GoogleRecaptchaV3");
    }

    private ActivityProfileLogin loginScreen(String captcha) throws Exception {
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit()
                .putBoolean("app_installation_checked", true).apply();
        reply("{\"error\":false,\"results\":{\"captcha\":\"" + captcha + "\"}}");
        ActivityProfileLogin screen = start(ActivityProfileLogin.class, new Intent());
        assertEquals("/api_v5/auth/init/", request().getPath());
        until(() -> screen.app.firebaseReady == captcha.equals("GoogleRecaptchaV3"));
        return screen;
    }

    /** The user gives a phone number; the server knows the account and asks for its password. */
    private ActivityProfileLogin passwordStep() throws Exception {
        ActivityProfileLogin screen = loginScreen();
        reply("{\"error\":false,\"results\":{\"uid\":7,\"refId\":31,\"action\":\"login\",\"mode\":\"mobile\"}}");
        screen.getPhoneField().setText("09121234567");
        screen.spinnerContainer.performClick();
        RecordedRequest login = request();
        assertEquals("/api_v5/auth/login/", login.getPath());
        assertTrue(login.getBody().readUtf8().contains("\"username\":\"09121234567\""));
        until(() -> screen.loginStep == 2);
        return screen;
    }

    /** The user types the password and sends it. */
    private String sendPassword(ActivityProfileLogin screen, String password) throws Exception {
        screen.passwordField.setText(password);
        screen.spinnerContainer.performClick();
        RecordedRequest verify = request();
        assertEquals("/api_v5/auth/verifyLogin/", verify.getPath());
        return verify.getBody().readUtf8();
    }

    @Test
    public void logInWithPasswordSavesTheUserAndOpensTheApp() throws Exception {
        ActivityProfileLogin screen = passwordStep();
        reply("{\"error\":false,\"results\":{\"uid\":7,\"refId\":31,\"accessToken\":\"token-9\"}}");
        assertTrue(sendPassword(screen, "se\"cret").contains("\"userId\":\"7\", \"password\":\"se\\\"cret\""));
        until(() -> {
            List<LocalStore> users = screen.viewModel.session.users.getValue();
            return users != null && !users.isEmpty();
        });
        assertEquals("token-9", screen.viewModel.session.users.getValue().get(0).token);
        assertEquals(ActivityMainTabs.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logInPassesTheSliderCaptcha() throws Exception {
        ActivityProfileLogin screen = loginScreen("Slider");
        screen.getPhoneField().setText("09121234567");
        tap(screen.spinnerContainer);
        solveCaptcha();
        RecordedRequest login = request();
        assertEquals("/api_v5/auth/login/", login.getPath());
        assertTrue(login.getBody().readUtf8().contains("\"captcha_id\": \"c-1\", \"captcha_answer\": \"150\""));
    }

    @Test
    public void aWrongPasswordIsToldAndTheNextTryIsAPasswordAgain() throws Exception {
        ActivityProfileLogin screen = passwordStep();
        reply("{\"error\":true,\"message\":\"Wrong password\"}");
        sendPassword(screen, "guess");
        until(() -> !screen.requestTime);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(sendPassword(screen, "secret").contains("\"password\":\"secret\""));
    }

    @Test
    public void theNumberIsChangedFromThePasswordStep() throws Exception {
        ActivityProfileLogin screen = passwordStep();
        assertEquals(View.VISIBLE, screen.passwordPanel.getVisibility());
        tap(screen.getChangeNumberLink());
        until(() -> screen.loginStep == 1);
        assertEquals(View.GONE, screen.passwordPanel.getVisibility());
        assertEquals(View.GONE, screen.smsPanel.getVisibility());
    }

    @Test
    public void anEmailSignUpAsksForTheEmailedCode() throws Exception {
        ActivityProfileLogin screen = loginScreen();
        reply("{\"error\":false,\"results\":{\"uid\":8,\"refId\":31,\"action\":\"register\",\"mode\":\"email\"}}");
        screen.getPhoneField().setText("ali@bidarz.ir");
        tap(screen.spinnerContainer);
        until(() -> screen.loginStep == 3);
        assertEquals(View.VISIBLE, screen.smsPanel.getVisibility());
        assertEquals("Code from the email", screen.getCodeField().getHint().toString());
        // No SMS was sent: no notice says so.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice == null || !notice.isShowing());
    }

    @Test
    public void aTwoStepAccountCanAskForANewCodeAndLogsInWithIt() throws Exception {
        ActivityProfileLogin screen = passwordStep();
        reply("{\"error\":false,\"results\":{\"uid\":7,\"refId\":31,\"twoFactor\":1}}");
        sendPassword(screen, "secret");
        until(() -> screen.loginStep == 4);
        assertEquals(View.VISIBLE, screen.callPanel.getVisibility());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        reply("{\"error\":false}");
        screen.resendCallText.performClick();
        assertEquals("/api_v5/auth/loginResend/", request().getPath());
        until(() -> !screen.requestTime);

        // A wrong code keeps the code panel, and no other panel opens.
        reply("{\"error\":true,\"message\":\"Wrong code\"}");
        screen.tokenField.setText("000000");
        screen.spinnerContainer.performClick();
        request();
        until(() -> !screen.requestTime);
        assertEquals(4, screen.loginStep);
        assertEquals(View.VISIBLE, screen.callPanel.getVisibility());
        assertEquals(View.GONE, screen.twoFactorPanel.getVisibility());

        reply("{\"error\":false,\"results\":{\"accessToken\":\"token-9\"}}");
        screen.tokenField.setText("123456");
        screen.spinnerContainer.performClick();
        RecordedRequest verify = request();
        assertEquals("/api_v5/auth/verifyLogin/", verify.getPath());
        assertTrue(verify.getBody().readUtf8().contains("\"userId\":\"7\", \"code\":\"123456\""));
        until(() -> screen.isFinishing());
        // The user is saved before the app opens.
        until(() -> {
            List<LocalStore> users = screen.viewModel.session.users.getValue();
            return users != null && !users.isEmpty();
        });
        assertEquals(ActivityMainTabs.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyUsernameIsRefusedBeforeAnyRequest() throws Exception {
        ActivityProfileLogin screen = loginScreen();
        // The e-mail field's password rules are marked as the user types, and cleared by its icon.
        screen.emailField.setText("abcdefgh");
        assertEquals(screen.getColor(R.color.green_70), ((TextView) screen.findViewById(R.id.tvPresence8)).getCurrentTextColor());
        assertEquals(screen.getColor(R.color.red_50), ((TextView) screen.findViewById(R.id.tvPresenceU)).getCurrentTextColor());
        tap(screen.getClearEmailIcon());
        assertEquals("", screen.emailField.getText().toString());
        assertEquals(screen.getString(R.string.continue_label),
                ((TextView) screen.findViewById(R.id.application_title_bar_layout)).getText().toString());
        tap(screen.spinnerContainer);
        assertEquals(screen.getString(R.string.authenticate_input_invaild), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void setUsernameSendsItAndCloses() throws Exception {
        signIn();
        reply(STATUS);
        ActivitySettingsAuthentication profile = start(ActivitySettingsAuthentication.class, new Intent());
        request();
        until(() -> "alib".equals(profile.idFrontLabel.getText().toString()));
        tap(profile.nicknameRow);
        Intent opened = shadowOf(profile).getNextStartedActivityForResult().intent;
        ActivityProfileUsername screen = start(ActivityProfileUsername.class, opened);
        reply("{\"error\":false}");
        screen.usernameInput.setText("parisa_n95");
        assertEquals(screen.getString(R.string.save_changes), screen.submitButton.getText().toString());
        tap(screen.submitButton);
        RecordedRequest sent = request();
        assertEquals("/api_v4/authorization/updateProfile/", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body.contains("\"accessToken\":\"token-1\"") && body.contains("\"username\":\"parisa_n95\", \"nickname\":\"parisa_n95\""));
        until(screen::isFinishing);

        // The profile's header and the saved user take the new name.
        shadowOf(profile).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("parisa_n95", profile.nameView.getText().toString());
        until(() -> "parisa_n95".equals(((LocalStore) profile.viewModel.session.store).username));
    }

    @Test
    public void aTooShortUsernameIsRefusedBeforeAnyRequest() throws Exception {
        signIn();
        ActivityProfileUsername screen = start(ActivityProfileUsername.class, new Intent());
        screen.usernameInput.setText("al");
        screen.submitButton.performClick();
        assertEquals(screen.getString(R.string.id_login_invalid_username), screen.errorText.getText().toString());
        assertEquals(0, server.getRequestCount());
        tapBack(screen.container);
        assertTrue(screen.isFinishing());
    }

    /** Taps the screen's back arrow, the icon the other screens' back buttons show. */
    private void tapBack(ImageButton back) {
        assertEquals(android.R.drawable.ic_media_previous, shadowOf(back.getDrawable()).getCreatedFromResId());
        tap(back);
    }

    @Test
    public void changeEmailSendsTheCodeAndVerifiesIt() throws Exception {
        signIn();
        ActivityProfileEmail screen = start(ActivityProfileEmail.class, new Intent());
        reply("{\"error\":false}");
        screen.emailInput.setText("ali@example.com");
        assertEquals(screen.getString(R.string.send_code), screen.amountPanel.getText().toString());
        tap(screen.amountPanel);
        RecordedRequest sent = request();
        assertEquals("/api_v4/authorization/requestUpdateEmail/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"accessToken\":\"token-1\", \"userId\":\"7\", \"email\":\"ali@example.com\""));
        until(() -> screen.step == 2);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // Back to the address, and the code is sent again.
        tapBack(screen.container);
        assertEquals(1, screen.step);
        reply("{\"error\":false}");
        tap(screen.amountPanel);
        assertEquals("/api_v4/authorization/requestUpdateEmail/", request().getPath());
        until(() -> screen.step == 2);

        reply("{\"error\":false}");
        screen.codeInput.setText("12345");
        assertEquals(screen.getString(R.string.confirm), screen.marketPanel.getText().toString());
        tap(screen.marketPanel);
        RecordedRequest verify = request();
        assertEquals("/api_v4/authorization/verifyUpdateEmail/", verify.getPath());
        assertTrue(verify.getBody().readUtf8().contains("\"verifyCode\":\"12345\""));
        until(screen::isFinishing);
        assertEquals("ali@example.com", shadowOf(screen).getResultIntent().getStringExtra("extra_default_value"));
    }

    @Test
    public void changeMobileSendsTheCodeAndVerifiesIt() throws Exception {
        signIn();
        ActivityProfileMobile screen = start(ActivityProfileMobile.class, new Intent());
        reply("{\"error\":false}");
        screen.buyAdapter.setText("09121234567");
        assertEquals(screen.getString(R.string.send_code), screen.amountPanel.getText().toString());
        tap(screen.amountPanel);
        RecordedRequest sent = request();
        assertEquals("/api_v4/authorization/v2/updateCellphone/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"accessToken\":\"token-1\", \"userId\":\"7\", \"cellphone\":\"09121234567\""));
        until(() -> screen.step == 2);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // Back to the number, and the code is sent again.
        tapBack(screen.container);
        assertEquals(1, screen.step);
        reply("{\"error\":false}");
        tap(screen.amountPanel);
        assertEquals("/api_v4/authorization/v2/updateCellphone/", request().getPath());
        until(() -> screen.step == 2);

        reply("{\"error\":false}");
        screen.codeInput.setText("54321");
        assertEquals(screen.getString(R.string.confirm), screen.marketPricePanel.getText().toString());
        tap(screen.marketPricePanel);
        RecordedRequest verify = request();
        assertEquals("/api_v4/authorization/v2/cellphoneVerify/", verify.getPath());
        assertTrue(verify.getBody().readUtf8().contains("\"verifyCode\":\"54321\""));
        until(screen::isFinishing);
        assertEquals("09121234567", shadowOf(screen).getResultIntent().getStringExtra("extra_default_value"));
    }

    /** The reset screen for a username; it asks the server at once to send the code. */
    private ActivityProfileReset resetScreen() throws Exception {
        reply("{\"error\":false}");
        ActivityProfileReset screen = start(ActivityProfileReset.class, new Intent().putExtra("extra_username", "09121234567"));
        RecordedRequest sent = request();
        assertEquals("/api_v5/auth/forgetPassword/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"step\":1, \"username\":\"09121234567\""));
        until(() -> !screen.requestInFlight);
        return screen;
    }

    @Test
    public void resetPasswordSendsTheCodeThenTheNewPassword() throws Exception {
        ActivityProfileReset screen = resetScreen();
        assertEquals("Enter the code sent to your mobile", screen.activeCodeInput.getHint().toString());
        reply("{\"error\":false,\"results\":{\"resetToken\":\"rt-5\"}}");
        screen.activeCodeInput.setText("12345");
        assertEquals(screen.getString(R.string.confirm), screen.marketTab.getText().toString());
        tap(screen.marketTab);
        RecordedRequest code = request();
        assertEquals("/api_v5/auth/forgetPassword/", code.getPath());
        assertTrue(code.getBody().readUtf8().contains("\"step\":2, \"username\":\"09121234567\", \"activeCode\":\"12345\""));
        until(() -> screen.currentStep == 2);

        reply("{\"error\":false}");
        screen.newPasswordInput.setText("Secret123");
        screen.confirmPasswordInput.setText("Secret123");
        assertEquals(screen.getString(R.string.save_changes), screen.stopPanel.getText().toString());
        tap(screen.stopPanel);
        assertTrue(request().getBody().readUtf8().contains("\"step\":3, \"username\":\"09121234567\", \"resetToken\":\"rt-5\", \"password\":\"Secret123\""));
        until(() -> screen.currentStep == 3);
        assertEquals(View.VISIBLE, screen.donePanel.getVisibility());
    }

    @Test
    public void aWrongResetCodeIsToldAndTheCodeIsAskedAgain() throws Exception {
        ActivityProfileReset screen = resetScreen();
        reply("{\"error\":true,\"message\":\"Wrong code\"}");
        screen.activeCodeInput.setText("99999");
        screen.marketTab.performClick();
        request();
        until(() -> !screen.requestInFlight);
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.currentStep);
        assertEquals(View.VISIBLE, screen.stepOneView.getVisibility());
        tapBack(screen.amountPanel);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWeakNewPasswordIsRefusedBeforeAnyRequest() throws Exception {
        ActivityProfileReset screen = resetScreen();
        screen.newPasswordInput.setText("secret");
        screen.confirmPasswordInput.setText("secret");
        screen.stopPanel.performClick();
        assertEquals(screen.getString(2131886530), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequestCount());
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    private static String png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The user drags the captcha's piece halfway along its 300-pixel picture once the server's captcha is shown. */
    private void solveCaptcha() throws Exception {
        reply("{\"error\":false,\"results\":{\"id\":\"c-1\",\"image\":\"" + png(300, 150) + "\",\"slider\":\"" + png(60, 150) + "\"}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("/api_v5/auth/getCaptcha/", request().getPath());
        until(() -> dialog.findViewById(R.id.prizepool).getVisibility() == View.GONE);
        View picture = dialog.findViewById(R.id.CoefficientImage), piece = dialog.findViewById(R.id.BurnImage);
        int[] at = new int[2];
        piece.getLocationInWindow(at);
        float x = at[0] + piece.getWidth() / 2f, y = at[1] + piece.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (float[] touch : new float[][] {{MotionEvent.ACTION_DOWN, x}, {MotionEvent.ACTION_MOVE, x + picture.getWidth() / 2f},
                {MotionEvent.ACTION_UP, x + picture.getWidth() / 2f}}) {
            piece.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, (int) touch[0], touch[1], y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpByEmailPassesTheCaptchaThenRegisters() throws Exception {
        ActivityProfileSignup screen = start(ActivityProfileSignup.class, new Intent());
        screen.emailInput.setText("ali@example.com");
        screen.continueButton.performClick();
        solveCaptcha();
        reply("{\"error\":false}");
        RecordedRequest sent = request();
        assertEquals("/api_v4/auth/register/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"email\":\"ali@example.com\", \"captcha_id\": \"c-1\", \"captcha_answer\": \"150\""));
        until(() -> screen.step == 2);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        reply("{\"error\":false}");
        screen.codeInput.setText("4321");
        screen.usernameInput.setText("ali_b");
        screen.passwordInput.setText("Secret123");
        screen.rePasswordInput.setText("Secret123");
        screen.sendButton.performClick();
        String body = request().getBody().readUtf8();
        assertTrue(body.contains("\"code\":\"4321\", \"username\":\"ali_b\", \"password\":\"Secret123\""));
        until(screen::isFinishing);
        assertEquals(ActivityProfileLogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basicKycSendsTheIdentityThenVerifiesTheMobile() throws Exception {
        signIn();
        ActivityAuthenticationInfo screen = start(ActivityAuthenticationInfo.class, new Intent());
        screen.cellphoneInput.setText("09121234567");
        screen.nationalCodeInput.setText("0012345678");
        assertEquals("Choose the year", screen.birthDateInput.getHint().toString());
        // The first touch opens the date picker.
        tap(screen.birthDateInput);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "1370/06/15".equals(screen.birthDateInput.getText().toString()));
        reply("{\"error\":false}");
        screen.cellphoneNextButton.performClick();
        RecordedRequest sent = request();
        assertEquals("/api_v4/authorization/v2/basicInfo/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"cellphone\":\"09121234567\",\"nationalCode\":\"0012345678\", \"birthDate\":\"1370/06/15\""));
        until(() -> screen.step == 2);

        reply("{\"error\":false,\"results\":{\"nationalCode\":\"0012345678\",\"fullName\":\"Ali Bidar\",\"fatherName\":\"Reza\"}}");
        screen.verifyCodeInput.setText("12345");
        screen.nationalCodeNextButton.performClick();
        RecordedRequest verify = request();
        assertEquals("/api_v4/authorization/v2/cellphoneVerify/", verify.getPath());
        String code = verify.getBody().readUtf8();
        assertTrue(code.contains("\"accessToken\":\"token-1\"") && code.contains("\"verifyCode\":\"12345\""));
        until(() -> screen.step == 4);
        assertEquals("Ali Bidar", screen.fullNameView.getText().toString());
    }

    private static final String STATUS = "{\"error\":false,\"results\":{\"authLevel\":2,\"imageStatus\":2,\"basicInfoStatus\":1,\"videoStatus\":0,"
            + "\"user\":{\"nickname\":\"alib\",\"cellphone\":\"09121234567\",\"email\":\"\",\"contactUserId\":\"c7\","
            + "\"fullName\":\"Ali Bidar\",\"isCellphoneConfirmed\":true,\"isEmailConfirmed\":false,\"avatar\":\"default.png\","
            + "\"userStars\":4,\"userRate\":{\"level\":1}}}}";

    @Test
    public void profileShowsTheVerificationStatus() throws Exception {
        signIn();
        reply(STATUS);
        ActivitySettingsAuthentication screen = start(ActivitySettingsAuthentication.class, new Intent());
        RecordedRequest sent = request();
        assertEquals("/api_v4/authorization/v2/authStatus/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"accessToken\":\"token-1\""));
        until(() -> "alib".equals(screen.idFrontLabel.getText().toString()));
        assertEquals("ali", screen.nameView.getText().toString());
        assertEquals("09121234567", screen.idBackLabel.getText().toString());
        assertEquals(screen.getString(2131887652), screen.selfieLabel.getText().toString());
        assertEquals(View.VISIBLE, screen.selfieImage.getVisibility());
        assertEquals(View.VISIBLE, screen.addressView.getVisibility());
        assertEquals(1, screen.idBackStatusIcon.getTag());
        assertEquals(2, screen.selfieStatusIcon.getTag());
        assertEquals(4f, screen.ratingBar.getRating(), 0f);
    }

    @Test
    public void theSelfieIsOfferedAsAVideoOrAPhoto() throws Exception {
        signIn();
        reply(STATUS.replace("\"imageStatus\":2", "\"imageStatus\":0"));
        ActivitySettingsAuthentication screen = start(ActivitySettingsAuthentication.class, new Intent());
        until(() -> "alib".equals(screen.idFrontLabel.getText().toString()));
        tap(screen.selfieRow);
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("Record a video", ((TextView) options.findViewById(R.id.btn_take_photo)).getText().toString());
        assertEquals("Take a selfie", ((TextView) options.findViewById(R.id.btn_select_photo)).getText().toString());
    }

    @Test
    public void aRefusedStatusRequestIsTold() throws Exception {
        signIn();
        reply("{\"error\":true,\"message\":\"Session expired\"}");
        ActivitySettingsAuthentication screen = start(ActivitySettingsAuthentication.class, new Intent());
        request();
        until(() -> !screen.idFrontUploaded);
        assertEquals("Session expired", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.avatarContainer.getVisibility());
    }

    /** The camera the screen opened takes its shot into the file it was given and reports it, as ActivityCamera does. */
    private Intent shoot(Activity screen, byte[] shot) throws Exception {
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ActivityCamera.class.getName(), camera.getComponent().getClassName());
        // The camera screen opens with its capture control shown.
        assertEquals(View.VISIBLE, start(ActivityCamera.class, camera).actionText.getVisibility());
        File file = screen.getFileStreamPath(camera.getStringExtra("camera_path"));
        Files.write(file.toPath(), shot);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("camera_uri", Uri.fromFile(file).toString()));
        shadowOf(Looper.getMainLooper()).idle();
        return camera;
    }

    /** The selfie screen with a photo taken and the pledge agreed to. */
    private ActivityAuthenticationDocs selfieTaken() throws Exception {
        signIn();
        ActivityAuthenticationDocs screen = start(ActivityAuthenticationDocs.class, new Intent().putExtra("extra_full_name", "Ali Bidar"));
        screen.uploadBackButton.performClick();
        shoot(screen, Base64.decode(PNG, Base64.DEFAULT));
        assertEquals(View.VISIBLE, screen.firstPanel.getVisibility());
        tap(screen.helpButton);
        assertEquals(R.drawable.switch_on, shadowOf(screen.helpButton.getDrawable()).getCreatedFromResId());
        return screen;
    }

    @Test
    public void selfiePhotoIsUploadedAndTheScreenShowsItIsSent() throws Exception {
        ActivityAuthenticationDocs screen = selfieTaken();
        reply("{\"error\":false}");
        screen.uploadFrontButton.performClick();
        RecordedRequest sent = request();
        assertEquals("/api_v4/authorization/selfiImage/", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body.contains("name=\"userImage\"; filename=\"selfie_image.jpg\"") && body.contains("PNG"));
        assertTrue(body.contains("name=\"accessToken\"") && body.contains("token-1"));
        until(() -> screen.secondPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.submitButton.getVisibility());
    }

    @Test
    public void aRefusedSelfieIsToldAndCanBeSentAgain() throws Exception {
        ActivityAuthenticationDocs screen = selfieTaken();
        reply("{\"error\":true,\"message\":\"Face not visible\"}");
        screen.uploadFrontButton.performClick();
        request();
        until(() -> "".equals(screen.uploadFrontButton.getTag()));
        assertEquals("Face not visible", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.secondPanel.getVisibility());
        assertEquals(View.VISIBLE, screen.uploadBackButton.getVisibility());
        reply("{\"error\":false}");
        screen.uploadFrontButton.performClick();
        assertEquals("/api_v4/authorization/selfiImage/", request().getPath());
    }

    @Test
    public void selfieVideoIsUploadedAndTheScreenCloses() throws Exception {
        signIn();
        ActivityAuthenticationVideo screen = start(ActivityAuthenticationVideo.class, new Intent().putExtra("extra_full_name", "Ali Bidar"));
        screen.helpText.performClick();
        assertEquals(2, shoot(screen, "ftypmp42-video".getBytes()).getIntExtra("camera_type", 0));
        shadowOf(screen.videoView).getOnPreparedListener().onPrepared(null);
        tap(screen.retakeButton);
        // A refused upload leaves the screen open, with its button to send again.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"message\":\"Server error\"}"));
        screen.recordText.performClick();
        request();
        until(() -> screen.recordText.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.string_2131887388), ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
        reply("{\"error\":false}");
        screen.recordText.performClick();
        RecordedRequest sent = request();
        assertEquals("/api_v4/authorization/selfieVideo/", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body.contains("name=\"video\"; filename=\"selfie_video.mp4\"") && body.contains("ftypmp42-video"));
        assertTrue(body.contains("name=\"accessToken\"") && body.contains("token-1"));
        until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aGalleryPhotoIsUploadedAsTheAvatar() throws Exception {
        signIn();
        serve(0, "/authStatus/", STATUS, "/updateAvatar/", "{\"error\":false,\"message\":\"Avatar saved\"}");
        ActivitySettingsAuthentication screen = start(ActivitySettingsAuthentication.class, new Intent());
        until(() -> "alib".equals(screen.idFrontLabel.getText().toString()));
        screen.avatarImage.performClick();
        RecyclerView sources = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(2131362186);
        sources.measure(0, 0);
        sources.layout(0, 0, 500, 500);
        sources.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/31");
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(Base64.decode(PNG, Base64.DEFAULT)));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        String body = sent("/api_v4/authorization/updateAvatar/");
        assertTrue(body.contains("name=\"userAvatar\"; filename=\"" + screen.mFileNewImageName + "\""));
        assertTrue(body.contains("name=\"accessToken\"") && body.contains("token-1"));
        until(() -> !screen.isUploading);
        assertEquals("Avatar saved", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.progressUpload.getVisibility());
    }
}
