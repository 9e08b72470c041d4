/*
 * Single-method callback with no arguments and no result.
 */
package com.evtera.trb.base.interfaces;

public interface GetCodeInterface {
    void clickGetCode();
}
