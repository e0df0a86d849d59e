/*
 * Reuses the GET builder's url, tag, params, headers and id, but builds a HEAD request through
 * OtherRequest with no request body.
 */
package com.bm.hellozhibo.utils.okhttputils.builder;

import com.bm.hellozhibo.utils.okhttputils.request.OtherRequest;
import com.bm.hellozhibo.utils.okhttputils.request.RequestCall;

public class HeadBuilder extends GetBuilder
{
    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers, id).build();
    }
}
