/*
 * Computes expected investment earnings from an amount, an annual rate and a term string such as
 * "30天" or "6月". The first method strips the unit and delegates to
 * AverageCapitalPlusInterestUtils. The others use simple interest with the rate as a percent over
 * a 360-day or 12-month year, rounded HALF_UP to two places, and getBigDecimalDayorMonth picks the
 * formula by the 月 marker.
 */
package com.bellerix.yplan.utils;

import java.math.BigDecimal;

/**
 * 计算预期收益
 */
public class CalculateExpectedEarningsUtil {

    /**
     * 以月为单位的产品
     * 计算预期收益
     * @param amount //投资金额
     * @param proportion //年收益
     * @param time //投资时长
     * @return
     */
    public static BigDecimal getBigDecimal(BigDecimal amount, BigDecimal proportion, String time){
        // A null rate and a zero or negative rate both yield zero without parsing the term.
        if (proportion == null){
            return BigDecimal.ZERO;
        } else {
            if (proportion.compareTo(BigDecimal.ZERO) == 1){
                AverageCapitalPlusInterestUtils utils = new AverageCapitalPlusInterestUtils();
                // Both unit characters are stripped, so "3月" and "90天" each become a plain count;
                // any other leftover text makes parseInt throw NumberFormatException.
                int times = Integer.parseInt(time.replace("天", "").replace("月", ""));
                double interest = utils.calculateEqualPrincipalAndInterest(amount.doubleValue(), times, 0, proportion.doubleValue());
                // BigDecimal(double) keeps the double's full binary expansion, so this result is
                // not rounded to two places like the other methods.
                return new BigDecimal(interest);
            } else {
                return BigDecimal.ZERO;
            }
        }
    }

    /**
     * 以天为单位的产品
     * 计算预期收益
     * @param amount //投资金额
     * @param proportion //年收益
     * @param time //投资时长
     * @return
     */
    public static BigDecimal getBigDecimalDay(BigDecimal amount, BigDecimal proportion, String time){
        time = time.replace("天", "").replace("月", "");
        BigDecimal timeBigDecimal = new BigDecimal(time);

        // Dividing by 100 always terminates, so it needs no scale. Example: 10000 at 6 for "30天"
        // gives 600·30 = 18000, and /360 = 50.00.
        return amount.multiply(proportion).divide(new BigDecimal(100)).multiply(timeBigDecimal).divide(new BigDecimal(360), 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 实际日利率法--以天或月为单位的产品
     * @param amount　投资金额
     * @param proportion　年利率
     * @param time　投资时长
     * @return
     */
    public static BigDecimal getBigDecimalDayorMonth(BigDecimal amount, BigDecimal proportion, String time){
        // Any term containing 月 uses the monthly formula; otherwise only 天 is removed before
        // parsing.
        if (time.contains("月")){
            return getBigDecimalMouth(amount,proportion,time);
        }else {
            time = time.replace("天", "");
            BigDecimal timeBigDecimal = new BigDecimal(time);

            return amount.multiply(proportion).divide(new BigDecimal(100)).multiply(timeBigDecimal).divide(new BigDecimal(360), 2, BigDecimal.ROUND_HALF_UP);
        }
    }

    /**
     * 实际月利率法--以月为单位的产品
     * @param amount　投资金额
     * @param proportion　年利率
     * @param time　投资时长
     * @return
     */
    public static BigDecimal getBigDecimalMouth(BigDecimal amount, BigDecimal proportion, String time){
        time = time.replace("月", "");
        BigDecimal timeBigDecimal = new BigDecimal(time);

        // Example: 10000 at 6 for "6月" gives 600·6/12 = 300.00.
        return amount.multiply(proportion).divide(new BigDecimal(100)).multiply(timeBigDecimal).divide(new BigDecimal(12), 2, BigDecimal.ROUND_HALF_UP);
    }
}
