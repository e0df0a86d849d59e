/*
 * Runs a one-to-one chat screen. InitId reads the peer's userid, name and customer-service flag
 * from the Intent, creates a C2C ChatPresenter and requests both users' avatars; the presenter is
 * started only after the friend lookup answers. Messages arrive through the ChatView showMessage
 * callbacks, which tag each TIMMessage with an avatar URL, convert it with MessageFactory and add
 * it to chatBeans, the list behind the ChatAdapter. Text, emoji, gifts and images go out through
 * presenter.sendMessage; images first pass through an album or camera activity and then
 * ImagePreviewActivity, linked by onActivityResult request codes. The extra-options row and the
 * emoji pager are toggled so that at most one is open, tracked by canInputOther and
 * canInputExpression.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.huangsw.utils.MyToastUtil;
import com.bm.hellozhibo.huangsw.view.dialog.GiftDialog;
import com.bm.hellozhibo.presenters.ChatPresenter;
import com.bm.hellozhibo.utils.CommonTools;
import com.bm.hellozhibo.views.MyBalanceActivity;
import com.bm.hellozhibo.views.customviews.ChatView;
import com.bm.hellozhibo.views.customviews.MyGridView;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonChatActivity extends BaseActivity implements View.OnClickListener, ChatView {
    @Bind(R.id.img_chat_back)
    ImageView imgChatBack;
    @Bind(R.id.tv_chat_username)
    TextView tvChatUsername;
    @Bind(R.id.img_plus)
    ImageView imgPlus;
    @Bind(R.id.img_expression)
    ImageView imgExpression;
    @Bind(R.id.img_chat_album)
    ImageView imgChatAlbum;
    @Bind(R.id.img_chat_camera)
    ImageView imgChatCamera;
    @Bind(R.id.img_chat_gift)
    ImageView imgChatGift;
    @Bind(R.id.ll_chat_input_ohter)
    LinearLayout llChatInputOhter;
    @Bind(R.id.ll_personchat_expression_container)
    RelativeLayout llChatInputExpressoon;
    @Bind(R.id.viewpager_expression)
    ViewPager viewpagerExpressoon;
    @Bind(R.id.edt_chat)
    EditText edtChat;
    @Bind(R.id.listview_personchat)
    ListView listview_personchat;
    @Bind(R.id.tv_personchat_send)
    TextView tvPersonchatSend;
    @Bind(R.id.ll_gift_dot_parent)
    LinearLayout ll_dotparent;
    /**
     * Peer id from the Intent extra "userid". It is the conversation peer, the profile lookup key
     * and the title fallback; when it is empty, presenter.start is never called.
     */
    private String userid;
    private boolean isCustomerService = false;
    private ChatAdapter adapter;
    /**
     * Backing list shared with the ChatAdapter: history batches are inserted at index 0 and live
     * messages are appended at the end, each followed by notifyDataSetChanged.
     */
    private List<Message> chatBeans;
    private String username;
    private ChatPresenter presenter;
    /**
     * Face URLs filled in asynchronously by the profile callbacks and copied into each incoming
     * TIMMessage's custom string; they stay null until a lookup succeeds.
     */
    private String selfAvatar;
    private String friendAvatar;
    /**
     * These flags mirror whether llChatInputOhter and llChatInputExpressoon are shown, so the
     * toggle buttons know whether to open or close them.
     */
    private boolean canInputOther;
    private boolean canInputExpression;
    private List<Emoji> expressionList;

    @Override
    protected void InitView() {
        setContentView(R.layout.activity_personchat);
    }

    @Override
    protected void InitId() {
        // Must run before any @Bind field below is touched, or those fields are still null.
        ButterKnife.bind(this);
        userid = getIntent().getStringExtra("userid");
        username = getIntent().getStringExtra("username");
        isCustomerService = getIntent().getBooleanExtra("isCustomerService", false);
        presenter = new ChatPresenter(this, userid, TIMConversationType.C2C);
        getSelfProfile();
        // The presenter is started from inside this lookup's callbacks, so history loading waits
        // until the friend lookup has answered, whether it succeeded or failed.
        getFriendProfile();
        if (isCustomerService){

        }

        // For an ordinary chat the title falls back to the id: with userid "42" and an empty
        // username, the title reads "42".
        if (isCustomerService) {
            tvChatUsername.setText("客服\"" + (TextUtils.isEmpty(username) ? userid : userid + username) + "\"正在为您服务");
        } else {
            tvChatUsername.setText(TextUtils.isEmpty(username) ? userid : username);
        }
        imgChatBack.setOnClickListener(this);
        imgPlus.setOnClickListener(this);
        imgExpression.setOnClickListener(this);
        tvPersonchatSend.setOnClickListener(this);
        imgChatGift.setOnClickListener(this);
        imgChatAlbum.setOnClickListener(this);
        imgChatCamera.setOnClickListener(this);
        edtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the send button's visibility always follows the
                // current text.
                watchText(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The emoji pager gets five grid pages (20 emoji each on pages 1 to 4, the rest on page
        // 5). This count matches the five dots built by initDot, which updateDot indexes by page.
        expressionList = EmojiUtil.getEmojiList();
        List<View> views = new ArrayList<>();
        views.add(getGridChildView(1));
        views.add(getGridChildView(2));
        views.add(getGridChildView(3));
        views.add(getGridChildView(4));
        views.add(getGridChildView(5));
        viewpagerExpressoon.setAdapter(new ExpressionPagerAdapter(views));
        initDot();
        viewpagerExpressoon.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly while the user drags, so the active dot follows the pager's
                // current item during the swipe and not only after it settles.
                updateDot();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void watchText(String s) {
        // Trimming hides the button for whitespace-only input: "   " trims to "" and the button
        // goes GONE, so blank text cannot be sent with it.
        if (TextUtils.isEmpty(s.trim())) {
            tvPersonchatSend.setVisibility(View.GONE);
        } else {
            tvPersonchatSend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void InitData() {
        edtChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input box closes both panels so the keyboard does not appear on top
                // of them.
                hideExpression();
                if (canInputOther) {
                    canInputOther = false;
                    llChatInputOhter.setVisibility(View.GONE);
                }
            }
        });
        chatBeans = new ArrayList<>();
        adapter = new ChatAdapter(this, R.layout.item_message, chatBeans);
        listview_personchat.setAdapter(adapter);
        // With TRANSCRIPT_MODE_NORMAL the list jumps to the bottom on a data change only when its
        // last item is already visible, so reading older messages is not interrupted.
        listview_personchat.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listview_personchat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Any touch on the list closes the keyboard and both input panels.
                        hideSoftKey();
                        hideExpression();
                        llChatInputOhter.setVisibility(View.GONE);
                        canInputOther = false;
                        break;
                }
                // Returning false leaves the event to the ListView, so scrolling and item handling
                // still work.
                return false;
            }
        });
        listview_personchat.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads older history when a scroll settles at the top. Example: the user drags to
                // row 0 and lets go, so firstItem is 0 and the state becomes IDLE; getMessage then
                // receives the first shown message as its anchor, or null when nothing is loaded
                // yet.
                if (scrollState == SCROLL_STATE_IDLE && firstItem == 0) {
                    presenter.getMessage(chatBeans.size() > 0 ? chatBeans.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstItem = firstVisibleItem;
            }
        });
        registerForContextMenu(listview_personchat);
        // The extra is read again here; it matches the isCustomerService field set in InitId.
        // Customer-service chats hide the gift button and its label.
        if (getIntent().getBooleanExtra("isCustomerService", false)) {
            imgChatGift.setVisibility(View.GONE);
            findViewById(R.id.m_tv_gift).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * canInputExpression is not set here; the img_expression click sets it before calling this
     * method. Opening the emoji panel closes the extra row and clears its flag, so only one panel
     * is open at a time.
     */
    private void showExpression() {
        hideSoftKey();
        llChatInputExpressoon.setVisibility(View.VISIBLE);
        canInputOther = false;
        llChatInputOhter.setVisibility(View.GONE);
    }

    private void hideExpression() {
        llChatInputExpressoon.setVisibility(View.GONE);
        canInputExpression = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_chat_back:
                finish();
                break;
            case R.id.img_plus:
                hideSoftKey();
                hideExpression();
                // The extra row toggles open and closed, while the keyboard and emoji panel are
                // always closed first.
                canInputOther = !canInputOther;
                if (canInputOther) {
                    llChatInputOhter.setVisibility(View.VISIBLE);
                } else {
                    llChatInputOhter.setVisibility(View.GONE);
                }
                break;
            case R.id.img_expression:
                // The flag flips before the check, so the first tap opens the emoji panel and the
                // second tap closes it.
                canInputExpression = !canInputExpression;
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
                GiftDialog giftDialog = new GiftDialog(this, R.style.transparentFrameWindowStyle);
                giftDialog.setCustomClickListner(new GiftDialog.BtnClickListener() {
                    @Override
                    public void setBtnClickListener(GIftgifBean.PageDataBean pageDataBean, String type) {
                        // Only type "1" sends the chosen gift. Any other type opens
                        // MyBalanceActivity and shows a toast.
                        if ("1".equals(type)) {
                            sendGiftMessgae(pageDataBean);
                        } else {
                            Intent intent = new Intent(PersonChatActivity.this, MyBalanceActivity.class);
                            startActivity(intent);
                            MyToastUtil.show(PersonChatActivity.this, "充值");
                        }
                    }
                });
                giftDialog.showDialog();
                break;
            case R.id.tv_personchat_send:
                sendMessgae("1");
                break;
        }
    }

    private void sendGiftMessgae(GIftgifBean.PageDataBean pageDataBean) {
        // Packs five gift fields into one comma-separated payload in a fixed order: id, name, em
        // value, ticket, image. Example: id 7, name Rose, value 10, ticket 2, image rose.png gives
        // "7,Rose,10,2,rose.png".
        String param = pageDataBean.getGiftId() + "," + pageDataBean.getGiftName() +
                "," + pageDataBean.getGiftEmValue() + "," + pageDataBean.getGiftTicket() + "," + pageDataBean.getGiftImg();
        CustomMessage message = new CustomMessage(CustomMessage.TYPE_GIFT, param);
        presenter.sendMessage(message.getMessage());
    }

    private void sendMessgae(String type) {
        Message message;
        // Type "1" sends the edit box contents. Any other type sends a fixed gift notice instead
        // of the typed text.
        if ("1".equals(type)) {
            message = new TextMessage(edtChat.getText());
        } else {
            message = new TextMessage("你给对方送了一个礼物");
        }
        presenter.sendMessage(message.getMessage());
        // Clearing the box triggers watchText, which hides the send button again.
        edtChat.setText("");
    }

    private void hideSoftKey() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtChat, InputMethodManager.SHOW_FORCED);
        // Hiding uses the input box's window token, so it closes the keyboard whichever view has
        // focus in this window.
        imm.hideSoftInputFromWindow(edtChat.getWindowToken(), 0); //隐藏键盘
    }

    @Override
    public void showMessage(TIMMessage message) {
        // A null message only refreshes the adapter, without adding anything.
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            // The avatar URL travels with the message in its custom string, taken from whichever
            // side sent it.
            if (message.isSelf()) {
                message.setCustomStr(selfAvatar);
            } else {
                message.setCustomStr(friendAvatar);
            }
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                // The time header is decided against the last message already shown, or against
                // null for the first message in an empty list.
                if (chatBeans.size() == 0) {
                    mMessage.setHasTime(null);
                } else {
                    mMessage.setHasTime(chatBeans.get(chatBeans.size() - 1).getMessage());
                }
                chatBeans.add(mMessage);
                adapter.notifyDataSetChanged();
                // Jumps to the newly appended message at the bottom.
                listview_personchat.setSelection(adapter.getCount() - 1);
            }
        }
    }

    private void getSelfProfile() {
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "错误信息：：" + desc);
            }

            @Override
            public void onSuccess(TIMUserProfile profile) {
                selfAvatar = profile.getFaceUrl();
            }
        });
    }

    private void getFriendProfile() {
        List<String> strings = new ArrayList<>();
        strings.add(userid);
        TIMFriendshipManager.getInstance().getUsersProfile(strings, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "错误信息：：" + desc);
                if (!TextUtils.isEmpty(userid)) {
                    presenter.start();
                }
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // Only one id was requested, so index 0 is the peer's profile.
                if (timUserProfiles.get(0) != null) {
                    friendAvatar = timUserProfiles.get(0).getFaceUrl();
                }
                if (!TextUtils.isEmpty(userid)) {
                    presenter.start();
                }
            }
        });
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        int newMsgNum = 0;
        for (int i = 0; i < messages.size(); i++) {
            TIMMessage timMessage = messages.get(i);
            if (timMessage.isSelf()) {
                timMessage.setCustomStr(selfAvatar);
            } else {
                timMessage.setCustomStr(friendAvatar);
            }
            Message mMessage = MessageFactory.getMessage(timMessage);
            // Messages that MessageFactory cannot convert, and messages marked HasDeleted, are
            // dropped and not counted.
            if (mMessage == null
                    || messages.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            // Typing indicators and invalid custom messages are control messages and are never
            // shown.
            if (mMessage instanceof CustomMessage
                    && (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING
                    || ((CustomMessage) mMessage).getType() == CustomMessage.Type.INVALID)) {
                continue;
            }
            newMsgNum++;
            // The time header is compared with the next input element, which ends up directly
            // above this one after the front insertions. The final element has no neighbour and
            // keeps its default.
            if (i != messages.size() - 1) {
                mMessage.setHasTime(messages.get(i + 1));
                chatBeans.add(0, mMessage);
            } else {
                chatBeans.add(0, mMessage);
            }
        }
        adapter.notifyDataSetChanged();
        // Keeps the reader in place after prepending. Example: the list shows A, B and three older
        // messages arrive, so newMsgNum is 3 and the selection lands on index 3, which is A again.
        listview_personchat.setSelection(newMsgNum);
    }

    /**
     * Builds one emoji grid page. Pages 1 to 4 take slices [0,20), [20,40), [40,60) and [60,80),
     * and any other page number takes index 80 to the end. expressionList must therefore hold at
     * least 80 entries, or subList throws.
     */
    private View getGridChildView(int page) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        MyGridView gv = (MyGridView) view.findViewById(R.id.gridview);
        final List<Emoji> list = new ArrayList<>();
        if (page == 1) {
            list.addAll(expressionList.subList(0, 20));
        } else if (page == 2) {
            list.addAll(expressionList.subList(20, 40));
        } else if (page == 3) {
            list.addAll(expressionList.subList(40, 60));
        } else if (page == 4) {
            list.addAll(expressionList.subList(60, 80));
        } else {
            list.addAll(expressionList.subList(80, expressionList.size()));
        }
        //添加删除按钮
        Emoji deleteEmoji = new Emoji();
        deleteEmoji.setImageUri(R.drawable.face_delete);
        // The delete cell is always appended last, so a page of 20 emoji has 21 cells and index 20
        // is delete. The click handler checks for delete with list.size() - 1.
        list.add(deleteEmoji);
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list, getAssets());
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The final cell is delete. For text ending in ']' everything from the last '[' is
                // removed as one emoji code; otherwise (or when no '[' exists) a single DEL key
                // press is sent.
                if (position == list.size() - 1) {
                    String text = edtChat.getText().toString();
                    if (!text.isEmpty()) {
                        // Example: for "hi[smile]" the last character is "]", lastIndexOf("[")
                        // gives 2, and delete(2, 9) leaves "hi". For "hi" the index is -1 and one
                        // DEL key event is sent.
                        int index = "]".equals(text.substring(text.length() - 1, text.length())) ? text.lastIndexOf("[") : -1;
                        if (index == -1) {
                            edtChat.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        } else {
                            edtChat.getText().delete(index, text.length());
                        }
                    }
                } else {
                    Emoji emoji = expressionAdapter.getItem(position);
                    // getSelectionStart returns -1 when the box has no cursor; the emoji is then
                    // appended instead of inserted.
                    int index = edtChat.getSelectionStart();
                    Editable editable = edtChat.getEditableText();
                    if (emoji != null) {
                        if (index < 0) {
                            editable.append(emoji.getContent());
                        } else {
                            editable.insert(index, emoji.getContent());
                        }
                    }
                }
            }
        });
        return view;
    }

    //得到表情资源方法
    public List<String> getExpressionRes(int getSum) {
        // Returns the numeric names "1" to getSum: getSum 3 gives ["1", "2", "3"], and 0 or a
        // negative value gives an empty list.
        List<String> reslist = new ArrayList<>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "" + x;
            reslist.add(filename);
        }
        return reslist;
    }

    /**
     * Left empty: these ChatView callbacks cause no change on this screen.
     */
    @Override
    public void clearAllMessage() {
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {

    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {

    }

    /**
     * 发送图片
     */
    @Override
    public void sendImage() { /* 发送相册*/
        // Opens any app that can return an image. The result comes back to onActivityResult under
        // IMAGE_STORE.
        Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
        intent_album.setType("image/*");
        startActivityForResult(intent_album, IMAGE_STORE);
    }

    /**
     * Request codes must be distinct because onActivityResult routes on them. Album and camera
     * results both continue to IMAGE_PREVIEW before anything is sent.
     */
    private static final int IMAGE_STORE = 200;
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int FILE_CODE = 300;
    private static final int IMAGE_PREVIEW = 400;
    /**
     * Camera output location, set in sendPhoto and read back when
     * CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE returns, so it must survive while the camera app is in
     * front.
     */
    private Uri fileUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_STORE) {//相册
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The picked content Uri is resolved to a file path. A null path stops in
                    // showImagePreview.
                    String path = FileUtil.getImageFilePath(this, data.getData());
                    showImagePreview(path);
                }
            }
        } else if (requestCode == IMAGE_PREVIEW) {//图片预览
            if (resultCode == RESULT_OK) {
                // isOri is passed through to ImageMessage, and the preview's returned path is what
                // gets sent.
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                if (!file.exists() || file.length() <= 0) {
                    Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                } else if (file.length() > 10 * 1024 * 1024) {
                    Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                } else {
                    Message message = new ImageMessage(path, isOri);
                    presenter.sendMessage(message.getMessage());
                }
            }
        } else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {//拍照
            if (resultCode == Activity.RESULT_OK && fileUri != null) {
                // The camera writes to the file named by fileUri, so its path is used instead of
                // the returned Intent.
                showImagePreview(fileUri.getPath());
            }
        }
    }

    /**
     * 图片预览
     */
    private void showImagePreview(String path) {
        // A null path is ignored, so no preview starts when the album path cannot be resolved.
        if (path == null) return;
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * 发送照片
     */
    @Override
    public void sendPhoto() { /* 发送照片*/
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture intent starts only when some camera activity can handle it. Otherwise the
        // click does nothing.
        if (intent_photo.resolveActivity(getPackageManager()) != null) {
            File tempFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (tempFile != null) fileUri = Uri.fromFile(tempFile);
            // EXTRA_OUTPUT tells the camera app to write the full image to fileUri.
            intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent_photo, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * 发送文本信息
     */
    @Override
    public void sendText() {

    }

    /**
     * 发送文件
     */
    @Override
    public void sendFile() {
    }

    /**
     * 开始录制语音
     */
    @Override
    public void startSendVoice() {

    }

    /**
     * 结束录制语音并发送
     */
    @Override
    public void endSendVoice() {

    }

    /**
     * 发送小视频
     *
     * @param fileName 录制好的视频文件路径
     */
    @Override
    public void sendVideo(String fileName) {

    }

    @Override
    public void cancelSendVoice() {

    }

    /**
     * 发送消息
     */
    @Override
    public void sending() {

    }

    private void initDot() {

        // Five dots, one per emoji page. Each is 13dp square with a 15dp left margin, converted to
        // pixels by CommonTools.dip2px.
        for (int i = 0; i < 5; i++) {
            View view = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonTools.dip2px(this, 13), CommonTools.dip2px(this, 13));
            params.leftMargin = CommonTools.dip2px(this, 15);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.selector_gift_dot);
            ll_dotparent.addView(view);
        }
    }

    private void updateDot() {
        // Only the dot whose index equals the pager's current item is enabled. A new View is
        // enabled by default, so all five dots stay enabled until the first scroll callback.
        int currentPage = viewpagerExpressoon.getCurrentItem();
        for (int i = 0; i < ll_dotparent.getChildCount(); i++) {
            ll_dotparent.getChildAt(i).setEnabled(i == currentPage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here assigns the @Bind fields again from the content view present after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause; presenter.readMessages is the step that acts on the conversation
        // while the screen is left.
        presenter.readMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in InitId. stop is called on every destroy, including
        // when the presenter was never started because userid was empty.
        presenter.stop();
    }
}
