/*
 * Base list adapter: getLayoutId names the row layout, createHolder builds a holder for it, and
 * the holder is kept on the row under the R.id.holder tag key and bound to each position's item.
 * setItems only replaces the list reference and does not notify the list.
 */
package com.garveno.pkpk.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garveno.sjxyx.R;

import java.util.List;

public abstract class GenericListAdapter<T> extends BaseAdapter {

    public Context context;
    protected List<T> items;

    public GenericListAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract ViewHolderBase createHolder(View view);

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int pos) {
        // Positions past the end return null, and getView then leaves the holder unbound.
        return pos > items.size() - 1 ? null : items.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase holder;
        // A recycled view without a holder under R.id.holder is not reused; a fresh row is
        // inflated instead.
        if (convertView == null || convertView.getTag(R.id.holder) == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), null);
            holder = createHolder(convertView);
            convertView.setTag(R.id.holder, holder);
        } else {
            holder = (ViewHolderBase) convertView.getTag(R.id.holder);
        }

        // Position is set before binding so bind can read the current row index.
        holder.setPosition(position);
        T item = getItem(position);
        if (item != null)
            holder.bind(item);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
