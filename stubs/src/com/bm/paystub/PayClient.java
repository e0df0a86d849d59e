/*
 * Stand-in for the payment SDKs (the Alipay client SDK and the WeChat Pay open SDK) that
 * com.bm.hellozhibo.pay.AliPay and WeChatPay hand their orders to. No payment service can be reached
 * from here, so this billing stand-in never takes money: every request answers unpaid (Alipay as
 * cancelled by the user, WeChat Pay as failed), a moment later on the main thread, as the SDKs'
 * callbacks arrive.
 */
package com.bm.paystub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class PayClient {

    public static final int RESULT_PAID = 0;
    public static final int RESULT_FAILED = -1;
    public static final int RESULT_CANCELLED = -2;

    public interface Callback {
        void onPayResult(int resultCode, String message);
    }

    private PayClient() {
    }

    /** Alipay: pays one order string ("out_trade_no=..&total_amount=..&subject=.."). */
    public static void aliPay(Activity activity, String orderInfo, Callback callback) {
        answer(callback, RESULT_CANCELLED, "用户中途取消");
    }

    /** WeChat Pay: places the order (prepay id) for the merchant, then asks the user to pay. */
    public static void weChatPay(Activity activity, String appId, String mchId, String orderNo,
                                 String totalFee, String body, Callback callback) {
        answer(callback, RESULT_FAILED, "支付失败");
    }

    private static void answer(final Callback callback, final int resultCode, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(resultCode, message);
            }
        });
    }
}
