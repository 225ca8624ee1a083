/*
 * Holds the full detail of one tour product. The init override reads dates, prices, flags, the
 * departure and destination cities and several lists from a JSON object, and stores the shared
 * product fields through the parent's setters. Each list init fills is built fresh and is never
 * null after parsing, even when its key is absent. The start-book date, stock flag, month prices,
 * discount labels, share URL and image, other-info title, nearby products, price type and source
 * type are never read here, so they hold values only after their setters are called.
 */
package com.cynerix.android.model;

import android.graphics.Bitmap;

import com.cynerix.android.util.DateUtils2;
import com.cynerix.lib_base.utils.LogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourDetailVo extends ProductVo {
	private static final long serialVersionUID = -5574999173415777596L;
	/**
	 * 产品实际发团日期
	 */
	private Date startBookDate;

	/**
	 * 产品有效期开始时间
	 */
	private Date effectiveStartTime;

	/**
	 * 产品有效期结束时间
	 */
	private Date effectiveEndTime;

	/**
	 * 最小成行人数
	 */
	private int minBookingNum;

	/**
	 * 最大成行人数
	 */
	private int maxBookingNum;
	/**
	 * 库存：true 售卖中 false售卖结束
	 */
	private boolean isStock;
	private boolean isForeign;
	/**
	 * true 即时确认
	 */
	private boolean isConfirmImeediate;
	/**
	 * 线路实际出发的月份
	 */
	private String departHeadThreeDay;

	/**
	 * 扩展属性：销量
	 */
	private int sales;
	private List<AirTicketVo> airTicketList;
	private List<HotelVo> hotelList;
	private List<ScheduleVo> scheduleList;
	private List<DescriptionVo> feeIncludeList;
	private List<DescriptionVo> feeExcludeList;
	/**
	 * 月价格
	 */
	private List<MonthPriceVo> monthPriceList;
	/**
	 * 特价
	 */
	private List<String> discountItemList;

	/**
	 * 升级权益
	 */
	private List<DiscountLabel> discountLabelList;

	private String shareUrl;

	private String otherInfo;

	/**
	 * 自由行备注
	 */
	private String otherInfoTitle;

	private String productDepartId;

	/**
	 * 附近
	 */
	private List<ProductVo> additionList;

	private int discountTag;
	private int priceType;
	private int productFromType;
	/**
	 * 自由行须知
	 */
	private String tourNotice;

	/**
	 * Kept in memory only; init never sets it, so it is null until setShareimg is called.
	 */
	private Bitmap shareimg;

	public List<ProductVo> getAdditionList() {
		return additionList;
	}

	public List<AirTicketVo> getAirTicketList() {
		return airTicketList;
	}

	public String getDepartHeadThreeDay() {
		return departHeadThreeDay;
	}

	public List<String> getDiscountItemList() {
		return discountItemList;
	}

	public List<DiscountLabel> getDiscountLabelList() {
		return discountLabelList;
	}

	public int getDiscountTag() {
		return discountTag;
	}

	public Date getEffectiveEndTime() {
		return effectiveEndTime;
	}

	public Date getEffectiveStartTime() {
		return effectiveStartTime;
	}

	public List<DescriptionVo> getFeeExcludeList() {
		return feeExcludeList;
	}

	public List<DescriptionVo> getFeeIncludeList() {
		return feeIncludeList;
	}

	public List<HotelVo> getHotelList() {
		return hotelList;
	}

	public int getMaxBookingNum() {
		return maxBookingNum;
	}

	public int getMinBookingNum() {
		return minBookingNum;
	}

	public List<MonthPriceVo> getMonthPriceList() {
		return monthPriceList;
	}

	public String getOtherInfo() {
		return otherInfo;
	}

	public String getOtherInfoTitle() {
		return otherInfoTitle;
	}

	public int getPriceType() {
		return priceType;
	}

	public String getProductDepartId() {
		return productDepartId;
	}

	public int getProductFromType() {
		return productFromType;
	}

	public int getSales() {
		return sales;
	}

	public List<ScheduleVo> getScheduleList() {
		return scheduleList;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public Bitmap getShareimg() {
		return shareimg;
	}

	/**
	 * Overrides the parent accessor with this class's own field. init never fills it, so it stays
	 * null until setStartBookDate is called.
	 */
	@Override
	public Date getStartBookDate() {
		return startBookDate;
	}

	public String getTourNotice() {
		return tourNotice;
	}

	public TourDetailVo() {
		super(null);
	}

	public TourDetailVo(JSONObject obj) {
		super(obj);
	}

	/**
	 * A null object leaves every field at its default. Otherwise each key is read once, and
	 * missing numbers become 0 and missing text an empty string, through optInt and optString.
	 */
	@Override
	protected void init(JSONObject obj) {
		if (null != obj) {
			// The raw strings go to DateUtils2.parseMsDate, which turns them into the validity
			// start and end dates.
			setEffectiveStartTime(DateUtils2.parseMsDate(obj.optString("EffectiveStartTime")));
			setEffectiveEndTime(DateUtils2.parseMsDate(obj.optString("EffectiveEndTime")));
			setProductId(obj.optInt("ProductID"));
			setProductNo(obj.optString("ProductNo"));
			setProductName(obj.optString("ProductName"));
			setProductSubName(obj.optString("ProductSubName"));
			setProductType(obj.optInt("ProductType"));
			setDiscountTag(obj.optInt("DiscountFLag"));

			setProductFeature(jsonArrayToDescriptionList(obj.optJSONArray("ProductFeature")));
			setBookNotice(jsonArrayToDescriptionList(obj.optJSONArray("BookingPolicy")));

			setTourNotice(obj.optString("FreeTravelNotice"));

			// Only an InterFlag of exactly 2 marks the tour as foreign, so a missing flag, which
			// reads as 0, and any other value both give false.
			setForeign(2 == obj.optInt("InterFlag") ? true : false);
			// Inverted test: only a ConfirmType of 1 gives false, so a missing type, which reads
			// as 0, counts as instant confirmation.
			setConfirmImeediate(1 == obj.optInt("ConfirmType") ? false : true);
			setProductDepartId(obj.optString("ProductDept"));
			setDepartHeadThreeDay(obj.optString("DepartDateStr"));

			setDurationDay(obj.optInt("Duration"));

			// Both prices are rounded away from zero to whole numbers and stored as text: 1299.5
			// gives "1300", 1299.0 gives "1299", and a missing value gives "0".
			setOriginalPrice(new BigDecimal(obj.optDouble("OriginalPrice", 0)).setScale(0, BigDecimal.ROUND_UP).toString());
			setCurrentPrice(new BigDecimal(obj.optDouble("ShowPrice", 0)).setScale(0, BigDecimal.ROUND_UP).toString());

			setFeeIncludeList(jsonArrayToDescriptionList(obj.optJSONArray("FeeInclude")));
			setFeeExcludeList(jsonArrayToDescriptionList(obj.optJSONArray("FeeExclude")));

			setSales(obj.optInt("SoldCount"));
			setOtherInfo(obj.optString("OtherInfo"));

			setWebsiteDisplayUrl(obj.optString("ProductWebsiteDisplayUrl").trim());
			setMinBookingNum(obj.optInt("MinBookingNum"));
			setMaxBookingNum(obj.optInt("MaxBookingNum"));
			// 出发——>目的地
			CityVo departureCityInfo = new CityVo();
			// Each city is a new CityVo built from an ID and name pair; a missing ID is stored as
			// 0 and a missing name as an empty string.
			departureCityInfo.setCityID(obj.optInt("DepartCityID"));
			departureCityInfo.setCityName(obj.optString("DepartCityName"));
			setDepartureCity(departureCityInfo);

			CityVo destInfo = new CityVo();
			destInfo.setCityID(obj.optInt("DestCityID"));
			destInfo.setCityName(obj.optString("DestCityName"));
			setDestCity(destInfo);
			// 大图展示
			JSONArray tvImgs = obj.optJSONArray("ImageUrlList");
			// Starts empty, so the image list is empty rather than null when ImageUrlList is
			// absent.
			List<String> listTvImg = new ArrayList<String>();

			if (null != tvImgs) {
				for (int i = 0; i < tvImgs.length(); i++) {
					// An entry that getString rejects is printed and skipped, so the list can be
					// shorter than the JSON array.
					try {
						listTvImg.add(tvImgs.getString(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			setImageUrlList(listTvImg);
			// 机票
			JSONArray jsonArrayAirTicket = obj.optJSONArray("AirTicketList");

			List<AirTicketVo> listAirTicket = new ArrayList<AirTicketVo>();
			if (null != jsonArrayAirTicket) {
				for (int i = 0; i < jsonArrayAirTicket.length(); i++) {
					// optJSONObject returns null for an entry that is not an object, so such an
					// entry still produces an AirTicketVo, built from null.
					AirTicketVo airTicketVo = new AirTicketVo(jsonArrayAirTicket.optJSONObject(i));
					// Every ticket taken from this list is tagged with content type 1 after it is
					// built.
					airTicketVo.setAirContentType(1);
					listAirTicket.add(airTicketVo);

				}
			}
			setAirTicketList(listAirTicket);
			// 酒店
			JSONArray jsonArrayHotel = obj.optJSONArray("HotelList");

			List<HotelVo> listHotel = new ArrayList<HotelVo>();
			if (null != jsonArrayHotel) {
				for (int i = 0; i < jsonArrayHotel.length(); i++) {
					// As with the air tickets, an entry that is not an object is passed to the
					// HotelVo constructor as null and still added.
					HotelVo hotelVo = new HotelVo(jsonArrayHotel.optJSONObject(i));
					listHotel.add(hotelVo);
				}
			}
			setHotelList(listHotel);
			// 行程
			JSONArray jsonArraySchedule = obj.optJSONArray("ScheduleList");

			List<ScheduleVo> listSchedule = new ArrayList<ScheduleVo>();
			if (null != jsonArraySchedule) {
				for (int i = 0; i < jsonArraySchedule.length(); i++) {
					ScheduleVo schedule = new ScheduleVo(jsonArraySchedule.optJSONObject(i));
					listSchedule.add(schedule);
				}
			}
			setScheduleList(listSchedule);

			// 特惠
			JSONArray jsonArrayDiscountItem = obj.optJSONArray("SpecialPremium");

			// Keeps only entries with text: for ["  Free upgrade ", "", "null"] the list holds the
			// single entry "  Free upgrade ", untrimmed.
			List<String> discountItemList = new ArrayList<String>();
			if (null != jsonArrayDiscountItem) {
				for (int i = 0; i < jsonArrayDiscountItem.length(); i++) {
					try {
						// The trim applies only to the test; the string added is the original,
						// with any spaces still in place.
						if (!jsonArrayDiscountItem.getString(i).trim().equals("")
								&& !jsonArrayDiscountItem.getString(i).trim().equals("null"))
							discountItemList.add(jsonArrayDiscountItem.getString(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			setDiscountItemList(discountItemList);

		}
	}

	public boolean isConfirmImeediate() {
		return isConfirmImeediate;
	}

	public boolean isForeign() {
		return isForeign;
	}

	public boolean isStock() {
		return isStock;
	}

	public void setAdditionList(List<ProductVo> additionList) {
		this.additionList = additionList;
	}

	public void setAirTicketList(List<AirTicketVo> airTicketList) {
		this.airTicketList = airTicketList;
	}

	public void setConfirmImeediate(boolean isConfirmImeediate) {
		this.isConfirmImeediate = isConfirmImeediate;
	}

	public void setDepartHeadThreeDay(String departHeadThreeDay) {
		this.departHeadThreeDay = departHeadThreeDay;
	}

	public void setDiscountItemList(List<String> discountItemList) {
		this.discountItemList = discountItemList;
	}

	public void setDiscountLabelList(List<DiscountLabel> discountLabelList) {
		this.discountLabelList = discountLabelList;
	}

	public void setDiscountTag(int discountTag) {
		this.discountTag = discountTag;
	}

	public void setEffectiveEndTime(Date effectiveEndTime) {
		this.effectiveEndTime = effectiveEndTime;
	}

	public void setEffectiveStartTime(Date effectiveStartTime) {
		this.effectiveStartTime = effectiveStartTime;
	}

	public void setFeeExcludeList(List<DescriptionVo> feeExcludeList) {
		this.feeExcludeList = feeExcludeList;
	}

	public void setFeeIncludeList(List<DescriptionVo> feeIncludeList) {
		this.feeIncludeList = feeIncludeList;
	}

	public void setForeign(boolean isForeign) {
		this.isForeign = isForeign;
	}

	public void setHotelList(List<HotelVo> hotelList) {
		this.hotelList = hotelList;
	}

	public void setMaxBookingNum(int maxBookingNum) {
		this.maxBookingNum = maxBookingNum;
	}

	public void setMinBookingNum(int minBookingNum) {
		this.minBookingNum = minBookingNum;
	}

	public void setMonthPriceList(List<MonthPriceVo> monthPriceList) {
		this.monthPriceList = monthPriceList;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}

	public void setOtherInfoTitle(String otherInfoTitle) {
		this.otherInfoTitle = otherInfoTitle;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public void setProductDepartId(String productDepartId) {
		this.productDepartId = productDepartId;
	}

	public void setProductFromType(int productFromType) {
		this.productFromType = productFromType;
	}

	/**
	 * Passes a message with the count to LogUtil.j before storing it, so every call to this
	 * setter, including the one from init, is logged.
	 */
	public void setSales(int sales) {
		LogUtil.j(this, "setSales" + sales);
		this.sales = sales;
	}

	public void setScheduleList(List<ScheduleVo> scheduleList) {
		this.scheduleList = scheduleList;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShareimg(Bitmap shareimg) {
		this.shareimg = shareimg;
	}

	@Override
	public void setStartBookDate(Date startBookDate) {
		this.startBookDate = startBookDate;
	}

	public void setStock(boolean isStock) {
		this.isStock = isStock;
	}

	public void setTourNotice(String tourNotice) {
		this.tourNotice = tourNotice;
	}
}
