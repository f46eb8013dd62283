package telrano.ir.bidarz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import java.lang.reflect.Field;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import app.callbacks.BaseActivity;
import models.LocalStore;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.database.RoomDatabaseBidarz;

/**
 * Starts the program as the manifest joins it: the application, then the launcher activity.
 * Also the README's start command: it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    private Context context;

    @Before
    public void start() {
        context = RuntimeEnvironment.getApplication();
        // The dashboard's title blinks for ever: frames wait for the clock, as on a device.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void forgetTheProcess() throws Exception {
        // The database and the view-model factory are statics of the process; the next test has a new application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        if (RoomDatabaseBidarz.instance != null) {
            RoomDatabaseBidarz.instance.close();
            RoomDatabaseBidarz.instance = null;
        }
    }

    private Activity launch() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        BaseActivity activity = (BaseActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        if (activity instanceof ActivityMainTabs && ((ActivityMainTabs) activity).splashVideo != null) {
            // Robolectric's VideoView plays nothing: the splash video is told that it reached its end.
            shadowOf(((ActivityMainTabs) activity).splashVideo).getOnCompletionListener().onCompletion(null);
        }
        // The saved user is read off the main thread; wait for it as the screen does.
        while (activity.viewModel.session.users.getValue() == null) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    @Test
    public void aSignedInUserSeesTheTabs() throws Exception {
        assertTrue(context instanceof BidarzApplication);
        RoomDatabaseBidarz saved = Room.databaseBuilder(context, RoomDatabaseBidarz.class, "bidarz_database")
                .allowMainThreadQueries().build();
        saved.getUserDao().insert(new LocalStore("ali", "secret", "token-1", "7", "ref-1", "device-1"));
        saved.close();

        ActivityMainTabs tabs = (ActivityMainTabs) launch();
        assertFalse(tabs.isFinishing());
        assertEquals(3, tabs.viewPager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tabs.viewPager.getVisibility());
        assertEquals(View.GONE, tabs.loadingContainer.getVisibility());

        StringBuilder screen = new StringBuilder();
        describe(tabs.getWindow().getDecorView(), screen);
        System.out.println("Bidarz started: " + tabs.getClass().getSimpleName() + ", tab " + tabs.viewPager.getCurrentItem()
                + " of " + tabs.viewPager.getAdapter().getItemCount() + "\n" + screen);
    }

    @Test
    public void withNoSavedUserTheLauncherOpensLogin() throws Exception {
        Activity tabs = launch();
        assertTrue(tabs.isFinishing());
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
