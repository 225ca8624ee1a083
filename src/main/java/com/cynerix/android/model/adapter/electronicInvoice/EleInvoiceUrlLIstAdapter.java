/*
 * Lists invoice entries as rows labeled only by position: each row's text is a fixed prefix
 * followed by its 1-based index, and getView reads no field of the entry. The list sets the row
 * count and supplies getItem. getView reuses rows through a ViewHolder.
 */
package com.cynerix.android.model.adapter.electronicInvoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.electronicInvoice.ApplyEleInvoiceParamUrlListMode;

import java.util.List;

public class EleInvoiceUrlLIstAdapter extends BaseAdapter {
    private Context context;
    private List<ApplyEleInvoiceParamUrlListMode> applyEleInvoiceParamUrlListModes;
    public EleInvoiceUrlLIstAdapter(Context context, List<ApplyEleInvoiceParamUrlListMode> applyEleInvoiceParamUrlListModes){
        this.context = context;
        this.applyEleInvoiceParamUrlListModes = applyEleInvoiceParamUrlListModes;
    }
    @Override
    public int getCount() {
        // The list must be non-null, since size is called on it directly.
        return applyEleInvoiceParamUrlListModes.size();
    }

    @Override
    public Object getItem(int position) {
        return applyEleInvoiceParamUrlListModes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, ResourceIdsMain.item_ele_invoice_url,
                    null);
            viewHolder.tv_ele_invoice_url_name = (TextView) convertView
                    .findViewById(ResourceIds2.tv_ele_invoice_url_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Labels are 1-based: position 0 shows the prefix followed by 1, and position 2 shows the
        // prefix followed by 3.
        viewHolder.tv_ele_invoice_url_name.setText("发票"+(position+1));
        return convertView;
    }

    /**
     * Caches the single label view of a row.
     */
    class ViewHolder{
        public TextView tv_ele_invoice_url_name;
    }
}
