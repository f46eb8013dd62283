package telrano.ir.bidarz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityNotifications;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.activities.ActivitySettingsMenu;

/**
 * Starts the program as the manifest joins it: the application, then the launcher activity.
 * Also the README's start command: it prints what the screen shows.
 */
public class LauncherStartTest extends ExchangeTest {

    private Activity launch() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = start(launcher, launch);
        if (activity instanceof ActivityMainTabs && ((ActivityMainTabs) activity).splashVideo != null) {
            // Robolectric's VideoView plays nothing: the splash video is told that it reached its end.
            shadowOf(((ActivityMainTabs) activity).splashVideo).getOnCompletionListener().onCompletion(null);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    @Test
    public void aSignedInUserSeesTheTabs() throws Exception {
        assertTrue(context instanceof BidarzApplication);
        signIn();

        ActivityMainTabs tabs = (ActivityMainTabs) launch();
        assertFalse(tabs.isFinishing());
        assertEquals(3, tabs.viewPager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tabs.viewPager.getVisibility());
        assertEquals(View.GONE, tabs.loadingContainer.getVisibility());
        // The splash video went with its container: the pager has the screen below the bar.
        assertFalse(tabs.splashVideo.isShown());
        assertTrue(tabs.viewPager.getHeight() > 1000);

        StringBuilder screen = new StringBuilder();
        describe(tabs.getWindow().getDecorView(), screen);
        System.out.println("Bidarz started: " + tabs.getClass().getSimpleName() + ", tab " + tabs.viewPager.getCurrentItem()
                + " of " + tabs.viewPager.getAdapter().getItemCount() + "\n" + screen);

        // The top bar's bell opens the notifications, its settings icon the settings menu.
        assertEquals(android.R.drawable.ic_popup_reminder, shadowOf(tabs.settingsButton.getDrawable()).getCreatedFromResId());
        tap(tabs.settingsButton);
        assertEquals(ActivityNotifications.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertEquals(android.R.drawable.ic_menu_preferences, shadowOf(tabs.notifyButton.getDrawable()).getCreatedFromResId());
        tap(tabs.notifyButton);
        assertEquals(ActivitySettingsMenu.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoSavedUserTheLauncherOpensLogin() throws Exception {
        Activity tabs = launch();
        assertTrue(tabs.isFinishing());
        // The device registers with the exchange, signed in or not.
        assertTrue(sent("api_v4/init/").contains("\"accessToken\":\"\""));
        assertEquals(ActivityProfileLogin.class.getName(),
                shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
