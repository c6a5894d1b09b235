/*
 * Generic envelope that pairs a Success flag and a Message with a ListData page; subclasses fix
 * the row type.
 */
package com.garveno.pkpk.model.response;

public class ListResponse<D> {
    public boolean Success;
    public Message Message;
    public ListData<D> data;

    @Override
    public String toString() {
        return "GResponse [Success=" + Success + ", Message="
                + Message + ", data=" + data + "]";
    }


}
