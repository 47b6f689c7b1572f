/*
 * Resizes an image view so the side its parent leaves free follows the drawable's aspect ratio,
 * while the fixed side keeps its size. It measures with the standard ImageView logic first, then
 * overrides one dimension. It also records a height in the static field height, which all
 * instances share and each qualifying measure overwrites.
 */
package com.live.cricket.match.worldcup2019.score.utilities;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class StretchyImageView extends AppCompatImageView {
    /**
     * Written only when the height measured by super is under 400 pixels; it stays 0 until then.
     */
    public static int height;

    public StretchyImageView(Context context) {
        super(context);
    }

    public StretchyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StretchyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so getMeasuredWidth and getMeasuredHeight below hold its result.
        // Without a drawable, or when both or neither dimension is EXACTLY, that result stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getDrawable() == null) {
            return;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int dwidth = getDrawable().getIntrinsicWidth();
        int dheight = getDrawable().getIntrinsicHeight();
        // Drawables with no intrinsic size report -1; clamping to 1 keeps the ratio positive and
        // avoids dividing by zero.
        if (dwidth <= 0) {
            dwidth = 1;
        }
        if (dheight <= 0) {
            dheight = 1;
        }
        float desiredAspect = (float) dwidth / (float) dheight;
        boolean fixedWidth = widthMode == MeasureSpec.EXACTLY;
        boolean fixedHeight = heightMode == MeasureSpec.EXACTLY;

        boolean stretchWidth = !fixedWidth;
        boolean stretchHeight = !fixedHeight;

        final int pLeft = getPaddingLeft();
        final int pRight = getPaddingRight();
        final int pTop = getPaddingTop();
        final int pBottom = getPaddingBottom();

        int widthSize = getMeasuredWidth();
        int heightSize = getMeasuredHeight();

        // Width fixed, height follows: a 1080-pixel width with no padding and a 1600x900 drawable
        // gives aspect 1.78 and height 1080 / 1.78 = 607.
        if (stretchHeight && !stretchWidth) {
            int width = widthSize - pLeft - pRight;
            int newHeight = (int) (width / desiredAspect) + pTop + pBottom;
            // Remember the computed height for small views
            if (heightSize < 400) {
                height = newHeight;
            }
            setMeasuredDimension(widthSize, newHeight);

        } else if (stretchWidth && !stretchHeight) {
            // Height fixed, width follows: an inner height of 300 at aspect 1.78 gives width 533
            // plus horizontal padding.
            int innerHeight = heightSize - pTop - pBottom;
            int width = (int) (innerHeight * desiredAspect) + pLeft + pRight;

            if (heightSize < 400) {
                // In this branch the stored value is the fixed height, not a computed one.
                height = heightSize;
            }
            setMeasuredDimension(width, heightSize);
        }
    }

}
