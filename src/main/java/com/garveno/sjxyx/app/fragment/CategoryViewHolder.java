/*
 * Holds the left and right cell views of one category row and fills them from the fragment's
 * categoryRows for a given position; bindViews must run once on a freshly inflated row before
 * bindRow.
 */
package com.garveno.sjxyx.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.model.GameCategory;
import com.garveno.sjxyx.R;

import java.util.List;

class CategoryViewHolder {
    View leftView;
    View rightView;
    final ClassifyFragment fragment;

    CategoryViewHolder(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    private void bindItem(GameCategory category, View layout) {
        if (category == null) {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the left cell keeps its
            // place in the row.
            layout.setVisibility(View.INVISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
            // The category travels in the view tag, so one shared listener can serve every cell.
            layout.setTag(R.id.data, category);
            layout.setOnClickListener(fragment.itemClickListener);
            ImageView iconView = (ImageView) layout.findViewById(R.id.iv_thumb);
            TextView nameView = (TextView) layout.findViewById(R.id.tv_name);
            nameView.setText(category.getTitle());
            // The icon address is built from the category id alone.
            String icon = "http://www.icons.example/flicon/" + category.getId() + ".png";

            ClassifyFragment.showThumb(icon, iconView);
        }

    }

    public void bindRow(int position) {
        List<GameCategory> row = fragment.categoryRows.get(position);
        bindItem(row.get(0), leftView);
        if (row.size() > 1) {
            bindItem(row.get(1), rightView);
        } else if (row.size() == 1) {
            bindItem(null, rightView);
        }
    }

    public void bindViews(View view) {
        leftView = view.findViewById(R.id.layout_item_left);
        rightView = view.findViewById(R.id.layout_item_right);
    }

}
