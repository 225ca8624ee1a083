/*
 * Fetches one activity's banner settings by its ID from a remote endpoint and builds a
 * BannerDetailVo from the JSON reply. It returns null when the reply cannot be used, logging the
 * failure through the inherited recordErrorLog.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.model.BannerDetailVo;
import com.cynerix.android.util.LogTools;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerBusinessImp extends BaseBusinessImp{


	/**
	 * 获取Banner配置信息
	 *
	 * @param header         :认证
	 * @param ActivityID:     活动ID
	 * @throws TimeOutException
	 * @throws BadServerException
	 * @throws NetworkErrorException
	 * @throws UnauthorizedException
	 */
	public BannerDetailVo getBannerDetail(Header[] header, int ActivityID) throws TimeOutException, BadServerException,
			NetworkErrorException, UnauthorizedException {
		BannerDetailVo vo = null;
		JSONObject result = null;
		JSONObject param = new JSONObject();
		try {
			param.put("ActivityID", ActivityID);
			LogTools.e(this, "getBannerDetail param:" + param.toString());
			result = HttpManager.getInstance().getSingleResult(header, "https://api.example/Activity/GetActivity", param);
			LogTools.e(this, "getBannerDetail result:" + result.toString());
			// Only ReturnCode 0 builds a value object; any other code leaves vo null, which the
			// next check logs as an error.
			if (result.getInt("ReturnCode") == 0) {
				JSONObject data = result.getJSONObject("Data");
				vo = new BannerDetailVo(data);
			}
			// Also logs a built object that fails its own validity check, yet that object is still
			// returned rather than cleared.
			if (vo == null || !vo.isVoVaild()) {
				recordErrorLog(header, result, "http://api.example/Activity/GetActivity", param);
			}
		} catch (IOException e) {
			e.printStackTrace();
			vo = null;
			// result may still be null here if the request threw before replying.
			recordErrorLog(header, result, "http://api.example/Activity/GetActivity", param);
		} catch (JSONException e) {
			e.printStackTrace();
			vo = null;
			recordErrorLog(header, result, "http://api.example/Activity/GetActivity", param);
		}
		// Null on I/O or JSON failure; the four declared exceptions propagate uncaught.
		return vo;

	}




}
