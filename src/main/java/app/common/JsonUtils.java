package app.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 针对 gson 进行一层封装
 */
public class JsonUtils {

    /**
     * Shared Gson with default settings. It is public and non-final, so any caller can replace it.
     */
    public static Gson gson = new GsonBuilder().create();

    /**
     * 将对象转 json 工具类
     *
     * @param object 要转成 json 串的源 对象
     * @return 返回 json 串
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

}
