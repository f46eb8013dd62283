/*
 * Shows deposit details for one wallet coin. The coin id and currency come from intent extras. On
 * each resume a QR layout is inflated into its container and the wallet is fetched through the
 * view model with a DepositResultCallback. Back, copy tag, copy address and share clicks go to
 * WalletDepositClickListener kinds 0, 1, 2 and 3. The clipboard service is kept in a field next to
 * the address fields so it outlives onCreate.
 */
package telrano.ir.bidarz.activities;

import AppGlobals.AppUtils;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import app.callbacks.DepositResultCallback;
import app.callbacks.WalletDepositClickListener;

import telrano.ir.bidarz.R;

import o7.TooltipHelper;

/**
 * نمایش جزئیات واریز ارز با امکان کپی کردن مقادیر و مشاهده QRCode
 */
public class ActivityWalletDeposit extends BaseActivity {
    public static final int DEFAULT_ZERO = 0;

    public TextView titleText, labelText, balanceText;
    public ImageButton backButton;
    public String address, walletCoinId, currency;

    public ViewGroup addressContainer, qrContainer, tagContainer;
    public ImageButton copyAddressButton, copyTagButton;
    public ImageView qrImage;
    public Bitmap qrBitmap;
    public ClipboardManager clipboardManager;
    public ImageButton shareButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_deposit);

        // مقداردهی نماها
        titleText = findViewById(R.id.tv_appbar_title);
        backButton = findViewById(R.id.btn_back);
        balanceText = findViewById(R.id.tv_deposit_balance);
        labelText = findViewById(R.id.tv_deposit_label);
        copyAddressButton = findViewById(R.id.ib_copy_address);
        copyTagButton = findViewById(R.id.ib_copy_tag);
        shareButton = findViewById(R.id.ib_share_address);
        qrImage = findViewById(R.id.iv_address_qr_code);
        addressContainer = findViewById(R.id.layout_deposit_address_container);
        qrContainer = findViewById(R.id.layout_deposit_qr_code);
        tagContainer = findViewById(R.id.layout_deposit_tag_container);

        // مقداردهی اولیه
        currency = "";
        walletCoinId = "";
        address = "";

        //  دکمه بازگشت
        backButton.setOnClickListener(new WalletDepositClickListener(this, 0));
        titleText.setText(R.string.wallet_deposit);
        labelText.setText(R.string.deposit_address);
        balanceText.setText(R.string.deposit_address);

        // مقداردهی Clipboard و فعالسازی کپی آدرس
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Both copy buttons get their tooltip text from the copy_address string.
        TooltipHelper.setTooltip(copyAddressButton, getString(R.string.copy_address));
        TooltipHelper.setTooltip(copyTagButton, getString(R.string.copy_address));
        copyAddressButton.setOnClickListener(new WalletDepositClickListener(this, 2));
        copyTagButton.setOnClickListener(new WalletDepositClickListener(this, 1));
        shareButton.setOnClickListener(new WalletDepositClickListener(this, 3));

        // بازخوانی اکسترا
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currency = bundle.getString("extra_currency", currency);
            walletCoinId = bundle.getString("wallet_coin_id", walletCoinId);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The container is emptied before the new layout is added, so repeated resumes leave one
        // QR layout instead of stacking another on each return.
        qrContainer.removeAllViews();
        View qrLayout = AppUtils.inflateLayout(inflater, qrContainer, getString(R.string.bitmap_qr_code), "raw");
        qrContainer.addView(qrLayout);

        // The fetch runs again on every resume with the parsed coin id and currency, and
        // DepositResultCallback kind 0 handles its result.
        viewModel.fetchWallet(3, Integer.parseInt(walletCoinId), currency, new DepositResultCallback(this, 0));
    }

}
