/*
 * Shows one image-and-text article whose id comes from the intent, and pages its comments into a
 * RecyclerView below a header view holding the article. initData asks for the article detail
 * first. When that detail reply arrives it fills the header, the like box and the share data, then
 * requests comment page 1. Pull-to-refresh and load-more share curPage, which every comment
 * request sends. Posting a comment, liking the article and up-voting a comment each need a
 * logged-in user. Each of these sends a HomeListReq and updates views on the main thread.
 */
package com.evtera.trb.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.statusview.StatusView;
import com.shehuan.statusview.StatusViewBuilder;
import com.umeng.socialize.UMShareAPI;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.dialog.CustomEditTextBottomPopup;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.ShareUtils;
import com.evtera.trb.base.utils.ShowPicRelation;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.XBQTitleBar;
import com.evtera.trb.baseactivity.BaseActivity;
import com.evtera.trb.home.activity.view.ImagetTextHeadView;
import com.evtera.trb.home.adpter.ImagetTextDetailsAdapter;
import com.evtera.trb.home.bean.CommentRsp;
import com.evtera.trb.home.bean.DzRsp;
import com.evtera.trb.home.bean.GetPinLunRsp;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.ImgTextRsp;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.welfare.event.BackEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * @类说明： 图文详情
 */
public class ImagetTextDetailsActivity extends BaseActivity {
	//标题item
	public static final String KEY_TITLE = "title";
	/**
	 * Intent extra key for the article id. That one value is sent as id for the detail, comment
	 * and like calls, and as note_id for the comment list.
	 */
	public static final String KEY_ID = "id";
	@BindView(R.id.tb_collection_titlebar)
	XBQTitleBar mTitleBar;
	@BindView(R.id.rv_ztyl)
	RecyclerView mRecyclerView;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout mRefreshLayout;
	/**
	 * Holds the up-vote box of the comment row tapped most recently. getUp_to_comment writes its
	 * result into whichever box is stored here when the reply arrives.
	 */
	private CheckBox cbUp;
	ImagetTextDetailsAdapter mAdapter;
	private ImagetTextHeadView mHeadView;
	//内容加载空view
	LinearLayout llEmp;
	//加载失败或无网络显示的view
	StatusView statusView;
	//判断页码
	int curPage = 1;
	/**
	 * Stays null until a successful detail reply builds it. Until then the share button does
	 * nothing.
	 */
	private ShareUtils shareUtils;

	//喜欢按钮
	@BindView(R.id.cbLike)
	CheckBox cbLike;

	@Override
	protected void initData() {
		// Only the detail is requested here. The first comment page is requested from the detail's
		// onNext, so it never starts when the detail call fails.
		getXibanqiuShow();
	}

