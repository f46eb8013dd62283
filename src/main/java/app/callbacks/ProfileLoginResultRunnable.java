/*
 * Applies the result of one step of the login flow to ActivityProfileLogin, with classId choosing
 * which step's result this instance handles. Each branch separates three outcomes: the request
 * failed (success false), the server answered with status "error", or the server answered
 * normally. The first two move the activity back to an input panel and set the matching loginStep.
 * The normal path either hands the raw response to handleLoginResponse or parses its "results"
 * object. The token-bearing branches save a LocalStore through the database executor, then open
 * ActivityMainTabs and finish the login screen.
 */
package app.callbacks;

import android.content.Intent;

import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityProfileLogin;
import telrano.ir.bidarz.database.RoomDatabaseBidarz;

import org.json.JSONObject;

import app.ads.RetrofitClient;
import models.LocalStore;
import session.ApiSession;
import app.viewmodel.RequestViewModel;

/**
 * Carries one login response plus its step selector, so the same class serves every step by
 * switching on classId in run.
 */
public final class ProfileLoginResultRunnable implements Runnable {
    public final ActivityProfileLogin val;
    public final String message;
    public final String response;
    public final String status;
    public final boolean success;
    public final int classId;

    /**
     * Parameter order maps to fields as follows: bl to success, string2 to status, string3 to
     * message, string4 to response, and i to classId.
     */
    public ProfileLoginResultRunnable(ActivityProfileLogin activityProfileLogin, boolean bl, String string2, String string3, String string4, int i) {
        this.classId = i;
        this.val = activityProfileLogin;
        this.success = bl;
        this.status = string2;
        this.message = string3;
        this.response = string4;
    }

