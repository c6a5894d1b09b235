/*
 * Generic envelope like ListResponse, except that data is a single D object instead of a page.
 */
package com.garveno.pkpk.model.response;

public class ObjectResponse<D> {
    public boolean Success;
    public Message Message;
    public D data;

    @Override
    public String toString() {
        return "GResponse [Success=" + Success + ", Message="
                + Message + ", data=" + data + "]";
    }
}
