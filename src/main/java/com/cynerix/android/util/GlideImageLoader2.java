/*
 * Static helpers that each build one Glide request for an ImageView. The image comes from a Uri, a
 * resource id or a URL string, may be cropped, resized or transformed, and falls back to
 * ResourceIds.defaultImage on error. Most requests pass the view's current drawable as the
 * placeholder, so the old image stays visible until the new one arrives. Two nested
 * BitmapTransformation subclasses do the pixel work: RoundedCornersTransform draws the source
 * through a BitmapShader into a rounded rectangle, and CircleCrop cuts a centered square and draws
 * it as a circle. Both take their output bitmap from Glide's BitmapPool.
 */
package com.cynerix.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.cynerix.android.ResourceIds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;

import java.lang.ref.SoftReference;
import java.security.MessageDigest;

import app.common.UiHelper;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * The class is abstract and holds only static methods and nested types, so callers use it through
 * its static calls and do not instantiate it directly.
 */
public abstract class GlideImageLoader2 {
    // 按 Uri 加载图片
    public static void loadCircleUrl(Context ctx, String url, ImageView imageView) {
        // A null url makes Uri.parse throw before any request is built; other strings are passed
        // on, and a failed load shows ResourceIds.defaultImage.
        Uri uri = Uri.parse(url);
        // dontAnimate drops the cross-fade, so the placeholder is swapped straight for the result;
        // RESOURCE disk caching stores the decoded, transformed image rather than the original
        // data.
        Glide.with(ctx).load(uri).centerCrop()
                .placeholder(imageView.getDrawable())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(ResourceIds.defaultImage)
                .dontAnimate()
                .into(imageView);
    }

