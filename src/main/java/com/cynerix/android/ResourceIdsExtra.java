/*
 * Holds Android resource ids as mutable static int fields for other code to read. One group holds
 * literal hex ids whose field names repeat their own values. The other group gives readable names
 * to ids copied from the generated R.mipmap constants when the class is first initialized. The
 * class is abstract and has only static members, so it is read through its fields rather than
 * instantiated. No field is final, so none is a compile-time constant: they cannot serve as switch
 * case labels, and an assignment anywhere changes the value that every later reader sees.
 */
package com.cynerix.android;

/**
 * Resource ids; each field is named after its id value.
 */
public abstract class ResourceIdsExtra {
	/**
	 * Each value here is written as a literal, so it stays the same even if the generated R class
	 * is rebuilt with different numbers. Keeping a field's name and its value in step is up to
	 * whoever edits the line.
	 */
	public static int res_7f0f0000 = 0x7f0f0000;
	public static int res_7f0f0001 = 0x7f0f0001;
	public static int res_7f0f0003 = 0x7f0f0003;
	public static int res_7f0f0004 = 0x7f0f0004;
	public static int res_7f0f0005 = 0x7f0f0005;
	public static int res_7f0f0006 = 0x7f0f0006;
	/**
	 * The literals skip some values, for example 0x7f0f0009 follows 0x7f0f0006. Code must
	 * therefore not walk this range by adding one to an id and expect a field to exist for each
	 * step.
	 */
	public static int res_7f0f0009 = 0x7f0f0009;
	public static int res_7f0f000a = 0x7f0f000a;
	public static int res_7f0f000b = 0x7f0f000b;
	public static int res_7f0f000c = 0x7f0f000c;
	public static int res_7f0f000d = 0x7f0f000d;
	public static int res_7f0f000e = 0x7f0f000e;
	public static int res_7f0f000f = 0x7f0f000f;
	public static int res_7f0f0010 = 0x7f0f0010;
	public static int res_7f0f0011 = 0x7f0f0011;
	public static int res_7f0f0013 = 0x7f0f0013;
	public static int res_7f0f0014 = 0x7f0f0014;
	public static int res_7f0f0015 = 0x7f0f0015;
	public static int res_7f0f0016 = 0x7f0f0016;
	public static int res_7f0f0017 = 0x7f0f0017;
	public static int res_7f0f0018 = 0x7f0f0018;
	public static int res_7f0f0019 = 0x7f0f0019;
	public static int res_7f0f001a = 0x7f0f001a;
	public static int res_7f0f001c = 0x7f0f001c;
	public static int res_7f0f001e = 0x7f0f001e;
	public static int res_7f0f0020 = 0x7f0f0020;
	public static int res_7f0f0021 = 0x7f0f0021;
	public static int res_7f0f0022 = 0x7f0f0022;
	public static int res_7f0f0023 = 0x7f0f0023;
	public static int res_7f0f0024 = 0x7f0f0024;
	public static int res_7f0f0025 = 0x7f0f0025;
	public static int res_7f0f0026 = 0x7f0f0026;
	public static int res_7f0f0027 = 0x7f0f0027;
	public static int res_7f0f0028 = 0x7f0f0028;

    // Named ids the code reads, pointing at the resources of the same name.
    public static int gradeFiveIcon = R.mipmap.grade_five_icon;
    /**
     * Like the field above it, each of these fields copies its R.mipmap value once, in declaration
     * order, during static initialization. Reassigning one of these fields later does not touch R,
     * and a rebuilt R needs no edit here.
     */
    public static int gradeFourIcon = R.mipmap.grade_four_icon;
    public static int gradeThreeIcon = R.mipmap.grade_three_icon;
    public static int iconCustom = R.mipmap.icon_custom;
    public static int iconDeepSeek = R.mipmap.icon_deep_seek;
    public static int iconDomestic = R.mipmap.icon_domestic;
    public static int iconFreeTravel = R.mipmap.icon_free_travel;
    public static int iconGroupTour = R.mipmap.icon_group_tour;
    public static int iconImmigration = R.mipmap.icon_immigration;
    public static int iconIsland = R.mipmap.icon_island;
    public static int iconLuxury = R.mipmap.icon_luxury;
    public static int iconOutbound = R.mipmap.icon_outbound;
    public static int iconPolarCruise = R.mipmap.icon_polar_cruise;
    public static int iconSelection = R.mipmap.icon_selection;
    public static int iconThemeTour = R.mipmap.icon_theme_tour;
    public static int iconVisa = R.mipmap.icon_visa;
    public static int levelFiveIcon = R.mipmap.level_five_icon;
    public static int levelFourIcon = R.mipmap.level_four_icon;
    public static int levelThreeIcon = R.mipmap.level_three_icon;
    public static int regionAmericas = R.mipmap.region_americas;
    public static int regionAustralia = R.mipmap.region_australia;
    public static int regionEurope = R.mipmap.region_europe;
    public static int regionGansuQinghai = R.mipmap.region_gansu_qinghai;
    public static int regionGuangxi = R.mipmap.region_guangxi;
    public static int regionHainan = R.mipmap.region_hainan;
    public static int regionHunan = R.mipmap.region_hunan;
    public static int regionInnerMongolia = R.mipmap.region_inner_mongolia;
    public static int regionIslands = R.mipmap.region_islands;
    public static int regionJapanKorea = R.mipmap.region_japan_korea;
    public static int regionMiddleEastAfrica = R.mipmap.region_middle_east_africa;
    public static int regionNortheast = R.mipmap.region_northeast;
    public static int regionPolar = R.mipmap.region_polar;
    public static int regionSichuan = R.mipmap.region_sichuan;
    public static int regionSoutheastAsia = R.mipmap.region_southeast_asia;
    public static int regionTibet = R.mipmap.region_tibet;
    public static int regionXinjiang = R.mipmap.region_xinjiang;
    public static int regionYunnan = R.mipmap.region_yunnan;
}
