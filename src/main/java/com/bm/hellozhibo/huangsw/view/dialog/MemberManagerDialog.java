/*
 * Shows a member-management dialog with two option rows and a cancel row, and reports the chosen
 * option to a caller-supplied listener as a string code. initView inflates the layout into the
 * view field, and init then binds and wires that view. Because the constructor calls init only
 * after super, init depends on view already being assigned by then. Clicking the first row yields
 * "0" and the last row yields "2"; the listener receives the code and the dialog closes. The
 * cancel row closes the dialog without notifying the listener.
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

public class MemberManagerDialog extends BaseDialog implements android.view.View.OnClickListener {

    @Bind(R.id.tv_host_first)
    TextView tvHostFirst;
    @Bind(R.id.ll_host_first)
    LinearLayout llHostFirst;
    @Bind(R.id.tv_host_last)
    TextView tvHostLast;
    @Bind(R.id.ll_host_last)
    LinearLayout llHostLast;
    @Bind(R.id.ll_host_cancle)
    LinearLayout llHostCancle;
    private View view;
    /**
     * Holds the code of the most recently clicked option row; it keeps its old value between
     * clicks.
     */
    private String type;
    private MemberManagerDialog.customBtnClickListener listener;

    public MemberManagerDialog(Context context, int theme){
        super(context,theme);
        init();
    }

    @Override
    protected View initView() {
        // The view is inflated with no parent and kept in a field, because init binds against this
        // same instance.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_membermanager_layout,null);
        return view;
    }

    private void init() {
        // Fails if view is still null, so this call only works once initView has populated it.
        ButterKnife.bind(this, view);
        llHostFirst.setOnClickListener(this);
        llHostLast.setOnClickListener(this);
        // Cancel gets its own handler rather than this, so it never reaches onClick and never
        // notifies the listener.
        llHostCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
    }
    public interface customBtnClickListener{
        void custonBtnClick(String type);
    }
    public void setCustomBtnClickListener(MemberManagerDialog.customBtnClickListener listener){
        this.listener=listener;
    }
    @Override
    public void onClick(View view) {
        // Only the two option rows are registered with this handler, so there is no default
        // branch.
        switch (view.getId()){
            case R.id.ll_host_first:
                type="0";
                break;
            case R.id.ll_host_last:
                type="2";
                break;
        }
        // With no listener set, an option click does nothing at all: no code is delivered and the
        // dialog stays open.
        if (listener!=null){
            listener.custonBtnClick(type);
            dismissDialog();
        }
    }

    /**
     * Works from construction onward, because init binds the fields inside the constructor.
     */
    public void setTvHostFirst(String tvHostFirst) {
        this.tvHostFirst.setText(tvHostFirst);
    }


    public void setTvHostLast(String tvHostLast) {
        this.tvHostLast.setText(tvHostLast);
    }


}
