/*
 * Shows an image banner configured by a server request that starts after inflation. The banner has
 * rounded corners and a badge in its bottom-left corner, and a tap launches an Activity chosen
 * from the response. loadBanner fills clickTarget inside the network callback, and onClick reads
 * it, so a tap before the response arrives, or when no target was set, does nothing. A network
 * error, a missing field or any parse failure hides the view. The height is always 150/710 of the
 * measured width.
 */
package com.cynerix.android.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.lib_base.utils.LogUtil;

import callback.JsonCallback;

import org.json.JSONObject;

public class CloudPaymentView extends AppCompatImageView implements View.OnClickListener{
    /**
     * Decoded once in the constructor and drawn over the image on every onDraw.
     */
    Bitmap badgeBitmap;

    /**
     * Null until the banner response yields a target. While it is null, onClick ignores taps.
     */
    ClickTarget clickTarget;

    public CloudPaymentView(Context context,AttributeSet attributeSet){
        this(context, attributeSet,0);
    }

    public CloudPaymentView(Context context,AttributeSet attributeSet,int defStyle){
        super(context, attributeSet, defStyle);
        // The grey background is what shows until the banner image arrives.
        setBackgroundColor(Color.parseColor("#f2f2f2"));

        badgeBitmap=BitmapFactory.decodeResource(getResources(), ResourceIds.cloudPaymentBadge);

        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        // onFinishInflate runs only when the view is inflated from XML. A view built in code
        // through these constructors therefore never gets a click listener or a banner.
        setOnClickListener(this);
        loadBanner();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        // Example: a measured width of 710 gives a height of 150, and 355 gives 75. The height
        // spec is built and then unpacked at once, so the height is simply this value.
        int widthSpecSize=(int)(getMeasuredWidth() * 1f * 150 / 710);
        int heightSpec=MeasureSpec.makeMeasureSpec(widthSpecSize,MeasureSpec.EXACTLY);
        setMeasuredDimension(getMeasuredWidth(),MeasureSpec.getSize(heightSpec));
    }

    private void loadBanner(){
        final String url="https://app.company.example/api40/YJFBanner/GetYJFBanner";
        JSONObject jsonObject=new JSONObject();
        VolleyHelper volleyHelper = new VolleyHelper(getContext());
        volleyHelper.run(url, jsonObject,new JsonCallback() {
            @Override
            public void callback(JSONObject object){
                // Made visible as soon as any response arrives. Each failure branch below sets it
                // back to GONE.
                setVisibility(VISIBLE);
                try{
                    JSONObject data=object.getJSONObject("Data");
                    if(data!=null){
                        String androidUrl=data.getString("AndroidUrl");
                        String WapUrl = data.getString("WapUrl");
                        String advertImage = data.getString("AdvertImage");
                        // The image is loaded before the link is examined, so it shows even when
                        // no click target results.
                        GlideImageLoader2.loadCircleUrl(getContext(),advertImage,CloudPaymentView.this);
                        // When AndroidUrl is blank, a valid WapUrl opens in OldWapTempActivity.
                        // Otherwise clickTarget stays null. The view stays visible either way.
                        if (TextUtil.isBlank(androidUrl)){
                            if (TextUtil.isValidText(WapUrl)){
                                clickTarget=new ClickTarget(OldWapTempActivity.class, WapUrl);
                            }
                            return;
                        }

                        // AndroidUrl is itself a JSON string holding className and param.url. A
                        // malformed string throws, is caught below and hides the view.
                        JSONObject jsonObject=new JSONObject(androidUrl);
                        if(jsonObject.has("className") && jsonObject.has("param")){
                            String className=jsonObject.getString("className");
                            JSONObject param=jsonObject.getJSONObject("param");
                            if(param!=null){
                                String url=param.getString("url");
                                LogUtil.log("callback：classname = " +className +",url = " +url);
                                // A blank param.url falls back to WapUrl, opened in
                                // OldWapTempActivity.
                                if (TextUtil.isBlank(url)){
                                    clickTarget=new ClickTarget(OldWapTempActivity.class, WapUrl);
                                    return;
                                }
                              // Class.forName throws for an unknown class name. The catch below
                              // then hides the view.
                              clickTarget=new ClickTarget(Class.forName(className),url);
                            }else{
                                setVisibility(GONE);
                            }
                        }else{
                            setVisibility(GONE);
                        }
                    }else{
                        LogUtil.log("callback：data == null");
                       setVisibility(GONE);
                    }
                }catch(Exception e){
                    LogUtil.log("callback：error = " +e.getMessage());
                    setVisibility(GONE);
                }
            }

            @Override
            public void errorMeg(String msg){
                LogUtil.log("errorMeg："+ msg);
                setVisibility(GONE);
            }
        });
    }

    @Override
    public void draw(Canvas canvas){
        // Clipping before super.draw rounds the corners, with a 10px radius, of the background,
        // the image and the badge alike.
        Path path=new Path();
        RectF drawRectf=new RectF(0,0,getMeasuredWidth(),getMeasuredHeight());
        path.addRoundRect(drawRectf,10,10, Path.Direction.CW);
        canvas.clipPath(path);
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        Paint paint=new Paint();
        // Anchors the badge to the bottom-left corner: its top edge is the measured height minus
        // the bitmap's height.
        canvas.drawBitmap(badgeBitmap,0,getMeasuredHeight()-badgeBitmap.getHeight(),paint);
    }

    @Override
    public void onClick(View v){
        if(clickTarget!=null){
            Intent intent=new Intent(getContext(),clickTarget.targetClass);
            // The launched Activity receives the address in the "url" extra.
            intent.putExtra("url",clickTarget.url);
            getContext().startActivity(intent);
        }
    }

    /**
     * Pairs the Activity class to launch with the url passed to it as its "url" extra.
     */
    private class ClickTarget{
        String url;

        Class targetClass;

        public ClickTarget(Class targetClass,String url){
            this.targetClass=targetClass;
            this.url=url;
        }
    }
}
