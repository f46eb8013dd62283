package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;

import app.callbacks.ClubRouletteCallback;

import java.util.ArrayList;

import models.ClubDetailsItem;

public class AnimatedView extends View {
    public Context context;
    public boolean running;
    public ArrayList items;
    public int radius;
    public ClubRouletteCallback resultCallback;
    public float targetAngle;
    public float currentAngle;
    public Object selected;
    public Object pendingResult;
    public Handler handler;
    public int highlightColor;
    public int accentColor;
    public int textColor;
    public int outlineColor;
    public int labelColor;
    public int shadowColor;
    public Paint fillPaint;
    public TextPaint textPaint;
    public TextPaint strokePaint;
    public RectF bounds;
    public Point center;
    public Object motionHandler;

    public AnimatedView(Context context) {
        super(context);
        this.context = context;
    }

    public final boolean getIsRolling() {
        return running;
    }

    public final void refreshWheel() {
        running = true;
        motionHandler = null;
        invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Object next = motionHandler;
                if (next == null) {
                    handler.postDelayed(this, 50L);
                    return;
                }
                motionHandler = null;
                running = false;
                ((Runnable) next).run();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null || items.size() == 0 || bounds == null) {
            return;
        }
        int count = items.size();
        float sweep = 360.0f / count;
        for (int i = 0; i < count; i++) {
            float start = i * sweep - 90.0f;
            fillPaint.setColor(i % 2 == 0 ? accentColor : highlightColor);
            canvas.drawArc(bounds, start, sweep, true, fillPaint);
            Object item = items.get(i);
            String label = item instanceof ClubDetailsItem ? ((ClubDetailsItem) item).title : String.valueOf(item);
            float angle = start + sweep / 2.0f;
            canvas.save();
            canvas.rotate(angle + 90.0f, center.x, center.y);
            float textY = center.y - radius * 0.65f;
            strokePaint.setColor(shadowColor);
            canvas.drawText(label, center.x, textY, strokePaint);
            textPaint.setColor(i % 2 == 0 ? textColor : labelColor);
            canvas.drawText(label, center.x, textY, textPaint);
            canvas.restore();
        }
        Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(strokePaint.getStrokeWidth() * 2.0f);
        outline.setColor(outlineColor);
        canvas.drawCircle(center.x, center.y, radius - outline.getStrokeWidth() / 2.0f, outline);
    }
}
