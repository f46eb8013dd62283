/*
 * Runs a multi-step screen for creating or editing a peer-to-peer sell offer, then follows the
 * order through confirmation, payment, transfer and rating. onCreate binds every view, sets
 * default field values, reads the intent extras, hides all eleven step layouts and attaches
 * listener objects that are told which action to run by an integer code. onResume syncs the
 * toggles, then either loads an existing exchange or redisplays the current step, and starts a
 * repeating task. goToStep is the hub. On a forward move made while isSubmitting is set, it
 * validates the current step or sends its request. It then swaps layouts and fills the new step
 * from the shared fields. Those fields are written by listeners and callbacks and read back when
 * request bodies and view text are built.
 */
package telrano.ir.bidarz.activities;

import app.callbacks.ActivityDismissListener;
import app.callbacks.BaseActivity;
import app.callbacks.P2PSellCallback2;
import app.callbacks.P2PSellClickListener;
import app.callbacks.P2PSellClickListener2;
import app.callbacks.P2pSellUiTask;
import app.callbacks.TextWatcherAdapter;
import app.callbacks.DialogClickListener2;
import app.callbacks.ActivityTimerTask;
import app.camera.video.ApiCallback;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.dispatch.NumberFormatUtils;
import app.ui.holder.DiffCallback;
import app.ui.holder.MultiTypeAdapter;
import app.viewmodel.RequestViewModel;
import AppGlobals.AppUtils;
import dialogs.CustomDialog;
import util.StringUtils;
import timers.RefreshTimer;
import androidx.lifecycle.a0;
import json.JsonBuilder;
import dialogs.BaseDialog;
import session.ApiSession;
import models.BankAccount;
import model.CoinIconResolver;
import models.CoinInfo;
import actions.ActivityHost;
import compat.ContextColors;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Timer;

import telrano.ir.bidarz.utils.CustomLinearLayoutManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Keeps all flow state in public fields beside the views. The numbered listener, watcher,
 * timer-task and callback objects are all built with this instance. goToStep reads the same fields
 * both for request bodies and for the text of each step.
 */
public class ActivityP2PSell extends BaseActivity
{
    public static final int DEFAULT_INT;

    public TextView titleText;
    public ImageButton backButton;
    public ImageButton helpButton;

    public TextView actionButton;
    public TextView secondaryButton;
    public TextView cancelButton;

    public TextView coinTitle;
    public ImageView coinImage;
    public ImageView leftArrow, refreshArrow;
    public ViewGroup coinLayout;

    public ViewGroup stepIndicatorLayout, nextButtonLayout;
    public ViewGroup fiatAreaLayout;
    public ImageView payIcon, sellIcon, walletIcon, bankIcon;
    public ImageView qrIcon, statusIcon, successIcon;

    public TextView stepTitleText;
    public TextView priceDiffText;

    public ImageView refreshIcon, settingsIcon, fiatIcon;
    public ImageView arrowIcon, checkIcon, walletIcon2;
    public ViewGroup backButtonLayout, rangeLayout;
    public ImageView infoIcon, errorIcon, cancelIcon;
    public ImageView copyIcon, shareIcon, ratingIcon, dialogIcon;

    public TextView walletAddressText, walletAddressText2, walletAddressText3;
    public TextView walletLabelText, walletLabelText2, walletLabelText3;
    public TextView paymentMethodText, paymentMethodText2, totalText;
    public TextView transferHashText;

    public ViewGroup networksLayout;

    public EditText minPriceInput;
    public EditText maxAmountInput;
    public EditText noteInput;
    public TextView amountErrorText2;
    public TextView minSalableErrorText;
    public TextView errorText;
    public TextView fiatNote, receivedText, feeLabel;

    public EditText priceInput;
    public TextView priceErrorText, noteLabel;
    public TextView amountWarning, priceWarning;

    public EditText fiatAmountInput;
    public EditText fiatRateInput;
    public TextWatcherAdapter fiatWatcher;
    public TextWatcherAdapter rateWatcher;

    public TextView statusMessage, counterpartyText, progressText, warningText;
    public TextView sellerAmountText, buyerAmountText;

    public ImageView avatarIcon, coinIcon;
    public RatingBar ratingBar;
    public TextView orderIdText, timeLabel, priceText, usdtLabel, remarkText;
    public TextView orderRemarkText, coinLabel, orderSymbolText, amountLabel;
    public TextView statusColorText, bankText;
    public ImageView bankLogo;

    public TextView walletText;
    public TextView fiatTotalText;
    public EditText transactionHashInput, descriptionInput;
    public ImageView paymentIcon;
    public RatingBar sellerRating;

    public TextView buyerNameLabel, sellerNameLabel;
    public TextView finalPriceText, finalTotalText, finalAmountText, finalNetText;
    public TextView finalDescriptionText, finalPaymentMethodText;
    public TextView transferTimeText, timeText, orderNoteText;

    public TextView sellerNameText, buyerNameText, tradeInfoText;

    public ViewGroup formLayout;
    public ViewGroup bankLayout;
    public ViewGroup stepSevenLayout;
    public ViewGroup waitLayout;
    public ViewGroup extraLayout;
    public ViewGroup stepTenLayout;
    public ViewGroup ratingLayout;
    public ViewGroup hintLayout;
    public ViewGroup qrLayout;
    public ViewGroup sellLayout, buyLayout;
    public TextView stepLabel;

    /**
     * Holds the eleven step containers added in order in onCreate, so a list index is a step
     * number. currentStep indexes into this list, and goToStep only shows indexes from 0 to size
     * minus 1.
     */
    public ArrayList stepLayouts;
    public int currentStep;
    /**
     * Stopped on every accepted goToStep call and in onPause. Steps 6 and 7 each attach their own
     * P2pSellUiTask before starting it, so the running callback depends on the last step that
     * started it.
     */
    public RefreshTimer refreshTimer;
    /**
     * A java.util.Timer cannot schedule again once cancelled. onPause cancels this one, so
     * onResume replaces it with a fresh instance before scheduling.
     */
    public Timer refreshScheduler;
    public ClipboardManager clipboard;
    public int selectedColor, normalColor;
    public ArrayList bankAccounts;
    public MultiTypeAdapter bankAccountAdapter;

    public BankAccount selectedBankAccount;

    public Dialog currentDialog;

    /**
     * refreshOrder starts a status fetch only while this is false, and sets it before fetching, so
     * overlapping fetches are skipped.
     */
    public boolean isBusy;
    public boolean isRefreshing;
    /**
     * goToStep validates or submits the current step only while this is true and the target lies
     * ahead. Both goToStep and onResume reset it, so the flag must be set again before each
     * submitting move.
     */
    public boolean isSubmitting;
    public boolean isEditMode;
    public boolean isGuaranteed;
    public boolean isInternal;
    public boolean isFiatRequired;
    public boolean isRulesAccepted;
    public boolean canCancel;
    public boolean showDialogOnStart;
    public Timer pollTimer;

    public String exchangeId;
    public String requestNumber;
    /**
     * Coin amount offered. Step 0 rejects zero or negative values. A new offer is clamped to
     * maxP2PAmount before it is sent.
     */
    public Double balance;
    public Double minSalable;
    /**
     * Double.MAX_VALUE means no cap until bindCoinInfo finds P2PMaxAmount in the coin details.
     */
    public Double maxP2PAmount;
    public Double totalAmount;
    public Double availableBalance;
    /**
     * -1 marks no coin chosen. Step 0 submission rejects negative ids, and showing step 0 fetches
     * the coin's wallet only for ids above 0.
     */
    public int coinId;
    /**
     * Used in step 6 with fiat enabled: values below 3 show the countdown panels, and 3 or more
     * show the confirm-received panel. Above 2, goToStep also hides the secondary button.
     */
    public int stepCount;
    public String coinSymbol;
    public String selectedNetworkId;
    public String remark;

    public int transferTime;
    public Double price;
    public Double maxRange;
    public Double minRange;
    public Double marketPrice;
    public Double referencePrice;
    public Double guaranteedAmount;
    public float ratingValue;
    public int traderLevel;
    public int orderType;
    /**
     * Value 1 skips step 2 on relative moves and needs no typed price. Value 2 makes step 1
     * require a price whose difference from market is under 30 percent. The value is sent
     * unchanged in both offer requests.
     */
    public int priceMethod;
    public int priceChange;
    /**
     * Any value above 1 sends haveRange true. Value 2 makes step 3 require both range inputs.
     */
    public int rangeMode;

