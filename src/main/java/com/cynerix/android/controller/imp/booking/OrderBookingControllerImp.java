/*
 * Builds JSON request bodies for the booking flow, sends each one through VolleyHelper to a fixed
 * server path, and turns the reply into a model object or string for the caller. Every public
 * method follows the same path: fill a JSONObject from the caller's model objects and arguments,
 * call VolleyHelper.run with an anonymous IVolleyCallback, then read ReturnCode (ErrorCode on one
 * contract path) and Data from the reply. Success goes to a result callback, and transport errors
 * arrive through errorMeg. The class keeps no fields, so calls share no state. The only shared
 * inputs read here are the signature image file on external storage and the login and preference
 * flags that pick the booking channel.
 */
package com.cynerix.android.controller.imp.booking;

import android.os.Environment;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.booking.FreeOrderAdditionProductListVo;
import com.cynerix.android.model.booking.FreeOrderWriteDetailVo;
import com.cynerix.android.model.booking.OrderBookingResultVo;
import com.cynerix.android.model.booking.OrderCompleteDetailVo;
import com.cynerix.android.model.booking.OrderGroupBookContractSimpleVo;
import com.cynerix.android.model.booking.OrderTravelListVo;
import com.cynerix.android.model.booking.OrderWriteDetailVo;
import com.cynerix.android.model.booking.OrderWriteMemberSimpleSecretVo;
import com.cynerix.android.model.booking.OrderWritePriceDetailListVo;
import com.cynerix.android.model.booking.OrderWriteVerifyCodeResultVo;
import com.cynerix.android.model.booking.SendVerifyCodeVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.ALog;
import com.cynerix.android.util.UserState;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.Common;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless controller: each method creates its own VolleyHelper and JSONObject per call, so calls
 * can be made in any order and from separate screens. Results come back only through the
 * IControllerCallback arguments, never as return values. Most reply handlers pass null to the
 * result callback, not the error callback, when ReturnCode is non-zero or Data is missing, so
 * callers must null-check the result.
 */
public class OrderBookingControllerImp {

