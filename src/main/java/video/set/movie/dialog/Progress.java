/*
 * Non-cancelable dialog with a progress bar that runs linearly from 0 to a target value over one
 * second. animateTo shows the dialog, finds the bar, and reports to the public listener field when
 * the animated value reaches the target.
 */
package video.set.movie.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.defeat.face.desperate.R;

import core.app.util.NumberUtils;

import video.set.base.BaseDialog;

public class Progress extends BaseDialog {

    public ProgressBar progressBar;
    public OnProgressListener listener;

    public Progress(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
        initDialog();
        // With both flags false, neither the back key nor a tap outside closes the dialog; only a
        // dismiss call from code does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static Progress create(Context context) {
        return new Progress(context);
    }


    @Override
    public void initView() {
    }


    @SuppressLint("ObjectAnimatorBinding")
    public void animateTo(int target) {
        show();
        progressBar = findViewById(R.id.pb_progress);
        // The bar spans 0 to 100, so target reads as a percent, and ProgressBar clamps any value
        // above its max.
        progressBar.setMax(100);
        // Parsing "1" with a fallback of 1.00 gives 1.0, times 1000 = 1000 ms.
        double animateTime = NumberUtils.parseDouble("1", 1.00) * 1000;
        final long finishTime = (long) animateTime;
        final ObjectAnimator animator = ObjectAnimator.ofInt(this, "number", 0, target);
        animator.setDuration(finishTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int number = (int) valueAnimator.getAnimatedValue();
                if (progressBar != null) {
                    progressBar.setProgress(number);
                }
                // IntEvaluator truncates, so for a positive target the value first equals target
                // on the last frame. With target 0, every update matches and the listener is
                // called on each frame.
                if (number == target) {
                    if (listener != null) {
                        listener.onProgressReached(target);
                    }
                }
            }
        });
        animator.start();
    }

    public interface OnProgressListener {

        public void onProgressReached(int progress);

    }
}
