/*
 * Interface with no methods; it bounds the view type of BasePresenter.
 */
package com.evtera.trb.base.mvp;

public interface IBaseView {
}
