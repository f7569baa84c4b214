/*
 * Base fragment for screens with a presenter of type P. It inflates the subclass's layout, calls
 * initView each time a view is created and calls onFirstShow on the first resume only. It also
 * records whether the view has been destroyed, so background answers can check before touching
 * views.
 */
package video.set.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutId(), runs initView() once the view exists and calls onFirstShow() on the
 * first onResume.
 */
public abstract class BaseFragment<P> extends Fragment {

    public P presenter;
    public int loadPageCount;
    /**
     * Stays true for the life of the fragment instance, so onFirstShow runs once even when the
     * view is recreated.
     */
    private boolean shown;
    private boolean viewDestroyed;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here so that a recreated view counts as live again.
        viewDestroyed = false;
        // Runs after every view creation, so it can run more than once for one fragment.
        initView();
    }

    public View findView(int id) {
        // getView() is null before onCreateView returns and after onDestroyView, so a call at
        // those times throws NullPointerException.
        return getView().findViewById(id);
    }

    public void refresh() {
    }

    public void onFirstShow() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shown) {
            shown = true;
            // Runs after super.onResume, when the view is attached and visible.
            onFirstShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set after super, so code in a subclass's onDestroyView still sees false.
        viewDestroyed = true;
    }

    public boolean isViewDestroyed() {
        return viewDestroyed;
    }
}
