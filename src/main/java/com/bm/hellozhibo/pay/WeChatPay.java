/*
 * Holds the app id, merchant id, amount in fen, order number and description, and getPreId passes
 * them all to PayClient.weChatPay in one call. The callback turns the result code into a toast.
 * Paid and cancelled codes get their own text, and any other code shows the failure tip. The
 * message argument is never shown.
 */
package com.bm.hellozhibo.pay;

import android.app.Activity;
import android.widget.Toast;

import com.bm.paystub.PayClient;

/**
 * 微信支付：统一下单取得预支付ID后调起支付，结果以提示告知。充值到账以服务器为准，这里不改余额。
 */
public class WeChatPay {

    private Activity activity;
    private String appId;
    private String mchId;//商户号
    private String totalFee;//金额，单位分
    private String orderNo;//订单号
    private String body;//商品描述

    public WeChatPay(Activity activity, String appId, String mchId, String totalFee, String orderNo, String body) {
        this.activity = activity;
        this.appId = appId;
        this.mchId = mchId;
        this.totalFee = totalFee;
        this.orderNo = orderNo;
        this.body = body;
    }

    /**
     * 获取预支付ID并调起微信支付
     */
    public void getPreId() {
        // The argument order differs from the constructor's: orderNo comes before totalFee here.
        PayClient.weChatPay(activity, appId, mchId, orderNo, totalFee, body, new PayClient.Callback() {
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
