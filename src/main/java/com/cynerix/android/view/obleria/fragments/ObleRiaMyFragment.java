/*
 * Renders the user's profile page: a login prompt or a user panel depending on whether the stored
 * user_id is "0", plus rows that open tax-free proof, tax refund, exchange record and prize record
 * screens. Rows that need a login remember their target in pendingLoginAction and start the login
 * screen; onActivityResult opens that target once a user id exists. For a logged-in user,
 * loadUserInfo draws the name and avatar from preferences and asks HomeViewModel for fresh data.
 * The observer passes the result to saveUser, which writes it back to preferences and redraws. The
 * avatar comes from a local icon file, or is downloaded on a background thread and handed to
 * imageHandler through imageCache.
 */
package com.cynerix.android.view.obleria.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.common.MemoryCache;

import com.cynerix.android.AttrIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.DateUtils;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.obleria.ObleRiaUserNameUpdateActivity;
import com.cynerix.android.view.drawback.DrawbackActivity;
import com.cynerix.android.view.moneychange.MoneyExchangeRecordListActivity;
import com.cynerix.android.view.myaoyou.GoAbroadShopPaperActivity;
import com.cynerix.android.view.myaoyou.MyCynerixAbroadSlotCardAward;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.aoyouframework.widget.RoundImageView;
import com.cynerix.lib_base.data.bean.User;

import app.links.AppUtils;
import app.member.MemberApiClient;

import download.ImageDownloader;

import java.io.File;
import java.io.FileNotFoundException;

public class ObleRiaMyFragment extends BaseFragment<HomeViewModel> {
    
    private RelativeLayout backButton;
    private RelativeLayout loginPromptPanel;
    private RelativeLayout userInfoPanel;
    private RoundImageView avatarImage;
    private TextView nameText;
    private RelativeLayout shopPaperRow;
    private RelativeLayout drawbackRow;
    private RelativeLayout exchangeRecordRow;
    private RelativeLayout slotCardRow;
    
    /**
     * Created lazily on the first loadUserInfo call.
     */
    private MemberApiClient avatarLoader;
    private AppUtils constellationHelper;
    /**
     * Holds downloaded avatars keyed by URL; the download thread stores into it and imageHandler
     * reads back by the URL sent in the message.
     */
    private MemoryCache imageCache;
    
    /**
     * Set just before a login is started and reset to -1 after the login result is handled, so an
     * old target is not replayed by a later login.
     */
    private int pendingLoginAction = -1; //-1=无操作, 1=修改昵称, 2=免退税证明, 3=兑换记录, 4=中奖记录
    
    /**
     * Read from preferences, with "0" meaning no logged-in user; read again when a login returns.
     */
    String userId;
    /**
     * Name stored at the last loadUserInfo call; saveUser compares the server name against it.
     */
    private String cachedUserName;
    /**
     * Lets onStart skip its first call, right after createView has set the views up.
     */
    boolean isFirstStart = true;
    
