/* Stand-in for the adapter library's item click listener, under the short name the app calls. */
package b.e.a.c.a.q;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface d_2 {

    void a(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
