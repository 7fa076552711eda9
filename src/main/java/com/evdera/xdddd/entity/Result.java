package com.evdera.xdddd.entity;

/**
 * 服务器返回的状态。空的返回（{}）保持默认的失败状态，不会得到null。
 */
public class Result {
    /**
     * Shared by every response type, because ResultTmp extends this class.
     */
    private Status status = new Status();

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public static class Status {
        /**
         * Defaults to 0; the screens treat only 1 as success.
         */
        private int succeed;
        /**
         * Default error text, shown in the screens' toasts when the server sends none.
         */
        private String error_desc = "请求失败";

        public int getSucceed() {
            return succeed;
        }

        public String getError_desc() {
            return error_desc;
        }
    }
}
