/*
 * Three integer constants, 1 to 3, used as request and result codes.
 */
package com.bm.hellozhibo.huangsw.afinal;

public interface RequestDataCode {
    int GOTO_REQUEST_CODE = 1;//普通请求码
    int REQTURN_RESULT_CODE = 2;//返回结果码
    int REQTURN_RESULT_SUBJECT_CODE = 3;
}
