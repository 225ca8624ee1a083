/*
 * Declares public request and result codes, intent-extra key strings and page-type values for a
 * login screen, plus private fields for the username and password inputs, their clear buttons and
 * login flags. The class has no methods, so none of its private fields is read or written here;
 * only its public constants and nested enum can be used from elsewhere.
 */
package com.cynerix.android.view.myaoyou;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.CalendarPriceVo;
import com.cynerix.android.model.TourDetailVo;

/**
 * 登录界面
 *
 */
public class MyCynerixLoginActivity{
    private EditText inputUsername;
    private EditText inputPassword;
    private TextView usernameClearBtn;
    private TextView passwordClearBtn;

    public static final int LOGIN_REQUEST_CODE = 100;
    public static final int LOGIN_RESULT_CODE=3;
    public static final int LOGIN_PAGE_REQUEST_CODE = 2177;
    public static final int LOGIN_PAGE_RESULT_CODE=2377;
    public  static final  int RESGISTER_PAGE_RESULT_CODE = 2178;

    /**
     * Each string constant is a key name, while LOGIN_PAGE_STANDARD and LOGIN_PAGE_ADVANCE are the
     * two int page-type values that the private loginPageType field is declared to hold.
     */
    public static final String LOGIN_PAGE_TYPE = "login_page_type";
    public static final String NEED_LOGIN_PAGE = "need_login_page";
    public static final String FLAG_MEMBER_PAGE = "is_member_page";
    public static final String HAS_REGISTER = "has_register";
    public static final String HAS_REGISTER_ID = "has_register_id";
    public static final String FROM_PRODUCT_DETAIL="FROM_PRODUCT_DETAIL";
    public static final String EXTRA_FROM_NOTLOGIN="from_notlogin";
    public static final String FROM_ORDER_DETAIL = "from_order_detail";
    public static final int LOGIN_PAGE_STANDARD = 1;
    public static final int LOGIN_PAGE_ADVANCE = 2;
    public static final int PRODUCT_LOGIN = 5;

    private MyCynerixControllerImp myCynerixControllerImp;

    private String username, password;
    private boolean isRegister = false;
    private boolean isMemberPage;
    private RelativeLayout directBookingLayout;
    private boolean isFromProductDetail=false;
    private boolean fromOrderDetail = false;

    private TourDetailVo vo;

    /**
     * Names three pages that may call for a login; being public and nested, it is referred to
     * through this class.
     */
    public enum ENUM_NEED_LOGIN_PAGE_TYPE  {
        CynerixManagerDetails,WishList,EssentialItemList
    }
    private CalendarPriceVo calendarPriceVo;
    private int loginPageType;

}
