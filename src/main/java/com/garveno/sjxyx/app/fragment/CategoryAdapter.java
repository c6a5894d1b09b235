/*
 * List adapter for the category screen where each list row shows up to two categories taken from
 * ClassifyFragment.categoryRows; a CategoryViewHolder kept in the row view's tag binds each row.
 */
package com.garveno.sjxyx.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garveno.sjxyx.R;

class CategoryAdapter extends BaseAdapter {
    final ClassifyFragment fragment;

    CategoryAdapter(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Counts rows, not categories: six categories split into three rows give 3.
        return fragment.categoryRows == null ? 0 : fragment.categoryRows.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle; recycled views reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.item_game_category_list, null);
            holder = new CategoryViewHolder(fragment);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.bindRow(position);
        return convertView;
    }
}
