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

    public final DashboardScreen screen;

    public MainClickListener(DashboardScreen screen, int i10) {
        this.kind = i10;
        this.screen = screen;
    }


    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                DashboardScreen screen = this.screen;

                screen.mainActivity = (ActivityMainTabs) screen.k();

                ActivityMainTabs activityMainTabs = screen.mainActivity;

                if (activityMainTabs != null) {
                    if (!activityMainTabs.pendingWarning)
                        screen.T(new Intent(screen.k(), ActivityProfileMobile.class));
                    else if (!activityMainTabs.videoReady)
                        screen.T(new Intent(screen.k(), ActivityFinancialAccount.class));
                    else
                        screen.T(new Intent(screen.k(), ActivitySettingsAuthentication.class));
                }

                break;

            case 1:

                screen = this.screen;

                screen.getClass();

                screen.T(new Intent(screen.k(), ActivityClubMain.class));

                break;

            case 2:

                screen = this.screen;

                screen.mainActivity.selectTab(0);

                break;

            case 3:

                screen = this.screen;

                screen.bannerPager.c(0, true);

                break;

            case 4:

                screen = this.screen;

                screen.mainActivity.selectTab(0);

                break;

            case 5:

                screen = this.screen;

                screen.bannerPager.c(1, true);

                break;

            case 6:

                screen = this.screen;

                screen.bannerPager.c(2, true);

                break;

            case 7:

                screen = this.screen;

                screen.getClass();

                screen.T(new Intent(screen.mainActivity, ActivityNotifications.class));

                break;


            default:

                screen = this.screen;

                int i10 = screen.photoContainer.getTag() != null ? (int) ((Integer) screen.photoContainer.getTag()) : 0;

                if (screen.photoItems.size() > i10) {

                    String clickUrl = ((BannerItem) screen.photoItems.get(i10)).link;

                    if (clickUrl == null || clickUrl.length() <= 0 || "null".equals(clickUrl)) {
                        // do nothing
                    } else if (clickUrl.endsWith("club")) {
                        screen.T(new Intent(screen.k(), ActivityClubMain.class));
                    } else if (clickUrl.endsWith("wallet")) {
                        screen.mainActivity.selectTab(0);
                    } else if (clickUrl.endsWith("market")) {
                        screen.T(new Intent(screen.k(), ActivityP2POffers.class));
                    } else if (clickUrl.endsWith("p2p/sell/new")) {
                        screen.T(new Intent(screen.k(), ActivityP2PSell.class));
                    } else if (clickUrl.endsWith("wheelofluck")) {
                        screen.T(new Intent(screen.k(), ActivityClubRoulette.class));
                    } else if (clickUrl.endsWith("otc/buy")) {
                        screen.T(new Intent(screen.k(), ActivityOTCBuy.class));
                    } else if (clickUrl.endsWith("otc/sell")) {
                        screen.T(new Intent(screen.k(), ActivityOTCSell.class));
                    } else if (clickUrl.endsWith("faq")) {
                        screen.T(new Intent(screen.k(), ActivitySupportFaqs.class));
                    } else if (clickUrl.endsWith("setting")) {
                        screen.T(new Intent(screen.k(), ActivitySettingsMenu.class));
                    } else if (clickUrl.endsWith("affiliate")) {
                        screen.T(new Intent(screen.k(), ActivityAffiliateTabs.class));
                    } else if (clickUrl.endsWith("swap")) {
                        screen.T(new Intent(screen.k(), ActivitySwapMain.class));
                    } else if (clickUrl.endsWith("pairs-list")) {
                        screen.T(new Intent(screen.k(), ActivityCurrencies.class));
                    } else if (clickUrl.startsWith("exchange")) {
                        Intent intent = new Intent(screen.k(), ActivityTrades.class);
                        String pair = clickUrl.substring(clickUrl.indexOf("/") + 1);
                        if (pair.contains("-")) {
                            String[] aPairs = pair.split("-");
                            intent.putExtra("trade_currency_a", aPairs[0]);
                            intent.putExtra("trade_currency_b", aPairs[1]);
                            screen.T(intent);
                        }
                    } else if (clickUrl.startsWith("http")) {
                        screen.mainActivity.openUriChooser(Uri.parse(clickUrl));
                    }

                }

                break;

        }


    }


}
