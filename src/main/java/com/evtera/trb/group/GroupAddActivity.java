/*
 * Screen for writing a post with text, up to nine images and an optional place name. Images come
 * from PictureSelector: onActivityResult posts the result as a LocalMediaEvent, and photoSelected
 * checks it and fills the photo grid. The location button fills tvLocation by reverse-geocoding a
 * SmartLocation fix. Publishing first uploads the images as a multipart request, then sends the
 * post with the returned URLs, the text and the shown address. The EventBus subscription starts in
 * initView and ends in onDestroy.
 */
package com.evtera.trb.group;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.evtera.trb.R;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.my.bean.LocalMediaEvent;
import com.evtera.trb.my.bean.UpFilleSaveReq;
import com.evtera.trb.my.bean.UpFilleSaveRsp;
import com.evtera.trb.my.bean.UserReleaseReq;
import com.evtera.trb.my.bean.UserReleaseRsp;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupAddActivity extends BaseActivity {

    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Images currently on the grid. Publishing uploads these, and the picker receives them as its
     * pre-selection.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    /**
     * Latest raw picker result, kept only until it is posted as an event.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private AddGroupPhotoListAdapter feedBackPhotoListAdapter;
    @BindView(R.id.rl_add_iamge)
    RelativeLayout rlAddIamge;
    @BindView(R.id.rl_add_address)
    RelativeLayout rlAddAddress;
    @BindView(R.id.rv_feedBack_photo)
    RecyclerView rvFeedBackPhoto;
    @BindView(R.id.tv_location)
    TextView tvLocation;


    @Override
    protected int initLayoutResID() {
        return R.layout.activity_group_add;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must happen before any picker result returns, or the LocalMediaEvent posted from
        // onActivityResult reaches no photoSelected call here.
        EventBus.getDefault().register(this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);

        feedBackPhotoListAdapter = new AddGroupPhotoListAdapter(localMediaList);
        feedBackPhotoListAdapter.setNewData(localMediaList);
        rvFeedBackPhoto.setLayoutManager(manager);
        rvFeedBackPhoto.setAdapter(feedBackPhotoListAdapter);
        feedBackPhotoListAdapter.setOnCheckAllListener(new AddGroupPhotoListAdapter.OnCheckAllListener() {
            @Override
            public void delete(int position) {
                // Removes by the adapter position; photo positions match list indexes because the
                // add tile always comes last.
                localMediaList.remove(position);
                feedBackPhotoListAdapter.replaceData(localMediaList);
                if (localMediaList.size() > 0) {
                    rvFeedBackPhoto.setVisibility(View.VISIBLE);
                } else {
                    rvFeedBackPhoto.setVisibility(View.GONE);
                }
            }

            @Override
            public void addPhoto() {
                // Request code 1002 is the one photoSelected acts on. Passing localMediaList
                // pre-checks the current images, so the new result replaces the whole set.
                PictureSelector.create(GroupAddActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)

                        .selectionMedia(localMediaList)// 是否传入已选图片
                        .minimumCompressSize(900)// 小于900kb的图片不压缩
                        .compress(true)// 是否压缩
                        .forResult(1002);


            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the UMeng share SDK, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // This result is posted as type 1001, but photoSelected in this class handles only
                // 1002, so this screen does not show it.
                case 1001:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    EventBus.getDefault().post(new LocalMediaEvent(selectList, 1001));

                    break;
                case 1002:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Delivered through EventBus, so the grid update runs in photoSelected on the
                    // main thread.
                    EventBus.getDefault().post(new LocalMediaEvent(selectList, 1002));

                    break;
            }
        }
    }

    public void back(View view) {
        finish();
    }

    @OnClick({R.id.ll_add, R.id.rl_add_address, R.id.rl_add_iamge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // The file list is built before the text check, but it is used only when text is
                // present.
                List<File> files = new ArrayList<>();
                // Upload files are the photos the grid shows; each item is resolved through getPath.
                for (LocalMedia localMedia : localMediaList) {
                    files.add(new File(getPath(localMedia)));
                }
                // Text is required; images and location are optional.
                if (TextUtils.isEmpty(etContent.getText().toString())){
                    ToastUtils.show("请输入文字内容",this);
                }else {
                    upfillesave(files);

                }

                break;
            case R.id.rl_add_address:
                // Permission code 200 asks for fine location. Only an already granted permission
                // starts location() here.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //没有授权，编写申请权限代码
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
                } else {
                    //有授权，编写需要权限的代码
                    location();
                }
                break;
            case R.id.rl_add_iamge:
                // Same picker setup as the adapter's add tile, so both entry points give the same
                // selection behaviour.
                PictureSelector.create(GroupAddActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)

                        .selectionMedia(localMediaList)// 是否传入已选图片
                        .minimumCompressSize(900)// 小于900kb的图片不压缩
                        .compress(true)// 是否压缩
                        .forResult(1002);
                break;
            default:
                break;


        }

    }


    private void location() {
        // Each location update runs this callback; the listener stays active until onDestroy stops
        // it.
        SmartLocation.with(this).location().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location location) {
                //根据经纬度实例化Geocoder对象
                Geocoder geocoder = new Geocoder(GroupAddActivity.this);
                List<Address> addressList = null;
                double lat = location.getLatitude();
                double lng = location.getLongitude();
                try {
                    // Asks for at most two candidate addresses. getFromLocation blocks on network
                    // I/O and can throw IOException, which only gets logged.
                    addressList = geocoder.getFromLocation(lat, lng, 2);
                    // No geocoder match leaves the previous text in tvLocation.
                    if (addressList == null || addressList.isEmpty()) {
                        return;
                    }
                    for (Address address : addressList) {
                        Log.i("定位地址", address.toString());
                    }
                    // Only the first line of the best match is shown, and that text later becomes
                    // the post's address.
                    String loc = addressList.get(0).getAddressLine(0);
                    tvLocation.setText(loc);
                } catch (IOException ex) {
                    ex.printStackTrace();

                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Unregistering before the activity is torn down stops events from reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        SmartLocation.with(this).location().stop();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoSelected(LocalMediaEvent localMediaEvent) {

        // Events of any other type fall through the switch and change nothing.
        if (localMediaEvent != null) {
            switch (localMediaEvent.getType()) {
                case 1002:


                    for (LocalMedia localMedia : localMediaEvent.getSelectList()
                    ) {
                        // One file that does not end in jpg, png or jpeg, in lower or upper case
                        // only, rejects the whole batch, and the grid keeps its old images. For
                        // example, a ".Jpg" path fails all six checks.
                        if (!localMedia.getPath().endsWith(".jpg") && !localMedia.getPath().endsWith(".png") && !localMedia.getPath().endsWith(".jpeg") && !localMedia.getPath().endsWith(".JPG") && !localMedia.getPath().endsWith(".PNG") && !localMedia.getPath().endsWith(".JPEG")) {
                            Log.i("拦截的图片", localMedia.getPath());
                            ToastUtils.show(getResources().getString(R.string.pic_remind), this);
                            return;
                        }
                    }

                    // The list is replaced, not merged, because the picker was opened with the
                    // current images already selected.
                    localMediaList = localMediaEvent.getSelectList();
                    feedBackPhotoListAdapter.replaceData(localMediaEvent.getSelectList());
                    if (localMediaList.size() > 0) {
                        rvFeedBackPhoto.setVisibility(View.VISIBLE);
                    } else {
                        rvFeedBackPhoto.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    }


    @SuppressLint("CheckResult")
    private void getUserRelease(List<String> upFilleSaveUrl) {
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        UserReleaseReq userReleaseReq = new UserReleaseReq();
        // Type "1" is sent for each post created on this screen.
        userReleaseReq.setType("1");
        userReleaseReq.setContent(etContent.getText().toString());
        // With null (no images) the request carries no cover image at all, not an empty list.
        if (upFilleSaveUrl != null) {
            UserReleaseReq.Cover_img cover_img = new UserReleaseReq.Cover_img(upFilleSaveUrl);
            userReleaseReq.setCover_img(cover_img);
        }
        // The address is whatever tvLocation shows at send time, including its initial layout text
        // if location was never resolved.
        userReleaseReq.setAddress(tvLocation.getText().toString());
        apiService.getUserRelease(userReleaseReq).compose(super.resp_filter()).doOnNext(userReleaseRsp ->
        {


        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserReleaseRsp>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserReleaseRsp o) {
                        // Only a successful release closes the screen; a failure keeps the text
                        // and images in place.
                        showToast(getResources().getString(R.string.release_success));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the user sees no message and can tap
                        // publish again.
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    @SuppressLint("CheckResult")
    private void upfillesave(List<File> imagePathList) {
        // With no images the upload step is skipped and the post is sent at once.
        if (imagePathList == null || imagePathList.size() == 0) {
            getUserRelease(null);
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            File file = null;
            // Parts are named file0, file1 and so on in list order, each keeping its own file
            // name.
            for (int i = 0; i < imagePathList.size(); i++) {
                file = imagePathList.get(i);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart(
                        "file" + i, //显示的命名name=
                        file.getName(),
                        requestBody); //body
            }
            List<MultipartBody.Part> partlist = builder.build().parts();

            ApiService apiService = RetrofitClient.getInstance(this).getApiService();
            UpFilleSaveReq upFilleSaveReq = new UpFilleSaveReq();
            upFilleSaveReq.setType(2);
            apiService.upFilleSave(partlist).compose(super.resp_filter()).doOnNext(upFilleSaveRsp ->

            {

            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UpFilleSaveRsp>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UpFilleSaveRsp o) {
                            // Release runs only after the upload succeeds, using the URLs the
                            // server returned.
                            getUserRelease(o.getData().getUrl());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();

                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }


    }

    /**
     * Picks the same path the grid shows: crop path when cropped but not compressed, compressed
     * path whenever compressed, otherwise the original. This keeps uploaded files matching what
     * the user saw.
     */
    public String getPath(LocalMedia media) {
        String path = "";
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }


        return path;

    }
}
