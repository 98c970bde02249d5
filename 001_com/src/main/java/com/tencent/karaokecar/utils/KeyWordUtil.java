/*
 * Builds colored spans over a text for search results. One path colors the first case-insensitive
 * occurrence of the whole keyword. The other colors every occurrence of each separate keyword
 * character, using regex patterns whose metacharacters are escaped first.
 */
package com.tencent.karaokecar.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.le.log.LLog;
import com.tencent.karaokecar.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * keyword 变色工具类
 */
public class KeyWordUtil {
    private static final String TAG = "KeyWordUtil";

    /**
     * Uses the color that CommonUtils.getColor returns for R.color.search_text_red_color.
     */
    public static CharSequence convertHighLightText(String originText, String keywords) {
        return convertHighLightText(CommonUtils.getColor(R.color.search_text_red_color), originText, keywords);
    }

    /**
     * Characters escaped before a string is used as a regex. The backslash comes first so that the
     * backslashes added for later entries are not escaped again.
     */
    public static final List<String> FBSLIST = Arrays.asList("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "？", "^", "{", "}", "|");

    public static String escapeExprSpecialWord(String keyword) {

        if (!TextUtils.isEmpty(keyword)) {
            for (String key : FBSLIST) {
                if (keyword.contains(key)) {
                    // Example: "a.b" becomes a\.b, which the regex engine then matches literally.
                    keyword = keyword.replace(key, "\\" + key);
                }
            }

        }
        return keyword;
    }


    //转义符特殊字符匹配
    public static SpannableString matcherSearchTitleExprSpecialWord(int color, String originText, String keywords) {
        SpannableString s = new SpannableString(originText);
        Pattern p;
        Matcher m;
        // 转义
        if (TextUtils.isEmpty(escapeExprSpecialWord(keywords))) {
            return s;
        }
        // Highlights character by character, not the keyword as a whole. For keywords "ab" and
        // text "cab", both a and b are colored, and each match of each character gets its own
        // span.
        for (int i = 0; i < keywords.length(); i++) {
            String itemText = String.valueOf(keywords.charAt(i));
            if (originText.contains(itemText) && !TextUtils.isEmpty(itemText)) {
                try {
                    p = Pattern.compile(escapeExprSpecialWord(itemText));
                    m = p.matcher(originText);
                    while (m.find()) {
                        int start = m.start();
                        int end = m.end();
                        s.setSpan(new ForegroundColorSpan(color), start,
                                end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    // A pattern failure is only logged; that character is skipped and the
                    // remaining characters are still processed.
                    LLog.e(TAG, "matcherSearchTitle: " + e);
                }
            }
        }
        return s;
    }

    public static CharSequence convertHighLightText(int highLightLineColor, String originText, String keywords) {
        // Returns the unchanged String, not a Spannable, when either input is empty or the keyword
        // is not found.
        if (TextUtils.isEmpty(originText) || TextUtils.isEmpty(keywords)) {
            return originText;
        }
        // Case-insensitive and first occurrence only. For text "Hello World" and keywords "wor",
        // start is 6 and characters 6 to 9 are colored.
        int start = originText.toString().toLowerCase().indexOf(keywords.toString().toLowerCase());
        if (start < 0) {
            return originText;
        }

        SpannableStringBuilder ss = new SpannableStringBuilder(originText);
        ForegroundColorSpan span = new ForegroundColorSpan(highLightLineColor);
        ss.setSpan(span, start, start + keywords.length(), 0);

        return ss;
    }
}
