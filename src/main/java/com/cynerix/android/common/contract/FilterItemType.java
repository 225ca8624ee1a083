package com.cynerix.android.common.contract;

/**
 * 过滤栏列表的静态项
 *
 */
public enum FilterItemType {
    FILTER_STRING_ARROW(1),//文本栏+箭头  右对齐 右边距8.
    FILTER_BOOL_ARROW(2),//开关+箭头.
    FILTER_STRING(3),//只文本栏.
    FILTER_RADIO_STRING_EDIT(4),//单选文本+输入.
    FILTER_STRING_EDITBOX(5),//文本 + 输入框.
    FILTER_STRING_DATE(6),//单箭头文本 + 日期样式.
    FILTER_STRING_2RADIO(7),//双单选样式.
    FILTER_STRING_EMAIL(8),//邮箱.
    FILTER_STRING_TELEPHONE(9),//手机号码.
    FILTER_ICON_STRING_ARROW(10),//图标 + 文本.
    FILTER_STRING_PRICE(11),//带货币样式.
    FILTER_STRING_WRAP_HEIGHT(12),//显示全面,高度自适应(不然 wrapcotent 截掉)
    FILTER_STRING_ARROW_WRAP_HEIGHT(13),//带右向箭头 , 高度自适应(但箭头和文本高度居中).
    FILTER_STRING_PRICE_ARROW(14),//带货币样式 和 箭头.
    FILTER_STRING_ORDER_WRAP_HEIGHT(15), //用于 MyOrderWidget 过滤条件。
    FILTER_TRAVELER_STRING(16),
    FILTER_STRING_EDITBOX_PAYMENT(17);//文本 + 输入框(主要用于付款页面)

    private int nCode;

    private FilterItemType(int nCode) {
        this.nCode = nCode;
    }

    @Override
    public String toString(){
        return String.valueOf(this.nCode);
    }
}
