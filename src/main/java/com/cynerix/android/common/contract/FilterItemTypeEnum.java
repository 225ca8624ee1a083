package com.cynerix.android.common.contract;

/**
 * Codes are not in declaration order and are not contiguous: 1 to 23, then 201 and 202, then 1001
 * to 1016. Code must look up by code, never by ordinal.
 */
public enum FilterItemTypeEnum {

    /**
     * Suggest is declared first but has code 23, so its ordinal 0 does not match its code.
     */
    Suggest(23),//id:23
    DepartCity(1),//id:1显示于旅游,自由行,跟团主题游,邮轮.
    Destination(2),//id:2显示于旅游,自由行,跟团主题游,邮轮.
    SecondLevelDestination(3),//id:3.
    CruiseRoute(4),//id:4邮轮.
    CruiseCompany(5),//id:5邮轮.
    Holiday(6),//id:6显示于旅游,自由行,跟团主题游,邮轮.
    ProductDay(7),//id:7显示于旅游,自由行,跟团主题游,自驾车.
    Country(8),//id:8显示于境外.
    Province(9),//id:9显示于境外.
    VisaType(10),//id:10显示于境外.
    Preferential(11),//id:11显示于境外.
    Hotel(12),//id:12显示于境外.
    SpecialLabel(13),//id:13显示于境外.
    ProductGrade(14),//id:14显示于旅游,自由行,跟团主题游,自驾车.
    LocalTourProductDay(15),//id:15显示于本地游.
    DestCategory1(16),//id:16
    DestCategory2(17),//id:17
    ThematicFeatures(18),//id:18显示于主题游.
    YearMonth(19),//id:19显示于主题游.
    PlayLine(20),//id:20显示于主题游.
    ProductSeries(21),//id:21显示于本地游.
    ProductCategory(22),//id:22显示本地游
    /**
     * The range and Special_ codes sit in separate number blocks, so no run of codes can be
     * assumed gapless.
     */
    PriceRange(201),//id:201
    StartDateRange(202),//id:202
    Special_Theme(1001),//id:1001主题
    Special_Airline(1002),//id:1002航司
    Special_Flight(1003),//id:1003班次
    Special_FeaturePaly(1004),//id:1004特色
    Special_HotelType(1005),//id:1005酒店分类
    Special_HotelAddress(1006),//id:1006位置
    Special_HotIsland(1007),//id:1007热门岛屿
    Special_HotAttractions(1008),//id:1008热门景点
    Special_SuitableCrowd(1009),//id:1009适宜人群
    Special_ShangDaoWay(1010),//id:1010上岛方式
    Special_HouseType(1011),//id:1011房型
    Special_IslandFeature(1012),//id:1012岛屿特色
    Special_IslandFacility(1013),//id:1013岛屿设施
    Special_WithMeal(1014),//id:1014含餐
    Special_SpecialService(1015),//id:1015特殊服务
    Special_IslandLevel(1016);//id:1016

    private int nCode;

    private FilterItemTypeEnum(int _nCode) {
        this.nCode = _nCode;
    }

    public int getCode() {
        return nCode;
    }

    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }
}
