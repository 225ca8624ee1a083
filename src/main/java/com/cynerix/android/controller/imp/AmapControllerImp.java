/*
 * Fetches nearby view spots, ATMs and shops, geocodes addresses with the Baidu GeoCoder, and draws
 * the results as markers on a BaiduMap. Each fetch starts a worker thread that either geocodes
 * addresses or queues a Volley request. Its result is posted to a Handler, which passes it to
 * whichever listener is set for that message code. One GeoCoder is shared by every method, and
 * each call replaces its result listener, so geocoding calls must not overlap. Listeners should be
 * set before a fetch starts, because a result that arrives while its listener is null is dropped.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.R;
import com.cynerix.android.business.imp.PrivilegeMapBunsinessImp;
import com.cynerix.android.business.imp.TicketBusinessImp;
import com.cynerix.android.controller.callback.OnAtmListReceivedListener;
import com.cynerix.android.controller.callback.OnLocationReceivedListener;
import com.cynerix.android.controller.callback.OnShopListReceivedListener;
import com.cynerix.android.controller.callback.OnViewSpotListReceivedListener;
import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.LocationVo;
import com.cynerix.android.model.ShopVo;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.LogTools;
import com.cynerix.aoyouframework.core.Utility;
import com.cynerix.android.view.base.BaseActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AmapControllerImp extends BaseControllerImp {
	/**
	 * Handler message codes; MSG_VIEW_SPOT_RECEIVED goes to the same listener as
	 * MSG_VIEW_SPOT_LIST_RECEIVED, so that listener cannot tell a single-spot lookup from a list
	 * search.
	 */
	public static final int MSG_AMAP_GEOCODE_RECEIVED =0;
	public static final int MSG_VIEW_SPOT_LIST_RECEIVED = 1;
	public static final int MSG_VIEW_SPOT_RECEIVED = 2;
	public static final int MSG_MAP_SHOP_RECEIVED = 3;
	public static final int MSG_MAP_ATM_RECEIVED =4;
	/**
	 * The info window currently shown for a view-spot marker; each marker click replaces it.
	 */
	private InfoWindow mInfoWindow;
	private TicketBusinessImp ticketBusinessImp;
	private PrivilegeMapBunsinessImp mapBusBunsinessImp;
	public Context context;
	/**
	 * Index of the view spot being geocoded in getViewSpotListByPosition. It is reset to 0 for
	 * each response and advanced by one per geocode callback, so two searches at once would share
	 * it.
	 */
	private int geoCounter;
	private OnLocationReceivedListener onLocationReceivedListener;
	private OnViewSpotListReceivedListener onViewSpotListReceivedListener;
	private OnShopListReceivedListener onNearbyShopReceivedListener;
	private OnAtmListReceivedListener onNearbyAtmReceivedListener;
	/**
	 * A single geocoder shared by all methods; the latest setOnGetGeoCodeResultListener call
	 * decides where every pending result goes.
	 */
	private GeoCoder geoCoder;

	/**
	 * The context is kept for Volley, views, strings and resources. The info-window click casts it
	 * to BaseActivity, so marker screens need an activity context.
	 */
	public AmapControllerImp(Context context) {
		super(context);
		this.context = context;
		geoCoder = GeoCoder.newInstance();
		ticketBusinessImp = new TicketBusinessImp();
		mapBusBunsinessImp = new PrivilegeMapBunsinessImp();
	}

	/**
	 * Created with the no-argument constructor while the controller is built, so it is bound to
	 * the constructing thread's looper. Listener callbacks therefore run on that thread, not on
	 * the worker or geocoder threads.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Casts msg.obj to the list type each code carries; obj may be null after a network error.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_AMAP_GEOCODE_RECEIVED:
				if (getOnLocationReceivedListener() != null) {
					getOnLocationReceivedListener().onReceived((List<LocationVo>) msg.obj);
				}
				break;
			case MSG_VIEW_SPOT_LIST_RECEIVED:
				if (getOnViewSpotListReceivedListener() != null) {
					getOnViewSpotListReceivedListener().onReceived((List<ViewSpotVo>) msg.obj);
				}
				break;
			case MSG_VIEW_SPOT_RECEIVED:
				if (getOnViewSpotListReceivedListener() != null) {
					getOnViewSpotListReceivedListener().onReceived((List<ViewSpotVo>) msg.obj);
				}
				break;
			case MSG_MAP_SHOP_RECEIVED:
				if (getOnNearbyShopReceivedListener() != null) {
					getOnNearbyShopReceivedListener().onReceived((List<ShopVo>) msg.obj);
				}
				break;
			case MSG_MAP_ATM_RECEIVED:
				if (getOnNearbyAtmReceivedListener() != null) {
					getOnNearbyAtmReceivedListener().onReceived((List<AtmVo>) msg.obj);
				}
				break;
			}

		}
	};

	/**
	 * Geocodes each address in cityName and delivers one list of LocationVo once every address has
	 * answered. A null list sends no message at all.
	 */
	public void AmapGeocoder(final List<String> addressList,final String cityName) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<LocationVo> locationList = new ArrayList<LocationVo>();
				// The listener must be installed before the geocode calls below so that no result
				// arrives without it.
				geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
					
					@Override
					public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
					}

					// Results are appended in the order callbacks arrive, and a failed lookup
					// still adds an entry. For example, three addresses give three entries, and
					// one without a location keeps only its address.
					@Override
					public void onGetGeoCodeResult(GeoCodeResult result) {
						LocationVo tempLocation = new LocationVo();
						if (result.getLocation() != null) {
							tempLocation.setLatitude(result.getLocation().latitude);
							tempLocation.setLongitude(result.getLocation().longitude);
						}
						tempLocation.setAddress(result.getAddress());

						locationList.add(tempLocation);
						// Sends only when the count matches, so with 3 addresses the third
						// callback posts the list. If the GeoCoder is reused and replaces this
						// listener first, no message is sent.
						if (addressList.size() > 0 && locationList.size() == addressList.size()) {
							Message msg = new Message();
							msg.what = MSG_AMAP_GEOCODE_RECEIVED;
							msg.obj = locationList;
							handler.sendMessage(msg);
						}
					}
				});
				// Every address is requested at once; the callback above gathers the answers.
				if (addressList != null && addressList.size() > 0) {
					for (int i = 0; i < addressList.size(); i++) {
						geoCoder.geocode(new GeoCodeOption()
								.address(addressList.get(i))
								.city(cityName));
					}
				}
				// An empty input gets an empty list straight away, because no callback would ever
				// fire.
				if (addressList != null && addressList.size() == 0) {
					Message msg = new Message();
					msg.what = MSG_AMAP_GEOCODE_RECEIVED;
					msg.obj = locationList;
					handler.sendMessage(msg);
				}
			}
		}).start();

	}

	/**
	 * Queries the ticket service for view spots near the location, geocodes each spot one after
	 * another to fill in missing coordinates, then posts the whole list as
	 * MSG_VIEW_SPOT_LIST_RECEIVED.
	 */
	public void getViewSpotListByPosition(final LocationVo location) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject jsonObject = new JSONObject();
				// On a JSONException the request still goes out, carrying whichever fields were
				// put before the failure.
				try {
					jsonObject.put("Latitude", location.getLatitude());
					jsonObject.put("Longitude", location.getLongitude());
					jsonObject.put("range", location.getRange());
					jsonObject.put("city", location.getCityName());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The request is only built here; addToRequestQueue below sends it, and both
				// callbacks run later.
				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://mservice.example/BankInfo/SearchLngAndLatForTicket", jsonObject, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								// Parsing is left to the ticket business class; the result may be
								// null or empty, and both cases are handled below.
								final List<ViewSpotVo> list = ticketBusinessImp.getNearbyTicketListByPosition(response);

								// Geocodes the spots as a chain rather than all at once: each
								// callback handles list[geoCounter] and then asks for the next, so
								// geoCounter always matches the spot whose answer arrived.
								geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
									
									@Override
									public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
										
									}
									
									@Override
									public void onGetGeoCodeResult(GeoCodeResult result) {
										// Coordinates are written only when the spot has none,
										// meaning latitude and longitude are both 0, so
										// server-supplied positions are kept.
										if(result.getLocation()!=null&&list.get(geoCounter).getLatitude()==0&&list.get(geoCounter).getLongitude()==0){
											list.get(geoCounter).setLatitude(result.getLocation().latitude);
											list.get(geoCounter).setLongitude(result.getLocation().longitude);
										}
										
										// Example with 2 spots: index 0 answers, the counter
										// becomes 1 and spot 1 is requested; spot 1 answers, the
										// counter becomes 2, and 2 >= 2 posts the list.
										geoCounter++;
										if(geoCounter<list.size()){
											geoCoder.geocode(new GeoCodeOption()
											.address(list.get(geoCounter).getAddress())
											.city(list.get(geoCounter).getCityName()));	
										}
										if (geoCounter>=list.size()) {
											Message msg = new Message();
											msg.what = MSG_VIEW_SPOT_LIST_RECEIVED;
											msg.obj = list;
											handler.sendMessage(msg);
										}
									}
								});

								// Each search geocodes its list from the first entry
								geoCounter = 0;
								// Starts the chain at index 0; without this first call no callback
								// would ever fire and no list would be posted.
								if (list != null && list.size() > 0) {
									geoCoder.geocode(new GeoCodeOption()
									.address(list.get(geoCounter).getAddress())
									.city(list.get(geoCounter).getCityName()));
								} else {
									// A null or empty list is posted as is, so the listener may
									// receive null here.
									Message msg = new Message();
									msg.what = MSG_VIEW_SPOT_LIST_RECEIVED;
									msg.obj = list;
									handler.sendMessage(msg);	
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Lets the shared helper report the error, then posts null so the
								// listener still gets an answer.
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = MSG_VIEW_SPOT_LIST_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				cynerixApplication.addToRequestQueue(request, context);

			}
		}).start();
	}

	/**
	 * Geocodes a single spot and posts it as a one-element list with MSG_VIEW_SPOT_RECEIVED; the
	 * vo is updated in place.
	 */
	public void getViewSpotPosition(final ViewSpotVo vo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<ViewSpotVo> list = new ArrayList<ViewSpotVo>();
				geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
					
					@Override
					public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
						
					}
					
					@Override
					public void onGetGeoCodeResult(GeoCodeResult result) {
						// If no location comes back, the spot is still posted with its old
						// coordinates.
						if (result.getLocation()!=null) {
							vo.setLatitude(result.getLocation().latitude);
							vo.setLongitude(result.getLocation().longitude);
						}
						
						list.add(vo);
						Message msg = new Message();
						msg.what = MSG_VIEW_SPOT_RECEIVED;
						msg.obj = list;
						handler.sendMessage(msg);	
					}
				});
				// A spot that is null or has no city name is not geocoded; an empty list is posted
				// instead.
				if (vo!=null&&vo.getCityName()!=null&&!"".equals(vo.getCityName())) {
					geoCoder.geocode(new GeoCodeOption()
					.address(vo.getAddress())
					.city(vo.getCityName()));	
				}else{
					Message msg = new Message();
					msg.what = MSG_VIEW_SPOT_RECEIVED;
					msg.obj = list;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Adds one marker per spot and installs the marker-click and map-click listeners. Both
	 * listeners are set again on every pass, so only the last pair stays active, and each one
	 * covers every marker through the shared list.
	 */
	public void setAddViewSpotMarker(final BaiduMap aMap, final List<ViewSpotVo> list) {
		if (list != null && list.size() > 0) {
			ViewSpotVo spotVo;
			for (int i = 0; i < list.size(); i++) {
				spotVo = list.get(i);
				Bundle bundle = new Bundle();
				bundle.putSerializable(EXTRA_BAIDU_MARKER, list.get(i));			
				// Title, lowest price and id are packed into the marker title as "title,price,id"
				// and split again when the marker is clicked.
				aMap.addOverlay(new MarkerOptions()
						.position(new LatLng(list.get(i).getLatitude(), list.get(i).getLongitude()))
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_marka)).title(spotVo.getTitle()+","+spotVo.getLowestPrice()+","+spotVo.getViewSpotId()));

				// Builds an info window from the packed title and shows it over the clicked
				// marker.
				aMap.setOnMarkerClickListener(new OnMarkerClickListener() {
					@Override
					public boolean onMarkerClick(Marker marker) {
						// The id and price are read from the end, so a comma inside the title
						// stays part of the title.
						String markerTitle = marker.getTitle();
						// Example: "North Gate, Park,80,12" has its last comma before "12" and the
						// one before that before "80", giving the title "North Gate, Park", the
						// price "80" and the id "12".
						int idSep = markerTitle.lastIndexOf(",");
						int priceSep = markerTitle.lastIndexOf(",", idSep - 1);
						String title = markerTitle.substring(0, priceSep);
						String lowprice = markerTitle.substring(priceSep + 1, idSep);
						final String viewPortId = markerTitle.substring(idSep + 1);
						Button button = new Button(context);	

						// Clicking the info window looks up the spot whose id matches and then
						// finishes the activity held in context.
						final OnInfoWindowClickListener listener = new OnInfoWindowClickListener() {
							@Override
							public void onInfoWindowClick() {
								ViewSpotVo vo = null;
								for (int i = 0; i < list.size(); i++) {
									int id = list.get(i).getViewSpotId();
									// Integer.parseInt throws if the id part of the title is not a
									// number.
									if (id==Integer.parseInt(viewPortId)) {
										vo = list.get(i);
										break;
									}
								}								
								((BaseActivity) context).finish();
							}
						};	

						button.setBackgroundResource(R.drawable.popup);
						LatLng ll = marker.getPosition();
						// The info-window view is turned into a bitmap and drawn 47 pixels above
						// the marker position. The price line is the currency label string
						// followed by the price text.
						mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(createInfoWindow(context, title, context.getString(R.string.common_money_label_cn)+ lowprice)), ll, -47, listener);

						aMap.showInfoWindow(mInfoWindow);
						// Returning true marks the click as handled by this listener.
						return true;
					}
				});

				aMap.setOnMapClickListener(new OnMapClickListener() {

					@Override
					public boolean onMapPoiClick(MapPoi mapPoi) {
						// POI taps are left unhandled and do not close the info window.
						return false;
					}

					@Override
					public void onMapClick(LatLng latLng) {
						// A tap anywhere else on the map hides the open info window.
						aMap.hideInfoWindow();
					}
				});
			}
		}
	}

	/**
	 * Adds a bubble marker for each ATM, showing its name and "TEL:" plus its phone number. The
	 * coordinates are strings; Double.parseDouble throws if one is null or not numeric, which
	 * stops the loop.
	 */
	public void setAtmMarker(BaiduMap aMap, List<AtmVo> list) {
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// If createInfoWindowMarkerOptions fails to build an icon, the options it returns
				// have no position set.
				aMap.addOverlay(createInfoWindowMarkerOptions(context, new LatLng(Double.parseDouble(list.get(i).getLatitude()),
						Double.parseDouble(list.get(i).getLongitude())), list.get(i).getName(), "TEL:"+ list.get(i).getTelephone()));
			}
		}
	}

	/**
	 * Same as setAtmMarker but for shops, using the shop name and phone number.
	 */
	public void setShopMarker(BaiduMap aMap, List<ShopVo> list) {
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				aMap.addOverlay(createInfoWindowMarkerOptions(context, new LatLng(Double.parseDouble(list.get(i).getLatitude()),
						Double.parseDouble(list.get(i).getLongitude())), list.get(i).getPMName(), "TEL:"
						+ list.get(i).getPMPhoneNumber()));
			}
		}
	}

	/**
	 * Builds the bubble view used for view-spot info windows: a padded box holding a title line
	 * and a content line, with a right arrow, above a small centred down arrow. The caller turns
	 * it into a bitmap, so the view is never attached to a window.
	 */
	public View createInfoWindow(Context context, String title, String content) {

		/*------------------root linearlayout----------------------*/
		LinearLayout root = new LinearLayout(context);
		// The root is vertical so the bubble sits above the pointer arrow.
		root.setOrientation(LinearLayout.VERTICAL);
		

		/*------------------linearlayout containing textview----------------------*/
		// set layout_width and layout_heght
		LinearLayout upLayout = new LinearLayout(context);
		// Horizontal so the text column and the right arrow sit side by side.
		upLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams checkLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		upLayout.setLayoutParams(checkLayoutParams);

		// set padding
		upLayout.setPadding((int) context.getResources().getDimension(R.dimen.view_spot_gap10), (int) context
				.getResources().getDimension(R.dimen.view_spot_gap10), (int) context.getResources().getDimension(
				R.dimen.view_spot_gap10), (int) context.getResources().getDimension(R.dimen.view_spot_gap10));

		upLayout.setBackgroundResource(R.drawable.amap_marker_shap_bg);


		// Set the content layout of the bubble
		LinearLayout contentLayout = new LinearLayout(context);
		LayoutParams checkLayoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(checkLayoutParams1);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		TextView titleView = new TextView(context);
		if (title != null)
			titleView.setText( "" + title );
		// Set the layout_width and layout_height
		LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		titleView.setLayoutParams(params3);
		titleView.setTextAppearance(context, R.style.common_black_dark_font_xxl);
		contentLayout.addView(titleView);

		TextView priceView = new TextView(context);
		if (content != null)
			priceView.setText( "" + content );
		// Set layout_width and layout_height
		LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		priceView.setTextAppearance(context, R.style.common_black_dark_font_xxl);
		priceView.setLayoutParams(params4);
		contentLayout.addView(priceView);
		upLayout.addView(contentLayout);

		RelativeLayout rightLayout = new RelativeLayout(context);
		LayoutParams checkLayoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		rightLayout.setLayoutParams(checkLayoutParams2);
		rightLayout.setPadding(10, 0, 0, 0);

		TextView arrowView = new TextView(context);
		arrowView.setBackgroundResource(R.drawable.ic_right_arrow);
		Utility utility = new Utility(context);
		// Arrow size comes from Utility.getScaleValue applied to 8 and 13, so it follows the
		// device scale instead of fixed pixels.
		RelativeLayout.LayoutParams arrowLP = new RelativeLayout.LayoutParams(utility.getScaleValue(8), utility.getScaleValue(13));
		arrowLP.addRule(RelativeLayout.CENTER_VERTICAL);
		rightLayout.addView(arrowView, arrowLP);
		upLayout.addView(rightLayout);

		root.addView(upLayout);
		
		/*------------------relativelayout containing the down arrow----------------------*/
		RelativeLayout bottomLayout = new RelativeLayout(context);
		LayoutParams checkLayoutParamstemp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		bottomLayout.setLayoutParams(checkLayoutParamstemp);

		TextView bottomArrow = new TextView(context);
		bottomArrow.setBackgroundResource(R.drawable.ic_amap_down_arrow);
		// The down arrow is centred in a full-width row so it points at the middle of the bubble.
		RelativeLayout.LayoutParams arrowLP2 = new RelativeLayout.LayoutParams(utility.getScaleValue(20), utility.getScaleValue(10));
		arrowLP2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bottomLayout.addView(bottomArrow, arrowLP2);

		root.addView(bottomLayout);
		
		// Creating the view again on each call gives every marker its own snapshot.
		return root;
	}

	/**
	 * Create marker options whose icon is a bubble showing the title and content
	 * 
	 * @param context
	 * @param latlon
	 * @param title
	 * @param content
	 */
	public MarkerOptions createInfoWindowMarkerOptions(Context context, LatLng latlon, String title, String content) {

		/*------------------root linearlayout----------------------*/
		LinearLayout root = new LinearLayout(context);
		// Builds the same layout as createInfoWindow, but uses it as the marker's own icon so the
		// bubble is always visible.
		root.setOrientation(LinearLayout.VERTICAL);
		

		/*------------------linearlayout containing textview----------------------*/
		// set layout_width and layout_heght
		LinearLayout upLayout = new LinearLayout(context);
		upLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams checkLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		upLayout.setLayoutParams(checkLayoutParams);

		// set padding
		upLayout.setPadding((int) context.getResources().getDimension(R.dimen.view_spot_gap10), (int) context
				.getResources().getDimension(R.dimen.view_spot_gap10), (int) context.getResources().getDimension(
				R.dimen.view_spot_gap10), (int) context.getResources().getDimension(R.dimen.view_spot_gap10));

		upLayout.setBackgroundResource(R.drawable.amap_marker_shap_bg);


		// Set the content layout of the bubble
		LinearLayout contentLayout = new LinearLayout(context);
		LayoutParams checkLayoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(checkLayoutParams1);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		TextView titleView = new TextView(context);
		if (title != null)
			titleView.setText( "" + title );
		// Set the layout_width and layout_height
		LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		titleView.setLayoutParams(params3);
		titleView.setTextAppearance(context, R.style.common_black_dark_font_xxl);
		contentLayout.addView(titleView);

		TextView priceView = new TextView(context);
		if (content != null)
			priceView.setText( "" + content );
		// Set layout_width and layout_height
		LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		priceView.setTextAppearance(context, R.style.common_black_dark_font_xxl);
		priceView.setLayoutParams(params4);
		contentLayout.addView(priceView);
		upLayout.addView(contentLayout);

		RelativeLayout rightLayout = new RelativeLayout(context);
		LayoutParams checkLayoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT);
		rightLayout.setLayoutParams(checkLayoutParams2);
		rightLayout.setPadding(10, 0, 0, 0);

		TextView arrowView = new TextView(context);
		arrowView.setBackgroundResource(R.drawable.ic_right_arrow);
		Utility utility = new Utility(context);
		RelativeLayout.LayoutParams arrowLP = new RelativeLayout.LayoutParams(utility.getScaleValue(8), utility.getScaleValue(13));
		arrowLP.addRule(RelativeLayout.CENTER_VERTICAL);
		rightLayout.addView(arrowView, arrowLP);
		upLayout.addView(rightLayout);

		root.addView(upLayout);

		/*------------------relativelayout containing the down arrow----------------------*/
		RelativeLayout bottomLayout = new RelativeLayout(context);
		LayoutParams checkLayoutParamstemp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		bottomLayout.setLayoutParams(checkLayoutParamstemp);

		TextView bottomArrow = new TextView(context);
		bottomArrow.setBackgroundResource(R.drawable.ic_amap_down_arrow);
		RelativeLayout.LayoutParams arrowLP2 = new RelativeLayout.LayoutParams(utility.getScaleValue(20), utility.getScaleValue(10));
		arrowLP2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bottomLayout.addView(bottomArrow, arrowLP2);

		root.addView(bottomLayout);

		// The options are created before the try, so a failure still returns a non-null object
		// with no position or icon set.
		MarkerOptions markerOptions = new MarkerOptions();
		try {

			// fromView draws the layout into a bitmap; any exception is only logged.
			BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(root);
			if (markerOptions != null&&markerIcon!=null) {
				Log.d("mapdev", "markerOptions 设置"+latlon.latitude+".."+latlon.longitude);
				// Anchor (0.5, 0.5) places the icon's centre, not its bottom edge, on the
				// coordinate.
				markerOptions.position(latlon)
						.icon(markerIcon)
						.title(title)
						.anchor(0.5f, 0.5f);
			}
		}catch (Exception e) {
			Log.d("mapdev", "exception:"+e.getMessage());
			e.printStackTrace();
		}

		// Callers add the result as an overlay whether or not the icon was set.
		return markerOptions;
	}

	/**
	 * Read by the handler on every MSG_AMAP_GEOCODE_RECEIVED message; null means that result is
	 * dropped.
	 */
	public OnLocationReceivedListener getOnLocationReceivedListener() {
		return onLocationReceivedListener;
	}

	/**
	 * Can be set after a call starts, as long as it is set before the handler delivers the
	 * message.
	 */
	public void setOnLocationReceivedListener(OnLocationReceivedListener onLocationReceivedListener) {
		this.onLocationReceivedListener = onLocationReceivedListener;
	}

	/**
	 * Serves both view-spot message codes.
	 */
	public OnViewSpotListReceivedListener getOnViewSpotListReceivedListener() {
		return onViewSpotListReceivedListener;
	}

	/**
	 * Replacing it redirects results of searches that are still in flight.
	 */
	public void setOnViewSpotListReceivedListener(OnViewSpotListReceivedListener onViewSpotListReceivedListener) {
		this.onViewSpotListReceivedListener = onViewSpotListReceivedListener;
	}

	/**
	 * Bundle key under which setAddViewSpotMarker stores each ViewSpotVo.
	 */
	public static final String EXTRA_BAIDU_MARKER = "baidu_marker_extra";

	/**
	 * Posts the location, range and city to the ATM search endpoint and delivers the parsed list,
	 * or null on error, with MSG_MAP_ATM_RECEIVED.
	 */
	public void getNearbyAtmList(final LocationVo locationParam) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject jsonObject = new JSONObject();
				// Same request fields as the view-spot search, but these results are not geocoded
				// afterwards.
				try {
					jsonObject.put("Longitude", locationParam.getLongitude());
					jsonObject.put("Latitude", locationParam.getLatitude());
					jsonObject.put("range", locationParam.getRange());
					jsonObject.put("city", locationParam.getCityName());
					LogTools.e(this, "getNearbyATMList param:" + jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The parameters are logged through LogTools.e before the request is queued.
				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://mservice.example/BankInfo/SearchLngAndLatForATM/", jsonObject, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								// The parsed list goes to the handler as is; no coordinates are
								// filled in here.
								List<AtmVo> list = mapBusBunsinessImp.getNearbyATMList(response);
								Message msg = new Message();
								msg.what = MSG_MAP_ATM_RECEIVED;
								msg.obj = list;
								handler.sendMessage(msg);
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// A null payload tells the ATM listener the request failed.
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = MSG_MAP_ATM_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();
	}

	/**
	 * Same flow as getNearbyAtmList, but against the merchant endpoint, and the parsed ShopVo list
	 * is posted with MSG_MAP_SHOP_RECEIVED.
	 */
	public void getNearbyShopList(final LocationVo locationParam) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("Longitude", locationParam.getLongitude());
					jsonObject.put("Latitude", locationParam.getLatitude());
					jsonObject.put("range", locationParam.getRange());
					jsonObject.put("city", locationParam.getCityName());
					LogTools.e(this, "getNearbyMerchantList param:" + jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				VolleyHttpRequest request = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"https://mservice.example/BankInfo/SearchLngAndLatForPreferredMerchant/", jsonObject, new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(JSONObject response) {
								// Parsing is left to the map business class; its list, possibly
								// null, is posted unchanged.
								List<ShopVo> list = mapBusBunsinessImp.getNearbyMerchantList(response);
								Message msg = new Message();
								msg.what = MSG_MAP_SHOP_RECEIVED;
								msg.obj = list;
								handler.sendMessage(msg);
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// As with ATMs, the error is reported and then null is posted.
								VolleyErrorHelper.onErrResponse(error, context);
								Message msg = new Message();
								msg.what = MSG_MAP_SHOP_RECEIVED;
								msg.obj = null;
								handler.sendMessage(msg);
							}
						});
				cynerixApplication.addToRequestQueue(request, context);
			}
		}).start();
	}

	public OnAtmListReceivedListener getOnNearbyAtmReceivedListener() {
		return onNearbyAtmReceivedListener;
	}

	/**
	 * Used only by MSG_MAP_ATM_RECEIVED.
	 */
	public void setOnNearbyAtmReceivedListener(OnAtmListReceivedListener onNearbyAtmReceivedListener) {
		this.onNearbyAtmReceivedListener = onNearbyAtmReceivedListener;
	}

	public OnShopListReceivedListener getOnNearbyShopReceivedListener() {
		return onNearbyShopReceivedListener;
	}

	/**
	 * Used only by MSG_MAP_SHOP_RECEIVED.
	 */
	public void setOnNearbyShopReceivedListener(OnShopListReceivedListener onNearbyShopReceivedListenerList) {
		this.onNearbyShopReceivedListener = onNearbyShopReceivedListenerList;
	}
}
