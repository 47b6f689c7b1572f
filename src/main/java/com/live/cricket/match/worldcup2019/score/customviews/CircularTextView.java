/*
 * A text view that paints a filled circle with a thin ring behind its text. draw makes the view
 * square on its larger side and paints the ring and then the fill before the text. The colour and
 * stroke setters must be called before drawing. Until then the fields stay 0, which is a
 * transparent colour and no visible ring.
 */
package com.live.cricket.match.worldcup2019.score.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CircularTextView extends AppCompatTextView {
	private float strokeWidth;
	int strokeColor, solidColor;

	public CircularTextView(Context context) {
		super(context);
	}


	public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	@Override
	public void draw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(solidColor);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		Paint strokePaint = new Paint();
		strokePaint.setColor(strokeColor);
		strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		float h = this.getHeight();
		float w = this.getWidth();

		// The larger side becomes the diameter, e.g. an 80x120 view gives 120 and a radius of 60.
		float diameter = h > w ? h : w;

		int radius = (int) (diameter/2);

		// Resizes the view to a square so later frames draw the circle unclipped.
		setHeight((int) diameter);
		setWidth((int) diameter);

		// Outer circle is the stroke, inner circle the fill
		canvas.drawCircle(radius, radius, radius, strokePaint);
		// The fill is smaller by strokeWidth, so a ring that wide stays visible. With strokeWidth
		// 0 the fill hides the ring entirely.
		canvas.drawCircle(radius, radius, radius - strokeWidth, paint);

		// Text is drawn last so it sits on top of both circles.
		super.draw(canvas);
	}
	
	public void setStrokeWidth() {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Converts one density-independent pixel to pixels, e.g. density 2.0 gives a 2px ring.
		this.strokeWidth = 1f * scale;

	}
	public void setStrokeColor(String color) {
		// Color.parseColor throws IllegalArgumentException on strings it cannot parse, such as a
		// malformed "#RRGGBB".
		this.strokeColor = Color.parseColor(color);
	}

	public void setSolidColor(String color) {
		this.solidColor = Color.parseColor(color);
	}

}
