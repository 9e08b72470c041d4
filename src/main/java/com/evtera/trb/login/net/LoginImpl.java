/*
 * Sends phone login, registration, verification-code, password, bind and phone-change requests
 * through the shared Retrofit API service and routes each result. Every call builds an RxJava
 * stream, passes it through the delegate's resp_filter and subscribes. On success a handler may
 * update stored user data and then notifies the optional ILoginInter. The public calls' failure
 * handlers print the stack trace and show a network-error toast. The login and bind handlers write
 * the same user fields into XNSp and the application object, and a successful bind triggers a
 * second binding request.
 */
package com.evtera.trb.login.net;

import android.annotation.SuppressLint;
import android.util.Log;

import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.ForegroundCallbacks;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.login.bean.req.BindPhoneReq;
import com.evtera.trb.login.bean.req.BindingReq;
import com.evtera.trb.login.bean.req.ChangesPasswordReq;
import com.evtera.trb.login.bean.req.PhoneLogin1Req;
import com.evtera.trb.login.bean.req.PhoneLoginReq;
import com.evtera.trb.login.bean.req.PhoneRegistReq;
import com.evtera.trb.login.bean.req.SendCodeReq;
import com.evtera.trb.login.bean.req.UpdatePhoneReq;
import com.evtera.trb.login.bean.rsp.BindPhoneRsp;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;
import com.evtera.trb.welfare.event.BackEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginImpl implements ILoginPresenter {
   /**
    * Receiver of results. It stays null with the no-argument constructor, and every handler checks
    * it before calling back, so in that case only the storage side effects happen.
    */
   private ILoginInter loginInter;

    public LoginImpl(ILoginInter loginInter) {
        this.loginInter = loginInter;
    }

    public LoginImpl(){

    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is discarded, so the
     * request cannot be cancelled from this class.
     */
    @SuppressLint("CheckResult")
    @Override
    public void phoneLogin(XNServantDelegate delegate, PhoneLoginReq req) {
        // Gets the client with the delegate's context and turns on its progress dialog before
        // building the call; bindPhone, binding and updatePhone use the no-argument getInstance
        // instead.
        RetrofitClient.getInstance(delegate.getContext())
                .showProgressDialog()
                .getApiService()
                .phoneLogin(req)
                .compose(delegate.resp_filter())
                .subscribe(rsp -> {
                    // Persists the returned identity and token in XNSp, then mirrors id and token
                    // on the application object, so both are set before the event is posted and
                    // the callback runs.
                    PhoneLoginRsp.DataBean data = rsp.getData();
                    XNSp sp = XNSp.getInstance();
                    sp.setUsrId(data.getId());
                    sp.setUsrImg(data.getAvatar_url());
                    sp.setUsrName(data.getNickname());
                    sp.setUsrPhone(data.getPhone());
                    sp.setUsrImg(data.getAvatar_url());
                    sp.setLastLoginDate(data.getLastlogin_date());
                    sp.setTokenId(data.getUser_token());
                    XNServantApp.getApplication().setUsrId(data.getId());
                    XNServantApp.getApplication().setTokenId(data.getUser_token());
                    // Announces the login on the default EventBus with a fixed label, before and
                    // regardless of any registered callback.
                    EventBus.getDefault().post(new BackEvent("福利"));
                    if (loginInter != null) {
                        loginInter.phoneLoginRsp(rsp);
                    }
                }, e -> {
                    // Any error from the stream is reported to the user as the generic
                    // network-error string.
                    e.printStackTrace();
                    delegate.showToast(delegate.getString(R.string.text_net_error));
                });
    }


    /**
     * Same flow as phoneLogin but against the phoneLogin1 endpoint; the response is handled as a
     * PhoneLoginRsp and reported through phoneLoginRsp.
     */
    @SuppressLint("CheckResult")
    @Override
    public void phoneLogin1(XNServantDelegate delegate, PhoneLogin1Req req) {
        RetrofitClient.getInstance(delegate.getContext())
                .showProgressDialog()
                .getApiService()
                .phoneLogin1(req)
                .compose(delegate.resp_filter())
                .subscribe(rsp -> {
                    PhoneLoginRsp.DataBean data = rsp.getData();
                    XNSp sp = XNSp.getInstance();
                    sp.setUsrId(data.getId());
                    sp.setUsrImg(data.getAvatar_url());
                    sp.setUsrName(data.getNickname());
                    sp.setUsrPhone(data.getPhone());
                    sp.setUsrImg(data.getAvatar_url());
                    sp.setLastLoginDate(data.getLastlogin_date());
                    sp.setTokenId(data.getUser_token());
                    XNServantApp.getApplication().setUsrId(data.getId());
                    XNServantApp.getApplication().setTokenId(data.getUser_token());
                    EventBus.getDefault().post(new BackEvent("福利"));
                    if (loginInter != null) {
                        loginInter.phoneLoginRsp(rsp);
                    }
                }, e -> {
                    e.printStackTrace();
                    delegate.showToast(delegate.getString(R.string.text_net_error));
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindPhone(XNServantDelegate delegate, BindPhoneReq req) {
        // No progress dialog is shown here; on success the same user fields as in login are
        // stored, but no BackEvent is posted.
        RetrofitClient.getInstance()
                .getApiService()
                .bindPhone(req)
                .compose(delegate.resp_filter())
                .subscribe(rsp -> {
                    BindPhoneRsp.DataBean data = rsp.getData();
                    XNSp sp = XNSp.getInstance();
                    sp.setUsrId(data.getId());
                    sp.setUsrImg(data.getAvatar_url());
                    sp.setUsrName(data.getNickname());
                    sp.setUsrPhone(data.getPhone());
                    sp.setUsrImg(data.getAvatar_url());
                    sp.setLastLoginDate(data.getLastlogin_date());
                    sp.setTokenId(data.getUser_token());
                    XNServantApp.getApplication().setUsrId(data.getId());
                    XNServantApp.getApplication().setTokenId(data.getUser_token());
                    if (loginInter != null) {
                        loginInter.bindPhoneRsp(rsp);
                    }
                    // The follow-up binding request starts only after a successful bind and after
                    // the callback returns; its outcome never reaches loginInter.
                    binding(delegate);
                }, e -> {
                    Log.e("LoginImpl","",e);
                    e.printStackTrace();
                    // The error goes through ToastUtils on the foreground activity rather than
                    // through the delegate.
                    ToastUtils.show(delegate.getString(R.string.text_net_error), ForegroundCallbacks.getActivity());
                });
    }

    // Sends the stored md5 value to the server after a phone is bound
    @SuppressLint("CheckResult")
   private void  binding(XNServantDelegate delegate) {
       // The request carries only the md5 value read from XNSp at call time.
       BindingReq mBindingReq =new BindingReq();
       mBindingReq.setUser_md5(XNSp. getInstance().getMd5Time());
       RetrofitClient.getInstance().
               getApiService()
               .binding(mBindingReq)
               .compose(delegate.resp_filter())
               .subscribe(rsp -> {

               }, e -> {
                   // Failure is only logged, and the success handler ignores the response, so the
                   // user sees nothing either way.
                   Log.e("LoginImpl","",e);
                   e.printStackTrace();
               });

   }

    @SuppressLint("CheckResult")
    @Override
    public void sendCode(XNServantDelegate delegate, SendCodeReq req) {
        // No progress dialog; the response object is passed to the callback unchanged.
        RetrofitClient.getInstance(delegate.getContext())
                .getApiService()
                .sendCode(req)
                .compose(delegate.resp_filter())
                .subscribe(rsp -> {
                    if (loginInter != null) {
                        loginInter.sendCodeRsp(rsp);
                    }
                }, e -> {
                    e.printStackTrace();
                    delegate.showToast(delegate.getString(R.string.text_net_error));
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void changesPassword(XNServantDelegate delegate, ChangesPasswordReq req) {
        RetrofitClient.getInstance(delegate.getContext())
                .getApiService()
                .changesPassword(req)
                .compose(delegate.resp_filter())
                .subscribe(rsp -> {
                    // Signalled with no arguments, since changesPasswordRsp takes no response.
                    if (loginInter != null) {
                        loginInter.changesPasswordRsp();
                    }
                }, e -> {
                    e.printStackTrace();
                    delegate.showToast(delegate.getString(R.string.text_net_error));
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void phoneRegist(XNServantDelegate delegate, PhoneRegistReq req) {
        RetrofitClient.getInstance(delegate.getContext())
                .getApiService()
                .phoneRegist(req)
                .compose(delegate.resp_filter())
                .subscribe(rsp -> {
                    // Registration success is reported through changesPasswordRsp, carrying no
                    // response object.
                    if (loginInter != null) {
                        loginInter.changesPasswordRsp();
                    }
                }, e -> {
                    e.printStackTrace();
                    delegate.showToast(delegate.getString(R.string.text_net_error));
                });
    }

    /**
     * Not part of ILoginPresenter, so callers need a LoginImpl reference to use it.
     */
    @SuppressLint("CheckResult")
    public void updatePhone(XNServantDelegate delegate, UpdatePhoneReq req) {
        RetrofitClient.getInstance()
                .getApiService()
                .updatePhone(req)
                .compose(delegate.resp_filter())
                .subscribe(rsp -> {
                    if (loginInter != null) {
                        loginInter.updatePhoneRsp(rsp);
                    }
                    // The stored phone comes from the request, not the response, and is written
                    // after the callback runs, so a callback reading XNSp still sees the previous
                    // number.
                    XNSp sp = XNSp.getInstance();
                    sp.setUsrPhone(req.getPhone());
                }, e -> {
                    e.printStackTrace();
                    ToastUtils.show(delegate.getString(R.string.text_net_error), ForegroundCallbacks.getActivity());
                });
    }

}
