/*
 * Runs a search screen that offers four ways to start a product search: saved history, a
 * server-fed hot-search grid, suggestions matched while typing, and per-product-type result rows
 * for an exact keyword match. Each path fills a NormalSearchParamVo. startSearchActivity turns it
 * into a SearchProductParamVo for TabLayoutActivity. The discount row opens QiangSearchActivity
 * instead. History is a JSON string in shared preferences, written by saveHistory and read by
 * loadHistory; showHistory rebuilds the list after each save. The text watcher and the keyboard
 * action first reset the shared searchType field, then stripSearchTypeText may set it from a
 * product-type word in the text. saveHistory and startSearchActivity later read it.
 */
package com.cynerix.android.view.common;

import app.database.DepartCityDao;
import app.database.CityDbManager;
import app.helper.SearchHelper;
import app.links.AppUtils;
import app.productlist.request.ProductSearchApi;
import hotsearch.HotSearchRequest;
import callback.ResultCallback;
import search.SearchInputHelper;
import textutil.StringUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.NormalSearchParamVo;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.model.SearchInputHelpVo;
import com.cynerix.android.model.SearchParamVo;
import com.cynerix.android.model.SearchResult;
import com.cynerix.android.model.SearchResultVo;
import com.cynerix.android.model.adapter.CommonSearchHistoryAdapter;
import com.cynerix.android.model.adapter.CommonSearchHotSearchAdapter;
import com.cynerix.android.model.adapter.CommonSearchInputHelpAdapter;
import com.cynerix.android.model.adapter.SearchResultAdatper;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.model.qiang.QiangParamVo;
import com.cynerix.android.model.search.HotSearchDataItemVo;
import com.cynerix.android.model.search.HoteSearchListItem;
import com.cynerix.android.model.search.NewHotSearchDataVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.LocationUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity;
import com.cynerix.android.view.qiang.QiangSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one of the hot-search, input-help and result panels is shown at a time; each handler below
 * sets all three visibilities together.
 */
public class CommonSearchActivity extends BaseActivity<HomeViewModel> {
	private DepartCityDao dbHelper;
	
	private TextView titleView;
	private TextView hotSearchTitleView;
	private EditText searchEditText;
	private ListView historyListView;
	private TextView clearHistoryButton;
	private ImageView clearInputButton;
	private TextView cancelButton;
	
	private LinearLayout inputHelpLayout;
	private ListView inputHelpListView;
	
	private LinearLayout resultLayout;
	private ListView resultListView;
	
	/**
	 * Shared-preferences key for the serialized history; the clear-history button writes an empty
	 * string under it.
	 */
	private String historyKey = "SearchHistory";
	
	/**
	 * Raw list of SearchInputHelpVo. The text watcher sets it, showInputHelpList and
	 * showHelpListForTypedText read it. It stays null until the first non-empty edit.
	 */
	private List inputHelpItems = null;
	
	private CityVo selectedCity = null;
	
	/**
	 * Passed in by the caller; it supplies the input hint and the link that is opened when the
	 * user submits empty text.
	 */
	private HotSearchDataItemVo hotSearchItem = null;
		
	private CityDbManager cityDao = null;
	
	private GridView hotSearchGrid = null;  
	
	private LinearLayout hotSearchLayout;
	
	private AppUtils navigator = new AppUtils();
	
	private HotSearchRequest httpRequester = new HotSearchRequest();
	
	/**
	 * Departure city read from LocationUtils in initListeners; it stays 0 until then and is copied
	 * into every search built from history, help items or the keyboard action.
	 */
	private int departCityId;
	
	/**
	 * Carried unchanged into every TabLayoutActivity launch as the "umeng_search_tag" extra.
	 */
	private String umengTag = "";
	
	/**
	 * Maps product-type words to SearchProductTypeEnum codes. Several words share one code, and
	 * some keys contain others (跟团 in 跟团游, 酒店 in 酒店+). That is why longerKeyMatches exists, since
	 * HashMap iteration order is unspecified.
	 */
	private HashMap keywordTypeMap =  new HashMap();
	
	/**
	 * Input text with spaces and the type word removed. The result callback of loadSearchResults
	 * reads it when the response arrives, so row titles use the latest text, not the text that
	 * started the request.
	 */
	private String keyword;
	
	/**
	 * Product-type code found in the input, 0 meaning none. Each text change, keyboard action and
	 * history click resets it before use.
	 */
	private int searchType = 0;
	
	private final SearchHelper keyboardHandler  = new SearchHelper(this);
	
