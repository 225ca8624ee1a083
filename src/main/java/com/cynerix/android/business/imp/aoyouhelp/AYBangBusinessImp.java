/*
 * Wraps a set of forum-style server endpoints (topic lists, search, post detail, replies, likes,
 * deletion, posting with image attachments, tags) as blocking calls that return parsed value
 * objects or success flags. Every method builds a JSONObject request, sends it with the caller's
 * headers through the shared HttpManager singleton, logs the raw response, and treats a response
 * as usable only when its "ReturnCode" string equals "0". The class holds no mutable state, so
 * calls need no particular order. The six checked network/JSON exceptions are caught and printed,
 * and the method then returns its default (null, false or 0).
 */
package com.cynerix.android.business.imp.aoyouhelp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.WindowManager;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.business.imp.BaseBusinessImp;
import com.cynerix.android.model.aoyouhelp.AYBangIndexTitleVo;
import com.cynerix.android.model.aoyouhelp.AYBangTopicVo;
import com.cynerix.android.model.aoyouhelp.ImageInfoVo;
import com.cynerix.android.model.aoyouhelp.LvTuJinXuanModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousCommentModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousContentModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousDetailModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousTopicModelVo;
import com.cynerix.android.model.aoyouhelp.TearmModelVo;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.product.overseapay.ImageCompress;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;
import com.umeng.socialize.net.utils.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AYBangBusinessImp extends BaseBusinessImp implements IBusiness {
	/**
	 * Sent as the "Fid" (or "SrchFid") value for topic lists, search, question posting, and detail
	 * requests whose zhanliType is 2 or 3.
	 */
	private static final String FID_FOR_AYBANG = "37";
	/**
	 * Sent as "Fid" for replies, deletion, publishing, and detail requests whose zhanliType is not
	 * 2 or 3.
	 */
	private static final String FID_FOR_ZHANLIPIN = "167";

	/**
	 * Returns the "rs" integer from the response's "Data" object without checking ReturnCode; a
	 * missing Data, a missing "rs" key or any caught exception all yield 0, so callers cannot tell
	 * a failure from a genuine 0 status.
	 */
	public Integer getSupportStatus(Header[] headers, int reply_id) {
		try {
			JSONObject jsonReq = new JSONObject();
			jsonReq.put("Pid", reply_id);
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(
							headers,
							"https://mservice.cynerix.com/api35/BBS/GetSupportStatus",
							jsonReq);
			LogTools.d(this, "getSupportStatus " + jsonResult.toString());
			int rs = 0;
			JSONObject data = jsonResult.optJSONObject("Data");
			if (data != null)
				rs = data.optInt("rs");
			return rs;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return 0;

	}

	/**
	 * Sends an empty request; returns null unless ReturnCode is "0", and also null if "Data" is
	 * absent, because getJSONObject throws a JSONException that the catch below swallows.
	 */
	public LvTuJinXuanModelVo getAYBangADInfo(Header[] headers) {
		LvTuJinXuanModelVo item = null;
		try {
			JSONObject jsonReq = new JSONObject();
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(
							headers,
							"https://mservice.cynerix.com/api35/BaseInfo/GetADInfoBySpaceGUID",
							jsonReq);
			LogTools.d(this, "getAYBangADInfo " + jsonResult.toString());
			if (jsonResult.optString("ReturnCode").equals("0")) {
				item = new LvTuJinXuanModelVo(jsonResult.getJSONObject("Data"));
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return item;

	}

	/**
	 * Pages through terms: takeTermCount and lastTakedTermNumber are passed straight to the
	 * server. Returns null on a non-"0" ReturnCode or a caught exception, but an empty list when
	 * "Data" is missing, so null and empty mean different things to callers.
	 */
	public List<TearmModelVo> getAYBangTerms(Header[] headers,
			int takeTermCount, int lastTakedTermNumber) {
		try {
			JSONObject jsonReq = new JSONObject();
			jsonReq.put("takeTermCount", takeTermCount);
			jsonReq.put("lastTakedTermNumber", lastTakedTermNumber);
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(headers,
							"https://mservice.cynerix.com/api35/AYBang/GetTerms",
							jsonReq);
			LogTools.d(this, "getAYBangTerms " + jsonResult.toString());
			if (!jsonResult.optString("ReturnCode").equals("0"))
				return null;
			List<TearmModelVo> list = new ArrayList<TearmModelVo>();
			JSONArray dataArray = jsonResult.optJSONArray("Data");
			if (dataArray != null) {
				for (int i = 0; i < dataArray.length(); i++) {
					list.add(new TearmModelVo(dataArray.optJSONObject(i)));
				}
			}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return null;

	}

	public PreciousDetailModelVo getPreciousDetailContent(Header[] headers,
			int zhanliType, String topicId, int pageNo, int pageSize) {
		try {
			JSONObject jsonReq = new JSONObject();
			// zhanliType 2 or 3 selects FID_FOR_AYBANG; any other value, including negatives,
			// selects FID_FOR_ZHANLIPIN.
			if (zhanliType == 3 || zhanliType == 2)
				jsonReq.put("Fid", FID_FOR_AYBANG);
			else
				jsonReq.put("Fid", FID_FOR_ZHANLIPIN);
			jsonReq.put("TopicId", topicId);
			jsonReq.put("PageNo", pageNo);
			jsonReq.put("PageSize", pageSize);
			jsonReq.put("Order", 0);
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(headers,
							"https://mservice.cynerix.com/api35/BBS/GetPostList",
							jsonReq);
			LogTools.d(this, "getTopicDetailContent " + jsonResult.toString());
			if (!jsonResult.optString("ReturnCode").equals("0"))
				return null;
			// Two models are built from the same "Data" object: model is read as the source, and
			// appModel is the one filtered and returned.
			PreciousDetailModelVo model = new PreciousDetailModelVo(
					jsonResult.optJSONObject("Data"));
			PreciousDetailModelVo appModel = new PreciousDetailModelVo(
					jsonResult.optJSONObject("Data"));
			if (model != null) {
				appModel.setBoardId(model.getBoardId());
				appModel.setErrcode(model.getErrcode());
				appModel.setForumName(model.getForumName());
				appModel.setHas_next(model.getHas_next());
				appModel.setIcon_url(model.getIcon_url());
				appModel.setId(model.getId());
				appModel.setImg_url(model.getImg_url());
				appModel.setPage(model.getPage());
				appModel.setRs(model.getRs());
				appModel.setTotal_num(model.getTotal_num());
				PreciousTopicModelVo tempVo = model.getTopic();
				// Topic content filter: for zhanliType 0 or 1, items whose type is 0 are dropped;
				// for any other zhanliType everything is kept. Example: content types [0, 1, 2]
				// with zhanliType 1 leaves [1, 2]; with zhanliType 3 all three remain.
				if (tempVo != null && tempVo.getContent() != null) {
					// Emptied first so that only the items chosen by the loop below remain in
					// appModel's topic content.
					appModel.getTopic().getContent().clear();
					for (PreciousContentModelVo cmodel : tempVo.getContent()) {
						if(zhanliType==0||zhanliType==1){
							if(cmodel.getType()!=0)
								appModel.getTopic().getContent().add(cmodel);
						}
						else
							appModel.getTopic().getContent().add(cmodel);
						}
				}
			}
			if (model.getList() != null) {
				// keep only replies that contain content of type 0
				appModel.getList().clear();
				// A reply is kept if any of its reply_content entries has type 0; the break stops
				// the inner loop so a reply is added once even when several entries match.
				// Example: a reply with types [1, 0, 0] is added once, one with [1] is skipped.
				for (PreciousCommentModelVo m : model.getList()) {
					for (PreciousContentModelVo cm : m.getReply_content()) {
						if (cm.getType() == 0){
							appModel.getList().add(m);
							break;
						}
					}				
				}
			}
			return appModel;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the parsed topic page, or null on a non-"0" ReturnCode or a caught exception;
	 * IsRatio, IsImageList and TopOrder are always sent with the fixed values below.
	 */
	public AYBangTopicVo getAYBangTopicList(Header[] headers, int pageNo,
			int pageSize, String sortBy, String fiterId) {
		AYBangTopicVo item = null;
		try {
			JSONObject jsonReq = new JSONObject();
			jsonReq.put("Fid", FID_FOR_AYBANG);
			jsonReq.put("PageNo", pageNo);
			jsonReq.put("PageSize", pageSize);
			jsonReq.put("IsRatio", 1);
			jsonReq.put("IsImageList", 0);
			jsonReq.put("TopOrder", 0);
			jsonReq.put("Sortby", sortBy);
			// With a null fiterId neither FilterType nor FilterId is sent, so the list is
			// unfiltered; any non-null value, even an empty string, adds the "typeid" filter.
			if (fiterId != null) {
				jsonReq.put("FilterType", "typeid");
				jsonReq.put("FilterId", fiterId);
			}
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(headers,
							"https://mservice.cynerix.com/api35/BBS/GetTopicList",
							jsonReq);
			LogTools.d(this, "getAYBangTopicList " + jsonResult.toString());
			if (jsonResult.optString("ReturnCode").equals("0")) {
				item = new AYBangTopicVo(jsonResult.optJSONObject("Data"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Search uses the key "SrchFid" rather than "Fid" for the same FID_FOR_AYBANG value; the
	 * result shares AYBangTopicVo with getAYBangTopicList, and null means a non-"0" ReturnCode or
	 * a caught exception.
	 */
	public AYBangTopicVo getAYBangSearchList(Header[] headers, String keyword,
			int pageNo, int pageSize) {
		AYBangTopicVo item = null;
		try {
			JSONObject jsonReq = new JSONObject();
			jsonReq.put("SrchFid", FID_FOR_AYBANG);
			jsonReq.put("Keyword", keyword);
			jsonReq.put("PageNo", pageNo);
			jsonReq.put("PageSize", pageSize);

			JSONObject jsonResult = HttpManager.getInstance()
					.getSingleResult(headers,
							"https://mservice.cynerix.com/api35/BBS/GetSearchList",
							jsonReq);
			LogTools.d(this, "getAYBangSearchList " + jsonResult.toString());
			if (jsonResult.optString("ReturnCode").equals("0")) {
				item = new AYBangTopicVo(jsonResult.optJSONObject("Data"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Same shape as getAYBangTerms: null for a non-"0" ReturnCode or exception, an empty list when
	 * "Data" is missing, otherwise one AYBangIndexTitleVo per array entry.
	 */
	public List<AYBangIndexTitleVo> getAYBangIndexTitle(Header[] headers) {
		try {
			JSONObject jsonReq = new JSONObject();
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(
							headers,
							"https://mservice.cynerix.com/api35/BBS/GetCyneRixBIndexTitle",
							jsonReq);
			LogTools.d(this, "getAYBangIndexTitle " + jsonResult.toString());
			if (!jsonResult.optString("ReturnCode").equals("0"))
				return null;

			List<AYBangIndexTitleVo> list = new ArrayList<AYBangIndexTitleVo>();
			JSONArray dataArray = jsonResult.optJSONArray("Data");
			if (dataArray != null) {
				for (int i = 0; i < dataArray.length(); i++) {
					list.add(new AYBangIndexTitleVo(dataArray.optJSONObject(i)));
				}
			}
			return list;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 回复主题
	 */
	public boolean replyThread(Header[] headers, String topic_id,
			String subject, String message) {
		// Stays false unless the server answers with ReturnCode "0"; any caught exception also
		// leaves it false.
		boolean isSucess = false;
		try {
			JSONObject jsonReq = new JSONObject();
			jsonReq.put("Fid", FID_FOR_ZHANLIPIN);
			jsonReq.put("TID", topic_id);
			jsonReq.put("Subject", subject);
			jsonReq.put("Message", message);
			// isQuote and isShowPosition are sent as integers here, whereas sendThread sends them
			// as strings.
			jsonReq.put("isQuote", 1);
			jsonReq.put("isShowPosition", 1);
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(
							headers,
							"https://mservice.cynerix.com/api35/BBS/ReplyThread",
							jsonReq);
			LogTools.d(this, jsonResult.toString());
			if (jsonResult.optString("ReturnCode").equals("0")) {
				isSucess = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return isSucess;
	}

	/**
	 * 点赞
	 */
	public boolean postSupport(Header[] headers, String topic_id, String post_id) {
		boolean isSucess = false;
		try {
			JSONObject jsonReq = new JSONObject();
			// No Fid is sent for a like; the post is identified only by Pid and Tid together with
			// the fixed Action and Type values.
			jsonReq.put("Pid", post_id);
			jsonReq.put("Tid", topic_id);
			jsonReq.put("Action", "support");
			jsonReq.put("Type", "post");
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(
							headers,
							"https://mservice.cynerix.com/api35/BBS/PostSupport",
							jsonReq);
			LogTools.d(this, jsonResult.toString());
			if (jsonResult.optString("ReturnCode").equals("0")) {
				isSucess = true;
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return isSucess;
	}

	/**
	 * 删除主题
	 */
	public boolean deleteThread(Header[] headers, String topic_id,
			String post_id) {
		boolean isSucess = false;
		try {
			JSONObject jsonReq = new JSONObject();
			// Deletion names both the topic and the post, under FID_FOR_ZHANLIPIN; true only for
			// ReturnCode "0".
			jsonReq.put("Fid", FID_FOR_ZHANLIPIN);
			jsonReq.put("Pid", post_id);
			jsonReq.put("Tid", topic_id);
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(
							headers,
							"https://mservice.cynerix.com/api35/BBS/DeleteThread",
							jsonReq);
			LogTools.d(this, jsonResult.toString());
			if (jsonResult.optString("ReturnCode").equals("0")) {
				isSucess = true;
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return isSucess;
	}

	/**
	 * 发问
	 */
	public boolean sendThread(Header[] headers, String subject, String message,
			int classificationType_id) {
		boolean isSucess = false;
		try {
			JSONObject jsonReq = new JSONObject();
			// Questions go under FID_FOR_AYBANG with the caller's classification as TypeID;
			// cityName is a fixed text rather than a location.
			jsonReq.put("Fid", FID_FOR_AYBANG);
			jsonReq.put("TypeID", classificationType_id);
			jsonReq.put("Subject", subject);
			jsonReq.put("Message", message);
			jsonReq.put("cityName", "问答");
			// PlatType, isQuote and isShowPosition are sent as strings in this request;
			// publishLVAndZlp sends the same keys as integers.
			jsonReq.put("PlatType", "5");
			jsonReq.put("isQuote", "0");
			jsonReq.put("isShowPosition", "1");
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(
							headers,
							"https://mservice.cynerix.com/api35/BBS/SendThread",
							jsonReq);
			LogTools.d(this, jsonResult.toString());
			if (jsonResult.optString("ReturnCode").equals("0")) {
				isSucess = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return isSucess;
	}

	/**
	 * 上传图片
	 */
	public ImageInfoVo uploadImgAction(Header[] headers, byte[] photoByte) {
		ImageInfoVo item = null;
		try {
			// CoverImg is the current time in milliseconds written as a plain decimal string, so
			// two uploads in the same millisecond carry the same name.
			String coverImg = String.format("%d", System.currentTimeMillis());
			String image64 = Base64.encodeBase64String(photoByte);
			JSONObject jsonReq2 = new JSONObject();
			jsonReq2.put("AttachData", image64);
			jsonReq2.put("CoverImg", coverImg);

			JSONObject jsonResult2 = HttpManager.getInstance()
					.getSingleResult(headers,
							"https://mservice.cynerix.com/api35/BBS/AddAttachment",
							jsonReq2);

			LogTools.d(this, "ImageInfo+" + jsonResult2.toString());
			if (jsonResult2.optString("ReturnCode").equals("0")) {
				// Here "Data" is read as a single object; publishLVAndZlp reads the same
				// endpoint's "Data" as an array, and an array here would make optJSONObject return
				// null.
				item = new ImageInfoVo(jsonResult2.optJSONObject("Data"));
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Encodes the whole bitmap losslessly as PNG; the quality argument of 100 has no effect for
	 * PNG. bm must be non-null, otherwise a NullPointerException reaches the caller.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * 发旅游帖和展示品
	 */
	public boolean publishLVAndZlp(Header[] headers, int createType,
			String tagText, String content, String ipName,
			List<Uri> uriList, Context context) {

		boolean isSucess = false;
		try {
			// Display size is used only to cap each compressed image at a quarter of the screen,
			// e.g. a 1080x1920 display gives maxWidth 270 and maxHeight 480.
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			List<ImageInfoVo> images = new ArrayList<ImageInfoVo>();
			int index = 0;
			// Images are uploaded one at a time, in list order, before the post itself; an empty
			// uriList skips straight to sending a post with an empty Attachment array.
			for (Uri picPathUri : uriList) {
				ImageCompress imageCompress = new ImageCompress();
				ImageCompress.CompressOptions options = new ImageCompress.CompressOptions();
				options.uri = picPathUri;
				options.maxWidth = wm.getDefaultDisplay().getWidth() / 4;
				options.maxHeight = wm.getDefaultDisplay().getHeight() / 4;
				Bitmap bitmap = imageCompress.compressFromUri(context, options);
				// Bytes are PNG-encoded even though the generated filename ends in ".jpg".
				byte[] bytes = Bitmap2Bytes(bitmap);
				// The name is epoch seconds followed by the pre-incremented index, so the first
				// image gets index 1; for example, seconds 1000 and index 2 give "10002.jpg".
				String filename = String.format("%d%d.jpg",
						System.currentTimeMillis() / 1000, ++index);
				// upload pics
				String coverImg = filename;
				String image64 = Base64.encodeBase64String(bytes);
				JSONObject jsonReq2 = new JSONObject();
				jsonReq2.put("AttachData", image64);
				jsonReq2.put("CoverImg", coverImg);
				JSONObject jsonResult2 = HttpManager
						.getInstance()
						.getSingleResult(
								headers,
								"https://mservice.cynerix.com/api35/BBS/AddAttachment",
								jsonReq2);
				LogTools.d(this, "ImageInfo+" + jsonResult2.toString());
				// A single upload that does not return ReturnCode "0" aborts the whole publish
				// with false; attachments already uploaded are not referenced by any post.
				if (jsonResult2.optString("ReturnCode").equals("0")) {
					JSONArray dataArray = jsonResult2.optJSONArray("Data");
					if (dataArray != null) {
						for (int i = 0; i < dataArray.length(); i++) {
							ImageInfoVo info = new ImageInfoVo(
									dataArray.optJSONObject(i));
							// Only entries with a non-empty image id are kept; entries without one
							// are silently dropped, so the post can carry fewer images than were
							// picked.
							if (info.getImgId() != null && info.getImgId().length()>0) {
								images.add(info);
							}
						}
					}
				} else {
					return isSucess;
				}
			}
			// send zhanlipin
			JSONObject jsonReq = new JSONObject();
			jsonReq.put("Fid", FID_FOR_ZHANLIPIN);
			// createType 0 sends the tag text with TypeID 367; any other createType omits Tags and
			// sends TypeID 223.
			if (createType == 0) {
				jsonReq.put("Tags", tagText);
				jsonReq.put("TypeID", 367);
			} else {
				jsonReq.put("TypeID", 223);
			}
			// The same text is used as both Subject and Message, and cityName carries the caller's
			// ipName.
			jsonReq.put("Subject", content);
			jsonReq.put("Message", content);
			jsonReq.put("cityName", ipName);
			jsonReq.put("PlatType", 5);
			jsonReq.put("isQuote", 0);
			jsonReq.put("isShowPosition", 1);

			JSONArray imgArray = new JSONArray();
			// Each kept upload becomes an attachment entry pairing its server id with its URL,
			// always with AttachType 1.
			for (ImageInfoVo imageInfoVo : images) {
				JSONObject imgObject = new JSONObject();
				imgObject.put("Aid", imageInfoVo.getImgId());
				imgObject.put("AttachUrl", imageInfoVo.getUrlName());
				imgObject.put("AttachType", 1);
				imgArray.put(imgObject);
			}
			jsonReq.put("Attachment", imgArray);
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(headers,
							"https://mservice.cynerix.com/api35/BBS/SendThread",
							jsonReq);
			LogTools.d(this, "publishLVAndZlp " + jsonResult.toString());
			if (jsonResult.optString("ReturnCode").equals("0")) {
				isSucess = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return isSucess;
	}

	/**
	 * Unlike the other readers, tags are read from a top-level "list" array, not from "Data". A
	 * non-"0" ReturnCode or a missing array returns an empty list; null comes only from a caught
	 * exception.
	 */
	public List<String> getRecentUseTag(Header[] headers) {
		try {
			List<String> list = new ArrayList<String>();
			JSONObject jsonReq = new JSONObject();
			JSONObject jsonResult = HttpManager
					.getInstance()
					.getSingleResult(
							headers,
							"https://mservice.cynerix.com/api35/BBS/GetRecentUseTag",
							jsonReq);
			LogTools.d(this, "getRecentUseTag result=" + jsonResult.toString());
			if (jsonResult.optString("ReturnCode").equals("0")) {
				JSONArray datas = jsonResult.optJSONArray("list");
				if (datas != null) {
					for (int i = 0; i < datas.length(); i++) {
						// The cast assumes every entry is a string; any other entry type throws a
						// ClassCastException, which none of the catches below handle, so it
						// reaches the caller.
						list.add((String)datas.get(i));
					}
				}
			}

			return list;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
