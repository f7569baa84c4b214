/*
 * Stand-in for the sign-in SDK (no sign-in service here): a new user is not registered, and
 * register() signs the user in at once.
 */
package core.sdk.user;

public class UserManager {

    private static final UserManager INSTANCE = new UserManager();
    private boolean registered;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean register() {
        registered = true;
        return true;
    }
}
