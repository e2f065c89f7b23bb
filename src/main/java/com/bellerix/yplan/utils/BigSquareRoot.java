/*
 * Computes square roots of non-negative BigDecimal values digit by digit with the long-hand
 * pairing method, using only BigInteger arithmetic. The two shorter overloads choose a scale or
 * HALF_UP rounding and delegate to the three-argument method. That method takes the integer part
 * in two-digit groups, then the input's fraction pairs, then zero pairs until scale + 1 fraction
 * digits exist, and rounds the resulting string to the requested scale.
 */
package com.bellerix.yplan.utils;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 开平方根
 */
public class BigSquareRoot {
    static final BigInteger HUNDRED = BigInteger.valueOf(100);

    /**
     * 计算平方根
     *
     * @param input
     * @return
     */
    public static BigDecimal sqrt(BigDecimal input) {
        // The default scale is twice the input's scale but never below 50, so 2.25 (scale 2) gives
        // 4, raised to 50.
        int scale = input.scale() * 2;
        int resultScale = scale < 50 ? 50 : scale;
        return sqrt(input, resultScale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 计算平方根
     *
     * @param input
     * @param scale
     * @return
     */
    public static BigDecimal sqrt(BigDecimal input, int scale) {
        return sqrt(input, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 计算平方根
     *
     * @param A
     * @param scale
     * @param round
     * @return
     */
    public static BigDecimal sqrt(BigDecimal A, int scale, int round) {
        if (A.compareTo(BigDecimal.ZERO) < 0) {
            throw new ArithmeticException("sqrt with negative");
        }
        BigInteger n = A.toBigInteger();
        StringBuffer sb = new StringBuffer();
        String small = n.toString();
        // 整数部分待处理的长度
        int it = small.length() % 2 == 0 ? small.length() : small.length() + 1;
        // The integer digits are padded to an even length so they split into pairs, e.g. 144
        // becomes "0144", giving pairs 01 and 44.
        small = it == small.length() ? small : "0" + small;

        // 每次试商加上试商的增量.
        BigInteger top = BigInteger.ZERO, v2 = BigInteger.ZERO, v1;
        int k = 0;
        // 开始计算平方根的几个小步骤:
        // 第一个:配位.
        // 第二个:倍商,试商.
        // 商的计算:
        // 如果两个数相减之后小于或者等于余数,那么我们就说商已经试商成功,并到了下一个环节.
        // 如果两个数相减之后大于被开平方的剩余数,那么我们就说商减一.接着倍商...
        for (int i = 0; i < it / 2; i++) {
            // 配位
            v1 = top.multiply(BigInteger.TEN);
            // v2 is the running remainder, and each step brings down the next two-digit pair.
            v2 = v2.multiply(HUNDRED)
                    .add(new BigInteger(small.substring(i * 2, i * 2 + 2)));

            BigInteger addV2 = BigInteger.TEN;
            // Digits 9 down to 0 are tried, keeping the largest d with (v1 + d)·d ≤ remainder; top
            // holds twice the root found so far, so v1 is 20·root.
            while (addV2.compareTo(BigInteger.ZERO) > 0) {
                addV2 = addV2.subtract(BigInteger.ONE);
                k = addV2.add(v1)
                        .multiply(addV2).compareTo(v2);
                if (k <= 0) {
                    break;
                }
            }
            // Subtracting (v1 + d)·d and then adding d again leaves top at twice the new root. For
            // 144: pair 01 gives d=1, remainder 0, top 2; pair 44 gives v1=20, 22·2=44, d=2,
            // remainder 0, top 24, digits "12".
            top = v1.add(addV2);
            v2 = v2.subtract(top.multiply(addV2));
            top = top.add(addV2);
            sb.append(addV2);
        }

        sb.append('.');
        // Only the fractional part of the input remains, e.g. 2.25 leaves 0.25.
        BigDecimal sub = A.subtract(A.setScale(0, BigDecimal.ROUND_DOWN));

        // 小数部分待处理的长度
        // 0.25 == 25 * 10^-2
        int dt = (sub.scale() + 1) / 2;

        // 组装待处理的小数
        BigDecimal tmp = sub.movePointRight(dt * 2);
        // dt counts fraction pairs, rounding an odd scale up, so 0.5 gives dt 1 and
        // movePointRight(2) yields "50".
        String decimal = tmp.toPlainString();
        // 补足前导零,保证每两位一组
        while (decimal.length() < dt * 2) {
            // Leading zeros lost by the shift are restored, so 0.05 becomes "5" and then "05".
            decimal = "0" + decimal;
        }

        for (int i = 0; i <= scale; i++) {
            v1 = top.multiply(BigInteger.TEN);
            BigInteger v3 = v2.multiply(HUNDRED);
            // After the input's own dt pairs, zero pairs are brought down; the loop makes one
            // digit beyond scale so the rounding below has a digit to act on.
            if (i < dt) {
                v3 = v3.add(new BigInteger(decimal.substring(i * 2, i * 2 + 2)));
            }

            BigInteger addV2 = BigInteger.TEN;
            while (addV2.compareTo(BigInteger.ZERO) > 0) {
                addV2 = addV2.subtract(BigInteger.ONE);
                k = addV2.add(v1).multiply(addV2).compareTo(v3);
                if (k <= 0) {
                    break;
                }
            }

            top = v1.add(addV2);
            v2 = v3.subtract(top.multiply(addV2));
            top = top.add(addV2);
            sb.append(addV2);
        }

        return new BigDecimal(sb.toString()).setScale(scale, round);
    }

}