    public String walletAddress;
    public String walletLabel;
    public String transferHash;
    public String paymentMethodLabel;
    public String description;
    public String orderNote;
    public String buyerName;
    public String sellerName;
    public String sellerPhone;
    public String bankAccountId;
    public String walletNote;
    public String sellerContact;
    public String bankName;
    public Double amount;
    public String contactMethod;
    /**
     * Starts at 10 and drives steps 6 and 7. Above 0 it runs the step 6 countdown. Below -10 it
     * offers a deadline extension. Below 1 it switches step 7 to its waiting panel.
     */
    public int timeLimit;
    /**
     * In step 6 with fiat enabled, a value above 2 makes the forward press send
     * confirmExternalPay.
     */
    public int paymentLimit;
    public int attempt;
    public int rating;

    public a0 priceFormatter;

    static
    {
        DEFAULT_INT = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131558470);

        titleText = (TextView) findViewById(2131363226);
        backButton = (ImageButton) findViewById(2131363209);
        helpButton = (ImageButton) findViewById(2131363223);

        actionButton = (TextView) findViewById(2131362025);
        secondaryButton = (TextView) findViewById(2131361942);
        cancelButton = (TextView) findViewById(2131361991);

        coinTitle = (TextView) findViewById(2131363711);
        coinImage = (ImageView) findViewById(2131362557);
        leftArrow = (ImageView) findViewById(2131363005);
        refreshArrow = (ImageView) findViewById(2131363006);
        coinLayout = (ViewGroup) findViewById(2131362644);

        stepIndicatorLayout = (ViewGroup) findViewById(2131362738);
        nextButtonLayout = (ViewGroup) findViewById(2131362733);
        fiatAreaLayout = (ViewGroup) findViewById(2131362720);
        payIcon = (ImageView) findViewById(2131363003);
        sellIcon = (ImageView) findViewById(2131363004);
        walletIcon = (ImageView) findViewById(2131362999);
        bankIcon = (ImageView) findViewById(2131363000);
        qrIcon = (ImageView) findViewById(2131363001);
        statusIcon = (ImageView) findViewById(2131363002);
        successIcon = (ImageView) findViewById(2131362543);

        stepTitleText = (TextView) findViewById(2131363670);
        TextView extraText = (TextView) findViewById(2131363747);

        refreshIcon = (ImageView) findViewById(2131362099);
        settingsIcon = (ImageView) findViewById(2131362100);
        fiatIcon = (ImageView) findViewById(2131362098);
        arrowIcon = (ImageView) findViewById(2131362494);
        checkIcon = (ImageView) findViewById(2131362512);
        walletIcon2 = (ImageView) findViewById(2131362481);
        backButtonLayout = (ViewGroup) findViewById(2131362722);
        rangeLayout = (ViewGroup) findViewById(2131362721);
        priceDiffText = (TextView) findViewById(2131363671);
        walletAddressText = (TextView) findViewById(2131363678);
        walletAddressText2 = (TextView) findViewById(2131363679);
        walletLabelText = (TextView) findViewById(2131363672);
        walletLabelText2 = (TextView) findViewById(2131363673);
        paymentMethodText = (TextView) findViewById(2131363652);
        paymentMethodText2 = (TextView) findViewById(2131363653);
        totalText = (TextView) findViewById(2131363677);
        infoIcon = (ImageView) findViewById(2131362004);
        errorIcon = (ImageView) findViewById(2131362005);
        cancelIcon = (ImageView) findViewById(2131362002);
        copyIcon = (ImageView) findViewById(2131362003);
        shareIcon = (ImageView) findViewById(2131362541);
        ratingIcon = (ImageView) findViewById(2131362542);
        dialogIcon = (ImageView) findViewById(2131362540);

        walletLabelText3 = (TextView) findViewById(2131363663);
        walletAddressText3 = (TextView) findViewById(2131363668);
        transferHashText = (TextView) findViewById(2131363661);
        networksLayout = (ViewGroup) findViewById(2131362717);
        minPriceInput = (EditText) findViewById(2131362330);
        maxAmountInput = (EditText) findViewById(2131362337);
        noteInput = (EditText) findViewById(2131362331);
        amountErrorText2 = (TextView) findViewById(2131363418);
        minSalableErrorText = (TextView) findViewById(2131363419);
        errorText = (TextView) findViewById(2131363420);
        fiatNote = (TextView) findViewById(2131363690);
        receivedText = (TextView) findViewById(2131363706);
        feeLabel = (TextView) findViewById(2131363705);

        priceInput = (EditText) findViewById(2131362338);
        priceErrorText = (TextView) findViewById(2131363437);
        noteLabel = (TextView) findViewById(2131363379);
        amountWarning = (TextView) findViewById(2131363430);
        priceWarning = (TextView) findViewById(2131363429);
        fiatAmountInput = (EditText) findViewById(2131362315);
        fiatRateInput = (EditText) findViewById(2131362314);

        statusMessage = (TextView) findViewById(2131363378);
        counterpartyText = (TextView) findViewById(2131363695);
        progressText = (TextView) findViewById(2131363696);
        warningText = (TextView) findViewById(2131363697);
        sellerAmountText = (TextView) findViewById(2131363698);
        buyerAmountText = (TextView) findViewById(2131363699);

        avatarIcon = (ImageView) findViewById(2131362932);
        coinIcon = (ImageView) findViewById(2131362930);
        ratingBar = (RatingBar) findViewById(2131362940);
        orderIdText = (TextView) findViewById(2131362945);
        timeLabel = (TextView) findViewById(2131362946);
        priceText = (TextView) findViewById(2131362947);
        usdtLabel = (TextView) findViewById(2131362948);
        remarkText = (TextView) findViewById(2131362949);
        orderRemarkText = (TextView) findViewById(2131362950);
        coinLabel = (TextView) findViewById(2131362941);
        orderSymbolText = (TextView) findViewById(2131362942);
        amountLabel = (TextView) findViewById(2131362943);
        statusColorText = (TextView) findViewById(2131363756);
        bankText = (TextView) findViewById(2131363755);
        bankLogo = (ImageView) findViewById(2131362573);

        walletText = (TextView) findViewById(2131363383);
        fiatTotalText = (TextView) findViewById(2131363428);
        transactionHashInput = (EditText) findViewById(2131362335);
        descriptionInput = (EditText) findViewById(2131362334);
        paymentIcon = (ImageView) findViewById(2131362539);
        sellerRating = (RatingBar) findViewById(2131363035);
        buyerNameLabel = (TextView) findViewById(2131363667);
        sellerNameLabel = (TextView) findViewById(2131363666);
        finalPriceText = (TextView) findViewById(2131363662);
        finalTotalText = (TextView) findViewById(2131363665);
        finalAmountText = (TextView) findViewById(2131363657);
        finalNetText = (TextView) findViewById(2131363664);
        finalDescriptionText = (TextView) findViewById(2131363660);
        finalPaymentMethodText = (TextView) findViewById(2131363659);
        transferTimeText = (TextView) findViewById(2131363674);
        timeText = (TextView) findViewById(2131363676);
        TextView extraText2 = (TextView) findViewById(2131363651);
        orderNoteText = (TextView) findViewById(2131363658);

        sellerNameText = (TextView) findViewById(2131363821);
        buyerNameText = (TextView) findViewById(2131363823);
        tradeInfoText = (TextView) findViewById(2131363822);

        formLayout = (ViewGroup) findViewById(2131362740);
        bankLayout = (ViewGroup) findViewById(2131362653);
        stepSevenLayout = (ViewGroup) findViewById(2131362767);
        waitLayout = (ViewGroup) findViewById(2131362756);
        extraLayout = (ViewGroup) findViewById(2131362655);
        stepTenLayout = (ViewGroup) findViewById(2131362660);
        ratingLayout = (ViewGroup) findViewById(2131362661);
        hintLayout = (ViewGroup) findViewById(2131362726);
        qrLayout = (ViewGroup) findViewById(2131362725);
        sellLayout = (ViewGroup) findViewById(2131362723);
        buyLayout = (ViewGroup) findViewById(2131362724);

        stepLabel = (TextView) findViewById(2131363748);

        // Created without a callback. goToStep sets refreshTimer.callback in steps 6 and 7 before
        // starting it, and the interval of 1000 set here applies to both.
        refreshTimer = new RefreshTimer(9, (byte) 0);
        refreshTimer.interval = 1000;

