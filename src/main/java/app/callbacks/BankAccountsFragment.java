/*
 * Builds a bank-account form screen: it inflates the layout, looks up six text inputs, five picker
 * views and an add button, and wires each to a listener tagged with its own mode. The list fields
 * userAccounts, bidarzAccounts and bankTypes are made to point at the same ArrayList objects as
 * accounts, destinations and paymentTypes. So when BankAccountsCallback clears and refills the
 * former, the latter change too. Setup ends by asking the host's view model for data, with a
 * BankAccountsCallback in parsing mode 1.
 */
package app.callbacks;

import app.ui.holder.MultiTypeAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import dialogs.CustomDialog;

import sellTab.BaseFragment;

import java.util.ArrayList;

import telrano.ir.bidarz.activities.ActivityFinancialTabs;

public class BankAccountsFragment extends BaseFragment {
	public EditText accountInput;
	public EditText bankInput;
	public EditText cardInput;
	public EditText fullNameInput;
	public EditText nameInput;
	public EditText shabaInput;
	public String summary;
	public MultiTypeAdapter bidarzAccountsAdapter;
	public ArrayList bidarzAccounts;
	public ArrayList bankTypes;
	public TextView addButton;
	public ActivityFinancialTabs activity;
	public boolean isLoaded;
	public MultiTypeAdapter userAccountsAdapter;
	public ArrayList userAccounts;
	public ViewGroup listContainer;
	public View firstPicker;
	public androidx.lifecycle.a0 formatter;
	public View secondPicker;
	public View thirdPicker;
	public View fourthPicker;
	public View fifthPicker;
	public CustomDialog dialog;

	public String selectedAccount;
	public String selectedType;
	public int selectedAccountIndex;
	public int selectedTypeIndex;
	public int selectedBankIndex;
	public ArrayList accounts = new ArrayList();
	public MultiTypeAdapter accountsAdapter;
	public ArrayList destinations = new ArrayList();
	public MultiTypeAdapter destinationsAdapter;
	public ArrayList paymentTypes = new ArrayList();
	public boolean submitting;
	public EditText amountInput;
	public View progressView;
	public int accountId;
	public int destinationId;
	public int typeId;
	public String payDate = "";
	public String payTime = "";

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		return layoutInflater.inflate(2131558531, viewGroup, false);
	}

	@Override
	public final void onViewCreated(View view) {
		// The host must be an ActivityFinancialTabs; any other host throws ClassCastException
		// here.
		activity = (ActivityFinancialTabs) getHostActivity();
		nameInput = (EditText) view.findViewById(2131362307);
		bankInput = (EditText) view.findViewById(2131362311);
		cardInput = (EditText) view.findViewById(2131362309);
		accountInput = (EditText) view.findViewById(2131362310);
		shabaInput = (EditText) view.findViewById(2131362308);
		fullNameInput = (EditText) view.findViewById(2131362312);
		addButton = (TextView) view.findViewById(2131362025);
		listContainer = (ViewGroup) view.findViewById(2131362646);
		firstPicker = view.findViewById(2131362665);
		secondPicker = view.findViewById(2131362663);
		thirdPicker = view.findViewById(2131362664);
		fourthPicker = view.findViewById(2131362662);
		fifthPicker = view.findViewById(2131362666);
		amountInput = (EditText) view.findViewById(telrano.ir.bidarz.R.id.offlineAmountInput);
		progressView = view.findViewById(telrano.ir.bidarz.R.id.offlineProgress);
		// These list assignments must come before the fetch at the end of this method, since the
		// callback clears and fills userAccounts, bidarzAccounts and bankTypes.
		userAccounts = accounts;
		bidarzAccounts = destinations;
		bankTypes = paymentTypes;
		formatter = new androidx.lifecycle.a0();
		isLoaded = false;
		// clearInputs writes to the six EditTexts found above, so it cannot run before the
		// lookups.
		clearInputs();
		nameInput.addTextChangedListener(new InputTextWatcher(this, 10));
		int fontSize = 0;
		// The five pickers and the add button get mode values 0 to 5, so one listener class can
		// tell them apart.
		firstPicker.setOnClickListener(new DialogClickListener(this, fontSize));
		secondPicker.setOnClickListener(new DialogClickListener(this, 1));
		thirdPicker.setOnClickListener(new DialogClickListener(this, 2));
		fourthPicker.setOnClickListener(new DialogClickListener(this, 3));
		fifthPicker.setOnClickListener(new DialogClickListener(this, 4));
		addButton.setOnClickListener(new DialogClickListener(this, 5));
		activity.viewModel.fetchStats(new BankAccountsCallback(this, 1));
	}

	/**
	 * Resets the form: empties all six fields, sets the same gravity value on each, clears the
	 * selected account and type strings, and sets the three selection indexes to -1, below any
	 * valid list position.
	 */
	public final void clearInputs() {
		nameInput.setText("");
		bankInput.setText("");
		cardInput.setText("");
		accountInput.setText("");
		shabaInput.setText("");
		fullNameInput.setText("");

		int fontSize = 17;
		nameInput.setGravity(fontSize);
		bankInput.setGravity(fontSize);
		cardInput.setGravity(fontSize);
		accountInput.setGravity(fontSize);
		shabaInput.setGravity(fontSize);
		fullNameInput.setGravity(fontSize);
		selectedAccount = "";
		selectedType = "";

		int i = 1;
		// 0 - 1 gives -1, assigned right to left to all three indexes.
		selectedTypeIndex = selectedAccountIndex = selectedBankIndex = 0 - i;
	}
}
