/*
 * Builds the home dashboard tab. It binds the layout views and sets up a banner slideshow, a
 * draggable four-column action grid and click handlers. On each resume it restarts the slideshow
 * timer, rebuilds the grid from the saved order and posts a dashboard request. Two lists drive the
 * grid: menuOrder holds every available action id in the user's order, and menuItems holds what
 * the adapter shows, which is the first seven of those plus a trailing control item. onViewCreated
 * must run before onResume, because onResume uses the activity, timer and adapter it creates.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.ui.holder.DiffCallback;
import app.ui.holder.ReportPagerAdapter;
import app.ui.holder.RowAdapter;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.drag.GridDragHelper;
import sellTab.BaseFragment;
import models.BannerItem;
import models.MenuItem2;
import app.camera.video.ApiCallback;
import app.pager.PageCallback;
import session.ApiSession;
import app.text.StringHelper;
import timers.RefreshTimer;
import app.touch.TouchFeedbackListener;
import AppGlobals.AppUtils;
import app.viewmodel.RequestViewModel;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class DashboardFragment extends BaseFragment {
	
	public float ratingValue;
	public RatingBar ratingBar;
	
	public TextView balanceText;
	public TextView changeText;
	public TextView volumeText;
	public TextView highText;
	public TextView lowText;
	public int columnCount;
	public float scrollOffset;
	
	public ActivityMainTabs mainActivity;
	public LayoutInflater inflater;
	public ViewGroup headerContainer;
	
	public ViewPager2 bannerPager;
	public ViewGroup dotsContainer;
	public ViewGroup photoContainer;
	
	/**
	 * Banner entries cycled by showNextPhoto. The index of the entry on screen is kept in the
	 * banner panel's tag, not in a field.
	 */
	public ArrayList<BannerItem> photoItems;
	public ArrayList secondaryItems;
	
	public RecyclerView menuRecyclerView;
	public ArrayList<MenuItem2> menuItems;
	/**
	 * Every available action id in the user's order. Outside edit mode only the first seven reach
	 * menuItems.
	 */
	public ArrayList<Integer> menuOrder;
	public RowAdapter menuAdapter;
	public GridDragHelper gridDragHelper;
	public View indicatorOne;
	public View indicatorTwo;
	public View indicatorThree;
	public ImageView iconOne;
	public ImageView iconTwo;
	public ImageView iconThree;
	/**
	 * When true, showNextPhoto steps backwards instead of forwards, wrapping at either end.
	 */
	public boolean reverseOrder;
	
	public RefreshTimer slideshowTimer;
	public androidx.lifecycle.a0 numberFormatter;
	public ViewGroup amountPanel;
	public ViewGroup sectionFive;
	public ViewGroup sectionFour;
	public ViewGroup sectionThree;
	public ViewGroup sectionTwo;
	public ViewGroup quickActionOne;
	public ViewGroup quickActionTwo;
	public ViewGroup quickActionThree;
	public ViewGroup quickActionFour;
	public TextView nicknameView, emailView, scoreView, usdBalanceView, irtBalanceView;
	public ImageView authBadge, levelBadge, avatarImage;
	public View tradeTab, otcTab, p2pTab, premiumBadge;
	public View tickerView, highlightTarget, animatedCard;
	public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
	
	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_dashboard, container, false);
	}

	@Override
	public final void onPause() {
		super.onPause();
		this.slideshowTimer.stop();
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.mainActivity.pendingDialogHandle = new MainTabsCallback2(this);
		// The slideshow task is replaced on each resume, and onPause stops the timer, so it ticks
		// only between resume and pause.
		this.slideshowTimer.task = new MainBannerRunnable(this, 2);
		this.slideshowTimer.start();
		this.loadMenuOrder();
		RequestViewModel viewModel = this.mainActivity.viewModel;
		MainTabsCallback2 callback = new MainTabsCallback2(this);
		StringBuilder builder = new StringBuilder("{");
		ApiSession session = viewModel.session;
		// authFields is wrapped in braces to form the JSON body, so it must hold object members
		// without their own braces; "a":1 becomes {"a":1}.
		String body = StringHelper.concat(builder, (String)session.authFields, "}");
		ApiCallback responseCallback = new ApiCallback(19, session, callback, false);
		// No request is made while the access token is empty.
		if (!"".equals(RetrofitClient.accessToken)) {
			ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
			Call call = api.getDashboardHome(RequestBody.create(body, MediaType.Companion.get("application/json")));
			try {
				// enqueue runs the call asynchronously; an exception while starting it is only
				// printed.
				call.enqueue(responseCallback);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}

	@Override
	public final void onViewCreated(View view) {
		// The hosting activity must be ActivityMainTabs, or this cast throws.
		this.mainActivity = (ActivityMainTabs)this.getActivity();
		this.inflater = LayoutInflater.from(this.mainActivity);
		
		this.headerContainer = (ViewGroup)view.findViewById(R.id.headerContainer);
		this.photoContainer = (ViewGroup)view.findViewById(R.id.bannerPanel);
		this.bannerPager = (ViewPager2)view.findViewById(R.id.topBannerPager);
		this.dotsContainer = (ViewGroup)view.findViewById(R.id.bannerDotContainer);
		this.amountPanel = (ViewGroup)view.findViewById(R.id.amountPanel);
		this.sectionTwo = (ViewGroup)view.findViewById(R.id.sectionTwo);
		this.sectionThree = (ViewGroup)view.findViewById(R.id.sectionThree);
		this.sectionFour = (ViewGroup)view.findViewById(R.id.sectionFour);
		this.sectionFive = (ViewGroup)view.findViewById(R.id.sectionFive);
		this.balanceText = (TextView)view.findViewById(R.id.balanceAmountText);
		this.changeText = (TextView)view.findViewById(R.id.changeAmountText);
		this.ratingBar = (RatingBar)view.findViewById(R.id.ratingBar);
		this.volumeText = (TextView)view.findViewById(R.id.volumeAmountText);
		this.highText = (TextView)view.findViewById(R.id.highAmountText);
		this.lowText = (TextView)view.findViewById(R.id.lowAmountText);
		this.iconOne = (ImageView)view.findViewById(R.id.iconOneImage);
		this.iconTwo = (ImageView)view.findViewById(R.id.iconTwoImage);
		this.iconThree = (ImageView)view.findViewById(R.id.iconThreeImage);
		this.menuRecyclerView = (RecyclerView)view.findViewById(R.id.mtMenu);
		this.quickActionOne = (ViewGroup)view.findViewById(R.id.actionOne);
		this.quickActionTwo = (ViewGroup)view.findViewById(R.id.actionTwo);
		this.quickActionThree = (ViewGroup)view.findViewById(R.id.actionThree);
		this.quickActionFour = (ViewGroup)view.findViewById(R.id.actionFour);
		this.indicatorOne = view.findViewById(R.id.indicatorOne);
		this.indicatorTwo = view.findViewById(R.id.indicatorTwo);
		this.indicatorThree = view.findViewById(R.id.indicatorThree);
		this.tickerView = view.findViewById(R.id.view_02c5);
		this.nicknameView = (TextView)view.findViewById(R.id.nicknameText);
		this.emailView = (TextView)view.findViewById(R.id.emailText);
		this.scoreView = (TextView)view.findViewById(R.id.scoreText);
		this.usdBalanceView = (TextView)view.findViewById(R.id.usdBalanceText);
		this.irtBalanceView = (TextView)view.findViewById(R.id.irtBalanceText);
		this.authBadge = (ImageView)view.findViewById(R.id.authBadgeImage);
		this.levelBadge = (ImageView)view.findViewById(R.id.levelBadgeImage);
		this.avatarImage = (ImageView)view.findViewById(R.id.avatarImage);
		this.tradeTab = view.findViewById(R.id.tradeTabBadge);
		this.otcTab = view.findViewById(R.id.otcTabBadge);
		this.p2pTab = view.findViewById(R.id.p2pTabBadge);
		this.premiumBadge = view.findViewById(R.id.premiumBadge);
		this.highlightTarget = this.animatedCard = this.quickActionOne;
		this.numberFormatter = new androidx.lifecycle.a0();
		
		RefreshTimer timer = new RefreshTimer(9, (byte)(0));
		timer.interval = 6000;
		this.slideshowTimer = timer;
		
		this.photoItems = new ArrayList<>();
		this.secondaryItems = new ArrayList<>();
		this.menuItems = new ArrayList<>();
		this.menuOrder = new ArrayList<>();
		this.columnCount = 2;
		this.scrollOffset = 0.0f;
		this.ratingValue = 0.0f;
		this.reverseOrder = false;
		
		this.balanceText.setText(R.string.empty_text);
		this.changeText.setText(R.string.empty_text);
		this.ratingBar.setRating(0.0f);
		this.volumeText.setText(R.string.empty_text);
		this.highText.setText(R.string.empty_text);
		this.lowText.setText(R.string.empty_text);
		
		this.headerContainer.setVisibility(View.VISIBLE);
		this.flashView(this.headerContainer.findViewById(R.id.titleText));
		
		this.bannerPager.setAdapter(new ReportPagerAdapter(this.getChildFragmentManager(), this.lifecycle, 2));
		this.bannerPager.registerOnPageChangeCallback(new PageCallback(this, 8));
		
		this.sectionThree.setOnClickListener(new MainClickListener(this, 3));
		this.sectionFour.setOnClickListener(new MainClickListener(this, 5));
		this.sectionFive.setOnClickListener(new MainClickListener(this, 6));
		this.amountPanel.setOnClickListener(new MainClickListener(this, 7));
		
		this.photoContainer.setOnClickListener(new MainClickListener(this, 8));
		this.photoContainer.setOnTouchListener(new TouchFeedbackListener(this, 3));
		
		DiffCallback diffCallback = new DiffCallback(11);
		MainTabsCallback2 callback = new MainTabsCallback2(this);
		// Four menu columns share the screen width left after the margins.
		int itemWidth = (AppUtils.getScreenSize(this.mainActivity).x - this.getResources().getDimensionPixelSize(2131166013)) / 4;
		this.menuAdapter = new RowAdapter(diffCallback);
		this.menuAdapter.listener = callback;
		// Each cell gets a quarter of the width left after the margin: a 1080 px screen with a 40
		// px margin gives (1080 - 40) / 4 = 260 px.
		this.menuAdapter.style = itemWidth;
		this.menuAdapter.setItems(this.menuItems);
		this.menuRecyclerView.setAdapter(this.menuAdapter);
		this.menuRecyclerView.setLayoutManager(new GridLayoutManager(this.mainActivity, 4));
		// With no item animator, the bulk notify calls redraw rows without animation.
		this.menuRecyclerView.setItemAnimator(null);
		this.menuRecyclerView.addOnItemTouchListener(new TouchListener(this, 0));
		// The drag helper is created here but is attached to the grid only while setEditMode(true)
		// is in effect.
		this.gridDragHelper = new GridDragHelper(new MenuDragCallback(this));
		this.quickActionOne.setOnClickListener(new MainClickListener(this, 0));
		this.quickActionTwo.setOnClickListener(new MainClickListener(this, 1));
		this.quickActionThree.setOnClickListener(new MainClickListener(this, 2));
		this.quickActionFour.setOnClickListener(new MainClickListener(this, 4));
	}

	/**
	 * Advances the banner slideshow by one step and updates the indicator dots. The current index
	 * starts at 0 when the panel has no tag yet.
	 */
	public final void showNextPhoto() {
		int size = this.photoItems.size();
		int position = 0;
		if (this.photoContainer.getTag() != null) {
			position = (Integer)this.photoContainer.getTag();
		}
		// Forward with 3 items, index 2 wraps to 0; in reverse, index 0 wraps to 2. With no items,
		// forward gives 0 and reverse gives -1, and the bounds check below then skips loading.
		position = this.reverseOrder ? (position - 1) < 0 ? size - 1 : position - 1 : (position + 1) >= size ? 0 : position + 1;
		this.photoContainer.setTag(position);
		MainTabsCallback2 callback = new MainTabsCallback2(this);
		// getActivity returns null once the fragment is detached. In that case no image is loaded,
		// but the tag and dots still update.
		ActivityMainTabs mainActivity = this.mainActivity = (ActivityMainTabs)this.getActivity();
		if (mainActivity != null) {
			if (position >= 0 && this.photoItems.size() > position) {
				ImageView imageView = (ImageView)this.inflater.inflate(R.layout.msg_chat, photoContainer, false);
				imageView.setElevation(1.0f);
				BannerItem bannerItem = (BannerItem)this.photoItems.get(position);
				String imageUrl = bannerItem.imageUrl;
				if (imageUrl != null) {
					int width = AppUtils.getScreenSize(mainActivity).x;
					Bitmap bitmap = AppUtils.loadBitmap(width, mainActivity, imageUrl);
					if (bitmap != null) {
						ViewGroup.LayoutParams params = imageView.getLayoutParams();
						// Keeps the bitmap's aspect ratio at the panel's width: a 600x300 bitmap
						// in a 1080 px panel gets 1080 * 300 / 600 = 540 px.
						params.height = this.photoContainer.getWidth() * bitmap.getHeight() / bitmap.getWidth();
						imageView.setImageBitmap(AppUtils.roundCorners(bitmap, this.getResources().getDimensionPixelSize(R.dimen.banner_radius)));
						callback.animateImageIn(imageView);
					} else {
						// Not cached yet: download the banner first.
						mainActivity.viewModel.enqueueRequest(imageUrl, 1000, new MainTabsImageCallback(this, width, position, imageView, callback, bannerItem));
					}
				}
			}
		}
		// Dots are matched by child index, so the dot at the new position turns active and every
		// other dot inactive, whatever the number of dots.
		int dotCount = this.dotsContainer.getChildCount();
		for (int index = 0; index < dotCount; index++) {
			View dot = this.dotsContainer.getChildAt(index);
			dot.setBackgroundResource(index == position ? R.drawable.circle_active : R.drawable.circle_inactive);
		}
	}

	/**
	 * Fades a visible view from 40% to full opacity over 300 ms on a linear curve, then runs
	 * ViewAnimatorRunnable on it. Views that are not visible are left untouched.
	 */
	public final void flashView(View view) {
		if (view.getVisibility() == View.VISIBLE) {
			view.setAlpha(0.4f);
			view.animate().alpha(1.0f).setDuration(300L).setInterpolator(new LinearInterpolator()).withEndAction(new ViewAnimatorRunnable(this, view, 0)).start();
		}
	}

	/**
	 * Switches the action grid between normal and edit layouts. It expects the shape that
	 * loadMenuOrder builds, seven actions plus one trailing item, because both branches index
	 * positions 0 to 6 directly.
	 */
	public final void setEditMode(boolean editMode) {
		if (editMode) {
			// Replace the trailing edit button with every hidden action plus the done button.
			this.menuItems.remove(this.menuItems.size() - 1);
			// Each menuOrder id not among the first seven is appended with true as its second
			// argument; with ten available ids that adds three. The first seven are flagged as
			// editing on every pass.
			for (int i : this.menuOrder) {
				boolean flag = false;
				for (int j = 0; j < 7; j++) {
					this.menuItems.get(j).editing = true;
					flag |= this.menuItems.get(j).actionId == i;
				}
				if (!flag) {
					this.menuItems.add(new MenuItem2(i, true));
				}
			}
			this.menuItems.add(new MenuItem2(13, false));
			this.menuAdapter.notifyItemRangeChanged(0, this.menuItems.size());
			// Dragging is enabled only after the list has its edit shape.
			this.gridDragHelper.attachTo(this.menuRecyclerView);
		} else {
			// Dragging is detached before the list shrinks back.
			this.gridDragHelper.attachTo(null);
			int count = this.menuItems.size();
			int j = count;
			// Removes items from the end until seven remain: with 11 items, positions 10 down to 7
			// go, and the removal notice covers 4 items starting at 7.
			while (j > 7) {
				this.menuItems.remove(j - 1);
				j--;
			}
			this.menuAdapter.notifyItemRangeRemoved(7, count - 7);
			for (int i = 0; i < 7; i++) {
				this.menuItems.get(i).editing = false;
			}
			// Item 12 returns as the trailing entry, restoring the normal shape.
			this.menuItems.add(new MenuItem2(12, false));
			this.menuAdapter.notifyItemRangeChanged(0, this.menuItems.size());
		}
	}

	/**
	 * Writes each count onto any item carrying the matching action id: 1, 3, 5, 6, 7, 8, 2, 16 and
	 * 15, in parameter order. Items with other ids keep their value, and the whole list is
	 * redrawn, so grid positions after a drag do not matter.
	 */
	public final void updateMenuValues(int row1Col1, int row1Col2, int row1Col3, int row1Col4, int stdFree, int row2Col1, int row2Col2, int row2Col3, int row2Col4) {
		int itemsSize = this.menuItems.size();
		for (int i = 0; i < itemsSize; i++) {
			if (this.menuItems.get(i).actionId.equals(1)) {
				this.menuItems.get(i).value = row1Col1;
			} else if (this.menuItems.get(i).actionId.equals(3)) {
				this.menuItems.get(i).value = row1Col2;				
			} else if (this.menuItems.get(i).actionId.equals(5)) {
				this.menuItems.get(i).value = row1Col3;	
			} else if (this.menuItems.get(i).actionId.equals(6)) {
				this.menuItems.get(i).value = row1Col4;
			} else if (this.menuItems.get(i).actionId.equals(7)) {
				this.menuItems.get(i).value = stdFree;
			} else if (this.menuItems.get(i).actionId.equals(8)) {
				this.menuItems.get(i).value = row2Col1;	
			} else if (this.menuItems.get(i).actionId.equals(2)) {
				this.menuItems.get(i).value = row2Col2;	
			} else if (this.menuItems.get(i).actionId.equals(16)) {
				this.menuItems.get(i).value = row2Col3;
			} else if (this.menuItems.get(i).actionId.equals(15)) {
				this.menuItems.get(i).value = row2Col4;
			}
		}
		this.menuAdapter.notifyItemRangeChanged(0, itemsSize);
	}

	/**
	 * Builds menuOrder from the comma-separated ids saved in preferences, keeping only ids that
	 * are still available, then shows the first seven plus item 12. Action 14 is available only
	 * when the warning flag is set.
	 */
	public final void loadMenuOrder() {
		ArrayList<Integer> availableActions = new ArrayList<>();
		if (ActivityMainTabs.warningShown) {
			availableActions.add(14);
		}
		availableActions.add(15);
		availableActions.add(16);
		availableActions.add(17);
		availableActions.add(3);
		availableActions.add(4);
		availableActions.add(5);
		availableActions.add(9);
		availableActions.add(10);
		availableActions.add(1);
		availableActions.add(2);
		this.menuOrder.clear();
		String savedOrder = this.mainActivity.app.preferences.getString("app_dashboard_menu_orders", null);
		// Every saved entry must parse as an integer, and a repeated id is kept twice. Each
		// available id missing from the saved list is inserted at the front, so these end up
		// reversed: a saved "3,1" without action 14 gives 2,10,9,5,4,17,16,15,3,1, and the grid
		// shows 2,10,9,5,4,17,16.
		if (savedOrder != null) {
			for (String item : savedOrder.split(",")) {
				if (availableActions.contains(Integer.parseInt(item))) {
					this.menuOrder.add(Integer.parseInt(item));
				}
			}
			for (int actionId : availableActions) {
				if (!this.menuOrder.contains(actionId)) {
					this.menuOrder.add(0, actionId);
				}
			}
		} else {
			this.menuOrder.addAll(availableActions);
		}
		this.menuItems.clear();
		for (int actionId : this.menuOrder) {
			if (this.menuItems.size() < 7 && (actionId != 14 || ActivityMainTabs.warningShown)) {
				this.menuItems.add(new MenuItem2(actionId, false));
			}
		}
		this.menuItems.add(new MenuItem2(12, false));
		// The whole grid is rebound, since both its length and its contents may change.
		this.menuAdapter.notifyDataSetChanged();
	}
}
