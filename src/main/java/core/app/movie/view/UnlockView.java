/*
 * The callbacks UnlockPresenter calls with the movie list, unlock results and loading notices.
 */
package core.app.movie.view;

import java.util.List;

import video.set.movie.bean.AnchorDetails;
import video.set.movie.bean.Deblocking;
import video.set.movie.bean.Movie;

/** What UnlockPresenter answers, on the main thread. */
public interface UnlockView {

    void showMovieList(List<Movie> movies);

    void showDeblocking(Deblocking deblocking);

    /**
     * There is no matching hide call, so an implementer ends its loading state in the result
     * callbacks.
     */
    void showLoading(String type, String text);

    void showAnchor(AnchorDetails details);
}
