/*
 * Sets the right-hand icon of the trades activity referenced by the holder to one of two
 * drawables. Mode 0 uses the first, any other mode the second. The holder's activity must be an
 * ActivityTrades, or the cast throws.
 */
package app.callbacks;

import holders.ActivityHolder;

import telrano.ir.bidarz.activities.ActivityTrades;

public final class SetImageResourceRunnable implements Runnable {
	public final ActivityHolder holder;
	public final int mode;

	
	public SetImageResourceRunnable(ActivityHolder activityHolder, int n) {
		mode = n;
		holder = activityHolder;
	}

	@Override
	public void run() {
		switch (mode) {
			case 0: {
				((ActivityTrades)holder.activity).iconRight.setImageResource(2131231179);
				return;
			}
			default: {
				break;
			}
		}
		((ActivityTrades)holder.activity).iconRight.setImageResource(2131231180);
	}
}
