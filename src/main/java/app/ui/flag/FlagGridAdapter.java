/*
 * Grid adapter that shows a flag image and a name for each NationalFlagVo in a raw ArrayList.
 * getView inflates an item layout once per recycled row and caches its two views in a ViewHolder
 * stored as the row's tag. Text is set directly and the image is loaded through Glide. updateFlags
 * swaps the list and asks the grid to redraw.
 */
package app.ui.flag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.NationalFlagVo;
import com.cynerix.aoyouframework.widget.FilletImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FlagGridAdapter extends BaseAdapter {
    private Context context;
    ArrayList flags;

    public FlagGridAdapter(Context context, ArrayList flags) {
        this.context = context;
        this.flags = flags;
    }

    /**
     * Null or empty lists are ignored, so this method cannot clear the grid; the previous items
     * stay shown.
     */
    public void updateFlags(ArrayList flags) {
        if (flags == null || flags.size() <= 0) {
            return;
        }
        this.flags = flags;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list from the constructor counts as zero items.
        if (this.flags == null) {
            return 0;
        }
        return this.flags.size();
    }

    @Override
    public Object getItem(int position) {
        return this.flags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle. A recycled row reuses the
        // ViewHolder stored in its tag, so findViewById runs once per row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, ResourceIdsMain.itemNationalFlag, null);

            holder.flagImage = (FilletImageView) convertView.findViewById(ResourceIds2.ivNationalFlag);
            holder.nameText = (TextView) convertView.findViewById(ResourceIds2.tvNationalName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every element must be a NationalFlagVo, or this cast fails.
        final NationalFlagVo flag = (NationalFlagVo) this.flags.get(position);


        holder.nameText.setText(flag.getNationalName());
        // Glide loads whatever getNationalFlagId returns into the image. A recycled row is updated
        // by the new load.
        Glide.with(context).load(flag.getNationalFlagId()).into(holder.flagImage);
        return convertView;
    }

    class ViewHolder {
        FilletImageView flagImage;
        TextView nameText;
    }


}
