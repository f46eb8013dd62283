package telrano.ir.bidarz.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callback.SwitchingCallback;
import app.callbacks.BaseActivity;
import app.callbacks.SupportContactClickListener;
import app.camera.video.ApiCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

import telrano.ir.bidarz.R;

public class ActivitySupportContact extends BaseActivity {
    public static final int UNSET_VALUE = 0;

    public Context context;
    public LayoutInflater layoutInflater;
    public TextView titleView;
    public ImageButton backButton;
    public ViewGroup contactContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_contact);
        context = this;
        layoutInflater = getLayoutInflater();
        titleView = (TextView) findViewById(R.id.tv_header);
        backButton = (ImageButton) findViewById(R.id.btn_header);
        contactContainer = (ViewGroup) findViewById(R.id.container_support_contact);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadContacts();
    }

    public final void loadContacts() {
        contactContainer.removeAllViews();
        SwitchingCallback callback = new SwitchingCallback(this, 13);
        String json = "{" + (String) viewModel.session.authFields + "}";
        ApiCallback apiCallback = new ApiCallback(19, viewModel.session, callback, false);
        Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class)
                .getSupportContactInfo(RequestBody.create(json, MediaType.Companion.get("application/json")));
        try {
            call.enqueue(apiCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindContactItem(View view, JSONObject object) {
        String title = object.optString("title", "");
        String value = object.optString("value", "");
        String type = object.optString("type", "");
        TextView titleText = (TextView) view.findViewById(R.id.tvName);
        TextView valueText = (TextView) view.findViewById(R.id.tvInfo);
        titleText.setText(title);
        valueText.setText(value);
        int mode;
        if ("phone".equals(type) || "tel".equals(type) || "mobile".equals(type)) {
            mode = 0;
        } else if ("email".equals(type) || "mail".equals(type) || value.contains("@") && !value.contains("/")) {
            mode = 1;
        } else if (type.length() == 0 && value.matches("[+0-9 -]+")) {
            mode = 0;
        } else {
            mode = 2;
        }
        view.setOnClickListener(new SupportContactClickListener(this, value, mode));
    }
}
