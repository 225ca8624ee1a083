/*
 * Shows a list of image URLs as circular images; tapping one opens the JSON destination stored at
 * the same index in a parallel urls list. An optional badge is shown or hidden the same way on
 * every row. onCreateViewHolder stores the parent's context, which bindItem uses for loading and
 * navigation.
 */
package app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.links.AppUtils;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.util.GlideImageLoader2;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Overwritten on each bind, so it holds only the position bound most recently.
     */
    private int position;

    private boolean visible;

    private List items;

    private View view;
    private Context context;
    /**
     * Must be at least as long as items, since a tap at position n reads urls.get(n).
     */
    private List urls;

    public ImageListAdapter(Context context, List channelList, List urls, boolean badgeVisible) {
        inflater = LayoutInflater.from(context);
        this.items = channelList;
        this.urls = urls;
        this.visible = badgeVisible;

    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView badge;

        ImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(ResourceIds2.ivImage);
            badge = (ImageView) view.findViewById(ResourceIds2.ivBadge);
        }
    }

    public void bindItem(ImageViewHolder holder, int position) {
        // Here items holds plain URL strings; any other element type fails the cast.
        String str = (String) items.get(position);
        GlideImageLoader2.loadCircleUrl(context,str, holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position at bind time, so tapping row 2 opens
                // urls.get(2).
                new AppUtils().openActivityFromJson(context,(String)urls.get(position));
            }
        });
        // The constructor flag applies to every row; GONE removes the badge from the layout
        // instead of leaving blank space.
        holder.badge.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.position = position;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        view = inflater.inflate(ResourceIdsMain.imageListItem, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageViewHolder) holder, position);
    }
}
