package creditcard;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 信用卡用信明细列表（CreditCardInfoActivity）：接口 Data 数组的每一项一行。
 * 每项是接口返回的对象（Gson 解析为 Map），按字段逐行显示“字段: 值”；不是 Map 时显示其文字。
 */
public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.ViewHolder> {

    private final Context context;
    private final List list;

    public CreditCardAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = list.get(position);
        StringBuilder text = new StringBuilder();
        if (item instanceof Map) {
            for (Object entryObj : ((Map) item).entrySet()) {
                Map.Entry entry = (Map.Entry) entryObj;
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(entry.getKey()).append(": ").append(entry.getValue() == null ? "" : entry.getValue());
            }
        } else if (item != null) {
            text.append(item);
        }
        holder.textView.setText(text.toString());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
