/*
 * Base for response payloads. Subclasses add their own fields and inherit token, which has no
 * setter and is filled by deserialization or subclasses.
 */
package com.garveno.pkpk.model.response;

import java.io.Serializable;

/**
 * Payload base of Response. A non-empty token is saved by ResponseHandler.
 */
public class Data implements Serializable {
    private static final long serialVersionUID = 1L;
    protected String token;

    public String getToken() {
        return token;
    }
}
