/*
 * Shows a user's travel orders as swipeable cards in an auto-scrolling ViewPager, one inflated
 * card per order. instantiateItem fills each card: a cover image, a type label, the dates, the
 * traveller count, the price and a status text, all chosen from orderType_m, orderMarker_Search
 * and status_m. It then shows at most an edit, a contract and a pay/notice/review button, as the
 * order's contract and payment flags allow. Each button and the card body turn into a URL that
 * goToWeb opens in one of two web activities, or into an Intent for the order-completion screen.
 * Pay taps go to the OnItemClickListener set through setOnItemClickListener.
 */
package com.cynerix.android.model.adapter.myaoyou;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.common.PreferenceStore;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.myaoyou.OrderItemsVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.booking.OrderWriteActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.bumptech.glide.Glide;

import java.util.List;

import app.links.AppUtils;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * The view built for a page is also the page's key object, so isViewFromObject compares by
 * identity and destroyItem can cast the key straight back to a View.
 */
public class MyaoyouBannerAdapter extends PagerAdapter {

    /**
     * Used to inflate views, load images and start activities. instantiateItem casts it to
     * BaseActivity for every order that is not type 6, so it must be a BaseActivity whenever such
     * orders are shown.
     */
    private Context mContext;
    /**
     * May be null, in which case getCount reports zero pages.
     */
    private List<OrderItemsVo> mOrderItemsVos;
    /**
     * Read once in the constructor from the "user_id" preference, falling back to "0"; toEvaluate
     * treats "0" as no member and opens nothing. A later change to the preference is not seen by
     * this adapter instance.
     */
    private final String memberID;
    /**
     * Gets the order when a "去支付" (pay) button is tapped. It must be set before any card with a
     * visible pay button is clicked.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(OrderItemsVo orderItemsVo);
    }

    public MyaoyouBannerAdapter(Context context, List<OrderItemsVo> orderItemsVos) {
        super();
        mContext = context;
        mOrderItemsVos = orderItemsVos;
        // Building a PreferenceStore needs a usable Context, so the constructor must run after the
        // Context is ready.
        memberID = new PreferenceStore(mContext).getString("user_id", "0");
    }

    /**
     * Swaps in a new order list. The caller still has to call notifyDataSetChanged on the pager
     * for the pages to be rebuilt.
     */
    public void reFresh(List<OrderItemsVo> orderItemsVos) {
        // The old list is emptied in place, by removing all of its own elements, only when it
        // exists, holds items and is a different instance. If the same list is passed back, it is
        // left untouched and simply kept.
        if (this.mOrderItemsVos != null && this.mOrderItemsVos != orderItemsVos && this.mOrderItemsVos.size() > 0) {
            this.mOrderItemsVos.removeAll(mOrderItemsVos);
        }
        this.mOrderItemsVos = orderItemsVos;
    }

