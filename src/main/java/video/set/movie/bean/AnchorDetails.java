/*
 * A type with no fields; here it only serves as the parameter type of UnlockView.showAnchor.
 */
package video.set.movie.bean;

public class AnchorDetails {
}
