/*
 * Adds fields to ProductBaseView: links, departure city, grade, departure dates, route and
 * begin-city maps, recommendation flags, labels, corner marks, sales figures, visa, meal, lodging
 * and sight summaries, and air ticket data. Nearly every member is a plain getter or setter that
 * stores or returns the reference it is given, so lists and maps are shared with the caller, not
 * copied. A second block keeps older accessor names working: some forward to the newer setters or
 * to the inherited image and preferential money properties, and others keep their own fields.
 */
package com.cynerix.android.model;

import com.cynerix.android.model.productlist.ProductListLableItemVo;
import com.cynerix.android.model.productlist.ProductListMarkVo;
import com.cynerix.android.view.airticket.AirportBeanVo;
import com.cynerix.android.view.airticket.SearchAirTickVo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ProductView extends ProductBaseView {

    private String ProductUrl;


    /**
     * ProductUrl and ProductUrlAndroid are separate strings; neither falls back to the other when
     * null.
     */
    private String ProductUrlAndroid;

    /**
     * BeginCityID and BeginCityName are set by separate setters; nothing keeps the name in step
     * with the ID.
     */
    private String BeginCityName;

    private int BeginCityID;

    /**
     * Starts as an empty string rather than null, so getRecommendCityName returns "" until a
     * setter replaces it; passing null to the setter brings null back.
     */
    private String RecommendCityName="";

    private int ProductGrade;

    private List<Integer> ProductFlagList;

    private int ProductDays;

    private int IsAgent;

    /**
     * DepartDateList and DepartDateNewList are separate lists with no code linking them; setting
     * one leaves the other unchanged.
     */
    private List<Date> DepartDateList;

    private List<Date> DepartDateNewList;

    private String VisaValidDate;

    /**
     * Both maps start null; getRouteCityDic and getNationalBeginCityDic return the stored HashMap
     * itself, so a caller that edits it edits this view.
     */
    private HashMap<String, String> RouteCityDic;

    private int RecommendTotalCount=0;


    private HashMap<String, String> NationalBeginCityDic;


    /**
     * Read through isCombined and written through both setCombined and the older setIsCombined
     * further down, which forwards to setCombined.
     */
    private boolean IsCombined;



    private boolean IsTopRecommendProduct;


    private boolean IsHasPreferential;
    /**
     * TopRecommendReason is set independently of IsTopRecommendProduct; a reason can be present
     * while the flag is false, and no code here ties them.
     */
    private String TopRecommendReason;

    private List<String> HolidayList;

    /**
     * ShowLabelList and ShowAycmsLabelList are two separate lists of the same item type, and each
     * setter replaces its list whole.
     */
    private List<ProductListLableItemVo> ShowLabelList;

    private List<ProductListLableItemVo>ShowAycmsLabelList;

    private List<ProductListMarkVo> ProductCornerMarkList;

    /**
     * productScore is held as a string while goodValue and saleCount are ints; none of them is
     * computed here.
     */
    private String productScore;

    private int saleCount;

    /**
     * isShowRecommendTitle, isShowSameStyleRecommendTitle and hideTopDivider all start false; each
     * has a plain setter and an is-prefixed getter, so their bean property names drop the is
     * prefix, as in showRecommendTitle and hideTopDivider.
     */
    private boolean isShowRecommendTitle = false;

    private boolean isShowSameStyleRecommendTitle = false;

    private List<ProductLabelListView> productLabelListViews;

    /**
     * Holds AirportBeanVo items; the field named airportBeanVo below is a different thing, a
     * single SearchAirTickVo.
     */
    private List<AirportBeanVo> list;

    private int goodValue;

    /**
     * saleMode and saleModeName are separate fields set independently, so the name is not derived
     * from the number.
     */
    private int saleMode;

    private String saleModeName;

    private boolean hideTopDivider = false;

    private String visaTypeText;

    private String deliveryCityText;//快递城市

    private String mealsStatistics;  //餐食信息

    private String accommodationStatistics;  //住宿信息

    private String scenicStatistics;  //景点信息

    /**
     * Starts false; its accessors are isCanShowAir and setCanShowAir, so the bean property is
     * canShowAir.
     */
    private boolean isCanShowAir = false;

    private int InterFlag;

    /**
     * IsHalfSelfHelp and IsNationalBeginCity start false; IsNationalBeginCity is a flag of its own
     * and is not derived from NationalBeginCityDic.
     */
    private boolean IsHalfSelfHelp = false;

    private boolean IsNationalBeginCity = false;

    private SearchAirTickVo airportBeanVo;

    public String getAccommodationStatistics() {
        return accommodationStatistics;
    }

    public SearchAirTickVo getAirportBeanVo() {
        return airportBeanVo;
    }

    public int getBeginCityID() {
        return BeginCityID;
    }

    public String getBeginCityName() {
        return BeginCityName;
    }

    public String getDeliveryCityText() {
        return deliveryCityText;
    }

    public List<Date> getDepartDateList() {
        return DepartDateList;
    }

    public List<Date> getDepartDateNewList() {
        return DepartDateNewList;
    }

    public int getGoodValue() {
        return goodValue;
    }

    public List<String> getHolidayList() {
        return HolidayList;
    }

    public int getInterFlag() {
        return InterFlag;
    }

    public int getIsAgent() {
        return IsAgent;
    }

    public List<AirportBeanVo> getList() {
        return list;
    }

    public String getMealsStatistics() {
        return mealsStatistics;
    }

    public HashMap<String, String> getNationalBeginCityDic() {
        return NationalBeginCityDic;
    }

    public List<ProductListMarkVo> getProductCornerMarkList() {
        return ProductCornerMarkList;
    }

    public int getProductDays() {
        return ProductDays;
    }

    public List<Integer> getProductFlagList() {
        return ProductFlagList;
    }

    public int getProductGrade() {
        return ProductGrade;
    }

    public List<ProductLabelListView> getProductLabelListViews() {
        return productLabelListViews;
    }

    public String getProductScore() {
        return productScore;
    }

    public String getProductUrl() {
        return ProductUrl;
    }

    public String getProductUrlAndroid() {
        return ProductUrlAndroid;
    }

    public String getRecommendCityName() {
        return RecommendCityName;
    }

    public int getRecommendTotalCount() {
        return RecommendTotalCount;
    }

    public HashMap<String, String> getRouteCityDic() {
        return RouteCityDic;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public int getSaleMode() {
        return saleMode;
    }

    public String getSaleModeName() {
        return saleModeName;
    }

    public String getScenicStatistics() {
        return scenicStatistics;
    }

    public List<ProductListLableItemVo> getShowAycmsLabelList() {
        return ShowAycmsLabelList;
    }

    public List<ProductListLableItemVo> getShowLabelList() {
        return ShowLabelList;
    }

    public String getTopRecommendReason() {
        return TopRecommendReason;
    }

    public String getVisaTypeText() {
        return visaTypeText;
    }

    public String getVisaValidDate() {
        return VisaValidDate;
    }

    public boolean isCanShowAir() {
        return isCanShowAir;
    }

    public boolean isCombined() {
        return IsCombined;
    }

    public boolean isHalfSelfHelp() {
        return IsHalfSelfHelp;
    }

    public boolean isHasPreferential() {
        return IsHasPreferential;
    }

    public boolean isHideTopDivider() {
        return hideTopDivider;
    }

    public boolean isNationalBeginCity() {
        return IsNationalBeginCity;
    }

    public boolean isShowRecommendTitle() {
        return isShowRecommendTitle;
    }

    public boolean isShowSameStyleRecommendTitle() {
        return isShowSameStyleRecommendTitle;
    }

    public boolean isTopRecommendProduct() {
        return IsTopRecommendProduct;
    }

    public void setAccommodationStatistics(String accommodationStatistics) {
        this.accommodationStatistics = accommodationStatistics;
    }

    public void setAirportBeanVo(SearchAirTickVo airportBeanVo) {
        this.airportBeanVo = airportBeanVo;
    }

    public void setBeginCityID(int beginCityID) {
        BeginCityID = beginCityID;
    }

    public void setBeginCityName(String beginCityName) {
        BeginCityName = beginCityName;
    }

    public void setCanShowAir(boolean canShowAir) {
        isCanShowAir = canShowAir;
    }

    public void setCombined(boolean combined) {
        IsCombined = combined;
    }

    public void setDeliveryCityText(String deliveryCityText) {
        this.deliveryCityText = deliveryCityText;
    }

    /**
     * Stores the caller's list as is, with no copy, sort or null check; a later change to that
     * list shows through getDepartDateList.
     */
    public void setDepartDateList(List<Date> departDateList) {
        DepartDateList = departDateList;
    }

    public void setDepartDateNewList(List<Date> departDateNewList) {
        DepartDateNewList = departDateNewList;
    }

    public void setGoodValue(int goodValue) {
        this.goodValue = goodValue;
    }

    public void setHalfSelfHelp(boolean halfSelfHelp) {
        IsHalfSelfHelp = halfSelfHelp;
    }

    public void setHasPreferential(boolean hasPreferential) {
        IsHasPreferential = hasPreferential;
    }

    public void setHideTopDivider(boolean hideTopDivider) {
        this.hideTopDivider = hideTopDivider;
    }

    public void setHolidayList(List<String> holidayList) {
        HolidayList = holidayList;
    }

    public void setInterFlag(int interFlag) {
        InterFlag = interFlag;
    }

    public void setIsAgent(int isAgent) {
        IsAgent = isAgent;
    }

    public void setList(List<AirportBeanVo> list) {
        this.list = list;
    }

    public void setMealsStatistics(String mealsStatistics) {
        this.mealsStatistics = mealsStatistics;
    }

    public void setNationalBeginCity(boolean nationalBeginCity) {
        IsNationalBeginCity = nationalBeginCity;
    }

    public void setNationalBeginCityDic(HashMap<String, String> nationalBeginCityDic) {
        NationalBeginCityDic = nationalBeginCityDic;
    }

    public void setProductCornerMarkList(List<ProductListMarkVo> productCornerMarkList) {
        ProductCornerMarkList = productCornerMarkList;
    }

    public void setProductDays(int productDays) {
        ProductDays = productDays;
    }

    public void setProductFlagList(List<Integer> productFlagList) {
        ProductFlagList = productFlagList;
    }

    public void setProductGrade(int productGrade) {
        ProductGrade = productGrade;
    }

    public void setProductLabelListViews(List<ProductLabelListView> productLabelListViews) {
        this.productLabelListViews = productLabelListViews;
    }

    public void setProductScore(String productScore) {
        this.productScore = productScore;
    }

    public void setProductUrl(String productUrl) {
        ProductUrl = productUrl;
    }

    public void setProductUrlAndroid(String productUrlAndroid) {
        ProductUrlAndroid = productUrlAndroid;
    }

    public void setRecommendCityName(String recommendCityName) {
        RecommendCityName = recommendCityName;
    }

    public void setRecommendTotalCount(int recommendTotalCount) {
        RecommendTotalCount = recommendTotalCount;
    }

    public void setRouteCityDic(HashMap<String, String> routeCityDic) {
        RouteCityDic = routeCityDic;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setSaleMode(int saleMode) {
        this.saleMode = saleMode;
    }

    public void setSaleModeName(String saleModeName) {
        this.saleModeName = saleModeName;
    }

    public void setScenicStatistics(String scenicStatistics) {
        this.scenicStatistics = scenicStatistics;
    }

    public void setShowAycmsLabelList(List<ProductListLableItemVo> showAycmsLabelList) {
        ShowAycmsLabelList = showAycmsLabelList;
    }

    public void setShowLabelList(List<ProductListLableItemVo> showLabelList) {
        ShowLabelList = showLabelList;
    }

    public void setShowRecommendTitle(boolean showRecommendTitle) {
        isShowRecommendTitle = showRecommendTitle;
    }

    public void setShowSameStyleRecommendTitle(boolean showSameStyleRecommendTitle) {
        isShowSameStyleRecommendTitle = showSameStyleRecommendTitle;
    }

    public void setTopRecommendProduct(boolean topRecommendProduct) {
        IsTopRecommendProduct = topRecommendProduct;
    }

    public void setTopRecommendReason(String topRecommendReason) {
        TopRecommendReason = topRecommendReason;
    }

    public void setVisaTypeText(String visaTypeText) {
        this.visaTypeText = visaTypeText;
    }

    public void setVisaValidDate(String visaValidDate) {
        this.VisaValidDate = visaValidDate;
    }

    // Older API of this view (used by TourBusinessImp's search parsing): the medium image is the
    // product image; the other values are kept as plain fields.
    private boolean Is_BoatTicket;
    private boolean IsClubmed;
    private boolean IsHightEnd;
    private boolean IsDiscount;
    private Date MinDepartDateTime;
    private Date AvailabilityDate;
    private String ProductImageSurl;
    private int ProductSale;
    private int ProductSource;
    private int ProductSubSource;
    private String Input_Dept;

    /**
     * Overload taking a grade object: a null argument stores grade 0, and otherwise the object's
     * getProductGrade value goes to the int setter. For example, a ProductGradeVo holding 4 sets
     * ProductGrade to 4.
     */
    public void setProductGrade(ProductGradeVo productGradeVo) {
        setProductGrade(productGradeVo == null ? 0 : productGradeVo.getProductGrade());
    }

    public void setIsCombined(boolean combined) {
        setCombined(combined);
    }

    /**
     * Converts with BigDecimal.valueOf, which goes through Double.toString, so 0.1 becomes a
     * BigDecimal of exactly 0.1 rather than the long binary expansion that new BigDecimal(0.1)
     * gives. It then hands the result to the BigDecimal overload.
     */
    public void setPreferentialMoney(double preferentialMoney) {
        setPreferentialMoney(java.math.BigDecimal.valueOf(preferentialMoney));
    }

    /**
     * The medium image has no field of its own here: it is written to and read from the inherited
     * product image, so setProductImageMurl("a.jpg") makes getProductImage() return "a.jpg", and
     * the reverse holds too.
     */
    public void setProductImageMurl(String productImageMurl) {
        setProductImage(productImageMurl);
    }

    public String getProductImageMurl() {
        return getProductImage();
    }

    /**
     * Unlike the medium image, the small image keeps its own field, so setting it does not touch
     * the inherited product image.
     */
    public void setProductImageSurl(String productImageSurl) {
        ProductImageSurl = productImageSurl;
    }

    public String getProductImageSurl() {
        return ProductImageSurl;
    }

    public void setIs_BoatTicket(boolean is_BoatTicket) {
        Is_BoatTicket = is_BoatTicket;
    }

    public boolean isIs_BoatTicket() {
        return Is_BoatTicket;
    }

    public void setIsClubmed(boolean isClubmed) {
        IsClubmed = isClubmed;
    }

    public boolean isClubmed() {
        return IsClubmed;
    }

    public void setIsHightEnd(boolean isHightEnd) {
        IsHightEnd = isHightEnd;
    }

    public boolean isHightEnd() {
        return IsHightEnd;
    }

    public void setIsDiscount(boolean isDiscount) {
        IsDiscount = isDiscount;
    }

    public boolean isDiscount() {
        return IsDiscount;
    }

    /**
     * MinDepartDateTime and AvailabilityDate are stored as given and are independent of
     * DepartDateList; nothing here derives one from the other.
     */
    public void setMinDepartDateTime(Date minDepartDateTime) {
        MinDepartDateTime = minDepartDateTime;
    }

    public Date getMinDepartDateTime() {
        return MinDepartDateTime;
    }

    public void setAvailabilityDate(Date availabilityDate) {
        AvailabilityDate = availabilityDate;
    }

    public Date getAvailabilityDate() {
        return AvailabilityDate;
    }

    /**
     * ProductSale, ProductSource and ProductSubSource are plain ints stored as given; no range is
     * checked.
     */
    public void setProductSale(int productSale) {
        ProductSale = productSale;
    }

    public int getProductSale() {
        return ProductSale;
    }

    public void setProductSource(int productSource) {
        ProductSource = productSource;
    }

    public int getProductSource() {
        return ProductSource;
    }

    public void setProductSubSource(int productSubSource) {
        ProductSubSource = productSubSource;
    }

    public int getProductSubSource() {
        return ProductSubSource;
    }

    public void setInput_Dept(String input_Dept) {
        Input_Dept = input_Dept;
    }

    public String getInput_Dept() {
        return Input_Dept;
    }

    /**
     * Second getter for IsDiscount next to isDiscount; both return the same value, so either name
     * can be used.
     */
    public boolean getIsDiscount() {
        return IsDiscount;
    }
}
