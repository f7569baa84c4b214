/*
 * Robolectric tests of MovieFragment against a local HTTP server. They cover the first list load,
 * reloads set off by the session signal, the retry view after a failed load, and what tapping an
 * item does: sign in, open a free movie or ask before opening a VIP one. Each test starts its own
 * MovieServer, which points UnlockPresenter at its port. Each then waits with MovieHost.await,
 * because the presenter's requests run on real threads. The titles and the order of items come
 * from stubs/movies.json.
 */
package com.defeat.face.desperate;

import static com.defeat.face.desperate.MovieHost.await;
import static com.defeat.face.desperate.MovieHost.fragment;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.app.user.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.MovieServer;
import video.set.movie.fragment.MovieFragment;

/**
 * Robolectric's main looper advances only when a test idles it, so every posted answer needs an
 * explicit drain.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieFragmentTest {

    @Test
    public void listLoadsAndReloadsOnSignal() throws Exception {
        MovieServer server = MovieServer.start();
        MovieFragment fragment = fragment(Robolectric.setupActivity(MainActivity.class));
        // The list loads on a real thread, so the test must wait before it reads the adapter.
        await(fragment.presenter);
        // Index 4 is the fifth movie in the served JSON.
        assertEquals("Summer Static", fragment.adapter.getData().get(4).getTitle());
        // Any argument other than "c" is ignored, so no reload starts.
        fragment.update(null, "x");
        assertFalse(fragment.presenter.isLoading());
        // "c", the signal UserSession sends after sign-in, starts a reload.
        fragment.update(null, "c");
        fragment.refresh(); // skipped while the reload runs
        await(fragment.presenter);
        // One request at start plus one for the "c" reload; the skipped refresh adds none.
        assertEquals(2, server.listRequests);
        // A reload must not add a second ad header.
        assertEquals(1, fragment.adapter.getHeaderLayoutCount());
        // The pull-to-refresh spinner must stop once the reload ends.
        assertFalse(fragment.refreshLayout.isRefreshing());
        server.stop();
    }

    @Test
    public void unreachableBackendOffersRetry() throws Exception {
        // Starting and then stopping a server leaves the base URL pointing at a closed port, so
        // the first load fails.
        MovieServer.start().stop();
        MovieFragment fragment = fragment(Robolectric.setupActivity(MainActivity.class));
        await(fragment.presenter);
        // After a failed load the spinner hides and the retry text shows.
        assertEquals(View.GONE, fragment.loadingView.progressBar.getVisibility());
        MovieServer server = MovieServer.start();
        // The new server sets a new port, and the presenter reads the property on every request,
        // so the retry reaches it.
        fragment.loadingView.retryText.performClick();
        // The spinner shows at once, before the answer arrives.
        assertEquals(View.VISIBLE, fragment.loadingView.progressBar.getVisibility());
        await(fragment.presenter);
        assertEquals(5, fragment.adapter.getData().size());
        server.stop();
    }

    @Test
    public void tapSignsInThenOpensFreeAndConfirmedVipMovies() throws Exception {
        // Fragments from earlier tests would otherwise still be registered on the singleton and
        // would also reload on the sign-in signal, which would throw off the request count.
        UserSession.getInstance().deleteObservers(); // fragments of the tests before
        MovieServer server = MovieServer.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MovieFragment fragment = fragment(activity);
        await(fragment.presenter);
        // While signed out, a tap must not open a movie; it starts sign-in instead.
        tap(activity, 0);
        // Lets the sign-in that the tap posted run, and with it the reload that its signal starts.
        shadowOf(Looper.getMainLooper()).idle();
        await(fragment.presenter);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, server.listRequests); // sign-in signals "c", which reloads
        tap(activity, 0);
        // Now that the user is signed in, a second tap on item 0 opens the movie directly.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("The Long Road", intent.getStringExtra("title"));
        assertEquals("covers/1.jpg", intent.getStringExtra("cover"));
        // Item 1 is a VIP movie, so a confirm dialog appears instead of an activity.
        tap(activity, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_contemt)).getText().toString().startsWith("Unlock this VIP"));
        // Confirming opens the movie, with its id as an extra.
        confirm.findViewById(R.id.btn_submit).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        tap(activity, 2); // an empty mark is free
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        server.stop();
    }

    /** Taps the item at a data position; the ad header is the list's first child. */
    private static void tap(MainActivity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(position + 1).performClick();
    }
}
