/*
 * Declares the app's remote calls as a Retrofit interface. Each method maps one POST endpoint to a
 * request bean sent as the body and a response bean parsed from the reply, wrapped in an RxJava
 * Observable. Retrofit builds the implementation at runtime, so calling a method only describes
 * the request; the network exchange happens when the returned Observable is subscribed. Most
 * methods send a bean with @Body, while the two upload methods send multipart parts. Several paths
 * are bound to more than one method with different response types, so the caller picks how the
 * same reply is parsed.
 */
package com.evtera.trb.base.net.api;

import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.bean.req.UpdateAppReq;
import com.evtera.trb.base.bean.req.UpdateAppRsp;
import com.evtera.trb.base.bean.rsp.AdvertRsp;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.bean.rsp.CourseTypeRsp;
import com.evtera.trb.base.bean.rsp.UploadFileRsp;
import com.evtera.trb.group.bean.CommentListReq;
import com.evtera.trb.group.bean.CommentListRsp;
import com.evtera.trb.group.bean.NodeDetaliReq;
import com.evtera.trb.group.bean.NodeDetaliRsp;
import com.evtera.trb.group.bean.NodeForwardReq;
import com.evtera.trb.group.bean.NodeListReq;
import com.evtera.trb.home.bean.BannerReq;
import com.evtera.trb.home.bean.BannerRsp;
import com.evtera.trb.home.bean.CommentNodeReq;
import com.evtera.trb.home.bean.CommentRsp;
import com.evtera.trb.home.bean.CommunDetaliReq;
import com.evtera.trb.home.bean.CommunDetaliRsp;
import com.evtera.trb.home.bean.CommunListReq;
import com.evtera.trb.home.bean.CommunListRsp;
import com.evtera.trb.home.bean.DzRsp;
import com.evtera.trb.home.bean.GetPinLunRsp;
import com.evtera.trb.home.bean.HomeListReq;
import com.evtera.trb.home.bean.HomeListRsp;
import com.evtera.trb.home.bean.ImgTextRsp;
import com.evtera.trb.home.bean.LikeCommentReq;
import com.evtera.trb.home.bean.LikeNodeReq;
import com.evtera.trb.home.bean.TopicCommunListReq;
import com.evtera.trb.home.bean.TopicCommunListRsp;
import com.evtera.trb.home.bean.TopicDetailReq;
import com.evtera.trb.home.bean.TopicDetailRsp;
import com.evtera.trb.home.bean.TopicHotRsp;
import com.evtera.trb.home.bean.TopicListRsp;
import com.evtera.trb.home.bean.TopicUserFollowReq;
import com.evtera.trb.home.bean.UserTopicReq;
import com.evtera.trb.home.bean.UserTopicRsp;
import com.evtera.trb.login.bean.req.BindPhoneReq;
import com.evtera.trb.login.bean.req.BindingReq;
import com.evtera.trb.login.bean.req.ChangesPasswordReq;
import com.evtera.trb.login.bean.req.PhoneLogin1Req;
import com.evtera.trb.login.bean.req.PhoneLoginReq;
import com.evtera.trb.login.bean.req.PhoneRegistReq;
import com.evtera.trb.login.bean.req.SendCodeReq;
import com.evtera.trb.login.bean.req.UpdatePhoneReq;
import com.evtera.trb.login.bean.req.UserInfoReq;
import com.evtera.trb.login.bean.rsp.AboutRsp;
import com.evtera.trb.login.bean.rsp.BindPhoneRsp;
import com.evtera.trb.login.bean.rsp.ChangesPasswordRsp;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;
import com.evtera.trb.login.bean.rsp.PhoneRegistRsp;
import com.evtera.trb.login.bean.rsp.SendCodeRsp;
import com.evtera.trb.login.bean.rsp.UpdatePhoneRsp;
import com.evtera.trb.login.bean.rsp.UserInfoDetailsRsp;
import com.evtera.trb.login.bean.rsp.UserInfoRsp;
import com.evtera.trb.my.bean.AddAddressReq;
import com.evtera.trb.my.bean.AddressListRsp;
import com.evtera.trb.my.bean.CoinDetailReq;
import com.evtera.trb.my.bean.CoinDetailRsp;
import com.evtera.trb.my.bean.CommunUserFollowReq;
import com.evtera.trb.my.bean.CommunUserFollowRsp;
import com.evtera.trb.my.bean.DelAddressReq;
import com.evtera.trb.my.bean.DelAddressRsp;
import com.evtera.trb.my.bean.DtAuthReq;
import com.evtera.trb.my.bean.DtAuthRsp;
import com.evtera.trb.my.bean.DtCenterRsp;
import com.evtera.trb.my.bean.FansListReq;
import com.evtera.trb.my.bean.FansListRsp;
import com.evtera.trb.my.bean.FeedBackReq;
import com.evtera.trb.my.bean.HomeTitleRsp;
import com.evtera.trb.my.bean.MyCommentReq;
import com.evtera.trb.my.bean.MyCommentRsp;
import com.evtera.trb.my.bean.MyLikeReq;
import com.evtera.trb.my.bean.MyLikeRsp;
import com.evtera.trb.my.bean.OrderDeliverReq;
import com.evtera.trb.my.bean.OrderDeliverRsp;
import com.evtera.trb.my.bean.UpFilleSaveRsp;
import com.evtera.trb.my.bean.UserCenterRsp;
import com.evtera.trb.my.bean.UserInfoContentReq;
import com.evtera.trb.my.bean.UserInfoContentRsp;
import com.evtera.trb.my.bean.UserInfoCountRsp;
import com.evtera.trb.my.bean.UserInfoEditReq;
import com.evtera.trb.my.bean.UserInfoEditRsp;
import com.evtera.trb.my.bean.UserNote1Rsp;
import com.evtera.trb.my.bean.UserNoteReq;
import com.evtera.trb.my.bean.UserNoteRsp;
import com.evtera.trb.my.bean.UserOrderListReq;
import com.evtera.trb.my.bean.UserOrderListRsp;
import com.evtera.trb.my.bean.UserOthersInfoReq;
import com.evtera.trb.my.bean.UserOthersInfoRsp;
import com.evtera.trb.my.bean.UserReleaseReq;
import com.evtera.trb.my.bean.UserReleaseRsp;
import com.evtera.trb.my.bean.WelfareCcollectsRsp;
import com.evtera.trb.shop.bean.GoodsDetailReq;
import com.evtera.trb.shop.bean.GoodsDetailRsp;
import com.evtera.trb.shop.bean.GoodsLabelRsp;
import com.evtera.trb.shop.bean.GoodsListReq;
import com.evtera.trb.shop.bean.GoodsListRsp;
import com.evtera.trb.shop.bean.OrderConReq;
import com.evtera.trb.shop.bean.OrderCreateReq;
import com.evtera.trb.shop.bean.OrderCreateRsp;
import com.evtera.trb.shop.bean.OrderDetailReq;
import com.evtera.trb.shop.bean.OrderDetailRsp;
import com.evtera.trb.shop.bean.WxPayReq;
import com.evtera.trb.shop.bean.WxPayRsp;
import com.evtera.trb.welfare.bean.WelfareCollectionRsp;
import com.evtera.trb.welfare.bean.WelfareDetailsRsp;
import com.evtera.trb.welfare.bean.WelfareRsp;
import com.evtera.trb.welfare.bean.req.WelfareReq;
import com.evtera.trb.wxapi.bean.WxLoginReq;
import com.evtera.trb.wxapi.bean.WxLoginRsp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {
    /*基本功能*/

    /**
     * 图片上传
     */
    @Multipart
    @POST("http://upload.service.example/thirdparty/oss/upload")
    Observable<UploadFileRsp> uploadFile(@PartMap Map<String, RequestBody> params);

    /**
     * banner 轮播图
     */
    @POST("code/xibanqiu/banner")
    Observable<BannerRsp> getXibanqiuBanner(@Body BaseReq req);
    /**
     * banner 轮播图
     */
    @POST("code/Commun_post/lunbo")
    Observable<BannerRsp> getLunbo(@Body BannerReq req);

    /**
     * Shares OrderConReq and the generic BaseRsp with getOrderDel below, so both calls send the
     * same request fields and differ only in path. Choosing the method is what chooses the server
     * action. A caller that needs the order's state afterwards has to request it separately, for
     * example with orderDetail, because neither call is declared to return an order type.
     */
    @POST("code/goods/orderCon")
    Observable<BaseRsp> getOrderCon(@Body OrderConReq req);
    /**
     * Posts the same OrderConReq bean to orderDel, so a request object built for getOrderCon can
     * be passed here unchanged. Any change to OrderConReq alters the body of both endpoints at
     * once. Like every method here, nothing is sent until the returned Observable is subscribed,
     * so merely calling this method has no effect on the server.
     */
    @POST("code/goods/orderDel")
    Observable<BaseRsp> getOrderDel(@Body OrderConReq req);

    //获取物流信息
    @POST("code/goods/orderDeliver")
    Observable<OrderDeliverRsp> getOrderDeliver(@Body OrderDeliverReq req);

    //商品首页
    @POST("code/goods/goodsList")
    Observable<GoodsListRsp> getGoodsList(@Body GoodsListReq req);
    //商品详情
    @POST("code/goods/goodsDetail")
    Observable<GoodsDetailRsp> goodsDetail(@Body GoodsDetailReq req);
    //关注/取消关注圈
    @POST("code/Commun_post/topic_user_follow")
    Observable<BaseRsp> getTopicUserFollow(@Body TopicUserFollowReq req);
    //地址
    @POST("code/User/add_address")
    Observable<BaseRsp> addAddress(@Body AddAddressReq req);
    /**
     * Sends the same AddAddressReq bean as addAddress above, but to set_address, so both calls
     * serialise identical fields and the path alone tells the server which operation is meant.
     * Whatever identifies an existing address for this call must therefore live in AddAddressReq
     * itself. Adding a field there changes the body of both requests. Both calls reply with
     * BaseRsp.
     */
    @POST("code/User/set_address")
    Observable<BaseRsp> setAddress(@Body AddAddressReq req);
    /**
     * Deletion takes its own DelAddressReq and is parsed into DelAddressRsp rather than the
     * BaseRsp used by the add and set calls. Changes to either response type therefore do not
     * affect the other address calls.
     */
    @POST("code/user/del_address")
    Observable<DelAddressRsp> delAddress(@Body DelAddressReq req);
    /**
     * Fetches the address list with a plain BaseReq, so the request carries only what BaseReq
     * itself holds and no address-specific fields. None of addAddress, setAddress or delAddress is
     * declared to return AddressListRsp. A list a caller already holds therefore stays as it was
     * after those calls until this one is made again.
     */
    @POST("code/user/myaddress")
    Observable<AddressListRsp> getMyAddress(@Body BaseReq req);
    //下单
    @POST("code/goods/orderCreate")
    Observable<OrderCreateRsp> orderCreate(@Body OrderCreateReq req);
    //订单详情
    @POST("code/goods/orderDetail")
    Observable<OrderDetailRsp> orderDetail(@Body OrderDetailReq req);
    //用户订单列表
    @POST("code/goods/UserOrderList")
    Observable<UserOrderListRsp> getUserOrderList(@Body UserOrderListReq req);
    //商品标签
    @POST("code/goods/goodsLabel")
    Observable<GoodsLabelRsp> goodsLabel(@Body BaseReq req);
    //首页列表 动弹列表（主页故事）
    @POST("code/Commun_post/commun_list")
    Observable<CommunListRsp> getCommunList(@Body CommunListReq req);

    //热门圈子列表
    @POST("code/Commun_post/topic_list_hot")
    Observable<TopicHotRsp> getTopicListHot(@Body BaseReq req);
    //动弹回复列表
    @POST("code/commun/comment_list")
    Observable<CommentListRsp> getCommentList(@Body CommentListReq req);
    //动弹详情
    @POST("code/Commun_post/commun_detali")
    Observable<CommunDetaliRsp> getCommunDetali(@Body CommunDetaliReq req);
    //圈子列表
    @POST("code/commun_post/topic_list")
    Observable<TopicListRsp> getTopicList(@Body BaseReq req);
    //用户故事，用户圈话题
    @POST("code/Commun_post/user_topic_list")
    Observable<UserTopicRsp> getUserTopicList(@Body UserTopicReq req);
    //用户圈话题
    @POST("code/Commun_post/user_topic_list")
    Observable<TopicListRsp> getUserTopicAllList(@Body UserTopicReq req);
    //user  动弹
    @POST("code/Commun_post/user_commun_list")
    Observable<CommunListRsp> getUserCommunList(@Body CommunListReq req);

    //圈子详情
    @POST("code/commun_post/topic_detail")
    Observable<TopicDetailRsp> getTopicDetail(@Body TopicDetailReq req);
    //圈子图片列表
    @POST("code/commun_post/commun_pic_list")
    Observable<TopicCommunListRsp> getCommunPicList(@Body TopicCommunListReq req);

    //点赞评论
    @POST("code/commun/like_comment")
    Observable<BaseRsp> getLikeComment(@Body LikeCommentReq req);
    //发博点赞
    @POST("code/commun/like_node")
    Observable<BaseRsp> likeNode(@Body LikeNodeReq req);


    //课程类别
    @POST("code/Course/course_label_type")
    Observable<CourseTypeRsp> getCourseType(@Body BaseReq req);
    //我的积分
    @POST("code/Point/my_point")
    Observable<CoinDetailRsp> getPoint(@Body CoinDetailReq req);
    //动弹评论
    @POST("code/commun/comment_node")
    Observable<BaseRsp> commentNode(@Body CommentNodeReq req);

    //节点列表
    @POST("code/commun/node_list")
    Observable<UserNoteRsp> getNodeList(@Body NodeListReq req);
    //节点转播
    @POST("code/commun/node_forward")
    Observable<BaseRsp> getNodeForward(@Body NodeForwardReq req);
    /**
     * Together with getNodeList and getNodeForward it forms the group of node calls under the
     * commun path. The list call parses into UserNoteRsp, the same type getLikeNote and
     * getUserNote use, so one list-handling path can serve all three. This detail call uses its
     * own NodeDetaliReq and NodeDetaliRsp, so changing either bean affects only this endpoint.
     */
    @POST("code/commun/node_detali")
    Observable<NodeDetaliRsp> getNodeDetali(@Body NodeDetaliReq req);

    //版本更新
    @POST("code/Xibanqiu/version")
    Observable<UpdateAppRsp> updateAPP(@Body UpdateAppReq req);

/**
     * 广告
     */
    @POST("/code/other/advert")
    Observable<AdvertRsp> getadvert(@Body BaseReq advertReq);

    /**
     * 关于
     */
    @POST("code/xibanqiu/about")
    Observable<AboutRsp> getAboutData(@Body BaseReq aboutReq);

    /*用户相关*/

    /**
     * 获取验证码
     */
    @POST("code/users/sms_code")
    Observable<SendCodeRsp> sendCode(@Body SendCodeReq sendCodeReq);
    //获取评论列表
    @POST("code/xbq_auth/comment")
    Observable<GetPinLunRsp> getComment(@Body HomeListReq relsaseReq);
    //点赞
    @POST("code/xbq_auth/up_to_comment")
    Observable<DzRsp> getUp_to_comment(@Body HomeListReq relsaseReq);
    //文章点赞
    @POST("code/Xbq_auth/up_to_article")
    Observable<BaseRsp> getXbq_auth(@Body HomeListReq relsaseReq);
    //首页故事、发现
    @POST("/code/xibanqiu/show")
    Observable<ImgTextRsp> getXibanqiuShow(@Body HomeListReq relsaseReq);

    //首页评论列表
    @POST("code/xibanqiu/comments")
    Observable<CommentRsp> getXbq_authComments(@Body HomeListReq relsaseReq);

    //首页点赞列表
    @POST("code/xibanqiu/likes")
    Observable<HomeListRsp> getLikeCollects(@Body HomeListReq relsaseReq);

    //首页Title
    @POST("code/xibanqiu/title")
    Observable<HomeTitleRsp> getHomeTitle(@Body BaseReq reqs);

    /**
     * 登录
     */
    @POST("code/user/phone_login")
    Observable<PhoneLoginRsp> phoneLogin(@Body PhoneLoginReq phoneLoginReq);


    /**
     * 登录 （新）
     */
    @POST("code/users/phone_login")
    Observable<PhoneLoginRsp> phoneLogin1(@Body PhoneLogin1Req phoneLoginReq);

    /**
     * 注册
     */
    @POST("code/users/phone_regist")
    Observable<PhoneRegistRsp> phoneRegist(@Body PhoneRegistReq phoneLoginReq);

    /**
     * 微信登录
     */
    @POST("code/users/wx_login")
    Observable<WxLoginRsp> wxLogin(@Body WxLoginReq relsaseReq);

    //微信支付
    @POST("code/Orders/wPay")
    Observable<WxPayRsp> wPay(@Body WxPayReq relsaseReq);
    /*用户*/

    /**
     * 用户信息数量
     */
    @POST("code/users/user_info_count")
    Observable<UserInfoCountRsp> getUserInfoCount(@Body BaseReq req);
    /**
     * 用户信息内容
     */
    @POST("code/users/user_info_content")
    Observable<UserInfoContentRsp> getUserInfoContent(@Body UserInfoContentReq userInfoReq);
    /**
     * 用户关注
     */
    @POST("code/commun/user_follow")
    Observable<CommunUserFollowRsp> communUserFollow(@Body CommunUserFollowReq userInfoReq);

    /**
     * 用户信息
     */
    @POST("code/users/user_info")
    Observable<UserInfoRsp> getUserInfo(@Body UserInfoReq userInfoReq);

    /**
     * 发布节点获取
     */
    @POST("code/commun/user_release")
    Observable<UserReleaseRsp> getUserRelease(@Body UserReleaseReq userReleaseReq);

    /**
     * 修改密码
     */
    @POST("code/users/passwar_get")
    Observable<ChangesPasswordRsp> changesPassword(@Body ChangesPasswordReq changesPasswordReq);

    /**
     * 绑定手机号
     */
    @POST("code/users/bind_phone")
    Observable<BindPhoneRsp> bindPhone(@Body BindPhoneReq bindPhoneReq);

    /**
     * 上传头像信息
     */
    @Multipart
    @POST("http://api.backend.example/code/users/fille_save")
    Observable<UpFilleSaveRsp> upFilleSave(@Part List<MultipartBody.Part> parts);

    /**
     * 修改用户信息
     */
    @POST("code/user/edit_userinfo")
    Observable<UserInfoEditRsp> editUserInfo(@Body UserInfoEditReq req);


    /**
     * 通知列表获取点赞
     */
    @POST("code/users/get_like")
    Observable<MyLikeRsp> getLike(@Body MyLikeReq likeReq);

    /**
     * 通知列表获取评论
     */
    @POST("code/users/get_comment")
    Observable<MyCommentRsp> getComment(@Body MyCommentReq commentReq);

    /**
     * 点赞过的节点
     */
    @POST("code/users/like_note")
    Observable<UserNoteRsp> getLikeNote(@Body UserNoteReq likeReq);
    /**
     * 点赞过的节点
     */
    @POST("code/users/like_note")
    Observable<UserNote1Rsp> getLikeNote1(@Body UserNoteReq likeReq);
    /**
     * 用户的节点
     */
    @POST("code/users/user_note")
    Observable<UserNoteRsp> getUserNote(@Body UserNoteReq likeReq);
    /**
     * 用户的节点
     */
    @POST("code/users/user_note")
    Observable<UserNote1Rsp> getUserNote1(@Body UserNoteReq likeReq);
    /**
     * 查看其他人信息
     */
    @POST("code/users/get_user_info")
    Observable<UserOthersInfoRsp> getOthersUserInfo(@Body UserOthersInfoReq othersInfoReq);

    /**
     * 个人中心页面-关注列表
     */
    @POST("code/users/follow_list")
    Observable<FansListRsp> followList(@Body FansListReq likeReq);


    /**
     * 添加用户反馈
     */
    @POST("code/user/add_feedback")
    Observable<BaseRsp> feedBack(@Body FeedBackReq feedBackReq);

    /**
     * 个人中心
     */
    @POST("code/user_course/user_center")
    Observable<UserCenterRsp> getUserCenter(@Body BaseReq req);
    /**
     * 获取个人中心用户信息
     */
    @POST("code/user/get_userinfo")
    Observable<UserInfoDetailsRsp> getUserInfoDetails(@Body BaseReq req);

    /**
     * 修改手机号绑定
     */
    @POST("code/user/bind_phone")
    Observable<UpdatePhoneRsp> updatePhone(@Body UpdatePhoneReq updatePhoneReq);

    /**
     * 领取礼物
     */
    @POST("code/welfare/collection")
    Observable<WelfareCollectionRsp> getWelfareCollection(@Body WelfareReq welfareReq);

    /**
     * 已领取福利列表
     */
    @POST("code/welfare/collects")
    Observable<WelfareCcollectsRsp> getWelfareCollects(@Body BaseReq req);

    /**
     * 福利详情
     */
    @POST("code/welfare/detail")
    Observable<WelfareDetailsRsp> getWelfareDetail(@Body WelfareReq welfareReq);

    /**
     * 福利
     */
    @POST("code/welfare/lists")
    Observable<WelfareRsp> getWelfareList(@Body BaseReq req);

    /**
     * 绑定坐标
     */
    @POST("code/position/binding")
    Observable<BaseRsp> binding(@Body BindingReq req);

    /**
     *分销认证状态
     */
    @POST("code/distribution/auth_status")
    Observable<DtAuthRsp> getDtAuth(@Body DtAuthReq req);


    /**
     *分销中心
     */
    @POST("code/distribution/dt_center")
    Observable<DtCenterRsp> getDtCenter(@Body BaseReq req);

}
