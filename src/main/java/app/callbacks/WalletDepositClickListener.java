/*
 * Click handler for the wallet deposit screen, where the constructor's mode selects the action.
 * Mode 0 closes the screen. Modes 1 and 2 copy the balance text or the label text to the clipboard
 * and show a toast. Mode 3 shares the QR image and the label text through a chooser. Any other
 * mode treats the clicked view as a network choice and requests that network's deposit address,
 * with the reply going to a DepositResultCallback in mode 1.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.camera.video.ApiCallback;
import app.io.FileUtils;
import json.JsonBuilder;
import session.ApiSession;
import app.ads.ExchangeApi;
import app.ads.RetrofitClient;
import app.text.BuilderUtils;
import app.viewmodel.RequestViewModel;

import java.io.FileOutputStream;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityWalletDeposit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class WalletDepositClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityWalletDeposit activity;

    public WalletDepositClickListener(ActivityWalletDeposit activityWalletDeposit, int i) {
        this.mode = i;
        this.activity = activityWalletDeposit;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClipboardManager clipboardManager;
        ActivityWalletDeposit activityWalletDeposit;
        ClipData newPlainText;
        switch (this.mode) {
            case 0:
                activityWalletDeposit = this.activity;
                activityWalletDeposit.finish();
                return;
            case 1:
                activityWalletDeposit = this.activity;
                clipboardManager = activityWalletDeposit.clipboardManager;
                // The clip's description comes from the amount_label string, while its content is
                // balanceText's current text.
                newPlainText = ClipData.newPlainText(activityWalletDeposit.getString(R.string.amount_label), activityWalletDeposit.balanceText.getText());
                clipboardManager.setPrimaryClip(newPlainText);
                Toast.makeText(activityWalletDeposit, R.string.copied, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                activityWalletDeposit = this.activity;
                clipboardManager = activityWalletDeposit.clipboardManager;
                // The clip's description comes from the address_label string, while its content is
                // labelText's current text.
                newPlainText = ClipData.newPlainText(activityWalletDeposit.getString(R.string.address_label), activityWalletDeposit.labelText.getText());
                clipboardManager.setPrimaryClip(newPlainText);
                Toast.makeText(activityWalletDeposit, R.string.copied, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                final ActivityWalletDeposit activityWalletDeposit2 = this.activity;
                final Bitmap bitmap = activityWalletDeposit2.qrBitmap;
                // The bitmap is written as PNG to a file named qrcode.png. Android ignores the
                // quality value 90 for PNG because the format is lossless.
                try {
                    final FileOutputStream stream = FileUtils.openOutputStream(activityWalletDeposit2, "qrcode.png");
                    // If no QR bitmap exists yet or the stream could not be opened, the click does
                    // nothing.
                    if (bitmap == null || stream == null) {
                        return;
                    }
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                final String shareText = activityWalletDeposit2.labelText.getText().toString();
                // The FileProvider authority turns the file, resolved by name with
                // getFileStreamPath, into a content URI that another app can open.
                final Uri uri = FileProvider.getUriForFile(activityWalletDeposit2, "telrano.ir.bidarz.provider", activityWalletDeposit2.getFileStreamPath("qrcode.png"));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TITLE", activityWalletDeposit2.getString(R.string.share));
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType("image/jpeg");
                // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app
                // read the shared URI.
                intent.addFlags(1);
                // A null chooser title lets the system use its default title.
                activityWalletDeposit2.startActivity(Intent.createChooser(intent, null));
                return;
            default:
                ActivityWalletDeposit activityWalletDeposit3 = this.activity;
                // The key of the item built from the clicked view inside addressContainer becomes
                // the address field, and that same value is sent as networkId below.
                activityWalletDeposit3.address = (String) ViewUtils.buildSelectedItem(activityWalletDeposit3.addressContainer, view).key;
                // Both texts show the waiting string and the QR image is hidden while the new
                // address is requested.
                activityWalletDeposit3.labelText.setText(R.string.waiting);
                activityWalletDeposit3.balanceText.setText(R.string.waiting);
                activityWalletDeposit3.qrImage.setVisibility(View.GONE);
                RequestViewModel requestViewModel = activityWalletDeposit3.viewModel;
                String coinId = activityWalletDeposit3.walletCoinId;
                String networkId = activityWalletDeposit3.address;
                DepositResultCallback depositResultCallback = new DepositResultCallback(activityWalletDeposit3, 1);
                StringBuilder sb = new StringBuilder("{");
                ApiSession apiSession = requestViewModel.session;

                // The body is built in order from "{", authFields, "coinId": and coinId without
                // quotes, then networkId inside quotes and "}". For example, coinId 5 and
                // networkId abc end the body with "coinId":5, "networkId":"abc"}.
                JsonBuilder.appendAll(sb, (String) apiSession.authFields, "\"coinId\":", coinId, ", \"networkId\":\"");
                String body = BuilderUtils.appendAndBuild(sb, networkId, "\"}");
                ApiCallback apiCallback = new ApiCallback(19, apiSession, depositResultCallback, false);
                ExchangeApi api = RetrofitClient.getV4Retrofit().create(ExchangeApi.class);
                Call call = api.getDepositAddress(RequestBody.create(body, MediaType.Companion.get("application/json")));

                // Only exceptions thrown by enqueue are caught and logged, and the fields keep
                // showing the waiting text.
                try {
                    call.enqueue(apiCallback);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
