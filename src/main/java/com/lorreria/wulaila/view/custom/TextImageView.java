/*
 * An image view that can paint one string centered over its image, sized from the view's own
 * bounds. setText stores the string and schedules a redraw. onDraw lets the image draw first, then
 * paints the text on top, and paints nothing when the string is empty. The paint is made once in
 * the constructor, and only its size changes per draw.
 */
package com.lorreria.wulaila.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lorreria.wulaila.R;

/**
 * 可显示文字的ImageView: 没有头像时在图片(底色)上居中画出昵称的第一个字.
 * The text is drawn over whatever image is set; callers clear it with setText("") once an avatar
 * is loaded.
 */
public class TextImageView extends AppCompatImageView {
    /**
     * Never null: it starts empty, and setText maps null to empty, so onDraw can call length()
     * without a check.
     */
    public String text = "";
    public Paint textPaint;

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Anti-aliasing smooths the glyph edges; CENTER alignment makes the x given to drawText
        // the middle of the text rather than its left edge.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.main_theme_color_4B92FD));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /**
     * 设置要显示的文字, 空串时不显示
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips the text work entirely when the string is empty, leaving only the image.
        if (text.length() == 0) {
            return;
        }
        // 字号取较短边的一半, 基线按字体度量垂直居中
        textPaint.setTextSize(Math.min(getWidth(), getHeight()) / 2f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float x = getWidth() / 2f;
        // Ascent is negative and descent positive, so taking away their mean moves the baseline
        // down to center the glyphs: with ascent -37 and descent 10 at height 80, y is 40 + 13.5 =
        // 53.5.
        float y = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