	/**
	 * Parallel arrays: index i pairs a Chinese numeral with the digit i, for buildKeywordVariants.
	 */
	String[] chineseDigits = new String[]{"零","一","二","三","四","五","六","七","八","九"}; 
	String[] arabicDigits = new String[]{"0","1","2","3","4","5","6","7","8","9"};
	
	  
    /**
     * Reads the two intent extras and fills keywordTypeMap before initialize(), so the map is
     * ready before any text can be typed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    { 
    	super.onCreate(savedInstanceState);  
        setContentView(ResourceIdsMain.activityCommonSearch);    
          
        umengTag = this.getIntent().getStringExtra("umeng_search_tag");

        hotSearchItem = (HotSearchDataItemVo)this.getIntent().getSerializableExtra("home_search_activity"); 
          
        baseTitleBar.setVisibility(View.GONE); 
          
        keywordTypeMap.put("自由行", SearchProductTypeEnum.FREE.getCode());
        keywordTypeMap.put("参团", SearchProductTypeEnum.GROUP.getCode());
        keywordTypeMap.put("参团游", SearchProductTypeEnum.GROUP.getCode());
        keywordTypeMap.put("跟团", SearchProductTypeEnum.GROUP.getCode());
        keywordTypeMap.put("跟团游", SearchProductTypeEnum.GROUP.getCode());
        keywordTypeMap.put("签证", SearchProductTypeEnum.VISA.getCode());
        keywordTypeMap.put("当地玩乐", SearchProductTypeEnum.LOCAL.getCode());
        keywordTypeMap.put("门票", SearchProductTypeEnum.TICKET.getCode());
        keywordTypeMap.put("邮轮", SearchProductTypeEnum.COSTA.getCode());
        keywordTypeMap.put("酒店", SearchProductTypeEnum.HOTEL.getCode());
        keywordTypeMap.put("酒店+", SearchProductTypeEnum.HOTEL.getCode());
        keywordTypeMap.put("半自助", SearchProductTypeEnum.HalfSelfHelp.getCode());
        keywordTypeMap.put("旅游", SearchProductTypeEnum.ALL.getCode());
        keywordTypeMap.put("旅行", SearchProductTypeEnum.ALL.getCode());
        keywordTypeMap.put("当地", SearchProductTypeEnum.LOCAL.getCode());
        
        initialize();
    }
    
    /**
     * Puts the item first, then appends older entries in order, skipping duplicates, up to 10 in
     * total. Saving B onto [A, B, C] gives [B, A, C]. The item is changed in place: it takes the
     * current searchType, and a DEST subtype is stored as ALL.
     */
    private void saveHistory(SearchResult item) { 
    	item.setSearchType(this.searchType);
    	List listItems = loadHistory(); 
    	List listResult = new ArrayList();
    	if(item.getSubType() == SearchProductTypeEnum.DEST.getCode())
    	{
    		item.setSubType(SearchProductTypeEnum.ALL.getCode());
    	}
    	listResult.add(item);
    	
    	// The item already takes one slot, so at most 9 older entries survive and the oldest fall
    	// off.
    	for(int i = 0; i < listItems.size(); i++)
    	{
    		if(listResult.size() == 10)
    		{
    			break;
    		}
    		
    		boolean dumplicateFound = false;
    		
	    	// Old and new entries with the same non-null title count as duplicates whatever their
	    	// labels.
	    	if(item.getTitle() != null && item.getTitle().equals(((SearchResult)listItems.get(i)).getTitle()))
    		{
    				dumplicateFound =true;

    		}else if(item.getLableID() != null 
    				&& ((SearchResult)listItems.get(i)).getLableID() != null 
    				&& ((SearchResult)listItems.get(i)).getLableID().size() == item.getLableID().size())
    		{
    			// Label lists of equal size start as a duplicate and are cleared by the first
    			// label missing from the old entry or by differing titles. Two empty label lists
    			// skip the loop and so always count as duplicates.
    			dumplicateFound = true;
    			
    			for(int j = 0; j < item.getLableID().size(); j++)
    			{
    				if(((SearchResult)listItems.get(i)).getLableID().contains(item.getLableID().get(j)))
    				{
    					dumplicateFound = true;
    					
    					if(!item.getTitle().equals(((SearchResult)listItems.get(i)).getTitle()))
    					{
    						dumplicateFound =false;
    						
    						break;
    					}
    				}else
    				{
    					dumplicateFound =false;
    					
    					break;
    				}
    			}
    		}
	    	
	    	if(dumplicateFound == true)
	    	{
	    		continue;
	    	}
	    	
	    	listResult.add((SearchResult)listItems.get(i));
    	}
    	
    	// The list holds at least the new item here, so the stored string is never the empty-list
    	// "".
    	String strValue = serializeHistory(listResult);
        
    	sharePreferenceHelper.putString(historyKey, strValue); 
    }
    
    private void saveHistoryWithTitle(SearchResult item, String strTitle) { 
    	
    	item.setTitle(strTitle);
    	    	
    	saveHistory(item);
    } 
    
    /**
     * Returns "" for an empty list, otherwise {"SearchHistory":[{KeyWord, LableID, SearchType,
     * SubType, Title}, ...]}. LableID is written only when the entry has labels. loadHistory reads
     * this same layout and key names.
     */
    private String serializeHistory(List result) {
    	if(result.size() == 0)
    	{
    		return "";
    	}
    	
    	final String SubTypeKey = "SubType";
    	final String SearchTypeKey = "SearchType";
    	final String KeywordKey = "KeyWord";
    	final String LableIDKey = "LableID";
    	final String TitleKey = "Title";
    	
    	final String SearchHistoryKey = "SearchHistory";
     
    	JSONObject jSearchValues = new JSONObject();
    	JSONArray jSearchHistoryArray = new JSONArray();

     	try {
    		for(int i = 0; i < result.size(); i++) {
    			JSONObject SearchValuesDict = new JSONObject();
    			
    			SearchValuesDict.put(KeywordKey, ((SearchResult)result.get(i)).getKeyword());
    			
    			if(((SearchResult)result.get(i)).getLableID() != null)
    			{
    				List<Integer> lables = ((SearchResult)result.get(i)).getLableID();
    				
        			JSONArray jLableArray = new JSONArray();
        			
        			for(int j = 0; j < lables.size(); j ++)
        			{
        				jLableArray.put(lables.get(j));
        			}
        			
        			SearchValuesDict.put(LableIDKey, jLableArray);
    			}

    			SearchValuesDict.put(SearchTypeKey, ((SearchResult)result.get(i)).getSearchType());
    			SearchValuesDict.put(SubTypeKey, ((SearchResult)result.get(i)).getSubType());
    			SearchValuesDict.put(TitleKey, ((SearchResult)result.get(i)).getTitle());
    			
    			jSearchHistoryArray.put(SearchValuesDict);
    		}
    		
    		// The array is attached only after the loop, so a JSONException midway leaves "{}";
    		// loadHistory then fails on getJSONArray and returns an empty list.
    		jSearchValues.put(SearchHistoryKey, jSearchHistoryArray);
    		
    	 } catch (JSONException e) {
             e.printStackTrace();
         }
    	 
    	return jSearchValues.toString();
	}  	    
    
