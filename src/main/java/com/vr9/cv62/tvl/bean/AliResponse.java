/*
 * Holds a response made of a code, a message, a request id and a nested DataBean whose only value
 * is an image URL string. Each field is public and also reachable through a getter and setter that
 * store and return it unchanged.
 */
package com.vr9.cv62.tvl.bean;

public class AliResponse {

    public String Code;
    public DataBean Data;
    public String Message;
    public String RequestId;

    public String getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    /**
     * Static nested, so it can be built without an AliResponse instance; Data stays null until
     * setData is called.
     */
    public static class DataBean {

        public String ImageUrl;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }
}
