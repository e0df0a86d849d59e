/*
 * Shows a non-cancelable confirm dialog with a seconds countdown and reports the user's choice
 * through addBtnClickListener. OK reports "1", cancel or the countdown running out reports "0",
 * and the dialog then closes. A java.util.Timer started in the constructor ticks once a second off
 * the UI thread. Each tick decrements coundTimes and posts the label update, or the timeout, to
 * the Activity's UI thread. Dismissal by any path cancels that timer through the dismiss listener.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.utils.CommonTools;

import java.util.Timer;
import java.util.TimerTask;

public class LianmaiCountDownDialog extends Dialog {
    @Bind(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @Bind(R.id.tv_dialog_ok)
    TextView tvDialogOk;
    @Bind(R.id.tv_dialog_countdown)
    TextView tvCountDown;

    private addBtnClickListener listener;
    /**
     * Seconds left, written on the Timer thread and read on the UI thread. Starting from 17, the
     * ticks show 16 down to 0, and the eighteenth tick, about 18 s after construction, takes the
     * timeout path.
     */
    private int coundTimes = 17;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int code;

    private Context context;

    public LianmaiCountDownDialog(Context context, int themeId) {
        super(context, themeId);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        View view = View.inflate(context, R.layout.dialog_lianmai_countdown_layout, null);
        ButterKnife.bind(this, view);

        // The context must be an Activity, both for this screen-width lookup and for the
        // runOnUiThread calls below; the content is 90% of that width.
        int width = (int) (CommonTools.getScreenWidth((Activity) context) * 0.9);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);

        tvDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK neither reports nor closes the dialog.
                if (listener != null) {
                    listener.addBtnClick("1");
                    LianmaiCountDownDialog.this.dismiss();
                }
            }
        });

        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LianmaiCountDownDialog.this.dismiss();
                if (listener != null) {
                    listener.addBtnClick("0");
                    LianmaiCountDownDialog.this.dismiss();
                }
            }
        });

        // The countdown starts when the dialog is constructed, not when it is shown.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread; the label update and the timeout are posted to the
                // UI thread.
                if (coundTimes > 0) { //当定时任务走完前
                    coundTimes--;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCountDown.setText(coundTimes + "");
                        }
                    });
                } else { //走完后,销毁定时器和Dialog
                    // Stops further ticks before the timeout is handed to the UI thread.
                    timer.cancel();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.addBtnClick("0");
                                LianmaiCountDownDialog.this.dismiss();
                            }
                            LianmaiCountDownDialog.this.dismiss();
                        }
                    });
                }
            }
        }, 1000, 1000);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timer.cancel();//销毁定时器
            }
        });

        // Back presses and outside touches don't close it; only the buttons, the timeout or an
        // explicit dismiss do.
        setCancelable(false);

    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public interface addBtnClickListener {
        public void addBtnClick(String state);
    }

    public void setBtnClickListener(addBtnClickListener listener) {
        this.listener = listener;
    }

}