    // 加载圆形图片, 以image res id的图片来填充内部图片
    public static void loadCircleRes(Context ctx, int imageResource, ImageView imageView) {
        // CircleCrop keeps only the centered square of the decoded bitmap, so a non-square
        // resource loses its edges on the longer side.
        Glide.with(ctx).load(imageResource).centerCrop()
                .transform(new CircleCrop(ctx)).skipMemoryCache(false)
                .error(ResourceIds.defaultImage)
                .placeholder(imageView.getDrawable())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    // 加载圆角图片
    public static void loadRounded(Context ctx, String url,
                                   ImageView imageView, int radius) {
        // The radius is passed in dp and converted inside RoundedCornersTransform, whose disk
        // cache key includes the converted radius, so each radius is cached separately.
        Glide.with(ctx).load(url).centerCrop()
                .error(ResourceIds.defaultImage)
                .placeholder(imageView.getDrawable())
                .transform(new RoundedCornersTransform(ctx, radius))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    // 加载圆角图片（四个角落参数未使用）
    public static void loadRoundedFlags(Context ctx, String url,
                                        ImageView imageView, int radius,
                                        boolean topLeft, boolean topRight,
                                        boolean bottomLeft, boolean bottomRight) {
        Glide.with(ctx).load(url).centerCrop()
                .skipMemoryCache(false)
                .error(ResourceIds.defaultImage)
                .placeholder(imageView.getDrawable())
                .transform(new RoundedCornersTransform(ctx, radius))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    // 加载固定size图片
    public static void loadSized(Context ctx, String url,
                                 int width, int height, ImageView imageView) {
        // override asks Glide for this pixel size directly instead of waiting for the ImageView to
        // be measured.
        Glide.with(ctx).load(url)
                .override(width, height)
                .skipMemoryCache(false)
                .error(ResourceIds.defaultImage)
                .placeholder(imageView.getDrawable())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }
    // 加载带fallback图片的图片
    public static void loadWithFallback(Context ctx, String url,
                                        ImageView imageView,
                                        int fallbackRes, int radius) {
        // FIT_START shows the placeholder at its natural aspect until the listener switches the
        // view to FIT_XY.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                boolean isFallback = isFirstResource;
                if (isFallback) {
                    SoftReference<ImageView> softImg = new SoftReference<>(imageView);
                    // FIT_XY stretches the fallback resource to fill the view, matching the scale
                    // type set after a successful load.
                    softImg.get().setScaleType(ImageView.ScaleType.FIT_XY);
                    softImg.get().setImageResource(fallbackRes);
                }
                // Returning true after the fallback is set keeps Glide from applying its error
                // drawable over it; otherwise Glide applies its own error handling.
                return isFallback;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // load(url) builds a Drawable request, so the cast matches what Glide delivers to
                // this listener.
                return handleResource((Drawable) resource,model,target,dataSource,isFirstResource);
            }

            public boolean handleResource(Drawable drawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                SoftReference<ImageView> softImg = new SoftReference<>(imageView);
                // setImageResource(0) clears the fallback placeholder before the result is shown;
                // returning false lets Glide's target put the loaded drawable into the view.
                softImg.get().setImageResource(0);
                softImg.get().setScaleType(ImageView.ScaleType.FIT_XY);
                return false;
            }
        };

        // AUTOMATIC lets Glide choose what to cache on disk, unlike the RESOURCE strategy of the
        // other loaders; the listener above decides what the view shows after a failure.
        Glide.with(ctx).load(url)
                .skipMemoryCache(false)
                .transform(new RoundedCornersTransform(ctx, radius))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .error(ResourceIds.defaultImage)
                .placeholder(imageView.getDrawable())
                .placeholder(fallbackRes)
                .listener(listener)
                .into(imageView);
    }
    // === 圆角 Transformation ===
    public static class RoundedCornersTransform extends BitmapTransformation {
        /**
         * Corner radius in pixels, set once in the constructor and used both for drawing and in
         * the disk cache key.
         */
        private float radius = 0f;
        /**
         * All four flags start true and nothing in this class reassigns them, so drawRounded draws
         * every corner rounded and skips the square-corner patches.
         */
        private boolean topLeftRounded = true, topRightRounded = true;
        private boolean bottomLeftRounded = true, bottomRightRounded = true;

        public RoundedCornersTransform(Context ctx, int dp) {
            this.radius = new UiHelper(ctx).dpToPxInt(dp);
        }

        /**
         * outWidth and outHeight are not used: the result keeps the source bitmap's size, so any
         * earlier crop or override sets the final dimensions.
         */
        @Override
        protected Bitmap transform(BitmapPool pool,
                                   Bitmap toTransform,
                                   int outWidth, int outHeight) {
            return this.drawRounded(pool, toTransform);
        }

        /**
         * The BitmapShader uses CLAMP on the source itself, so filling the rounded rectangle
         * paints each source pixel at its own coordinates, and pixels outside the shape stay
         * transparent in the ARGB_8888 result.
         */
        private Bitmap drawRounded(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            // A pooled bitmap of the same size and config is reused when the pool supplies one;
            // otherwise a new bitmap is created.
            Bitmap result = pool.get(
                    source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(
                        source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);

            RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
            // For a 200x100 source with radius 16, the rectangle covers the whole bitmap and each
            // corner is cut by a 16-pixel arc; a radius of 0 draws a plain copy of the source.
            canvas.drawRoundRect(rect, radius, radius, paint);

            // 左上
            if (!topLeftRounded) {
                // Filling a radius-by-radius square over a corner paints the source pixels back,
                // making that corner square again.
                canvas.drawRect(0, 0, radius, radius, paint);
            }
            // 右上
            if (!topRightRounded) {
                canvas.drawRect(canvas.getWidth() - radius, 0, radius, radius, paint);
            }
            // 左下
            if (!bottomLeftRounded) {
                canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
            }
            // 右下
            if (!bottomRightRounded) {
                canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius,
                        canvas.getWidth(), canvas.getHeight(), paint);
            }

            return result;
        }

        /**
         * The class name and radius are written to the digest, so cached results depend on the radius.
         */
        @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
            // With a radius of 16.0 the digest gets the class name followed by the text 16.0,
            // encoded in Key.CHARSET.
            messageDigest.update((RoundedCornersTransform.class.getName() + radius).getBytes(Key.CHARSET));
        }
    }

    // === 自定义 CircleCrop Transformation ===
    static class CircleCrop extends BitmapTransformation {
        private Paint paint;
        private float strokeWidth;

        public CircleCrop(Context context) {
            super();
        }

        private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // size is the shorter side minus half the stroke width, truncated to int; for a
            // 300x200 source with a zero stroke, size is 200, x is 50 and y is 0, giving the
            // centered 200x200 square.
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (strokeWidth / 2f));
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // This copy of the centered square is created directly rather than taken from the
            // pool.
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // r is half the square's side, so the circle touches all four edges and the corners
            // outside it stay transparent.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (this.paint != null) {
                canvas.drawCircle(r, r, r - strokeWidth / 2f, this.paint);
            }
            return result;
        }

        @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        }

        @Override
        protected Bitmap transform(BitmapPool pool,
                                   Bitmap toTransform,
                                   int outWidth, int outHeight) {
            // The requested output size is not used; the circle's diameter comes from the source's
            // shorter side.
            return cropCircle(pool, toTransform);
        }
    }
}
