/*
 * Chooses the display class for a received TIMMessage by the runtime type of its first element
 * only. Text, image and custom elements map to TextMessage, ImageMessage and CustomMessage; any
 * other element type, a null message or an empty one gives null, so callers must skip nulls.
 */
package com.bm.hellozhibo.huangsw.model;

import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * 按第一个元素的类型把TIMMessage包装成界面消息；不支持的类型返回null
 */
public class MessageFactory {

    private MessageFactory() {
    }

    public static Message getMessage(TIMMessage message) {
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        // Later elements are ignored here; a text followed by an image becomes a TextMessage.
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMTextElem) {
            return new TextMessage(message);
        } else if (elem instanceof TIMImageElem) {
            return new ImageMessage(message);
        } else if (elem instanceof TIMCustomElem) {
            return new CustomMessage(message);
        }
        return null;
    }
}
