/*
 * Account home screen as a fragment: a user id of "0" counts as logged out, and the screen shows
 * one of two headers depending on it. For a logged-in user it fills name, phone and member level
 * from shared preferences, then asks the controllers for points, coupons, avatar and member info.
 * Each menu row opens another activity, or sends a logged-out user to login. createView builds the
 * controllers and DAO before handing the layout to initView. findViews must cache the widgets
 * before bindViews fills them and registers the controller callbacks, and onStart rebinds on every
 * later start so the header follows login changes.
 */
package com.cynerix.android.view.myaoyou;

import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.CommonCache;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MyCynerixControllerCallback;
import com.cynerix.android.controller.callback.MyCynerixPointCallback;
import com.cynerix.android.controller.callback.mymessage.MessageIsShowRedPointCallback;
import com.cynerix.android.controller.callback.mymessage.MyMessagePicCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.controller.imp.mymessage.MyMessageControllerImp;
import com.cynerix.android.dao.imp.MyFavoritesDaoImp;
import com.cynerix.android.model.MemberPointVo;
import com.cynerix.android.model.MemberVo;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.util.TakePhotoTools;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.message.MessageHomePageActivity;
import com.cynerix.android.view.myaoyou.passenger.MyCynerixPassengerActivity;
import com.cynerix.android.view.widget.MyCynerixHomeScrollViewLogged;
import com.cynerix.android.view.widget.MyCynerixHomeScrollViewNotLogin;
import com.cynerix.aoyouframework.widget.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MyCynerixHomeActivity extends BaseFragment {
    
	/**
	 * Request code used by goRegister; onActivityResult has no case for it, so a register result
	 * falls to the default branch.
	 */
	public static final int RESGISTER_PAGE_RESULT_CODE = 2178 ;
	
    /**
     * Stays true only until the first onStart, so that first start skips a second initView right
     * after createView already ran it.
     */
    boolean blnIsFirstCreate            =       true;
    private LinearLayout                llItemOrderlist;                      //我的订单列表    
    private LinearLayout                llItemCouponlist;                     //我的优惠券列表
    private LinearLayout                llItemPointlist;              //我的积分列表  
    private LinearLayout                llItemFavoritelist;                   //我的收藏    
    private LinearLayout                llItemTravelerlist;                   //常用旅客列表
    private LinearLayout                llItemSetting;                        //更多设置
    private LinearLayout                llItemShopMap;							//门店地图

    private TextView                    usernameTV;
    private TextView                    mobileTV;
    private TextView                    couponCountTV;
    private TextView                    totalPointTV;
    private TextView                    myCynerixFavoriteCount;
    private View                        messageInfoView;

    private Button                      btnBack;
    private ImageView                   MyAoyouhomeLoggedBgNormal;
    private ImageView                   MyAoyouhomeLoggedBgBlur;
    private RelativeLayout              MyAoyouhomeLoggedToolsBar;
    private ImageView                   MyAoyouhomeNotLoginBgNormal;
    private ImageView                   MyAoyouhomeNotLoginBgBlur;
    private RelativeLayout              MyAoyouhomeNotLoginToolsBar;
    private RelativeLayout              home_title_back_layout;

    private TextView                    txtLogin;
    private TextView                    txtRegister;
    View                                vLoginHeader;
    View                                vNologinHeader;

    private MyCynerixHomeScrollViewNotLogin myCynerixHomeScrollViewNotLogin;
    private MyCynerixHomeScrollViewLogged myCynerixHomeScrollViewLogged;
    
    private MyCynerixControllerImp          myCynerixControllerImp;
    private MyMessageControllerImp        myMessageControllerImp;
    RoundImageView                        cover_user_photo;         //头像
    LinearLayout			myaoyou_member_ll;//会员等级显示
    TextView				myaoyou_member_value_tv;//会员等级显示
    private MyFavoritesDaoImp           myFavoritesDaoImp;
    private ImageView					ivMessage;
    private ImageView                   message_red_info;

    /**
     * Logs the "value" string from each message's data bundle and does nothing else.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String val = msg.getData().getString("value");
            Log.i("mylog", "请求结果为-->" + val);
        }
    };
    
    
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        final View uiMain = inflater.inflate(R.layout.activity_myaoyou_home, container ,false);
        // Created before initView because bindViews, reached from there, calls these objects
        // straight away.
        myCynerixControllerImp    =       new MyCynerixControllerImp(getActivity());
        myMessageControllerImp  =       new MyMessageControllerImp(getActivity());
        myFavoritesDaoImp       =      new MyFavoritesDaoImp(getActivity());
        return initView(uiMain);
    }

    
    
    
    @Override
    public void findViews(View fragmentView) {
    	// Looked up in the host activity's view tree rather than this fragment's layout, so the
    	// red dot can sit outside the fragment.
    	message_red_info = (ImageView) getActivity().findViewById(R.id.info_iv);
        cover_user_photo = (RoundImageView) fragmentView.findViewById(R.id.cover_user_photo);
        messageInfoView         =       fragmentView.findViewById(R.id.myaoyou_more_btn);
        home_title_back_layout  =       (RelativeLayout) fragmentView.findViewById(R.id.home_title_back_layout);
        llItemOrderlist            =        (LinearLayout) fragmentView.findViewById(R.id.ll_item_orderlist);
        llItemCouponlist           =        (LinearLayout) fragmentView.findViewById(R.id.ll_item_couponlist);
        llItemPointlist            =        (LinearLayout) fragmentView.findViewById(R.id.ll_item_pointlist);
        llItemFavoritelist         =        (LinearLayout) fragmentView.findViewById(R.id.ll_item_favoritelist);
        llItemTravelerlist         =        (LinearLayout) fragmentView.findViewById(R.id.ll_item_travelerlist);
        llItemSetting              =        (LinearLayout) fragmentView.findViewById(R.id.ll_item_setting);
        llItemShopMap			 = 		 (LinearLayout) fragmentView.findViewById(R.id.ll_item_shop);
        
        vLoginHeader            =       fragmentView.findViewById(R.id.v_login_header);
        vNologinHeader          =       fragmentView.findViewById(R.id.v_nologin_header);
        usernameTV              =       (TextView) fragmentView.findViewById(R.id.myaoyou_home_username);
        mobileTV                =       (TextView) fragmentView.findViewById(R.id.myaoyou_home_mobile);

        couponCountTV           =       (TextView) fragmentView.findViewById(R.id.my_cynerix_home_coupon_count);
        totalPointTV            =       (TextView) fragmentView.findViewById(R.id.my_cynerix_home_point_count);
        myCynerixFavoriteCount    =       (TextView) fragmentView.findViewById(R.id.my_cynerix_favorite_count);
        
        myaoyou_member_ll	    =		(LinearLayout) fragmentView.findViewById(R.id.myaoyou_member_ll);
        myaoyou_member_value_tv	= 		(TextView) fragmentView.findViewById(R.id.myaoyou_member_value_tv);

        //not login
        txtRegister             =       (TextView) fragmentView.findViewById(R.id.txt_register);
        txtLogin                =       (TextView) fragmentView.findViewById(R.id.txt_login);
        
        ivMessage				=      (ImageView)fragmentView.findViewById(R.id.iv_message);
        btnBack		   			=	   (Button)fragmentView.findViewById(R.id.btn_back);
				
        // INVISIBLE rather than GONE, so the hidden button still takes its space in the title bar.
        btnBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindViews() {
    	// A logged-in user gets the user header, the cached profile shown at once, then point and
    	// member-info requests whose answers arrive through callbacks.
    	if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
    		vLoginHeader.setVisibility(View.VISIBLE);
            vNologinHeader.setVisibility(View.GONE);
            setUserInfo();
            changeUserHeader();
        	
            myCynerixControllerImp.getMyPointInfo_New();
	        getUserInfo();
        }else{
        	// Clearing the counts matters when onStart rebinds after a logout; otherwise numbers
        	// from the previous user would stay on screen.
        	totalPointTV.setText("");
            couponCountTV.setText("");
            myCynerixFavoriteCount.setText("");
        	vLoginHeader.setVisibility(View.GONE);
            vNologinHeader.setVisibility(View.VISIBLE);
            // Register and login listeners are attached only in the logged-out branch, where their
            // header is the visible one.
            txtRegister.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				goRegister(null);
    			}
    		});
             txtLogin.setOnClickListener(new View.OnClickListener() {
     			
     			@Override
     			public void onClick(View v) {
     				goLogin(null);
     			}
     		});
        }
       
        llItemOrderlist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goOrderList(null);
            }
        });
        llItemCouponlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMyCouponList(null);
            }
        });
        llItemPointlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMyPointList(null);
            }
        });
        llItemFavoritelist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMyFavorite(null);
            }
        });
        llItemTravelerlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTraveler(null);
            }
        });
        llItemSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMore(null);
            }
        });
        llItemShopMap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goChainStore(null);
				
			}
		});
        // Tapping the avatar opens profile editing only for a logged-in user; for user id "0" the
        // tap does nothing.
        cover_user_photo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!"0".equals(cynerixApplication.getUserAgent().getUserId())) {
					Intent intent = new Intent(getActivity(),MyCynerixMemberUpdateInfoNewActivity.class);
					startActivity(intent);
				}
			}
		});
        ivMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				goMessage(null);
				
			}
		});
        
        // The point callback and the favorite count are set only when logged in; a logged-out user
        // keeps the empty texts set above.
        if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
	        myCynerixControllerImp.setMyCynerixPointCallback(new MyCynerixPointCallback() {

				@Override
				public void onReceivedMyPointInfo(MemberPointVo memberPointVo, int coupons) {
					// Points and coupons change only for a non-null result that passes isVoVaild,
					// so a failed or invalid reply leaves the previous texts.
					if (memberPointVo != null && memberPointVo.isVoVaild()) {
	    				totalPointTV.setText(memberPointVo.getAvailablePoint()
	    						+ getString(R.string.myaoyou_bonus_points_unit));
	    	            // The coupon count comes from the callback's second argument, not from
	    	            // memberPointVo; for example 5 becomes "5" plus the coupon unit string.
	    	            couponCountTV.setText(coupons+getString(R.string.myaoyou_coupon_unit));
	    			}
				}

				@Override
				public void onReceivedMyPointDetail(MemberPointVo memberPointVo) {
					
				}
			});
	       // Counted from local storage rather than the network; for example lists of 2, 0 and 1
	       // items give 3, formatted into the favorite-count string.
	       int myFavorite = getMyFavorite();	
	       myCynerixFavoriteCount.setText(
				String.format(getString(R.string.myaoyou_favorite_counts),
						myFavorite == 0 ? "0":String.valueOf(myFavorite)));
        }
        
        // Sent whatever the login state, so the message icon reflects new notices for logged-out
        // users too.
        myMessageControllerImp.GetMessageNoticeInfo_New(0);
        
        myMessageControllerImp.setMyMessageIsShowRedPointCallback(new MessageIsShowRedPointCallback() {
			
			@Override
			public void IsShowRedPoint(boolean isrequrt) {
				// The two branches keep the icon and the activity's red dot in step: red icon with
				// visible dot, or plain icon with the dot removed.
				if (isrequrt) {
		        	ivMessage.setBackgroundResource(R.drawable.infonotice_red);
		        	message_red_info.setVisibility(View.VISIBLE);
		        }
		        else {
		        	ivMessage.setBackgroundResource(R.drawable.infonotice);
		        	message_red_info.setVisibility(View.GONE);
		        }
				
				
			}
		});
        
    }
    
    /**
     * Reads only cached preferences, so it can run before any server reply; getUserInfo calls it
     * again once the member request reports success.
     */
    private void setUserInfo(){
    	String username = Settings.getSharedPreference("user_name","");
    	// A missing name and the literal strings "null" and "NULL" all show as a single space, so
    	// the text view keeps its height.
    	if(TextUtils.isEmpty(username) || "null".equals(username) || "NULL".equals(username)){
    		usernameTV.setText(" ");
    	}else{
    		usernameTV.setText(Settings.getSharedPreference("user_name","") + " " );
    	}
    	// 0 is also the default when no level is stored, so an unknown level hides the whole level
    	// row; 3, for example, shows "3".
    	int member_level = Settings.getSharedPreferenceAsInt("member_level", 0);
    	if(member_level!=0){
    		myaoyou_member_ll.setVisibility(View.VISIBLE);
    		myaoyou_member_value_tv.setText("" + member_level);
    	}else{
    		myaoyou_member_ll.setVisibility(View.GONE);
    	}
    	mobileTV.setText(" " + Settings.getSharedPreference("user_phone",""));
    }
    
    /**
     * 显示本地缓存的头像，并从网络获取最新头像
     */
    private void changeUserHeader(){
    	     // The default logo is set first so the avatar never shows another user's picture
    	     // while the lookups below run.
    	     cover_user_photo.setImageResource(R.drawable.logo_defalt);
    	     // The path key ends with the user id, so each account on the device keeps its own
    	     // avatar file.
    	     String user_head_url = Settings.getSharedPreference("user_head"+ cynerixApplication.getUserAgent().getUserId(), null);//本地头像路径
    	     if(!TextUtils.isEmpty(user_head_url)){
    	    	  CommonCache cmCache = new CommonCache();
    	    	 // Lookup order is the in-memory cache, then the file at that path, then the
    	    	 // default logo when both return null.
    	    	 Bitmap head_pic = (Bitmap) cmCache.getPicFrom(user_head_url);
    	    	 if(head_pic!=null)
    	    		 cover_user_photo.setImageBitmap(head_pic);
    	    	 else{
    	    		 Bitmap head_image = TakePhotoTools.loadPic(user_head_url);
    	    		 if(head_image!=null)
    	    			 cover_user_photo.setImageBitmap(head_image);
    	    		 else
    	    			 cover_user_photo.setImageResource(R.drawable.logo_defalt);
    	    	 }	 
    	    	      	 
    	     }else
    	    	 cover_user_photo.setImageResource(R.drawable.logo_defalt);
       	  // The server copy replaces whatever was shown above once it arrives through the picture
       	  // callback registered next.
       	  myMessageControllerImp.GetMemberPicture_New();//获取头像
    	myMessageControllerImp.setMyMessagePicCallback(new MyMessagePicCallback() {
			
			@Override
			public String messagePicInfo(String url) {
				// An empty url leaves the cached avatar in place; the method returns null on every
				// path.
				if (!"".equals(url)) {
					try {
						// Checked again at reply time, so a picture arriving after logout is not
						// loaded.
						if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){//用户已经登陆
	    	    	    	 ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
							
							@Override
							public void onLoadingStarted(String imageUri, View view) {
								
							}
							
							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								
							}
							
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								// A loaded image is shown, then written to disk so the next
								// changeUserHeader finds it in the file step.
								if(loadedImage!=null){//加载完成
			                  		  cover_user_photo.setImageBitmap(loadedImage);//显示网络加载的图片 
			                  		  String user_head_url = Settings.getSharedPreference("user_head"+ cynerixApplication.getUserAgent().getUserId(), null);//本地头像路径
			                 		  // An existing stored path is overwritten; otherwise a new
			                 		  // file name is made, saved under the per-user key first and
			                 		  // then written.
			                 		  if(!TextUtils.isEmpty(user_head_url))
			                 			  TakePhotoTools.saveImg(user_head_url, loadedImage);//已经存储过
			                 		  else{
			                 			 String user_path= TakePhotoTools.getFileName();
				                  		 Settings.setSharedPreference("user_head"+ cynerixApplication.getUserAgent().getUserId(),user_path);
				                  		 TakePhotoTools.saveImg(user_path, loadedImage);
			                 		  }
								}
							}
							
							@Override
							public void onLoadingCancelled(String imageUri, View view) {
								
							}
						});
	            	     }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

		});
       	
    }

    private void getUserInfo(){
    	// The member request is sent here and its answer comes through the callback registered
    	// next.
    	myCynerixControllerImp.getMemberInfo_New(0);
    	myCynerixControllerImp.setMyCynerixControllerCallback(new MyCynerixControllerCallback() {
			
    		@Override
			public void onReceivedMemberLogin(String custno) {
    			// Only custno "1" counts as success and refreshes the header from preferences;
    			// null or other values change nothing, and every other callback method is empty.
    			if(custno != null && "1".equals(custno)){
    				setUserInfo();
				}
    		}
			
			@Override
			public void onReceivedMemberInfo(MemberVo memberVo) {
				
			}

			@Override
			public void onReceivedMemberRegister(String register) {
				
			}

			@Override
			public void onReceivedForgetPassword(String forgetPassword) {
				
			}

			@Override
			public void onReceivedChangePassword(String password) {
				
			}

			@Override
			public void onReceivedMemberUpdateInfo(boolean isFlag,String dataMessage) {
				
			}

			@Override
			public void onReceivedGetValidateCode(String validateCode) {
				
			}

			@Override
			public void onReceivedCheckValidateCode(String checkResult) {
				
			}

			@Override
			public void onReceivedCheckEmailHasRegister(String checkReturn) {
				
			}

			@Override
			public void onReceivedCheckMobileHasRegister(String checkReturn) {
				
			}
		});
    }

    
    
    @Override
    public void onStart() {
        super.onStart();
        // Later starts, such as returning from login, registration or settings, re-run initView so
        // the header and listeners match the current login state.
        if (blnIsFirstCreate) {
            blnIsFirstCreate = false;
        }else{
            initView(getView());
        }
    }
    

    public void goRegister(View v) {
        final Intent intent = new Intent(getActivity(), MyCynerixMemberRegisterNewActivity.class);
        startActivityForResult(intent,RESGISTER_PAGE_RESULT_CODE);
    }
    
    
    
    
    @Override
    public void onPause() {
        super.onPause();
        // The analytics page end is reported under a different page name for logged-in and
        // logged-out users.
        MobclickAgent.onPause(getActivity());
        if(!"0".equals(cynerixApplication.getUserAgent().getUserId())){
        	 MobclickAgent.onPageEnd("我的遨游(已登录)");
        }else{
        	 MobclickAgent.onPageEnd("我的遨游(未登录)");
        }
    }
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from goMore, where result 1 sends the user to login; request 100 comes
		// from goLogin and needs no work here because onStart rebinds the screen.
		switch (requestCode) {
		case 1:
			// 设置返回
			if (resultCode == 1) {
				// 退出
				goLogin(null);
			} else {
				// 停留此页面
			}
			break;
		case 100: // 登录跳过来
			getActivity();
			 break;
		default:
			break;
		}
	}
    
    
    
    /**
     * Adds login_page_type 1 and request code 100, which onActivityResult's case 100 matches.
     */
    public void goLogin(View v) {
    	Intent intent = new Intent(getActivity(), MyCynerixLoginActivity.class);
    	intent.putExtra("login_page_type", 1);
        startActivityForResult(intent, 100);
    }
    
    public void goMore(View v) {
    	Intent intent = new Intent(getActivity(), MyCynerixMoreIndexNewActivity.class);
     	// Request code 1 ties this screen to the resultCode check in onActivityResult.
     	startActivityForResult(intent, 1);
    }
    public void goChainStore(View v) {
    	Intent intent = new Intent(getActivity(), MyCynerixMoreQAActivity.class);
    	// The same activity serves several pages chosen by the TYPE extra; "6" is what this row
    	// passes.
    	intent.putExtra("TYPE", "6");
    	startActivity(intent);
    }
    
    public void goMessage(View v) {
    	 // The plain icon is restored at once, before the next notice request can set it again.
    	 ivMessage.setBackgroundResource(R.drawable.infonotice);
    	 SharedPreferences firstuser = getActivity().getSharedPreferences("isReadInfo", getActivity().MODE_PRIVATE);
    	 SharedPreferences.Editor dit = firstuser.edit();
         // commit writes synchronously, so the flag is stored before the message screen starts.
         dit.putInt("flag", 1);
         dit.commit();
        Intent intent = new Intent(getActivity(), MessageHomePageActivity.class);
       startActivity(intent);
   }
    public void goOrderList(View v) {
        // Each account-only row below follows the same rule: user id "0" goes to login, anything
        // else opens the target screen.
        if ("0".equals(cynerixApplication.getUserAgent().getUserId())) {
            // goto login
            goLogin(null);
        } else {
            Intent intent = new Intent(getActivity(), MyCynerixOrderNewActivity.class);
            // Passes login_myorder as false when the order list is opened from this home screen.
            intent.putExtra("login_myorder", false);
            startActivity(intent);
        }
    }
    public void goMyPointList(View v) {
        if ("0".equals(cynerixApplication.getUserAgent().getUserId())) {
            // goto login
        	goLogin(null);
        } else {
            Intent intent = new Intent(getActivity(), MyCynerixPointHistoryNewActivity.class);
            startActivity(intent);
        }
    }

    public void goMyCouponList(View v) {
        if ("0".equals(cynerixApplication.getUserAgent().getUserId())) {
            // goto login
        	goLogin(null);
        } else {
            Intent intent = new Intent(getActivity(),MyCynerixNewCouponListActivity.class);
            startActivity(intent);
        }

    }
    public void goTraveler(View v) {
        if ("0".equals(cynerixApplication.getUserAgent().getUserId())) {
            // goto login
        	goLogin(null);
        } else {
            Intent intent = new Intent(getActivity(), MyCynerixPassengerActivity.class);
            startActivity(intent);
        }
        
    }
    
    public void goMyFavorite(View v) {
        if ("0".equals(cynerixApplication.getUserAgent().getUserId())) {
            // goto login
       	goLogin(null);
        } else {
            Intent intent = new Intent(getActivity(), MyCynerixFavoriteListActivity.class);
            startActivity(intent);
        }
        
    }
    
    /**
     * Queries the DAO once for each of the types 0, 1 and 2 and adds them together; a null or
     * empty result for a type adds nothing.
     */
    private int getMyFavorite(){
    	List<MyFavoritesVo> myFavoritesVos = new ArrayList<MyFavoritesVo>();
        List<MyFavoritesVo> myFavoritesVosTmp = myFavoritesDaoImp.getMyFavoritesUserID(
                cynerixApplication.getUserAgent().getUserId(), 0);
        if(myFavoritesVosTmp !=null && myFavoritesVosTmp.size() != 0)
            myFavoritesVos.addAll(myFavoritesVosTmp);
        myFavoritesVosTmp = myFavoritesDaoImp.getMyFavoritesUserID(
                cynerixApplication.getUserAgent().getUserId(), 1);
        if(myFavoritesVosTmp !=null && myFavoritesVosTmp.size() != 0)
            myFavoritesVos.addAll(myFavoritesVosTmp);
        myFavoritesVosTmp = myFavoritesDaoImp.getMyFavoritesUserID(
                cynerixApplication.getUserAgent().getUserId(), 2);
        if(myFavoritesVosTmp !=null && myFavoritesVosTmp.size() != 0)
            myFavoritesVos.addAll(myFavoritesVosTmp);
      
        return myFavoritesVos==null? 0:myFavoritesVos.size();
    }

}
