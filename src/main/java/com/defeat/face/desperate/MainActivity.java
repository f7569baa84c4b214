/*
 * Puts MovieFragment in as the whole content of the launcher activity.
 */
package com.defeat.face.desperate;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import video.set.movie.fragment.MovieFragment;

/** The launcher: MovieFragment full screen. */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second MovieFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MovieFragment()).commit();
        }
    }
}
