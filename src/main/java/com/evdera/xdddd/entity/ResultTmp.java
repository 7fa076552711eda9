/*
 * Response with typed data and paging on top of the status. GYService.post overwrites req with the
 * request string, and the screens match replies on it.
 */
package com.evdera.xdddd.entity;

public class ResultTmp<T> extends Result {
    private String req;
    private T data;
    private ResultPage paginated;

    public String getReq() {
        return req;
    }

    public void setReq(String req) {
        this.req = req;
    }

    public T getData() {
        return data;
    }

    public ResultPage getPaginated() {
        return paginated;
    }
}
