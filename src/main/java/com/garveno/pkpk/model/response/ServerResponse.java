/*
 * Binds the shared ListResponse envelope to Server rows.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.Server;

public class ServerResponse extends ListResponse<Server> {
}
