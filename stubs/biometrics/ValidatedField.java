// Stands in for biometric's fingerprint dialog text view as copied under a short package: shows a pending message when it can.
package biometrics;

import android.widget.TextView;

public final class ValidatedField {
    public final TextView textView;
    public final PendingText pendingText = new PendingText();

    public ValidatedField(TextView textView) {
        this.textView = textView;
    }

    public boolean canShowText() {
        return this.textView != null && this.textView.isAttachedToWindow();
    }

    public void showText(CharSequence text) {
        this.textView.setText(text);
    }

    public static final class PendingText {
        public CharSequence value;

        public void update(CharSequence value) {
            this.value = value;
        }
    }
}
