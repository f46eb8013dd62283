/*
 * Handles every click on the settings menu screen through one listener class, with the action code
 * chosen at construction deciding which button it serves. Several codes open the settings tabs
 * screen at a given tab index, carrying the menu's stored settings JSON. Others open other
 * screens, apply and highlight a theme, switch the dashboard mode, show or dismiss dialogs, or
 * close the menu. Code 11 reveals a hidden section and posts the client version to an update-check
 * endpoint, with the reply going to a SettingsCallback.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.ads.RetrofitClient;
import app.ads.ExchangeApi;
import app.camera.video.ApiCallback;
import session.ApiSession;
import text.StringConcat;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.activities.ActivityProfileSessions;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;
import telrano.ir.bidarz.activities.ActivitySettingsMenu;
import telrano.ir.bidarz.activities.ActivitySettingsTabs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class SettingsMenuClickListener implements View.OnClickListener {

    public final int action;
    public final ActivitySettingsMenu menu;

    public SettingsMenuClickListener(ActivitySettingsMenu menu, int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        ActivitySettingsMenu main = this.menu;

        switch (this.action) {

            case 0:
                // Settings tab 1
                Intent intent = new Intent(main, ActivitySettingsTabs.class);
                intent.putExtra("tab_index", 1);
                // emptyJson holds the body that VersionCheckRunnable stores on a successful reply,
                // and it is passed unchanged to the tabs screen.
                intent.putExtra("arg_settings_data", main.emptyJson);
                main.startActivity(intent);
                break;

            case 1:
                // Settings tab 0
                intent = new Intent(main, ActivitySettingsTabs.class);
                intent.putExtra("tab_index", 0);
                intent.putExtra("arg_settings_data", main.emptyJson);
                main.startActivity(intent);
                break;

            case 2:
                // My Sessions
                main.startActivity(new Intent(main, ActivityProfileSessions.class));
                break;

            case 3:
                // Confirmation dialog
                AppGlobals.AppUtils.buildDialog(main.currentActivity, 2131231107,
                        null, main.getString(2131886351), true, new MultiCallback(main, 1)).show();
                break;

            case 4:
                // Theme 2
                main.savedTheme = 2;
                // The theme number is stored on the menu first, then applied app-wide and
                // highlighted; codes 7, 4 and 8 select themes 1, 2 and 3.
                main.app.applyTheme(main.savedTheme);
                main.highlightTheme(main.savedTheme);
                break;

            case 5:
                // Close options dialog
                main.optionsDialog.dismiss();
                break;

            case 6:
                // Back
                main.finish();
                break;

            case 7:
                // Theme 1
                main.savedTheme = 1;
                main.app.applyTheme(main.savedTheme);
                main.highlightTheme(main.savedTheme);
                break;

            case 8:
                // Theme 3
                main.savedTheme = 3;
                main.app.applyTheme(main.savedTheme);
                main.highlightTheme(main.savedTheme);
                break;

            case 9:
                // Codes 9 and 10 select dashboard modes 1 and 2.
                main.setDashboardMode(1);
                break;

            case 10:
                main.setDashboardMode(2);
                break;

            case 11:
                // Check for update
                if ( View.GONE == main.extraSection.getVisibility() ) {
                    // The request is sent only while the section is hidden, so a tap after the
                    // section appears sends nothing.
                    main.extraSection.setVisibility(View.VISIBLE);

                    // Send the client version to the server
                    RequestViewModel viewModel = main.viewModel;
                    SettingsCallback callback = new SettingsCallback(main, 1);
                    // The JSON body is the opening brace, then the session's authFields string,
                    // then the fixed client version, OS and market members.
                    StringBuilder builder = new StringBuilder("{");
                    ApiSession session = viewModel.session;
                    String body = StringConcat.concat(builder, (String) session.authFields,
                            "\"clientVersion\":4703, \"os\":\"Android\", \"market\":\"playstore\"}");
                    // ApiCallback is built with code 19, the session and the SettingsCallback, and
                    // receives the network reply.
                    ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                    // The update check goes through the v4 Retrofit client.
                    ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                    Call call = api.checkUpdate(RequestBody.create(body, MediaType.Companion.get("application/json")));
                    try {
                        // enqueue runs the call asynchronously; an exception thrown while queuing
                        // is only logged, and the section stays visible.
                        call.enqueue(apiCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 12:
                // Security
                main.startActivity(new Intent(main, ActivitySettingsAuthentication.class));
                break;

            case 13:
                // Settings tab 3
                intent = new Intent(main, ActivitySettingsTabs.class);
                intent.putExtra("tab_index", 3);
                intent.putExtra("arg_settings_data", main.emptyJson);
                main.startActivity(intent);
                break;

            // Every code from 14 upward opens tab 2.
            default:
                // Settings tab 2
                intent = new Intent(main, ActivitySettingsTabs.class);
                intent.putExtra("tab_index", 2);
                intent.putExtra("arg_settings_data", main.emptyJson);
                main.startActivity(intent);
                break;
        }
    }
}
