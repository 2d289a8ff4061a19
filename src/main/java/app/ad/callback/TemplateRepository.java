/*
 * Stores and reads template rows through LitePal and turns backend JSON into template and banner
 * records. importBackstageTemplates parses a category's JSON, maps backend category names to local
 * ones and inserts one row per entry through saveTemplate. buildHotTemplates copies one row per
 * template name into the 热门 category, ordered by click counts kept in TemplateClickData, so it
 * only sees rows already imported. queryTemplatesByCategory returns a category's rows followed by
 * those of the categories after it in categoryNames. The two banner parsers turn JSON into a
 * single BannerData holding parallel lists; the only shared state is the database.
 */
package app.ad.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.template.bean.BannerData;
import com.vr9.cv62.tvl.template.bean.BannerItemData;
import com.vr9.cv62.tvl.template.bean.TemplateBackstageData;
import com.vr9.cv62.tvl.template.bean.TemplateClickData;
import com.vr9.cv62.tvl.template.bean.TemplateData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class TemplateRepository {
    /**
     * 分类
     */
    public static final String[] categories = {
            "热门",
            "清新少女",
            "杂志大片",
            "复古文艺",
            "暗调",
            "Ootd",
            "Y2k辣妹",
            "氛围感",
            "韩综画报"
    };

    /**
     * Fixed category order used by queryTemplatesByCategory: a category's list is followed by
     * every category after it here, so later entries are appended to more lists.
     */
    public static final String[] categoryNames = {
            "热门",
            "清新少女",
            "杂志大片",
            "复古文艺",
            "暗调",
            "Ootd",
            "Y2k辣妹",
            "氛围感",
            "韩综画报"
    };

    /**
     * 获取该分类的模板列表，非热门分类还会追加其后各分类的模板
     * @param classes 分类名
     * @return 模板列表
     */
    public static List<TemplateData> queryTemplatesByCategory(String classes) {
        // i ends as the matched index plus one, or as the array length when nothing matches; for
        // "暗调" at index 4, i becomes 5.
        int i = 0;
        for (String categoryName : categoryNames) {
            ++i;
            if (categoryName.equals(classes)) {
                break;
            }
        }
        List<TemplateData> result = LitePal.where("classes = ?", classes).find(TemplateData.class);
        // 热门 returns only its own rows; classes must not be null, since it is dereferenced here.
        if (classes.equals("热门")) {
            return result;
        }
        // Appends only categories after the match: for "暗调", j runs 5 to 8, adding Ootd, Y2k辣妹,
        // 氛围感 and 韩综画报. The last category or an unknown name gives i equal to the length, so only
        // its own rows are returned.
        if (i < categoryNames.length) {
            for (int j = i; j < categoryNames.length; ++j) {
                List<TemplateData> temp = LitePal.where("classes = ?", categoryNames[j]).find(TemplateData.class);
                addIfNotEmpty(result, temp);
            }
        }
        return result;
    }

    /**
     * 重新构建热门模板列表
     * 按点击次数分组后随机排列
     */
    public static void buildHotTemplates() {
        // Reads every row of every category, so a name stored under several categories is visited
        // once per row.
        List<TemplateData> allTemplates = LitePal.findAll(TemplateData.class);
        List<String> zero = new ArrayList<>();
        List<String> one = new ArrayList<>();
        List<String> two = new ArrayList<>();
        List<String> three = new ArrayList<>();
        List<String> four = new ArrayList<>();
        for (int i = 0; i < allTemplates.size(); i++) {
            List<TemplateClickData> tcds = LitePal.where("name = ?", allTemplates.get(i).getName()).find(TemplateClickData.class);
            // A name with no click record gets one saved with zero clicks, so later rows with the
            // same name find exactly one record and land in the same bucket.
            if (tcds.size() == 0) {
                TemplateClickData tcd = new TemplateClickData();
                tcd.setName(allTemplates.get(i).getName());
                tcd.setClickTimes(0);
                tcd.save();
                zero.add(allTemplates.get(i).getName());
            } else if (tcds.size() == 1) {
                if (tcds.get(0).getClickTimes() == 0) {
                    zero.add(allTemplates.get(i).getName());
                } else if (tcds.get(0).getClickTimes() == 1) {
                    one.add(allTemplates.get(i).getName());
                } else if (tcds.get(0).getClickTimes() == 2) {
                    two.add(allTemplates.get(i).getName());
                } else if (tcds.get(0).getClickTimes() == 3) {
                    three.add(allTemplates.get(i).getName());
                } else {
                    four.add(allTemplates.get(i).getName());
                }
            }
        }
        // Shuffling within each bucket randomises the order among equally clicked names, while the
        // bucket order below keeps the click ranking.
        Collections.shuffle(zero);
        Collections.shuffle(one);
        Collections.shuffle(two);
        Collections.shuffle(three);
        Collections.shuffle(four);
        // Concatenated from fewest to most clicks, so names with zero clicks are saved first.
        List<String> list = new ArrayList<>();
        list.addAll(zero);
        list.addAll(one);
        list.addAll(two);
        list.addAll(three);
        list.addAll(four);
        // The LinkedHashSet drops repeated names while keeping their first position, e.g. [A, B,
        // A] becomes [A, B].
        for (String name : new LinkedHashSet<>(list)) {
            // Existing "热门" rows are removed by the caller, and each name is handled once. Only the first
            // row with the name is copied and saved as a new "热门" row.
            List<TemplateData> tds = LitePal.where("name= ?", name).find(TemplateData.class);
            if (tds.size() == 0) {
                continue;
            }
            for (TemplateData td : tds) {
                // A new object is filled field by field because calling save on td, an already
                // saved LitePal row, would update that row instead of inserting a 热门 copy.
                TemplateData targetTemplate = new TemplateData();
                targetTemplate.setClasses("热门");
                targetTemplate.setVip(td.isVip());
                targetTemplate.setName(td.getName());
                targetTemplate.setTime(td.getTime());
                targetTemplate.setUrl(td.getUrl());
                targetTemplate.setCollect(td.getCollect());
                targetTemplate.setPreViewUrl(td.getPreViewUrl());
                targetTemplate.setSmallUrl(td.getSmallUrl());
                targetTemplate.setSrc(td.getSrc());
                targetTemplate.setPreViewSrc(td.getPreViewSrc());
                targetTemplate.setX(td.getX());
                targetTemplate.setY(td.getY());
                targetTemplate.setWidth(td.getWidth());
                targetTemplate.setHeight(td.getHeight());
                targetTemplate.save();
                break;
            }
        }
    }

    /**
     * 根据模板名更新模板时间戳
     * @param templateName 模板名
     * @param currentTime 时间戳
     */
    public static void updateTemplateTime(String templateName, long currentTime) {
        // Matches by name only, so every row with that name, in every category including 热门
        // copies, gets the same time.
        List<TemplateData> tds = LitePal.where("name= ?", templateName).find(TemplateData.class);
        for (TemplateData td : tds) {
            td.setTime(currentTime);
            td.save();
        }
    }

    /**
     * 保存单个模板
     */
    public static void saveTemplate(String classes, String name, String isVip, String src, String preSrc, String smallPreSrc, float x, float y, float width, float height) {
        TemplateData templateData = new TemplateData();
        templateData.setClasses(classes);
        templateData.setName(name);
        templateData.setUrl(src);
        templateData.setPreViewUrl(preSrc);
        templateData.setSmallUrl(smallPreSrc);
        // New rows start with both numeric source fields at 0; the image locations are held in the
        // URL fields.
        templateData.setSrc(0);
        templateData.setPreViewSrc(0);
        templateData.setX(x);
        templateData.setY(y);
        templateData.setWidth(width);
        templateData.setHeight(height);
        // Only the exact string "false" gives a non-VIP template; "true", "False" or an empty
        // string all mark it VIP, and a null value throws.
        templateData.setVip(!isVip.equals("false"));
        // 默认时间为0
        templateData.setTime(0L);
        templateData.setCollect("0");
        // Each call inserts a new row and looks for no existing row with the same name, so
        // importing the same data twice stores it twice.
        templateData.save();
    }

    /**
     * 若list不为空则添加到result列表中
     */
    public static void addIfNotEmpty(List<TemplateData> result, List<TemplateData> list) {
        // Null and empty lists are skipped; result is changed in place and must not be null when
        // list has items.
        if (list == null || list.size() == 0) {
            return;
        }
        result.addAll(list);
    }

    /**
     * 解析后台轮播图数据
     * backstageData 后台轮播图json
     * 返回处理结果，没有有效数据时返回null
     */
    public static List<BannerData> parseBackstageBanners(String backstageData) {
        List<BannerData> backstageDataList = new ArrayList<>();
        List<String> BackstageItemImgList = new ArrayList<>();//图片地址
        List<String> BackstageItemTypeList = new ArrayList<>();//类型
        List<String> BackstageItemClassesList = new ArrayList<>();//分类
        List<String> BackstageItemNameList = new ArrayList<>();//名字

        try {
            // A missing "open" or "item" key raises JSONException, which is caught below and leads
            // to null.
            JSONObject jsonObject = new JSONObject(backstageData);
            String open = jsonObject.getString("open");//开关
            String item = jsonObject.getString("item");//数据
            //on才解析轮播图，否则返回null
            if (open.equals("on")) {
                //记录是否有有效的轮播图
                boolean flg = false;
                // item is itself a JSON array string parsed with Gson; null elements in it are
                // skipped below.
                List<BannerItemData> backstageBean = new Gson().fromJson(item, new TypeToken<LinkedList<BannerItemData>>() {
                }.getType());
                // The four lists are filled together, so index k in each refers to the same banner
                // entry; [A, null, B] yields lists of length 2.
                for (int i = 0; i < backstageBean.size(); i++) {
                    if (backstageBean.get(i) != null) {
                        BackstageItemNameList.add(backstageBean.get(i).getName());
                        BackstageItemImgList.add(backstageBean.get(i).getUrl());
                        BackstageItemTypeList.add(backstageBean.get(i).getType());
                        BackstageItemClassesList.add(backstageBean.get(i).getClasses());
                        flg = true;
                    }
                }
                // 有有效的轮播图才返回数据
                if (flg) {
                    // All entries go into one BannerData, so a non-null result always holds
                    // exactly one element.
                    BannerData data = new BannerData();
                    data.setType(BackstageItemTypeList);
                    data.setClasses(BackstageItemClassesList);
                    data.setName(BackstageItemNameList);
                    data.setUrl(BackstageItemImgList);
                    backstageDataList.add(data);
                    return backstageDataList;
                } else {
                    Log.e("afsa1f3", "backstageDataList "  +backstageBean.size());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when open is not "on", when no entry is non-null, or after a JSON error.
        return null;
    }
    /**
     * 解析首页轮播图数据
     * backstageData 后台轮播图json
     * 返回处理结果，没有有效数据时返回null
     */
    public static List<BannerData> parseHomeCarouselBanners(String backstageData) {
        List<BannerData> backstageDataList = new ArrayList<>();
        List<String> BackstageItemImgList = new ArrayList<>();//图片地址
        List<String> BackstageItemTypeList = new ArrayList<>();//类型
        List<String> BackstageItemClassesList = new ArrayList<>();//分类
        List<String> BackstageItemNameList = new ArrayList<>();//名字

        try {
            // Same flow as parseBackstageBanners, but gated on "tips" instead of an "open" switch;
            // both "item" and "tips" must be present.
            JSONObject jsonObject = new JSONObject(backstageData);
            String item = jsonObject.getString("item");//数据
            String tips = jsonObject.getString("tips");
            //只有首页轮播的数据才解析，否则返回null
            if (tips.equals("首页轮播")) {
                //记录是否有有效的轮播图
                boolean flg = false;
                List<BannerItemData> backstageBean = new Gson().fromJson(item, new TypeToken<LinkedList<BannerItemData>>() {
                }.getType());
                for (int i = 0; i < backstageBean.size(); i++) {
                    if (backstageBean.get(i) != null) {
                     BackstageItemNameList.add(backstageBean.get(i).getName());
                       BackstageItemImgList.add(backstageBean.get(i).getUrl());
                       BackstageItemTypeList.add(backstageBean.get(i).getType());
                        BackstageItemClassesList.add(backstageBean.get(i).getClasses());
                        flg = true;
                    }
                }
                // 有有效的轮播图才返回数据
                if (flg) {
                    BannerData data = new BannerData();
                    data.setType(BackstageItemTypeList);
                    data.setClasses(BackstageItemClassesList);
                    data.setName(BackstageItemNameList);
                    data.setUrl(BackstageItemImgList);
                    backstageDataList.add(data);
                    return backstageDataList;
                } else {
                    Log.e("afsa1f3", "backstageDataList "  +backstageBean.size());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when tips is not "首页轮播", when no entry is non-null, or after a JSON error.
        return null;
    }


    /**
     * 导入后台模板数据
     * @param jsonStr json字符串
     */
    public static void importBackstageTemplates(String jsonStr) {
        Log.e("saf1asf3", "s = " + jsonStr);
        // An empty string returns without touching the database; a null jsonStr throws here.
        if (jsonStr.equals("")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String classes = jsonObject.getString("classes");
            //将后台的分类名映射为本地的分类名
            if (classes.equals("时尚画报")) {
                classes = "杂志大片";
            }
            if (classes.equals("复古杂志")) {
                classes = "复古文艺";
            }
            if (classes.equals("多彩相框")) {
                classes = "暗调";
            }
            String item = jsonObject.getString("item");
            List<TemplateBackstageData> templateList = new Gson().fromJson(item, new TypeToken<LinkedList<TemplateBackstageData>>() {
            }.getType());
            // Every non-null entry is saved under the single mapped category from the top-level
            // object.
            for (int i = 0; i < templateList.size(); i++) {
                if (templateList.get(i) != null) {
                    TemplateRepository.saveTemplate(
                            classes,
                            templateList.get(i).getName(),
                            templateList.get(i).getIsVip(),
                            templateList.get(i).getUrl(),
                            templateList.get(i).getPreviewUrl(),
                            templateList.get(i).getSmallUrl(),
                            templateList.get(i).getX(),
                            templateList.get(i).getY(),
                            templateList.get(i).getWidth(),
                            templateList.get(i).getHeight()
                    );
                }
            }
        } catch (JSONException e) {
            // JSONException can only come from the top-level parsing before the loop, so a failed
            // import has saved no rows.
            e.printStackTrace();
            Log.e("saf1asf3", "s = " + "error");
        }
    }
}
