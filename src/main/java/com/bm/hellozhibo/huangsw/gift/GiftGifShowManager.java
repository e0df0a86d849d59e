/*
 * Shows queued gift animations in a container, with at most one item per user, and trims the
 * container back to two items when a new one arrives. Gifts enter a blocking queue through
 * addGift, and showGift starts a handler loop that polls the queue once a second and turns each
 * gift into an inflated item view. Each item view is tagged with its user id for lookup, and its
 * image is tagged with the time it was shown. A timer checks every two seconds and removes items
 * shown for seven seconds or more. All view work runs as handler messages, and every removal
 * schedules the next poll, so onDestroy is needed to stop both the timer and pending messages.
 */
package com.bm.hellozhibo.huangsw.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.hellozhibo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @ 礼物的队列展示管理
 */
public class GiftGifShowManager {
    // 取出礼物队列的标识
    private static final int GET_QUEUE_GIFT = 0;
    // 显示礼物消息标识
    private static final int SHOW_GIFT_FLAG = 1;
    // 移除礼物view标识
    private static final int REMOVE_GIFT_VIEW = 2;

    // 演示礼物队列
    private LinkedBlockingQueue<GiftVo> queue;

    private Context cxt;

    //放礼物动画的容器
    private LinearLayout giftCon;
    // 定时任务，检测礼物显示列表
    private Timer timer;

    /**
     * The handler is a field initializer, so it already exists when this body runs; with no Looper
     * argument it binds to the thread that constructs the manager, which must have one.
     */
    public GiftGifShowManager(Context cxt, LinearLayout giftCon) {
        this.cxt = cxt;
        this.giftCon = giftCon;
        queue = new LinkedBlockingQueue<>();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 在主线程检查礼物view，不在计时线程读界面
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int count = giftCon.getChildCount();
                        if (count > 0){
                            for (int i = 0; i <count; i++) {
                                View giftView= giftCon.getChildAt(i);
                                ImageView giftImg = (ImageView) giftView.findViewById(R.id.img_gift_giftimg);
                                long nowtime = System.currentTimeMillis();
                                // The tag is the show time in milliseconds set when the item was
                                // added; e.g. shown at 10000 and checked at 17500 gives 7500, so
                                // the item is removed.
                                long upTime = (long) giftImg.getTag();
                                // 显示超过7秒的礼物view移除
                                if ((nowtime - upTime) >= 7000) {
                                    Message msg = new Message();
                                    msg.obj = i;
                                    msg.what = REMOVE_GIFT_VIEW;
                                    // Removal goes by index and is handled only after this loop
                                    // has finished.
                                    handler.sendMessage(msg);
                                }
                            }
                        }
                    }
                });
            }
        };
        // The first check runs two seconds after construction and then every two seconds, so an
        // item stays between seven and about nine seconds.
        timer = new Timer();
        timer.schedule(task,2000,2000);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_QUEUE_GIFT:// 从队列中取一个礼物出来显示
                    // poll returns null on an empty queue instead of blocking the main thread.
                    GiftVo vo = queue.poll();
                    if (vo != null) {
                        Message m = new Message();
                        m.obj = vo;
                        m.what = SHOW_GIFT_FLAG;
                        // Showing a gift schedules no further poll by itself; the loop resumes
                        // only when a removal sends GET_QUEUE_GIFT.
                        handler.sendMessage(m);
                    } else {// 延时继续取
                        handler.sendEmptyMessageDelayed(GET_QUEUE_GIFT, 1000);
                    }
                    break;

                case SHOW_GIFT_FLAG:// 显示礼物
                    GiftVo showVo = (GiftVo) msg.obj;

                    String userId = showVo.getUserId();
                    showVo.getNum();
                    // 查看当前是否已有该用户的礼物view
                    View giftView = giftCon.findViewWithTag(userId);

                    if (giftView == null) {
                        int count = giftCon.getChildCount();
                        // 已有两个礼物view时，移除较早显示的那个
                        if (count >= 2) {
                            View giftView1 = giftCon.getChildAt(0);
                            ImageView giftImg1 = (ImageView) giftView1.findViewById(R.id.img_gift_giftimg);
                            long lastTime1 = (long) giftImg1.getTag();
                            View giftView2 = giftCon.getChildAt(1);
                            ImageView giftImg2 = (ImageView) giftView2.findViewById(R.id.img_gift_giftimg);
                            long lastTime2 = (long) giftImg2.getTag();

                            Message rmMsg = new Message();
                            // The older item has the smaller timestamp; e.g. times 5000 and 3000
                            // remove index 1. The removal is queued, so it runs after the new item
                            // is appended at the end, which leaves indices 0 and 1 unchanged.
                            if (lastTime1 > lastTime2) {
                                rmMsg.obj = 1;
                            } else {
                                rmMsg.obj = 0;
                            }
                            rmMsg.what = REMOVE_GIFT_VIEW;
                            handler.sendMessage(rmMsg);
                        }
                        // The view is inflated with a null parent, so its layout params are set by
                        // hand below.
                        giftView = LayoutInflater.from(cxt).inflate(R.layout.gift_item_copy, null);
                        giftView.setTag(userId);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.topMargin = 10;

                        giftView.setLayoutParams(lp);
                        ImageView img_gift_giftimg = (ImageView) giftView.findViewById(R.id.img_gift_giftimg);

                        Glide.with(cxt)
                                .load(showVo.getGifImg())//借助Glide,里面直接填链接、图片id、图片地址等
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//设置缓存
                                .into(new GlideDrawableImageViewTarget(img_gift_giftimg, 1));//播放 一次是1，无限循环是-1

                        // This timestamp is what the timer and the eviction above compare.
                        img_gift_giftimg.setTag(System.currentTimeMillis());
                        giftCon.addView(giftView);
                    }

                    break;
                case REMOVE_GIFT_VIEW:
                    int index = (int) msg.obj;
                    View view = giftCon.getChildAt(index);
                    // getChildAt returns null for an index no longer in range, such as one shifted
                    // by an earlier removal in the same batch.
                    if (view != null){
                        giftCon.removeViewAt(index);
                    }
                    // Each removal restarts polling after one second.
                    handler.sendEmptyMessageDelayed(GET_QUEUE_GIFT, 1000);
                    break;
            }
        }
    };
    public void showGift(){
        // Call once to start the loop; each call adds a separate pending poll.
        handler.sendEmptyMessageDelayed(GET_QUEUE_GIFT, 1000);
    }
    /**
     * 界面销毁时调用：停掉计时器和队列轮询
     */
    public void onDestroy(){
        timer.cancel();
        // A null token removes every pending message and posted runnable, including the timer's
        // queued checks.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Inserts the specified element into this queue
     */
    public boolean addGift(GiftVo vo){
        return queue.add(vo);
    }
}
