/*
 * Static string helpers that build on one another. Most emptiness checks go through isEmpty, which
 * treats null, blank text and the literal text "null" as empty. The other helpers format text
 * (inserting separators, masking, removing whitespace), parse values (counts, integers, URL query
 * pairs, weekday names, digit runs), convert between bytes and hex or Java-serialized form, and
 * measure display width. No state is shared between calls, and each method works only on its
 * arguments.
 */
package com.peldario.lrjc.client.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils2 {

    /**
     * 判断字符串是否为空
     * 
     * @param text
     * @return boolean 返回类型
     */
    public static boolean isEmpty(String text) {
        // 需要处理text=="null"的情况
        return (text == null || text.trim().length() == 0 || "null".equals(text));
    }
    
    /**
     * 判断字符串是否全不为空
     * 
     * @param texts
     * @return
     */
    public static boolean allNotEmpty(String... texts) {
        // An empty argument list skips the loop and returns true.
        for (String txt : texts) {
            if (isEmpty(txt)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A count sent as text: empty or null reads as 0; any other non-numeric text throws
     * NumberFormatException.
     */
    public static int parseCount(String count) {
        return isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    /**
     * 判断是否是int
     * 
     * @param text
     *            要判断的字符串
     * @return boolean 返回类型
     */
    public static boolean isInteger(String text) {
        // A null text, surrounding spaces or a value outside the int range each make parseInt
        // throw, so the result is false. Signed text such as -5 counts as an integer.
        boolean result = false;
        try {
            Integer.parseInt(text);
            result = true;
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * 根据指定间隔在源字符串中每隔interval个字符插入一个间隔字符串，间隔字符串为空则默认用两个空格
     * 
     * @param text
     * @param spaceStr
     * @param interval
     * @param fromRight
     *            true-从右端开始分组；false-从左端开始分组
     */
    public static String insertSeparator(String text, String spaceStr,
            int interval, boolean fromRight) {
        String dest = "";
        String temp = "";
        // An interval below 1 returns the text unchanged before any other check.
        if (interval < 1) {
            return text;
        }
        // A null or blank separator, or the text "null", falls back to two spaces.
        if (StringUtils2.isEmpty(spaceStr)) {
            spaceStr = "  ";
        }
        // Example with 1234567, separator "," and interval 3. Grouping from the right peels off
        // 567 and then 234, leaving 1, which gives 1,234,567. Grouping from the left takes 123 and
        // then 456, leaving 7, which gives 123,456,7. A text no longer than interval gets no
        // separator.
        while (text.length() > interval) {
            if (fromRight) {
                temp = text.subSequence(text.length() - interval, text.length())
                        + dest;
                dest = spaceStr + temp;
                text = text.substring(0, text.length() - interval);
            } else {
                temp = dest + text.subSequence(0, interval);
                dest = temp + spaceStr;
                text = text.substring(interval);
            }
        }
        // The shorter leftover goes at the left end when grouping from the right, and at the right
        // end otherwise.
        if (fromRight) {
            text += dest;
        } else {
            text = dest + text;
        }
        return text;
    }

    /**
     * 去空格,及\t,\r,\n
     * 
     * @param text
     * @return
     */
    public static String removeWhitespace(String text) {
        String dest = "";
        if (text != null) {
            // \s already covers tab, CR and LF, so every whitespace char is removed. The \s*
            // branch also matches empty spans, which are replaced with nothing. A null text gives
            // an empty string, not null.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(text);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 将str末尾end个字符之前的start个字符替换成*号 ，如果str为空则直接返回str
     * 
     * @param str
     * @param start
     * @param end
     * @return
     */
    public static String maskString(String str, int start, int end) {
        String rstStr = str;
        // Masking happens only when str is longer than start + end. Otherwise, or when str is
        // blank or "null", it is returned as is.
        if (str.length() > (start + end) && allNotEmpty(str)) {
            int length = start + end;
            StringBuffer buf = new StringBuffer();
            // Example: abcdefghijk with start 4 and end 4 keeps abc, appends ****, then hijk,
            // giving abc****hijk.
            buf.append(str.substring(0, str.length() - length));
            for (int i = 0; i < start; i++) {
                buf.append("*");
            }
            rstStr = buf.append(str.substring(str.length() - end, str.length()))
                    .toString();
        }

        return rstStr;
    }

    /**
     * 如果v2是""或等于v1则返回true,否则返回false
     * 
     * @param v1
     * @param v2
     * @return
     */
    public static boolean equalsOrEmpty(String v1, String v2) {
        // TextUtils.equals treats two nulls as equal, so (null, null) gives true, while a null v2
        // against a non-null v1 gives false.
        return TextUtils.equals(v1, v2) || TextUtils.equals("", v2);
    }

    /**
     * 密码强度：1-只含一类字符，2-只含两类字符，3-其他
     * 
     * @param password
     * @return
     */
    public static int getPasswordStrength(String password) {
        int rst = 3;
        // Empty passwords and those over 20 characters match none of these patterns, so they get
        // 3. Examples: abc gives 1, abc123 gives 2 and aB1 gives 3.
        if (password.matches("[0-9]{1,20}")
                || password.matches("[a-z]{1,20}")
                || password.matches("[A-Z]{1,20}")) {
            rst = 1;
        } else if (password.matches("[0-9|a-z]{1,20}")
                || password.matches("[0-9|A-Z]{1,20}")
                || password.matches("[a-z|A-Z]{1,20}")) {
            rst = 2;
        }
        return rst;
    }

    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            // A URL without '?' makes index 1 out of bounds before any pair is added, so the catch
            // leaves the map empty.
            if (allNotEmpty(url)) {
                // Only the text between the first and second '?' is parsed. A pair without '='
                // or with nothing after it maps to an empty value.
                String[] pairs = url.split("\\?")[1].split("&");
                for (int i = 0; i < pairs.length; i++) {
                    String[] keyValue = pairs[i].split("=");
                    // Splitting a=b=c gives the value b. A repeated key keeps its last value, and
                    // values are stored as they appear, without decoding.
                    params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public static String getWeekdayName(String ymd) {
        String weekday = "";
        // Text that fails to parse returns an empty string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = format.parse(ymd);
            String[] weekdayNames = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
                    "星期六" };
            String[] weekdayIndexes = { "0", "1", "2", "3", "4", "5", "6" };
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so j + 1 maps it onto
            // weekdayNames, where index 0 is Sunday. weekdayIndexes serves only as the loop bound.
            int i = calendar.get(Calendar.DAY_OF_WEEK);
            for (int j = 0; j < weekdayIndexes.length; j++) {
                if (i == (j + 1)) {
                    weekday = weekdayNames[j];
                    break;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return weekday;
    }

    /**
     * 获取字符串中的第一个数字串
     * 
     * @param str
     * @return
     */
    public static String getFirstDigits(String str) {
        String rst = "";
        // Example: abc123def45 gives 123. A string without digits gives an empty string.
        Matcher m = Pattern.compile("\\d+").matcher(str);
        if (m.find()) {
            rst = m.group(0);
        }
        return rst;
    }

    /**
     * 获取字符串中的第一个非数字串
     * 
     * @param str
     * @return
     */
    public static String getFirstNonDigits(String str) {
        String rst = "";
        // For abc123def45 the result is abc. A string made only of digits gives an empty string.
        Matcher m = Pattern.compile("\\D+").matcher(str);
        if (m.find()) {
            rst = m.group(0);
        }
        return rst;
    }

    /**
     * 将byte数组转换为小写十六进制字符串
     * 
     * @param bytes
     * @return
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte onto 0 to 255, so -1 becomes ff rather than
            // ffffffff. A single-digit result such as a gets a leading 0.
            String s = Integer.toHexString(0xFF & bytes[i]);
            if (s.length() < 2) {
                md5str.append(0);
            }
            md5str.append(s.toLowerCase());
        }
        return md5str.toString();
    }

    private static byte hexDigitValue(char c) {
        // Hex digits of either case map to values. Any other char gives -1.
        return (byte) "0123456789ABCDEF".indexOf(Character.toUpperCase(c));
    }

    /**
     * 将十六进制字符串转换成byte数组
     */
    public static byte[] hexToBytes(String hex) {
        // Two hex chars make one byte, so an odd trailing char is ignored. Example: 1F gives (1 <<
        // 4) | 15 = 31.
        byte data[] = new byte[hex.length() / 2];
        char ch[] = hex.toCharArray();
        for (int ii = 0; ii < data.length; ++ii) {
            int i = ii * 2;
            data[ii] = (byte) ((StringUtils2.hexDigitValue(ch[i]) << 4) | StringUtils2
                    .hexDigitValue(ch[i + 1]));
        }
        return data;
    }

    public final static String toHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            String s = Integer.toHexString(0xFF & bytes[i]);
            if (s.length() < 2) {
                md5str.append(0);
            }
            // Same as bytesToHex except that the digits are uppercase, so byte 10 becomes 0A.
            md5str.append(s.toUpperCase());
        }
        return md5str.toString();
    }

    /**
     * Reverses serialize. The stored object's class must be loadable, or ClassNotFoundException is
     * thrown.
     */
    public static final Object deserialize(byte[] buf) throws IOException,
            ClassNotFoundException {
        ByteArrayInputStream bin = new ByteArrayInputStream(buf);
        ObjectInputStream mois = new ObjectInputStream(bin);
        Object v = mois.readObject();
        mois.close();
        return v;
    }

    public static final byte[] serialize(Serializable o) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bout);
        oos.writeObject(o);
        // flush and close push the stream's buffered data into bout before its bytes are taken, so
        // the array holds the whole object.
        oos.flush();
        oos.close();
        return bout.toByteArray();
    }

    /**
     * 获取字符串的显示长度，中文字符按2个计算
     * 
     * @param str
     * @return
     */
    public static int getDisplayLength(String str) {
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]+");
        Matcher m = p.matcher(str);
        int count = 0;
        while (m.find()) {
            count += m.group(0).length();
        }
        // Only U+4E00 to U+9FA5 count double: ab中文 gives count 2, and 2 * 2 + (4 - 2) = 6. Other
        // characters, including full-width punctuation, count once.
        double result = (count * 2) + (str.length() - count);
        return (int) result;
    }
}
