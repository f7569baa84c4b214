/*
 * Signs the user in after a delay and broadcasts the change through UserSession.
 */
package core.app.user.session;

import android.os.Handler;
import android.os.Looper;

import core.sdk.user.UserManager;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Starts sign-in after delayMs; once it succeeds, UserSession tells its observers. */
    public void startLogin(long delayMs) {
        // Posted on the main looper, so register and the observers' updates run on the UI thread.
        // A register that returns false notifies nobody and is not retried.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (UserManager.getInstance().register()) {
                UserSession.getInstance().changed();
            }
        }, delayMs);
    }
}
