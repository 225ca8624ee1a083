/*
 * Holds one search result: title, keyword, unmatched keywords, price, several integer type codes,
 * label IDs, product ID, image URLs and a department code, each with a getter and setter. Its
 * equals picks one of two identity rules from this object's SubType, matching by label IDs or by
 * keyword, and List.contains and indexOf on these objects follow that rule. ProductType and
 * SearchType start at 1, the other numbers at 0, and the references at null.
 */
package com.cynerix.android.model;

import java.util.List;

public class SearchResult {
    private String Title;
    private String Keyword;
    private List<String> DisMatchedKeywords;
    private double Price;
    private int SubType;
    private int ItemType;
    /**
     * Defaults to 1 rather than 0, so a result built without setProductType still reports 1.
     */
    private int ProductType = 1;
    private List<Integer> LableID;

    private int ProductID;
    private int DiscountType;
    private int ProductOrginalType;
    private int isBoard;
    private String ProductImageMurl;
    private String ProductImageSurl;
    private String InputDeptCode;
    /**
     * Also defaults to 1, independently of ProductType.
     */
    private int SearchType = 1;

    /**
     * The no-argument constructor sets nothing, so the field initializers above are the only
     * defaults.
     */
    public SearchResult() {

    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public List<String> getDisMatchedKeywords() {
        return DisMatchedKeywords;
    }

    public void setDisMatchedKeywords(List<String> disMatchedKeywords) {
        DisMatchedKeywords = disMatchedKeywords;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getSubType() {
        return SubType;
    }

    public void setSubType(int subType) {
        SubType = subType;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public int getProductType() {
        return ProductType;
    }

    public void setProductType(int productType) {
        ProductType = productType;
    }

    public List<Integer> getLableID() {
        return LableID;
    }

    public void setLableID(List<Integer> lableID) {
        LableID = lableID;
    }

    public int getProductID() {
        return ProductID;
    }

    public void setProductID(int productID) {
        ProductID = productID;
    }

    public int getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(int discountType) {
        DiscountType = discountType;
    }

    public int getProductOrginalType() {
        return ProductOrginalType;
    }

    public void setProductOrginalType(int productOrginalType) {
        ProductOrginalType = productOrginalType;
    }

    public int getIsBoard() {
        return isBoard;
    }

    public void setIsBoard(int isBoard) {
        this.isBoard = isBoard;
    }

    public String getProductImageMurl() {
        return ProductImageMurl;
    }

    public void setProductImageMurl(String productImageMurl) {
        ProductImageMurl = productImageMurl;
    }

    public String getProductImageSurl() {
        return ProductImageSurl;
    }

    public void setProductImageSurl(String productImageSurl) {
        ProductImageSurl = productImageSurl;
    }

    public String getInputDeptCode() {
        return InputDeptCode;
    }

    public void setInputDeptCode(String inputDeptCode) {
        InputDeptCode = inputDeptCode;
    }

    /**
     * Two rules, chosen by this object's SubType only; the other object's SubType is ignored. When
     * SubType is 1, the objects are equal if both label lists are non-null, the same size, and
     * every ID of each list appears in the other. Otherwise the keywords are compared.
     */
    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and falls to the last branch.
        if (o instanceof SearchResult) {
            SearchResult other = (SearchResult) o;
            // Only this object's SubType selects the rule, so a.equals(b) and b.equals(a) can take
            // different branches when the two SubTypes differ.
            if (getSubType() == 1) {
                List<Integer> lableIDList = this.getLableID();
                List<Integer> LableIDListOther = ((SearchResult) o).getLableID();
                if (lableIDList != null && LableIDListOther != null) {
                    // Size is checked first, then containment is checked both ways. For example,
                    // [1,2] against [2,1] is equal, but [1,1] against [1,2] is not, in either
                    // direction.
                    if (lableIDList.size() != LableIDListOther.size()) return false;
                    boolean b = true;
                    for (int i = 0; i < lableIDList.size(); i++) {
                        Integer i1 = lableIDList.get(i);
                        // b is reset to false for each element of this list and set back to true
                        // only when that element is found in the other list.
                        b = false;
                        for (int j = 0; j < LableIDListOther.size(); j++) {
                            Integer i2 = LableIDListOther.get(j);
                            // A null element in this object's list makes i1.equals throw
                            // NullPointerException; a null in the other list simply never matches.
                            if (i1.equals(i2)) {
                                b = true;
                                break;
                            }
                        }
                        // The scan stops at the first element of this list that has no match in
                        // the other, and b stays false, which makes the method return false.
                        if (!b) break;
                    }
                    // With two empty lists the loop never runs and b stays true, so two empty
                    // label lists compare equal.
                    return b && lableIDList.containsAll(LableIDListOther);
                } else {
                    // When either label list is null, including both, the objects are unequal
                    // under the SubType 1 rule.
                    return false;
                }

            } else {
                // Two null keywords are equal; a null keyword on only one side gives false.
                String keyWord = other.getKeyword();
                return keyWord == null ? getKeyword() == null : keyWord.equals(this.getKeyword());
            }
        } else {
            // SearchResult has no declared superclass, so this is Object.equals; the argument is
            // not a SearchResult here, so the identity test yields false, also for null.
            return super.equals(o);
        }
    }

    public int getSearchType() {
        return SearchType;
    }

    public void setSearchType(int searchType) {
        SearchType = searchType;
    }

    @Override
    public String toString() {
        // Every field is printed, and null references appear as the text null.
        return "SearchResult{" +
                "Title='" + Title + '\'' +
                ", Keyword='" + Keyword + '\'' +
                ", DisMatchedKeywords=" + DisMatchedKeywords +
                ", Price=" + Price +
                ", SubType=" + SubType +
                ", ItemType=" + ItemType +
                ", ProductType=" + ProductType +
                ", LableID=" + LableID +
                ", ProductID=" + ProductID +
                ", DiscountType=" + DiscountType +
                ", ProductOrginalType=" + ProductOrginalType +
                ", isBoard=" + isBoard +
                ", ProductImageMurl='" + ProductImageMurl + '\'' +
                ", ProductImageSurl='" + ProductImageSurl + '\'' +
                ", InputDeptCode='" + InputDeptCode + '\'' +
                ", SearchType=" + SearchType +
                '}';
    }

}
