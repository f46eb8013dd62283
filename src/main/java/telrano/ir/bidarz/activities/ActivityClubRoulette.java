/*
 * Roulette-style wheel screen. onCreate binds the views and wires four of them to
 * RouletteClickListener instances, told apart by an index from 0 to 3. It then takes the score,
 * type, id, title and details from the launching intent, falling back to defaults set just before.
 * Each onResume clears the item list, shows the loading container and posts the session's auth
 * fields as a JSON body to the wheel-items endpoint of the v4 Retrofit client. The response goes
 * to a ClubRouletteCallback that holds this activity.
 */
package telrano.ir.bidarz.activities;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.a0;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.callbacks.ClubRouletteCallback;
import app.callbacks.RouletteClickListener;
import app.camera.video.ApiCallback;

import widgets.AnimatedView;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

import session.ApiSession;

import util.StringUtils;

import app.viewmodel.RequestViewModel;

public class ActivityClubRoulette extends BaseActivity {
	public static final int DEFAULT_MODE = 0;
	public ImageButton backButton;
	public TextView titleView;
	public TextView scoreView;
	public TextView spinButton;
	public TextView scoreLabel;
	public TextView detailsView;
	public TextView thirdActionButton;
	public ImageView iconView;
	public ViewGroup loadingContainer;
	public ViewGroup contentContainer;
	public AnimatedView dataHolder;
	public a0 viewModel2;
	public ClipboardManager clipboardManager;
	/**
	 * Raw list filled per load. It is emptied at the start of every onResume request.
	 */
	public ArrayList items;
	public String itemId;
	public String title;
	public String details;
	public String resultTitle;
	public String resultMessage;
	public String pendingText;
	public String tempText;
	public Double score;
	public int type;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131558437);
		this.titleView = (TextView) findViewById(2131363226);
		this.backButton = (ImageButton) findViewById(2131363209);
		this.scoreView = (TextView) findViewById(2131363332);
		this.spinButton = (TextView) findViewById(2131363307);
		this.scoreLabel = (TextView) findViewById(2131363308);
		this.detailsView = (TextView) findViewById(2131363315);
		this.loadingContainer = (ViewGroup) findViewById(2131362994);
		this.contentContainer = (ViewGroup) findViewById(2131362739);
		this.iconView = (ImageView) findViewById(2131362555);
		this.thirdActionButton = (TextView) findViewById(2131362034);
		// "clipboard" is the same string as Context.CLIPBOARD_SERVICE, so the cast to
		// ClipboardManager matches the service returned.
		this.clipboardManager = (ClipboardManager) getSystemService("clipboard");
		this.viewModel2 = new a0();
		this.items = new ArrayList<>();
		this.type = 0;
		this.resultTitle = "";
		this.resultMessage = "";
		this.itemId = "";
		// The default title comes from a string resource and is shown whenever the intent has no
		// "extra_title".
		this.title = getString(2131886298);
		this.details = "";
		this.score = Double.valueOf(0.0d);
		// The third action button starts hidden, although its click listener is still attached
		// below.
		this.thirdActionButton.setVisibility(View.GONE);
		// All four views share the RouletteClickListener type. The second argument tells them
		// apart: back 0, spin 1, score label 2, third action 3.
		this.backButton.setOnClickListener(new RouletteClickListener(this, 0));
		this.spinButton.setOnClickListener(new RouletteClickListener(this, 1));
		this.scoreLabel.setOnClickListener(new RouletteClickListener(this, 2));
		this.thirdActionButton.setOnClickListener(new RouletteClickListener(this, 3));
		this.title = getString(2131886298);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Each extra falls back to the current field value, so a missing key keeps the
			// default. For example, no "extra_score" leaves 0.0, and no "extra_type" leaves 0.
			this.score = Double.valueOf(extras.getDouble("extra_score", this.score.doubleValue()));
			this.type = extras.getInt("extra_type", this.type);
			this.itemId = extras.getString("extra_id", this.itemId);
			this.title = extras.getString("extra_title", this.title);
			this.details = extras.getString("extra_details", this.details);
		}
		this.titleView.setText(this.title);
		this.detailsView.setText(this.details);
		// The score text is whatever viewModel2.v returns for the boxed score, set once at
		// creation.
		this.scoreView.setText(this.viewModel2.v(this.score));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The list is cleared before each request, so coming back to the screen starts from an
		// empty list rather than adding to the previous one.
		this.items.clear();
		this.loadingContainer.setVisibility(View.VISIBLE);
		RequestViewModel viewModel = this.viewModel;
		ClubRouletteCallback callback = new ClubRouletteCallback(this, 0);
		// The request body is the session's JSON fields wrapped in braces.
		StringBuilder builder = new StringBuilder("{");
		ApiSession session = viewModel.session;
		// For example, authFields "\"k\":1" gives the body {"k":1}. Empty auth fields give {}.
		String body = StringUtils.appendAndBuild(builder, (String) session.authFields, "}");
		// The screen callback is wrapped together with the session in an ApiCallback. The
		// compensations screen builds its v4 request with the same arguments 19 and false.
		ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
		ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
		Call call = api.getWheelItems(RequestBody.create(body, MediaType.Companion.get("application/json")));
		// enqueue runs the call asynchronously. An exception thrown while queuing is only printed,
		// and the loading container stays visible.
		try {
			call.enqueue(apiCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
