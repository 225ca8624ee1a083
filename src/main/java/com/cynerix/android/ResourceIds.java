/*
 * Keeps one global table of int values that other code reads through static field access; nothing
 * in it computes or checks anything at run time. The first 562 fields are set from integer
 * literals, strictly increasing in declaration order from 2131230871 to 2131233108. The remaining
 * 537 fields each copy the value of a field of R.id or R.drawable. Every field is public, static
 * and non-final, so the table is state shared by all callers, filled in once, in declaration
 * order, when the class is initialized. No initializer reads another field of this class, so
 * reordering declarations changes no value.
 */
package com.cynerix.android;

/**
 * Declared abstract but with no abstract members, so it cannot be instantiated with new and is
 * only used through its static fields. Because no field is final, none is a compile-time constant.
 * Callers therefore read each value from this class at run time instead of having it copied into
 * their own bytecode. The same fact means none of these fields can be used as a case label in a
 * switch statement.
 */
public abstract class ResourceIds {

    /**
     * Smallest literal in the class. Every literal is positive and below Integer.MAX_VALUE
     * (2147483647), so each fits an int without a sign flip. The largest literal, resourceIdP9 at
     * 2131233108, leaves 2147483647 − 2131233108 = 16250539 of headroom; arithmetic on these
     * values that adds more than that overflows to a negative number.
     */
    public static int resourceIdLowerA = 2131230871;

    public static int resourceIdLowerB = 2131230872;

    public static int resourceIdLowerC = 2131230873;

    public static int resourceIdLowerD = 2131230874;

    /**
     * First gap in the sequence: the three fields above rise by exactly one each, but 2131230883 −
     * 2131230874 = 9. Spacing varies like this throughout the block, so no field's value can be
     * derived from a neighbour or from its position; each has to be read by its own name.
     */
    public static int resourceIdLowerE = 2131230883;

    public static int resourceIdLowerF = 2131230885;

    public static int resourceIdLowerG = 2131230887;

    public static int resourceIdLowerH = 2131230893;

    public static int resourceIdLowerI = 2131230894;

    public static int resourceIdLowerJ = 2131230895;

    public static int resourceIdLowerK = 2131230898;

    public static int resourceIdLowerL = 2131230899;

    public static int resourceIdLowerM = 2131230904;

    public static int resourceIdLowerN = 2131230905;

    public static int resourceIdLowerO = 2131230906;

    public static int resourceIdLowerP = 2131230907;

    public static int resourceIdLowerQ = 2131230912;

    public static int resourceIdLowerR = 2131230913;

    public static int resourceIdLowerS = 2131230914;

    public static int resourceIdLowerT = 2131230915;

    public static int resourceIdLowerU = 2131230916;

    public static int resourceIdLowerV = 2131230917;

    public static int resourceIdLowerW = 2131230918;

    public static int resourceIdLowerX = 2131230923;

    public static int resourceIdLowerY = 2131230926;

    /**
     * resourceIdLowerZ, at 2131230936, closes the first lowercase run, and resourceIdA below is
     * 2131230937, exactly one higher. The switch from lowercase to uppercase names therefore
     * neither restarts nor skips the numbering. Across all 562 literals each value is strictly
     * greater than the one declared before it, so declaration order and numeric order agree and no
     * two fields in this block are equal.
     */
    public static int resourceIdLowerZ = 2131230936;

    /**
     * Uppercase names begin here. Because every literal in the block is distinct, an int known to
     * come from this block matches at most one field name, so equality checks against these fields
     * cannot hit two at once. Nothing in this class makes the same guarantee between these
     * literals and the named fields at the end.
     */
    public static int resourceIdA = 2131230937;

    public static int resourceIdB = 2131230942;

    public static int resourceIdC = 2131230943;

    public static int resourceIdD = 2131230944;

    public static int resourceIdE = 2131230945;

    public static int resourceIdF = 2131230946;

    public static int resourceIdG = 2131230947;

    public static int resourceIdH = 2131230948;

    public static int resourceIdI = 2131230949;

    public static int resourceIdJ = 2131230953;

    public static int resourceIdK = 2131230954;

    public static int resourceIdL = 2131230965;

    public static int resourceIdM = 2131230966;

    public static int resourceIdN = 2131230967;

    public static int resourceIdO = 2131230968;

    public static int resourceIdP = 2131230975;

    public static int resourceIdQ = 2131230976;

    public static int resourceIdR = 2131230981;

    public static int resourceIdS = 2131230983;

    public static int resourceIdT = 2131230984;

    public static int resourceIdU = 2131230985;

    public static int resourceIdV = 2131230986;

    public static int resourceIdW = 2131230987;

    public static int resourceIdX = 2131230988;

    public static int resourceIdY = 2131230989;

    public static int resourceIdZ = 2131230990;

    /**
     * Names from here on carry a digit suffix. Each digit group repeats the pattern above: a
     * lowercase run a to z, then an uppercase run A to Z, for 52 fields. The unsuffixed group and
     * the groups for digits 0 to 8 are complete. The 9 group ends at resourceIdP9, which gives 52
     * × 10 + 26 + 16 = 562 literal fields in all.
     */
    public static int resourceIdLowerA0 = 2131230991;

    public static int resourceIdLowerB0 = 2131230992;

    public static int resourceIdLowerC0 = 2131230993;

    public static int resourceIdLowerD0 = 2131230995;

    public static int resourceIdLowerE0 = 2131231000;

    public static int resourceIdLowerF0 = 2131231001;

    public static int resourceIdLowerG0 = 2131231002;

    public static int resourceIdLowerH0 = 2131231003;

    public static int resourceIdLowerI0 = 2131231011;

    public static int resourceIdLowerJ0 = 2131231012;

    public static int resourceIdLowerK0 = 2131231013;

    public static int resourceIdLowerL0 = 2131231015;

    public static int resourceIdLowerM0 = 2131231016;

    public static int resourceIdLowerN0 = 2131231018;

    public static int resourceIdLowerO0 = 2131231019;

    public static int resourceIdLowerP0 = 2131231020;

    public static int resourceIdLowerQ0 = 2131231030;

    public static int resourceIdLowerR0 = 2131231033;

    public static int resourceIdLowerS0 = 2131231035;

    public static int resourceIdLowerT0 = 2131231037;

    public static int resourceIdLowerU0 = 2131231038;

    public static int resourceIdLowerV0 = 2131231043;

    public static int resourceIdLowerW0 = 2131231045;

    public static int resourceIdLowerX0 = 2131231046;

    public static int resourceIdLowerY0 = 2131231049;

    public static int resourceIdLowerZ0 = 2131231050;

    public static int resourceIdA0 = 2131231051;

    public static int resourceIdB0 = 2131231052;

    public static int resourceIdC0 = 2131231054;

    public static int resourceIdD0 = 2131231055;

    public static int resourceIdE0 = 2131231056;

    public static int resourceIdF0 = 2131231057;

    public static int resourceIdG0 = 2131231058;

    public static int resourceIdH0 = 2131231062;

    public static int resourceIdI0 = 2131231063;

    public static int resourceIdJ0 = 2131231066;

    public static int resourceIdK0 = 2131231067;

    public static int resourceIdL0 = 2131231068;

    public static int resourceIdM0 = 2131231069;

    public static int resourceIdN0 = 2131231078;

    /**
     * resourceIdO0 is 78 above resourceIdN0 (2131231156 − 2131231078). Gaps of this size mean the
     * block is not a dense range. Code that walks from one value to the next by adding one would
     * pass through many integers that no field holds.
     */
    public static int resourceIdO0 = 2131231156;

    public static int resourceIdP0 = 2131231158;

    public static int resourceIdQ0 = 2131231165;

    public static int resourceIdR0 = 2131231166;

    /**
     * Opens a run of 30 consecutive values. From 2131231190 here through resourceIdLowerV1 at
     * 2131231219, each field is exactly one above the previous: eight uppercase fields S0 to Z0,
     * then 22 lowercase fields a1 to v1. resourceIdLowerW1 then jumps to 2131231224.
     */
    public static int resourceIdS0 = 2131231190;

    public static int resourceIdT0 = 2131231191;

    public static int resourceIdU0 = 2131231192;

    public static int resourceIdV0 = 2131231193;

    public static int resourceIdW0 = 2131231194;

    public static int resourceIdX0 = 2131231195;

    public static int resourceIdY0 = 2131231196;

    public static int resourceIdZ0 = 2131231197;

    public static int resourceIdLowerA1 = 2131231198;

    public static int resourceIdLowerB1 = 2131231199;

    public static int resourceIdLowerC1 = 2131231200;

    public static int resourceIdLowerD1 = 2131231201;

    public static int resourceIdLowerE1 = 2131231202;

    public static int resourceIdLowerF1 = 2131231203;

    public static int resourceIdLowerG1 = 2131231204;

    public static int resourceIdLowerH1 = 2131231205;

    public static int resourceIdLowerI1 = 2131231206;

    public static int resourceIdLowerJ1 = 2131231207;

    public static int resourceIdLowerK1 = 2131231208;

    public static int resourceIdLowerL1 = 2131231209;

    public static int resourceIdLowerM1 = 2131231210;

    public static int resourceIdLowerN1 = 2131231211;

    public static int resourceIdLowerO1 = 2131231212;

    public static int resourceIdLowerP1 = 2131231213;

    public static int resourceIdLowerQ1 = 2131231214;

    public static int resourceIdLowerR1 = 2131231215;

    public static int resourceIdLowerS1 = 2131231216;

    public static int resourceIdLowerT1 = 2131231217;

    public static int resourceIdLowerU1 = 2131231218;

    public static int resourceIdLowerV1 = 2131231219;

    public static int resourceIdLowerW1 = 2131231224;

    public static int resourceIdLowerX1 = 2131231225;

    public static int resourceIdLowerY1 = 2131231227;

    public static int resourceIdLowerZ1 = 2131231230;

    public static int resourceIdA1 = 2131231235;

    public static int resourceIdB1 = 2131231241;

