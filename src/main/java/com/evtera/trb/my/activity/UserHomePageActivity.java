/*
 * Shows another user's profile page: initData reads the user id from the launching intent and
 * fetches that user's profile, whose avatar, name, signature, counters and follow state fill the
 * header. initView sets up two fragment pages behind a tab bar, with both pages addressed by
 * index. The follow icon sends a follow or unfollow request chosen from the last fetched follow_is
 * value, and on success refetches the profile so the icon and counts come from the server. The id
 * and follow_is fields are shared by the fetch, the click handler and the follow request, and the
 * other clicks open list screens for the same user.
 */
package com.evtera.trb.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evtera.trb.R;
import com.evtera.trb.base.bean.TabEntity;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.NoScrollViewPager;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.my.bean.CommunUserFollowReq;
import com.evtera.trb.my.bean.CommunUserFollowRsp;
import com.evtera.trb.my.bean.UserOthersInfoReq;
import com.evtera.trb.my.bean.UserOthersInfoRsp;
import com.evtera.trb.my.fragment.MyLikeGroupFragment;
import com.evtera.trb.my.fragment.MyLikeTieZiFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * @function 用户主页
 */
public class UserHomePageActivity extends BaseActivity {
    @BindView(R.id.civ_mine_icon)
    CircleImageView civMineIcon;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_rand)
    TextView tvMineRand;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tl_sliding)
    CommonTabLayout tlSliding;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;

    /**
     * Tab titles. Index i here matches index i in mFragments, mIconSelectIds and mIconUnselectIds,
     * so all of them need the same length (two).
     */
    String[] titles = {"帖子", "社区"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Both tabs use the same unselected and selected image. initView reads these arrays by tab
     * index, so each needs at least titles.length entries.
     */
    private int[] mIconUnselectIds = {R.mipmap.transparency_icon, R.mipmap.transparency_icon};
    private int[] mIconSelectIds = {R.mipmap.break_line, R.mipmap.break_line};

    /**
     * Id of the user whose page is shown, taken from the "id" intent extra. It is sent as
     * see_user_id in the profile request and list extras, and as follow_user_id in the follow
     * request.
     */
    private String id;
    /**
     * Follow state from the last profile response. 1 shows the followed icon and any other value
     * the unfollowed one, and the value also picks the next follow request type.
     */
    private int follow_is;

    @Override
    protected void initView() {
        //视图页
        mFragments.add(MyLikeTieZiFragment.getInstance(2, id));
        // Fragment order must match titles, because the adapter and the tab bar both address pages
        // by position.
        mFragments.add(MyLikeGroupFragment.getInstance(2, id));
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With two titles the limit is 1, so the page not on screen is kept alive when switching
        // tabs instead of being rebuilt.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        //切换
        tlSliding.setIconGravity(Gravity.BOTTOM);
        tlSliding.setTabData(mTabEntities);
        // The link runs one way only: selecting tab i moves the pager to page i, and reselecting
        // the current tab does nothing.
        tlSliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

    }

    @Override
    protected void initData() {
        //请求个人信息
        id = getIntent().getStringExtra("id");
        // Relies on id having just been read from the intent.
        getOthersUserInfo(id);

    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_user_home_page;
    }


    /**
     * Serves fragments from mFragments by position. getCount follows the list size while
     * getPageTitle indexes titles, so the two must stay the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return titles[i];
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

    }

    /**
     * Sends see_user_id = id, passes the response through resp_filter from the base class, and
     * observes on the main thread so the callbacks can touch views.
     */
    @SuppressLint("CheckResult")
    private void getOthersUserInfo(String id) {
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        UserOthersInfoReq userOthersInfoReq = new UserOthersInfoReq();
        userOthersInfoReq.setSee_user_id(id);

        apiService.getOthersUserInfo(userOthersInfoReq).compose(resp_filter())
                .doOnNext((rsp) -> {

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserOthersInfoRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserOthersInfoRsp rsp) {
                        // Every header field comes from rsp.getData(), and the follow state is
                        // also stored in follow_is for the next click on the follow icon.
                        GlideImageLoader.loadImage(civMineIcon, rsp.getData().getAvatar_url());
                        tvMineName.setText(rsp.getData().getNickname());
                        tvMineRand.setText(rsp.getData().getAutograph());
                        tvFollowNum.setText(rsp.getData().getFollow_u());
                        tvFansNum.setText(rsp.getData().getFollow_n());
                        tvLikeNum.setText(rsp.getData().getLike_num());
                        follow_is = rsp.getData().getFollow_is();
                        // Example: follow_is 1 shows user_follow1, while 0 or any other value
                        // shows user_follow.
                        if (follow_is == 1) {
                            ivFollow.setImageResource(R.mipmap.user_follow1);

                        } else {
                            ivFollow.setImageResource(R.mipmap.user_follow);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * One handler for all five bound views. A click is dropped when StringUtils.isFastClick
     * returns true, on top of the debouncing listeners attached in the view binding.
     */
    @OnClick({R.id.iv_follow, R.id.ll_otherLike, R.id.ll_MyComment, R.id.ll_my_gift, R.id.iv_back})
    public void onHomeClick(View v) {
        if (StringUtils.isFastClick()) return;
        switch (v.getId()) {
            // Passes the current follow_is, so the request type depends on the state from the last
            // profile fetch.
            case R.id.iv_follow:
                //关注与取消关注
                communUserFollow(follow_is);
                break;
            case R.id.ll_otherLike:
                //喜欢
                Intent intent = new Intent(UserHomePageActivity.this, MyFansActivity.class);
                // Likes and fans both open MyFansActivity. Only the "type" extra differs ("1"
                // here, "2" for fans), and both pass the shown user's id as see_user_id.
                intent.putExtra("type", "1");
                intent.putExtra("see_user_id", id);
                startActivity(intent);


                break;
            case R.id.ll_MyComment:
                //粉丝
                Intent intentFans = new Intent(UserHomePageActivity.this, MyFansActivity.class);
                intentFans.putExtra("type", "2");
                intentFans.putExtra("see_user_id", id);

                startActivity(intentFans);
                break;
            case R.id.ll_my_gift:
                //礼物
                Intent intentNewLike = new Intent(UserHomePageActivity.this, MyNewLikeActivity.class);
                // The gift entry opens MyNewLikeActivity with the same see_user_id.
                intentNewLike.putExtra("see_user_id", id);
                startActivity(intentNewLike);
                break;
            case R.id.iv_back:
                finish();

                break;

        }
    }

    /**
     * Maps follow state to request type: follow_is 0 sends "1", any other value sends "2".
     * Example: after a fetch with follow_is 1, a click sends type "2". The target user is the id
     * field, not a parameter.
     */
    @SuppressLint("CheckResult")
    private void communUserFollow(int follow_is) {
        ApiService apiService = RetrofitClient.getInstance(this).getApiService();
        CommunUserFollowReq requestBean = new CommunUserFollowReq();
        if (follow_is == 0) {
            requestBean.setType("1");
        } else {
            requestBean.setType("2");
        }
        requestBean.setFollow_user_id(id);
        apiService.communUserFollow(requestBean).compose(resp_filter())
                .doOnNext((rsp) -> {
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommunUserFollowRsp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Instead of flipping follow_is locally, the profile is fetched again, so the
                    // icon and counters show the server's result.
                    @Override
                    public void onNext(CommunUserFollowRsp rsp) {
                        //请求个人信息
                        getOthersUserInfo(id);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures print the stack trace and show the network error text as a
                        // toast.
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.text_net_error), context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
