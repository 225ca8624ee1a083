/*
 * A RecyclerView adapter for choosing one pinyin reading of a single Chinese character from a
 * grid. Each item is shown in upper case and styled by its bean's selected flag. A tap reports the
 * character index given to the constructor and the bean's pinyin to OnClickPinYinItem. It then
 * marks only that item as selected and redraws. The list passed in is kept, not copied, and its
 * beans are changed in place.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;
import com.cynerix.android.model.PinyinBean;

import java.util.List;

/**
 * 游客信息--拼音选择适配器
 */
public class TravelPinYinAdapter extends RecyclerView.Adapter<TravelPinYinAdapter.ViewHolder> {

    private Context context;
    private List<PinyinBean> list;
    /**
     * The index of the character this adapter serves. It is sent back unchanged with every click,
     * so one listener can tell several adapters apart.
     */
    private int chinese;
    private OnClickPinYinItem onClickPinYinItem;

    public interface OnClickPinYinItem{
        void onClick(int chinese,String pinyin);
    }

    public TravelPinYinAdapter(Context context, List<PinyinBean> list,int chinese) {
        this.context = context;
        this.list = list;
        this.chinese=chinese;
    }

    @Override
    public int getItemCount() {
        if (list==null){
            return 0;
        }
        return list.size();
    }

    public void setOnClickPinYinItem(OnClickPinYinItem onClickPinYinItem){
        this.onClickPinYinItem=onClickPinYinItem;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PinyinBean pinyinBean = list.get(position);
        // Only the displayed text is upper-cased. The callback receives the pinyin exactly as
        // stored in the bean.
        holder.tv_pinyin.setText(pinyinBean.getPinyin().toUpperCase());
        if (pinyinBean.isSelect()) {
            /**
             * 设置选中的状态
             */
            holder.tv_pinyin.setBackground(context.getResources().getDrawable(R.drawable.activity_multi_pinyin_select_item_shape_select));
            holder.tv_pinyin.setTextColor(context.getResources().getColor(R.color.color_ff5523));
        } else {
            /**
             * 设置默认的状态
             */
            holder.tv_pinyin.setBackground(context.getResources().getDrawable(R.drawable.activity_multi_pinyin_select_item_shape_default));
            holder.tv_pinyin.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        holder.tv_pinyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 改变状态
                 */
                if (onClickPinYinItem!=null){
                    // With no listener set, a tap neither reports anything nor changes the
                    // selection.
                    onClickPinYinItem.onClick(chinese,pinyinBean.getPinyin());
                    // Selection changes only after the callback returns, so during the callback
                    // the beans still hold their old flags.
                    setDefault(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pinyin_item, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_pinyin;
        public ViewHolder(View itemView) {
            super(itemView);

            tv_pinyin= (TextView) itemView.findViewById(R.id.tv_pinyin);

        }
    }

    /**
     * Leaves exactly one bean selected. For example, with size 3 and position 1, the flags become
     * false, true, false, and then every item is redrawn.
     */
    private void setDefault(int position) {

        for (int i = 0; i < list.size(); i++) {
            if (i==position){
                list.get(i).setSelect(true);
            }else {
                list.get(i).setSelect(false);
            }
        }

        notifyDataSetChanged();
    }
}