    public static int resourceIdC1 = 2131231242;

    public static int resourceIdD1 = 2131231244;

    public static int resourceIdE1 = 2131231245;

    public static int resourceIdF1 = 2131231253;

    public static int resourceIdG1 = 2131231264;

    public static int resourceIdH1 = 2131231265;

    public static int resourceIdI1 = 2131231275;

    public static int resourceIdJ1 = 2131231276;

    public static int resourceIdK1 = 2131231277;

    public static int resourceIdL1 = 2131231291;

    public static int resourceIdM1 = 2131231292;

    public static int resourceIdN1 = 2131231295;

    public static int resourceIdO1 = 2131231297;

    public static int resourceIdP1 = 2131231298;

    public static int resourceIdQ1 = 2131231299;

    /**
     * Like every field in this class, this one can be reassigned by any code that can see it.
     * Being static, the new value is what all later readers in the same class loader get, and
     * nothing here restores the original literal.
     */
    public static int resourceIdR1 = 2131231300;

    public static int resourceIdS1 = 2131231303;

    public static int resourceIdT1 = 2131231305;

    public static int resourceIdU1 = 2131231307;

    public static int resourceIdV1 = 2131231309;

    public static int resourceIdW1 = 2131231312;

    public static int resourceIdX1 = 2131231315;

    public static int resourceIdY1 = 2131231316;

    public static int resourceIdZ1 = 2131231322;

    public static int resourceIdLowerA2 = 2131231323;

    public static int resourceIdLowerB2 = 2131231324;

    public static int resourceIdLowerC2 = 2131231331;

    public static int resourceIdLowerD2 = 2131231332;

    public static int resourceIdLowerE2 = 2131231334;

    public static int resourceIdLowerF2 = 2131231341;

    public static int resourceIdLowerG2 = 2131231342;

    public static int resourceIdLowerH2 = 2131231343;

    public static int resourceIdLowerI2 = 2131231344;

    public static int resourceIdLowerJ2 = 2131231345;

    public static int resourceIdLowerK2 = 2131231346;

    public static int resourceIdLowerL2 = 2131231347;

    public static int resourceIdLowerM2 = 2131231348;

    public static int resourceIdLowerN2 = 2131231349;

    public static int resourceIdLowerO2 = 2131231350;

    public static int resourceIdLowerP2 = 2131231351;

    public static int resourceIdLowerQ2 = 2131231352;

    public static int resourceIdLowerR2 = 2131231353;

    public static int resourceIdLowerS2 = 2131231354;

    public static int resourceIdLowerT2 = 2131231355;

    public static int resourceIdLowerU2 = 2131231356;

    public static int resourceIdLowerV2 = 2131231357;

    public static int resourceIdLowerW2 = 2131231360;

    public static int resourceIdLowerX2 = 2131231361;

    public static int resourceIdLowerY2 = 2131231367;

    public static int resourceIdLowerZ2 = 2131231454;

    public static int resourceIdA2 = 2131231457;

    public static int resourceIdB2 = 2131231459;

    public static int resourceIdC2 = 2131231461;

    public static int resourceIdD2 = 2131231463;

    public static int resourceIdE2 = 2131231465;

    public static int resourceIdF2 = 2131231466;

    public static int resourceIdG2 = 2131231469;

    public static int resourceIdH2 = 2131231470;

    public static int resourceIdI2 = 2131231471;

    public static int resourceIdJ2 = 2131231487;

    public static int resourceIdK2 = 2131231490;

    public static int resourceIdL2 = 2131231491;

    public static int resourceIdM2 = 2131231500;

    public static int resourceIdN2 = 2131231501;

    public static int resourceIdO2 = 2131231503;

    public static int resourceIdP2 = 2131231516;

    public static int resourceIdQ2 = 2131231517;

    public static int resourceIdR2 = 2131231518;

    public static int resourceIdS2 = 2131231519;

    public static int resourceIdT2 = 2131231523;

    public static int resourceIdU2 = 2131231529;

    public static int resourceIdV2 = 2131231532;

    public static int resourceIdW2 = 2131231535;

    public static int resourceIdX2 = 2131231536;

    public static int resourceIdY2 = 2131231539;

    public static int resourceIdZ2 = 2131231547;

    /**
     * The digit groups do not line up with numeric boundaries. The 2 group runs from 2131231323
     * (resourceIdLowerA2) to 2131231547 (resourceIdZ2), and the 3 group starts here at 2131231559,
     * so the group a value belongs to cannot be read off its magnitude.
     */
    public static int resourceIdLowerA3 = 2131231559;

    public static int resourceIdLowerB3 = 2131231560;

    public static int resourceIdLowerC3 = 2131231565;

    public static int resourceIdLowerD3 = 2131231566;

    public static int resourceIdLowerE3 = 2131231567;

    public static int resourceIdLowerF3 = 2131231600;

    /**
     * Largest gap in the literal block: 2131231803 − 2131231600 = 203, between resourceIdLowerF3
     * and this field. Scanning the integers between those two fields would cover 202 values that
     * no field here holds.
     */
    public static int resourceIdLowerG3 = 2131231803;

    public static int resourceIdLowerH3 = 2131231804;

    public static int resourceIdLowerI3 = 2131231817;

    public static int resourceIdLowerJ3 = 2131231819;

    public static int resourceIdLowerK3 = 2131231823;

    public static int resourceIdLowerL3 = 2131231826;

    public static int resourceIdLowerM3 = 2131231839;

    public static int resourceIdLowerN3 = 2131231840;

    public static int resourceIdLowerO3 = 2131231843;

    public static int resourceIdLowerP3 = 2131231847;

    public static int resourceIdLowerQ3 = 2131231853;

    public static int resourceIdLowerR3 = 2131231854;

    public static int resourceIdLowerS3 = 2131231856;

    public static int resourceIdLowerT3 = 2131231858;

    public static int resourceIdLowerU3 = 2131231859;

    public static int resourceIdLowerV3 = 2131231861;

    public static int resourceIdLowerW3 = 2131231862;

    public static int resourceIdLowerX3 = 2131231863;

    public static int resourceIdLowerY3 = 2131231865;

    public static int resourceIdLowerZ3 = 2131231866;

    public static int resourceIdA3 = 2131231868;

    public static int resourceIdB3 = 2131231871;

    public static int resourceIdC3 = 2131231872;

    public static int resourceIdD3 = 2131231873;

    public static int resourceIdE3 = 2131231874;

    public static int resourceIdF3 = 2131231876;

    public static int resourceIdG3 = 2131231883;

    public static int resourceIdH3 = 2131231884;

    public static int resourceIdI3 = 2131231892;

    public static int resourceIdJ3 = 2131231899;

    public static int resourceIdK3 = 2131231900;

    public static int resourceIdL3 = 2131231901;

    public static int resourceIdM3 = 2131231902;

    /**
     * These literals are fixed as written and do not follow the R.id and R.drawable fields read at
     * the end of the class. If those source fields hold different numbers, the two blocks simply
     * disagree; nothing here compares or reconciles them.
     */
    public static int resourceIdN3 = 2131231903;

    public static int resourceIdO3 = 2131231904;

    public static int resourceIdP3 = 2131231905;

    public static int resourceIdQ3 = 2131231906;

    public static int resourceIdR3 = 2131231920;

    public static int resourceIdS3 = 2131231922;

    public static int resourceIdT3 = 2131231926;

    public static int resourceIdU3 = 2131231927;

    public static int resourceIdV3 = 2131231928;

    public static int resourceIdW3 = 2131231929;

    public static int resourceIdX3 = 2131231930;

    public static int resourceIdY3 = 2131231933;

    public static int resourceIdZ3 = 2131231934;

    public static int resourceIdLowerA4 = 2131231935;

    public static int resourceIdLowerB4 = 2131231940;

    public static int resourceIdLowerC4 = 2131231941;

    public static int resourceIdLowerD4 = 2131231942;

    public static int resourceIdLowerE4 = 2131231947;

    public static int resourceIdLowerF4 = 2131231951;

    public static int resourceIdLowerG4 = 2131231952;

    public static int resourceIdLowerH4 = 2131231957;

    public static int resourceIdLowerI4 = 2131231961;

    public static int resourceIdLowerJ4 = 2131231965;

    public static int resourceIdLowerK4 = 2131231966;

    public static int resourceIdLowerL4 = 2131231972;

    public static int resourceIdLowerM4 = 2131231974;

    public static int resourceIdLowerN4 = 2131231975;

    public static int resourceIdLowerO4 = 2131231976;

    public static int resourceIdLowerP4 = 2131231977;

    public static int resourceIdLowerQ4 = 2131231978;

    public static int resourceIdLowerR4 = 2131231979;

    public static int resourceIdLowerS4 = 2131231982;

    public static int resourceIdLowerT4 = 2131231988;

    public static int resourceIdLowerU4 = 2131231991;

    public static int resourceIdLowerV4 = 2131231992;

    public static int resourceIdLowerW4 = 2131231993;

    public static int resourceIdLowerX4 = 2131231994;

    public static int resourceIdLowerY4 = 2131231998;

    public static int resourceIdLowerZ4 = 2131231999;

    public static int resourceIdA4 = 2131232002;

    public static int resourceIdB4 = 2131232005;

    public static int resourceIdC4 = 2131232006;

    public static int resourceIdD4 = 2131232017;

    public static int resourceIdE4 = 2131232019;

    public static int resourceIdF4 = 2131232020;

    public static int resourceIdG4 = 2131232027;

    public static int resourceIdH4 = 2131232030;

    public static int resourceIdI4 = 2131232031;

    public static int resourceIdJ4 = 2131232034;

    public static int resourceIdK4 = 2131232040;

    public static int resourceIdL4 = 2131232043;

    public static int resourceIdM4 = 2131232052;

    public static int resourceIdN4 = 2131232053;

    public static int resourceIdO4 = 2131232054;

    public static int resourceIdP4 = 2131232057;

    public static int resourceIdQ4 = 2131232097;

