package com.cynerix.android.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import citydata.CityDao;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.adapter.home.HomeProductRecommendAdapter;
import com.cynerix.android.model.adapter.home.HomeSelectedLocalAdapter;
import com.cynerix.android.model.adapter.home.HomeVisaListAdapter;
import com.cynerix.android.model.adapter.imgtxtlist.ImgTxtProductListAdapter;
import com.cynerix.android.model.home.HomeChannelItemVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.home.HomeSelectedLocalListItemVo;
import com.cynerix.android.model.home.HomeSelectedLocalVo;
import com.cynerix.android.model.home.HomeVisaVo;
import com.cynerix.android.model.homeImgTxtList.ImgTxtDataListVo;
import com.cynerix.android.model.search.HotSearchDataVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.receiver.NetBroadcastReceiver;
import com.cynerix.android.util.CustomerServiceHelper;
import com.cynerix.android.util.GlideImageLoader;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.widget.GridViewInScroll;
import com.cynerix.aoyouframework.widget.MyListView;
import departcity.DepartCityDao;
import app.home.HomeDataLoader;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

/**
 * 首页
 */
public class CynerixHomeActivity extends BaseFragment<HomeViewModel>  implements View.OnClickListener, NetBroadcastReceiver.NetworkChangeListener {
	private LinearLayout navLayoutOne;
	private List selectedChannelFlag;
	private HomeProductRecommendAdapter productRecommendAdapter;
	private RelativeLayout bannerGroup;
	private TextView hotTagText;
	private TextView footerTextTwo;
	private TextView cityView;
	private TextView departCityView;
	private TextView searchCityText;
	private TextView footerTextThree;
	private GridViewInScroll selectedLocalGrid;
	private HomeSelectedLocalAdapter selectedLocalAdapter;
	private GridViewInScroll visaGrid;
	private HomeVisaListAdapter visaAdapter;
	private List visaListItems;
	private MyListView footerListView;
	private HomeDataLoader bannerAdapter2;
	private TextView bannerHintView;
	private RelativeLayout bannerLayout;
	private LinearLayout bannerLinearLayout;
	private AutoScrollViewPager bannerPager;
	private LinearLayout channelMoreContainer;
	private LinearLayout cityPickerLayout;
	private PopupWindow popupWindow;
	private RelativeLayout footerLayout;
	private RelativeLayout hotSearchLayout;
	private RelativeLayout footerLayoutThree;
	private RelativeLayout accountBannerLayout;
	private RelativeLayout footerLayoutFour;
	private RelativeLayout footerLayoutFive;
	private List bannerItems;
	private List imgTxtItems;
	private List channelItems;
	private View dividerView;
	private Button gpsCityButton;

	private BaseActivity baseActivity;

	private TextView selectedLocalTitle;
	private TextView selectedLocalDoc;
	private int lastLoadedTab;

	final int maxTabs;
	private final int pageSize;
	
	private CityVo currentCity;

	private CityDao cityDao;

	private int bannerCount;
	private int bannerCurrentIndex;
	private boolean bannerStarted;
	
	boolean cityChanged;

	private RelativeLayout channel2Layout;
	private TextView channel15Text;
	private ImageView channelBadge0,channelBadge1,channelBadge2,channelBadge3,channelBadge4,channelBadge5,channelBadge6,channelBadge7,channelBadge8,channelBadge9,channelBadge10,channelBadge11,channelBadge12,channelBadge13,channelBadge14;
	private ImageView backgroundImage,cityArrowIcon,hotSearchIcon,searchIcon;
	private TextView headerTitle,hotSearchTitle;
	private TextView channelName0,channelName1,channelName2,channel4Text,channel5Text,channel6Text,channel7Text,channel8Text,channel9Text,channel10Text,channel11Text,channel12Text,channel13Text,channel14Text,channelName15;

	private HotSearchDataVo hotSearchData;
	private boolean hasLoadedHotSearch;

	public void onBannerSelected(int index) {
	}

