/*
 * Obtains a Baidu access token through the client-credentials flow: the key pair goes in the query
 * of a GET request, the JSON body is read, and its access_token field is returned. The default
 * entry point passes a fixed key pair to the same method, and any failure yields null.
 */
package app.ad.callback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用于获取百度开发平台Token的工具类
 */
public class BaiduTokenFetcher {

    /**
     * 使用默认的API Key和Secret Key获取Token
     */
    public static String fetchDefaultToken() {
        return fetchToken("YOUR_API_KEY",
                "YOUR_SECRET_KEY");
    }

    /**
     * 通过百度开发平台接口获得token返回
     *
     * @param APIKey 应用的APIKey
     * @param SecKey 应用的SecKey
     * @return 获得的token值
     */
    public static String fetchToken(String APIKey, String SecKey) {
        // Keys are appended as they are, without URL encoding.
        String serverurl = "https://aip.baidubce.com/oauth/2.0/token" +
                "?grant_type=client_credentials" +
                "&client_id=" + APIKey +
                "&client_secret=" + SecKey;

        String authenStr = "";
        HttpURLConnection connection = null;
        try {
            URL url = new URL(serverurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            //获取所有响应头字段
            Map<String, List<String>> map = connection.getHeaderFields();
            //遍历所有响应头字段
            for (String key : map.keySet()) {
                // Response headers are only logged to standard error and do not affect the result.
                System.err.println(key + "--->" + map.get(key));
            }
            //定义 BufferedReader输入流来读取URL的响应
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    authenStr += line;
                }
            }
            JSONObject jsonObject = new JSONObject(authenStr);
            // getString throws when the field is absent, as in an error reply, so that case also
            // reaches the catch and returns null.
            return jsonObject.getString("access_token");
        } catch (Exception e) {
            System.err.printf("获取token失败！");
            e.printStackTrace(System.err);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}
