/*
 * Serves a trade wizard fragment through several callbacks. Network results are posted to its host
 * activity's UI thread, and refresh syncs the title and the buy and sell panels with static flags
 * of ActivityMainTabs. Loaded images are turned into bitmaps for an animation task, and a chosen
 * coin is selected and searched. onImageLoaded reads the fragment's mainActivity, which onResponse
 * assigns.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityMainTabs;

public final class MainTabsCallback3 implements Refreshable, app.network.ResponseCallback, navigation.BackHandler, app.network.ImageCallback {
    public final int action;
    public final TradeWizardFragment fragment;

    @Override
    public void onResponse(String requestId, String url, String json, boolean response) {
        switch (action) {
            case 1:
                // The host is looked up again for each result, and a null host drops it; action 1
                // posts code 0, any other action code 1.
                fragment.mainActivity = (ActivityMainTabs) fragment.getHostActivity();
                if (fragment.mainActivity != null)
                    fragment.mainActivity.runOnUiThread(new ApiResponseRunnable(fragment, response, requestId, url, json, 0));
                break;
            default:
                fragment.mainActivity = (ActivityMainTabs) fragment.getHostActivity();
                if (fragment.mainActivity != null)
                    fragment.mainActivity.runOnUiThread(new ApiResponseRunnable(fragment, response, requestId, url, json, 1));
                break;
        }
    }

    @Override
    public void refresh() {
        fragment.titleView.setText(ActivityMainTabs.splashStarted ? R.string.title_buy : R.string.title_sell);
        fragment.buyPanel.setVisibility(ActivityMainTabs.notificationsChecked ? View.VISIBLE : View.GONE);
        fragment.sellPanel.setVisibility(ActivityMainTabs.updateChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onImageLoaded(String url, boolean response) {
        if (url != null) {
            // A null url is ignored; otherwise the bitmap is built at size 120 and handed to the
            // UI thread for display.
            Bitmap b = AppGlobals.AppUtils.loadBitmap(120, fragment.mainActivity, url);
            fragment.mainActivity.runOnUiThread(new AnimationEndTask(0, fragment, b));
        }
    }

    @Override
    public void selectAndClick(models.CoinInfo coinInfo) {
        // Selection is set before the click, so the search handler sees the new coin.
        fragment.setSelectedOffer(coinInfo);
        fragment.searchButton.performClick();
    }

    public MainTabsCallback3(TradeWizardFragment tradeWizardFragment, int i) {
        action = i;
        fragment = tradeWizardFragment;
    }
}
