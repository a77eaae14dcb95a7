package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数位数的输入过滤器, 如金额保留两位小数
 */
public class DecimalInputFilter implements InputFilter {
    public int decimalDigits;

    public DecimalInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 输入后的完整内容
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > decimalDigits) {
            // 小数位超出, 拒绝本次输入
            return "";
        }
        return null;
    }
}
