/*
 * Drives a three-step coin trading wizard inside the main tabs screen, with idle, filter and
 * suggestion steps kept in tabViews and shown one at a time by selectTab. onResume requests the
 * offer list when it is empty; once offers are present, a symbol left in the static pendingQuery
 * is matched and searched. Moving between steps with pendingRequest set makes selectTab call
 * searchOffers, which posts the suggestion request. Network and image results return through
 * MainTabsCallback3 in different modes, while loadingStarted keeps a second request from starting.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.camera.video.ApiCallback;
import models.CoinInfo;
import session.ApiSession;
import app.ui.holder.ItemDiffCallback;
import app.ui.holder.MultiViewTypeAdapter;
import AppGlobals.AppUtils;
import app.viewmodel.RequestViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class TradeWizardFragment extends sellTab.BaseFragment {
    public ActivityMainTabs mainActivity;
    /**
     * Static, so the chosen side outlives the fragment instance and is reapplied by setSideButtons
     * in onResume.
     */
    public static boolean buySide;
    public ImageView backButton, loadingIcon, offerIcon;
    public ViewGroup filterAll, filterOpen, filterClosed, buyPanel, sellPanel;
    public RecyclerView recyclerView;
    public TextView searchButton, cancelButton, buyTab, sellTab, offerLabel, titleView;
    public ViewGroup headerContainer, selectorContainer;
    public View rootView;
    /**
     * Holds the steps in the order idle, filter, suggest; currentTab indexes this list.
     */
    public ArrayList<ViewGroup> tabViews;
    public androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat loadingDrawable;
    public MultiViewTypeAdapter adapter;
    public ArrayList items;
    /**
     * A coin symbol to select and search once offers exist; applyPendingQuery clears it after one
     * attempt.
     */
    public static String pendingQuery;
    public static boolean compactLayout;
    /**
     * Holds the most recent suggestion call made by searchOffers; it is static, so all instances
     * share it.
     */
    public static Call activeRequest;
    /**
     * pendingRequest asks the next selectTab call to search first; loadingStarted blocks new
     * requests, and within this class only onViewCreated sets it back to false.
     */
    public boolean pendingRequest, loadingStarted;
    public ArrayList<CoinInfo> offers;
    public CoinInfo selectedOffer;
    public String searchText;
    public int currentTab;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_wizard, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        rootView = view;
        mainActivity = (ActivityMainTabs) getActivity();
        int screenHeight;

        filterAll = view.findViewById(R.id.filter_all);
        filterOpen = view.findViewById(R.id.filter_open);
        filterClosed = view.findViewById(R.id.filter_closed);
        buyPanel = view.findViewById(R.id.buy_panel);
        sellPanel = view.findViewById(R.id.sell_panel);
        buyTab = view.findViewById(R.id.buy_tab);
        sellTab = view.findViewById(R.id.sell_tab);
        searchButton = view.findViewById(R.id.search_button);
        backButton = view.findViewById(R.id.back_button);
        cancelButton = view.findViewById(R.id.cancel_button);
        offerLabel = view.findViewById(R.id.offer_label);
        offerIcon = view.findViewById(R.id.offer_icon);
        selectorContainer = view.findViewById(R.id.selector_container);
        loadingIcon = view.findViewById(R.id.loading_icon);
        recyclerView = view.findViewById(R.id.recycler_view);
        headerContainer = view.findViewById(R.id.header_container);
        titleView = view.findViewById(R.id.tab_title);

        tabViews = new ArrayList<>();
        tabViews.add((ViewGroup) view.findViewById(R.id.tab_idle));
        tabViews.add((ViewGroup) view.findViewById(R.id.tab_filter));
        tabViews.add((ViewGroup) view.findViewById(R.id.tab_suggest));
        // Every step starts hidden, so selectTab(0, false) below shows only the idle step.
        for (ViewGroup v : tabViews) {
            v.setVisibility(View.GONE);
        }

        items = new ArrayList<>();

        loadingDrawable = androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(mainActivity, R.drawable.tabs_loader);
        int thinColor = androidx.core.content.ContextCompat.getColor(mainActivity, R.color.colorThinText);
        int buyColor = androidx.core.content.ContextCompat.getColor(mainActivity, R.color.gridBuyText);

        offers = new ArrayList<>();
        DecimalFormat amountFormat = new DecimalFormat("###,###,###,###.######");
        DecimalFormat usdtFormat = new DecimalFormat("###,###,###,###.#");
        DecimalFormat intFormat = new DecimalFormat("###,###,###,###");

        currentTab = 0;
        pendingRequest = false;
        loadingStarted = false;
        searchText = "";
        selectedOffer = null;
        screenHeight = AppUtils.getScreenSize(mainActivity).y;
        int standardHeight = getResources().getDimensionPixelSize(R.dimen.standard_layout_height);

        // The header takes two thirds of the screen height but no less than the standard height; a
        // 1920 px screen gives 640 * 2 = 1280, and a standard height of 1400 would win.
        headerContainer.getLayoutParams().height = Math.max((screenHeight / 3) * 2, standardHeight);
        loadingIcon.setImageDrawable(loadingDrawable);
        offerLabel.setText(R.string.title_offer);
        // Each listener gets a mode that picks its action; the same class also serves the filter
        // and panel views below.
        backButton.setOnClickListener(new MainTabsClickListener2(this, 0));
        searchButton.setOnClickListener(new MainTabsClickListener2(this, 5));
        cancelButton.setOnClickListener(new MainTabsClickListener2(this, 6));
        buyTab.setOnClickListener(new MainTabsClickListener2(this, 7));
        sellTab.setOnClickListener(new MainTabsClickListener2(this, 8));
        selectorContainer.setOnClickListener(new MainTabsClickListener2(this, 9));

        ItemDiffCallback diffCallback = new ItemDiffCallback(11);
        OpenOrderClickListener clickListener = new OpenOrderClickListener(this, 6);
        // The adapter shows items through a diff callback and reports row taps to an
        // OpenOrderClickListener.
        adapter = new MultiViewTypeAdapter(diffCallback, 6);
        adapter.listener = clickListener;
        adapter.submitList(items);
        recyclerView.setAdapter(adapter);

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));

        selectTab(0, false);

        filterAll.setOnClickListener(new MainTabsClickListener2(this, 10));
        filterOpen.setOnClickListener(new MainTabsClickListener2(this, 1));
        filterClosed.setOnClickListener(new MainTabsClickListener2(this, 2));
        buyPanel.setOnClickListener(new MainTabsClickListener2(this, 3));
        sellPanel.setOnClickListener(new MainTabsClickListener2(this, 4));
    }

    public final void selectTab(int tabIndex, boolean stepBack) {
        // A negative index means a relative move: stepBack goes to currentTab - 1, otherwise to
        // currentTab + 1, so selectTab(-1, true) from step 1 moves to step 0.
        if (tabIndex <= -1) {
            if (stepBack) {
                tabIndex = currentTab - 1;
            } else {
                tabIndex = currentTab + 1;
            }
        }
        // A pending search runs while leaving a step; on the idle step it needs a selected offer,
        // and without one the user is told to pick a coin, the flag is cleared and the method
        // returns before any step changes.
        if (pendingRequest) {
            if (currentTab == 0) {
                if (selectedOffer == null) {
                    AppUtils.showMessage(mainActivity, getString(R.string.action_coin_select), 2);
                    pendingRequest = false;
                    return;
                } else {
                    searchOffers();
                }
            } else {
                searchOffers();
            }
        }
        // The current step is animated out whenever the target differs, before the range check.
        if (tabIndex != currentTab) {
            mainActivity.animateOut(tabViews.get(currentTab));
        }
        // Only indexes 0 to tabViews.size() - 1 are shown; stepping forward from step 2 to 3 still
        // animates step 2 out but leaves currentTab at 2.
        if (tabIndex > -1 && tabIndex < tabViews.size()) {
            currentTab = tabIndex;
            ViewTransitions.show(tabViews.get(tabIndex));
            // Stop the loader animation and drop its callbacks before switching tabs
            if (loadingDrawable != null) {
                Drawable delegate = loadingDrawable;
                if (delegate != null) {
                    loadingDrawable.clearAnimationCallbacks();
                }
            }
            // The loader runs only on the suggestion step; because callbacks were cleared just
            // above, repeated visits keep a single LoaderAnimationCallback registered.
            if (currentTab == 2) {
                if (loadingDrawable != null) {
                    loadingDrawable.registerAnimationCallback(new LoaderAnimationCallback(loadingIcon, loadingDrawable));
                    loadingDrawable.start();
                }
            }
        }
        // The request flag is consumed by every call that gets past the missing-offer check.
        pendingRequest = false;
    }

    public final void searchOffers() {
        // Runs only if no request is marked active, and sets the flag before the call is built.
        if (!loadingStarted) {
            loadingStarted = true;
            String sideParam = buySide ? "buy" : "sell";
            // Logs an event such as wizard_search_<symbol>_sell, built from the offer's symbol and
            // the side.
            mainActivity.logItemSelected("wizard_search_" + selectedOffer.symbol + "_" + sideParam);
            RequestViewModel viewModel = mainActivity.viewModel;
            MainTabsCallback3 callback = new MainTabsCallback3(this, 1);
            session.ApiSession client = viewModel.session;
            // The body is built by string concatenation: the session's authFields text goes
            // verbatim right after the opening brace, followed by the offer id as currency and the
            // side as a quoted string.
            String body = "{" + (String) client.authFields + " \"currency\":" + selectedOffer.id
                    + ", \"side\":\"" + sideParam + "\"}";
            ApiCallback apiCallback = new ApiCallback(19, client, callback, false);
            ExchangeApi service = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
            // The call is stored in activeRequest before it is queued, and ApiCallback passes the
            // response to MainTabsCallback3 in mode 1.
            Call call = activeRequest = service.suggestWizard(RequestBody.create(body, MediaType.Companion.get("application/json")));
            try {
                call.enqueue(apiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void applyPendingQuery() {
        // Selects the first offer whose symbol equals the query and clicks the search button
        // through its listener; the query is cleared whether or not a match was found.
        if (pendingQuery != null) {
            for (CoinInfo offer : offers) {
                if (pendingQuery.equals(offer.symbol)) {
                    setSelectedOffer(offer);
                    searchButton.performClick();
                    break;
                }
            }
            pendingQuery = null;
        }
    }

    public final void setSideButtons(boolean buy) {
        // The active side gets the active background and thin text colour, while the other side
        // gets its own background with red text; buySide is updated to match.
        if (buy) {
            buyTab.setBackgroundResource(R.drawable.side_button_active_back);
            buyTab.setTextColor(androidx.core.content.ContextCompat.getColor(mainActivity, R.color.colorThinText));
            sellTab.setBackgroundResource(R.drawable.sell_button_back);
            sellTab.setTextColor(androidx.core.content.ContextCompat.getColor(mainActivity, R.color.colorRedText));
            buySide = true;
        } else {
            buyTab.setBackgroundResource(R.drawable.buy_button_back);
            buyTab.setTextColor(androidx.core.content.ContextCompat.getColor(mainActivity, R.color.colorRedText));
            sellTab.setBackgroundResource(R.drawable.side_button_active_back);
            sellTab.setTextColor(androidx.core.content.ContextCompat.getColor(mainActivity, R.color.colorThinText));
            buySide = false;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        int resId;
        // A request flag left from before the pause is dropped.
        pendingRequest = false;
        // The activity is looked up again on each resume, and nothing below runs if there is none.
        mainActivity = (ActivityMainTabs) getActivity();
        if (mainActivity != null) {
            // The title and the visibility of both panels follow static flags of ActivityMainTabs.
            if (ActivityMainTabs.splashStarted) {
                resId = R.string.label_wizard;
            } else {
                resId = R.string.label_practice;
            }
            titleView.setText(resId);
            buyPanel.setVisibility(ActivityMainTabs.notificationsChecked ? View.VISIBLE : View.GONE);
            sellPanel.setVisibility(ActivityMainTabs.updateChecked ? View.VISIBLE : View.GONE);
            // Registers a MainTabsCallback3 in mode 0 as the activity's pending dialog handle on
            // every resume.
            mainActivity.pendingDialogHandle = new MainTabsCallback3(this, 0);
            setSideButtons(buySide);
            // While offers is empty, the icons are drawn and the offer list is requested;
            // otherwise a pending query is applied at once.
            if (offers.size() < 1) {
                if (pendingQuery != null) {
                    // A pending query jumps straight to the suggestion step, which also starts the
                    // loader.
                    selectTab(2, false);
                }
                Context context = getContext();
                if (context != null) {
                    try {
                        GradientDrawable gradient = new GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{
                                        Color.parseColor("#4400FFFF"),
                                        Color.parseColor("#2200FFFF"),
                                        Color.parseColor("#0000FFFF")
                                });
                        gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                        // Each icon is decoded at a quarter of the screen width, for example 270
                        // px on a 1080 px wide screen.
                        int iconSize = AppUtils.getScreenSize(context).x / 4;
                        int padding = getResources().getDimensionPixelSize(R.dimen.offer_icon_padding);
                        int[] iconResources = new int[]{
                                R.drawable.search_logo, 
                                R.drawable.eth_logo, 
                                R.drawable.ton_logo,
                                R.drawable.eth_network_logo, 
                                R.drawable.btc_logo
                        };
                        int[] iconViews = new int[]{
                                R.id.offer_search_icon, 
                                R.id.offer_eth_icon, 
                                R.id.offer_ton_icon,
                                R.id.offer_eth_network_icon, 
                                R.id.offer_btc_icon
                        };
                        // The five resources and view ids are paired by index, so both arrays must
                        // keep the same order and length.
                        for (int i = 0; i < 5; i++) {
                            Bitmap bitmap = AppUtils.loadBitmap(getResources(), iconResources[i], iconSize);
                            ImageView iconView = rootView.findViewById(iconViews[i]);
                            iconView.setImageBitmap(bitmap);
                            // The gradient radius is half the bitmap's shorter side plus padding;
                            // a 270 by 240 bitmap with 12 px padding gives 120 + 12 = 132.
                            gradient.setGradientRadius(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2 + padding);
                            iconView.setBackground(gradient);
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                }

                // Requests the wizard data with initWizard; the result arrives at
                // MainTabsCallback3 in mode 2.
                if (!loadingStarted) {
                    loadingStarted = true;
                    RequestViewModel viewModel = mainActivity.viewModel;
                    MainTabsCallback3 callback = new MainTabsCallback3(this, 2);
                    session.ApiSession client = viewModel.session;
                    ApiCallback apiCallback = new ApiCallback(19, client, callback, false);
                    Call call = RetrofitClient.getV4Retrofit().create(ExchangeApi.class).initWizard();
                    try {
                        call.enqueue(apiCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With offers already loaded, a pending query can be matched right away.
                applyPendingQuery();
            }
        }
    }

    public final void setSelectedOffer(CoinInfo offer) {
        selectedOffer = offer;
        // A null offer resets the selector to the search prompt and the placeholder icon.
        if (offer == null) {
            offerLabel.setText(R.string.action_coin_search);
            offerIcon.setImageResource(R.drawable.ic_coin_placeholder);
        } else {
            offerLabel.setText(offer.name);
            // The icon loads asynchronously and is delivered to MainTabsCallback3 in mode 4.
            mainActivity.viewModel.loadImage(selectedOffer.iconUrl, 1, new MainTabsCallback3(this, 4));
        }
    }
}
