package com.bellerix.yplan.utils;

import java.math.BigDecimal;

/**
 * 等额本息：每月还款额 = 本金 × 月利率 × (1+月利率)^期数 / ((1+月利率)^期数 - 1)，月利率 = 年利率(%) / 100 / 12
 */
public class AverageCapitalPlusInterestUtils {

    /**
     * 第 paidMonths 期之后（0 即全部期数）的利息合计
     *
     * @param amount     本金
     * @param months     期数（月）
     * @param paidMonths 已还期数
     * @param yearRate   年利率，百分数，如 8 表示 8%
     */
    public double calculateEqualPrincipalAndInterest(double amount, int months, int paidMonths, double yearRate) {
        double monthRate = yearRate / 100 / 12;
        double pow = Math.pow(1 + monthRate, months);
        double monthPay = amount * monthRate * pow / (pow - 1);
        double remaining = amount;
        double interest = 0;
        for (int i = 1; i <= months; i++) {
            double monthInterest = remaining * monthRate;
            remaining -= monthPay - monthInterest;
            if (i > paidMonths) {
                interest += monthInterest;
            }
        }
        return interest;
    }

    /**
     * 加息部分（VIP、加息券、活动）的利息：按“年利率 + 加息”算的总利息减去只按年利率算的总利息，四舍五入保留两位小数
     *
     * @param amount   本金
     * @param rate     年利率（%）
     * @param addRate  加息（%），空时为 0
     * @param months   期数（月）
     */
    public static String getPerMonthInterestVip(double amount, String rate, String addRate, String months) {
        if (addRate == null || addRate.trim().length() == 0 || new BigDecimal(addRate).signum() == 0) {
            return "0.00";
        }
        AverageCapitalPlusInterestUtils utils = new AverageCapitalPlusInterestUtils();
        int n = Integer.parseInt(months);
        double base = Double.parseDouble(rate);
        double total = utils.calculateEqualPrincipalAndInterest(amount, n, 0, base + Double.parseDouble(addRate));
        double plain = utils.calculateEqualPrincipalAndInterest(amount, n, 0, base);
        return new BigDecimal(total - plain).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
