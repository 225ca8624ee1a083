/*
 * List adapter for the visa destination page. Each row is one keyword group, and it shows the
 * group name and a nested grid of the group's visas. Tapping a tile builds a visa search request,
 * opens the search result screen with it, and then logs an analytics event with the tile's title,
 * its position, the departure city and the station city. The departure city is read from
 * preferences, and the station city is looked up through the city DAO.
 */
package com.cynerix.android.model.adapter.lorveto;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.database.CityDbManager;
import app.home.db.DepartCityDao;
import app.common.PreferenceStore;
import app.travel.AnalyticsLabels;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.Settings;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.lorveto.LorveToBean;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.aoyouframework.widget.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisaDestinationListviewAdapter extends BaseAdapter{

	List<LorveToBean.KeyWord> list;
	private Context context;

	private PreferenceStore sharePreferenceHelper;
	public VisaDestinationListviewAdapter(Context context, List<LorveToBean.KeyWord> list){
		this.context = context;
		this.list = list;
		sharePreferenceHelper = new PreferenceStore(context);
	}

	@Override
	public int getCount(){
		// The keyword list must not be null, because the count reads its size directly.
		return list.size();
	}

	@Override
	public Object getItem(int position){
		return list.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(final int currentPostion, View convertView, ViewGroup parent){
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, ResourceIdsMain.item_visa_preferential_region, null);
			holder.destination_name_tv = (TextView) convertView.findViewById(ResourceIds2.destination_name_tv);
			holder.destination_gridview = (MyGridView) convertView.findViewById(ResourceIds2.destination_gridview);
			holder.v_listView_lines = convertView.findViewById(ResourceIds2.v_listView_lines);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Hides the separator under the last group only.
		if(currentPostion == getCount()-1){
			holder.v_listView_lines.setVisibility(View.GONE);
		}else{
			holder.v_listView_lines.setVisibility(View.VISIBLE);
		}
		holder.destination_name_tv.setText(list.get(currentPostion).getKeyWordTypeName());
		final List<LorveToBean.KeyWord.VisaInfo> visaLabelList = list.get(currentPostion).getVisaInfoList();
		// A new grid adapter and click listener are attached on every bind, so a recycled row
		// always shows, and reacts to, the visas of the group at its current position.
		VisaDestinationGridviewAdapter adapter = new VisaDestinationGridviewAdapter(context, visaLabelList);
		holder.destination_gridview.setAdapter(adapter);

		holder.destination_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchProductParamVo searchProductParamVo = new SearchProductParamVo();
				String visaName = visaLabelList.get(position).getVisaName();
				CityDbManager cityDbManager=new CityDbManager(context);
				// The label ID comes from the first source that works. First it tries a city found
				// by the visa name in the local city database. Next it tries a number taken from
				// the visa link, where a link ending in l123-t9 gives 123. Failing both, it falls
				// back to a plain keyword search on the visa name. A found city whose ID is not
				// positive sets no label and no keyword, so that search carries only the visa
				// product type.
				CityVo cityVo= cityDbManager.findCity(visaName,false);
				if(cityVo!=null){
					int cityId = cityVo.getCityID();
					if(cityId>0){
						List<Integer> tempLabelIDList = new ArrayList<Integer>();
						tempLabelIDList.add(cityId);
						searchProductParamVo.setLabelIDList(tempLabelIDList);
					}
				} else if (!visaLabelList.get(position).getVisaurl().equals("") &&
						!visaLabelList.get(position).getVisaurl().equals("http://m.travel.example/search/visa.html?s=b1-l0-t9")){
					// The fixed prefix and suffix are stripped and what is left must be an
					// integer. Any other URL shape throws, is caught, and the search then falls
					// back to a plain keyword search on the visa name.
					try{
						// 从签证链接中解析标签ID
						int cityId = Integer.parseInt(visaLabelList.get(position).getVisaurl().replace("http://m.travel.example/search/visa.html?s=b1-l","").replace("-t9",""));
						List<Integer> tempLabelIDList = new ArrayList<Integer>();
						tempLabelIDList.add(cityId);
						searchProductParamVo.setLabelIDList(tempLabelIDList);
						searchProductParamVo.setTitle(visaName);
					} catch (Exception e) {
						e.printStackTrace();
						searchProductParamVo.setTitle(visaName);
						searchProductParamVo.setKeyWord(visaName);
						List<String> strings = new ArrayList<>();
						strings.add(visaName);
						searchProductParamVo.setDisMatchedKeywords(strings);
					}
				} else {
					// Used when no city matches and the link is empty or is the fixed general visa
					// search link. The visa name becomes the title, the keyword and the single
					// dismatched keyword.
					searchProductParamVo.setTitle(visaName);
					searchProductParamVo.setKeyWord(visaName);
					List<String> strings = new ArrayList<>();
					strings.add(visaName);
					searchProductParamVo.setDisMatchedKeywords(strings);
				}
				// Whichever branch ran, the search is always typed as a visa search and is passed
				// under the SEARCH_PARAM key.
				searchProductParamVo.setSearchProductType(SearchProductTypeEnum.VISA.getCode());
				Intent intent = new Intent(context, TabLayoutActivity.class);
				intent.putExtra("SEARCH_PARAM", searchProductParamVo);
				context.startActivity(intent);

				Map map = new HashMap<>();
				map.put("大主题","热门签证目的地");
				map.put("小标题", visaName);
				// The position is reported 1-based, so the third tile is logged as 位置3.
				map.put("位置", "位置"+(position+1));
				map.put("出发城市", sharePreferenceHelper.getString2("depart_city_name","北京"));
				map.put("站点",queryStationCityName());
				MobclickAgent.onEventObject(CynerixApplication.getMContext(), AnalyticsLabels.signInDestinationLabel,map);
			}
		});

		return convertView;
	}

	/**
	 * Looks up the station saved under sub_station_id, or the default departure city ID when none
	 * is saved. If no city row is found or its name is empty, it falls back to the stored
	 * departure city name, defaulting to 北京.
	 */
	public String queryStationCityName(){
		DepartCityDao departCityDao = new DepartCityDao(context);
		HomeDepartCitySortVo siteCity = departCityDao.getCityById(sharePreferenceHelper.getIntSafe("sub_station_id", Settings.DEFAULT_DEPARTURE_CITY_ID));
		if(siteCity!= null && siteCity.getCityName()!=null&&!siteCity.getCityName().equals("")){
			return siteCity.getCityName();
		}else{
			return sharePreferenceHelper.getString2("depart_city_name","北京");
		}
	}

	private class ViewHolder {
		public MyGridView destination_gridview;
		public TextView destination_name_tv;
		public View v_listView_lines;
	}
}
