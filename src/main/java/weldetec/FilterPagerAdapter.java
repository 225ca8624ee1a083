/*
 * Supplies a fixed list of fragments to a pager, with page titles read from a parallel list of
 * filter items. Position n maps to fragments.get(n) and titles.get(n). The count comes only from
 * fragments, so titles must hold at least as many QiangProductFilterItemVo entries or getPageTitle
 * throws.
 */
package weldetec;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cynerix.android.model.qiang.QiangProductFilterItemVo;

import java.util.List;

public class FilterPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are held by reference, so changes to the caller's lists show up here.
     */
    private List fragments;
    private List titles;

    public FilterPagerAdapter(FragmentManager fm, List f, List t) {
        super(fm);
        this.fragments = f;
        this.titles = t;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((QiangProductFilterItemVo) this.titles.get(position)).getVal();
    }
}
