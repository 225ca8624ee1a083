package com.cynerix.android.util;

import com.cynerix.android.model.myaoyou.passenger.CityModel;
import com.cynerix.android.model.myaoyou.passenger.DistrictModel;
import com.cynerix.android.model.myaoyou.passenger.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 地址多级联动、XML解析类
 * 解析用的xml数据如下：
 *<?xml version='1.0' encoding='gb2312'?>
 *<country name='中国'>
 *     <province name='北京' id='1'>
 *         <city name='朝阳' cityid='001'>
 *             <district name='东城区' zipcode='100001'/>
 *             <district name='东城区' zipcode='100002'/>
 *         </city>
 *         <city name='海淀' cityid='002'>
 *             <district name='xx路xx小区' zipcode='100003'/>
 *             <district name='xx路xx小区' zipcode='100004'/>
 *         </city>
 *     </province>
 *     <province name='上海' id='2'>
 *         <city name='朝阳' cityid='003'>
 *             <district name='东城区' zipcode='100001'/>
 *             <district name='东城区' zipcode='100002'/>
 *         </city>
 *         <city name='海淀' cityid='004'>
 *             <district name='xx路xx小区' zipcode='100003'/>
 *             <district name='xx路xx小区' zipcode='100004'/>
 *         </city>
 *     </province>
 *</country>
 */
public class AddressXmlHandler extends DefaultHandler {

    /**
     * Filled only by endElement as each province closes; read it after parsing has finished.
     */
    private List provinces = new ArrayList();

    /**
     * Models are kept across callbacks: startElement creates a new one, and endElement adds the
     * current one to its parent.
     */
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();


    public List getProvinces() {
        return provinces;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        //<district name='东城区' zipcode='100001'/>
        if (qName.equals("district")) { //表示到了"/district"
            // Adds to the most recently started city. A district outside any city is appended to
            // the initial placeholder CityModel, whose list may be null.
            currentCity.getDistrictList().add(currentDistrict);
        }
        //表示到了"/city"
        else if (qName.equals("city")) {
            currentProvince.getCityList().add(currentCity);
        }
        //表示到了"/province"
        else if (qName.equals("province")) {
            provinces.add(currentProvince);
        }
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {
        //查找到<province>
        if (qName.equals("province")) {
            currentProvince = new ProvinceModel();
            currentProvince.setName(attributes.getValue(0)); //获取省份名称（"<province name='北京' id='1'>"） 中的 "北京" 的位置。
            // Attributes are read by position, not by name, so the XML must keep name first and
            // the id second. Integer.valueOf("001") gives 1, and a non-numeric id throws
            // NumberFormatException and aborts the parse.
            currentProvince.setProvinceId(Integer.valueOf(attributes.getValue(1))); //获取省份ID（"<province name='北京' id='1'>"）中的 "1" 的位置。
            currentProvince.setCityList(new ArrayList());
        }
        //查找到<city>
        else if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0)); //获取城市名称（"<city name='朝阳' cityid='003'>"） 中的 "朝阳" 的位置。
            currentCity.setCityid(Integer.valueOf(attributes.getValue(1))); //获取城市ID（"<city name='朝阳' cityid='003'>"） 中的 "003" 的位置。
            currentCity.setDistrictList(new ArrayList());
        }
        //查找到<district>
        else if (qName.equals("district")) {
            currentDistrict = new DistrictModel();
            currentDistrict.setName(attributes.getValue(0)); //获取区/县的名称（"<district name='东城区' zipcode='100001'/>"）中的 "东城区" 的位置。
            // The zipcode is kept as a string so leading zeros survive.
            currentDistrict.setZipcode(attributes.getValue(1)); //获取区县的邮编（"<district name='东城区' zipcode='100001'/>"）中的 "100001" 的位置。
        }
    }
}
