/*
 * Opens the tour list screen for a search, passing the departure city, a destination type of 1 and
 * the search DTO as intent extras, then finishes the calling screen. operator only delegates to
 * the private search step, and the class holds no state. A private helper removes duplicates from
 * a history list and stores at most five entries, comma-joined, under the "local_history"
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

public class LocalSearchStrategy implements SearchStrategy {

    public LocalSearchStrategy() {
    }

    @Override
    public void operator(SearchDto dto, Context context, CityVo departCityVo) {
        doSearch(dto,context,departCityVo);
    }

    /**
     * do something to search local products
     */
    private void doSearch(SearchDto dto, Context context, CityVo departCityVo) {
        Intent intent = new Intent(context, TourListActivity.class);
        intent.putExtra("depart_city", departCityVo);
        intent.putExtra("destination_type", 1);
        intent.putExtra("extra_search_dto", dto);
        // The new screen is started before the caller finishes, and the cast on the next line
        // requires the context to be a CommonSearchActivity.
        context.startActivity(intent);
        ((CommonSearchActivity) context).finish();
    }

    /**
     * save the data into the SP
     */
    private void savelocalData(List<String> localHistorylist){
        StringBuilder sb = new StringBuilder("");

        // Duplicates collapse in the set, and the list is then refilled in the set's iteration
        // order, which a HashSet does not tie to the original order.
        Set<String> set = new HashSet<String>();
        for (int i = 0; i < localHistorylist.size(); i++) {
            set.add(localHistorylist.get(i));
        }
        localHistorylist.clear();
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String string = it.next();
            localHistorylist.add(string);
        }

        if (ListUtil.isNotEmpty(localHistorylist)) {
            // 如果历史纪录超过5条，只保留最后五条.
            if (localHistorylist.size() > 5) {
                // subList returns a view of the tail: with seven unique entries it keeps indices 2
                // to 6.
                localHistorylist = localHistorylist.subList(
                        localHistorylist.size() - 5, localHistorylist.size());
            }
        }

        // Joins with commas and no trailing separator, so [a, b, c] becomes "a,b,c". An empty list
        // gives an empty string, which is still written.
        for (int i = 0; i < localHistorylist.size(); i++) {
            if (i != localHistorylist.size() - 1)
                sb.append((localHistorylist.get(i) + ","));
            else
                sb.append((localHistorylist.get(i)));
        }
        Settings.setSharedPreference("local_history", sb.toString());
    }
}
