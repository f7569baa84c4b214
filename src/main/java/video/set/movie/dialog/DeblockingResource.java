/*
 * Shows a centered confirmation dialog with a close button and a localized submit button. A caller
 * builds it with create, fills the message with setContent and sets a listener with setListener,
 * and each returns the same dialog so the calls can be chained before show. Close only dismisses
 * the dialog, while submit dismisses it and then notifies the listener.
 */
package video.set.movie.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.defeat.face.desperate.R;

import core.app.util.LanguageManager;

import video.set.base.BaseDialog;
import video.set.bise.widget.ShapeTextView;

public class DeblockingResource extends BaseDialog {

    /**
     * When this is null, submit only closes the dialog.
     */
    public OnConfirmListener listener;

    public static DeblockingResource create(Context context) {
        return new DeblockingResource(context);
    }

    public DeblockingResource(Context context) {
        super(context, R.style.CenterStyle2);
        setContentView(R.layout.dialog_deblocking_resource);
        initDialog();
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ShapeTextView btnSubmit = findViewById(R.id.btn_submit);
        // Fake bold thickens the drawn glyphs through the paint, whatever font the layout sets.
        btnSubmit.getPaint().setFakeBoldText(true);
        btnSubmit.setText(LanguageManager.getInstance().getLanguage().getMovie_start_unlocker());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so a listener that opens
                // another screen or prompt does so with this one already closed.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public DeblockingResource setContent(String content) {
       // The layout is set in the constructor, so this lookup works on any instance returned by
       // create.
       TextView tvContemt = findViewById(R.id.tv_contemt);
       tvContemt.setText(content);
        return this;
    }

    public DeblockingResource setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
