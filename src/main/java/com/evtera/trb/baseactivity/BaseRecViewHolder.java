/*
 * A plain RecyclerView holder that only wraps the item view for adapters.
 */
package com.evtera.trb.baseactivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
