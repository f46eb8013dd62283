/*
 * Handles clicks on the trading charts screen. Kind 0 closes it, kind 1 toggles the pair's
 * favourite state, and kinds 2 and 3 switch the chart pager to pages 1 and 0 without animation.
 * Any other kind acts as an interval button: it restyles all four interval buttons, highlights the
 * clicked one, and loads a chart page for that interval in the web view.
 */
package app.callbacks;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import telrano.ir.bidarz.activities.ActivityTradesCharts;

public final class TradesChartsClickListener implements View.OnClickListener {

    public final int kind;

    public final ActivityTradesCharts charts;

    public TradesChartsClickListener(ActivityTradesCharts tCharts, int i10) {
        this.kind = i10;
        this.charts = tCharts;
    }


    @Override
    public final void onClick(View v) {

        switch (kind) {
            case 0:


                charts.finish();

                break;


            case 1:

                // While loading is set, taps are ignored. The flag and icon flip before the
                // request is sent, and TradesChartsCallback kind 2 receives its result.
                if (!charts.loading) {

                    charts.loading = true;

                    charts.isFavorite = !charts.isFavorite;

                    charts.updateFavoriteIcon();

                    // The pair is named base-quote, such as BTC-USDT. The second argument is true
                    // when the pair has just been unfavourited.
                    charts.viewModel.fetchByName(charts.baseCurrency + "-" + charts.quoteCurrency, !charts.isFavorite, new TradesChartsCallback(charts, 2));

                }

                break;


            case 2:

                charts.chartPager.setCurrentItem(1, false);

                break;


            case 3:

                charts.chartPager.setCurrentItem(0, false);

                break;


            default:

                // Every interval button is reset to the unselected colour and background first,
                // then the clicked view gets the selected ones, so only one looks selected.
                charts.fiveMinuteButton.setTextColor(androidx.core.content.ContextCompat.getColor(charts, 2131100476));
                charts.fiveMinuteButton.setBackgroundResource(2131231373);
                charts.hourButton.setTextColor(androidx.core.content.ContextCompat.getColor(charts, 2131100476));
                charts.hourButton.setBackgroundResource(2131231373);
                charts.dayButton.setTextColor(androidx.core.content.ContextCompat.getColor(charts, 2131100476));
                charts.dayButton.setBackgroundResource(2131231373);
                charts.weekButton.setTextColor(androidx.core.content.ContextCompat.getColor(charts, 2131100476));
                charts.weekButton.setBackgroundResource(2131231373);

                ((TextView) v).setTextColor(androidx.core.content.ContextCompat.getColor(charts, 2131100475));
                ((TextView) v).setBackgroundResource(2131231354);

                // The clicked button's tag holds the interval name sent to the chart page.
                String intervalName = v.getTag().toString();
                charts.chartContainer.setVisibility(View.VISIBLE);

                String theme = "light";
                // Setting 2 forces dark, and 3, the default when unset, follows the system night
                // mode; any other value gives light.
                int currentTheme = charts.app.preferences.getInt("app_theme", 3);
                if (currentTheme == 2 || (currentTheme == 3 && (charts.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)) {
                    theme = "dark";
                }

                // The query carries theme, interval, the base currency as coin, and the device SDK
                // level. The quote currency is not sent.
                charts.chartWebView.loadUrl(
                        new StringBuilder("https://api.tradeapp.example/tradingview/?theme=").append(theme).append("&interval=").append(intervalName).append("&coin=")
                                .append(charts.baseCurrency)
                                .append("&androidsdk=")
                                .append(Build.VERSION.SDK_INT)
                                .toString()
                );

                break;

        }

    }


}
