/*
 * Shows the user's earnings balance and leads to the takeout, conversion and takeout-record
 * screens. Each onResume posts the user ID to the earnings endpoint. A non-empty reply is parsed
 * into jsonObject, and when its status is "0" setData copies earningsInfo.hcoin into the amount
 * view. The takeout click reuses that same jsonObject to choose between identity verification,
 * password setup and password entry. A result code of 11 from that flow shows a success banner,
 * which the handler hides 1.5 seconds later.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;

import okhttp3.Call;

import org.json.JSONObject;

public class MyEarningsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.tv_myearnings_amount)
    TextView tvMyearningsAmount;
    @Bind(R.id.tv_myearnings_takeout)
    TextView tvMyearningsTakeout;
    @Bind(R.id.tv_myearnings_convert)
    TextView tvMyearningsConvert;
    @Bind(R.id.tv_m_c_general_second_subtitle)
    TextView tvMCGeneralSecondSubtitle;
    @Bind(R.id.tv_myearnings_takeout_success)
    TextView tvMyearningsTakeoutSuccess;
    /**
     * Last parsed reply, read by takeout(). It is null until the first non-empty response arrives,
     * and it is assigned even when status is not "0".
     */
    private JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myearnings);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the balance each time the user comes
        // back from the takeout or convert screens.
        requestData();

    }

    private void init() {
        initTitle();


    }

    private void requestData() {
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/examine!toMyEarnings.action")
                .addParams("userId", MySelfInfo.getInstance().getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SxbLog.e("我的收益  Exception——》", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body leaves the previous jsonObject and the displayed amount as
                        // they were. onError only logs, so the view keeps "0" from initTitle or
                        // the last value shown.
                        if (!TextUtils.isEmpty(response)) {
                            SxbLog.e("我的收益  response——》", response);
                            jsonObject = JSONUtil.String2JSONObject(response);
                            if (JSONUtil.getStringValue(jsonObject, "status").equals("0"))
                                setData();
                        }

                    }
                });

    }


    private void setData() {
        JSONObject earningsInfo = JSONUtil.getJSONObject(jsonObject, "earningsInfo");
        tvMyearningsAmount.setText(JSONUtil.getStringValue(earningsInfo, "hcoin"));
    }

    private void initTitle() {
        tvMCGeneralTitle.setText(R.string.m_c_earnings_title);
        tvMCGeneralSubtitle.setText(R.string.m_c_earnings_subtitle);
        // Placeholder balance, shown until setData replaces it with the server value.
        tvMyearningsAmount.setText("0");
    }




    @OnClick({R.id.iv_m_c_general_back, R.id.tv_m_c_general_subtitle, R.id.tv_myearnings_takeout, R.id.tv_myearnings_convert})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_m_c_general_back:
                finish();
                break;
            case R.id.tv_m_c_general_subtitle:

                startActivity(new Intent(MyEarningsActivity.this, TakeoutRecordActivity.class) );
                break;
            case R.id.tv_myearnings_takeout:
                // The tap is ignored until requestData has stored a reply, because takeout() reads
                // its flags.
                if (null != jsonObject) {
                    takeout();
                }
                break;
            case R.id.tv_myearnings_convert:
                startActivity(new Intent(MyEarningsActivity.this,ConvertActivity.class));
                break;
        }
    }


    private void takeout() {
        // Not authenticated leads to IdentityAuthActivity. Authenticated without a takeout
        // password leads to SetTakeoutPwdActivity. Authenticated with a password opens
        // TakeoutInputPwdActivity for a result, passing the whole reply as the "response" extra.
        if (JSONUtil.getBooleanValue(jsonObject, "isAuthUser"))
            if (JSONUtil.getBooleanValue(jsonObject, "isExistsPwd")) {
                Intent  intent=new Intent(MyEarningsActivity.this, TakeoutInputPwdActivity.class);
                intent.putExtra("response",jsonObject.toString());
                startActivityForResult(intent,1);
            }
            else {
                Intent intent = new Intent(MyEarningsActivity.this, SetTakeoutPwdActivity.class);
                startActivity(intent);
            }
        else startActivity(new Intent(MyEarningsActivity.this, IdentityAuthActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode, not requestCode, so any started activity that returns 11 shows
        // the banner. Message 0, sent 1500 ms later, hides it again.
        switch(resultCode){
            case 11:

                tvMyearningsTakeoutSuccess.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(0, 1500);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Created during construction on the UI thread, so it runs there. Its only handled message, 0,
     * hides the success banner shown in onActivityResult.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    tvMyearningsTakeoutSuccess.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }

    };
}
