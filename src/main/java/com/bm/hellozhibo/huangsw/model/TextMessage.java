/*
 * Plain-text chat message whose emoji appear as bracketed codes inside the text. getSummary joins
 * the text of all text elements, and showMessage feeds that string through EmojiUtil to draw the
 * codes as images in a new TextView placed in the sender's bubble.
 */
package com.bm.hellozhibo.huangsw.model;

import android.content.Context;
import android.widget.TextView;

import com.bm.hellozhibo.huangsw.adapters.ChatAdapter;
import com.bm.hellozhibo.huangsw.utils.EmojiUtil;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.io.IOException;

/**
 * 文本消息，表情以"[名称]"编码写在文本中
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds a single text element, so a message made here has exactly one element.
     */
    public TextMessage(CharSequence s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s.toString());
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        // Non-text elements are skipped. For [text "hi", image, text "!"] the result is "hi!".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                sb.append(((TIMTextElem) elem).getText());
            }
        }
        return sb.toString();
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        TextView tv = new TextView(context);
        tv.setTextSize(16);
        try {
            // Bracketed codes become image spans. If conversion throws IOException, the same text
            // is shown without images.
            tv.setText(EmojiUtil.handlerEmojiText(getSummary(), context));
        } catch (IOException e) {
            tv.setText(getSummary());
        }
        // Added after getBubbleView has cleared both sides, so the row holds only this view.
        getBubbleView(viewHolder).addView(tv);
    }
}
