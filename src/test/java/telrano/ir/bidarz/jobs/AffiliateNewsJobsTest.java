package telrano.ir.bidarz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.callbacks.AffiliateStatsFragment;
import app.callbacks.AffiliateTabsFragment;
import app.callbacks.NotificationsFragment;

import telrano.ir.bidarz.ExchangeTest;
import telrano.ir.bidarz.activities.ActivityAffiliateTabs;
import telrano.ir.bidarz.activities.ActivityNotifications;
import telrano.ir.bidarz.services.ServiceFirebaseMessaging;

/** Affiliate (referral link and commission log) and news. */
public class AffiliateNewsJobsTest extends ExchangeTest {

    /** The screen's page of the given class, once the pager has made it. */
    private <T extends Fragment> T page(FragmentActivity screen, Class<T> type, int notificationType) throws Exception {
        Object[] found = new Object[1];
        until(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && (!(fragment instanceof NotificationsFragment)
                        || ((NotificationsFragment) fragment).notificationType == notificationType)) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void referralLinkIsShownAndCopiedAndIncomeListed() throws Exception {
        signIn();
        serve(100, "affiliate/invitation/", "{\"error\":false,\"results\":{\"refCode\":12345,\"refLink\":\"https://bidarz.ir/r/12345\"}}",
                "affiliate/logs/", "{\"error\":false,\"results\":{\"signups\":4,\"totalIncome\":1500,\"settledIncome\":1000,\"unsettledIncome\":500}}");
        ActivityAffiliateTabs screen = start(ActivityAffiliateTabs.class, new Intent());
        AffiliateTabsFragment invitation = page(screen, AffiliateTabsFragment.class, 0);
        until(() -> "12345".equals(invitation.referralCodeView.getText().toString()));
        assertTrue(sent("affiliate/invitation/").contains("token-1"));
        assertEquals("https://bidarz.ir/r/12345", invitation.referralLinkView.getText().toString());

        invitation.copyLinkButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://bidarz.ir/r/12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.secondTabButton.performClick();
        AffiliateStatsFragment stats = page(screen, AffiliateStatsFragment.class, 0);
        until(() -> "4".equals(stats.activityType.getText().toString()));
        assertTrue(sent("affiliate/logs/").contains("token-1"));
    }

    @Test
    public void announcementsAndNewsAreListed() throws Exception {
        signIn();
        serve(100, "notifications/announcement/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"data\":[{\"id\":\"a1\","
                + "\"description\":\"Maintenance tonight\",\"date\":\"1403/01/02\",\"type\":4,\"seen\":1},{\"id\":\"a2\","
                + "\"description\":\"New coin listed\",\"date\":\"1403/01/03\",\"type\":2,\"seen\":0}]}}",
                "notifications/news/", "{\"error\":false,\"results\":{\"meta\":{\"totalPage\":1},\"data\":[{\"id\":\"n1\","
                + "\"description\":\"Bitcoin passes a record\",\"date\":\"1403/01/02\"}]}}");
        ActivityNotifications screen = start(ActivityNotifications.class, new Intent());
        NotificationsFragment announcements = page(screen, NotificationsFragment.class, 1);
        until(() -> !announcements.loading && announcements.items.size() == 2);
        assertTrue(sent("notifications/announcement/").contains("\"page\":1"));
        assertEquals(2, announcements.adapter.getItemCount());

        screen.firstTabButton.performClick();
        NotificationsFragment news = page(screen, NotificationsFragment.class, 2);
        until(() -> !news.loading && news.items.size() == 1);
        assertEquals(1, news.adapter.getItemCount());
    }

    @Test
    public void aPushWithATitleAndBodyIsShownAsANotification() {
        shadowOf((Application) context).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Bundle data = new Bundle();
        data.putString("title", "Deposit received");
        data.putString("body", "100 USDT");
        Robolectric.setupService(ServiceFirebaseMessaging.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Deposit received", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("100 USDT", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }
}
