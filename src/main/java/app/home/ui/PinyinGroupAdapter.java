/*
 * ListView adapter in which each row is a titled group whose comma-separated pinyin string is
 * split into PinyinBean items and shown in a nested two-column grid through PinyinAdapter2.
 * selectedMap, keyed by group index, holds the chosen pinyin of each group: the constructor seeds
 * it with each group's first entry, getView rebuilds the beans on every bind and restores their
 * selection from it, and each item click writes back into it and hands the whole map to
 * OnGroupChangeListener. groups must be non-null, and each group must split into at least one
 * entry.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.PinyinBean;

import app.links.AppUtils;

import java.util.HashMap;
import java.util.List;

public class PinyinGroupAdapter extends BaseAdapter {

    private Context context;
    /**
     * getCount follows titles but getView reads groups at the same index, so groups needs at least
     * as many entries as titles.
     */
    private List<String> groups, titles;
    /**
     * Keys are autoboxed Integer group indexes and values are pinyin strings. The same map
     * instance goes to the listener each time, so a listener that keeps it also sees later
     * changes.
     */
    private HashMap selectedMap = new HashMap();

    public interface OnGroupChangeListener {
        void onSelectionChanged(HashMap selectedMap);
    }

    public void setGroupListener(OnGroupChangeListener groupListener) {
        this.groupListener = groupListener;
    }

    private OnGroupChangeListener groupListener;

    public PinyinGroupAdapter(Context context, List<String> titles, List<String> groups) {
        this.context = context;
        this.titles = titles;
        this.groups = groups;

        // 每组默认选中第一个拼音
        for (int i = 0; i < groups.size(); i++) {
            List<PinyinBean> beanList = AppUtils.splitToPinyinList(groups.get(i), ",");
            // The key is the autoboxed index, matching the lookup by selectedMap.get(i) in
            // getView.
            selectedMap.put(i, beanList.get(0).getPinyin());
        }
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        GroupHolder holder = null;
        // Standard row recycling: a new row stores its holder as the tag, and a reused row gets it
        // back instead of searching for its views again.
        if (view == null) {
            holder = new GroupHolder();
            view = view.inflate(context, ResourceIdsMain.item_pinyin_group, null);
            holder.titleView = view.findViewById(ResourceIds2.tv_group_title);
            holder.recyclerView = view.findViewById(ResourceIds2.rv_pinyin);
            holder.expandPanel = view.findViewById(ResourceIds2.rl_expand);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }

        holder.titleView.setText(titles.get(i));
        // Beans are rebuilt on every bind, so their selection flags do not survive between binds;
        // selectedMap is what carries the choice.
        List<PinyinBean> pinyinBeans = AppUtils.splitToPinyinList(groups.get(i), ",");
        // 按已选中的拼音恢复选中状态
        for (PinyinBean bean : pinyinBeans) {
            bean.setSelect(bean.getPinyin().equals(selectedMap.get(i)));
        }
        // A fresh inner adapter is created per bind, carrying this row's index as its group index.
        PinyinAdapter2 adapter = new PinyinAdapter2(context, pinyinBeans, i);
        holder.recyclerView.setAdapter(adapter);

        // 75 / 2 is integer division, giving 37 dp per grid row, and (n + 1) / 2 rounds the row
        // count up. For five options that is 3 rows, so the height is three times dpToPx(37). No
        // options gives 0, which the fallback below turns into one row.
        final int groupHeight = (AppUtils.dpToPx(context, 75 / 2)) * ((pinyinBeans.size() + 1) / 2);

        adapter.setOnItemSelectListener(new PinyinAdapter2.OnItemSelectListener() {
            @Override
            public void onItemSelected(int groupIndex, String pinyin) {
                // Replaces that group's earlier choice before notifying the listener.
                selectedMap.put(groupIndex, pinyin);
                if (groupListener != null) {
                    groupListener.onSelectionChanged(selectedMap);
                }
            }
        });

        // A final copy is needed so the anonymous layout manager below can reach the holder.
        final GroupHolder finalHolder = holder;
        // Two spans, laid out vertically. The override keeps the measured width but forces the
        // computed height, so the nested grid's height depends only on how many options the group
        // has.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                int width = finalHolder.recyclerView.getMeasuredWidth();
                if (groupHeight > 0)
                    setMeasuredDimension(width, groupHeight);
                else
                    setMeasuredDimension(width, AppUtils.dpToPx(context, 75 / 2));
            }
        };
        holder.recyclerView.setLayoutManager(layoutManager);

        // The expand panel is shown only when a group has two or more options.
        if (pinyinBeans.size() < 2) {
            holder.expandPanel.setVisibility(View.GONE);
        } else {
            holder.expandPanel.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class GroupHolder {
        public TextView titleView;
        public RecyclerView recyclerView;
        public RelativeLayout expandPanel;
    }
}
