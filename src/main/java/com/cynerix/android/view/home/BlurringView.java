/*
 * Draws a blurred, downscaled copy of another view's pixels inside this view's bounds, clipped to
 * a rounded rectangle and topped with an overlay color. Nothing is drawn until setBlurredView
 * supplies a target. Each onDraw calls prepare() to size the bitmaps, canvas and RenderScript
 * allocations, renders the target into the small bitmap, runs blur(), and scales the result back
 * up. The RenderScript context is created in the constructor, destroyed on detach and created
 * again on the next attach.
 */
package com.cynerix.android.view.home;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import com.cynerix.android.R;

/**
 * 模块说明
 * 主页模糊view
 */
public class BlurringView extends View {
    /**
     * Corner radius for the clip built at draw time, read from the a_radius attribute; 0 gives
     * square corners.
     */
    private int radius = 0;
    /**
     * The rect and path are reused on every draw to build the rounded clip, so no new objects are
     * allocated per frame.
     */
    private RectF mRectF;
    private Path mPath;
    private Paint mPaint;

    private int mDownsampleFactor; // 图像缩小系数
    private int mOverlayColor; // 覆盖层的颜色
    private View mBlurredView; // 需要被模糊的View
    private Bitmap mBitmapToBlur, mBlurredBitmap; // 将用来模糊的Bitmap, 以及输出的模糊的Bitmap
    private Canvas mBlurringCanvas; // 用来设置输入的Canvas
    private RenderScript mRenderScript; // RenderScriptBlur需要依赖的上下文
    private ScriptIntrinsicBlur mBlurScript; // RenderScriptBlur
    private boolean mDownsampleFactorChanged; // 用来判断缩小系数是否发生变化
    /**
     * Target size recorded at the last rebuild; if it differs from the current size, prepare()
     * rebuilds.
     */
    private int mBlurredViewWidth, mBlurredViewHeight; // 被模糊的View的高和宽
    private Allocation mBlurInput, mBlurOutput; // 由输入输出的bitmap生成的模糊算法需要的类
    private int mBlurRadius; // 模糊程度, 重新创建RenderScript时使用


    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取资源中默认的数值
        Resources resources = getResources();
        int defaultRadius = resources.getInteger(R.integer.default_blur_radius);
        int defaultDownsampleFactor = resources.getInteger(R.integer.default_downsample_factor);
        int defaultOverlayColor = resources.getColor(R.color.default_overlay_color);

        // Must run before setBlurRadius below, which calls setRadius on the script created here.
        initializeRenderScript(context);

        // attrs is null when the one-argument constructor is used, so every value falls back to
        // the resource defaults read above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PxBlurringView);
        // 设置模糊的程度
        setBlurRadius(a.getInt(R.styleable.PxBlurringView_blurRadius, defaultRadius));
        // 设置图像缩小系数
        setDownsampleFactor(a.getInt(R.styleable.PxBlurringView_downsampleFactor,
                defaultDownsampleFactor));
        // 设置覆盖层颜色
        setOverlayColor(a.getColor(R.styleable.PxBlurringView_overlayColor, defaultOverlayColor));
        radius = a.getInt(R.styleable.PxBlurringView_a_radius, 0);

