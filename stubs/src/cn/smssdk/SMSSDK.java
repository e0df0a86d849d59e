/*
 * Stand-in for cn.smssdk.SMSSDK (Mob SMSSDK, SMS verification codes), which no registry serves.
 * getVerificationCode "sends" a random 4-digit code to the phone: the code is kept per phone
 * (lastCodeSentTo(phone) is the SMS the user reads); submitVerificationCode checks a code against the
 * one kept, which is used up on success. Outcomes go to every registered EventHandler's afterEvent,
 * posted to the main thread's queue (callers pass them on through their own Handler). On error, data
 * is a Throwable whose getMessage() is JSON {"detail": text, "status": code}.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {

    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> HANDLERS = new ArrayList<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (HANDLERS) {
            if (HANDLERS.contains(handler)) return;
            HANDLERS.add(handler);
        }
        handler.onRegister();
    }

    public static void unregisterEventHandler(EventHandler handler) {
        boolean removed;
        synchronized (HANDLERS) {
            removed = HANDLERS.remove(handler);
        }
        if (removed) handler.onUnregister();
    }

    public static void getVerificationCode(String country, String phone) {
        Map<String, Object> request = new HashMap<>();
        request.put("country", country);
        request.put("phone", phone);
        before(EVENT_GET_VERIFICATION_CODE, request);
        String error = checkPhone(country, phone);
        if (error != null) {
            fail(EVENT_GET_VERIFICATION_CODE, 603, error);
            return;
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        synchronized (CODES) {
            CODES.put(phone, code);
        }
        // data: false = 普通下发短信 (not the "smart" verification)
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("country", country);
        request.put("phone", phone);
        before(EVENT_SUBMIT_VERIFICATION_CODE, request);
        String error = checkPhone(country, phone);
        if (error != null) {
            fail(EVENT_SUBMIT_VERIFICATION_CODE, 603, error);
            return;
        }
        if (code == null || code.isEmpty()) {
            fail(EVENT_SUBMIT_VERIFICATION_CODE, 466, "验证码不能为空");
            return;
        }
        synchronized (CODES) {
            if (!code.equals(CODES.get(phone))) {
                fail(EVENT_SUBMIT_VERIFICATION_CODE, 468, "验证码错误");
                return;
            }
            CODES.remove(phone);
        }
        deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, request);
    }

    /** Forgets every handler and code, as a new app process starts without them (tests start each case so). */
    public static void reset() {
        synchronized (HANDLERS) {
            HANDLERS.clear();
        }
        synchronized (CODES) {
            CODES.clear();
        }
    }

    /** The last code "sent" by SMS to this phone and not used yet, or null: what the user reads on the phone. */
    public static String lastCodeSentTo(String phone) {
        synchronized (CODES) {
            return CODES.get(phone);
        }
    }

    private static String checkPhone(String country, String phone) {
        if (phone == null || !phone.matches("\\d{5,15}")) return "手机号码格式错误";
        if ("86".equals(country) && !phone.matches("1\\d{10}")) return "手机号码格式错误";
        return null;
    }

    private static void fail(int event, int status, String detail) {
        String json;
        try {
            json = new JSONObject().put("detail", detail).put("status", status).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deliver(event, RESULT_ERROR, new Throwable(json));
    }

    private static List<EventHandler> handlers() {
        synchronized (HANDLERS) {
            return new ArrayList<>(HANDLERS);
        }
    }

    private static void before(int event, Object data) {
        for (EventHandler h : handlers()) h.beforeEvent(event, data);
    }

    private static void deliver(final int event, final int result, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : handlers()) h.afterEvent(event, result, data);
            }
        });
    }
}
