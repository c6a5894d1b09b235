/*
 * Lists the logged-in account's reserved games with a search header, pull-to-refresh and paging.
 * loadData registers an account receiver, loads the switch drawables, adds the header and adapter,
 * and requests page 1. loadPage keeps one query in flight through GameApi, and
 * ReservedGamesCallback fills the list. Row buttons call back here to delete a reservation or
 * switch its status, and those callbacks update push tags and the shown list. Returning from the
 * search screen with RESULT_OK reloads page 1.
 */
package com.garveno.sjxyx.app.rush;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.GameApi;
import com.garveno.pkpk.model.account.ReservedGame;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.model.response.account.ReservedGamesResponse;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseRefreshFragment;
import com.garveno.sjxyx.app.receiver.AccountChangeReceiver;
import com.garveno.sjxyx.app.search.SearchReserveCardsActivity;
import com.loopj.android.http.RequestHandle;

import java.util.List;

public class ReservedGamesFragment extends BaseRefreshFragment {
    ReservedGameAdapter reserveAdapter;
    /**
     * Null until a non-empty page 1 arrives; the adapter shares this list, so callbacks change it
     * and then notify.
     */
    List<ReservedGame> reservedGames;

    /**
     * Both drawables are loaded once in loadData and shared by every row holder.
     */
    Drawable switchOnDrawable;
    Drawable switchOffDrawable;

    private GameApi gameApi;
    /**
     * Handle of the running reservations query; it is cancelled on account change or in onDestroy.
     */
    RequestHandle reservationsRequest;

    private View headerView;
    private View searchButton;

    private AccountChangeReceiver accountReceiver;

    public static ReservedGamesFragment create() {
        return new ReservedGamesFragment();
    }

    private View.OnClickListener searchListener = new SearchClickListener(this);

    final void openSearch() {
        Intent intent = new Intent(activity, SearchReserveCardsActivity.class);
        // Request code 11 is matched in onActivityResult to reload after a search.
        startActivityForResult(intent, 11);
    }

    @Override
    protected void loadData() {
        super.loadData();

        registerReceiver();
        // searchButton comes from initView, so this relies on initView having run before loadData.
        searchButton.setOnClickListener(searchListener);

        switchOnDrawable = getResources().getDrawable(R.drawable.switch_on);
        switchOffDrawable = getResources().getDrawable(R.drawable.switch_off);

        gameApi = GameApi.getInstance();

        setupList();
        onRetry();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and RESULT_OK must match; any other result code leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            onRetry();
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Inflated without a parent, so the header is attached only when setupList adds it to the
        // list.
        headerView = inflater.inflate(R.layout.layout_yuding_list_header, null);
        searchButton = headerView.findViewById(R.id.btn_search);
    }

    private void setupList() {
        // Added before setAdapter; the false flag keeps the header from being selectable as an
        // item.
        listView.addHeaderView(headerView, null, false);
        reserveAdapter = new ReservedGameAdapter(this, activity);
        listView.setAdapter(reserveAdapter);
    }

    private void registerReceiver() {
        accountReceiver = new ReservedAccountReceiver(this, activity);
    }

    private void unregisterReceiver() {
        if (accountReceiver != null)
            activity.unregisterReceiver(accountReceiver);
    }

    @Override
    protected void loadPage(int pageIndex) {
        if (!checkNetwork() || !$.isLogin(activity)) {
            // No request goes out on this path, so the spinner is stopped here directly.
            refreshLayout.setRefreshing(false);
            return;
        }
        // Only one reservations query is held at a time; a new one goes out when none is held or
        // reservationsRequest.isFinished() is true.
        if (reservationsRequest == null || reservationsRequest.isFinished()) {
            ApiParams params = new ApiParams(activity);
            params.setPageIndex(pageIndex);
            reservationsRequest = gameApi.reservationsQuery(params,
                    new ReservedGamesCallback(this, activity, ReservedGamesResponse.class, pageIndex));
        }
    }

    @Override
    protected void onRetry() {
        loadPage(1);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        // Only a query still running is cancelled; a finished handle is left alone.
        if (reservationsRequest != null && !reservationsRequest.isFinished()) {
            reservationsRequest.cancel(true);
        }
        super.onDestroy();
    }

    View.OnClickListener createDeleteListener(ReservedGame game) {
        return new DeleteClickListener(this, game);
    }

    void deleteGame(ReservedGame game) {
        if (!checkNetwork() || !$.isLogin(activity))
            return;
        // The push tag is the game name followed directly by its id, e.g. "Foo" and "42" give
        // "Foo42"; switchGameStatus builds the same form.
        String tag = game.getGameName() + game.getGameId();
        ApiParams params = new ApiParams(activity);
        params.put("gameid", game.getGameId());
        gameApi.delReservations(params,
                new DeleteGameCallback(this, activity, EmptyResponse.class, tag, game));
    }

    View.OnClickListener createStatusListener(final ReservedGame game, final int status) {
        return new StatusClickListener(this, game, status);
    }

    /**
     * status is the value to set, 0 or 1 from the row switch. On success the callback sets or
     * clears the push tag and stores the status on the game. Nothing is sent when offline or
     * logged out.
     */
    void switchGameStatus(final ReservedGame game, final int status) {
        if (!checkNetwork() || !$.isLogin(activity))
            return;
        final String tag = game.getGameName() + game.getGameId();
        ApiParams params = new ApiParams(activity);
        params.put("status", status + "");
        params.put("gameid", game.getGameId());
        gameApi.updateReservationsStatus(params,
                new StatusUpdateCallback(this, activity, EmptyResponse.class, status, tag, game));
    }
}
