/*
 * A ListView adapter for choosing the pinyin of each character in a name when characters have
 * several readings. Each row shows one character above a nested two-column TravelPinYinAdapter
 * grid. The grid's candidates come from splitting that row's entry in surnamesPinyin on commas.
 * The resaults map keeps the chosen pinyin per row index. The constructor seeds it with each row's
 * first candidate, and every tap updates it. After each tap, the whole map is passed to
 * OnClickPinyin.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.PinyinBean;
import com.cynerix.android.view.common.CommonTool;

import java.util.HashMap;
import java.util.List;

/*
 多姓拼音选择适配器
 */
public class TravelPinyinListViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * nameChineses and surnamesPinyin are read by the same index, so surnamesPinyin needs an entry
     * for every row counted from nameChineses.
     */
    private List<String> nameChineses;
    private List<String> surnamesPinyin;

    /**
     * Key is the row index and value is the chosen pinyin. The callback gets this same map
     * instance each time, not a copy.
     */
    private HashMap<Integer, String> resaults = new HashMap<>();

    private OnClickPinyin onClickPinyin;

    public interface OnClickPinyin {
        void getMorePinyin(HashMap<Integer, String> resaults);
    }

    public TravelPinyinListViewAdapter(Context context, List<String> nameChineses, List<String> surnamesPinyin) {
        this.mContext = context;
        this.nameChineses = nameChineses;
        this.surnamesPinyin = surnamesPinyin;

        // surnamesPinyin must be non-null, and each of its entries must split into at least one
        // bean, because get(0) is read for every index.
        for (int i = 0; i < surnamesPinyin.size(); i++) {
            List<PinyinBean> pinyinList = CommonTool.splitPinyinName(surnamesPinyin.get(i), ",");
            resaults.put(i, pinyinList.get(0).getPinyin());
        }
    }

    @Override
    public int getCount() {
        if (nameChineses == null) {
            return 0;
        }
        return nameChineses.size();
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
        final ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.popup_pinyin_item_4, null);
            viewHolder.tv_text = (TextView) convertView.findViewById(R.id.tv_text_chinese);
            viewHolder.recyclerview = (RecyclerView) convertView.findViewById(R.id.recyclerview_pinyin);
            viewHolder.rl_pinyin_tag = (RelativeLayout) convertView.findViewById(R.id.rl_pinyin_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_text.setText(nameChineses.get(position));

        List<PinyinBean> list = CommonTool.splitPinyinName(surnamesPinyin.get(position), ",");
        // A new grid adapter is created on every bind, with the row position as its character
        // index. Clicks from any row therefore land under the right key in resaults.
        final TravelPinYinAdapter adapter = new TravelPinYinAdapter(mContext, list, position);
        viewHolder.recyclerview.setAdapter(adapter);

        // Each grid row is 37dp tall, and this is converted to pixels for the current screen
        // density.
        int itemHeight = CommonTool.dp2px(mContext, 37);

        // Two columns, so rows = size / 2 rounded up; e.g. 3 candidates gives two 37dp rows.
        final int myHeight = itemHeight * ((list.size() + 1) / 2);

        adapter.setOnClickPinYinItem(new TravelPinYinAdapter.OnClickPinYinItem() {
            @Override
            public void onClick(int chinese, String pinyin) {
                // The map is updated before the callback, so the callback already sees this tap's
                // choice.
                resaults.put(chinese, pinyin);
                if (onClickPinyin != null) {
                    onClickPinyin.getMorePinyin(resaults);
                }
            }
        });

        // This layout manager keeps the width measured by super and replaces the height with the
        // computed row total.
        viewHolder.recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                int width = viewHolder.recyclerview.getMeasuredWidth();
                // An empty list gives height 0, so the fallback keeps one 37dp row visible.
                if (myHeight > 0) {
                    setMeasuredDimension(width, myHeight);
                } else {
                    setMeasuredDimension(width, CommonTool.dp2px(mContext, 37));
                }
            }
        });


        // The tag area is shown only when a character has two or more candidate readings.
        if (list.size() < 2) {
            viewHolder.rl_pinyin_tag.setVisibility(View.GONE);
        } else {
            viewHolder.rl_pinyin_tag.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /*
        点击获取拼音
     */
    public void setOnClickPinyin(OnClickPinyin onClickPinyin) {
        this.onClickPinyin = onClickPinyin;
    }

    public class ViewHolder {
        //中文
        public TextView tv_text;
        public RecyclerView recyclerview;
        public RelativeLayout rl_pinyin_tag;
    }
}
