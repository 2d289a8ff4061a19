/*
 * Obtains an OAuth access token by the client-credentials grant. fetchAccessToken supplies the
 * fixed key pair and delegates to requestAccessToken, which builds the GET query, reads the whole
 * response body and takes the "access_token" field from the JSON. Response headers and any failure
 * are written to standard error, and every failure path ends in a null return, so callers must
 * check for null before using the token.
 */
package app.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccessTokenClient {

    public static String fetchAccessToken() {
        // 设置API Key
        String API_KEY = "YOUR_API_KEY";
        // 设置secret Key
        String SECRET_KEY = "YOUR_SECRET_KEY";
        return requestAccessToken(API_KEY, SECRET_KEY);
    }

    public static String requestAccessToken(String API_KEY, String SECRET_KEY) {
        // 获取token地址
        String authHost = "https://aip.baidubce.com/oauth/2.0/token?";
        // The key values are concatenated without URL encoding, so they must already be safe to
        // place in a query string.
        String getAccessTokenUrl = authHost
                // 1. grant_type为固定参数
                + "grant_type=client_credentials"
                // 2. API Key
                + "&client_id=" + API_KEY
                // 3. Secret Key
                + "&client_secret=" + SECRET_KEY;
        try {
            URL realUrl = new URL(getAccessTokenUrl);
            // 打开和URL之间的连接
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // 获取所有响应头字段
            Map<String, List<String>> headers = connection.getHeaderFields();
            // 遍历所有的响应头字段
            for (String key : headers.keySet()) {
                System.err.println(key + "--->" + headers.get(key));
            }
            // 定义 BufferedReader输入流来读取URL的响应
            String result = "";
            // Lines are joined with no separator, which is harmless for JSON because line breaks
            // there are only whitespace. The finally block disconnects whether reading succeeds or
            // throws.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = in.readLine()) != null) {
                    result += line;
                }
            } finally {
                connection.disconnect();
            }
            JSONObject jsonObject = new JSONObject(result);
            // getString throws if the field is absent, for example in an error reply. The catch
            // below handles that, so the method returns null.
            String access_token = jsonObject.getString("access_token");
            return access_token;
        } catch (Exception e) {
            System.err.printf("获取token失败！");
            e.printStackTrace(System.err);
        }
        return null;
    }

}
