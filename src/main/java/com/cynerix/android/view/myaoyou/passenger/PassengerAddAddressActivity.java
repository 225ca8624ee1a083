/*
 * Runs a form for adding or editing a passenger address: recipient name, mobile number, detailed
 * address, and a province and city chosen on two wheels in a popup. onCreate builds the page and,
 * when the intent carries a PassengerListItem, fills the form from it. Opening the picker parses a
 * bundled XML asset into parallel name and id tables. Wheel changes move the current names and
 * ids, and the dismiss listener restores the ids unless confirm saved them first. Save validates
 * the form, builds an item from the inputs and current ids, and passes it to PassengerApi to
 * update or add. Failures appear in an error bar that hides itself after three seconds.
 */
package com.cynerix.android.view.myaoyou.passenger;

import qrImage.WheelChangedListener;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.model.myaoyou.passenger.CityModel;
import com.cynerix.android.model.myaoyou.passenger.DistrictModel;
import com.cynerix.android.model.myaoyou.passenger.PassengerListItem;
import com.cynerix.android.model.myaoyou.passenger.ProvinceModel;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.AddressXmlHandler;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.widget.wheelPicker.WheelView;
import couponImage.ArrayWheelAdapter2;
import scrollContainer.ResultCallback;
import app.passenger.PassengerApi;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Registers itself as the change listener of both wheels, so onChanged receives every province and
 * city change.
 */
public class PassengerAddAddressActivity extends BaseActivity<HomeViewModel> implements WheelChangedListener {

    private WheelView provinceWheel;
    private WheelView cityWheel;

    /**
     * Filled by loadProvinceData from every district in the asset, keyed by district name; a later
     * district with the same name replaces the earlier zip code.
     */
    private Map m_DistrictMap_ZipCode = new HashMap();

    /**
     * Public and static, so other code can set it before this activity starts; when true, save
     * calls addAddress, otherwise updateAddress.
     */
    public static Boolean isEditMode = false;
    /**
     * savedProvince and savedCity hold the names last loaded by fillForm or kept by confirm;
     * loadProvinceData matches asset names against them to pick the wheels' starting positions.
     */
    private String savedProvince;
    private String savedCity;

    /**
     * Province id to Integer[] of city ids, in the same order as the matching String[] in
     * cityNamesByProvince, which is keyed by province name; the same index reads a city's name and
     * id.
     */
    protected Map cityIdsByProvinceId = new HashMap();
    protected Map cityNamesByProvince = new HashMap();
    private String currentProvince;
    protected String currentCity;
    /**
     * provinceNames and provinceIds are parallel arrays in asset order, so province wheel index i
     * gives both the name and the id.
     */
    private String[] provinceNames;
    private Integer[] provinceIds;
    /**
     * These ids are sent on save. Zero means nothing chosen and is rejected by validateInput;
     * fillForm, the asset defaults and the wheels all set them.
     */
    private int currentProvinceId;
    private int currentCityId;
    /**
     * Snapshot taken when the picker opens and copied back into the current ids by the dismiss
     * listener.
     */
    private int savedProvinceId,savedCityId;
    private EditText nameInput,phoneInput,addressInput;
    private TextView areaText;
    private LinearLayout cancelButton;
    private LinearLayout saveButton;
    private RelativeLayout regionRow;
    private PassengerApi addressService;
    /**
     * Wheel positions found by name in loadProvinceData; when no name matches, each keeps its
     * previous value, which starts at 0.
     */
    private int selectedProvinceIndex,selectedCityIndex;
    /**
     * Set only by fillForm, so it stays null when the intent carried no item.
     */
    private String passengerGuid;
    private RelativeLayout errorBar;
    private TextView errorText;
    private ImageView hintIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyCynerixPassengerActivity.currentPage=2;
        this.setContentView(ResourceIdsMain.passenger_add_address);
        this.baseTitleBar.setVisibility(View.GONE);
        this.addressService = new PassengerApi(this);

        // fillForm below writes into the input views, so they must already be bound by this point.
        this.initPage();
        Intent intent=  getIntent();

