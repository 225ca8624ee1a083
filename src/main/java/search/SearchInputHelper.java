package search;

import android.content.Context;

import app.database.CityDbManager;
import com.cynerix.android.dao.imp.commonsearch.CommonSearchDaoImp;
import com.cynerix.android.model.SearchInputHelpVo;

import java.util.List;

import org.apache.http.Header;

/**
 * Input help (suggestions) of the search screens, read from the local city database for every
 * variant of the typed keyword. The search screens call the same lookup under several names.
 */
public class SearchInputHelper extends CommonSearchDaoImp {

    public List<SearchInputHelpVo> findHelpItems(List<String> keyWords, Header[] header, Context context) {
        return getSearchInputHelpVo(keyWords, header, context);
    }

    public List<SearchInputHelpVo> getInputHelp(List<String> keyWords, Header[] header, Context context) {
        return getSearchInputHelpVo(keyWords, header, context);
    }

    public List<SearchInputHelpVo> search(List<String> keyWords, Header[] header, Context context) {
        return getSearchInputHelpVo(keyWords, header, context);
    }

    public List<SearchInputHelpVo> fetchHelpItems(List<String> keyWords, boolean isFlag, Header[] header, Context context) {
        return getSearchInputHelpVo(keyWords, isFlag, header, context);
    }

    /** True when the typed word (one of its variants) is a city of the city database. */
    public boolean matchesCityList(Context context, List keyWords) {
        return new CityDbManager(context).hasMatchingCity(keyWords);
    }
}
