package keyword;

/**
 * 关键词联想结果：data 为解析后的结果，keyword 为发起请求时的关键词（用来丢弃过期的结果）
 */
public interface ResultCallBack {
    void onResult(Object data, String keyword);
}
