/*
 * Robolectric tests of the unlock dialogs ProgressPosition and Progress. They cover step-by-step
 * unlocking against a local server until completion, the text of the progress, remaining share and
 * coin, rounding of a nearly complete progress to done, and the Progress animation reaching its
 * target. Here the launcher shows an AlertDialog with OK and Cancel, so launch presses submit and
 * then one of those buttons.
 */
package com.defeat.face.desperate;

import static com.defeat.face.desperate.MovieHost.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.MovieServer;
import video.set.movie.dialog.Progress;
import video.set.movie.dialog.ProgressPosition;

@RunWith(RobolectricTestRunner.class)
public class ProgressPositionTest {

    /**
     * An array so that the lambdas can increment it. JUnit makes a new test instance for each
     * method, so the count starts at 0 in every test.
     */
    private final int[] finished = new int[1];

    private ProgressPosition dialog(String unlockId) {
        // The setters return the dialog, which allows the chain.
        return ProgressPosition.create(Robolectric.setupActivity(MainActivity.class))
                .setUnlockId(unlockId).setFinishListener(() -> finished[0]++);
    }

    private void launch(ProgressPosition dialog, int button) {
        // Submit opens the launcher's dialog; its positive button answers success and its negative
        // button failure.
        dialog.findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the button's callback posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unlocksUntilComplete() throws Exception {
        MovieServer server = MovieServer.start();
        ProgressPosition dialog = dialog("3");
        dialog.showProgress("0", "0", true);
        // A cancelled launch must not reach the backend.
        launch(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.presenter.isLoading());
        launch(dialog, AlertDialog.BUTTON_POSITIVE);
        // A successful launch shows a loading dialog while the unlock request runs.
        assertNotNull(dialog.loadingDialog);
        await(dialog.presenter);
        // The server's first of 4 steps gives 0.25, shown as 25.0%, and its coin of 100 / 4 = 25
        // shows as +25%.
        assertEquals("25.0%", dialog.progressText.getText().toString());
        assertEquals("+25%", dialog.coinText.getText().toString());
        assertEquals(View.VISIBLE, dialog.coinText.getVisibility());
        // Three more steps bring the count to 4 and the progress to 1.00, which completes the
        // unlock, closes the dialog and calls the finish listener once.
        for (int i = 0; i < 3; i++) {
            launch(dialog, AlertDialog.BUTTON_POSITIVE);
            await(dialog.presenter);
        }
        assertFalse(dialog.isShowing());
        assertEquals(1, finished[0]);
        assertEquals("Unlocked", ShadowToast.getTextOfLatestToast());
        // A null id sends /unlock with no query.
        dialog.setUnlockId(null).showProgress("0.5", "0", true);
        launch(dialog, AlertDialog.BUTTON_POSITIVE); // the backend refuses it
        await(dialog.presenter);
        // The dialog closes after the refusal, but the finish listener is not called a second
        // time.
        assertFalse(dialog.isShowing());
        assertEquals(1, finished[0]);
        server.stop();
    }

    @Test
    public void showsPercentSurplusAndCoinAndRoundsToComplete() {
        ProgressPosition dialog = dialog("1");
        // 0.456 shows as 45.6% with one decimal, and the rest, 1 − 0.456 = 0.544, shows as 54.40%
        // with two.
        dialog.showProgress("0.456", "10", true);
        assertEquals("45.6%", dialog.progressText.getText().toString());
        assertTrue(dialog.surplusText.getText().toString().contains("54.40%"));
        // The coin text stays hidden after showProgress; the test above shows it appearing after
        // an unlock answer.
        assertEquals(View.GONE, dialog.coinText.getVisibility());
        // One second of looper time lets the bar's animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0.456f, dialog.progressView.progress, 0.0001f);
        // 0.99996 counts as complete: the dialog closes and the finish listener runs.
        dialog.updateProgress("0.99996", "10", false);
        assertFalse(dialog.isShowing());
        assertEquals(1, finished[0]);
    }

    @Test
    public void progressAnimatesToTargetAndCallsListenerOnce() {
        Progress progress = Progress.create(Robolectric.setupActivity(MainActivity.class));
        // The listener adds the value it receives, so one call with 90 leaves 90, while a second
        // call would leave 180.
        progress.listener = reached -> finished[0] += reached;
        // animateTo shows the dialog by itself.
        progress.animateTo(90);
        assertTrue(progress.isShowing());
        // Two seconds of looper time let the animation reach its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(90, progress.progressBar.getProgress());
        assertEquals(90, finished[0]);
    }
}
