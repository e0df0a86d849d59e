/*
 * Confirmation dialog with a title, a detail text and OK and cancel buttons. The constructor
 * inflates the layout, lets ButterKnife fill the bound views, sets the width to 90% of the screen
 * and wires both buttons. OK reports "1" and closes the dialog only when a listener is set. Cancel
 * reports "0" when a listener is set and closes the dialog either way. The int code is kept for
 * callers and is not read by the dialog.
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

/**
 * 退出房间确认dialog
 */
public class ExitRoomDialog extends Dialog {
	private Context context;
	private addBtnClickListener listener;
	@Bind(R.id.tv_dialog_cancel) TextView tvExitRoomCancel;
	@Bind(R.id.tv_dialog_ok) TextView tvExitRoomOk;
	@Bind(R.id.tv_dialog_detail) TextView tvExitRoomDetail;
	@Bind(R.id.tv_dialog_title) TextView tvExitRoomTitle;
	private int code;
	public ExitRoomDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		View view = View.inflate(context, R.layout.dialog_exitroom_layout, null);
		// Binding has to happen before the click listeners below are attached, because it is what
		// fills the @Bind fields they use.
		ButterKnife.bind(this, view);
		// The context is cast to Activity, so it must be one. Example: a 1080px screen gives a
		// width of 972px.
		int size = (int) (CommonTools.getScreenWidth((Activity) context) * 0.9);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		setContentView(view, params);

		tvExitRoomOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Unlike cancel, OK without a listener does nothing and leaves the dialog open.
				if (listener != null) {
					listener.addBtnClick("1");
					dismiss();
				}
			}
		});
		tvExitRoomCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (listener != null) {
					listener.addBtnClick("0");
				}
				dismiss();
			}
		});
		setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}

	/**
	 * This String overload is chosen over Dialog.setTitle(CharSequence) whenever a String is
	 * passed, so the text goes to the layout's title view rather than the window title.
	 */
	public void setTitle(String info) {
		tvExitRoomTitle.setText(info);
	}
	public void setDetail(String detail) {
		tvExitRoomDetail.setText(detail);
	}

	public interface addBtnClickListener {
		public void addBtnClick(String type);
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setBtnClickListener(addBtnClickListener listener) {
		this.listener = listener;
	}

}
