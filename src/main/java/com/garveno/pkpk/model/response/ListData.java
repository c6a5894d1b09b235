/*
 * Page of rows for ListResponse: Rows holds the items, and total is a separate count that is not
 * computed from Rows.
 */
package com.garveno.pkpk.model.response;

import java.io.Serializable;
import java.util.List;

public class ListData<D> implements Serializable {
	private static final long serialVersionUID = 1L;
	public int total;
    public List<D> Rows;

    @Override
    public String toString() {
        return "GData [total=" + total + ", Rows=" + Rows + "]";
    }
}