    public static int resourceIdR4 = 2131232102;

    public static int resourceIdS4 = 2131232103;

    public static int resourceIdT4 = 2131232118;

    /**
     * Second-largest gap: resourceIdT4 is 2131232118 and this field is 2131232232, a jump of 114.
     * After it, the next six fields climb by at most three each (2131232233, …234, …236, …237,
     * …238, …239).
     */
    public static int resourceIdU4 = 2131232232;

    public static int resourceIdV4 = 2131232233;

    public static int resourceIdW4 = 2131232234;

    public static int resourceIdX4 = 2131232236;

    public static int resourceIdY4 = 2131232237;

    public static int resourceIdZ4 = 2131232238;

    public static int resourceIdLowerA5 = 2131232239;

    public static int resourceIdLowerB5 = 2131232242;

    public static int resourceIdLowerC5 = 2131232243;

    public static int resourceIdLowerD5 = 2131232244;

    public static int resourceIdLowerE5 = 2131232245;

    public static int resourceIdLowerF5 = 2131232246;

    public static int resourceIdLowerG5 = 2131232248;

    public static int resourceIdLowerH5 = 2131232279;

    public static int resourceIdLowerI5 = 2131232317;

    public static int resourceIdLowerJ5 = 2131232318;

    public static int resourceIdLowerK5 = 2131232321;

    public static int resourceIdLowerL5 = 2131232325;

    public static int resourceIdLowerM5 = 2131232328;

    public static int resourceIdLowerN5 = 2131232329;

    public static int resourceIdLowerO5 = 2131232331;

    public static int resourceIdLowerP5 = 2131232332;

    public static int resourceIdLowerQ5 = 2131232333;

    public static int resourceIdLowerR5 = 2131232334;

    public static int resourceIdLowerS5 = 2131232335;

    public static int resourceIdLowerT5 = 2131232336;

    public static int resourceIdLowerU5 = 2131232337;

    public static int resourceIdLowerV5 = 2131232339;

    public static int resourceIdLowerW5 = 2131232340;

    public static int resourceIdLowerX5 = 2131232341;

    public static int resourceIdLowerY5 = 2131232342;

    public static int resourceIdLowerZ5 = 2131232351;

    public static int resourceIdA5 = 2131232352;

    public static int resourceIdB5 = 2131232353;

    public static int resourceIdC5 = 2131232354;

    public static int resourceIdD5 = 2131232355;

    public static int resourceIdE5 = 2131232356;

    public static int resourceIdF5 = 2131232357;

    public static int resourceIdG5 = 2131232358;

    public static int resourceIdH5 = 2131232359;

    public static int resourceIdI5 = 2131232360;

    public static int resourceIdJ5 = 2131232361;

    public static int resourceIdK5 = 2131232363;

    public static int resourceIdL5 = 2131232392;

    public static int resourceIdM5 = 2131232393;

    public static int resourceIdN5 = 2131232394;

    public static int resourceIdO5 = 2131232395;

    public static int resourceIdP5 = 2131232396;

    public static int resourceIdQ5 = 2131232397;

    public static int resourceIdR5 = 2131232398;

    public static int resourceIdS5 = 2131232399;

    public static int resourceIdT5 = 2131232400;

    public static int resourceIdU5 = 2131232401;

    public static int resourceIdV5 = 2131232402;

    public static int resourceIdW5 = 2131232403;

    public static int resourceIdX5 = 2131232407;

    public static int resourceIdY5 = 2131232410;

    public static int resourceIdZ5 = 2131232412;

    public static int resourceIdLowerA6 = 2131232413;

    public static int resourceIdLowerB6 = 2131232420;

    public static int resourceIdLowerC6 = 2131232422;

    public static int resourceIdLowerD6 = 2131232423;

    /**
     * Starts a run of 32 consecutive values. resourceIdLowerE6 through resourceIdJ6 take
     * 2131232437 to 2131232468, one apart each: 22 lowercase fields e6 to z6 and 10 uppercase
     * fields A6 to J6. The run crosses the lowercase-to-uppercase boundary inside the 6 group
     * without a break.
     */
    public static int resourceIdLowerE6 = 2131232437;

    public static int resourceIdLowerF6 = 2131232438;

    public static int resourceIdLowerG6 = 2131232439;

    public static int resourceIdLowerH6 = 2131232440;

    public static int resourceIdLowerI6 = 2131232441;

    public static int resourceIdLowerJ6 = 2131232442;

    public static int resourceIdLowerK6 = 2131232443;

    public static int resourceIdLowerL6 = 2131232444;

    public static int resourceIdLowerM6 = 2131232445;

    public static int resourceIdLowerN6 = 2131232446;

    public static int resourceIdLowerO6 = 2131232447;

    public static int resourceIdLowerP6 = 2131232448;

    public static int resourceIdLowerQ6 = 2131232449;

    public static int resourceIdLowerR6 = 2131232450;

    public static int resourceIdLowerS6 = 2131232451;

    public static int resourceIdLowerT6 = 2131232452;

    public static int resourceIdLowerU6 = 2131232453;

    public static int resourceIdLowerV6 = 2131232454;

    public static int resourceIdLowerW6 = 2131232455;

    public static int resourceIdLowerX6 = 2131232456;

    public static int resourceIdLowerY6 = 2131232457;

    public static int resourceIdLowerZ6 = 2131232458;

    public static int resourceIdA6 = 2131232459;

    public static int resourceIdB6 = 2131232460;

    public static int resourceIdC6 = 2131232461;

    public static int resourceIdD6 = 2131232462;

    public static int resourceIdE6 = 2131232463;

    public static int resourceIdF6 = 2131232464;

    public static int resourceIdG6 = 2131232465;

    public static int resourceIdH6 = 2131232466;

    public static int resourceIdI6 = 2131232467;

    public static int resourceIdJ6 = 2131232468;

    public static int resourceIdK6 = 2131232472;

    public static int resourceIdL6 = 2131232475;

    public static int resourceIdM6 = 2131232479;

    public static int resourceIdN6 = 2131232492;

    public static int resourceIdO6 = 2131232512;

    public static int resourceIdP6 = 2131232513;

    public static int resourceIdQ6 = 2131232516;

    public static int resourceIdR6 = 2131232517;

    public static int resourceIdS6 = 2131232518;

    public static int resourceIdT6 = 2131232519;

    public static int resourceIdU6 = 2131232523;

    public static int resourceIdV6 = 2131232525;

    public static int resourceIdW6 = 2131232526;

    public static int resourceIdX6 = 2131232529;

    public static int resourceIdY6 = 2131232534;

    public static int resourceIdZ6 = 2131232536;

    public static int resourceIdLowerA7 = 2131232537;

    public static int resourceIdLowerB7 = 2131232538;

    public static int resourceIdLowerC7 = 2131232540;

    public static int resourceIdLowerD7 = 2131232549;

    public static int resourceIdLowerE7 = 2131232553;

    public static int resourceIdLowerF7 = 2131232557;

    public static int resourceIdLowerG7 = 2131232560;

    public static int resourceIdLowerH7 = 2131232566;

    public static int resourceIdLowerI7 = 2131232568;

    public static int resourceIdLowerJ7 = 2131232570;

    public static int resourceIdLowerK7 = 2131232575;

    public static int resourceIdLowerL7 = 2131232579;

    public static int resourceIdLowerM7 = 2131232580;

    public static int resourceIdLowerN7 = 2131232581;

    public static int resourceIdLowerO7 = 2131232588;

    public static int resourceIdLowerP7 = 2131232589;

    public static int resourceIdLowerQ7 = 2131232590;

    public static int resourceIdLowerR7 = 2131232591;

    public static int resourceIdLowerS7 = 2131232592;

    public static int resourceIdLowerT7 = 2131232593;

    public static int resourceIdLowerU7 = 2131232596;

    /**
     * Another 32-value consecutive run starts here, tying the one at resourceIdLowerE6 as the
     * longest in the block. resourceIdLowerV7 at 2131232598 through resourceIdLowerA8 at
     * 2131232629 covers five lowercase fields, all 26 uppercase fields of the 7 group, and the
     * first field of the 8 group.
     */
    public static int resourceIdLowerV7 = 2131232598;

    public static int resourceIdLowerW7 = 2131232599;

    public static int resourceIdLowerX7 = 2131232600;

    public static int resourceIdLowerY7 = 2131232601;

    public static int resourceIdLowerZ7 = 2131232602;

    public static int resourceIdA7 = 2131232603;

    public static int resourceIdB7 = 2131232604;

    public static int resourceIdC7 = 2131232605;

    public static int resourceIdD7 = 2131232606;

    public static int resourceIdE7 = 2131232607;

    public static int resourceIdF7 = 2131232608;

    public static int resourceIdG7 = 2131232609;

    public static int resourceIdH7 = 2131232610;

    public static int resourceIdI7 = 2131232611;

    public static int resourceIdJ7 = 2131232612;

    public static int resourceIdK7 = 2131232613;

    public static int resourceIdL7 = 2131232614;

    public static int resourceIdM7 = 2131232615;

    public static int resourceIdN7 = 2131232616;

    public static int resourceIdO7 = 2131232617;

    public static int resourceIdP7 = 2131232618;

    public static int resourceIdQ7 = 2131232619;

    public static int resourceIdR7 = 2131232620;

    public static int resourceIdS7 = 2131232621;

    public static int resourceIdT7 = 2131232622;

    public static int resourceIdU7 = 2131232623;

    public static int resourceIdV7 = 2131232624;

    public static int resourceIdW7 = 2131232625;

    public static int resourceIdX7 = 2131232626;

    public static int resourceIdY7 = 2131232627;

    public static int resourceIdZ7 = 2131232628;

    public static int resourceIdLowerA8 = 2131232629;

    public static int resourceIdLowerB8 = 2131232634;

    public static int resourceIdLowerC8 = 2131232637;

    public static int resourceIdLowerD8 = 2131232638;

    public static int resourceIdLowerE8 = 2131232649;

    public static int resourceIdLowerF8 = 2131232651;

