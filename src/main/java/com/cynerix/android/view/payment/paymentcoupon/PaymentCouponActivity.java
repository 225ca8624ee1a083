/*
 * Lets the user pick coupons for a payment and returns the picks to the caller. onCreate reads the
 * allowed count, the payment parameters and any earlier picks from the intent, and turns those
 * picks into checkedCoupons. loadCoupons and loadMoreCouponPage then ask MemberApiClient for pages
 * filtered by tabType and filterType and show them through PaymentCounponAdapter in a pull-up
 * list. Adapter taps keep checkedCoupons and the running selectedCount in step, and
 * updateCountLabel stores that count in shared preferences under "coupons". Confirm turns
 * checkedCoupons back into VoucherVo items under "coupon_list", while back or the back button
 * returns the list the caller sent.
 */
package com.cynerix.android.view.payment.paymentcoupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.member.MemberApiClient;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DestGroupFragment;
import com.cynerix.android.ProductListHelper;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.model.adapter.couponstore.PaymentCounponAdapter;
import com.cynerix.android.model.adapter.myaoyou.MyCynerixCounponBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.AnimUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.myaoyou.couponStore.MyCynerixAddCoupon;
import com.cynerix.aoyouframework.constant.RequestCodeEnum;
import com.cynerix.lib_base.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import scrollContainer.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class PaymentCouponActivity extends BaseActivity<HomeViewModel> {
	private LinearLayout filterToggleLayout;
	private TextView textFilterAll;
	private ImageView imageFilterArrow;
	private LinearLayout typeToggleLayout;
	private TextView textTypeTitle;
	private ImageView imageTypeArrow;
	private PullToRefreshListView couponListView;
	private TextView textTypeA;
	private ImageView imageTypeA;
	private TextView textTypeB;
	private ImageView imageTypeB;
	private TextView textFilterUnusedTitle;
	private ImageView imageFilterAll;
	private TextView textFilterUnused;
	private ImageView imageFilterUnused;
	/**
	 * Coupons on screen; each successful non-empty loadCoupons replaces it, and later pages go to
	 * moreCouponList and are added to the adapter instead.
	 */
	private ArrayList couponList;
	private ArrayList moreCouponList;
	/**
	 * Coupons the user has ticked, kept unique by voucher code; confirm builds its result from
	 * this list.
	 */
	private ArrayList checkedCoupons;
	/**
	 * VoucherVo list received under "coupon_list"; returned unchanged when the user leaves without
	 * confirming.
	 */
	private List selectedCoupons;
	private PaymentCounponAdapter couponAdapter;
	/**
	 * Static, so every instance shares it; set from "payment_can_use_coupon" (default 0) and shown
	 * as the right side of the count label.
	 */
	private static int maxSelectable;
	/**
	 * Static running count of ticked coupons; every updateCountLabel call also writes it to the
	 * "coupons" preference.
	 */
	private static int selectedCount;
	private TextView availableCountText;
	private ImageView backButton;
	private TextView manageButton;
	private RelativeLayout emptyLayout;
	private TextView emptyHintText;
	private Button confirmButton;
	private LinearLayout filterPanel;
	/**
	 * Only one panel is open at a time: each toggle method closes the other panel first.
	 */
	private boolean filterPanelOpen;
	/**
	 * 0 is the layoutFilterAll option and 1 the layoutFilterUnused option; loadCoupons picks its
	 * page size from it.
	 */
	private int filterType = 0;
	private LinearLayout typePanel;
	private boolean typePanelOpen;
	/**
	 * 2 is the layoutTypeA option and 1 the layoutTypeB option; sent to the server on every load.
	 */
	private int tabType;
	private LinearLayout layoutTypeA;
	private LinearLayout layoutTypeB;
	private LinearLayout layoutFilterAll;
	private LinearLayout layoutFilterUnused;
	private MemberApiClient couponService;
    /**
     * Page to request next; every tab or filter change sets it to 0, and it goes up by one after
     * each non-empty page.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * totalCount comes from the server and loadedCount counts the rows received; pull-up loads
     * more only while totalCount exceeds loadedCount.
     */
    private int totalCount;
    private int loadedCount;
    private String paymentParams;
    private String userId;
    /**
     * Public and static, so other classes can set it; onRestart reloads the list only when it
     * equals 1002, then puts it back to 1001.
     */
    public static int reloadRequestCode = 1001;

	public PaymentCouponActivity() {
		super();
		filterPanelOpen = false;
		selectedCoupons = null;
		typePanelOpen = false;
		tabType = 2;
		couponService = null;
		pageIndex = 0;
		pageSize = 10;
		totalCount = 0;
		loadedCount = 0;
		paymentParams = "";
	}

	/**
	 * Message 1 only ends the pull-up spinner; message 2 also shows a "no more" toast before
	 * ending it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				couponListView.onRefreshComplete();
				break;
			}
			case 2: {
				ToastUtil.showTextToast(PaymentCouponActivity.this, "没有有更多了");
				couponListView.onRefreshComplete();
				break;
			}
			}
		}
	};

    /**
     * Adds or removes one coupon in checkedCoupons by voucher code, following its isCheck flag;
     * the list is created on first use.
     */
    private void toggleCouponChecked(MyCynerixCounponBean.DataBean.CouponListBean coupon) {
        if (checkedCoupons == null) {
            checkedCoupons = new ArrayList();
        }
        // A ticked coupon is appended only when its voucher code is not already present.
        if (coupon.isCheck()) {
            for (int i = 0; i < checkedCoupons.size(); i++) {
                if (((MyCynerixCounponBean.DataBean.CouponListBean) checkedCoupons.get(i)).getVoucherCode()
                        .equals(coupon.getVoucherCode())) {
                    return;
                }
            }
            checkedCoupons.add(coupon);
        } else if (checkedCoupons != null && checkedCoupons.size() > 0) {
            // Only the first match is removed, which is enough because ticked coupons are never
            // added twice.
            for (int i = 0; i < checkedCoupons.size(); i++) {
                if (((MyCynerixCounponBean.DataBean.CouponListBean) checkedCoupons.get(i)).getVoucherCode()
                        .equals(coupon.getVoucherCode())) {
                    checkedCoupons.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * The tag extra tells the add-coupon page which screen opened it; coming back goes through
     * onRestart.
     */
    private void openAddCouponPage() {
        Intent intent = new Intent(this, MyCynerixAddCoupon.class);
        intent.putExtra("MyCynerixAddCoupon_tag", "PaymentCouponActivity");
        startActivity(intent);
    }

    /**
     * Puts both dropdowns back to their defaults and reloads page 0 of option A with filter 0.
     */
    private void resetState() {
        filterType = 0;
        pageIndex = 0;
        tabType = 2;
        resetPanelColors();
        textTypeTitle.setText(getResources().getString(AppResourceIds.type_label_default));
        textFilterAll.setText(getResources().getString(AppResourceIds.filter_label_default));
        // Zero while the load is sent, then the stored preference value; if the load callback runs
        // later, countCheckedInList sets the count again.
        selectedCount = 0;
        loadCoupons();
        selectedCount = sharePreferenceHelper.getInt("coupons", 0);
        updateCountLabel();
    }

    /**
     * Rebuilds checkedCoupons from the caller's VoucherVo list: voucherNo becomes the voucher
     * code, couponMoney the discount amount, and each item is marked ticked. A null or empty list
     * leaves checkedCoupons as it was.
     */
    private void initCheckedCoupons(List coupons) {
        if (coupons != null && coupons.size() > 0) {
            // Both branches end with a new empty list, so earlier ticks are dropped.
            if (checkedCoupons != null && checkedCoupons.size() > 0) {
                checkedCoupons = null;
                checkedCoupons = new ArrayList();
            } else {
                checkedCoupons = new ArrayList();
            }
            for (int i = 0; i < coupons.size(); i++) {
                MyCynerixCounponBean.DataBean.CouponListBean couponBean = new MyCynerixCounponBean.DataBean.CouponListBean();
                couponBean.setVoucherCode(((VoucherVo) coupons.get(i)).getVoucherNo());
                couponBean.setDiscountAmount(((VoucherVo) coupons.get(i)).getCouponMoney());
                couponBean.setCheck(true);
                checkedCoupons.add(couponBean);
            }
        }
    }

    /**
     * Marks each row whose voucher code matches a ticked coupon and sets selectedCount to the
     * number of matches. For example, ticked {A, B} against rows {A, C} ticks A and gives a count
     * of 1, so a ticked coupon with no row on screen is not counted. Returns the same list,
     * changed in place.
     */
    private ArrayList countCheckedInList(ArrayList list) {
        if (checkedCoupons != null && checkedCoupons.size() > 0) {
            int count = 0;
            for (int i = 0; i < checkedCoupons.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (((MyCynerixCounponBean.DataBean.CouponListBean) checkedCoupons.get(i)).getVoucherCode()
                            .equals(((MyCynerixCounponBean.DataBean.CouponListBean) list.get(j)).getVoucherCode())) {
                        ((MyCynerixCounponBean.DataBean.CouponListBean) list.get(j)).setCheck(true);
                        count++;
                    }
                }
            }
            selectedCount = count;
        } else {
            selectedCount = 0;
        }
        updateCountLabel();
        return list;
    }

    @Override
	public void onBackPressed() {
		setResultAndCollect(false);
		super.onBackPressed();
	}

    /**
     * With useChecked true the result is built only from checkedCoupons, so a null or empty
     * checkedCoupons returns an empty list even if the caller sent picks. With false it returns
     * selectedCoupons, or an empty list when that is null or empty. The launching intent is reused
     * as the result data, and the enum code is passed as the result code.
     */
    private void setResultAndCollect(boolean useChecked) {
        ArrayList resultList = new ArrayList();
        if (useChecked && checkedCoupons != null) {
            if (checkedCoupons.size() > 0) {
                for (int i = 0; i < checkedCoupons.size(); i++) {
                    VoucherVo voucher = new VoucherVo();
                    voucher.setCouponMoney(((MyCynerixCounponBean.DataBean.CouponListBean) checkedCoupons.get(i)).getDiscountAmount());
                    voucher.setVoucherNo(((MyCynerixCounponBean.DataBean.CouponListBean) checkedCoupons.get(i)).getVoucherCode());
                    resultList.add(voucher);
                }
            }
        } else if (selectedCoupons != null && selectedCoupons.size() > 0) {
            resultList = (ArrayList) selectedCoupons;
        }

        Intent intent = getIntent();
        intent.putExtra("coupon_list", resultList);
        setResult(RequestCodeEnum.PAYMENT_SELECT_COUPON.getCode(), intent);
    }

    /**
     * Opening highlights the title and swaps the arrow; closing also hides the hint text that the
     * click listener just showed.
     */
    public void toggleFilterPanel() {
		resetPanelColors();
		if (typePanelOpen) {
			typePanel.startAnimation(AnimUtils.hideAnimation());
			typePanel.setVisibility(View.GONE);
			typePanelOpen = false;
		}
		if (!filterPanelOpen) {
			textFilterAll.setTextColor(getResources().getColor(ColorOrDimenIds.text_selected));
			imageFilterArrow.setImageResource(ResourceIds.arrow_expanded);
			filterPanel.startAnimation(AnimUtils.showAnimation());
			filterPanel.setVisibility(View.VISIBLE);
			filterPanelOpen = true;
		} else {
			filterPanel.startAnimation(AnimUtils.hideAnimation());
			filterPanel.setVisibility(View.GONE);
			emptyHintText.setVisibility(View.GONE);
			filterPanelOpen = false;
		}
	}

    private void resetFilterColors() {
        textFilterUnusedTitle.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
        textFilterUnused.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
        imageFilterAll.setVisibility(View.GONE);
        imageFilterUnused.setVisibility(View.GONE);
    }

    private void resetTypeColors() {
        textTypeA.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
        textTypeB.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
        imageTypeA.setVisibility(View.GONE);
        imageTypeB.setVisibility(View.GONE);
    }

    /**
     * filterType 0 highlights textFilterUnusedTitle (the text in the layoutFilterAll option) and 1
     * highlights textFilterUnused; any other value leaves both reset.
     */
    private void refreshFilterTabState() {
        resetFilterColors();
        if (filterType == 0) {
            textFilterUnusedTitle.setTextColor(getResources().getColor(ColorOrDimenIds.text_selected));
            imageFilterAll.setVisibility(View.VISIBLE);
        } else if (filterType == 1) {
            textFilterUnused.setTextColor(getResources().getColor(ColorOrDimenIds.text_selected));
            imageFilterUnused.setVisibility(View.VISIBLE);
        }
    }

    private void loadCoupons() {
        // The default filter loads every coupon in a single page
        pageSize = filterType == 0 ? 1000000 : 10;
        couponService.getOrderCouponListOfUser(userId, tabType, 2, filterType, pageIndex,
                pageSize, paymentParams, new ResultCallback() {
            public void handleResult(MyCynerixCounponBean result) {
                // A non-zero return code changes nothing, so the earlier list stays on screen.
                if (result.getReturnCode() == 0) {
                    couponList = result.getData().getCouponList();
                    if (couponList != null && couponList.size() > 0) {
                        // Only filter 0 shows the ticks again and recounts; for filter 1
                        // selectedCount keeps its old value.
                        if (filterType == 0) {
                            couponList = countCheckedInList(couponList);
                        }
                        emptyLayout.setVisibility(View.GONE);
                        couponListView.setVisibility(View.VISIBLE);
                        pageIndex++;
                        totalCount = result.getData().getTotalCount();
                        loadedCount = couponList.size();
                        // Each load creates a new adapter with the current count, so listeners
                        // must be bound again below.
                        couponAdapter = new PaymentCounponAdapter(PaymentCouponActivity.this,
                                maxSelectable, filterType, selectedCount);
                        couponListView.setAdapter(couponAdapter);
                        couponAdapter.refresh(couponList);
                        bindAdapterListeners(couponAdapter);
                    } else {
                        couponListView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void callback(Object o) {
                handleResult((MyCynerixCounponBean) o);
            }
        });
    }

    /**
     * Asks for the current pageIndex with the current pageSize and adds the rows to the existing
     * adapter. An empty page or a non-zero return code sends message 2, which shows the toast and
     * ends the spinner. Rows added here go through no countCheckedInList, so their ticks are not
     * restored.
     */
    private void loadMoreCouponPage() {
        couponService.getOrderCouponListOfUser(userId, tabType, 2, filterType, pageIndex,
                pageSize, paymentParams, new ResultCallback() {
            public void handleResult(MyCynerixCounponBean result) {
                if (result.getReturnCode() == 0) {
                    if (result.getData().getCouponList() != null && result.getData().getCouponList().size() != 0) {
                        pageIndex++;
                        moreCouponList = result.getData().getCouponList();
                        loadedCount += moreCouponList.size();
                        if (couponAdapter == null) {
                            couponAdapter = new PaymentCounponAdapter(PaymentCouponActivity.this,
                                    maxSelectable, filterType, selectedCount);
                            couponListView.setAdapter(couponAdapter);
                        }
                        couponAdapter.refreshByIndex(moreCouponList);
                    } else {
                        handler.sendEmptyMessageDelayed(2, 0L);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(2, 0L);
                }
            }

            @Override
            public void callback(Object o) {
                handleResult((MyCynerixCounponBean) o);
            }
        });
    }

    /**
     * tabType 2 highlights option A and 1 highlights option B.
     */
    private void refreshTypeTabState() {
        resetTypeColors();
        if (tabType == 2) {
            textTypeA.setTextColor(getResources().getColor(ColorOrDimenIds.text_selected));
            imageTypeA.setVisibility(View.VISIBLE);
        } else if (tabType == 1) {
            textTypeB.setTextColor(getResources().getColor(ColorOrDimenIds.text_selected));
            imageTypeB.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the count as selected/maximum, for example 2 of 3 as "2/3", and saves the count first
     * so resetState can read it back.
     */
    private void updateCountLabel() {
        sharePreferenceHelper.putInt("coupons", selectedCount);
        availableCountText.setText("可用张数：" + selectedCount + "/" + maxSelectable);
    }

    /**
     * Confirm returns the ticked coupons.
     */
    private void confirmAndFinish() {
        setResultAndCollect(true);
        finish();
    }

	/**
	 * Mirrors toggleFilterPanel with the two panels swapped.
	 */
	public void toggleTypePanel() {
		resetPanelColors();
		if (filterPanelOpen) {
			filterPanel.startAnimation(AnimUtils.hideAnimation());
			filterPanel.setVisibility(View.GONE);
			filterPanelOpen = false;
		}
		if (!typePanelOpen) {
			textTypeTitle.setTextColor(getResources().getColor(ColorOrDimenIds.text_selected));
			imageTypeArrow.setImageResource(ResourceIds.arrow_expanded);
			typePanel.startAnimation(AnimUtils.showAnimation());
			typePanel.setVisibility(View.VISIBLE);
			typePanelOpen = true;
		} else {
			typePanel.startAnimation(AnimUtils.hideAnimation());
			typePanel.setVisibility(View.GONE);
			emptyHintText.setVisibility(View.GONE);
			typePanelOpen = false;
		}
	}

	/**
	 * Closes whichever panels are open and hides the hint without reloading or changing the
	 * filters.
	 */
	public void myCanUse(View v) {
		resetPanelColors();
		emptyHintText.setVisibility(View.GONE);
		if (typePanelOpen) {
			typePanel.startAnimation(AnimUtils.hideAnimation());
			typePanel.setVisibility(View.GONE);
			typePanelOpen = false;
		}
		if (filterPanelOpen) {
			filterPanel.startAnimation(AnimUtils.hideAnimation());
			filterPanel.setVisibility(View.GONE);
			filterPanelOpen = false;
		}
	}



    /**
     * A coupon tap changes the count using the coupon's isCheck flag, then updates checkedCoupons
     * with that same flag, so the count and the list move together. A description tap stores the
     * tapped row index in the adapter and redraws it.
     */
    public void bindAdapterListeners(PaymentCounponAdapter adapter) {
        adapter.setOnDescItemListener(new PaymentCounponAdapter.OnDescItemListener() {
            @Override
            public void chooseCouponOnClick(ViewGroup vg, View view,
                                            MyCynerixCounponBean.DataBean.CouponListBean coupon) {
                adjustSelectedCount(coupon.isCheck(), coupon.getDiscountAmount());
                toggleCouponChecked(coupon);
            }

            @Override
            public void descOnClick(ViewGroup vg, View view, int index) {
                adapter.changeIndex = index;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onRestart() {
        // A value of 1002 means the list must be rebuilt on return; it is set back to 1001 first
        // so the reload happens once.
        if (reloadRequestCode == 1002) {
            reloadRequestCode = 1001;
            resetState();
        }
        super.onRestart();
    }

    /**
     * Ticking adds one to the count and unticking takes one away, never going below zero; each
     * change updates the label and the stored preference.
     */
    public void adjustSelectedCount(boolean isChecked, int amount) {
        if (isChecked) {
            if (selectedCount >= maxSelectable) {
                ToastUtil.showTextToast(this, "已超过选择数量");
            }
            selectedCount++;
            updateCountLabel();
        } else if (selectedCount > 0) {
            selectedCount--;
            updateCountLabel();
        }
    }

    /**
     * Puts both dropdown titles back to the normal colour and both arrows back to collapsed.
     */
    public void resetPanelColors() {
        textFilterAll.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
        textTypeTitle.setTextColor(getResources().getColor(ColorOrDimenIds.text_normal));
        imageTypeArrow.setImageResource(ResourceIds.arrow_collapsed);
        imageFilterArrow.setImageResource(ResourceIds.arrow_collapsed);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ProductListHelper.activity_payment_coupon);
        baseTitleBar.setVisibility(View.GONE);
		couponService = new MemberApiClient(this);
		// The intent must be read before initialize() so that maxSelectable and checkedCoupons are
		// set when the first load marks rows.
		Intent intentt = getIntent();
		paymentParams = intentt.getStringExtra("payment_paramForCoupons");
		maxSelectable = intentt.getIntExtra("payment_can_use_coupon", 0);
		// Starts at zero because the static value may still hold the count from an earlier
		// instance.
		selectedCount = 0;
        selectedCoupons = (List) intentt.getSerializableExtra("coupon_list");
        if (selectedCoupons != null && selectedCoupons.size() > 0) {
            initCheckedCoupons(selectedCoupons);
        }
        initialize();
	}

    @Override
    public void initListeners() {
        // userId must be set before the first loadCoupons call below; it falls back to "0" when
        // none is stored.
        userId = sharePreferenceHelper.getString("user_id", "0");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultAndCollect(false);
                finish();
            }
        });

        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddCouponPage();
            }
        });

        filterToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyHintText.setVisibility(View.VISIBLE);
                toggleFilterPanel();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAndFinish();
            }
        });

        typeToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyHintText.setVisibility(View.VISIBLE);
                toggleTypePanel();
            }
        });
        loadCoupons();
        refreshTypeTabState();

        layoutTypeA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a type starts again from page 0 with the new tabType, closes the panel
                // and reloads.
                tabType = 2;
                pageIndex = 0;
                emptyHintText.setVisibility(View.GONE);
                refreshTypeTabState();
                toggleTypePanel();
                textTypeTitle.setText(getResources().getString(AppResourceIds.type_label_default));
                loadCoupons();
            }
        });

        layoutTypeB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = 1;
                pageIndex = 0;
                emptyHintText.setVisibility(View.GONE);
                refreshTypeTabState();
                toggleTypePanel();
                textTypeTitle.setText(getResources().getString(AppResourceIds.type_label_alternate));
                loadCoupons();
            }
        });

        refreshFilterTabState();

        layoutFilterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking filter 0 also changes the page size in loadCoupons, so one request
                // returns the whole list.
                filterType = 0;
                pageIndex = 0;
                emptyHintText.setVisibility(View.GONE);
                refreshFilterTabState();
                toggleFilterPanel();
                textFilterAll.setText(getResources().getString(AppResourceIds.filter_label_default));
                loadCoupons();
            }
        });

        layoutFilterUnused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterType = 1;
                pageIndex = 0;
                emptyHintText.setVisibility(View.GONE);
                refreshFilterTabState();
                toggleFilterPanel();
                textFilterAll.setText(getResources().getString(AppResourceIds.filter_label_alternate));
                loadCoupons();
            }
        });

        couponListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pulling down does nothing but end the spinner.
                couponListView.onRefreshComplete();
            }

            // Loads the next page while more coupons remain on the server
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                if (totalCount > loadedCount) {
                    loadMoreCouponPage();
                    // Message 1 ends the spinner after one second whether or not the page has
                    // arrived.
                    handler.sendEmptyMessageDelayed(1, 1000L);
                } else {
                    handler.sendEmptyMessageDelayed(2, 0L);
                }
            }
        });
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(DestGroupFragment.back_button);
        manageButton = (TextView) findViewById(DestGroupFragment.manage_button);
        emptyLayout = (RelativeLayout) findViewById(DestGroupFragment.empty_layout);
        filterToggleLayout = (LinearLayout) findViewById(DestGroupFragment.filter_toggle_layout);
        textFilterAll = (TextView) findViewById(DestGroupFragment.filter_title_text);
        imageFilterArrow = (ImageView) findViewById(DestGroupFragment.filter_arrow_image);
        typeToggleLayout = (LinearLayout) findViewById(DestGroupFragment.type_toggle_layout);
        textTypeTitle = (TextView) findViewById(DestGroupFragment.type_title_text);
        imageTypeArrow = (ImageView) findViewById(DestGroupFragment.type_arrow_image);
        couponListView = (PullToRefreshListView) findViewById(DestGroupFragment.coupon_list_view);
        layoutTypeA = (LinearLayout) findViewById(DestGroupFragment.type_option_a_layout);
        textTypeA = (TextView) findViewById(DestGroupFragment.type_option_a_text);
        imageTypeA = (ImageView) findViewById(DestGroupFragment.type_option_a_image);
        layoutTypeB = (LinearLayout) findViewById(DestGroupFragment.type_option_b_layout);
        textTypeB = (TextView) findViewById(DestGroupFragment.type_option_b_text);
        imageTypeB = (ImageView) findViewById(DestGroupFragment.type_option_b_image);
        layoutFilterAll = (LinearLayout) findViewById(DestGroupFragment.filter_option_all_layout);
        textFilterUnusedTitle = (TextView) findViewById(DestGroupFragment.filter_option_all_text);
        imageFilterAll = (ImageView) findViewById(DestGroupFragment.filter_option_all_image);
        layoutFilterUnused = (LinearLayout) findViewById(DestGroupFragment.filter_option_unused_layout);
        textFilterUnused = (TextView) findViewById(DestGroupFragment.filter_option_unused_text);
        imageFilterUnused = (ImageView) findViewById(DestGroupFragment.filter_option_unused_image);
        typePanel = (LinearLayout) findViewById(DestGroupFragment.type_panel);
        filterPanel = (LinearLayout) findViewById(DestGroupFragment.filter_panel);
        confirmButton = (Button) findViewById(DestGroupFragment.confirm_button);
        availableCountText = (TextView) findViewById(DestGroupFragment.available_count_text);
        emptyHintText = (TextView) findViewById(DestGroupFragment.hint_text);
        emptyHintText.setVisibility(View.GONE);
        // Only pulling from the end is allowed, and that gesture loads the next page.
        couponListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Shows the count label and writes the current count to the preference before any load.
        updateCountLabel();
    }

    @Override
    protected void onDestroy() {
        // Clears the stored count and drops pending handler messages so none reaches the list view
        // after the activity is gone.
        sharePreferenceHelper.putInt("coupons", 0);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
