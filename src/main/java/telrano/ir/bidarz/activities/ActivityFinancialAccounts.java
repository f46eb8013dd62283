/*
 * Lists the user's saved financial accounts and can copy a piece of text to the clipboard.
 * onCreate wires the back and add buttons to FinancialAccountsClickListener by index 0 and 1. It
 * also binds a RowAdapter over the accounts list, with the last-but-one argument 3 for a large
 * layout and 2 otherwise. Each onResume that is not already loading clears the list, shows the
 * loading layout, hides the content layout and asks the view model for the wallet. A
 * SwitchingCallback with index 7 receives the result.
 */
package telrano.ir.bidarz.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.SwitchingCallback;
import app.callbacks.BaseActivity;
import app.callbacks.FinancialAccountsClickListener;
import app.ui.holder.DiffCallback;
import app.ui.holder.RowAdapter;

import isFavorite.ActionCallback;

import java.util.ArrayList;

import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

public class ActivityFinancialAccounts extends BaseActivity {
	public static final int DEFAULT_MODE = 0;
	public ImageButton backButton;
	public TextView headerText;
	public TextView addButton;
	public RecyclerView accountList;
	public RowAdapter accountAdapter;
	public ClipboardManager clipboardManager;
	public boolean isChanged;
	/**
	 * Set true when a wallet request starts, which keeps later resumes from starting another.
	 */
	public boolean isLoading;
	public ViewGroup loadingLayout;
	public ViewGroup contentLayout;
	/**
	 * onCreate replaces this initial list, and the adapter is given the list created there.
	 */
	public ArrayList accounts = new ArrayList<>();

	/**
	 * Does nothing if the clipboard service was not available. Otherwise it stores the text as
	 * plain text with a resource label and confirms with a short toast.
	 */
	public final void copyToClipboard(String text) {
		if (this.clipboardManager != null) {
			ClipData data = ClipData.newPlainText(getString(2131886698), text);
			this.clipboardManager.setPrimaryClip(data);
			Toast.makeText(this, 2131886368, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131558443);
		this.headerText = (TextView) findViewById(2131363226);
		this.addButton = (TextView) findViewById(2131361929);
		this.backButton = (ImageButton) findViewById(2131363209);
		this.headerText.setText(2131886222);
		this.backButton.setOnClickListener(new FinancialAccountsClickListener(this, 0));
		this.addButton.setOnClickListener(new FinancialAccountsClickListener(this, 1));
		this.clipboardManager = (ClipboardManager) getSystemService("clipboard");
		this.loadingLayout = (ViewGroup) findViewById(2131362994);
		this.contentLayout = (ViewGroup) findViewById(2131362650);
		this.accountList = (RecyclerView) findViewById(2131362375);
		this.isChanged = false;
		this.isLoading = false;
		this.accounts = new ArrayList<>();
		// ActivityMainTabs.isLargeLayout chooses the adapter's row variant: 3 when true, 2 when
		// false.
		int viewType = ActivityMainTabs.isLargeLayout ? 3 : 2;
		this.accountAdapter = new RowAdapter(new DiffCallback(0), new ActionCallback(this, 22), viewType, 0);
		this.accountAdapter.setItems(this.accounts);
		this.accountList.setAdapter(this.accountAdapter);
		this.accountList.setLayoutManager(new CustomLinearLayoutManager(1));
		this.accountList.setItemAnimator(null);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Only one wallet request at a time. While isLoading is true, resuming leaves the current
		// list and layouts untouched.
		if (!this.isLoading) {
			this.isLoading = true;
			this.accounts.clear();
			this.loadingLayout.setVisibility(View.VISIBLE);
			this.contentLayout.setVisibility(View.GONE);
			this.viewModel.fetchWallet(new SwitchingCallback(this, 7));
		}
	}
}
