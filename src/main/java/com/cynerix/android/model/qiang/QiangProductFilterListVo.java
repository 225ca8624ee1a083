/*
 * Parses the filter-options response of a product search into selectable lists. These cover
 * departure cities, exit and domestic destination cities, departure dates and product types, plus
 * the current search condition. The base class reads the response first, and the lists are filled
 * from its dataObj only when getReturnCode() is 0; otherwise every field here stays null. Once
 * both destination lists and the search condition have been read, DestList is derived with at most
 * one group entry per destination list. Each entry is marked selected when the search condition
 * already contains its flag.
 */
package com.cynerix.android.model.qiang;

import com.cynerix.android.model.BasicVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiangProductFilterListVo extends BasicVo {

    /**
     * Each list field is null when its key is missing, and an empty list when the array is present
     * but empty.
     */
    private List<QiangProductFilterItemVo> DepartCityList;
    private List<QiangProductFilterDestCityVo> ExitDestCityList;
    private List<QiangProductFilterDestCityVo> DomesticDestCityList;
    private List<QiangProductFilterItemVo> DepartDateList;
    private List<QiangProductFilterItemVo> ProductTypeList;
    private QiangProductFilterSearchConditionVo SearchCondition;


    /**
     * Derived rather than parsed: it holds the exit group first and the domestic group second, and
     * stays null when both city lists are absent or empty.
     */
    private List<QiangProductFilterDestInterFlagVo> DestList;

    public QiangProductFilterListVo(JSONObject jsonObject) throws JSONException {
        // Must run first, because it supplies getReturnCode() and the dataObj field read below.
        super(jsonObject);

        if (this.getReturnCode() == 0) {

            JSONArray DepartCityArray = dataObj.optJSONArray("DepartCityList");
            if (DepartCityArray != null) {
                DepartCityList = new ArrayList<>();
                for (int i = 0; i < DepartCityArray.length(); i++) {
                    // getJSONObject throws JSONException for an element that is not an object,
                    // which aborts the whole constructor rather than skipping that entry.
                    QiangProductFilterItemVo departCityVo = new QiangProductFilterItemVo(DepartCityArray.getJSONObject(i));
                    DepartCityList.add(departCityVo);
                }
            }

            JSONArray ExitDestCityArray = dataObj.optJSONArray("ExitDestCityList");
            if (ExitDestCityArray != null) {
                ExitDestCityList = new ArrayList<>();
                for (int i = 0; i < ExitDestCityArray.length(); i++) {
                    QiangProductFilterDestCityVo ExitDestCityVo = new QiangProductFilterDestCityVo(ExitDestCityArray.getJSONObject(i));
                    ExitDestCityList.add(ExitDestCityVo);
                }
            }

            JSONArray DomesticDestCityArray = dataObj.optJSONArray("DomesticDestCityList");
            if (DomesticDestCityArray != null) {
                DomesticDestCityList = new ArrayList<>();
                for (int i = 0; i < DomesticDestCityArray.length(); i++) {
                    QiangProductFilterDestCityVo DomesticDestCityVo = new QiangProductFilterDestCityVo(DomesticDestCityArray.getJSONObject(i));
                    DomesticDestCityList.add(DomesticDestCityVo);
                }
            }


            // Parsed before DestList is built, because the selection checks below read it.
            JSONObject SearchConditionObj = dataObj.optJSONObject("SearchCondition");
            if (SearchConditionObj != null) {
                SearchCondition = new QiangProductFilterSearchConditionVo(SearchConditionObj);
            }

            if (this.ExitDestCityList != null && this.ExitDestCityList.size() > 0) {
                DestList = new ArrayList<>();

                QiangProductFilterDestInterFlagVo exitFilterDestInterFlagVo = new QiangProductFilterDestInterFlagVo();
                // The group takes its flag and description from the first exit city only; for
                // example, if that city has InterFlag 1 and SearchCondition.getInterFlag()
                // contains 1, the group is marked selected.
                exitFilterDestInterFlagVo.setInterFlag(ExitDestCityList.get(0).getInterFlag());
                exitFilterDestInterFlagVo.setInterFlagDesc(ExitDestCityList.get(0).getInterFlagDesc());

                if (SearchCondition != null && SearchCondition.getInterFlag().contains(exitFilterDestInterFlagVo.getInterFlag())) {
                    exitFilterDestInterFlagVo.setSelected(true);
                }
                DestList.add(exitFilterDestInterFlagVo);

            }


            if (this.DomesticDestCityList != null && this.DomesticDestCityList.size() > 0) {

                // DestList may already exist from the exit branch; reusing it keeps the exit group
                // ahead of the domestic one.
                if (DestList == null) {
                    DestList = new ArrayList<>();
                }

                QiangProductFilterDestInterFlagVo domesticDestCityVo = new QiangProductFilterDestInterFlagVo();
                domesticDestCityVo.setInterFlag(DomesticDestCityList.get(0).getInterFlag());
                domesticDestCityVo.setInterFlagDesc(DomesticDestCityList.get(0).getInterFlagDesc());

                // Without a SearchCondition the group stays unselected.
                if (SearchCondition != null && SearchCondition.getInterFlag().contains(domesticDestCityVo.getInterFlag())) {
                    domesticDestCityVo.setSelected(true);
                }


                DestList.add(domesticDestCityVo);

            }


            // Departure dates and product types do not depend on DestList, so their position after
            // the destination step has no effect on them.
            JSONArray DepartDateArray = dataObj.optJSONArray("DepartDateList");
            if (DepartDateArray != null) {
                DepartDateList = new ArrayList<>();
                for (int i = 0; i < DepartDateArray.length(); i++) {
                    QiangProductFilterItemVo DepartDateVo = new QiangProductFilterItemVo(DepartDateArray.getJSONObject(i));
                    DepartDateList.add(DepartDateVo);
                }
            }


            JSONArray ProductTypeArray = dataObj.optJSONArray("ProductTypeList");
            if (ProductTypeArray != null) {
                ProductTypeList = new ArrayList<>();
                for (int i = 0; i < ProductTypeArray.length(); i++) {
                    QiangProductFilterItemVo ProductTypeVo = new QiangProductFilterItemVo(ProductTypeArray.getJSONObject(i));
                    ProductTypeList.add(ProductTypeVo);
                }
            }


        }


    }

    public List<QiangProductFilterItemVo> getDepartCityList() {
        return DepartCityList;
    }

    public void setDepartCityList(List<QiangProductFilterItemVo> departCityList) {
        DepartCityList = departCityList;
    }

    public List<QiangProductFilterDestCityVo> getExitDestCityList() {
        return ExitDestCityList;
    }

    public void setExitDestCityList(List<QiangProductFilterDestCityVo> exitDestCityList) {
        ExitDestCityList = exitDestCityList;
    }

    public List<QiangProductFilterDestCityVo> getDomesticDestCityList() {
        return DomesticDestCityList;
    }

    public void setDomesticDestCityList(List<QiangProductFilterDestCityVo> domesticDestCityList) {
        DomesticDestCityList = domesticDestCityList;
    }

    public List<QiangProductFilterItemVo> getDepartDateList() {
        return DepartDateList;
    }

    public void setDepartDateList(List<QiangProductFilterItemVo> departDateList) {
        DepartDateList = departDateList;
    }

    public List<QiangProductFilterItemVo> getProductTypeList() {
        return ProductTypeList;
    }

    public void setProductTypeList(List<QiangProductFilterItemVo> productTypeList) {
        ProductTypeList = productTypeList;
    }

    public QiangProductFilterSearchConditionVo getSearchCondition() {
        return SearchCondition;
    }

    public void setSearchCondition(QiangProductFilterSearchConditionVo searchCondition) {
        SearchCondition = searchCondition;
    }

    public List<QiangProductFilterDestInterFlagVo> getDestList() {
        return DestList;
    }

    public void setDestList(List<QiangProductFilterDestInterFlagVo> destList) {
        DestList = destList;
    }
}