        // A null item means a new entry; the form then stays empty and the ids stay 0 until the
        // picker sets them.
        PassengerListItem passengerListItem = (PassengerListItem) intent.getSerializableExtra(Constants.addressInfoKey);
        if (passengerListItem != null) {

            this.cynerixLoadingDialog.setLoadingState(0, null);
            this.cynerixLoadingDialog.show();
            fillForm(passengerListItem);
            this.cynerixLoadingDialog.dismissLoading();

        }
    }




    /**
     * Created with the activity, so its messages are handled on the main thread. Only what 2 is
     * handled: a successful save sends it to show the dialog in state 1 before the delayed finish.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:

                    cynerixLoadingDialog.setLoadingState(1, null);
                    cynerixLoadingDialog.show();
                    break;
            }
        }
    };


    /**
     * The description field fills addressInput, and the area text joins the names with a comma, so
     * province "A" and city "B" show as "A,B". The names go to savedProvince and savedCity so the
     * picker starts on them. The ids go straight into the current ids, so saving without opening
     * the picker keeps the stored region.
     */
    private void fillForm(PassengerListItem entity) {
        if (entity != null) {

            String passengerName =entity.getPassengerName();
            String certificateNo = entity.getPassengerDescription();
            String cellPhoneNo = entity.getMobliePhone();
            String area=entity.getProvinceName()+","+entity.getCityName();
            this.savedProvince = entity.getProvinceName();
            this.savedCity = entity.getCityName();


            this.nameInput.setText(passengerName);
            this.phoneInput.setText(cellPhoneNo);
            this.addressInput.setText(certificateNo);
            this.areaText.setText(area);

            passengerGuid=entity.getPassengerGUID();
            currentCityId=entity.getCityID();
            currentProvinceId=entity.getProvinceId();

        }

    }

    /**
     * Inflates new wheels for each opening, snapshots the ids, rebuilds the wheel data from the
     * asset, and shows the popup at the bottom. It then wires cancel, confirm and dismiss and
     * moves the wheels to the matched positions.
     */
    private void showRegionPicker() {

        View loadingSpinner = View.inflate(this, ResourceIdsMain.region_picker_popup, null);

        InputMethodManager manager = ((InputMethodManager) this.getApplication().getSystemService(this.INPUT_METHOD_SERVICE));

        // Closes any soft keyboard opened by the text inputs before the popup appears.
        manager.hideSoftInputFromWindow(regionRow.getWindowToken(), 0);

        // The final true makes the popup focusable.
        PopupWindow  popupWindow = new PopupWindow(loadingSpinner,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);

        // Dims the page to half; cancel, confirm and the dismiss listener each set it back to 1.0.
        this.setBackgroundAlpha(0.5f);

        provinceWheel = (WheelView) loadingSpinner.findViewById(ResourceIds2.province_wheel);
        cityWheel = (WheelView) loadingSpinner.findViewById(ResourceIds2.city_wheel);
        TextView cancelView = (TextView) loadingSpinner.findViewById(ResourceIds2.picker_cancel);
        TextView confirmView = (TextView) loadingSpinner.findViewById(ResourceIds2.picker_confirm);
        regionRow=(RelativeLayout)findViewById(ResourceIds2.region_row);

        // The ids as they are before the wheels change them; the dismiss listener puts them back,
        // so a close without confirm keeps the region shown.
        savedProvinceId=currentProvinceId;
        savedCityId=currentCityId;

        // Attached to the wheels just inflated for this popup, before their adapters and positions
        // are set.
        this.attachWheelListeners();
        // Re-parses the asset and resets the current names and ids to the first province and city.
        // The snapshot above is what lets a cancel undo this.
        setupWheelsInternal();


        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(ExtraResourceIds.popup_animation);

        // Shown at the bottom of the popup_anchor view's window with no offset.
        popupWindow.showAtLocation((View) this.findViewById(ResourceIds2.popup_anchor), Gravity.BOTTOM, 0, 0);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setBackgroundAlpha(1.0f);
                popupWindow.dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                setBackgroundAlpha(1.0f);

                // Only confirm keeps the wheel selection: its ids before the dismiss listener puts
                // the kept ones back, then its names and the area text. Cancelling leaves all three
                // as they were.
                savedProvinceId = currentProvinceId;
                savedCityId = currentCityId;

                popupWindow.dismiss();

                // The dismiss listener touches only the ids, so setting the names after dismiss
                // does not change them.
                savedCity = currentCity;
                savedProvince = currentProvince;

                // Uses the same "province,city" format as fillForm.
                areaText.setText(currentProvince + "," + currentCity);
            }

        });

        // Runs on every close, whether by cancel, confirm or the back key. For example, with ids
        // 11 and 1101 before opening and the wheels moved to 12 and 1201, a cancel puts 11 and
        // 1101 back. Confirm first stores 12 and 1201 as the snapshot, so they stay.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                setBackgroundAlpha(1.0f);
                currentProvinceId = savedProvinceId;
                currentCityId = savedCityId;
            }
        });

        // Province is set before city, because a province change resets the city wheel to its
        // first entry through refreshCityList whenever the wheel reports that change.
        provinceWheel.setCurrentItem(selectedProvinceIndex);
        cityWheel.setCurrentItem(selectedCityIndex);


    }
    /**
     * Copies the form text, the current ids and the guid into a new item without checking them;
     * the save handler calls it only after validateInput has passed.
     */
    private PassengerListItem buildPassengerItem() {
        PassengerListItem item;
        item = new PassengerListItem();

        // Map form input fields into the passenger entity before sending to API.
        item.setPassengerName(this.nameInput.getText().toString());


        item.setPassengerDescription(this.addressInput.getText().toString());
        item.setCityID(currentCityId);
        item.setProvinceId(currentProvinceId);
        item.setPassengerGUID(passengerGuid);


        item.setMobliePhone(this.phoneInput.getText().toString());

        return item;
    }
    @Override
    public void bindViews() {
        // Looks up every form view by id and hides the hint icon at start.
        this.areaText = (TextView) this.findViewById(ResourceIds2.area_text);

        this.nameInput = (EditText) this.findViewById(ResourceIds2.name_input);
        this.phoneInput = (EditText) this.findViewById(ResourceIds2.phone_input);


        this.addressInput = (EditText) this.findViewById(ResourceIds2.address_input);


        this.cancelButton = (LinearLayout) this.findViewById(ResourceIds2.cancel_button);
        this.saveButton = (LinearLayout) this.findViewById(ResourceIds2.save_button);

        regionRow=(RelativeLayout)findViewById(ResourceIds2.region_row);

        errorBar = (RelativeLayout) findViewById(ResourceIds2.error_bar);
        errorText = (TextView) findViewById(ResourceIds2.error_text);
        hintIcon = (ImageView) findViewById(ResourceIds2.hint_icon);
        hintIcon.setVisibility(View.GONE);
    }

    // Wire click handlers for the region row and the buttons.
    @Override
    public void initListeners() {


        this.regionRow.setOnClickListener(new View.OnClickListener() {
            // Open address picker on region row click.
            @Override
            public void onClick(View view) {
                showRegionPicker();
            }
        });

        this.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save is disabled at once and enabled again 2000 ms later by
                // EnableSubmitRunnable, whether or not validation passes, so taps inside that
                // window do nothing.
                saveButton.setEnabled(false);
                Handler handler=new Handler();
                handler.postDelayed(new EnableSubmitRunnable(),2000);

                // Save validates inputs and delegates add/update to the address service.
                if(validateInput()) {
                    final PassengerListItem entity = buildPassengerItem();
                    if (validateInput()) {

                        cynerixLoadingDialog.setLoadingState(0, null);
                        cynerixLoadingDialog.show();

                        // isEditMode is static, so the flag is shared by every instance and stays
                        // as last set until something resets it. The list's add button sets it
                        // (as for the invoice titles); a tapped address, without it, is updated.
                        if(!isEditMode) {
                            // The callback first closes the loading dialog if it is still showing,
                            // then handles the result.
                            addressService.updateAddress(PassengerAddAddressActivity.this, entity, new ResultCallback<PassengerApi.ApiResult>() {
                                @Override
                                public void callback( PassengerApi.ApiResult result) {

                                    if (cynerixLoadingDialog.isShowing()) {
                                        cynerixLoadingDialog.dismissLoading();
                                    }

                                    // A null result means no usable response, and a fixed message
                                    // is shown.
                                    if (result == null) {
                                        showError("添加/修改常用地址失败");
                                        return;
                                    }

                                    // Success needs both a return code of 0 and data that is true.
                                    if (result.getReturnCode() == 0 && result.getData()) {
                                        uiHandler.sendEmptyMessage(2);
                                        // Waits 1000 ms off the main thread before dismissing the
                                        // dialog and finishing, so the dialog stays up for about a
                                        // second.
                                        new Thread() {
                                            public void run() {
                                                super.run();
                                                SystemClock.sleep(1000);
                                                cynerixLoadingDialog.dismissLoading();

                                                finish();
                                            }
                                        }.start();
                                    } else {
                                        // When data is false the server's message is shown; when
                                        // data is true but the return code is not 0, the fixed
                                        // message is shown.
                                        if (!result.getData()) {
                                            showError(result.getMessage());
                                        } else {
                                            showError("添加/修改常用地址失败");
                                        }
                                    }


                                }

                            });
                        }

                        else
                        {
                            // Handles the result exactly as the update branch does.
                            addressService.addAddress(PassengerAddAddressActivity.this, entity, new ResultCallback<PassengerApi.ApiResult>() {
                                @Override
                                public void callback( PassengerApi.ApiResult result) {

                                    if (cynerixLoadingDialog.isShowing()) {
                                        cynerixLoadingDialog.dismissLoading();
                                    }

                                    if (result == null) {
                                        showError("添加/修改常用地址失败");
                                        return;
                                    }

                                    if (result.getReturnCode() == 0 && result.getData()) {
                                        uiHandler.sendEmptyMessage(2);
                                        new Thread() {
                                            public void run() {
                                                super.run();
                                                SystemClock.sleep(1000);
                                                cynerixLoadingDialog.dismissLoading();

                                                finish();
                                            }
                                        }.start();
                                    } else {
                                        if (!result.getData()) {
                                            showError(result.getMessage());
                                        } else {
                                            showError("添加/修改常用地址失败");
                                        }
                                    }


                                }

                            });
                        }
                    }
                }
            }
        });

    }


    /**
     * Posted by the save handler to turn save back on after its 2000 ms delay.
     */
    private class EnableSubmitRunnable implements Runnable {
        @Override
        public void run() {
            saveButton.setEnabled(true);
        }
    }
    /**
     * Loads the tables, gives the province wheel its names, shows seven rows on each wheel, and
     * fills the city wheel from the province wheel's current position.
     */
    private void setupWheelsInternal() {
        loadProvinceData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter2(this, provinceNames));

        // 显示个数
        provinceWheel.setVisibleItems(7);

        cityWheel.setVisibleItems(7);

        // 初始化
        refreshCityList();

    }

    private void attachWheelListeners() {
        provinceWheel.addChangingListener(this);

        cityWheel.addChangingListener(this);

    }


    /**
     * Parses the province_data.xml asset with AddressXmlHandler into tables. A province "P" with
     * id 5 and cities "C1" (51) and "C2" (52) gives provinceNames[i]="P", provinceIds[i]=5, "P"
     * mapped to ["C1","C2"], and 5 mapped to [51,52]. Any Throwable is caught and printed, and the
     * tables keep what was already built.
     */
    protected void loadProvinceData() {
        AssetManager assetManager = this.getAssets();
        try {

            InputStream inputStream = assetManager.open("province_data.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            AddressXmlHandler handler = new AddressXmlHandler();
            parser.parse(inputStream, handler);
            inputStream.close();

            List provinceList = handler.getProvinces();
            if(provinceList!=null && !provinceList.isEmpty()){

                // Defaults the selection to the first province and its first city, so
                // currentCityId and currentProvinceId are non-zero and validation passes when the
                // picker is confirmed with its wheels untouched.
                List cityList =((ProvinceModel)provinceList.get(0)).getCityList();
                currentProvince = ((ProvinceModel)provinceList.get(0)).getName();
                currentProvinceId=((ProvinceModel)provinceList.get(0)).getProvinceId();
                if( cityList!=null && !cityList.isEmpty()){
                    currentCity = ((CityModel)cityList.get(0)).getName();
                    currentCityId=((CityModel)cityList.get(0)).getCityid();
                }

            }

            this.provinceNames = new String[provinceList.size()];
            this.provinceIds=new Integer[provinceList.size()];
            for(int i=0;  i<provinceList.size();i++){
                // 逐一取出ProvinceModel对象，显示所有的“省”
                provinceNames[i] = ((ProvinceModel)provinceList.get(i)).getName();
                // Every match overwrites the index, so when names repeat the last match wins.
                if(((ProvinceModel)provinceList.get(i)).getName().equals(this.savedProvince )){
                    selectedProvinceIndex = i;
                }
                provinceIds[i] = ((ProvinceModel)provinceList.get(i)).getProvinceId();


                List cityList = ((ProvinceModel)provinceList.get(i)).getCityList();
                String[] cityNames = new String[cityList.size()];
                Integer[] cityCodes=new Integer[cityList.size()];
                for(int j=0;  j<cityList.size();j++)
                {
                    // 遍历“省”对象的城市的名称
                    cityNames[j] = ((CityModel)cityList.get(j)).getName();

                    // Checked in every province, so the index comes from the last province that
                    // has a city with this name, not only from savedProvince.
                    if(((CityModel)cityList.get(j)).getName().equals(this.savedCity )){
                        selectedCityIndex = j;
                    }
                    cityCodes[j]=((CityModel)cityList.get(j)).getCityid();

                    List districtList = ((CityModel)cityList.get(j)).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    for(int k=0; k<districtList.size();k++)
                    {
                        // 遍历“市”对象区县、邮政编码等
                        DistrictModel districtModel = new DistrictModel(((DistrictModel) districtList.get(k)).getName(), ((DistrictModel) districtList.get(k)).getZipcode());

                        // Only this map outlives the district loop; the district arrays are
                        // rebuilt for each city and dropped.
                        m_DistrictMap_ZipCode.put(((DistrictModel) districtList.get(k)).getName(), ((DistrictModel) districtList.get(k)).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }

                }
                // 放入省市对应的数据
                cityNamesByProvince.put(((ProvinceModel)provinceList.get(i)).getName(), cityNames);
                cityIdsByProvinceId.put(((ProvinceModel)provinceList.get(i)).getProvinceId(), cityCodes);
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the province wheel position into the current province name and id, then loads that
     * province's city names into the city wheel and selects the first city. For province index 1,
     * it takes provinceNames[1] and provinceIds[1], and the city becomes the first entry of that
     * province's arrays. A province with no name entry shows a single empty row.
     */
    private void refreshCityList() {

        // 当前选中的省份
        int provinceIndex = provinceWheel.getCurrentItem();

        this.currentProvince =provinceNames[provinceIndex];
        this.currentProvinceId=provinceIds[provinceIndex];

        // 所有的城市
        String[] citiesByPrince = (String[]) this.cityNamesByProvince.get(this.currentProvince);
        if(citiesByPrince==null){
            citiesByPrince =  (new String[]{""});
        }
        // 显示在“市”滚轮上
        cityWheel.setViewAdapter(new ArrayWheelAdapter2(this, citiesByPrince ));
        cityWheel.setCurrentItem(0);

        // 当前选中的城市
        int cityIndex = cityWheel.getCurrentItem();
        this.currentCity =  ((String[]) this.cityNamesByProvince.get(this.currentProvince))[cityIndex];
// The id array is keyed by province id while the name array is keyed by province name; both come
// from the same province row, so one index matches in both.
this.currentCityId=((Integer[]) this.cityIdsByProvinceId.get(this.currentProvinceId))[cityIndex];

    }



    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        if (wheel == provinceWheel ){
            refreshCityList();
        }

        else if(wheel ==  cityWheel ){

            // 当前选中的城市
            int cityIndex = cityWheel.getCurrentItem();
            this.currentCity =  ((String[]) this.cityNamesByProvince.get(this.currentProvince))[cityIndex];
            this.currentCityId=((Integer[]) this.cityIdsByProvinceId.get(this.currentProvinceId))[cityIndex];



        }

    }


    /**
     * Checks run in a fixed order: name, empty phone, phone format, city id, province id, then
     * detailed address. Only the first failure shows its message, and the method returns false.
     */
    private Boolean validateInput() {
        Boolean isPass=true;

        if (nameInput.getText().toString() == null||"".equals(nameInput.getText().toString()) ){
            showError("请填写收件人姓名");
            isPass=false;
        }

        else if(phoneInput.getText().toString() != null&&"".equals(phoneInput.getText().toString())){
            showError("请填写收件人手机号");
            isPass=false;
        }
        else if(!Pattern.compile("^[1]{1}\\d{10}$").matcher(phoneInput.getText().toString()).matches()){
            showError("请填写收件人手机号");
            isPass=false;
        }

        else if(currentCityId==0){
            showError("请选择收件地址所在地区");
            isPass=false;
        }
        else if(currentProvinceId==0){
            showError("请选择收件地址所在地区");
            isPass=false;
        }

        else if(addressInput.getText().toString() == null||"".equals(addressInput.getText().toString()) ){
            showError("请填写收件详细地址");
            isPass=false;
        }


        else{
            isPass=true;
        }

        return  isPass;
    }

    /**
     * Both branches start from alpha 0. VISIBLE then fades the bar up to 0.95 over 300 ms; any
     * other value hides it at once, because the visibility changes before the fade starts.
     */
    public void setErrorVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            errorBar.setAlpha(0);
            errorBar.setVisibility(visibility);
            errorBar.animate().alpha(0.95f).setDuration(300);
        } else {
            errorBar.setAlpha(0);
            errorBar.setVisibility(visibility);
            errorBar.animate().alpha(0).setDuration(300);
        }
    }

    /**
     * Holds only the pending auto-hide, so clearing it cannot drop other posted work.
     */
    private final Handler hideHandler = new Handler();

    /**
     * An empty message hides the bar; any other message shows it and restarts the three-second
     * hide. With errors at 0 s and 2 s, the bar hides at 5 s, because the second call removes the
     * first pending hide.
     */
    public void showError(String msg) {
        errorText.setText(msg);
        if (msg.equals("")) {
            // 隐藏
            setErrorVisibility(View.GONE);
        } else {
            // 打开
            setErrorVisibility(View.VISIBLE);

            // 3S后关闭
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setErrorVisibility(View.GONE);
                }
            }, 3000);
        }
    }
}
