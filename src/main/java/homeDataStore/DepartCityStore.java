/*
 * Thin wrapper over VisaDepartCityDao that gives its two city queries shorter names. Both methods
 * only delegate and return the DAO's raw lists unchanged.
 */
package homeDataStore;

import android.content.Context;

import java.util.List;

import lorveto.VisaDepartCityDao;

/**
 * 签证出发城市（本地库）：getAll 为按首字母分组的全部城市，getByType(1) 为热门城市
 */
public class DepartCityStore extends VisaDepartCityDao {

    public DepartCityStore(Context context) {
        super(context);
    }

    /** 按首字母分组的城市列表（同 getCityIndexList） */
    public List getAll() {
        return getCityIndexList();
    }

    /** 按 isHot 类型取城市，1 为热门城市（同 getHotCities） */
    public List getByType(int isHot) {
        return getHotCities(isHot);
    }
}
