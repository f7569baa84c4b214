/*
 * Lists movies in a two-column grid with pull-to-refresh and loads them through an UnlockPresenter
 * created in onViewCreated. Loading runs right after view creation when loadPageCount is 0, or on
 * first show if the list is still empty. Every trigger goes through refresh, which skips the
 * request while one is running. Results arrive in showMovieList, which stops both spinners, fills
 * the adapter and adds an ad header once. Taps require a registered user, and VIP movies show a
 * DeblockingResource prompt before the details screen opens. The fragment also observes
 * UserSession from view creation until onDestroy and reloads on the "c" signal.
 */
package video.set.movie.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.defeat.face.desperate.R;

import core.app.common.widget.RoundOutlineProvider;
import core.app.movie.presenter.UnlockPresenter;
import core.app.movie.view.UnlockView;
import core.app.user.session.LoginManager;
import core.app.user.session.UserSession;
import core.app.util.DeviceUtils;
import core.app.util.LanguageManager;
import core.sdk.user.UserManager;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import video.copy.adv.widgets.ExpressAdView;
import video.set.base.BaseFragment;
import video.set.bise.widget.LoadingView;
import video.set.movie.adapter.MovieListAdapter;
import video.set.movie.bean.AnchorDetails;
import video.set.movie.bean.Deblocking;
import video.set.movie.bean.Movie;
import video.set.movie.dialog.DeblockingResource;
import video.set.movie.widget.MovieDetailsActivity;

public class MovieFragment extends BaseFragment<UnlockPresenter> implements UnlockView, Observer {

    /**
     * The adapter starts empty and is filled by showMovieList.
     */
    public MovieListAdapter adapter;
    public LoadingView loadingView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_movie;
    }

    @Override
    public void initView() {
        View statusBar = findView(R.id.fg_status_bar);
        // The placeholder view is sized to the status bar height so the list content starts below
        // it.
        statusBar.getLayoutParams().height = DeviceUtils.getInstance().getStatusBarHeight(getContext());
        refreshLayout = (SwipeRefreshLayout) findView(R.id.swiper_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(manager);
        // No data at first; the loading view set as the empty view fills the grid until items
        // arrive.
        adapter = new MovieListAdapter(null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
                // Unregistered users are sent to login, and the tap goes no further.
                boolean isUnregister = !UserManager.getInstance().isRegistered();
                if (isUnregister) {
                    LoginManager.getInstance().startLogin(0L);
                    return;
                }
                // The movie is read from the tapped view's tag, so a tap on a view without a Movie
                // tag does nothing.
                if (view.getTag() != null && view.getTag() instanceof Movie) {
                    Movie movie = (Movie) view.getTag();
                    // A mark of "1" means VIP. Any other value, including null, opens the details
                    // screen directly.
                    boolean isVip = "1".equals(movie.getMark());
                    openMovie(movie, isVip, false);
                }
            }
        });
        loadingView = new LoadingView(getContext());
        // The loading view is shown from the start because the adapter holds no data until the
        // first load.
        loadingView.showLoading();
        loadingView.setRefreshListener(new LoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        adapter.setEmptyView(loadingView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        super.refresh();
        // This guard stops swipe, empty-view and session triggers from starting a second load
        // while one is running.
        if (presenter != null && !presenter.isLoading()) {
            presenter.loadMovies();
        }

    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Loads on first show only if the data is still empty and no request is running.
        if (presenter != null && !presenter.isLoading() && adapter != null && adapter.getData().size() == 0) {
            refresh();
        }
    }

    /**
     * For a VIP movie, this shows the prompt, and confirming re-enters with isVip false, which
     * opens the details screen. If building or showing the prompt throws, the details screen opens
     * directly.
     */
    public final void openMovie(Movie movie, boolean isVip, boolean isPass) {
        if (isVip) {
            try {
                DeblockingResource resource = DeblockingResource.create(getContext());
                resource.setContent(LanguageManager.getInstance().getLanguage().getMovie_today_remove());
                resource.setListener(new DeblockingResource.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The re-entry takes the non-VIP branch, so the prompt appears only once
                        // per tap.
                        openMovie(movie, false, true);
                    }
                });
                resource.show();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                Intent intent = new Intent(getContext(), MovieDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The details screen receives the movie's id, cover image and title under these
                // keys.
                intent.putExtra("id", movie.getId());
                intent.putExtra("cover", movie.getImg());
                intent.putExtra("title",movie.getTitle());
                startActivity(intent);
            }
        } else {
            // This branch starts the details activity with the same extras as the fallback above.
            Intent intent = new Intent(getContext(), MovieDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", movie.getId());
            intent.putExtra("cover", movie.getImg());
            intent.putExtra("title",movie.getTitle());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register call in onViewCreated, so the session stops
        // notifying a destroyed fragment.
        UserSession.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A spinner still showing on resume is stopped when no load is in progress, so it does not
        // keep spinning with no request behind it.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            if (presenter != null && !presenter.isLoading()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment registers as an observer here, so update receives session signals from this
        // point on.
        UserSession.getInstance().register(this);
        // The presenter must exist before refresh, because refresh does nothing while it is null.
        presenter = new UnlockPresenter();
        presenter.attachView(this);
        // A loadPageCount of 0 loads at once. Any other value skips this load and leaves it to
        // onFirstShow or another trigger.
        if (loadPageCount == 0) {
            refresh();
        }
    }

    public MovieFragment() {
    }

    /**
     * Stores the inherited loadPageCount that onViewCreated checks.
     */
    public MovieFragment(int loadPageCount) {
        this.loadPageCount = loadPageCount;
    }

    @Override
    public void showMovieList(List<Movie> movies) {
        // Results that arrive after the view is destroyed are dropped.
        if (isViewDestroyed()) return;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        if (adapter != null) {
            adapter.setList(movies);
            // A header count of 0 means the banner has not been added yet, so reloads keep a
            // single ad header.
            if (adapter.getHeaderLayoutCount() == 0) {
                View nativeBanner = LayoutInflater.from(getContext()).inflate(R.layout.view_ad_topon, null);
                ExpressAdView adView = nativeBanner.findViewById(R.id.express_ad);
                int px4dp = DeviceUtils.getInstance().dp2px(4);
                // The ad width is the screen width minus 12 dp, and the margins add 4 dp on each
                // side.
                int screenWidth = DeviceUtils.getInstance().getScreenWidth() - DeviceUtils.getInstance().dp2px(12);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adView.getLayoutParams();
                layoutParams.setMargins(px4dp, 0, px4dp, 0);
                adView.setLayoutParams(layoutParams);
                adView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // View outlines need API 21, so the 4 dp outline is set only on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    adView.setOutlineProvider(new RoundOutlineProvider(px4dp));
                }
                adView.loadAd(screenWidth);
                adapter.addHeaderView(nativeBanner);
            }
        }
    }

    @Override
    public void showAnchor(AnchorDetails details) {

    }

    @Override
    public void showDeblocking(Deblocking deblocking) {

    }

    @Override
    public void showLoading(String type, String text) {
        // The full loading view only shows while the data is empty, so refreshes over loaded items
        // keep their content visible.
        if (loadingView != null && adapter != null && adapter.getData().size() == 0) {
            loadingView.showLoading();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only the String "c" triggers a reload; other notifications are ignored.
        if (o != null && o instanceof String) {
            String signal = (String) o;
            if ("c".equals(signal)) {
                refresh();
            }
        }
    }

}
