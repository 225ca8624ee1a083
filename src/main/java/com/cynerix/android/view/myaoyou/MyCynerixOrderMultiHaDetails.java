/*
 * Builds and binds the rows of an order detail list through IMyCynerixOrderAdapter. getOrderItems
 * turns the configlist row types into OrderDetailsItemVo clones, each carrying the same order and
 * detail plus one type code. initPage inflates and fills a view for one such item, and itemClick
 * reacts to a tap on it. The traveller rows and price taps use helpers in OrderDetailCommon, and
 * the departure city comes from DepartCityDaoImp. Taps on the traffic and hotel rows start their
 * own detail activities, keyed by the order ID.
 */
package com.cynerix.android.view.myaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.Contact;
import com.cynerix.android.model.OrderDetailVo;
import com.cynerix.android.model.OrderDetailsItemVo;
import com.cynerix.android.model.OrderVo;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.util.DateTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCynerixOrderMultiHaDetails implements IMyCynerixOrderAdapter {
    /**
     * Row type codes stored in each item's itemType and switched on in initPage and itemClick;
     * ORDER_INTERVAL marks a separator line.
     */
    private final int ORDER_TITLE = 1;
    private final int ORDER_NO = 2;
    private final int ORDER_INFO = 3;
    private final int ORDER_PRICE = 4;
    private final int ORDER_TRAVELLER = 5;
    private final int ORDER_TOURIST = 6;
    private final int ORDER_TRAFFIC = 7;
    private final int ORDER_HOTEL = 8;
    private final int ORDER_INTERVAL = 0;
    /**
     * Intent extra key under which traffic and hotel taps pass the order ID to the opened
     * activity.
     */
    public final static String MainOrderID = "MainOrderID";
    OrderDetailCommon orderDetailCommon = new OrderDetailCommon();
    private Context context;
    private DepartCityDaoImp departCityDaoImp;
    /**
     * Default row order, including two separator rows; for example, index 2 separates the order
     * info from the price.
     */
    private int[] configlist = new int[]{
            ORDER_TITLE ,
            ORDER_INFO ,
            ORDER_INTERVAL ,
            ORDER_PRICE ,
            ORDER_TRAVELLER ,
            ORDER_INTERVAL ,
            ORDER_TOURIST ,
            ORDER_TRAFFIC ,
            ORDER_HOTEL
    };

    /**
     * The context is used to inflate layouts, start activities and build the city lookup DAO.
     */
    public MyCynerixOrderMultiHaDetails(Context context) {
        this.context = context;
        departCityDaoImp = new DepartCityDaoImp(context);
    }


    @Override
    public List<OrderDetailsItemVo> getOrderItems(OrderDetailVo orderDetailVo, OrderVo order) {
        List<OrderDetailsItemVo> listOrder = new ArrayList<OrderDetailsItemVo>();
        // Only a local list is shortened, so the field keeps every row for later calls on the
        // same instance.
        int[] rows = configlist;
        // When air and hotel cannot be shown, the traffic and hotel rows are left off, giving 7
        // rows instead of 9.
        if(!orderDetailVo.isCanShowAirHotel()){ // 如果机酒不能显示，则需要去除机酒显示的条目
            rows = new int[]{
                    ORDER_TITLE ,
                    ORDER_INFO ,
                    ORDER_INTERVAL ,
                    ORDER_PRICE ,
                    ORDER_TRAVELLER ,
                    ORDER_INTERVAL ,
                    ORDER_TOURIST
            };
        }


        // Template item: every row is a clone of it, so rows differ only in itemType.
        OrderDetailsItemVo order1 = new OrderDetailsItemVo();
        order1.setOrderDetailVo(orderDetailVo);
        order1.setOrderVo(order);


        // Rows come out in array order, which is the order the adapter shows them.
        for (int s:rows){ // 填入数据类，标识数据类的类型
            OrderDetailsItemVo vo = order1.clone();
            vo.setItemType(s);
            listOrder.add(vo);

        }
        return listOrder;
    }

    @Override
    public View initPage(OrderDetailsItemVo filterItem, View selfView, ViewGroup parent) {

        // A missing item, detail or order makes the method return null instead of a view.
        if(filterItem == null)
            return null;
        if(filterItem.getOrderDetailVo() == null)
            return null;
        if(filterItem.getOrderVo() == null)
            return null;
        OrderDetailVo vo = filterItem.getOrderDetailVo();
        OrderVo order = filterItem.getOrderVo();
        // Each case inflates a new layout with no parent, so the passed-in selfView is replaced
        // rather than reused; a type with no case returns selfView unchanged.
        switch (filterItem.getItemType()) {
            case ORDER_INTERVAL:
                selfView = View.inflate(context, R.layout.order_detail_item_blue_line, null);
                break;
            case ORDER_TITLE:
                selfView = View.inflate(context, R.layout.order_detail_item_ordertitle, null);
                TextView text = (TextView) selfView.findViewById(R.id.order_detail_item_ordertitle);
                text.setText(vo.getOrderName());
                break;
            
            case ORDER_INFO: // 订单信息
                selfView = View.inflate(context, R.layout.order_detail_item_orderinfo, null);
                TextView orderno = (TextView) selfView.findViewById(R.id.order_detail_item_id_info);
                orderno.setText(vo.getOrderNo());
                TextView orderinfo = (TextView) selfView.findViewById(R.id.order_detail_item_state_info);
                orderinfo.setText(vo.getOrderState());
                TextView bookdate = (TextView) selfView.findViewById(R.id.order_detail_item_book_date_info);
                bookdate.setText(DateTools.dateToString(vo.getBookDate(), "yyyy-MM-dd"));
                TextView deptdate = (TextView) selfView.findViewById(R.id.order_detail_item_date_info);
                deptdate.setText(DateTools.dateToString(vo.getDepartDate(), "yyyy-MM-dd"));
                TextView deptcity = (TextView) selfView.findViewById(R.id.order_detail_item_city_info);
                // The departure city ID is looked up in the local city DAO; when nothing matches,
                // the city text keeps its layout default.
                CityVo startVo = departCityDaoImp.findCityByCityID(vo.getDepartCity());
                if(startVo != null)
                    deptcity.setText(startVo.getCityName());

                break;
            
            case ORDER_PRICE:
                selfView = View.inflate(context, R.layout.order_detail_item_price, null);
                //费用标题
                TextView txtPriceTitle = (TextView) selfView.findViewById(R.id.order_detail_item_price);
                txtPriceTitle.setText(R.string.order_detail_item_price);

                //费用
                TextView txtPrice = (TextView) selfView.findViewById(R.id.order_detail_item_price_info);
                txtPrice.setText(String.valueOf(vo.getOrderTotalMoney()));

                //折扣前
                TextView txtCntPrice = (TextView) selfView.findViewById(R.id.order_detail_item_cnt_price);
                txtCntPrice.setText(String.valueOf(vo.getOrderTotalMoney()));


                //折扣
                TextView txtDiscountPrice = (TextView) selfView.findViewById(R.id.order_detail_item_discount_price);
                String discountPrice = String.valueOf(vo.getDiscountMoney());
                // The minus prefix is skipped only when the amount's text is exactly "0": an
                // amount of 15 shows as " -15", 0 as "0". Voucher and points below follow the same
                // rule.
                if ("0".equals(discountPrice)) {
                    txtDiscountPrice.setText(discountPrice);
                } else {
                    txtDiscountPrice.setText(" -" + discountPrice);
                }

                //抵用卷
                TextView txtVoucher = (TextView) selfView.findViewById(R.id.order_detail_item_voucher);
                String voucherPrice = String.valueOf(vo.getVoucherMoney());
                if ("0".equals(voucherPrice)) {
                    txtVoucher.setText(voucherPrice);
                } else {
                    txtVoucher.setText(" -" + voucherPrice);
                }

                //积分
                TextView txtPoint = (TextView) selfView.findViewById(R.id.order_detail_item_point);
                String pointPrice = String.valueOf(vo.getPointMoney());
                if ("0".equals(pointPrice)) {
                    txtPoint.setText(pointPrice);
                } else {
                    txtPoint.setText(" -" + pointPrice);
                }

                //实付
                TextView txtPaid = (TextView) selfView.findViewById(R.id.order_detail_item_paid);
                txtPaid.setText(String.valueOf(vo.getHasPayedMoney()));

                //欠款
                TextView txtDebt = (TextView) selfView.findViewById(R.id.order_detail_item_debt);
                txtDebt.setText(String.valueOf(vo.getHasNotPayedMoney()));
                break;
            
            case ORDER_TRAVELLER:

                selfView = View.inflate(context, R.layout.order_detail_item_tourist, null);
                List<PersonVo> lisPersons = vo.getTravlerList();
                TableLayout tl = (TableLayout) selfView.findViewById(R.id.order_detail_item_tourlist_info);

                // OrderDetailCommon fills the table with one entry per traveller from the detail's
                // list.
                orderDetailCommon.initTourist(lisPersons, tl, context);
                break;
            case ORDER_TOURIST:
                selfView = View.inflate(context, R.layout.order_detail_item_touristinfor, null);

                // The contact is read without a null check, so the detail must carry one for this
                // row to be built.
                Contact contact = vo.getContact();
                //名称
                TextView txtTouristName = (TextView) selfView.findViewById(R.id.txt_tourist_name);
                txtTouristName.setText(contact.getContactName());

                //电话
                TextView txtTouristMobile = (TextView) selfView.findViewById(R.id.txt_tourist_mobile);
                txtTouristMobile.setText(contact.getContactMobile());

                //邮箱
                TextView txtTouristEmail = (TextView) selfView.findViewById(R.id.txt_tourist_email);
                txtTouristEmail.setText(contact.getContactEmail());
                break;
            case ORDER_TRAFFIC: // 交通
                // Traffic and hotel rows share a single-line layout that shows only a title; their
                // details open on tap.
                selfView = View.inflate(context, R.layout.order_detail_item_commonsingle, null);
                TextView txtTraffic = (TextView) selfView.findViewById(R.id.filter_string_item_title);
                txtTraffic.setText(R.string.product_ticket_transport);
                break;
            case ORDER_HOTEL: // 酒店
                selfView = View.inflate(context, R.layout.order_detail_item_commonsingle, null);
                TextView txtHotel = (TextView) selfView.findViewById(R.id.filter_string_item_title);
                txtHotel.setText(R.string.product_hotel_info);
                break;

            default:

                break;
        }

        return selfView;
    }

    @Override
    public void itemClick(OrderDetailsItemVo orderDetailsItemVo,View selfView,int position) {
        // Row types with no case here, such as title, info, separator or tourist rows, ignore
        // taps.
        switch (orderDetailsItemVo.getItemType()) {
            case ORDER_PRICE:
                //隐藏费用详细信息
                RelativeLayout price_info_layout = (RelativeLayout) selfView.findViewById(R.id.order_detail_item_price_info_layout);
                // selfView must be the price row's view, because the price info layout is looked
                // up inside it.
                orderDetailCommon.hidPriceFrame(price_info_layout,context);

                break;
            case ORDER_TRAVELLER:
                //重定向到旅客信息界面
                orderDetailCommon.redrictToTraveller(orderDetailsItemVo,context);
                break;
            case ORDER_TRAFFIC:
                Intent intent = new Intent(context, MyCynerixAirDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MainOrderID, orderDetailsItemVo.getOrderVo().getOrderId());
                context.startActivity(intent);
                break;
            case ORDER_HOTEL:
                Intent intentHotel = new Intent(context, HotelDetailActivity.class);
                intentHotel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentHotel.putExtra(MainOrderID, orderDetailsItemVo.getOrderVo().getOrderId());
                context.startActivity(intentHotel);
                break;
        }
    }


    /**
     * 重定向到旅客信息界面
     *
     * @param orderDetailsItemVo
     */
    private void redrictToTraveller(OrderDetailsItemVo orderDetailsItemVo) {
        // Passes the traveller list as a Serializable under "extra_tourist", so the list object
        // must be serializable. The new-task flag allows a non-Activity context, and the
        // exclude-from-recents flag keeps MyCynerixTouristActivity out of the recent-apps list.
        List<PersonVo> personList = orderDetailsItemVo.getOrderDetailVo().getTravlerList();
        Intent intentTraveller = new Intent(context, MyCynerixTouristActivity.class);
        intentTraveller.setClass(context, MyCynerixTouristActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_tourist", (Serializable) personList);
        intentTraveller.putExtras(bundle);
        intentTraveller.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intentTraveller);
    }
}
