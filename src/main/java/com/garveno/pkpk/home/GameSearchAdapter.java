/*
 * Lists game search results by name in the ListView it is given. The constructor sets itself as
 * that list's adapter and click handler and registers a GameSearchStoreListener with the shared
 * GameSearchManager. When the manager reports success, the listener copies its games into results
 * and refreshes the list. Taps go to GameSearchItemClickListener, which hands the picked result to
 * selectListener if one is set, or otherwise opens the game's detail screen.
 */
package com.garveno.pkpk.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garveno.pkpk.game.CallbackListener;
import com.garveno.pkpk.game.GameSearchManager;
import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

import java.util.List;

public class GameSearchAdapter extends BaseAdapter {

    Context context;
    /**
     * Stays null until the store listener fills it; getCount treats null as empty, so getView is
     * not called before then.
     */
    List<GameSearch> results = null;

    private final AdapterView.OnItemClickListener itemClickListener = new GameSearchItemClickListener(this);
    private AdapterView.OnItemClickListener activeClickListener = itemClickListener;

    private ListView listView;

    private CallbackListener storeListener;
    GameSearchSelectListener selectListener;

    public GameSearchAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
        if ($.isEmpty(results)) {
            GameSearchManager store = GameSearchManager.getInstance(context);
            storeListener = new GameSearchStoreListener(this, store);
            store.addListener(storeListener);
        }
        this.listView.setAdapter(this);
        this.listView.setOnItemClickListener(activeClickListener);
    }

    public void refresh() {
        // Only cancels the registered store listener; nothing is reloaded here, and results is
        // left as it is.
        if (storeListener != null)
            storeListener.cancel();
    }

    public void setSelectListener(GameSearchSelectListener l) {
        selectListener = l;
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the GameSearch; the click listener reads results
        // directly instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        GameSearchViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gamekey_search, null);
            holder = new GameSearchViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GameSearchViewHolder) convertView.getTag();
        }

        holder.bindSearch(results.get(pos));
        return convertView;
    }

}
