/*
 * Lets a caller start a new product search in a list fragment.
 */
package com.cynerix.android.view.qiang;

import com.cynerix.android.model.qiang.QiangProductFilterSearchConditionVo;

public interface IQiangProductListFragment {

    public void searchQiangProductList(QiangProductFilterSearchConditionVo paramVo);

}