    /**
     * Jumps 48 above resourceIdLowerF8 (2131232699 − 2131232651). The fields around it are
     * irregular: the next two rise by 4 and then by 1, so no fixed stride applies even locally.
     */
    public static int resourceIdLowerG8 = 2131232699;

    public static int resourceIdLowerH8 = 2131232703;

    public static int resourceIdLowerI8 = 2131232704;

    public static int resourceIdLowerJ8 = 2131232705;

    public static int resourceIdLowerK8 = 2131232717;

    public static int resourceIdLowerL8 = 2131232726;

    public static int resourceIdLowerM8 = 2131232748;

    public static int resourceIdLowerN8 = 2131232749;

    public static int resourceIdLowerO8 = 2131232755;

    public static int resourceIdLowerP8 = 2131232756;

    public static int resourceIdLowerQ8 = 2131232768;

    public static int resourceIdLowerR8 = 2131232772;

    public static int resourceIdLowerS8 = 2131232773;

    public static int resourceIdLowerT8 = 2131232776;

    public static int resourceIdLowerU8 = 2131232777;

    public static int resourceIdLowerV8 = 2131232780;

    public static int resourceIdLowerW8 = 2131232781;

    public static int resourceIdLowerX8 = 2131232782;

    public static int resourceIdLowerY8 = 2131232783;

    public static int resourceIdLowerZ8 = 2131232784;

    public static int resourceIdA8 = 2131232786;

    public static int resourceIdB8 = 2131232787;

    public static int resourceIdC8 = 2131232788;

    public static int resourceIdD8 = 2131232792;

    public static int resourceIdE8 = 2131232793;

    public static int resourceIdF8 = 2131232794;

    public static int resourceIdG8 = 2131232795;

    public static int resourceIdH8 = 2131232796;

    public static int resourceIdI8 = 2131232811;

    public static int resourceIdJ8 = 2131232817;

    public static int resourceIdK8 = 2131232826;

    public static int resourceIdL8 = 2131232828;

    public static int resourceIdM8 = 2131232842;

    public static int resourceIdN8 = 2131232848;

    public static int resourceIdO8 = 2131232853;

    public static int resourceIdP8 = 2131232854;

    public static int resourceIdQ8 = 2131232864;

    public static int resourceIdR8 = 2131232866;

    public static int resourceIdS8 = 2131232867;

    public static int resourceIdT8 = 2131232871;

    public static int resourceIdU8 = 2131232875;

    public static int resourceIdV8 = 2131232880;

    /**
     * resourceIdW8 is 106 above resourceIdV8 (2131232986 − 2131232880), the third-largest gap in
     * the block. The following two fields rise by 4 and then by 40.
     */
    public static int resourceIdW8 = 2131232986;

    public static int resourceIdX8 = 2131232990;

    public static int resourceIdY8 = 2131233030;

    public static int resourceIdZ8 = 2131233040;

    /**
     * Starts a run of 22 consecutive values, resourceIdLowerA9 through resourceIdLowerV9, which
     * covers 2131233053 to 2131233074. resourceIdLowerW9 then skips to 2131233077.
     */
    public static int resourceIdLowerA9 = 2131233053;

    public static int resourceIdLowerB9 = 2131233054;

    public static int resourceIdLowerC9 = 2131233055;

    public static int resourceIdLowerD9 = 2131233056;

    public static int resourceIdLowerE9 = 2131233057;

    public static int resourceIdLowerF9 = 2131233058;

    public static int resourceIdLowerG9 = 2131233059;

    public static int resourceIdLowerH9 = 2131233060;

    public static int resourceIdLowerI9 = 2131233061;

    public static int resourceIdLowerJ9 = 2131233062;

    public static int resourceIdLowerK9 = 2131233063;

    public static int resourceIdLowerL9 = 2131233064;

    public static int resourceIdLowerM9 = 2131233065;

    public static int resourceIdLowerN9 = 2131233066;

    public static int resourceIdLowerO9 = 2131233067;

    public static int resourceIdLowerP9 = 2131233068;

    public static int resourceIdLowerQ9 = 2131233069;

    public static int resourceIdLowerR9 = 2131233070;

    public static int resourceIdLowerS9 = 2131233071;

    public static int resourceIdLowerT9 = 2131233072;

    public static int resourceIdLowerU9 = 2131233073;

    public static int resourceIdLowerV9 = 2131233074;

    public static int resourceIdLowerW9 = 2131233077;

    public static int resourceIdLowerX9 = 2131233078;

    public static int resourceIdLowerY9 = 2131233080;

    public static int resourceIdLowerZ9 = 2131233084;

    public static int resourceIdA9 = 2131233085;

    public static int resourceIdB9 = 2131233086;

    public static int resourceIdC9 = 2131233089;

    public static int resourceIdD9 = 2131233092;

    public static int resourceIdE9 = 2131233093;

    public static int resourceIdF9 = 2131233094;

    public static int resourceIdG9 = 2131233096;

    public static int resourceIdH9 = 2131233097;

    public static int resourceIdI9 = 2131233098;

    public static int resourceIdJ9 = 2131233099;

    public static int resourceIdK9 = 2131233101;

    public static int resourceIdL9 = 2131233102;

    public static int resourceIdM9 = 2131233103;

    public static int resourceIdN9 = 2131233104;

    public static int resourceIdO9 = 2131233106;

    /**
     * Last and largest literal. The block spans 2131233108 − 2131230871 + 1 = 2238 integers but
     * uses only 562 of them, leaving 1676 unused. An array indexed by value − 2131230871 would
     * therefore be about three-quarters empty.
     */
    public static int resourceIdP9 = 2131233108;

