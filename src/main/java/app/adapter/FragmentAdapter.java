/*
 * Pages the search results with one Fragment per result category, and the title of page n comes
 * from the ResultItem at index n of the second list.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cynerix.android.model.ResultItem;

import java.util.List;

/**
 * 搜索结果页按产品类型分页：每个结果分类（ResultItem）一个 Fragment，页标题为产品类型名称
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    private final List fragments;
    private final List resultItems;

    public FragmentAdapter(FragmentManager fm, List fragments, List resultItems) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed and its
        // neighbours stop at started, so per-page work placed in onResume runs just for the
        // visible page.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.resultItems = resultItems;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A shorter resultItems list or an entry of another type gives an empty title instead of
        // an exception.
        if (resultItems != null && position < resultItems.size()
                && resultItems.get(position) instanceof ResultItem) {
            return ((ResultItem) resultItems.get(position)).getProductTypeTitle();
        }
        return "";
    }

    /** 取第 position 页的 Fragment，越界时为 null */
    public Fragment getFragmentAt(int position) {
        if (fragments == null || position < 0 || position >= fragments.size()) {
            return null;
        }
        return (Fragment) fragments.get(position);
    }
}
