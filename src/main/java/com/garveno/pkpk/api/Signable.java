/*
 * Parameter sets that add their own signature; RequestSender calls sign just before sending.
 */
package com.garveno.pkpk.api;

public interface Signable {
    void sign();
}
