/*
 * Turns a product search response, given as a JSON object, into a list of ProductView items plus a
 * total count. The constructors store the rows value and the recommend switch, then run
 * getProductFilter. That method parses the main "ProductList" array and, when allowed, appends
 * products from the "RecommendCityProduct" block, skipping any whose positive ID already appeared.
 * Parsing state lives in instance fields: rows and isFist decide which single product gets the air
 * flag, and once it is set, later parses on the same instance never set it again. JSON errors are
 * printed and swallowed, keeping whatever was parsed so far.
 */
package com.cynerix.android.model.productlist;

import com.cynerix.android.model.LabelView;
import com.cynerix.android.model.ProductBaseView;
import com.cynerix.android.model.ProductView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListResultVo {
    /**
     * Nothing in this class writes this field after initialization, because the parser stores the
     * count in a local of the same name.
     */
    private int RecommendProductTotalCount = 0;
    /**
     * Stays null if the parser is given a null object. Otherwise it is replaced with a new list at
     * the start of each parse, holding main products first and then recommended ones.
     */
    private List<ProductView> ProductList;

    /**
     * Holds the response's "ProductTotalCount", or 0 when that key is missing or not numeric. It
     * is the response's count, not the size of ProductList.
     */
    private int ProductTotalCount;

    /**
     * Only set and read through its accessors; parsing does not touch it.
     */
    private int SearchType;
    /**
     * When false, the "RecommendCityProduct" block is ignored and only the main list is built.
     */
    private boolean includeRecommendCityProduct = true;
    /**
     * Compared with 0 to decide whether the air flag may be given; the parser never changes it.
     */
    private int rows;
    /**
     * Cleared once the first eligible product gets the air flag, so at most one product per
     * instance receives it.
     */
    private boolean isFist = true;

    /**
     * Leaves ProductList null and the counts at 0 until setters or getProductFilter fill them.
     */
    public ProductListResultVo() {
    }

    /**
     * Same as the three-argument form with recommended city products included.
     */
    public ProductListResultVo(JSONObject jo, int rows) throws JSONException {
        this(jo, rows, true);
    }

    /**
     * Both fields must be assigned before getProductFilter runs, because the parser reads rows and
     * includeRecommendCityProduct from this instance.
     */
    public ProductListResultVo(JSONObject jo, int rows, boolean includeRecommendCityProduct) throws JSONException {
        this.rows = rows;
        this.includeRecommendCityProduct = includeRecommendCityProduct;
        // Passes this as vo, so the list lands on the same object whose fields steer parsing.
        getProductFilter(jo, this);
    }

    /**
     * Builds one LabelView per element of the required "LabelList" array and stores the result on
     * product, an empty list when the array is empty. LabelID, LabelName and ParentLabelID are
     * required on every element, so a missing one throws JSONException to the caller. The two ID
     * lists are optional and stay unset on the label when absent or JSON null.
     */
    private void getLabel(JSONObject output, ProductBaseView product) throws JSONException {
        JSONArray LabelList = output.getJSONArray("LabelList");
        LabelView label;
        List<LabelView> labelview = new ArrayList<LabelView>();
        if (LabelList != null) {
            for (int j = 0; j < LabelList.length(); j++) {
                JSONObject LabelView = LabelList.optJSONObject(j);
                label = new LabelView();
                label.setLabelID(LabelView.getInt("LabelID"));
                label.setLabelName(LabelView.getString("LabelName"));
                if (!LabelView.isNull("PropertyIDList")) {
                    JSONArray PropertyIDList = LabelView.getJSONArray("PropertyIDList");
                    List<Integer> properties = new ArrayList<Integer>();
                    for (int k = 0; k < PropertyIDList.length(); k++) {
                        properties.add(PropertyIDList.getInt(k));
                    }
                    label.setPropertyIDList(properties);
                }
                label.setParentLabelID(LabelView.getInt("ParentLabelID"));
                if (!LabelView.isNull("ParentLabelIDList")) {
                    JSONArray ParentLabelIDList = LabelView.getJSONArray("ParentLabelIDList");
                    List<Integer> Parent = new ArrayList<Integer>();
                    for (int l = 0; l < ParentLabelIDList.length(); l++) {
                        Parent.add(ParentLabelIDList.getInt(l));
                    }
                    label.setParentLabelIDList(Parent);
                }
                labelview.add(label);
            }
        }
        product.setLabelList(labelview);
    }

    /**
     * Reads from jo but writes the list to vo and the total count to this. It also uses this
     * instance's rows, isFist and includeRecommendCityProduct, so a vo other than this splits the
     * results across two objects.
     */
    public void getProductFilter(JSONObject jo, ProductListResultVo vo) {
        // A null object returns before any list is created, so getProductList stays null rather
        // than empty.
        if (jo == null)
            return;
        try {
            List<ProductView> ProductList = new ArrayList<ProductView>();
            // Because the list is attached before parsing, products added before a JSONException
            // remain on vo after the catch.
            vo.setProductList(ProductList);
            // Collects positive IDs from the main list so that recommended products with the same
            // ID can be skipped later.
            Set<Integer> productIds = new HashSet<>();
            JSONObject recommendCityProduct = jo.optJSONObject("RecommendCityProduct");
            // optInt gives 0 when the key is missing or not numeric. This one value, read from
            // "ProductTotalCount", serves as both the total and each product's recommend total.
            int RecommendProductTotalCount = jo.optInt("ProductTotalCount");
            setProductTotalCount(RecommendProductTotalCount);
            // getJSONArray throws when "ProductList" is absent or null, which lands in the catch
            // with the list still empty.
            JSONArray ProductListArray = jo.getJSONArray("ProductList");
            // Any parse error aborts the whole list, including the recommended city products
            for (int i = 0; i < ProductListArray.length(); i++) {
                ProductView product = new ProductView();
                JSONObject temp = ProductListArray.getJSONObject(i);
                if (temp != null) {
                    if (!temp.isNull("ProductGrade"))
                        product.setProductGrade(temp.getInt("ProductGrade"));
                }
                if (!temp.isNull("IsHasPreferential")) {
                    product.setHasPreferential(temp.getBoolean("IsHasPreferential"));
                }
                if (!temp.isNull("IsHalfSelfHelp")) {
                    product.setHalfSelfHelp(temp.getBoolean("IsHalfSelfHelp"));
                }
                if (!temp.isNull("IsNationalBeginCity")) {
                    product.setNationalBeginCity(temp.getBoolean("IsNationalBeginCity"));
                }
                // Text fields fall back to "" when the key is absent or JSON null, so these fields
                // of the view are not left null by this parser.
                product.setBeginCityName(temp.isNull("BeginCityName") ? "" : temp.getString("BeginCityName"));
                product.setProductUrl(temp.isNull("ProductUrl") ? "" : temp.getString("ProductUrl"));
                product.setProductUrlAndroid(temp.isNull("ProductUrlAndroid") ? "" : temp.getString("ProductUrlAndroid"));
                product.setSaleMode(temp.optInt("SaleMode"));
                product.setSaleModeName(temp.isNull("SaleModeName") ? "" : temp.getString("SaleModeName"));
                if (temp.isNull("DepartDateList")) {
                    product.setDepartDateList(new ArrayList<Date>());
                } else {
                    JSONArray DepartDateList = temp.getJSONArray("DepartDateList");
                    List<Date> dates = new ArrayList<Date>();
                    for (int j = 0; j < DepartDateList.length(); j++) {
                        // Timestamps arrive in seconds and Date takes milliseconds; for example,
                        // 90 becomes 90000. The long multiply keeps large second counts from
                        // overflowing.
                        long mDate = DepartDateList.getLong(j) * 1000L;
                        Date d = new Date(mDate);
                        dates.add(d);
                    }
                    product.setDepartDateList(dates);
                }
                // The second date list uses the same conversion. Both lists default to empty,
                // never null.
                if (temp.isNull("DepartDateNewList")) {
                    product.setDepartDateNewList(new ArrayList<Date>());
                } else {
                    JSONArray DepartDateNewList = temp.getJSONArray("DepartDateNewList");
                    List<Date> dates = new ArrayList<Date>();
                    for (int j = 0; j < DepartDateNewList.length(); j++) {
                        long mDate = DepartDateNewList.getLong(j) * 1000L;
                        Date d = new Date(mDate);
                        dates.add(d);
                    }
                    product.setDepartDateNewList(dates);
                }
                // Each element is wrapped in ProductListLableItemVo; an element that is not a JSON
                // object reaches that constructor as null.
                JSONArray aoyocudemarket = temp.isNull("ShowAycmsLabelList") ? null : temp
                        .getJSONArray("ShowAycmsLabelList");
                List<ProductListLableItemVo> aoyocudemarketList = new ArrayList<ProductListLableItemVo>();
                if (aoyocudemarket != null) {
                    for (int j = 0; j < aoyocudemarket.length(); j++) {
                        JSONObject labelJo = aoyocudemarket.optJSONObject(j);
                        ProductListLableItemVo labelItemVo = new ProductListLableItemVo(labelJo);
                        aoyocudemarketList.add(labelItemVo);
                    }
                }
                product.setShowAycmsLabelList(aoyocudemarketList);
                JSONArray showlabel = temp.isNull("ShowLabelList") ? null : temp
                        .getJSONArray("ShowLabelList");
                List<ProductListLableItemVo> showlabelList = new ArrayList<ProductListLableItemVo>();
                if (showlabel != null) {
                    for (int j = 0; j < showlabel.length(); j++) {
                        JSONObject labelJo = showlabel.optJSONObject(j);
                        ProductListLableItemVo labelItemVo = new ProductListLableItemVo(labelJo);
                        showlabelList.add(labelItemVo);
                    }
                }
                product.setShowLabelList(showlabelList);
                // Starts every product with an empty label view list; nothing in this parser fills
                // it.
                product.setProductLabelListViews(new ArrayList<>());
                JSONArray holiday = temp.isNull("HolidayList") ? null : temp.getJSONArray("HolidayList");
                List<String> holidayList = new ArrayList<String>();
                if (holiday != null) {
                    for (int j = 0; j < holiday.length(); j++) {
                        // Elements are copied as text, so a number 5 becomes "5".
                        holidayList.add(holiday.get(j).toString());
                    }
                }
                product.setHolidayList(holidayList);
                // getInt throws if "SalePrice" holds non-numeric text, ending the loop, while the
                // later optInt read of the same key would give 0. A fractional price is truncated,
                // so 199.9 becomes 199.
                product.setPreferentialMoney(new BigDecimal(temp.isNull("SalePrice") ? 0 : temp.getInt("SalePrice")));
                List<Integer> getProductFalgList = new ArrayList<Integer>();
                // optJSONArray treats a value that is not an array like a missing key, giving an
                // empty flag list instead of an exception.
                JSONArray arrayFlag = temp.optJSONArray("ProductFlagList");
                if (arrayFlag != null) {
                    for (int k = 0; k < arrayFlag.length(); k++) {
                        getProductFalgList.add(arrayFlag.getInt(k));
                    }
                }
                product.setProductFlagList(getProductFalgList);
                // An absent or null ID becomes 0, which keeps the product out of productIds.
                product.setProductID(temp.isNull("ProductID") ? 0 : temp.getInt("ProductID"));
                product.setProductImage(temp.isNull("ProductImageUrl") ? "" : temp.getString("ProductImageUrl"));
                product.setProductName(temp.isNull("ProductName") ? "" : temp.getString("ProductName"));
                // The int read has no fraction, so rounding up at scale 0 changes nothing: 1299
                // becomes the string "1299", and a JSON 1299.6 has already been cut to 1299 by
                // optInt.
                product.setProductPrice(""
                        + new BigDecimal(temp.isNull("ProductPrice") ? 0 : temp.optInt("ProductPrice")).setScale(0, BigDecimal.ROUND_UP)
                        .intValue());
                product.setProductSubName(temp.isNull("ProductSubName") ? "" : temp.getString("ProductSubName"));
                product.setProductType(temp.isNull("ProductType") ? 0 : temp.getInt("ProductType"));
                product.setProductSubType(temp.isNull("ProductSubType") ? 0 : temp.getInt("ProductSubType"));
                product.setInterFlag(temp.isNull("InterFlag") ? 0 : temp.getInt("InterFlag"));
                product.setIsAgent(temp.isNull("IsAgent") ? 0 : temp.getInt("IsAgent"));
                product.setProductUrl(temp.isNull("ProductUrl") ? "" : temp.getString("ProductUrl"));
                // Unlike the preferential amount above, this read uses optInt, so bad text gives
                // "0" rather than an exception.
                BigDecimal saleprice = new BigDecimal(temp.optInt("SalePrice"));
                product.setSalePrice("" + saleprice.setScale(0, BigDecimal.ROUND_UP).intValue());
                product.setVisaValidDate(temp.isNull("VisaValidDate") ? "" : temp.getString("VisaValidDate"));
                // Missing or null means not combined; any other non-boolean value throws.
                product.setCombined(temp.isNull("IsCombined") ? false : temp.getBoolean("IsCombined"));
                // Corner marks are wrapped the same way as labels, with a non-object element
                // passed on as null.
                JSONArray productCornerMarkList = temp.isNull("ProductCornerMarkList") ? null : temp.getJSONArray("ProductCornerMarkList");

                List<ProductListMarkVo> markList = new ArrayList<ProductListMarkVo>();
                if (productCornerMarkList != null) {
                    for (int z = 0; z < productCornerMarkList.length(); z++) {
                        JSONObject markjo = productCornerMarkList.optJSONObject(z);
                        ProductListMarkVo markItemVo = new ProductListMarkVo(markjo);
                        markList.add(markItemVo);
                    }
                }
                product.setProductCornerMarkList(markList);
                boolean isTopRecommendProduct = temp.optBoolean("IsTopRecommendProduct");
                // Every main product carries the same count read from "ProductTotalCount".
                product.setRecommendTotalCount(RecommendProductTotalCount);
                // Example: with rows 0 and products marked top, top, plain, plain, only the third
                // gets the air flag, and isFist then stops the fourth. When rows is not 0, no
                // product gets the flag.
                if (rows == 0 && !isTopRecommendProduct && isFist) {
                    product.setCanShowAir(true);
                    isFist = false;
                }
                product.setTopRecommendProduct(isTopRecommendProduct);

                product.setTopRecommendReason(temp.optString("TopRecommendReason"));

                // ============== 销售量、产品评分 =======================
                product.setSaleCount(temp.optInt("TravelNumber"));
                // optString returns "" for a missing key, so this guard skips an empty score and
                // the literal text "null". In those cases the product's score is left untouched.
                if (temp.optString("ProductScore") != null && !temp.optString("ProductScore").equals("") && !temp.optString("ProductScore").equals("null")) {
                    product.setProductScore(temp.optString("ProductScore"));
                }
                product.setGoodValue(temp.optInt("GoodValue"));
                product.setScenicStatistics(temp.optString("ScenicStatistics")); // 景点个数
                product.setAccommodationStatistics(temp.optString("AccommodationStatistics")); // 酒店个数
                product.setMealsStatistics(temp.optString("MealsStatistics")); // 用餐个数
                product.setDeliveryCityText(temp.optString("DeliveryCityText"));
                product.setVisaTypeText(temp.optString("VisaTypeText"));
                // Only positive IDs are recorded. Duplicates within the main list are all kept,
                // since the set is only consulted for recommended products.
                int productID = product.getProductID();
                if (productID > 0) {
                    productIds.add(productID);
                }
                ProductList.add(product);
            }
            // Recommended products are added only when the switch is on and the response has a
            // "RecommendCityProduct" object; they go after every main product.
            if (includeRecommendCityProduct && recommendCityProduct != null) {
                String RecommendCityName = recommendCityProduct.optString("RecommendCityName");
                // optJSONArray yields null for a missing or non-array value, which leads to the
                // early return below.
                JSONArray RecommendProductListArray = recommendCityProduct.optJSONArray("ProductList");
                if (RecommendProductListArray != null && RecommendProductListArray.length() > 0) {
                    for (int i = 0; i < RecommendProductListArray.length(); i++) {
                        // This loop fills fewer fields than the main one. SaleMode, SaleModeName,
                        // IsAgent, DeliveryCityText, VisaTypeText, the second date list and the
                        // Aycms labels are not read, and the air flag is never set, so those keep
                        // whatever a new ProductView holds.
                        ProductView product = new ProductView();
                        JSONObject temp = RecommendProductListArray.getJSONObject(i);
                        // Recommended products share the main total count and also carry the
                        // block's city name.
                        product.setRecommendTotalCount(RecommendProductTotalCount);
                        product.setRecommendCityName(RecommendCityName);
                        if (temp != null && !temp.isNull("ProductGrade")) {
                            product.setProductGrade(temp.getInt("ProductGrade"));
                        }
                        if (!temp.isNull("IsHasPreferential")) {
                            product.setHasPreferential(temp.getBoolean("IsHasPreferential"));
                        }
                        if (!temp.isNull("IsHalfSelfHelp")) {
                            product.setHalfSelfHelp(temp.getBoolean("IsHalfSelfHelp"));
                        }
                        if (!temp.isNull("IsNationalBeginCity")) {
                            product.setNationalBeginCity(temp.getBoolean("IsNationalBeginCity"));
                        }
                        product.setBeginCityName(temp.isNull("BeginCityName") ? "" : temp.getString("BeginCityName"));
                        product.setProductUrl(temp.isNull("ProductUrl") ? "" : temp.getString("ProductUrl"));
                        if (!temp.isNull("DepartDateList")) {
                            JSONArray DepartDateList = temp.getJSONArray("DepartDateList");
                            List<Date> dates = new ArrayList<Date>();
                            for (int j = 0; j < DepartDateList.length(); j++) {
                                long mDate = DepartDateList.getLong(j) * 1000L;
                                Date d = new Date(mDate);
                                dates.add(d);
                            }
                            product.setDepartDateList(dates);
                        } else {
                            product.setDepartDateList(new ArrayList<Date>());
                        }
                        JSONArray showlabel = temp.isNull("ShowLabelList") ? null : temp
                                .getJSONArray("ShowLabelList");
                        List<ProductListLableItemVo> showlabelList = new ArrayList<ProductListLableItemVo>();
                        if (showlabel != null) {
                            for (int j = 0; j < showlabel.length(); j++) {
                                JSONObject labelJo = showlabel.optJSONObject(j);
                                ProductListLableItemVo labelItemVo = new ProductListLableItemVo(labelJo);
                                showlabelList.add(labelItemVo);
                            }
                        }
                        product.setShowLabelList(showlabelList);
                        product.setProductLabelListViews(new ArrayList<>());
                        JSONArray holiday = temp.isNull("HolidayList") ? null : temp.getJSONArray("HolidayList");
                        List<String> holidayList = new ArrayList<String>();
                        if (holiday != null) {
                            for (int j = 0; j < holiday.length(); j++) {
                                holidayList.add(holiday.get(j).toString());
                            }
                        }
                        product.setHolidayList(holidayList);
                        product.setPreferentialMoney(new BigDecimal(temp.isNull("SalePrice") ? 0 : temp.getInt("SalePrice")));
                        List<Integer> productFalgList = new ArrayList<Integer>();
                        JSONArray arrayFlag = temp.optJSONArray("ProductFlagList");
                        if (arrayFlag != null) {
                            for (int k = 0; k < arrayFlag.length(); k++) {
                                productFalgList.add(arrayFlag.getInt(k));
                            }
                        }
                        product.setProductFlagList(productFalgList);
                        product.setProductID(temp.isNull("ProductID") ? 0 : temp.getInt("ProductID"));
                        product.setProductImage(temp.isNull("ProductImageUrl") ? "" : temp.getString("ProductImageUrl"));
                        product.setProductName(temp.isNull("ProductName") ? "" : temp.getString("ProductName"));
                        product.setProductPrice(""
                                + new BigDecimal(temp.isNull("ProductPrice") ? 0 : temp.optInt("ProductPrice")).setScale(0, BigDecimal.ROUND_UP)
                                .intValue());
                        product.setProductSubName(temp.isNull("ProductSubName") ? "" : temp.getString("ProductSubName"));
                        product.setProductType(temp.isNull("ProductType") ? 0 : temp.getInt("ProductType"));
                        product.setProductSubType(temp.isNull("ProductSubType") ? 0 : temp.getInt("ProductSubType"));
                        product.setInterFlag(temp.isNull("InterFlag") ? 0 : temp.getInt("InterFlag"));
                        product.setProductUrl(temp.isNull("ProductUrl") ? "" : temp.getString("ProductUrl"));
                        BigDecimal saleprice = new BigDecimal(temp.optInt("SalePrice"));
                        product.setSalePrice("" + saleprice.setScale(0, BigDecimal.ROUND_UP).intValue());
                        product.setVisaValidDate(temp.isNull("VisaValidDate") ? "" : temp.getString("VisaValidDate"));
                        product.setCombined(temp.isNull("IsCombined") ? false : temp.getBoolean("IsCombined"));
                        JSONArray productCornerMarkList = temp.isNull("ProductCornerMarkList") ? null : temp.getJSONArray("ProductCornerMarkList");

                        List<ProductListMarkVo> markList = new ArrayList<ProductListMarkVo>();
                        if (productCornerMarkList != null) {
                            for (int z = 0; z < productCornerMarkList.length(); z++) {
                                JSONObject markjo = productCornerMarkList.optJSONObject(z);
                                ProductListMarkVo markItemVo = new ProductListMarkVo(markjo);
                                markList.add(markItemVo);
                            }
                        }
                        product.setProductCornerMarkList(markList);
                        boolean isTopRecommendProduct = temp.optBoolean("IsTopRecommendProduct");
                        product.setTopRecommendProduct(isTopRecommendProduct);
                        product.setTopRecommendReason(temp.optString("TopRecommendReason"));
                        product.setProductUrlAndroid(temp.isNull("ProductUrlAndroid") ? "" : temp.getString("ProductUrlAndroid"));

                        product.setScenicStatistics(temp.optString("ScenicStatistics")); // 景点个数
                        product.setAccommodationStatistics(temp.optString("AccommodationStatistics")); // 酒店个数
                        product.setMealsStatistics(temp.optString("MealsStatistics")); // 用餐个数
                        // ============== 销售量、产品评分 =======================
                        product.setSaleCount(temp.optInt("TravelNumber"));
                        // Unlike the main loop, the score is copied without filtering, so a
                        // missing score becomes "".
                        product.setProductScore(temp.optString("ProductScore"));
                        product.setGoodValue(temp.optInt("GoodValue"));
                        // Set.add returns false for an ID already seen, so a positive duplicate is
                        // dropped, whether it came from the main list or an earlier recommended
                        // product. IDs of 0 or below are always kept. For example, with 42 in the
                        // main list a recommended 42 is skipped, while two recommended products
                        // with ID 0 both stay.
                        int recommendProductID = product.getProductID();
                        // skip recommended products already present in the main list
                        if (recommendProductID <= 0 || productIds.add(recommendProductID))
                            ProductList.add(product);
                    }
                } else {
                    // Nothing follows the recommend block, so returning here ends parsing with the
                    // main list already complete.
                    return;
                }
            }
        } catch (JSONException e1) {
            // The exception is printed and not rethrown, so the constructors complete with a
            // partial list.
            e1.printStackTrace();
        }
    }

    /**
     * Returns the stored list itself; it is null if parsing got a null object or the no-argument
     * constructor was used.
     */
    public List<ProductView> getProductList() {
        return ProductList;
    }

    public int getProductTotalCount() {
        return ProductTotalCount;
    }

    public int getSearchType() {
        return SearchType;
    }

    /**
     * Stores the caller's list reference as is.
     */
    public void setProductList(List<ProductView> productList) {
        ProductList = productList;
    }

    public void setProductTotalCount(int productTotalCount) {
        ProductTotalCount = productTotalCount;
    }

    public void setSearchType(int searchType) {
        SearchType = searchType;
    }

}
