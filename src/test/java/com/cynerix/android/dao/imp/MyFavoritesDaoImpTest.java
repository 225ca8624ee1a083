/*
 * Saves favourites for two users through MyFavoritesDaoImp, then signs a user in by writing the
 * user_id preference and checks which rows the list and delete calls see. getAll and
 * getMyFavoritesByType follow the signed-in user, while getMyFavoritesUserID takes the user as an
 * argument. delete leaves another user's row in place. The favourites are saved before signIn is
 * called.
 */
package com.cynerix.android.dao.imp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites (T_MY_FAVORITES) belong to the signed-in user: listed newest first, filtered, deleted only by him. */
@RunWith(RobolectricTestRunner.class)
public class MyFavoritesDaoImpTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MyFavoritesDaoImp dao = new MyFavoritesDaoImp(context);

    /**
     * Builds and saves one favourite, setting only the user, the product name and the search type.
     */
    private void favourite(String user, String name, int searchType) {
        MyFavoritesVo vo = new MyFavoritesVo();
        vo.setUserID(user);
        vo.setProductName(name);
        vo.setSearchType(searchType);
        dao.save(vo);
    }

    /** As UserState.setUserID does on sign-in. */
    private void signIn(String user) {
        // The DAO's user filters follow this preference, as the assertions show, so changing it
        // between calls switches the user without a real sign-in.
        new SharePreferenceHelper(context).setSharedPreference("user_id", user);
    }

    /**
     * Joins product names with commas in list order, so one string comparison checks both
     * membership and order; an empty list gives "".
     */
    private static String names(List<MyFavoritesVo> list) {
        StringBuilder sb = new StringBuilder();
        for (MyFavoritesVo vo : list) sb.append(sb.length() == 0 ? "" : ",").append(vo.getProductName());
        return sb.toString();
    }

    @Test
    public void listsShowOnlyTheSignedInUsersFavouritesNewestFirst() {
        favourite("u1", "Tokyo", 1);
        favourite("u2", "Paris", 1);
        favourite("u1", "Visa", 2);
        signIn("u1");
        // Visa was saved after Tokyo and comes first, which shows newest first; Paris belongs to
        // u2 and is left out.
        assertEquals("Visa,Tokyo", names(dao.getAll()));
        assertEquals("Tokyo", names(dao.getMyFavoritesByType(1)));
        assertEquals("Paris", names(dao.getMyFavoritesUserID("u2", 1)));
    }

    @Test
    public void deleteRemovesOnlyARowOfTheSignedInUser() {
        favourite("u1", "Tokyo", 1);
        signIn("u2");
        // The row is read while u2 is signed in by naming u1 explicitly, so the test holds another
        // user's row.
        MyFavoritesVo other = dao.getMyFavoritesUserID("u1", 1).get(0);
        dao.delete(other);
        // Deleting while u2 is signed in leaves u1's row in place.
        assertEquals(1, dao.getMyFavoritesUserID("u1", 1).size());
        signIn("u1");
        dao.delete(other);
        // The same row, deleted under its owner, is removed.
        assertEquals(0, dao.getAll().size());
    }
}
