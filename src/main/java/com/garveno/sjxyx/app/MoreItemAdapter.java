/*
 * Adapts the more_items string array to single TextView rows, using each row's position as its id.
 */
package com.garveno.sjxyx.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garveno.sjxyx.R;

class MoreItemAdapter extends BaseAdapter {

    private String[] items;
    private Context context;

    public MoreItemAdapter(Context context) {
        this.context = context;
        // The array order must match the position cases in MoreItemClickListener, which dispatches
        // by index, so reordering items changes which action a row runs.
        items = this.context.getResources().getStringArray(R.array.more_items);
    }

    public String getItemAt(int position) {
        return items[position];
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = null;
        // Reuses convertView when one is given. A new row is inflated without a parent, and the
        // layout root must be a TextView for the cast to succeed.
        if (convertView == null) {
            view = (TextView) LayoutInflater.from(context).inflate(
                    R.layout.item_more, null);
        } else {
            view = (TextView) convertView;
        }
        view.setText(getItemAt(position));
        return view;
    }
}
