/*
 * Loading dialog that puts the localized VIP loading message into its loading text view when its
 * view is initialized.
 */
package video.set.movie.dialog;

import android.widget.TextView;

import com.defeat.face.desperate.R;

import core.app.util.LanguageManager;

import video.set.base.BaseDialog;

public class MovieProgress extends BaseDialog {

    protected MovieProgress() {
        super(null);
    }

    @Override
    public void initView() {
        String text = LanguageManager.getInstance().getLanguage().getMovie_vip_loading();
        TextView textView = findViewById(R.id.dialog_loading);
        textView.setText(text);
    }
}
