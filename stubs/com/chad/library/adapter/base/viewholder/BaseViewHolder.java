// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library, JitPack only, not served here):
// the plain RecyclerView holder used by BaseQuickAdapter.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }
}
