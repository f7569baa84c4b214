/*
 * Shows the title and cover extras as two lines of plain text; the id extra is not read here.
 */
package video.set.movie.widget;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The details screen of the movie given by the extras "id", "cover" and "title". */
public class MovieDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // getStringExtra returns null for a missing extra, and concatenation prints it as "null".
        textView.setText(getIntent().getStringExtra("title") + "\n" + getIntent().getStringExtra("cover"));
        setContentView(textView);
    }
}
