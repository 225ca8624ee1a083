/*
 * Binds a list of credit-usage records, each a Map of API fields, to rows of item_credit_card_use:
 * description and date as plain text, and used and remaining credits formatted to two decimals
 * with a minus sign or a prefix.
 */
package creditcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.R;

import java.util.List;
import java.util.Map;

/**
 * 信用卡用信明细列表（CreditCardInfoActivity）：接口 Data 数组的每一项一行。
 * 每项是接口返回的对象（Gson 解析为 Map）：用途（Description）与日期（UsedDate）在左，
 * 所用额度（UsedCredits）与其后剩余额度（RemainCredits）在右。
 */
public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.ViewHolder> {

    private final Context context;
    /**
     * Raw list; every element must be a Map or binding throws ClassCastException. A null list
     * shows no rows.
     */
    private final List list;

    public CreditCardAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_credit_card_use, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map item = (Map) list.get(position);
        holder.description.setText(text(item.get("Description")));
        holder.date.setText(text(item.get("UsedDate")));
        // Used credits get a leading minus, e.g. 25 becomes "-25.00"; a non-numeric value keeps
        // its text, so "abc" shows "-abc".
        holder.credits.setText("-" + credits(item.get("UsedCredits")));
        holder.remain.setText("剩余 " + credits(item.get("RemainCredits")));
    }

    /**
     * Missing keys map to null and render as an empty string.
     */
    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Credits with two decimals, as the page shows the available credits. */
    private static String credits(Object value) {
        // Numbers are formatted with two decimals in the default locale, e.g. 12.5 gives "12.50";
        // strings and other values fall back to toString, and null to "".
        return value instanceof Number ? String.format("%.2f", ((Number) value).doubleValue()) : text(value);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView description;
        final TextView date;
        final TextView credits;
        final TextView remain;

        ViewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.creditUseDescription);
            date = itemView.findViewById(R.id.creditUseDate);
            credits = itemView.findViewById(R.id.creditUseCredits);
            remain = itemView.findViewById(R.id.creditUseRemain);
        }
    }
}
