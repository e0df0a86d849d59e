/*
 * Shows a choice dialog on top of BaseDialog, with up to three option rows and a cancel row. The
 * layout is inflated in initView, and the constructor then binds the view fields and wires the
 * click handlers; the middle row is shown only when the constructor flag asks for it. A tap on an
 * option maps the row to the code "0", "1" or "2", and if a listener has been set, passes that
 * code on and closes the dialog. The setTv methods change the row labels and need the binding done
 * first.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class HostDialog extends BaseDialog implements View.OnClickListener {
    @Bind(R.id.tv_host_first)
    TextView tvHostFirst;
    @Bind(R.id.ll_host_first)
    LinearLayout llHostFirst;
    @Bind(R.id.tv_host_middle)
    TextView tvHostMiddle;
    @Bind(R.id.ll_host_middle)
    LinearLayout llHostMiddle;
    @Bind(R.id.tv_host_last)
    TextView tvHostLast;
    @Bind(R.id.ll_host_last)
    LinearLayout llHostLast;
    @Bind(R.id.ll_host_cancle)
    LinearLayout llHostCancle;
    private String type;
    private View view;
    private boolean showMiddle;

    public HostDialog(Context context, int theme, boolean showMiddle) {
        super(context, theme);
        this.showMiddle = showMiddle;
        init();
    }

    @Override
    protected View initView() {
        // init binds against this field, so it must already be filled by this method before init
        // runs.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_host_layout, null);
        return view;
    }

    private void init() {
        ButterKnife.bind(this, view);
        if (showMiddle) {
            llHostMiddle.setVisibility(View.VISIBLE);
        } else {
            llHostMiddle.setVisibility(View.GONE);
        }
        llHostFirst.setOnClickListener(this);
        llHostMiddle.setOnClickListener(this);
        llHostLast.setOnClickListener(this);
        llHostCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    private customBtnClickListener listener;

    public void setCustomBtnClickListener(customBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_host_first:
                type = "0";
                break;
            case R.id.ll_host_middle:
                type = "1";
                break;
            case R.id.ll_host_last:
                type = "2";
                break;
        }
        // With no listener set, an option tap does nothing and the dialog stays open; the cancel
        // row closes it through its own handler either way.
        if (listener != null) {
            listener.custonBtnClick(type);
            dismissDialog();
        }
    }


    public interface customBtnClickListener {
        void custonBtnClick(String type);
    }

    public void setTvHostFirst(String title) {
        tvHostFirst.setText(title);
    }

    public void setTvHostMiddle(String title) {
        tvHostMiddle.setText(title);
    }

    public void setTvHostLast(String title) {
        tvHostLast.setText(title);
    }

}
