/*
 * Shows departure cities grouped under section titles, in a list with a pinned header and an
 * alphabet index bar. The constructor hands the grouped data to the base class. It then binds the
 * index bar to the list, using a label list built from the inherited sections and a listener that
 * maps a tapped label to a row position through the inherited alphabetPositionMap. A row shows its
 * section title only when it is the first row of that section. It shows a divider only when the
 * next row belongs to the same section.
 */
package com.cynerix.android.model.adapter.flyticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.home.BasePinnedHeaderAdapter;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;
import com.cynerix.aoyouframework.widget.AlphabetListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FLyPinnedHeaderListViewAdapter<T> extends BasePinnedHeaderAdapter<T> {

    /**
     * Index labels in display order: a fixed leading label, then every section title. Each call to
     * initAlphabets rebuilds this list.
     */
    public List<String> alphabets;
    protected PreferenceStore sharePreferenceHelper;

    public FLyPinnedHeaderListViewAdapter(Context context, LinkedHashMap<String, List<T>> allGroupDatas, ListView pinnedListView, AlphabetListView alphabetListView) {
        super(context, allGroupDatas);
        alphabetListView.bindListView(pinnedListView, this, alphabetPositionListener, initAlphabets(0));
        sharePreferenceHelper = new PreferenceStore(context);
    }

    /**
     * This is a field initializer, so the listener already exists when the constructor body passes
     * it to bindListView.
     */
    AlphabetListView.AlphabetPositionListener alphabetPositionListener = new AlphabetListView.AlphabetPositionListener() {

        @Override
        public int getPosition(String alphabet) {
            // A label that is absent from the map, or a null map, gives row 0.
            int position = 0;
            if (alphabetPositionMap != null && alphabetPositionMap.containsKey(alphabet))
                position = alphabetPositionMap.get(alphabet);

            return position;
        }
    };

    /**
     * Copies sections from index i onward after the fixed label. With sections [A, B] and i = 0
     * the result is [label, A, B]. Null or empty sections give an empty list with no leading
     * label.
     */
    private List<String> initAlphabets(int i) {
        alphabets = new ArrayList<>();
        if (sections != null && sections.size() > 0) {
            int len = sections.size();
            alphabets.add(
                    0, "历史热门");
            for (; i < len; i++)
                alphabets.add(sections.get(i));
        }
        return alphabets;
    }

    @Override
    protected View getListView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Reused rows get their name set again; a row whose name is null shows an empty name.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(ResourceIdsMain.item_fly_depart_city_list, null);
            viewHolder.header = (TextView) convertView.findViewById(ResourceIds2.header);
            viewHolder.tvDepartCityName = (TextView) convertView.findViewById(ResourceIds2.tv_depart_city_name);
            viewHolder.viewDepartCityListviewSplite = convertView.findViewById(ResourceIds2.view_depart_city_listview_splite);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (datas != null) {
            int sectionId = getSectionForPosition(position);
            // T must be FlyDepartCitySortVo, because the result of getItem is cast to it.
            FlyDepartCitySortVo currentItem = (FlyDepartCitySortVo) getItem(position);
            if (currentItem != null) {
                // A row opens its section when the section's first position is this row. For
                // example, if section B starts at 5, only row 5 shows the B header.
                if (getPositionForSection(sectionId) == position) {
                    viewHolder.header.setVisibility(View.VISIBLE);
                    viewHolder.header.setText(sections.get(sectionId));
                } else {
                    viewHolder.header.setVisibility(View.GONE);
                }
                String name = currentItem.getCityName();
                if (name != null) {
                    viewHolder.tvDepartCityName.setText(name);
                } else {
                    viewHolder.tvDepartCityName.setText("");
                }
            }
            // The divider is hidden on the last row of each section, where the next row's section
            // differs.
            if (sectionId == getSectionForPosition(position + 1)) {
                viewHolder.viewDepartCityListviewSplite.setVisibility(View.VISIBLE);
            } else {
                viewHolder.viewDepartCityListviewSplite.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * Sets the pinned header's title. The header view must contain the ResourceIds2.header
     * TextView.
     */
    @Override
    protected void setHeaderContent(View header, String title) {
        ((TextView) header.findViewById(ResourceIds2.header)).setText(title);
    }

    class ViewHolder {
        private TextView header;
        private TextView tvDepartCityName;
        private View viewDepartCityListviewSplite;
    }


}
