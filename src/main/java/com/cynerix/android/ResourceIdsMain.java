package com.cynerix.android;

/**
 * Resource ids; each field is named after its id value.
 */
public abstract class ResourceIdsMain {
    /**
     * Every value here follows the Android resource id layout 0xPPTTEEEE. The top byte is the
     * package, the next byte is the resource type, and the low 16 bits are the entry index within
     * that type. Worked example: 0x7f0d001c splits into package 0x7f, type 0x0d and entry 0x001c,
     * which is entry 28. Every field in this class shares the prefix 0x7f0d, so all of them belong
     * to one package and one type. They differ only in the entry index, which runs from 0x001c
     * here up to 0x0325 on the last field.
     */
    public static int res_7f0d001c = (int) 0x7f0d001c;
    public static int res_7f0d001d = (int) 0x7f0d001d;
    public static int res_7f0d001e = (int) 0x7f0d001e;
    public static int res_7f0d001f = (int) 0x7f0d001f;
    public static int res_7f0d0020 = (int) 0x7f0d0020;
    public static int res_7f0d0021 = (int) 0x7f0d0021;
    public static int res_7f0d0022 = (int) 0x7f0d0022;
    public static int res_7f0d0023 = (int) 0x7f0d0023;
    public static int res_7f0d0024 = (int) 0x7f0d0024;
    public static int res_7f0d0025 = (int) 0x7f0d0025;
    public static int res_7f0d0026 = (int) 0x7f0d0026;
    public static int res_7f0d0027 = (int) 0x7f0d0027;
    public static int res_7f0d0028 = (int) 0x7f0d0028;
    public static int res_7f0d0029 = (int) 0x7f0d0029;
    public static int res_7f0d002a = (int) 0x7f0d002a;
    public static int res_7f0d002b = (int) 0x7f0d002b;
    public static int res_7f0d002c = (int) 0x7f0d002c;
    /**
     * The sequence skips entry 0x002d between the previous field and this one. Skips like this
     * occur throughout the class, so a neighbouring id must never be derived by adding one to a
     * field's value. Always look up the field whose name carries the exact id.
     */
    public static int res_7f0d002e = (int) 0x7f0d002e;
    public static int res_7f0d002f = (int) 0x7f0d002f;
    public static int res_7f0d0030 = (int) 0x7f0d0030;
    public static int res_7f0d0031 = (int) 0x7f0d0031;
    public static int res_7f0d0032 = (int) 0x7f0d0032;
    public static int res_7f0d0033 = (int) 0x7f0d0033;
    public static int res_7f0d0034 = (int) 0x7f0d0034;
    public static int res_7f0d0035 = (int) 0x7f0d0035;
    public static int res_7f0d0036 = (int) 0x7f0d0036;
    public static int res_7f0d0037 = (int) 0x7f0d0037;
    public static int res_7f0d0038 = (int) 0x7f0d0038;
    public static int res_7f0d0039 = (int) 0x7f0d0039;
    public static int res_7f0d003a = (int) 0x7f0d003a;
    public static int res_7f0d003b = (int) 0x7f0d003b;
    public static int res_7f0d003c = (int) 0x7f0d003c;
    public static int res_7f0d003d = (int) 0x7f0d003d;
    public static int res_7f0d003e = (int) 0x7f0d003e;
    public static int res_7f0d003f = (int) 0x7f0d003f;
    public static int res_7f0d0040 = (int) 0x7f0d0040;
    public static int res_7f0d0041 = (int) 0x7f0d0041;
    public static int res_7f0d0042 = (int) 0x7f0d0042;
    public static int res_7f0d0043 = (int) 0x7f0d0043;
    public static int res_7f0d0044 = (int) 0x7f0d0044;
    public static int res_7f0d0045 = (int) 0x7f0d0045;
    public static int res_7f0d0046 = (int) 0x7f0d0046;
    public static int res_7f0d0047 = (int) 0x7f0d0047;
    public static int res_7f0d0048 = (int) 0x7f0d0048;
    public static int res_7f0d0049 = (int) 0x7f0d0049;
    public static int res_7f0d004a = (int) 0x7f0d004a;
    public static int res_7f0d004b = (int) 0x7f0d004b;
    public static int res_7f0d004c = (int) 0x7f0d004c;
    /**
     * Entries 0x004d and 0x004e have no field here, so the run jumps from 0x004c straight to
     * 0x004f. Code that walks these fields in order must not assume the values are contiguous.
     */
    public static int res_7f0d004f = (int) 0x7f0d004f;
    public static int res_7f0d0050 = (int) 0x7f0d0050;
    public static int res_7f0d0051 = (int) 0x7f0d0051;
    public static int res_7f0d0052 = (int) 0x7f0d0052;
    public static int res_7f0d0053 = (int) 0x7f0d0053;
    public static int res_7f0d0054 = (int) 0x7f0d0054;
    public static int res_7f0d0055 = (int) 0x7f0d0055;
    public static int res_7f0d0056 = (int) 0x7f0d0056;
    public static int res_7f0d0057 = (int) 0x7f0d0057;
    public static int res_7f0d0058 = (int) 0x7f0d0058;
    public static int res_7f0d0059 = (int) 0x7f0d0059;
    public static int res_7f0d005a = (int) 0x7f0d005a;
    public static int res_7f0d005b = (int) 0x7f0d005b;
    public static int res_7f0d005c = (int) 0x7f0d005c;
    public static int res_7f0d005d = (int) 0x7f0d005d;
    public static int res_7f0d005e = (int) 0x7f0d005e;
    public static int res_7f0d005f = (int) 0x7f0d005f;
    public static int res_7f0d0060 = (int) 0x7f0d0060;
    public static int res_7f0d0061 = (int) 0x7f0d0061;
    public static int res_7f0d0062 = (int) 0x7f0d0062;
    public static int res_7f0d0063 = (int) 0x7f0d0063;
    public static int res_7f0d0064 = (int) 0x7f0d0064;
    public static int res_7f0d0065 = (int) 0x7f0d0065;
    /**
     * Entry 0x0066 is skipped. The fields still appear in strictly ascending order of value, and
     * keeping that order makes a duplicated or misplaced id easy to spot when the table is edited.
     */
    public static int res_7f0d0067 = (int) 0x7f0d0067;
    public static int res_7f0d0068 = (int) 0x7f0d0068;
    public static int res_7f0d0069 = (int) 0x7f0d0069;
    public static int res_7f0d006a = (int) 0x7f0d006a;
    public static int res_7f0d006b = (int) 0x7f0d006b;
    public static int res_7f0d006c = (int) 0x7f0d006c;
    public static int res_7f0d006d = (int) 0x7f0d006d;
    public static int res_7f0d006e = (int) 0x7f0d006e;
    public static int res_7f0d006f = (int) 0x7f0d006f;
    public static int res_7f0d0070 = (int) 0x7f0d0070;
    public static int res_7f0d0071 = (int) 0x7f0d0071;
    public static int res_7f0d0072 = (int) 0x7f0d0072;
    public static int res_7f0d0073 = (int) 0x7f0d0073;
    public static int res_7f0d0074 = (int) 0x7f0d0074;
    public static int res_7f0d0075 = (int) 0x7f0d0075;
    public static int res_7f0d0076 = (int) 0x7f0d0076;
    public static int res_7f0d0077 = (int) 0x7f0d0077;
    public static int res_7f0d0078 = (int) 0x7f0d0078;
    public static int res_7f0d0079 = (int) 0x7f0d0079;
    public static int res_7f0d007a = (int) 0x7f0d007a;
    public static int res_7f0d007b = (int) 0x7f0d007b;
    public static int res_7f0d007c = (int) 0x7f0d007c;
    public static int res_7f0d007d = (int) 0x7f0d007d;
    public static int res_7f0d007f = (int) 0x7f0d007f;
    public static int res_7f0d0080 = (int) 0x7f0d0080;
    public static int res_7f0d0081 = (int) 0x7f0d0081;
    public static int res_7f0d0082 = (int) 0x7f0d0082;
    public static int res_7f0d0083 = (int) 0x7f0d0083;
    public static int res_7f0d0084 = (int) 0x7f0d0084;
    public static int res_7f0d0085 = (int) 0x7f0d0085;
    public static int res_7f0d0086 = (int) 0x7f0d0086;
    public static int res_7f0d0087 = (int) 0x7f0d0087;
    public static int res_7f0d0088 = (int) 0x7f0d0088;
    public static int res_7f0d0089 = (int) 0x7f0d0089;
    public static int res_7f0d008a = (int) 0x7f0d008a;
    public static int res_7f0d008b = (int) 0x7f0d008b;
    public static int res_7f0d008c = (int) 0x7f0d008c;
    public static int res_7f0d008e = (int) 0x7f0d008e;
    public static int res_7f0d008f = (int) 0x7f0d008f;
    public static int res_7f0d0090 = (int) 0x7f0d0090;
    public static int res_7f0d0091 = (int) 0x7f0d0091;
    public static int res_7f0d0092 = (int) 0x7f0d0092;
    public static int res_7f0d0093 = (int) 0x7f0d0093;
    public static int res_7f0d0094 = (int) 0x7f0d0094;
    public static int res_7f0d0095 = (int) 0x7f0d0095;
    public static int res_7f0d0096 = (int) 0x7f0d0096;
    public static int res_7f0d0097 = (int) 0x7f0d0097;
    public static int res_7f0d0098 = (int) 0x7f0d0098;
    public static int res_7f0d0099 = (int) 0x7f0d0099;
    public static int res_7f0d009a = (int) 0x7f0d009a;
    public static int res_7f0d009b = (int) 0x7f0d009b;
    public static int res_7f0d009c = (int) 0x7f0d009c;
    public static int res_7f0d009d = (int) 0x7f0d009d;
    public static int res_7f0d009e = (int) 0x7f0d009e;
    public static int res_7f0d009f = (int) 0x7f0d009f;
    public static int res_7f0d00a0 = (int) 0x7f0d00a0;
    public static int res_7f0d00a1 = (int) 0x7f0d00a1;
    public static int res_7f0d00a2 = (int) 0x7f0d00a2;
    public static int res_7f0d00a3 = (int) 0x7f0d00a3;
    public static int res_7f0d00a4 = (int) 0x7f0d00a4;
    public static int res_7f0d00a5 = (int) 0x7f0d00a5;
    public static int res_7f0d00a6 = (int) 0x7f0d00a6;
    public static int res_7f0d00a7 = (int) 0x7f0d00a7;
    public static int res_7f0d00a8 = (int) 0x7f0d00a8;
    public static int res_7f0d00a9 = (int) 0x7f0d00a9;
    public static int res_7f0d00aa = (int) 0x7f0d00aa;
    public static int res_7f0d00ab = (int) 0x7f0d00ab;
    public static int res_7f0d00ac = (int) 0x7f0d00ac;
    public static int res_7f0d00ad = (int) 0x7f0d00ad;
    /**
     * Entries 0x00ae and 0x00af are skipped here. Two fields in this class never share a value,
     * and adding one that repeats an existing id would make two names resolve to the same
     * resource.
     */
    public static int res_7f0d00b0 = (int) 0x7f0d00b0;
    public static int res_7f0d00b1 = (int) 0x7f0d00b1;
    public static int res_7f0d00b2 = (int) 0x7f0d00b2;
    public static int res_7f0d00b3 = (int) 0x7f0d00b3;
    public static int res_7f0d00b4 = (int) 0x7f0d00b4;
    public static int res_7f0d00b5 = (int) 0x7f0d00b5;
    public static int res_7f0d00b6 = (int) 0x7f0d00b6;
    public static int res_7f0d00b7 = (int) 0x7f0d00b7;
    public static int res_7f0d00b8 = (int) 0x7f0d00b8;
    public static int res_7f0d00b9 = (int) 0x7f0d00b9;
    public static int res_7f0d00ba = (int) 0x7f0d00ba;
    public static int res_7f0d00bb = (int) 0x7f0d00bb;
    public static int res_7f0d00bc = (int) 0x7f0d00bc;
    public static int res_7f0d00bd = (int) 0x7f0d00bd;
    public static int res_7f0d00c0 = (int) 0x7f0d00c0;
    public static int res_7f0d00c1 = (int) 0x7f0d00c1;
    public static int res_7f0d00c2 = (int) 0x7f0d00c2;
    public static int res_7f0d00c3 = (int) 0x7f0d00c3;
    public static int res_7f0d00c4 = (int) 0x7f0d00c4;
    public static int res_7f0d00c5 = (int) 0x7f0d00c5;
    public static int res_7f0d00c6 = (int) 0x7f0d00c6;
    public static int res_7f0d00c7 = (int) 0x7f0d00c7;
    public static int res_7f0d00c8 = (int) 0x7f0d00c8;
    public static int res_7f0d00c9 = (int) 0x7f0d00c9;
    public static int res_7f0d00ca = (int) 0x7f0d00ca;
    public static int res_7f0d00cb = (int) 0x7f0d00cb;
    public static int res_7f0d00cc = (int) 0x7f0d00cc;
    public static int res_7f0d00cd = (int) 0x7f0d00cd;
    public static int res_7f0d00ce = (int) 0x7f0d00ce;
    public static int res_7f0d00cf = (int) 0x7f0d00cf;
    public static int res_7f0d00d0 = (int) 0x7f0d00d0;
    public static int res_7f0d00d1 = (int) 0x7f0d00d1;
    public static int res_7f0d00d2 = (int) 0x7f0d00d2;
    public static int res_7f0d00d3 = (int) 0x7f0d00d3;
    public static int res_7f0d00d4 = (int) 0x7f0d00d4;
    public static int res_7f0d00d5 = (int) 0x7f0d00d5;
    public static int res_7f0d00d6 = (int) 0x7f0d00d6;
    public static int res_7f0d00d7 = (int) 0x7f0d00d7;
    public static int res_7f0d00d8 = (int) 0x7f0d00d8;
    public static int res_7f0d00d9 = (int) 0x7f0d00d9;
    public static int res_7f0d00da = (int) 0x7f0d00da;
    public static int res_7f0d00db = (int) 0x7f0d00db;
    public static int res_7f0d00dc = (int) 0x7f0d00dc;
    public static int res_7f0d00dd = (int) 0x7f0d00dd;
    public static int res_7f0d00de = (int) 0x7f0d00de;
    public static int res_7f0d00df = (int) 0x7f0d00df;
    public static int res_7f0d00e0 = (int) 0x7f0d00e0;
    public static int res_7f0d00e1 = (int) 0x7f0d00e1;
    public static int res_7f0d00e2 = (int) 0x7f0d00e2;
    public static int res_7f0d00e3 = (int) 0x7f0d00e3;
    public static int res_7f0d00e4 = (int) 0x7f0d00e4;
    public static int res_7f0d00e5 = (int) 0x7f0d00e5;
    public static int res_7f0d00e6 = (int) 0x7f0d00e6;
    public static int res_7f0d00e7 = (int) 0x7f0d00e7;
    public static int res_7f0d00ea = (int) 0x7f0d00ea;
    public static int res_7f0d00eb = (int) 0x7f0d00eb;
    public static int res_7f0d00ec = (int) 0x7f0d00ec;
    public static int res_7f0d00ed = (int) 0x7f0d00ed;
    public static int res_7f0d00ee = (int) 0x7f0d00ee;
    public static int res_7f0d00ef = (int) 0x7f0d00ef;
    public static int res_7f0d00f0 = (int) 0x7f0d00f0;
    public static int res_7f0d00f1 = (int) 0x7f0d00f1;
    public static int res_7f0d00f2 = (int) 0x7f0d00f2;
    public static int res_7f0d00f3 = (int) 0x7f0d00f3;
    public static int res_7f0d00f6 = (int) 0x7f0d00f6;
    public static int res_7f0d00f7 = (int) 0x7f0d00f7;
    public static int res_7f0d00f8 = (int) 0x7f0d00f8;
    public static int res_7f0d00f9 = (int) 0x7f0d00f9;
    public static int res_7f0d00fa = (int) 0x7f0d00fa;
    public static int res_7f0d00fb = (int) 0x7f0d00fb;
    public static int res_7f0d00fc = (int) 0x7f0d00fc;
    public static int res_7f0d00fd = (int) 0x7f0d00fd;
    public static int res_7f0d00fe = (int) 0x7f0d00fe;
    public static int res_7f0d00ff = (int) 0x7f0d00ff;
    public static int res_7f0d0100 = (int) 0x7f0d0100;
    public static int res_7f0d0101 = (int) 0x7f0d0101;
    public static int res_7f0d0102 = (int) 0x7f0d0102;
    public static int res_7f0d0103 = (int) 0x7f0d0103;
    public static int res_7f0d0104 = (int) 0x7f0d0104;
    public static int res_7f0d0105 = (int) 0x7f0d0105;
    public static int res_7f0d0106 = (int) 0x7f0d0106;
    public static int res_7f0d0107 = (int) 0x7f0d0107;
    public static int res_7f0d0108 = (int) 0x7f0d0108;
    public static int res_7f0d0109 = (int) 0x7f0d0109;
    public static int res_7f0d010a = (int) 0x7f0d010a;
    public static int res_7f0d010b = (int) 0x7f0d010b;
    public static int res_7f0d010c = (int) 0x7f0d010c;
    public static int res_7f0d010d = (int) 0x7f0d010d;
    public static int res_7f0d010e = (int) 0x7f0d010e;
    public static int res_7f0d010f = (int) 0x7f0d010f;
    public static int res_7f0d0110 = (int) 0x7f0d0110;
    public static int res_7f0d0111 = (int) 0x7f0d0111;
    public static int res_7f0d0112 = (int) 0x7f0d0112;
    public static int res_7f0d0113 = (int) 0x7f0d0113;
    public static int res_7f0d0114 = (int) 0x7f0d0114;
    public static int res_7f0d0115 = (int) 0x7f0d0115;
    public static int res_7f0d0116 = (int) 0x7f0d0116;
    public static int res_7f0d0117 = (int) 0x7f0d0117;
    public static int res_7f0d0118 = (int) 0x7f0d0118;
    public static int res_7f0d0119 = (int) 0x7f0d0119;
    public static int res_7f0d011a = (int) 0x7f0d011a;
    public static int res_7f0d011b = (int) 0x7f0d011b;
    public static int res_7f0d011c = (int) 0x7f0d011c;
    public static int res_7f0d011d = (int) 0x7f0d011d;
    public static int res_7f0d011e = (int) 0x7f0d011e;
    public static int res_7f0d011f = (int) 0x7f0d011f;
    public static int res_7f0d0120 = (int) 0x7f0d0120;
    public static int res_7f0d0121 = (int) 0x7f0d0121;
    public static int res_7f0d0122 = (int) 0x7f0d0122;
    public static int res_7f0d0123 = (int) 0x7f0d0123;
    public static int res_7f0d0124 = (int) 0x7f0d0124;
    public static int res_7f0d0125 = (int) 0x7f0d0125;
    public static int res_7f0d0126 = (int) 0x7f0d0126;
    public static int res_7f0d0127 = (int) 0x7f0d0127;
    public static int res_7f0d0128 = (int) 0x7f0d0128;
    public static int res_7f0d0129 = (int) 0x7f0d0129;
    public static int res_7f0d012a = (int) 0x7f0d012a;
    public static int res_7f0d012b = (int) 0x7f0d012b;
    public static int res_7f0d012d = (int) 0x7f0d012d;
    public static int res_7f0d012e = (int) 0x7f0d012e;
    public static int res_7f0d0130 = (int) 0x7f0d0130;
    public static int res_7f0d0131 = (int) 0x7f0d0131;
    public static int res_7f0d0132 = (int) 0x7f0d0132;
    public static int res_7f0d0133 = (int) 0x7f0d0133;
    public static int res_7f0d0134 = (int) 0x7f0d0134;
    /**
     * From here on the gaps grow wider. After 0x0134 the next field is 0x013e, and the one after
     * that is 0x0146. The entry index is still just the low 16 bits: 0x013e is entry 318 and
     * 0x0146 is entry 326.
     */
    public static int res_7f0d013e = (int) 0x7f0d013e;
    public static int res_7f0d0146 = (int) 0x7f0d0146;
    public static int res_7f0d014e = (int) 0x7f0d014e;
    public static int res_7f0d0150 = (int) 0x7f0d0150;
    public static int res_7f0d0151 = (int) 0x7f0d0151;
    public static int res_7f0d0154 = (int) 0x7f0d0154;
    public static int res_7f0d0155 = (int) 0x7f0d0155;
    public static int res_7f0d0156 = (int) 0x7f0d0156;
    public static int res_7f0d0157 = (int) 0x7f0d0157;
    public static int res_7f0d0158 = (int) 0x7f0d0158;
    public static int res_7f0d0159 = (int) 0x7f0d0159;
    public static int res_7f0d015a = (int) 0x7f0d015a;
    public static int res_7f0d015c = (int) 0x7f0d015c;
    public static int res_7f0d015d = (int) 0x7f0d015d;
    /**
     * The run jumps from 0x015d to 0x0172, skipping twenty entry indices, yet the type byte stays
     * 0x0d. A range check on these ids therefore has to compare whole values rather than assume a
     * dense block.
     */
    public static int res_7f0d0172 = (int) 0x7f0d0172;
    public static int res_7f0d0173 = (int) 0x7f0d0173;
    public static int res_7f0d0176 = (int) 0x7f0d0176;
    public static int res_7f0d0178 = (int) 0x7f0d0178;
    public static int res_7f0d0179 = (int) 0x7f0d0179;
    public static int res_7f0d017a = (int) 0x7f0d017a;
    public static int res_7f0d017d = (int) 0x7f0d017d;
    public static int res_7f0d017e = (int) 0x7f0d017e;
    public static int res_7f0d0180 = (int) 0x7f0d0180;
    public static int res_7f0d0181 = (int) 0x7f0d0181;
    public static int res_7f0d0184 = (int) 0x7f0d0184;
    public static int res_7f0d0185 = (int) 0x7f0d0185;
    public static int res_7f0d0186 = (int) 0x7f0d0186;
    public static int res_7f0d0187 = (int) 0x7f0d0187;
    public static int res_7f0d0188 = (int) 0x7f0d0188;
    public static int res_7f0d0189 = (int) 0x7f0d0189;
    public static int res_7f0d018a = (int) 0x7f0d018a;
    public static int res_7f0d018b = (int) 0x7f0d018b;
    public static int res_7f0d018c = (int) 0x7f0d018c;
    public static int res_7f0d018d = (int) 0x7f0d018d;
    public static int res_7f0d018e = (int) 0x7f0d018e;
    public static int res_7f0d018f = (int) 0x7f0d018f;
    public static int res_7f0d019b = (int) 0x7f0d019b;
    public static int res_7f0d019c = (int) 0x7f0d019c;
    public static int res_7f0d019d = (int) 0x7f0d019d;
    public static int res_7f0d019e = (int) 0x7f0d019e;
    public static int res_7f0d019f = (int) 0x7f0d019f;
    public static int res_7f0d01a0 = (int) 0x7f0d01a0;
    public static int res_7f0d01a1 = (int) 0x7f0d01a1;
    public static int res_7f0d01a2 = (int) 0x7f0d01a2;
    public static int res_7f0d01a3 = (int) 0x7f0d01a3;
    public static int res_7f0d01a5 = (int) 0x7f0d01a5;
    public static int res_7f0d01a6 = (int) 0x7f0d01a6;
    public static int res_7f0d01a7 = (int) 0x7f0d01a7;
    public static int res_7f0d01a8 = (int) 0x7f0d01a8;
    public static int res_7f0d01a9 = (int) 0x7f0d01a9;
    public static int res_7f0d01aa = (int) 0x7f0d01aa;
    public static int res_7f0d01ab = (int) 0x7f0d01ab;
    public static int res_7f0d01ac = (int) 0x7f0d01ac;
    public static int res_7f0d01ad = (int) 0x7f0d01ad;
    public static int res_7f0d01ae = (int) 0x7f0d01ae;
    public static int res_7f0d01af = (int) 0x7f0d01af;
    public static int res_7f0d01b0 = (int) 0x7f0d01b0;
    public static int res_7f0d01b1 = (int) 0x7f0d01b1;
    public static int res_7f0d01b2 = (int) 0x7f0d01b2;
    public static int res_7f0d01b3 = (int) 0x7f0d01b3;
    public static int res_7f0d01b4 = (int) 0x7f0d01b4;
    public static int res_7f0d01b5 = (int) 0x7f0d01b5;
    public static int res_7f0d01b6 = (int) 0x7f0d01b6;
    public static int res_7f0d01b7 = (int) 0x7f0d01b7;
    public static int res_7f0d01b8 = (int) 0x7f0d01b8;
    public static int res_7f0d01b9 = (int) 0x7f0d01b9;
    public static int res_7f0d01ba = (int) 0x7f0d01ba;
    public static int res_7f0d01bb = (int) 0x7f0d01bb;
    public static int res_7f0d01bc = (int) 0x7f0d01bc;
    public static int res_7f0d01bd = (int) 0x7f0d01bd;
    public static int res_7f0d01be = (int) 0x7f0d01be;
    public static int res_7f0d01bf = (int) 0x7f0d01bf;
    public static int res_7f0d01c0 = (int) 0x7f0d01c0;
    public static int res_7f0d01c1 = (int) 0x7f0d01c1;
    public static int res_7f0d01c2 = (int) 0x7f0d01c2;
    public static int res_7f0d01c3 = (int) 0x7f0d01c3;
    public static int res_7f0d01c4 = (int) 0x7f0d01c4;
    public static int res_7f0d01c5 = (int) 0x7f0d01c5;
    public static int res_7f0d01c6 = (int) 0x7f0d01c6;
    public static int res_7f0d01c7 = (int) 0x7f0d01c7;
    public static int res_7f0d01c8 = (int) 0x7f0d01c8;
    public static int res_7f0d01c9 = (int) 0x7f0d01c9;
    public static int res_7f0d01ca = (int) 0x7f0d01ca;
    public static int res_7f0d01cb = (int) 0x7f0d01cb;
    public static int res_7f0d01cc = (int) 0x7f0d01cc;
    public static int res_7f0d01cd = (int) 0x7f0d01cd;
    public static int res_7f0d01ce = (int) 0x7f0d01ce;
    public static int res_7f0d01cf = (int) 0x7f0d01cf;
    /**
     * Entries 0x01d0 through 0x01d7 have no field here. For scale, 0x01d8 minus 0x01cf is 9, so
     * eight indices fall between the two neighbouring fields.
     */
    public static int res_7f0d01d8 = (int) 0x7f0d01d8;
    public static int res_7f0d01d9 = (int) 0x7f0d01d9;
    public static int res_7f0d01da = (int) 0x7f0d01da;
    public static int res_7f0d01de = (int) 0x7f0d01de;
    public static int res_7f0d01e3 = (int) 0x7f0d01e3;
    public static int res_7f0d01e4 = (int) 0x7f0d01e4;
    public static int res_7f0d01e5 = (int) 0x7f0d01e5;
    public static int res_7f0d01e6 = (int) 0x7f0d01e6;
    public static int res_7f0d01e7 = (int) 0x7f0d01e7;
    public static int res_7f0d01e8 = (int) 0x7f0d01e8;
    public static int res_7f0d01e9 = (int) 0x7f0d01e9;
    public static int res_7f0d01eb = (int) 0x7f0d01eb;
    public static int res_7f0d01ec = (int) 0x7f0d01ec;
    public static int res_7f0d01ee = (int) 0x7f0d01ee;
    public static int res_7f0d01ef = (int) 0x7f0d01ef;
    public static int res_7f0d01f1 = (int) 0x7f0d01f1;
    public static int res_7f0d01f3 = (int) 0x7f0d01f3;
    public static int res_7f0d01f4 = (int) 0x7f0d01f4;
    public static int res_7f0d01f6 = (int) 0x7f0d01f6;
    public static int res_7f0d01f7 = (int) 0x7f0d01f7;
    public static int res_7f0d01f8 = (int) 0x7f0d01f8;
    public static int res_7f0d01f9 = (int) 0x7f0d01f9;
    public static int res_7f0d01fa = (int) 0x7f0d01fa;
    public static int res_7f0d01fb = (int) 0x7f0d01fb;
    public static int res_7f0d01fc = (int) 0x7f0d01fc;
    public static int res_7f0d01fd = (int) 0x7f0d01fd;
    public static int res_7f0d01fe = (int) 0x7f0d01fe;
    /**
     * After 0x01fe the next field is 0x0204, and the one after that is 0x0208. Ids at this end of
     * the range are sparse, so bulk edits should be checked against the packaged resource table
     * rather than against the neighbouring fields.
     */
    public static int res_7f0d0204 = (int) 0x7f0d0204;
    public static int res_7f0d0208 = (int) 0x7f0d0208;
    public static int res_7f0d020b = (int) 0x7f0d020b;
    public static int res_7f0d020c = (int) 0x7f0d020c;
    public static int res_7f0d020d = (int) 0x7f0d020d;
    public static int res_7f0d020e = (int) 0x7f0d020e;
    public static int res_7f0d020f = (int) 0x7f0d020f;
    public static int res_7f0d0210 = (int) 0x7f0d0210;
    public static int res_7f0d0211 = (int) 0x7f0d0211;
    public static int res_7f0d0212 = (int) 0x7f0d0212;
    public static int res_7f0d0214 = (int) 0x7f0d0214;
    public static int res_7f0d0215 = (int) 0x7f0d0215;
    public static int res_7f0d0216 = (int) 0x7f0d0216;
    public static int res_7f0d0223 = (int) 0x7f0d0223;
    public static int res_7f0d0224 = (int) 0x7f0d0224;
    public static int res_7f0d0225 = (int) 0x7f0d0225;
    public static int res_7f0d0226 = (int) 0x7f0d0226;
    public static int res_7f0d0228 = (int) 0x7f0d0228;
    public static int res_7f0d0229 = (int) 0x7f0d0229;
    public static int res_7f0d022a = (int) 0x7f0d022a;
    public static int res_7f0d022b = (int) 0x7f0d022b;
    public static int res_7f0d022c = (int) 0x7f0d022c;
    public static int res_7f0d022d = (int) 0x7f0d022d;
    public static int res_7f0d022e = (int) 0x7f0d022e;
    public static int res_7f0d022f = (int) 0x7f0d022f;
    public static int res_7f0d0230 = (int) 0x7f0d0230;
    public static int res_7f0d0231 = (int) 0x7f0d0231;
    public static int res_7f0d0234 = (int) 0x7f0d0234;
    public static int res_7f0d0235 = (int) 0x7f0d0235;
    public static int res_7f0d0236 = (int) 0x7f0d0236;
    /**
     * The sequence jumps from 0x0236 to 0x0260, a gap of 42 entry indices. The high 16 bits stay
     * 0x7f0d throughout, so masking a value with 0xffff0000 gives 0x7f0d0000 for every field in
     * this class.
     */
    public static int res_7f0d0260 = (int) 0x7f0d0260;
    public static int res_7f0d0261 = (int) 0x7f0d0261;
    public static int res_7f0d0262 = (int) 0x7f0d0262;
    public static int res_7f0d0263 = (int) 0x7f0d0263;
    public static int res_7f0d0264 = (int) 0x7f0d0264;
    public static int res_7f0d0265 = (int) 0x7f0d0265;
    public static int res_7f0d0268 = (int) 0x7f0d0268;
    public static int res_7f0d0269 = (int) 0x7f0d0269;
    /**
     * The sequence jumps from 0x0269 to 0x029a, a gap of 49 indices. Any array sized from these
     * values must use the largest entry plus one, which is 0x0326 or 806, and not the number of
     * fields.
     */
    public static int res_7f0d029a = (int) 0x7f0d029a;
    public static int res_7f0d029b = (int) 0x7f0d029b;
    public static int res_7f0d029c = (int) 0x7f0d029c;
    public static int res_7f0d029d = (int) 0x7f0d029d;
    public static int res_7f0d029f = (int) 0x7f0d029f;
    public static int res_7f0d02a0 = (int) 0x7f0d02a0;
    public static int res_7f0d02a1 = (int) 0x7f0d02a1;
    public static int res_7f0d02a2 = (int) 0x7f0d02a2;
    public static int res_7f0d02a5 = (int) 0x7f0d02a5;
    public static int res_7f0d02a6 = (int) 0x7f0d02a6;
    public static int res_7f0d02a7 = (int) 0x7f0d02a7;
    /**
     * Entries 0x02a8 through 0x02b6 are skipped here. The order stays ascending, which keeps a
     * binary search over the values valid if a sorted copy of them is built.
     */
    public static int res_7f0d02b7 = (int) 0x7f0d02b7;
    public static int res_7f0d02b8 = (int) 0x7f0d02b8;
    public static int res_7f0d02b9 = (int) 0x7f0d02b9;
    public static int res_7f0d02ba = (int) 0x7f0d02ba;
    public static int res_7f0d02bb = (int) 0x7f0d02bb;
    public static int res_7f0d02bc = (int) 0x7f0d02bc;
    public static int res_7f0d02bd = (int) 0x7f0d02bd;
    public static int res_7f0d02be = (int) 0x7f0d02be;
    public static int res_7f0d02bf = (int) 0x7f0d02bf;
    public static int res_7f0d02c0 = (int) 0x7f0d02c0;
    public static int res_7f0d02c1 = (int) 0x7f0d02c1;
    public static int res_7f0d02c4 = (int) 0x7f0d02c4;
    public static int res_7f0d02c5 = (int) 0x7f0d02c5;
    public static int res_7f0d02c6 = (int) 0x7f0d02c6;
    public static int res_7f0d02c7 = (int) 0x7f0d02c7;
    public static int res_7f0d02c8 = (int) 0x7f0d02c8;
    public static int res_7f0d02c9 = (int) 0x7f0d02c9;
    public static int res_7f0d02ca = (int) 0x7f0d02ca;
    public static int res_7f0d02cc = (int) 0x7f0d02cc;
    public static int res_7f0d02cd = (int) 0x7f0d02cd;
    public static int res_7f0d02ce = (int) 0x7f0d02ce;
    public static int res_7f0d02cf = (int) 0x7f0d02cf;
    public static int res_7f0d02d0 = (int) 0x7f0d02d0;
    public static int res_7f0d02d1 = (int) 0x7f0d02d1;
    public static int res_7f0d02d2 = (int) 0x7f0d02d2;
    public static int res_7f0d02d3 = (int) 0x7f0d02d3;
    public static int res_7f0d02d4 = (int) 0x7f0d02d4;
    public static int res_7f0d02d6 = (int) 0x7f0d02d6;
    public static int res_7f0d02d7 = (int) 0x7f0d02d7;
    public static int res_7f0d02d8 = (int) 0x7f0d02d8;
    public static int res_7f0d02d9 = (int) 0x7f0d02d9;
    public static int res_7f0d02da = (int) 0x7f0d02da;
    public static int res_7f0d02dc = (int) 0x7f0d02dc;
    public static int res_7f0d02dd = (int) 0x7f0d02dd;
    public static int res_7f0d02de = (int) 0x7f0d02de;
    public static int res_7f0d02df = (int) 0x7f0d02df;
    public static int res_7f0d02e0 = (int) 0x7f0d02e0;
    public static int res_7f0d02e1 = (int) 0x7f0d02e1;
    public static int res_7f0d02e2 = (int) 0x7f0d02e2;
    public static int res_7f0d02e3 = (int) 0x7f0d02e3;
    public static int res_7f0d02e4 = (int) 0x7f0d02e4;
    public static int res_7f0d02e8 = (int) 0x7f0d02e8;
    public static int res_7f0d02e9 = (int) 0x7f0d02e9;
    public static int res_7f0d02ea = (int) 0x7f0d02ea;
    public static int res_7f0d02ed = (int) 0x7f0d02ed;
    public static int res_7f0d02ef = (int) 0x7f0d02ef;
    public static int res_7f0d02f1 = (int) 0x7f0d02f1;
    public static int res_7f0d02f2 = (int) 0x7f0d02f2;
    public static int res_7f0d02f4 = (int) 0x7f0d02f4;
    public static int res_7f0d02f5 = (int) 0x7f0d02f5;
    public static int res_7f0d02f7 = (int) 0x7f0d02f7;
    public static int res_7f0d02f9 = (int) 0x7f0d02f9;
    public static int res_7f0d02fa = (int) 0x7f0d02fa;
    public static int res_7f0d02fb = (int) 0x7f0d02fb;
    public static int res_7f0d02fc = (int) 0x7f0d02fc;
    public static int res_7f0d02fd = (int) 0x7f0d02fd;
    public static int res_7f0d02fe = (int) 0x7f0d02fe;
    public static int res_7f0d02ff = (int) 0x7f0d02ff;
    public static int res_7f0d0300 = (int) 0x7f0d0300;
    public static int res_7f0d0301 = (int) 0x7f0d0301;
    public static int res_7f0d0302 = (int) 0x7f0d0302;
    /**
     * From 0x0302 the fields move to 0x0306, then 0x030a and 0x0312. The same parsing rules still
     * apply: 0x0312 is entry 786 of type 0x0d in package 0x7f.
     */
    public static int res_7f0d0306 = (int) 0x7f0d0306;
    public static int res_7f0d030a = (int) 0x7f0d030a;
    public static int res_7f0d0312 = (int) 0x7f0d0312;
    public static int res_7f0d0313 = (int) 0x7f0d0313;
    public static int res_7f0d0314 = (int) 0x7f0d0314;
    public static int res_7f0d0315 = (int) 0x7f0d0315;
    public static int res_7f0d0321 = (int) 0x7f0d0321;
    public static int res_7f0d0322 = (int) 0x7f0d0322;
    public static int res_7f0d0323 = (int) 0x7f0d0323;
    public static int res_7f0d0324 = (int) 0x7f0d0324;
    /**
     * This is the highest id in the class. Its entry index, 0x0325, is 805, well below the 16-bit
     * entry limit of 0xffff.
     */
    public static int res_7f0d0325 = (int) 0x7f0d0325;
}
