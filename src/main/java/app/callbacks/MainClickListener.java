/*
 * Handles clicks on the dashboard fragment, with the constructor's kind choosing the action. Kinds
 * 0 to 7 serve fixed buttons: a profile, account or authentication screen picked by the host
 * activity's flags, the club, tab 0, banner pager pages, and notifications. Any other kind reads
 * the link of the photo banner item now shown, whose index sits in the photo container's tag. It
 * then routes that link by suffix or prefix to a screen, a trading pair, or openUriChooser.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import telrano.ir.bidarz.activities.ActivityAffiliateTabs;
import telrano.ir.bidarz.activities.ActivityClubMain;
import telrano.ir.bidarz.activities.ActivityClubRoulette;
import telrano.ir.bidarz.activities.ActivityCurrencies;
import telrano.ir.bidarz.activities.ActivityFinancialAccount;
import telrano.ir.bidarz.activities.ActivityMainTabs;
import telrano.ir.bidarz.activities.ActivityNotifications;
import telrano.ir.bidarz.activities.ActivityOTCBuy;
import telrano.ir.bidarz.activities.ActivityOTCSell;
import telrano.ir.bidarz.activities.ActivityP2POffers;
import telrano.ir.bidarz.activities.ActivityP2PSell;
import telrano.ir.bidarz.activities.ActivityProfileMobile;
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication;
import telrano.ir.bidarz.activities.ActivitySettingsMenu;
import telrano.ir.bidarz.activities.ActivitySupportFaqs;
import telrano.ir.bidarz.activities.ActivitySwapMain;
import telrano.ir.bidarz.activities.ActivityTrades;

import models.BannerItem;

public final class MainClickListener implements View.OnClickListener {

    public final int kind;

    public final DashboardFragment screen;

    public MainClickListener(DashboardFragment screen, int i10) {
        this.kind = i10;
        this.screen = screen;
    }


    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                DashboardFragment screen = this.screen;

                // The host activity is re-read from getActivity() before use, so this branch does
                // nothing when the fragment is detached and getActivity() returns null.
                screen.mainActivity = (ActivityMainTabs) screen.getActivity();

                ActivityMainTabs activityMainTabs = screen.mainActivity;

                if (activityMainTabs != null) {
                    // Without pendingWarning the profile screen opens. With it, videoReady
                    // decides: false opens the financial account screen, true opens authentication
                    // settings.
                    if (!activityMainTabs.pendingWarning)
                        screen.startActivity(new Intent(screen.getActivity(), ActivityProfileMobile.class));
                    else if (!activityMainTabs.videoReady)
                        screen.startActivity(new Intent(screen.getActivity(), ActivityFinancialAccount.class));
                    else
                        screen.startActivity(new Intent(screen.getActivity(), ActivitySettingsAuthentication.class));
                }

                break;

            case 1:

                screen = this.screen;

                screen.getClass();

                screen.startActivity(new Intent(screen.getActivity(), ActivityClubMain.class));

                break;

            case 2:

                screen = this.screen;

                // Kinds 2 and 4 both select tab 0. They use mainActivity as already stored,
                // without re-reading it as kind 0 does.
                screen.mainActivity.selectTab(0);

                break;

            case 3:

                screen = this.screen;

                // Kinds 3, 5 and 6 jump the banner pager to pages 0, 1 and 2 with smooth
                // scrolling.
                screen.bannerPager.setCurrentItem(0, true);

                break;

            case 4:

                screen = this.screen;

                screen.mainActivity.selectTab(0);

                break;

            case 5:

                screen = this.screen;

                screen.bannerPager.setCurrentItem(1, true);

                break;

            case 6:

                screen = this.screen;

                screen.bannerPager.setCurrentItem(2, true);

                break;

            case 7:

                screen = this.screen;

                screen.getClass();

                screen.startActivity(new Intent(screen.mainActivity, ActivityNotifications.class));

                break;


            default:

                screen = this.screen;

                // With no tag the first item is used. The size check ignores the click when the
                // index is out of range, such as index 2 with only two items.
                int i10 = screen.photoContainer.getTag() != null ? (int) ((Integer) screen.photoContainer.getTag()) : 0;

                if (screen.photoItems.size() > i10) {

                    String clickUrl = ((BannerItem) screen.photoItems.get(i10)).link;

                    // Links that are null, empty, or the literal text "null" do nothing.
                    if (clickUrl == null || clickUrl.length() <= 0 || "null".equals(clickUrl)) {
                        // do nothing
                    } else if (clickUrl.endsWith("club")) {
                        // Checks run in this order and the first match wins. Every suffix test
                        // comes before the "exchange" and "http" prefix tests, so a link that
                        // matches both a suffix and a prefix is routed by its suffix.
                        screen.startActivity(new Intent(screen.getActivity(), ActivityClubMain.class));
                    } else if (clickUrl.endsWith("wallet")) {
                        screen.mainActivity.selectTab(0);
                    } else if (clickUrl.endsWith("market")) {
                        screen.startActivity(new Intent(screen.getActivity(), ActivityP2POffers.class));
                    } else if (clickUrl.endsWith("p2p/sell/new")) {
                        screen.startActivity(new Intent(screen.getActivity(), ActivityP2PSell.class));
                    } else if (clickUrl.endsWith("wheelofluck")) {
                        screen.startActivity(new Intent(screen.getActivity(), ActivityClubRoulette.class));
                    } else if (clickUrl.endsWith("otc/buy")) {
                        screen.startActivity(new Intent(screen.getActivity(), ActivityOTCBuy.class));
                    } else if (clickUrl.endsWith("otc/sell")) {
                        screen.startActivity(new Intent(screen.getActivity(), ActivityOTCSell.class));
                    } else if (clickUrl.endsWith("faq")) {
                        screen.startActivity(new Intent(screen.getActivity(), ActivitySupportFaqs.class));
                    } else if (clickUrl.endsWith("setting")) {
                        screen.startActivity(new Intent(screen.getActivity(), ActivitySettingsMenu.class));
                    } else if (clickUrl.endsWith("affiliate")) {
                        screen.startActivity(new Intent(screen.getActivity(), ActivityAffiliateTabs.class));
                    } else if (clickUrl.endsWith("swap")) {
                        screen.startActivity(new Intent(screen.getActivity(), ActivitySwapMain.class));
                    } else if (clickUrl.endsWith("pairs-list")) {
                        screen.startActivity(new Intent(screen.getActivity(), ActivityCurrencies.class));
                    } else if (clickUrl.startsWith("exchange")) {
                        // The pair is the text after the first slash; "exchange/BTC-USDT" gives
                        // BTC as trade_currency_a and USDT as trade_currency_b. With no slash,
                        // indexOf gives -1 and the whole link is taken. A pair without a hyphen
                        // opens nothing, and parts after a second hyphen are ignored.
                        Intent intent = new Intent(screen.getActivity(), ActivityTrades.class);
                        String pair = clickUrl.substring(clickUrl.indexOf("/") + 1);
                        if (pair.contains("-")) {
                            String[] aPairs = pair.split("-");
                            intent.putExtra("trade_currency_a", aPairs[0]);
                            intent.putExtra("trade_currency_b", aPairs[1]);
                            screen.startActivity(intent);
                        }
                    } else if (clickUrl.startsWith("http")) {
                        // Any remaining link starting with http is parsed into a Uri and passed to
                        // the host activity's openUriChooser.
                        screen.mainActivity.openUriChooser(Uri.parse(clickUrl));
                    }

                }

                break;

        }


    }


}
