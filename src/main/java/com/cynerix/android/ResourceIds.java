package com.cynerix.android;

/**
 * Holds only static resource ID fields; it is abstract and declares nothing else, so it is never
 * instantiated and callers read the fields through the class name.
 */
public abstract class ResourceIds {

    /**
     * These fields are static but not final. Because of that they are not compile-time constants:
     * they cannot be used as switch case labels, and they are read at run time rather than inlined
     * into callers.
     */
    public static int resourceIdLowerA = 2131230871;

    public static int resourceIdLowerB = 2131230872;

    public static int resourceIdLowerC = 2131230873;

    public static int resourceIdLowerD = 2131230874;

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
     * The names run through a-z, then A-Z, then a0-z0, A0-Z0 and so on. The name carries no
     * meaning beyond its position in that sequence, so a value can only be identified by its
     * number.
     */
    public static int resourceIdLowerZ = 2131230936;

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

    public static int resourceIdO0 = 2131231156;

    public static int resourceIdP0 = 2131231158;

    public static int resourceIdQ0 = 2131231165;

    public static int resourceIdR0 = 2131231166;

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

    /**
     * From here the step between neighbours widens. 2131231367 to 2131231454 skips 87 entry
     * indexes of type 0x08, and those entries have no field in this table.
     */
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

    public static int resourceIdLowerA3 = 2131231559;

    public static int resourceIdLowerB3 = 2131231560;

    public static int resourceIdLowerC3 = 2131231565;

    public static int resourceIdLowerD3 = 2131231566;

    public static int resourceIdLowerE3 = 2131231567;

    public static int resourceIdLowerF3 = 2131231600;

    /**
     * 2131231600 to 2131231803 is the widest gap in the table: 203 entry indexes that no field
     * covers.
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
     * 2131232118 to 2131232232 skips 114 entry indexes, so the entries between those two values
     * have no field here.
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

    public static int resourceIdW8 = 2131232986;

    public static int resourceIdX8 = 2131232990;

    public static int resourceIdY8 = 2131233030;

    public static int resourceIdZ8 = 2131233040;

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
     * This is the last and highest value, 0x7F080954 (entry 2388). Appending a field after it
     * keeps the ascending order only if the new ID is larger than this one.
     */
    public static int resourceIdP9 = 2131233108;
}
