/*
 * Shows saved search history entries by name, one row per GameSearchHistory, reusing each row's
 * holder through its view tag. setItems swaps the list and redraws it; a null list shows no rows.
 */
package com.garveno.pkpk.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garveno.pkpk.model.GameSearchHistory;
import com.garveno.sjxyx.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<GameSearchHistory> items = null;

    public SearchHistoryAdapter(Context context, List<GameSearchHistory> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<GameSearchHistory> histories) {
        items = histories;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the history entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder;
        // Rows are inflated without a parent, and the holder stored as the tag here is read back
        // when the view is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, null);
            holder = new SearchHistoryViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }

        holder.bindHistory(items.get(pos));
        return convertView;
    }

}