	@Override
	protected void initView() {
		mTitleBar.setLeftImageResource(R.mipmap.ic_close);
		mTitleBar.setImmersive(true);
		// When the title extra is missing or empty, the title bar keeps its layout default.
		if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_TITLE))) {
			mTitleBar.setTitle(getIntent().getStringExtra(KEY_TITLE));
		}
		mRefreshLayout.setOnRefreshListener(refreshLayout -> {
			// A refresh always starts again from page 1, and its results replace the list.
			curPage = 1;
			getXbq_authComments(true);
		});
		mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
			// The page is increased before the request. If the request fails, onError moves it
			// back down.
			curPage++;
			getXbq_authComments(false);
		});
		statusView = StatusView.init(this, R.id.llContent);
		StatusViewBuilder builder = new StatusViewBuilder.Builder()
				.build();
		statusView.config(builder);
		// The loading view stays up until a comment reply, a comment error or a detail error calls
		// showContentView.
		statusView.showLoadingView(true);

		mAdapter = new ImagetTextDetailsAdapter();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);

		mHeadView = new ImagetTextHeadView(this);
		// The article view sits above the comments as an adapter header.
		mAdapter.addHeaderView(mHeadView);

		View view = getLayoutInflater().inflate(R.layout.pager_no_emp, null);
		llEmp = view.findViewById(R.id.llEmp);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
				.WRAP_CONTENT));
		mAdapter.setEmptyView(view);
		//设置空view显示的时候 头部也显示出来
		mAdapter.setHeaderAndEmpty(true);
		// Exposes a ShowPicRelation object to the header web page's JavaScript under the name
		// given here.
		mHeadView.mWvContent.addJavascriptInterface(new ShowPicRelation(this), "chaychan");
		mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
			// Taps that StringUtils.isFastClick rejects are dropped before anything else runs.
			if (StringUtils.isFastClick()) {
				return;
			}
			CommentRsp.DataBeanX.DataBean item = mAdapter.getItem(position);
			// The box is stored before the login check so that the reset below applies to the row
			// that was actually tapped.
			cbUp = view1.findViewById(R.id.cbUp);
			if (XNServantApp.getApplication().isUnLogin()) {
				// The tap has already toggled the box, so it is unchecked again before the login
				// screen opens.
				cbUp.setChecked(false);
				startActivity(new Intent(getApplicationContext(), LoginActivity.class));
				return;
			}
			// Only the up-vote view sends a request. Other child views stop after the login check.
			if (view1.getId() == R.id.cbUp) {
				getUp_to_comment(item.getId());
			}
		});
	}

	@SuppressLint("CheckResult")
	private void getXibanqiuShow() {
		ApiService apiService = RetrofitClient.getInstance(this).getApiService();
		HomeListReq req = new HomeListReq();
		req.setId(getIntent().getStringExtra(KEY_ID));
		apiService.getXibanqiuShow(req)
				.compose(resp_filter())
				.doOnNext(baseDataRspBaseRsp -> {
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ImgTextRsp>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(ImgTextRsp rsp) {
						if (rsp.isSuccess()) {
							if (rsp.getData() != null) {
								// The article counts as liked only when hasLike is exactly "1".
								cbLike.setChecked("1".equals(rsp.getData().getArticle().getHasLike()));
								shareUtils = new ShareUtils(ImagetTextDetailsActivity.this,
										rsp.getData().getShare().getShare_title(),
										rsp.getData().getShare().getShare_desc(),
										rsp.getData().getShare().getShare_url(),
										rsp.getData().getShare().getShare_src());
								mHeadView.setDetail(rsp);
							}
						}
						// Runs for any detail reply, successful or not, so comments load even when
						// the article data is absent.
						getXbq_authComments(true);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						ToastUtils.show(getString(R.string.text_net_error), ImagetTextDetailsActivity.this);
						// On a detail error only the loading view is cleared. No comment page is
						// requested, and the list stays empty.
						statusView.showContentView();
					}

					@Override
					public void onComplete() {
					}
				});
	}


	//获取评论列表
	@SuppressLint("CheckResult")
	private void getXbq_authComments(boolean isRefresh) {
		ApiService apiService = RetrofitClient.getInstance(this).getApiService();
		HomeListReq req = new HomeListReq();
		req.setNote_id(getIntent().getStringExtra(KEY_ID));
		// The page goes out as a string, for example "2" after one load-more.
		req.setPage("" + curPage);
		apiService.getXbq_authComments(req)
				.compose(resp_filter())
				.doOnNext(baseDataRspBaseRsp -> {
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<CommentRsp>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(CommentRsp rsp) {
						// Both indicators are finished whichever one started the request, so
						// neither spinner is left running.
						mRefreshLayout.finishRefresh();
						mRefreshLayout.finishLoadmore();
						statusView.showContentView();
						if (isRefresh) {
							mAdapter.removeAllFooterView();
							// A refresh turns load-more back on, because an earlier last page may
							// have turned it off.
							mRefreshLayout.setEnableLoadmore(true);
						}
						if (rsp.isSuccess() && rsp.getData().getData().size() > 0) {
							if (isRefresh) {
								// Refresh replaces the items and load-more appends them. An empty
								// or unsuccessful reply changes neither.
								mAdapter.setNewData(rsp.getData().getData());
							} else {
								mAdapter.addData(rsp.getData().getData());
							}
							int tt = Integer.parseInt(rsp.getData().getTotal_page());
							// For example, with total_page "3" and curPage 3, 3 >= 3 is true, so
							// the end view shows and load-more stops.
							if (curPage >= tt) {
								llEmp.setVisibility(View.VISIBLE);
								//设置当数据加载完全的时候是否禁止上滑加载
								mRefreshLayout.setEnableLoadmore(false);
							}
						} else {
							// An empty or failed page also ends paging. The end view appears after
							// a 1000 ms delay on a new Handler.
							new Handler().postDelayed(() -> llEmp.setVisibility(View.VISIBLE), 1000);
							//设置当数据加载完全的时候是否禁止上滑加载
							mRefreshLayout.setEnableLoadmore(false);
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						mRefreshLayout.finishRefresh();
						mRefreshLayout.finishLoadmore();
						if (!isRefresh) {
							// The page that failed is asked for again by the next load-more.
							curPage--;
						}
						statusView.showContentView();
						ToastUtils.show(getString(R.string.text_net_error), ImagetTextDetailsActivity.this);
						// The end view is shown at once after an error, unlike the delayed case
						// above.
						llEmp.setVisibility(View.VISIBLE);
					}

					@Override
					public void onComplete() {
					}
				});
	}

	//评论
	@SuppressLint("CheckResult")
	private void getComment(String comment) {
		ApiService apiService = RetrofitClient.getInstance(this).getApiService();
		HomeListReq req = new HomeListReq();
		req.setId(getIntent().getStringExtra(KEY_ID));
		// The same article id is sent with the comment text typed into the popup.
		req.setContent(comment);
		apiService.getComment(req)
				.compose(resp_filter())
				.doOnNext(baseDataRspBaseRsp -> {
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<GetPinLunRsp>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(GetPinLunRsp rsp) {
						if (rsp.isSuccess()) {
							if (rsp.getData() != null) {
								// The new comment is inserted locally at the top at once, then the
								// list reloads from page 1, so curPage goes back to 1.
								curPage = 1;
								// Builds a row from the reply so the new comment shows at the top
								// before the reload returns.
								CommentRsp.DataBeanX.DataBean bean = new CommentRsp.DataBeanX.DataBean();
								bean.setCreate_time(rsp.getData().getCreate_time());
								bean.setContent(rsp.getData().getContent());
								bean.setUp_num(rsp.getData().getUp_num());
								// A new comment starts as not up-voted by the current user.
								bean.setHasLike("0");
								bean.setId(rsp.getData().getId());
								CommentRsp.DataBeanX.DataBean.UserBean uBean = new CommentRsp.DataBeanX.DataBean.UserBean();
								uBean.setAvatar_url(rsp.getData().getUser().getAvatar_url());
								uBean.setNickname(rsp.getData().getUser().getNickname());
								bean.setUser(uBean);
								mAdapter.addData(0, bean);
								// If page 1 comes back with items, setNewData replaces the list,
								// including the row inserted locally above.
								getXbq_authComments(true);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						// A failed post only clears the loading view and shows a toast. No comment
						// is added.
						statusView.showContentView();
						ToastUtils.show(getString(R.string.text_net_error), ImagetTextDetailsActivity.this);
					}

					@Override
					public void onComplete() {
					}
				});
	}

	//喜欢
	@SuppressLint("CheckResult")
	private void getXbq_auth() {
		ApiService apiService = RetrofitClient.getInstance(this).getApiService();
		HomeListReq req = new HomeListReq();
		req.setId(getIntent().getStringExtra(KEY_ID));
		apiService.getXbq_auth(req)
				.compose(resp_filter())
				.doOnNext(baseDataRspBaseRsp -> {
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseRsp>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(BaseRsp rsp) {
						if (rsp.isSuccess()) {
							// After a successful like request, a BackEvent labelled "图文" is posted
							// on the default EventBus for any subscriber, and the server message
							// is shown. cbLike itself was already toggled by the click.
							EventBus.getDefault().post(new BackEvent("图文"));
							ToastUtils.show(rsp.getMessage(), ImagetTextDetailsActivity.this);
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						ToastUtils.show(getString(R.string.text_net_error), ImagetTextDetailsActivity.this);
					}

					@Override
					public void onComplete() {
					}
				});
	}

	//点赞
	@SuppressLint("CheckResult")
	private void getUp_to_comment(String id) {
		ApiService apiService = RetrofitClient.getInstance(this).getApiService();
		HomeListReq req = new HomeListReq();
		req.setId(id);
		req.setType("1");
		apiService.getUp_to_comment(req)
				.compose(resp_filter())
				.doOnNext(baseDataRspBaseRsp -> {

				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<DzRsp>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(DzRsp rsp) {
						if (rsp.isSuccess()) {
							if (rsp.getData() != null) {
								// The server's count and like state replace whatever the local
								// toggle set on the stored box.
								cbUp.setText(rsp.getData().getUp_num());
								if ("1".equals(rsp.getData().getHas_like())) {
									cbUp.setChecked(true);
								} else {
									cbUp.setChecked(false);
								}
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						ToastUtils.show(getString(R.string.text_net_error), ImagetTextDetailsActivity.this);
					}

					@Override
					public void onComplete() {
					}
				});
	}

	@OnClick({R.id.llZf, R.id.llPl, R.id.cbLike})
	public void onHomeClick(View view) {
		// Fast repeated clicks are ignored for all three buttons.
		if (StringUtils.isFastClick()) {
			return;
		}
		// Sharing needs no login. It does nothing until the detail reply has built shareUtils.
		if (view.getId() == R.id.llZf) {
			//分享
			if (shareUtils != null) {
				shareUtils.showSharePopWindow();
			}
			return;
		}
		if (XNServantApp.getApplication().isUnLogin()) {
			// cbLike is unchecked even when the comment button was the one clicked, because this
			// branch runs for both of those views.
			cbLike.setChecked(false);
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
			return;
		}
		if (view.getId() == R.id.llPl) {
			// The comment is sent when the popup closes, and only if it is non-empty and the popup
			// reports isSend.
			CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(this);
			new XPopup.Builder(this)
					.autoOpenSoftInput(true)
					.setPopupCallback(new SimpleCallback() {
						@Override
						public void onShow() {

						}

						@Override
						public void onDismiss() {
							String comment = textBottomPopup.getComment();
							if (!comment.isEmpty() && textBottomPopup.isSend()) {
								getComment(comment);
							}
						}
					})
					.asCustom(textBottomPopup)
					.show();
		} else if (view.getId() == R.id.cbLike) {
			//喜欢
			getXbq_auth();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to UMShareAPI so that share flows started from this screen receive
		// their callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	//销毁WebView
	@Override
	protected void onDestroy() {
		// The web view is emptied, its history cleared, and it is detached from its parent before
		// destroy. Then the reference is nulled so the header no longer holds it.
		if (mHeadView.mWvContent != null) {
			mHeadView.mWvContent.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mHeadView.mWvContent.clearHistory();
			((ViewGroup) mHeadView.mWvContent.getParent()).removeView(mHeadView.mWvContent);
			mHeadView.mWvContent.destroy();
			mHeadView.mWvContent = null;
		}
		super.onDestroy();
	}

	@Override
	protected int initLayoutResID() {
		return R.layout.activity_imgtext_details;
	}
}
