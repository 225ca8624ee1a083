/*
 * Binds a list of purchaser invoice entries into a RecyclerView, showing the purchaser name of
 * each entry in a single text view. onCreateViewHolder inflates each row and registers the adapter
 * itself as the row's click listener. onBindViewHolder writes the row's position into the view
 * tag, and onClick reads that tag back to tell the registered OnItemClick callback which row was
 * tapped. The list is kept by reference, so changes made to it by the caller only show after the
 * adapter is notified.
 */
package com.cynerix.android.model.adapter.myaoyou.passenger;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.myaoyou.passenger.PurchaserInvoiceVo;

import java.util.List;

public class InvoiceRecyclerviewAdapter extends RecyclerView.Adapter<InvoiceRecyclerviewAdapter.Holder> implements View.OnClickListener {
    private Context mContext;
    private List<PurchaserInvoiceVo.InvoiceData> passengerInvoiceVoList;
    private OnItemClick onItemClick;

    public InvoiceRecyclerviewAdapter(Context mContext, List<PurchaserInvoiceVo.InvoiceData> passengerInvoiceVos) {
        this.mContext=mContext;
        this.passengerInvoiceVoList=passengerInvoiceVos;
    }

    @Override
    public int getItemCount() {
        return passengerInvoiceVoList.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClick!=null){
            // The position comes from the tag written at the last bind, not from a fresh adapter
            // lookup, and clicks are dropped while no callback is set.
            onItemClick.setOnItemClick(v,(Integer) v.getTag());
        }
    }

    public interface OnItemClick{
        void setOnItemClick(View v,int position);
    }

    /**
     * The field is read at click time, so the callback can be set after rows are already shown;
     * passing null turns item clicks off.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.getTextView(holder).setText(passengerInvoiceVoList.get(position).getPurchaserName());
        holder.itemView.setTag(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row shares this adapter as its click listener, which is why the position has to
        // travel on the view tag.
        View view= View.inflate(parent.getContext(), ResourceIdsMain.invoiceItemLayoutId,null);
        view.setOnClickListener(this);
        return new Holder(view);
    }


    public static class Holder extends RecyclerView.ViewHolder{

        private final TextView text;

        public Holder(View view) {
            super(view);
            text=(TextView)view.findViewById(ResourceIds2.textId);
        }

        static TextView getTextView(Holder holder) {
            return holder.text;
        }
    }


}
