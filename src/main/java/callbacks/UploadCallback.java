package callbacks;

/**
 * 图片上传回调：urls 为上传后的地址（多张以分隔符拼接），失败时为 null；type 为发起上传时传入的类型
 */
public interface UploadCallback {
    void onUploaded(String urls, int type);
}
