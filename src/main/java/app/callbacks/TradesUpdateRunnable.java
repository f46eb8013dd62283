/*
 * Updates views on a trades screen reached through the holder's target, cast to ActivityHolder and
 * then to ActivityTrades without a check. Action 0 swaps the right icon, and action 1 refreshes
 * both the sell and buy adapters. Any other code rewrites the header and footer labels from the
 * screen's price fields and colours them by its pendingSync flag. Nothing catches exceptions, so a
 * wrong target type fails the run.
 */
package app.callbacks;

import holders.ActivityHolder;

import telrano.ir.bidarz.activities.ActivityTrades;

public final class TradesUpdateRunnable implements Runnable {

    public final CallbackAdapter holder;
    public final int action;

    public TradesUpdateRunnable(final CallbackAdapter holder, final int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void run() {
        switch ( this.action ) {
            case 0:
                ActivityHolder adapter = (ActivityHolder) this.holder.target;
                ((ActivityTrades) adapter.activity).iconRight.setImageResource(2131231180);
                break;

            case 1:
                adapter = (ActivityHolder) this.holder.target;
                ((ActivityTrades) adapter.activity).sellAdapter.refresh();
                ((ActivityTrades) adapter.activity).buyAdapter.refresh();
                break;

            default:
                adapter = (ActivityHolder) this.holder.target;
                // The header receives the absolute price change, so -12.5 and +12.5 pass the same
                // unsigned number to the format.
                ActivityTrades main = (ActivityTrades) adapter.activity;

                // Update price label in header
                main.headerLabel.setText( String.format( main.getString( 2131886634 ),
                        main.numberFormatter.u( Math.abs( main.priceChange ) ) ) );
                // Update message in footer
                main.footerLabel.setText( String.format( main.getString( 2131886602 ),
                        main.numberFormatter.E( main.lastPrice ), main.quoteCurrency ) );

                // pendingSync decides both colour and icon: highlightColor with one icon when
                // true, normalColor with another when false, applied to header and footer alike.
                if ( main.pendingSync ) {
                    main.headerLabel.setTextColor(main.highlightColor);
                    main.headerIconLeft.setImageResource(2131231227);
                    main.footerLabel.setTextColor(main.highlightColor);
                }
                else {
                    main.headerLabel.setTextColor(main.normalColor);
                    main.headerIconLeft.setImageResource(2131231224);
                    main.footerLabel.setTextColor(main.normalColor);
                }
                break;
        }
    }
}
