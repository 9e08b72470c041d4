/*
 * MVP contract for coin details: the presenter side takes a CoinDetailReq request, and the view
 * side accepts a CoinDetailRsp to show it.
 */
package com.evtera.trb.my.contract;

import com.evtera.trb.base.mvp.IBasePresenter;
import com.evtera.trb.base.mvp.IBaseView;
import com.evtera.trb.my.bean.CoinDetailReq;
import com.evtera.trb.my.bean.CoinDetailRsp;

public interface CoinContract {

    interface IPresenter extends IBasePresenter {

        void getCoinDetailList(CoinDetailReq req);
    }

    interface IView extends IBaseView {

        void updateCoinDetailList(CoinDetailRsp rsp);
    }
}
