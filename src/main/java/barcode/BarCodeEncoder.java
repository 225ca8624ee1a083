/*
 * Turns Base64 image text into a Bitmap, stripping an optional data-URI header, and returns null
 * when nothing decodes. encode, encodeBitmap and createBitmap share one path. It decodes the first
 * argument, then the second only if the first failed and the second is a different string.
 * loadBitmap separately decodes drawable resources and keeps them in a static map by key.
 */
package barcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 把服务端返回的 Base64 图片字符串（券的条形码/二维码、图形验证码）转成 Bitmap。
 * 调用方把同一个字符串作为两个参数传入：第一个是图片数据，第二个在第一个解不出图片时再试一次。
 */
public class BarCodeEncoder {

    /**
     * 解码 Base64 图片，可带 "data:image/png;base64," 前缀；解不出时返回 null
     */
    public Bitmap encode(String data, String fallback) {
        Bitmap bitmap = decode(data);
        // Skipped when fallback equals data, so a call with the same string twice decodes only
        // once.
        if (bitmap == null && fallback != null && !fallback.equals(data)) {
            bitmap = decode(fallback);
        }
        return bitmap;
    }

    /** 同 encode */
    public Bitmap encodeBitmap(String data, String fallback) {
        return encode(data, fallback);
    }

    /** 同 encode */
    public Bitmap createBitmap(String data, String fallback) {
        return encode(data, fallback);
    }

    private static Bitmap decode(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        String content = data;
        // Everything up to and including "base64," is dropped, e.g. "data:image/png;base64,AAAA"
        // leaves "AAAA"; text without the marker is decoded whole.
        int comma = content.indexOf("base64,");
        if (comma >= 0) {
            content = content.substring(comma + "base64,".length());
        }
        try {
            byte[] bytes = Base64.decode(content, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are valid Base64 but not an image format
            // Android can read.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 读取本地图片资源（如券详情的默认背景），先查内存缓存 key，没有再解码资源
     * @param key   缓存名
     * @param resId drawable 资源
     */
    public Bitmap loadBitmap(String key, int resId, android.content.Context context) {
        // The lookup uses the key alone, so a later call with the same key but another resId gets
        // the first cached bitmap.
        Bitmap cached = LOCAL_CACHE.get(key);
        if (cached != null) {
            return cached;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Null keys and failed decodes are not stored, so they are decoded again on every call.
        if (bitmap != null && key != null) {
            LOCAL_CACHE.put(key, bitmap);
        }
        return bitmap;
    }

    /**
     * Shared by all instances and cleared by no method here, so entries live as long as the class
     * stays loaded.
     */
    private static final java.util.Map<String, Bitmap> LOCAL_CACHE = new java.util.HashMap<>();
}
