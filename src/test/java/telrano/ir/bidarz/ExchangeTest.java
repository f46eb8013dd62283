package telrano.ir.bidarz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import app.ads.RetrofitClient;
import models.LocalStore;
import session.ApiSession;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.database.RoomDatabaseBidarz;

/**
 * Test helper: the app pointed (by its bidarz.api.url setting) at a local server that the test answers,
 * screens started as the program starts them, and the process statics reset between tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class ExchangeTest {

    static {
        // On a device Retrofit hands replies to the main thread; it does so when it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected Context context;
    protected MockWebServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /** An exception on any thread ends the app on a device: the first one fails the test. */
    private volatile Throwable crash;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (crash == null) crash = e;
        });
        // The dashboard's title blinks for ever: frames wait for the clock, as on a device.
        ShadowChoreographer.setPaused(true);
        server = new MockWebServer();
        // Coin and gift images come from the exchange's image host, this server; it has none of them.
        server.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return request.getPath().startsWith("/images/") ? new MockResponse().setResponseCode(404) : super.dispatch(request);
            }
        });
        server.start();
        RetrofitClient.baseUrl = server.url("/").toString();
        RetrofitClient.defaultRetrofit = RetrofitClient.apiRetrofit = RetrofitClient.tradeRetrofit = null;
        RetrofitClient.v4Retrofit = RetrofitClient.v5Retrofit = null;
    }

    @After
    public void forgetTheProcess() throws Exception {
        // The user leaves the screens: their timers stop as they do on a device.
        for (ActivityController<?> screen : started) {
            if (((LifecycleOwner) screen.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                screen.pause();
            }
        }
        try {
            server.shutdown();
        } catch (IOException e) {
            // A connection the server still holds gave up its five seconds: the next test has a server of its own.
        }
        // Requests left unanswered fail now, in this test, not in the next one.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // The database and the view-model factory are statics of the process; the next test has a new application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        ApiSession.known = null;
        ActivityMainTabs.notificationsChecked = ActivityMainTabs.updateChecked = ActivityMainTabs.warningShown = false;
        if (RoomDatabaseBidarz.instance != null) {
            RoomDatabaseBidarz.instance.close();
            RoomDatabaseBidarz.instance = null;
        }
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (crash != null) throw new AssertionError("the app crashed", crash);
    }

    /** Saves a signed-in user as the login screen does; the launcher's session reads it before any other screen opens. */
    protected void signIn() throws Exception {
        RoomDatabaseBidarz saved = Room.databaseBuilder(context, RoomDatabaseBidarz.class, "bidarz_database")
                .allowMainThreadQueries().build();
        saved.getUserDao().insert(new LocalStore("ali", "secret", "token-1", "7", "ref-1", "device-1"));
        saved.close();
        ApiSession launcher = new ApiSession((Application) context);
        until(() -> launcher.users.getValue() != null);
        launcher.close();
    }

    /** Starts a screen, created to resumed in one go, as a device does. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        controller.create().start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** A finger's tap at the view's centre, dispatched to its window as a device does. */
    protected void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue("nothing to tap: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // The pressed view redraws, and its click waits for that frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** An empty list's view is shown, and says "No data". */
    protected static void assertNoData(ViewGroup empty) {
        TextView text = (TextView) empty.getChildAt(0);
        assertTrue(text.isShown() && text.getHeight() > 0);
        assertEquals("No data", text.getText().toString());
    }

    /** The word that a button whose mark is a plain shape shows beside it, over the button. */
    protected static String wordOn(View button) {
        return ((TextView) ((ViewGroup) button.getParent()).getChildAt(1)).getText().toString();
    }

    /** Queues the server's next JSON reply. */
    protected void reply(String json) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /** The screen sends some requests together: each path gets its reply, in the order given, one delay apart; others wait. */
    protected void serve(int delayMillis, String... pathsAndReplies) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (int i = 0; i < pathsAndReplies.length; i += 2) {
                    if (request.getPath().endsWith(pathsAndReplies[i])) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(pathsAndReplies[i + 1])
                                .setHeadersDelay(delayMillis * (i / 2 + 1), TimeUnit.MILLISECONDS);
                    }
                }
                return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
            }
        });
    }

    /** The body of the request the app sent to the path. */
    protected String sent(String path) throws Exception {
        while (true) {
            RecordedRequest request = request();
            if (request.getPath().endsWith(path)) {
                return request.getBody().readUtf8();
            }
        }
    }

    /** The next request the app sent, images aside, as the server received it. */
    protected RecordedRequest request() throws Exception {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue("the app sent no request", request != null);
        return request.getPath().startsWith("/images/") ? request() : request;
    }

    /** Runs the main thread, frames passing, until the condition holds, as replies arrive from the server. */
    protected void until(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // A screen whose views changed holds posted replies behind its next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
