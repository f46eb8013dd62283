/*
 * Form for requesting a compensation payout to one of the user's bank accounts. onCreate binds the
 * views and attaches FinancialCompensateClickListener by index to six views. It sets the starting
 * state: amount 0.0, no selected account, second step hidden, only the deducted option visible. It
 * also reads an optional bank account id from the intent. The first onResume runs loadData once,
 * guarded by dataLoaded. loadData resets the amount field, asks the view model for settings,
 * profile and wallet, each answered by a CompensateCallback with its own index, and may show the
 * rules dialog. showSelectedAccount records the chosen account and writes its bank name and IBAN
 * into the bank field.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.a0;

import app.callbacks.ActionClickListener;
import app.callbacks.BaseActivity;
import app.callbacks.CompensateCallback;
import app.callbacks.FinancialCompensateClickListener;
import app.callbacks.InputTextWatcher;
import app.ui.holder.MultiTypeAdapter;

import java.util.ArrayList;

import models.BankAccount;

public class ActivityFinancialCompensate extends BaseActivity {
	public static final int DEFAULT_MODE = 0;
	public ImageButton backButton;
	public TextView headerText;
	public TextView descriptionText;
	public TextView selectBankButton;
	public TextView deductedOptionButton;
	public TextView cashOptionButton;
	public TextView compensateButton;
	public TextView rulesButton;
	public EditText amountInput;
	public EditText bankInput;
	public View termsView;
	public a0 numberFormatter;
	public ViewGroup firstStepLayout;
	public ViewGroup secondStepLayout;
	public ViewGroup accountsLayout;
	public ArrayList bankAccounts;
	public BankAccount selectedAccount;
	public MultiTypeAdapter accountAdapter;
	public boolean isSelecting;
	public Double amount;
	public String bankAccountId;
	public InputTextWatcher amountWatcher;
	public boolean isLoading;
	public ViewGroup thirdContainer;
	/**
	 * Private one-way flag set by the first onResume. Later resumes do not repeat loadData, so the
	 * form keeps what the user entered.
	 */
	private boolean dataLoaded;

	public final void showSelectedAccount(BankAccount accInfo) {
		this.selectedAccount = accInfo;
		TextView view = this.bankInput;
		// accInfo and its bankName and iban must be non-null; a null iban would throw at
		// startsWith.
		StringBuilder sb = new StringBuilder().append(accInfo.bankName).append(" - ");
		String iban = accInfo.iban;
		// "IR" is added only when missing. For example, bank "B" with iban "123" shows "B -
		// IR123", while iban "IR123" shows "B - IR123" unchanged.
		view.setText(sb.append(!iban.startsWith("IR") ? "IR".concat(iban) : iban).toString());
		// 17 equals Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1), so the account text
		// is centred.
		this.bankInput.setGravity(17);
	}

	public final void loadData() {
		// The amount field is reset before the requests. Because amountWatcher is already
		// attached, setting "0" also triggers it.
		this.amountInput.setText("0");
		// The three requests are issued one after another without waiting. Their callbacks (index
		// 1 settings, 2 profile, 0 wallet) may arrive in any order.
		this.viewModel.fetchSettings(new CompensateCallback(this, 1));
		this.viewModel.fetchProfile(new CompensateCallback(this, 2));
		this.viewModel.fetchWallet(new CompensateCallback(this, 0));
		// Show the compensation rules once until they have been accepted.
		if (!this.app.preferences.getBoolean("app_compensation_rules_visited", false)) {
			// The dialog is built on currentActivity, and one of its views is hidden. Its action
			// view gets an ActionClickListener with index 7 that holds both this activity and the
			// dialog.
			Dialog dialog = AppUtils.createDialog(this.currentActivity, 2131558580);
			dialog.findViewById(2131363391).setVisibility(View.GONE);
			dialog.findViewById(2131363388).setOnClickListener(new ActionClickListener(7, this, dialog));
			dialog.show();
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131558444);
		this.headerText = (TextView) findViewById(2131363226);
		this.backButton = (ImageButton) findViewById(2131363209);
		this.compensateButton = (TextView) findViewById(2131361948);
		this.firstStepLayout = (ViewGroup) findViewById(2131362639);
		this.secondStepLayout = (ViewGroup) findViewById(2131362640);
		this.rulesButton = (TextView) findViewById(2131361952);
		this.accountsLayout = (ViewGroup) findViewById(2131362636);
		this.descriptionText = (TextView) findViewById(2131363345);
		this.selectBankButton = (TextView) findViewById(2131361949);
		this.deductedOptionButton = (TextView) findViewById(2131361950);
		this.cashOptionButton = (TextView) findViewById(2131361974);
		this.amountInput = (EditText) findViewById(2131362299);
		this.bankInput = (EditText) findViewById(2131362300);
		this.termsView = findViewById(2131362380);
		this.thirdContainer = (ViewGroup) findViewById(telrano.ir.bidarz.R.id.financial_compensate_layout_load);
		this.headerText.setText(2131886324);
		this.backButton.setOnClickListener(new FinancialCompensateClickListener(this, 0));
		this.compensateButton.setOnClickListener(new FinancialCompensateClickListener(this, 2));
		this.isSelecting = false;
		this.amount = Double.valueOf(0.0d);
		this.numberFormatter = new a0();
		getString(2131886645);
		this.bankAccounts = new ArrayList<>();
		this.selectedAccount = null;
		this.bankAccountId = null;
		// The watcher is kept in a field as well as attached, with index 2 of InputTextWatcher.
		this.amountWatcher = new InputTextWatcher(this, 2);
		this.amountInput.addTextChangedListener(this.amountWatcher);
		this.selectBankButton.setOnClickListener(new FinancialCompensateClickListener(this, 3));
		this.rulesButton.setOnClickListener(new FinancialCompensateClickListener(this, 4));
		this.termsView.setOnClickListener(new FinancialCompensateClickListener(this, 5));
		this.deductedOptionButton.setOnClickListener(new FinancialCompensateClickListener(this, 6));
		this.cashOptionButton.setOnClickListener(new FinancialCompensateClickListener(this, 7));
		this.descriptionText.setText(2131886807);
		this.deductedOptionButton.setVisibility(View.VISIBLE);
		this.cashOptionButton.setVisibility(View.GONE);
		this.secondStepLayout.setVisibility(View.GONE);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// bankAccountId stays null unless the intent supplies "extra_bank_account_id".
			this.bankAccountId = extras.getString("extra_bank_account_id", this.bankAccountId);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (!this.dataLoaded) {
			this.dataLoaded = true;
			loadData();
		}
	}
}
