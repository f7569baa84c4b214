/*
 * Holds only string constants; each value is the key handed to the launcher.
 */
package core.app.common;

/** Keys of the dialogs that DialogLauncher starts. */
public class DialogKeys {

    public static final String MOVIE_UNLOCK = "movie_unlock";
}
