/*
 * Dialog that shows how far an unlock has progressed and lets the user advance it. Submit first
 * launches the MOVIE_UNLOCK dialog, and only a successful result makes the UnlockPresenter call
 * unlock with the stored unlockId. The presenter answers through showLoading, which runs a
 * Progress dialog toward 90, and through showDeblocking, which closes that dialog and passes the
 * new progress and coin to updateProgress. updateProgress reads progress as a fraction of 1. At 1
 * or above, it shows a success toast, dismisses the dialog and calls the finish listener. Below
 * that, it writes the percent, remaining and gained texts and animates the bubble bar.
 */
package video.set.movie.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.defeat.face.desperate.R;

import core.app.common.DialogKeys;
import core.app.movie.presenter.UnlockPresenter;
import core.app.movie.view.UnlockView;
import core.app.user.session.UserSession;
import core.app.util.LanguageManager;
import core.app.util.NumberUtils;
import core.sdk.launcher.DialogLauncher;
import core.sdk.launcher.callback.LaunchCallback;
import core.sdk.launcher.result.LaunchResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import video.set.base.BaseDialog;
import video.set.movie.bean.AnchorDetails;
import video.set.movie.bean.Deblocking;
import video.set.movie.bean.Movie;
import video.set.movie.widget.BubbleProgressView;

public class ProgressPosition extends BaseDialog implements UnlockView {

    /**
     * The view fields are looked up lazily in updateProgress and then cached.
     */
    public BubbleProgressView progressView;
    public TextView progressText;
    public TextView coinText;
    public TextView surplusText;
    public UnlockPresenter presenter;
    /**
     * Set this with setUnlockId before submit is pressed, because it is passed to unlock as is.
     */
    public String unlockId;
    public OnFinishListener finishListener;
    /**
     * Created on the first showLoading and reused after that; dismiss drops it.
     */
    public Progress loadingDialog;

    public static ProgressPosition create(Context context) {
        return new ProgressPosition(context);
    }

    public ProgressPosition(Context context) {
        super(context, 0);
        setContentView(R.layout.dialog_progress_position);
        initDialogWindow();
    }

