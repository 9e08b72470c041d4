/*
 * Binds each address entry to an item_address_list row showing the receiver, phone, joined full
 * address and a default marker. Edit and delete taps go to one listener held in a static field
 * that every instance shares. Callers register it through setCallBackListener, and until then taps
 * do nothing.
 */
package com.evtera.trb.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtera.trb.R;
import com.evtera.trb.my.bean.AddressListRsp;
import com.evtera.trb.my.contract.AddresslBackList;

public class AddressAdapter extends BaseQuickAdapter<AddressListRsp.DataBean, BaseViewHolder> {
    /**
     * Static, so one registration serves every AddressAdapter instance and a later call replaces
     * it for all of them.
     */
    private static AddresslBackList addresslBackList;

    public AddressAdapter() {
        super(R.layout.item_address_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListRsp.DataBean item) {

        TextView name = helper.getView(R.id.tv_address_name);
        ImageView isdefullt = helper.getView(R.id.iv_address_default);
        TextView phone = helper.getView(R.id.tv_address_phone);
        TextView address = helper.getView(R.id.tv_address_detail);
        // The position is read with getAdapterPosition at tap time rather than captured at bind
        // time, so it matches the row's current place after inserts or removals.
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(addresslBackList != null){
                    addresslBackList.onItemClick(view,helper.getAdapterPosition());
                }

            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(addresslBackList != null){
                    addresslBackList.onDeleteClick(view,helper.getAdapterPosition());
                }
            }
        });

        name.setText("收货人:"+item.getName());
        phone.setText(item.getPhone());
        // The parts are joined with no separator, so province A, city B, area C and street D
        // display as ABCD.
        address.setText(item.getProvince()+item.getCity()+item.getArea()+item.getAddress());
        // An is_check of 2 marks the default address and shows address_yes; any other value shows
        // address_no.
        if (item.getIs_check() == 2){
            isdefullt.setBackgroundResource(R.mipmap.address_yes);
        }else {
            isdefullt.setBackgroundResource(R.mipmap.address_no);
        }
    }

    public static void setCallBackListener(AddresslBackList addresslBackList1){
        addresslBackList = addresslBackList1;
    }
}
