/*
 * Filters and checks user-entered text one character at a time. filterWordChars keeps only ASCII
 * letters, digits, underscore and characters in the range U+4E00 to U+9FA5, and filterAlphanumeric
 * keeps only ASCII letters and digits. limitRepeatedChars runs filterWordChars first, then keeps
 * only the characters isCjkChar accepts. It stops and shows a toast through ToastUtils once a run
 * of one character grows past the limit. isIdCard tests only the character pattern of an
 * 18-character ID number.
 */
package com.peldario.lrjc.client.util;

import android.content.Context;

import java.lang.Character.UnicodeBlock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 非法字符过滤工具
 */
public class StringFilter {

    /**
     * 过滤输入字符中的特殊字符(字母、数字、中文和下划线除外)
     * 
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String filterWordChars(String str) throws PatternSyntaxException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char tempchar = str.charAt(i);// 返回此 String 指定索引处的 char 值
            String key = String.valueOf(tempchar);
            // 验证是否为汉字、字母、数字
            Pattern pattern = Pattern.compile("^[A-Za-z0-9\u4e00-\u9fa5_]+$");
            Matcher matcher = pattern.matcher(key);
            // Each character is matched on its own, so the anchored pattern succeeds only when
            // that single char is in the allowed set. The two surrogate halves of a supplementary
            // character each fail and are dropped.
            if (matcher.find()) {
                sb.append(key);
            }
        }
        return sb.toString();
    }

    /**
     * 过滤输入字符中的特殊字符(字母、数字除外)
     * 
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String filterAlphanumeric(String str) throws PatternSyntaxException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char tempchar = str.charAt(i);// 返回此 String 指定索引处的 char 值
            String key = String.valueOf(tempchar);
            // 验证是否为字母、数字
            Pattern pattern = Pattern.compile("[A-Za-z0-9]");
            Matcher matcher = pattern.matcher(key);
            if (matcher.find()) {
                sb.append(key);
            }
        }
        return sb.toString();
    }

    /**
     * 过滤中文字符不能连续输入超过repetition个重复汉字
     * 
     * @param context
     * @param str
     * @param repetition
     * @return
     */
    public static String limitRepeatedChars(Context context, String str, int repetition) {
        // Filtering first strips punctuation, so of the blocks isCjkChar accepts, only U+4E00 to
        // U+9FA5 characters reach the output. Letters, digits and underscore survive the filter
        // but are then skipped by the isCjkChar test.
        str = filterWordChars(str);
        String last = null;
        StringBuffer sb = new StringBuffer();
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            char tempchar = str.charAt(i);// 返回此 String 指定索引处的 char 值
            if (isCjkChar(tempchar)) {
                // Skipped non-CJK characters reset neither last nor count, so in 好a好 the second 好
                // counts as a repeat.
                if (String.valueOf(tempchar).equals(last)) {
                    count++;
                    // count is the number of repeats after the first occurrence. With repetition 2
                    // and input 好好好, the first 好 is appended with count 0, the second makes count
                    // 1 and is appended, and the third makes count 2 > 1, so the toast shows and
                    // 好好 is returned.
                    if (count > (repetition - 1)) {
                        ToastUtils.showToast(context,"名字中不能有连续" +repetition+ "个以上的重复汉字");
                        // Everything after the offending character is discarded, not only the
                        // extra repeat.
                        return sb.toString();
                    } else {
                        sb.append(tempchar);
                    }
                } else {
                    last = String.valueOf(tempchar);
                    sb.append(tempchar);
                    count = 0;
                }
            }
        }
        return sb.toString();
    }

    /**
     * 判断字符是否是中文
     * 
     * @param ch
     * @return
     */
    public static boolean isCjkChar(char ch) {
        // 获取字符ch的 UnicodeBlock
        UnicodeBlock ub = UnicodeBlock.of(ch);
        // 判断是否为汉字
        if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub == UnicodeBlock.GENERAL_PUNCTUATION || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            // Besides ideographs, characters in general punctuation, CJK symbols and punctuation,
            // and half-width and full-width forms also return true.
            return true;
        }
        return false;
    }
    
    /**
     * 判断身份证是否是合法字符
     * @param text
     * @return
     */
    public static boolean isIdCard(String text){
        // Accepts exactly 17 digits followed by a digit or an uppercase X, so a lowercase x fails.
        // A null text throws NullPointerException.
        if((text.length()==18)&&(text.matches("^[0-9]{17}[0-9X]{1}"))){
            return true;
        }else{
            return false;
        }
    }
}
