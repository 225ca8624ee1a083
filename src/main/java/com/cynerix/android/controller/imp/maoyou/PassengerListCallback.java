/*
 * Turns a traveller list reply into rows through PassengerControllerImp.parsePassengerList, and
 * all three package fields must be set before the reply arrives. ReturnCode 0 delivers the parsed
 * list, while -2, a missing ReturnCode or a failed request delivers null. Any other code only
 * resets the shared loading dialog with the server message and leaves the callback uncalled.
 */
package com.cynerix.android.controller.imp.maoyou;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.myaoyou.passenger.PassengerListItem;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.cynerix.aoyouframework.loading.CynerixLoadingDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PassengerListCallback implements IVolleyCallback{
	PassengerControllerImp controller;
	BaseActivity activity;
	IControllerCallback controllerCallback;
	@Override
	public void callback(JSONObject rs) throws JSONException {
		try {
			if (rs.getInt("ReturnCode") == 0) {
				List<PassengerListItem>  itemList=PassengerControllerImp.parsePassengerList(controller, rs);
				controllerCallback.callback(itemList);
			}else if (rs.getInt("ReturnCode") == -2) {
				controllerCallback.callback(null);
			}else{
				CynerixLoadingDialog.getInstance(activity).dismissDialog();
				CynerixLoadingDialog.getInstance(activity).setDialogType(5, rs.optString("Message"));		
			}
		} catch (JSONException e) {
			e.printStackTrace();
			controllerCallback.callback(null);
		}
		
	}

	@Override
	public void errorMeg(String msg) {
		controllerCallback.callback(null);
	}
}
