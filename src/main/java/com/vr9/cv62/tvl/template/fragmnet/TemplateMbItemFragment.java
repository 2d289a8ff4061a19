/*
 * Shows one category's TemplateData rows in a RecyclerView, reading the category name and an
 * initial selected position from the fragment arguments. Loading waits until two flags are both
 * set: isViewCreated, set in finishCreateView, and isUIVisible, set in setUserVisibleHint.
 * Whichever arrives second triggers the LitePal query. An event-bus listener, registered once,
 * clears the selection or reloads the rows depending on whether the stored "myClasses" preference
 * equals this fragment's class name.
 */
package com.vr9.cv62.tvl.template.fragmnet;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.template.bean.TemplateData;

import app.template.adapter.CutAdapter;
import app.common.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateMbItemFragment extends BaseFragment {

  @BindView(R.id.rl_mb)
  public RecyclerView rl_mb;

  @BindView(R.id.tv_tips)
  public TextView tv_tips;
  public List<TemplateData> templates = new ArrayList<>();
  public String className = "热门";
  public int position;
  public CutAdapter adapter;
  // The event listener is registered only once per fragment instance
  public boolean eventRegistered;

  public final void loadTemplates() {
    // Both flags must be true and the fragment attached; otherwise the call does nothing and waits
    // for the other trigger.
    if (!isViewCreated || !isUIVisible || !isAdded()) {
      return;
    }
    tv_tips.setText("加载中...");
    templates = LitePal.where("classes= ?", className).find(TemplateData.class);
    // The adapter receives the queried list and the argument position after a 700 ms delay, and
    // only then is the tip hidden.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (adapter != null) {
          adapter.updateItems(templates, position);
        }
        tv_tips.setVisibility(View.INVISIBLE);
      }
    }, 700);
    // Resetting both flags makes each load need a fresh pair of triggers. isViewCreated is set
    // again only in finishCreateView, so a later visibility change alone does not reload.
    isViewCreated = false;
    isUIVisible = false;
  }

  public final void initAdapter() {
    // At this point templates may still be the initial empty list; rows arrive later through
    // updateItems.
    adapter = new CutAdapter(requireContext(), templates);
    rl_mb.setAdapter(adapter);
  }

  @Override
  public void finishCreateView(Bundle savedInstanceState) {
    isViewCreated = true;
    // The arguments must carry "name" and "pos"; a fragment created without arguments fails here.
    Bundle b = getArguments();
    className = b.getString("name");
    position = b.getInt("pos");
    initAdapter();
    tv_tips.setVisibility(View.VISIBLE);
    tv_tips.setTextColor(Color.WHITE);
    tv_tips.setText("加载中");
    loadTemplates();

    if (eventRegistered) {
      return;
    }
    eventRegistered = true;
    createEventBus(event -> {
      if (!isAdded()) {
        return;
      }

      if (event.getValue() == 2) {
        if (adapter == null) {
          return;
        }
        // Value 2 clears the selection in every fragment whose class differs from the stored
        // "myClasses".
        if (!PrefsUtil.getString("myClasses", "").equals(className)) {
          adapter.clearSelection();
        }
      }


      if (event.getValue() == 3) {
        if (adapter == null) {
          return;
        }
        // Value 3 clears it only in the fragment whose class matches.
        if (PrefsUtil.getString("myClasses", "").equals(className)) {
          adapter.clearSelection();
        }
      }


      if (event.getValue() == 10) {
        if (adapter == null) {
          return;
        }
        // Value 10 re-queries the rows. Only the matching fragment restores the index saved as
        // "select_position_ad", defaulting to 0; the others pass -1.
        templates = LitePal.where("classes= ?", className).find(TemplateData.class);
        if (PrefsUtil.getString("myClasses", "").equals(className)) {
          adapter.updateItems(templates, PrefsUtil.getInt("select_position_ad", 0));
        } else {
          adapter.updateItems(templates, -1);
        }
      }

    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_template_mb_item;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    if (isVisibleToUser) {
      isUIVisible = true;
      loadTemplates();
    } else {
      isUIVisible = false;
    }
  }
}
