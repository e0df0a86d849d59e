/*
 * Shows a full-screen one-to-one chat with the user named in the fragment arguments. It sends
 * text, emoji, gift and image messages through a ChatPresenter, which reports incoming messages
 * back through the ChatView callbacks. Those callbacks add messages to chatBeans, which a
 * ChatAdapter renders in the list. Below the text field sit two panels, the plus panel (album,
 * camera, gift) and a five-page emoji pager; the flags canInputOther and canInputExpression keep
 * at most one of them open. Lifecycle order matters: the presenter starts in onCreate, views are
 * bound in onCreateView, and listeners, emoji pages and the adapter are set up in
 * onActivityCreated.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.activity.ImagePreviewActivity;
import com.bm.hellozhibo.huangsw.adapters.ChatAdapter;
import com.bm.hellozhibo.huangsw.adapters.ExpressionAdapter;
import com.bm.hellozhibo.huangsw.adapters.ExpressionPagerAdapter;
import com.bm.hellozhibo.huangsw.afinal.bean.Emoji;
import com.bm.hellozhibo.huangsw.afinal.bean.GIftgifBean;
import com.bm.hellozhibo.huangsw.model.CustomMessage;
import com.bm.hellozhibo.huangsw.model.FileUtil;
import com.bm.hellozhibo.huangsw.model.ImageMessage;
import com.bm.hellozhibo.huangsw.model.Message;
import com.bm.hellozhibo.huangsw.model.MessageFactory;
import com.bm.hellozhibo.huangsw.model.TextMessage;
import com.bm.hellozhibo.huangsw.utils.EmojiUtil;
import com.bm.hellozhibo.huangsw.utils.MyToastUtil;
import com.bm.hellozhibo.presenters.ChatPresenter;
import com.bm.hellozhibo.utils.CommonTools;
import com.bm.hellozhibo.views.MyBalanceActivity;
import com.bm.hellozhibo.views.customviews.ChatView;
import com.bm.hellozhibo.views.customviews.MyGridView;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatDialogFragment extends DialogFragment implements View.OnClickListener,ChatView {
    @Bind(R.id.img_chat_back)
    ImageView imgChatBack;
    @Bind(R.id.img_chat_close)
    ImageView imgChatClose;
    @Bind(R.id.tv_chat_username)
    TextView tvChatUsername;
    @Bind(R.id.img_plus)
    ImageView imgPlus;
    @Bind(R.id.tv_chat_send)
    TextView tvChatSend;
    @Bind(R.id.rl_chat_plus)
    RelativeLayout rlChatPlus;
    @Bind(R.id.img_expression)
    ImageView imgExpression;
    @Bind(R.id.edt_chat)
    EditText edtChat;
    @Bind(R.id.rl_chat_editparent)
    RelativeLayout rlChatEditparent;
    @Bind(R.id.listview_chat)
    ListView listviewChat;
    @Bind(R.id.img_chat_album)
    ImageView imgChatAlbum;
    @Bind(R.id.img_chat_camera)
    ImageView imgChatCamera;
    @Bind(R.id.img_chat_gift)
    ImageView imgChatGift;
    @Bind(R.id.ll_chat_input_ohter)
    LinearLayout llChatInputOhter;
    @Bind(R.id.ll_message_parent)
    LinearLayout llMessageParent;
    @Bind(R.id.ll_message_toplayout)
    LinearLayout llMessageToplayout;
    @Bind(R.id.ll_personchat_expression_container)
    RelativeLayout llChatInputExpressoon;
    @Bind(R.id.viewpager_expression)
    ViewPager viewpagerExpressoon;
    @Bind(R.id.ll_gift_dot_parent)
    LinearLayout ll_dotparent;

    /**
     * True while the plus panel (llChatInputOhter) is visible. img_plus toggles it; tapping the
     * text field or opening the emoji panel resets it to false.
     */
    private boolean canInputOther;//是否可以输入其他东西
    /**
     * True while the emoji panel is visible. img_expression toggles it, and hideExpression resets
     * it so the next tap reopens the panel.
     */
    private boolean canInputExpression;//是否可以输入表情

    /**
     * Read from the "userid" and "username" arguments; the title shows username, or userid when
     * username is empty.
     */
    private String username, userid;
    private  View view;

    private ChatPresenter presenter;
    private ChatAdapter adapter;
    /**
     * Kept oldest first: history batches are inserted at index 0 and live messages are appended at
     * the end.
     */
    private List<Message> chatBeans;

    /**
     * Request codes that onActivityResult uses to tell the album, camera and preview results
     * apart.
     */
    private static final int IMAGE_STORE = 200;

    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;

    private static final int FILE_CODE = 300;

    private static final int IMAGE_PREVIEW = 400;

    /**
     * The camera writes its photo to this file; it is set in sendPhoto and read back when the
     * capture result arrives.
     */
    private Uri fileUri;

    private List<Emoji> expressionList;//表情


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the full-screen theme to
        // take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.customFullScreenStyle); //全屏样式
        Bundle  bundle =getArguments();
        Log.e("ChatDialogFragment","onCreate ....... onCreate");
        // The presenter is created only when arguments are present. Later calls such as onPause,
        // onDestroy and the send paths rely on it existing.
        if (bundle != null) {
            userid = bundle.getString("userid", "");
            username = bundle.getString("username", "");
            Log.e("ChatDialogFragment","userid::"+userid);
            presenter = new ChatPresenter(this, userid, TIMConversationType.C2C);
            presenter.start();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the dialog window hosts the returned view.
        view = inflater.inflate(R.layout.activity_chat, null);
        // Must run before tvChatUsername is used on the next line, because binding fills that
        // field.
        ButterKnife.bind(this,view);
        tvChatUsername.setText(TextUtils.isEmpty(username) ? userid : username);
        Log.e("ChatDialogFragment","onCreateView ........ onCreateView");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("ChatDialogFragment","onActivityCreated ........ onActivityCreated");
        imgChatBack.setOnClickListener(this);
        imgChatClose.setOnClickListener(this);
        llMessageToplayout.setOnClickListener(this);
        imgPlus.setOnClickListener(this);
        imgExpression.setOnClickListener(this);
        tvChatSend.setOnClickListener(this);
        imgChatGift.setOnClickListener(this);
        imgChatAlbum.setOnClickListener(this);
        imgChatCamera.setOnClickListener(this);
        // On every edit, the send button is shown only while the field holds text (see watchText).
        edtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            // 文本改变时调用
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watchText(String.valueOf(s));
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The emoji list is split into five pages of up to twenty icons each by getGridChildView;
        // initDot adds one indicator dot per page to match.
        expressionList= EmojiUtil.getEmojiList();
        List<View> list = new ArrayList<View>();//总集合
        list.add(getGridChildView(1));
        list.add(getGridChildView(2));
        list.add(getGridChildView(3));
        list.add(getGridChildView(4));
        list.add(getGridChildView(5));
        viewpagerExpressoon.setAdapter(new ExpressionPagerAdapter(list));
        initDot();
        // The dots are refreshed on every scroll frame from getCurrentItem, not from the position
        // argument.
        viewpagerExpressoon.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateDot();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // InitData runs last because it needs the views bound in onCreateView.
        InitData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * An empty or null string hides the send button with GONE, so it also gives up its layout
     * space.
     */
    private void watchText(String content) {
        if (TextUtils.isEmpty(content)) {
            tvChatSend.setVisibility(View.GONE);
        } else {
            tvChatSend.setVisibility(View.VISIBLE);
        }
    }

    protected void InitData() {
        // Tapping the text field closes whichever panel is open, so the keyboard never shows
        // alongside the plus or emoji panel.
        edtChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canInputOther) {
                    canInputOther=false;
                    llChatInputOhter.setVisibility(View.GONE);

                }
                hideExpression();
            }
        });
        // The list starts empty on each view creation; the presenter's callbacks fill it.
        chatBeans = new ArrayList<Message>();
        adapter = new ChatAdapter(getActivity(), R.layout.item_message, chatBeans);
        listviewChat.setAdapter(adapter);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the top area outside the chat, the close icon or the back icon all dismiss
            // the dialog.
            case R.id.ll_message_toplayout:
            case R.id.img_chat_close:
            case R.id.img_chat_back:
                dismiss();
                break;
            case R.id.tv_chat_send:
                // "1" selects sending the text field's content rather than the fixed gift notice.
                sendMessgae("1");
                break;
            case R.id.img_plus:
                // Closes the keyboard and the emoji panel first, so opening the plus panel leaves
                // it as the only open input area.
                hideSoftKey();
                hideExpression();
                canInputOther=!canInputOther;
                if (canInputOther) {
                    llChatInputOhter.setVisibility(View.VISIBLE);
                } else {
                    llChatInputOhter.setVisibility(View.GONE);

                }
                break;
            case R.id.img_expression:
                canInputExpression=!canInputExpression;
                if (canInputExpression) {
                    showExpression();
                } else {
                    hideExpression();
                }
                break;
            case R.id.img_chat_album:
                sendImage();
                break;
            case R.id.img_chat_camera:
                sendPhoto();
                break;
            case R.id.img_chat_gift:
                // The gift picker reports a choice together with a send flag. "1" sends the gift
                // as a message; any other value opens the balance screen and shows a recharge
                // toast.
                GiftDialog giftDialog=new GiftDialog(getActivity(),R.style.transparentFrameWindowStyle);
                giftDialog.setCustomClickListner(new GiftDialog.BtnClickListener() {
                    @Override
                    public void setBtnClickListener(GIftgifBean.PageDataBean giftBean, String send) {
                        if("1".equals(send)){
                            sendGiftMessgae(giftBean);
                        }else {
                            Intent intent = new Intent(getActivity(), MyBalanceActivity.class);
                            startActivity(intent);
                            MyToastUtil.show(getActivity(),"充值");
                        }
                    }
                });
                giftDialog.showDialog();
                break;
        }
    }
    private void hideExpression() {
        llChatInputExpressoon.setVisibility(View.GONE);
        canInputExpression=false;
    }
    /**
     * Closes the keyboard and the plus panel so only the emoji panel is open. It does not set
     * canInputExpression, which the img_expression handler has already flipped.
     */
    private void showExpression() {
        hideSoftKey();
        llChatInputExpressoon.setVisibility(View.VISIBLE);
        canInputOther =false;
        llChatInputOhter.setVisibility(View.GONE);
    }

    private void sendGiftMessgae( GIftgifBean.PageDataBean pageDataBean) {
        // Packs five gift fields into one comma-separated string in the order id, name, EmValue,
        // ticket, image. For example id 7, name rose, value 10, ticket 2 and image rose.png give
        // "7,rose,10,2,rose.png".
        String giftMesgae=pageDataBean.getGiftId()+","+ pageDataBean.getGiftName()+","+pageDataBean.getGiftEmValue()+","+pageDataBean.getGiftTicket()+","+pageDataBean.getGiftImg();
        CustomMessage customMessage=new CustomMessage(CustomMessage.TYPE_GIFT,giftMesgae);
        presenter.sendMessage(customMessage.getMessage());
    }

    private void sendMessgae(String send) {
        Message msgs;
        // "1" sends the current text field content. Any other value sends a fixed notice saying a
        // gift was given.
        if("1".equals(send)){
            msgs = new TextMessage(edtChat.getText());
        }else {
            msgs = new TextMessage("你给对方送了一个礼物");
        }
        presenter.sendMessage(msgs.getMessage());
        // Clearing the field fires the text watcher, which hides the send button again.
        edtChat.setText("");
    }

    //隐藏软键盘
    private void hideSoftKey(){
        // Hides the keyboard using the window token of edtChat, after first issuing a forced show
        // request.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtChat,InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(edtChat.getWindowToken(),0);
    }
    @Override
    public void showMessage(TIMMessage message) {
        // A null message only refreshes the list, with nothing added.
        if(message == null){
            adapter.notifyDataSetChanged();
        }else{
            // Messages that MessageFactory cannot convert come back as null and are skipped.
            Message mMessage = MessageFactory.getMessage(message);
            if(mMessage!=null){
                // setHasTime receives the TIMMessage of the message currently last in the list, or
                // null when the list is empty. Each live message is therefore compared with the
                // one shown directly above it.
                if (chatBeans.size() == 0) {
                    mMessage.setHasTime(null);
                } else {
                    mMessage.setHasTime(chatBeans.get(chatBeans.size() - 1).getMessage());
                }
                chatBeans.add(mMessage);
                adapter.notifyDataSetChanged();
                // Scrolls to the newly appended last row.
                listviewChat.setSelection(adapter.getCount() - 1);
            }
        }
    }

    /**
     * Handles a history batch: each accepted message is inserted at the top. messages.get(0)
     * therefore ends up lowest among the new rows, and the batch's last element ends up first in
     * the list.
     */
    @Override
    public void showMessage(List<TIMMessage> messages) {
        int newMsgNum = 0;

        for(int i = 0; i < messages.size(); ++i) {
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            // Skips messages that could not be converted or whose status is HasDeleted.
            if (mMessage == null ||  messages.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            // Typing indicators and invalid custom messages are not displayed and are not counted.
            if (mMessage instanceof CustomMessage && (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING
                    || ((CustomMessage) mMessage).getType() == CustomMessage.Type.INVALID)){
                continue;
            }

            ++newMsgNum;

            // The element after i in the batch is shown just above this one after the insert, so
            // it is passed to setHasTime. The batch's last element has no such neighbour and gets
            // no call.
            if (i != messages.size() - 1) {
                mMessage.setHasTime(messages.get(i + 1));
                chatBeans.add(0, mMessage);
            } else {
                chatBeans.add(0, mMessage);
            }
        }

        adapter.notifyDataSetChanged();
        // Selecting index newMsgNum keeps the row that was previously on top in view. For example,
        // 3 accepted messages push the old first row to index 3. An empty batch selects 0.
        listviewChat.setSelection(newMsgNum);
    }

    @Override
    public void clearAllMessage() {

    }

    /**
     * 消息发送成功
     */
    @Override
    public void onSendMessageSuccess(TIMMessage message) {
    }
    /**
     * 消息发送失败
     *
     * @param code    错误码
     * @param desc    错误描述
     */
    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
    }

    /**
     * 打开相册
     */
    @Override
    public void sendImage() {
        // Asks any app that can pick an image to return one; the result comes back to
        // onActivityResult under IMAGE_STORE.
        Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
        intent_album.setType("image/*");
        startActivityForResult(intent_album, IMAGE_STORE);
    }
    /**
     * 打开相机
     */
    @Override
    public void sendPhoto() {
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Continues only when some app can handle the capture intent; otherwise the tap does
        // nothing.
        if (intent_photo.resolveActivity(getActivity().getPackageManager()) != null){
            File tempFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            // If no temp file is created, fileUri keeps its previous value, which is null until a
            // file has been created once.
            if (null != tempFile)
                fileUri = Uri.fromFile(tempFile);
            intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent_photo, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    @Override
    public void sendText() {

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void sendVideo(String fileName) {

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void sending() {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: the chosen content Uri is resolved to a file path and routed to the
        // preview screen, not sent directly.
        if (requestCode == IMAGE_STORE) {
            if (resultCode != Activity.RESULT_OK)
                return;
            if (null != data){
                String path = FileUtil.getImageFilePath(getActivity(), data.getData());
                showImagePreview(path);
            }
        } else if (requestCode == IMAGE_PREVIEW){
            if(resultCode == Activity.RESULT_OK) {
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                // Missing or zero-length files are rejected with a toast before anything is sent.
                if (!file.exists() || file.length() <= 0){
                    Toast.makeText(getActivity(), getActivity().getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                    return;
                }
                // 10 * 1024 * 1024 is 10,485,760 bytes; anything larger is rejected.
                if (file.length() > 10 * 1024 * 1024){
                    Toast.makeText(getActivity(), getActivity().getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                    return;
                }
                Message message = new ImageMessage(path, isOri);
                presenter.sendMessage(message.getMessage());
            }
        } else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK)
                return;
            if (null != fileUri){
                showImagePreview(fileUri.getPath());
            }
        }
    }

    private void showImagePreview(String path) {
        // A null path means no usable file path was resolved, so no preview is started.
        if (path == null) return;
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        intent.putExtra("path", path);
        // Both the album and camera flows end here, so every image passes the checks in the
        // IMAGE_PREVIEW branch before it is sent.
        startActivityForResult(intent, IMAGE_PREVIEW);
    }






    /**
     * Builds emoji page i. Pages 1 to 4 take twenty icons each: page 1 takes indices 0–19, page 2
     * takes 20–39, and so on. Any other value takes index 80 to the end. subList throws unless
     * expressionList holds at least 80 entries.
     */
    private View getGridChildView(int i) {

        View view = View.inflate(getActivity(), R.layout.expression_gridview, null);
        MyGridView gv = (MyGridView) view.findViewById(R.id.gridview);
        final List<Emoji> list = new ArrayList<Emoji>();
        if (i == 1) {
            list.addAll(expressionList.subList(0, 20));
        } else if (i == 2) {
            list.addAll(expressionList.subList(20, 40));
        } else if (i == 3) {
            list.addAll(expressionList.subList(40, 60));
        } else if(i==4){
            list.addAll(expressionList.subList(60, 80));
        }else{
            list.addAll(expressionList.subList(80, expressionList.size()));
        }
        // 每页最后追加删除按钮
        Emoji emoji = new Emoji();
        emoji.setImageUri(R.drawable.face_delete);
        // The delete icon is always the last cell, so the click handler identifies it by position
        // list.size() - 1. For example, a full page has 21 cells and position 20 is delete.
        list.add(emoji);

        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(getActivity(), 1, list,getActivity().getAssets());
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if(position == list.size() - 1){
                    String text = edtChat.getText().toString();
                    // 以"]"结尾时删除最后一个"[...]"表情，否则模拟删除键
                    if(!text.isEmpty()) {
                        // If the text ends with "]" but contains no "[", lastIndexOf returns -1
                        // and the handler falls back to a single-character delete. For example,
                        // "ab]" becomes "ab".
                        int index = "]".equals(text.substring(text.length()-1,text.length())) ? text.lastIndexOf("[") : -1;
                        if(index == -1){
                            // Sends a delete key press to the field, which removes one character
                            // before the cursor.
                            edtChat.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        } else {
                            // Removes from the last "[" to the end, dropping a whole tag:
                            // "ab[smile]" becomes "ab".
                            edtChat.getText().delete(index,text.length());
                        }
                    }
                }else{
                    // Emoji text is inserted at the cursor. getSelectionStart returns a negative
                    // value when the field has no selection, and the text is then appended
                    // instead.
                    Emoji emoji = expressionAdapter.getItem(position);
                    if(emoji !=null) {
                        int index = edtChat.getSelectionStart();// 获取光标所在位置
                        Editable edit = edtChat.getEditableText();// 获取EditText的文字
                        if (index < 0) {
                            edit.append(emoji.getContent());//文本追加
                        } else {
                            edit.insert(index, emoji.getContent());//光标所在位置插入文字
                        }
                    }
                }

            }
        });
        return view;
    }

    /**
     * Returns the names "1" to getSum as strings. For example, 3 gives ["1","2","3"], and 0 or a
     * negative number gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<>();
        String filename;
        for (int x = 1; x <= getSum; x++) {
            filename = "" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    private void initDot() {
        // Creates five dots, one per emoji page built in onActivityCreated. Each is 13dp square
        // with a 15dp left margin.
        for (int i = 0; i < 5; i++) {
            View view = new View(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonTools.dip2px(getActivity(), 13), CommonTools.dip2px(getActivity(), 13));
            lp.leftMargin = CommonTools.dip2px(getActivity(), 15);
            view.setLayoutParams(lp);
            // The selector drawable switches look by enabled state, which updateDot uses to mark
            // the current page.
            view.setBackgroundResource(R.drawable.selector_gift_dot);
            ll_dotparent.addView(view);
        }
    }

    private void updateDot() {
        int currentPage = viewpagerExpressoon.getCurrentItem();
        for (int i = 0; i < ll_dotparent.getChildCount(); i++) {
            // Enables only the dot at the current page index and disables the others.
            ll_dotparent.getChildAt(i).setEnabled(i == currentPage);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause and calls into the presenter, so a presenter created in onCreate is
        // required.
        presenter.readMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter started in onCreate, pairing the two lifecycle ends.
        presenter.stop();
    }
}
