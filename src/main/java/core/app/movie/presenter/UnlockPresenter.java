/*
 * Fetches the movie list and unlock results from an HTTP backend, parses the JSON and reports to
 * the attached UnlockView. Both public calls go through get. It sets the loading flag, asks the
 * view to show a loading text, reads the whole body on a new thread and posts the parsing callback
 * back to the main looper, where the flag is cleared. attachView must come before any call, since
 * get and every callback use view directly.
 */
package core.app.movie.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import core.app.movie.view.UnlockView;
import core.app.util.LanguageManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.set.movie.bean.Deblocking;
import video.set.movie.bean.Movie;

/**
 * Calls the movie backend over HTTP off the main thread and answers the view on the main thread.
 * The backend's base URL is the system property "movie.base.url".
 */
public class UnlockPresenter {

    public static final String BASE_URL = "movie.base.url";

    /**
     * Bound to the main looper, so answers run on the UI thread whatever thread called get.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UnlockView view;
    /**
     * Set on the calling thread and cleared on the main thread just before an answer runs.
     * Overlapping calls share this one flag, so the first answer to arrive clears it.
     */
    private boolean loading;

    public void attachView(UnlockView view) {
        this.view = view;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Answers showMovieList; a failed load answers an empty list. */
    public void loadMovies() {
        get("movies", "/movies", body -> {
            // Runs on the main thread with the raw body. The empty body of a failed call makes
            // JSONArray throw, so a failure ends as an empty list.
            List<Movie> movies = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(body);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    // optString gives "" for a missing key, so an item that lacks fields is still
                    // listed, with empty strings.
                    movies.add(new Movie(o.optString("id"), o.optString("img"), o.optString("title"), o.optString("mark")));
                }
            } catch (JSONException e) {
                // Drops the items parsed before the bad element, so a partly broken body yields an
                // empty list rather than a partial one.
                movies.clear();
            }
            view.showMovieList(movies);
        });
    }

    /** Answers showDeblocking; a failed unlock answers an empty Deblocking. */
    public void unlock(String id) {
        // A null id sends /unlock with no query. Otherwise the id is URL-encoded; for example "a
        // b" becomes id=a+b.
        String query = id == null ? "" : "?id=" + URLEncoder.encode(id, StandardCharsets.UTF_8);
        get("unlock", "/unlock" + query, body -> {
            Deblocking deblocking;
            try {
                JSONObject o = new JSONObject(body);
                // getString throws on a missing key, so any absent field takes the catch. So does
                // a body that is not an object, such as the "" of a failed call.
                deblocking = new Deblocking(o.getString("progress"), o.getString("coin"), o.getString("look_num"));
            } catch (JSONException e) {
                // All-null fields tell the view that the unlock failed, so the view's code must
                // expect nulls from the getters.
                deblocking = new Deblocking(null, null, null);
            }
            view.showDeblocking(deblocking);
        });
    }

    /** Hands the answer's body, or "" when the call failed, to answer on the main thread. */
    private void get(String type, String path, Consumer<String> answer) {
        loading = true;
        // The type, "movies" or "unlock", lets the view tell the two requests apart.
        view.showLoading(type, LanguageManager.getInstance().getLanguage().getMovie_vip_loading());
        // The property is read at each call, so changing it redirects later requests; when it is
        // unset, localhost:8080 is used.
        String url = System.getProperty(BASE_URL, "http://localhost:8080") + path;
        // One new thread per request, because Android does not allow network I/O on the main
        // thread.
        new Thread(() -> {
            String body = "";
            // For HTTP, a status of 400 or more makes openStream throw, so an error response's
            // body is never handed on.
            try (InputStream in = new URL(url).openStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // The failure is only logged; the answer still runs, with the empty body.
                Log.w("UnlockPresenter", url, e);
            }
            // An effectively final copy, because the lambda below cannot capture the reassigned
            // body.
            String result = body;
            mainHandler.post(() -> {
                // Cleared before the answer runs, so a request that the answer starts keeps its
                // own flag set.
                loading = false;
                answer.accept(result);
            });
        }).start();
    }
}
