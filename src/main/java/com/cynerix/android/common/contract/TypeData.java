/*
 * Supplies fixed tables of document and invoice types and loads type lists from XML resources. The
 * map builders return a new LinkedHashMap on every call, so keys come back in insertion order.
 * getSexPerson and getVisaCity open a compiled XML resource through the application context and
 * pass it to initializePersonCerType, which turns each Item element into a TypeVo. They then close
 * the parser. getPleaseOfIssueID searches such a list by name.
 */
package com.cynerix.android.common.contract;

import android.content.res.XmlResourceParser;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.model.TypeVo;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 
 * 获取证件等
 *
 */
public class TypeData {

	/**
	 * 信用卡证件 信用卡身份证件类型（1：身份证；2:护照 ；3:其他；）
	 * 
	 * */
	public static LinkedHashMap<Integer,String> getCreditCardZJTypeNameList() {
		/** 信用卡证件 TABLE */
		LinkedHashMap<Integer,String> creditCardZJTypeNameList = new LinkedHashMap<Integer,String>();
		// Insertion order is iteration order here, so callers see 1, 2, 3 in that sequence.
		creditCardZJTypeNameList.put(1, "身份证");
		creditCardZJTypeNameList.put(2, "护照");
		creditCardZJTypeNameList.put(3, "其它");

		return creditCardZJTypeNameList;

	}
	
	/**
	 * 开发票
	 * */
	public static LinkedHashMap<Integer,String> getInvoiceNameList() {
		LinkedHashMap<Integer,String> invoiceNameList = new LinkedHashMap<Integer,String>();
		invoiceNameList.put(1, "个人");
		invoiceNameList.put(2, "公司");

		return invoiceNameList;

	}
	
	/**
	 * A type of 0 returns an empty string. Any other key missing from the map returns null from
	 * map.get.
	 */
	public static String getInvoiceTypeText(int Type ){
		LinkedHashMap<Integer,String> map = getInvoiceNameList();
		
		if(Type == 0 ){
			return "";
		}else{
			return map.get(Type);
		}
		
	}
	
	/**
	 * 获取签发机关 Id
	 * @param PleaseOfIssueName  签发地名称
	 * @param map      Typeslist
	 * @return
	 */
	public static int getPleaseOfIssueID(String PleaseOfIssueName, List<TypeVo> map) {
		int ID = 0;

		// An empty list is never searched and gives 0.
		if (null != map && map.size() > 0) {
			for (int i = 0 ; i < map.size() ; i++) {
				TypeVo typevo = map.get(i);
				// Matches by substring, and the first hit wins, so a short name can match a longer
				// entry earlier in the list. No match leaves the ID at 0.
				if (typevo.getTypeName().contains(PleaseOfIssueName)) {
					ID = typevo.getTypeID();
					break;
				}
			}
		}
		return ID;
	}
	
	/*
	 * 获取个人信息 性别
	 */
	public static ArrayList<TypeVo> getSexPerson() {
		ArrayList<TypeVo> sexPerson = new ArrayList<TypeVo>();

        XmlResourceParser ingredient = CynerixApplication.getMContext()
                .getResources().getXml(R.xml.passenger_sex_person_list);

        sexPerson = initializePersonCerType(ingredient);
        // Parse errors are caught inside initializePersonCerType, so this close still runs when
        // parsing fails.
        ingredient.close();
		return sexPerson;
	}
	/*
	 * 获取个人信息 签证
	 */
	public static ArrayList<TypeVo> getVisaCity() {
		ArrayList<TypeVo> list = new ArrayList<TypeVo>();
        XmlResourceParser ingredient = CynerixApplication.getMContext().getResources().getXml(R.xml.passenger_visa_city_list);
		list = initializePersonCerType(ingredient);
		ingredient.close();
		return list;
	}


	public static ArrayList<TypeVo> initializePersonCerType(XmlResourceParser parser) {

		ArrayList<TypeVo> typeList = new ArrayList<TypeVo>();
        TypeVo tVo ;
		try {

			while(parser.next() != XmlPullParser.END_DOCUMENT) {
				if ("Item".equals(parser.getName())) {
					// End tags are also named Item, so only start tags begin a new TypeVo.
					if (parser.getEventType() == XmlPullParser.START_TAG) {
						tVo =new TypeVo();
						// Reads children only while each next event is a start tag. nextText moves
						// to the child's end tag, so the loop stops at the Item's own end tag. An
						// Item is still added when either field is missing.
						while (parser.next() != XmlPullParser.END_DOCUMENT&& parser.getEventType() == XmlPullParser.START_TAG) {   //内层循环
                            String name = parser.getName();
							if(name.equals("TypeID")){
								tVo.setTypeID(Integer.valueOf(parser.nextText()));
							}
							if(name.equals("TypeName")){
								tVo.setTypeName(parser.nextText());
							}
						}
						typeList.add(tVo);
					}
				}
			}

		} catch (Exception e)  {
			// Any error, including a non-numeric TypeID, is printed, and the items parsed so far
			// are returned as a partial list.
			e.printStackTrace();
		}
		return typeList;
	}

}
