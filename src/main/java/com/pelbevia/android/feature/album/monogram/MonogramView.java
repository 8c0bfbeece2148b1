/*
 * Draws a centered filled circle as large as the smaller side allows, with the text in white on
 * top. setCollapsedText and setBackgroundViewColor change the text or the circle color and call
 * invalidate so that onDraw repaints. Both paints are reused across draws.
 */
package com.pelbevia.android.feature.album.monogram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pelbevia.android.R;

/**
 * A round badge showing a person's initials.
 */
public class MonogramView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String collapsedText = "";

    public MonogramView(Context context) {
        this(context, null);
    }

    public MonogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.smoke));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCollapsedText(String text) {
        // Null becomes an empty string, so drawText never receives null.
        collapsedText = text == null ? "" : text;
        invalidate();
    }

    public void setBackgroundViewColor(@ColorRes int colorRes) {
        circlePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 100 by 60 view gives center 50,30 and radius 30, so the circle fills the
        // height.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // Text size follows the radius: a radius of 30 gives a size of 24.
        textPaint.setTextSize(radius * 0.8f);
        // The baseline is moved down by half the text height so the initials sit in the middle.
        canvas.drawText(collapsedText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
