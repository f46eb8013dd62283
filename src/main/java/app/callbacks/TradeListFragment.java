/*
 * Fragment that lists dashboard orders. onViewCreated binds the views, creates a fresh item list
 * and a MultiTypeAdapter with its listener, and configures the recycler view. onResume then posts
 * one request for the orders, routing the reply through an ApiCallback to a SwitchingCallback that
 * holds this fragment. The loading flag is reset in onViewCreated and set on the first resume.
 * While it stays true, later resumes send nothing.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.k_2;

import java.util.ArrayList;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callback.SwitchingCallback;
import sellTab.BaseFragment;
import app.camera.video.ApiCallback;
import session.ApiSession;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;
import util.StringUtils;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class TradeListFragment extends BaseFragment {
	public ActivityMainTabs activity;
	public MultiTypeAdapter adapter;
	public ViewGroup contentView;
	public ViewGroup loadingView;
	public RecyclerView recyclerView;
	public TextView createButton;

	public ArrayList items;
	public boolean loading;
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		return layoutInflater.inflate(2131558534, viewGroup, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// onViewCreated must have run first, since it assigns activity and loadingView used below.
		if (!loading) {
			loading = true;
			loadingView.setVisibility(View.GONE);
			RequestViewModel viewModel = activity.viewModel;
			SwitchingCallback handler = new SwitchingCallback(this, 22);
			StringBuilder builder = new StringBuilder("{");
			ApiSession session = viewModel.session;
			// The body wraps session.authFields in braces, so that field must supply the JSON
			// members itself.
			String body = StringUtils.concat(builder, (String) session.authFields, "}");
			// The session and handler go into the ApiCallback, so the reply reaches this fragment
			// through the SwitchingCallback.
			ApiCallback callback = new ApiCallback(18, session, handler, false);
			// requests are only sent once a server address is configured
			if (!"".equals(RetrofitClient.accessToken)) {
				ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
				Call call = service.getDashboardOrders(RequestBody.create(body, MediaType.Companion.get("application/json")));
				try {
					// Exceptions thrown while enqueuing are logged. Whether the request is sent or
					// skipped, loading stays true here.
					call.enqueue(callback);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onViewCreated(View view) {
		recyclerView = (RecyclerView)view.findViewById(2131363020);
		contentView = (ViewGroup)view.findViewById(2131362994);
		loadingView = (ViewGroup)view.findViewById(2131362650);
		createButton = (TextView)view.findViewById(2131361978);
		ImageView imageView = (ImageView)view.findViewById(2131362496);
		activity = (ActivityMainTabs)getActivity();
		// Each new view resets loading to false and gets a new list, so the next onResume loads
		// again.
		loading = false;
		items = new ArrayList();
		createButton.setOnClickListener(new k_2(this, 20));
		DiffCallback diffCallback = new DiffCallback(23);
		String folderPath = activity.mediaFolderPath;
		CallbackAdapter adapterListener = new CallbackAdapter(this);
		MultiTypeAdapter holderSetup = new MultiTypeAdapter(diffCallback, 19);
		holderSetup.listener = adapterListener;
		adapter = holderSetup;
		holderSetup.setItems(items);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new CustomLinearLayoutManager(1));
		// A null item animator turns off RecyclerView's change animations for this list.
		recyclerView.setItemAnimator(null);
	}
}
