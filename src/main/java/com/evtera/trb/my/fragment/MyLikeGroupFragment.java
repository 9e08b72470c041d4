/*
 * Shows a paged list of a user's notes with like, comment, share, avatar and image-preview actions
 * on each row. When type is 1 the list holds the notes the user liked, and any other type holds
 * the user's own notes. initData reads id and type from the arguments and loads page 1, and
 * initView wires the refresh and load-more gestures to getUserNote. getUserNote fills mDataList
 * alongside the adapter, and the click handlers read rows back from that list. A successful like
 * or comment reloads page 1, and so does onResume.
 */
package com.evtera.trb.my.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.dialog.CustomEditTextBottomPopup;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.ImageUtils;
import com.evtera.trb.base.utils.RecyclerViewUtils;
import com.evtera.trb.base.utils.ShareUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.baseactivity.BaseFragment;
import com.evtera.trb.group.GroupDetailActivity;
import com.evtera.trb.home.bean.CommentNodeReq;
import com.evtera.trb.home.bean.LikeNodeReq;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.my.activity.UserHomePageActivity;
import com.evtera.trb.my.adapter.MyLikeGroupAdapter;
import com.evtera.trb.my.bean.UserNoteReq;
import com.evtera.trb.my.bean.UserNoteRsp;
import com.evtera.trb.welfare.event.BackEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点赞 圖文
 */
public class MyLikeGroupFragment extends BaseFragment {
	@BindView(R.id.rv_ztyl)
	RecyclerView mRecyclerView;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout mRefreshLayout;

	/**
	 * The last page that returned rows. Load-more asks for the page after it, and it moves only
	 * when a page comes back non-empty.
	 */
	private int curPage = 1;
	private RecyclerViewUtils recyclerViewUtils;
	private MyLikeGroupAdapter getAdapter;
	/**
	 * Click handlers index into this list by adapter position, so it must hold the same rows in
	 * the same order as the adapter.
	 */
	private List<UserNoteRsp.Data.DataBean> mDataList = new ArrayList<>();
	private String id; //查看的用户id
	/**
	 * Only the value 1 is tested. Any other value, including the default 0, loads the user's own
	 * notes.
	 */
	private int type; //1 点赞 2 圖文

