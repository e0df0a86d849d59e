/*
 * Builds an order string from the order number and the amount in yuan and hands it to
 * PayClient.aliPay. The callback turns the result code into a short toast. Only RESULT_PAID and
 * RESULT_CANCELLED get their own text, and any other code shows the failure tip.
 */
package com.bm.hellozhibo.pay;

import android.app.Activity;
import android.widget.Toast;

import com.bm.paystub.PayClient;

/**
 * 支付宝支付：按订单号和金额(元)调起支付，结果以提示告知。充值到账以服务器为准，这里不改余额。
 */
public class AliPay {

    private Activity activity;
    private String money;//金额，单位元
    private String orderNo;//订单号

    public AliPay(Activity activity, String money, String orderNo) {
        this.activity = activity;
        this.money = money;
        this.orderNo = orderNo;
    }

    /**
     * 调起支付宝支付
     */
    public void auth() {
        // Example: order A1 with money 9.90 gives out_trade_no=A1&total_amount=9.90&subject=...,
        // with the values appended as given.
        String orderInfo = "out_trade_no=" + orderNo + "&total_amount=" + money + "&subject=Hello直播充值";
        PayClient.aliPay(activity, orderInfo, new PayClient.Callback() {
            @Override
            public void onPayResult(int resultCode, String message) {
                String tip;
                if (resultCode == PayClient.RESULT_PAID) {
                    tip = "支付成功";
                } else if (resultCode == PayClient.RESULT_CANCELLED) {
                    tip = "支付已取消";
                } else {
                    tip = "支付失败";
                }
                Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
