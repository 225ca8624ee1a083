/*
 * Feeds an AdapterView with channel navigation entries: each AdvChannelNavsVo in the supplied list
 * becomes one item view showing its title and an icon. Item views are inflated once and then
 * reused through a ChannelNavHolder stored as the view's tag. A title that matches one of the
 * known channel names picks a bundled drawable; any other title falls back to loading the entry's
 * image URL as a circular image. Positions 0 to 3 use the top half of the item layout and later
 * positions use the bottom half, so one layout serves two visual styles.
 */
package home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsExtra;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.AdvChannelNavsVo;
import com.cynerix.android.util.GlideImageLoader2;

import java.util.List;

public class ChannelNavAdapter extends BaseAdapter {

    /**
     * The list reference is stored as given, so getCount and getView read its current contents;
     * every element must be an AdvChannelNavsVo because getView casts it.
     */
    private List channels;
    private Context context;

    public ChannelNavAdapter(Context context, List list) {
        this.channels = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when entries are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelNavHolder holder;
        View view;
        // With no recycled view, inflate the item layout and look up its six views once, caching
        // them in a holder set as the tag; a recycled view hands back that same holder through
        // getTag.
        if (convertView == null) {
            holder = new ChannelNavHolder();
            view = View.inflate(context, ResourceIdsMain.itemChannelNav, null);

            holder.topLayout = (LinearLayout) view.findViewById(ResourceIds2.navTopLayout);
            holder.topTitle = (TextView) view.findViewById(ResourceIds2.navTopTitle);
            holder.topIcon = (ImageView) view.findViewById(ResourceIds2.navTopIcon);
            holder.bottomLayout = (LinearLayout) view.findViewById(ResourceIds2.navBottomLayout);
            holder.bottomTitle = (TextView) view.findViewById(ResourceIds2.navBottomTitle);
            holder.bottomIcon = (ImageView) view.findViewById(ResourceIds2.navBottomIcon);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChannelNavHolder) view.getTag();
        }

        AdvChannelNavsVo channel = (AdvChannelNavsVo) channels.get(position);
        Drawable nvIcon = null;
        // Switching on a String needs a non-null title, since a null title throws
        // NullPointerException here; matching is exact, so a title with extra spaces or other
        // wording falls to default.
        switch (channel.getAdvertTitle()) {
            case "自由行":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconFreeTravel);
                break;
            case "定制游":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconCustom);
                break;
            case "出境游":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconOutbound);
                break;
            case "签证":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconVisa);
                break;
            case "主题旅游":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconThemeTour);
                break;
            case "跟团游":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconGroupTour);
                break;
            case "国内游":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconDomestic);
                break;
            case "海岛游":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconIsland);
                break;
            case "高端旅游":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconLuxury);
                break;
            case "海外移民":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconImmigration);
                break;
            case "极地邮轮":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconPolarCruise);
                break;
            case "DeepSeek":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconDeepSeek);
                break;
            case "匠心严选":
                nvIcon = context.getResources().getDrawable(ResourceIdsExtra.iconSelection);
                break;
            // An unmatched title leaves nvIcon null, which later selects the remote image instead.
            default:
                break;
        }


        // Example: with six entries, positions 0 to 3 show the top layout and hide the bottom one,
        // and positions 4 and 5 do the reverse. Both branches set both visibilities because a
        // recycled view may come from the other range.
        if (position < 4) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.GONE);
            holder.topTitle.setText(channel.getAdvertTitle());
            // A bundled icon takes priority; the image URL is loaded as a circle only when no
            // title matched.
            if (nvIcon != null) {
                holder.topIcon.setImageDrawable(nvIcon);
            } else {
                GlideImageLoader2.loadCircleUrl(context, channel.getAdvertImage(), holder.topIcon);
            }
        } else {
            holder.topLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.bottomTitle.setText(channel.getAdvertTitle());
            if (nvIcon != null) {
                holder.bottomIcon.setImageDrawable(nvIcon);
            } else {
                GlideImageLoader2.loadCircleUrl(context, channel.getAdvertImage(), holder.bottomIcon);
            }
        }

        return view;
    }




}
