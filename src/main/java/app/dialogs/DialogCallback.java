package app.dialogs;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import AppGlobals.AppUtils;
import app.ads.RetrofitClient;
import app.callbacks.P2PResponseCallback;
import app.callbacks.P2PSellCallback2;
import app.camera.video.ApiCallback;
import app.models.TradeRecord;
import app.ui.holder.ActionListener;
import app.ui.holder.TradeActionListener;
import app.viewmodel.RequestViewModel;
import models.ExchangeRequest;
import models.OtcHistoryItem;
import provider.CameraCallbackWrapper;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityAuthenticationDocs;
import telrano.ir.bidarz.activities.ActivityFinancialTransactions;
import telrano.ir.bidarz.activities.ActivityOTCHistorySell;
import telrano.ir.bidarz.activities.ActivityP2PBuy;
import telrano.ir.bidarz.activities.ActivityP2PHistorySell;
import telrano.ir.bidarz.activities.ActivityP2PHistorySellSub;
import telrano.ir.bidarz.activities.ActivityP2PSell;

public final class DialogCallback implements ActivityResultCallback<Object>, DialogInterface.OnClickListener,
        Function<Object, Object>, TradeActionListener, ActionListener {

    public final int kind;

    public final Object target;

    public final Object host;

    public DialogCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.host = target;
    }

    @Override
    public final Object apply(Object input) {
        return ((CameraCallbackWrapper) this.target).apply(input);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        switch (this.kind) {
            case 22: {
                ActivityAuthenticationDocs activity = (ActivityAuthenticationDocs) this.target;
                if (result.getResultCode() != Activity.RESULT_OK || activity.cameraPath == null) {
                    return;
                }
                File file = activity.getFileStreamPath(activity.cameraPath);
                if (!file.exists()) {
                    AppUtils.showMessage(activity, activity.getString(R.string.string_2131887388), 1);
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    activity.previewImage.setImageBitmap(bitmap);
                }
                activity.ready = true;
                activity.uploadFrontButton.setTag("");
                activity.firstPanel.setVisibility(View.VISIBLE);
                activity.secondPanel.setVisibility(View.GONE);
                activity.uploadBackButton.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                ActivityFinancialTransactions activity = (ActivityFinancialTransactions) this.target;
                Intent data = result.getData();
                if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
                    return;
                }
                String path = activity.filterText;
                File report = path.startsWith(File.separator) ? new File(path) : activity.getFileStreamPath(path);
                Uri uri = data.getData();
                try {
                    InputStream in = new FileInputStream(report);
                    OutputStream out = activity.getContentResolver().openOutputStream(uri);
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.close();
                    in.close();
                    AppUtils.showMessage(activity, activity.getString(R.string.saved_successfully), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showMessage(activity, activity.getString(R.string.string_2131887388), 1);
                }
                return;
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        switch (this.kind) {
            case 27:
                ((ActivityP2PBuy) this.target).cancelRequest();
                return;
            case 29: {
                ActivityP2PSell sell = (ActivityP2PSell) this.target;
                RequestViewModel viewModel = sell.viewModel;
                String requestData = "{" + (String) viewModel.session.authFields + "\"requestId\":\"" + sell.exchangeId + "\", \"action\":\"cancel\"}";
                RetrofitClient.updateP2pRequest(requestData, new ApiCallback(19, viewModel.session, new P2PSellCallback2(sell, 1), false));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onOpen(ExchangeRequest item) {
        ActivityP2PHistorySell activity = (ActivityP2PHistorySell) this.target;
        Intent intent = new Intent(activity, ActivityP2PHistorySellSub.class);
        intent.putExtra("extra_data", item.json);
        activity.startActivity(intent);
    }

    @Override
    public final void onItemAction(int position, ExchangeRequest item) {
        ActivityP2PHistorySell activity = (ActivityP2PHistorySell) this.target;
        activity.viewModel.loadImage(item.heading + ".png", 1, new P2PResponseCallback(this, position, 0));
    }

    @Override
    public final void onDelete(ExchangeRequest item) {
        ActivityP2PHistorySell activity = (ActivityP2PHistorySell) this.target;
        copyText(activity, activity.clipboardManager, item.title);
    }

    @Override
    public final void onSecondaryItemAction(int position, ExchangeRequest item) {
        ActivityP2PHistorySell activity = (ActivityP2PHistorySell) this.target;
        activity.viewModel.loadImage(item.secondaryImageUrl, 10, new P2PResponseCallback(this, position, 1));
    }

    @Override
    public final void onItemAction(OtcHistoryItem item) {
        ActivityOTCHistorySell activity = (ActivityOTCHistorySell) this.target;
        copyText(activity, activity.clipboardManager, item.requestNumber);
    }

    @Override
    public final void onItemChange(int position, OtcHistoryItem item) {
        ActivityOTCHistorySell activity = (ActivityOTCHistorySell) this.target;
        activity.viewModel.loadImage(item.symbol + ".png", 1, new P2PResponseCallback(this, position, 2));
    }

    @Override
    public final void onItemTap(OtcHistoryItem item) {
        ActivityOTCHistorySell activity = (ActivityOTCHistorySell) this.target;
        StringBuilder message = new StringBuilder();
        message.append(item.faStatus).append('\n');
        message.append(item.amount).append(' ').append(item.symbol).append('\n');
        message.append(item.unitPrice).append('\n');
        message.append(item.totalPrice).append('\n');
        if (item.walletAddress != null && item.walletAddress.length() > 0) {
            message.append(item.walletAddress).append('\n');
        }
        if (item.tag != null && item.tag.length() > 0) {
            message.append(item.tag).append('\n');
        }
        if (item.description != null && item.description.length() > 0) {
            message.append(item.description).append('\n');
        }
        message.append(item.date);
        AppUtils.buildDialog(activity, item.requestNumber, message.toString(), null).show();
    }

    public final void onOrderClick(TradeRecord order) {
        Activity activity = (Activity) this.target;
        StringBuilder message = new StringBuilder();
        message.append(order.side).append('\n');
        message.append(order.quoteSymbol).append('\n');
        if (order.buyAmount != null) {
            message.append(order.buyAmount).append('\n');
        }
        if (order.sellAmount != null) {
            message.append(order.sellAmount).append('\n');
        }
        if (order.total != null) {
            message.append(order.total).append('\n');
        }
        if (order.profit != null) {
            message.append(order.profit).append('\n');
        }
        message.append(order.date);
        AppUtils.buildDialog(activity, order.symbol, message.toString(), null).show();
    }

    private static void copyText(Activity activity, android.content.ClipboardManager clipboard, String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.app_name), text));
        Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
    }
}
