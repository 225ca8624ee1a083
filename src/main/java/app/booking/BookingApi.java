/*
 * Builds JSON request bodies for the order-filling screens, posts each one through a new
 * VolleyHelper bound to the calling activity, and turns the replies into booking model objects
 * handed to ResultCallback listeners. The class holds no fields; the only shared state is read
 * from PreferenceStore: the saved signature under order_write_sign, and the two stored soldier
 * states that add a Channel value to reservations. Data loops between the methods. The pre-reserve
 * and order-view fetches produce OrderWriteDetailVo, FreeOrderWriteDetailVo or
 * OrderCompleteDetailVo, which the submit, sale-opportunity and contract methods then read as
 * input. validVerifyCodeForLoginAndRegister produces the OrderWriteVerifyCodeResultVo whose name,
 * email and mobile fill the contract requests. The two Reserve submits pass the server Message to
 * their error listener, while the other methods with listeners report a non-zero code or missing
 * Data by passing null to the success listener.
 */
package app.booking;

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
import com.cynerix.android.util.UserSessionManager;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.gson.Gson;

import callback.ResultCallback;
import app.common.PreferenceStore;
import app.links.AppInitializer;
import callback.JsonCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单填写相关的网络请求
 * 封装了销售机会、提交预订、不实时订单补全、合同及验证码等请求逻辑
 */
public class BookingApi {

