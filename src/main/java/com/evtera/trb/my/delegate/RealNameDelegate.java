/*
 * Runs a real-name verification screen that collects a name, SMS code, WeChat account, ID number
 * and two ID-card photos, then submits them in two chained network steps. Tapping the code link
 * sends an SMS to the stored user phone and starts a 60-second countdown on that link. Tapping a
 * card image launches the OCR camera; the result handler stores the photo path, shows the picture
 * and, for the front side only, fills the name and ID number from recognition. Commit validates
 * the fields in a fixed order, uploads both photos, swaps the local paths in the request for the
 * server paths returned, and only then posts the verification request and closes the screen. The
 * callbacks share isSendSms, the photo paths fFile and bFile, and the timer.
 */
package com.evtera.trb.my.delegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.bean.rsp.UploadFileRsp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.FileUtils;
import com.evtera.trb.base.utils.JunitIDCard;
import com.evtera.trb.base.utils.LogUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.login.bean.req.SendCodeReq;
import com.evtera.trb.login.bean.rsp.SendCodeRsp;
import com.evtera.trb.my.bean.DtAuthReq;
import com.evtera.trb.my.bean.DtAuthRsp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

// 实名
public class RealNameDelegate extends XNServantDelegate {

    /**
     * Set only in the SMS success callback and never reset, so once one code has been sent the
     * commit check passes for the rest of this screen's life, whatever the code's age.
     */
    private boolean isSendSms = false; // 是否发送过短信

    @BindView(R.id.tb_account_title)
    TitleBar tbAccountTitle;               // 标题
    @BindView(R.id.et_name)
    ClearEditText etName;                  // 姓名
    @BindView(R.id.et_code)
    ClearEditText etCode;                  // code
    @BindView(R.id.et_get_code)
    TextView tvGetCode;                    // 获取验证码
    @BindView(R.id.et_vchat)
    ClearEditText etVChat;                 // 微信账号
    @BindView(R.id.et_idc_num)
    ClearEditText etIdcNum;                // 身份证号
    @BindView(R.id.tv_name)
    TextView tvName;                       // 姓名
    @BindView(R.id.tv_code)
    TextView tvCode;                       // code
    @BindView(R.id.tv_chat)
    TextView tvVChat;                      // 微信
    @BindView(R.id.tv_idc_num)
    TextView tvIdcNum;                     // 身份证号
    @BindView(R.id.iv_idc_front)
    ImageView ivFront;                     // 身份证正面
    @BindView(R.id.iv_idc_back)
    ImageView ivBack;                      // 身份证反面
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Becomes true on the first countdown tick; onDestroy cancels the timer only when this is set.
     */
    boolean isTimerBegin;
    /**
     * Rebuilt by initTimer on each successful SMS send; null until the first one succeeds.
     */
    private CountDownTimer timer;

    /**
     * Shared by both camera launches, so the request code alone cannot tell front from back;
     * onActivityResult branches on the contentType extra instead.
     */
    private final int REQUEST_CODE_CAMERA = 10086; // 拍照业务码
    /**
     * Local absolute paths of the captured photos, null until the camera returns OK for that side;
     * commit refuses to submit while either is empty.
     */
    private String fFile, bFile; // 身份证正反面照

    @Override
    public Object setLayout() {
        return R.layout.delegate_real_name;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        tbAccountTitle.setImmersive(true);
        tbAccountTitle.setTitle("实名认证");
        tbAccountTitle.setTitleColor(Color.BLACK);
        // Views are bound by the time onBindView runs, so the watchers can be attached here.
        initData();
    }

