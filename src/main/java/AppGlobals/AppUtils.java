package AppGlobals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;

import dialogs.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtils {
    public static final HashMap<String, String> coinIcons = new HashMap<>();
    public static final HashMap<String, String> currencyNames = new HashMap<>();

    private AppUtils() {
    }

    // ===== Messages =====

    public static void showMessage(Context context, String message, int kind) {
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Toast toast = Toast.makeText(context, message, kind == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, String message, int kind) {
        showMessage(context, message, kind);
    }

    // ===== Dialogs built from a layout =====

    public static CustomDialog createDialog(Context context, int layoutId) {
        CustomDialog dialog = new CustomDialog(context, layoutId);
        dialog.setCancelable(true);
        return dialog;
    }

    public static CustomDialog createDialog(Context context, int layoutId, boolean cancelable, Object listener) {
        CustomDialog dialog = new CustomDialog(context, layoutId);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setListener(listener);
        return dialog;
    }

    public static CustomDialog createDialog(Context context, int layoutId, float dimAmount, int gravity) {
        CustomDialog dialog = new CustomDialog(context, layoutId);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(dimAmount);
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public static CustomDialog buildDialog(Context context, String title, String message, Object listener) {
        return buildDialog(context, 0, title, message, true, listener);
    }

    public static CustomDialog createSheetDialog(Context context, int layoutId) {
        CustomDialog dialog = createDialog(context, layoutId);
        dialog.getBehavior().setSkipCollapsed(true);
        return dialog;
    }

    public static CustomDialog showDialog(Context context, int layoutId) {
        CustomDialog dialog = createDialog(context, layoutId);
        dialog.show();
        return dialog;
    }

    // ===== Message dialogs: icon, title, message, confirm and cancel =====

    public static CustomDialog buildDialog(Context context, int iconId, String title, String message, boolean cancelable, Object listener) {
        Resources res = context.getResources();
        int pad = dp(res, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        if (iconId != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconId);
            root.addView(icon, new LinearLayout.LayoutParams(dp(res, 64), dp(res, 64)));
        }
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, pad / 2, 0, 0);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, pad);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        final Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        Button cancel = null;
        if (cancelable) {
            cancel = new Button(context);
            cancel.setText(android.R.string.cancel);
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final CustomDialog dialog = new CustomDialog(context, root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setListener(listener);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.confirm(confirm.getText().toString());
            }
        });
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
        return dialog;
    }

    private static int dp(Resources res, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, res.getDisplayMetrics());
    }

    // ===== Styled text views =====

    public static View createStyledText(LayoutInflater inflater, ViewGroup parent, String text, String style) {
        Context context = parent != null ? parent.getContext() : inflater.getContext();
        TextView view = new TextView(context);
        view.setText(text);
        int pad = dp(context.getResources(), 4);
        view.setPadding(pad, pad, pad, pad);
        String s = style == null ? "" : style.toLowerCase(Locale.ROOT);
        if (s.contains("bold") || s.contains("title") || s.contains("header")) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (s.contains("title") || s.contains("header") || s.contains("large")) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (s.contains("small") || s.contains("hint")) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        if (s.contains("danger") || s.contains("error") || s.contains("red") || s.contains("warning")) {
            view.setTextColor(Color.rgb(0xE5, 0x39, 0x35));
        } else if (s.contains("success") || s.contains("green")) {
            view.setTextColor(Color.rgb(0x43, 0xA0, 0x47));
        }
        if (s.contains("center")) {
            view.setGravity(Gravity.CENTER);
        }
        if (s.equals("raw") || s.contains("mono")) {
            view.setTypeface(Typeface.MONOSPACE);
            view.setTextIsSelectable(true);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static View inflateLayout(LayoutInflater inflater, ViewGroup parent, String name, String type) {
        LottieAnimationView view = new LottieAnimationView(parent.getContext());
        view.setAnimation(parent.getResources().getIdentifier(name, type, parent.getContext().getPackageName()));
        return view;
    }

    // ===== Amounts with units =====

    public static SpannableStringBuilder buildSpannable(Context context, String value, String unit) {
        return formatAmount(context, value, "", unit);
    }

    public static SpannableStringBuilder buildSpannableWithLabel(Context context, String value, String label, String unit) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (label != null && label.length() > 0) {
            builder.append(label);
            builder.setSpan(new RelativeSizeSpan(0.8f), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        builder.append(formatAmount(context, value, "", unit));
        return builder;
    }

    public static SpannableStringBuilder formatWithUnit(Context context, String value, String unit) {
        return formatAmount(context, value, "", unit);
    }

    public static SpannableStringBuilder formatAmount(Context context, String value, String unit) {
        return formatAmount(context, value, "", unit);
    }

    public static String formatPrice(Context context, String value, String unit) {
        return formatAmount(context, value, "", unit).toString();
    }

    public static SpannableStringBuilder formatAmount(Context context, String value, String prefix, String unit) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (prefix != null && prefix.length() > 0) {
            builder.append(prefix);
            builder.setSpan(new RelativeSizeSpan(0.75f), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        builder.append(value == null ? "" : value);
        if (unit != null && unit.length() > 0) {
            builder.append(' ');
            int start = builder.length();
            builder.append(unit);
            builder.setSpan(new RelativeSizeSpan(0.75f), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.GRAY), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static double percentDifference(double basePrice, double price) {
        if (basePrice == 0.0d) {
            return 0.0d;
        }
        return (price - basePrice) * 100.0d / basePrice;
    }

    public static Double priceDiffPercent(double marketPrice, double price) {
        return Double.valueOf(percentDifference(marketPrice, price));
    }

    // ===== Text =====

    public static String normalizeText(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + (c - '\u06F0'));
            } else if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            } else if (c == '\u064A') {
                c = '\u06CC';
            } else if (c == '\u0643') {
                c = '\u06A9';
            }
            builder.append(c);
        }
        return builder.toString().trim();
    }

    public static String normalizeNumber(String text) {
        String value = normalizeText(text);
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= '0' && c <= '9') || (c == '+' && builder.length() == 0)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String extractCode(String message) {
        if (message == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("\\d{4,8}").matcher(normalizeText(message));
        return matcher.find() ? matcher.group() : "";
    }

    public static String formatValue(String value) {
        return value == null || value.trim().length() == 0 ? "-" : value.trim();
    }

    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        return "\u200E" + normalizeNumber(phone);
    }

    public static String formatCardNumber(String cardNumber) {
        String digits = normalizeNumber(cardNumber).replace("+", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length() && i < 16; i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(" - ");
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    // ===== Time =====

    public static String formatSeconds(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatTime(int seconds) {
        return formatSeconds(seconds);
    }

    public static String formatCountdown(int seconds) {
        return formatSeconds(seconds);
    }

    public static String formatTimeLeft(int seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        }
        return formatSeconds(seconds);
    }

    public static String formatDate(int timestamp, boolean withTime) {
        SimpleDateFormat format = new SimpleDateFormat(withTime ? "yyyy/MM/dd HH:mm" : "yyyy/MM/dd", Locale.US);
        return format.format(new Date(timestamp * 1000L));
    }

    public static long getTimestamp(int offsetSeconds, boolean inSeconds) {
        long millis = System.currentTimeMillis() + offsetSeconds * 1000L;
        return inSeconds ? millis / 1000L : millis;
    }

    public static String formatDate(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int[] monthStart = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int leapYear = month > 1 ? year + 1 : year;
        long days = 355666 + 365L * year + (leapYear + 3) / 4 - (leapYear + 99) / 100 + (leapYear + 399) / 400
                + calendar.get(Calendar.DAY_OF_MONTH) + monthStart[month];
        long persianYear = -1595 + 33 * (days / 12053);
        days %= 12053;
        persianYear += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            persianYear += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long persianMonth = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long persianDay = days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30;
        return String.format(Locale.US, "%d/%02d/%02d %02d:%02d", persianYear, persianMonth, persianDay,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static String formatTimestamp(long seconds) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(seconds * 1000L));
    }

    // ===== Screen =====

    public static Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            manager.getDefaultDisplay().getSize(point);
        }
        if (point.x == 0 || point.y == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            point.x = metrics.widthPixels;
            point.y = metrics.heightPixels;
        }
        return point;
    }

    // ===== Coins =====

    public static HashMap getCoinMap() {
        return coinIcons;
    }

    public static HashMap<String, String> getCurrencyMap() {
        return currencyNames;
    }

    // ===== Images kept in the app's files =====

    public static File getImageFile(Context context, String key) {
        if (key.startsWith("/")) {
            return new File(key);
        }
        String name = key.replaceAll("^[a-zA-Z]+://", "").replaceAll("[/:?&=]", "_");
        return new File(context.getFilesDir(), name);
    }

    public static Bitmap loadBitmap(int width, Context context, String key) {
        if (context == null || key == null || key.length() == 0) {
            return null;
        }
        File file = getImageFile(context, key);
        if (!file.exists()) {
            return null;
        }
        return decodeFile(file.getAbsolutePath(), width);
    }

    public static Bitmap decodeBitmap(int width, Context context, String key) {
        return loadBitmap(width, context, key);
    }

    public static Bitmap createBitmap(int width, Context context, String key) {
        return loadBitmap(width, context, key);
    }

    public static Bitmap loadCoinIcon(int width, Context context, String symbol) {
        if (symbol == null) {
            return null;
        }
        String icon = coinIcons.get(symbol);
        Bitmap bitmap = icon != null ? loadBitmap(width, context, icon) : null;
        return bitmap != null ? bitmap : loadBitmap(width, context, symbol);
    }

    public static Bitmap loadBitmap(Context context, int resId, int width) {
        return loadBitmap(context.getResources(), resId, width);
    }

    private static int sampleSize(int imageWidth, int width) {
        int sample = 1;
        if (width > 0) {
            while (imageWidth / (sample * 2) >= width) {
                sample *= 2;
            }
        }
        return sample;
    }

    private static Bitmap decodeFile(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, width);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap loadBitmap(Resources res, int resId, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options.outWidth, width);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxSize && height <= maxSize) {
            return bitmap;
        }
        if (width > height) {
            height = height * maxSize / width;
            width = maxSize;
        } else {
            width = width * maxSize / height;
            height = maxSize;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap applyOrientation(Context context, String fileName, Bitmap bitmap) {
        String path = fileName.startsWith("/") ? fileName : context.getFileStreamPath(fileName).getAbsolutePath();
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static String saveImageFromIntent(Context context, Intent data, String fileName) {
        copyUri(context, data, context.getFileStreamPath(fileName));
        return fileName;
    }

    public static String saveUriToFile(Context context, Intent data, String fileName) {
        File file = context.getFileStreamPath(fileName);
        copyUri(context, data, file);
        return file.getAbsolutePath();
    }

    private static void copyUri(Context context, Intent data, File target) {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return;
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return;
            }
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
