/*
 * Builds a JSON request that merges a user's face into a template image, posts it to the Baidu
 * face merge endpoint with an access token, and returns the raw response text. The token comes
 * from preferences and is fetched only when none is stored.
 */
package app.ad.callback;

import app.common.AccessTokenClient;
import app.common.HttpUtil;
import app.common.JsonUtils;
import app.common.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度API工具类
 */
public class BaiduFaceMerge {

    /**
     * 百度人脸融合
     *
     * @param templateBase64  模板图片地址
     * @param userFaceBase64  用户图片的Base64
     */
    public static String mergeFaces(String templateBase64, String userFaceBase64) {
        try {
            Map map = new HashMap();

            // 处理模板图像参数
            Map templateImage = new HashMap();
            templateImage.put("image", templateBase64);
            // The template value is sent as a URL, unlike the target face below, which is sent as
            // Base64 data.
            templateImage.put("image_type", "URL");
            templateImage.put("quality_control", "NONE");
            map.put("image_template", templateImage);

            // 处理用户脸图像参数
            Map userFaceImage = new HashMap();
            userFaceImage.put("image", userFaceBase64);
            userFaceImage.put("image_type", "BASE64");
            userFaceImage.put("quality_control", "NONE");
            map.put("image_target", userFaceImage);

            map.put("version", "3.0");
            String param = JsonUtils.toJson(map);

            // An empty stored token triggers a fetch, and the result is cached under the same key
            // for later calls.
            String storedToken=PrefsUtil.getString("baiduToken","");
            if (storedToken.equals("")){
                storedToken = AccessTokenClient.fetchAccessToken();
                PrefsUtil.putString("baiduToken",storedToken);
            }

            String result = HttpUtil.postWithToken("https://aip.baidubce.com/rest/2.0/face/v1/merge",
                    storedToken,
                    "application/json",
                    param);
            System.out.println(result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
