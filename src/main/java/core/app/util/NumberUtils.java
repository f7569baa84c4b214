/*
 * Both methods trim first, so null reaches the catch through the NullPointerException that trim
 * throws.
 */
package core.app.util;

/** Number parsing where null or bad text gives the fallback. */
public class NumberUtils {

    public static double parseDouble(String text, double fallback) {
        try {
            // " 0.5 " gives 0.5, while "abc" or null gives the fallback.
            return Double.parseDouble(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return fallback;
        }
    }

    public static int parseInt(String text) {
        try {
            // Out-of-range text such as "3000000000" throws NumberFormatException and gives 0, and
            // so does "1.5".
            return Integer.parseInt(text.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
