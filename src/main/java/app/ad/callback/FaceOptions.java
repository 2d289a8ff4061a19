package app.ad.callback;

/**
 * 人脸融合相关选项常量类
 */
public class FaceOptions {

    /**
     * 模板风格名称数组
     */
    public static final String[] styles = {
            "百变发型",
            "古代的你",
            "性别转换",
            "异国风情",
            "职业预测",
            "拍证件照",
            "角色扮演"
    };

    /**
     * 性别名称数组
     */
    public static final String[] genders = {
            "男士",
            "女士"
    };
}
