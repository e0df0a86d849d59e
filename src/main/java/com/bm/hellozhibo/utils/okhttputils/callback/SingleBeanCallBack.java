/*
 * Reads the HTTP body as a ResBean envelope. When the envelope's status is the string "0", its
 * data is parsed by FastJson as one object of the class given to the constructor. Any other status
 * leaves the result null for the callback.
 */
package com.bm.hellozhibo.utils.okhttputils.callback;

import com.bm.hellozhibo.bean.ResBean;
import com.bm.hellozhibo.utils.FastJsonUtils;

import okhttp3.Response;

public abstract class SingleBeanCallBack <T> extends Callback<T> {
        private Class<T> cls;

        public SingleBeanCallBack(Class<T> cls) {
            this.cls = cls;
        }

        @Override
        public T parseNetworkResponse(Response response, int id) throws Exception {
            ResBean resBean = FastJsonUtils.parseObject(response.body().string(),ResBean.class);
            T bean = null;
            if ("0".equals(resBean.getStatus())) {
                bean = FastJsonUtils.parseObject(resBean.getData(), cls);
            }
            return bean;
        }
    }
