/*
 * Generic envelope that the Gson converter fills from API responses. It carries a numeric code, a
 * message and typed data, and its helpers classify the code.
 */
package com.obreno.salesman.base.http;

public class HttpResult<Data> {
    //成功返回码
    public static int CODE_SUCCESS = 1;
    //免登陆失效返回码
    public static int CODE_TOKEN_INVALID = 135010037;
    /**
     * 返回码
     */
    public int code;

    /**
     * 返回的信息
     */
    public String msg;

    /**
     * 数据实体
     */
    public Data data;

    @Override
    public String toString() {
        return "HttpResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * 判断返回码是否为1
     */
    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /**
     * 判断数据不为空且返回码为1
     */
    public boolean isDataSuccess() {
        // Unlike isSuccess, this also rejects a success code that arrives without a data payload.
        return data != null && code == CODE_SUCCESS;
    }

    /**
     * RetrofitFormNetwork.verifyHttpResult checks this code to decide whether to show the re-login
     * dialog.
     */
    public boolean isTokenInValid() {
        return code == CODE_TOKEN_INVALID;
    }
}
