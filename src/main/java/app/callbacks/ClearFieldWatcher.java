/*
 * Text watcher that clears one of two error labels on the settings activity whenever the watched
 * field has changed. The mode given at construction picks the label.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import telrano.ir.bidarz.activities.ActivitySettingsGoogle;

public final class ClearFieldWatcher implements TextWatcher {
	public final ActivitySettingsGoogle activity;
	public final int mode;

	public ClearFieldWatcher(ActivitySettingsGoogle activitySettingsGoogle, int n) {
		mode = n;
		activity = activitySettingsGoogle;
	}

	private void beforeChangeStub(int start, int before, int count, CharSequence text) {
	}

	private void changeStub(int start, int before, int count, CharSequence text) {
	}

	private void afterChangeStub(int start, int before, int count, CharSequence text) {
	}

	private void countChangeStub(int start, int before, int count, CharSequence text) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Mode 0 clears codeErrorView and returns. Every other mode leaves the switch and clears
		// tokenErrorView instead.
		switch (mode) {
			case 0: {
				activity.codeErrorView.setText("");
				return;
			}
			default: {
			break;
		}
	}
	activity.tokenErrorView.setText("");
			return;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		// For every mode this callback and onTextChanged return without acting, so only
		// afterTextChanged has an effect.
		switch (mode) {
			default: {
				return;
			}
			case 0: {
			}
			case 1: {
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		switch (mode) {
			default: {
				return;
			}
			case 0: {
			}
			case 1: {
			}
		}
	}
}
