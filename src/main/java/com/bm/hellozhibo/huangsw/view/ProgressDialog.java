/*
 * A cancelable dialog that inflates the progress layout as a square sized to 30% of the screen
 * width; setTextInfo replaces the text of its message label.
 */
package com.bm.hellozhibo.huangsw.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.utils.CommonTools;

/**
 * 进度条对话框 
 */
public class ProgressDialog extends Dialog {
	private TextView info;
	private Context context;
	public ProgressDialog(Context context,int theme) {
		super(context, theme);
		this.context=context;
		initView();
	}
	@SuppressLint("NewApi")
	private void initView(){
		View view = View.inflate(context, R.layout.progress_dialog, null);
		info = (TextView) view.findViewById(R.id.progress_info);
		// Casting the context to Activity means the dialog must be created with an Activity
		// context. Example: a 1080px-wide screen gives a 324px square.
		int size = (int) (CommonTools.getScreenWidth((Activity) context)*0.3);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size,
				size);
		setContentView(view,params);
		setCancelable(true);
	}
	public void setTextInfo(String info){
		this.info.setText(info);
	}
}
