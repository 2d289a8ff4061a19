/*
 * Sends POST requests and returns the response body as one string. postWithToken picks the charset
 * from the address, appends the token as the access_token query parameter and hands off to post.
 * post writes the body, logs headers and the result to standard error, and reads the reply in the
 * same charset. On failure it closes the reader and drops the connection, then rethrows the
 * exception to the caller.
 */
package app.common;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpUtil {
    public static String postWithToken(String apiAddr, String token, String contentType, String para) throws Exception {
        String charset = "UTF-8";
        // Any address containing "nlp" uses GBK for both the request body and the response, and
        // all other addresses use UTF-8.
        if(apiAddr.contains("nlp")){
            charset = "GBK";
        }
        return postWithToken(apiAddr, token, contentType, para, charset);
    }
    public static String postWithToken(String apiAddr, String token, String contentType, String para, String charset) throws Exception {
        // The token is appended with "?", so apiAddr must not already carry a query string.
        String url = apiAddr + "?access_token=" + token;
        return post(url, contentType, para, charset);
    }

    public static String post(String urlStr, String contentType, String para, String charset) throws Exception {
        HttpURLConnection conn = null;
        DataOutputStream out = null;
        BufferedReader in = null;
        String rsp=null;
        try {
            conn = (HttpURLConnection) new URL(urlStr).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);

            out = new DataOutputStream(conn.getOutputStream());
            out.write(para.getBytes(charset));
            out.flush();
            out.close();

            // getOutputStream has already opened the connection, so this connect call is ignored.
            conn.connect();

            Map<String, List<String>> headers = conn.getHeaderFields();
            for (String key : headers.keySet()) {
                System.err.println(key + "--->" + headers.get(key));
            }

            rsp = "";
            in = new BufferedReader(new InputStreamReader(conn.getInputStream(),charset));
            String line;
            while ((line = in.readLine()) != null) {
                // Lines are concatenated without newlines, so line breaks in the reply are lost.
                rsp += line;
            }
            in.close();
            System.err.println("result:" + rsp);

        } catch (Exception e) {
            if (in != null) {
                try { in.close(); } catch (Exception ignored) { }
            }
            if (conn != null) {
                conn.disconnect();
            }
            throw e;
        }
        return rsp;
    }
}