    /**
     * Parses the stored JSON back into SearchResult objects in stored order, newest first. Any
     * parse failure is caught and returns the entries read so far, so an empty or broken string
     * yields an empty list.
     */
    private List loadHistory() { 
    	
        String strJsonValue = sharePreferenceHelper.getString(historyKey, "");
        
        List searchHistoryList = new ArrayList();
        
        if(strJsonValue == "")
        {
        	return searchHistoryList;
        }
        
    	final String SubTypeKey = "SubType";
    	final String SearchTypeKey = "SearchType";
    	final String KeywordKey = "KeyWord";
    	final String LableIDKey = "LableID";
    	final String TitleKey = "Title";
    	
    	final String SearchHistoryKey = "SearchHistory";
     
    	try {
    		JSONObject jSearchValues = new JSONObject(strJsonValue);
    		
        	JSONArray jSearchHistoryArray = jSearchValues.getJSONArray(SearchHistoryKey);
        	
    		for(int i = 0; i < jSearchHistoryArray.length(); i++) {
    			SearchResult result = new SearchResult();
    			
    			JSONObject SearchValuesDict = jSearchHistoryArray.getJSONObject(i);
    			// getString throws when KeyWord is missing. org.json's put drops a key whose value
    			// is null, so an entry saved without a keyword or title stops the loop here or at
    			// Title.
    			result.setKeyword(SearchValuesDict.getString(KeywordKey));
    			
    			List labels = new ArrayList<Integer>();
    			
    			if(SearchValuesDict.isNull(LableIDKey) == false)
    			{
    				JSONArray lableArray =  SearchValuesDict.getJSONArray(LableIDKey);
    				
    				for(int j = 0; j < lableArray.length(); j++)
    				{
    					labels.add(lableArray.getInt(j));
    				}
    				
    				result.setLableID(labels);
    			}
    			
    			
    			// An entry without SearchType reads as 0, the "no type" value. SubType and Title
    			// have no such fallback.
    			result.setSearchType(SearchValuesDict.isNull(SearchTypeKey) ? 0:SearchValuesDict.getInt(SearchTypeKey));
    			result.setSubType(SearchValuesDict.getInt(SubTypeKey));
    			result.setTitle(SearchValuesDict.getString(TitleKey));
    			searchHistoryList.add(result);
    		}
    	} catch (JSONException e) {
             e.printStackTrace();
         }
     
    	return searchHistoryList;
    } 
    
    // 把关键词中的中文数字与阿拉伯数字互换，生成候选关键词
    private List buildKeywordVariants(String input)
    {
    	// The unchanged input comes first, so callers try the literal text before its variants.
    	List list =  new ArrayList<String>();
    	
    	if (StringUtils.isEmpty(input) == false)
    	{
    		list.add(input);
    	}
    	
    	// Each pass swaps one digit in one direction, all its occurrences. For "三亚5日", pass 3 adds
    	// "3亚5日" and pass 5 adds "三亚五日". If both forms of the same digit appear, the second check
    	// overwrites output and only the Arabic-to-Chinese variant is kept.
    	for(int i = 0; i < arabicDigits.length; i++)
    	{
    		String output = "";
    		
    		if(input.indexOf(chineseDigits[i]) >= 0)
    		{
    			output = input.replace(chineseDigits[i], arabicDigits[i]);
    		}
    		
    		if(input.indexOf(arabicDigits[i]) >= 0)
    		{
    			output = input.replace(arabicDigits[i], chineseDigits[i]);
    		}
    		
    		if(output.equals("") == false)
    		{
    			list.add(output);
    		}
    	}
    	
    	return list;
    }
    
