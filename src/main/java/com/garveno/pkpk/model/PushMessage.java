/*
 * Serializable message row whose type field is transient, so it comes back null after
 * deserialization and must be set again.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

/**
 * Reservation push from GameApi.getPushMessages. type is set by the client, not read from JSON.
 */
public class PushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum TYPE {
        MEMBER, SYSTEM
    }

    public transient TYPE type;
    public int id;
    public String gameName;
    public String contents;
}
