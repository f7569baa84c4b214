/*
 * Base for dialogs whose subclasses build their content in initView. The two init methods differ
 * only in whether the window is first made transparent and full width. A subclass must set its
 * content view before calling either, because initView works on views that already exist.
 */
package video.set.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/** A subclass sets its layout, then calls initDialog() or initDialogWindow(). */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    public void initDialog() {
        initView();
    }

    /** Full width on a transparent window; the layout draws its own background. */
    public void initDialogWindow() {
        Window window = getWindow();
        // A transparent background removes the default dialog frame, so the layout's own shape and
        // corners show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width fills the screen and height follows the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    public abstract void initView();
}
