/*
 * Shows the user's saved addresses and opens the add/edit form. onBindView sets up the title bar
 * and adapter, then getMyAddress loads the list and shows either the RecyclerView or the empty
 * placeholder. Adding (title-bar action with type 1, button with type 0) and editing (adapter
 * callback with type 2) all start AddressAddDelegate with ADD_ADDRESS, and onFragmentResult
 * reloads when it returns RESULT_OK. Deleting asks for confirmation and reloads on success. When
 * the host is AddressListActivity in TYPE1 mode, an item tap hands the address back to that
 * activity.
 */
package com.evtera.trb.my.delegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.evtera.trb.R;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.my.activity.AddressListActivity;
import com.evtera.trb.my.adapter.AddressAdapter;
import com.evtera.trb.my.bean.AddressListRsp;
import com.evtera.trb.my.bean.DelAddressReq;
import com.evtera.trb.my.contract.AddresslBackList;

import java.util.List;

public class AddressListDelegate extends XNServantDelegate {
    /**
     * Set only in onAttach when the host is AddressListActivity; otherwise it stays null.
     */
    AddressListActivity myActivity;
    @BindView(R.id.tb_address_list_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.rv_address_list)
    RecyclerView rvAddressList;
    @BindView(R.id.ll_address_list_default)
    LinearLayout llDefault;
    AddressAdapter mAddressAdapter;
    /**
     * One request code serves both add and edit, so a single check in onFragmentResult covers
     * every return from the form.
     */
    private final int ADD_ADDRESS = 10086;

    @Override
    public Object setLayout() {
        return R.layout.delegate_address_list;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mTitleBar.setImmersive(true);
        mTitleBar.setTitle("我的地址");
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setRigthGono();
        mTitleBar.setActionTextColor(Color.parseColor("#FEB437"));
        // Type 1 opens the empty add form; its result comes back through onFragmentResult.
        mTitleBar.addAction((new TitleBar.TextAction("新增") {
            @Override
            public void performAction(View view) {
                AddressListDelegate.this.startDelegateForResult(AddressAddDelegate.getInstance(1, null, ""), ADD_ADDRESS);
            }
        }));
        initAddressAdapter();
        getMyAddress();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Settings hosts this list too; only AddressListActivity has the pick mode (type, onBack).
        if (activity instanceof AddressListActivity) myActivity = (AddressListActivity) activity;
    }

    private void initAddressAdapter() {
        mAddressAdapter = new AddressAdapter();
        new RecyclerViewUtils()
                .initView(rvAddressList, mAddressAdapter)
                .setLayoutManagerNoAnim(new LinearLayoutManager(_mActivity))
                .setAdapter();
        mAddressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Any exception is swallowed, including the null myActivity when another activity
            // hosts this list, so such a tap does nothing. The address comes from dataBeans, the
            // last non-empty response.
            try {
                if (myActivity.type.equals(AddressListActivity.TYPE1)) {
                    myActivity.onBack(dataBeans.get(position));
                }
            } catch (Exception e) {
            }
        });
        // Registered through a static setter on AddressAdapter. Edit and delete both read the
        // address from the adapter's current data at pos.
        AddressAdapter.setCallBackListener(new AddresslBackList() {
            @Override
            public void onItemClick(View view, int pos) {

                startDelegateForResult(AddressAddDelegate.getInstance(2, mAddressAdapter.getData().get(pos), ""), ADD_ADDRESS);

            }

            @Override
            public void onDeleteClick(View view, int pos) {
                new XPopup.Builder(getContext())
                        .asConfirm("", "确定删除该地址吗？", () -> {
                            delAddress(mAddressAdapter.getData().get(pos).getId());
                        }).show();
            }
        });
    }


    @SuppressLint("CheckResult")
    final void delAddress(String id) {
        // Reloads the whole list after a delete instead of removing the row locally, so the view
        // matches the server.
        RetrofitClient.getInstance().getApiService().delAddress(new DelAddressReq(id))
                .compose(resp_filter())
                .subscribe(rsp -> {
                    ToastUtils.show("地址删除成功", _mActivity);
                    getMyAddress();
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.show(getString(R.string.text_net_error), _mActivity);
                });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Ignores cancelled returns and other request codes; only a form that saved or deleted
        // triggers a reload.
        if (resultCode == RESULT_OK && requestCode == ADD_ADDRESS) {
            getMyAddress();
        }
    }

    private List<AddressListRsp.DataBean> dataBeans;

    @SuppressLint("CheckResult")
    private void getMyAddress() {
        RetrofitClient.getInstance().getApiService().getMyAddress(new BaseReq())
                .compose(resp_filter())
                .subscribe(rsp -> {
                    // A null or empty list shows the placeholder. dataBeans and the adapter keep
                    // their previous contents but are hidden.
                    if (rsp.getData() != null && rsp.getData().size() > 0) {
                        dataBeans = rsp.getData();
                        mAddressAdapter.setNewData(rsp.getData());
                        mTitleBar.setRigthV();
                        rvAddressList.setVisibility(View.VISIBLE);
                        llDefault.setVisibility(View.GONE);
                    } else {
                        mTitleBar.setRigthGono();
                        rvAddressList.setVisibility(View.GONE);
                        llDefault.setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.show(getString(R.string.text_net_error), _mActivity);
                });
    }

    @OnClick(R.id.tv_address_list_new_add)
    public void onAddClick(View view) {
        // Type 0 add entry; the form sets isFirst only for this type.
        startDelegateForResult(AddressAddDelegate.getInstance(0, null, ""), ADD_ADDRESS);
    }
}
