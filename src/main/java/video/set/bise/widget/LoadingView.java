/*
 * The spinner and the retry text sit in one centred LinearLayout. showLoading and hideLoading
 * switch which of the two is visible, and a tap on the text calls the registered RefreshListener.
 * Only a Context constructor exists, so the view is built in code and cannot be inflated from XML.
 */
package video.set.bise.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The list's empty view: a spinner while loading, else a word that retries on a tap. */
public class LoadingView extends LinearLayout {

    public ProgressBar progressBar;
    public TextView retryText;
    public RefreshListener refreshListener;

    public LoadingView(Context context) {
        super(context);
        // Both children start visible until showLoading or hideLoading is called.
        progressBar = new ProgressBar(context);
        retryText = new TextView(context);
        retryText.setText("Tap to retry");
        retryText.setOnClickListener(view -> {
            // A tap before any listener is set does nothing.
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
        // The orientation is the default horizontal one, so if both children show, they sit side
        // by side.
        setGravity(Gravity.CENTER);
        addView(progressBar);
        addView(retryText);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
    }

    /**
     * Used when a load ended without data: the spinner goes and the retry text appears.
     */
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        retryText.setVisibility(View.VISIBLE);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
