package com.renrovel.apptrack;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐请求及其结果：调用方填写请求参数，SZ_AppTrack.initRecoProducts 从服务器取回后填写状态和推荐列表，
 * 完成后向调用方的 Handler 发送一条消息
 */
public class RecoResult {
    /** 请求：作为推荐依据的产品ID */
    public String[] prodIds;
    /** 请求：推荐类型 */
    public String recoType;
    /** 请求：每个产品需要的推荐数量 */
    public int recoProdNum;
    /** 请求：用户ID */
    public String ozuid;
    /** 结果：服务器状态，1 为正常 */
    public int serverStatus;
    /** 结果：推荐状态，1 为有推荐 */
    public int recoStatus;
    /** 结果：每个产品的推荐列表 */
    public List<RecoProduct> recoProdResultList = new ArrayList<>();
}
