/*
 * Shows the support FAQ screen. onCreate binds the views, wires the click, editor and spinner
 * listeners, and attaches an empty FAQ list and an empty category list to their adapters. onResume
 * then calls loadFaqs each time the screen comes to the front. loadFaqs posts the session's auth
 * fields as a JSON body to the ticket FAQ endpoint and hands the reply to a SupportFaqsCallback
 * built on this activity. The loading flag stops a second request from starting while one is
 * pending, and this file clears it only in onCreate.
 */
package telrano.ir.bidarz.activities;

import android.view.View;
import util.StringUtils;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.callbacks.BaseActivity;
import app.callbacks.EditorActionListener;
import app.callbacks.SpinnerItemListener;
import app.callbacks.SupportFaqsCallback;
import app.callbacks.SupportFaqsClickListener;
import app.camera.video.ApiCallback;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;
import app.viewmodel.RequestViewModel;

import java.util.ArrayList;

import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import session.ApiSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ActivitySupportFaqs extends BaseActivity
{
    public static final int defaultFlag = 0;
    public ViewGroup contentView;
    public ImageButton backButton;
    /**
     * Guards loadFaqs against overlapping requests. It is true from the moment a request starts,
     * and this file resets it to false only in onCreate.
     */
    public boolean loading;
    public ImageButton closeButton;
    public ViewGroup loadingView;
    public EditText searchInput;
    public MultiTypeAdapter faqAdapter;
    public TextView titleText;
    public ImageButton helpButton;
    public Spinner categorySpinner;
    public ArrayList categoryItems;
    public ArrayList faqItems;
    public ArrayAdapter categoryAdapter;
    public RecyclerView faqList;

    /**
     * Does nothing while loading is true. Otherwise it marks the screen as loading and enqueues
     * one asynchronous FAQ request whose reply goes to a SupportFaqsCallback for this activity.
     */
    public final void loadFaqs()
    {
        if (!this.loading)
        {
            this.loading = true;
            // Swaps the content for the loading view until the reply is handled.
            this.loadingView.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.GONE);
            RequestViewModel viewModel = this.viewModel;
            SupportFaqsCallback callback = new SupportFaqsCallback(this);
            // The builder opens the JSON object with "{", and appendAndBuild is given the
            // session's auth fields and the closing "}" to form the request body.
            StringBuilder builder = new StringBuilder("{");
            ApiSession session = viewModel.session;
            ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
            Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).getTicketFaq(RequestBody.create(StringUtils.appendAndBuild(builder, (String) session.authFields, "}"), MediaType.Companion.get("application/json")));
            try
            {
                // enqueue returns at once; the catch only sees exceptions thrown while enqueuing,
                // not network failures, which reach apiCallback.
                call.enqueue(apiCallback);
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558440);
        this.titleText = (TextView)this.findViewById(2131363226);
        this.backButton = (ImageButton)this.findViewById(2131363209);
        this.searchInput = (EditText)this.findViewById(2131362287);
        this.closeButton = (ImageButton)this.findViewById(2131362023);
        this.helpButton = (ImageButton)this.findViewById(2131361946);
        this.categorySpinner = (Spinner)this.findViewById(2131363104);
        this.loadingView = (ViewGroup)this.findViewById(2131362994);
        this.contentView = (ViewGroup)this.findViewById(2131362650);
        this.faqList = (RecyclerView)this.findViewById(2131362360);
        InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
        // Loading must be false before onResume runs loadFaqs, or the first request would be
        // skipped.
        this.loading = false;
        this.faqItems = new ArrayList();
        this.titleText.setText(2131886549);
        this.backButton.setOnClickListener(new SupportFaqsClickListener(this, 0));
        this.categoryItems = new ArrayList();
        // The spinner adapter is built directly over categoryItems, so that list and the adapter
        // must be changed together for the spinner to show new categories.
        this.categoryAdapter = new ArrayAdapter(this, 2131558772, this.categoryItems);
        this.categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.categorySpinner.setAdapter(this.categoryAdapter);
        this.helpButton.setOnClickListener(new SupportFaqsClickListener(this, 1));
        this.closeButton.setOnClickListener(new SupportFaqsClickListener(this, 2));
        this.searchInput.setOnEditorActionListener(new EditorActionListener(this, 3));
        this.categorySpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 1));
        // The FAQ adapter gets the same SupportFaqsCallback type as the network reply, so item
        // events and loaded data both route back to this activity.
        MultiTypeAdapter adapter = new MultiTypeAdapter(new DiffCallback(15), 12);
        adapter.listener = new SupportFaqsCallback(this);
        this.faqAdapter = adapter;
        this.faqAdapter.submitList(this.faqItems);
        this.faqList.setAdapter(this.faqAdapter);
        this.faqList.setLayoutManager(new CustomLinearLayoutManager(1));
        // A null item animator makes list changes apply without animation.
        this.faqList.setItemAnimator(null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Reloads on every resume; the loading guard keeps a resume during a pending request from
        // sending a second one.
        this.loadFaqs();
    }
}
