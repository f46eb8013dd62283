/*
 * Applies wallet deposit responses to the deposit screen, with kind picking the handler. Kind 0
 * reads the coin's details, stores its id, shows or hides the tag box, and fills the address
 * container with one row per network, each wired to WalletDepositClickListener of kind 4. Any
 * other kind shows the deposit address as text and as a square QR bitmap sized to the screen
 * width. It then shows either the tag or a fixed string, depending on whether a tag is required.
 * Error statuses show the server message as a toast, failed calls show a toast, and JSON failures
 * are only printed.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import app.qr.QrEncoder;
import AppGlobals.AppUtils;
import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityWalletDeposit;
import com.google.zxing.common.BitMatrix;

import org.json.JSONObject;

public final class WalletDepositResponseTask implements Runnable {
    public final boolean success;
    public final String status, message, body;
    public final ActivityWalletDeposit activity;

    public WalletDepositResponseTask(ActivityWalletDeposit activity, boolean success,
                                     String status, String message, String body, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.success = success;
        this.status = status;
        this.message = message;
        this.body = body;
    }

    public final int kind;
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(activity.currentActivity, message, 2);
                    } else {
                        try {
                            JSONObject resObject = new JSONObject(body);
                            JSONObject results = resObject.getJSONObject("results");
                            // The numeric id is stored in string form.
                            activity.walletCoinId = results.getInt("id") + "";

                            // check if tag is required to show tag container
                            if (results.getBoolean("tagRequired"))
                                activity.tagContainer.setVisibility(View.VISIBLE);
                            else
                                activity.tagContainer.setVisibility(View.GONE);

                            // extract and populate addresses into top linear layout
                            String addressesData = results.getString("networks");
                            // The networks value is passed as a raw JSON string, for
                            // populateFromArray to lay out in addressContainer.
                            activity.populateFromArray(activity.addressContainer, addressesData,
                                    new WalletDepositClickListener(activity, 4), false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(R.string.connection_failed_error), 1);
                }
                break;
            }
            default: {
                if (success) {
                    if ("error".equals(status)) {
                        AppUtils.showToast(activity.currentActivity, message, 1);
                    } else {
                        try {
                            JSONObject resObject = new JSONObject(body);
                            JSONObject results = resObject.getJSONObject("results");
                            String address = results.getString("walletAddress");
                            activity.labelText.setText(address);

                            // show the address qr image
                            int dimension = AppUtils.getScreenSize(activity).x -
                                    activity.getResources().getDimensionPixelSize(R.dimen.margin_tiny);
                            // The QR side is the screen width minus one tiny margin. For example,
                            // 1080 px less an 8 px margin gives a 1072 px square.
                            Bitmap bitmap = null;
                            BitMatrix matrix;
                            // Encoding errors are caught on their own, so a failure leaves the
                            // bitmap null while the rest of the response, such as the tag, still
                            // applies.
                            try {
                                matrix = QrEncoder.encode(dimension, dimension, address);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                matrix = null;
                            }
                            if (matrix != null) {
                                // one pixel per module, black when the module bit is set
                                int[] pixels = new int[dimension * dimension];
                                // Rows are written at offset y * dimension, which matches the
                                // stride later passed to setPixels. With dimension 1072, the pixel
                                // at x 3 and y 2 lands at index 2147.
                                for (int y = 0; y < dimension; y++) {
                                    int offset = y * dimension;
                                    for (int x = 0; x < dimension; x++) {
                                        int index = x / 32 + matrix.getRowSize() * y;
                                        pixels[offset + x] = matrix.get(x, y)
                                                ? Color.BLACK : Color.WHITE;
                                    }
                                }
                                // ARGB_8888 holds the colour ints from the array without loss.
                                bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
                                bitmap.setPixels(pixels, 0, dimension, 0, 0, dimension, dimension);
                            }
                            activity.qrBitmap = bitmap;

                            // Without a bitmap, the image view keeps its earlier image and
                            // visibility.
                            if (activity.qrBitmap != null) {
                                activity.qrImage.setImageBitmap(activity.qrBitmap);
                                // The view's layout size is set to match the square bitmap.
                                activity.qrImage.getLayoutParams().width = dimension;
                                activity.qrImage.getLayoutParams().height = dimension;
                                activity.qrImage.setVisibility(View.VISIBLE);
                            }

                            // tagRequired decides whether balanceText shows the tag from the
                            // response or a fixed string resource, and the tag box follows the
                            // same flag.
                            if (results.getBoolean("tagRequired")) {
                                activity.balanceText.setText(results.getString("tag"));
                                activity.tagContainer.setVisibility(View.VISIBLE);
                            } else {
                                activity.balanceText.setText(2131887683);
                                activity.tagContainer.setVisibility(View.GONE);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    AppUtils.showToast(activity.currentActivity, activity.getString(2131887388), 1);
                }
                break;
            }
        }
    }
}
