/*
 * Runs a one-to-one chat screen: typed text or a fixed gift notice is wrapped as a TIMMessage,
 * appended to a local list and shown through PersonChatAdapter in a list view. Setup needs a fixed
 * order. InitView sets the layout, InitId binds views and attaches listeners, and InitData builds
 * the list and adapter, because binding finds views only once the layout exists. The canInputOther
 * flag is shared by the plus button and the text box to track whether the extra-input panel is
 * open. The send button is shown only while the box holds text.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.adapters.PersonChatAdapter;
import com.bm.hellozhibo.huangsw.afinal.bean.ChatBean;
import com.bm.hellozhibo.huangsw.afinal.bean.GIftgifBean;
import com.bm.hellozhibo.huangsw.model.TextMessage;
import com.bm.hellozhibo.huangsw.utils.MyToastUtil;
import com.bm.hellozhibo.huangsw.view.dialog.GiftDialog;
import com.bm.hellozhibo.views.MyBalanceActivity;
import com.tencent.TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These fields are filled by ButterKnife.bind in InitId and are null before that call.
     */
    @Bind(R.id.img_chat_back)
    ImageView imgChatBack;
    @Bind(R.id.img_chat_close)
    ImageView imgChatClose;
    @Bind(R.id.tv_chat_username)
    TextView tvChatUsername;
    @Bind(R.id.img_plus)
    ImageView imgPlus;
    @Bind(R.id.img_expression)
    ImageView imgExpression;
    @Bind(R.id.ll_message_toplayout)
    LinearLayout llMessageToplayout;
    @Bind(R.id.img_chat_album)
    ImageView imgChatAlbum;
    @Bind(R.id.img_chat_camera)
    ImageView imgChatCamera;
    @Bind(R.id.img_chat_gift)
    ImageView imgChatGift;
    @Bind(R.id.ll_chat_input_ohter)
    LinearLayout llChatInputOhter;
    @Bind(R.id.edt_chat)
    EditText edtChat;
    @Bind(R.id.listview_chat)
    ListView listview_chat;
    @Bind(R.id.tv_chat_send)
    TextView tv_chat_send;

    /**
     * Tracks whether llChatInputOhter is showing. The plus button toggles it, and tapping the text
     * box resets it to false.
     */
    private boolean canInputOther;

    private PersonChatAdapter adapter;

    /**
     * The adapter holds this same list, so appending to it and then calling notifyDataSetChanged
     * is how new messages reach the screen.
     */
    private List<TIMMessage> chatBeans;

    @Override
    protected void InitView() {
        setContentView(R.layout.activity_chat);

    }

    @Override
    protected void InitId() {
        // Must run after setContentView in InitView, otherwise the required views cannot be found
        // and binding throws.
        ButterKnife.bind(this);
        imgChatBack.setOnClickListener(this);
        imgChatClose.setOnClickListener(this);
        llMessageToplayout.setOnClickListener(this);
        imgPlus.setOnClickListener(this);
        imgExpression.setOnClickListener(this);
        tv_chat_send.setOnClickListener(this);
        imgChatGift.setOnClickListener(this);


        // Only onTextChanged does work, so send-button visibility follows every edit, including
        // the programmatic clear in sendMessgae.
        edtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watchText(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * An empty string hides the send button and anything else shows it. For example, deleting the
     * last character gives "" and hides it. Text made only of spaces is not empty here, so the
     * button stays visible.
     */
    private void watchText(String content) {
        if (TextUtils.isEmpty(content)) {
            tv_chat_send.setVisibility(View.GONE);
        } else {
            tv_chat_send.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void InitData() {
        // Tapping the box while the panel is open closes the panel and resets the flag, so the
        // next plus tap opens it again instead of closing it.
        edtChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canInputOther) {
                    canInputOther = false;
                    llChatInputOhter.setVisibility(View.GONE);
                }

            }
        });


        // The list is created before the adapter so both share the one instance from the start.
        chatBeans = new ArrayList<>();
        adapter = new PersonChatAdapter(this, chatBeans);
        listview_chat.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon, the close icon and the top layout all close the screen the same way.
            case R.id.img_chat_back:
            case R.id.img_chat_close:
            case R.id.ll_message_toplayout:
                finish();
                break;
            case R.id.img_plus://点击弹出加号view
                // The keyboard is hidden before the panel toggles.
                hideSoftKey();
                // Each tap flips the flag and sets visibility to match. A first tap turns false
                // into true and shows the panel, and a second tap hides it.
                canInputOther = !canInputOther;
                if (canInputOther) {
                    llChatInputOhter.setVisibility(View.VISIBLE);
                } else {
                    llChatInputOhter.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_chat_send:
                // Type "1" makes sendMessgae take the typed text instead of the gift notice.
                sendMessgae("1");
                break;
            case R.id.img_expression:
                showToast(TAG, "可输入表情");
                break;
            case R.id.img_chat_gift:
                // The dialog's callback chooses by index. "1" posts the gift notice through
                // sendMessgae with type "2", and any other value shows a toast and opens
                // MyBalanceActivity.
                final GiftDialog giftDialog = new GiftDialog(this, R.style.transparentFrameWindowStyle);
                giftDialog.setCustomClickListner(new GiftDialog.BtnClickListener() {
                    @Override
                    public void setBtnClickListener(GIftgifBean.PageDataBean pageDataBean, String index) {
                        if ("1".equals(index)) {
                            sendMessgae("2");
                        } else {
                            //去充值
                            MyToastUtil.show(ChatActivity.this, "充值");
                            Intent intent = new Intent(ChatActivity.this, MyBalanceActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                giftDialog.showDialog();
                break;
        }
    }


    /**
     * Type "1" takes the trimmed text from the box, and any other type uses the fixed gift notice.
     * The message is added to the list, then the box is cleared and the list jumps to its last row.
     */
    private void sendMessgae(String type) {
        String content;
        if ("1".equals(type)) {
            content = edtChat.getText().toString().trim();
        } else {
            content = "你给对方送了一个礼物";
        }
        ChatBean chatBean = new ChatBean();
        // The bean's type is always "1" here whatever the argument was. Only its content is
        // carried into the message.
        chatBean.setType("1");
        chatBean.setContent(content);
        // The content is wrapped in a TextMessage, and only its TIMMessage is stored, since that
        // is the list's element type.
        chatBeans.add(new TextMessage(chatBean.getContent()).getMessage());

        // Clearing the box fires the text watcher with an empty string, which hides the send
        // button again.
        edtChat.setText("");
        adapter.notifyDataSetChanged();
        // The list is never empty at this point because a message was just added. After the third
        // message, for example, size is 3 and row 2 is selected, the newest one.
        listview_chat.setSelection(chatBeans.size() - 1);
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftKey() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtChat, InputMethodManager.SHOW_FORCED);
        // This hide comes after the show request, so the last request made for the box's window is
        // to close the keyboard.
        imm.hideSoftInputFromWindow(edtChat.getWindowToken(), 0);
    }


}
