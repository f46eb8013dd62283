/*
 * Inflates the affiliate stats layout, binds four text views and puts the same placeholder text in
 * each. It then posts a JSON request to the affiliate-logs endpoint on the v4 Retrofit client. The
 * request body is built from the auth fields of the host activity's session. The response goes to
 * an ApiCallback that wraps a SwitchingCallback bound to this fragment, so the code that fills the
 * views sits in those callbacks rather than here.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.viewmodel.RequestViewModel;
import app.callback.SwitchingCallback;
import app.camera.video.ApiCallback;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import sellTab.BaseFragment;
import session.ApiSession;
import util.StringUtils;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAffiliateTabs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class AffiliateStatsFragment extends BaseFragment {
    public TextView activityType;
    public TextView createTime;
    public TextView finishTime;
    public androidx.lifecycle.a0 viewModel;
    public TextView priceText;
    public ActivityAffiliateTabs activity;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.p2p_view_type_options, container, false);
    }

    @Override
    public final void setupViews(View view) {
        // The cast requires the host to be ActivityAffiliateTabs, and a different host throws
        // ClassCastException. Its viewModel supplies the session used for the request below.
        this.activity = (ActivityAffiliateTabs) getHostActivity();
        this.activityType = view.findViewById(R.id.title);
        this.createTime = view.findViewById(R.id.value);
        this.priceText = view.findViewById(R.id.parities);
        this.finishTime = view.findViewById(R.id.tabsPageBadge);
        this.viewModel = new androidx.lifecycle.a0();
        // All four views start with the same placeholder, which stays in place until the response
        // handling replaces it.
        this.activityType.setText(R.string.tooltip_value_sales_hidden);
        this.createTime.setText(R.string.tooltip_value_sales_hidden);
        this.priceText.setText(R.string.tooltip_value_sales_hidden);
        this.finishTime.setText(R.string.tooltip_value_sales_hidden);

        RequestViewModel activityAffiliateTabs = this.activity.viewModel;
        SwitchingCallback switchingCallback = new SwitchingCallback(this, 18);
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        ApiSession session = activityAffiliateTabs.session;
        // The body is "{" followed by the session's auth fields and then "}", so those fields must
        // already be JSON member text. The cast throws if authFields is not a String.
        String strO = StringUtils.concat(sb, (String) session.authFields, "}");
        // The numeric codes given here and to SwitchingCallback select behaviour inside those
        // classes. This fragment only passes itself along as the target.
        ApiCallback duplicatedCallback = new ApiCallback(19, session,
                switchingCallback, false);
        Call teasersCall = RetrofitClient
                .getV4Retrofit()
                .create(ExchangeApi.class).getAffiliateLogs(
                        RequestBody.create(strO,
                                MediaType.Companion.get("application/json")));
        // enqueue returns at once and the result arrives later through the callback. An exception
        // thrown while enqueueing is only printed, which leaves the placeholders on screen.
        try {
            teasersCall.enqueue(duplicatedCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
