/*
 * Recommendation row; which fields matter depends on type, and url2 and cname2 are read only for
 * type 1.
 */
package com.garveno.pkpk.model;

import java.io.Serializable;

/**
 * 推荐; type 1 = game list (url/cname and url2/cname2 are its two tabs), 2 = news, 3 = web page.
 */
public class TJ implements Serializable {
    private static final long serialVersionUID = 1L;
    public int type;
    public String title;
    public String url;
    public String cname;
    public String url2;
    public String cname2;
}
