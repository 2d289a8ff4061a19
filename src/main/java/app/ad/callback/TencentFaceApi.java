/*
 * Sends a face image to the Tencent Cloud face transformation service, either for a cartoon
 * rendering or for an age change, and returns the SDK response serialised to JSON. Each call
 * builds its own credential, HTTP profile and client for the Guangzhou region, so calls share no
 * state. Results are requested as base64 image data. A Tencent SDK exception is printed and turned
 * into an empty string, while other runtime exceptions propagate to the caller.
 */
package app.ad.callback;

import com.tencentcloudapi.common.AbstractModel;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import com.tencentcloudapi.ft.v20200304.FtClient;
import com.tencentcloudapi.ft.v20200304.models.AgeInfo;
import com.tencentcloudapi.ft.v20200304.models.ChangeAgePicRequest;
import com.tencentcloudapi.ft.v20200304.models.ChangeAgePicResponse;
import com.tencentcloudapi.ft.v20200304.models.FaceCartoonPicRequest;
import com.tencentcloudapi.ft.v20200304.models.FaceCartoonPicResponse;

/**
 * 图片处理 API 类
 */
public class TencentFaceApi {

    /**
     * 人脸变换卡通形象
     *
     * @param base64 图片的base64编码
     * @return API返回结果JSON
     */
    public static String cartoonize(String base64) {
        try {
            Credential cred = new Credential("YOUR_SECRET_ID", "YOUR_SECRET_KEY");
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("ft.tencentcloudapi.com");
            // When the api.host system property is set, requests switch from the default HTTPS to
            // plain HTTP, and the endpoint stays the same.
            if (System.getProperty("api.host") != null) httpProfile.setProtocol(HttpProfile.REQ_HTTP);
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            FtClient client = new FtClient(cred, "ap-guangzhou", clientProfile);
            FaceCartoonPicRequest req = new FaceCartoonPicRequest();
            req.setImage(base64);
            // Asks for the result image inline as base64 rather than as a URL.
            req.setRspImgType("base64");
            FaceCartoonPicResponse resp = client.FaceCartoonPic(req);
            return AbstractModel.toJsonString(resp);
        } catch (TencentCloudSDKException e) {
            System.out.println(e.toString());
            return "";
        }
    }

    /**
     * 人脸变龄
     *
     * @param base64 图片的base64编码
     * @param age    变化的年龄
     * @return API返回结果JSON
     */
    public static String changeAge(String base64, int age) {
        try {
            Credential cred = new Credential("YOUR_SECRET_ID", "YOUR_SECRET_KEY");
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("ft.tencentcloudapi.com");
            if (System.getProperty("api.host") != null) httpProfile.setProtocol(HttpProfile.REQ_HTTP);
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            FtClient client = new FtClient(cred, "ap-guangzhou", clientProfile);
            ChangeAgePicRequest req = new ChangeAgePicRequest();
            req.setImage(base64);
            // The API takes a list of target ages. One entry is built here, so an age of 70
            // becomes a single AgeInfo with Age 70.
            AgeInfo[] ageInfos1 = new AgeInfo[1];
            AgeInfo ageInfo = new AgeInfo();
            // The int is widened to long because AgeInfo stores the age as a Long.
            ageInfo.setAge((long) age);
            ageInfos1[0] = ageInfo;
            req.setAgeInfos(ageInfos1);
            req.setRspImgType("base64");
            ChangeAgePicResponse resp = client.ChangeAgePic(req);
            return AbstractModel.toJsonString(resp);
        } catch (TencentCloudSDKException e) {
            System.out.println(e.toString());
            return "";
        }
    }
}