    public ObleRiaMyFragment() {
        constellationHelper = new AppUtils();
        imageCache = new MemoryCache();
    }
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View layoutView = inflater.inflate(ResourceIdsMain.myFragmentLayoutId, container, false);
        return setupViews(layoutView);
    }
    
    @Override
    public void initViews(View view) {
        // Read before the views are bound so initData can choose which panel to show.
        userId = sharePreferenceHelper.getString("user_id", "0");
        
        backButton = view.findViewById(ResourceIds2.myBackButtonId);
        loginPromptPanel = view.findViewById(ResourceIds2.loginPromptPanelId);
        userInfoPanel = view.findViewById(ResourceIds2.userInfoPanelId);
        avatarImage = view.findViewById(ResourceIds2.avatarImageId);
        nameText = view.findViewById(ResourceIds2.nameTextId);
        shopPaperRow = view.findViewById(ResourceIds2.shopPaperRowId);
        drawbackRow = view.findViewById(ResourceIds2.drawbackRowId);
        exchangeRecordRow = view.findViewById(ResourceIds2.exchangeRecordRowId);
        slotCardRow = view.findViewById(ResourceIds2.slotCardRowId);
    }
    
    @Override
    public void initData() {
        //设置数据(登录状态)
        if( "0".equals(userId) ) {
            //用户未登录
            loginPromptPanel.setVisibility(View.VISIBLE);
            userInfoPanel.setVisibility(View.GONE);
        }else {
            //用户已登录
            loginPromptPanel.setVisibility(View.GONE);
            userInfoPanel.setVisibility(View.VISIBLE);
            // Draws the stored name and avatar at once and starts the fetch for fresh user data.
            loadUserInfo(null);
        }
        
        //返回按钮点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the host activity.
                getActivity().finish();
            }
        });
        
        //登录提示点击事件
        loginPromptPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No pendingLoginAction is set here, so after logging in only the return
                // transition plays.
                if( "0".equals(userId) ) {
                    //用户未登录，跳转到登录页面
                    startLoginActivity();
                }
            }
        });
        
        //用户信息面板点击事件
        userInfoPanel.setOnClickListener(new View.OnClickListener() {
            // The panel is made visible only for a logged-in user, so no login check is made here.
            @Override
            public void onClick(View v) {
                //跳转到修改昵称页面
                Intent intent = new Intent(getActivity(), ObleRiaUserNameUpdateActivity.class);
                startActivity(intent);
            }
        });
        
        //头像图片点击事件
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each guarded row follows this pattern: when logged out it records its target
                // code and starts login, otherwise it opens the target directly.
                if( "0".equals(userId) ) {
                    //用户未登录，跳转到登录页面
                    pendingLoginAction = 1;
                    startLoginActivity();
                }else {
                    //跳转到修改昵称页面
                    Intent intent = new Intent(getActivity(), ObleRiaUserNameUpdateActivity.class);
                    startActivity(intent);
                }
            }
        });
        
        //免退税证明行点击事件
        shopPaperRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( "0".equals(userId) ) {
                    //用户未登录，跳转到登录页面
                    pendingLoginAction = 2;
                    startLoginActivity();
                }else {
                    //跳转到免退税证明页面
                    Intent intent = new Intent(getActivity(), GoAbroadShopPaperActivity.class);
                    startActivity(intent);
                }
            }
        });
        
        //退税列表行点击事件
        drawbackRow.setOnClickListener(new View.OnClickListener() {
            // The refund list opens without any login check and with the "pageTab" extra set to
            // true.
            @Override
            public void onClick(View v) {
                //跳转到退税列表页面
                Intent intent = new Intent(getActivity(), DrawbackActivity.class);
                intent.putExtra("pageTab", true);
                startActivity(intent);
            }
        });
        
        //兑换记录行点击事件
        exchangeRecordRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( "0".equals(userId) ) {
                    //用户未登录，跳转到登录页面
                    pendingLoginAction = 3;
                    startLoginActivity();
                }else {
                    //跳转到兑换记录页面
                    Intent intent = new Intent(getActivity(), MoneyExchangeRecordListActivity.class);
                    startActivity(intent);
                }
            }
        });
        
        //中奖记录行点击事件
        slotCardRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( "0".equals(userId) ) {
                    //用户未登录，跳转到登录页面
                    pendingLoginAction = 4;
                    startLoginActivity();
                }else {
                    //跳转到中奖记录页面
                    Intent intent = new Intent(getActivity(), MyCynerixAbroadSlotCardAward.class);
                    startActivity(intent);
                }
            }
        });
    }
    
    /**
     * The intent is built before the isAdded check, but nothing is started while the fragment is
     * detached. The NEED_LOGIN request code is what onActivityResult matches to handle the return.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(getActivity(), MyCynerixLoginActivity.class);
        if ( !isAdded()) return;
        startActivityForResult(intent, RequestCodeEnum.NEED_LOGIN.getCode());
        //切换界面效果
        getActivity().overridePendingTransition(AttrIds.loginEnterAnim, AttrIds.loginExitAnim);
    }
    
    /**
     * Receives fresh server data from the view model observer. If the name differs from
     * cachedUserName, the label updates at once. Each field is then written to preferences under
     * its key, and refreshUserName redraws the name and avatar from those stored values.
     */
    private void saveUser(User user){
        if(!cachedUserName.equals(user.getName())){
            nameText.setText(user.getName());
            sharePreferenceHelper.putString("uesr_name", user.getName());
        }
        sharePreferenceHelper.putString("uesr_phone",user.getMobile());
        sharePreferenceHelper.putString("uesr_name", user.getName());
        sharePreferenceHelper.putString("uesr_email", user.getEmail());
        sharePreferenceHelper.putString("uesr_sex", user.getSex() + "");
        sharePreferenceHelper.putString("uesr_sexText", user.getSexText() + "");
        sharePreferenceHelper.putString("uesr_birthday", user.getBirthday());
        sharePreferenceHelper.putBoolean("isBirthDateChange", user.isBirthDateChange());
        sharePreferenceHelper.putString("uesr_departCity", user.getDepartCity());
        sharePreferenceHelper.putString("uesr_departCityText", user.getDepartCityText());
        sharePreferenceHelper.putString("uesr_jobTitle", user.getJobTitle() + "");
        sharePreferenceHelper.putString("uesr_jobTitleText", user.getJobTitleText() + "");
        sharePreferenceHelper.putString("uesr_headPicture",user.getHeadPicture());
        sharePreferenceHelper.putString("memberLevelText",user.getMemberLevelText());
        sharePreferenceHelper.putString("user_birthday_remind",user.getBirthday());
        sharePreferenceHelper.putString("user_level_remind",user.getMemberLevel());
        // Converts the server birthday from the pattern with time of day to the plain
        // year-month-day pattern; the constellation is saved only when that yields non-empty text.
        String birthdayDate = DateUtils.reformatDate(user.getBirthday(),
                DateUtils.Pattern.yyyy_Year_MM_Month_dd_Day_T_HH_mm_ss,
                DateUtils.Pattern.YYYY_Year_MM_Month_dd_Day);
        // The flag is reset to false before the constellation is saved.
        sharePreferenceHelper.putBoolean("birthday_constellation_ismonth", false);
        if (!TextUtils.isEmpty(birthdayDate)) {
            AppUtils.saveBirthdayConstellation(birthdayDate,getActivity());
        }
        // Pushes the member id to the application's user agent.
        cynerixApplication.getUserAgent().setUserId(user.getMemberId());
        sharePreferenceHelper.putInt("soldierSubmitState",user.getSoldierSubmitState());
        sharePreferenceHelper.putInt("soldierAuditState",user.getSoldierAuditState());
        
        refreshUserName();
    }
    
    private void refreshUserName() {
        // 尝试获取用户名称，优先级: name > email > phone
        String name = sharePreferenceHelper.getString("uesr_name", "");
        String email = sharePreferenceHelper.getString("uesr_email", "");
        String phone = sharePreferenceHelper.getString("uesr_phone", "");
        
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        } else if (!TextUtils.isEmpty(email)) {
            // Uses the text before the first @, so "abc@…" shows as "abc".
            String emailName = email.substring(0, email.indexOf("@"));
            nameText.setText(emailName);
        } else if (!TextUtils.isEmpty(phone)) {
            // Masks the middle of the number: an 11-digit "13800001234" keeps characters 0-2 and
            // those from index 7 on, giving "138****1234".
            String phoneName = phone.substring(0, 3) + "****" + phone.substring(7);
            nameText.setText(phoneName);
        } else {
            nameText.setText("");
        }
        
        // 更新头像
        loadAvatar();
    }
    
    /**
     * Tries the local icon file first: when external storage is mounted and getExternalFilesDir
     * gives a directory, the file named userId + "icon.png" is decoded and shown. If that file is
     * missing, the default avatar is shown and the stored headPicture URL is downloaded. If it
     * exists but cannot be decoded, control falls through to the same download after the if chain.
     * No mounted storage or no directory leaves the avatar untouched.
     */
    private void loadAvatar() {
        final String headPicture;
        // Returns before using getActivity(), which is null once the fragment is detached.
        if (!isAdded()) return;
        //目前只获取内部存储头像,如果没有，去网络另存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dirFile = getActivity().getExternalFilesDir(null);
            if (dirFile != null) {
                File pictureFile = new File(dirFile,userId + "icon.png");
                if (pictureFile.exists()) {
                    Bitmap tmpBitMap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
                    if (tmpBitMap != null) {
                        avatarImage.setImageBitmap(tmpBitMap);
                        return;
                    }
                } else {
                    headPicture = sharePreferenceHelper.getString("uesr_headPicture", "");
                    avatarImage.setImageResource(ResourceIds.defaultAvatar);
                    
                    if(!TextUtils.isEmpty(headPicture)){
                        // The download runs off the main thread; the bitmap goes into imageCache
                        // and only its URL travels in the message, which imageHandler uses to
                        // fetch it back.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = ImageDownloader.downloadBitmap(headPicture,Settings.IS_DEBUG);
                                if (bitmap != null) {
                                    imageCache.putBitmap(headPicture, bitmap);
                                    Message msg = new Message();
                                    msg.obj = headPicture;
                                    imageHandler.sendMessage(msg);
                                }
                            }
                        }).start();
                    }
                    // Returns so the fallback download below is not started a second time.
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
        
        // 内部存储头像无法读取时，从网络加载
        headPicture = sharePreferenceHelper.getString("uesr_headPicture", "");
        avatarImage.setImageResource(ResourceIds.defaultAvatar);
        
        if(!TextUtils.isEmpty(headPicture)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = ImageDownloader.downloadBitmap(headPicture,Settings.IS_DEBUG);
                    if (bitmap != null) {
                        imageCache.putBitmap(headPicture, bitmap);
                        Message msg = new Message();
                        msg.obj = headPicture;
                        imageHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }
    
    /**
     * A no-argument Handler binds to the Looper of the thread constructing the fragment, so
     * handleMessage runs there and can update avatarImage. It shows the bitmap cached under the
     * URL and passes it to saveIconToFile with userId; a FileNotFoundException is only printed.
     */
    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != msg.obj) {
                String url = (String) msg.obj;
                Bitmap bitmap = (Bitmap) imageCache.get(url);
                avatarImage.setImageBitmap(bitmap);
                try {
                    constellationHelper.saveIconToFile(bitmap, getActivity(), userId);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    
    /**
     * Handles only the NEED_LOGIN return, and re-reads userId whatever the result code. If a user
     * is now stored, the target saved in pendingLoginAction is opened; -1 or any other code opens
     * nothing. The return transition plays and the pending target is cleared in either case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == RequestCodeEnum.NEED_LOGIN.getCode()){
            userId = sharePreferenceHelper.getString("user_id", "0");
            if(!userId.equals("0")){
                switch (pendingLoginAction) {
                    case 1:
                        //修改昵称
                        startActivity(new Intent(getActivity(), ObleRiaUserNameUpdateActivity.class));
                        break;
                    case 2:
                        //免退税证明
                        startActivity(new Intent(getActivity(), GoAbroadShopPaperActivity.class));
                        break;
                    case 3:
                        //兑换记录
                        startActivity(new Intent(getActivity(), MoneyExchangeRecordListActivity.class));
                        break;
                    case 4:
                        //中奖记录
                        startActivity(new Intent(getActivity(), MyCynerixAbroadSlotCardAward.class));
                        break;
                }
            }
            getActivity().overridePendingTransition(AttrIds.returnEnterAnim, AttrIds.returnExitAnim);
            pendingLoginAction = -1;
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // The first onStart follows createView, which already ran setupViews; later starts, such
        // as coming back from another screen, run it again on the current root view.
        if(isFirstStart) {
            isFirstStart = false;
            return;
        }
        //重新设置数据
        setupViews(getView());
    }
    
    /**
     * cachedUserName must be set before the fetch so saveUser can compare against it. The stored
     * label and avatar are drawn first, then getUserInfo starts the request whose result arrives
     * through the observer in observeViewModel.
     */
    public void loadUserInfo(View view){
        cachedUserName = sharePreferenceHelper.getString("uesr_name", "");
        
        if (!"0".equals(userId)) {
            refreshUserName();
        }
        if(avatarLoader == null){
            avatarLoader = new MemberApiClient(getActivity());
        }
        mViewModel.addContext(cynerixApplication);
        mViewModel.getUserInfo(userId);
    }
    
    @Override
    public void observeViewModel() {
        super.observeViewModel();
        
        // 观察获取用户信息成功
        mViewModel.getUser().observe(this, new Observer<User>() {
            @Override
            public void onChanged(User user) {
                saveUser(user);
            }
        });
    }
}
