/*
 * Displays one guide image in the guide pager, chosen by the page index that newInstance stores.
 */
package com.evtera.trb;

import android.widget.ImageView;

import butterknife.BindView;

import com.evtera.trb.baseactivity.BaseFragment;

public class GuidePageFragment extends BaseFragment {
    @BindView(R.id.iv_pager)
    ImageView ivPager;

    private int type;
    private int[] pics = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};


    public static GuidePageFragment newInstance(int type) {
        GuidePageFragment fragment = new GuidePageFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    protected void initView() {
        // type must be 0 to 3; any other value makes the pics lookup throw.
        ivPager.setImageDrawable(getResources().getDrawable(pics[type]));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_guide_page;
    }
}
