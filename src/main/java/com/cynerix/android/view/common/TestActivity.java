/*
 * Builds a white layout in code holding an email-style text field and shows a spinning progress
 * HUD; onCreate then starts one background request for nearby tickets around a fixed Beijing
 * position. The other methods each send one hard-coded request through a business or controller
 * class. Only testApi routes its result back: it posts the view-spot ticket list to the
 * main-thread handler with what 2, and the handler installs a TicketListAdapter on the expandable
 * list.
 */
package com.cynerix.android.view.common;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.cynerix.android.business.imp.PersonBusinessImp;
import com.cynerix.android.business.imp.TicketBusinessImp;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.LocationVo;
import com.cynerix.android.model.MonthPriceVo;
import com.cynerix.android.model.MyCynerixOrderParam;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.TicketVo;
import com.cynerix.android.model.TourNativeServiceSearchParam;
import com.cynerix.android.model.ViewSpotDetailVo;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.model.adapter.TicketListAdapter;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.zprogresshud.ZProgressHUD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TestActivity extends BaseActivity {

	private LinearLayout rootLayout;
	private ExpandableListView listView;
	private List<CityVo> destList;

	private DestCityDaoImp destCityDaoImp;
	private MyCynerixControllerImp cynerixControllerImp;
	private TourControllerImp tourControllerImp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		// init must run before setContentView, because rootLayout stays null until init builds it.
		init();
		setContentView(rootLayout);
		testTicket();
	}
	
	public void testTicket(){
		// The request runs on a worker thread, keeping network work off the UI thread, and its
		// returned list is not used.
		new Thread(new Runnable() {
			public void run() {
				
				TicketBusinessImp ticketBiz = new TicketBusinessImp();
				// Fixed query: a city name, its latitude and longitude, and a range.
				LocationVo locationVo = new LocationVo();
				locationVo.setCityName("北京");
				locationVo.setLatitude(39.916927);
				locationVo.setLongitude(116.403694);
				locationVo.setRange(10000);
				ticketBiz.getNearbyTicketListByPosition(cynerixApplication.getHeaders(), locationVo);
			}
		}).start();
	}
	
	public void testMyCynerixController(){
		// The controller is built with this activity; the order id is fixed.
		cynerixControllerImp = new MyCynerixControllerImp(this);
		MyCynerixOrderParam param = new MyCynerixOrderParam();
		param.setOrderId(933625);
		cynerixControllerImp.getAirTicketOrderDetail(param);
	}

	public void testNativeServiceSearch(){
		destCityDaoImp = new DestCityDaoImp(this);
		// findNativeService reads destList.get(0), so an empty city table throws
		// IndexOutOfBoundsException there.
		destList = destCityDaoImp.getAll();
		tourControllerImp = new TourControllerImp(this);
		// destList and tourControllerImp must both be set before this call, since
		// findNativeService reads both.
		findNativeService();
	}
	@Override
	public void findViews() {
		
	}

	@Override
	public void bindViews() {
		
	}

	@Override
	public void init() {
		rootLayout = new LinearLayout(this);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		listView = new ExpandableListView(this);
		listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.MATCH_PARENT));
		// A null indicator removes the default expand and collapse arrow from the group rows.
		listView.setGroupIndicator(null);
		EditText editText = new EditText(this);
		editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// Only the edit text is added to the root layout here.
		rootLayout.addView(editText);
		ZProgressHUD hud = ZProgressHUD.getInstance(this);
		hud.setSpinnerType(0);
		hud.show();
		rootLayout.setBackgroundColor(Color.WHITE);
	}
	

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs on the UI
	 * thread; worker threads post results here.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// what 1 takes no action.
			case 1:
				break;
			case 2:
				// what 2 expects msg.obj to be the ticket list; each message replaces the adapter
				// and then notifies it.
				listView.setAdapter(new TicketListAdapter(TestActivity.this, (List) msg.obj));
				((TicketListAdapter)listView.getExpandableListAdapter()).notifyDataSetChanged();
				break;
			}
		}
	};
	
	
	/**
	 * Returns 16 freshly constructed CityVo objects with no fields set.
	 */
	public List<CityVo> getList(){
		List<CityVo> cList = new ArrayList<CityVo>();
		for (int i = 0; i < 16; i++) {
			CityVo city = new CityVo();
			cList.add(city);		}
		return cList;
		
	}
	public  void testApi3(){
		final PersonBusinessImp personBusinessImp = new PersonBusinessImp();
		new Thread(new Runnable() {
			public void run() {
				PersonVo input = new PersonVo();
				// A fixed member id is sent, and the traveller list returned is discarded.
				input.setMemberId(10782870);
				personBusinessImp.getTravellerList(cynerixApplication.getHeaders(),input);
			}
		}).start();
	}
	
	
	public void testApi2(){
		final TicketBusinessImp ticketBusiness = new TicketBusinessImp();
		new Thread(new Runnable() {
			
			public void run() {
				TicketVo vo = new TicketVo();
				vo.setId(7);
				List<MonthPriceVo>  list = ticketBusiness.getTicketEveryDayPrice(cynerixApplication.getHeaders(), vo); 
				// Logs how many month price entries came back.
				LogTools.e(this, "Month size:" + list.size());
			}
		}).start();

	}
	
	public void testApi(){
		final TicketBusinessImp tourBusinessImp = new TicketBusinessImp();
		new Thread(new Runnable() {
			
			public void run() {
				ViewSpotVo viewSpotVo = new ViewSpotVo();
				viewSpotVo.setViewSpotId(4);
				ViewSpotDetailVo vo = tourBusinessImp.getViewSpotDetail(cynerixApplication.getHeaders(),viewSpotVo);
				Message msgMessage = new Message();
				// what 2 selects the handler branch that turns msg.obj into the list adapter.
				msgMessage.what = 2;
				msgMessage.obj = vo.getTicketList();
				handler.sendMessage(msgMessage);
			}
		}).start();
	}


	 /**
	  * Reads the body as UTF-8 XML and walks every event, logging each node name and the text of
	  * each respCode element; it returns an empty string whatever the content.
	  */
	 protected String deserializeResponseBodyFrom(String responseBody)  
	            throws XmlPullParserException, IOException {  
	        InputStream inDecode = new ByteArrayInputStream(  
	                responseBody.getBytes("utf-8"));  
	  
	        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();  
	        // Namespace awareness makes getName return local names, so respCode matches even when
	        // it is prefixed.
	        factory.setNamespaceAware(true);  
	        XmlPullParser pullParser = factory.newPullParser();  
	        pullParser.setInput(inDecode, "utf-8"); 
	        // This first next() moves past START_DOCUMENT, so the loop begins at the first real
	        // event.
	        int event = pullParser.next();  
	        
	        while (event != XmlPullParser.END_DOCUMENT) {  
	            LogTools.e(this, "NodeName:" + pullParser.getName());  
	            // Text and end-of-document events have no name, so the null check guards equals;
	            // nextText moves to the end tag, and the following next() then continues after the
	            // element.
	            if (pullParser.getName() != null && pullParser.getName().equals("respCode")) {  
	                LogTools.i(this, "NodeText:" + pullParser.nextText()); 
	            }  
	            event = pullParser.next(); 
	        }  
	        
	        return ""; 
	    }  
	 
	 public void findNativeService(){
			TourNativeServiceSearchParam input = new TourNativeServiceSearchParam();
			input.setDestCityId(destList.get(0).getCityID());
			input.setServiceType(4);
			tourControllerImp.searchTourNativeServiceByCity(input);
	}

}
