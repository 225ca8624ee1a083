/*
 * A ListView adapter that shows full-name pinyin options, each stored in a PinyinBean as surname
 * and given name joined by "=". refresh() replaces the data and redraws the list. getView splits
 * each entry on "=", shows the surname followed by the given name in upper case, and styles the
 * row by the bean's selected flag. On tap, it passes the two parts and the position to
 * OnItemClick. Selection flags are only read here and never changed.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.PinyinBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 游客信息--姓名拼音选择适配器
 */
public class TravelFamileNamePinyinListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null after construction, because refresh() copies into this list instead of replacing
     * it.
     */
    private List<PinyinBean> showText;
    private OnItemClick onItemClick;

    public interface OnItemClick{
        /**
         * xing and ming are the first and second parts of the entry split on "=", and any further
         * parts are dropped.
         */
        void itemString(String xing,String ming,int position);
    }

    public TravelFamileNamePinyinListViewAdapter(Context context) {
        this.context = context;
        showText = new ArrayList<PinyinBean>();
    }

    /**
     * 切割拼音
     */
    private String[] splitPinyinName(String nameChinese,String string){
        // Returns null for null or empty input so the caller takes its fallback path. The
        // separator is treated as a regular expression by String.split.
        if (nameChinese != null&&!nameChinese.equals("")) {
            return nameChinese.split(string);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (showText == null) {
            return 0;
        }
        return showText.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = View.inflate(context, R.layout.travel_famile_name_item, null);
            viewHolder.tv_xing = (TextView) convertView.findViewById(R.id.tv_xing);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PinyinBean bean = showText.get(position);
        final String[] strings = splitPinyinName(bean.getPinyin(), "=");
        // Example: "zhang=san" splits into two parts and shows "zhang SAN".
        if (strings!=null&&strings.length>1){
            viewHolder.tv_xing.setText(strings[0]+" "+strings[1].toUpperCase());
        }else {
            // The fallback covers entries with fewer than two parts. For example, "zhang=" splits
            // to a single element because split drops trailing empty strings, so it shows "zhang "
            // with the separator turned into a space.
            viewHolder.tv_xing.setText(bean.getPinyin().replace("="," "));
        }
        if (bean.isSelect()) {
            /**
             * 设置选中的状态
             */
            viewHolder.tv_xing.setTextColor(context.getResources().getColor(R.color.color_ff5523));
            viewHolder.tv_xing.setBackground(context.getResources().getDrawable(R.drawable.activity_multi_pinyin_select_item_shape_select));
        } else {
            /**
             * 设置默认的状态
             */
            viewHolder.tv_xing.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.tv_xing.setBackground(context.getResources().getDrawable(R.drawable.activity_multi_pinyin_select_item_shape_default));
        }
        // The listener is replaced on every bind because rows are recycled. It captures the
        // strings for the current position.
        viewHolder.tv_xing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 选择拼音
                 */
                if (onItemClick!=null&&strings!=null&&strings.length>1){
                    // Entries that did not split into two parts never reach the callback.
                    onItemClick.itemString(strings[0],strings[1],position);
                }
            }
        });
        return convertView;
    }

    public void refresh(List<PinyinBean> pinyinList) {

        if (pinyinList!=null&&pinyinList.size()>0){
            // removeAll(showText) empties the list. A null or empty pinyinList keeps the old
            // entries, but the list is still notified.
            showText.removeAll(showText);
            showText.addAll(pinyinList);
        }

        notifyDataSetChanged();
    }

    /**
     * 点击事件
     */
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    public class ViewHolder {
        public TextView tv_xing;
    }
}
