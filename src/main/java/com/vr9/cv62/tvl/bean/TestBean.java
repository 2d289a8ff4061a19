/*
 * Carries six response fields, five strings and the int time_used, as public fields with matching
 * getters and setters that read or write them directly and do no checking.
 */
package com.vr9.cv62.tvl.bean;

public class TestBean {

    public String body_image;
    public String error_message;
    public String image_id;
    public String request_id;
    public String result;
    /**
     * The only primitive field, so it reads 0 until set, while the five string fields read null.
     */
    public int time_used;

    public String getBody_image() {
        return body_image;
    }

    public void setBody_image(String body_image) {
        this.body_image = body_image;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getTime_used() {
        return time_used;
    }

    public void setTime_used(int time_used) {
        this.time_used = time_used;
    }
}