    // 显示搜索历史
    private void showHistory() { 
    	// Rebuilds the history list from preferences on every call. Callers run it after each
    	// saveHistory so the section matches what was stored; it hides the whole section when
    	// nothing is stored.
    	View view = this.findViewById(ResourceIds2.searchHistoryLayout);
    	List listItems = this.loadHistory();
    	
    	if(listItems == null || listItems.size() ==0)
    	{
    		view.setVisibility(View.GONE);
    		
    		return;
    	}else
    	{
    		view.setVisibility(View.VISIBLE);
    	}
    	
    	BaseAdapter adapter = new CommonSearchHistoryAdapter(this, listItems);    		           
         
        historyListView.setAdapter(adapter);  
        
        adapter.notifyDataSetChanged();
    	
    	historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){  
	        @Override  
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
	        	// Restores the type the entry was saved with, so startSearchActivity and the
	        	// saveHistory below use it instead of a leftover value.
	        	searchType = 0;
	        	
	        	Adapter aptInfo = parent.getAdapter();
	        	SearchResult result = (SearchResult)aptInfo.getItem(position);
		        	
	        	if(result.getSearchType() > 0)
	    		{	
	        		searchType = result.getSearchType();        		
	    		}
	        	
		    	NormalSearchParamVo paramVo = new NormalSearchParamVo();
	        	
	        	paramVo.setDeptCity(departCityId);	        	
	        	paramVo.setKeyWord(result.getKeyword());
	        	// Subtype 4 routes to the first branch of startSearchActivity, where labels take
	        	// precedence over the keyword.
	        	paramVo.setSubType(4);
	        	
	        	List<Integer> labels = new ArrayList<Integer>();
	        	
	        	List<Integer> lables = result.getLableID();
	        	
	        	// Only positive labels are passed on. A list whose first label is 0 or less is
	        	// dropped entirely and the search goes by keyword.
	        	if(lables != null && lables.size() > 0 && lables.get(0) > 0)
		        {
		        	for(int i = 0; i < lables.size(); i++)
		        	{
		        		if(lables.get(i) > 0)
		        		{
		        			labels.add(lables.get(i));
		        		}
		        	}
		        	
		        	paramVo.setLableID(labels);
		        }   
		        	
		        paramVo.setType(1);
		        
		        // Re-saving moves the clicked entry to the top, since the duplicate check drops
		        // its old copy.
		        saveHistory(result);
	        	
		        startSearchActivity(paramVo);
	        }
	    }); 
    }
    
    // 显示热搜词
    private void loadHotSearch() { 
    	// The callback arrives as Object through callback(), which casts it and hands it to
    	// onSuccess. Only the first header group of the response is shown.
    	this.httpRequester.request(this, AppUtils.getSubStationId(this), new ResultCallback() {  
            public void onSuccess(NewHotSearchDataVo result) {  
            	List<HoteSearchListItem> listHotSearchHeader = result.getHoteSearchListItems();
            	
            	// With no items the title is hidden and the method returns; the grid keeps
            	// whatever adapter it already had.
            	if(listHotSearchHeader == null || listHotSearchHeader.isEmpty() || listHotSearchHeader.get(0).getList() == null
            			|| listHotSearchHeader.get(0).getList().size() ==0)
            	{
            		hotSearchTitleView.setVisibility(View.GONE);            		
            		
            		return;
            	}
            	
            	hotSearchTitleView.setVisibility(View.VISIBLE);       
            	
            	CommonSearchHotSearchAdapter adapter = new CommonSearchHotSearchAdapter(CommonSearchActivity.this, listHotSearchHeader.get(0).getList());
				
                hotSearchGrid.setAdapter(adapter);
                
                hotSearchGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView parent, View view, int position,  
							long id) {
					    Object obj= parent.getItemAtPosition(position);
					    // Each hot-search cell carries a JSON link that openActivityFromJson turns
					    // into a screen launch.
					    String strLinkUrl = ((HotSearchDataItemVo)obj).getLinkUrl();//取出字符串   					     
					    navigator.openActivityFromJson(CommonSearchActivity.this,strLinkUrl);
					}
                  });
            }

			@Override
			public void callback(Object result) {
				onSuccess((NewHotSearchDataVo) result);
			}  
        });
    }
    
    public void setInputHelpItems(List items) {
    	this.inputHelpItems = items;
    } 
   
    
    /** Shows the help list with each item retargeted to the typed text, as a keyword search (subType 2). */
    private void showHelpListForTypedText() {
        // Changes the stored items in place: every item gets the typed text as keyword and subtype
        // 2. The items changed are those stored by the latest text change, which is always set
        // before loadSearchResults can call this.
        for (int i = 0; i < inputHelpItems.size(); i++) {
            ((SearchInputHelpVo) inputHelpItems.get(i)).setKeyWord(searchEditText.getText().toString());
            ((SearchInputHelpVo) inputHelpItems.get(i)).setSubType(2);
        }
        showInputHelpList();
    }

    /**
     * Switches to the help panel and binds the current items. A click saves the typed text as
     * keyword and title under the item's subtype, but the search uses the item's own keyword with
     * subtype 1.
     */
    private void showInputHelpList() {   
    	BaseAdapter adapter = new CommonSearchInputHelpAdapter(this, inputHelpItems, searchEditText.getText().toString());
         
        inputHelpListView.setAdapter(adapter);      
        
        clearInputButton.setVisibility(View.VISIBLE);
        
        hotSearchLayout.setVisibility(View.GONE);
        
        resultLayout.setVisibility(View.GONE);
        
        inputHelpLayout.setVisibility(View.VISIBLE);
         
        inputHelpListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){  
	        @Override  
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
	        	Adapter aptInfo = parent.getAdapter();
	        	SearchInputHelpVo item = (SearchInputHelpVo)aptInfo.getItem(position);
	        	
	        	SearchResult result = new SearchResult();
	        	result.setSubType(item.getSubType());
	        	result.setKeyword(searchEditText.getText().toString());
	        	result.setTitle(searchEditText.getText().toString());
	        	
	        	NormalSearchParamVo paramVo = new NormalSearchParamVo();
	        	
	        	paramVo.setDeptCity(departCityId);	        	
	        	paramVo.setKeyWord(item.getKeyWord());
	        	paramVo.setSubType(1);
	        	
	        	List lables = item.getLableID();
	        	
	        	// Labels are used only when the first one is positive. This skips the [0]
	        	// placeholder that the text watcher gives the no-match item, so that item searches
	        	// by keyword.
	        	if(lables != null && lables.size() > 0 && (int)lables.get(0) > 0)
		        {        		        
		         if((int)lables.get(0) > 0)
		         {
		        	 result.setLableID(lables);
		         }
		          
		         paramVo.setLableID(lables);
		        }   
		        	
		        paramVo.setType(1);
		        
		        // searchType is not reset in this handler, so a type word taken from the text
		        // still applies to the saved entry and to startSearchActivity.
		        saveHistory(result);
	        	
		        startSearchActivity(paramVo);
	        }
	    }); 
    }
    
    
    private void setInputTextValue(String value) {
    	searchEditText.setText(value);
    } 
    
    
    /**
     * Runs when the typed keyword exactly matches a help item. It clears the results, requests
     * per-type counts, and fills the list with one row per product type.
     */
    private void loadSearchResults(SearchInputHelpVo selectedItem) {
    	NormalSearchParamVo paramVo = new NormalSearchParamVo();
    	paramVo.setKeyWord(selectedItem.getKeyWord());
    	paramVo.setLableID(selectedItem.getLableID());
    	paramVo.setDeptCity(LocationUtils.getDefaultInstance(CommonSearchActivity.this).getCustomCityId());
    	paramVo.setType(1);
    	paramVo.setSubType(1);

    	// Starts with an empty adapter so rows from an earlier keyword vanish while the new
    	// request is pending.
    	BaseAdapter searchResultAdapter = new SearchResultAdatper(CommonSearchActivity.this, new ArrayList());
    	
        resultListView.setAdapter(searchResultAdapter);   
        searchResultAdapter.notifyDataSetChanged();
 
    	ProductSearchApi ProductSearchApi=new ProductSearchApi();
    	ProductSearchApi.loadIndexHome(CommonSearchActivity.this, paramVo,new ResultCallback() {
            public void onSuccess(SearchResultVo result) {
            	List<SearchResult> items = new ArrayList<SearchResult>();
            	            	
            	List list =  result.getLisResult();
            	
            	// When the text named a type, only results of that type are kept. The check uses
            	// the server's searchType before it is overwritten below.
            	if(searchType != 0)
            	{
            		List tempList = new ArrayList();
            		
            		for(int i = 0; i < list.size(); i++)
            		{
            			if (((ResultItem)list.get(i)).getSearchType() == searchType)
            			{
            				tempList.add((ResultItem)list.get(i));
            			}
            		}
            		
            		list = tempList;
            	}
            	
            	String curKeyWord = keyword;
            	
            	// No rows to show, for example because the type filter removed all: fall back to
            	// the help list as a keyword search.
            	if(list.size() == 0)
            	{
            		showHelpListForTypedText();
            		
            		return;
            	}
            	
            	for(int i = 0; i < list.size(); i++)
            	{
            		ResultItem ri = (ResultItem)list.get(i);
            		
            		// From here the product type id is the row's type, and the click handler
            		// compares it against DISCOUNT.
            		ri.setSearchType(ri.getProductTypeId());
            		
            		SearchResult item = new SearchResult();
            		
            		item.setItemType(1);
            		item.setProductType(((ResultItem)list.get(i)).getProductTypeId());
            		
            		// For keyword 三亚, a type titled 自由行 and 12 products with label type 0, this
            		// gives "三亚自由行 (12)". Cruise rows read "途经三亚的..." with the same count rule.
            		// ALL rows get "旅游产品" and no count.
            		String title = curKeyWord + ri.getProductTypeTitle();
            		
            		if(ri.getSearchType() == SearchProductTypeEnum.COSTA.getCode())
                	{             
            		
            		 title = "途经" + curKeyWord + "的" + ri.getProductTypeTitle();
    		        	
            		if(ri.getProductCount() > 0 && selectedItem.getLabelType() == 0)
    		        {       		        	
    		        	title = title + " (" + ri.getProductCount() + ")";
    		        }
    		        }else if(ri.getSearchType() == SearchProductTypeEnum.ALL.getCode())
    		        {
            		 title = title + "旅游产品";
    		        }else if(ri.getProductCount() > 0 && selectedItem.getLabelType() == 0)
    		        {
    		        	title = title + " (" + ri.getProductCount() + ")";
    		        }
            		
            		item.setSearchType(ri.getSearchType());
    		        item.setTitle(title);
            		item.setLableID(paramVo.getLableID());
            		item.setKeyword(keyword);
            		items.add(item);
            	}
            	
            	BaseAdapter searchResultAdapter = new SearchResultAdatper(CommonSearchActivity.this, items);
            	
                resultListView.setAdapter(searchResultAdapter);   
                
                resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){  
        	        @Override  
        	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
        	        	Adapter aptInfo = parent.getAdapter();
        	        	SearchResult searchResult = (SearchResult)aptInfo.getItem(position);        	        	

        	        	// Discount rows open QiangSearchActivity with the first label and the
        	        	// typed text, and only when labels exist; without labels the click does
        	        	// nothing.
        	        	if(searchResult.getSearchType() == SearchProductTypeEnum.DISCOUNT.getCode())
        	        	{
        	        		if(paramVo.getLableID() != null && paramVo.getLableID().size() > 0)
        	        		{
        	        			Intent i=new Intent(CommonSearchActivity.this, QiangSearchActivity.class);
        	    	    
        	        			QiangParamVo param=new QiangParamVo();
        	        			param.setCityName(searchEditText.getText().toString());
        	        			param.setLabelID(paramVo.getLableID().get(0));
        	        			i.putExtra("LABEL_ID",param);
        	        			
        	        			startActivity(i);
        	        		}
        	        		
        	        		return;
        	        	}
        	        	
        	        	SearchProductParamVo param = new SearchProductParamVo();
            			
            			// Labels take precedence over the keyword, as in startSearchActivity. The
            			// city comes from LocationUtils at click time, not from departCityId.
            			if(paramVo.getLableID() != null && paramVo.getLableID().size() > 0)
        				{
                        	param.setLabelIDList(paramVo.getLableID());
        				}else
        				{
        					param.setKeyWord(paramVo.getKeyWord());        					
        				}
            			
            			param.setDepartCityID(LocationUtils.getDefaultInstance(CommonSearchActivity.this).getCustomCityId());
                    	param.setSearchProductType(searchResult.getSearchType());
            			
            			param.setSearchProductType(searchResult.getSearchType());
            			
            			Intent i = new Intent(CommonSearchActivity.this,  TabLayoutActivity.class);	      
            			i.putExtra("umeng_search_tag", umengTag);
            			i.putExtra("SEARCH_PARAM", param);	                			
        				
	                    startActivity(i);
	                    
	                    // Saves with the typed text as title, replacing the row title with its
	                    // count, then refreshes the visible history.
	                    saveHistoryWithTitle(searchResult, searchEditText.getText().toString());      
                        
                        showHistory();   
        	        }
        	    }); 

            }
			@Override
			public void callback(Object result) {
				onSuccess((SearchResultVo) result);
			}
        },new ResultCallback(){  
            public void onSuccess(String result) {         	     
            	// A failed lookup falls back as an empty result does.
            	showHelpListForTypedText();
            } 

			@Override
			public void callback(Object t) {
				onSuccess((String) t);
			}  
        });
    	
    	// Runs as soon as the request is issued, before any callback, so the results panel is
    	// showing when the data arrives.
    	clearInputButton.setVisibility(View.VISIBLE);
        
        hotSearchLayout.setVisibility(View.GONE);
        
        resultLayout.setVisibility(View.VISIBLE);
        
        inputHelpLayout.setVisibility(View.GONE);
    }
   
    /**
     * Binds every view field the listeners use, so it must run before initListeners.
     */
    @Override  
	public void initViews()
	{
	 dbHelper =DepartCityDao.getInstance(this); 
	 titleView = (TextView)this.findViewById(ResourceIds2.commonSearchTitle);	         
     hotSearchTitleView = (TextView)this.findViewById(ResourceIds2.hotSearchTitle);
     searchEditText = (EditText)this.findViewById(ResourceIds2.searchInput);
     historyListView =  (ListView)this.findViewById(ResourceIds2.historyList);
     clearHistoryButton = (TextView)this.findViewById(ResourceIds2.clearHistoryButton);   
     clearInputButton = (ImageView)this.findViewById(ResourceIds2.clearInputButton);
     cancelButton = (TextView) this.findViewById(ResourceIds2.cancelButton);
     hotSearchLayout = (LinearLayout)this.findViewById(ResourceIds2.hotSearchLayout);
     
     inputHelpLayout = (LinearLayout)this.findViewById(ResourceIds2.inputHelpLayout);     
     inputHelpListView =  (ListView)this.findViewById(ResourceIds2.inputHelpList);
            
     resultLayout = (LinearLayout)this.findViewById(ResourceIds2.resultLayout);
     resultListView =  (ListView)this.findViewById(ResourceIds2.resultList);
     
     hotSearchGrid = (GridView)this.findViewById(ResourceIds2.hotSearchGrid);
	};
	
	@Override  
	public void initListeners() {
	   // The history and hot-search panels are filled before the listeners are attached.
	   // departCityId is still 0 at this point, but it is only read later, in click handlers.
	   showHistory(); 
		loadHotSearch();
		
		departCityId =  LocationUtils.getDefaultInstance(CommonSearchActivity.this).getCustomCityId();
		
		clearHistoryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				// Writes an empty string instead of removing the key; loadHistory treats that as
				// no history.
				sharePreferenceHelper.putString(historyKey, "");
				
				historyListView.setAdapter(null); 
				
				CommonSearchActivity.this.findViewById(ResourceIds2.searchHistoryLayout).setVisibility(View.GONE);
			}
		});
		
		clearInputButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setText("") also fires the text watcher, which sets the same empty-input panel
				// state. The adapters are then replaced with empty ones so old rows don't flash on
				// the next search.
				setInputTextValue("");
				
				clearInputButton.setVisibility(View.GONE);
			         
		        hotSearchLayout.setVisibility(View.VISIBLE);
		         
		        inputHelpLayout.setVisibility(View.GONE);
		        
		        resultLayout.setVisibility(View.GONE);
		        
		        BaseAdapter adapter = new CommonSearchInputHelpAdapter(CommonSearchActivity.this, new ArrayList<SearchInputHelpVo>(), "");
		         
		        inputHelpListView.setAdapter(adapter);
		         
		        adapter.notifyDataSetChanged();
		        
		        adapter = new SearchResultAdatper(CommonSearchActivity.this, new ArrayList<SearchResult>());
		         
		        resultListView.setAdapter(adapter);
		         
		        adapter.notifyDataSetChanged();
			}
		});
		       
		cancelButton.setOnClickListener(new CancelButtonClickListener());
		
		if(hotSearchItem != null)
        {
        	// The hint shows the hot-search word passed in; the keyboard action opens its link
        	// when the user submits empty text.
        	String hintText = hotSearchItem.getKeyWordName();
        	
        	searchEditText.setHint(hintText);
        }else
        {
        	searchEditText.setHint(this.getResources().getString(AppResourceIds.searchHint));
        }
		
		searchEditText.addTextChangedListener(new TextWatcher(){  
	                   public void afterTextChanged(Editable s) {
	                	// Each edit starts with no type; stripSearchTypeText may set one again
	                	// from the new text.
	                	searchType = 0;  
	                	   
	                	if(searchEditText.getText() == null || searchEditText.getText().toString().equals("")
	            				|| searchEditText.getText().toString().length() == 0)	
		            	{
		                   	clearInputButton.setVisibility(View.GONE);
		   	         
		   		        hotSearchLayout.setVisibility(View.VISIBLE);
		   		         
		   		        inputHelpLayout.setVisibility(View.GONE);

		   		        resultLayout.setVisibility(View.GONE);
		   		        
		                   return;
		            	}
	                   
	                   String text =  searchEditText.getText().toString();
	                	
	                   // For "三亚 自由行", spaces go first, giving "三亚自由行"; stripping 自由行 leaves "三亚"
	                   // and sets searchType to the FREE code.
	                   keyword = stripSearchTypeText(text);
	                   
	                   List helps =	buildKeywordVariants(keyword);
	                   
	                   List matchList = null;
        			   // An empty stripped keyword, such as input made only of a type word and
        			   // spaces, gives no variants and so an empty match list.
        			   if (helps.size() > 0)
        				 {
        				   	matchList = new SearchInputHelper()
        					.findHelpItems(helps, cynerixApplication.getHeaders(), CommonSearchActivity.this);
        				 }else
        				 {
        					matchList = new ArrayList();
        				 }	  
        			   
        			   
	                   setInputHelpItems(matchList);
	                   

	                   SearchInputHelpVo noderfectMatch = null;
	                   
	                   // No match but a type word was found: an empty subtype-1 item becomes the
	                   // exact match, so results load filtered to that type.
	                   if(matchList.size() == 0 && searchType > 0)
	                   {
	                	   SearchInputHelpVo searchInputHelpVo = new SearchInputHelpVo();
	                	   searchInputHelpVo.setSubType(1);
	                	   
	                	   matchList.add(searchInputHelpVo);
	                	   noderfectMatch = searchInputHelpVo;
	                   }else if(matchList.size() == 0)
	                   {
	                	   SearchInputHelpVo searchInputHelpVo = new SearchInputHelpVo();
	                	   searchInputHelpVo.setNoSearch(true);
	                	   searchInputHelpVo.setKeyWord(text);
	                	   
	                	   List subLabels = new ArrayList();
	                	   subLabels.add(0);
	                	   
	                	   searchInputHelpVo.setLableID(subLabels);
	                	   searchInputHelpVo.setSubType(2);
	                	   matchList.add(searchInputHelpVo);
	                   }else
	                   {
	                   for(int i = 0; i < matchList.size(); i++)
		        	   {
		        		   ((SearchInputHelpVo) matchList.get(i)).setSubType(1);
		        	   		
		        	   		// The first item whose keyword equals the stripped keyword is the
		        	   		// exact match. Every match is marked subtype 1 first.
		        	   		if(((SearchInputHelpVo) matchList.get(i)).getKeyWord().equals(keyword) == true && noderfectMatch == null)
		        	   		{	
		        	   			noderfectMatch = (SearchInputHelpVo) matchList.get(i);
		        	   		}
		        	   }
	                   }
	   			         
	                   
	   			        // An exact match shows per-type results; anything else shows the
	   			        // suggestion list.
	   			        if(noderfectMatch != null)
	   			        {
	   			        	loadSearchResults(noderfectMatch);
	   			        }else
	   			        {
	   			        	showInputHelpList();
	   			        }
	    		           }
			   public void  beforeTextChanged(CharSequence s, int start, int count, int after){}

			   public void  onTextChanged(CharSequence s, int start, int before, int count){}
			});
		
		   searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
		        @Override  
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
		        	searchType = 0;
		        	
		            // Fires on the IME send or search action, or on the Enter key-down; returning
		            // false for anything else lets the system handle it.
		            if(actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
		            		|| (event!=null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)){ 	         
		          

		            	// Blank input opens the hot-search link when one was passed in and
		            	// consumes the action. Otherwise it returns false and does nothing.
		            	if(v.getText() == null || v.getText().toString().trim().equals(""))
                    	{
                    		if(hotSearchItem != null)
                    		{
                    			String strLinkUrl = hotSearchItem.getLinkUrl();                        																	                										     
            			        navigator.openActivityFromJson(CommonSearchActivity.this,strLinkUrl);
                    			return true;                    			
                    		}
                    		
                    		return false;
                    	}
		            	
		            	CityDbManager cityDao = new CityDbManager(CommonSearchActivity.this);
		            	NormalSearchParamVo paramVo = new NormalSearchParamVo();
		            	
		            	// The city lookup uses the full text, including any type word. The
		            	// type-word branch looks up the stripped keyword again.
		            	CityVo city = cityDao.findCityByName(v.getText().toString());   
			        	
			        	paramVo.setKeyWord(v.getText().toString());	  
			        	
			        	keyword = stripSearchTypeText(v.getText().toString());
			        	
			        	// A type word takes precedence. If the stripped keyword is a city, the
			        	// search goes by that city's id with an empty keyword; otherwise it goes
			        	// by the stripped keyword with an empty label list.
			        	if(searchType > 0)
		        		{			        		
			        		SearchResult result = new SearchResult();
			        		List<Integer> labels = new ArrayList<Integer>();
			        		
			        		CityVo cityOfResult = cityDao.findCityByName(keyword);
			        		result.setTitle(v.getText().toString());
			        		
			        		if(cityOfResult != null)
			        		{
			        			labels.add(cityOfResult.getCityID());
			        			
			        			result.setLableID(labels);
			        			result.setKeyword("");
			        			
			        			paramVo.setKeyWord("");
			        		}else
			        		{
			        			paramVo.setKeyWord(keyword);
			        			result.setKeyword(keyword);
			        		}
			        		
			        		result.setSubType(1);
			 	        	saveHistory(result);
			 	            showHistory(); 
			 	            
			 	            paramVo.setDeptCity(departCityId);
			 	            paramVo.setLableID(labels);
			        		paramVo.setSubType(1);
		        		}else if(city == null)
			        	{	 
			        		SearchResult result = new SearchResult();
			        		result.setKeyword(v.getText().toString());
			        		result.setTitle(v.getText().toString());
			        		result.setSubType(2);
			        		
			 	        	saveHistory(result);
			 	            showHistory(); 
			 	            
			 	            paramVo.setDeptCity(departCityId);
			        		paramVo.setSubType(2);	
		            	}else
		            	{           		
		            		// The whole text is a known city: a label search by city id.
		            		// searchType is 0 in this branch because the type check failed.
		            		SearchResult result = new SearchResult();
		            		
		            		List<Integer> lables =  new ArrayList<Integer>();
		            		
		            		lables.add(city.getCityID());
		            		result.setLableID(lables);
		            		result.setTitle(v.getText().toString());
			        		result.setKeyword(v.getText().toString());
			        		result.setSubType(1);
			        		result.setSearchType(searchType);
			        		
			 	        	saveHistory(result);
			 	            showHistory(); 
		    	        		
			        		
			        		paramVo.setDeptCity(departCityId);
			        		paramVo.setLableID(lables);
			        		paramVo.setSubType(1);
		            	}
			        	
			        	
			            paramVo.setType(1);
			            
			            startSearchActivity(paramVo);
			            
		                return true;
		            }  
		            return false;  
		        }   
		    }); 
	}
	
	/**
	 * Only NormalSearchParamVo is handled; other parameter types start nothing. Every launch sets
	 * the product type to searchType when positive, otherwise to ALL.
	 */
	private void startSearchActivity(SearchParamVo  inputParamVo) {
    	
    	if(inputParamVo instanceof NormalSearchParamVo)
		{
			NormalSearchParamVo paramVo = (NormalSearchParamVo)inputParamVo;		  
			
		    // Subtype 4 (history clicks): labels take precedence and the keyword is used only
		    // without them.
		    if(paramVo.getSubType() == 4)
		    {
		    	SearchProductParamVo param = new SearchProductParamVo();
    			
    			if(paramVo.getLableID() != null && paramVo.getLableID().size() > 0)
				{
                	param.setLabelIDList(paramVo.getLableID());
				}else
				{
					param.setKeyWord(paramVo.getKeyWord());
				}
    			
    			param.setDepartCityID(paramVo.getDeptCity());
    			
    			Intent i = new Intent(CommonSearchActivity.this,  TabLayoutActivity.class);	   
    			
    	        if(searchType > 0)
    	        {
    	        	param.setSearchProductType(searchType);
    	        }else
    	        {
    	        	param.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
    	        }
    	        
    	        i.putExtra("umeng_search_tag", umengTag);
    			i.putExtra("SEARCH_PARAM", param);	                			
		        
		        startActivity(i);
		    }else if((paramVo.getLableID() == null || paramVo.getLableID().size() ==0) && !paramVo.getKeyWord().equals(""))
            {
            		SearchProductParamVo param = new SearchProductParamVo();
        			param.setKeyWord(paramVo.getKeyWord());
        			param.setDepartCityID(paramVo.getDeptCity());
        			
        			if(searchType > 0)
        	        {
        	        	param.setSearchProductType(searchType);
        	        }else
        	        {
        	        	param.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
        	        }
        			
        			Intent i = new Intent(CommonSearchActivity.this,  TabLayoutActivity.class);
        			
        			i.putExtra("umeng_search_tag", umengTag);
        			i.putExtra("SEARCH_PARAM", param);	                			
        			
                    startActivity(i);
              }else if(paramVo.getLableID() != null && paramVo.getLableID().size() > 0)
              {
            	  SearchProductParamVo param = new SearchProductParamVo();
      			
            	  param.setLabelIDList(paramVo.getLableID());
	      			
	      	      param.setDepartCityID(paramVo.getDeptCity());
		      				      		        
	      	      param.setSearchProductType(paramVo.getType());
	      	      
	      	     if(searchType > 0)
	   	        {
	   	        	param.setSearchProductType(searchType);
	   	        }else
	   	        {
	   	        	param.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
	   	        }
			      	      
			    Intent i = new Intent(CommonSearchActivity.this,  TabLayoutActivity.class);
			    
			    i.putExtra("umeng_search_tag", umengTag);
    			i.putExtra("SEARCH_PARAM", param);	       
		      				      		        
	            startActivity(i);
              }else
              {
            	  SearchProductParamVo param = new SearchProductParamVo();
    	      			
    	      	 param.setDepartCityID(paramVo.getDeptCity());
    	      	 
    	      	if(searchType > 0)
      	        {
      	        	param.setSearchProductType(searchType);
      	        }else
      	        {
      	        	param.setSearchProductType(SearchProductTypeEnum.ALL.getCode());
      	        }
    	      	      
    			    Intent i = new Intent(CommonSearchActivity.this,  TabLayoutActivity.class);
    			    
    			    i.putExtra("umeng_search_tag", umengTag);
        			i.putExtra("SEARCH_PARAM", param);	       
    		      				      		        
    	            startActivity(i);
              }
                      			
		}
    }
	
	// 去掉空格和产品类型词，并记下对应的搜索类型
	private String stripSearchTypeText(String in)
	{
		// Spaces go first so a type word split by spaces still matches: "跟团 游" becomes "跟团游".
		String out = in.replace(" ", "");
			   	
	   	// Only the first matching key is removed, with all its occurrences, and the loop stops.
	   	// searchType is only ever set here, never cleared, so callers reset it beforehand.
	   	for(String key : (Set<String>)this.keywordTypeMap.keySet()) {
	           
	       if(out.contains(key) && !longerKeyMatches(out, key))
	       {
	    	  out = out.replace(key, "");
	    	  
	    	  searchType = (int) this.keywordTypeMap.get(key);
	    	  
	    	  break;
	       }
	   	}
	   	  
	   	return out;
	}
	
	/**
	 * Returns true when a longer key containing this one also occurs in the text. For "上海跟团游" the
	 * key 跟团 is then skipped, so 跟团游 is removed whole instead of leaving "上海游".
	 */
	private boolean longerKeyMatches(String text, String key)
	{
		for(String other : (Set<String>)this.keywordTypeMap.keySet()) {
			if(other.length() > key.length() && other.contains(key) && text.contains(other))
			{
				return true;
			}
		}
		return false;
	}
	
	
    
    public class CancelButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        	// Hides the soft keyboard before finishing so it doesn't stay open over the previous
        	// screen.
        	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);   
            imm.hideSoftInputFromWindow(CommonSearchActivity.this.searchEditText.getWindowToken(),0);
        	
        	navigator.finishWithAnim(CommonSearchActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history from preferences each time the screen returns to the foreground,
        // including after a launched search screen closes.
        showHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        navigator.finishWithAnim(this);
    }
    
   
}
