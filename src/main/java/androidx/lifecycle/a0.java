package androidx.lifecycle;

import android.content.Context;
import androidx.biometric.BiometricManager;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import app.auth.ActivityHost;
import app.callbacks.SupportTicketRunnable;
import app.network.ResponseCallback;
import models.FaqItem;
import telrano.ir.bidarz.activities.ActivitySupportMessages;

public class a0 implements ResponseCallback {

    public final Object d;

    public final Object faqItem;

    public final String text;

    public final int kind;

    public final DecimalFormat amountFormat;

    public final DecimalFormat integerFormat;

    public final DecimalFormat percentFormat;

    public final DecimalFormat decimalFormat;

    public a0() {
        this.kind = 0;
        this.d = null;
        this.faqItem = null;
        this.text = null;
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        this.amountFormat = new DecimalFormat("#,##0.########", symbols);
        this.integerFormat = new DecimalFormat("#,##0", symbols);
        this.percentFormat = new DecimalFormat("#,##0.##", symbols);
        this.decimalFormat = new DecimalFormat("#,##0.##", symbols);
    }

    public a0(ActivityHost host) {
        this.kind = 1;
        this.d = host.context;
        this.faqItem = null;
        this.text = null;
        this.amountFormat = null;
        this.integerFormat = null;
        this.percentFormat = null;
        this.decimalFormat = null;
    }

    public a0(Object target, Object faqItem, String text, int kind) {
        this.kind = kind;
        this.d = target;
        this.faqItem = faqItem;
        this.text = text;
        this.amountFormat = null;
        this.integerFormat = null;
        this.percentFormat = null;
        this.decimalFormat = null;
    }

    @Override
    public void onResult(String status, String message, String body, boolean success) {
        ((ActivitySupportMessages) this.d).runOnUiThread(new SupportTicketRunnable(this, success, status, message, body, (FaqItem) this.faqItem, this.text));
    }

    public static Double w(String value) {
        if (value == null) {
            return Double.valueOf(-100.0d);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= '\u06f0' && c <= '\u06f9') {
                builder.append((char) ('0' + (c - '\u06f0')));
            } else if (c >= '\u0660' && c <= '\u0669') {
                builder.append((char) ('0' + (c - '\u0660')));
            } else if (c == '\u066b' || c == '/') {
                builder.append('.');
            } else if (c == ',' || c == '\u066c' || c == '\u060c' || Character.isWhitespace(c)) {
                continue;
            } else {
                builder.append(c);
            }
        }
        String clean = builder.toString();
        if (clean.length() == 0) {
            return Double.valueOf(0.0d);
        }
        try {
            return Double.valueOf(new BigDecimal(clean).doubleValue());
        } catch (NumberFormatException e) {
            return Double.valueOf(-100.0d);
        }
    }

    private static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            double parsed = w((String) value).doubleValue();
            return parsed > -100.0d ? parsed : 0.0d;
        }
        return 0.0d;
    }

    private static String print(DecimalFormat format, Object value) {
        double number = toDouble(value);
        if (Double.isNaN(number) || Double.isInfinite(number)) {
            return "0";
        }
        synchronized (format) {
            String text = format.format(number);
            return "-0".equals(text) ? "0" : text;
        }
    }

    public String E(Object value) {
        return print(this.amountFormat, value);
    }

    public String format(Object value) {
        return print(this.amountFormat, value);
    }

    public String v(Object value) {
        return print(this.integerFormat, value);
    }

    public String formatAmount(Object value) {
        return print(this.integerFormat, value);
    }

    public String formatPoints(Object value) {
        return print(this.integerFormat, value);
    }

    public String u(Object value) {
        return print(this.percentFormat, value);
    }

    public String formatDecimal(Object value) {
        return print(this.decimalFormat, value);
    }

    public String formatNumber(Object value) {
        return print(this.decimalFormat, value);
    }

    public int n(int authenticators) {
        return BiometricManager.from((Context) this.d).canAuthenticate(authenticators);
    }
}
