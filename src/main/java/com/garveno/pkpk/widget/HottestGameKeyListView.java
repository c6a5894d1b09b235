/*
 * A list view of hot search keys that adds a fixed, non-selectable header and creates a
 * GameSearchAdapter bound to itself; the header text and the item selection listener are set
 * through this view.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.pkpk.home.GameSearchAdapter;
import com.garveno.pkpk.home.GameSearchSelectListener;
import com.garveno.sjxyx.R;

public class HottestGameKeyListView extends ListView {

  private TextView headerText;

  public HottestGameKeyListView(Context context) {
    super(context);
    initView(context);
  }

  public HottestGameKeyListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public HottestGameKeyListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  private GameSearchAdapter hottestKeyAdapter;

  private void initView(Context context) {
  // Draws 1-pixel dividers and uses a transparent cache hint so the list background shows through
  // while scrolling.
  setDividerHeight(1);
  setCacheColorHint(Color.TRANSPARENT);

  View v = LayoutInflater.from(context).inflate(R.layout.layout_search_game_hotttestkey_list_header, null);
  // A null data object and false make the header unselectable, so taps on it are not treated as
  // item clicks.
  this.addHeaderView(v, null, false);

  headerText = (TextView)v.findViewById(R.id.tv_header);

  hottestKeyAdapter = new GameSearchAdapter(context, this);
}

  @Override
  protected void onDetachedFromWindow() {
    // Calls the adapter's refresh when the view leaves the window.
    if (hottestKeyAdapter != null) {
        hottestKeyAdapter.refresh();
    }
    super.onDetachedFromWindow();
  }

  public void setHeaderText(int resId) {
    headerText.setText(resId);
  }

  public void setHeaderText(String title) {
    headerText.setText(title);
  }

  /**
   * Forwards to the adapter, so selections are handled there rather than through ListView item
   * clicks.
   */
  public void setOnItemClick(GameSearchSelectListener listener) {
    hottestKeyAdapter.setSelectListener(listener);
  }
}