    @Override
    public final void run() {
        // Values 0 to 4 pick a dedicated branch; any other value, negative included, falls through
        // to the default branch.
        switch (classId) {
            case 0: {
                ActivityProfileLogin activityProfileLogin = this.val;
                // The resend countdown starts before the outcome is examined, so it runs whether
                // the request failed, errored or succeeded.
                activityProfileLogin.startResendCountdown();
                if (this.success) {
                    // Calling equals on the literal means a null status does not throw; with
                    // success true, a null status is treated as a normal answer.
                    if ("error".equals(this.status)) {
                        AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, this.message, 1);
                        ViewUtils.showPanel(activityProfileLogin.passwordPanel);
                        // The password panel pairs with step 2, so the screen and loginStep stay
                        // in agreement.
                        activityProfileLogin.loginStep = 2;
                    } else {
                        activityProfileLogin.handleLoginResponse(this.response);
                    }
                } else {
                    // A failed request shows a fixed string resource rather than the server
                    // message, since there may be no server message to show.
                    AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887387), 1);
                    ViewUtils.showPanel(activityProfileLogin.passwordPanel);
                    activityProfileLogin.loginStep = 2;
                }
                // Cleared on all three outcomes of this branch.
                activityProfileLogin.requestTime = false;
                break;
            }
            case 1: {
                ActivityProfileLogin activityProfileLogin = this.val;
                if (this.success) {
                    if ("error".equals(this.status)) {
                        AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, this.message, 1);
                        ViewUtils.showPanel(activityProfileLogin.callPanel);
                        activityProfileLogin.loginStep = 1;
                    } else {
                        try {
                            // Expects, for example, results
                            // {"uid":42,"refId":7,"action":"login","mode":"phone"}. That gives
                            // accountUserId "42", refId "7", reauth true and isPhoneLogin true,
                            // and leads to the password panel at step 2. A missing key or a
                            // non-integer uid throws, and the throw is caught below.
                            JSONObject jSONObject = new JSONObject(this.response).getJSONObject("results");
                            activityProfileLogin.accountUserId = String.valueOf(jSONObject.getInt("uid"));
                            activityProfileLogin.refId = String.valueOf(jSONObject.getInt("refId"));
                            // Only the exact action "login" counts as re-authentication; any other
                            // action leads to the SMS panel.
                            activityProfileLogin.reauth = "login".equals(jSONObject.getString("action"));
                            // Only mode "email" clears isPhoneLogin; any other mode string counts
                            // as a phone login.
                            activityProfileLogin.isPhoneLogin = !"email".equals(jSONObject.getString("mode"));
                            if (activityProfileLogin.reauth) {
                                ViewUtils.showPanel(activityProfileLogin.passwordPanel);
                                activityProfileLogin.loginStep = 2;
                            } else {
                                ViewUtils.showPanel(activityProfileLogin.smsPanel);
                                activityProfileLogin.loginStep = 3;
                                // Number editing is toggled only on the SMS path, not when going
                                // to the password panel.
                                activityProfileLogin.toggleNumberEdit();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887387), 1);
                    ViewUtils.showPanel(activityProfileLogin.callPanel);
                    activityProfileLogin.loginStep = 1;
                }
                activityProfileLogin.requestTime = false;
                // The login session id and captcha answer are cleared on every outcome of this
                // step, including success.
                activityProfileLogin.loginSessionId = "";
                activityProfileLogin.setCaptchaAnswer("");
                break;
            }
            case 2: {
                ActivityProfileLogin activityProfileLogin = this.val;
                if (this.success) {
                    if ("error".equals(this.status)) {
                        ViewUtils.showPanel(activityProfileLogin.callPanel);
                        activityProfileLogin.loginStep = 4;
                        AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, this.message, 1);
                    } else {
                        try {
                            // Throws if results or accessToken is absent. The catch then skips
                            // saving and navigation, so the user stays on this screen.
                            String string2 = new JSONObject(this.response).getJSONObject("results").getString("accessToken");
                            RequestViewModel requestViewModel = activityProfileLogin.viewModel;
                            // Combines the new token with fields gathered in earlier steps, such
                            // as accountUserId and refId, which branch 1 fills in.
                            LocalStore localStore = new LocalStore(activityProfileLogin.old_username, activityProfileLogin.password, string2, activityProfileLogin.accountUserId, activityProfileLogin.refId, RetrofitClient.userAgent);
                            ApiSession apiSession = requestViewModel.session;
                            // The save runs on the database executor, off the calling thread, and
                            // is not awaited before the next activity starts.
                            RoomDatabaseBidarz.executor.execute(new SessionSaveTask(3, apiSession, localStore));
                            activityProfileLogin.startActivity(new Intent(activityProfileLogin.appContext, ActivityMainTabs.class));
                            // Finishing removes the login screen, so going back from the main tabs
                            // does not return here.
                            activityProfileLogin.finish();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    // A failed request here returns to the call panel at step 4.
                    ViewUtils.showPanel(activityProfileLogin.callPanel);
                    activityProfileLogin.loginStep = 4;
                    AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887387), 1);
                }
                activityProfileLogin.requestTime = false;
                break;
            }
            // Same token handling as branch 2, but errors and failures fall back to the token
            // field at step 5.
            case 3: {
                ActivityProfileLogin activityProfileLogin = this.val;
                if (this.success) {
                    if ("error".equals(this.status)) {
                        ViewUtils.showPanel(activityProfileLogin.tokenField);
                        activityProfileLogin.loginStep = 5;
                        AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, this.message, 1);
                    } else {
                        try {
                            String string8 = new JSONObject(this.response).getJSONObject("results").getString("accessToken");
                            RequestViewModel requestViewModel = activityProfileLogin.viewModel;
                            LocalStore localStore = new LocalStore(activityProfileLogin.old_username, activityProfileLogin.password, string8, activityProfileLogin.accountUserId, activityProfileLogin.refId, RetrofitClient.userAgent);
                            ApiSession apiSession = requestViewModel.session;
                            RoomDatabaseBidarz.executor.execute(new SessionSaveTask(3, apiSession, localStore));
                            activityProfileLogin.startActivity(new Intent(activityProfileLogin.appContext, ActivityMainTabs.class));
                            activityProfileLogin.finish();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    ViewUtils.showPanel(activityProfileLogin.tokenField);
                    activityProfileLogin.loginStep = 5;
                    AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887387), 1);
                }
                activityProfileLogin.requestTime = false;
                break;
            }
            // Mirrors branch 0 (password panel at step 2 on error or failure) but does not start
            // the resend countdown.
            case 4: {
                ActivityProfileLogin activityProfileLogin = this.val;
                if (this.success) {
                    if ("error".equals(this.status)) {
                        AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, this.message, 1);
                        ViewUtils.showPanel(activityProfileLogin.passwordPanel);
                        activityProfileLogin.loginStep = 2;
                    } else {
                        activityProfileLogin.handleLoginResponse(this.response);
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887387), 1);
                    ViewUtils.showPanel(activityProfileLogin.passwordPanel);
                    activityProfileLogin.loginStep = 2;
                }
                activityProfileLogin.requestTime = false;
                break;
            }
            // Besides starting the countdown, this branch turns off the loading state before
            // looking at the outcome. Errors and failures send the user back to the call panel at
            // step 1.
            default: {
                ActivityProfileLogin activityProfileLogin = this.val;
                activityProfileLogin.startResendCountdown();
                activityProfileLogin.setLoadingState(false);
                if (this.success) {
                    if ("error".equals(this.status)) {
                        AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, this.message, 1);
                        ViewUtils.showPanel(activityProfileLogin.callPanel);
                        activityProfileLogin.loginStep = 1;
                    } else {
                        // A normal answer is handed to the activity's own parser, like branches 0
                        // and 4.
                        activityProfileLogin.handleLoginResponse(this.response);
                    }
                } else {
                    AppGlobals.AppUtils.showMessage(activityProfileLogin.currentActivity, activityProfileLogin.getString(2131887387), 1);
                    ViewUtils.showPanel(activityProfileLogin.callPanel);
                    activityProfileLogin.loginStep = 1;
                }
            }
        }
    }
}
