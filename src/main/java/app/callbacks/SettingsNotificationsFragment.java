/*
 * Shows the notification settings tab. When its view is created, it posts the session's auth
 * fields to the notification-list endpoint, and SettingsTabsCallback receives the reply.
 * populateSettings turns a JSON array of categories into sections, each holding rows with three
 * toggles for sms, email and push. A toggle's tag and alpha encode a state from 1 to 4:
 * setToggleState writes that state and toggleStateOf reads it back.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import app.viewmodel.RequestViewModel;

import util.StringUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivitySettingsTabs;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class SettingsNotificationsFragment extends sellTab.BaseFragment {
    public ViewGroup container;
    public ActivitySettingsTabs tabsActivity;
    public boolean loaded;

    // 1 = on, 2 = off; a dimmed toggle adds 2.
    public static int toggleStateOf(ImageView toggle) {
        int state = "on".equals(toggle.getTag()) ? 1 : 2;
        // Dimmed means an alpha below 1. For example, tag "off" with alpha 0.6 gives 2 + 2 = 4.
        // Any tag other than "on", null included, counts as off.
        return toggle.getAlpha() < 1.0f ? state + 2 : state;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.activity_tab_settings_notifications, parent, false);
    }

    @Override
    public final void onViewCreated(View view) {
        this.tabsActivity = (ActivitySettingsTabs) getHostActivity();
        this.loaded = false;
        this.container = (ViewGroup) view.findViewById(R.id.root_container);

        ((TextView) view.findViewById(R.id.loading_view))
                .setOnClickListener(new SettingsToggleClickListener(this, 0));

        ActivitySettingsTabs activity = (ActivitySettingsTabs) getHostActivity();
        this.tabsActivity = activity;
        // A null host activity skips the request entirely.
        if (activity != null) {
            RequestViewModel viewModel = activity.viewModel;
            SettingsTabsCallback callback = new SettingsTabsCallback(this, 1);

            StringBuilder sb = new StringBuilder("{");
            ApiSession session = viewModel.session;
            // The body is the session's auth fields wrapped in braces, with no other keys.
            String body = StringUtils.finishJson(sb, (String) session.authFields, "}");

            // The reply goes to SettingsTabsCallback with mode 1, which posts ResponseTask with
            // the response data.
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            ExchangeApi api = RetrofitClient.getV5Retrofit().create(ExchangeApi.class);
            Call req = api.getNotificationList(RequestBody.create(body, MediaType.Companion.get("application/json")));
            try {
                // enqueue runs the call asynchronously. An exception thrown while enqueuing is
                // only logged.
                req.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * States 1 and 3 show on, 2 and 4 show off, and 3 and 4 also dim the toggle to 0.6 alpha.
     * Other values leave the tag and image unchanged. States 1 and 2 leave the alpha as it is, so
     * toggleStateOf still reads 3 or 4 for a view that was dimmed earlier.
     */
    public final void setToggleState(ImageView toggle, int state) {
        if (state == 1 || state == 3) {
            toggle.setTag("on");
            toggle.setImageResource(R.drawable.ic_toggle_on);
        } else if (state == 2 || state == 4) {
            toggle.setTag("off");
            toggle.setImageResource(R.drawable.ic_toggle_off);
        }

        if (state == 3 || state == 4) {
            toggle.setAlpha(0.6f);
        }

        // Every call sets a new SettingsToggleClickListener with mode 1 as the click listener,
        // whatever the state.
        toggle.setOnClickListener(new SettingsToggleClickListener(this, 1));
    }

    public final void populateSettings(JSONArray items) {
        // Clearing first makes a repeated call replace the list. A null array leaves the list
        // empty.
        container.removeAllViews();
        if (items == null) {
            return;
        }

        try {
            int count = items.length();
            for (int i = 0; i < count; i++) {
                JSONObject category = items.getJSONObject(i);
                JSONArray rows = category.getJSONArray("items");
                // Passing the container with attach set to false gives the section its layout
                // params without adding it. The section is added only after all its rows are
                // built.
                ViewGroup section = (ViewGroup) tabsActivity.layoutInflater.inflate(R.layout.activity_notification_settings_item, container, false);
                section.setTag(category.getString("id"));

                ((TextView) section.findViewById(R.id.sl_title))
                        .setText(category.getString("title"));

                ViewGroup content = (ViewGroup) section.findViewById(2131362764);
                int rowCount = rows.length();
                for (int j = 0; j < rowCount; j++) {
                    JSONObject row = rows.getJSONObject(j);
                    ViewGroup item = (ViewGroup) tabsActivity.layoutInflater.inflate(R.layout.activity_notification_settings_sub, container, false);
                    // Section and row tags hold the server ids, so each view carries its category
                    // or item id.
                    item.setTag(row.getString("itemId"));

                    ((TextView) item.findViewById(R.id.from_point))
                            .setText(row.getString("title"));

                    // Each channel value is read as an int and handed to setToggleState, which
                    // acts only on 1 to 4.
                    setToggleState((ImageView) item.findViewById(R.id.id_sps), row.getInt("sms"));
                    setToggleState((ImageView) item.findViewById(R.id.email_message), row.getInt("email"));
                    setToggleState((ImageView) item.findViewById(R.id.params), row.getInt("push"));

                    content.addView(item);
                }
                container.addView(section);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
