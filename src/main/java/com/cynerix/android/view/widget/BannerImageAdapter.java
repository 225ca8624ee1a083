/*
 * Shows a list of image URLs as tappable banner items, and each tap opens the link at the same
 * index through CommonTool. The context is taken from the parent in onCreateViewHolder, so
 * binding, which follows creation, can pass it to GlideUtils and to the redirect. The showTag flag
 * from the constructor decides for every item whether the ad icon is visible.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.util.GlideUtils;
import com.cynerix.android.view.common.CommonTool;

import java.util.List;

public class BannerImageAdapter extends RecyclerView.Adapter<BannerImageAdapter.ViewHolder>{

    private LayoutInflater mInflater;
    private List<String> pic;
    /**
     * Parallel to pic. The item count comes from pic alone, so links needs at least as many
     * entries for each tap to find its link.
     */
    private List<String> links;
    private Context context;
    private View view;
    private boolean mShowTag;

    private int position;

    public BannerImageAdapter(Context context, List<String> pic, List<String> links,boolean showTag) {
        this.mInflater =  LayoutInflater.from(context);;
        this.pic = pic;
        this.links = links;
        this.mShowTag=showTag;
    }

    @Override
    public int getItemCount() {
        return pic.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        String imgUrl = pic.get(i);
        GlideUtils.LoadImage(context,imgUrl,ViewHolder.getIv(viewHolder));
        // The listener captures the bind index i, so a tap opens links.get(i) for the item this
        // view last displayed.
        ViewHolder.getIv(viewHolder).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                CommonTool commonTool=new CommonTool();
                commonTool.redirectIntent(context,links.get(i));
            }
        });
        ViewHolder.getIvAdvIcon(viewHolder).setVisibility(mShowTag?View.VISIBLE:View.GONE);
        position=i;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        view = mInflater.inflate(R.layout.banner_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal adapter positions, so an id stays tied to an item only while the list is
        // not reordered.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv;
        private ImageView iv_adv_icon;

        public static ImageView getIv(ViewHolder holder) {
            return holder.iv;
        }
        public static ImageView getIvAdvIcon(ViewHolder holder) {
            return holder.iv_adv_icon;
        }

        public ViewHolder(View view) {
            super(view);

            iv = (ImageView) view.findViewById(R.id.iv_pic);
            iv_adv_icon=view.findViewById(R.id.iv_adv_icon);

        }

    }
}
