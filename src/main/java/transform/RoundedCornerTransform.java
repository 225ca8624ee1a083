/*
 * Glide bitmap transformation that rounds corners through TransformationUtils. Caches identify it
 * by a fixed ID string plus the radius, which equals, hashCode and the disk cache key all use.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，radius 为圆角半径（像素）
 */
public class RoundedCornerTransform extends BitmapTransformation {
    private static final String ID = "transform.RoundedCornerTransform";
    private final int radius;

    public RoundedCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // The getClass comparison makes subclasses with the same radius unequal to this class and
        // to each other.
        return o != null && o.getClass() == getClass() && ((RoundedCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Computes ID's hash times 31 plus radius. Equal objects share the radius, so their hashes
        // match.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is written as four big-endian bytes, e.g. 12 gives 00 00 00 0C, so different
        // radii give different disk keys. Subclasses inherit ID and therefore produce the same key
        // for the same radius.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
