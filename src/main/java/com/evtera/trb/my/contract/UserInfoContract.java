/*
 * MVP contract for the user profile: the presenter loads the profile from a UserInfoReq, uploads
 * files as multipart RequestBody parts, and saves edits from a UserInfoEditReq. The view receives
 * the loaded UserInfoRsp, and it receives each edit result with a type string, as saveUserInfo
 * also takes one.
 */
package com.evtera.trb.my.contract;

import com.evtera.trb.base.mvp.IBasePresenter;
import com.evtera.trb.base.mvp.IBaseView;
import com.evtera.trb.login.bean.req.UserInfoReq;
import com.evtera.trb.login.bean.rsp.UserInfoRsp;
import com.evtera.trb.my.bean.UserInfoEditReq;
import com.evtera.trb.my.bean.UserInfoEditRsp;

import java.util.Map;

import okhttp3.RequestBody;

public interface UserInfoContract {

    interface IPresenter extends IBasePresenter {
        void loadData(UserInfoReq req);

        void uploadFiles(UserInfoEditReq req, Map<String, RequestBody> body);

        void saveUserInfo(UserInfoEditReq req, String type);
    }

    interface IView extends IBaseView {

        void updateView(UserInfoRsp rsp);

        void editUserInfoDone(UserInfoEditRsp rsp, String type);
    }
}
