/*
 * Restricts an EditText to a decimal number with at most lengthBeforeDot digits before the point
 * and lengthAfterDot digits after it. filter builds the text the edit would produce and checks it
 * against mPattern, which each setter rebuilds. Returning null accepts the edit, and any returned
 * string replaces the typed input.
 */
package com.obreno.salesman.base.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入过滤器
 */
public class DecimalFilter implements InputFilter {

    private static final String TAG = "DecimalFilter";

    Pattern mPattern;
    private int lengthBeforeDot;
    private int lengthAfterDot;

    public DecimalFilter(int lengthBeforeDot, int lengthAfterDot) {
        this.lengthBeforeDot = lengthBeforeDot;
        this.lengthAfterDot = lengthAfterDot;
        createPattern(lengthBeforeDot, lengthAfterDot);
    }

    protected void createPattern(int lengthBeforeDot, int lengthAfterDot) {
        mPattern = Pattern.compile("[0-9]{0," + (lengthBeforeDot)
                + "}+((\\.[0-9]{0," + (lengthAfterDot) + "})?)||(\\.)?");
    }

    /***
     * Description 小数点左边的有效数字长度
     */
    public void setPointerLeftLength(int lengthBeforeDot) {
        this.lengthBeforeDot = lengthBeforeDot;
        createPattern(this.lengthBeforeDot, lengthAfterDot);
    }

    /***
     * Description 小数点右边的有效数字长度
     */
    public void setPointerRightLength(int lengthAfterDot) {
        this.lengthAfterDot = lengthAfterDot;
        createPattern(lengthBeforeDot, this.lengthAfterDot);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //如果第一个是"."就替换成"0."
        if (source.toString().equals(".") && dstart == 0) {
            // A dot typed at the very start becomes "0." instead of a bare point.
            return "0.";
        }
        //第一个不为点，并且原内容中为0，就只有再输入点的情况下才允许输入，其他不允许输入
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }
        String all = source.subSequence(start, end).toString();
        all = dest.subSequence(0, dstart).toString() + all + dest.subSequence(dend, dest.length()).toString();
        if (".".equals(all)) {
            // Catches edits that would leave only a point, for example deleting the 0 from "0.":
            // the deletion is replaced by "0", so the field keeps "0.".
            return "0";
        }
        if (!mPattern.matcher(all).matches()) {
            // Rejects the edit by returning the text being replaced, so the field stays as it was.
            // For example, with two places after the point, typing 5 after "1.23" is undone.
            return dest.subSequence(dstart, dend).toString();
        }
        return null;
    }
}
