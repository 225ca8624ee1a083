/*
 * Lets the member claim a card reward by entering a card number and a verification code, and lists
 * their past reward records below. initEvents loads the records and wires the inputs. Two text
 * watchers keep the cardNoFilled and verifyCodeFilled flags current and show the hint button in
 * place of the submit button until both fields hold text. Submitting checks the card number and
 * calls unionPayQuickChange. On success a result banner shows for 3 seconds and the records
 * reload; on failure the result's message appears in an in-layout toast that fades in and hides
 * after 3 seconds.
 */
package com.cynerix.android.view.myaoyou;

import app.listeners.FinishClickListener;
import app.listeners.SimpleTextWatcher;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.myaoyou.OutAbroadReWardCardAdapter;
import com.cynerix.android.model.adapter.myaoyou.OutAbroadReWardCardBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.AoyouPullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import callback.ResultCallback;
import app.member.MemberApiClient;

public class MyCynerixAbroadSlotCardAward extends BaseActivity<HomeViewModel> {

    //是否填写了卡号
    private boolean cardNoFilled = false;
    //是否填写了验证码
    private boolean verifyCodeFilled = false;

    private EditText cardNoInput;
    private EditText verifyCodeInput;
    private Button submitButton;
    private Button hintButton;
    private ListView awardListView;
    private AoyouPullToRefreshScrollView refreshScrollView;
    private MemberApiClient presenter;

    private LinearLayout emptyLayout;
    private ImageView backButton;

    private RelativeLayout toastLayout;
    private TextView toastText;
    private ImageView toastCloseIcon;
    /**
     * Kept as one instance so that removeCallbacks can match the Runnable posted earlier; a new
     * lambda on each call would not match and so would not be removed.
     */
    private final Runnable dismissToastTask = () -> dismissToast();

    private RelativeLayout resultLayout;
    private TextView resultText;
    private ImageView resultCloseIcon;

