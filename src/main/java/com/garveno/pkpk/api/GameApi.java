package com.garveno.pkpk.api;

import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

public class GameApi extends BaseApi {
    private GameApi() {
    }

    private static final GameApi instance = new GameApi();
    public static synchronized GameApi getInstance() {
        return instance;
    }

    @Override
    protected String buildPath(String action) {
        // Upper-case "Game/". VersionApi uses lower-case "game/" for its own calls.
        return "Game/" + action;
    }

    public t download(u params, g handler) {
        return sendNoQuery("download", params, handler);
    }

    public t reservations(u params, g handler) {
        return sendNoQuery("Reservations", params, handler);
    }

    public t reservationsQuery(u params, g handler) {
        return sendNoQuery("ReservationsQuery", params, handler);
    }

    /**
     * This is the only action here that goes through send.
     */
    public t updateReservationsStatus(u params, g handler) {
        return send("updateReservationsStatus", params, handler);
    }

    public t delReservations(u params, g handler) {
        return sendNoQuery("delReservations", params, handler);
    }
}
