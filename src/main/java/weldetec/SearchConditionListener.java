/*
 * Callback that receives the new search condition object when a filter's condition changes.
 */
package weldetec;

import com.cynerix.android.model.qiang.QiangProductFilterSearchConditionVo;

public interface SearchConditionListener {
    void onConditionChanged(QiangProductFilterSearchConditionVo searchConditionVo);
}
