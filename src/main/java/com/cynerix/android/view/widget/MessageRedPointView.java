package com.cynerix.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.PreferenceStore;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.model.message.MessageFindItemVo;
import com.cynerix.android.network.volley.VolleyHelper;

import callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a red dot when the newest message started after the last time messages were clicked.
 */
public class MessageRedPointView extends RelativeLayout {
    private Context context;
    private ImageView redPointImage;
    protected PreferenceStore preferenceCache;
    private MessageFindItemVo topMessage;
    private VolleyHelper volleyHelper;
    private int viewId;

    public MessageRedPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setWillNotDraw(false);
    }

    @Override
    public int getId() {
        return super.getId();
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        this.viewId = id;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The image is added on the first attach only, so attaching again adds no second dot.
        if (redPointImage != null) return;
        redPointImage = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        redPointImage.setLayoutParams(lp);
        redPointImage.setImageResource(ResourceIds.messageRedPoint);

        addView(redPointImage);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The helper and the preference store are created here rather than in the constructor.
     * applyTopMessage relies on preferenceCache being set, so it must run only after this method.
     * Errors are ignored, and on error the visibility stays as it was.
     */
    public void loadTopMessage() {
        volleyHelper = new VolleyHelper(context);
        preferenceCache = new PreferenceStore(context);
        volleyHelper.run("/api40/Message/GetTopOneMessage", null, new JsonCallback() {
            @Override
            public void callback(JSONObject data) {
                MessageRedPointView.this.applyTopMessage(data);
            }

            @Override
            public void errorMeg(String msg) {
            }
        });
    }

    private void applyTopMessage(JSONObject data) {
        try {
            // Only a ReturnCode of 0 changes the visibility. Any other code leaves the view as it
            // is.
            if (data.getInt("ReturnCode") == 0) {
                JSONObject dataEntity = data.getJSONObject("Data");
                topMessage = new MessageFindItemVo(dataEntity);
                // With no click time stored, the default of 0 means any message with a positive
                // start time shows the dot.
                long clickTime = preferenceCache.getLong("message_click_time", 0L);
                if (topMessage.getStartTime() > clickTime) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Reloads the unread message count (same as loadTopMessage). */
    public void refresh() {
        loadTopMessage();
    }
}