        refreshScheduler = new Timer();

        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        selectedColor = ContextColors.getColor(this, 2131100483);
        normalColor = ContextColors.getColor(this, 2131100475);

        bankAccounts = new ArrayList<>();
        // Null until an account is picked. Step 0 submission requires it whenever fiat is on, and
        // the new-offer body, step 6 and the summary card read its id, holder name, IBAN, bank
        // name and image.
        selectedBankAccount = null;

        currentDialog = null;

        isBusy = false;
        isRefreshing = false;
        isSubmitting = false;
        isEditMode = false;
        isGuaranteed = false;
        isInternal = false;
        isFiatRequired = false;
        isRulesAccepted = false;
        // canCancel true makes step 10 open with the vote panel rather than the rating panel.
        // showDialogOnStart true makes step 7 open its dialog.
        canCancel = true;
        showDialogOnStart = true;
        pollTimer = new Timer();

        exchangeId = "";
        requestNumber = "";
        balance = 0.0;
        minSalable = 0.0;
        maxP2PAmount = Double.MAX_VALUE;
        totalAmount = 0.0;
        availableBalance = 0.0;
        coinId = -1;
        coinSymbol = "";
        selectedNetworkId = "";
        remark = "";

        transferTime = 0;
        price = 0.0;
        // All three mode fields start at 1. onResume turns that value into a click on the first
        // icon of each choice, so the toggles match the fields.
        priceMethod = 1;
        priceChange = 1;
        rangeMode = 1;
        minRange = 0.0;
        maxRange = 0.0;
        referencePrice = 0.0;
        guaranteedAmount = 0.0;
        rating = 0;

        walletAddress = "";
        walletLabel = "";
        transferHash = "";
        paymentMethodLabel = "";
        description = "";
        orderNote = "";
        buyerName = "";
        sellerName = "";
        sellerPhone = "";
        bankAccountId = "";
        walletNote = "";
        sellerContact = "";
        contactMethod = "";
        timeLimit = 10;

        // Error and warning labels start empty, so each failed check in goToStep leaves one
        // visible message.
        amountErrorText2.setText("");
        minSalableErrorText.setText("");
        priceErrorText.setText("");
        amountWarning.setText("");
        priceWarning.setText("");
        fiatTotalText.setText("");
        errorText.setText("");

        priceFormatter = new a0();
        // receivedText starts as the format string filled with the text 0.
        receivedText.setText(String.format(getString(2131886645), "0"));
        noteLabel.setText("");