    /**
     * Attaches one watcher per input that greys its label (color_d4d4d4) while the field is empty
     * after trimming and darkens it (color_333333) otherwise. Because it trims, typing only spaces
     * into the name field keeps tvName grey. Text set from OCR also fires these watchers, so
     * labels recolor when recognition fills a field.
     */
    private void initData() {

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etName.getText().toString().trim().equals("")) {
                    tvName.setTextColor(_mActivity.getResources().getColor(R.color.color_d4d4d4));
                } else {
                    tvName.setTextColor(_mActivity.getResources().getColor(R.color.color_333333));
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etCode.getText().toString().trim().equals("")) {
                    tvCode.setTextColor(_mActivity.getResources().getColor(R.color.color_d4d4d4));
                } else {
                    tvCode.setTextColor(_mActivity.getResources().getColor(R.color.color_333333));
                }
            }
        });

        etVChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etVChat.getText().toString().trim().equals("")) {
                    tvVChat.setTextColor(_mActivity.getResources().getColor(R.color.color_d4d4d4));
                } else {
                    tvVChat.setTextColor(_mActivity.getResources().getColor(R.color.color_333333));
                }
            }
        });

        etIdcNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etIdcNum.getText().toString().trim().equals("")) {
                    tvIdcNum.setTextColor(_mActivity.getResources().getColor(R.color.color_d4d4d4));
                } else {
                    tvIdcNum.setTextColor(_mActivity.getResources().getColor(R.color.color_333333));
                }
            }
        });

    }

    // 获取短信验证码
    @SuppressLint("CheckResult")
    private void getSendCode(String phone) {

        // Requests an SMS code for the given phone and observes the reply on the main thread
        // because the callbacks touch views. On success it marks the code as sent, builds a fresh
        // countdown and disables the link until the countdown's onFinish enables it again. Any
        // error only shows the generic network toast and leaves isSendSms unchanged, so commit
        // stays blocked.
        RetrofitClient.getInstance(_mActivity).getApiService()
                .sendCode(new SendCodeReq(phone))
                .compose(this.<SendCodeRsp>resp_filter())
                .doOnNext(new Consumer<SendCodeRsp>() {
                    @Override
                    public void accept(SendCodeRsp result) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendCodeRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SendCodeRsp status) {
                        // 请求成功
                        isSendSms = true; // 短信发送成功
                        ToastUtils.show("短信发送成功，请查收", _mActivity);
                        // initTimer must run before timer.start() here, since timer is still null
                        // before the first success.
                        initTimer();
                        tvGetCode.setEnabled(false);
                        timer.start();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), _mActivity);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 上传资料
    @SuppressLint("CheckResult")
    private void getUpLoadFiles(final DtAuthReq req) {

        // Opens both photo files from the local paths in req and sends them as one multipart
        // upload. Each map key is the part name followed by a quoted filename clause; a front file
        // named a.jpg gives the key files0";filename="a.jpg.
        ApiService apiService = RetrofitClient.getInstance(_mActivity).getApiService();
        Map<String, RequestBody> photos = new HashMap<>();
        File file1 = new File(req.getFrontal_img());
        File file2 = new File(req.getReverse_img());
        // files0 carries the front and files1 the back; onNext relies on this order when it reads
        // index 0 and index 1 of the returned paths.
        photos.put("files0\";filename=\"" + file1.getName(), RequestBody.create(MultipartBody.FORM, file1));
        photos.put("files1\";filename=\"" + file2.getName(), RequestBody.create(MultipartBody.FORM, file2));

        apiService
                .uploadFile(photos)
                .compose(this.<UploadFileRsp>resp_filter())
                .doOnNext(new Consumer<UploadFileRsp>() {
                    @Override
                    public void accept(UploadFileRsp result) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadFileRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Only a reply with exactly two paths moves on: index 0 replaces the front
                    // path and index 1 the back path in the same req object before getDtauth sends
                    // it. A null list or any other count ends silently, with no toast and no
                    // submit.
                    @Override
                    public void onNext(UploadFileRsp status) {
                        // 请求成功
                        if (status.getPath() != null && status.getPath().size() == 2) {
                            // 返回的数据，图片地址
                            req.setFrontal_img(status.getPath().get(0));
                            req.setReverse_img(status.getPath().get(1));
                            // Chained here so the verification request is never sent before both
                            // uploads have succeeded.
                            getDtauth(req);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), _mActivity);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // 上传资料
    @SuppressLint("CheckResult")
    private void getDtauth(DtAuthReq req) {

        // Posts the completed request, whose photo fields now hold server paths. Success toasts
        // and pops this screen; an error only shows the network toast and leaves the form filled,
        // and a new commit rebuilds the request from fFile and bFile and uploads again.
        RetrofitClient.getInstance(_mActivity).getApiService()
                .getDtAuth(req)
                .compose(this.<DtAuthRsp>resp_filter())
                .doOnNext(new Consumer<DtAuthRsp>() {
                    @Override
                    public void accept(DtAuthRsp result) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DtAuthRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DtAuthRsp status) {
                        showToast("资料上传成功");
                        pop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 请求失败
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), _mActivity);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initTimer() {
        // Runs 60000 ms with a tick every 1000 ms; the label shows whole seconds left by integer
        // division, so 42700 ms left displays 42.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                isTimerBegin = true;
                tvGetCode.setText(String.format(getString(R.string.text_getsms_ing), millisUntilFinished / 1000));
                // The link keeps this grey color through the countdown; onFinish restores the
                // accent color.
                tvGetCode.setTextColor(getResources().getColor(R.color.color_b1b4b6));
            }

            public void onFinish() {
                // Re-enabling the link lets the user ask for a new code; isSendSms stays true.
                tvGetCode.setEnabled(true);
                tvGetCode.setText(R.string.text_get_again);
                tvGetCode.setTextColor(getResources().getColor(R.color.color_33ccd3));
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * All four clickable views route here and are told apart by id.
     */
    @OnClick({R.id.et_get_code, R.id.iv_idc_front, R.id.iv_idc_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_get_code: // 获取验证码
                // The phone number comes from stored preferences, not from any field on this
                // screen, and the same number is put in the verification request.
                getSendCode(XNSp.getInstance().getUsrPhone());
                break;
            case R.id.iv_idc_front:
                // 调用拍照
                Intent intent1 = new Intent(_mActivity, CameraActivity.class);
                // The front photo is written to the FileUtils save file, whose path
                // onActivityResult rebuilds to locate the image.
                intent1.putExtra("outputFilePath",
                        FileUtils.getSaveFile(_mActivity).getAbsolutePath());
                intent1.putExtra("contentType",
                        "IDCardFront");
                startActivityForResult(intent1, REQUEST_CODE_CAMERA);
                break;
            case R.id.iv_idc_back: // 调用拍照
                Intent intent2 = new Intent(_mActivity, CameraActivity.class);
                // The back photo goes to its own fixed file, pic_back.jpg under the app's files
                // directory, which the result handler rebuilds for the back side.
                intent2.putExtra("outputFilePath",
                        new File(_mActivity.getFilesDir(), "pic_back.jpg").getAbsolutePath());
                intent2.putExtra("contentType",
                        "IDCardBack");
                startActivityForResult(intent2, REQUEST_CODE_CAMERA);
                break;
            // Checks run in this order: code sent, code, name, ID number, front photo, back photo,
            // WeChat. The first failure shows its error or toast and returns, so one tap reports
            // only one problem.
            case R.id.btn_commit:

                if (!isSendSms) {
                    etCode.setError("请先获取短信验证码");
                    etCode.requestFocus();
                    return;
                }

                String sCode = etCode.getText().toString().trim();
                if (StringUtils.isNull(sCode)) {
                    etCode.setError("短信验证码不能为空");
                    etCode.requestFocus();
                    return;
                }

                String sName = etName.getText().toString().trim();
                if (StringUtils.isNull(sName)) {
                    etName.setError("姓名不能为空");
                    etName.requestFocus();
                    return;
                }

                String sIdcode = etIdcNum.getText().toString().trim();
                if (!StringUtils.isNull(sIdcode)) {
                    // JunitIDCard returns an empty string for an accepted number; any non-empty
                    // return is treated as a failure.
                    String str = JunitIDCard.IdentityCardVerification(sIdcode);
                    if (!str.equals("")) {
                        etIdcNum.setError("身份证号码不正确");
                        etIdcNum.requestFocus();
                        return;
                    }
                } else {
                    // An empty ID field gets the same message as a malformed one.
                    etIdcNum.setError("身份证号码不正确");
                    etIdcNum.requestFocus();
                    return;
                }

                if (StringUtils.isNull(fFile)) {
                    showToast("请上传身份证正面照");
                    return;
                }

                if (StringUtils.isNull(bFile)) {
                    showToast("请上传身份证背面照");
                    return;
                }

                String wx = etVChat.getText().toString().trim();
                if (StringUtils.isNull(wx)) {
                    etVChat.setError("微信账号不能为空");
                    etVChat.requestFocus();
                    return;
                }

                // The request starts with the local photo paths, which getUpLoadFiles reads to
                // open the files and later replaces with server paths.
                DtAuthReq req = new DtAuthReq();
                req.setCode(sCode);
                req.setId_card(sIdcode);
                req.setName(sName);
                req.setPhone(XNSp.getInstance().getUsrPhone()); // 手机号
                req.setWeixin(wx);
                req.setFrontal_img(fFile);
                req.setReverse_img(bFile);

                // Only the upload starts here; the verification request follows from its success
                // callback.
                getUpLoadFiles(req);

                break;
        }
    }

    /**
     * Acts only on an OK camera result that has data and a non-empty contentType; a cancelled
     * capture keeps the previous path and preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照结果返回
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The path is rebuilt, not read from the result, so it must match the
                // outputFilePath passed when the camera was launched (the back side has its own).
                String filePath = FileUtils.getSaveFile(_mActivity).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        // The path is stored before recognition runs, so commit accepts the photo
                        // even when OCR fails or finds nothing.
                        fFile = filePath;
                        recIDCard("front", filePath);

                        // getLoacalBitmap yields null when the file cannot be opened, and that
                        // null is passed to the ImageView.
                        Bitmap bitmap = getLoacalBitmap(filePath);
                        ivFront.setImageBitmap(bitmap);

                    } else if ("IDCardBack".equals(contentType)) {
                        // 身份证反面照
                        filePath = new File(_mActivity.getFilesDir(), "pic_back.jpg").getAbsolutePath();
                        // The back side is also sent to recognition, but recIDCard ignores back
                        // results; only the stored path and preview matter here.
                        bFile = filePath;
                        recIDCard("back", filePath);

                        Bitmap bitmap = getLoacalBitmap(filePath);
                        ivBack.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    /**
     * 加载本地图片
     */
    private static Bitmap getLoacalBitmap(String url) {
        // Decodes the whole file at full size; a missing file is caught and gives null, and
        // BitmapFactory also returns null for data it cannot decode.
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用拍照得到到身份证图片路径，识别正反面，并得到结果
     *
     * @param idCardSide 身份证正反面类型："front"、"back"
     * @param filePath   图片路径
     */
    private void recIDCard(final String idCardSide, String filePath) {
        // Sends the photo for asynchronous ID-card recognition with the side and direction
        // detection set.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);

        OCR.getInstance(_mActivity).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Only front results are used: a non-blank recognized ID number or name overwrites
                // whatever the user typed in that field.
                if (result != null) {
                    if (idCardSide.equals("front")) {
                        LogUtils.e("result: " + result.toString());

                        // Blank recognized values are skipped, so they never clear a field the
                        // user already filled.
                        if (!result.getIdNumber().toString().trim().equals("")) {
                            etIdcNum.setText(result.getIdNumber().toString());
                        }

                        if (!result.getName().toString().trim().equals("")) {
                            etName.setText(result.getName().toString());
                        }

                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Recognition failures are only logged; the user sees nothing and the fields keep
                // their values.
                LogUtils.e("error: " + error.getMessage());
            }
        });
    }

    /**
     * Cancels the countdown so its callbacks stop updating the link after destruction;
     * cancellation only happens once at least one tick has set isTimerBegin.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isTimerBegin) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
