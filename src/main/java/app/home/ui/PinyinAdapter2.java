/*
 * Shows one group's pinyin options as uppercase cells in a RecyclerView and gives the selected one
 * its own background and text color. A click reports the group index and the raw pinyin to the
 * listener, then marks only the clicked item as selected and redraws the list. Selection is stored
 * in the PinyinBean objects of the list held here, so a caller holding that same list sees the
 * flags change.
 */
package app.home.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ColorIds;
import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.PinyinBean;

import java.util.List;

/**
 * 拼音里子列表adapter
 */
public class PinyinAdapter2 extends RecyclerView.Adapter<PinyinAdapter2.PinyinViewHolder> {

    private Context context;
    private List<PinyinBean> items;
    /**
     * Index of this list's group; it is passed back unchanged in each selection callback.
     */
    private int groupIndex;

    /**
     * Set this before the user clicks: with no listener, the click handler neither reports the
     * choice nor changes the selection.
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private OnItemSelectListener listener;

    public PinyinAdapter2(Context context, List<PinyinBean> items, int groupIndex) {
        this.context = context;
        this.items = items;
        this.groupIndex = groupIndex;
    }

    @Override
    public PinyinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceIdsMain.item_pinyin, parent, false);
        return new PinyinViewHolder(v);
    }

    /**
     * Keeps a single selection: for a list of four and position 2 the flags become false, false,
     * true, false. The full refresh rebinds every row, so the previously selected row loses its
     * highlight.
     */
    private void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                items.get(i).setSelect(true);
            } else {
                items.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(PinyinViewHolder holder, final int position) {
        final PinyinBean bean = items.get(position);
        // Only the displayed text is uppercased; the callback receives the pinyin in its stored
        // case.
        holder.pinyinText.setText(bean.getPinyin().toUpperCase());
        if (bean.isSelect()) {
            holder.pinyinText.setBackground(context.getResources().getDrawable(DrawableIds.bg_pinyin_selected));
            holder.pinyinText.setTextColor(context.getResources().getColor(ColorIds.pinyin_selected_text));
        } else {
            holder.pinyinText.setBackground(context.getResources().getDrawable(DrawableIds.bg_pinyin_normal));
            holder.pinyinText.setTextColor(context.getResources().getColor(ColorIds.pinyin_normal_text));
        }

        // The captured position is fixed at bind time; each rebind replaces this listener with one
        // holding the new position.
        holder.pinyinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected(groupIndex, bean.getPinyin());
                    selectItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return items == null ? 0 : items.size();
    }

    class PinyinViewHolder extends RecyclerView.ViewHolder {
        TextView pinyinText;

        public PinyinViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once here and reused on each bind.
            pinyinText = itemView.findViewById(ResourceIds2.tv_pinyin);
        }
    }

    public interface OnItemSelectListener {
        /**
         * groupIndex is the value given to the adapter's constructor.
         */
        void onItemSelected(int groupIndex, String pinyin);
    }

}
