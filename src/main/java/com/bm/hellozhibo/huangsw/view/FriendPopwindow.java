/*
 * Builds a 240dp by 40dp popup from a view supplied by the caller and shows it over the anchor as
 * soon as the object is constructed; setImgClickListener only stores the given listener.
 */
package com.bm.hellozhibo.huangsw.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.utils.CommonTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class FriendPopwindow {
	private Context context;
	private PopupWindow pop;
	private View view;
	private View anchor;
	private addImgClickListener listener;
	private LinearLayout layout;
	private DisplayImageOptions options;

	public FriendPopwindow(Context context, View view, View anchor) {
		this.view = view;
		this.context = context;
		this.anchor = anchor;
		initPopupwindow();
	}

	@SuppressWarnings("deprecation")
	private void initPopupwindow() {
	
		pop = new PopupWindow(view, CommonTools.dip2px(context, 240), CommonTools.dip2px(context, 40));
		pop.setAnimationStyle(R.style.popupwindow_aim_style); // 设置动画效果
		pop.setBackgroundDrawable(new ColorDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		// The negative y offset of 36dp lifts the popup so it overlaps the anchor rather than
		// sitting below it, and the x offset moves it 60dp to the left.
		pop.showAsDropDown(anchor, -CommonTools.dip2px(context, 60), -CommonTools.dip2px(context, 36));
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				pop.dismiss();
			}
		});

	}

	public interface addImgClickListener {
		public void addImgClick(String type);
	}

	public void setImgClickListener(addImgClickListener listener) {
		this.listener = listener;
	}

}
