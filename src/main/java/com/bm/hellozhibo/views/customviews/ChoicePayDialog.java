/*
 * Payment-choice dialog pinned to the bottom of the screen and stretched to full screen width. Its
 * two option rows and cancel label are public fields, so the owning Activity attaches click
 * handlers after construction because the dialog sets none itself.
 */
package com.bm.hellozhibo.views.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hellozhibo.R;

public class ChoicePayDialog extends Dialog {

	/**
	 * An Activity rather than a plain Context is kept because getWindowManager is needed to read
	 * the screen width.
	 */
	private Activity mContext;
	public ChoicePayDialog(Activity context, int theme) {
		super(context, theme);
		mContext = context;
		initView();
	}

	public LinearLayout llDialogChoicePayWechat, llDialogChoicePayAli;
	public TextView tvDialogChoiceCancel;

	private void initView() {
		// Must run before the findViewById calls, otherwise those lookups find no views.
		setContentView(R.layout.dialog_choicepay);
		llDialogChoicePayWechat = (LinearLayout) findViewById(R.id.ll_dialog_choice_pay_wechat);
		llDialogChoicePayAli = (LinearLayout) findViewById(R.id.ll_dialog_choice_pay_ali);
		tvDialogChoiceCancel = (TextView) findViewById(R.id.tv_dialog_choice_cancel);

		WindowManager m = mContext.getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
		Window dlgwin = getWindow();
		WindowManager.LayoutParams lp = dlgwin.getAttributes(); // 获取对话框当前的参数值
		dlgwin.setGravity(Gravity.BOTTOM);
		dlgwin.setWindowAnimations(R.style.choicepay_animation);
		// Only the width is overridden; height keeps whatever the layout and theme give.
		lp.width = d.getWidth(); // 宽度设置为屏幕宽度
		getWindow().setAttributes(lp); // 设置生效
	}

}