    @Override
    public void dismiss() {
        // Closing this dialog also closes and drops any loading dialog, so none outlives it. The
        // next showLoading then builds a fresh one.
        super.dismiss();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void initView() {
        TextView dialogTitle = findViewById(R.id.dialog_title);
        dialogTitle.setText(LanguageManager.getInstance().getLanguage().getMovie_unlocker_free());
        TextView btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setText(LanguageManager.getInstance().getLanguage().getMovie_unlocker_continue());
        setCanceledOnTouchOutside(false);
        presenter = new UnlockPresenter();
        // The presenter reports back through this dialog's UnlockView methods.
        presenter.attachView(this);

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLauncher.launch(getContext(), DialogKeys.MOVIE_UNLOCK, new LaunchCallback() {
                    @Override
                    public void onResult(LaunchResult result) {
                        // When the launch result is not a success, no unlock request is sent.
                        if (result.isSuccess()) {
                            if (presenter != null) {
                                presenter.unlock(unlockId);
                            }
                        }
                    }
                });
            }
        });
    }

    public ProgressPosition setFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    public ProgressPosition setUnlockId(String unlockId) {
        this.unlockId = unlockId;
        return this;
    }

    @Override
    public void showMovieList(List<Movie> movies) {
    }

    @SuppressLint("ObjectAnimatorBinding")
    public void showProgress(String progress, String coin, boolean isFrist) {
        // The dialog is shown before updating so the view lookups succeed. If progress is empty,
        // updateProgress dismisses it again right away.
        show();
        updateProgress(progress, coin, isFrist);
    }

    /**
     * 进度更新
     *
     * @param progress 更新额进度
     * @param coin     更新的金币
     */
    public final void updateProgress(String progress, String coin, boolean isFrist) {
        // A null or empty progress dismisses the dialog instead of updating it.
        if (!TextUtils.isEmpty(progress)) {
            if (TextUtils.isEmpty(progress)) {
                progress = "0.00";
            }
            // A parsed value of 1.00 or more means the unlock is complete. A string that does not
            // parse gives 0.00 here and continues.
            double dProgress = NumberUtils.parseDouble(progress, 0.00);
            if (dProgress >= 1.00) {
                Toast.makeText(getContext(), LanguageManager.getInstance().getLanguage().getMovie_locker_success(), Toast.LENGTH_SHORT).show();
                dismiss();
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                return;
            }
            if (progressView == null) {
                progressView = findViewById(R.id.pb_progress);
            }

            if (progressText == null) {
                progressText = findViewById(R.id.tv_progress);
            }

            if (surplusText == null) {
                surplusText = findViewById(R.id.surplus_progress);
            }

            if (coinText == null) {
                coinText = findViewById(R.id.coin_progress);
            }
            // The fraction is scaled to a percent and rounded half-up to two places, so "0.456"
            // becomes 45.6.
            float aFloatProgress = Float.valueOf(progress.trim());
            float realProgress = aFloatProgress * 100;
            float finalProgress = new BigDecimal(realProgress).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            // This second check on the rounded value also completes the unlock. For example,
            // 0.99996 passes the first check but scales to 99.996, which rounds to 100.00.
            if (finalProgress >= 100.00f) {
                Toast.makeText(getContext(), LanguageManager.getInstance().getLanguage().getMovie_locker_success(), Toast.LENGTH_SHORT).show();
                dismiss();
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                return;
            }
            // The remaining percent is computed here: 100 − 45.6 formats as "54.40". Below 1, the
            // "#.00" pattern yields ".40", so a leading zero is added to give "0.40".
            float surplus = 100 - finalProgress;
            String formatSurplusProgress = new DecimalFormat("#.00").format(surplus);
            if (formatSurplusProgress.startsWith(".")) {
                formatSurplusProgress = "0" + formatSurplusProgress;
            }
            // Float concatenation drops trailing zeros, so 45.6 shows as "45.6%".
            progressText.setText(finalProgress + "%");
            surplusText.setText(LanguageManager.getInstance().getLanguage().getText_jin() + formatSurplusProgress + "%," + LanguageManager.getInstance().getLanguage().getMovie_progress_tips());

            // The gain text is hidden on a first view and otherwise shown as "+coin%".
            coinText.setVisibility(isFrist ? View.GONE : View.VISIBLE);
            coinText.setText("+" + coin + "%");
            String finish = UserSession.getInstance().getConfig().getProgress_finish();
            // The config's progress_finish is multiplied by 1000, falling back to 1.00 when it
            // does not parse, so "1.5" gives 1500.
            double animateTime = NumberUtils.parseDouble(finish, 1.00) * 1000;
            final long finishTime = (long) animateTime;
            // The bar receives the raw fraction, for example 0.456, not the percent.
            progressView.animateProgress(aFloatProgress, finishTime);
        } else {
            dismiss();
        }
    }

    @Override
    public void showDeblocking(Deblocking deblocking) {
        // The loading dialog is closed but its reference is kept, so a later showLoading reuses
        // the same instance.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A look count below 1 marks the first view, which hides the gain text.
        int look_num = NumberUtils.parseInt(deblocking.getLook_num());
        updateProgress(deblocking.getProgress(), deblocking.getCoin(), look_num < 1);
    }

    @Override
    public void showLoading(String type, String text) {
        if (loadingDialog == null) {
            loadingDialog = Progress.create(getContext());
        }
        // Each call shows the loading dialog and restarts its bar from 0 toward 90.
        loadingDialog.animateTo(90);
    }

    @Override
    public void showAnchor(AnchorDetails details) {

    }

    public interface OnFinishListener {
        void onFinish();
    }
}
