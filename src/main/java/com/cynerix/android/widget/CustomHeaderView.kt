/*
 * Pull-to-refresh header that inflates its own layout into itself, then changes the title text and
 * the progress spinner as the refresh layout reports state changes and completion. The six public
 * string fields hold the captions and can be reassigned before the states they label occur.
 * onStateChanged shows the pulling, releasing and loading captions, and onFinish shows the success
 * or failure caption and hides the spinner.
 */
package com.cynerix.android.widget

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cynerix.android.ResourceIds2
import com.cynerix.android.ResourceIdsMain
import com.scwang.smart.refresh.layout.constant.RefreshState

class CustomHeaderView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {
    var REFRESH_HEADER_DOWN_TO_TRFRESH = "下拉可以刷新"
    var REFRESH_HEADER_DOWN_CANCEL = "下拉取消"
    var REFRESH_HEADER_RELEASE = "释放立即刷新"
    var REFRESH_HEADER_LOADING = "正在加载..."
    var REFRESH_HEADER_FINISH = "刷新成功"
    var REFRESH_HEADER_FAILED = "刷新失败"
    private var titleView: TextView? = null
    private var progressBar: ProgressBar? = null

    init {
        // Passing this as the root attaches the inflated layout to the header, so the two lookups
        // below search inside it.
        val view = LayoutInflater.from(context).inflate(ResourceIdsMain.layout_custom_header, this)
        titleView = view.findViewById(ResourceIds2.header_title)
        progressBar = view.findViewById(ResourceIds2.header_progress)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // States not listed here, such as the finishing ones, leave the text unchanged; onFinish
        // sets the final caption instead.
        when (newState) {
            RefreshState.PullDownCanceled -> titleView!!.text = REFRESH_HEADER_DOWN_CANCEL
            RefreshState.PullDownToRefresh -> titleView!!.text = REFRESH_HEADER_DOWN_TO_TRFRESH
            RefreshState.Refreshing -> {
                titleView?.text = REFRESH_HEADER_LOADING
                progressBar?.visibility = View.VISIBLE
            }

            RefreshState.ReleaseToRefresh -> titleView!!.text = REFRESH_HEADER_RELEASE
            else -> {}
        }
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        if (success) {
            titleView?.text = REFRESH_HEADER_FINISH
            progressBar?.visibility = View.GONE
        } else {
            titleView?.text = REFRESH_HEADER_FAILED
            progressBar?.visibility = View.GONE
        }
        super.onFinish(layout, success)
        // The returned 500 is the delay in milliseconds that the refresh layout keeps the finished
        // caption shown before it closes the header.
        return 500
    }
}
