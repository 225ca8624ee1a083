/*
 * Opens the tour list screen for a visa search, passing the departure city, destination type 1,
 * the search DTO and a product sub-type of 4, then finishes the calling CommonSearchActivity.
 * operator only delegates to the private search step. A private helper removes duplicates from a
 * history list and keeps at most five entries, stored comma-joined under the "visa_history"
 * preference.
 */
package com.cynerix.android.view.commonSearch;

import android.content.Context;
import android.content.Intent;

import com.cynerix.android.common.Settings;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.product.TourListActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VisaSearchStrategy implements SearchStrategy {

    @Override
    public void operator(SearchDto dto, Context context, CityVo departCityVo) {
        doSearch(dto,context,departCityVo);
    }

    /**
     * do something to visa search function
     */
    private void doSearch(SearchDto dto, Context context, CityVo departCityVo) {
        Intent intent = new Intent(context, TourListActivity.class);
        intent.putExtra("depart_city", departCityVo);
        intent.putExtra("destination_type", 1);
        intent.putExtra("extra_search_dto", dto);
        // This sub-type extra is the only difference from the local search intent, since both
        // target TourListActivity with destination type 1.
        intent.putExtra("product_sub_type", 4);
        context.startActivity(intent);
        ((CommonSearchActivity) context).finish();
    }

    /**
     * 保存签证数据
     */
    private void savevisa(List<String> visaHistorylist){
        StringBuilder sb = new StringBuilder("");
        // Duplicates collapse here, and the refilled list follows the set's iteration order rather
        // than the caller's order.
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < visaHistorylist.size(); i++) {
            set.add(visaHistorylist.get(i));
        }
        visaHistorylist.clear();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String string = it.next();
            visaHistorylist.add(string);
        }

        if (ListUtil.isNotEmpty(visaHistorylist)) {
            // 如果历史纪录超过5条，只保留最后五条.
            if (visaHistorylist.size() > 5) {
                // With eight unique entries the view keeps indices 3 to 7, which is five items.
                visaHistorylist = visaHistorylist.subList(
                        visaHistorylist.size() - 5, visaHistorylist.size());
            }
        }

        for (int i = 0; i < visaHistorylist.size(); i++) {
            if (i != visaHistorylist.size() - 1)
                sb.append((visaHistorylist.get(i) + ","));
            else
                sb.append((visaHistorylist.get(i)));
        }
        // Unlike the ticket helper, this write also runs for an empty list and stores an empty
        // string.
        Settings.setSharedPreference("visa_history", sb.toString());
    }
}