    @Override
    public int getCount() {
        if (mOrderItemsVos == null) {
            return 0;
        }
        return mOrderItemsVos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity check that matches instantiateItem returning the inflated view itself as the
        // key.
        return (view == object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added, so pages that scroll out of the
        // pager's range do not pile up in the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent. It is attached to the container by hand near the end of this
        // method.
        View view = View.inflate(mContext, ResourceIdsMain.orderItemLayout, null);
        TextView typeLabel = view.findViewById(ViewIds.typeLabel);
        TextView statusButton = view.findViewById(ViewIds.statusButton);
        ImageView coverImage = view.findViewById(ViewIds.coverImage);
        TextView nameText = view.findViewById(ViewIds.nameText);
        TextView dateText = view.findViewById(ViewIds.dateText);
        TextView countText = view.findViewById(ViewIds.countText);
        TextView priceText = view.findViewById(ViewIds.priceText);
        TextView editButton = view.findViewById(ViewIds.editButton);
        TextView contractButton = view.findViewById(ViewIds.contractButton);
        TextView payButton = view.findViewById(ViewIds.payButton);
        RelativeLayout itemLayout = view.findViewById(ViewIds.itemLayout);

        // The position comes from the pager and must lie below getCount, so the list cannot be
        // null at this point.
        OrderItemsVo orderItemsVo = mOrderItemsVos.get(position);
        int orderType = orderItemsVo.getOrderType_m();
        int orderMarker = orderItemsVo.getOrderMarker_Search();

        // Default "from start to end" date line. The label chain below overwrites it for types 4/8
        // (start date only), 6 (departure wording) and 7 (blank).
        dateText.setText("出行日期："+orderItemsVo.getStartDate()+" 至 "+orderItemsVo.getEndDate());
        // Flights (type 6) show adults and children and use a fixed cover drawable. Example:
        // number 2 and chdNumber 1 give "2成人  1儿童". With chdNumber 0 the text is "2成人  " with
        // trailing spaces.
        if (orderType == 6) {
            int number = orderItemsVo.getNumber();
            int chd_number = orderItemsVo.getChdNumber();
            String value = "";
            if (chd_number> 0) {
                value = chd_number +"儿童";
            }
            countText.setText(number+"成人  "+value);
            Glide.with(mContext).load(ResourceIds.flightOrderCover).into(coverImage);
        } else {
            // Throws ClassCastException if the Context is not a BaseActivity. The cast is needed
            // only for dp() to size the image request.
            BaseActivity baseActivity = (BaseActivity) mContext;
            List<String> pic_urls = orderItemsVo.getPicUrls();
            String cover_url = null;
            // Only the first picture URL is used, rewritten by AppUtils into a 55dp by 55dp
            // variant. With no pictures cover_url stays null, and Glide then shows the error
            // drawable.
            if (pic_urls != null && pic_urls.size() > 0) {
                AppUtils appUtils = new AppUtils();
                cover_url = appUtils.buildResizedImageUrl(pic_urls.get(0), baseActivity.dp(55), baseActivity.dp(55));
            }
            Glide.with(mContext).load(cover_url).placeholder(ResourceIds.defaultOrderCover).error(ResourceIds.defaultOrderCover).into(coverImage);
            countText.setText(orderItemsVo.getOrderNumber()+"人出行");
        }
        if (orderType == 1) {
            typeLabel.setText("自由行");
            typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getPayTypeIcon(1)));
        } else if (orderType == 2) {
            typeLabel.setText("跟团游");
            typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getPayTypeIcon(2)));
        } else if (orderType == 3) {
            typeLabel.setText("邮轮");
            typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getPayTypeIcon(3)));
        } else if (orderType == 4 || orderType == 8) {
            dateText.setText("出行日期："+orderItemsVo.getStartDate());
            if (orderMarker == 0) {
                typeLabel.setText("当地玩乐");
                typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getPayTypeIcon(4)));
            } else if (orderMarker == 5) {
                typeLabel.setText("票券");
                typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getGradeBadge(5)));

            } else if (orderMarker == 6) {
                typeLabel.setText("一日游");
                typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getGradeBadge(5)));

            } else if (orderMarker == 7) {
                typeLabel.setText("wifi");
                typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getGradeBadge(5)));

            } else if (orderMarker == 8) {
                typeLabel.setText("接送机");
                typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getGradeBadge(5)));

            } else if (orderMarker == 9) {
                typeLabel.setText("酒店");
                typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getGradeBadge(5)));
                // Hotel (marker 9) swaps the date wording for a check-in line and clears the
                // traveller count that the else branch above had set.
                dateText.setText("入住时间："+orderItemsVo.getStartDate());
                countText.setText("");
            } else {
                typeLabel.setVisibility(View.GONE);
            }
        } else if (orderType == 5) {
            typeLabel.setText("门票");
            typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getPayTypeIcon(5)));
        } else if (orderType == 6) {
            typeLabel.setText("机票");
            typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getPayTypeIcon(6)));
            dateText.setText("出发日期："+orderItemsVo.getStartDate()+" 至 "+orderItemsVo.getEndDate());
        } else if (orderType == 7) {
            typeLabel.setText("签证");
            typeLabel.setBackground(mContext.getResources().getDrawable(AppUtils.getPayTypeIcon(7)));
            dateText.setText("");
        }  else {
            typeLabel.setVisibility(View.GONE);
        }

        nameText.setText(orderItemsVo.getOrderName());
        priceText.setText("¥"+orderItemsVo.getPaidActual());

        // All three action buttons start hidden. Each branch below only turns on the ones that
        // apply, and anything not reached stays GONE.
        editButton.setVisibility(View.GONE);
        contractButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);

        // Every branch of the status chain below sets the text, so this server-supplied text is
        // always replaced. Example: status 30 shows "待出行", and status 5 shows an empty string.
        statusButton.setText(orderItemsVo.getStatusText_m());
        final int status = orderItemsVo.getStatus_m();
        final int contractStatus = orderItemsVo.getContractStatus();
        final int travelerCount = orderItemsVo.getTravelerCount();
        final int onlinePayStatus = orderItemsVo.getOnlinePayStatus();
        // Statuses 1 and 200 both count as awaiting payment, here and in every button rule below.
        if (status == 1 || status == 200) {
            statusButton.setText("待支付");
        } else if (status == 2 || status == 30) {
            statusButton.setText("待出行");
        } else if (status == 40) {
            statusButton.setText("待评价");
        } else {
            statusButton.setText("");
        }
        //自由行
        if (orderType == 1) {
            if ((status == 1 || status == 200) && contractStatus == 1 && travelerCount == 0) {
                editButton.setVisibility(View.VISIBLE);
                editButton.setText("编辑订单");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoContractPay(orderItemsVo1);
                    }
                });
            }
            if ((status == 1 || status == 200) && contractStatus == 1 && travelerCount > 0) {
                contractButton.setVisibility(View.VISIBLE);
                contractButton.setText("签合同");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                contractButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoContractPay(orderItemsVo1);
                    }
                });
            }
            if ((status == 1 || status == 200)  && contractStatus == 2  && onlinePayStatus == 2) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("去支付");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onClick(orderItemsVo1);
                    }
                });
            }
            // Status 30 with noticeStatus 1 reuses the pay button slot to open the travel notice.
            if (status == 30 && orderItemsVo.getNoticeStatus() == 1) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("出团通知");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        travelNotice(orderItemsVo1);
                    }
                });
            }
            if (status == 40) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("去评价");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toEvaluate(orderItemsVo1);
                    }
                });
            }
        } else if (orderType == 2) {
            //跟团
            if ((status == 1 || status == 200) && contractStatus == 1 && travelerCount == 0) {
                editButton.setVisibility(View.VISIBLE);
                editButton.setText("编辑订单");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoOrderComplete(orderItemsVo1);
                    }
                });
            }
            if ((status == 1 || status == 200) && contractStatus == 1 && travelerCount > 0) {
                contractButton.setVisibility(View.VISIBLE);
                contractButton.setText("签合同");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                contractButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoContractPay(orderItemsVo1);
                    }
                });
            }
            if ((status == 1 || status == 200) && contractStatus == 2   && onlinePayStatus == 2) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("去支付");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onClick(orderItemsVo1);
                    }
                });

            }
            if (status == 30 && orderItemsVo.getNoticeStatus() == 1) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("出团通知");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        travelNotice(orderItemsVo1);
                    }
                });
            }
            if (status == 40) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("去评价");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toEvaluate(orderItemsVo1);
                    }
                });
            }
        } else if (orderType == 3) {
            //邮轮
            if ((status == 1 || status == 200) && onlinePayStatus == 2) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("去支付");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onClick(orderItemsVo1);
                    }
                });

            }
            if (status == 30 && orderItemsVo.getNoticeStatus() == 1) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("出团通知");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        travelNotice(orderItemsVo1);
                    }
                });
            }
            if (status == 40) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("去评价");
                OrderItemsVo orderItemsVo1 = orderItemsVo;
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toEvaluate(orderItemsVo1);
                    }
                });
            }
        } else if (orderType == 4 || orderType == 8) {
            // Every handled marker, 0, 5 to 9 and 19, uses the shared pay/review rule. Any other
            // marker keeps all buttons hidden.
            if (orderMarker == 5 ) {
                //票券
                showMsgByBtn(editButton, contractButton, payButton, orderItemsVo);
            } else if (orderMarker == 6) {
                //一日游
                showMsgByBtn(editButton, contractButton, payButton, orderItemsVo);
            } else if (orderMarker == 7) {
                //wifi
                showMsgByBtn(editButton, contractButton, payButton, orderItemsVo);
            } else if (orderMarker == 8) {
                //接送
                showMsgByBtn(editButton, contractButton, payButton, orderItemsVo);
            } else if (orderMarker == 9) {
                //酒店
                showMsgByBtn(editButton, contractButton, payButton, orderItemsVo);
            } else if (orderMarker == 0) {
                //当地玩乐
                showMsgByBtn(editButton, contractButton, payButton, orderItemsVo);
            } else if (orderMarker == 19) {
                showMsgByBtn(editButton, contractButton, payButton, orderItemsVo);
            } else {
                editButton.setVisibility(View.GONE);
                contractButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
            }
        } else if (orderType == 5) {
            //门票
            showMsgByBtn(editButton, contractButton, payButton, orderItemsVo);
        } else if (orderType == 6) {
            //机票
            if ((status == 1 || status == 200)) {
                if (orderItemsVo.getIsCanPayOnline() == 1) {
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText("去支付");
                    OrderItemsVo orderItemsVo1 = orderItemsVo;
                    payButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemClickListener.onClick(orderItemsVo1);
                        }
                    });
                }
            }
        } else if (orderType == 7) {
            //签证
            showMsgByBtn(editButton, contractButton, payButton, orderItemsVo);
        } else {
            editButton.setVisibility(View.GONE);
            contractButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
        }

        // Tapping anywhere on the card opens the web order details. The URL is built from the main
        // order id, the main order number, the sub order id and orderType_m.
        OrderItemsVo orderItemsVo1 = orderItemsVo;
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://m.tours.example/order.html#!/details?mainorderid="+orderItemsVo1.getMainOrderID()+"&orderno="+
                        orderItemsVo1.getMainOrderNO()+"&suborderid="+orderItemsVo1.getSubOrderID()+"&type="+orderItemsVo1.getOrderType_m();
                goToWeb(url);
            }
        });


        ((AutoScrollViewPager) container).addView(view);
        // The container is cast to AutoScrollViewPager, so this adapter can only be used with that
        // pager. The returned view is the key checked by isViewFromObject.
        return view;
    }

    /**
     * Used by the type 1 edit and contract buttons and the type 2 contract button. Example: sub
     * order id 123 with journey "A1" gives the query "orderId=123&journeycode=A1". An empty
     * journey leaves just "orderId=123".
     */
    private void gotoContractPay(OrderItemsVo orderItemsVo) {
        String param = "orderId="+orderItemsVo.getSubOrderID();
        String journey_Desc = orderItemsVo.getJourney_Desc();
        if (!TextUtils.isEmpty(journey_Desc)) {
            param = param + "&journeycode=" + journey_Desc;
        }
        String fullUrl = "http://mbook.tours.example/bookcontract.html" + "?" + param;
        goToWeb(fullUrl);
    }

    /**
     * Shared button rule for types 4/8, 5 and 7. An unpaid order shows pay only when
     * onlinePayStatus is 2, and status 40 shows review. Other statuses leave the buttons as
     * instantiateItem already set them, which is hidden.
     */
    private void showMsgByBtn(TextView editButton, TextView contractButton, TextView payButton, OrderItemsVo orderItemsVo) {
        int status = orderItemsVo.getStatus_m();
        int contractStatus = orderItemsVo.getContractStatus();
        int travelCount = orderItemsVo.getTravelerCount();
        final int onlinePayStatus = orderItemsVo.getOnlinePayStatus();
        if ((status == 1 || status == 200)) {
            if (onlinePayStatus == 2) {
                payButton.setVisibility(View.VISIBLE);
                payButton.setText("去支付");
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onClick(orderItemsVo);
                    }
                });
            }
        } else if (status == 40) {
            payButton.setVisibility(View.VISIBLE);
            payButton.setText("去评价");
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toEvaluate(orderItemsVo);
                }
            });
        }
    }

    /**
     * Opens OrderWriteActivity with a single-quoted JSON-like command in the "param" extra.
     * Example: sub order id 77 gives {'action':'complementOrder','param':{'OrderID':77}}.
     */
    private void gotoOrderComplete(OrderItemsVo orderItemsVo) {
        String param = "{'action':'complementOrder','param':{'OrderID':" + orderItemsVo.getSubOrderID() + "}}";
        Intent intent = new Intent(mContext, OrderWriteActivity.class);
        intent.putExtra("param", param);
        mContext.startActivity(intent);
    }

    /**
     * Builds the web review URL. When no member id is stored, meaning the preference default "0",
     * the tap does nothing.
     */
    private void toEvaluate(OrderItemsVo orderItemsVo) {
        if (memberID.equals("0")) {
            return;
        }
        String paramText = "";
        // Only "=" in the member id is percent-encoded, as %3D, so the value does not break the
        // key=value query. Example: "ab=" becomes "ab%3D".
        String memberId = memberID.replace("=", "%3D");
        // This test uses getOrderType, not getOrderType_m. Type 29 goes to the "comments" page
        // without cruise fields. Every other type goes to the "evaluation" page, with the cruise
        // id, cruise company id and cruise route id added.
        if (orderItemsVo.getOrderType() == 29) {
            paramText = new StringBuilder().append("ordertype_m=").append(
                    orderItemsVo.getOrderType_m())
                    .append("&SubOrderno=")
                    .append(orderItemsVo.getMainOrderNO())
                    .append("&memberid=")
                    .append(memberId)
                    .append("&ProductId=")
                    .append(orderItemsVo.getProductID())
                    .append("&suborderid=")
                    .append(orderItemsVo.getSubOrderID()).toString();
            paramText = new StringBuilder().append("http://m.tours.example/order.html").append("#!/").append("comments").append("?")
                    .append(paramText).toString();
        } else {
            paramText = new StringBuilder().append("ordertype_m=").append(
                    orderItemsVo.getOrderType_m())
                    .append("&SubOrderno=")
                    .append(orderItemsVo.getMainOrderNO())
                    .append("&memberid=")
                    .append(memberId)
                    .append("&ProductId=")
                    .append(orderItemsVo.getProductID())
                    .append("&suborderid=")
                    .append(orderItemsVo.getSubOrderID())
                    .append("&CruiseID=")
                    .append(orderItemsVo.getCruiseID())
                    .append("&CruiseCompanyID=")
                    .append(orderItemsVo.getCruiseCompanyID())
                    .append("&CruiseRouteID=")
                    .append(orderItemsVo.getCruiseRouteID()).toString();
            paramText = new StringBuilder().append("http://m.tours.example/order.html").append("#!/").append("evaluation").append("?")
                    .append(paramText).toString();
        }
        goToWeb(paramText);
    }

    private void goToPay(OrderItemsVo orderItemsVo) {
    }

    /**
     * Group tours and cruises (orderType_m 2 or 3) use the trips page. Every other type uses the
     * free-travel trip path. Both pass only the main order id.
     */
    private void travelNotice(OrderItemsVo orderItemsVo) {
        String url = "";
        if (orderItemsVo.getOrderType_m() == 2 || orderItemsVo.getOrderType_m() == 3) {
            url = "http://mmy.tours.example/" + "traveltrips.html" + "?mainOrderID="+orderItemsVo.getMainOrderID();
        } else {
            url = "http://mmy.tours.example/" + "TravelTrips/" + "FreeTravelTrip?mainOrderID="+orderItemsVo.getMainOrderID();
        }
        goToWeb(url);
    }


    /**
     * Central navigation for every web link here. A null or empty URL is ignored. URLs that
     * AppUtils.isInternalUrl accepts open in ThirdWebActivity, and all others open in
     * OldWapTempActivity, both with the URL in the "url" extra.
     */
    private void goToWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (AppUtils.isInternalUrl(url)) {
            Intent intentThirdWeb = new Intent(mContext, ThirdWebActivity.class);
            intentThirdWeb.putExtra("url", url);
            mContext.startActivity(intentThirdWeb);
        } else {
            Intent intentThirdWeb = new Intent(mContext, OldWapTempActivity.class);
            intentThirdWeb.putExtra("url", url);
            mContext.startActivity(intentThirdWeb);
        }
    }

    /**
     * 重写该方法使Adapter数据改变时View能够得到更新
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(Object object) {
        // This makes every page be destroyed and re-inflated on each data change, even when its
        // order did not change.
        return POSITION_NONE;
    }

    /**
     * Can be called before or after the pages are built, because the click handlers read the field
     * only when a button is tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