        // Extras are optional. Without them exchangeId stays empty and the screen opens as a new
        // offer. With an exchange id, onResume either edits it (extra_is_for_edit) or loads its
        // details.
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null)
        {
            exchangeId = intentExtras.getString("extra_exchange_id", exchangeId);
            requestNumber = intentExtras.getString("extra_request_number", requestNumber);
            isEditMode = intentExtras.getBoolean("extra_is_for_edit", isEditMode);

            // filter_coin_id arrives as text. Integer.parseInt throws NumberFormatException on
            // non-numeric text, and a missing key leaves coinId at -1.
            String coinIdText = intentExtras.getString("filter_coin_id", null);
            if (coinIdText != null)
            {
                coinId = Integer.parseInt(coinIdText);
            }
        }

        // The eleven layouts are added in step order. Adding, removing or reordering one shifts
        // every step number that goToStep uses.
        stepLayouts = new ArrayList<>();
        stepLayouts.add((ViewGroup) findViewById(2131363059));
        stepLayouts.add((ViewGroup) findViewById(2131363060));
        stepLayouts.add((ViewGroup) findViewById(2131363061));
        stepLayouts.add((ViewGroup) findViewById(2131363062));
        stepLayouts.add((ViewGroup) findViewById(2131363063));
        stepLayouts.add((ViewGroup) findViewById(2131363064));
        stepLayouts.add((ViewGroup) findViewById(2131363065));
        stepLayouts.add((ViewGroup) findViewById(2131363066));
        stepLayouts.add((ViewGroup) findViewById(2131363067));
        stepLayouts.add((ViewGroup) findViewById(2131363068));
        stepLayouts.add((ViewGroup) findViewById(2131363069));
        // Every step starts hidden. goToStep reveals one at a time with animateIn.
        for (ViewGroup layout : (ArrayList<ViewGroup>) stepLayouts)
        {
            layout.setVisibility(View.GONE);
        }

        currentStep = 0;

        // Makes the rating bar display-only, so the step 10 rating cannot be changed by touch.
        sellerRating.setIsIndicator(true);

        // Navigation and bottom buttons start hidden. goToStep shows the ones each step needs.
        fiatAreaLayout.setVisibility(View.GONE);
        nextButtonLayout.setVisibility(View.GONE);
        stepIndicatorLayout.setVisibility(View.GONE);

        actionButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        titleText.setText(2131887151);
        helpButton.setImageResource(2131231166);
        // Each P2PSellClickListener gets this activity and a code that selects its action. Some
        // views share a code: leftArrow and refreshArrow use 4, payIcon and sellIcon 5, walletIcon
        // and bankIcon 6, qrIcon and statusIcon 7. onResume clicks one view from each of these
        // pairs.
        helpButton.setOnClickListener(new P2PSellClickListener(this, 0));
        backButton.setOnClickListener(new P2PSellClickListener(this, 2));
        nextButtonLayout.setOnClickListener(new P2PSellClickListener(this, 9));
        arrowIcon.setOnClickListener(new P2PSellClickListener(this, 12));
        checkIcon.setOnClickListener(new P2PSellClickListener(this, 13));
        walletIcon2.setOnClickListener(new P2PSellClickListener(this, 14));
        secondaryButton.setOnClickListener(new P2PSellClickListener(this, 15));
        cancelButton.setOnClickListener(new P2PSellClickListener(this, 16));
        actionButton.setOnClickListener(new P2PSellClickListener(this, 17));
        successIcon.setOnClickListener(new P2PSellClickListener(this, 18));
        infoIcon.setOnClickListener(new P2PSellClickListener(this, 11));
        errorIcon.setOnClickListener(new P2PSellClickListener(this, 19));
        cancelIcon.setOnClickListener(new P2PSellClickListener(this, 21));
        copyIcon.setOnClickListener(new P2PSellClickListener(this, 23));
        shareIcon.setOnClickListener(new P2PSellClickListener(this, 24));
        ratingIcon.setOnClickListener(new P2PSellClickListener(this, 25));
        dialogIcon.setOnClickListener(new P2PSellClickListener(this, 27));
        // These codes belong to P2PSellClickListener2, a separate class, so its 0 and 1 are
        // distinct from the same numbers given to P2PSellClickListener.
        coinLayout.setOnClickListener(new P2PSellClickListener2(this, 1));
        refreshIcon.setOnClickListener(new P2PSellClickListener2(this, 0));
        settingsIcon.setOnClickListener(new P2PSellClickListener(this, 1));
        fiatIcon.setOnClickListener(new P2PSellClickListener(this, 3));
        leftArrow.setOnClickListener(new P2PSellClickListener(this, 4));
        refreshArrow.setOnClickListener(new P2PSellClickListener(this, 4));
        payIcon.setOnClickListener(new P2PSellClickListener(this, 5));
        sellIcon.setOnClickListener(new P2PSellClickListener(this, 5));
        walletIcon.setOnClickListener(new P2PSellClickListener(this, 6));
        bankIcon.setOnClickListener(new P2PSellClickListener(this, 6));
        qrIcon.setOnClickListener(new P2PSellClickListener(this, 7));
        statusIcon.setOnClickListener(new P2PSellClickListener(this, 7));
        noteInput.setOnClickListener(new P2PSellClickListener(this, 8));

        fiatAreaLayout.setOnClickListener(new P2PSellClickListener(this, 10));

        // Adds one watcher per input, with codes 0 to 5. The fiat amount and rate watchers are the
        // only ones also kept in fields.
        minPriceInput.addTextChangedListener(new TextWatcherAdapter(this, 0));
        maxAmountInput.addTextChangedListener(new TextWatcherAdapter(this, 1));
        priceInput.addTextChangedListener(new TextWatcherAdapter(this, 2));
        fiatWatcher = new TextWatcherAdapter(this, 3);
        fiatAmountInput.addTextChangedListener(fiatWatcher);
        rateWatcher = new TextWatcherAdapter(this, 4);
        fiatRateInput.addTextChangedListener(rateWatcher);
        transactionHashInput.addTextChangedListener(new TextWatcherAdapter(this, 5));
    }

    @Override
    public final void onPause()
    {
        // The parent's onPause runs first, then all three timers halt while the screen is paused.
        super.onPause();
        // refreshTimer restarts only when goToStep shows step 6 or 7 again, and refreshScheduler
        // is recreated in onResume.
        refreshTimer.stop();
        pollTimer.cancel();
        refreshScheduler.cancel();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // backPressGuard, inherited from BaseActivity, is replaced on each resume with a callback
        // of code 0.
        backPressGuard = new P2PSellCallback2(this, 0);

        // performClick runs each listener as a tap would. Clicking one view of each pair when its
        // mode field is 1 makes the toggles match priceMethod, priceChange and rangeMode after
        // every resume.
        refreshArrow.performClick();
        if (1 == priceMethod)
            payIcon.performClick();
        if (1 == priceChange)
            walletIcon.performClick();
        if (1 == rangeMode)
            qrIcon.performClick();
        // Cleared before the calls below, so resuming only displays a step and never resends a
        // step's request.
        isSubmitting = false;
        // An exchange in edit mode reopens step 0 to refill the form. Any other exchange is loaded
        // through callback code 2. A new offer redisplays its current step, for example 3, without
        // animating it out.
        if (exchangeId.length() > 0)
        {
            if (isEditMode)
            {
                goToStep(0, false);
            }
            else
            {
                viewModel.fetchDetails(exchangeId, new P2PSellCallback2(this, 2));
            }
        }
        else
        {
            goToStep(currentStep, false);
        }

        // The first run comes after 30 seconds, then every 30 seconds until the next onPause
        // cancels it.
        refreshScheduler = new Timer();
        refreshScheduler.schedule(new ActivityTimerTask(this, 4), 30000L, 30000L);
    }

    /**
     * Any step from 0 up is used exactly as given, with no skipping; only -1 or below is turned
     * into a relative move. Example: from step 1 with priceMethod 1, a forward move computes 2,
     * which is skipped, so step becomes 3. From step 8 going back, 7 is skipped and step becomes
     * 6.
     */
    public final void goToStep(int step, boolean isPrevious)
    {
        // A negative step means "previous" or "next"; step 7 is skipped, and so is step 2 for the fixed price method
        if (step <= -1)
        {
            if (isPrevious)
            {
                step = currentStep - 1;
                if (7 == step || (2 == step && 1 == priceMethod))
                {
                    step = currentStep - 2;
                }
            }
            else
            {
                step = currentStep + 1;
                if (7 == step || (2 == step && 1 == priceMethod))
                {
                    step = currentStep + 2;
                }
            }
        }

        // blocked: validation failed, nothing changes; move: switch to the new step now instead of waiting for a server reply
        boolean blocked = false, move = true;

        // Backward moves and redisplays of the same step skip this block and go straight to the
        // display code. Only forward moves made while isSubmitting is true are checked or
        // submitted.
        if (isSubmitting && step > currentStep)
        {
            switch (currentStep)
            {
                // Checks run in this order and stop at the first failure, so only one message
                // appears. For example, a positive balance with minSalable 0 reports only the
                // minimum error. When all checks pass, move stays true and the next step shows
                // without any request.
                case 0:
                    if (balance <= 0.0)
                    {
                        amountErrorText2.setText(2131887115);
                        blocked = true;
                    }
                    else if (minSalable <= 0.0)
                    {
                        minSalableErrorText.setText(2131887115);
                        blocked = true;
                    }
                    else if (coinId < 0)
                    {
                        amountErrorText2.setText(2131887113);
                        blocked = true;
                    }
                    else if (selectedNetworkId.length() < 1)
                    {
                        amountErrorText2.setText(2131887119);
                        blocked = true;
                    }
                    else if (isInternal && !isRulesAccepted)
                    {
                        AppUtils.showToast(this, String.format(getString(2131887118), coinSymbol), 1);
                        blocked = true;
                    }
                    else if (isGuaranteed && !isRulesAccepted)
                    {
                        AppUtils.showToast(this, String.format(getString(2131887117), coinSymbol), 1);
                        blocked = true;
                    }
                    else if (isFiatRequired && selectedBankAccount == null)
                    {
                        errorText.setText(2131887369);
                        blocked = true;
                    }
                    break;
                // The fixed method (1) needs no check here. With method 2, a percentage from
                // AppUtils.priceDiffPercent of -30 or 45 blocks, while 29.9 passes.
                case 1:
                    if (2 == priceMethod)
                    {
                        if (priceInput.getText().toString().length() < 1)
                        {
                            priceErrorText.setText(2131887114);
                            blocked = true;
                        }
                        else if (Math.abs(AppUtils.priceDiffPercent(marketPrice, price).doubleValue()) >= 30.0)
                        {
                            priceErrorText.setText(2131887115);
                            blocked = true;
                        }
                    }
                    break;
                // Starts blocked and clears the flag only when both inputs have text and the max
                // value is above zero. maxRange is assigned inside the condition, so it changes
                // even when that test fails; minRange is set only on success.
                case 3:
                    if (2 == rangeMode)
                    {
                        String minText = fiatAmountInput.getText().toString();
                        String maxText = fiatRateInput.getText().toString();
                        blocked = true;
                        if (minText.length() < 1)
                        {
                            amountWarning.setText(2131887114);
                        }
                        else if (maxText.length() < 1)
                        {
                            priceWarning.setText(2131887114);
                        }
                        else if (!((maxRange = a0.w(maxText)) <= 0.0))
                        {
                            minRange = a0.w(minText);
                            blocked = false;
                        }
                        else
                        {
                            priceWarning.setText(2131887115);
                        }
                    }

                    // Guaranteed acceptance is read from the app preferences, not from
                    // isRulesAccepted. Until that key is true, each forward press opens the rules
                    // dialog and blocks. An open dialog is dismissed first, so currentDialog
                    // points at the new one, whose confirm button gets code 22.
                    if (isGuaranteed)
                    {
                        boolean rulesAccepted = app.preferences.getBoolean("app_p2p_guaranteed_rules_accepted", false);
                        if (!rulesAccepted)
                        {
                            if (currentDialog != null && currentDialog.isShowing())
                            {
                                currentDialog.dismiss();
                            }
                            BaseDialog rulesDialog = AppUtils.createDialog(this, 2131558598);
                            currentDialog = rulesDialog;
                            ((TextView) rulesDialog.findViewById(2131363393)).setText(2131886696);
                            currentDialog.findViewById(2131363388).setOnClickListener(new P2PSellClickListener(this, 22));
                            currentDialog.show();
                            blocked = true;
                        }
                    }

                    // Either the range check or the rules dialog can block here, and then no
                    // request is sent.
                    if (blocked)
                    {
                        break;
                    }

                    // Editing sends productId and the editable values only. Coin, network,
                    // guarantee and bank account are not in this body, and callback code 9 handles
                    // the reply.
                    if (isEditMode)
                    {
                        int internalValue = isInternal ? 1 : 0;
                        P2PSellCallback2 callback = new P2PSellCallback2(this, 9);
                        StringBuilder builder = new StringBuilder("{");
                        ApiSession session = viewModel.session;
                        // JsonBuilder.append puts session.authFields straight after the opening
                        // brace. Amounts such as balance 2.5 are written as quoted strings
                        // ("2.5"), while priceMethod, priceChange, haveRange and internal are bare
                        // values.
                        JsonBuilder.append(builder, (String) session.authFields, "\"productId\":\"", exchangeId, "\", \"balance\":\"");
                        String requestJson = builder.append(balance).append("\", \"minSalable\":\"").append(minSalable)
                                .append("\", \"transferTime\":\"").append(transferTime)
                                .append("\", \"price\":\"").append(price)
                                .append("\", \"priceMethod\":").append(priceMethod)
                                .append(", \"priceChange\":").append(priceChange)
                                .append(", \"haveRange\":").append(rangeMode > 1)
                                .append(", \"minRange\":\"").append(minRange)
                                .append("\", \"maxRange\":\"").append(maxRange)
                                .append("\", \"internal\":").append(internalValue).append("}").toString();
                        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                        Call call = api.editP2pProduct(RequestBody.create(requestJson, MediaType.Companion.get("application/json")));
                        try
                        {
                            // enqueue is asynchronous. An exception thrown while queuing is only
                            // printed, and because move becomes false below, the step does not
                            // advance in either case.
                            call.enqueue(apiCallback);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // Lowers balance to the cap in the field itself. Example: 150 with a cap
                        // of 100 is sent as 100, and later steps also show 100.
                        if (balance > maxP2PAmount)
                        {
                            balance = maxP2PAmount;
                        }
                        transferTime = 15;
                        // transferTime is fixed at 15 for new offers. bankAccountId is the chosen
                        // account's id parsed to int when fiat is on, otherwise 0, and isReverse
                        // mirrors the fiat flag.
                        int bankAccountValue = isFiatRequired ? Integer.parseInt(selectedBankAccount.id) : 0;

                        int guaranteedValue = isGuaranteed ? 1 : 0;
                        int internalValue = isInternal ? 1 : 0;
                        int isReverseValue = isFiatRequired ? 1 : 0;
                        P2PSellCallback2 callback = new P2PSellCallback2(this, 18);
                        StringBuilder builder = new StringBuilder("{");
                        ApiSession session = viewModel.session;
                        // session.authFields is appended directly after the brace with nothing
                        // before "coinId". paymentMethod is always 0 in this body, and callback
                        // code 18 handles the reply.
                        String requestJson = builder.append((String) session.authFields).append("\"coinId\":")
                                .append(coinId).append(", \"networkId\":\"").append(selectedNetworkId)
                                .append("\", \"balance\":\"").append(balance)
                                .append("\", \"minSalable\":\"").append(minSalable)
                                .append("\", \"transferTime\":\"").append(transferTime)
                                .append("\", \"guaranteed\":").append(guaranteedValue)
                                .append(", \"internal\":").append(internalValue).append(", \"isReverse\":")
                                .append(isReverseValue).append(", \"bankAccountId\":").append(bankAccountValue)
                                .append(", \"paymentMethod\":0, \"price\":\"").append(price)
                                .append("\", \"priceMethod\":").append(priceMethod)
                                .append(", \"priceChange\":").append(priceChange)
                                .append(", \"haveRange\":").append(rangeMode > 1)
                                .append(", \"minRange\":\"").append(minRange)
                                .append("\", \"maxRange\":\"").append(maxRange).append("\"}")
                                .toString();
                        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                        Call call = api.newP2pProduct(RequestBody.create(requestJson, MediaType.Companion.get("application/json")));
                        try
                        {
                            call.enqueue(apiCallback);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // With move false, the display block still animates the current layout out and
                    // hides the buttons, but it shows no new step. Nothing in this method brings a
                    // layout back until goToStep runs again.
                    move = false;
                    break;
                case 4:
                    // Leaving step 4 opens ActivityP2PHistorySell and finishes this activity
                    // instead of showing step 5.
                    startActivity(new Intent(this, ActivityP2PHistorySell.class));
                    finish();
                    move = false;
                    break;
                case 5:
                {
                    P2PSellCallback2 callback = new P2PSellCallback2(this, 19);
                    StringBuilder builder = new StringBuilder("{");
                    ApiSession session = viewModel.session;
                    // Sends the seller's confirmation action for exchangeId. The layout waits, and
                    // callback code 19 handles the reply.
                    RetrofitClient.updateP2pRequest(JsonBuilder.build(builder, (String) session.authFields, "\"requestId\":\"", exchangeId,
                            "\", \"action\":\"sellerConfirm\"}"),
                            new ApiCallback(19, session, callback, false));
                    move = false;
                    break;
                }
                // Only fiat orders can be held here. A deadline more than 10 past (timeLimit below
                // -10) requests an extension; otherwise a paymentLimit above 2 confirms external
                // payment. Non-fiat orders, and fiat orders matching neither test, move on
                // directly, to step 8 on a relative move because 7 is skipped.
                case 6:
                    if (isFiatRequired)
                    {
                        if (timeLimit < -10)
                        {
                            viewModel.extendDeadline(exchangeId, new P2PSellCallback2(this, 15));
                            move = false;
                        }
                        else if (paymentLimit > 2)
                        {
                            P2PSellCallback2 callback = new P2PSellCallback2(this, 13);
                            StringBuilder builder = new StringBuilder("{");
                            ApiSession session = viewModel.session;
                            RetrofitClient.updateP2pRequest(JsonBuilder.build(builder, (String) session.authFields, "\"requestId\":\"", exchangeId,
                                    "\", \"action\":\"confirmExternalPay\"}"),
                                    new ApiCallback(19, session, callback, false));
                            move = false;
                        }
                    }
                    break;
                case 7:
                    // Step 7's display sets the ask tag when time has run out. This branch clears
                    // the tag and requests 15 more minutes, so the next press takes one of the
                    // branches below.
                    if ("ask".equals(actionButton.getTag()))
                    {
                        actionButton.setTag("");
                        transferTime = 15;
                        viewModel.requestExtraTime(exchangeId, 15, new P2PSellCallback2(this, 8));
                        move = false;
                    }
                    else if (1 == orderType)
                    {
                        if (availableBalance < guaranteedAmount + balance)
                        {
                            AppUtils.showToast(this, getString(2131887121), 1);
                            blocked = true;
                            break;
                        }
                        description = descriptionInput.getText().toString();
                        P2PSellCallback2 callback = new P2PSellCallback2(this, 10);
                        StringBuilder builder = new StringBuilder("{");
                        ApiSession session = viewModel.session;
                        JsonBuilder.append(builder, (String) session.authFields, "\"requestId\":\"", exchangeId,
                                "\", \"networkId\":\"");
                        String requestJson = StringUtils.appendAndClose(builder, selectedNetworkId, "\"}");
                        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                        Call call = api.createP2pWithdrawal(RequestBody.create(requestJson, MediaType.Companion.get("application/json")));
                        try
                        {
                            call.enqueue(apiCallback);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        move = false;
                    }
                    else
                    {
                        // Other order types report the seller's transfer hash and description.
                        // Both pass through escapeJson, so quotes or backslashes typed by the user
                        // stay inside their string values.
                        transferHash = transactionHashInput.getText().toString();
                        description = descriptionInput.getText().toString();
                        P2PSellCallback2 callback = new P2PSellCallback2(this, 17);
                        StringBuilder builder = new StringBuilder("{");
                        ApiSession session = viewModel.session;
                        JsonBuilder.append(builder, (String) session.authFields, "\"requestId\":\"", exchangeId,
                                "\", \"action\":\"sellerTransfer\", \"hash\":\"");
                        RetrofitClient.updateP2pRequest(JsonBuilder.build(builder, escapeJson(transferHash), "\", \"description\":\"", escapeJson(description), "\"}"),
                                new ApiCallback(19, session, callback, false));
                        move = false;
                    }
                    break;
                // The answers gathered from stepTenLayout are sent as JSON text, with callback
                // code 20.
                case 10:
                    viewModel.submitItems(exchangeId, BaseActivity.buildVotesJson(stepTenLayout).toString(), new P2PSellCallback2(this, 20));
                    move = false;
                    break;

                default:
                    break;
            }
        }

        // Any accepted call stops the refresh timer, so a countdown never keeps running over a
        // different step. The old layout is animated out only when the target differs, so
        // redisplaying the current step refills it without an exit animation.
        if (!blocked)
        {
            refreshTimer.stop();

            int previousStep = currentStep;
            if (step != previousStep)
            {
                animateOut((View) stepLayouts.get(previousStep));
                actionButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
            }

            // Out-of-range targets show nothing and leave currentStep unchanged. Examples: a
            // relative forward move from step 10 gives 11, and a backward move from step 0 gives
            // -1.
            if (move && step > -1 && step < stepLayouts.size())
            {
                currentStep = step;
                BaseActivity.animateIn((View) stepLayouts.get(step));

                // With eleven layouts, help shows on steps 6 to 9. The next button shows on 5 to
                // 9, the step indicator on 5 to 10, and the cancel and secondary buttons on 5 to
                // 9.
                if (currentStep > 5 && currentStep < stepLayouts.size() - 1)
                {
                    helpButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    helpButton.setVisibility(View.GONE);
                }

                if (currentStep < 5)
                {
                    nextButtonLayout.setVisibility(View.GONE);
                    stepIndicatorLayout.setVisibility(View.GONE);
                }
                else
                {
                    if (currentStep == stepLayouts.size() - 1)
                    {
                        nextButtonLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        nextButtonLayout.setVisibility(View.VISIBLE);
                    }
                    stepIndicatorLayout.setVisibility(View.VISIBLE);
                }

                if (currentStep >= 5 && currentStep != stepLayouts.size() - 1)
                {
                    cancelButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    cancelButton.setVisibility(View.GONE);
                    secondaryButton.setVisibility(View.GONE);
                }

                // For fiat orders with stepCount above 2, this hides the secondary button even on
                // steps where it was just shown.
                if (isFiatRequired && stepCount > 2)
                {
                    secondaryButton.setVisibility(View.GONE);
                }

                // The secondary button's tag, text and background are reset on every step, so the
                // support styling from step 9 does not carry over. The action button starts
                // visible, and individual steps hide it.
                secondaryButton.setTag("");
                secondaryButton.setText(2131887163);
                secondaryButton.setBackgroundResource(2131231370);
                actionButton.setVisibility(View.VISIBLE);

                switch (currentStep)
                {
                    case 0:
                        // An existing exchange loads its product through callback 14. A new offer
                        // with a coin id above 0 loads that coin's wallet through callback 7. The
                        // second fetchWallet, code 16, runs in both cases.
                        if (exchangeId.length() > 0)
                        {
                            viewModel.requestByProductId(exchangeId, new P2PSellCallback2(this, 14));
                        }
                        else
                        {
                            if (coinId > 0)
                            {
                                viewModel.fetchWallet(2, coinId, "", new P2PSellCallback2(this, 7));
                            }
                        }
                        viewModel.fetchWallet(new P2PSellCallback2(this, 16));
                        actionButton.setText(2131887156);
                        break;
                    case 1:
                        // Shows the market price and a fee label naming the coin symbol.
                        fiatNote.setText(String.format(getString(2131886645), priceFormatter.E(marketPrice)));
                        feeLabel.setText(String.format(getString(2131887224), coinSymbol));
                        actionButton.setText(2131887156);
                        break;
                    case 2:
                    {
                        // A difference within plus or minus 0.1 percent shows a fixed string
                        // instead of a number. Otherwise the magnitude is formatted, and the sign
                        // picks one of two words. Example: 0.05 shows the fixed string, and -3.2
                        // shows 3.2 with the non-positive word.
                        double priceDiffPercent = AppUtils.priceDiffPercent(marketPrice, price);

                        String percentText = !(priceDiffPercent > 0.1) && !(priceDiffPercent < -0.1) ? getString(2131886086)
                                : priceFormatter.u(Double.valueOf(Math.abs(priceDiffPercent)));
                        priceDiffText.setText(String.format(getString(2131887170), percentText,
                                getString(priceDiffPercent > 0.0 ? 2131886873 : 2131886805)));
                        actionButton.setText(2131887156);
                        break;
                    }
                    case 3:
                        // The action button text tells apart saving an edit from creating a new
                        // offer.
                        if (isEditMode)
                        {
                            actionButton.setText(2131887111);
                        }
                        else
                        {
                            actionButton.setText(2131887058);
                        }
                        break;
                    case 4:
                        // Step 4 is below 5, so the indicator was hidden above. This turns it back
                        // on to show the request number.
                        stepIndicatorLayout.setVisibility(View.VISIBLE);
                        stepTitleText.setText(requestNumber);
                        actionButton.setText(2131887152);
                        break;
                    case 5:
                    {
                        // The step 5 amounts depend on fiat. Fiat orders show the total and the
                        // guaranteed coin amount. Other orders show total minus guarantee; for
                        // example, total 500 and guarantee 50 show 450, with the guarantee as
                        // money.
                        statusMessage.setText(String.format(getString(2131887174), sellerName, priceFormatter.E(balance), coinSymbol, "" + priceFormatter.E(price)));

                        String formatString = getString(2131886645);
                        String amountFormat = getString(2131886609);
                        counterpartyText.setText(String.format(amountFormat, priceFormatter.E(balance), coinSymbol));
                        progressText.setText(String.format(formatString, priceFormatter.v(totalAmount)));
                        sellerAmountText.setText(String.format(formatString, priceFormatter.E(price)));
                        if (isFiatRequired)
                        {
                            warningText.setText(String.format(formatString, priceFormatter.v(totalAmount)));
                            buyerAmountText.setText(String.format(amountFormat, priceFormatter.E(guaranteedAmount), coinSymbol));
                        }
                        else
                        {
                            warningText.setText(String.format(formatString,
                                    priceFormatter.v(Double.valueOf(totalAmount.doubleValue() - guaranteedAmount.doubleValue()))));
                            buyerAmountText.setText(String.format(formatString, priceFormatter.v(guaranteedAmount)));
                        }
                        actionButton.setText(2131887056);
                        break;
                    }
                    case 6:
                        // Hidden by default in step 6. It is shown again only in the
                        // expired-deadline panel and the confirm-received panel.
                        actionButton.setVisibility(View.GONE);
                        if (isFiatRequired)
                        {
                            formLayout.setVisibility(View.GONE);
                            bankLayout.setVisibility(View.VISIBLE);
                            // Both name labels show the chosen account's holder, with its IBAN
                            // below.
                            sellerNameText.setText(selectedBankAccount.holderName);
                            buyerNameText.setText(selectedBankAccount.holderName);
                            tradeInfoText.setText(selectedBankAccount.iban);
                            // Below stage 3, timeLimit picks one of three panels. A positive value
                            // shows the countdown with task 1. A value below -10 offers the
                            // extension. Anything from 0 to -10 shows the hint panel; for example,
                            // -5 gives the hint panel with the secondary button.
                            if (stepCount < 3)
                            {
                                timeText.setVisibility(View.VISIBLE);
                                stepLabel.setText(2131887230);
                                timeText.setText(AppUtils.formatTimeLeft(timeLimit));
                                if (timeLimit > 0)
                                {
                                    qrLayout.setVisibility(View.VISIBLE);
                                    hintLayout.setVisibility(View.GONE);
                                    sellLayout.setVisibility(View.GONE);
                                    buyLayout.setVisibility(View.GONE);
                                    secondaryButton.setVisibility(View.GONE);
                                    refreshTimer.callback = new P2pSellUiTask(this, 1);
                                    refreshTimer.start();
                                }
                                else if (timeLimit < -10)
                                {
                                    qrLayout.setVisibility(View.GONE);
                                    hintLayout.setVisibility(View.GONE);
                                    sellLayout.setVisibility(View.VISIBLE);
                                    buyLayout.setVisibility(View.GONE);

                                    secondaryButton.setVisibility(View.VISIBLE);
                                    actionButton.setVisibility(View.VISIBLE);
                                    actionButton.setText(2131887055);
                                }
                                else
                                {
                                    qrLayout.setVisibility(View.GONE);
                                    hintLayout.setVisibility(View.VISIBLE);
                                    sellLayout.setVisibility(View.GONE);
                                    buyLayout.setVisibility(View.GONE);

                                    secondaryButton.setVisibility(View.VISIBLE);
                                }
                            }
                            else
                            {
                                // From stage 3 on, the countdown is hidden and the buy panel
                                // appears with its own label and action text.
                                timeText.setVisibility(View.GONE);
                                qrLayout.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.GONE);
                                sellLayout.setVisibility(View.GONE);
                                buyLayout.setVisibility(View.VISIBLE);
                                stepLabel.setText(2131887231);
                                actionButton.setText(2131887104);
                                actionButton.setVisibility(View.VISIBLE);
                            }
                        }
                        else
                        {
                            // Non-fiat orders use the form panel instead of the bank details.
                            formLayout.setVisibility(View.VISIBLE);
                            bankLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 7:
                    {
                        // Opens the dialog only when none is showing, so returning to step 7 with
                        // a dialog open keeps that dialog. Its host object gets code 29.
                        if (showDialogOnStart)
                        {
                            if (currentDialog == null || !currentDialog.isShowing())
                            {
                                currentDialog = AppUtils.createDialog(currentActivity, 2131558599, false, new ActivityHost(this, 29));
                                currentDialog.show();
                            }
                        }

                        // The coin id is sent as a quoted string here, unlike the new-offer body
                        // where it is a bare number. Amount is a bare number, and callback code 12
                        // handles the reply.
                        String coinIdText = NumberFormatUtils.formatInto(new StringBuilder(), coinId, "");
                        P2PSellCallback2 callback = new P2PSellCallback2(this, 12);
                        StringBuilder builder = new StringBuilder("{");
                        ApiSession session = viewModel.session;
                        JsonBuilder.append(builder, (String) session.authFields, "\"coinId\":\"", coinIdText, "\", \"networkId\":\"");
                        String requestJson = StringUtils.appendAndClose(builder.append(selectedNetworkId).append("\", \"amount\":").append(balance)
                                .append(", \"walletAddress\":\""), walletAddress, "\"}");
                        ApiCallback apiCallback = new ApiCallback(19, session, callback, false);
                        ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                        Call call = api.getP2pWithdrawalInfo(RequestBody.create(requestJson, MediaType.Companion.get("application/json")));
                        try
                        {
                            call.enqueue(apiCallback);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        walletText.setText(String.format(getString(2131887180), priceFormatter.E(balance), coinSymbol));
                        walletAddressText.setText(walletAddress);
                        // An empty wallet label falls back to a fixed string resource, and steps 9
                        // and 10 do the same.
                        if (walletLabel.length() > 0)
                        {
                            walletLabelText.setText(walletLabel);
                        }
                        else
                        {
                            walletLabelText.setText(2131887683);
                        }
                        paymentMethodText.setText(paymentMethodLabel);
                        transferTimeText.setText(AppUtils.formatTimeLeft(timeLimit));
                        // With less than 1 left, the wait panel replaces the form and the action
                        // button is tagged ask, so the next forward press requests more time.
                        // Otherwise the countdown starts with task 2, and orderType picks the
                        // action text.
                        if (timeLimit < 1)
                        {
                            stepSevenLayout.setVisibility(View.GONE);
                            waitLayout.setVisibility(View.VISIBLE);
                            actionButton.setText(2131887061);
                            actionButton.setTag("ask");
                        }
                        else
                        {
                            actionButton.setText(1 == orderType ? 2131887134 : 2131887059);
                            stepSevenLayout.setVisibility(View.VISIBLE);
                            waitLayout.setVisibility(View.GONE);
                            refreshTimer.callback = new P2pSellUiTask(this, 2);
                            refreshTimer.start();
                        }
                        break;
                    }
                    case 8:
                        actionButton.setVisibility(View.GONE);
                        break;
                    case 9:
                        walletAddressText2.setText(walletAddress);
                        if (walletLabel.length() > 0)
                        {
                            walletLabelText2.setText(walletLabel);
                        }
                        else
                        {
                            walletLabelText2.setText(2131887683);
                        }
                        paymentMethodText2.setText(paymentMethodLabel);
                        totalText.setText(String.format(getString(2131886645), priceFormatter.v(totalAmount)));
                        actionButton.setVisibility(View.GONE);
                        // Step 9 restyles the secondary button as support, marked by the tag
                        // support, and hides the action button.
                        secondaryButton.setText(2131887062);
                        secondaryButton.setBackgroundResource(2131231369);
                        secondaryButton.setTag("support");
                        break;
                    case 10:
                    {
                        // The coin image is requested by the symbol plus .png through callback 6.
                        viewModel.loadImage(StringUtils.appendAndClose(new StringBuilder(), coinSymbol, ".png"), 1, new P2PSellCallback2(this, 6));
                        walletAddressText3.setText(walletAddress);
                        if (walletLabel.length() > 0)
                        {
                            walletLabelText3.setText(walletLabel);
                        }
                        else
                        {
                            walletLabelText3.setText(2131887683);
                        }
                        transferHashText.setText(transferHash);
                        buyerNameLabel.setText(buyerName);
                        sellerNameLabel.setText(sellerName);
                        finalPriceText.setText(priceFormatter.E(price));
                        finalTotalText.setText(priceFormatter.v(totalAmount));
                        finalAmountText.setText(priceFormatter.E(balance));
                        // The net figure is the full total for fiat orders and total minus
                        // guarantee otherwise, as in step 5.
                        Double value = isFiatRequired ? totalAmount.doubleValue() : totalAmount.doubleValue() - guaranteedAmount.doubleValue();
                        finalNetText.setText(priceFormatter.v(value));
                        finalDescriptionText.setText(description);
                        finalPaymentMethodText.setText(paymentMethodLabel);
                        orderNoteText.setText(orderNote);
                        // canCancel chooses between the vote panel, which loads the open list
                        // through callback 11, and the read-only rating panel.
                        if (canCancel)
                        {
                            stepTenLayout.setVisibility(View.VISIBLE);
                            ratingLayout.setVisibility(View.GONE);
                            viewModel.fetchOpenList(new P2PSellCallback2(this, 11));
                            actionButton.setText(2131887168);
                        }
                        else
                        {
                            stepTenLayout.setVisibility(View.GONE);
                            ratingLayout.setVisibility(View.VISIBLE);
                            sellerRating.setRating(rating);
                            orderNoteText.setText(orderNote);
                            actionButton.setVisibility(View.GONE);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        // Reached on every path, including blocked ones, so a submission is attempted at most once
        // per true value.
        isSubmitting = false;
    }

    // Escapes a value for use inside a JSON string literal
    private static String escapeJson(String value)
    {
        // JSONObject.quote returns the value wrapped in double quotes with special characters
        // escaped. Dropping the first and last character keeps the escaped body, so a"b becomes
        // a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * Fetches the order status through callback 5 unless a fetch is already marked by isBusy or by
     * a busy tag on the help button. UI task 0 runs on the main thread before the request starts.
     */
    public final void refreshOrder()
    {
        if (!isBusy && !"busy".equals(helpButton.getTag()))
        {
            isBusy = true;
            runOnUiThread(new P2pSellUiTask(this, 0));
            viewModel.fetchStatus(exchangeId, new P2PSellCallback2(this, 5));
        }
    }

    /**
     * toggleSwitch returns the new state, which becomes isFiatRequired. Turning fiat on also
     * forces guaranteed on and dims its switch to 0.4. Turning fiat off restores the alpha but
     * leaves guaranteed as it was.
     */
    public final void setFiatVisible(boolean isVisible, boolean animated)
    {
        isFiatRequired = BaseActivity.toggleSwitch(fiatIcon, isVisible, animated);
        if (isFiatRequired)
        {
            fiatAreaLayout.setVisibility(View.VISIBLE);
            setGuaranteedVisible(true, true);
            refreshIcon.setAlpha(0.4f);
        }
        else
        {
            fiatAreaLayout.setVisibility(View.GONE);
            refreshIcon.setAlpha(1.0f);
        }
    }

    /**
     * Guaranteed offers hide the network list, change the coin row's bottom margin, and force
     * internal on with its switch dimmed. Turning guaranteed off shows the networks and restores
     * the alpha, but does not turn internal off.
     */
    public final void setGuaranteedVisible(boolean isVisible, boolean animated)
    {
        isGuaranteed = BaseActivity.toggleSwitch(refreshIcon, isVisible, animated);
        if (isGuaranteed)
        {
            networksLayout.setVisibility(View.GONE);

            ((ViewGroup.MarginLayoutParams) coinLayout.getLayoutParams()).setMargins(0, 0, 0, getResources().getDimensionPixelSize(2131166016));
            isInternal = BaseActivity.toggleSwitch(settingsIcon, true, true);
            settingsIcon.setAlpha(0.4f);
        }
        else
        {
            networksLayout.setVisibility(View.VISIBLE);

            ((ViewGroup.MarginLayoutParams) coinLayout.getLayoutParams()).setMargins(0, 0, 0, getResources().getDimensionPixelSize(2131166009));
            settingsIcon.setAlpha(1.0f);
        }
    }

    /**
     * Fills coin state from a CoinInfo, then replaces coinId and coinSymbol with the values inside
     * info.details. A missing price, symbol, id or networks key throws inside the try. The rest,
     * including the network rebuild and the cap message, is then skipped, and the exception is
     * only printed.
     */
    public final void bindCoinInfo(CoinInfo info)
    {
        // info.id must be numeric text, because parseInt runs before the try block.
        coinId = Integer.parseInt(info.id);
        coinSymbol = info.name;
        isRulesAccepted = info.active;
        coinTitle.setText(coinSymbol);
        String imageUrl = info.iconUrl;
        if (imageUrl != null)
        {
            // A null bitmap leaves the previous coin image in place.
            Bitmap bmp = AppUtils.loadBitmap(250, this, imageUrl);
            if (bmp != null)
            {
                coinImage.setImageBitmap(bmp);
            }
        }
        amountErrorText2.setText("");
        try
        {
            JSONObject itemJson = new JSONObject(info.details);
            // Without P2PMaxAmount the previous cap stays, which is Double.MAX_VALUE on a fresh
            // screen.
            if (itemJson.has("P2PMaxAmount"))
            {
                maxP2PAmount = itemJson.getDouble("P2PMaxAmount");
            }
            marketPrice = itemJson.getDouble("price");
            // Choosing a coin resets the asking price to its market price, so a price set for a
            // different coin is replaced.
            price = marketPrice;

            coinSymbol = itemJson.getString("symbol");
            coinId = itemJson.getInt("id");
            JSONArray jsonArray = itemJson.getJSONArray("networks");
            // The list is emptied first, so choosing another coin does not stack its networks onto
            // the old ones.
            networksLayout.removeAllViews();

            // Builds an id-to-name JSON object for populateFromObject, where a repeated id keeps
            // its last name. The final argument is false in edit mode.
            JSONObject networkMap = new JSONObject();
            int arrayCount = jsonArray.length();
            for (int index = 0; index < arrayCount; ++index)
            {
                JSONObject item = jsonArray.getJSONObject(index);
                networkMap.put(item.getString("id"), item.getString("name"));
            }
            populateFromObject(networksLayout, networkMap.toString(), new P2PSellClickListener(this, 28), !isEditMode);
            ViewGroup target = this.networksLayout;
            // Restores the earlier network choice by matching each row's child tag against
            // selectedNetworkId, and stops at the first match.
            String networkId = selectedNetworkId;
            int count = target.getChildCount();
            for (int i = 0; i < count; ++i)
            {
                View child = target.getChildAt(i).findViewById(2131362157);
                if (networkId.equals(child.getTag()))
                {
                    BaseActivity.buildSelectedItem(target, child);
                    break;
                }
            }
            // In edit mode the list is dimmed and tagged disabled; the edit request body carries
            // no network.
            if (isEditMode)
            {
                networksLayout.setAlpha(0.4f);
                networksLayout.setTag("disabled");
            }
            // Example: a balance of 120 with a cap of 100 shows the cap message, while a balance
            // of 0 clears it.
            if (balance > 0.0 && balance > maxP2PAmount)
            {
                amountErrorText2.setText(String.format(getString(2131887169), priceFormatter.E(maxP2PAmount), coinSymbol));
            }
            else
            {
                amountErrorText2.setText("");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills the order summary card from fields set earlier. It requests the coin image through
     * callback 22 and, for fiat orders with an account, the bank image through callback 23.
     */
    public final void bindExchangeDetails()
    {
        viewModel.loadImage(StringUtils.appendAndClose(new StringBuilder(), coinSymbol, ".png"), 1, new P2PSellCallback2(this, 22));

        coinIcon.setImageResource(CoinIconResolver.resolve(traderLevel));
        ratingBar.setRating(ratingValue);
        orderIdText.setText(bankName);
        timeLabel.setText(String.format(getString(2131886629), "" + transferTime));
        int greenColor = ContextColors.getColor(this, 2131099781);
        int redColor = ContextColors.getColor(this, 2131100473);
        int accentColor = ContextColors.getColor(this, 2131099703);
        // The status text is green for internal orders and red otherwise. The bank line uses the
        // accent colour for fiat orders, otherwise green or red by the guarantee flag.
        if (isInternal)
        {
            statusColorText.setTextColor(greenColor);
        }
        else
        {
            statusColorText.setTextColor(redColor);
        }
        if (isFiatRequired)
        {
            bankLogo.setVisibility(View.VISIBLE);
            // Without a chosen account, a default logo is shown and the bank name part of the text
            // is empty.
            if (selectedBankAccount != null)
            {
                viewModel.loadImage(selectedBankAccount.imageUrl, 100, new P2PSellCallback2(this, 23));
            }
            else
            {
                bankLogo.setImageResource(2131230877);
            }
            bankText.setTextColor(accentColor);
            bankText.setText(String.format(getString(2131886622), selectedBankAccount != null ? selectedBankAccount.bankName : ""));
        }
        else
        {
            bankLogo.setVisibility(View.GONE);
            bankText.setText(2131886693);
            if (isGuaranteed)
            {
                bankText.setTextColor(greenColor);
            }
            else
            {
                bankText.setTextColor(redColor);
            }
        }
        priceText.setText(priceFormatter.E(price));
        usdtLabel.setText(priceFormatter.E(balance));
        remarkText.setText(priceFormatter.v(totalAmount));
        coinLabel.setText(getString(2131887549));
        orderSymbolText.setText(coinSymbol);
        amountLabel.setText(getString(2131887549));
        orderRemarkText.setText(remark);
        stepTitleText.setText(requestNumber);
    }

    /**
     * Shows a dialog built from the limited and authentication-table strings, with null as the
     * third argument.
     */
    public final void handleRestrictedOrderType()
    {
        AppGlobals.AppUtils.buildDialog(this, getString(telrano.ir.bidarz.R.string.limited), getString(telrano.ir.bidarz.R.string.p_activity_title_authentication_table), null).show();
    }

    /**
     * Builds the verification dialog only when no dialog is showing. The message fills in amount,
     * coin symbol and wallet address. contactMethod sms picks the SMS title and hint, and any
     * other value picks the other pair.
     */
    public final void showVerificationDialog()
    {
        if (currentDialog == null || !currentDialog.isShowing())
        {
            boolean isSms = "sms".equals(contactMethod);
            String message = String.format(getString(2131887714), priceFormatter.E(balance), coinSymbol, walletAddress);
            String titleFormat;
            String hintText;
            if (!isSms)
            {
                titleFormat = getString(2131887710);
                hintText = getString(2131886683);
            }
            else
            {
                titleFormat = getString(2131887713);
                hintText = getString(2131887432);
            }

            BaseDialog dialog = AppUtils.createDialog(currentActivity, 2131558595);
            currentDialog = dialog;
            ((TextView) dialog.findViewById(2131363398)).setText(message);
            ((TextView) currentDialog.findViewById(2131363400)).setText(titleFormat);

            EditText codeInput = (EditText) currentDialog.findViewById(2131362303);
            TextView codeErrorText = (TextView) currentDialog.findViewById(2131363399);
            codeInput.setHint(hintText);
            codeErrorText.setText("");

            currentDialog.findViewById(2131363387).setOnClickListener(new P2PSellClickListener(this, 26));
            // The confirm button's listener gets the code input and its error label with code 4.
            // The cancel button uses code 26, and dismissal uses code 3.
            currentDialog.findViewById(2131363388).setOnClickListener(new DialogClickListener2(this, codeInput, codeErrorText, 4));
            currentDialog.setOnDismissListener(new ActivityDismissListener(this, 3));
            currentDialog.show();
        }
    }

    /**
     * Offers the accounts in bankAccounts for selection. errorText is cleared first, so the step 0
     * missing-account message disappears. An empty list opens a different dialog whose button uses
     * code 20.
     */
    public final void showNetworkPicker()
    {
        errorText.setText("");
        if (bankAccounts.size() > 0)
        {
            CustomDialog dialog = AppUtils.createDialog(currentActivity, 2131558589);
            ((TextView) dialog.findViewById(2131362264)).setText(2131887369);
            dialog.findViewById(2131362650).setVisibility(View.GONE);

            RecyclerView accountsList = (RecyclerView) dialog.findViewById(2131362259);

            // A new adapter is built each time the dialog opens and filled from bankAccounts. Its
            // item handler is given the dialog, and item animations are turned off.
            bankAccountAdapter = new MultiTypeAdapter(new DiffCallback(14), new ApiCallback(16, this, dialog, false), 11);
            accountsList.setAdapter(bankAccountAdapter);
            accountsList.setLayoutManager(new CustomLinearLayoutManager(1));
            accountsList.setItemAnimator(null);

            bankAccountAdapter.setItems(bankAccounts);
            dialog.show();
        }
        else
        {
            CustomDialog dialog = AppUtils.createDialog(currentActivity, 2131558596);
            ((TextView) dialog.findViewById(2131362264)).setText(2131887369);
            dialog.findViewById(2131361994).setOnClickListener(new P2PSellClickListener(this, 20));
            dialog.show();
        }
    }
}
