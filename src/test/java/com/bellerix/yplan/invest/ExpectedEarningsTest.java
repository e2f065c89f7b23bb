/*
 * Checks the expected-income helpers against hand-worked figures. Month and day terms use simple
 * interest at the yearly rate. Equal monthly instalments give their total interest, and a zero or
 * null rate gives zero.
 */
package com.bellerix.yplan.invest;

import static org.junit.Assert.assertEquals;

import com.bellerix.yplan.utils.CalculateExpectedEarningsUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Test;

/** The expected-income rules the buy screens show: by months, by days, and equal instalments. */
public class ExpectedEarningsTest {
    private static final BigDecimal AMOUNT = new BigDecimal(10000);

    @Test
    public void monthsAndDaysUseTheYearlyRate() {
        // Three months of 10000 at 6% is 10000 × 0.06 × 3 / 12 = 150. BigDecimal equals also
        // compares scale, so the result must carry two decimals.
        assertEquals(new BigDecimal("150.00"), CalculateExpectedEarningsUtil.getBigDecimalDayorMonth(AMOUNT, new BigDecimal(6), "3月"));
        // 90 days gives the same 150, which fits a 360-day year: 10000 × 0.06 × 90 / 360 = 150.
        assertEquals(new BigDecimal("150.00"), CalculateExpectedEarningsUtil.getBigDecimalDayorMonth(AMOUNT, new BigDecimal(6), "90天"));
    }

    @Test
    public void equalInstalmentsAndNoRate() {
        // 12% a year is 1% a month. The instalment is 10000 × 0.01 × 1.01^12 / (1.01^12 − 1) ≈
        // 888.49, and twelve of them come to ≈ 10661.85, so the interest is 661.85.
        BigDecimal income = CalculateExpectedEarningsUtil.getBigDecimal(AMOUNT, new BigDecimal(12), "12月");
        assertEquals(new BigDecimal("661.85"), income.setScale(2, RoundingMode.HALF_UP));
        // BigDecimal.ZERO has scale 0, so the helper's zero must have scale 0 to pass equals.
        assertEquals(BigDecimal.ZERO, CalculateExpectedEarningsUtil.getBigDecimal(AMOUNT, BigDecimal.ZERO, "12月"));
        assertEquals(BigDecimal.ZERO, CalculateExpectedEarningsUtil.getBigDecimal(AMOUNT, null, "12月"));
    }
}
