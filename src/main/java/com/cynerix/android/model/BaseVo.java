package com.cynerix.android.model;

import android.content.Context;

import com.cynerix.android.dao.imp.dbcache.DBCacheHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 所有接口数据模型的基类。
 * 带 JSON 的构造方法会调用子类的 {@link #init(JSONObject)} 完成解析（子类字段在 init 中赋值；
 * 子类自己的字段初始化式在 super 返回后才执行）。带 Context 的构造方法先保存 context，
 * 所以 init 中可以用它读取本地缓存（{@link #getDbCache}）。
 */
public abstract class BaseVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 构造时传入的上下文（只在带 Context 的构造方法中赋值，不参与序列化）
     */
    protected transient Context context;

    protected String type;

    protected int id;

    protected int returnCode;

    /**
     * 数据是否有效：解析时发现关键字段缺失的子类置为 false
     */
    private boolean voVaild = true;

    public BaseVo() {
    }

    public BaseVo(JSONObject jsonOfVo) {
        parse(jsonOfVo);
    }

    public BaseVo(JSONObject jsonOfVo, Context context) {
        this.context = context;
        parse(jsonOfVo);
    }

    /**
     * type 先保存为 key（init 中按它取 Data 下的子对象），再解析
     */
    public BaseVo(Context context, JSONObject jsonOfVo, String key) {
        this.context = context;
        this.type = key;
        parse(jsonOfVo);
    }

    private void parse(JSONObject jsonOfVo) {
        // init 也会在 json 为 null 时调用：部分子类此时改为读取缓存或设置默认值
        try {
            init(jsonOfVo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 由子类从 JSON 填充字段
     */
    protected void init(JSONObject jsonOfVo) throws JSONException {
    }

    /**
     * 本地数据库中的行id（子类从表中读出后设置）
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isVoVaild() {
        return voVaild;
    }

    public void setVoVaild(boolean voVaild) {
        this.voVaild = voVaild;
    }

    /**
     * 读取本地 T_DB_CACHE 中按主类型/子类型保存的 JSON，没有时返回 null
     */
    protected String getDbCache(int cacheType, int cacheSubType, Context context) {
        if (context == null) {
            return null;
        }
        return new DBCacheHelper(context).queryByCacheSubType(cacheType, cacheSubType);
    }
}
