/*
 * Form screen for adding a new shipping address or editing a saved one, with the mode set by
 * startType through getInstance. onBindView fills the form: the stored user phone for a new
 * address, or every field from mAddressData when editing. It also loads the province/city/area
 * tables that the region picker reads. Clicks go through onCityClick: the picker writes
 * mProvinceStr, mCityStr and mAreaStr, the default row flips defaultType, and save validates the
 * form and then calls setAddress or addAddress. A successful save or delete sets RESULT_OK as the
 * fragment result and pops this screen so the caller can reload.
 */
package com.evtera.trb.my.delegate;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.FileUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.my.bean.AddAddressReq;
import com.evtera.trb.my.bean.AddressListRsp;
import com.evtera.trb.my.bean.DelAddressReq;
import com.evtera.trb.my.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressAddDelegate extends XNServantDelegate {

    Unbinder unbinder;
    @BindView(R.id.tb_address_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.et_address_name)
    EditText etName;
    @BindView(R.id.et_address_phone)
    EditText etPhone;
    @BindView(R.id.tv_address_city)
    TextView tvCity;
    @BindView(R.id.et_address_detailed)
    EditText etDetailed;
    @BindView(R.id.tv_address_delete)
    TextView tvDelete;
    @BindView(R.id.tb_address_default)
    ToggleButton tbDefault;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    /**
     * The three region parts start empty, so the region check on save fails until the picker is
     * used or edit mode fills them. They are joined without separators both for display and for
     * that check.
     */
    private String mProvinceStr = "";
    private String mCityStr = "";
    private String mAreaStr = "";
    /**
     * Both save paths send this to the server as the string "1" or "2", and it is the only default
     * flag read on save; tbDefault is only set for display.
     */
    private int defaultType = 1; // 1 非默认   2  默认
    boolean isFirst;
    /**
     * 开始的类型
     * 0、1 添加   2  编辑
     */
    private int startType;
    private String orderId;

    private AddressListRsp.DataBean mAddressData;
    /**
     * Sets the inputs before the fragment is shown: types 0 and 1 open the empty add form, and 2
     * opens the edit form for data. In edit mode data must be non-null for save and delete to
     * reach the address id. orderId is stored as given.
     */
    public static AddressAddDelegate getInstance(int type, AddressListRsp.DataBean data, String orderId){
        AddressAddDelegate addressAddDelegate = new AddressAddDelegate();
        addressAddDelegate.setStartType(type);
        addressAddDelegate.setAddressData(data);
        addressAddDelegate.setOrderId(orderId);
        return addressAddDelegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_address_add;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mTitleBar.setImmersive(true);
        if (startType == 2){
            mTitleBar.setTitle("编辑地址");
        }else{
            mTitleBar.setTitle("添加地址");
        }
        mTitleBar.setTitleColor(Color.BLACK);
        XNSp xnSp = XNSp.getInstance();
        // Pre-fills the stored user phone; in edit mode the saved address's phone overwrites it
        // just below.
        etPhone.setText(xnSp.getUsrPhone());
        // Only a saved address (edit mode) can be deleted.
        tvDelete.setVisibility(startType == 2 ? View.VISIBLE : View.GONE);

        // Edit mode copies the saved address into the region strings as well as the fields, so
        // saving without reopening the picker resubmits the same region.
        if (startType == 2 && mAddressData != null){
            mProvinceStr = mAddressData.getProvince();
            mCityStr = mAddressData.getCity();
            mAreaStr = mAddressData.getArea();
            etName.setText(mAddressData.getName());
            etPhone.setText(mAddressData.getPhone());
            etDetailed.setText(mAddressData.getAddress());
            tvCity.setVisibility(View.VISIBLE);
            tvCity.setText(mProvinceStr + mCityStr + mAreaStr);

            // is_check uses the same 1/2 coding as defaultType, so copying it keeps the
            // default-row icon and the value sent on save in agreement.
            tbDefault.setChecked(mAddressData.getIs_check() == 2 ? true : false);
            defaultType = mAddressData.getIs_check();
            if (mAddressData.getIs_check() == 2){
                ivSelect.setBackgroundResource(R.mipmap.address_yes);
            }else{
                ivSelect.setBackgroundResource(R.mipmap.address_no);
            }
        }
        initProvinceData();
    }

    @OnClick({R.id.rl_address_city, R.id.rl_default, R.id.iv_save})
    public void onCityClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address_city:
                // Hides the keyboard first so it does not cover the picker.
                hideSoftInput();
                OptionsPickerView pickerView = new OptionsPickerBuilder(_mActivity, (options1, options2, options3, v) -> {
                    // The picker returns three indexes into the parallel lists built by
                    // initProvinceData. For example, (0, 1, 2) gives options1Items[0],
                    // options2Items[0][1] and options3Items[0][1][2]. Each level falls back to an
                    // empty string when its list is empty, so a province with no cities yields
                    // only the province name.
                    mProvinceStr = options1Items.size() > 0 ?
                            options1Items.get(options1) : "";
                    mCityStr = options2Items.size() > 0 &&
                            options2Items.get(options1).size() > 0 ?
                            options2Items.get(options1).get(options2) : "";
                    mAreaStr = options2Items.size() > 0 &&
                            options3Items.get(options1).size() > 0 &&
                            options3Items.get(options1).get(options2).size() > 0 ?
                            options3Items.get(options1).get(options2).get(options3)
                            : "";
                    tvCity.setVisibility(View.VISIBLE);
                    tvCity.setText(mProvinceStr + mCityStr + mAreaStr);
                }).setSubmitColor(getResources().getColor(R.color.color_33ccd3))
                        .setCancelColor(getResources().getColor(R.color.color_999999))
                        .setTextColorCenter(getResources().getColor(R.color.color_666666))
                        .setContentTextSize(16)
                        .setDividerType(WheelView.DividerType.WRAP)
                        .setTitleBgColor(Color.WHITE)
                        .build();
                // Passing all three levels links the wheels, so changing the province reloads the
                // city and area wheels from the matching sublists.
                pickerView.setPicker(options1Items, options2Items, options3Items);
                pickerView.show();
                break;
            case R.id.rl_default:
                // Flips between 2 (default) and 1 and swaps the icon to match; the ToggleButton is
                // not touched here.
                if (defaultType == 2){
                    ivSelect.setBackgroundResource(R.mipmap.address_no);
                    defaultType = 1;
                }else{
                    ivSelect.setBackgroundResource(R.mipmap.address_yes);
                    defaultType = 2;
                }
                break;

            case R.id.iv_save:
                // When StringUtils.isFastClick reports a rapid repeat tap, the click is dropped,
                // so one save cannot send two requests.
                if (StringUtils.isFastClick()) return;
                if (startType == 2){
                   setAddress();
                }else{
                    addAddress();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void setAddress() {
        String name = etName.getText().toString();
        // Trims and strips every space before the mobile-number check, so "138 0013 8000" is
        // checked and sent as "13800138000".
        String phone = etPhone.getText().toString().trim().replace(" ", "");
        String detailed = etDetailed.getText().toString();
        // Checks run in a fixed order (name, phone, region, detail) and stop at the first failure,
        // so each tap shows at most one toast.
        if (StringUtils.isNull(name)) {
            ToastUtils.show("请正确填写收货人姓名", _mActivity);
            return;
        }
        if (!StringUtils.isMobileNO(phone)) {
            ToastUtils.show("请正确填写手机号", _mActivity);
            return;
        }
        // The joined region is empty only when nothing was picked and no saved address filled it.
        if (StringUtils.isNull(mProvinceStr + mCityStr + mAreaStr)) {
            ToastUtils.show("请正确选择收货地区", _mActivity);
            return;
        }
        if (StringUtils.isNull(detailed)) {
            ToastUtils.show("请正确填写详细地址", _mActivity);
            return;
        }
        AddAddressReq req = new AddAddressReq();
        // The address id is what makes this an update; addAddress builds the same request without
        // it.
        req.setAddress_id(mAddressData.getId());
        req.setName(name);
        req.setPhone(phone);
        req.setProvince(mProvinceStr);
        req.setCity(mCityStr);
        req.setArea(mAreaStr);
        req.setAddress(detailed);
        req.setIs_check(defaultType + "");
        // On success the caller gets RESULT_OK before pop(). On any error the form stays open with
        // its input, so the user can retry.
        RetrofitClient.getInstance().getApiService().setAddress(req)
                .compose(resp_filter())
                .subscribe(rsp -> {
                    ToastUtils.show("地址修改成功~！",_mActivity);
                    setFragmentResult(RESULT_OK, null);
                    pop();
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.show(getString(R.string.text_net_error), _mActivity);
                });
    }

    @SuppressLint("CheckResult")
    private void addAddress(){
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString().trim().replace(" ", "");
        String detailed = etDetailed.getText().toString();
        if (StringUtils.isNull(name)) {
            ToastUtils.show("请正确填写收货人姓名", _mActivity);
            return;
        }
        if (!StringUtils.isMobileNO(phone)) {
            ToastUtils.show("请正确填写手机号", _mActivity);
            return;
        }
        if (StringUtils.isNull(mProvinceStr + mCityStr + mAreaStr)) {
            ToastUtils.show("请正确选择收货地区", _mActivity);
            return;
        }
        if (StringUtils.isNull(detailed)) {
            ToastUtils.show("请正确填写详细地址", _mActivity);
            return;
        }
        AddAddressReq req = new AddAddressReq();
        req.setName(name);
        req.setPhone(phone);
        req.setProvince(mProvinceStr);
        req.setCity(mCityStr);
        req.setArea(mAreaStr);
        req.setAddress(detailed);
        req.setIs_check(defaultType + "");

             RetrofitClient.getInstance().getApiService().addAddress(req)
                .compose(resp_filter())
                .subscribe(rsp -> {
                    ToastUtils.show("地址新增成功~！",_mActivity);
                    setFragmentResult(RESULT_OK, null);
                    pop();
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.show(getString(R.string.text_net_error), _mActivity);
                });
    }

    @SuppressLint("CheckResult")
    private void delAddress(String id) {
        // Deletes by id and, like the save paths, reports RESULT_OK and then closes the form so
        // the list reloads.
        RetrofitClient.getInstance().getApiService().delAddress(new DelAddressReq(id))
                .compose(resp_filter())
                .subscribe(rsp -> {
                    ToastUtils.show("地址删除成功",_mActivity);
                    setFragmentResult(RESULT_OK, null);
                    pop();
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.show(getString(R.string.text_net_error), _mActivity);
                });
    }


    @OnClick(R.id.tv_address_delete)
    public void onDeleteClick(View view) {
        // Asks for confirmation first; only the confirm action deletes, using the id of the
        // address being edited.
        new XPopup.Builder(getContext())
                .asConfirm("", "确定删除该地址吗？",() -> {
                    delAddress(mAddressData.getId());
                }).show();
    }

    /********************* 省市区 *************************/
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Parses province.json into three parallel lists with the same indexing. options1Items[i] is a
     * province name, options2Items[i] holds its city names, and options3Items[i][w] holds the area
     * names of city w in province i. Keeping these indexes aligned lets the picker callback look
     * up city and area by the province index.
     */
    private void initProvinceData() {
        String json = FileUtils.getJson(_mActivity, "province.json");
        ProvinceBean provinceBean = new Gson().fromJson(json, ProvinceBean.class);
        List<ProvinceBean.ProvinceListBean> provinceList = provinceBean.getProvinceList();
        int provinceSize = provinceList.size();
        options1Items = new ArrayList<>();
        for (int i = 0; i < provinceSize; i++) {
            //该省的城市列表
            ArrayList<String> options2Items1 = new ArrayList<>();
            options1Items.add(provinceList.get(i).getName());
            ArrayList<ArrayList<String>> options3Items1 = new ArrayList<>();
            List<ProvinceBean.ProvinceListBean.CityBean> city = provinceList.get(i).getCity();
            for (int w = 0; w < city.size(); w++) {
                options2Items1.add(city.get(w).getName());
                ArrayList<String> options3Items2 = new ArrayList<>();
                // Copies the areas into a new ArrayList because the nested list types declared for
                // the picker data require ArrayList.
                options3Items2.addAll(city.get(w).getArea());
                options3Items1.add(options3Items2);
            }
            options2Items.add(options2Items1);
            options3Items.add(options3Items1);
        }
    }

    public void setStartType(int startType) {
        this.startType = startType;
        // isFirst is true only for type 0; types 1 and 2 leave it false.
        this.isFirst = startType == 0;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAddressData(AddressListRsp.DataBean addressData) {
        this.mAddressData = addressData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
