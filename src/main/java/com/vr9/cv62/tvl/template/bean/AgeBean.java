/*
 * Holds three strings, a request id, a result image and a result URL, in public fields with plain
 * getters and setters; nothing here checks or transforms them.
 */
package com.vr9.cv62.tvl.template.bean;

public class AgeBean {
    public String RequestId;
    public String ResultImage;
    public String ResultUrl;

    public String getRequestId() {
        return RequestId;
    }

    public String getResultImage() {
        return ResultImage;
    }

    public String getResultUrl() {
        return ResultUrl;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public void setResultImage(String resultImage) {
        ResultImage = resultImage;
    }

    public void setResultUrl(String resultUrl) {
        ResultUrl = resultUrl;
    }
}
