/*
 * Two public strings with no logic; app_uri must be converted before use as a numeric id.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

/**
 * Banner slide; app_uri is the game id as a string.
 */
public class Slide implements Serializable {
    private static final long serialVersionUID = 1L;
    public String app_uri;
    public String img_uri;
}
