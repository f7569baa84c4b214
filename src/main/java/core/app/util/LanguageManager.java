/*
 * Supplies fixed English UI strings through one shared Language object; every getter returns a
 * literal.
 */
package core.app.util;

/** The app's texts; these are the defaults. */
public class LanguageManager {

    private static final LanguageManager INSTANCE = new LanguageManager();
    /**
     * One instance for all callers, so getLanguage always returns the same object.
     */
    private final Language language = new Language();

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public Language getLanguage() {
        return language;
    }

    public static class Language {

        public String getMovie_start_unlocker() {
            return "Start unlocking";
        }

        public String getMovie_vip_loading() {
            return "Loading...";
        }

        public String getMovie_unlocker_free() {
            return "Unlock for free";
        }

        public String getMovie_unlocker_continue() {
            return "Continue";
        }

        public String getMovie_locker_success() {
            return "Unlocked";
        }

        /**
         * Ends with a space, so the text that follows can be appended directly.
         */
        public String getText_jin() {
            return "Only ";
        }

        public String getMovie_progress_tips() {
            return "left to unlock";
        }

        /**
         * The question of the confirm dialog shown before a VIP movie opens; the fragment test
         * checks its opening words.
         */
        public String getMovie_today_remove() {
            return "Unlock this VIP movie with a free unlock today?";
        }
    }
}
