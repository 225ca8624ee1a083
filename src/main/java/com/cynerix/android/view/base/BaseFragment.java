/*
 * Base for screen fragments. It sets up shared helpers when attached, obtains the fragment's
 * ViewModel before any layout is built, and drives a fixed chain of hooks. In onCreateView the
 * subclass's createView inflates the layout and hands the root to setupViews, which pads the
 * status bar view and then runs findViews, initViews, bindViews(View) and onViewReady. The later
 * lifecycle onViewCreated then runs bindViews(), initListeners and initData, and observeViewModel
 * adds initObserve. Network checks, tip dialogs and scaling are passed to the host BaseActivity
 * when there is one. Date helpers produce and convert the yyyy-MM-dd strings and weekday names the
 * pages show.
 */
package com.cynerix.android.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.common.PreferenceStore;
import app.dialog.LoadingDialog;

import com.cynerix.aoyouframework.zprogresshud.ZProgressHUD;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.util.NetTools;
import com.cynerix.android.videopicturebanner.StatusBarUtils;
import com.cynerix.lib_base.base.BaseVMFragment;
import com.cynerix.lib_base.base.BaseViewModel;

/**
 * 页面 Fragment 的基类。
 * 子类在 createView 里加载布局，再把根布局交给 setupViews：依次回调 findViews / initViews / bindViews(View)；
 * ViewModel 就绪后（onViewCreated）回调 bindViews() 和 initData()。
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends BaseVMFragment<VM> {
    /** 通用设置与数据的 SharedPreferences */
    public PreferenceStore sharePreferenceHelper;
    /**
     * This stays null when the application context is not that application class, so users must
     * null-check it.
     */
    protected CynerixApplication cynerixApplication;
    /**
     * Like the other helpers, this is rebuilt on every attach against the context being attached.
     */
    public LoadingDialog cynerixLoadingDialog;
    /** 加载中的转圈提示框，showLoadingView() 显示，取到数据后 dismiss() */
    public ZProgressHUD loadingView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A fragment that is detached and attached again gets new preference, dialog and progress
        // objects; the fields then point to the new ones.
        sharePreferenceHelper = new PreferenceStore(context);
        cynerixLoadingDialog = new LoadingDialog(context);
        loadingView = new ZProgressHUD(context);
        if (context.getApplicationContext() instanceof CynerixApplication) {
            cynerixApplication = (CynerixApplication) context.getApplicationContext();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createView may already use the ViewModel: the fragment's own one (onViewCreated gets the same)
        java.lang.reflect.Type type = getClass().getGenericSuperclass();
        // The type is resolved only when the concrete class directly extends this one with a
        // concrete argument, e.g. X extends BaseFragment<HomeViewModel> yields
        // HomeViewModel.class. A deeper subclass, or a type variable, skips this and no ViewModel
        // is set here.
        if (type instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.Type vm = ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0];
            if (vm instanceof Class) {
                // Because the provider is scoped to this fragment, later requests for the same
                // class return this same instance.
                setViewModel(new androidx.lifecycle.ViewModelProvider(this).get((Class<VM>) vm));
            }
        }
        // createView runs only after the ViewModel is in place, so layout code may already use it.
        return createView(inflater, container);
    }

    /**
     * 加载页面布局，一般以 return setupViews(rootView) 结束
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * 根布局就绪：状态栏占位后回调各个查找/初始化控件的方法，返回根布局
     */
    public View setupViews(View rootView) {
        // An id of 0 means no status bar view. Otherwise the found view gets a top padding equal
        // to the status bar height, and its left, right and bottom padding are set to 0.
        if (getStatusBarViewId() != 0) {
            View statusBarView = rootView.findViewById(getStatusBarViewId());
            if (statusBarView != null) {
                statusBarView.setPadding(0, StatusBarUtils.getStatusBarHeight(rootView.getContext()), 0, 0);
            }
        }
        // Order matters: fields found in findViews are used by initViews and bindViews, and
        // onViewReady comes last, once every control is set up.
        findViews(rootView);
        initViews(rootView);
        bindViews(rootView);
        onViewReady(rootView);
        return rootView;
    }

    /** 同 setupViews：createView 以 return initView(rootView) 结束 */
    public View initView(View rootView) {
        // All these aliases run the same hook chain, so a createView should call exactly one of
        // them once; calling two runs every hook twice.
        return setupViews(rootView);
    }

    /** 同 setupViews */
    public View wrapContentView(View rootView) {
        return setupViews(rootView);
    }

    /** 同 setupViews */
    public View wrapRootView(View rootView) {
        return setupViews(rootView);
    }

    /** 同 setupViews */
    public View buildRootView(View rootView) {
        return setupViews(rootView);
    }

    /** 同 setupViews */
    public View bindRootView(View rootView) {
        return setupViews(rootView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This no-argument bindViews runs after bindViews(View), which already ran inside
        // createView. initListeners and initData follow, so data loads only after listeners exist.
        bindViews();
        initListeners();
        initData();
    }

    /** 同 BaseActivity.initListeners：视图就绪后设置监听，子类按需覆盖 */
    public void initListeners() {
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // initObserve runs after the base class has done its own observe work.
        initObserve();
    }

    /** 查找控件 */
    public void findViews(View rootView) {
    }

    /** 初始化控件 */
    public void initViews(View rootView) {
    }

    /** 绑定控件事件 */
    public void bindViews(View rootView) {
    }

    /** 绑定事件（ViewModel 已就绪） */
    public void bindViews() {
    }

    /** 根布局的控件都已初始化（setupViews 最后回调） */
    public void onViewReady(View rootView) {
        // These run in order: onPageReady, applyStatusBarPadding, then onViewCreated(View). That
        // last one is a separate overload, not the lifecycle onViewCreated(View, Bundle), and it
        // runs earlier, inside createView.
        onPageReady(rootView);
        applyStatusBarPadding(rootView);
        onViewCreated(rootView);
    }

    /** 同 onViewReady */
    public void onPageReady(View rootView) {
    }

    /** 根布局需要让出状态栏高度时在这里处理 */
    public void applyStatusBarPadding(View rootView) {
    }

    /** 同 onViewReady */
    public void onViewCreated(View rootView) {
    }

    /** 加载数据（ViewModel 已就绪） */
    public void initData() {
    }

    /** 观察 ViewModel 的数据 */
    public void initObserve() {
    }

    /** 需要让出状态栏高度的控件 id，0 表示没有 */
    protected int getStatusBarViewId() {
        // The default of 0 turns off the status bar padding in setupViews; subclasses return a
        // real view id to enable it.
        return 0;
    }

    /**
     * 网络是否可用
     */
    public boolean checkNetwork(FragmentActivity activity, View rootView) {
        // A null activity counts as no network.
        return activity != null && NetTools.isNetworkAvailable(activity);
    }

    /**
     * 检测到代理时是否结束应用，交给所在的 BaseActivity
     */
    public void setNeedKillWhenProxy(boolean isNeedKillWhenProxy) {
        // With no host activity, or a host that is not a BaseActivity, this call and the other
        // delegating calls below do nothing.
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setNeedKillWhenProxy(isNeedKillWhenProxy);
        }
    }

    public static int dpToPx(FragmentActivity activity, int dp) {
        // The result is truncated toward zero, e.g. 3 dp at density 1.5 gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * 显示加载中的转圈提示框，取到数据后由页面调用 loadingView.dismiss() 关闭
     */
    public void showLoadingView() {
        // The field is normally filled in onAttach. It is rebuilt only when null, and nothing is
        // shown if the fragment has no activity at that moment.
        if (loadingView == null) {
            if (getActivity() == null) {
                return;
            }
            loadingView = new ZProgressHUD(getActivity());
        }
        loadingView.setSpinnerType(0);
        loadingView.show();
    }

    /** 网络是否可用 */
    public boolean isNetworkConnectedOk(Context context) {
        return context != null && NetTools.isNetworkAvailable(context);
    }

    public void showLoading() {
        showLoadingView();
    }

    /** 按屏幕宽度缩放的尺寸，交给所在的 BaseActivity */
    public int getScaleValue(int value) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            // Without a BaseActivity host the value comes back unscaled.
            return ((BaseActivity) activity).getScaleValue(value);
        }
        return value;
    }

    /** 是否在无网络时自动弹出无网络提示，交给所在的 BaseActivity */
    public void setNeedShowNoNetwork(boolean needShowNoNetwork) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setNeedShowNoNetwork(needShowNoNetwork);
        }
    }

    /** 只有一个“确定”按钮的提示框，交给所在的 BaseActivity */
    public void showTipDialog(String message, DialogInterface.OnClickListener listener) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTipDialog(message, listener);
        }
    }

    /** 今天零点的毫秒数 */
    public long getTodayMillis() {
        // The calendar uses the device's default time zone, so this is local midnight.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 明天零点的毫秒数 */
    public long getTomorrowMillis() {
        // This adds a fixed 86,400,000 ms to today's local midnight.
        return getTodayMillis() + 24L * 3600 * 1000;
    }

    /**
     * 给定时间加 addDays 天后的日期信息：years = yyyy-MM-dd，weeks = 英文星期名（Monday...），
     * holiday = 节日名（没有时为空串）
     */
    public org.json.JSONObject getDateInfo(long time, int addDays) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        // Adding to DAY_OF_MONTH rolls over into the next month or year, and a negative addDays
        // goes backwards.
        c.add(java.util.Calendar.DAY_OF_MONTH, addDays);
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            // Locale.US keeps the weekday in English so that translateWeekday can match it.
            obj.put("years", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(c.getTime()));
            obj.put("weeks", new java.text.SimpleDateFormat("EEEE", java.util.Locale.US).format(c.getTime()));
            // Calendar months are zero-based, hence the +1 before the holiday lookup.
            obj.put("holiday", app.calendar.HolidayUtils.getHolidayName(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)));
        } catch (org.json.JSONException e) {
            // If a put fails, the object is returned with whatever keys were added before the
            // failure.
            e.printStackTrace();
        }
        return obj;
    }

    /** yyyy-MM-dd 转成 MM月dd日，格式不对时原样返回 */
    public String formatDateToChinese(String date) {
        // A null input gives an empty string, and anything shorter than 10 characters is returned
        // unchanged.
        if (date == null || date.length() < 10) {
            return date == null ? "" : date;
        }
        // Characters 5–6 and 8–9 are sliced without checking the format, so any text of 10 or more
        // characters is cut this way, and a trailing time part is ignored.
        return date.substring(5, 7) + "月" + date.substring(8, 10) + "日";
    }

    /** 英文星期名转成 周一...周日 */
    public String translateWeekday(String week) {
        if (week == null) {
            return "";
        }
        // The match ignores case, and a name not in the list is returned as given.
        String[] en = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        String[] cn = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int i = 0; i < en.length; i++) {
            if (en[i].equalsIgnoreCase(week)) {
                return cn[i];
            }
        }
        return week;
    }

    /** yyyy-MM-dd 转成毫秒数，解析失败返回 0 */
    public long parseDateToMillis(String date) {
        try {
            // A null or unparsable date gives 0, which callers must not confuse with a real time.
            // The parser is lenient by default and ignores trailing text.
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(date).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }
}
