/*
 * A process-wide session built on java.util.Observable. changed() notifies each registered
 * observer synchronously, on the caller's thread.
 */
package core.app.user.session;

import java.util.Observable;
import java.util.Observer;

/** The user's session; its observers are told "c" when it changes (a sign-in done). */
public class UserSession extends Observable {

    /**
     * A single instance, so observers added here stay registered for the life of the process
     * unless they are unregistered.
     */
    private static final UserSession INSTANCE = new UserSession();
    private final Config config = new Config();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public void register(Observer observer) {
        addObserver(observer);
    }

    public void unregister(Observer observer) {
        deleteObserver(observer);
    }

    public Config getConfig() {
        return config;
    }

    public void changed() {
        // Required first, because notifyObservers does nothing unless the changed flag is set; it
        // clears the flag after notifying.
        setChanged();
        notifyObservers("c");
    }

    /** The app's config; progress_finish is the unlock animation time in seconds, as text. */
    public static class Config {

        /**
         * Never assigned in this class, so it stays null until some other code sets it.
         */
        public String progress_finish;

        public String getProgress_finish() {
            return progress_finish;
        }
    }
}
