/*
 * Three slot values: QIANGHAO, TAOHAO and KAXIANG.
 */
package com.garveno.pkpk.util;

public enum SlotType {
    QIANGHAO, TAOHAO, KAXIANG
}