        mPath = new Path();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectF = new RectF();
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mPath.reset();
        // mRectF is still empty here, so this path has zero area; it is rebuilt with the view's
        // size at draw time before clipping.
        mPath.addRoundRect(mRectF, radius, radius, Path.Direction.CW);
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        a.recycle();
    }

    private void initializeRenderScript(Context context) {
        mRenderScript = RenderScript.create(context);
        mBlurScript = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript));
    }

    /**
     * 设置需要模糊的View
     *
     * @param blurredView 需要被模糊的View
     */
    public void setBlurredView(View blurredView) {
        mBlurredView = blurredView;
    }

    /**
     * 设置叠加层的颜色
     *
     * @param overlayColor 叠加层的颜色
     */
    public void setOverlayColor(int overlayColor) {
        mOverlayColor = overlayColor;
    }


    /**
     * 设置模糊程度
     *
     * @param radius 模糊程度
     */
    public void setBlurRadius(int radius) {
        // RenderScriptBlur对象会有这个方法来设置模糊程度
        mBlurRadius = radius;
        // The platform blur intrinsic accepts only radii above 0 and up to 25 and throws
        // otherwise, so a bad attribute or default fails here during construction.
        mBlurScript.setRadius(radius);
    }

    /**
     * 设置Bitmap缩小的系数
     *
     * @param factor 缩小的系数
     */
    public void setDownsampleFactor(int factor) {
        // The factor is used as a divisor in prepare(), both for the scaled size and for the
        // 1/factor canvas scale, so zero and negatives are rejected.
        if (factor <= 0) {
            throw new IllegalArgumentException("Downsample factor must be greater" +
                    " than 0.");
        }
        // Setting the same value again leaves the flag clear, which avoids rebuilding the bitmaps
        // and allocations for nothing.
        if (mDownsampleFactor != factor) {
            mDownsampleFactor = factor;
            mDownsampleFactorChanged = true;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The context is null only after a detach has cleared it; on the first attach the one from
        // the constructor is kept.
        if (mRenderScript == null) {
            initializeRenderScript(getContext());
            // A newly created script starts at its default radius, so the stored radius has to be
            // applied again.
            mBlurScript.setRadius(mBlurRadius);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The RenderScript context is destroyed and cleared; it is created again on reattach and
        // the allocations are rebuilt on the next prepare().
        if (mRenderScript != null) {
            mRenderScript.destroy();
            mRenderScript = null;
            // A null canvas is what sends prepare() into its rebuild branch, where the allocations
            // are recreated on the new context.
            mBlurringCanvas = null;
        }
    }

    /**
     * 模糊函数
     */
    public void blur() {
        // Requires a successful prepare() since the last rebuild. Each frame the input allocation
        // is refreshed from the bitmap, blurred into the output allocation, and copied back into
        // the bitmap that onDraw paints.
        mBlurInput.copyFrom(mBitmapToBlur);
        mBlurScript.setInput(mBlurInput);
        mBlurScript.forEach(mBlurOutput);
        mBlurOutput.copyTo(mBlurredBitmap);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no target, nothing is drawn at all, not even the overlay.
        if (mBlurredView != null) {
            // prepare()用来根据被模糊的View的高和宽准备Bitmap等参数
            if (prepare()) {
                // 判断背景色的类型
                Drawable background = mBlurredView.getBackground();

                // The bitmap is reused between frames, so it is wiped first; otherwise the
                // previous frame's pixels would show wherever the target draws nothing.
                if (background != null && background instanceof ColorDrawable) {
                    // 用被模糊的View背景色, 填充bitmap
                    mBitmapToBlur.eraseColor(((ColorDrawable) background).getColor());
                } else {
                    // 透明黑色
                    mBitmapToBlur.eraseColor(Color.TRANSPARENT);
                }
                // 将被模糊的View的内容画到的投入的Bitmap中
                mBlurredView.draw(mBlurringCanvas);
                // 进行模糊操作
                blur();
                // 将模糊后的Bitmap画上去
                canvas.save();
                mRectF.set(0, 0, getWidth(), getHeight());
                mPath.reset();
                mPath.addRoundRect(mRectF, radius, radius, Path.Direction.CW);
                canvas.clipPath(mPath);
                // getX and getY are relative to each view's parent, so this offset lines the
                // blurred image up with what lies under this view when both share a parent. For
                // example, a target at y 0 and this view at y 300 shift the image up by 300.
                canvas.translate(mBlurredView.getX() - getX(), mBlurredView.getY() - getY());
                // Undoes the 1/factor scale used when rendering into the small bitmap. With a
                // factor of 8, a bitmap 136 pixels wide covers 1088 pixels.
                canvas.scale(mDownsampleFactor, mDownsampleFactor);
                canvas.drawBitmap(mBlurredBitmap, 0, 0, null);
                canvas.restore();
            }
            // Drawn after restore, so the overlay is not clipped to the rounded rect, and it is
            // drawn even when prepare() returns false.
            canvas.drawColor(mOverlayColor); // 画上覆盖层
        }
    }

    /**
     * onDraw calls this only when the target is non-null, and the target is read here without a
     * check. It returns false only when a bitmap cannot be created. When neither the size nor the
     * factor has changed, it does no work and returns true.
     */
    public boolean prepare() {

        final int width = mBlurredView.getWidth();
        final int height = mBlurredView.getHeight();
        // 判断是否需要初始化
        if (mBlurringCanvas == null || mDownsampleFactorChanged
                || mBlurredViewWidth != width || mBlurredViewHeight != height) {
            mDownsampleFactorChanged = false;
            mBlurredViewWidth = width;
            mBlurredViewHeight = height;
            // 缩小Bitmap
            // 4的倍数, 因为要保证Bitmap中的数据能够以一个32bit的单位对视频内存对其
            // 这样能够提高Bitmap从RAM中复制到视频内存的速度, 并且可以允许使用SIMD来处理
            int scaledWidth = width / mDownsampleFactor;
            int scaledHeight = height / mDownsampleFactor;

            // Rounds up to the next multiple of 4 that is strictly larger. For example, 1080 / 8 =
            // 135 becomes 136, and 1024 / 8 = 128 becomes 132, so the bitmap always covers the
            // whole scaled view.
            scaledWidth = scaledWidth - scaledWidth % 4 + 4;
            scaledHeight = scaledHeight - scaledHeight % 4 + 4;

            // The bitmaps are kept when the rounded size is unchanged, for example when the
            // target's size changes slightly but rounds to the same value. The canvas and
            // allocations below are still rebuilt.
            if (mBlurredBitmap == null
                    || mBlurredBitmap.getWidth() != scaledWidth
                    || mBlurredBitmap.getHeight() != scaledHeight) {
                mBitmapToBlur = Bitmap.createBitmap(scaledWidth, scaledHeight,
                        Bitmap.Config.ARGB_8888);
                // 内存不够的话
                if (mBitmapToBlur == null) return false;

                mBlurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight,
                        Bitmap.Config.ARGB_8888);
                if (mBlurredBitmap == null) return false;
            }

            // The 1/factor scale lets the target draw at full size into the small bitmap. A
            // 1080-pixel view lands in 135 pixels.
            mBlurringCanvas = new Canvas(mBitmapToBlur);
            mBlurringCanvas.scale(1 / (float) mDownsampleFactor, 1 / (float) mDownsampleFactor);

            // 用Bitmap创建RenderScript所用的Allocation
            mBlurInput = Allocation.createFromBitmap(mRenderScript, mBitmapToBlur,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            // 和mBlurInput相同大小的RenderScript所用的内存
            mBlurOutput = Allocation.createTyped(mRenderScript, mBlurInput.getType());
        }
        return true;
    }

}
