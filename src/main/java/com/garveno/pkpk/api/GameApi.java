/*
 * Game requests under the Game/ path, covering downloads and game reservations. All of them except
 * updateReservationsStatus are posted through sendNoQuery, while that one uses send and so goes
 * out as a GET.
 */
package com.garveno.pkpk.api;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class GameApi extends BaseApi {
    private GameApi() {
    }

    private static final GameApi instance = new GameApi();
    public static synchronized GameApi getInstance() {
        return instance;
    }

    @Override
    protected String buildPath(String action) {
        return "Game/" + action;
    }

    public RequestHandle download(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("download", params, handler);
    }

    public RequestHandle reservations(RequestParams params, ResponseHandlerInterface handler) {
        // Action names keep their mixed case, such as Reservations and ReservationsQuery, and are
        // appended to Game/ as written.
        return sendNoQuery("Reservations", params, handler);
    }

    public RequestHandle reservationsQuery(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("ReservationsQuery", params, handler);
    }

    public RequestHandle updateReservationsStatus(RequestParams params, ResponseHandlerInterface handler) {
        // Sent as a GET even though it changes reservation status.
        return send("updateReservationsStatus", params, handler);
    }

    public RequestHandle delReservations(RequestParams params, ResponseHandlerInterface handler) {
        return sendNoQuery("delReservations", params, handler);
    }
}
