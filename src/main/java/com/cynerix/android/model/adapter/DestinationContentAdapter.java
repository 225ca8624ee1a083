/*
 * Binds destinations to cells of a two-column grid, each showing an image, a name and an English
 * name. Cells in the first and last rows get 10 dp of extra top or bottom padding. Which cells get
 * it depends on the position and on whether the list size is even. Images load with options
 * supplied by the caller.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ContentVo;
import com.cynerix.android.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DestinationContentAdapter extends BaseAdapter {

	private List<ContentVo> contentList;
	private LayoutInflater mInflater;
    private ImageLoader imageLoder;
    private DisplayImageOptions options;
    private Context  context;
	/**
	 * The list is held rather than copied, and it must be non-null because getCount reads its
	 * size.
	 */
	public DestinationContentAdapter(Context context, List<ContentVo> contentList,DisplayImageOptions options) {
		this.mInflater = LayoutInflater.from(context);
		this.contentList = contentList;
		this.options = options;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return contentList.size();
	}

	@Override
	public Object getItem(int position) {
		return contentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // ImageLoader.getInstance() returns the shared singleton, so fetching it on each call
        // yields the same loader.
        imageLoder = ImageLoader.getInstance();
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.destination_content_item, null);
            holder = new ViewHolder();
            holder.contentImage = convertView.findViewById(R.id.content_image);
            holder.contentText = convertView.findViewById(R.id.content_name);
            holder.enContentText = convertView.findViewById(R.id.content_en_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		// 两列布局：首行加顶部间距，末行加底部间距
		if(contentList.size()%2==0){
            if(position==0||position ==1){
                convertView.setPadding(0, BaseActivity.dip2px(context,10), 0, 0);
            }else if(position==contentList.size()-1 ||position==contentList.size()-2){
                convertView.setPadding(0, 0, 0,BaseActivity.dip2px(context,10));
            }else{
                // Reset to zero so a recycled cell does not keep padding from an edge position.
                convertView.setPadding(0, 0, 0, 0);
            }
        }else{
            if(position==0||position ==1){
                convertView.setPadding(0, BaseActivity.dip2px(context,10), 0, 0);
            }else if(position==contentList.size()-1 ){
                convertView.setPadding(0, 0, 0,BaseActivity.dip2px(context,10));
            }else{
                convertView.setPadding(0, 0, 0, 0);
            }
        }

        holder.contentText.setText(contentList.get(position).getCityName());
        holder.enContentText.setText(contentList.get(position).getEnName());
        imageLoder.displayImage(contentList.get(position).getImageUrl(), holder.contentImage, options);
		return convertView;
	}

    class ViewHolder {
	    ImageView contentImage;
        TextView contentText;
        TextView enContentText;
    }
}
