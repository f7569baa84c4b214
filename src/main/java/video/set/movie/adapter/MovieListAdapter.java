package video.set.movie.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.defeat.face.desperate.R;

import java.util.List;

import video.set.movie.bean.Movie;

/** Each item shows the movie's title and carries the Movie as its view's tag. */
public class MovieListAdapter extends BaseQuickAdapter<Movie, RecyclerView.ViewHolder> {

    public MovieListAdapter(List<Movie> data) {
        super(R.layout.item_movie, data);
    }

    @Override
    protected void convert(View view, Movie movie) {
        ((TextView) view).setText(movie.getTitle());
        view.setTag(movie);
    }
}
