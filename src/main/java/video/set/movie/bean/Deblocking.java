/*
 * Holds the three unlock fields as raw strings and never changes them; turning them into numbers
 * is left to the reader.
 */
package video.set.movie.bean;

/**
 * The answer to an unlock: progress as a fraction in text, the coin gain and the unlocks so far.
 */
public class Deblocking {

    /**
     * All three fields may be null, because UnlockPresenter builds one with nulls when an answer
     * cannot be parsed.
     */
    private final String progress;
    private final String coin;
    private final String look_num;

    public Deblocking(String progress, String coin, String look_num) {
        this.progress = progress;
        this.coin = coin;
        this.look_num = look_num;
    }

    public String getProgress() {
        return progress;
    }

    public String getCoin() {
        return coin;
    }

    public String getLook_num() {
        return look_num;
    }
}
