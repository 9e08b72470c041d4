/*
 * Stand-in for MagicIndicator's LinePagerIndicator (not served here): a rounded line at the bottom
 * under the current title, sliding to the next title as the pager moves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Line as wide as the title, until setMode says otherwise. */
    private static final int MODE_MATCH_EDGE = 0;
    /** Line of the width set by setLineWidth. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Integer> colors;
    private int[] lefts;
    private int[] rights;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only MODE_EXACTLY changes the drawing in this stub; the library also has a wrap-content
     * mode, and here any other value makes the line match the title's edges.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    private float left(int i) {
        if (mode == MODE_EXACTLY) {
            return (lefts[i] + rights[i]) / 2 - lineWidth / 2;
        }
        return lefts[i];
    }

    private float right(int i) {
        if (mode == MODE_EXACTLY) {
            return (lefts[i] + rights[i]) / 2 + lineWidth / 2;
        }
        return rights[i];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lefts == null || lefts.length == 0) {
            return;
        }
        int cur = Math.min(Math.max(position, 0), lefts.length - 1);
        int next = Math.min(cur + 1, lefts.length - 1);
        float l = left(cur) + (left(next) - left(cur)) * startInterpolator.getInterpolation(offset);
        float r = right(cur) + (right(next) - right(cur)) * endInterpolator.getInterpolation(offset);
        // The colour switches straight from one page's colour to the next; the library blends the
        // two colours by the scroll offset.
        if (colors != null && !colors.isEmpty()) {
            paint.setColor(colors.get(cur % colors.size()));
        }
        // This stub has no vertical offset setting, so the line always sits on the bottom edge,
        // unlike the library's indicator, which can be lifted by an offset.
        rect.set(l, getHeight() - lineHeight, r, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (offset == 0) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTitlePositions(int[] lefts, int[] rights) {
        this.lefts = lefts;
        this.rights = rights;
        invalidate();
    }
}
