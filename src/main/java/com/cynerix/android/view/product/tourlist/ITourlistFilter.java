/*
 * Contract for a tour list filter: it receives its filter items, submit returns a boolean, and
 * clear empties the choice.
 */
package com.cynerix.android.view.product.tourlist;

import com.cynerix.android.model.FilterItemView;

import java.util.List;

public interface ITourlistFilter {
    void setFilterItemList(List<FilterItemView> filtterItems);
    // 提交
    boolean submit();
    // 清空
    void clear();
}