	/**
	 * 定位城市与当前城市不同时切换城市，并在需要时启动轮播
	 */
	private void syncLocatedCity() {
		int locatedCityId = LocationUtils.getInstance(getContext()).getLocatedCityId();
		CityVo locatedCity = cityDao.getCityById(locatedCityId);
		// The located city is compared to the current one by display name, not id. A null lookup
		// or the same name leaves the city unchanged. Setting cityChanged here lets later code
		// tell that the city was switched on its own.
		if (locatedCity != null && !locatedCity.getCityName().equals(cityView.getText().toString())) {
			currentCity = locatedCity;
			setCityName(currentCity.getCityName());
			loadCityData(currentCity.getCityID());
			cityChanged = true;
		}
		AutoScrollViewPager pager = bannerPager;
		// The pager is started at most once per instance, because bannerStarted stays true after
		// this. It is started only when there are two or more banners; with one banner or none it
		// stays idle.
		if (pager != null && !bannerStarted && bannerCount > 1) {
			pager.a0();
			bannerStarted = true;
		}
	}

	/**
	 * 获取出发城市名称
	 */
	public String getDepartCityName() {
		HomeDepartCitySortVo departCityVo;
		DepartCityDao departCityDao = new DepartCityDao(getActivity());
		// The departure city comes from the stored "sub_station_id", falling back to the default
		// departure city id. The stored name, then "北京", is used only when the lookup gives no
		// non-empty name.
		int cityId = sharePreferenceHelper.getInt("sub_station_id", Settings.DEFAULT_DEPARTURE_CITY_ID);
		departCityVo = departCityDao.getCityById(cityId);
		if (departCityVo != null && departCityVo.getCityName() != null && !departCityVo.getCityName().equals("")) {
			return departCityVo.getCityName();
		} else {
			return sharePreferenceHelper.getString("depart_city_name", "北京");
		}
	}

	void setCityName(String cityName) {
		cityView.setText(cityName);
	}

