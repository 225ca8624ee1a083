/*
 * A container that shows a single red dot image when the newest coupon time is later than the
 * click time stored under coupon_click_time plus the user id. On first attach, the image is added
 * and the view is hidden. loadCoupons reads the stored user id and asks MemberApiClient for the
 * coupon total, and updateVisibility compares that total's latestTime with the stored click time.
 */
package com.cynerix.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import callback.ResultCallback;
import app.common.PreferenceStore;
import app.member.MemberApiClient;

import com.cynerix.android.ResourceIds;

public class CouponRedPointView extends RelativeLayout {
    private android.content.Context context;
    private ImageView redPointImage;
    private int viewId;
    protected PreferenceStore prefs;

    public CouponRedPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 允许自身绘制
        setWillNotDraw(false);
    }


    private void updateVisibility(MemberApiClient.CouponTotal result) {
        // prefs is created in loadCoupons, the only caller of this method, so this always runs
        // after it.
        String userId = prefs.getString2("user_id", "0");
        long lastClickTime = prefs.getLong2("coupon_click_time" + userId, 0L);

        // A stored time of 0, which is also the default when nothing is saved, keeps the dot
        // hidden; otherwise the dot shows only when latestTime is strictly later.
        if (lastClickTime > 0 && result.latestTime > lastClickTime) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void loadCoupons() {
        prefs = new PreferenceStore(context);
        String userId = prefs.getString2("user_id", "0");
        // The default 0 means no user id is stored; in that case no request is made and the
        // visibility stays as it was.
        if ("0".equals(userId)) return;

        new MemberApiClient(context).getCouponsTotalMoney(userId, new ResultCallback() {
            public void onCouponTotal(MemberApiClient.CouponTotal result) {
                updateVisibility(result);
            }

            @Override
            public void callback(Object result) {
                onCouponTotal((MemberApiClient.CouponTotal) result);
            }
        });
    }

    @Override
    public int getId() {
        return super.getId();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard keeps a detach and re-attach from adding a second image. The view starts
        // hidden until a coupon result says otherwise.
        if (redPointImage != null) return;
        redPointImage = new ImageView(getContext());
        LinearLayout.LayoutParams redPointLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        redPointImage.setLayoutParams(redPointLayoutParams);
        redPointImage.setImageResource(ResourceIds.resourceIdP2);
        setVisibility(View.GONE);
        addView(redPointImage);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        this.viewId = id;
    }
}