    private OutAbroadReWardCardAdapter awardAdapter;
    private List awardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsMain.h1);
        baseTitleBar.setVisibility(View.GONE);
        // Created before initialize(), because loadAwardList and the submit handler both call
        // presenter without a null check.
        presenter = new MemberApiClient(this);
        initialize();
    }

    @Override
    public void initViews() {
        cardNoInput = findViewById(ResourceIds2.v3);
        verifyCodeInput = findViewById(ResourceIds2.w3);
        submitButton = findViewById(ResourceIds2.c1);
        hintButton = findViewById(ResourceIds2.b1);
        awardListView = findViewById(ResourceIds2.Jf);
        refreshScrollView = findViewById(ResourceIds2.i);
        emptyLayout = findViewById(ResourceIds2.uj);
        backButton = findViewById(ResourceIds2.Rb);

        toastLayout = findViewById(ResourceIds2.i7);
        toastText = findViewById(ResourceIds2.j7);
        toastCloseIcon = findViewById(ResourceIds2.h7);

        resultLayout = findViewById(ResourceIds2.k7);
        resultText = findViewById(ResourceIds2.m7);
        resultCloseIcon = findViewById(ResourceIds2.l7);
        // The resource string is used as a format pattern, and its placeholder is filled with the
        // fixed service number.
        String phoneTitle = TextUtil.getString3(this, AppResourceIds.R1);
        ((TextView)findViewById(ResourceIds2.VF)).setText(String.format(phoneTitle,"400-555-0100"));

        //禁用下拉刷新功能
        refreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void initEvents() {

        loadAwardList();
        // Hidden as a starting state; handleAwardList sets its final visibility once the records
        // arrive.
        emptyLayout.setVisibility(View.GONE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() strips only leading and trailing whitespace, so "1234 5678 9012" keeps
                // its inner spaces and fails isValidInput.
                String cardNo = cardNoInput.getText().toString().trim();
                String verifyCode = verifyCodeInput.getText().toString().trim();

                // Only the card number is checked. A code of "   " counts as filled for the
                // button, but it reaches the request as an empty string after trim.
                if(!isValidInput(cardNo))
                {
                    showToast(getResources().getString(AppResourceIds.G4));
                    return;
                }

                presenter.unionPayQuickChange(UserSessionManager.getInstance(MyCynerixAbroadSlotCardAward.this.getActivityContext()).getUserId(), cardNo, verifyCode, new ResultCallback<MemberApiClient.QuickChangeResult>() {
                    @Override
                    public void callback(MemberApiClient.QuickChangeResult result) {
                        handleSubmitResult(result);
                    }

                    private void handleSubmitResult(MemberApiClient.QuickChangeResult quickChangeResult) {

                        String message = quickChangeResult.message;
                        // returnCode is compared with the string "0" and must be non-null; any
                        // other code sends the result's message to showToast.
                        if (quickChangeResult.returnCode.equals("0")) {

                            resultText.setText(getResources().getString(AppResourceIds.O5));
                            resultLayout.setVisibility(View.VISIBLE);
                            // new Handler() binds to the looper of the thread running this
                            // callback. After 3000 ms the banner is hidden only if it is still
                            // visible, so closing it earlier with its icon leaves nothing to undo.
                            new Handler().postDelayed(new Runnable() {

                                public void run() {
                                    if(MyCynerixAbroadSlotCardAward.this.resultLayout.getVisibility() == View.VISIBLE){
                                        MyCynerixAbroadSlotCardAward.this.resultLayout.setVisibility(View.GONE);
                                    }

                                }
                            }, 3000);

                            //重新加载列表
                            loadAwardList();
                        } else {
                            showToast(message);
                        }
                    }
                });

            }
        });

        toastCloseIcon.setOnClickListener(view -> hideToastFromIcon(view));
        resultCloseIcon.setOnClickListener(view -> hideResultLayout(view));

        cardNoInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // isEmpty is false for text made only of whitespace, so a field holding spaces
                // counts as filled.
                cardNoFilled = !TextUtils.isEmpty(s);
                updateSubmitButton();
            }
        });

        // 验证码输入框监听
        verifyCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                verifyCodeFilled = !TextUtils.isEmpty(s);
                updateSubmitButton();
            }
        });

        backButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * When records exist, every call builds a new adapter, so a reload after a successful claim
     * replaces the whole list rather than appending to it.
     */
    private void loadAwardList() {
        presenter.getUnionPayRewardRecord(UserSessionManager.getInstance(this).getUserId(), new ResultCallback<OutAbroadReWardCardBean>() {
            @Override
            public void callback(OutAbroadReWardCardBean result) {
                handleAwardList(result);
            }

            private void handleAwardList(OutAbroadReWardCardBean outAbroadReWardCardBean) {
                // getData() must return a non-null list, because size() is called on it directly.
                awardList = outAbroadReWardCardBean.getData();

                // With zero records the section stays GONE. With one or more it is made VISIBLE,
                // bound to a new adapter and filled, and the list is then sized to fit every row.
                if(awardList.size()==0)
                {
                    emptyLayout.setVisibility(View.GONE);
                }else {



                    emptyLayout.setVisibility(View.VISIBLE);
                    awardAdapter = new OutAbroadReWardCardAdapter(MyCynerixAbroadSlotCardAward.this);
                    awardListView.setAdapter(awardAdapter);
                    awardAdapter.refresh(awardList);
                    // Runs after refresh() so that the adapter count and the row views reflect the
                    // new records.
                    setListViewHeight(awardListView);
                }
            }
        });
    }

    /**
     * Sums the measured height of each row plus the dividers between rows, and sets that total as
     * the ListView's height so that every row is laid out at once. Returns early when no adapter
     * is bound.
     */
    public void setListViewHeight(ListView listView) {
        //获取ListView对应的adapter

        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {//listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 means UNSPECIFIED with size 0, so each row reports its natural,
            // unconstrained height.
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one: three rows of 120 px with a 2 px
        // divider give 360 + 2 × 2 = 364 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度

        listView.setLayoutParams(params);

    }

    /**
     * 更新提交按钮的可见状态
     * 当卡号和验证码都填写后才显示提交按钮
     */
    private void updateSubmitButton() {
        // Each call leaves exactly one of the two buttons visible.
        if (cardNoFilled && verifyCodeFilled) {
            submitButton.setVisibility(View.VISIBLE);
            hintButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.GONE);
            hintButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both branches reset alpha to 0 before applying the visibility. Showing then fades to 0.95
     * over 300 ms, while hiding makes the layout GONE at once.
     */
    public void setToastVisibility(int visible)
    {
        if(visible == View.VISIBLE)
        {
            toastLayout.setAlpha(0f);
            toastLayout.setVisibility( visible);
            toastLayout.animate().alpha(0.95f).setDuration( 300L);
        }else {
            toastLayout.setAlpha(0f);
            toastLayout.setVisibility( visible);
            toastLayout.animate().alpha(0f).setDuration( 300L);
        }
    }


    /**
     * data must be non-null; an empty string hides the toast without scheduling a dismissal.
     */
    public void showToast(String data)
    {
        toastText.setText((CharSequence)data);
        if(data.equals(""))
        {
            setToastVisibility(View.GONE);
        }else {
            setToastVisibility(View.VISIBLE);
            // An earlier delayed hide is cancelled first, so each toast stays for the full 3
            // seconds.
            toastLayout.removeCallbacks(dismissToastTask);
            toastLayout.postDelayed(dismissToastTask, 3000L);
        }
    }

    private void dismissToast()
    {
        setToastVisibility(View.GONE);
    }

    private void hideResultLayout(View v)
    {
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Hides at once; the dismissal already posted by showToast still runs later and only sets GONE
     * again.
     */
    private void hideToastFromIcon(View v)
    {
        setToastVisibility(View.GONE);
    }

    /**
     * 银行卡号：只能是数字，长度 12 到 19 位
     */
    private boolean isValidInput(String cardNo) {
        // matches() requires the whole string to fit, so "123456789012" (12 digits) passes, while
        // 11 or 20 digits or any non-digit fail; null returns false.
        return cardNo != null && cardNo.matches("\\d{12,19}");
    }

}