	/**
	 * 绑定首页频道入口
	 */
	public void bindChannelItems(List channelItems) {
		this.channelItems = channelItems;


		// With fewer than 16 items, the slot for sort number 15 cannot be filled, so the "more"
		// container is hidden and the no-more backgrounds are used. The case for 15 below shows
		// the container again and switches to the with-more backgrounds.
		if(this.channelItems.size() < 16){
			channelMoreContainer.setVisibility(View.GONE);
			channel2Layout.setBackground(getResources().getDrawable(ResourceIds.channelBgNoMore));
			channel15Text.setBackground(getResources().getDrawable(ResourceIds.channelLastItemBg));
		}
		for (int i = 0; i < this.channelItems.size(); i++) {
			// Slots are chosen by each item's sort number, not by its place in the list. Sort
			// numbers outside 0 to 15 are skipped. If two items share a number, the later one
			// overwrites the earlier one's text and badge.
			switch (((HomeChannelItemVo)this.channelItems.get(i)).getSortNumber()) {
			case 0:
				this.channelName0.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				// A non-empty Remark2 is used as the badge image URL, loaded at 25 by 12 dp. If it
				// is empty, the badge is hidden so it does not keep a stale image. Remark2 must
				// not be null, because isEmpty is called on it directly.
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge0.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge0);
				}else {

					channelBadge0.setVisibility(View.GONE);
				}
				break;
			case 1:
				this.channelName1.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge1.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge1);
				}else {

					channelBadge1.setVisibility(View.GONE);
				}
				break;
			case 2:
				// Only this slot turns a literal backslash-n in the name into a real line break,
				// so "A\nB" shows on two lines.
				this.channelName2.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim().replace("\\n", "\n"));
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge2.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge2);
				}else {

					channelBadge2.setVisibility(View.GONE);
				}
				break;
			case 3:
				this.channel4Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge3.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge3);
				}else {

					channelBadge3.setVisibility(View.GONE);
				}
				break;
			case 4:
				this.channel5Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge4.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge4);
				}else {

					channelBadge4.setVisibility(View.GONE);
				}
				break;
			case 5:
				this.channel6Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge5.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge5);
				}else {

					channelBadge5.setVisibility(View.GONE);
				}
				break;
			case 6:
				this.channel7Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge6.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge6);
				}else {

					channelBadge6.setVisibility(View.GONE);
				}
				break;
			case 7:
				this.channel8Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge7.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge7);
				}else {

					channelBadge7.setVisibility(View.GONE);
				}
				break;
			case 8:
				this.channel9Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge8.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge8);
				}else {

					channelBadge8.setVisibility(View.GONE);
				}

				break;
			case 9:
				this.channel10Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge9.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge9);
				}else {

					channelBadge9.setVisibility(View.GONE);
				}
				break;
			case 10:
				this.channel11Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge10.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge10);
				}else {

					channelBadge10.setVisibility(View.GONE);
				}
				break;
			case 11:
				this.channel12Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge11.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge11);
				}else {

					channelBadge11.setVisibility(View.GONE);
				}

				break;
			case 12:
				this.channel13Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge12.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge12);
				}else {

					channelBadge12.setVisibility(View.GONE);
				}

				break;
			case 13:
				this.channel14Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge13.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge13);
				}else {

					channelBadge13.setVisibility(View.GONE);
				}

				break;
			case 14:
				this.channel15Text.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());
				if (!((HomeChannelItemVo)this.channelItems.get(i)).getRemark2().isEmpty()){
					channelBadge14.setVisibility(View.VISIBLE);
					GlideImageLoader.loadSized(getActivity(), ((HomeChannelItemVo)this.channelItems.get(i)).getRemark2(), dpToPx(getActivity(),25), dpToPx(getActivity(),12), channelBadge14);
				}else {

					channelBadge14.setVisibility(View.GONE);
				}

				break;
			case 15:
				// Sort number 15 is the "more" entry. It makes the container visible and switches
				// both backgrounds away from the ones set above for fewer than 16 items.
				this.channelMoreContainer.setVisibility(View.VISIBLE);
				this.channelName15.setText((CharSequence)((HomeChannelItemVo)this.channelItems.get(i)).getChannelName().trim());


				channel2Layout.setBackground(getResources().getDrawable(ResourceIds.channelBgWithMore));
				channel15Text.setBackgroundColor(Color.parseColor("#F5AE26"));

				break;
			}
		}
	}

	private void loadSelectedLocalSection() {
		// A null cache entry means no data, so the section is hidden. ReturnCode 0 counts as
		// success; any other code hides the section too.
		String selectedLocationStr = getCachedHomeData(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_SELECTED_LOCAL.getCode());
		if (selectedLocationStr == null) {
			this.navLayoutOne.setVisibility(View.GONE);
			return;
		} else {
			try {
				this.navLayoutOne.setVisibility(View.VISIBLE);
				JSONObject selectedLocalJo = new JSONObject(selectedLocationStr);
				if (selectedLocalJo.getInt("ReturnCode") == 0) {
					final HomeSelectedLocalVo selectedLocalVo = new HomeSelectedLocalVo(selectedLocalJo.getJSONObject("Data"));
					selectedLocalTitle.setText(selectedLocalVo.getSpaceName());
					selectedLocalDoc.setText(selectedLocalVo.getSpaceDoc());
					List<HomeSelectedLocalListItemVo> products = selectedLocalVo.getProducts();
					selectedChannelFlag = products;
					// An empty or null product list hides the grid section, but the title, doc and
					// click handler below are still set.
					if (selectedChannelFlag == null || selectedChannelFlag.size() <= 0){
						navLayoutOne.setVisibility(View.GONE);
					}
					else {
						selectedLocalAdapter = new HomeSelectedLocalAdapter(getActivity(), selectedChannelFlag);
						selectedLocalGrid.setAdapter(selectedLocalAdapter);
					}

					bannerLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String spaceUrlStr = selectedLocalVo.getSpaceUrLAndroid();
							// The click is ignored when the Android space URL is null or empty.
							if (spaceUrlStr != null && !spaceUrlStr.equals("")) {

								getCityFilter(CynerixHomeActivity.this).openActivityFromJson(getActivity(), spaceUrlStr);
							}

						}
					});
				} else {
					this.navLayoutOne.setVisibility(View.GONE);
					return;
				}
			} catch (JSONException e) {
				// On a parse error the section stays visible, as set just before parsing.
				e.printStackTrace();
			}
		}
	}

	public void loadImgTxtSection() {
		String cachedData = getCachedHomeData(
				DBCacheType.HOME.getCode(),
				DBCacheSubType.IMG_TXT_LIST.getCode()
		);

		if (cachedData == null) {
			bannerGroup.setVisibility(View.GONE);
			return;
		}

		try {
			JSONObject jo = new JSONObject(cachedData);
			if (!isSuccessResponse(jo)) {
				bannerGroup.setVisibility(View.GONE);
				return;
			}

			JSONObject dataObj = jo.getJSONObject("Data");
			// Empty Data returns without touching visibility, so the section keeps whatever state
			// it had before.
			if (dataObj == null || dataObj.length() == 0) {
				return;
			}

			ImgTxtDataListVo vo = new ImgTxtDataListVo(dataObj);
			searchCityText.setText(vo.getSpaceName());
			footerTextThree.setText(vo.getSpaceDoc());
			imgTxtItems = vo.getImgTxtListItemVoList();

			// 更新下次拉取游标
			sharePreferenceHelper.put("home_travel_update_index", vo.getSpaceNextIndex());
			// A null or empty list hides both the footer block and its group.
			if (imgTxtItems == null || imgTxtItems.size() == 0) {
				footerLayoutThree.setVisibility(View.GONE);
				bannerGroup.setVisibility(View.GONE);
				return;
			}
			footerLayoutThree.setVisibility(View.VISIBLE);
			bannerGroup.setVisibility(View.VISIBLE);
			ImgTxtProductListAdapter adapter = new ImgTxtProductListAdapter(imgTxtItems, getActivity());
			footerListView.setAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 加载签证区域数据
	 */
	public void loadVisaSection() {
		String visaStr = getCachedHomeData(DBCacheType.HOME.getCode(), DBCacheSubType.HOME_VISA.getCode());
		if (visaStr == null) {
			// Same rules as the selected-local section: null cache, a non-zero ReturnCode or an
			// empty visa list hides the section. A parse error leaves it visible.
			this.bannerLinearLayout.setVisibility(View.GONE);
			return;
		} else {
			try {
				this.bannerLinearLayout.setVisibility(View.VISIBLE);
				JSONObject visaJo = new JSONObject(visaStr);
				if (visaJo.getInt("ReturnCode") == 0) {
					final HomeVisaVo visaVo = new HomeVisaVo(visaJo.getJSONObject("Data"));
					hotTagText.setText(visaVo.getVisaTitle());
					footerTextTwo.setText(visaVo.getVisaSubTitle());
					if (visaVo.getVisaItemList() == null || visaVo.getVisaItemList().size() <= 0){
						bannerLinearLayout.setVisibility(View.GONE);
					}
					else {
						visaListItems = visaVo.getVisaItemList();
						visaAdapter = new HomeVisaListAdapter(getActivity(), visaVo.getVisaItemList());
						visaGrid.setAdapter(visaAdapter);
					}

					footerLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String visaUrl = visaVo.getSpaceUrLAndroid();
							if (visaUrl != null && !visaUrl.equals("")) {

								getCityFilter(CynerixHomeActivity.this).openActivityFromJson(getActivity(), visaUrl);
							}

						}
					});

				} else {
					this.bannerLinearLayout.setVisibility(View.GONE);
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	public void showCallPopup(){
		// The window is dimmed to half alpha here. The dismiss listener restores it to 1.0, so
		// every way of closing the popup must go through dismiss.
		setWindowAlphaWithFlag(0.5f);
		LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popLayout = layoutInflater.inflate(ResourceIdsMain.popupCallService, null);

		View closeIv = popLayout.findViewById(com.cynerix.android.ResourceIds2.popupClose);
		// Any earlier popup is dismissed before it is replaced, so only one call popup is shown at
		// a time.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// -1 by -1 is MATCH_PARENT in both directions, and true makes the popup focusable. The
		// background drawable set next lets a touch outside the popup close it.
		popupWindow = new PopupWindow(popLayout, -1, -1, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		closeIv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (CynerixHomeActivity.this.popupWindow != null) {
					CynerixHomeActivity.this.popupWindow.dismiss();
				}
			}
		});
		TextView subPhone =  (TextView) popLayout.findViewById(com.cynerix.android.ResourceIds2.popupPhoneText);
		// The number shown here and the one dialled below come from the same "sub_phone_info"
		// preference, with the same default.
		subPhone.setText(sharePreferenceHelper.getString("sub_phone_info", "400-000-0000"));
		this.popupWindow.setAnimationStyle(ExtraResourceIds.popupAnimation);
		RelativeLayout callOnline =  (RelativeLayout) popLayout.findViewById(com.cynerix.android.ResourceIds2.popupOnlineService);
		callOnline.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (CynerixHomeActivity.this.popupWindow != null) {
					CynerixHomeActivity.this.popupWindow.dismiss();
					CustomerServiceHelper.getInstance().openOnlineService(getContext());
				}
			}
		});
		RelativeLayout callPhone =  (RelativeLayout) popLayout.findViewById(com.cynerix.android.ResourceIds2.popupCallPhone);

		callPhone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (CynerixHomeActivity.this.popupWindow != null) {
					CynerixHomeActivity.this.popupWindow.dismiss();
					String callPhoneNoStr = sharePreferenceHelper.getString("sub_phone_info", "400-000-0000");
					// "转" marks an extension. It is replaced by two commas, which the dialer reads
					// as pauses. For example, "400-000-0000转123" becomes "tel:400-000-0000,,123".
					if (callPhoneNoStr != null && callPhoneNoStr.length() != 0 && callPhoneNoStr.contains("转")){
						callPhoneNoStr = callPhoneNoStr.replace("转", ",,");
					}
					// ACTION_DIAL opens the dialer with the number filled in and does not place
					// the call, so no call permission is needed.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:" + callPhoneNoStr);
					intent.setData(data);
					startActivity(intent);
				}
			}
		});
		LinearLayout btnCancel =  (LinearLayout) popLayout.findViewById(com.cynerix.android.ResourceIds2.popupCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (CynerixHomeActivity.this.popupWindow != null) {
					CynerixHomeActivity.this.popupWindow.dismiss();
				}
			}
		});
		// 16 is SOFT_INPUT_ADJUST_RESIZE and 17 is Gravity.CENTER, so the popup is centred in the
		// window.
		this.popupWindow.setSoftInputMode(16);
		this.popupWindow.showAtLocation(callPhone, 17, 0, 0);
		// The dismiss listener is attached after showAtLocation. It still runs on every later
		// dismiss, including the close, cancel, online and phone buttons.
		this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				CynerixHomeActivity.this.setWindowAlphaWithFlag(1.0f);
			}
		});
	}

	/**
	 * These static accessors let other classes reach private state and loaders through a passed
	 * instance. They hold no reference of their own.
	 */
	static HomeDataLoader getBannerAdapter(CynerixHomeActivity mHomeActivity) {
		return mHomeActivity.bannerAdapter2;
	}

	static void refreshChannelSection(CynerixHomeActivity mHomeActivity) {
		mHomeActivity.loadChannelSection();
	}

	static List getBannerItems(CynerixHomeActivity mHomeActivity) {
		return mHomeActivity.bannerItems;
	}

	static int getBannerIndex(CynerixHomeActivity mHomeActivity) {
		return mHomeActivity.bannerCurrentIndex;
	}

	static void refreshSelectedLocalSection(CynerixHomeActivity mHomeActivity) {
		mHomeActivity.loadMoreTabs();
	}

	static void refreshFooterSection(CynerixHomeActivity mHomeActivity) {
		mHomeActivity.loadFooterSection();
	}


}
