/*
 * Shows the user's compensation withdrawal requests in a list. onCreate binds the header and back
 * button and sets up a RowAdapter over the compensations list with a vertical
 * CustomLinearLayoutManager. It also creates an a0 instance and reads a currency label from
 * resources. Each onResume that is not already loading clears the list and shows the loading
 * layout in place of the content. It then posts the session's auth fields as JSON to the
 * user-withdrawals endpoint of the v4 Retrofit client, and a SwitchingCallback with index 8
 * receives the response.
 */
package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.a0;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.k_2;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callback.SwitchingCallback;
import app.callbacks.BaseActivity;
import app.camera.video.ApiCallback;
import app.ui.holder.DiffCallback;
import app.ui.holder.RowAdapter;

import holders.ActivityHolder;

import java.util.ArrayList;

import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import session.ApiSession;

import util.StringUtils;

import app.viewmodel.RequestViewModel;

public class ActivityFinancialCompensations extends BaseActivity {
	public static final int DEFAULT_MODE = 0;
	public ImageButton backButton;
	public TextView headerText;
	public RecyclerView compensationList;
	public RowAdapter compensationAdapter;
	public ArrayList compensations;
	public ViewGroup loadingLayout;
	public ViewGroup contentLayout;
	public String currencyLabel;
	public a0 numberFormatter;
	public boolean isLoading;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131558445);
		this.headerText = (TextView) findViewById(2131363226);
		this.backButton = (ImageButton) findViewById(2131363209);
		this.headerText.setText(2131886326);
		this.backButton.setOnClickListener(new k_2(this, 5));
		this.isLoading = false;
		this.compensations = new ArrayList<>();
		this.loadingLayout = (ViewGroup) findViewById(2131362994);
		this.contentLayout = (ViewGroup) findViewById(2131362650);
		this.compensationList = (RecyclerView) findViewById(2131362381);
		// The RowAdapter gets DiffCallback(17), an ActivityHolder listener with index 23, and the
		// integer arguments 2 and 3.
		this.compensationAdapter = new RowAdapter(new DiffCallback(17), new ActivityHolder(this, 23), 2, 3);
		this.compensationAdapter.setItems(this.compensations);
		this.compensationList.setAdapter(this.compensationAdapter);
		this.compensationList.setLayoutManager(new CustomLinearLayoutManager(1));
		this.numberFormatter = new a0();
		this.currencyLabel = getString(2131886645);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Only one withdrawals request at a time. isLoading is set before the list is cleared, so
		// repeated resumes during a load leave it alone.
		if (!this.isLoading) {
			this.isLoading = true;
			this.compensations.clear();
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.contentLayout.setVisibility(View.GONE);
			RequestViewModel viewModel = this.viewModel;
			SwitchingCallback callback = new SwitchingCallback(this, 8);
			// The request body is the session's JSON fields wrapped in braces.
			StringBuilder builder = new StringBuilder("{");
			ApiSession session = viewModel.session;
			// For example, authFields "\"k\":1" produces {"k":1} as the posted body.
			String body = StringUtils.appendAndBuild(builder, (String) session.authFields, "}");
			ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
			ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
			Call call = api.getUserWithdrawals(RequestBody.create(body, MediaType.Companion.get("application/json")));
			// A failure to queue the call is only printed, leaving the loading layout shown and
			// isLoading true.
			try {
				call.enqueue(apiCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
