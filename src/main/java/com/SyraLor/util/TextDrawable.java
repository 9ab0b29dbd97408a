/*
 * Draws an oval filled with one colour, with white centred text on top, sized to whatever bounds
 * it is given. The Builder gathers a font size and boldness and passes them, with the text and
 * colour, to the private constructor, and the text is placed from the bounds at draw time.
 */
package com.SyraLor.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * A round badge of one colour with a short text, such as a name's initials, in its middle.
 */
public class TextDrawable extends ShapeDrawable {
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color, int fontSize, boolean bold) {
        super(new OvalShape());
        getPaint().setColor(color);
        this.text = text;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(fontSize);
        textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // Align.CENTER makes x the middle of the text, and y is the baseline, moved down from the
        // centre by half of ascent plus descent: ascent -20 and descent 5 put it 7.5 pixels below
        // the centre, so the glyphs sit centred vertically.
        canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /** builder().beginConfig().fontSize(30).bold().endConfig().buildRound("RS", color) */
    public static class Builder {
        private int fontSize = 24;
        private boolean bold;

        public Builder beginConfig() {
            return this;
        }

        public Builder fontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder bold() {
            bold = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRound(String text, int color) {
            return new TextDrawable(text, color, fontSize, bold);
        }
    }
}
