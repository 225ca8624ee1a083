/*
 * Opens the ticket screen for a search, carrying the departure city and the search DTO as extras,
 * then finishes the calling CommonSearchActivity. operator only delegates to the private search
 * step. A private helper removes duplicates from a history list, trims it to five entries and
 * saves it comma-joined under the "search_history_key_for_ticket" preference.
 */
package com.cynerix.android.view.commonSearch;

import android.content.Context;
import android.content.Intent;

import com.cynerix.android.common.Settings;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.product.TicketActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TicketSearchStrategy implements SearchStrategy {

    @Override
    public void operator(SearchDto dto, Context context, CityVo departCityVo) {
        doSearch(dto,context,departCityVo);
    }

    /**
     * do something to ticket search function
     */
    private void doSearch(SearchDto dto, Context context, CityVo departCityVo) {
        Intent intent = new Intent();
        // The city object goes under the key "depart_city_id", not the "depart_city" key used by
        // the tour-list strategies, so the ticket screen has to read this key.
        intent.putExtra("depart_city_id", departCityVo);
        intent.putExtra("extra_search_dto", dto);
        intent.setClass(context, TicketActivity.class);
        context.startActivity(intent);
        ((CommonSearchActivity) context).finish();
    }

    /**
     * 保存历史搜索数据
     */
    private void saveHistoryData(List<String> historyList) {
        StringBuilder sb = new StringBuilder("");

        // The list is rebuilt in the HashSet's iteration order, not its original order.
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < historyList.size(); i++) {
            set.add(historyList.get(i));
        }
        historyList.clear();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String string = it.next();
            historyList.add(string);
        }

        // Here the join and the save sit inside the non-empty check, so an empty history leaves
        // the stored preference unchanged.
        if (ListUtil.isNotEmpty(historyList)) {
            if (historyList.size() > 5) {
                historyList = historyList.subList(historyList.size()-5,historyList.size());
            }

            // With [a, b] this yields "a,b", and the last element gets no trailing comma.
            for (int i = 0; i < historyList.size(); i++) {
                if (i!=historyList.size()-1)
                    sb.append((historyList.get(i) + ","));
                else
                    sb.append(historyList.get(i));
            }
            Settings.setSharedPreference("search_history_key_for_ticket", sb.toString());
        }
    }
}
