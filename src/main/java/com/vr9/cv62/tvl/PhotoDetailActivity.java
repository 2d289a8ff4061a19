/*
 * Photo detail screen: getLayout hands BaseActivity the layout resource, and
 * PhotoDetailActivity_ViewBinding assigns the @BindView fields and sends clicks on the back, album
 * and share views to onViewClicked.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class PhotoDetailActivity extends BaseActivity {
    @BindView(R.id.tv_edit_title)
    public TextView tv_edit_title;

    @BindView(R.id.iv_photo_detail)
    public ImageView iv_photo_detail;
    @BindView(R.id.iv_paiban)
    public ImageView iv_paiban;
    @BindView(R.id.iv_print_paiban)
    public ImageView iv_print_paiban;

    @Override
    public int getLayout() {
        return R.layout.activity_photo_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_edit_back, R.id.tv_detail_album, R.id.tv_detail_share})
    public void onViewClicked(View view) {
        // The clicked view is matched by its resource id; the back button closes this screen
        // through finish().
        switch (view.getId()) {
            case R.id.iv_edit_back:
                finish();
                break;
        }
    }
}