    /**
     * 根据部门编码获取客服电话
     *
     * @param activity
     * @param productDept 部门编码
     * @param type        来源类型
     * @param islogin
     * @param iCallback
     * @param iErrCallback
     */
    public void getOnlineServiceNum(BaseActivity activity, String productDept, int type, int islogin, final IControllerCallback<String> iCallback, final IControllerCallback<String> iErrCallback) {
        // Sends the department code twice, under DeptCode and typeId, with the source type as
        // SourceType. The islogin argument is not put into the body.
        JSONObject params = new JSONObject();
        try {
            params.put("DeptCode", productDept);
            params.put("SourceType", type);
            params.put("typeId", productDept);
            // A new VolleyHelper is bound to the given activity on every call; the activity is the
            // only context passed down to the network layer.
            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/Booking/GetServiceTelByDeptCode", params, new IVolleyCallback() {

                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    // Every non-success shape of the reply (null object, non-zero ReturnCode) ends
                    // in iCallback receiving null, so a null phone string means no number was
                    // obtained. A missing ReturnCode key makes getInt throw JSONException out of
                    // this callback before any controller callback runs.
                    if (null != jsonObject) {
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            // optString returns an empty string, not null, when Data is absent, so
                            // a successful reply without Data yields "" rather than null.
                            iCallback.callback(jsonObject.optString("Data"));
                        } else {
                            iCallback.callback(null);
                        }
                    } else {
                        iCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    // On a transport error the result callback is called first with null, then the
                    // optional error callback with the message, so a screen that waits on
                    // iCallback alone still gets exactly one answer.
                    iCallback.callback(null);
                    if (null != iErrCallback) {
                        iErrCallback.callback(msg);
                    }
                }


            });
        } catch (JSONException e) {
            // Only put can throw here, and since put does not throw for a String or int value, the
            // request is sent unless building it fails.
            e.printStackTrace();
        }
    }

    /**
     * Submits a group booking to /api40/Booking/Reserve. The ReserveView object is built from the
     * detail model and contact fields, then wrapped with ReservationType 1. When isTemporary is
     * true the request is a temporary save: the signature image and traveller list are left out.
     * On success the Data object becomes an OrderBookingResultVo. Every failure, including a
     * successful code without Data, reaches iControllerErrorCallback1 with the server Message or
     * transport message. orderWriteDetailVo must be non-null because its getters are called
     * unguarded.
     */
    public void OrderBookingToPay(final BaseActivity activity, final OrderWriteDetailVo orderWriteDetailVo,
                                  List<OrderTravelListVo> listVos, String memberid, String Contact, String ContactMobile, String ContactEmail,
                                  boolean isContractConfrimed, boolean isTemporary, int BookNoticeAgree, final IControllerCallback<OrderBookingResultVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback1) {
        // Android's org.json put with a null value removes the key instead of writing JSON null.
        // So a null Contact, ContactEmail or memberid simply leaves that field out of ReserveView.
        JSONObject reserveView = new JSONObject();
        try {
            // IsTempSave mirrors isTemporary; the same flag also decides below whether the
            // signature and traveller list are included.
            reserveView.put("IsContractConfirmed", isContractConfrimed);
            reserveView.put("IsTempSave", isTemporary);
            reserveView.put("BookNoticeAgree", BookNoticeAgree);
            reserveView.put("Contact", Contact);
            reserveView.put("ContactEmail", ContactEmail);
            reserveView.put("ProductID", orderWriteDetailVo.getProductId());
            reserveView.put("AdultCount", orderWriteDetailVo.getAdultCount());
            reserveView.put("GroupID", orderWriteDetailVo.getGroupId());
            // Source 1 and MainSource 3 are fixed for every booking sent from this method and from
            // freeOrderBookingToPay.
            reserveView.put("Source", 1);
            reserveView.put("MainSource", 3);
            reserveView.put("ChildCount", orderWriteDetailVo.getChildCount());
            // CustomerID is always 0 here and CustomerName reuses the contact name; the member is
            // identified only through MemberId.
            reserveView.put("CustomerID", 0);
            reserveView.put("CustomerName", Contact);
            reserveView.put("GuestNum", orderWriteDetailVo.getGuestNum());
            reserveView.put("ContactMobile", ContactMobile);
            reserveView.put("DepartDate", orderWriteDetailVo.getDepartDate());
            reserveView.put("JourneyId", orderWriteDetailVo.getJourneyId());
            // EBankId is sent as an empty string, so the key is present with no value, unlike the
            // null puts, which drop their key.
            reserveView.put("EBankId", "");
            reserveView.put("MemberId", memberid);
            // A temporary save sends PicBaseStr as an empty string. A final submission sends
            // whatever Common.GetImageBase64 returns for order_write_sign.png at the root of
            // external storage, so that file must be written before this method is called.
            if (isTemporary) {
                reserveView.put("PicBaseStr", "");
            } else {
                Common common = new Common(activity);
                reserveView.put("PicBaseStr", common.GetImageBase64(Environment.getExternalStorageDirectory().getAbsolutePath() + "/order_write_sign.png"));
            }
            // Each price row is copied field by field into PriceDetailList. An empty or null list
            // makes PriceDetailList absent from the request, because put with null removes the
            // key.
            if (orderWriteDetailVo.getOrderWritePriceDetailListVos() != null && orderWriteDetailVo.getOrderWritePriceDetailListVos().size() > 0) {
                JSONArray priceDetails = new JSONArray();
                for (int i = 0; i < orderWriteDetailVo.getOrderWritePriceDetailListVos().size(); i++) {
                    OrderWritePriceDetailListVo orderWritePriceDetailListVo = orderWriteDetailVo.getOrderWritePriceDetailListVos().get(i);
                    JSONObject priceDetailJson = new JSONObject();
                    priceDetailJson.put("ReserveCount", orderWritePriceDetailListVo.getReserveCount());
                    priceDetailJson.put("PriceID", orderWritePriceDetailListVo.getPriceId());
                    priceDetailJson.put("PriceType", orderWritePriceDetailListVo.getPriceType());
                    priceDetailJson.put("PriceTypeText", orderWritePriceDetailListVo.getPriceTypeText());
                    priceDetailJson.put("Price", orderWritePriceDetailListVo.getPrice());
                    priceDetailJson.put("ToTPrice", orderWritePriceDetailListVo.getToTPrice());
                    // Putting null for Remark leaves the key out of each row, so rows carry only
                    // the six filled fields.
                    priceDetailJson.put("Remark", null);
                    priceDetails.put(priceDetailJson);
                }
                reserveView.put("PriceDetailList", priceDetails);
            } else {
                reserveView.put("PriceDetailList", null);
            }
            // Travellers are sent only on a final submission with at least one traveller. For a
            // temporary save, or a null or empty list, the TravelerList key is absent.
            if (!isTemporary) {
                if (listVos != null && listVos.size() > 0) {
                    JSONArray travelerList = new JSONArray();
                    for (int i = 0; i < listVos.size(); i++) {
                        OrderTravelListVo orderTravelListVo = listVos.get(i);
                        JSONObject travelerListJson = new JSONObject();
                        travelerListJson.put("Name", orderTravelListVo.getName());
                        travelerListJson.put("MemberGuestID", orderTravelListVo.getMemberGuestID());
                        travelerListJson.put("Birthday", orderTravelListVo.getBirthDay());
                        travelerListJson.put("CertificateNo", orderTravelListVo.getVoucherNo());
                        travelerListJson.put("CertificateType", orderTravelListVo.getVoucherType());
                        travelerListJson.put("Sex", orderTravelListVo.getSex());
                        travelerListJson.put("ContactMobile", orderTravelListVo.getMobile());
                        // Travel-card fields are sent only for travellers whose details are not
                        // marked to be filled in later. TravelCardSignDate takes the card's issue date.
                        if (!orderTravelListVo.isInsertLater()) {
                            travelerListJson.put("TravelCardType", orderTravelListVo.getTravelType());
                            travelerListJson.put("TravelCardValidDate", orderTravelListVo.getValidDate());
                            travelerListJson.put("TravelCardSignDate", orderTravelListVo.getIssueDate());
                            travelerListJson.put("TravelCardBirthCityName", orderTravelListVo.getIssuePlaceText());
                            travelerListJson.put("TravelCardSignCityID", orderTravelListVo.getIssuePlace());
                            travelerListJson.put("TravelCardNo", orderTravelListVo.getTravelNo());
                        }

                        // The English name is split on single spaces. Worked example: "ZHANG SAN"
                        // gives ["ZHANG", "SAN"], so FirstNamePinYin is "ZHANG" and LastNamePinYin
                        // is "SAN". "ZHANG" alone gives LastNamePinYin "". "ZHANG  SAN" with two
                        // spaces gives ["ZHANG", "", "SAN"], so LastNamePinYin is "".
                        if (orderTravelListVo.getEnglishName() != null && !orderTravelListVo.getEnglishName().equals("")) {
                            String[] englishName = orderTravelListVo.getEnglishName().split(" ");
                            // The length check guards index 1 for one-word names. Index 0 always
                            // exists because split on a non-empty string returns at least one
                            // element.
                            travelerListJson.put("LastNamePinYin", englishName.length > 1 ? englishName[1] : "");
                            travelerListJson.put("FirstNamePinYin", englishName[0]);
                        }

                        // The remaining traveller fields are fixed defaults: zeros, empty
                        // department strings, IsCustomer false. TransportInfo is dropped by the
                        // null put.
                        travelerListJson.put("FirstContact", 0);
                        travelerListJson.put("TravelerType", 0);
                        travelerListJson.put("GroupTravelerType", 0);
                        travelerListJson.put("IsCustomer", false);
                        travelerListJson.put("OciID", 0);
                        travelerListJson.put("ProductDept", "");
                        travelerListJson.put("CustomerID", 0);
                        travelerListJson.put("InputDept", "");
                        travelerListJson.put("InputUser", 0);
                        travelerListJson.put("TransportInfo", null);
                        travelerList.put(travelerListJson);
                    }
                    // TravelerList keeps the same order as listVos, one JSON object per traveller.
                    reserveView.put("TravelerList", travelerList);
                } else {
                    reserveView.put("TravelerList", null);
                }
            } else {
                reserveView.put("TravelerList", null);
            }
            // Invoice is never sent; the null put only makes sure no earlier value under that key
            // survives.
            reserveView.put("Invoice", null);

            // Channel 25 is added only when the user is logged in and both stored flags
            // soldierSubmitState and soldierAuditState equal 1. A missing preference reads as 0,
            // so a fresh install never gets Channel.
            SharePreferenceHelper helper = new SharePreferenceHelper(activity);
            if (UserState.getInstance(activity).isLogined() && helper.getInt("soldierSubmitState", 0) == 1 && helper.getInt("soldierAuditState", 0) == 1) {
                ALog.e("拥军优待");
                reserveView.put("Channel", 25);
            }
            // The server expects the booking under ReserveView inside an outer object.
            // ReservationType sits beside it, not inside it.
            JSONObject obj = new JSONObject();
            obj.put("ReserveView", reserveView);
            obj.put("ReservationType", 1);

            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/Booking/Reserve", obj, new IVolleyCallback() {

                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    // Unlike most readers in this class, there is no null check on the reply here,
                    // and a missing ReturnCode makes getInt throw JSONException out of the
                    // callback.
                    if (jsonObject.getInt("ReturnCode") == 0) {
                        // A zero ReturnCode without a Data object is treated as a failure and
                        // reported with the server Message, the same as a non-zero code.
                        if (jsonObject.optJSONObject("Data") != null) {
                            OrderBookingResultVo orderBookingResultVo = new OrderBookingResultVo(jsonObject.optJSONObject("Data"));
                            iControllerCallback.callback(orderBookingResultVo);
                        } else {
                            // getString throws JSONException when Message is absent, in which case
                            // neither controller callback is reached from this branch.
                            iControllerErrorCallback1.callback(jsonObject.getString("Message"));
                        }
                    } else {
                        iControllerErrorCallback1.callback(jsonObject.getString("Message"));
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    // Transport errors use the same error callback as server-side failures, so the
                    // caller cannot tell them apart from the argument alone.
                    iControllerErrorCallback1.callback(msg);
                }
            });
        } catch (JSONException e) {
            // If building the body fails, the exception is only printed and neither callback is
            // called, so the caller receives no answer.
            e.printStackTrace();
        }

    }
