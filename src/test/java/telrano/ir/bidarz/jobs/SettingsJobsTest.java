package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

import app.callbacks.SecuritySettingsFragment;
import app.callbacks.SettingsNotificationsFragment;
import app.callbacks.SettingsTabFragment;
import app.callbacks.SettingsTabsFragment;
import app.ui.holder.OrderViewHolder;

import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivityProfileSessions;
import telrano.ir.bidarz.activities.ActivitySettingsGoogle;
import telrano.ir.bidarz.activities.ActivitySettingsMenu;
import telrano.ir.bidarz.activities.ActivitySettingsTabs;

/** Settings and security: settings menu and log out, active sessions. */
public class SettingsJobsTest extends ExchangeTest {

    /** The dialog's button that reads the given text. */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a user reads in the view, in layout order (a field's hint while it is empty); hidden views left out. */
    private static String shown(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return (text.length() > 0 ? text.getText() : text.getHint()) + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** What a toggle shows, as drawn on the screen. */
    private static Bitmap look(View toggle) {
        Bitmap image = Bitmap.createBitmap(toggle.getWidth(), toggle.getHeight(), Bitmap.Config.ARGB_8888);
        toggle.draw(new Canvas(image));
        return image;
    }

    private static final String SETTINGS = "{\"error\":false,\"results\":{\"twoFactorAuth\":false,\"googleAuth\":false,"
            + "\"googleAuthActive\":false,\"alerts\":{\"sms\":true,\"email\":false,\"notification\":true}}}";

    /** The settings menu once it has the user's settings. */
    private ActivitySettingsMenu menu() throws Exception {
        signIn();
        reply(SETTINGS);
        ActivitySettingsMenu menu = start(ActivitySettingsMenu.class, new Intent());
        assertEquals("/api_v4/settings/getAll/", request().getPath());
        until(() -> menu.emptyJson.contains("alerts"));
        return menu;
    }

    /** The settings tabs opened from the menu's row; the tab's page once shown. */
    private <T extends Fragment> T settingsTab(int row, Class<T> page) throws Exception {
        ActivitySettingsMenu menu = menu();
        tap(menu.findViewById(row));
        ActivitySettingsTabs screen = start(ActivitySettingsTabs.class, shadowOf(menu).getNextStartedActivity());
        until(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(page::isInstance));
        return page.cast(screen.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get());
    }

    private static final String SESSIONS = "{\"error\":false,\"results\":[{\"id\":\"s1\",\"ip\":\"1.2.3.4\",\"sessionTypeString\":\"App\",\"isCurrent\":true,"
            + "\"agentInfo\":{\"platform\":\"Android\",\"userAgent\":\"Bidarz\",\"version\":\"4.7\"}},"
            + "{\"id\":\"s2\",\"ip\":\"5.6.7.8\",\"sessionTypeString\":\"Web\",\"isCurrent\":false,"
            + "\"agentInfo\":{\"platform\":\"Windows\",\"userAgent\":\"Chrome\",\"version\":\"120\"}}]}";

    @Test
    public void activeSessionsAreListed() throws Exception {
        signIn();
        reply(SESSIONS);
        ActivityProfileSessions screen = start(ActivityProfileSessions.class, new Intent());
        until(() -> !screen.loadingPanel);

        RecordedRequest sent = request();
        assertEquals("/api_v4/auth/getActiveSession/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"accessToken\":\"token-1\""));
        assertEquals(2, screen.stopPanel.getItemCount());
        assertEquals(View.GONE, screen.amountPanel.getVisibility());
    }

    @Test
    public void endingAnotherSessionRemovesItButTheCurrentOneStays() throws Exception {
        signIn();
        reply(SESSIONS);
        ActivityProfileSessions screen = start(ActivityProfileSessions.class, new Intent());
        until(() -> !screen.loadingPanel && screen.limitPanel.findViewHolderForAdapterPosition(1) != null);
        request();

        ((OrderViewHolder) screen.limitPanel.findViewHolderForAdapterPosition(0)).extraText.performClick();
        assertEquals(screen.getString(R.string.current_session_cannot_be_ended), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        reply("{\"error\":true,\"message\":\"refused\"}");
        ((OrderViewHolder) screen.limitPanel.findViewHolderForAdapterPosition(1)).extraText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        until(() -> "refused".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, screen.stopPanel.getItemCount());

        reply("{\"error\":false,\"message\":\"ended\"}");
        ((OrderViewHolder) screen.limitPanel.findViewHolderForAdapterPosition(1)).extraText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmView).performClick();
        RecordedRequest sent = request();
        assertEquals("/api_v4/auth/destroySessionById/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().endsWith("\"id\":\"s2\"}"));
        until(() -> screen.stopPanel.getItemCount() == 1);
        assertEquals("ended", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutEndsTheSessionAndOpensLogin() throws Exception {
        signIn();
        reply("{\"error\":false,\"results\":{\"twoFactorAuth\":false}}");
        ActivitySettingsMenu screen = start(ActivitySettingsMenu.class, new Intent());
        RecordedRequest first = request();
        assertEquals("/api_v4/settings/getAll/", first.getPath());
        assertTrue(first.getBody().readUtf8().contains("\"accessToken\":\"token-1\", \"userId\":\"7\""));
        until(() -> screen.emptyJson.contains("twoFactorAuth"));

        reply("{\"error\":false}");
        screen.logoutButton.performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(android.R.string.ok)).performClick();
        RecordedRequest sent = request();
        assertEquals("/api_v4/auth/logout/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"accessToken\":\"token-1\""));
        until(() -> screen.viewModel.session.users.getValue().isEmpty());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityProfileLogin.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewerVersionIsOfferedFromTheMenu() throws Exception {
        ActivitySettingsMenu screen = menu();
        reply("{\"error\":false,\"results\":{\"lastVersion\":4726,\"updateLink\":\"https://x/a.apk\",\"changeLog\":[\"Faster charts\"]}}");
        tap(screen.updateButton);
        assertTrue(request().getBody().readUtf8().contains("\"clientVersion\":4703"));
        until(() -> screen.optionsDialog != null);
        assertEquals("Version 4726 is available. Update now?|\u2022 Faster charts|Update|Cancel|",
                shown(screen.optionsDialog.getWindow().getDecorView()));
    }

    @Test
    public void twoFactorIsTurnedOnAndSaved() throws Exception {
        SettingsTabsFragment page = settingsTab(R.id.btn_settings_menu_two_factor, SettingsTabsFragment.class);
        assertEquals("off", page.twoFactorIcon.getTag());
        assertEquals("Two-step login is off: your password alone logs you in|Two-step login is on: a code is asked after your password|"
                + "Fingerprint unlock is off: Bidarz opens without asking|"
                + "Fingerprint unlock is on: Bidarz asks for your fingerprint or screen lock when it opens|Save changes|", shown(page.getView()));
        assertEquals(page.enabledColor, page.twoFactorTitle.getCurrentTextColor());
        reply("{\"error\":false,\"message\":\"Saved\"}");
        tap(page.twoFactorIcon);
        assertEquals(page.enabledColor, page.twoFactorLabel.getCurrentTextColor());
        tap(page.loadingView);
        RecordedRequest sent = request();
        assertEquals("/api_v4/settings/toggleTwoFactor/", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body.contains("\"accessToken\":\"token-1\"") && body.contains("\"twoFactor\":true"));
        until(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("on", page.twoFactorIcon.getTag());
    }

    @Test
    public void changePasswordSendsTheOldAndNewPasswords() throws Exception {
        SecuritySettingsFragment page = settingsTab(R.id.btn_settings_menu_security, SecuritySettingsFragment.class);
        assertEquals("Enter the current password|Enter the new password|At least 8 characters|At least one digit (0-9)|"
                + "At least one lowercase letter (a-z)|At least one uppercase letter (A-Z)|Repeat the new password|Save changes|",
                shown(page.getView()));
        reply("{\"error\":false,\"message\":\"Password changed\"}");
        page.currentPasswordField.setText("Old12345");
        page.newPasswordField.setText("new12345");
        TextView upper = page.getView().findViewById(R.id.tvPresenceU);
        assertEquals(context.getColor(R.color.red_50), upper.getCurrentTextColor());
        page.newPasswordField.setText("New12345");
        assertEquals(context.getColor(R.color.green_70), upper.getCurrentTextColor());
        page.confirmNewPasswordField.setText("New12345");
        tap(page.getView().findViewById(R.id.profile_settings_save_text));
        RecordedRequest sent = request();
        assertEquals("/api_v4/settings/changePassword/", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"oldPassword\":\"Old12345\", \"newPassword\":\"New12345\"}"));
        until(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", page.currentPasswordField.getText().toString());
    }

    @Test
    public void googleAuthenticatorShowsTheSecretThenIsActivated() throws Exception {
        SettingsTabFragment tab = settingsTab(R.id.btn_settings_menu_google, SettingsTabFragment.class);
        assertEquals("Turn on Google Authenticator|", shown(tab.getView()));
        tap(tab.secondaryButton);
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        reply("{\"error\":false,\"results\":{\"isActive\":false,\"gaCode\":\"ABCD1234\"}}");
        ActivitySettingsGoogle screen = start(ActivitySettingsGoogle.class, open);
        RecordedRequest first = request();
        assertEquals("/api_v4/auth/googleAuthenticator/", first.getPath());
        assertTrue(first.getBody().readUtf8().contains("\"accessToken\":\"token-1\", \"userId\":\"7\""));
        until(() -> "ABCD1234".contentEquals(screen.instructionView.getText()));
        assertEquals(View.VISIBLE, screen.formContainer.getVisibility());

        reply("{\"error\":false,\"results\":{\"isActive\":true}}");
        screen.codeInput.setText("123456");
        screen.tokenInput.setText("5678");
        screen.activateButton.performClick();
        String body = request().getBody().readUtf8();
        assertTrue(body.contains("\"accessToken\":\"token-1\"") && body.contains("\"action\":\"activate\",\"code\":\"123456\",\"token\":\"5678\""));
        until(screen::isFinishing);
        shadowOf(tab.getActivity()).receiveResult(open, android.app.Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("Google Authenticator is on. Turn it off|", shown(tab.getView()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void alertChannelsAreListedChangedAndSaved() throws Exception {
        SettingsNotificationsFragment page = settingsTab(R.id.btn_settings_menu_notifications, SettingsNotificationsFragment.class);
        StringBuilder rows = new StringBuilder("{\"itemId\":\"31\",\"title\":\"Order filled\",\"sms\":1,\"email\":2,\"push\":3}");
        for (int i = 2; i <= 5; i++) {
            rows.append(",{\"itemId\":\"3" + i + "\",\"title\":\"Alert " + i + "\",\"sms\":1,\"email\":2,\"push\":2}");
        }
        reply("{\"error\":false,\"results\":[{\"id\":\"3\",\"title\":\"Trades\",\"items\":[" + rows + "]}]}");
        RecordedRequest list = request();
        assertEquals("/api_v5/settings/notifications/getList/", list.getPath());
        assertTrue(list.getBody().readUtf8().contains("\"accessToken\":\"token-1\""));
        until(() -> page.container.getChildCount() == 1);
        assertTrue(shown(page.getView()).startsWith("Trades|Order filled|SMS|Email|Push notifications|Alert 2|SMS|"));
        assertTrue(shown(page.getView()).endsWith("Alert 5|SMS|Email|Push notifications|Save changes|"));
        View row = page.container.findViewById(R.id.id_sps);
        assertEquals("on", row.getTag());

        reply("{\"error\":false,\"message\":\"Saved\"}");
        tap(row);
        // A tapped toggle keeps the look the page draws for its state: off as the row's email, on as the last row's SMS.
        View last = ((ViewGroup) page.container.findViewById(R.id.viewGroup2)).getChildAt(4);
        Bitmap off = look(page.container.findViewById(R.id.email_message)), on = look(last.findViewById(R.id.id_sps));
        assertTrue(off.sameAs(look(row)) && !off.sameAs(on));
        View push = last.findViewById(R.id.params);
        // The last row and Save are reached by scrolling, as a finger does.
        push.requestRectangleOnScreen(new Rect(0, 0, push.getWidth(), push.getHeight()), true);
        tap(push);
        assertTrue(on.sameAs(look(push)));
        View save = page.getView().findViewById(R.id.loading_view);
        save.requestRectangleOnScreen(new Rect(0, 0, save.getWidth(), save.getHeight()), true);
        tap(save);
        RecordedRequest sent = request();
        assertEquals("/api_v5/settings/notifications/setChanges/", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"notificationSettings\":[{\"id\":3,\"items\":[{\"itemId\":31,\"sms\":2,\"email\":2,\"push\":3},")
                && body.contains("{\"itemId\":35,\"sms\":1,\"email\":2,\"push\":1}]}]"));
        until(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!page.loaded);
    }

    @Test
    public void passwordEyesShowAndHideEachPassword() throws Exception {
        SecuritySettingsFragment page = settingsTab(R.id.btn_settings_menu_security, SecuritySettingsFragment.class);
        // Each password starts hidden; its eye, beside it, shows it.
        assertTrue(page.currentPasswordField.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        tap(page.smsToggle);
        tap(page.pushToggle);
        assertEquals("on", page.smsToggle.getTag());
        assertEquals(null, page.currentPasswordField.getTransformationMethod());
        assertEquals(null, page.confirmNewPasswordField.getTransformationMethod());
        tap(page.smsToggle);
        assertEquals("off", page.smsToggle.getTag());
        assertTrue(page.currentPasswordField.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    @Test
    public void biometricLoginIsTurnedOnAndKept() throws Exception {
        SettingsTabsFragment page = settingsTab(R.id.btn_settings_menu_two_factor, SettingsTabsFragment.class);
        assertEquals("off", page.biometricIcon.getTag());
        reply("{\"error\":false,\"message\":\"Saved\"}");
        page.biometricIcon.performClick();
        page.loadingView.performClick();
        assertEquals("/api_v4/settings/toggleTwoFactor/", request().getPath());
        until(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.activity.app.preferences.getBoolean("app_biometrics_enabled", false));
    }
}
