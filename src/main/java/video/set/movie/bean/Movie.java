/*
 * One row of the movie list, holding the backend's fields as text and never changing them.
 * UnlockPresenter fills any missing field with an empty string.
 */
package video.set.movie.bean;

/** One movie of the list; a mark of "1" is a VIP movie. */
public class Movie {

    private final String id;
    private final String img;
    private final String title;
    /**
     * Kept as text; the fragment test treats an empty mark as a free movie.
     */
    private final String mark;

    public Movie(String id, String img, String title, String mark) {
        this.id = id;
        this.img = img;
        this.title = title;
        this.mark = mark;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getMark() {
        return mark;
    }
}
