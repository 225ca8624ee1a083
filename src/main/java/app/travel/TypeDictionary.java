/*
 * Supplies fixed id-to-name maps and TypeVo lists read from XML resources. The two map builders
 * return a new LinkedHashMap on each call, keyed by Integer in insertion order, so callers may
 * change their copy freely. findTypeIdByName searches TypeVo lists by name, and parseTypeList
 * builds them from Item elements.
 */
package app.travel;

import android.content.res.XmlResourceParser;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.MiscResourceIds;
import com.cynerix.android.model.TypeVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class TypeDictionary {
    public static LinkedHashMap getIdentityTypes() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(1, "身份证");
        linkedHashMap.put(2, "护照");
        linkedHashMap.put(3, "其它");
        return linkedHashMap;
    }

    public static LinkedHashMap getCompanyTypes() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(1, "个人");
        linkedHashMap.put(2, "公司");
        return linkedHashMap;
    }

    public static String getCompanyTypeName(int i) {
        LinkedHashMap companyTypes = getCompanyTypes();
        // 0 gives an empty string without a lookup, and an absent id gives null. For example, 2
        // gives the second label and 5 gives null.
        return i == 0 ? "" : (String) companyTypes.get(Integer.valueOf(i));
    }

    /**
     * Returns the id of the first TypeVo whose name contains str, so list order decides between
     * several matches. A null list also gives 0.
     */
    public static int findTypeIdByName(String str, List list) {
        // Empty lists are never searched and give 0.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TypeVo typeVo = (TypeVo) list.get(i);
                if (typeVo.getTypeName().contains(str)) {
                    return typeVo.getTypeID();
                }
            }
        }
        return 0;
    }

    public static ArrayList loadTypesFromXmlA() {
        XmlResourceParser xml = CynerixApplication.getMContext().getResources().getXml(MiscResourceIds.b);
        try {
            return parseTypeList(xml);
        } finally {
            // The parser is closed once parsing returns.
            xml.close();
        }
    }

    public static ArrayList loadTypesFromXmlB() {
        XmlResourceParser xml = CynerixApplication.getMContext().getResources().getXml(MiscResourceIds.c);
        try {
            return parseTypeList(xml);
        } finally {
            xml.close();
        }
    }

    public static ArrayList parseTypeList(XmlResourceParser xmlResourceParser) {
        ArrayList arrayList = new ArrayList();
        try {
            // 1 = END_DOCUMENT, 2 = START_TAG
            while (xmlResourceParser.next() != 1) {
                if ("Item".equals(xmlResourceParser.getName()) && xmlResourceParser.getEventType() == 2) {
                    TypeVo typeVo = new TypeVo();
                    // Reads consecutive child start tags and stops at the first other event, such
                    // as the Item's end tag. The TypeVo is appended even if neither child was
                    // read.
                    while (xmlResourceParser.next() != 1 && xmlResourceParser.getEventType() == 2) {
                        String name = xmlResourceParser.getName();
                        if (name.equals("TypeID")) {
                            typeVo.setTypeID(Integer.valueOf(xmlResourceParser.nextText()));
                        }
                        if (name.equals("TypeName")) {
                            typeVo.setTypeName(xmlResourceParser.nextText());
                        }
                    }
                    arrayList.add(typeVo);
                }
            }
        } catch (Exception e) {
            // A failure such as a non-numeric TypeID is printed, and the items read before it are
            // returned.
            e.printStackTrace();
        }
        return arrayList;
    }
}