//    添加销售机会接口
//        接口地址：/api40/CrmMember/AddSaleOpportunity

    public void AddSaleOpportunity(final BaseActivity activity, final OrderWriteDetailVo orderWriteDetailVo,
                                   String MemberID, String MemberName, String MobilePhone) {
        // Records a sales lead at /api40/CrmMember/AddSaleOpportunity. The reply is ignored in
        // both the success and the error handler, so the caller gets no result and the booking
        // flow does not wait on it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", MemberID);
            jsonObject.put("MemberName", MemberName);
            jsonObject.put("MobilePhone", MobilePhone);
            // With a null orderWriteDetailVo only the member fields and fixed fields are sent;
            // product, dates, description and department are left out.
            if (orderWriteDetailVo != null) {
                jsonObject.put("ProductType", orderWriteDetailVo.getProductType());
                jsonObject.put("StartTime", orderWriteDetailVo.getDepartDate());
                jsonObject.put("EndTime", orderWriteDetailVo.getEndDate());
                // Description joins product name, product ID, departure date and the child and
                // adult counts into one pipe-separated text with Chinese labels.
                jsonObject.put("Description", "产品名称：" + orderWriteDetailVo.getProductName() + "|" + "产品ID: " + orderWriteDetailVo.getProductId() +
                        "|" + "出发日期: " + orderWriteDetailVo.getDepartDate() + "|" + "人数: " + (orderWriteDetailVo.getChildCount() + orderWriteDetailVo.getAdultCount()));
                jsonObject.put("InputDeptCode", orderWriteDetailVo.getProductDept());
            }
            // The three destination fields and InputUserID are always empty strings, and
            // AccessSource is fixed at 1.
            jsonObject.put("DestinationOne", "");
            jsonObject.put("DestinationTwo", "");
            jsonObject.put("DestinationThree", "");
            jsonObject.put("InputUserID", "");
            jsonObject.put("AccessSource", 1);
            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/CrmMember/AddSaleOpportunity", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {

                }

                @Override
                public void errorMeg(String msg) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


