/*
 * Lists a game's servers page by page. loadData reads the GameDetail argument, sets up the adapter
 * and loads page 1. Each page is fetched by a KaifuServerLoadTask, which calls requestServers,
 * fills serverList and advances page. Rows use serverFormat, isStarted and itemClickListener from
 * here, so initServerList must run before the adapter binds.
 */
package com.garveno.sjxyx.app.d;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.garveno.pkpk.model.GameDetail;
import com.garveno.pkpk.model.Server;
import com.garveno.pkpk.model.response.ServerResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.gamedetails.ScrollListFragment;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class KaifuFragment extends ScrollListFragment {

    String serverFormat;
    GameDetail gameDetail;

    List<Server> serverList;
    KaifuServerAdapter serverAdapter;

    private BaseLoader<ServerResponse> loader;

    private SimpleDateFormat dateFormat;

    /**
     * Tag backgrounds for servers that have opened and for those still to open.
     */
    static final int GREY_COLOR = Color.parseColor("#AAAAAA");
    static final int BLUE_COLOR = Color.parseColor("#2196f3");

    /**
     * Next page to request; the load task sets it to one past the page it just loaded.
     */
    int page = 1;
    OnLoadMoreListener loadMoreListener = new KaifuLoadMoreListener(this);

    View.OnClickListener itemClickListener = new KaifuServerClickListener(this);

    private void loadGameDetail() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameDetail = (GameDetail) bundle.getSerializable("game_detail");
        }
    }

    private void loadFirstPage() {
        loadPage(1);
    }

    private void initServerList() {
        serverFormat = getString(R.string.game_server_format);
        serverAdapter = new KaifuServerAdapter(this, activity);
        listView.setAdapter(serverAdapter);
    }

    public static KaifuFragment newInstance() {
        return new KaifuFragment();
    }

    /**
     * When the game's own servers come back null or unsuccessful, the top servers for the same
     * page are returned instead, so rows may belong to other games.
     */
    ServerResponse requestServers(int page) throws IOException {
        ServerResponse response = GameApi.getGameServers(gameDetail.getGameId(), page);
        return response == null || !response.Success ? GameApi.getTopServers(page) : response;
    }

    /**
     * Returns true when the current time is strictly after the parsed start time and false
     * otherwise. Returns null when the text cannot be parsed as yyyy-MM-dd HH:mm:ss in the
     * device's default time zone.
     */
    Boolean isStarted(String time) {
        // The format is created once and reused for every row.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        try {
            Date sTime = dateFormat.parse(time);
            if (System.currentTimeMillis() > sTime.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    void loadPage(int page) {
        if (loader == null) {
            loader = new BaseLoader<>(activity);
        } else {
            loader.cancel();
        }

        loader.setCallback(new KaifuServerLoadTask(this, page));
        loader.start();
    }

    @Override
    protected void loadData() {
        super.loadData();

        loadGameDetail();

        scrollMode = 2;

        // Without a game there is nothing to request, since requestServers reads gameDetail, so
        // only a toast is shown.
        if (gameDetail == null) {
            showToastRes(R.string.loaded_data_fail);
        } else {
            initServerList();
            loadFirstPage();
        }
    }

    @Override
    public boolean isContentEmpty() {
        return $.isEmpty(serverList);
    }

    @Override
    protected boolean usesLoadingLayout() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_kaifu;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseLoader.cancelAll(loader);
    }
}