    // 提交销售机会
    public void addSaleOpportunity(BaseActivity ctx,
                                   OrderWriteDetailVo orderWriteDetailVo,
                                   String memberId,
                                   String memberName,
                                   String mobilePhone) {
        // Builds the body for a sale-opportunity record and posts it without waiting on the
        // result: both callback bodies are empty, so neither success nor failure reaches the
        // caller. The member id, name and mobile are put first; everything read from
        // orderWriteDetailVo is added only when it is non-null, and if it is null the body holds
        // just the member fields and the fixed fields below.
        JSONObject jsonObject = new JSONObject();
        try {
            // A null argument here leaves the key out of the body, because org.json's put with a
            // null value removes the mapping instead of writing a JSON null.
            jsonObject.put("MemberID", memberId);
            jsonObject.put("MemberName", memberName);
            jsonObject.put("MobilePhone", mobilePhone);
            if (orderWriteDetailVo != null) {
                jsonObject.put("ProductType", orderWriteDetailVo.getProductType());
                jsonObject.put("StartTime",orderWriteDetailVo.getDepartDate());
                jsonObject.put("EndTime",orderWriteDetailVo.getEndDate());
                // Description joins labelled fields with | separators. The parentheses make the
                // head count an int sum before string concatenation: with 1 child and 2 adults the
                // text ends in 3, whereas without them the two numbers would be appended one after
                // the other as 12.
                jsonObject.put("Description","产品名称："+ orderWriteDetailVo.getProductName()+ "|产品ID: "+ orderWriteDetailVo.getProductId()
                        +"|出发日期: "+ orderWriteDetailVo.getDepartDate()+"|人数: "+ (orderWriteDetailVo.getChildCount() + orderWriteDetailVo.getAdultCount()));
                jsonObject.put("InputDeptCode", orderWriteDetailVo.getProductDept());
            }
            // The three destination fields and InputUserID are sent as empty strings rather than
            // omitted, so these keys are present even when orderWriteDetailVo is null;
            // AccessSource is the constant 1 in both sale-opportunity methods.
            jsonObject.put("DestinationOne", "");
            jsonObject.put("DestinationTwo", "");
            jsonObject.put("DestinationThree", "");
            jsonObject.put("InputUserID", "");
            jsonObject.put("AccessSource", 1);
            // A fresh VolleyHelper is made for every call and tied to the activity passed in; no
            // helper or request state is kept between calls.
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/CrmMember/AddSaleOpportunity", jsonObject, new JsonCallback() {
                @Override
                public void callback(JSONObject response) {

                }

                @Override
                public void errorMeg(String response) {

                }
            });
        } catch (JSONException err) {
            // A JSONException from any put skips the request entirely: the stack trace is printed
            // and the method returns without sending anything.
            err.printStackTrace();
        }
    }

    /**
     * Submits a group-tour reservation to /api40/Booking/Reserve. needSendVerifyCode selects a
     * temporary save: when true, IsTempSave is true, PicBaseStr is sent empty and TravelerList is
     * left out, so only contact, count and price data reach the server. orderWriteDetailVo must be
     * non-null because its getters are called without a check. A ReturnCode of 0 with a Data
     * object gives listener an OrderBookingResultVo; any other reply sends the server Message to
     * errorlistener, and a transport error passes the error text to errorlistener.
     */
    public void submitReservation(BaseActivity ctx,
                                  OrderWriteDetailVo orderWriteDetailVo,
                                  List<OrderTravelListVo> orderTravelListVos,
                                  String contactCustomerId,
                                  String contactCustomerName,
                                  String contactCustomerMobile,
                                  String contactCustomerMail,
                                  String contactEmergencyName,
                                  String contactEmergencyMobile,
                                  int needInsurance,
                                  String nonGroupHandling,
                                  boolean verifyCodeMobile,
                                  boolean needSendVerifyCode,
                                  int bookNotices,
                                  final ResultCallback listener,
                                  final ResultCallback errorlistener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // verifyCodeMobile becomes IsContractConfirmed and needSendVerifyCode becomes
            // IsTempSave; the parameter names do not match the keys, so callers must pass the two
            // flags in this order.
            jsonObject.put("IsContractConfirmed",verifyCodeMobile);
            jsonObject.put("IsTempSave",needSendVerifyCode);
            jsonObject.put("BookNoticeAgree",bookNotices);
            jsonObject.put("Contact", contactCustomerName);
            jsonObject.put("ContactEmail", contactCustomerMail);
            // Emergency contact, emergency mobile and NonGroupHandling are mapped from null to an
            // empty string so the keys are still sent; Contact and ContactEmail have no such guard
            // and drop out of the body when null.
            jsonObject.put("EmergencyContact", contactEmergencyName == null ? "" : contactEmergencyName);
            jsonObject.put("EmergencyMobile", contactEmergencyMobile == null ? "" : contactEmergencyMobile);
            jsonObject.put("NeedInsurance", needInsurance);
            jsonObject.put("NonGroupHandling", nonGroupHandling == null ? "" : nonGroupHandling);
            // The product, group, journey, date and head-count fields come straight from the
            // pre-reserve view; GuestNum is taken as given and is not derived here from AdultCount
            // and ChildCount.
            jsonObject.put("ProductID", orderWriteDetailVo.getProductId());
            jsonObject.put("AdultCount", orderWriteDetailVo.getAdultCount());
            jsonObject.put("GroupID", orderWriteDetailVo.getGroupId());
            // Source 1 and MainSource 3 are fixed values shared with submitFreeReservation;
            // CustomerID is always 0 here, and the member is identified by MemberId instead.
            jsonObject.put("Source", 1);
            jsonObject.put("MainSource", 3);
            jsonObject.put("ChildCount", orderWriteDetailVo.getChildCount());
            jsonObject.put("CustomerID", 0);
            jsonObject.put("CustomerName", contactCustomerName);
            jsonObject.put("GuestNum", orderWriteDetailVo.getGuestNum());
            jsonObject.put("ContactMobile", contactCustomerMobile);
            jsonObject.put("DepartDate", orderWriteDetailVo.getDepartDate());
            jsonObject.put("JourneyId", orderWriteDetailVo.getJourneyId());
            jsonObject.put("EBankId", "");
            jsonObject.put("MemberId", contactCustomerId);
            //暂时存
            if (needSendVerifyCode){
                jsonObject.put("PicBaseStr", "");
            }else {
                // On a real submit the signature string saved under order_write_sign is sent; if
                // nothing was saved the default makes PicBaseStr an empty string rather than
                // absent.
                jsonObject.put("PicBaseStr", new PreferenceStore(ctx).getString2("order_write_sign", ""));
            }

            // Each price entry becomes one PriceDetailList object with its count, id, type, label,
            // unit price and total. With a null or empty list, putting null removes the key, so
            // PriceDetailList is absent rather than an empty array.
            if (orderWriteDetailVo.getOrderWritePriceDetailListVos() != null && orderWriteDetailVo.getOrderWritePriceDetailListVos().size() > 0) {
                JSONArray priceDetailList = new JSONArray();
                for (int i = 0; i < orderWriteDetailVo.getOrderWritePriceDetailListVos().size(); i++) {
                    OrderWritePriceDetailListVo orderWritePriceDetailListVo = orderWriteDetailVo.getOrderWritePriceDetailListVos().get(i);
                    JSONObject priceDetailListItem = new JSONObject();
                    priceDetailListItem.put("ReserveCount", orderWritePriceDetailListVo.getReserveCount());
                    priceDetailListItem.put("PriceID", orderWritePriceDetailListVo.getPriceId());
                    priceDetailListItem.put("PriceType", orderWritePriceDetailListVo.getPriceType());
                    priceDetailListItem.put("PriceTypeText", orderWritePriceDetailListVo.getPriceTypeText());
                    priceDetailListItem.put("Price", orderWritePriceDetailListVo.getPrice());
                    priceDetailListItem.put("ToTPrice", orderWritePriceDetailListVo.getToTPrice());
                    // Remark is put as null, which org.json treats as removing the key, so the
                    // price entries never carry a Remark.
                    priceDetailListItem.put("Remark", null);
                    priceDetailList.put(priceDetailListItem);
                }
                jsonObject.put("PriceDetailList", priceDetailList);
            } else {
                jsonObject.put("PriceDetailList", null);
            }

            // Travellers are sent only on a real submit; both the temporary-save branch and a null
            // or empty list end with no TravelerList key.
            if (!needSendVerifyCode) {
                if (orderTravelListVos != null && orderTravelListVos.size() > 0) {
                    JSONArray traveler = new JSONArray();
                    for (int i = 0; i < orderTravelListVos.size(); i++) {
                        OrderTravelListVo item = orderTravelListVos.get(i);
                        JSONObject travelerItem = new JSONObject();
                        travelerItem.put("Name", item.getName());

                        // MemberGuestID links the traveller to a saved guest record and is also
                        // the key used for the two health lookups below.
                        travelerItem.put("MemberGuestID",item.getMemberGuestID());
                        travelerItem.put("Birthday", item.getBirthDay());
                        travelerItem.put("CertificateNo", item.getVoucherNo());
                        travelerItem.put("CertificateType", item.getVoucherType());
                        travelerItem.put("Sex", item.getSex());
                        travelerItem.put("ContactMobile", item.getMobile());
                        // HealthStatus and HealthRemark are read from AppInitializer for each
                        // guest id at the moment the body is built, using the activity as context.
                        travelerItem.put("HealthStatus", AppInitializer.getHealthStatus(ctx,item.getMemberGuestID()));
                        travelerItem.put("HealthRemark",AppInitializer.getHealthRemark(ctx,item.getMemberGuestID()));
                        // Travel-card fields are only sent when the traveler is not marked to be
                        // filled in later. TravelCardSignDate takes the card's issue date.
                        if (!item.isInsertLater()) {
                            travelerItem.put("TravelCardType", item.getTravelType());
                            travelerItem.put("TravelCardValidDate", item.getValidDate());
                            travelerItem.put("TravelCardSignDate", item.getIssueDate());
                            travelerItem.put("TravelCardBirthCityName", item.getIssuePlaceText());
                            travelerItem.put("TravelCardSignCityID", item.getIssuePlace());
                            travelerItem.put("TravelCardNo", item.getTravelNo());
                        }
                        // The English name is split on a single space; a name with no space sends
                        // an empty LastNamePinYin. In this method the first token is
                        // sent as FirstNamePinYin and the second as LastNamePinYin, which is the
                        // reverse of completeNotRealTimeOrder. Any extra tokens are dropped.
                        if (item.getEnglishName() != null && !item.getEnglishName().equals("")) {
                            // For "AB CD" this sends FirstNamePinYin "AB" and LastNamePinYin "CD".
                            // A double space, as in "AB  CD", splits into "AB", "" and "CD", so
                            // LastNamePinYin becomes empty.
                            String[] enName = item.getEnglishName().split(" ");
                            travelerItem.put("LastNamePinYin", enName.length > 1 ? enName[1] : "");
                            travelerItem.put("FirstNamePinYin", enName[0]);
                        }
                        // The remaining traveller fields are fixed: not the first contact,
                        // traveller types 0, IsCustomer false, CustomerID 0, empty department and
                        // input fields. TransportInfo is put as null and so left out.
                        travelerItem.put("FirstContact", 0);
                        travelerItem.put("TravelerType", 0);
                        travelerItem.put("GroupTravelerType", 0);
                        travelerItem.put("IsCustomer", false);
                        travelerItem.put("OciID", 0);
                        travelerItem.put("ProductDept", "");
                        travelerItem.put("CustomerID", 0);
                        travelerItem.put("InputDept", "");
                        travelerItem.put("InputUser", 0);
                        travelerItem.put("TransportInfo", null);
                        traveler.put(travelerItem);
                    }
                    jsonObject.put("TravelerList", traveler);
                } else {
                    jsonObject.put("TravelerList", null);
                }
            }else {
                jsonObject.put("TravelerList", null);
            }
            // Invoice is put as null, which leaves it out of the body; neither Reserve submit
            // sends any invoice data.
            jsonObject.put("Invoice", null);
            PreferenceStore preferenceStore1 = new PreferenceStore(ctx);
            // 判断为拥军优待，对此单进行拥军优待标识
            if (UserSessionManager.getInstance(ctx).isLoggedIn()) {
                if (preferenceStore1.getIntOrDefault("soldierSubmitState",0) == 1){
                    if (preferenceStore1.getIntOrDefault("soldierAuditState",0) == 1){
                        LogUtil.k("拥军优待");
                        jsonObject.put("Channel", 25);
                    }
                }
            }
            // The reservation fields are nested under ReserveView in an outer object;
            // ReservationType 1 marks this group path, while submitFreeReservation sends 5 or 0 to
            // the same endpoint.
            JSONObject parm = new JSONObject();
            parm.put("ReserveView", jsonObject);
            parm.put("ReservationType", 1);
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/Booking/Reserve", parm,new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    // getInt throws JSONException when ReturnCode is missing or not numeric, and
                    // getString does the same for a missing Message; the callback declares the
                    // exception, so it propagates to whatever invokes callback.
                    if (response.getInt("ReturnCode") == 0) {
                        // A zero code alone is not success: Data must also be a JSON object,
                        // otherwise the server Message is handed to errorlistener.
                        if (response.optJSONObject("Data")!=null) {
                            OrderBookingResultVo orderBookingResultVo = new OrderBookingResultVo(response.optJSONObject("Data"));
                            listener.callback(orderBookingResultVo);
                        }else {
                            errorlistener.callback(response.getString("Message"));
                        }
                    } else {
                        errorlistener.callback(response.getString("Message"));
                    }
                }

                @Override
                public void errorMeg(String response) {
                    // Transport failures arrive as a string through errorMeg and are forwarded
                    // unchanged; errorlistener must be non-null because it is called without a
                    // check.
                    errorlistener.callback(response);
                }
            });


        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Sends traveller and contact details for an existing order identified by OrderID and OrderNo
     * from orderCompleteDetailVo. Unlike submitReservation, the stored signature is sent whatever
     * the flags, no price list or ReserveView wrapper is built, and the body goes directly to
     * /api40/BookingOrder/CompleteNotRealTimeOrder. A ReturnCode of 0 with a Data object gives
     * listener an OrderBookingResultVo; any other reply gives listener null, so callers must treat
     * null as failure. Only transport errors reach errorListener.
     */
    public void completeNotRealTimeOrder(BaseActivity ctx,
                                         OrderCompleteDetailVo orderCompleteDetailVo,
                                         List<OrderTravelListVo> orderTravelListVos,
                                         String customerId,
                                         String customerName,
                                         String customerMobile,
                                         String customerEmail,
                                         String contactUsername,
                                         String contactMobile,
                                         int needInsurance,
                                         String needDeny,
                                         boolean typeCheck,
                                         boolean isExpert,
                                         final ResultCallback listener,
                                         final ResultCallback errorListener) {
        JSONObject jsonObject = new JSONObject();
        PreferenceStore preferenceStore = new PreferenceStore(ctx);
        // The signature is read before the try block and sent as PicBaseStr in every case,
        // defaulting to an empty string when none was stored.
        String picBaseStr = preferenceStore.getString2("order_write_sign", "");
        try {
            // customerId is sent both as the order-level CustomerId and as each traveller's
            // CustomerID, while MemberID is always 0 and IsDanLink always false.
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("IsDanLink", false);
            jsonObject.put("Contact", customerName);
            jsonObject.put("ContactEmail", customerEmail);
            jsonObject.put("ContactMobile", customerMobile);
            // contactUsername and contactMobile fill the emergency contact keys, and needDeny
            // fills NonGroupHandling; each null becomes an empty string so the keys stay present.
            jsonObject.put("EmergencyContact", contactUsername == null ? "" : contactUsername);
            jsonObject.put("EmergencyMobile", contactMobile == null ? "" : contactMobile);
            jsonObject.put("NeedInsurance", needInsurance);
            jsonObject.put("NonGroupHandling", needDeny == null ? "" : needDeny);
            jsonObject.put("PicBaseStr", picBaseStr);
            jsonObject.put("Invoice", null);
            jsonObject.put("MemberID", 0);
            jsonObject.put("OrderID", orderCompleteDetailVo.getOrderId());
            jsonObject.put("OrderNo", orderCompleteDetailVo.getOrderNo());
            // typeCheck true, or a null or empty list, both leave the travellers out; the key here
            // is Travelers, not the TravelerList used by the Reserve bodies.
            if (!typeCheck) {
                if (orderTravelListVos != null && orderTravelListVos.size() > 0) {
                    JSONArray traveler = new JSONArray();
                    for (int i = 0; i < orderTravelListVos.size(); i++) {
                        OrderTravelListVo item = orderTravelListVos.get(i);
                        JSONObject travelerItem = new JSONObject();
                        travelerItem.put("Name", item.getName());
                        travelerItem.put("Birthday", item.getBirthDay());
                        travelerItem.put("CertificateNo", item.getVoucherNo());
                        travelerItem.put("CertificateType", item.getVoucherType());
                        travelerItem.put("Sex", item.getSex());
                        travelerItem.put("ContactMobile", item.getMobile());
                        if (!item.isInsertLater()) {
                            travelerItem.put("TravelCardType", item.getTravelType());
                            travelerItem.put("TravelCardValidDate", item.getValidDate());
                            travelerItem.put("TravelCardSignDate", item.getIssueDate());
                            travelerItem.put("TravelCardBirthCityName", item.getIssuePlaceText());
                            travelerItem.put("TravelCardSignCityID", item.getIssuePlace());
                            travelerItem.put("TravelCardNo", item.getTravelNo());
                        }
                        // Here the first token is sent as LastNamePinYin and the second as
                        // FirstNamePinYin, and NamePinYin rebuilds "first second". A name with no
                        // space sends an empty FirstNamePinYin.
                        if (item.getEnglishName() != null && !item.getEnglishName().equals("")) {
                            // With "AB CD" this sends LastNamePinYin "AB", FirstNamePinYin "CD"
                            // and NamePinYin "AB CD". With "AB" alone, NamePinYin is just "AB",
                            // with no trailing space.
                            String[] enName = item.getEnglishName().split(" ");
                            String secondName = enName.length > 1 ? enName[1] : "";
                            travelerItem.put("LastNamePinYin", enName[0]);
                            travelerItem.put("FirstNamePinYin", secondName);
                            travelerItem.put("NamePinYin", secondName.equals("") ? enName[0] : enName[0] + " " + secondName);
                        }
                        // Unlike the Reserve bodies, each traveller here is marked IsCustomer
                        // true, carries the caller's customerId and has ID 0; there is no
                        // MemberGuestID and no health data.
                        travelerItem.put("FirstContact", 0);
                        travelerItem.put("TravelerType", 0);
                        travelerItem.put("GroupTravelerType", 0);
                        travelerItem.put("IsCustomer", true);
                        travelerItem.put("OciID", 0);
                        travelerItem.put("ProductDept", "");
                        travelerItem.put("CustomerID", customerId);
                        travelerItem.put("InputDept", "");
                        travelerItem.put("InputUser", 0);
                        travelerItem.put("TransportInfo", null);
                        travelerItem.put("ID", 0);
                        traveler.put(travelerItem);
                    }
                    jsonObject.put("Travelers", traveler);
                } else {
                    jsonObject.put("Travelers", null);
                }
            } else {
                jsonObject.put("Travelers", null);
            }

            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/BookingOrder/CompleteNotRealTimeOrder", jsonObject,new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    // Every reply other than a zero code with a Data object, including a rejected
                    // completion, reaches listener as null; the server Message is not passed on.
                    if (response.getInt("ReturnCode") == 0) {
                        if (response.optJSONObject("Data")!=null) {
                            OrderBookingResultVo orderBookingResultVo = new OrderBookingResultVo(response.optJSONObject("Data"));
                            listener.callback(orderBookingResultVo);
                        }else {
                            listener.callback(null);
                        }
                    } else {
                        listener.callback(null);
                    }
                }

                @Override
                public void errorMeg(String response) {
                    errorListener.callback(response);
                }
            });


        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Records a sale opportunity for the free-travel flow at the same endpoint and with the same
     * fixed fields as addSaleOpportunity. The differences are that the start date comes from
     * getStartTime, and the description also lists the chosen flight and hotel solutions. Both
     * callbacks are empty, so the caller never learns the outcome.
     */
    public void addFreeSaleOpportunity(BaseActivity ctx,
                                       FreeOrderWriteDetailVo orderWriteDetailVo,
                                       String memberId,
                                       String memberName,
                                       String mobilePhone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", memberId);
            jsonObject.put("MemberName", memberName);
            jsonObject.put("MobilePhone", mobilePhone);
            if (orderWriteDetailVo != null) {
                jsonObject.put("ProductType", orderWriteDetailVo.getProductType());
                jsonObject.put("StartTime",orderWriteDetailVo.getStartTime());
                jsonObject.put("EndTime",orderWriteDetailVo.getEndDate());
                // The description is built in a StringBuffer; the person count is the
                // parenthesised int sum, as in addSaleOpportunity.
                StringBuffer sb = new StringBuffer();
                sb.append("产品名称："+ orderWriteDetailVo.getProductName()+ "|产品ID: "+ orderWriteDetailVo.getProductId()
                        +"|出发日期: "+ orderWriteDetailVo.getStartTime()+"|人数: "+ (orderWriteDetailVo.getChildCount() + orderWriteDetailVo.getAdultCount()));
                // The flight solution id is appended after its label, and the hotel label is then
                // appended even when no hotel ids follow it.
                sb.append("|机票方案："+orderWriteDetailVo.getAirSlnId());
                sb.append("|酒店方案：");
                if (orderWriteDetailVo.getHotelSlnIDLists() != null && orderWriteDetailVo.getHotelSlnIDLists().size() >0){
                    for (int i = 0;i<orderWriteDetailVo.getHotelSlnIDLists().size();i++){
                        // Each hotel solution id is followed by a comma, including the last: ids
                        // 11 and 12 give "11,12,". With no hotel list the description simply ends
                        // after the hotel label.
                        sb.append(orderWriteDetailVo.getHotelSlnIDLists().get(i).getHotelSlnId()+",");
                    }

                }
                jsonObject.put("Description",sb.toString());
                jsonObject.put("InputDeptCode", orderWriteDetailVo.getProductDept());
            }
            jsonObject.put("DestinationOne", "");
            jsonObject.put("DestinationTwo", "");
            jsonObject.put("DestinationThree", "");
            jsonObject.put("InputUserID", "");
            jsonObject.put("AccessSource", 1);

            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/CrmMember/AddSaleOpportunity", jsonObject, new JsonCallback() {
                @Override
                public void callback(JSONObject response) {

                }

                @Override
                public void errorMeg(String response) {

                }
            });
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Submits a free-travel reservation to the same Reserve endpoint as submitReservation, with
     * room count, flight solution, hotel solutions and paid add-ons in place of the group price
     * list. The temporary-save rules, signature lookup, Channel flag and response handling match
     * submitReservation. There are no emergency contact, insurance, NonGroupHandling, book-notice,
     * GroupID, GuestNum or JourneyId fields, and travellers carry no health data.
     */
    public void submitFreeReservation(BaseActivity ctx,
                                      int bookingType,
                                      FreeOrderWriteDetailVo orderWriteDetailVo,
                                      List<OrderTravelListVo> orderTravelListVos,
                                      String contactCustomerId,
                                      String contactCustomerName,
                                      String contactCustomerMobile,
                                      String contactCustomerMail,
                                      boolean verifyCodeMobile,
                                      boolean needSendVerifyCode,
                                      final ResultCallback listener,
                                      final ResultCallback errorlistener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IsContractConfirmed",verifyCodeMobile);
            jsonObject.put("IsTempSave",needSendVerifyCode);
            jsonObject.put("Contact", contactCustomerName);
            jsonObject.put("ContactEmail", contactCustomerMail);
            jsonObject.put("ProductID", orderWriteDetailVo.getProductId());
            jsonObject.put("AdultCount", orderWriteDetailVo.getAdultCount());
            jsonObject.put("Source", 1);
            jsonObject.put("MainSource", 3);
            jsonObject.put("ChildCount", orderWriteDetailVo.getChildCount());
            jsonObject.put("CustomerID", 0);
            jsonObject.put("CustomerName", contactCustomerName);
            jsonObject.put("ContactMobile", contactCustomerMobile);
            jsonObject.put("DepartDate", orderWriteDetailVo.getStartTime());
            jsonObject.put("EBankId", "");
            jsonObject.put("MemberId", contactCustomerId);
            // RoomCount and AirSlnId are taken straight from the pre-reserve view and sent as
            // given.
            jsonObject.put("RoomCount", orderWriteDetailVo.getRoomCount());
            jsonObject.put("AirSlnId", orderWriteDetailVo.getAirSlnId());

            //暂时存
            if (needSendVerifyCode){
                jsonObject.put("PicBaseStr", "");
            }else {
                jsonObject.put("PicBaseStr", new PreferenceStore(ctx).getString2("order_write_sign", ""));
            }
            // 酒店列表
            if (orderWriteDetailVo.getHotelSlnIDLists() != null && orderWriteDetailVo.getHotelSlnIDLists().size() > 0) {
                JSONArray hotelSlnIDArray = new JSONArray();
                for (int i = 0; i < orderWriteDetailVo.getHotelSlnIDLists().size(); i++) {
                    FreeOrderWriteDetailVo.HotelSlnIDList hotelSlnIDList = orderWriteDetailVo.getHotelSlnIDLists().get(i);
                    JSONObject priceDetailListItem = new JSONObject();
                    priceDetailListItem.put("HotelSlnId", hotelSlnIDList.getHotelSlnId());
                    priceDetailListItem.put("Num", hotelSlnIDList.getNum());
                    hotelSlnIDArray.put(priceDetailListItem);
                }
                jsonObject.put("HotelSlnIDList", hotelSlnIDArray);
            } else {
                jsonObject.put("HotelSlnIDList", null);
            }
            // 附加产品列表（赠送的不提交）
            if (orderWriteDetailVo.getFreeOrderAdditionProductListVos() != null && orderWriteDetailVo.getFreeOrderAdditionProductListVos().size() > 0) {
                JSONArray traveler = new JSONArray();
                for (int i = 0; i < orderWriteDetailVo.getFreeOrderAdditionProductListVos().size(); i++) {
                    FreeOrderAdditionProductListVo item = orderWriteDetailVo.getFreeOrderAdditionProductListVos().get(i);
                    JSONObject travelerItem = new JSONObject();
                    // Gift items are filtered inside the loop, after the size check. A list made
                    // only of gifts therefore still produces an empty AdditionProductList array
                    // instead of leaving the key out, and the object built for a skipped item is
                    // discarded.
                    if (!item.isGive()) {
                        travelerItem.put("ProductID", item.getProductID());
                        travelerItem.put("ProductType", item.getProductType());
                        travelerItem.put("Count", item.getCount());
                        travelerItem.put("ValidDate", item.getValidDate());
                        travelerItem.put("EndDate", item.getEndDate());
                        travelerItem.put("Element_DetailKey", item.getElementDetailKey());
                        travelerItem.put("Select_Option", item.getSelectOption());
                        traveler.put(travelerItem);
                    }
                }
                jsonObject.put("AdditionProductList", traveler);
            } else {
                jsonObject.put("AdditionProductList", null);
            }
            // 游客列表
            if (!needSendVerifyCode) {
                if (orderTravelListVos != null && orderTravelListVos.size() > 0) {
                    JSONArray traveler = new JSONArray();
                    for (int i = 0; i < orderTravelListVos.size(); i++) {
                        OrderTravelListVo item = orderTravelListVos.get(i);
                        JSONObject travelerItem = new JSONObject();
                        travelerItem.put("Name", item.getName());
                        travelerItem.put("MemberGuestID",item.getMemberGuestID());
                        travelerItem.put("Birthday", item.getBirthDay());
                        travelerItem.put("CertificateNo", item.getVoucherNo());
                        travelerItem.put("CertificateType", item.getVoucherType());
                        travelerItem.put("Sex", item.getSex());
                        travelerItem.put("ContactMobile", item.getMobile());
                        if (!item.isInsertLater()) {
                            travelerItem.put("TravelCardType", item.getTravelType());
                            travelerItem.put("TravelCardValidDate", item.getValidDate());
                            travelerItem.put("TravelCardSignDate", item.getIssueDate());
                            travelerItem.put("TravelCardBirthCityName", item.getIssuePlaceText());
                            travelerItem.put("TravelCardSignCityID", item.getIssuePlace());
                            travelerItem.put("TravelCardNo", item.getTravelNo());
                        }
                        if (item.getEnglishName() != null && !item.getEnglishName().equals("")) {
                            // Same split as submitReservation: the first token becomes
                            // FirstNamePinYin and the second LastNamePinYin, the opposite of
                            // completeNotRealTimeOrder.
                            String[] enName = item.getEnglishName().split(" ");
                            travelerItem.put("LastNamePinYin", enName.length > 1 ? enName[1] : "");
                            travelerItem.put("FirstNamePinYin", enName[0]);
                        }
                        travelerItem.put("FirstContact", 0);
                        travelerItem.put("TravelerType", 0);
                        travelerItem.put("GroupTravelerType", 0);
                        travelerItem.put("IsCustomer", false);
                        travelerItem.put("OciID", 0);
                        travelerItem.put("ProductDept", "");
                        travelerItem.put("CustomerID", 0);
                        travelerItem.put("InputDept", "");
                        travelerItem.put("InputUser", 0);
                        travelerItem.put("TransportInfo", null);
                        traveler.put(travelerItem);
                    }
                    jsonObject.put("TravelerList", traveler);
                } else {
                    jsonObject.put("TravelerList", null);
                }
            }else {
                jsonObject.put("TravelerList", null);
            }

            jsonObject.put("Invoice", null);
            PreferenceStore preferenceStore1 = new PreferenceStore(ctx);
            // 判断为拥军优待，对此单进行拥军优待标识
            if (UserSessionManager.getInstance(ctx).isLoggedIn()) {
                if (preferenceStore1.getIntOrDefault("soldierSubmitState",0) == 1){
                    if (preferenceStore1.getIntOrDefault("soldierAuditState",0) == 1) {
                        jsonObject.put("Channel", 25);
                    }
                }

            }
            JSONObject parm = new JSONObject();
            parm.put("ReserveView", jsonObject);
            // A bookingType of 1 produces ReservationType 5; 0, 2 or any other value produces 0.
            if (bookingType == 1){
                parm.put("ReservationType", 5);
            }else {
                parm.put("ReservationType", 0);
            }

            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/Booking/Reserve", parm, new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    // Response handling is identical to submitReservation: only a zero code with a
                    // Data object reaches listener, and every other reply hands the server Message
                    // to errorlistener.
                    if (response.getInt("ReturnCode") == 0) {
                        if (response.optJSONObject("Data")!=null) {
                            OrderBookingResultVo orderBookingResultVo = new OrderBookingResultVo(response.optJSONObject("Data"));
                            listener.callback(orderBookingResultVo);
                        }else {
                            errorlistener.callback(response.getString("Message"));
                        }
                    } else {
                        errorlistener.callback(response.getString("Message"));
                    }
                }
                @Override
                public void errorMeg(String response) {
                    errorlistener.callback(response);
                }
            });


        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Loads the pre-reserve view for a combined booking, sending parm exactly as the caller built
     * it. Data is parsed into the same FreeOrderWriteDetailVo that fetchFreePreReserveView
     * returns, which submitFreeReservation and addFreeSaleOpportunity later read. A null response,
     * a non-zero code or missing Data all give listener null.
     */
    public void fetchCombinedPreReserveView(BaseActivity ctx,
                                            JSONObject parm,
                                            final ResultCallback listener,
                                            final ResultCallback errorlistener) {
        VolleyHelper netHelper = new VolleyHelper(ctx);
        netHelper.run("/api40/Booking/GetCombinedPreReserveView", parm,new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException   {
                if (response!=null){
                    if (response.getInt("ReturnCode") == 0) {
                        if (response.optJSONObject("Data")!=null) {
                            FreeOrderWriteDetailVo freeOrderWriteDetailVo = new FreeOrderWriteDetailVo(response.optJSONObject("Data"));
                            listener.callback(freeOrderWriteDetailVo);
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }else {
                    listener.callback(null);
                }
            }

            @Override
            public void errorMeg(String response) {
                errorlistener.callback(response);
            }
        });
    }

    /**
     * Requests the full group-booking contract text. isGroup picks which model supplies the
     * product, date, group and count fields: orderWriteDetailVo when true, orderCompleteDetailVo
     * when false, so only the chosen one needs to be non-null. The contact fields always come from
     * orderWriteVerifyCodeResultVo, which must be non-null. The result is the JsonResult string,
     * not a parsed model.
     */
    public void fetchGroupBookContract(BaseActivity ctx,
                                       boolean isGroup,
                                       OrderCompleteDetailVo orderCompleteDetailVo,
                                       OrderWriteDetailVo orderWriteDetailVo,
                                       OrderWriteVerifyCodeResultVo orderWriteVerifyCodeResultVo,
                                       List<OrderTravelListVo> travelerModels,
                                       int needInsurance,
                                       String nonGroupHandling,
                                       String travelerSignBase64,
                                       final ResultCallback listener,
                                       final ResultCallback errorListener) {
        try {
            JSONObject jsonObject = new JSONObject();
            // 团费明细列表
            JSONArray priceDetailList = new JSONArray();
            if (isGroup){
                // The price list getter is called without a null check, so the chosen model must
                // return a list. An empty list leaves PriceDetailList out, and a filled one sends
                // only price, label and count for each entry.
                if (orderWriteDetailVo.getOrderWritePriceDetailListVos().size() > 0){
                    for (int i =0;i<orderWriteDetailVo.getOrderWritePriceDetailListVos().size();i++){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("Price",orderWriteDetailVo.getOrderWritePriceDetailListVos().get(i).getPrice());
                        jsonObject1.put("PriceTypeText",orderWriteDetailVo.getOrderWritePriceDetailListVos().get(i).getPriceTypeText());
                        jsonObject1.put("ReserveCount",orderWriteDetailVo.getOrderWritePriceDetailListVos().get(i).getReserveCount());
                        priceDetailList.put(jsonObject1);
                    }
                    jsonObject.put("PriceDetailList", priceDetailList);
                }
                jsonObject.put("ProductID", orderWriteDetailVo.getProductId());
                jsonObject.put("StartTime", orderWriteDetailVo.getDepartDate());
                jsonObject.put("EndTime", orderWriteDetailVo.getEndDate());
                jsonObject.put("BeginCityName", orderWriteDetailVo.getBeginCityName());
                jsonObject.put("ProductName", orderWriteDetailVo.getProductName());
                jsonObject.put("ProductDept", orderWriteDetailVo.getProductDept());
                jsonObject.put("GroupID", orderWriteDetailVo.getGroupId());
                jsonObject.put("GroupNo", orderWriteDetailVo.getGroupNo());
                // SingleRoomPrice is sent only on this path; the other path sends OrderNo instead.
                // TotalMoney comes from getTotalAmount here but from getToPayMoney there.
                jsonObject.put("SingleRoomPrice", orderWriteDetailVo.getSingleRoomPrice());
                jsonObject.put("ProductDays", orderWriteDetailVo.getProductDays());
                jsonObject.put("ContractType", orderWriteDetailVo.getContractType());
                jsonObject.put("JourneyId", orderWriteDetailVo.getJourneyId());
                jsonObject.put("AdultCount", orderWriteDetailVo.getAdultCount());
                jsonObject.put("ChildCount", orderWriteDetailVo.getChildCount());
                jsonObject.put("TotalMoney", orderWriteDetailVo.getTotalAmount());
            }else {
                if (orderCompleteDetailVo.getOrderWritePriceDetailListVos().size() > 0){
                    for (int i =0;i<orderCompleteDetailVo.getOrderWritePriceDetailListVos().size();i++){
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("Price",orderCompleteDetailVo.getOrderWritePriceDetailListVos().get(i).getPrice());
                        jsonObject1.put("PriceTypeText",orderCompleteDetailVo.getOrderWritePriceDetailListVos().get(i).getPriceTypeText());
                        jsonObject1.put("ReserveCount",orderCompleteDetailVo.getOrderWritePriceDetailListVos().get(i).getReserveCount());
                        priceDetailList.put(jsonObject1);
                    }
                    jsonObject.put("PriceDetailList", priceDetailList);
                }
                jsonObject.put("ProductID", orderCompleteDetailVo.getProductId());
                jsonObject.put("StartTime", orderCompleteDetailVo.getStartTime());
                jsonObject.put("EndTime", orderCompleteDetailVo.getEndTime());
                jsonObject.put("BeginCityName", orderCompleteDetailVo.getBeginCityName());
                jsonObject.put("ProductName", orderCompleteDetailVo.getOrderName());
                jsonObject.put("ProductDept", orderCompleteDetailVo.getProductDept());
                jsonObject.put("GroupID", orderCompleteDetailVo.getGroupId());
                jsonObject.put("GroupNo", orderCompleteDetailVo.getGroupNo());
                jsonObject.put("ProductDays", orderCompleteDetailVo.getProductDays());
                jsonObject.put("ContractType", orderCompleteDetailVo.getContractType());
                jsonObject.put("JourneyId", orderCompleteDetailVo.getJourneyId());
                jsonObject.put("AdultCount", orderCompleteDetailVo.getAdultCount());
                jsonObject.put("ChildCount", orderCompleteDetailVo.getChildCount());
                jsonObject.put("TotalMoney", orderCompleteDetailVo.getToPayMoney());
                jsonObject.put("OrderNo", orderCompleteDetailVo.getOrderNo());
            }


            // Contact, email and mobile are taken from the verification result rather than from
            // the form, so a verification result has to be available before this request is made.
            jsonObject.put("Contact", orderWriteVerifyCodeResultVo.getUserName());
            jsonObject.put("ContactEmail", orderWriteVerifyCodeResultVo.getUserEmail());
            jsonObject.put("ContactMobile", orderWriteVerifyCodeResultVo.getMobileNo());
            jsonObject.put("NeedInsurance", needInsurance);
            jsonObject.put("NonGroupHandling", nonGroupHandling == null ? "" : nonGroupHandling);
            // A null signature becomes an empty string, so TravelerSignBase64 is always present.
            jsonObject.put("TravelerSignBase64", travelerSignBase64 == null ? "" : travelerSignBase64);
            // 游客列表
            JSONArray traveler = new JSONArray();
            // Null entries in travelerModels are skipped. IsCustomer is true only for the element
            // at index 0 of the original list, so if that element is null no traveller is marked.
            if (travelerModels != null && travelerModels.size() > 0){
                for (int i =0;i<travelerModels.size();i++){
                    OrderTravelListVo travelerModel = travelerModels.get(i);
                    if (travelerModel != null) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("Name", travelerModel.getName());
                        // The English name is sent whole as NamePinYin, not split into first and
                        // last parts as in the reservation bodies; a null name becomes an empty
                        // string.
                        jsonObject1.put("NamePinYin", travelerModel.getEnglishName() == null ? "" : travelerModel.getEnglishName());
                        jsonObject1.put("CertificateType", travelerModel.getVoucherType());
                        jsonObject1.put("CertificateNo", travelerModel.getVoucherNo());
                        jsonObject1.put("Sex", travelerModel.getSex());
                        jsonObject1.put("TravelerType", 1);
                        jsonObject1.put("ContactMobile",travelerModel.getMobile());
                        jsonObject1.put("IsCustomer", i == 0);
                        jsonObject1.put("Birthday", travelerModel.getBirthDay());
                        traveler.put(jsonObject1);
                    }
                }
            }
            // TravelerList is always put as an array here, empty when there are no travellers,
            // unlike the Reserve bodies, where an empty list leaves the key out.
            jsonObject.put("TravelerList", traveler);

            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/Contract/GetGroupBookContractV2", jsonObject,new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException  {
                    if (response!=null){
                        // This endpoint is read by ErrorCode and JsonResult rather than ReturnCode
                        // and Data. optString returns an empty string for a missing key, so an
                        // absent or empty JsonResult gives listener null, as does a non-zero
                        // ErrorCode.
                        if (response.getInt("ErrorCode") == 0) {
                            if (response.optString("JsonResult")!=null && !response.optString("JsonResult").equals("")){
                                listener.callback(response.optString("JsonResult"));
                            }else {
                                listener.callback(null);
                            }
                        }else {
                            listener.callback(null);
                        }
                    }
                }

                @Override
                public void errorMeg(String response) {
                    errorListener.callback(response);
                }
            });
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Fetches the short contract summary for free-travel bookings by contract type and product
     * department. Data is parsed into the same OrderGroupBookContractSimpleVo used by
     * fetchGroupBookContractSimple, and every failure except a transport error gives listener
     * null.
     */
    public void fetchFreeBookContractSimple(BaseActivity ctx,
                                        int contractType,
                                        String productDept,
                                        final ResultCallback listener,
                                        final ResultCallback errorListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ContractType", contractType);
            jsonObject.put("ProductDept", productDept);
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/Contract/GetFreeBookContractSimple", jsonObject, new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null){
                        if (response.getInt("ReturnCode") == 0) {
                            if (response.optJSONObject("Data")!=null) {
                                OrderGroupBookContractSimpleVo orderGroupBookContractSimpleVo = new OrderGroupBookContractSimpleVo(response.optJSONObject("Data"));
                                listener.callback(orderGroupBookContractSimpleVo);
                            }else {
                                listener.callback(null);
                            }
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }

                @Override
                public void errorMeg(String response) {
                    errorListener.callback(response);
                }
            });
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Requests the package-booking contract text. isGroup true reads product, dates and total from
     * freeOrderWriteDetailVo. false reads them from orderCompleteDetailVo, but TotalMoney still
     * takes freeOrderWriteDetailVo's total when that object is supplied and falls back to
     * getToPayMoney otherwise. Contact details come from the verification result, as in
     * fetchGroupBookContract, and no traveller or price list is sent.
     */
    public void fetchPackageBookContract(BaseActivity ctx,
                                         boolean isGroup,
                                         OrderCompleteDetailVo orderCompleteDetailVo,
                                         FreeOrderWriteDetailVo freeOrderWriteDetailVo,
                                         OrderWriteVerifyCodeResultVo orderWriteVerifyCodeResultVo,
                                         final ResultCallback listener,
                                         final ResultCallback errorListener) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (isGroup){
                jsonObject.put("StartTime", freeOrderWriteDetailVo.getStartTime());
                jsonObject.put("EndTime", freeOrderWriteDetailVo.getEndDate());
                jsonObject.put("BeginCityName", freeOrderWriteDetailVo.getBeginCityName());
                jsonObject.put("ProductName", freeOrderWriteDetailVo.getProductName());
                jsonObject.put("ProductDept", freeOrderWriteDetailVo.getProductDept());
                jsonObject.put("ContractType", freeOrderWriteDetailVo.getContractType());
                jsonObject.put("TotalMoney", freeOrderWriteDetailVo.getTotalAmount());
            }else {
                jsonObject.put("StartTime", orderCompleteDetailVo.getStartTime());
                jsonObject.put("EndTime", orderCompleteDetailVo.getEndTime());
                jsonObject.put("BeginCityName", orderCompleteDetailVo.getBeginCityName());
                jsonObject.put("ProductName", orderCompleteDetailVo.getOrderName());
                jsonObject.put("ProductDept", orderCompleteDetailVo.getProductDept());
                jsonObject.put("ContractType", orderCompleteDetailVo.getContractType());
                if (freeOrderWriteDetailVo != null){
                    jsonObject.put("TotalMoney", freeOrderWriteDetailVo.getTotalAmount());
                }else {
                    jsonObject.put("TotalMoney", orderCompleteDetailVo.getToPayMoney());
                }
            }
            jsonObject.put("Contact", orderWriteVerifyCodeResultVo.getUserName());
            jsonObject.put("ContactEmail", orderWriteVerifyCodeResultVo.getUserEmail());
            jsonObject.put("ContactMobile", orderWriteVerifyCodeResultVo.getMobileNo());

            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/Contract/GetPackageBookContract", jsonObject,new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException  {
                    if (response!=null){
                        if (response.getInt("ReturnCode") == 0) {
                            // Data is read with optString, so a string value passes through and an
                            // object value would arrive as its JSON text; a missing or empty Data
                            // gives listener null.
                            if (response.optString("Data")!=null && !response.optString("Data").equals("")){
                                listener.callback(response.optString("Data"));
                            }else {
                                listener.callback(null);
                            }
                        }else {
                            listener.callback(null);
                        }
                    }
                }

                @Override
                public void errorMeg(String response) {
                    errorListener.callback(response);
                }
            });
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Loads the free-travel pre-reserve view from a caller-built parm and parses Data into
     * FreeOrderWriteDetailVo, the input to submitFreeReservation, addFreeSaleOpportunity and
     * fetchPackageBookContract. A null response, a non-zero code or missing Data give listener
     * null.
     */
    public void fetchFreePreReserveView(BaseActivity ctx,
                                    JSONObject parm,
                                    final ResultCallback listener,
                                    final ResultCallback errorlistener) {
        VolleyHelper netHelper = new VolleyHelper(ctx);
        netHelper.run("/api40/Booking/GetFreePreReserveView", parm, new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                if (response != null){
                    if (response.getInt("ReturnCode") == 0) {
                        if (response.optJSONObject("Data")!=null) {
                            FreeOrderWriteDetailVo freeOrderWriteDetailVo = new FreeOrderWriteDetailVo(response.optJSONObject("Data"));
                            listener.callback(freeOrderWriteDetailVo);
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }else {
                    listener.callback(null);
                }
            }

            @Override
            public void errorMeg(String response) {
                errorlistener.callback(response);
            }
        });
    }

    /**
     * Same request and parsing as fetchFreeBookContractSimple, with GroupNo added to the body and
     * the group endpoint used.
     */
    public void fetchGroupBookContractSimple(BaseActivity ctx,
                                       int contractType,
                                       String productDept,
                                       String groupNo,
                                       final ResultCallback listener,
                                       final ResultCallback errorListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ContractType", contractType);
            jsonObject.put("ProductDept", productDept);
            jsonObject.put("GroupNo", groupNo);
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/Contract/GetGroupBookContractSimple", jsonObject, new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null){
                        if (response.getInt("ReturnCode") == 0) {
                            if (response.optJSONObject("Data")!=null) {
                                OrderGroupBookContractSimpleVo orderGroupBookContractSimpleVo = new OrderGroupBookContractSimpleVo(response.optJSONObject("Data"));
                                listener.callback(orderGroupBookContractSimpleVo);
                            }else {
                                listener.callback(null);
                            }
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }

                @Override
                public void errorMeg(String response) {
                    errorListener.callback(response);
                }
            });
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Loads the group-tour pre-reserve view; Data becomes the OrderWriteDetailVo that
     * submitReservation, addSaleOpportunity and fetchGroupBookContract take as input.
     * errorlistener may be null here because errorMeg checks it before calling.
     */
    public void fetchGroupPreReserveView(BaseActivity ctx,
                                     JSONObject parm,
                                     final ResultCallback listener,
                                     final ResultCallback errorlistener) {
        VolleyHelper netHelper = new VolleyHelper(ctx);
        netHelper.run("/api40/Booking/GetGroupPreReserveView", parm, new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException    {
                if (response !=null){
                    if (response.getInt("ReturnCode") == 0) {
                        if (response.optJSONObject("Data")!=null) {
                            OrderWriteDetailVo orderWriteDetailVo = new OrderWriteDetailVo(response.optJSONObject("Data"));
                            listener.callback(orderWriteDetailVo);
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }else {
                    listener.callback(null);
                }
            }

            @Override
            public void errorMeg(String response) {
                if (errorlistener != null) {
                    errorlistener.callback(response);
                }
            }
        });
    }

    /**
     * Looks up member details by id. The key is written memberID here, unlike the MemberID used in
     * other bodies. Data is parsed into OrderWriteMemberSimpleSecretVo, and any failure except a
     * transport error gives listener null.
     */
    public void fetchMemberSimpleSecret(BaseActivity ctx,
                                  String memberId,
                                  final ResultCallback listener,
                                  final ResultCallback errorlistener) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("memberID", memberId);
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/CrmMember/GetMemberSimpleSecret", jsonObject,new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException  {
                    if (response != null){
                        if (response.getInt("ReturnCode") == 0) {
                            if (response.optJSONObject("Data")!=null) {
                                OrderWriteMemberSimpleSecretVo orderWriteMemberSimpleSecretVo = new OrderWriteMemberSimpleSecretVo(response.optJSONObject("Data"));
                                listener.callback(orderWriteMemberSimpleSecretVo);
                            }else {
                                listener.callback(null);
                            }
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }

                @Override
                public void errorMeg(String response) {
                    errorlistener.callback(response);
                }
            });


        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Loads an existing order by OrderId and parses Data into OrderCompleteDetailVo.
     * completeNotRealTimeOrder reads this model, and the two contract methods use it when isGroup
     * is false. errorlistener is optional here.
     */
    public void fetchNotRealTimeOrderView(BaseActivity ctx,
                                        String orderId,
                                        final ResultCallback listener,
                                        final ResultCallback errorlistener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OrderId", orderId);
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/BookingOrder/GetNotRealTimeOrderView", jsonObject, new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null){
                        if (response.getInt("ReturnCode") == 0) {
                            if (response.optJSONObject("Data")!=null) {
                                OrderCompleteDetailVo orderCompleteDetailVo = new OrderCompleteDetailVo(response.optJSONObject("Data"));
                                listener.callback(orderCompleteDetailVo);
                            }else {
                                listener.callback(null);
                            }
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }

                @Override
                public void errorMeg(String response) {
                    if (errorlistener != null) {
                        errorlistener.callback(response);
                    }
                }
            });
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * 产品分享链接（订单填写页右上角分享）。ReturnCode 为 0 时把 Data 里的链接文本交给 listener，
     * 否则 listener 收到 null；网络错误时 errorlistener（可为 null）收到错误信息。
     */
    public void getShareUrl(BaseActivity ctx,
                            String productId,
                            int productType,
                            int shareChannel,
                            final ResultCallback listener,
                            final ResultCallback errorlistener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ProductId", productId);
            jsonObject.put("ProductType", productType);
            jsonObject.put("ShareChannel", shareChannel);
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/Share/GetProductShareUrl", jsonObject, new JsonCallback() {
                @Override
                public void callback(JSONObject response) {
                    // optInt with a default of -1 makes a missing ReturnCode count as failure
                    // instead of throwing. optString gives an empty string when Data is absent, so
                    // listener can receive "" even on a zero code.
                    if (response != null && response.optInt("ReturnCode", -1) == 0) {
                        listener.callback(response.optString("Data"));
                    } else {
                        listener.callback(null);
                    }
                }

                @Override
                public void errorMeg(String response) {
                    if (errorlistener != null) {
                        errorlistener.callback(response);
                    }
                }
            });
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Fetches a service phone number for a department. productDept is sent as both DeptCode and
     * typeId, and contractType as SourceType.
     */
    public void fetchServiceTelByDeptCode(BaseActivity ctx,
                                        String productDept,
                                        int contractType,
                                        int groupID,
                                        final ResultCallback listener,
                                        final ResultCallback errorlistener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DeptCode", productDept);
            jsonObject.put("SourceType", contractType);
            jsonObject.put("typeId", productDept);
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/Booking/GetServiceTelByDeptCode", jsonObject, new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null){
                        if (response.getInt("ReturnCode") == 0) {
                            // optString returns an empty string when Data is missing, so a zero
                            // code always reaches listener as a string, possibly an empty one.
                            String phoneNum = response.optString("Data");
                            listener.callback(phoneNum);
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }

                @Override
                public void errorMeg(String response) {
                    // On a transport error, listener is called with null first, and only then does
                    // errorlistener, if one was given, receive the message; a caller wired to both
                    // gets two callbacks for one failure.
                    listener.callback(null);
                    if (errorlistener != null){
                        errorlistener.callback(response);
                    }
                }
            });
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    public void searchMemberGuestList(BaseActivity ctx,
                                 String memberId,
                                 int productType,
                                 final ResultCallback listener,
                                 final ResultCallback errorlistener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberID", memberId);
            // productType 2 sets isJingWai true; every other product type sends false.
            if (productType == 2) {
                jsonObject.put("isJingWai", true);
            } else {
                jsonObject.put("isJingWai", false);
            }
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/CrmMember/SearchMemberGuestList", jsonObject, new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null){
                        if (response.getInt("ReturnCode") == 0) {
                            // Data must be a non-empty array, but the whole response, not Data, is
                            // handed to the OrderTravelListVo constructor; an empty or missing
                            // array gives listener null.
                            if (response.optJSONArray("Data") != null && response.optJSONArray("Data").length()>0) {
                                OrderTravelListVo orderTravelListVo = new OrderTravelListVo(response);
                                listener.callback(orderTravelListVo);
                            }else {
                                listener.callback(null);
                            }
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }

                @Override
                public void errorMeg(String response) {
                   errorlistener.callback(response);
                }
            });
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Asks the server to send a login or registration code to mobileNo. The token parameter goes
     * out as yidunCode, and the yidunCode parameter goes out as InputCode. A zero code with a Data
     * object gives listener a SendVerifyCodeVo, and any other reply gives listener null.
     */
    public void sendVerifyCodeForLoginAndRegister(BaseActivity ctx,
                                  String mobileNo,
                                  String token,
                                  String yidunCode,
                                  final ResultCallback listener,
                                  final ResultCallback errorlistener) {
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("mobile", mobileNo);
            postBody.put("yidunCode", token);
            postBody.put("InputCode", yidunCode);
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/CrmMember/SendVerifyCodeForLoginAndRegister", postBody, new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException {
                    if (response != null){
                        if (response.getInt("ReturnCode") == 0) {
                            if (response.optJSONObject("Data")!=null) {
                                // Gson reads the Data object's JSON text into SendVerifyCodeVo by
                                // field name; keys in Data with no matching field in the class are
                                // ignored.
                                SendVerifyCodeVo sendVerifyCodeVo = new Gson().fromJson(response.optJSONObject("Data").toString(),SendVerifyCodeVo.class);
                                listener.callback(sendVerifyCodeVo);
                            }else {
                                listener.callback(null);
                            }
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }

                @Override
                public void errorMeg(String response) {
                    errorlistener.callback(response);
                }
            });

        } catch (JSONException err) {
        }
    }

    /**
     * Checks a received code by sending validateCodeId, verifyCode, mobile and verifyCodeType. A
     * zero code with a Data object gives listener an OrderWriteVerifyCodeResultVo, whose user
     * name, email and mobile are what fetchGroupBookContract and fetchPackageBookContract send as
     * the contract contact. Anything else except a transport error gives listener null.
     */
    public void validVerifyCodeForLoginAndRegister(BaseActivity ctx,
                                        String validateCodeId,
                                        String verifyCode,
                                        String mobileNo,
                                        int verifyCodeType,
                                        final ResultCallback listener,
                                        final ResultCallback errorlistener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("validateCodeId", validateCodeId);
            jsonObject.put("verifyCode", verifyCode);
            jsonObject.put("mobile", mobileNo);
            jsonObject.put("verifyCodeType", verifyCodeType);
            VolleyHelper netHelper = new VolleyHelper(ctx);
            netHelper.run("/api40/CrmMember/ValidVerifyCodeForLoginAndRegister", jsonObject, new JsonCallback() {
                @Override
                public void callback(JSONObject response) throws JSONException  {
                    if (response != null){
                        if (response.getInt("ReturnCode") == 0) {
                            if (response.optJSONObject("Data")!=null) {
                                OrderWriteVerifyCodeResultVo orderWriteVerifyCodeResultVo = new OrderWriteVerifyCodeResultVo(response.optJSONObject("Data"));
                                listener.callback(orderWriteVerifyCodeResultVo);
                            }else {
                                listener.callback(null);
                            }
                        }else {
                            listener.callback(null);
                        }
                    }else {
                        listener.callback(null);
                    }
                }

                @Override
                public void errorMeg(String response) {
                    errorlistener.callback(response);
                }
            });
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

}
