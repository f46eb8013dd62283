/*
 * Updates the club roulette screen on the UI thread after ClubRouletteCallback posts it. Mode 0
 * only shows a generic error toast. Any other mode shows the parsed title, details and score,
 * sizes the logo as a square of the content width, replaces the content with a new AnimatedView
 * and sets that wheel's items, geometry, colours and paints field by field. It then routes touches
 * on the logo view to the wheel through RouletteTouchListener and shows the third action button.
 * The activity's fields must be filled before the default mode runs.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.view.View;

import java.util.ArrayList;

import telrano.ir.bidarz.R;
import telrano.ir.bidarz.activities.ActivityClubRoulette;

import drawable.DrawableUtils;

import widgets.AnimatedView;
import widgets.RouletteTouchListener;

public final class ClubRouletteSetupTask implements Runnable {

    public final int mode;
    public final ActivityClubRoulette activity;

    public ClubRouletteSetupTask(ActivityClubRoulette activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityClubRoulette activity = this.activity;
        switch (mode) {
            case 0: {
                AppGlobals.AppUtils.showToast(activity.currentActivity, activity.getString(R.string.assets_manager_activity_generic_error), 1);
                break;
            }

            default: {
                // Hides the loading indicator. The texts below come from fields the callback
                // filled, so they show whatever was parsed before any failure.
                activity.loadingContainer.setVisibility(View.GONE);
                activity.titleView.setText(activity.title);
                activity.detailsView.setText(activity.details);
                activity.scoreView.setText(activity.viewModel2.format(activity.score));

                // The container's current width sets every size below: the logo and the wheel are
                // both squares of this side. If the container has not been laid out yet, this
                // width is 0.
                int contentWidth = activity.contentContainer.getWidth();

                try {
                    // An OutOfMemoryError while decoding the logo is caught and logged, so the
                    // wheel is still set up without the resized logo.
                    Bitmap logo = AppGlobals.AppUtils.loadBitmap(activity.getResources(), R.drawable.logo_exchange, contentWidth);
                    activity.iconView.setImageBitmap(logo);
                    activity.iconView.getLayoutParams().width = contentWidth;
                    activity.iconView.getLayoutParams().height = contentWidth;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }

                // A new AnimatedView is created on each run and stored in dataHolder. Removing all
                // views first keeps only one wheel in the container.
                AnimatedView view = new AnimatedView(activity);
                view.context = activity;
                activity.dataHolder = view;

                activity.contentContainer.removeAllViews();
                activity.contentContainer.addView(activity.dataHolder);

                activity.dataHolder.getLayoutParams().width = contentWidth;
                activity.dataHolder.getLayoutParams().height = contentWidth;

                AnimatedView animatedView = activity.dataHolder;
                // The radius is half the width. For example, width 600 gives radius 300, a 600x600
                // bounds rect and a center at (300, 300); an odd width such as 601 also gives
                // radius 300.
                int radius = contentWidth / 2;
                ArrayList items = activity.items;
                // Mode 2 is not 0, so spin results reach the forwarding branch of
                // ClubRouletteCallback.
                ClubRouletteCallback callback = new ClubRouletteCallback(activity, 2);

                animatedView.getClass();
                // Resets the wheel: not running, both angles 0 and nothing selected. The handler
                // is bound to the main looper, so work it posts runs on the UI thread.
                animatedView.running = false;
                animatedView.items = items;
                animatedView.radius = radius;
                animatedView.resultCallback = callback;
                animatedView.targetAngle = 0.0f;
                animatedView.currentAngle = 0.0f;
                animatedView.selected = null;
                animatedView.handler = new Handler(Looper.getMainLooper());
                animatedView.highlightColor = Color.parseColor("#efca5d");
                animatedView.accentColor = Color.parseColor("#aa0000");
                animatedView.textColor = Color.parseColor("#ffffff");
                animatedView.outlineColor = Color.parseColor("#222222");
                animatedView.labelColor = Color.parseColor("#ffffff");
                animatedView.shadowColor = Color.parseColor("#000000");

                Context context = animatedView.context;
                Typeface typeface = DrawableUtils.loadFont(context, R.font.iranyekanmahsa_bold);

                // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the fill, text and stroke paints all draw
                // anti-aliased.
                animatedView.fillPaint = new Paint(1);
                animatedView.fillPaint.setStyle(Paint.Style.FILL);

                animatedView.textPaint = new TextPaint(1);
                animatedView.textPaint.setStyle(Paint.Style.FILL);
                animatedView.textPaint.setTextAlign(Paint.Align.CENTER);
                animatedView.textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.pasargad_button_responsive_radius));
                animatedView.textPaint.setTypeface(typeface);

                // The stroke paint has the same text size, alignment and typeface as the text
                // paint, so outlines drawn with it line up with the filled labels.
                animatedView.strokePaint = new TextPaint(1);
                animatedView.strokePaint.setStyle(Paint.Style.STROKE);
                animatedView.strokePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.add_button_margin_tiny));
                animatedView.strokePaint.setTextAlign(Paint.Align.CENTER);
                animatedView.strokePaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.pasargad_button_responsive_radius));
                animatedView.strokePaint.setTypeface(typeface);

                animatedView.bounds = new RectF();
                animatedView.bounds.set(0.0f, 0.0f, animatedView.radius * 2, animatedView.radius * 2);

                animatedView.center = new Point(animatedView.radius, animatedView.radius);

                // Touches on the logo view, not on the wheel itself, are handed to
                // RouletteTouchListener together with the wheel.
                View target = activity.iconView;
                target.setOnTouchListener(new RouletteTouchListener(animatedView, target));

                activity.thirdActionButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
