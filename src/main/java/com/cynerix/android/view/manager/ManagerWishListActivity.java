/*
 * Shows a wish list of journeys in two sections, uncompleted and completed, which it fetches
 * through a ManagerControllerImp whose callback rebuilds the rows. onStart requests the list.
 * onReceivedJourneyList stores the map, rebuilds every row in bindViews, then posts to the handler
 * so the new delete buttons match the edit-mode flag isShowed. Tapping a delete button plays a
 * fly-out animation, hides the row and asks the controller to delete that journey. The delete
 * callback then fetches the list again in every branch. edit() toggles edit mode with animations,
 * and tapping a completed row marks its message read on a background thread and opens the detail
 * screen.
 */
package com.cynerix.android.view.manager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.business.imp.ManagerBusinessImp;
import com.cynerix.android.controller.callback.ManagerControllerWishListCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.dao.imp.ManagerMessageDaoImp;
import com.cynerix.android.model.JourneyDetailVo;
import com.cynerix.android.model.MessageHistoryVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ManagerWishListActivity extends BaseActivity {

    /**
     * Intent extra key read in onCreate. In bindViews the value 3 or 4 picks the back button's
     * background; any other value leaves the layout's own background.
     */
    public static final String EXTRA_DESTINATION_TYPE = "destination_type";
    /**
     * Intent extra key read on every bindViews call. Any nonzero value replaces the title button's
     * background.
     */
    public static final String EXTRA_FLAG_TYPE = "flag_type";
    /**
     * Filled by the controller callback and read by bindViews under the keys "JourneyUnComplete"
     * and "JourneyComplete". It stays null until a callback delivers a non-null map.
     */
    private Map<String, List<JourneyDetailVo>> journeyListMap;
    private Button goBackButton;//返回按钮
    private TextView editBtn;//编辑按钮
    private LinearLayout listLayout;
    private ManagerControllerImp managerControllerImp;
    /**
     * onCreate overwrites this default with the extra, or with 1 when the extra is absent.
     */
    private int destinationType = 3;
    /**
     * True while the delete buttons are shown. The handler, edit, addWish and completed-row clicks
     * all read it.
     */
    private boolean isShowed = false;
    /**
     * The delete-button container of each row from the last rebuild, uncompleted rows first. A new
     * list is created on each rebuild where the map is non-null.
     */
    private List<RelativeLayout> btnLayoutList;
    /**
     * Looked up with the same view id as goBackButton in findViews.
     */
    private Button btnCoomtitle;


    // Re-applies the delete button state after the list has been rebuilt
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // With no rows (the list is null or empty) there is nothing to restore, and the edit
            // label is left unchanged.
            if (ListUtil.isNotEmpty(btnLayoutList)) {
                RelativeLayout.LayoutParams btnLayoutParam = null;

                // In edit mode each button is resized and shown without animation, so rows rebuilt
                // during editing appear already in edit state.
                if (isShowed) {
                    for (RelativeLayout delBtnLayout : btnLayoutList) {
                        View parent = (View) delBtnLayout.getParent();
                        parent.measure(0, 0);
                        // The button is the scaled 50 wide and its parent's height minus the
                        // scaled 12 tall, pinned to the right, with a scaled 12 bottom padding;
                        // edit() uses the same sizing.
                        btnLayoutParam = new RelativeLayout.LayoutParams(getScaleValue(50), parent.getHeight() - getScaleValue(12));
                        btnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        delBtnLayout.setPadding(0, 0, 0, getScaleValue(12));
                        delBtnLayout.setLayoutParams(btnLayoutParam);
                        delBtnLayout.invalidate();
                        delBtnLayout.setVisibility(View.VISIBLE);
                        editBtn.setText(R.string.common_finish);
                    }
                } else {
                    // Outside edit mode each button is hidden, but it still takes space because
                    // INVISIBLE is used rather than GONE.
                    for (RelativeLayout delBtnLayout : btnLayoutList) {
                        editBtn.setText(R.string.common_edit_favourite);
                        delBtnLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_wish_list);

        // The loading view stays up until onReceivedJourneyList dismisses it.
        showLoadingView();
        // With the extra missing this yields 1, which matches neither 3 nor 4 in bindViews.
        destinationType = this.getIntent().getExtras().getInt(EXTRA_DESTINATION_TYPE, 1);
        init();

        // The controller is created after init and is what onStart uses to request the list.
        managerControllerImp = new ManagerControllerImp(this);
        managerControllerImp.setWishListCallback(new ManagerControllerWishListCallback() {
            @Override
            public void onReceivedWelcomeString(MessageHistoryVo messageVo) {

            }

            @Override
            public void onReceivedUserMessageList(List<MessageHistoryVo> messageHistoryList) {

            }

            @Override
            public void onReceivedJourneyList(Map<String, List<JourneyDetailVo>> journeyMap) {
                // A null map keeps the rows already shown. The loading view is dismissed in both
                // cases.
                if (journeyMap != null) {
                    journeyListMap = journeyMap;

                    bindViews();
                    // Sending a message defers the delete-button sizing to a later pass of the
                    // main looper, after the new rows have been added to listLayout.
                    handler.sendEmptyMessage(0);
                }

                loadingView.dismiss();
            }

            @Override
            public void onReceivedJourneyDetail(JourneyDetailVo journeyDetailVo) {

            }

            @Override
            public void onReceivedAddJourneyResult(String result) {

            }

            @Override
            public void onReceivedDeleteJourneyResult(String result) {
                // Every branch requests the list again, so the row hidden by the fly-out animation
                // is replaced by fresh data. An empty result or one containing "成功" refetches
                // silently, other text is shown as a toast first, and null shows a fixed failure
                // toast.
                if (result != null) {
                    if ("".equals(result) || result.contains("成功")) {
                        managerControllerImp.getJourneyList();
                    } else {
                        Toast.makeText(ManagerWishListActivity.this, result, Toast.LENGTH_SHORT).show();
                        managerControllerImp.getJourneyList();
                    }
                } else {
                    Toast.makeText(ManagerWishListActivity.this, "删除心愿单失败", Toast.LENGTH_SHORT).show();
                    managerControllerImp.getJourneyList();
                }
            }

            @Override
            public void onReceivedUnreadWishListCount(int count) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is requested on every start, so returning from the add or detail screens shows
        // current data.
        managerControllerImp.getJourneyList();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void findViews() {
        // These fields are used by bindViews and by the edit-mode code.
        editBtn = (TextView) findViewById(R.id.manager_wish_list_edit);
        goBackButton = (Button) findViewById(R.id.goto_back);
        listLayout = (LinearLayout) findViewById(R.id.manager_journey_detail_list_layout);
        btnCoomtitle = (Button) findViewById(R.id.goto_back);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void bindViews() {
        // Only the values 3 and 4 change the back button.
        if (destinationType == 3) {
            goBackButton.setBackgroundResource(R.drawable.btn_manager_selector);
        } else if (destinationType == 4) {
            goBackButton.setBackgroundResource(R.drawable.btn_goback_selector);
        }

        final View unCompleteItemHeader;
        final View completeItemHeader;

        // Fresh headers are inflated on each rebuild because removeAllViews below detaches the old
        // children.
        unCompleteItemHeader = View.inflate(this, R.layout.manager_journey_detail_unfinish, null);
        completeItemHeader = View.inflate(this, R.layout.manager_journey_detail_finished, null);

        // Clearing first keeps repeated callbacks from stacking duplicate rows.
        listLayout.removeAllViews();
        if (journeyListMap != null) {
            // A new list means edit() and the handler only touch buttons of the rows now on
            // screen.
            btnLayoutList = new ArrayList<RelativeLayout>();
            listLayout.addView(unCompleteItemHeader);

            List<JourneyDetailVo> unCompleteJourneyList = journeyListMap.get("JourneyUnComplete");
            if (ListUtil.isNotEmpty(unCompleteJourneyList)) {
                for (int index = 0; index < unCompleteJourneyList.size(); index++) {
                    final JourneyDetailVo journeyDetail = unCompleteJourneyList.get(index);
                    final View journeyItem = View.inflate(this, R.layout.manager_journey_detail_item, null);

                    TextView journeyDate = (TextView) journeyItem.findViewById(R.id.manager_journey_detail_date_content);
                    TextView journeyTravel = (TextView) journeyItem.findViewById(R.id.manager_journey_detail_travel_content);
                    TextView journeyType = (TextView) journeyItem.findViewById(R.id.manager_journey_detail_type_content);
                    TextView journeyBudget = (TextView) journeyItem.findViewById(R.id.manager_journey_detail_budget_content);

                    // This pattern gives a four-digit year, two-digit month and two-digit day,
                    // joined by hyphens.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // The date line reads: minimum depart date, the from-to string, then maximum
                    // depart date.
                    journeyDate.setText(dateFormat.format(journeyDetail.getDepartMinDate()) + getString(R.string.manager_wish_list_from_to) + dateFormat.format(
                            journeyDetail.getDepartMaxDate()));

                    // The travel line is set only when both the depart and destination cities
                    // exist.
                    if (journeyDetail.getDepartCity() != null && journeyDetail.getDestCity() != null) {
                        journeyTravel.setText(journeyDetail.getDepartCity().getCityName() + getString(R.string.manager_wish_list_budget_between) + journeyDetail
                                .getDestCity().getCityName());
                    }
                    if (journeyDetail.getBudgetMinText() != null) {
                        journeyBudget.setText(getString(R.string.common_money_label_cn) + journeyDetail.getBudgetMinText() + getString(R.string.manager_wish_list_budget_between) +
                                getString(R.string.common_money_label_cn) + journeyDetail.getBudgetMaxText());
                    }
                    // A travel type of 1 shows the group label; every other value shows the
                    // free-tour label.
                    journeyType.setText(journeyDetail.getTravelType() == 1 ? getString(R.string.manager_travel_type_group) : getString(R.string.manager_travel_type_free_tour));

                    // The last row of a section hides its divider. For example, with three rows
                    // only index 2 hides it.
                    if (index == unCompleteJourneyList.size() - 1) {
                        TextView divider = (TextView) journeyItem.findViewById(R.id.manager_journey_list_divider);
                        divider.setVisibility(View.GONE);
                    }
                    final RelativeLayout delBtnLayout = (RelativeLayout) journeyItem.findViewById(R.id.manager_journey_detail_delete_layout);
                    TextView deleteBtn = (TextView) journeyItem.findViewById(R.id.manager_journey_detail_delete);
                    // The ID is captured in a final local so each listener deletes its own row's
                    // journey.
                    final int journeyID = journeyDetail.getJourneyID();
                    deleteBtn.setOnClickListener(new View.OnClickListener() {

                        // Each row's listener loads its own animation once, when the listener is
                        // created, and reuses it on later clicks.
                        Animation animation = AnimationUtils.loadAnimation(ManagerWishListActivity.this, R.anim.wish_list_item_fly_out_anim);

                        @Override
                        public void onClick(View view) {
                            // The listener is attached before starting. The row is hidden and the
                            // delete request sent only when the animation ends, and the refreshed
                            // list arrives through onReceivedDeleteJourneyResult.
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    journeyItem.setVisibility(View.GONE);
                                    managerControllerImp.delWishListJourney(journeyID);
                                }
                            });
                            journeyItem.startAnimation(animation);
                        }
                    });
                    // Uncompleted rows get no click listener on the item itself; only their delete
                    // container is registered here for edit mode.
                    btnLayoutList.add(delBtnLayout);
                    listLayout.addView(journeyItem);
                }
            }
            // The completed header always follows the uncompleted rows, even when either section
            // is empty.
            listLayout.addView(completeItemHeader);
            List<JourneyDetailVo> completeJourneyList = journeyListMap.get("JourneyComplete");
            if (ListUtil.isNotEmpty(completeJourneyList)) {
                for (int index = 0; index < completeJourneyList.size(); index++) {
                    final JourneyDetailVo journeyDetail = completeJourneyList.get(index);
                    final View journeyItem = View.inflate(this, R.layout.manager_journey_detail_item, null);

                    RelativeLayout layout = (RelativeLayout) journeyItem.findViewById(R.id.manager_journey_detail_item_layout);
                    TextView journeyDate = (TextView) journeyItem.findViewById(R.id.manager_journey_detail_date_content);
                    TextView journeyTravel = (TextView) journeyItem.findViewById(R.id.manager_journey_detail_travel_content);
                    TextView journeyType = (TextView) journeyItem.findViewById(R.id.manager_journey_detail_type_content);
                    TextView journeyBudget = (TextView) journeyItem.findViewById(R.id.manager_journey_detail_budget_content);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    journeyDate.setText(dateFormat.format(journeyDetail.getDepartMinDate()) + getString(R.string.manager_wish_list_from_to) + dateFormat.format(
                            journeyDetail.getDepartMaxDate()));
                    // The travel line is set only when both the depart and destination cities
                    // exist.
                    if (journeyDetail.getDepartCity() != null && journeyDetail.getDestCity() != null) {
                        journeyTravel.setText(journeyDetail.getDepartCity().getCityName() + getString(R.string.manager_wish_list_budget_between) + journeyDetail.getDestCity().getCityName());
                    }
                    // As in the uncompleted section, the budget is written only when its text
                    // exists.
                    if (journeyDetail.getBudgetMinText() != null) {
                        journeyBudget.setText(getString(R.string.common_money_label_cn) + journeyDetail.getBudgetMinText() + getString(R.string.manager_wish_list_budget_between) + getString(
                                R.string.common_money_label_cn)
                                + journeyDetail.getBudgetMaxText());
                    }
                    journeyType.setText(journeyDetail.getTravelType() == 1 ? getString(R.string.manager_travel_type_group) : getString(R.string.manager_travel_type_free_tour));

                    if (index == completeJourneyList.size() - 1) {
                        TextView divider = (TextView) journeyItem.findViewById(R.id.manager_journey_list_divider);
                        divider.setVisibility(View.GONE);
                    }

                    // Only completed rows open the detail screen. A tap during edit mode first
                    // leaves edit mode through edit(null).
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isShowed) {
                                ManagerWishListActivity.this.edit(null);
                            }

                            // Marking the message read runs on its own thread, and the detail
                            // screen is started without waiting for it.
                            setWishRead(journeyDetail);

                            final Intent intent = new Intent(ManagerWishListActivity.this, ManagerWishDetailActivity.class);
                            // The detail screen gets only the journey ID, under the key
                            // "manager_journey_detail".
                            intent.putExtra("manager_journey_detail", journeyDetail.getJourneyID());
                            startActivity(intent);
                        }
                    });
                    final RelativeLayout delBtnLayout = (RelativeLayout) journeyItem.findViewById(R.id.manager_journey_detail_delete_layout);
                    TextView deleteBtn = (TextView) journeyItem.findViewById(R.id.manager_journey_detail_delete);
                    final int journeyID = journeyDetail.getJourneyID();
                    deleteBtn.setOnClickListener(new View.OnClickListener() {
                        Animation animation = AnimationUtils.loadAnimation(ManagerWishListActivity.this, R.anim.wish_list_item_fly_out_anim);

                        @Override
                        public void onClick(View view) {
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    journeyItem.setVisibility(View.GONE);
                                    managerControllerImp.delWishListJourney(journeyID);
                                }
                            });
                            journeyItem.startAnimation(animation);
                        }
                    });
                    btnLayoutList.add(delBtnLayout);
                    listLayout.addView(journeyItem);
                }
            }

        } else {
            // With no map only the two headers are shown, and btnLayoutList keeps its previous
            // contents.
            listLayout.addView(unCompleteItemHeader);
            listLayout.addView(completeItemHeader);
        }

        // This runs after the destinationType branch, so a nonzero flag overrides the background
        // chosen there.
        int flagSourse= this.getIntent().getExtras().getInt(EXTRA_FLAG_TYPE,0);
        LogTools.e(this, String.valueOf(flagSourse));
        if(flagSourse != 0){
            LogTools.e(this, this.getResources().getString(R.string.common_back));

            btnCoomtitle.setBackgroundResource(R.drawable.ic_goback_normal);

        }
    }

    /**
     * Looks up the message history whose message ID equals the journey ID. When one is found, it
     * marks it read through ManagerBusinessImp with the application headers, then marks it read
     * locally by its history ID. Both steps run on a new thread so the lookups stay off the UI
     * thread.
     */
    private void setWishRead(final JourneyDetailVo journeyDetailVo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ManagerMessageDaoImp managerMessageDaoImp = new ManagerMessageDaoImp(cynerixApplication);

                if(managerMessageDaoImp!=null) {
                    MessageHistoryVo messageHistory = managerMessageDaoImp.findByMessageMessageID(journeyDetailVo.getJourneyID());
                    if (messageHistory != null) {
                        new ManagerBusinessImp().setHistoryMessageRead(cynerixApplication.getHeaders(), messageHistory);
                        managerMessageDaoImp.setReadMsg(messageHistory.getHistoryID());
                    }
                }
            }
        }).start();
    }

    /**
     * Called with the tapped view; it closes this screen.
     */
    public void goManagerHome(View view) {
        finish();
    }

    /**
     * Toggles edit mode. Code calls it with a null view, which the method never reads. With no
     * rows the flag and label stay unchanged.
     */
    public void edit(View view) {
        if (ListUtil.isNotEmpty(btnLayoutList)) {
            if (!isShowed) {
                for (final RelativeLayout delBtnLayout : btnLayoutList) {
                    // A new animation is loaded for each button so each one carries its own
                    // listener for its own container.
                    Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.wish_list_del_btn_show_anim);
                    View parent = (View) delBtnLayout.getParent();
                    parent.measure(0, 0);
                    RelativeLayout.LayoutParams btnLayoutParam = new RelativeLayout.LayoutParams(getScaleValue(50), parent.getHeight() - getScaleValue(12));
                    btnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    delBtnLayout.setPadding(0, 0, 0, getScaleValue(12));
                    delBtnLayout.setLayoutParams(btnLayoutParam);
                    delBtnLayout.invalidate();
                    editBtn.setText(R.string.common_finish);
                    showAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The button becomes visible when the show animation starts, so the
                            // animation is seen.
                            delBtnLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }
                    });
                    delBtnLayout.startAnimation(showAnimation);
                    // The flag is set inside the loop, so it ends true after the first button.
                    isShowed = true;
                }
            } else {
                for (final RelativeLayout delBtnLayout : btnLayoutList) {
                    Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.wish_list_del_btn_hide_anim);
                    hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The button is hidden only when the hide animation ends, so the
                            // animation plays while it is still visible.
                            delBtnLayout.setVisibility(View.INVISIBLE);
                        }
                    });
                    editBtn.setText(R.string.common_edit_favourite);
                    delBtnLayout.startAnimation(hideAnimation);
                    isShowed = false;
                }
            }
        }
    }

    public void addWish(View view) {
        // Leaves edit mode before opening the add screen. onStart refetches the list on return.
        if (isShowed) {
            edit(null);
        }

        Intent intent = new Intent(this, ManagerWishListAddActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session and page timing under a fixed page name, paired with the end calls in
        // onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("心愿单");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page and session that onResume opened.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("心愿单");
    }
}
