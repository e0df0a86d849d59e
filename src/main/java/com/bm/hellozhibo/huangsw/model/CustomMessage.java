/*
 * Wraps a chat message whose first element is a custom element carrying UTF-8 JSON. It either
 * parses that JSON from a received TIMMessage or builds the element from an action code and
 * parameter. Both constructors end in setAction, which stores the parameter and maps the code to a
 * Type. showMessage then draws a gift as an icon plus its name in the sender's bubble, and leaves
 * every other type as an empty bubble.
 */
package com.bm.hellozhibo.huangsw.model;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hellozhibo.huangsw.adapters.ChatAdapter;
import com.bm.hellozhibo.utils.CommonTools;
import com.bumptech.glide.Glide;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * 自定义消息，内容为 {"userAction":动作,"actionParam":参数}。
 * 动作17为礼物，参数为"giftId,giftName,giftEmValue,giftTicket,giftImg"。
 */
public class CustomMessage extends Message {

    /**
     * Derived only from the action code. INVALID also covers JSON that could not be parsed.
     */
    public enum Type {
        TYPING,
        GIFT,
        INVALID,
    }

    private static final int TYPE_TYPING = 14;
    public static final int TYPE_GIFT = 17;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Stays INVALID with data "" when the received JSON fails to parse, because the catch block
     * never reaches setAction.
     */
    private Type type = Type.INVALID;
    private String data = "";

    public CustomMessage(TIMMessage message) {
        this.message = message;
        try {
            // Only element 0 is read. optString yields "" when actionParam is absent, while a
            // missing userAction throws and lands in the catch.
            JSONObject json = new JSONObject(new String(((TIMCustomElem) message.getElement(0)).getData(), UTF8));
            setAction(json.getInt("userAction"), json.optString("actionParam"));
        } catch (JSONException e) {
            type = Type.INVALID;
        }
    }

    public CustomMessage(int action, String data) {
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        try {
            JSONObject json = new JSONObject();
            json.put("userAction", action);
            json.put("actionParam", data);
            elem.setData(json.toString().getBytes(UTF8));
        } catch (JSONException e) {
            // 只放入整数和字符串，不会失败
        }
        // The element is added even if the JSON step failed, so the message always has one
        // element.
        message.addElement(elem);
        setAction(action, data);
    }

    private void setAction(int action, String data) {
        this.data = data;
        // Code 17 gives GIFT, 14 gives TYPING, and any other code, such as 3, gives INVALID.
        type = action == TYPE_GIFT ? Type.GIFT : action == TYPE_TYPING ? Type.TYPING : Type.INVALID;
    }

    public Type getType() {
        return type;
    }

    /** 摘要为空，会话列表显示为送礼 */
    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        // getBubbleView is still called so that both bubbles are cleared of a previous row's
        // content.
        if (type != Type.GIFT) {
            getBubbleView(viewHolder);
            return;
        }
        // Fields are positional. For "a,b,c,d,e", the name is gift[1] = "b" and the image is the
        // last field, gift[4] = "e". For "" the split gives one empty field, so the name shows as
        // empty.
        String[] gift = data.split(",");
        LinearLayout layout = new LinearLayout(context);
        ImageView iv = new ImageView(context);
        int size = CommonTools.dip2px(context, 40);
        layout.addView(iv, new LinearLayout.LayoutParams(size, size));
        TextView tv = new TextView(context);
        tv.setText("送出礼物：" + (gift.length > 1 ? gift[1] : ""));
        layout.addView(tv);
        getBubbleView(viewHolder).addView(layout);
        // Loading starts after the icon is attached to the bubble, and fills the 40dp square when
        // it finishes.
        Glide.with(context).load(gift[gift.length - 1]).into(iv);
    }
}