//    免费预订
//        接口地址：/api40/Booking/Reserve

    public void freeOrderBookingToPay(final BaseActivity activity, int ReservationType, final FreeOrderWriteDetailVo freeOrderWriteDetailVo,
                                      List<OrderTravelListVo> listVos, String memberid, String Contact, String ContactMobile, String ContactEmail,
                                      boolean isContractConfrimed, boolean isTemporary, final IControllerCallback<OrderBookingResultVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback1) {
        // Submits a free or combined package booking to the same /api40/Booking/Reserve path as
        // OrderBookingToPay. The body also carries RoomCount, AirSlnId, hotel solution rows and
        // add-on products, while JourneyId, GroupID, GuestNum and BookNoticeAgree are not sent.
        // freeOrderWriteDetailVo must be non-null. Result and error routing match
        // OrderBookingToPay.
        JSONObject reserveView = new JSONObject();
        try {
            reserveView.put("IsContractConfirmed", isContractConfrimed);
            reserveView.put("IsTempSave", isTemporary);
            reserveView.put("Contact", Contact);
            reserveView.put("ContactEmail", ContactEmail);
            reserveView.put("ProductID", freeOrderWriteDetailVo.getProductId());
            reserveView.put("AdultCount", freeOrderWriteDetailVo.getAdultCount());
            reserveView.put("Source", 1);
            reserveView.put("MainSource", 3);
            reserveView.put("ChildCount", freeOrderWriteDetailVo.getChildCount());
            reserveView.put("CustomerID", 0);
            reserveView.put("CustomerName", Contact);
            reserveView.put("ContactMobile", ContactMobile);
            // The departure date comes from getStartTime of the free-order model, where the group
            // booking uses getDepartDate.
            reserveView.put("DepartDate", freeOrderWriteDetailVo.getStartTime());
            reserveView.put("EBankId", "");
            reserveView.put("MemberId", memberid);
            // 套餐
            reserveView.put("RoomCount", freeOrderWriteDetailVo.getRoomCount());
            reserveView.put("AirSlnId", freeOrderWriteDetailVo.getAirSlnId());
            // Same signature rule as the group booking: empty for a temporary save, otherwise the
            // helper's result for order_write_sign.png.
            if (isTemporary) {
                reserveView.put("PicBaseStr", "");
            } else {
                Common common = new Common(activity);
                reserveView.put("PicBaseStr", common.GetImageBase64(Environment.getExternalStorageDirectory().getAbsolutePath() + "/order_write_sign.png"));
            }
            // Each hotel solution is sent as HotelSlnId plus Num under HotelSlnIDList; a null or
            // empty list leaves the key absent.
            if (freeOrderWriteDetailVo.getHotelSlnIDLists() != null && freeOrderWriteDetailVo.getHotelSlnIDLists().size() > 0) {
                JSONArray priceDetails = new JSONArray();
                for (int i = 0; i < freeOrderWriteDetailVo.getHotelSlnIDLists().size(); i++) {
                    FreeOrderWriteDetailVo.HotelSlnIDList hotelSlnIDLists = freeOrderWriteDetailVo.getHotelSlnIDLists().get(i);
                    JSONObject priceDetailJson = new JSONObject();
                    priceDetailJson.put("HotelSlnId", hotelSlnIDLists.getHotelSlnId());
                    priceDetailJson.put("Num", hotelSlnIDLists.getNum());
                    priceDetails.put(priceDetailJson);
                }
                reserveView.put("HotelSlnIDList", priceDetails);
            } else {
                reserveView.put("HotelSlnIDList", null);
            }

            // Add-on products are filtered: entries whose isGive returns true are skipped. Worked
            // example: three add-ons where one isGive is true produce a two-element
            // AdditionProductList. If every entry is skipped, an empty array is still sent,
            // because the outer check looked only at the input list size.
            if (freeOrderWriteDetailVo.getFreeOrderAdditionProductListVos() != null && freeOrderWriteDetailVo.getFreeOrderAdditionProductListVos().size() > 0) {
                JSONArray additionProduct = new JSONArray();
                for (int i = 0; i < freeOrderWriteDetailVo.getFreeOrderAdditionProductListVos().size(); i++) {
                    FreeOrderAdditionProductListVo priceDetails = freeOrderWriteDetailVo.getFreeOrderAdditionProductListVos().get(i);
                    // A JSON object is created for every entry, but only non-skipped ones are
                    // appended to the array.
                    JSONObject additionProductJson = new JSONObject();
                    if (!priceDetails.isGive()) {
                        additionProductJson.put("ProductID", priceDetails.getProductID());
                        additionProductJson.put("ProductType", priceDetails.getProductType());
                        additionProductJson.put("Count", priceDetails.getCount());
                        additionProductJson.put("ValidDate", priceDetails.getValidDate());
                        additionProductJson.put("EndDate", priceDetails.getEndDate());
                        additionProductJson.put("Element_DetailKey", priceDetails.getElementDetailKey());
                        additionProductJson.put("Select_Option", priceDetails.getSelectOption());
                        additionProduct.put(additionProductJson);
                    }
                }
                reserveView.put("AdditionProductList", additionProduct);
            } else {
                reserveView.put("AdditionProductList", null);
            }

            // Traveller serialisation is the same as in OrderBookingToPay, including the
            // English-name split order, so changes to one should be checked against the other.
            if (!isTemporary) {
                if (listVos != null && listVos.size() > 0) {
                    JSONArray travelerList = new JSONArray();
                    for (int i = 0; i < listVos.size(); i++) {
                        OrderTravelListVo orderTravelListVo = listVos.get(i);
                        JSONObject travelerListJson = new JSONObject();
                        travelerListJson.put("Name", orderTravelListVo.getName());
                        travelerListJson.put("MemberGuestID", orderTravelListVo.getMemberGuestID());
                        travelerListJson.put("Birthday", orderTravelListVo.getBirthDay());
                        travelerListJson.put("CertificateNo", orderTravelListVo.getVoucherNo());
                        travelerListJson.put("CertificateType", orderTravelListVo.getVoucherType());
                        travelerListJson.put("Sex", orderTravelListVo.getSex());
                        travelerListJson.put("ContactMobile", orderTravelListVo.getMobile());
                        // TravelCardSignDate is filled from the card's issue date here too.
                        if (!orderTravelListVo.isInsertLater()) {
                            travelerListJson.put("TravelCardType", orderTravelListVo.getTravelType());
                            travelerListJson.put("TravelCardValidDate", orderTravelListVo.getValidDate());
                            travelerListJson.put("TravelCardSignDate", orderTravelListVo.getIssueDate());
                            travelerListJson.put("TravelCardBirthCityName", orderTravelListVo.getIssuePlaceText());
                            travelerListJson.put("TravelCardSignCityID", orderTravelListVo.getIssuePlace());
                            travelerListJson.put("TravelCardNo", orderTravelListVo.getTravelNo());
                        }

                        // As in the group booking, the first word goes to FirstNamePinYin and the
                        // second to LastNamePinYin; see the worked example there.
                        if (orderTravelListVo.getEnglishName() != null && !orderTravelListVo.getEnglishName().equals("")) {
                            String[] englishName = orderTravelListVo.getEnglishName().split(" ");
                            travelerListJson.put("LastNamePinYin", englishName.length > 1 ? englishName[1] : "");
                            travelerListJson.put("FirstNamePinYin", englishName[0]);
                        }

                        travelerListJson.put("FirstContact", 0);
                        travelerListJson.put("TravelerType", 0);
                        travelerListJson.put("GroupTravelerType", 0);
                        travelerListJson.put("IsCustomer", false);
                        travelerListJson.put("OciID", 0);
                        travelerListJson.put("ProductDept", "");
                        travelerListJson.put("CustomerID", 0);
                        travelerListJson.put("InputDept", "");
                        travelerListJson.put("InputUser", 0);
                        travelerListJson.put("TransportInfo", null);
                        travelerList.put(travelerListJson);
                    }
                    reserveView.put("TravelerList", travelerList);
                } else {
                    reserveView.put("TravelerList", null);
                }
            } else {
                reserveView.put("TravelerList", null);
            }
            reserveView.put("Invoice", null);

            SharePreferenceHelper helper = new SharePreferenceHelper(activity);
            // Same Channel 25 condition as the group booking, read from the same two preference
            // keys, but without the log line.
            if (UserState.getInstance(activity).isLogined() && helper.getInt("soldierSubmitState", 0) == 1 && helper.getInt("soldierAuditState", 0) == 1) {
                reserveView.put("Channel", 25);
            }
            JSONObject obj = new JSONObject();
            obj.put("ReserveView", reserveView);
            // ReservationType is mapped rather than passed through: an argument of 1 sends 5, and
            // any other value, for example 0 or 2, sends 0.
            if (ReservationType == 1) {
                obj.put("ReservationType", 5);
            } else {
                obj.put("ReservationType", 0);
            }

            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/Booking/Reserve", obj, new IVolleyCallback() {

                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    // The reply handling is identical to OrderBookingToPay: no null check on the
                    // reply, and missing Data or a non-zero code reports Message to the error
                    // callback.
                    if (jsonObject.getInt("ReturnCode") == 0) {
                        if (jsonObject.optJSONObject("Data") != null) {
                            OrderBookingResultVo orderBookingResultVo = new OrderBookingResultVo(jsonObject.optJSONObject("Data"));
                            iControllerCallback.callback(orderBookingResultVo);
                        } else {
                            iControllerErrorCallback1.callback(jsonObject.getString("Message"));
                        }
                    } else {
                        iControllerErrorCallback1.callback(jsonObject.getString("Message"));
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    iControllerErrorCallback1.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


//    加载订单填写内容
//        接口地址：/api40/Booking/GetFreePreReserveView
//        接口地址：/api40/Booking/GetCombinedPreReserveView

    public void getFreePreReserveView(BaseActivity activity, JSONObject reserveView, final IControllerCallback<FreeOrderWriteDetailVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback) {
        // Loads the prefilled free-product order form. The caller builds the request body, and a
        // successful Data object becomes a FreeOrderWriteDetailVo. A null reply, a non-zero
        // ReturnCode or missing Data all give iControllerCallback null, and transport errors go to
        // iControllerErrorCallback, which must be non-null.
        VolleyHelper volleyHelper = new VolleyHelper(activity);
        volleyHelper.run("/api40/Booking/GetFreePreReserveView", reserveView, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jsonObject) throws JSONException {
                // The null check here means a null reply reaches the caller as a null result
                // instead of an exception.
                if (null != jsonObject) {
                    if (jsonObject.getInt("ReturnCode") == 0) {
                        if (jsonObject.optJSONObject("Data") != null) {
                            FreeOrderWriteDetailVo orderWriteDetailVo = new FreeOrderWriteDetailVo(jsonObject.optJSONObject("Data"));
                            iControllerCallback.callback(orderWriteDetailVo);
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }
                } else {
                    iControllerCallback.callback(null);
                }

            }

            @Override
            public void errorMeg(String msg) {
                iControllerErrorCallback.callback(msg);
            }


        });
    }

    public void getCombinedPreReserveView(BaseActivity activity, JSONObject reserveView, final IControllerCallback<FreeOrderWriteDetailVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback) {
        // Same handling as getFreePreReserveView, but for combined products at
        // /api40/Booking/GetCombinedPreReserveView. It produces the same FreeOrderWriteDetailVo
        // type, so screens can share parsing for both product kinds.
        VolleyHelper volleyHelper = new VolleyHelper(activity);
        volleyHelper.run("/api40/Booking/GetCombinedPreReserveView", reserveView, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jsonObject) throws JSONException {
                if (null != jsonObject) {
                    if (jsonObject.getInt("ReturnCode") == 0) {
                        if (jsonObject.optJSONObject("Data") != null) {
                            FreeOrderWriteDetailVo orderWriteDetailVo = new FreeOrderWriteDetailVo(jsonObject.optJSONObject("Data"));
                            iControllerCallback.callback(orderWriteDetailVo);
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }
                } else {
                    iControllerCallback.callback(null);
                }

            }

            @Override
            public void errorMeg(String msg) {
                iControllerErrorCallback.callback(msg);
            }


        });
    }

    /**
     * 获得合同内容
     *
     * @param activity
     * @param iCallback
     */
    public void getContract(BaseActivity activity, boolean isGetContractFromWriteView, OrderCompleteDetailVo orderCompleteDetailVo, OrderWriteDetailVo orderWriteDetailVo, OrderWriteVerifyCodeResultVo orderWriteVerifyCodeResultVo, final IControllerCallback<String> iCallback, final IControllerCallback<String> iXErrCallback) {
        // Fetches contract text from /api40/Contract/GetGroupBookContract.
        // isGetContractFromWriteView picks the source: true reads orderWriteDetailVo, false reads
        // orderCompleteDetailVo. The chosen object and its price list must be non-null, because
        // size() is called on the list directly. orderWriteVerifyCodeResultVo must also be
        // non-null, since it supplies the contact fields on both paths.
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (isGetContractFromWriteView) {
                // Only Price, PriceTypeText and ReserveCount are copied per row. With an empty
                // list PriceDetailList is not added at all.
                if (orderWriteDetailVo.getOrderWritePriceDetailListVos().size() > 0) {
                    for (int i = 0; i < orderWriteDetailVo.getOrderWritePriceDetailListVos().size(); i++) {
                        JSONObject jsonObjectO = new JSONObject();
                        jsonObjectO.put("Price", orderWriteDetailVo.getOrderWritePriceDetailListVos().get(i).getPrice());
                        jsonObjectO.put("PriceTypeText", orderWriteDetailVo.getOrderWritePriceDetailListVos().get(i).getPriceTypeText());
                        jsonObjectO.put("ReserveCount", orderWriteDetailVo.getOrderWritePriceDetailListVos().get(i).getReserveCount());
                        jsonArray.put(jsonObjectO);
                    }
                    jsonObject.put("PriceDetailList", jsonArray);
                }
                jsonObject.put("StartTime", orderWriteDetailVo.getDepartDate());
                jsonObject.put("EndTime", orderWriteDetailVo.getEndDate());
                jsonObject.put("BeginCityName", orderWriteDetailVo.getBeginCityName());
                jsonObject.put("ProductName", orderWriteDetailVo.getProductName());
                jsonObject.put("ProductDept", orderWriteDetailVo.getProductDept());
                jsonObject.put("GroupID", orderWriteDetailVo.getGroupId());
                jsonObject.put("GroupNo", orderWriteDetailVo.getGroupNo());
                // SingleRoomPrice is sent only from the write-view path; the completed-order path
                // has no such field.
                jsonObject.put("SingleRoomPrice", orderWriteDetailVo.getSingleRoomPrice());
                jsonObject.put("ProductDays", orderWriteDetailVo.getProductDays());
                jsonObject.put("ContractType", orderWriteDetailVo.getContractType());
            } else {
                if (orderCompleteDetailVo.getOrderWritePriceDetailListVos().size() > 0) {
                    for (int i = 0; i < orderCompleteDetailVo.getOrderWritePriceDetailListVos().size(); i++) {
                        JSONObject jsonObjectO = new JSONObject();
                        jsonObjectO.put("Price", orderCompleteDetailVo.getOrderWritePriceDetailListVos().get(i).getPrice());
                        jsonObjectO.put("PriceTypeText", orderCompleteDetailVo.getOrderWritePriceDetailListVos().get(i).getPriceTypeText());
                        jsonObjectO.put("ReserveCount", orderCompleteDetailVo.getOrderWritePriceDetailListVos().get(i).getReserveCount());
                        jsonArray.put(jsonObjectO);
                    }
                    jsonObject.put("PriceDetailList", jsonArray);
                }
                jsonObject.put("StartTime", orderCompleteDetailVo.getStartTime());
                jsonObject.put("EndTime", orderCompleteDetailVo.getEndTime());
                jsonObject.put("BeginCityName", orderCompleteDetailVo.getBeginCityName());
                // On the completed-order path, ProductName is filled from getOrderName.
                jsonObject.put("ProductName", orderCompleteDetailVo.getOrderName());
                jsonObject.put("ProductDept", orderCompleteDetailVo.getProductDept());
                jsonObject.put("GroupID", orderCompleteDetailVo.getGroupId());
                jsonObject.put("GroupNo", orderCompleteDetailVo.getGroupNo());
                jsonObject.put("ProductDays", orderCompleteDetailVo.getProductDays());
                jsonObject.put("ContractType", orderCompleteDetailVo.getContractType());
            }

            //订单联系人信息相关
            jsonObject.put("Contact", orderWriteVerifyCodeResultVo.getUserName()); //联系人姓名
            jsonObject.put("ContactEmail", orderWriteVerifyCodeResultVo.getUserEmail());//电子邮箱
            jsonObject.put("ContactMobile", orderWriteVerifyCodeResultVo.getMobileNo());//联系方式

            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/Contract/GetGroupBookContract", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject result)
                        throws JSONException {
                    // This endpoint is read with ErrorCode and JsonResult instead of ReturnCode
                    // and Data. A null reply calls neither callback, so the caller gets no answer
                    // in that case.
                    if (result != null) {
                        if (result.getInt("ErrorCode") == 0) {
                            // optString gives "" for a missing JsonResult, and the equals check
                            // turns that empty case into a null result.
                            if (result.optString("JsonResult") != null && !result.optString("JsonResult").equals("")) {
                                iCallback.callback(result.optString("JsonResult"));
                            } else {
                                iCallback.callback(null);
                            }
                        } else {
                            iCallback.callback(null);
                        }
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    iXErrCallback.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


//        加载打包产品合同内容
//        接口地址：/api40/Contract/GetPackageBookContract

    public void getFreeOrderContract(BaseActivity activity, boolean isGetContractFromWriteView, OrderCompleteDetailVo orderCompleteDetailVo, FreeOrderWriteDetailVo orderWriteDetailVo, OrderWriteVerifyCodeResultVo orderWriteVerifyCodeResultVo, final IControllerCallback<String> iCallback, final IControllerCallback<String> iXErrCallback) {
        // Fetches packaged-product contract text from /api40/Contract/GetPackageBookContract. The
        // flag picks which model supplies the dates, names, department and contract type.
        // TotalMoney is taken from orderWriteDetailVo on both paths, so that argument must be
        // non-null even when isGetContractFromWriteView is false. The contact fields again come
        // from orderWriteVerifyCodeResultVo.
        try {
            JSONObject jsonObject = new JSONObject();
            if (isGetContractFromWriteView) {
                jsonObject.put("StartTime", orderWriteDetailVo.getStartTime());
                jsonObject.put("EndTime", orderWriteDetailVo.getEndDate());
                jsonObject.put("BeginCityName", orderWriteDetailVo.getBeginCityName());
                jsonObject.put("ProductName", orderWriteDetailVo.getProductName());
                jsonObject.put("ProductDept", orderWriteDetailVo.getProductDept());
                jsonObject.put("ContractType", orderWriteDetailVo.getContractType());
                jsonObject.put("TotalMoney", orderWriteDetailVo.getTotalAmount());
            } else {
                jsonObject.put("StartTime", orderCompleteDetailVo.getStartTime());
                jsonObject.put("EndTime", orderCompleteDetailVo.getEndTime());
                jsonObject.put("BeginCityName", orderCompleteDetailVo.getBeginCityName());
                jsonObject.put("ProductName", orderCompleteDetailVo.getOrderName());
                jsonObject.put("ProductDept", orderCompleteDetailVo.getProductDept());
                jsonObject.put("ContractType", orderCompleteDetailVo.getContractType());
                jsonObject.put("TotalMoney", orderWriteDetailVo.getTotalAmount());
            }

            //订单联系人信息相关
            jsonObject.put("Contact", orderWriteVerifyCodeResultVo.getUserName()); //联系人姓名
            jsonObject.put("ContactEmail", orderWriteVerifyCodeResultVo.getUserEmail());//电子邮箱
            jsonObject.put("ContactMobile", orderWriteVerifyCodeResultVo.getMobileNo());//联系方式

            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/Contract/GetPackageBookContract", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject result)
                        throws JSONException {
                    // Unlike getContract, this reply is read with ReturnCode and Data. An empty or
                    // missing Data string yields null, and a null reply calls no callback.
                    if (result != null) {
                        if (result.getInt("ReturnCode") == 0) {
                            if (result.optString("Data") != null && !result.optString("Data").equals("")) {
                                iCallback.callback(result.optString("Data"));
                            } else {
                                iCallback.callback(null);
                            }
                        } else {
                            iCallback.callback(null);
                        }
                    }
                }

                @Override
                public void errorMeg(String msg) {
                    iXErrCallback.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

//    接口地址：/api40/BookingOrder/GetNotRealTimeOrderView

    public void getNotRealTimeOrderView(final BaseActivity activity, final String orderId, final IControllerCallback<OrderCompleteDetailVo> iControllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        // Loads a not-real-time order by ID from /api40/BookingOrder/GetNotRealTimeOrderView and
        // parses Data into an OrderCompleteDetailVo. That object is what completeNotRealTimeOrder
        // and the completed-order branches of the contract calls read from.
        JSONObject paramsJson = null;
        try {
            paramsJson = new JSONObject();
            paramsJson.put("OrderId", orderId);
            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/BookingOrder/GetNotRealTimeOrderView", paramsJson, new IVolleyCallback() {

                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    if (null != jsonObject) {
                        if (jsonObject.getInt("ReturnCode") == 0) {
                            if (jsonObject.optJSONObject("Data") != null) {
                                OrderCompleteDetailVo orderCompleteDetailVo = new OrderCompleteDetailVo(jsonObject.optJSONObject("Data"));
                                iControllerCallback.callback(orderCompleteDetailVo);
                            } else {
                                iControllerCallback.callback(null);
                            }
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    // The error callback is optional here; with null, a transport error produces
                    // no callback at all.
                    if (null != controllerErrorCallback) {
                        controllerErrorCallback.callback(msg);
                    }
                }


            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //    发送验证码

    public void sendVerifyCodeForLoginAndRegister(BaseActivity activity, String userPhone, String yiDun, String NVcode, final IControllerCallback<SendVerifyCodeVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback) {
        // Asks the server to send a verification code to userPhone, forwarding the yiDun and
        // NVcode values under yidunCode and InputCode.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", userPhone);
            jsonObject.put("yidunCode", yiDun);
            jsonObject.put("InputCode", NVcode);
            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/CrmMember/SendVerifyCodeForLoginAndRegister", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject param) throws JSONException {
                    if (param != null) {
                        if (param.getInt("ReturnCode") == 0) {
                            // Data is mapped with Gson onto SendVerifyCodeVo, so its JSON keys
                            // must match that class's field names, unlike the other models here,
                            // which are built from a JSONObject constructor.
                            if (param.optJSONObject("Data") != null) {
                                SendVerifyCodeVo sendVerifyCodeVo =
                                        new Gson().fromJson(param.optJSONObject("Data").toString(), SendVerifyCodeVo.class);
                                iControllerCallback.callback(sendVerifyCodeVo);
                            } else {
                                iControllerCallback.callback(null);
                            }
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    iControllerErrorCallback.callback(msg);
                }
            });
        } catch (JSONException e) {
        }
    }

    //    验证验证码
//    接口地址：CrmMember/ValidVerifyCodeForLoginAndRegister

    public void validVerifyCodeForLoginAndRegister(BaseActivity activity, String validateCodeId, String verifyCode, String mobile, int verifyCodeType, final IControllerCallback<OrderWriteVerifyCodeResultVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback) {
        // Checks a received code against the earlier send. validateCodeId links this check to a
        // previous sendVerifyCodeForLoginAndRegister reply. The resulting
        // OrderWriteVerifyCodeResultVo is the object later passed to the contract calls for
        // contact details.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("validateCodeId", validateCodeId);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("mobile", mobile);
            jsonObject.put("verifyCodeType", verifyCodeType);
            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/CrmMember/ValidVerifyCodeForLoginAndRegister", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject param) throws JSONException {
                    if (param != null) {
                        if (param.getInt("ReturnCode") == 0) {
                            if (param.optJSONObject("Data") != null) {
                                OrderWriteVerifyCodeResultVo orderWriteVerifyCodeResultVo = new OrderWriteVerifyCodeResultVo(param.optJSONObject("Data"));
                                iControllerCallback.callback(orderWriteVerifyCodeResultVo);
                            } else {
                                iControllerCallback.callback(null);
                            }
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    iControllerErrorCallback.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

//    获得注册会员所有信息
//    接口地址：/api40/CrmMember/GetMemberSimpleSecret

    public void getMemberSimpleSecret(BaseActivity activity, String memberID, final IControllerCallback<OrderWriteMemberSimpleSecretVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback) {
        // Fetches the member record for memberID from /api40/CrmMember/GetMemberSimpleSecret and
        // parses Data into an OrderWriteMemberSimpleSecretVo. Null, failure and missing-Data
        // replies all give a null result.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberID", memberID);
            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/CrmMember/GetMemberSimpleSecret", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject param) throws JSONException {
                    if (param != null) {
                        if (param.getInt("ReturnCode") == 0) {
                            if (param.optJSONObject("Data") != null) {
                                OrderWriteMemberSimpleSecretVo orderWriteMemberSimpleSecretVoVo = new OrderWriteMemberSimpleSecretVo(param.optJSONObject("Data"));
                                iControllerCallback.callback(orderWriteMemberSimpleSecretVoVo);
                            } else {
                                iControllerCallback.callback(null);
                            }
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    iControllerErrorCallback.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

//    获取联系人列表
//    接口地址：/api40/CrmMember/SearchMemberGuestList

    public void searchMemberGuestList(BaseActivity activity, String memberID, int isJingWai, final IControllerCallback<OrderTravelListVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback) {
        // Fetches the member's saved travellers. Only isJingWai equal to 2 sends true; any other
        // value, for example 1, sends false.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberID", memberID);
            if (isJingWai == 2) {
                jsonObject.put("isJingWai", true);
            } else {
                jsonObject.put("isJingWai", false);
            }
            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/CrmMember/SearchMemberGuestList", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject param) throws JSONException {
                    if (param != null) {
                        if (param.getInt("ReturnCode") == 0) {
                            // Success requires Data to be a non-empty array. The whole reply, not
                            // just Data, is passed to the OrderTravelListVo constructor, and an
                            // empty array gives a null result.
                            if (param.optJSONArray("Data") != null && param.optJSONArray("Data").length() > 0) {
                                OrderTravelListVo orderTravelListVo = new OrderTravelListVo(param);
                                iControllerCallback.callback(orderTravelListVo);
                            } else {
                                iControllerCallback.callback(null);
                            }
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    iControllerErrorCallback.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


//    下单  这是复购
//    接口地址：/api40/BookingOrder/CompleteNotRealTimeOrder

    public void completeNotRealTimeOrder(final BaseActivity activity, OrderCompleteDetailVo orderWriteDetailVo,
                                         List<OrderTravelListVo> listVos, String memberid, String Contact, String ContactMobile, String ContactEmail,
                                         boolean isContractConfrimed, boolean isTemporary, final IControllerCallback<OrderBookingResultVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback1) {
        // Completes a not-real-time order at /api40/BookingOrder/CompleteNotRealTimeOrder. The
        // body is sent directly, without a ReserveView wrapper, and travellers go under Travelers.
        // The signature image is included whether or not isTemporary is set, while isTemporary
        // still controls whether Travelers is sent. A non-zero ReturnCode or missing Data gives
        // iControllerCallback null rather than an error message. orderWriteDetailVo must be
        // non-null for OrderID and OrderNo.
        JSONObject reserveView = new JSONObject();
        try {
            // The caller's memberid goes into CustomerId here, while MemberID is fixed at 0, which
            // is the reverse of the Reserve bodies.
            reserveView.put("CustomerId", memberid);
            reserveView.put("IsDanLink", false);
            reserveView.put("Contact", Contact);
            reserveView.put("ContactEmail", ContactEmail);
            reserveView.put("ContactMobile", ContactMobile);
            Common common = new Common(activity);
            reserveView.put("PicBaseStr", common.GetImageBase64(Environment.getExternalStorageDirectory().getAbsolutePath() + "/order_write_sign.png"));
            reserveView.put("Invoice", null);
            reserveView.put("MemberID", 0);
            reserveView.put("OrderID", orderWriteDetailVo.getOrderId());
            reserveView.put("OrderNo", orderWriteDetailVo.getOrderNo());

            if (!isTemporary) {
                if (listVos != null && listVos.size() > 0) {
                    JSONArray travelerList = new JSONArray();
                    for (int i = 0; i < listVos.size(); i++) {
                        OrderTravelListVo orderTravelListVo = listVos.get(i);
                        JSONObject travelerListJson = new JSONObject();
                        travelerListJson.put("Name", orderTravelListVo.getName());
                        travelerListJson.put("Birthday", orderTravelListVo.getBirthDay());
                        travelerListJson.put("CertificateNo", orderTravelListVo.getVoucherNo());
                        travelerListJson.put("CertificateType", orderTravelListVo.getVoucherType());
                        travelerListJson.put("Sex", orderTravelListVo.getSex());
                        travelerListJson.put("ContactMobile", orderTravelListVo.getMobile());

                        if (!orderTravelListVo.isInsertLater()) {
                            travelerListJson.put("TravelCardType", orderTravelListVo.getTravelType());
                            travelerListJson.put("TravelCardValidDate", orderTravelListVo.getValidDate());
                            travelerListJson.put("TravelCardSignDate", orderTravelListVo.getIssueDate());
                            travelerListJson.put("TravelCardBirthCityName", orderTravelListVo.getIssuePlaceText());
                            travelerListJson.put("TravelCardSignCityID", orderTravelListVo.getIssuePlace());
                            travelerListJson.put("TravelCardNo", orderTravelListVo.getTravelNo());
                        }
                        // This call maps names the other way round from the Reserve bodies. For
                        // "ZHANG SAN", LastNamePinYin is "ZHANG", FirstNamePinYin is "SAN", and
                        // NamePinYin is "ZHANG SAN". For the single word "ZHANG", FirstNamePinYin
                        // is "" and NamePinYin is "ZHANG".
                        if (orderTravelListVo.getEnglishName() != null && !orderTravelListVo.getEnglishName().equals("")) {
                            String[] englishName = orderTravelListVo.getEnglishName().split(" ");
                            travelerListJson.put("LastNamePinYin", englishName[0]);
                            travelerListJson.put("FirstNamePinYin", englishName.length > 1 ? englishName[1] : "");
                            travelerListJson.put("NamePinYin", englishName.length > 1 ? englishName[0] + " " + englishName[1] : englishName[0]);
                        }
                        travelerListJson.put("FirstContact", 0);
                        travelerListJson.put("TravelerType", 0);
                        travelerListJson.put("GroupTravelerType", 0);
                        // Every traveller is marked IsCustomer true with CustomerID set to
                        // memberid, and ID 0. Unlike the Reserve bodies, MemberGuestID is not
                        // sent.
                        travelerListJson.put("IsCustomer", true);
                        travelerListJson.put("OciID", 0);
                        travelerListJson.put("ProductDept", "");
                        travelerListJson.put("CustomerID", memberid);
                        travelerListJson.put("InputDept", "");
                        travelerListJson.put("InputUser", 0);
                        travelerListJson.put("TransportInfo", null);
                        travelerListJson.put("ID", 0);
                        travelerList.put(travelerListJson);
                    }
                    reserveView.put("Travelers", travelerList);
                } else {
                    reserveView.put("Travelers", null);
                }
            } else {
                reserveView.put("Travelers", null);
            }

            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/BookingOrder/CompleteNotRealTimeOrder", reserveView, new IVolleyCallback() {

                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    // As in OrderBookingToPay, there is no null check on the reply, and a missing
                    // ReturnCode makes getInt throw out of the callback.
                    if (jsonObject.getInt("ReturnCode") == 0) {
                        if (jsonObject.optJSONObject("Data") != null) {
                            OrderBookingResultVo orderBookingResultVo = new OrderBookingResultVo(jsonObject.optJSONObject("Data"));
                            iControllerCallback.callback(orderBookingResultVo);
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    iControllerErrorCallback1.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

//    接口地址：/api40/Booking/GetGroupPreReserveView

    public void getGroupPreReserveView(final BaseActivity activity, JSONObject reserveView, final IControllerCallback<OrderWriteDetailVo> iControllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        // Loads the prefilled group-tour order form from /api40/Booking/GetGroupPreReserveView
        // using a caller-built body. Data is parsed into the OrderWriteDetailVo that
        // OrderBookingToPay and getContract later read. Failures give a null result, and a null
        // error callback is tolerated.
        VolleyHelper volleyHelper = new VolleyHelper(activity);
        volleyHelper.run("/api40/Booking/GetGroupPreReserveView", reserveView, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jsonObject) throws JSONException {
                if (null != jsonObject) {
                    if (jsonObject.getInt("ReturnCode") == 0) {
                        if (jsonObject.optJSONObject("Data") != null) {
                            OrderWriteDetailVo orderWriteDetailVo = new OrderWriteDetailVo(jsonObject.optJSONObject("Data"));
                            iControllerCallback.callback(orderWriteDetailVo);
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }
                } else {
                    iControllerCallback.callback(null);
                }

            }

            @Override
            public void errorMeg(String msg) {
                if (null != controllerErrorCallback) {
                    controllerErrorCallback.callback(msg);
                }
            }


        });
    }

//    Free产品普通合同接口
//    接口地址：/api40/Contract/GetFreeBookContractSimple

    public void getFreeBookContractSimple(final BaseActivity activity, int contractType, String productDept, final IControllerCallback<OrderGroupBookContractSimpleVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback) {
        // Fetches the standard contract for free products by contract type and department. The
        // reply's Data is parsed into OrderGroupBookContractSimpleVo, the same type the group
        // contract call returns, so one screen can display either.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ContractType", contractType);
            jsonObject.put("ProductDept", productDept);
            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/Contract/GetFreeBookContractSimple", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject param) throws JSONException {
                    if (param != null) {
                        if (param.getInt("ReturnCode") == 0) {
                            if (param.optJSONObject("Data") != null) {
                                OrderGroupBookContractSimpleVo orderGroupBookContractSimpleVo = new OrderGroupBookContractSimpleVo(param.optJSONObject("Data"));
                                iControllerCallback.callback(orderGroupBookContractSimpleVo);
                            } else {
                                iControllerCallback.callback(null);
                            }
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    iControllerErrorCallback.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

//    跟团产品合同接口
//    接口地址：/api40/Contract/GetGroupBookContractSimple

    public void getGroupBookContractSimple(final BaseActivity activity, int contractType, String productDept, String GroupNo, final IControllerCallback<OrderGroupBookContractSimpleVo> iControllerCallback, final IControllerCallback<String> iControllerErrorCallback) {
        // Group-tour version of the simple contract fetch: it adds GroupNo to the body but
        // otherwise handles replies exactly like getFreeBookContractSimple. A null, failed or
        // Data-less reply gives a null result, and transport errors go to
        // iControllerErrorCallback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ContractType", contractType);
            jsonObject.put("ProductDept", productDept);
            jsonObject.put("GroupNo", GroupNo);
            VolleyHelper volleyHelper = new VolleyHelper(activity);
            volleyHelper.run("/api40/Contract/GetGroupBookContractSimple", jsonObject, new IVolleyCallback() {
                @Override
                public void callback(JSONObject param) throws JSONException {
                    if (param != null) {
                        if (param.getInt("ReturnCode") == 0) {
                            if (param.optJSONObject("Data") != null) {
                                OrderGroupBookContractSimpleVo orderGroupBookContractSimpleVo = new OrderGroupBookContractSimpleVo(param.optJSONObject("Data"));
                                iControllerCallback.callback(orderGroupBookContractSimpleVo);
                            } else {
                                iControllerCallback.callback(null);
                            }
                        } else {
                            iControllerCallback.callback(null);
                        }
                    } else {
                        iControllerCallback.callback(null);
                    }

                }

                @Override
                public void errorMeg(String msg) {
                    iControllerErrorCallback.callback(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
