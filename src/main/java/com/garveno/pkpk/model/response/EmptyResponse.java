/*
 * Response envelope that uses the Data base type itself as its payload type.
 */
package com.garveno.pkpk.model.response;

public class EmptyResponse extends Response<Data> {
}
