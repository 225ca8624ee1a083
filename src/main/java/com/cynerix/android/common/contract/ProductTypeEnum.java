/*
 * Maps each product type to a fixed integer code that does not follow declaration order. value()
 * returns the code, and toString() returns it as text.
 */
package com.cynerix.android.common.contract;

public enum ProductTypeEnum {
    GROUPPRODUCT_TYPE(1), //跟团产品

    FREEPRODUCT_TYPE(4), //自由行产品

    CRUISEPRODUCT_TYPE(5), //邮轮产品

    TICKETRODUCT_TYPE(26), //门票产品

    ERPDESTINATIONRODUCT_TYPE(29), //国外目的地产品

    VISARODUCT_TYPE(96), //签证产品

    SINGLEPRODUCT_TYPE(99), //单项

    SELFGUIDEDPRODUCT_TYPE(1001), //自助团产品

    DESTINATIONPRODUCT_TYPE(1002), //国内目的地产品

    /**
     * This constant is declared last, so its ordinal() is 9 while its value() is 7. Compare by
     * value().
     */
    AIR_TICKET_PRODUCT_TYPE(7); //机票

    private int nCode;

    private ProductTypeEnum(int _nCode) {
        this.nCode = _nCode;
    }

    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }

    public int value() {
        return this.nCode;
    }
}
