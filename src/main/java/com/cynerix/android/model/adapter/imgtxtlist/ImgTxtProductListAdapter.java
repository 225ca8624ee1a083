/*
 * Adapts special-topic entries into rows, each showing a banner image, a title, a subtitle and a
 * nested MyListView of that entry's products. getView binds the entry, builds a new
 * ImgTxtListAdapter for the nested list and sets click listeners that capture the row's own entry.
 * A banner click passes the entry's Android link to AppUtils.openActivityFromJson, and a product
 * click opens that product's URL through AppUtils.openWebUrl. The Context must be a BaseActivity.
 * PreferenceStore and DepartCityDao back a separate lookup of the departure city name.
 */
package com.cynerix.android.model.adapter.imgtxtlist;

import app.home.db.DepartCityDao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PreferenceStore;

import com.cynerix.android.common.Settings;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.homeImgTxtList.ImgTexProductListItemVo;
import com.cynerix.android.model.homeImgTxtList.ImgTxtDataListItemVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.MyListView;

import java.util.List;

import app.links.AppUtils;

/**
 * 专场列表适配
 */
public class ImgTxtProductListAdapter extends BaseAdapter {
	private List<ImgTxtDataListItemVo> imgTxtListItemVoList;
	
	private Context context;
	private AppUtils commonTool;
	/**
	 * Read by queryStationCityName for the saved station id and city name.
	 */
	private PreferenceStore sharePreferenceHelper;
	
	public ImgTxtProductListAdapter(List<ImgTxtDataListItemVo> imgTxtListItemVoList, Context context){
		this.imgTxtListItemVoList = imgTxtListItemVoList;
		this.context = context;
		commonTool = new AppUtils();
		sharePreferenceHelper = new PreferenceStore(context);
	}
	
	@Override
	public int getCount() {
		return imgTxtListItemVoList.size();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		Tag tag;
		if (v == null) {
			v = View.inflate(context, ResourceIdsMain.imgTxtProductListItem, null);
			tag = new Tag();
			tag.rl_special_theme_second = (RelativeLayout) v
					.findViewById(ResourceIds2.rl_special_theme_second);
			tag.iv_special_theme_image_second = (ImageView) v
					.findViewById(ResourceIds2.iv_special_theme_image_second);
			tag.tv_special_theme_title_second = (TextView) v.findViewById(ResourceIds2.tv_special_theme_title_second);
			tag.tv_special_theme_sub_title_second = (TextView) v.findViewById(ResourceIds2.tv_special_theme_sub_title_second);
			tag.lv_special_theme_product_list_second = (MyListView) v
					.findViewById(ResourceIds2.lv_special_theme_product_list_second);
			v.setTag(tag);
		} else {
			tag = (Tag) v.getTag();
		}
		
		// Final so the anonymous listeners below can capture this row's entry.
		final ImgTxtDataListItemVo imgTxtDataListItemVo = imgTxtListItemVoList.get(position);
		
		BaseActivity baseActivity = (BaseActivity) context;
		
		String imgUrl = imgTxtDataListItemVo.getSpaceImgUrl();
		// Same 360 by 170 dp target as the product rows, converted to pixels.
		imgUrl = commonTool.buildResizedImageUrl(imgUrl, baseActivity.dpToPxInt(360), baseActivity.dpToPxInt(170));
		baseActivity.loadImage(imgUrl,
					tag.iv_special_theme_image_second, ResourceIds.specialThemeDefault);
		
		tag.tv_special_theme_title_second.setText(imgTxtDataListItemVo.getSpaceName());
		tag.tv_special_theme_sub_title_second.setText(imgTxtDataListItemVo.getSpaceDoc());
		
		//初始化列表数据
		if(imgTxtDataListItemVo.getImgTexProductListItemVoList()!=null 
				&& imgTxtDataListItemVo.getImgTexProductListItemVoList().size()!=0){
			// A new child adapter is created each time this row is bound.
			ImgTxtListAdapter imgTxtListAdapter = new ImgTxtListAdapter(imgTxtDataListItemVo.getImgTexProductListItemVoList(), context);
			tag.lv_special_theme_product_list_second.setAdapter(imgTxtListAdapter);
		} else {
			tag.lv_special_theme_product_list_second.setAdapter(null);
		}
		
		// Listeners are replaced on each bind, so a click on a recycled row refers to the entry it
		// now shows.
		tag.rl_special_theme_second.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Links that are null, empty or the literal text "null" are skipped, and the click
				// then does nothing.
				if(imgTxtDataListItemVo.getSpaceUrlAndroid() != null && !imgTxtDataListItemVo.getSpaceUrlAndroid().equals("")&&!imgTxtDataListItemVo.getSpaceUrlAndroid().equals("null")){
					 commonTool.openActivityFromJson(context, imgTxtDataListItemVo.getSpaceUrlAndroid());
				}
			}
		});
		
		tag.lv_special_theme_product_list_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
			    // pos indexes the entry's product list directly, which matches the child adapter
			    // built from that same list.
			    ImgTexProductListItemVo imgTexProductListItemVo = imgTxtDataListItemVo.getImgTexProductListItemVoList().get(pos);
				// The product URL passes through AppUtils.removeTrailingMarker before it is
				// opened.
				String strUrlNoMarker = AppUtils.removeTrailingMarker(imgTexProductListItemVo.getProductUrl());
				AppUtils.openWebUrl(context, strUrlNoMarker);
			}
			
		});
		return v;
	}
	
	/*
	 * 通过城市ID，得到城市名称
	 */
	public String queryStationCityName() {
		String cityNameString=null;
		// Reads the saved station id, defaulting to Settings.DEFAULT_DEPARTURE_CITY_ID, and looks
		// the city up through DepartCityDao.
		int cityId=sharePreferenceHelper.getIntSafe("sub_station_id",
				Settings.DEFAULT_DEPARTURE_CITY_ID);
		DepartCityDao svCity = new DepartCityDao(context);
		HomeDepartCitySortVo city = svCity.getCityById(cityId);
		// Falls back to the stored depart_city_name when no city is found or its name is null or
		// empty; if that preference is also absent, 北京 is returned.
		if(city!=null&&city.getCityName()!=null&&!city.getCityName().equals("")){
			cityNameString=city.getCityName();
		}else{
			cityNameString=sharePreferenceHelper.getString("depart_city_name","北京");
		}
		return cityNameString;
	}
	
	@Override
	public ImgTxtDataListItemVo getItem(int position) {
		return imgTxtListItemVoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, not values taken from the entry.
		return position;
	}
	
	class Tag {
		    private RelativeLayout rl_special_theme_second;
			private ImageView iv_special_theme_image_second;
			private TextView tv_special_theme_title_second;
			private TextView tv_special_theme_sub_title_second;
			private MyListView lv_special_theme_product_list_second;
	}

}
