package com.cynerix.android;

/**
 * Resource ids; each field is named after its id value.
 */
public abstract class ResourceIdsExtra {
	/**
	 * Every field in this class uses the prefix 0x7f0f. That gives it the same package byte 0x7f
	 * as the main table but type byte 0x0f, so none of these values can equal a 0x7f0d id. Worked
	 * example: 0x7f0f0000 is entry 0 of type 0x0f. The fields are non-final and static like the
	 * others, so they cannot be used as switch case labels.
	 */
	public static int res_7f0f0000 = (int) 0x7f0f0000;
	public static int res_7f0f0001 = (int) 0x7f0f0001;
	/**
	 * Entry 0x0002 is skipped, and further entries are skipped below as well. A neighbouring id
	 * must not be computed by adding one to a field's value.
	 */
	public static int res_7f0f0003 = (int) 0x7f0f0003;
	public static int res_7f0f0004 = (int) 0x7f0f0004;
	public static int res_7f0f0005 = (int) 0x7f0f0005;
	public static int res_7f0f0006 = (int) 0x7f0f0006;
	public static int res_7f0f0009 = (int) 0x7f0f0009;
	public static int res_7f0f000a = (int) 0x7f0f000a;
	public static int res_7f0f000b = (int) 0x7f0f000b;
	public static int res_7f0f000c = (int) 0x7f0f000c;
	public static int res_7f0f000d = (int) 0x7f0f000d;
	public static int res_7f0f000e = (int) 0x7f0f000e;
	public static int res_7f0f000f = (int) 0x7f0f000f;
	public static int res_7f0f0010 = (int) 0x7f0f0010;
	public static int res_7f0f0011 = (int) 0x7f0f0011;
	public static int res_7f0f0013 = (int) 0x7f0f0013;
	public static int res_7f0f0014 = (int) 0x7f0f0014;
	public static int res_7f0f0015 = (int) 0x7f0f0015;
	public static int res_7f0f0016 = (int) 0x7f0f0016;
	public static int res_7f0f0017 = (int) 0x7f0f0017;
	public static int res_7f0f0018 = (int) 0x7f0f0018;
	public static int res_7f0f0019 = (int) 0x7f0f0019;
	public static int res_7f0f001a = (int) 0x7f0f001a;
	public static int res_7f0f001c = (int) 0x7f0f001c;
	public static int res_7f0f001e = (int) 0x7f0f001e;
	public static int res_7f0f0020 = (int) 0x7f0f0020;
	public static int res_7f0f0021 = (int) 0x7f0f0021;
	public static int res_7f0f0022 = (int) 0x7f0f0022;
	public static int res_7f0f0023 = (int) 0x7f0f0023;
	public static int res_7f0f0024 = (int) 0x7f0f0024;
	public static int res_7f0f0025 = (int) 0x7f0f0025;
	public static int res_7f0f0026 = (int) 0x7f0f0026;
	public static int res_7f0f0027 = (int) 0x7f0f0027;
	public static int res_7f0f0028 = (int) 0x7f0f0028;
}
