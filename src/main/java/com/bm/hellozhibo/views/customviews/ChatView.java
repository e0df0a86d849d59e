/*
 * Callbacks a chat screen implements so the code driving it can show received messages, report
 * each send's success or failure with its code and description, and start text, image, photo,
 * file, video or voice sending.
 */
package com.bm.hellozhibo.views.customviews;

import com.bm.hellozhibo.presenters.viewinface.MvpView;
import com.tencent.TIMMessage;

import java.util.List;

public interface ChatView extends MvpView {

    void showMessage(TIMMessage msg);

    void showMessage(List<TIMMessage> msgs);

    void sendText();

    void sendImage();

    void sendPhoto();

    void onSendMessageSuccess(TIMMessage msg);

    void onSendMessageFail(int code, String desc, TIMMessage msg);

    void sending();

    void sendFile();

    void sendVideo(String videoUrl);

    void clearAllMessage();

    void cancelSendVoice();

    void startSendVoice();

    void endSendVoice();


}
