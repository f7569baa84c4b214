/*
 * Stand-in for the SDK's dialog launcher: the step a key stands for (for MOVIE_UNLOCK, the unlock
 * step) can't be had here, so it shows a plain dialog naming the key; OK answers success, Cancel
 * failure.
 */
package core.sdk.launcher;

import android.app.AlertDialog;
import android.content.Context;

import core.sdk.launcher.callback.LaunchCallback;
import core.sdk.launcher.result.LaunchResult;

public class DialogLauncher {

    public static void launch(Context context, String key, LaunchCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(key)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onResult(new LaunchResult(true)))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onResult(new LaunchResult(false)))
                .show();
    }
}
