/*
 * Shows a drop-down popup under an anchor view that displays the camera facing, beauty and flash
 * states read from a CameraSwitchBean, and reports which of the three switch labels was tapped.
 * The constructor builds and shows the popup straight away, so creating the object is enough to
 * display it. A listener registered afterwards through setImgClickListener receives a type code on
 * each tap. The popup closes on a tap only when such a listener is present.
 */
package com.bm.hellozhibo.huangsw.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.bean.CameraSwitchBean;
import com.bm.hellozhibo.utils.CommonTools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 摄像头、闪光灯、美颜切换弹窗
 */
public class CameraPopwindow implements OnClickListener {
	/**
	 * Type codes passed to the listener: ISCAMERA for the camera switch, ISBEAUTY for beauty and
	 * ISLIGHT for flash; they are public and not final.
	 */
	public static String ISCAMERA = "1";
	public static String ISBEAUTY = "2";
	public static String ISLIGHT = "3";
	/**
	 * Holds the code picked by the last click; when an unrecognised view is clicked it keeps its
	 * previous value, which is then sent again.
	 */
	private String type;
	
	private Context context;
	private PopupWindow pop;
	private View view;
	private View anchor;
	private addImgClickListener listener;
	private LinearLayout layout;
	private DisplayImageOptions options;
	private CameraSwitchBean cameraSwitchBean;

	public CameraPopwindow(Context context, View view, View anchor,CameraSwitchBean cameraSwitchBean) {
		this.view = view;
		this.context = context;
		this.anchor = anchor;
		this.cameraSwitchBean=cameraSwitchBean;
		initPopupwindow();
	}

	private void initPopupwindow() {
	
		// Width wraps the content and height is fixed at 150dp, converted to pixels.
		pop = new PopupWindow(view, LayoutParams.WRAP_CONTENT, CommonTools.dip2px(context, 150));
		TextView tv_camera_status = (TextView) view.findViewById(R.id.tv_camera_status);
		TextView tv_camera_switch = (TextView) view.findViewById(R.id.tv_camera_switch);
		TextView tv_camera_light_status = (TextView) view.findViewById(R.id.tv_camera_light_status);
		TextView tv_camera_light_switch = (TextView) view.findViewById(R.id.tv_camera_light_switch);
		TextView tv_camera_beauty_status = (TextView) view.findViewById(R.id.tv_camera_beauty_status);
		TextView tv_camera_beauty_switch = (TextView) view.findViewById(R.id.tv_camera_beauty_switch);
		// The status labels are filled once from the bean here and are not refreshed later, so a
		// new popup must be built to show changed states.
		if(cameraSwitchBean.isBeauty()){
			tv_camera_beauty_status.setText("开");
		}else {
			tv_camera_beauty_status.setText("关");
		}
		if(cameraSwitchBean.isFrontCamera()){
			tv_camera_status.setText("前置");
		}else {
			tv_camera_status.setText("后置");
		}
		if(cameraSwitchBean.isLight()){
			tv_camera_light_status.setText("开");
		}else {
			tv_camera_light_status.setText("关");
		}
		tv_camera_switch.setOnClickListener(this);
		tv_camera_light_switch.setOnClickListener(this);
		tv_camera_beauty_switch.setOnClickListener(this);
		
		
		pop.setAnimationStyle(R.style.camerapopwindow_aim_style); // 设置动画效果
		// A background drawable is needed alongside setOutsideTouchable and setFocusable for
		// outside touches and the back key to dismiss the popup on older Android versions.
		pop.setBackgroundDrawable(new ColorDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		// Places the popup 45dp left of the anchor's left edge and 5dp below its bottom edge.
		pop.showAsDropDown(anchor, -CommonTools.dip2px(context, 45), CommonTools.dip2px(context, 5));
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_camera_switch:
				type = ISCAMERA;
				break;
			case R.id.tv_camera_light_switch:
				type = ISLIGHT;
				break;
			case R.id.tv_camera_beauty_switch:
				type = ISBEAUTY;
				break;
			default:
				break;
		}

		// Without a listener the click is ignored and the popup stays open.
		if (listener != null) {
			listener.addImgClick(type);
			pop.dismiss();
		}
	}
}
