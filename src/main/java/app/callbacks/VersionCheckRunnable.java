/*
 * Handles server replies for the settings menu. Both actions show the reply message when the
 * status is "error" and a fixed message when the request did not succeed. On success, action 0
 * stores the raw body on the menu for the settings tabs screen. Any other action parses an update
 * check and either opens the options dialog with the newer version, link and change log, or
 * reports that no update exists.
 */
package app.callbacks;

import java.util.ArrayList;

import telrano.ir.bidarz.activities.ActivitySettingsMenu;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VersionCheckRunnable implements Runnable {

    public final int action;
    public final ActivitySettingsMenu menu;
    /**
     * Whether the request itself succeeded; false skips status and body and shows the fixed
     * message.
     */
    public final boolean success;
    public final String status;
    public final String message;
    public final String body;

    public VersionCheckRunnable(ActivitySettingsMenu menu, boolean success,
                         String status, String message, String body, int action) {

        this.action = action;
        this.menu = menu;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    @Override
    public final void run() {
        ActivitySettingsMenu main = this.menu;
        String body = this.body;
        String status = this.status;
        String message = this.message;
        boolean success = this.success;

        switch ( this.action ) {
            case 0:
                if (success) {
                    // The literal is on the left, so a null status is treated as a normal reply
                    // rather than throwing.
                    if ( "error".equals( status ) ) {
                        // Show the server's error message
                        AppGlobals.AppUtils.showMessage(main.currentActivity, message, 1);
                    }
                    else {
                        main.emptyJson = body;
                    }
                }
                else {
                    // Without success, the server's message is ignored and a fixed string is shown
                    // instead.
                    AppGlobals.AppUtils.showMessage( main.currentActivity, main.getString( 2131887388 ), 1 );
                }
                break;

            default:
                if (success) {
                    if ( "error".equals( status ) ) {
                        // Show the server's error message
                        AppGlobals.AppUtils.showMessage(main.currentActivity, message, 1);
                    }
                    else {
                        try {
                            // A malformed body or any missing key throws a JSONException, caught
                            // below, so neither a message nor a dialog appears.
                            JSONObject resultObject = new JSONObject( body );
                            resultObject = resultObject.getJSONObject( "results" );
                            int lastVersion = resultObject.getInt( "lastVersion" );
                            String updateLink = resultObject.getString("updateLink");
                            JSONArray changeLog = resultObject.getJSONArray( "changeLog" );

                            // 4703 is the same client version that SettingsMenuClickListener
                            // sends; only a strictly larger lastVersion counts as an update, so an
                            // equal version reports none.
                            if ( 4703 < lastVersion ) {
                                // We found a version update, open options dialog
                                int increment = 0;
                                ArrayList<String> argChangeLog = new ArrayList<>();

                                // Copies the change log into a list of strings in server order; an
                                // empty array gives an empty list and the dialog still opens.
                                while ( increment < changeLog.length() ) {
                                    argChangeLog.add( changeLog.getString( increment ) );
                                    increment++;
                                }

                                main.showOptionsDialog( lastVersion, updateLink, argChangeLog );
                            }
                            else {
                                // No new version available
                                AppGlobals.AppUtils.showMessage( main, main.getString( 2131887397 ), 3 );
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                }
                else {
                    AppGlobals.AppUtils.showMessage( main.currentActivity, main.getString( 2131887388 ), 1 );
                }
                break;
        }
    }
}
