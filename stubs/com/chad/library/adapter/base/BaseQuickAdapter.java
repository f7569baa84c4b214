/*
 * Stand-in for the adapter library's BaseQuickAdapter, under the short member names the app calls:
 * header views above the items, an empty view in place of the items while the data is empty,
 * and an item click listener. Headers and the empty view span a grid's whole row.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.e.a.c.a.q.d_2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int EMPTY = -1;
    private static final int ITEM = -2;
    private final int layoutResId;
    private final List<View> headers = new ArrayList<>();
    private List<T> data;
    private View emptyView;
    private d_2 listener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(View view, T item);

    /** Sets the item click listener. */
    public void h0(d_2 listener) {
        this.listener = listener;
    }

    /** Sets the empty view. */
    public void Z(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    /** The data. */
    public List<T> w() {
        return data;
    }

    /** Replaces the data. */
    public void b0(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /** The number of header views. */
    public int z() {
        return headers.size();
    }

    /** Adds a header view. */
    public void e(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + (data.isEmpty() ? (emptyView == null ? 0 : 1) : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return position;
        }
        return data.isEmpty() ? EMPTY : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == ITEM ? LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false)
                : viewType == EMPTY ? emptyView : headers.get(viewType);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            convert(holder.itemView, data.get(position - headers.size()));
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.a(this, view, holder.getAdapterPosition() - headers.size());
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == ITEM ? 1 : manager.getSpanCount();
                }
            });
        }
    }
}
