/*
 * Shows the user's point balance and point log. onBindView sets the title, then initData creates
 * CoinPresenter and requests the log, and initView gives the list a vertical layout. The presenter
 * answers through updateCoinDetailList from CoinContract.IView, which attaches the adapter on
 * first use and fills the balance and list. The button opens another app by package name when
 * StringUtils.checkPackInfo reports it, and otherwise opens its store page through
 * launchAppDetail.
 */
package com.evtera.trb.my.delegate;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtera.trb.R;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.view.CustomPopWindow;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.my.adapter.CoinListAdapter;
import com.evtera.trb.my.bean.CoinDetailReq;
import com.evtera.trb.my.bean.CoinDetailRsp;
import com.evtera.trb.my.contract.CoinContract;
import com.evtera.trb.my.presenter.CoinPresenter;

import java.util.ArrayList;
import java.util.List;

/***
 *  我的犀鸟币
 */

public class CoinDelegate extends XNServantDelegate implements CoinContract.IView{
    @BindView(R.id.tb_coin_title)
    TitleBar tbCoinTitle;
    Unbinder unbinder;
    @BindView(R.id.tv_coin_key)
    TextView tvCoinKey;
    @BindView(R.id.tv_coin_value)
    TextView tvCoinValue;
    @BindView(R.id.rv_coin_detail)
    RecyclerView rvCoinDetail;
    private CoinListAdapter coinListAdapter;
    private CustomPopWindow mCourseTypePopupWindow;
    private List<String> coinTypeList = new ArrayList<>();
    private CoinPresenter mPresenter;

    @Override
    public Object setLayout() {
        return R.layout.delegate_coint;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        tbCoinTitle.setImmersive(true);
        tbCoinTitle.setTitle("我的犀鸟币");
        tbCoinTitle.setTitleColor(Color.BLACK);
        initData();
        initView();
    }

    /**
     * Only the layout manager is set here; the adapter is attached later in updateCoinDetailList.
     */
    private void initView() {

        LinearLayoutManager coinDetailRvll = new LinearLayoutManager(_mActivity);
        coinDetailRvll.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoinDetail.setLayoutManager(coinDetailRvll);

    }

    private void initData() {
        mPresenter = new CoinPresenter(_mActivity, this);
        // Sends a request built with CoinDetailReq's defaults; the reply comes back through
        // updateCoinDetailList.
        mPresenter.getCoinDetailList(new CoinDetailReq());
    }

    @OnClick(R.id.btn)
    public void onSettingClick(View view) {
        // The binding wires only R.id.btn to this method.
        if(view.getId() == R.id.btn){
           if(StringUtils.checkPackInfo(_mActivity,"com.xiniaogongkao.xnservant")){
               Intent intent = new Intent();
               // Starts the other app's WelcomeActivity by explicit package and class name.
               intent.setClassName("com.xiniaogongkao.xnservant","com.xiniaogongkao.xnservant.WelcomeActivity");
               // The other app's activity runs in its own task instead of on top of this one.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               startActivity(intent);
           }else{
               // No store package is given, so launchAppDetail leaves the intent's package unset.
               launchAppDetail("com.xiniaogongkao.xnservant","");
           }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView; the Unbinder throws if called twice.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void updateCoinDetailList(CoinDetailRsp coinDetailRsp) {
        // The adapter is created on the first reply and reused; later replies only swap its data
        // through setNewData.
        if(coinListAdapter == null){
            coinListAdapter = new CoinListAdapter();
            rvCoinDetail.setAdapter(coinListAdapter);
        }
        // Concatenating with "" turns the point value into text before setText.
        tvCoinValue.setText(""+coinDetailRsp.getData().getUserPoint().getPoint());
        coinListAdapter.setNewData(coinDetailRsp.getData().getPointLog());
    }
    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面
     */
    public void launchAppDetail(String appPkg, String marketPkg) {
        // Any exception, such as ActivityNotFoundException when nothing can open a market URI, is
        // printed and swallowed, so the tap simply does nothing.
        try {
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a package set, only that store app may handle the intent.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
