package app.callbacks;

import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import telrano.ir.bidarz.activities.ActivityAffiliateTabs;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callback.SwitchingCallback;
import app.camera.video.ApiCallback;
import sellTab.BaseFragment;
import session.ApiSession;
import util.StringUtils;
import app.viewmodel.RequestViewModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class AffiliateTabsFragment extends BaseFragment {
    public ActivityAffiliateTabs activity;
    public ImageButton copyCodeButton;
    public ImageButton copyLinkButton;
    public ClipboardManager clipboard;
    public TextView referralCodeView;
    public TextView referralLinkView;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(2131558527, container, false);
    }

    @Override
    public final void onViewCreated(View view) {
        this.activity = (ActivityAffiliateTabs) getHostActivity();
        this.referralCodeView = view.findViewById(2131363817);
        this.referralLinkView = view.findViewById(2131363818);
        this.copyCodeButton = view.findViewById(2131361955);
        this.copyLinkButton = view.findViewById(2131361956);
        this.clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        copyCodeButton.setOnClickListener(new ClipboardCopyListener(this, 0));
        copyLinkButton.setOnClickListener(new ClipboardCopyListener(this, 1));
        referralCodeView.setText(2131886807);
        referralLinkView.setText(2131886807);
        RequestViewModel requestViewModel = activity.viewModel;
        SwitchingCallback switchingCallback = new SwitchingCallback(this, 17);
        StringBuilder sb2 = new StringBuilder("{");
        ApiSession apiSession = requestViewModel.session;
        String str2 = StringUtils.concat(sb2, (String) apiSession.authFields, "}");
        ApiCallback apiCallback = new ApiCallback(19, apiSession, switchingCallback, false);
        ExchangeApi bidarzApi = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
        Call call = bidarzApi.getAffiliateInvitation(RequestBody.create(str2, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch(Exception e22) {
            e22.printStackTrace();
        }
    }
}
