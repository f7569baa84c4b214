/*
 * Stand-in for the ad SDK's express ad widget (no ad service here): loadAd shows a plain
 * placeholder of the given width.
 */
package video.copy.adv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpressAdView extends TextView {

    public ExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(int widthPx) {
        getLayoutParams().width = widthPx;
        setText("Ad");
        requestLayout();
    }
}
