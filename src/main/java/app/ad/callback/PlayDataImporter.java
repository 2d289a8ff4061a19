/*
 * Imports a server-provided list of play items into the local LitePal table, replacing all rows of
 * one class whenever the response carries a version that differs from the one stored in
 * preferences. Both methods parse the same envelope of classes, version and an item JSON array
 * string. They differ only in the item bean type and in how scale and thumbnail URL are filled.
 * The version key is the caller's value plus the suffix Version, so each caller tracks its own
 * version.
 */
package app.ad.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.template.bean.PlayBean;
import com.vr9.cv62.tvl.template.bean.PlayData2Bean;
import com.vr9.cv62.tvl.template.bean.PlayDataBean;

import app.common.PrefsUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;
import org.litepal.LitePal;

public class PlayDataImporter {

    public static void importPlayData(String response,String localVal){
        // An empty response is skipped without touching stored data.
        if (!response.equals("")){
            try {
                JSONObject jsonObject = new JSONObject(response);
                String classes = jsonObject.getString("classes");
                String versions = jsonObject.getString("version");
                String itemCode = jsonObject.getString("item");
                // For example, localVal "hair" gives the key "hairVersion".
                String localKey=localVal+"Version";
                // A missing key reads as an empty string, so the first import runs unless the
                // server version is itself empty.
                if (!PrefsUtil.getString(localKey,"").equals(versions)){
                    // The version is saved only after the rows are replaced, so if parsing fails
                    // the same version is retried.
                    // Deletes every row of this class first, so the list fully replaces the old
                    // one instead of adding duplicates.
                    LitePal.deleteAll(PlayBean.class,"classes = ?",classes);
                    Gson gson = new Gson();
                    List<PlayDataBean> tempList = gson.fromJson(itemCode, new TypeToken<LinkedList<PlayDataBean>>() {
                    }.getType());
                    for (int i = 0; i < tempList.size(); i++) {
                        // Null entries in the array are skipped.
                        if (tempList.get(i) != null) {
                            String vip = tempList.get(i).getIsVip();
                            String name = tempList.get(i).getName();
                            String url = tempList.get(i).getUrl();
                            float scale = tempList.get(i).getScale();

                            PlayBean playBean=new PlayBean();
                            playBean.setClasses(classes);
                            playBean.setName(name);
                            // Only the exact string true marks an item as VIP; any other value,
                            // including True, counts as free.
                            playBean.setVip(vip.equals("true"));
                            playBean.setUrl(url);
                            playBean.setScale(scale);
                            // This format has no separate thumbnail, so the full URL also serves
                            // as the small URL.
                            playBean.setSmallUrl(url);
                            playBean.save();
                        }
                    }
                    PrefsUtil.putString(localKey,versions);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void importPlayDataV2(String response,String localVal){
        if (!response.equals("")){
            try {
                JSONObject jsonObject = new JSONObject(response);
                String classes = jsonObject.getString("classes");
                String versions = jsonObject.getString("version");
                String itemCode = jsonObject.getString("item");
                String localKey=localVal+"Version";
                if (!PrefsUtil.getString(localKey,"").equals(versions)){
                    // Every row of the class is removed before the new list is saved. If an
                    // exception interrupts the loop, the rows saved so far remain and the version
                    // is not recorded, so the next call retries.
                    LitePal.deleteAll(PlayBean.class,"classes = ?",classes);
                    Gson gson = new Gson();
                    List<PlayData2Bean> tempList = gson.fromJson(itemCode, new TypeToken<LinkedList<PlayData2Bean>>() {
                    }.getType());
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i) != null) {
                            String vip = tempList.get(i).getIsVip();
                            String name = tempList.get(i).getName();
                            String url = tempList.get(i).getUrl();
                            String smallUrl = tempList.get(i).getSmallurl();
                            // The v2 format has no scale field, so every item gets a fixed scale
                            // of 1.
                            float scale=1f;

                            PlayBean playBean=new PlayBean();
                            playBean.setClasses(classes);
                            playBean.setName(name);
                            playBean.setVip(vip.equals("true"));
                            playBean.setUrl(url);
                            playBean.setScale(scale);
                            playBean.setSmallUrl(smallUrl);
                            playBean.save();
                        }
                    }
                    PrefsUtil.putString(localKey,versions);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