    // Named ids the code reads, pointing at the resources of the same name.
    public static int BTN_PASSWORD_IV = R.id.BTN_PASSWORD_IV;
    /**
     * BTN_PASSWORD_IV above and this field read two distinct R.id entries. The source names are
     * matched character for character, so each _REPLY field here and at ET_PASSWORD_REPLY is
     * separate from its partner without the suffix.
     */
    public static int BTN_PASSWORD_REPLY_IV = R.id.BTN_PASSWORD_REPLY_IV;
    public static int BTN_SUBMIT = R.id.BTN_SUBMIT;
    /**
     * Uppercase names in this block copy R.id fields of exactly the same spelling. Case matters in
     * Java names, so ET_PASSWORD and a lowercase et_password, if one existed, would be unrelated
     * fields.
     */
    public static int ET_PASSWORD = R.id.ET_PASSWORD;
    public static int ET_PASSWORD_REPLY = R.id.ET_PASSWORD_REPLY;
    public static int K6 = R.drawable.k6;
    public static int LL_FRAME = R.id.LL_FRAME;
    public static int R3 = R.drawable.r3;
    public static int S3 = R.drawable.s3;
    /**
     * Each right-hand side is evaluated once, during initialization of this class, and the int
     * value is copied into the field. If R.id.TV_ABOUT_US_VERSION or any other source field later
     * held a different value, the copy here would keep the one read at initialization.
     */
    public static int TV_ABOUT_US_VERSION = R.id.TV_ABOUT_US_VERSION;
    /**
     * From here on, most camelCase fields read a snake_case entry spelled from the same words. For
     * example, activeClickIcon reads R.drawable.active_click_icon. Renaming a source entry means
     * editing the right-hand side here; renaming the field instead touches every caller that reads
     * it.
     */
    public static int activeClickIcon = R.drawable.active_click_icon;
    public static int addDisabledIcon = R.drawable.add_disabled_icon;
    public static int addEnabledIcon = R.drawable.add_enabled_icon;
    /**
     * Collapsed/expanded pairs like this one recur throughout the block:
     * arrowCollapse/arrowExpand, dropdownArrowCollapsed/Expanded, filterArrowCollapsed/Expanded,
     * tripsCollapsedArrow/tripsExpandedArrow and others. Each pair reads its own two drawables, so
     * changing one pair's source leaves every other pair unchanged.
     */
    public static int advancedCollapsed = R.drawable.advanced_collapsed;
    public static int advancedExpanded = R.drawable.advanced_expanded;
    public static int arrowCollapse = R.drawable.arrow_collapse;
    public static int arrowCollapsedNormal = R.drawable.arrow_collapsed_normal;
    public static int arrowCollapsedSelected = R.drawable.arrow_collapsed_selected;
    public static int arrowExpand = R.drawable.arrow_expand;
    public static int arrowExpandedNormal = R.drawable.arrow_expanded_normal;
    public static int arrowExpandedSelected = R.drawable.arrow_expanded_selected;
    /**
     * Keeps the source's own snake_case spelling. It reads a different drawable from
     * arrowCollapse, arrowCollapsedNormal and arrowCollapsedSelected above and from collapse_arrow
     * further down, so the similar names are not aliases of one another.
     */
    public static int arrow_collapsed = R.drawable.arrow_collapsed;
    public static int arrow_date_normal = R.drawable.arrow_date_normal;
    public static int arrow_date_selected = R.drawable.arrow_date_selected;
    /**
     * arrow_down and arrow_up read drawables separate from ic_arrow_down and ic_arrow_up further
     * down. Swapping one pair's source does not affect the other.
     */
    public static int arrow_down = R.drawable.arrow_down;
    public static int arrow_expanded = R.drawable.arrow_expanded;
    public static int arrow_filter_normal = R.drawable.arrow_filter_normal;
    public static int arrow_filter_selected = R.drawable.arrow_filter_selected;
    public static int arrow_up = R.drawable.arrow_up;
    /**
     * Fields from R.id and R.drawable are interleaved in alphabetical order. Only the right-hand
     * side tells which kind a field holds. Here attention reads R.id while every neighbour around
     * it reads R.drawable.
     */
    public static int attention = R.id.attention;
    public static int backButtonBackground = R.drawable.back_button_background;
    public static int backIcon = R.drawable.back_icon;
    public static int backIcon2Expanded = R.drawable.back_icon2_expanded;
    public static int backIcon2Normal = R.drawable.back_icon2_normal;
    public static int backIconExpanded = R.drawable.back_icon_expanded;
    public static int backIconNormal = R.drawable.back_icon_normal;
    public static int backImageExpanded = R.drawable.back_image_expanded;
    public static int backImageNormal = R.drawable.back_image_normal;
    /**
     * Reads R.id, unlike the back_button* and backIcon* fields around it, which all read
     * R.drawable.
     */
    public static int backToTopButton = R.id.backToTopButton;
    public static int back_button2_scrolled = R.drawable.back_button2_scrolled;
    public static int back_button2_top = R.drawable.back_button2_top;
    public static int back_button_scrolled = R.drawable.back_button_scrolled;
    public static int back_button_top = R.drawable.back_button_top;
    public static int bankLogoImage = R.drawable.bank_logo_image;
    public static int banner = R.id.banner;
    /**
     * bannerDotNormal and banner_dot_normal three lines down both read
     * R.drawable.banner_dot_normal, so they start out equal. They are still two separate static
     * fields: reassigning one leaves the other holding the original value.
     */
    public static int bannerDotNormal = R.drawable.banner_dot_normal;
    /**
     * Alias of banner_dot_selected below; both copy R.drawable.banner_dot_selected, with the same
     * caveat that they are separate variables.
     */
    public static int bannerDotSelected = R.drawable.banner_dot_selected;
    /**
     * Alias of banner_placeholder below; both copy R.drawable.banner_placeholder.
     */
    public static int bannerPlaceholder = R.drawable.banner_placeholder;
    public static int banner_dot_normal = R.drawable.banner_dot_normal;
    public static int banner_dot_selected = R.drawable.banner_dot_selected;
    public static int banner_image = R.drawable.banner_image;
    public static int banner_placeholder = R.drawable.banner_placeholder;
    public static int bargain_button = R.drawable.bargain_button;
    public static int bargain_button_disable = R.drawable.bargain_button_disable;
    /**
     * Holds the same value as bg_confirm_enabled further down, since both read
     * R.drawable.bg_confirm_enabled. confirmButtonBackground, buttonEnabledBackground and
     * submitEnabledBackground read other drawables, so none of them is an alias of this pair.
     */
    public static int bgConfirmEnabled = R.drawable.bg_confirm_enabled;
    public static int bgEvaluateNormal = R.drawable.bg_evaluate_normal;
    public static int bgEvaluateSatisfied = R.drawable.bg_evaluate_satisfied;
    public static int bgEvaluateUnsatisfied = R.drawable.bg_evaluate_unsatisfied;
    public static int bgResetNormal = R.drawable.bg_reset_normal;
    public static int bgResetSelected = R.drawable.bg_reset_selected;
    /**
     * The bg_book_*, bg_clear_* and bg_confirm_* fields each come as a disabled/enabled pair. Each
     * of the six reads its own R.drawable entry.
     */
    public static int bg_book_disabled = R.drawable.bg_book_disabled;
    public static int bg_book_enabled = R.drawable.bg_book_enabled;
    public static int bg_clear_disabled = R.drawable.bg_clear_disabled;
    public static int bg_clear_enabled = R.drawable.bg_clear_enabled;
    public static int bg_confirm_disabled = R.drawable.bg_confirm_disabled;
    public static int bg_confirm_enabled = R.drawable.bg_confirm_enabled;
    public static int bg_coupon_item = R.drawable.bg_coupon_item;
    public static int bg_coupon_item_type2 = R.drawable.bg_coupon_item_type2;
    public static int bg_status_one = R.drawable.bg_status_one;
    public static int bg_status_three = R.drawable.bg_status_three;
    public static int bg_status_two = R.drawable.bg_status_two;
    public static int birthday_background = R.drawable.birthday_background;
    public static int bookLayout = R.id.bookLayout;
    public static int bookingNoticeRecycler = R.id.bookingNoticeRecycler;
    public static int bookingTabText = R.drawable.booking_tab_text;
    public static int booking_btn_disabled_bg = R.drawable.booking_btn_disabled_bg;
    public static int booking_button_sold_out_bg = R.drawable.booking_button_sold_out_bg;
    public static int brandPicBackup = R.drawable.brand_pic_backup;
    public static int brandPicDefault = R.drawable.brand_pic_default;
    /**
     * Not the same as BTN_SUBMIT near the top of this block. This field reads R.id.btn_submit, and
     * BTN_SUBMIT reads R.id.BTN_SUBMIT; the two names differ only by case and refer to distinct
     * source fields.
     */
    public static int btn_submit = R.id.btn_submit;
    public static int buttonDisabledBackground = R.drawable.button_disabled_background;
    public static int buttonEnabledBackground = R.drawable.button_enabled_background;
    public static int calendarLayout = R.id.calendarLayout;
    public static int captchaButtonCountingBg = R.drawable.captcha_button_counting_bg;
    public static int captchaButtonEnabledBg = R.drawable.captcha_button_enabled_bg;
    /**
     * Twelve card_ fields, card_ae through card_wechat, each read their own drawable. This class
     * holds no table from any key to them, so each one has to be referenced by name.
     */
    public static int card_ae = R.drawable.card_ae;
    public static int card_airplus = R.drawable.card_airplus;
    public static int card_alipay = R.drawable.card_alipay;
    public static int card_applepay = R.drawable.card_applepay;
    public static int card_cft = R.drawable.card_cft;
    public static int card_diners = R.drawable.card_diners;
    public static int card_jcb = R.drawable.card_jcb;
    public static int card_master = R.drawable.card_master;
    public static int card_paypal = R.drawable.card_paypal;
    public static int card_union = R.drawable.card_union;
    public static int card_visa = R.drawable.card_visa;
    public static int card_wechat = R.drawable.card_wechat;
    public static int cateringIcon = R.drawable.catering_icon;
    public static int channelBgNoMore = R.drawable.channel_bg_no_more;
    public static int channelBgWithMore = R.drawable.channel_bg_with_more;
    public static int channelLastItemBg = R.drawable.channel_last_item_bg;
    public static int characteristicCollapsedIcon = R.drawable.characteristic_collapsed_icon;
    public static int characteristicExpandedIcon = R.drawable.characteristic_expanded_icon;
    public static int characteristicIconCollapsed = R.drawable.characteristic_icon_collapsed;
    public static int characteristicIconExpanded = R.drawable.characteristic_icon_expanded;
    public static int characteristicRecycler = R.id.characteristicRecycler;
    public static int characteristicSubTabText = R.id.characteristicSubTabText;
    public static int charge = R.id.charge;
    public static int checkCardNoBanner = R.drawable.check_card_no_banner;
    public static int checkboxSelected = R.drawable.checkbox_selected;
    public static int checkboxUnselected = R.drawable.checkbox_unselected;
    public static int checkedIcon = R.drawable.checked_icon;
    public static int cityImageDefault = R.drawable.city_image_default;
    public static int cloudPaymentBadge = R.drawable.cloud_payment_badge;
    public static int collapse_arrow = R.drawable.collapse_arrow;
    public static int collapsedStateArrow = R.drawable.collapsed_state_arrow;
    public static int collapsedStateIcon = R.drawable.collapsed_state_icon;
    public static int collectIcon = R.id.collectIcon;
    public static int collectLayout = R.id.collectLayout;
    public static int collectText = R.id.collectText;
    public static int collectedIcon = R.drawable.collected_icon;
    public static int confirmButtonBackground = R.drawable.confirm_button_background;
    public static int consultButtonLayout = R.id.consultButtonLayout;
    public static int contentTabBar = R.id.contentTabBar;
    public static int cornerMarkBackground = R.drawable.corner_mark_background;
    /**
     * Despite the Id suffix, this field reads R.drawable, not R.id. The same is true of
     * productPlaceholderId, selectedDrawableId and unselectedDrawableId further down. Which source
     * class each field reads decides what kind of value it holds; the field name does not.
     */
    public static int cornerMarkBackgroundId = R.drawable.corner_mark_background_id;
    public static int couponAlreadyReceived = R.drawable.coupon_already_received;
    public static int couponArrow = R.id.couponArrow;
    public static int couponContainer = R.id.couponContainer;
    public static int couponDetailPicBackground = R.drawable.coupon_detail_pic_background;
    public static int couponImagePlaceholder = R.drawable.coupon_image_placeholder;
    public static int couponLayout = R.id.couponLayout;
    public static int couponListLayout = R.id.couponListLayout;
    public static int couponRedActive = R.drawable.coupon_red_active;
    public static int couponRedInactive = R.drawable.coupon_red_inactive;
    public static int couponStateImage = R.drawable.coupon_state_image;
    /**
     * couponText1 to couponText5 read five separate R.id entries. The digits are part of the
     * names, not an index, so there is no array here. Code that treats them uniformly has to name
     * each field.
     */
    public static int couponText1 = R.id.couponText1;
    public static int couponText2 = R.id.couponText2;
    public static int couponText3 = R.id.couponText3;
    public static int couponText4 = R.id.couponText4;
    public static int couponText5 = R.id.couponText5;
    public static int couponTitleText = R.id.couponTitleText;
    public static int coupon_default_image = R.drawable.coupon_default_image;
    public static int coupon_red_available = R.drawable.coupon_red_available;
    public static int coupon_red_received = R.drawable.coupon_red_received;
    public static int cubeIconFirst = R.drawable.cube_icon_first;
    public static int cubeIconSecond = R.drawable.cube_icon_second;
    public static int cubeIconThird = R.drawable.cube_icon_third;
    public static int dateDivider = R.id.dateDivider;
    public static int dateLayout = R.id.dateLayout;
    public static int datePriceText = R.id.datePriceText;
    public static int dateText = R.id.dateText;
    public static int dateWeekText = R.id.dateWeekText;
    /**
     * Alias of default_avatar below; both copy R.drawable.default_avatar. ic_default_avatar,
     * defaultUserAvatar and default_head_image read other drawables, so they are not part of this
     * pair.
     */
    public static int defaultAvatar = R.drawable.default_avatar;
    /**
     * Alias of default_image below; both copy R.drawable.default_image. ic_default_image,
     * img_default and defaultPic read separate drawables.
     */
    public static int defaultImage = R.drawable.default_image;
    public static int defaultImageBackground = R.drawable.default_image_background;
    public static int defaultOrderCover = R.drawable.default_order_cover;
    public static int defaultPic = R.drawable.default_pic;
    public static int defaultPlaceholder = R.drawable.default_placeholder;
    public static int defaultTravelerPic = R.drawable.default_traveler_pic;
    public static int defaultUserAvatar = R.drawable.default_user_avatar;
    public static int defaultUserPicture = R.drawable.default_user_picture;
    public static int default_avatar = R.drawable.default_avatar;
    public static int default_banner_image = R.drawable.default_banner_image;
    public static int default_head_image = R.drawable.default_head_image;
    public static int default_image = R.drawable.default_image;
    public static int default_medium_banner_image = R.drawable.default_medium_banner_image;
    public static int default_narrow_banner_image = R.drawable.default_narrow_banner_image;
    public static int departureCityText = R.id.departureCityText;
    public static int departureDateText = R.id.departureDateText;
    public static int departureDivider = R.id.departureDivider;
    public static int departureInfoLayout = R.id.departureInfoLayout;
    public static int departureLayout = R.id.departureLayout;
    public static int destinationBackground = R.drawable.destination_background;
    public static int detailContentLayout = R.id.detailContentLayout;
    public static int discount_bg_disabled = R.drawable.discount_bg_disabled;
    public static int discount_sold_out_bg = R.drawable.discount_sold_out_bg;
    public static int dividerDrawable = R.drawable.divider_drawable;
    public static int divider_line = R.drawable.divider_line;
    public static int domestic_tour = R.drawable.domestic_tour;
    public static int dot_normal = R.drawable.dot_normal;
    public static int dot_selected = R.drawable.dot_selected;
    public static int drawbackBanner = R.drawable.drawback_banner;
    public static int drawbackMineIconNormal = R.drawable.drawback_mine_icon_normal;
    public static int drawbackMineIconSelected = R.drawable.drawback_mine_icon_selected;
    public static int drawbackOrderIconNormal = R.drawable.drawback_order_icon_normal;
    public static int drawbackOrderIconSelected = R.drawable.drawback_order_icon_selected;
    public static int dropdownArrowCollapsed = R.drawable.dropdown_arrow_collapsed;
    public static int dropdownArrowExpanded = R.drawable.dropdown_arrow_expanded;
    /**
     * Reads R.id, unlike the dropdownArrow* and drawback* neighbours above, which read R.drawable.
     */
    public static int edit_coupon_num = R.id.edit_coupon_num;
    public static int exclamationIcon = R.drawable.exclamation_icon;
    public static int expand_arrow = R.drawable.expand_arrow;
    public static int expandedStateArrow = R.drawable.expanded_state_arrow;
    public static int expandedStateIcon = R.drawable.expanded_state_icon;
    public static int expiredClickIcon = R.drawable.expired_click_icon;
    public static int explainLayout = R.id.explainLayout;
    public static int explainText = R.id.explainText;
    public static int favorite_scrolled = R.drawable.favorite_scrolled;
    public static int favorite_top = R.drawable.favorite_top;
    public static int featureDivider = R.id.featureDivider;
    public static int featureLayout = R.id.featureLayout;
    public static int feeRecycler = R.id.feeRecycler;
    public static int feeSectionLayout = R.id.feeSectionLayout;
    public static int feeSubTabText = R.id.feeSubTabText;
    public static int filterArrowCollapsed = R.drawable.filter_arrow_collapsed;
    public static int filterArrowExpanded = R.drawable.filter_arrow_expanded;
    public static int filterTagBackground = R.drawable.filter_tag_background;
    public static int filterTagNormalBackground = R.drawable.filter_tag_normal_background;
    public static int filterTagSelectedBackground = R.drawable.filter_tag_selected_background;
    public static int findActivityDefault = R.drawable.find_activity_default;
    public static int findBannerUserPic = R.drawable.find_banner_user_pic;
    public static int findNewsBigDefault = R.drawable.find_news_big_default;
    public static int findNewsImagePlaceholder = R.drawable.find_news_image_placeholder;
    public static int findNewsSmallDefault = R.drawable.find_news_small_default;
    public static int findTravelerHeaderDefault = R.drawable.find_traveler_header_default;
    public static int fixAdDefaultImage = R.drawable.fix_ad_default_image;
    public static int flag_default_pic = R.drawable.flag_default_pic;
    public static int flightOrderCover = R.drawable.flight_order_cover;
    /**
     * Reads an R.id entry separate from contentTabBar above, so the two tab bar fields can hold
     * different values.
     */
    public static int floatingTabBar = R.id.floatingTabBar;
    public static int gradeBackground = R.drawable.grade_background;
    public static int gradeDefaultIcon = R.drawable.grade_default_icon;
    public static int gradeFiveIcon = R.drawable.grade_five_icon;
    public static int gradeFourIcon = R.drawable.grade_four_icon;
    public static int gradeIcon = R.drawable.grade_icon;
    public static int gradeThreeIcon = R.drawable.grade_three_icon;
    public static int guideDivider = R.id.guideDivider;
    public static int guideIcon = R.id.guideIcon;
    public static int guideLayout = R.id.guideLayout;
    public static int guideText = R.id.guideText;
    public static int h = R.drawable.h;
    public static int historyTagBackground = R.drawable.history_tag_background;
    public static int homeIcon = R.id.homeIcon;
    public static int hotelIcon = R.drawable.hotel_icon;
    public static int hotelImagePlaceholder = R.drawable.hotel_image_placeholder;
    public static int hotelLayout = R.id.hotelLayout;
    public static int hotelRecycler = R.id.hotelRecycler;
    public static int hotel_room_default_image = R.drawable.hotel_room_default_image;
    public static int icDestCity = R.drawable.ic_dest_city;
    public static int icDestDefault = R.drawable.ic_dest_default;
    public static int icDestDistrict = R.drawable.ic_dest_district;
    public static int icDestHotel = R.drawable.ic_dest_hotel;
    public static int icDestLandmark = R.drawable.ic_dest_landmark;
    public static int ic_arrow_down = R.drawable.ic_arrow_down;
    public static int ic_arrow_up = R.drawable.ic_arrow_up;
    public static int ic_birthday_default = R.drawable.ic_birthday_default;
    public static int ic_birthday_month = R.drawable.ic_birthday_month;
    /**
     * Twelve ic_constellation_ fields, aquarius through virgo, each read a distinct drawable.
     * Nothing in this class orders them or relates them to dates; they are plain named values.
     */
    public static int ic_constellation_aquarius = R.drawable.ic_constellation_aquarius;
    public static int ic_constellation_aries = R.drawable.ic_constellation_aries;
    public static int ic_constellation_cancer = R.drawable.ic_constellation_cancer;
    public static int ic_constellation_capricorn = R.drawable.ic_constellation_capricorn;
    public static int ic_constellation_gemini = R.drawable.ic_constellation_gemini;
    public static int ic_constellation_leo = R.drawable.ic_constellation_leo;
    public static int ic_constellation_libra = R.drawable.ic_constellation_libra;
    public static int ic_constellation_pisces = R.drawable.ic_constellation_pisces;
    public static int ic_constellation_sagittarius = R.drawable.ic_constellation_sagittarius;
    public static int ic_constellation_scorpio = R.drawable.ic_constellation_scorpio;
    public static int ic_constellation_taurus = R.drawable.ic_constellation_taurus;
    public static int ic_constellation_virgo = R.drawable.ic_constellation_virgo;
    public static int ic_content_collapse = R.drawable.ic_content_collapse;
    public static int ic_content_expand = R.drawable.ic_content_expand;
    /**
     * Six ic_coupon_desc_ fields form a grid: collapsed or expanded, each in plain, _disabled and
     * _type2 forms. Every cell reads its own drawable.
     */
    public static int ic_coupon_desc_collapsed = R.drawable.ic_coupon_desc_collapsed;
    public static int ic_coupon_desc_collapsed_disabled = R.drawable.ic_coupon_desc_collapsed_disabled;
    public static int ic_coupon_desc_collapsed_type2 = R.drawable.ic_coupon_desc_collapsed_type2;
    public static int ic_coupon_desc_expanded = R.drawable.ic_coupon_desc_expanded;
    public static int ic_coupon_desc_expanded_disabled = R.drawable.ic_coupon_desc_expanded_disabled;
    public static int ic_coupon_desc_expanded_type2 = R.drawable.ic_coupon_desc_expanded_type2;
    public static int ic_coupon_money_disabled = R.drawable.ic_coupon_money_disabled;
    public static int ic_coupon_money_enabled = R.drawable.ic_coupon_money_enabled;
    public static int ic_coupon_money_type2 = R.drawable.ic_coupon_money_type2;
    public static int ic_coupon_right_disabled = R.drawable.ic_coupon_right_disabled;
    public static int ic_coupon_right_enabled = R.drawable.ic_coupon_right_enabled;
    public static int ic_coupon_status_five = R.drawable.ic_coupon_status_five;
    public static int ic_coupon_status_three = R.drawable.ic_coupon_status_three;
    public static int ic_default_avatar = R.drawable.ic_default_avatar;
    public static int ic_default_image = R.drawable.ic_default_image;
    public static int ic_eye_closed = R.drawable.ic_eye_closed;
    public static int ic_eye_open = R.drawable.ic_eye_open;
    public static int ic_info = R.id.ic_info;
    /**
     * Six ic_member_level_ fields read drawables named after levels. The memberLevelIcon1 to
     * memberLevelIcon6 fields further down read six other drawables named by number. This class
     * does not link the numbered set to the named set.
     */
    public static int ic_member_level_diamond = R.drawable.ic_member_level_diamond;
    public static int ic_member_level_emerald = R.drawable.ic_member_level_emerald;
    public static int ic_member_level_gold = R.drawable.ic_member_level_gold;
    public static int ic_member_level_normal = R.drawable.ic_member_level_normal;
    public static int ic_member_level_platinum = R.drawable.ic_member_level_platinum;
    public static int ic_member_level_silver = R.drawable.ic_member_level_silver;
    public static int ic_number = R.id.ic_number;
    /**
     * These four people addition/subtraction fields are separate from
     * addEnabledIcon/addDisabledIcon near the top and subtractEnabledIcon/subtractDisabledIcon
     * near the end. Those read other drawables.
     */
    public static int ic_people_addition_disabled = R.drawable.ic_people_addition_disabled;
    public static int ic_people_addition_enabled = R.drawable.ic_people_addition_enabled;
    public static int ic_people_subtraction_disabled = R.drawable.ic_people_subtraction_disabled;
    public static int ic_people_subtraction_enabled = R.drawable.ic_people_subtraction_enabled;
    public static int iconAttraction = R.drawable.icon_attraction;
    public static int iconCharterCar = R.drawable.icon_charter_car;
    public static int iconCity = R.drawable.icon_city;
    public static int iconCruise = R.drawable.icon_cruise;
    public static int iconCustomTrip = R.drawable.icon_custom_trip;
    public static int iconCustomerServiceCollapsed = R.drawable.icon_customer_service_collapsed;
    public static int iconCustomerServiceExpanded = R.drawable.icon_customer_service_expanded;
    public static int iconDeals = R.drawable.icon_deals;
    public static int iconDistrict = R.drawable.icon_district;
    public static int iconEvaluateContentCollapsed = R.drawable.icon_evaluate_content_collapsed;
    public static int iconEvaluateContentExpanded = R.drawable.icon_evaluate_content_expanded;
    public static int iconFlight = R.drawable.icon_flight;
    public static int iconGroupTour = R.drawable.icon_group_tour;
    public static int iconHotel = R.drawable.icon_hotel;
    public static int iconIndependentTravel = R.drawable.icon_independent_travel;
    public static int iconLocalActivities = R.drawable.icon_local_activities;
    public static int iconMetroStation = R.drawable.icon_metro_station;
    public static int iconSemiSelfGuided = R.drawable.icon_semi_self_guided;
    public static int iconShopping = R.drawable.icon_shopping;
    public static int iconTicket = R.drawable.icon_ticket;
    public static int iconVideoLiked = R.drawable.icon_video_liked;
    public static int iconVideoUnliked = R.drawable.icon_video_unliked;
    public static int iconVisa = R.drawable.icon_visa;
    public static int iconWifi = R.drawable.icon_wifi;
    public static int icon_grade = R.drawable.icon_grade;
    /**
     * imagePlaceholder and image_placeholder on the next line both copy
     * R.drawable.image_placeholder. They are two independent fields that only start out equal.
     */
    public static int imagePlaceholder = R.drawable.image_placeholder;
    public static int image_placeholder = R.drawable.image_placeholder;
    public static int imgTxtListDefault = R.drawable.img_txt_list_default;
    public static int img_default = R.drawable.img_default;
    public static int img_no_coupons_remain = R.id.img_no_coupons_remain;
    /**
     * indicatorNormal and indicator_normal, like indicatorSelected and indicator_selected, are
     * alias pairs that each read the same R.drawable entry. dot_normal, dot_selected,
     * bannerDotNormal and bannerDotSelected read other drawables.
     */
    public static int indicatorNormal = R.drawable.indicator_normal;
    public static int indicatorSelected = R.drawable.indicator_selected;
    public static int indicator_normal = R.drawable.indicator_normal;
    public static int indicator_selected = R.drawable.indicator_selected;
    public static int infoLayout = R.id.infoLayout;
    public static int introTabIndicator = R.id.introTabIndicator;
    public static int introTabText = R.id.introTabText;
    public static int invoiceFailedIcon = R.drawable.invoice_failed_icon;
    public static int itinerarySectionLayout = R.id.itinerarySectionLayout;
    public static int itineraryTabIndicator = R.id.itineraryTabIndicator;
    public static int itineraryTabText = R.id.itineraryTabText;
    public static int layout_clear = R.id.layout_clear;
    public static int layout_tip = R.id.layout_tip;
    public static int like_button_background = R.drawable.like_button_background;
    /**
     * Reads R.drawable.loading, which is separate from the loading_animation and loading_image
     * entries copied by the next four fields.
     */
    public static int loading = R.drawable.loading;
    /**
     * loadingAnimation and loading_animation both read R.drawable.loading_animation. In the same
     * way, loadingImage and loading_image both read R.drawable.loading_image.
     */
    public static int loadingAnimation = R.drawable.loading_animation;
    public static int loadingImage = R.drawable.loading_image;
    public static int loading_animation = R.drawable.loading_animation;
    public static int loading_image = R.drawable.loading_image;
    public static int memberLevelIcon1 = R.drawable.member_level_icon1;
    public static int memberLevelIcon2 = R.drawable.member_level_icon2;
    public static int memberLevelIcon3 = R.drawable.member_level_icon3;
    public static int memberLevelIcon4 = R.drawable.member_level_icon4;
    public static int memberLevelIcon5 = R.drawable.member_level_icon5;
    public static int memberLevelIcon6 = R.drawable.member_level_icon6;
    public static int messageImagePlaceholder = R.drawable.message_image_placeholder;
    public static int messageRedPoint = R.drawable.message_red_point;
    public static int money_pic_disabled = R.drawable.money_pic_disabled;
    public static int moreDatesLayout = R.id.moreDatesLayout;
    public static int moreIcon = R.id.moreIcon;
    public static int myaoyou_right_pic_disabled = R.drawable.myaoyou_right_pic_disabled;
    public static int normalBackground = R.drawable.normal_background;
    public static int noticeRecycler = R.id.noticeRecycler;
    public static int noticeSectionLayout = R.id.noticeSectionLayout;
    public static int noticeSubTabText = R.id.noticeSubTabText;
    public static int outbound_tour = R.drawable.outbound_tour;
    /**
     * Alias of page_content_selected a few lines down. pageContentUnselected and
     * page_content_normal are not aliases of each other; they read different drawables.
     */
    public static int pageContentSelected = R.drawable.page_content_selected;
    public static int pageContentSelectedSingle = R.drawable.page_content_selected_single;
    public static int pageContentUnselected = R.drawable.page_content_unselected;
    public static int page_content_normal = R.drawable.page_content_normal;
    public static int page_content_selected = R.drawable.page_content_selected;
    public static int payAgainBackground = R.drawable.pay_again_background;
    public static int payFailedIcon = R.drawable.pay_failed_icon;
    public static int payResultFail = R.drawable.pay_result_fail;
    public static int payResultIcon = R.drawable.pay_result_icon;
    public static int payResultSuccess = R.drawable.pay_result_success;
    public static int pay_tag_sold_out_bg = R.drawable.pay_tag_sold_out_bg;
    public static int pay_type_bg_disabled = R.drawable.pay_type_bg_disabled;
    public static int paymentLogo = R.drawable.payment_logo;
    public static int phoneButtonLayout = R.id.phoneButtonLayout;
    public static int photoLoadingImage = R.drawable.photo_loading_image;
    public static int popupLoadingImage = R.drawable.popup_loading_image;
    public static int priceLabelText = R.id.priceLabelText;
    public static int priceText = R.id.priceText;
    public static int priceUnitText = R.id.priceUnitText;
    public static int primaryLabelBackground = R.drawable.primary_label_background;
    public static int productIntroSectionLayout = R.id.productIntroSectionLayout;
    public static int productPlaceholderId = R.drawable.product_placeholder_id;
    public static int productSubtitleText = R.id.productSubtitleText;
    public static int productTabIndicator = R.id.productTabIndicator;
    public static int productTabText = R.id.productTabText;
    public static int productTitleText = R.id.productTitleText;
    public static int product_default_pic = R.drawable.product_default_pic;
    public static int product_placeholder = R.drawable.product_placeholder;
    public static int q = R.drawable.q;
    /**
     * qiang_type_bg_1, qiang_type_bg_29 and qiang_type_bg_default read three drawables whose names
     * end in those tokens. The numbers are part of the names only; this class does no arithmetic
     * on them.
     */
    public static int qiang_type_bg_1 = R.drawable.qiang_type_bg_1;
    public static int qiang_type_bg_29 = R.drawable.qiang_type_bg_29;
    public static int qiang_type_bg_default = R.drawable.qiang_type_bg_default;
    public static int r = R.drawable.r;
    /**
     * The rank* and ranking* fields read eight distinct drawables: a background plus first, second
     * and third for each prefix. Neither set is an alias of the other.
     */
    public static int rankBackground = R.drawable.rank_background;
    public static int rankFirstBackground = R.drawable.rank_first_background;
    public static int rankSecondBackground = R.drawable.rank_second_background;
    public static int rankThirdBackground = R.drawable.rank_third_background;
    public static int rankingBackground = R.drawable.ranking_background;
    public static int rankingFirst = R.drawable.ranking_first;
    public static int rankingSecond = R.drawable.ranking_second;
    public static int rankingThird = R.drawable.ranking_third;
    public static int rate_list_collapse_bg = R.drawable.rate_list_collapse_bg;
    public static int rate_list_expand_bg = R.drawable.rate_list_expand_bg;
    public static int ratingText = R.id.ratingText;
    public static int recommendDivider = R.id.recommendDivider;
    public static int recommendLayout = R.id.recommendLayout;
    public static int recommendLine = R.id.recommendLine;
    public static int recommendTitleText = R.id.recommendTitleText;
    public static int recommend_product_default = R.drawable.recommend_product_default;
    public static int reference_head_default = R.drawable.reference_head_default;
    public static int reviewIcon = R.id.reviewIcon;
    public static int reviewLayout = R.id.reviewLayout;
    public static int reviewRecycler = R.id.reviewRecycler;
    public static int reviewText = R.id.reviewText;
    public static int room_default_image = R.drawable.room_default_image;
    public static int room_image_load_fail = R.drawable.room_image_load_fail;
    public static int room_info_collapse_icon = R.drawable.room_info_collapse_icon;
    public static int room_info_expand_icon = R.drawable.room_info_expand_icon;
    public static int root_title = R.id.root_title;
    public static int s = R.drawable.s;
    public static int scenicIcon = R.drawable.scenic_icon;
    public static int scheduleLayout = R.id.scheduleLayout;
    public static int scheduleRecycler = R.id.scheduleRecycler;
    /**
     * Reads R.id, so it holds the value of a different kind of entry from the neighbouring
     * searchLoadingImage and scenicIcon, which read R.drawable.
     */
    public static int scrollView = R.id.scrollView;
    public static int searchLoadingImage = R.drawable.search_loading_image;
    public static int secondaryLabelBackground = R.drawable.secondary_label_background;
    public static int selectedBackground = R.drawable.selected_background;
    public static int selectedDrawableId = R.drawable.selected_drawable_id;
    public static int selectedLabelBackground = R.drawable.selected_label_background;
    public static int selected_local_default = R.drawable.selected_local_default;
    public static int service = R.id.service;
    public static int serviceLayout = R.id.serviceLayout;
    public static int serviceText = R.id.serviceText;
    public static int settingRightArrow = R.drawable.setting_right_arrow;
    public static int shareBar = R.id.shareBar;
    public static int shareFooterImage = R.drawable.share_footer_image;
    public static int shareHeaderImage = R.drawable.share_header_image;
    public static int shareIcon = R.id.shareIcon;
    public static int sortTagNormalBackground = R.drawable.sort_tag_normal_background;
    public static int sortTagSelectedBackground = R.drawable.sort_tag_selected_background;
    public static int specialThemeDefault = R.drawable.special_theme_default;
    public static int splash_default = R.drawable.splash_default;
    public static int starLabelBackground = R.drawable.star_label_background;
    public static int subTabArrow = R.id.subTabArrow;
    public static int subTabBarLayout = R.id.subTabBarLayout;
    public static int submitDisabledBackground = R.drawable.submit_disabled_background;
    public static int submitEnabledBackground = R.drawable.submit_enabled_background;
    public static int subtractDisabledIcon = R.drawable.subtract_disabled_icon;
    public static int subtractEnabledIcon = R.drawable.subtract_enabled_icon;
    public static int successTipResource = R.drawable.success_tip_resource;
    public static int t = R.drawable.t;
    public static int tabBrandNormal = R.drawable.tab_brand_normal;
    public static int tabBrandSelected = R.drawable.tab_brand_selected;
    public static int tabDivider = R.id.tabDivider;
    public static int tabLargeSelectedBg = R.drawable.tab_large_selected_bg;
    public static int tabLargeUnselectedBg = R.drawable.tab_large_unselected_bg;
    public static int tabMineNormal = R.drawable.tab_mine_normal;
    public static int tabMineSelected = R.drawable.tab_mine_selected;
    public static int tabNormalSelectedBg = R.drawable.tab_normal_selected_bg;
    public static int tabNormalUnselectedBg = R.drawable.tab_normal_unselected_bg;
    public static int tabShopNormal = R.drawable.tab_shop_normal;
    public static int tabShopSelected = R.drawable.tab_shop_selected;
    public static int tab_destination_normal = R.drawable.tab_destination_normal;
    public static int tab_destination_selected = R.drawable.tab_destination_selected;
    public static int tab_home_alt = R.drawable.tab_home_alt;
    public static int tab_home_normal = R.drawable.tab_home_normal;
    public static int tab_home_selected = R.drawable.tab_home_selected;
    public static int tab_message_normal = R.drawable.tab_message_normal;
    public static int tab_message_normal_alt = R.drawable.tab_message_normal_alt;
    public static int tab_message_selected = R.drawable.tab_message_selected;
    public static int tab_my_normal = R.drawable.tab_my_normal;
    public static int tab_my_selected = R.drawable.tab_my_selected;
    public static int tab_visa_normal = R.drawable.tab_visa_normal;
    public static int tab_visa_selected = R.drawable.tab_visa_selected;
    /**
     * tagIcon1 to tagIcon4, tagLayout1 to tagLayout4 and tagText1 to tagText4 are three parallel
     * sets of four R.id fields. Matching digits pair them by name only; there is no array or loop
     * structure here.
     */
    public static int tagIcon1 = R.id.tagIcon1;
    public static int tagIcon2 = R.id.tagIcon2;
    public static int tagIcon3 = R.id.tagIcon3;
    public static int tagIcon4 = R.id.tagIcon4;
    public static int tagLayout1 = R.id.tagLayout1;
    public static int tagLayout2 = R.id.tagLayout2;
    public static int tagLayout3 = R.id.tagLayout3;
    public static int tagLayout4 = R.id.tagLayout4;
    public static int tagText1 = R.id.tagText1;
    public static int tagText2 = R.id.tagText2;
    public static int tagText3 = R.id.tagText3;
    public static int tagText4 = R.id.tagText4;
    public static int text_close = R.id.text_close;
    /**
     * text_line312, text_line347 and text_line356 read three R.id entries whose names end in those
     * digits. No value in this class depends on the digits.
     */
    public static int text_line312 = R.id.text_line312;
    public static int text_line347 = R.id.text_line347;
    public static int text_line356 = R.id.text_line356;
    public static int timeAttackDefaultImage = R.drawable.time_attack_default_image;
    /**
     * Short generic names such as title, service, charge and attention read R.id entries of the
     * same spelling. Each one holds an int copied at initialization, not a reference to the source
     * field.
     */
    public static int title = R.id.title;
    public static int titleBarContentLayout = R.id.titleBarContentLayout;
    public static int titleBarLayout = R.id.titleBarLayout;
    public static int titleTabLayout = R.id.titleTabLayout;
    public static int titleText = R.id.titleText;
    public static int titleTextLayout = R.id.titleTextLayout;
    public static int toggleCollapsedIcon = R.drawable.toggle_collapsed_icon;
    public static int toggleExpandedIcon = R.drawable.toggle_expanded_icon;
    public static int topImageDrawable = R.drawable.top_image_drawable;
    public static int trafficContentLayout = R.id.trafficContentLayout;
    public static int trafficDivider = R.id.trafficDivider;
    public static int trafficIcon = R.drawable.traffic_icon;
    public static int trafficLayout = R.id.trafficLayout;
    public static int travelBarSelectedBackground = R.drawable.travel_bar_selected_background;
    public static int travelBarUnselectedBackground = R.drawable.travel_bar_unselected_background;
    public static int travelDivider = R.drawable.travel_divider;
    public static int travelIconCollapsed = R.drawable.travel_icon_collapsed;
    public static int travelIconExpanded = R.drawable.travel_icon_expanded;
    public static int travelImageDefault = R.drawable.travel_image_default;
    public static int travelItemBackground = R.drawable.travel_item_background;
    public static int travelPassNormalBg = R.drawable.travel_pass_normal_bg;
    public static int travelPassSelectedBg = R.drawable.travel_pass_selected_bg;
    public static int travelPassUnavailableBg = R.drawable.travel_pass_unavailable_bg;
    public static int travelSubDetailPicture = R.drawable.travel_sub_detail_picture;
    /**
     * travelTipsRecycler and travelTripsRecycler on the next line differ by one letter and read
     * two different R.id entries. Mixing them up compiles without error and returns the other
     * entry's value.
     */
    public static int travelTipsRecycler = R.id.travelTipsRecycler;
    public static int travelTripsRecycler = R.id.travelTripsRecycler;
    public static int travelTripsSectionLayout = R.id.travelTripsSectionLayout;
    public static int travelTripsSubTabText = R.id.travelTripsSubTabText;
    public static int travel_content_normal_bg = R.drawable.travel_content_normal_bg;
    public static int travel_content_selected_bg = R.drawable.travel_content_selected_bg;
    public static int travel_tips_normal_bg = R.drawable.travel_tips_normal_bg;
    public static int travel_tips_selected_bg = R.drawable.travel_tips_selected_bg;
    /**
     * tripDaysText and tripNightsText read separate R.id entries. Neither is computed from the
     * other.
     */
    public static int tripDaysText = R.id.tripDaysText;
    public static int tripNightsText = R.id.tripNightsText;
    public static int tripsCollapsedArrow = R.drawable.trips_collapsed_arrow;
    public static int tripsCollapsedIcon = R.drawable.trips_collapsed_icon;
    public static int tripsExpandedArrow = R.drawable.trips_expanded_arrow;
    public static int tripsExpandedIcon = R.drawable.trips_expanded_icon;
    public static int tv_tip = R.id.tv_tip;
    public static int uncheckedIcon = R.drawable.unchecked_icon;
    public static int uncollectedIcon = R.drawable.uncollected_icon;
    public static int unselectedDrawableId = R.drawable.unselected_drawable_id;
    public static int unselectedLabelBackground = R.drawable.unselected_label_background;
    public static int videoCoverImage = R.id.videoCoverImage;
    public static int videoCoverPlaceholder = R.drawable.video_cover_placeholder;
    public static int visa_bg_default = R.drawable.visa_bg_default;
    public static int visa_default_pic = R.drawable.visa_default_pic;
    /**
     * walletBalanceHiddenIcon/walletBalanceShownIcon and walletEyeClosed/walletEyeOpen are two
     * separate pairs reading four distinct drawables. ic_eye_closed and ic_eye_open earlier form a
     * third pair with their own sources.
     */
    public static int walletBalanceHiddenIcon = R.drawable.wallet_balance_hidden_icon;
    public static int walletBalanceShownIcon = R.drawable.wallet_balance_shown_icon;
    public static int walletEyeClosed = R.drawable.wallet_eye_closed;
    /**
     * Last field of the class. The 537 named fields and the 562 literals above make 1099 public
     * static ints in total, all assigned by the class initializer in the order they are declared.
     */
    public static int walletEyeOpen = R.drawable.wallet_eye_open;
}
