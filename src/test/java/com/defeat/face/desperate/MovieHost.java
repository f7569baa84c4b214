/*
 * A runnable Robolectric entry point. It starts the local server, takes MainActivity through its
 * whole lifecycle, prints each movie title shown and tears everything down. Its static helpers are
 * shared by the other tests. fragment finds MovieFragment where MainActivity adds it. await polls
 * the presenter's loading flag while draining the main looper, so the posted answer gets to run.
 */
package com.defeat.face.desperate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.app.movie.presenter.UnlockPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.MovieServer;
import video.set.movie.fragment.MovieFragment;

/**
 * The start: runs the launcher activity in Robolectric, the app's host here, against the stub
 * movie backend and prints the movie titles that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieHost {

    @Test
    public void run() throws Exception {
        MovieServer server = MovieServer.start();
        // setup() runs create, start, resume and visible, so the fragment's first load begins
        // here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(fragment(controller.get()).presenter);
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        // Only laid-out children are printed, so titles below the visible area are left out.
        for (int i = 1; i < list.getChildCount(); i++) { // after the ad header
            System.out.println(((TextView) list.getChildAt(i)).getText());
        }
        // Drives the rest of the lifecycle so that the fragment's teardown also runs.
        controller.pause().stop().destroy();
        server.stop();
    }

    public static MovieFragment fragment(MainActivity activity) {
        // MainActivity adds the fragment to android.R.id.content, so it is found by that container
        // id.
        return (MovieFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Waits (10 s at most) for the presenter's answer, then lets the screen lay out. */
    public static void await(UnlockPresenter presenter) throws InterruptedException {
        // At most 1000 rounds of 10 ms. The loop ends as soon as the answer's post has cleared
        // loading and does not fail when time runs out.
        for (int i = 0; i < 1000 && presenter.isLoading(); i++) {
            Thread.sleep(10);
            // Each round drains the main looper, because the answer is posted there and loading
            // clears only when it runs.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the paused clock by 100 ms, so delayed posts and the layout after the answer
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }
}
