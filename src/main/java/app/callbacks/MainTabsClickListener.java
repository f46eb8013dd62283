/*
 * Dispatches clicks on the main tabs screen by the index given at construction. The branches
 * switch tabs after logging an analytics event, open settings or notifications, build the support
 * menu dialog, run a collapse animation for the tab menu, or dismiss a dialog. Index 10 is a
 * repeated-tap control: it restarts a short timer, counts taps in counterA and runs a door
 * animation. All state lives on the activity, including refreshTimer, counterA, currentDialog,
 * loadingDialog and the app preferences.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import java.util.Timer;

import dialogs.CustomDialog;
import compat.CursorCompat;
import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityNotifications;
import telrano.ir.bidarz.activities.ActivitySettingsMenu;

/**
 * Indices 0 to 10 have their own branches, and any other value opens notifications.
 */
public final class MainTabsClickListener implements View.OnClickListener {
    public final ActivityMainTabs tabs;
    public final int index;
    public MainTabsClickListener(ActivityMainTabs activity, int i){
        index = i;
        tabs = activity;
    }

    @Override
    public final void onClick(View view) {
        int dimen;
        switch (index) {
            case 0:
                // Delegates to settingsButton's own listener, so this control acts exactly like
                // that button.
                tabs.settingsButton.performClick();
                break;
            case 10:
                // A cancelled java.util.Timer cannot schedule again, so a new one is made. Each
                // tap therefore restarts the 500 ms delay, and the ActivityTimerTask runs only
                // after taps pause for half a second.
                tabs.refreshTimer.cancel();
                tabs.refreshTimer = new Timer();

                tabs.refreshTimer.schedule(new ActivityTimerTask(tabs, 0), 500);
                // Every fifth tap vibrates and plays a sound.
                tabs.counterA += 1;
                // Taps one to four only increment the counter; the fifth brings it to 5, passes
                // this test and resets it to 0.
                if(tabs.counterA>4){
                    tabs.counterA = 0;
                    Vibrator vibrator = (Vibrator) tabs.getSystemService(Context.VIBRATOR_SERVICE);
                    if(vibrator!=null){
                        // Waits 100 ms, then vibrates for 100 ms; a repeat index of -1 plays the
                        // pattern once.
                        long[] pattern = {100, 100};

                        // cond to check device SDK
                        if (Build.VERSION.SDK_INT > 25) {
                            // API 26 and later go through CursorCompat.createWaveform, while older
                            // devices use the long[] overload with no repeat.
                            vibrator.vibrate(CursorCompat.createWaveform(pattern));
                        }
                        else {
                            vibrator.vibrate(pattern, -1);
                        }
                    }

                    MediaPlayer mp = MediaPlayer.create(tabs, R.raw.church);
                    mp.start();
                }
                // Runs on every tap, not only the fifth.
                tabs.animateDoorsOpen();
                break;
            case 1:
                tabs.logItemSelected("main_tab_clicked_settings");
                tabs.startActivity(new Intent(tabs, ActivitySettingsMenu.class));
                break;
            case 2:
                tabs.logItemSelected("main_tab_clicked_support");
                // Eight menu rows each get a MainTabsMenuListener that holds this dialog plus an
                // index from 0 to 7.
                CustomDialog supportDialog = AppUtils.createDialog(tabs, R.layout.dialog_tab_menu);
                supportDialog.findViewById(R.id.support_menu_defs)
                        .setOnClickListener(new MainTabsMenuListener(tabs, supportDialog, 0));
                supportDialog.findViewById(R.id.support_menu_ticket)
                        .setOnClickListener(new MainTabsMenuListener(tabs, supportDialog, 1));
                supportDialog.findViewById(R.id.support_menu_open_tickets)
                        .setOnClickListener(new MainTabsMenuListener(tabs, supportDialog, 2));
                supportDialog.findViewById(R.id.support_menu_text)
                        .setOnClickListener(new MainTabsMenuListener(tabs, supportDialog, 3));
                supportDialog.findViewById(R.id.support_menu_tutorial)
                        .setOnClickListener(new MainTabsMenuListener(tabs, supportDialog, 4));
                supportDialog.findViewById(R.id.support_menu_rules)
                        .setOnClickListener(new MainTabsMenuListener(tabs, supportDialog, 5));
                supportDialog.findViewById(R.id.support_menu_blog)
                        .setOnClickListener(new MainTabsMenuListener(tabs, supportDialog, 6));
                supportDialog.findViewById(R.id.support_menu_about)
                        .setOnClickListener(new MainTabsMenuListener(tabs, supportDialog, 7));
                supportDialog.show();
                break;
            case 3:
                tabs.logItemSelected("main_tab_clicked_home");
                // The selectTab indices run opposite to the case order: home is 2, wizard 1 and
                // wallet 0.
                tabs.selectTab(2);
                break;
            case 4:
                tabs.logItemSelected("main_tab_clicked_wizard");
                tabs.selectTab(1);
                break;
            case 5:
                tabs.logItemSelected("main_tab_clicked_wallet");
                tabs.selectTab(0);
                break;
            case 6:
                dimen = tabs.getResources().getDimensionPixelSize(R.dimen.icon_menu_item_offset);
                // Worked offsets for a dimen of 10 px: tabMenuTwo slides 30 px, tabMenuOne 20 and
                // tabMenuThree 10, while tabMenuFour only fades. All four fade to 0 over 300 ms.
                tabs.tabMenuTwo.animate().translationY(3 * dimen).alpha(0f)
                        .setInterpolator(new OvershootInterpolator()).setDuration(300).start();
                tabs.tabMenuOne.animate().translationY(2 * dimen).alpha(0f)
                        .setInterpolator(new OvershootInterpolator()).setDuration(300).start();
                tabs.tabMenuThree.animate().translationY(dimen).alpha(0f)
                        .setInterpolator(new OvershootInterpolator()).setDuration(300).start();
                // Only this animation carries an end action. Because all four share the same 300
                // ms duration, TabsUiTask with code 0 runs once the whole fade is done.
                tabs.tabMenuFour.animate().alpha(0f)
                        .setInterpolator(new OvershootInterpolator()).setDuration(300).withEndAction(new TabsUiTask(tabs, 0)).start();
                break;
            case 7:
                tabs.currentDialog.dismiss();
                break;
            case 8:
                // The accepted flag is written with apply, which saves asynchronously, and then
                // loadingDialog is dismissed.
                tabs.app.preferences.edit().putBoolean("app_cyber_police_warning_accepted", true).apply();
                tabs.loadingDialog.dismiss();
                break;
            case 9:
                tabs.currentDialog.dismiss();
                break;
            default:
                tabs.logItemSelected("main_tab_clicked_notifications");
                // The title label is hidden before the notifications screen opens.
                tabs.titleLabel.setVisibility(View.GONE);
                tabs.startActivity(new Intent(tabs, ActivityNotifications.class));
                break;
        }
    }
}
