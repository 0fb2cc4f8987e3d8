/*
 * Defines integer code constants for other code to compare against; the file holds no logic. Every
 * field is an interface constant, so each is implicitly public, static and final, and needs no
 * instance. Values run from three-digit codes to a six-digit series starting at 100001, with two
 * alias names that repeat earlier values. Because they are compile-time constants, javac copies
 * their values into the classes that use them, so changing a value only takes effect in callers
 * once those callers are recompiled.
 */
package app.codes;

/**
 * Numeric status codes.
 */
public interface ResponseDecoder
{
    /**
     * The values in this first group are all three-digit numbers, which keeps them apart from the
     * six-digit series below.
     */
    int CODE_200 = 200;
    int CODE_400 = 400;
    int CODE_500 = 500;
    int CODE_101 = 101;
    int CODE_102 = 102;
    int CODE_104 = 104;
    /**
     * From here each name carries its own value, so the name alone gives the number when reading
     * logs or payloads.
     */
    int CODE_100001 = 100001;
    int CODE_100002 = 100002;
    int CODE_100003 = 100003;
    int CODE_100004 = 100004;
    int CODE_100005 = 100005;
    int CODE_100006 = 100006;
    int CODE_100007 = 100007;
    int CODE_100008 = 100008;
    int CODE_100009 = 100009;
    int CODE_100010 = 100010;
    /**
     * These two repeat the values 200 and 400 under new names, so they compare equal to CODE_200
     * and CODE_400. A switch that lists both names of one pair as case labels fails to compile
     * because the labels are duplicates.
     */
    int CODE_200_B = 200;
    int CODE_400_B = 400;
    int CODE_100011 = 100011;
    int CODE_100012 = 100012;
    int CODE_100013 = 100013;
    int CODE_100014 = 100014;
    int CODE_100015 = 100015;
    int CODE_100016 = 100016;
    int CODE_100017 = 100017;
    int CODE_100018 = 100018;
    int CODE_100019 = 100019;
    int CODE_100020 = 100020;
    int CODE_100021 = 100021;
    int CODE_100022 = 100022;
    int CODE_100023 = 100023;
    int CODE_100024 = 100024;
    int CODE_100025 = 100025;
    int CODE_100026 = 100026;
    int CODE_100027 = 100027;
    int CODE_100028 = 100028;
    int CODE_100029 = 100029;
    int CODE_100030 = 100030;
    int CODE_100031 = 100031;
    int CODE_100032 = 100032;
    int CODE_100033 = 100033;
    int CODE_100034 = 100034;
    int CODE_100035 = 100035;
    int CODE_100036 = 100036;
    int CODE_100037 = 100037;
    int CODE_100038 = 100038;
    int CODE_100039 = 100039;
    int CODE_100040 = 100040;
    int CODE_100041 = 100041;
    int CODE_100042 = 100042;
    int CODE_100043 = 100043;
    int CODE_100044 = 100044;
    int CODE_100045 = 100045;
    int CODE_100046 = 100046;
    int CODE_100047 = 100047;
    /**
     * The series jumps from 100047 to 100050 here, and again to 100060 and 100070 below, so code
     * must not assume the values are contiguous.
     */
    int CODE_100050 = 100050;
    int CODE_100051 = 100051;
    int CODE_100052 = 100052;
    int CODE_100053 = 100053;
    int CODE_100054 = 100054;
    int CODE_100055 = 100055;
    int CODE_100056 = 100056;
    int CODE_100057 = 100057;
    int CODE_100060 = 100060;
    int CODE_100061 = 100061;
    int CODE_100062 = 100062;
    int CODE_100063 = 100063;
    int CODE_100064 = 100064;
    int CODE_100070 = 100070;
    int CODE_100071 = 100071;
    int CODE_100072 = 100072;
    int CODE_100073 = 100073;
    int CODE_100074 = 100074;
    int CODE_100075 = 100075;
    int CODE_100076 = 100076;
    int CODE_100077 = 100077;
    int CODE_100078 = 100078;
    int CODE_100079 = 100079;
    int CODE_100080 = 100080;
    int CODE_100081 = 100081;
    int CODE_100082 = 100082;
    int CODE_100083 = 100083;
    int CODE_100084 = 100084;
    int CODE_100085 = 100085;
    int CODE_100086 = 100086;
    int CODE_100087 = 100087;
    int CODE_100088 = 100088;
    int CODE_100089 = 100089;
    int CODE_100090 = 100090;
    int CODE_100091 = 100091;
    int CODE_100092 = 100092;
    int CODE_100093 = 100093;
    int CODE_100094 = 100094;
    int CODE_100095 = 100095;
    int CODE_100096 = 100096;
    int CODE_100097 = 100097;
    int CODE_100098 = 100098;
    int CODE_100099 = 100099;
}
