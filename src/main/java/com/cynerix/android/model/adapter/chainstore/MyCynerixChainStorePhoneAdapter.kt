/*
 * Binds each phone-number string to a data-bound row and routes taps on that row to the item-click
 * handler with the phone label view and the row's position.
 */
package com.cynerix.android.model.adapter.chainstore

import com.cynerix.android.databinding.ChainStorePhoneBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.cynerix.android.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class MyCynerixChainStorePhoneAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ChainStorePhoneBinding>>(
    R.layout.chain_store_phone), LoadMoreModule {
    override fun convert(holder: BaseDataBindingHolder<ChainStorePhoneBinding>, item: String) {
        val binding = holder.dataBinding
        // A row with no data binding gets no phone value and no click listener.
        if (binding != null) {
            binding.phone = item
            // Flushes the new phone value into the views now, not on a later frame.
            binding.executePendingBindings()
            // The position is read when the tap happens, so it stays correct after rows move.
            binding.root.setOnClickListener { setOnItemClick(binding.tvChainStorePhone, holder.absoluteAdapterPosition) }
        }
    }

    // Every position gets its own view type
    public override fun getItemViewType(pos: Int): Int {
        // RecyclerView reuses views only within one view type, so a row is only reused at its own
        // position.
        return pos
    }
}
