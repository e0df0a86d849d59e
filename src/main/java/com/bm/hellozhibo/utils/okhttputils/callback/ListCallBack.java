/*
 * Reads the HTTP body as a ResBean envelope. When the envelope's status is the string "0", its
 * data is parsed by FastJson as a JSON array of the element class given to the constructor. Any
 * other status returns null.
 */
package com.bm.hellozhibo.utils.okhttputils.callback;

import com.bm.hellozhibo.bean.ResBean;
import com.bm.hellozhibo.utils.FastJsonUtils;

import java.util.List;

import okhttp3.Response;

public abstract class ListCallBack <T> extends Callback<List<T>> {
    private Class<T> cls;

    public ListCallBack(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public List<T> parseNetworkResponse(Response response, int id) throws Exception {
        ResBean resBean = FastJsonUtils.parseObject(response.body().string(),ResBean.class);
        List<T> tlist = null;
        if ("0".equals(resBean.getStatus())) {
            tlist = FastJsonUtils.parseArray(resBean.getData(), cls);
        }
        return tlist;
    }
}
