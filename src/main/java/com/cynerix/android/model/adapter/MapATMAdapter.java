/*
 * Adapts a list of ATM entries to list rows, showing each entry's bank or institution as the title
 * and its address as the content. A row layout is inflated only when no recycled view is passed
 * in, and the two text views are looked up again on every bind.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.AtmVo;

import java.util.List;

/**
 * 地图中ATM列表适配器
 * 
 */
public class MapATMAdapter extends BaseAdapter {
    private Context context;
    private List<AtmVo> arraypmvo;

    public MapATMAdapter(List<AtmVo> listpmvo, Context context) {

        this.context = context;
        this.arraypmvo = listpmvo;
    }

    @Override
    public int getCount() {

        return this.arraypmvo.size();
    }

    @Override
    public Object getItem(int position) {

        return this.arraypmvo.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.privilege_atm_item,
                    null);
        }
        TextView title = (TextView) convertView
                .findViewById(R.id.atm_title_textview);
        TextView content = (TextView) convertView
                .findViewById(R.id.atm_content_textview);
        title.setText(((AtmVo) this.getItem(position)).getAtmBankOrInstitution());
        content.setText(((AtmVo) this.getItem(position)).getAtmAdresss());
        return convertView;
    }

    public List<AtmVo> getArraypmvo() {
        return arraypmvo;
    }

    /**
     * Replaces the backing list; a list view shows the new entries only after notifyDataSetChanged
     * is called on this adapter.
     */
    public void setArraypmvo(List<AtmVo> arraypmvo) {
        this.arraypmvo = arraypmvo;
    }

}
