/*
 * Adapts ATM search results to rows of the same layout the ATM list uses, filling the title with
 * the bank or institution and the content with the address. A recycled row is reused when given,
 * otherwise a new one is inflated. The list is set once in the constructor and has no setter, so
 * new results need a new adapter.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.MapATMBankInfoVo;

import java.util.List;

/**
 * 地图中ATM搜索结果适配器
 *
 */
public class MapSearchATMAdapter extends BaseAdapter {
    private Context context;
    private List<MapATMBankInfoVo> arraypmvo;

    public MapSearchATMAdapter(List<MapATMBankInfoVo> listpmvo, Context context) {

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
        // Each item is cast to the search result type, since getItem returns the list entry as a
        // plain Object.
        title.setText(((MapATMBankInfoVo) this.getItem(position)).getAtmbankorinstitution());
        content.setText(((MapATMBankInfoVo) this.getItem(position)).getAtmadresss());
        return convertView;
    }
}
