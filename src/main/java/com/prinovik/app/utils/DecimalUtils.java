package com.prinovik.app.utils;

import java.math.BigDecimal;

public class DecimalUtils {

    /*****
     * @param dividend 被除数
     * @param divisor 除数
     * @param scale 精确度
     * @return 商
     * @throws IllegalAccessException
     */
    public static double divide(double dividend, double divisor, int scale) throws IllegalAccessException {
        // A negative scale is rejected here, even though BigDecimal itself accepts one.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // valueOf uses the double's decimal text, so 2.675 at scale 2 gives 2.68. A zero divisor
        // throws ArithmeticException.
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /*****
     * @param number 被四舍五入数
     * @param scale 小数点保留几位
     * @throws IllegalAccessException
     */
    public static double round(double number, int scale) throws IllegalAccessException {
        // Dividing by 1 only rounds: round(1.005, 2) gives 1.01.
        return divide(number, 1, scale);
    }


}
