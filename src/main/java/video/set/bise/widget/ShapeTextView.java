/*
 * A TextView that adds only the constructor used for XML inflation and no behaviour of its own.
 */
package video.set.bise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
