/*
 * Gives a view a rounded-rectangle outline, so it can be clipped or shadowed with round corners.
 */
package core.app.common.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** The view's bounds with rounded corners of the given radius in px. */
public class RoundOutlineProvider extends ViewOutlineProvider {

    private final int radius;

    public RoundOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The size is read at each call, so the outline follows the view's current bounds; a
        // radius of 0 gives square corners.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
