/*
 * Binds each point-log entry to a coin list row showing its name, its change prefixed with a plus
 * sign, and its date.
 */
package com.evtera.trb.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.my.bean.CoinDetailRsp;

public class CoinListAdapter extends BaseQuickAdapter<CoinDetailRsp.PointLog, BaseViewHolder> {


    public CoinListAdapter() {
        super(R.layout.item_mine_coin_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinDetailRsp.PointLog item) {
        helper.setText(R.id.tv_coin_type, item.getName());
        helper.setText(R.id.tv_coin_valueDetail, "+"+item.getChange_point() );
        // Every dash becomes a dot, so a date written yyyy-MM-dd displays as yyyy.MM.dd.
        helper.setText(R.id.tv_coin_date,item.getReg_date().replaceAll("-",".") );
    }
}
