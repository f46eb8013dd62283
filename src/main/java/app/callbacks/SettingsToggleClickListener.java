/*
 * Handles clicks on the notification settings fragment. classId 0 saves: it reads every toggle in
 * the fragment's view tree into JSON and posts it through the v5 Retrofit client, and
 * SettingsTabsCallback gets the reply. Any other classId belongs to a single toggle image: a
 * dimmed toggle runs a scale-and-tint animation, and a toggle at full opacity flips its "on"/"off"
 * tag and image. The loaded flag on the fragment is shared state between save clicks.
 */
package app.callbacks;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import telrano.ir.bidarz.activities.ActivitySettingsTabs;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import compat.ContextColors;
import session.ApiSession;
import text.StringConcat;
import app.ui.ColorEndAction;
import app.viewmodel.RequestViewModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public final class SettingsToggleClickListener implements View.OnClickListener {
    public final int classId;
    public final SettingsNotificationsFragment fragment;

    public SettingsToggleClickListener(SettingsNotificationsFragment settingsNotificationsFragment, int i) {
        this.classId = i;
        this.fragment = settingsNotificationsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            case 0: {
                SettingsNotificationsFragment settingsNotificationsFragment = this.fragment;
                ActivitySettingsTabs tabsActivity = settingsNotificationsFragment.tabsActivity = (ActivitySettingsTabs) settingsNotificationsFragment.getHostActivity();
                // Returns early when a save has already been started or the fragment has no host
                // activity. This listener sets loaded but never resets it.
                if (settingsNotificationsFragment.loaded || tabsActivity == null) {
                    return;
                }
                // Collect the sms/email/push toggles of every item in every group
                JSONArray settingsArray = new JSONArray();
                // Each child of container is one group whose tag holds its numeric id; the view
                // with this id inside it lists the group's items. The result looks like
                // [{"id":3,"items":[{"itemId":7,"sms":…,"email":…,"push":…}]}].
                int n = settingsNotificationsFragment.container.getChildCount();
                for (int i = 0; i < n; ++i) {
                    try {
                        ViewGroup viewGroup = (ViewGroup) settingsNotificationsFragment.container.getChildAt(i);
                        ViewGroup viewGroup2 = (ViewGroup) viewGroup.findViewById(2131362764);
                        JSONObject groupObject = new JSONObject();
                        // A null or non-numeric tag throws here or at the item tag. The catch then
                        // prints the trace and breaks out of the outer loop, so only the groups
                        // collected before it are sent.
                        groupObject.put("id", Integer.valueOf(viewGroup.getTag().toString()));
                        int n2 = viewGroup2.getChildCount();
                        JSONArray itemsArray = new JSONArray();
                        for (int j = 0; j < n2; ++j) {
                            JSONObject itemObject = new JSONObject();
                            ViewGroup viewGroup3 = (ViewGroup) viewGroup2.getChildAt(j);
                            itemObject.put("itemId", Integer.valueOf(viewGroup3.getTag().toString()));
                            ImageView smsToggle = (ImageView) viewGroup3.findViewById(2131362459);
                            itemObject.put("sms", SettingsNotificationsFragment.toggleStateOf(smsToggle));
                            ImageView emailToggle = (ImageView) viewGroup3.findViewById(2131362457);
                            itemObject.put("email", SettingsNotificationsFragment.toggleStateOf(emailToggle));
                            ImageView pushToggle = (ImageView) viewGroup3.findViewById(2131362458);
                            itemObject.put("push", SettingsNotificationsFragment.toggleStateOf(pushToggle));
                            itemsArray.put(itemObject);
                        }

                        groupObject.put("items", itemsArray);
                        settingsArray.put(groupObject);
                        continue;
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                }
                String settingsJson = settingsArray.toString();
                // Set before the request is built, so a second tap returns early even while this
                // request is still pending.
                settingsNotificationsFragment.loaded = true;

                RequestViewModel viewModel = settingsNotificationsFragment.tabsActivity.viewModel;
                SettingsTabsCallback settingsTabsCallback = new SettingsTabsCallback(settingsNotificationsFragment, 0);
                StringBuilder builder = new StringBuilder("{");
                ApiSession apiSession = viewModel.session;
                // authFields and the settings array are joined into one JSON object under the key
                // "notificationSettings".
                String str = StringConcat.appendAll(builder, (String) apiSession.authFields, "\"notificationSettings\":", settingsJson, "}");

                ApiCallback apiCallback = new ApiCallback(19, apiSession, settingsTabsCallback, false);
                ExchangeApi bidarzApi = RetrofitClient.getV5Retrofit().create(ExchangeApi.class);
                Call call = bidarzApi.setNotificationChanges(RequestBody.create(str, MediaType.Companion.get("application/json")));

                try {
                    call.enqueue(apiCallback);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            default: {
                SettingsNotificationsFragment settingsNotificationsFragment = this.fragment;
                ImageView imageView = (ImageView) view;
                // Below full opacity the toggle is animated rather than flipped, and only when a
                // host activity exists. Its alpha becomes 0.99 and it is tinted with one color. It
                // then scales to 1.2 over 200 ms with overshoot, and ColorEndAction receives a
                // second color chosen by whether the tag is "on". The tag itself is not changed on
                // this path.
                if (imageView.getAlpha() < 1.0f) {
                    if ((settingsNotificationsFragment.tabsActivity = (ActivitySettingsTabs) settingsNotificationsFragment.getHostActivity()) != null) {
                        imageView.setAlpha(0.99f);
                        int color = ContextColors.getColor(settingsNotificationsFragment.getHostActivity(), "on".equals(imageView.getTag()) ? 2131100443 : 2131100476);
                        imageView.setColorFilter(ContextColors.getColor(settingsNotificationsFragment.getHostActivity(), 2131099696), PorterDuff.Mode.SRC_IN);
                        imageView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200L).setInterpolator(new OvershootInterpolator()).withEndAction(new ColorEndAction(imageView, color, 8)).start();
                    }
                } else if ("on".equals(imageView.getTag())) {
                    imageView.setTag("off");
                    imageView.setImageResource(2131231007);
                } else {
                    imageView.setTag("on");
                    imageView.setImageResource(2131231009);
                }
                return;
            }
        }
    }
}
