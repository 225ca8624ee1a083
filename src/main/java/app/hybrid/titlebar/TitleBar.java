/*
 * Custom title bar view that inflates its own layout in setData and wires a back button that
 * finishes the hosting Activity by default. Callers construct it with an Activity context, may
 * call setIsShow and setParentLayout, then call setData. The title, listeners and share-button
 * visibility can only be changed after that, because those child views are looked up there. A
 * popup view is removed from the separately supplied parent layout.
 */
package app.hybrid.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.hybrid.ShareLayouts;
import com.cynerix.hybrid.ShareViewIds;

import java.util.List;

public class TitleBar extends LinearLayout {
    private Context context;
    private HybridShareBridge functionEventHandler;
    private RelativeLayout parentLayout;
    private RelativeLayout titleLayout, tipLayout;
    private ImageView backButton, shareButton;
    private TextView titleText;
    private View contentView;
    private GridView menuGrid;
    /**
     * Read only inside setData, so setIsShow must be called before setData for the bar to start
     * hidden.
     */
    private boolean isShow = true;

    private View popupView;

    protected List items;

    //构造函数
    public TitleBar(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Inflates the title layout and appends it at full width and wrap-content height, then looks
     * up the child views. Each call appends another inflated copy.
     */
    public void setData(List items) {
        this.items = items;
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(this.context, ShareLayouts.titleBar, null);
        addView(contentView, params);
        if (!isShow) {
            setVisibility(GONE);
        }
        titleLayout = (RelativeLayout) contentView.findViewById(ShareViewIds.titleLayout);

        menuGrid = (GridView) contentView.findViewById(ShareViewIds.menuGrid);

        backButton = (ImageView) contentView.findViewById(ShareViewIds.backButton);
        titleText = (TextView) contentView.findViewById(ShareViewIds.titleText);
        // Searched from the bar itself rather than from contentView, so it returns the first
        // matching id among all children added so far.
        shareButton = (ImageView) this.findViewById(ShareViewIds.shareButton);
        //设置点击事件-返回按钮--默认点击执行activity的finish方法
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

    }

    public void checkPage(String backCommond) {
        if (backCommond.equals("")) {
            return;
        }

    }

    /**
     * If a popup view is present, setParentLayout must have been called first, because the popup
     * is removed through parentLayout.
     */
    public void removePopup() {
        if (this.tipLayout != null) {
            tipLayout = null;
        }

        if (this.popupView != null) {
            parentLayout.removeView(popupView);
            popupView = null;
        }
    }

    public void dismiss() {
        throw new NullPointerException();
    }

    //获取上一页的命令代码
    public String getBackDivPageCommond() {
        return "";
    }

    //设置 标题 的内容
    public void setTitleContent(String str) {
        this.titleText.setText(str);
    }

    public void setBackButtonOnclickListener(View.OnClickListener click) {
        // A null listener is ignored, so the current one stays in place, which by default finishes
        // the Activity.
        if (click == null) {
            return;
        }
        backButton.setOnClickListener(click);
    }

    public void setShareButtonOnclickListener(View.OnClickListener click) {
        if (click == null) {
            return;
        }
        this.shareButton.setOnClickListener(click);
    }

    public void setFunctionEventBase(HybridShareBridge eventBase) {
        this.functionEventHandler = eventBase;
    }

    public void setIsSharedButtonDisplay(Boolean isSharedButtonDisplay) {
        // INVISIBLE keeps the button's space in the layout. A null Boolean fails when it is
        // unboxed for the comparison.
        this.shareButton.setVisibility(isSharedButtonDisplay == true ? View.VISIBLE : View.INVISIBLE);
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setParentLayout(RelativeLayout parentLayout) {
        this.parentLayout = parentLayout;
    }
}
