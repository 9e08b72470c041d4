/*
 * MVP contract for feedback: the presenter uploads files given as a map of multipart RequestBody
 * parts and submits a FeedBackReq. The view is told when uploads finish and handles adding photos
 * and deleting a photo by position.
 */
package com.evtera.trb.my.contract;

import com.evtera.trb.base.mvp.IBasePresenter;
import com.evtera.trb.base.mvp.IBaseView;
import com.evtera.trb.my.bean.FeedBackReq;

import java.util.Map;

import okhttp3.RequestBody;

public interface FeedBackContract {

    interface IPresenter extends IBasePresenter {

        void uploadFiles(FeedBackReq req, Map<String , RequestBody> body);

        void submitFeedBack(FeedBackReq req);
    }

    interface IView extends IBaseView {

        void uploadFilesFinish();

        void deletePhoto(int position);

        void addPhoto();
    }
}
