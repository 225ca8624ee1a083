/*
 * Fetches a Qiniu token from the server and hands it to a registered listener.
 * getCynerixQiniuToken starts a thread that builds a Volley request and queues it. A successful
 * response is parsed by QiniuBusinessImp and posted to the handler. The handler then calls the
 * listener on its own thread. A failed request posts null instead, so the listener sees both
 * outcomes.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.business.imp.QiniuBusinessImp;
import com.cynerix.android.controller.IController;
import com.cynerix.android.controller.callback.OnCynerixQiniuTokenReceivedListener;
import com.cynerix.android.model.CynerixQiniuTokenVo;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;

import org.json.JSONObject;

public class QiniuCntrollerImp extends BaseControllerImp implements
		IController {

	private OnCynerixQiniuTokenReceivedListener onCynerixQiniuListener;
	/**
	 * The same message code is sent on success and on failure, and the two cases differ only in
	 * whether msg.obj is null.
	 */
	public static final int CYNERIX_QINIU_TOKEN_RECEIVED=0;
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case CYNERIX_QINIU_TOKEN_RECEIVED:
				// If no listener is set when the message is handled, the result is dropped.
				if (getOnCynerixQiniuListener()!=null) {
					getOnCynerixQiniuListener().onReceived((CynerixQiniuTokenVo)msg.obj);
				}
				break;
			}
		}
	};
	private QiniuBusinessImp qiniuBusinessImp;
	public QiniuCntrollerImp(Context context) {
		super(context);
		qiniuBusinessImp=new QiniuBusinessImp();
	}

	/**
	 * Returns at once. The result arrives later through the listener, so set the listener before
	 * the response can come back.
	 */
	public void getCynerixQiniuToken(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(
						cynerixApplication.getHeaders(), "https://mservice.tour-portal.example/BaseInfo/GetQiniuKey",
						new JSONObject(), new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								CynerixQiniuTokenVo cynerixQiniuTokenVo=qiniuBusinessImp.getCynerixQiniuToken(response);
								Message msg=new Message();
		 						msg.what=CYNERIX_QINIU_TOKEN_RECEIVED;
		 						msg.obj=cynerixQiniuTokenVo;
		 						handler.sendMessage(msg);
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								// A null token is posted after the error is handled, so the
								// listener still learns that the request ended.
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg=new Message();
		 						msg.what=CYNERIX_QINIU_TOKEN_RECEIVED;
		 						msg.obj=null;
		 						handler.sendMessage(msg);
							}
						});
				// The request is queued under the tag "banner".
				cynerixApplication.addToRequestQueue(volleyHttpRequest,
						"banner");
			}
		}).start();
	}

	public OnCynerixQiniuTokenReceivedListener getOnCynerixQiniuListener() {
		return onCynerixQiniuListener;
	}

	public void setOnCynerixQiniuListener(
			OnCynerixQiniuTokenReceivedListener onCynerixQiniuListener) {
		this.onCynerixQiniuListener = onCynerixQiniuListener;
	}
	
	

}