	/**
	 * id and type go in the arguments, so a fragment the system recreates reads the same ones.
	 */
	public static MyLikeGroupFragment getInstance(int value, String id) {
		MyLikeGroupFragment fragment = new MyLikeGroupFragment();
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putInt("type", value);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int initLayoutResID() {
		return R.layout.fragment_my_like_group;
	}

	@Override
	protected void initData() {
		// The arguments are set only by getInstance. A fragment created any other way has no
		// arguments, and this line throws a NullPointerException.
		id = getArguments().getString("id");
		type = getArguments().getInt("type");
		getUserNote(1, true);
	}

	@Override
	protected void initView() {
		// An anonymous pool subclass whose initializer lets up to 10 recycled rows of view type 0
		// be kept for reuse.
		mRecyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool(){
			{
				setMaxRecycledViews(0,10);
			}
		});
		// Pull-to-refresh reloads page 1 and clears the list. Load-more asks for curPage + 1, so
		// with curPage 3 it fetches page 4.
		mRefreshLayout.setOnRefreshListener(refreshLayout -> getUserNote(1, true));
		mRefreshLayout.setOnLoadmoreListener(refreshLayout -> getUserNote(curPage + 1, false));
		getAdapter = new MyLikeGroupAdapter();
		recyclerViewUtils = new RecyclerViewUtils()
				.initView(mRecyclerView, getAdapter, mRefreshLayout)
				.setLayoutManagerNoAnim(new LinearLayoutManager(getActivity()))
				.showEmptyView(R.mipmap.comment_empty, "您还没有喜欢的哟～")
				.showEmptyViewLoading()
				.setAdapter();
		getAdapter.setOnCheckAllListener(new MyLikeGroupAdapter.OnCheckAllListener() {
			@Override
			public void onCheck(List<String> imageList,int position) {
				ImagePreview
						.getInstance()
						// 上下文
						.setContext(getActivity())
						// 设置从第几张开始看（索引从0开始）
						.setIndex(position)
						.setImageList(imageList)
						// 加载策略
						.setLoadStrategy(ImagePreview.LoadStrategy.Default)
						// 文件夹名
						.setFolderName("BigImageView")
						// 缩放动画时长，单位ms
						.setZoomTransitionDuration(300)
						// 是否显示因加载失败产生的错误提示
						.setShowErrorToast(false)
						// 是否启用点击图片关闭
						.setEnableClickClose(true)
						// 是否启用下拉关闭
						.setEnableDragClose(true)
						// 是否启用上拉关闭
						.setEnableUpDragClose(true)
						// 是否显示关闭按钮
						.setShowCloseButton(false)
						// 关闭按钮的图标资源id
						.setCloseIconResId(R.drawable.ic_action_close)
						// 是否显示下载按钮
						.setShowDownButton(false)
						// 下载按钮的图标资源id
						.setDownIconResId(R.drawable.icon_download_new)
						// 是否显示页码
						.setShowIndicator(true)
						// 页码的shape背景资源id
						.setIndicatorShapeResId(R.drawable.shape_indicator_bg)
						// 设置错误占位图的图标资源id
						.setErrorPlaceHolder(R.drawable.load_failed)
						.start();
			}

			@Override
			public void onOneCheck(String imageUrl) {
				ImagePreview
						.getInstance()
						// 上下文
						.setContext(getActivity())
						// 设置从第几张开始看（索引从0开始）
						.setIndex(0)
						.setImage(imageUrl)
						// 加载策略
						.setLoadStrategy(ImagePreview.LoadStrategy.Default)
						// 文件夹名
						.setFolderName("BigImageView")
						// 缩放动画时长，单位ms
						.setZoomTransitionDuration(300)
						// 是否显示因加载失败产生的错误提示
						.setShowErrorToast(false)
						// 是否启用点击图片关闭
						.setEnableClickClose(true)
						// 是否启用下拉关闭
						.setEnableDragClose(true)
						// 是否启用上拉关闭
						.setEnableUpDragClose(true)
						// 是否显示关闭按钮
						.setShowCloseButton(false)
						// 关闭按钮的图标资源id
						.setCloseIconResId(R.drawable.ic_action_close)
						// 是否显示下载按钮
						.setShowDownButton(false)
						// 下载按钮的图标资源id
						.setDownIconResId(R.drawable.icon_download_new)
						// 是否显示页码
						.setShowIndicator(true)
						// 页码的shape背景资源id
						.setIndicatorShapeResId(R.drawable.shape_indicator_bg)
						// 设置错误占位图的图标资源id
						.setErrorPlaceHolder(R.drawable.load_failed)
						.start();
			}
		});
		getAdapter.setOnItemClickListener((adapter, view, position) -> {
			// A tap that isFastClick flags as repeated is dropped, so a double tap does not open
			// the detail screen twice.
			if (StringUtils.isFastClick()) {
				return;
			}
			startActivity(new Intent(getActivity(), GroupDetailActivity.class).putExtra("note_id", mDataList.get(position).getId()));
		});
		//条目子控件点击
		getAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The position indexes mDataList, which relies on it mirroring the adapter's rows.
				UserNoteRsp.Data.DataBean rsp = mDataList.get(position);
				switch (view.getId()) {
					case R.id.tv_zan: //点赞
						// Sends 1 to like a note that is not yet liked (is_like 0) and 2 to remove
						// the like. likeNode uses the same value to choose its toast.
						likeNode(rsp.getId(), rsp.getIs_like() == 0 ? 1 : 2);
						break;
					case R.id.tv_comment_num://评论
						// Commenting requires a login. A logged-out user gets a toast and the
						// login screen, and no popup opens.
						if (XNServantApp.getApplication().isUnLogin()){
							ToastUtils.show(getResources().getString(R.string.not_remind), getActivity());
							startActivity(new Intent(getActivity(), LoginActivity.class));
							return;
						}
						CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(getActivity());
						new XPopup.Builder(getActivity())
								.autoOpenSoftInput(true)
								.setPopupCallback(new SimpleCallback() {
									@Override
									public void onShow() {

									}

									@Override
									public void onDismiss() {
										// The comment is sent only when the popup closes with
										// non-empty text and isSend set, so closing it without
										// sending posts nothing.
										String message = textBottomPopup.getComment();
										if (!message.isEmpty() && textBottomPopup.isSend()) {
											commentNode(message, rsp.getId());//评论
										}
									}
								}).asCustom(textBottomPopup)
								.show();
						break;
					case R.id.tv_click_num://分享
						shareImage(rsp);
						break;
					case R.id.civ_head_portrait://头像
						// Opens the profile of the note's author, taken from the nested user
						// object, not the profile being viewed.
						startActivity(new Intent(getActivity(), UserHomePageActivity.class).putExtra("id", rsp.getUser_hasone().getId()));
						break;
				}
			}
		});
	}

	@SuppressLint("CheckResult")
	private void getUserNote(final int page, boolean isRefresh) {
		ApiService api = RetrofitClient.getInstance(getActivity()).getApiService();
		UserNoteReq req = new UserNoteReq();
		req.setPagesize("10");
		req.setPage(page + "");
		// The request type is always "1", whatever the fragment's type field holds. The type field
		// only chooses which endpoint is called below.
		req.setType("1");
		req.setSee_user_id(id);
		// Both branches handle the response identically and differ only in the endpoint they call.
		if (type == 1) {
			api.getLikeNote(req)
					.compose(resp_filter())
					.doOnNext(rsp -> {
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<UserNoteRsp>() {
						@Override
						public void onSubscribe(Disposable d) {
						}

						@Override
						public void onNext(UserNoteRsp rsp) {
							recyclerViewUtils.resetRefreshSatus(isRefresh);
							// On a refresh the footer is removed, load-more is re-enabled and
							// mDataList is cleared before the new rows arrive, so an earlier "no
							// more" state does not carry over.
							if (isRefresh) {
								getAdapter.removeAllFooterView();
								mRefreshLayout.setEnableLoadmore(true);
								mDataList.clear();
							}
							// A non-empty page is appended to both mDataList and the adapter, and
							// curPage becomes this page. A null or empty page shows the no-more
							// footer and turns load-more off, leaving curPage unchanged. For
							// example, if page 3 comes back empty while curPage is 2, curPage
							// stays 2.
							if (rsp.getData().getData() != null && rsp.getData().getData().size() > 0) {
								for (int i = 0; i < rsp.getData().getData().size(); i++) {
									mDataList.add(rsp.getData().getData().get(i));
								}
								getAdapter.addData(rsp.getData().getData());
								curPage = page;
							} else {
								recyclerViewUtils.showFooterViewNoMore();
								mRefreshLayout.setEnableLoadmore(false);
							}
						}

						@Override
						public void onError(Throwable e) {
							// Both indicators are finished because the failed call may have been
							// either a refresh or a load-more. curPage is untouched, so the next
							// load-more retries the same page.
							e.printStackTrace();
							ToastUtils.show(MyLikeGroupFragment.this.getString(R.string.text_net_error), MyLikeGroupFragment.this.getContext());
							mRefreshLayout.finishRefresh();
							mRefreshLayout.finishLoadmore();
						}

						@Override
						public void onComplete() {
						}
					});
		} else {
			api.getUserNote(req)
					.compose(resp_filter())
					.doOnNext(rsp -> {
					})
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<UserNoteRsp>() {
						@Override
						public void onSubscribe(Disposable d) {
						}

						@Override
						public void onNext(UserNoteRsp rsp) {
							recyclerViewUtils.resetRefreshSatus(isRefresh);
							// Same replace-on-refresh rule as the liked-notes branch.
							if (isRefresh) {
								getAdapter.removeAllFooterView();
								mRefreshLayout.setEnableLoadmore(true);
								mDataList.clear();
							}
							// Same append-or-stop rule: curPage advances only on a non-empty page.
							if (rsp.getData().getData() != null && rsp.getData().getData().size() > 0) {
								for (int i = 0; i < rsp.getData().getData().size(); i++) {
									mDataList.add(rsp.getData().getData().get(i));
								}
								getAdapter.addData(rsp.getData().getData());
								curPage = page;
							} else {
								recyclerViewUtils.showFooterViewNoMore();
								mRefreshLayout.setEnableLoadmore(false);
							}
						}

						@Override
						public void onError(Throwable e) {
							// Stops both indicators and keeps curPage, as in the other branch.
							e.printStackTrace();
							ToastUtils.show(MyLikeGroupFragment.this.getString(R.string.text_net_error), MyLikeGroupFragment.this.getContext());
							mRefreshLayout.finishRefresh();
							mRefreshLayout.finishLoadmore();
						}

						@Override
						public void onComplete() {
						}
					});
		}
	}

	/**
	 * 评论
	 *
	 * @param content 评论内容
	 * @param note_id 广场id
	 */
	@SuppressLint("CheckResult")
	private void commentNode(String content, String note_id) {
		ApiService api = RetrofitClient.getInstance(getActivity()).getApiService();
		CommentNodeReq req = new CommentNodeReq();
		req.setNote_id(note_id);
		// The comment request always carries type 1.
		req.setType(1);
		req.setContent(content);
		api.commentNode(req)
				.compose(resp_filter())
				.doOnNext(rsp -> {
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseRsp>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(BaseRsp rsp) {
						// Only a successful response reloads page 1, so the row's comment count
						// updates. An unsuccessful response shows nothing.
						if (rsp.isSuccess()) {
							ToastUtils.show(getString(R.string.comment_success), getActivity());
							getUserNote(1, true);
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						ToastUtils.show(getString(R.string.text_net_error), getActivity());
					}

					@Override
					public void onComplete() {
					}
				});
	}

	/**
	 * 点赞广场
	 *
	 * @param note_id 广场id
	 */
	@SuppressLint("CheckResult")
	private void likeNode(String note_id, int isLike) {
		ApiService api = RetrofitClient.getInstance(getActivity()).getApiService();
		LikeNodeReq req = new LikeNodeReq();
		req.setNote_id(note_id);
		// isLike is 1 to like and 2 to remove a like, as chosen by the row click handler.
		req.setType(isLike);
		api.likeNode(req)
				.compose(resp_filter())
				.doOnNext(rsp -> {
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseRsp>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(BaseRsp rsp) {
						if (rsp.isSuccess()) {
							// On success, the BackEvent is posted to the default EventBus for any
							// subscribers, and a toast matching the action is shown. Page 1 is
							// then reloaded so the like state and count refresh.
							EventBus.getDefault().post(new BackEvent("图文"));
							if(isLike == 1) {
								ToastUtils.show(getResources().getString(R.string.give_like), getActivity());
							}else{
								ToastUtils.show(getResources().getString(R.string.cancel_like), getActivity());
							}
							getUserNote(1, true);
						}
					}

					@Override
					public void onError(Throwable e) {
						// A failed call only shows a toast, and the list stays as it was.
						e.printStackTrace();
						ToastUtils.show(getString(R.string.text_net_error), getActivity());
					}

					@Override
					public void onComplete() {
					}
				});
	}

	/**
	 * 分享图片
	 */
	private void shareImage(UserNoteRsp.Data.DataBean bean) {
		// The share card is inflated with no parent, so it is never shown on screen. It is filled
		// from the note and then rendered to a bitmap for the share popup.
		View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.view_photo, null, false);
		TextView tvName = shareView.findViewById(R.id.tv_name);
		TextView tvTime = shareView.findViewById(R.id.tv_time);
		TextView contentV = shareView.findViewById(R.id.tv_content);
		TextView tvZan = shareView.findViewById(R.id.tv_zan);
		TextView tvCommentNum = shareView.findViewById(R.id.tv_comment_num);
		TextView tvClickNum = shareView.findViewById(R.id.tv_click_num);
		CircleImageView ivHeadPortrait = shareView.findViewById(R.id.civ_head_portrait);
		tvName.setText(bean.getUser_hasone().getNickname());
		tvTime.setText(bean.getCreate_time());
		contentV.setText(bean.getContent());
		tvZan.setText(bean.getLike_num());
		tvClickNum.setText(bean.getForward_num());
		tvCommentNum.setText(bean.getComment_num());
		GlideImageLoader.loadImage(ivHeadPortrait, bean.getUser_hasone().getAvatar_url());
		// A Handler on the calling thread's looper runs the snapshot and the share popup 100 ms
		// later. The popup is keyed by the note id.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				ShareUtils shareUtils = new ShareUtils(getActivity(), "", shareImageBitmap(shareView));
				shareUtils.showSharePopWindowNew(bean.getId());
			}
		}, 100);
	}

	private Bitmap shareImageBitmap(View view) {
		// The screen size in pixels becomes the layout size of the detached card.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 设置大小，这个很关键，这里也就是截图的大小。
		ImageUtils.layoutView(view, dm.widthPixels, dm.heightPixels);
		// view_photo must hold a ScrollView with id textView, or this call throws.
		Bitmap mBitmap = ImageUtils.viewSaveToImageBitmap(view.findViewById(R.id.textView), "share");
		return mBitmap;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 each time the fragment resumes, so returning from the detail, profile or
		// login screens shows fresh data.
		getUserNote(1, true);
	}
}
