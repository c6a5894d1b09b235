/*
 * Three package-private period options: DEAFULT, TIME and DAY.
 */
package com.garveno.pkpk.util;

enum RefreshPeriod {
    DEAFULT,
    TIME,
    DAY;
}
