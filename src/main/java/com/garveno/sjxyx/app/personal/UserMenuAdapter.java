/*
 * Renders UserFragment's menu rows by reading the fragment's icon and text id lists at the same
 * position, so the two lists must be the same length. The row count follows iconIds, and each row
 * is a single TextView with a left icon.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garveno.sjxyx.R;

class UserMenuAdapter extends BaseAdapter {

    final UserFragment fragment;
    private Context context;

    public UserMenuAdapter(UserFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.fragment.iconIds.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, not the row's resource ids.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // The root of item_personal must be a TextView, because the view is cast directly.
            // Recycled views skip inflation.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_personal, null);
            textView = (TextView) convertView;
        } else {
            textView = (TextView) convertView;
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(fragment.iconIds.get(position).intValue(), 0, 0, 0);
        textView.setText(fragment.textIds.get(position).intValue());
        return textView;
    }
}
