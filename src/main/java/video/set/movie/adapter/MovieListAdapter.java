/*
 * Binds Movie items to the item_movie layout through BaseQuickAdapter. The layout's root view must
 * be a TextView, because convert casts itemView to one.
 */
package video.set.movie.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.defeat.face.desperate.R;

import java.util.List;

import video.set.movie.bean.Movie;

/** Each item shows the movie's title and carries the Movie as its view's tag. */
public class MovieListAdapter extends BaseQuickAdapter<Movie, BaseViewHolder> {

    public MovieListAdapter(List<Movie> data) {
        super(R.layout.item_movie, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Movie movie) {
        ((TextView) holder.itemView).setText(movie.getTitle());
        // The tag lets a click handler on the item view get back its Movie without looking up the
        // position.
        holder.itemView.setTag(movie);
    }
}
