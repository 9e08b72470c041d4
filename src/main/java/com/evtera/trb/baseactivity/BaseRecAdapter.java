package com.evtera.trb.baseactivity;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list: subclasses make the holder (onCreateHolder, inflating
 * with getViewByRes) and fill it (onHolder).
 */
public abstract class BaseRecAdapter<T, VH extends BaseRecViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> list;
    protected Context context;
    private ViewGroup parent;

    public BaseRecAdapter(List<T> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.parent = parent;
        this.context = parent.getContext();
        return onCreateHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onHolder(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /** Inflates an item layout into the list (not attached; the list adds it). */
    public View getViewByRes(@LayoutRes int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public abstract void onHolder(VH holder, T data, int position);

    public abstract VH onCreateHolder();
}
