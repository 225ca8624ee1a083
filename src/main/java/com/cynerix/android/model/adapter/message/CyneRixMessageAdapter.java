/*
 * Binds a list of MessageInfo items to RecyclerView rows inflated through data binding. Each row
 * shows a title, a rounded-corner image loaded with Glide, and a divider that is hidden on the
 * last row. A click first notifies the optional OnItemClickListener. Then, if the item has a
 * usable go URL, it opens ThirdWebActivity when AppUtils.isInternalUrl returns true and
 * OldWapTempActivity otherwise, passing the URL as the "url" extra. The constructor's list is held
 * by reference and refilled in place by setData, so the adapter and its caller share it.
 */
package com.cynerix.android.model.adapter.message;

import transform.RoundedCornersTransform;

import options.TransformOptions;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.UiHelper;
import app.links.AppUtils;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.databinding.AdapterCynerixMessageLayoutBinding;
import com.cynerix.android.model.message.MessageInfo;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class CyneRixMessageAdapter extends RecyclerView.Adapter<CyneRixMessageAdapter.ViewHolder> {
	private final Context mContext;

	/**
	 * Kept by reference, not copied, so it must be mutable: setData clears and refills this same
	 * instance.
	 */
	private final List<MessageInfo> dataList;

	public CyneRixMessageAdapter(Context mContext, List<MessageInfo> dataList) {
		this.mContext = mContext;
		this.dataList = dataList;
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}


	/**
	 * Null input is ignored and no refresh happens. Passing the same instance skips clear/addAll,
	 * because clear would also empty data before it was copied and leave the list blank.
	 */
	public void setData(List<MessageInfo> data) {
		if (data != null) {
			if (data != dataList) {
				dataList.clear();
				dataList.addAll(data);
			}
			notifyDataSetChanged();//刷新页面
		}
	}


	/**
	 * Holds no view references. onBindViewHolder recovers the binding with
	 * DataBindingUtil.getBinding, which works because onCreateViewHolder inflated the row through
	 * DataBindingUtil.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		private ViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}

	private OnItemClickListener onItemClickListener;

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		//绑定数据
		AdapterCynerixMessageLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);

		binding.tvMessage.setText(dataList.get(position).getTitle());

		// The corner radius is 5 dp converted to pixels, and the same placeholder covers both
		// loading and load failure.
		Glide.with(mContext)
				.asBitmap()
				.load(dataList.get(position).getImageUrl())
				.placeholder(ResourceIds.messageImagePlaceholder)
				.error(ResourceIds.messageImagePlaceholder)
				.apply(TransformOptions.bitmapTransform(new RoundedCornersTransform(new UiHelper(mContext).dpToPxInt(5))))
				.into(binding.ivMessage);

		// Both branches are needed because a recycled row may still carry GONE from an earlier
		// bind as the last item.
		if(position == dataList.size() -1){
			binding.messageLine.setVisibility(View.GONE);
		}else{
			binding.messageLine.setVisibility(View.VISIBLE);
		}

		//刷新视图
		binding.executePendingBindings();


		// The position is captured at bind time. The listener is told before any navigation, even
		// when the item has no URL.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position);
				}
				String url = dataList.get(position).getGoUrl();
				// The literal text "null" is treated as missing, the same as null or an empty
				// string.
				if (url != null && !url.equals("") && !url.equals("null")) {

					if(AppUtils.isInternalUrl(url)){
						Intent intent = new Intent(mContext, ThirdWebActivity.class);
						intent.putExtra("url", url);
						mContext.startActivity(intent);
					}else{
						Intent intent = new Intent(mContext, OldWapTempActivity.class);
						intent.putExtra("url", url);
						mContext.startActivity(intent);
					}

				}
			}
		});

	}

	/**
	 * attachToRoot is false because RecyclerView attaches the row itself; the binding stays
	 * reachable from the root view.
	 */
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		AdapterCynerixMessageLayoutBinding binding =
				DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
						ResourceIdsMain.adapterCynerixMessageLayout, viewGroup, false);

		return new ViewHolder(binding.getRoot());
	}



	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}
}
