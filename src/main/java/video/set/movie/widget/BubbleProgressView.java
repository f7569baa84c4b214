/*
 * Draws a bar in the lower 40% of the view and, above the end of the fill, a circle labelled with
 * the rounded percentage. animateProgress moves progress from its current value to a target and
 * redraws on every frame.
 */
package video.set.movie.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A bar filled to a fraction, with a bubble at the end of the fill that shows the percentage. */
public class BubbleProgressView extends View {

    /**
     * A fraction: 0 is an empty track and 1 a full one.
     */
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size is in pixels and is not scaled by density.
        paint.setTextSize(28);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void animateProgress(float fraction, long durationMs) {
        // Starts from the current value, so a call made mid-animation begins where the bar is.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, fraction);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bubble's radius is a quarter of the height, so its diameter spans the top half of
        // the view, and the bar starts at 60% of the height.
        float bubble = getHeight() / 4f;
        // The track is inset by one radius at each end, so the bubble stays inside the view. For
        // example, width 400 and height 80 give radius 20, and progress 0.5 gives x = 20 + 360 ×
        // 0.5 = 200.
        float x = bubble + (getWidth() - 2 * bubble) * progress;
        float barTop = getHeight() * 0.6f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(bubble, barTop, getWidth() - bubble, getHeight(), paint);
        paint.setColor(Color.rgb(229, 57, 53));
        canvas.drawRect(bubble, barTop, x, getHeight(), paint);
        // Centred at the height of one radius, so the circle touches the top edge.
        canvas.drawCircle(x, bubble, bubble, paint);
        paint.setColor(Color.WHITE);
        // The baseline sits 10 px below the centre to roughly centre the 28 px text; 0.456 prints
        // as 46%.
        canvas.drawText(Math.round(progress * 100) + "%", x, bubble + 10, paint);
    }
}
