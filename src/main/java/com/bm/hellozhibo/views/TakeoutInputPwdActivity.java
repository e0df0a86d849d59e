/*
 * Lets the user enter a number of coins to withdraw and a six-digit password, shows the matching
 * money amount while they type, and posts a withdrawal request. The daily limit and exchange rate
 * come from a JSON string passed in the launching Intent, which getData parses once before any
 * listener is attached. Each edit of the coin field is clamped to the daily limit, divided by the
 * rate and handed to the main-thread Handler, which writes the amount label. An accepted request
 * ends the activity with result code 11.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jungly.gridpasswordview.GridPasswordView;

import okhttp3.Call;

import org.json.JSONObject;

public class TakeoutInputPwdActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv_takeout_inputpwd_cancel)
    TextView tvTakeoutInputpwdCancel;
    @Bind(R.id.tv_takeout_inputpwd_takeout)
    TextView tvTakeoutInputpwdTakeout;
    @Bind(R.id.gpv_takeout_input)
    GridPasswordView gpvTakeoutInput;
    @Bind(R.id.et_takeout_hcoin)
    EditText etTakeoutHcoin;
    @Bind(R.id.tv_takeout_amount)
    TextView tvTakeoutAmount;

    /**
     * Parsed launch payload; the watcher, onClick and submit read everyDayGetH (the daily coin
     * limit) and hMoneyToRMB (the divisor that turns coins into money) from it.
     */
    private JSONObject jsonObject;
    private JSONObject earningsObject;

    /**
     * Created on the main thread, so queued messages update the amount label there; message code 0
     * carries the new amount text inside an Intent extra.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Intent intent = (Intent) msg.obj;
                    String amount = intent.getStringExtra("amount");
                    initAmount(amount);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeout_inputpwd);
        ButterKnife.bind(this);
        init();
    }


    private void init(){
        getData();
        // getData has to come before initEditListener because the watcher reads jsonObject; the
        // label shows zero until the first edit.
        initAmount("0.00");
        initEditListener();
    }

    private void initEditListener() {
        etTakeoutHcoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                Message msg = new Message();
                msg.what = 0;
                Intent intent = new Intent();

                if (TextUtils.isEmpty(s.toString())){
                    intent.putExtra("amount","");
                    msg.obj = intent;
                    handler.sendMessage(msg);
                }else{
                    String str = splitZero(s.toString());
                    // Text that is not an int, including values past Integer.MAX_VALUE, parses to
                    // 0 and shows "0.0".
                    int amounts = parseStringToInt(str);

                    if (amounts>JSONUtil.getIntValue(jsonObject,"everyDayGetH")) {
                        intent.putExtra("amount",String.valueOf(JSONUtil.getIntValue(jsonObject,"everyDayGetH") /JSONUtil.getDoubleValue(jsonObject,"hMoneyToRMB")));
                        msg.obj = intent;
                        etTakeoutHcoin.setText(String.valueOf(JSONUtil.getIntValue(jsonObject,"everyDayGetH")));
                    }
                    else{
                        intent.putExtra("amount",String.valueOf(amounts /JSONUtil.getDoubleValue(jsonObject,"hMoneyToRMB")));
                        msg.obj = intent;
                    }
                    handler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Returns 0 instead of throwing on any parse failure, so callers cannot tell "0" from bad
     * input.
     */
    private int parseStringToInt(String str){
        int count = 0;
        try {
           count = Integer.parseInt(str);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  count;
    }


    // Drops one leading zero unless the text is just "0"
    private String splitZero(String str){
        // Empty input yields null, but callers only pass non-empty text. Example: "007" becomes
        // "07" and "0" stays "0"; both then parse to the same int.
        if (TextUtils.isEmpty(str))
            return null;
        if (str.indexOf("0")== 0){
            if (str.length()==1){
                return str;
            }else {
                String text = str.substring(1, str.length());
               splitZero(text);
               return text;
            }
        }else{
            return str;
        }
    }

    private void initAmount(String amount){
        // Appends the yuan suffix, so every amount, including "", is shown with it.
        tvTakeoutAmount.setText(amount+"元");
    }

    private void getData(){
        // Expects the launching activity to pass the account data as a JSON string extra named
        // "response".
        String response = getIntent().getStringExtra("response");
        jsonObject = JSONUtil.String2JSONObject(response);
        earningsObject = JSONUtil.getJSONObject(jsonObject,"earningsInfo");

    }

    @OnClick({R.id.tv_takeout_inputpwd_cancel, R.id.tv_takeout_inputpwd_takeout})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_takeout_inputpwd_cancel:
                finish();
                break;
            case R.id.tv_takeout_inputpwd_takeout:
                // Checks run in order: no password, a length other than six, then the daily limit;
                // the request is sent only when all three pass. The limit is read as a double
                // here, so any value above zero allows submission.
                if (TextUtils.isEmpty(gpvTakeoutInput.getPassWord().toString().trim())){
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                }else if (gpvTakeoutInput.getPassWord().toString().trim().length()!=6){
                    Toast.makeText(this, "密码格式不正确", Toast.LENGTH_SHORT).show();
                }else{
                    if (JSONUtil.getDoubleValue(jsonObject,"everyDayGetH")<=0){
                        showToast("已经达到每日提现上限");
                    }else{
                        submit();
                    }
                }
                break;
        }
    }


    private void submit(){
        // Recomputes the money amount from the field text, not from the label; with rate 10 and
        // field "1000", getRmbNum is "100.0". getHMoneyNum is sent as the raw field text and the
        // password as entered.
        double rmb = parseStringToInt(etTakeoutHcoin.getText().toString())/JSONUtil.getDoubleValue(jsonObject,"hMoneyToRMB");
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/examine!saveGetMoneyInfo.action")
                .addParams("userId",MySelfInfo.getInstance().getId())
                .addParams("getHMoneyNum",etTakeoutHcoin.getText().toString())
                .addParams("accountPassword",gpvTakeoutInput.getPassWord())
                .addParams("getRmbNum",String.valueOf(rmb))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged, and the screen stays open.
                        SxbLog.e("提现申请 Exception--->",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)){
                            SxbLog.e("提现申请 response--->",response);
                            JSONObject json = JSONUtil.String2JSONObject(response);
                            String status = JSONUtil.getStringValue(json,"status");
                            // Status "0" means accepted: result code 11 is returned to the
                            // starting activity before the screen closes. An empty body does
                            // nothing.
                            if (status.equals("0")){
                                setResult(11);
                                finish();
                            }else{
                                showToast("提现申请失败");
                            }
                        }
                    }
                });

    }
}
