/*
 * Formats a positive amount with grouping and two decimals, for example 1234.5 as "1,234.50"; zero
 * and negative amounts give "0".
 */
package com.bm.hellozhibo.huangsw.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtil {

    public  static String format(double money){
       String formatMoney = "0";
       if(money > 0){

           DecimalFormat format = new DecimalFormat("#,###.00");
           formatMoney = format.format(money);
       }

        return formatMoney;
    }
}
