/*
 * Carries a payment outcome: the channel as TYPE_WX or TYPE_ZFB, and an int response. payType is
 * boxed and stays null until set, while response defaults to 0.
 */
package com.evtera.trb.base.events;

public class MsgPayEvent {

    public static final Integer TYPE_WX = 1 ;
    public static final Integer TYPE_ZFB = 2 ;

    private Integer payType ;

    private int response ;

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public int getResponse() {
        return response;
    }

    public void setResponse(int response) {
        this.response = response;
    }
}
