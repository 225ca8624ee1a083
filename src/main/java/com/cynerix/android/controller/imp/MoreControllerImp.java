/*
 * Handles actions on the "more" screen. submitUserFeedback sends four form fields over HTTP from a
 * background thread. MoreBunsinessImp turns the reply into a boolean, and a Handler passes that
 * value to the MoreControllerCallback. On a network error, VolleyErrorHelper handles the error and
 * false is reported. gotoActivity attaches a click listener that maps list positions to settings,
 * Q&A, guide and feedback screens.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.business.imp.MoreBunsinessImp;
import com.cynerix.android.controller.callback.MoreControllerCallback;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.common.EducationGuidActivity;
import com.cynerix.android.view.myaoyou.MyCynerixMoreFeedbackActivity;
import com.cynerix.android.view.myaoyou.MyCynerixMoreQAActivity;
import com.cynerix.android.view.myaoyou.MyCynerixMoreSettingActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Moreviewcontroller
 */
public class MoreControllerImp extends BaseControllerImp {

	/**
	 * The only message code the handler handles. msg.obj always carries a Boolean.
	 */
	private static final int USER_FEED_BACK = 1;
	private MoreBunsinessImp moreBunsinessImp;
	private MoreControllerCallback moreControllerCallback;
	

	public MoreControllerImp(Context context) {
		super(context);
		this.context = context;
		// The business helper is created once and used in the response listener to interpret the
		// feedback reply.
		moreBunsinessImp = new MoreBunsinessImp();

	}

	/**
	 * Although written after the constructor, this field initializer runs before the constructor
	 * body. The handler therefore exists as soon as construction ends and is bound to the
	 * constructing thread's looper.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case USER_FEED_BACK:
				if (moreControllerCallback != null) {
					// Unboxing happens here. Both the success and error paths put a Boolean in
					// msg.obj.
					moreControllerCallback.onReceivedUserFeedback((Boolean) msg.obj);
				}
				break;
			}

		}
	};

	/**
	 * userfeedbackcontent
	 * @param name
	 * @param email
	 * @param mobile
	 * @param content
	 */
	public void submitUserFeedback(final String name,final String email,final String mobile,final String content) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				JSONObject jsonObject = new JSONObject();
				try {
					// org.json's put removes the key when the value is null, so null arguments are
					// left out of the request.
					jsonObject.put("name", name);
					jsonObject.put("email", email);
					jsonObject.put("mobile", mobile);
					jsonObject.put("content", content);
					LogTools.e(this, "userFeddbackSubmit param:" + NBSJSONObjectInstrumentation.toString(jsonObject));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				VolleyHttpRequest volleyErrorHelper = new VolleyHttpRequest(
						cynerixApplication.getHeaders(),"https://mservice.travel.example/Member/SubmitFeedback", jsonObject,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject result) {
								// The success or failure of the submission is decided from the
								// reply body, not from the HTTP status alone.
								boolean isflag = moreBunsinessImp.userFeddbackSubmit(result);
								Message msg = new Message();
								msg.what = USER_FEED_BACK;
								msg.obj = isflag;
								handler.sendMessage(msg);

							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// The error is passed to VolleyErrorHelper with the context before
								// false is reported to the callback.
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = USER_FEED_BACK;
								msg.obj = false;
								handler.sendMessage(msg);
							}
						});
				// The request is only enqueued here. The listeners above run later, when Volley
				// delivers the reply.
				cynerixApplication.addToRequestQueue(volleyErrorHelper,context);
			}
		}).start();
	}

	/**
	 * listen the itemclick
	 * @param listview
	 */
	public void gotoActivity(ListView listview) {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0, 1, 2, 4, 5 and 6 open screens. Position 3 and any other position do
				// nothing.
				switch (position) {
				// this tag is related to the position of listview
				case 0:

					Intent intent_setting = new Intent(context,MyCynerixMoreSettingActivity.class);
					context.startActivity(intent_setting);
					break;
				case 1:
						Intent intent2 = new Intent(context,MyCynerixMoreQAActivity.class);
						// TYPE picks which page MyCynerixMoreQAActivity shows: "1", "5" or "6" here.
						intent2.putExtra("TYPE", "1");
						context.startActivity(intent2);
						break;
				case 2:
					Intent intent = new Intent(context,EducationGuidActivity.class);
					// EducationGuidActivity is told by the "MORE" TYPE extra that it was opened
					// from this list.
					intent.putExtra("TYPE", "MORE");
					context.startActivity(intent);
					break;
				case 4:
					Intent intent_feedback = new Intent(context,MyCynerixMoreFeedbackActivity.class);
					context.startActivity(intent_feedback);
					break;
				case 5:
					Intent intent5 = new Intent(context,MyCynerixMoreQAActivity.class);
					// Positions 5 and 6 open the same Q&A activity. Only the TYPE extra differs.
					intent5.putExtra("TYPE", "5");
		            context.startActivity(intent5);
					break;
				case 6:
					Intent intent6 = new Intent(context,MyCynerixMoreQAActivity.class);
					intent6.putExtra("TYPE", "6");
		            context.startActivity(intent6);
					break;
				}
			}
		});

	}

	public MoreControllerCallback getMoreControllerCallback() {
		return moreControllerCallback;
	}

	public void setMoreControllerCallback(
			MoreControllerCallback moreControllerCallback) {
		// Replaces any earlier callback. Results delivered after this call go only to the new one.
		this.moreControllerCallback = moreControllerCallback;
	}

}
