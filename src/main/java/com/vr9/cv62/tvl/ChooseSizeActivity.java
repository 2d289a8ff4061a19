/*
 * Lets the user pick a photo size and returns it to the calling screen. Certificate categories are
 * parsed from a cached preference string or, on first use, from a bundled JSON asset. The
 * categories fill a five-column grid and the chosen category's sizes fill a vertical list. Tapping
 * a category swaps the size list and records selectedType, which picks the analytics event logged
 * when a size is tapped. Tapping a size sends its dimensions and settings back with result code
 * 1002 and closes the screen.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CertificateType;

import app.ui.adapter.CertificateTypeAdapter;
import app.ui.adapter.CertificateAdapter;
import app.ad.listener.ProgressListener;
import app.common.PrefsUtil;
import app.common.AppUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ChooseSizeActivity extends BaseActivity {

    @BindView(R.id.rc_common_size)
    public RecyclerView rc_common_size;
    @BindView(R.id.rc_type_certificate)
    public RecyclerView rc_type_certificate;

    public List<CertificateType> certificateTypes;
    /**
     * Always the items of the category chosen most recently, starting with the first one; the size
     * listener reads its picks from this list.
     */
    public List<CertificateType.ItemsBean> sizeItems;
    public CertificateTypeAdapter sizeAdapter;
    public CertificateAdapter typeAdapter;
    public CertificateType.ItemsBean selectedItem;
    /**
     * Starts at 1, so a size picked before any category is tapped logs the first event name. Codes
     * 1 to 5 each map to one event name, and any other code logs nothing.
     */
    public int selectedType = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_choose_size;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initAdapters();

    }

    public final void initAdapters() {
        // An empty cached string means no cache exists yet. The asset is then parsed, and the
        // result is written back to the preference so later launches skip reading the asset.
        if (PrefsUtil.getString2("jsonData", "").equals("")) {
            String json = readCertificateJson(); // Read certificate.json
            Gson gson = new Gson();
            certificateTypes = gson.fromJson(json, new TypeToken<List<CertificateType>>() {}.getType());
            PrefsUtil.setPref("jsonData", new Gson().toJson(certificateTypes)); // Save certificate type array as jsonData
        } else {
            certificateTypes = new Gson().fromJson(PrefsUtil.getString2("jsonData", ""), new TypeToken<List<CertificateType>>() {}.getType());
        }

        // Needs a non-empty category list, because the first category's sizes are shown before the
        // user taps anything.
        sizeItems = certificateTypes.get(0).getItems();
        sizeAdapter = new CertificateTypeAdapter(this, sizeItems, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(int position) {
                if (selectedType == 1) {
                    AppUtil.logEvent(ChooseSizeActivity.this, "common_size_use");
                } else if (selectedType == 2) {
                    AppUtil.logEvent(ChooseSizeActivity.this, "common_certificate_use");
                } else if (selectedType == 3) {
                    AppUtil.logEvent(ChooseSizeActivity.this, "language_exam_use");
                } else if (selectedType == 4) {
                    AppUtil.logEvent(ChooseSizeActivity.this, "professional_qualification_use");
                } else if (selectedType == 5) {
                    AppUtil.logEvent(ChooseSizeActivity.this, "tourist_visa_use");
                }

                // Indexes sizeItems, not the adapter, so it depends on the category listener
                // replacing sizeItems whenever it replaces the adapter's items.
                selectedItem = sizeItems.get(position);
                Intent intent = new Intent();
                intent.putExtra("title", selectedItem.getItemTitle());
                intent.putExtra("pixelWidth", selectedItem.getPixelWidth());
                intent.putExtra("pixelHeight", selectedItem.getPixelHeight());
                intent.putExtra("printWidth", selectedItem.getPrintWidth());
                intent.putExtra("printHeight", selectedItem.getPrintHeight());
                intent.putExtra("background", selectedItem.getBackground());
                intent.putExtra("printStandard", selectedItem.getPrintStandard());
                // Result code 1002 tells the caller a size was chosen, and the seven extras carry
                // every field of the chosen item.
                setResult(1002, intent);
                finish();
            }
        }, 0);

        typeAdapter = new CertificateAdapter(this, certificateTypes, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onComplete(int position) {
                // The code and list are updated before the adapter is refreshed, so the next size
                // tap logs and indexes against the new category.
                selectedType = certificateTypes.get(position).getCertificateType();
                sizeItems = certificateTypes.get(position).getItems();
                if (sizeAdapter != null) {
                    sizeAdapter.setItems(certificateTypes.get(position).getItems());
                }
            }
        });
        GridLayoutManager typeLayoutManager = new GridLayoutManager(this, 5);
        rc_type_certificate.setLayoutManager(typeLayoutManager);
        rc_type_certificate.setAdapter(typeAdapter);

        LinearLayoutManager sizeLayoutManager = new LinearLayoutManager(this);
        sizeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_common_size.setLayoutManager(sizeLayoutManager);
        rc_common_size.setAdapter(sizeAdapter);
    }

    public final String readCertificateJson() {
        StringBuilder returnString = new StringBuilder();
        // Try-with-resources closes both streams. Line breaks are dropped, which JSON allows since
        // they only separate tokens. After an IOException, whatever text was read so far is
        // returned, possibly an empty string.
        try (InputStream is = getAssets().open("certificate.json");
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = br.readLine()) != null) {
                returnString.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnString.toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 from an activity started here closes this screen too. The request code
        // is not checked.
        if (resultCode == 1001) {
            finish();
        }
    }

    @OnClick({R.id.iv_size_close})
    public void onViewClicked(View view) {
        // Only the close button is routed here, and it ends the screen without setting a result.
        switch (view.getId()) {
            case R.id.iv_size_close:
                finish();
                break;
            default:
                break;
        }
    }
}
