/*
 * Plays one video whose URL, titles, id and thumbnail arrive through the fragment arguments.
 * initView fills the player's title views, id and thumbnail, hides its touch-help layer and calls
 * setUp; loadData starts playback. Fragment visibility and resume/pause both go to MyVideoPlayer's
 * static resume and pause calls, and onDestroy releases every player. Back finishes the host
 * activity, share opens a share popup, and activity results are passed on to the share SDK.
 */
package com.evtera.trb.home.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.ShareUtils;
import com.evtera.trb.base.widgets.MyVideoPlayer;
import com.evtera.trb.baseactivity.VideoBaseFragment;

public class SPVideoFragment extends VideoBaseFragment {

    /**
     * Argument keys. Callers must store the values under exactly these names for initView to find
     * them.
     */
    public static final String URL = "URL";
    public static final String MinTitle = "MinTitle";
    public static final String MaxTitle = "MaxTitle";
    public static final String thumbImg = "thumbImg";
    public static final String ID = "id";


    @BindView(R.id.txv_video)
    MyVideoPlayer txvVideo;
    private String url;

    @Override
    protected void initView() {
        // getArguments() must be non-null here; a fragment created without an arguments bundle
        // fails with a NullPointerException.
        url = getArguments().getString(URL);
        txvVideo . tvMinTitle .setText(getArguments().getString(MinTitle));
        txvVideo . tvMaxTitle .setText(getArguments().getString(MaxTitle));
        txvVideo .mId = getArguments().getString(ID);
        Glide.with(context).load( getArguments().getString(thumbImg)).into(txvVideo .thumbImageView);
        txvVideo . rl_touch_help .setVisibility(View.GONE);
        txvVideo.setUp(url,url);
        // The activity is finished first, then players are released; the null check guards a
        // player whose view binding has been cleared.
        txvVideo .ivBack . setOnClickListener(view -> {
            getActivity().finish();
            if (txvVideo != null) {
                txvVideo.releaseAllVideos();
            }
        });
        txvVideo .ivShare . setOnClickListener(view -> {
            new ShareUtils(getActivity(), "分享", "fenxiang", "https://www.share-host.example/index.php").showSharePopWindow();
        });

    }

    /**
     * 上一个界面切换到当前执行
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the views are bound, when txvVideo is still null,
        // so it is ignored then.
        if (txvVideo == null) return;
        if (isVisibleToUser) {
            // The resume and pause calls are static on MyVideoPlayer, so they act on the player
            // state, not on this txvVideo instance.
            MyVideoPlayer.goOnPlayOnResume();
        } else {
            MyVideoPlayer.goOnPlayOnPause();
        }
    }


    @Override
    protected void loadData() {
        txvVideo.startVideo();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (txvVideo !=null)
        {
            MyVideoPlayer.goOnPlayOnResume();}
    }

    @Override
    public void onPause() {
        super.onPause();
        if (txvVideo!=null)
        {
            MyVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (txvVideo!=null)
            txvVideo.releaseAllVideos();
    }



    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult ( requestCode, resultCode, data );
        // Passes the result to the share SDK so it can finish the share callback started from the
        // share popup.
        UMShareAPI.get ( getActivity ( ) ) . onActivityResult ( requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_video;
    }



}
