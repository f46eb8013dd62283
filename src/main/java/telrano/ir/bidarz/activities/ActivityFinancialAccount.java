/*
 * Step-by-step form for a financial account that starts from a card number. All four step layouts
 * begin hidden, and onResume animates in the layout for the current step, which starts at 1. When
 * the intent has extras, the header changes to a second string and the stored account id and card
 * number are taken from it, with a non-empty card number prefilled into the input. handleBackPress
 * returns false and goes from step 2 back to step 1, returns false with a toast at step 3, and
 * returns true for any other step. onResume installs a fresh FinancialAccountCallback as
 * backPressGuard.
 */
package telrano.ir.bidarz.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.BaseActivity;
import app.callbacks.FinancialAccountCallback;
import app.callbacks.FinancialAccountClickListener;
import app.callbacks.InputTextWatcher;

public class ActivityFinancialAccount extends BaseActivity {
	public static final int DEFAULT_MODE = 0;
	public ViewGroup step1Layout;
	public ViewGroup step2Layout;
	public ViewGroup step3Layout;
	public ViewGroup step4Layout;
	public ImageButton backButton;
	public EditText cardNumberInput;
	public TextView headerText;
	public TextView bankNameText;
	public TextView stepOneButton;
	public TextView stepTwoButton;
	public TextView stepThreeButton;
	public TextView detailText1;
	public TextView detailText2;
	public TextView detailText3;
	public TextView detailText4;
	public String accountId;
	public String cardNumber;
	/**
	 * Current step. onResume shows a layout only for steps 1 to 3, so step4Layout is never
	 * animated in there.
	 */
	public int step;

	/**
	 * Worked cases: step 2 → step-2 layout out, step-1 layout in, step becomes 1, returns false.
	 * Step 3 → toast, returns false, step unchanged. Step 1 or 4 → true.
	 */
	public final boolean handleBackPress() {
		int step = this.step;
		if (step != 2) {
			if (step != 3) {
				return true;
			}
			Toast.makeText(this, 2131886208, Toast.LENGTH_SHORT).show();
			return false;
		}
		// The step is set to 1 after the animation, so a second back press from step 1 returns
		// true.
		animateOut(this.step2Layout);
		BaseActivity.animateIn(this.step1Layout);
		this.step = 1;
		return false;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131558442);
		this.headerText = (TextView) findViewById(2131363226);
		this.backButton = (ImageButton) findViewById(2131363209);
		this.cardNumberInput = (EditText) findViewById(2131362297);
		this.stepOneButton = (TextView) findViewById(2131362025);
		this.stepTwoButton = (TextView) findViewById(2131361981);
		this.stepThreeButton = (TextView) findViewById(2131361972);
		this.bankNameText = (TextView) findViewById(2131363416);
		this.detailText1 = (TextView) findViewById(2131363278);
		this.detailText2 = (TextView) findViewById(2131363280);
		this.detailText3 = (TextView) findViewById(2131363279);
		this.detailText4 = (TextView) findViewById(2131363281);
		this.step1Layout = (ViewGroup) findViewById(2131363059);
		this.step2Layout = (ViewGroup) findViewById(2131363060);
		this.step3Layout = (ViewGroup) findViewById(2131363061);
		this.step4Layout = (ViewGroup) findViewById(2131363062);
		// Hiding every step here means that only the layout animated in by onResume becomes
		// visible.
		this.step1Layout.setVisibility(View.GONE);
		this.step2Layout.setVisibility(View.GONE);
		this.step3Layout.setVisibility(View.GONE);
		this.step4Layout.setVisibility(View.GONE);
		this.bankNameText.setText("");
		this.accountId = "";
		this.cardNumber = "";
		this.step = 1;
		this.headerText.setText(2131886119);
		this.backButton.setOnClickListener(new FinancialAccountClickListener(this, 0));
		this.stepOneButton.setOnClickListener(new FinancialAccountClickListener(this, 1));
		this.stepTwoButton.setOnClickListener(new FinancialAccountClickListener(this, 2));
		this.stepThreeButton.setOnClickListener(new FinancialAccountClickListener(this, 3));
		// The card-number field gets InputTextWatcher with index 1, while the compensation screen
		// uses index 2 for its amount.
		this.cardNumberInput.addTextChangedListener(new InputTextWatcher(this, 1));
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getString with a default returns the default when the key is absent or null,
			// so missing keys keep the empty strings.
			this.accountId = extras.getString("extra_account_id", this.accountId);
			this.cardNumber = extras.getString("extra_card_number", this.cardNumber);
			// The header switches whenever any extras bundle exists, even if neither account key
			// is present.
			this.headerText.setText(2131886461);
		}
		this.cardNumberInput.requestFocus();
		// Prefill happens only for a non-empty card number, so an empty value leaves the field as
		// the layout defines it.
		if (this.cardNumber != null && this.cardNumber.length() > 0) {
			this.cardNumberInput.setText(this.cardNumber);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The guard is rebuilt on every resume, bound to this activity.
		this.backPressGuard = new FinancialAccountCallback(this);
		int step = this.step;
		if (step == 1) {
			BaseActivity.animateIn(this.step1Layout);
		} else if (step == 2) {
			BaseActivity.animateIn(this.step2Layout);
		} else if (step == 3) {
			BaseActivity.animateIn(this.step3Layout);
		}
	}
}
