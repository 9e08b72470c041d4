/*
 * Calls the app's ApiService, as RetrofitClient builds it, against the StubServer and blocks on
 * each reply's first item. setUp resets the server's state and empties the app's token before each
 * test. logIn stores the token a successful login returns, and the calls that need login then
 * carry it. The tests cover SMS registration and login, the 105 status for a missing or unknown
 * token, and the like count on a listed note.
 */
package com.evtera.trb.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.group.bean.NodeListReq;
import com.evtera.trb.home.bean.LikeNodeReq;
import com.evtera.trb.login.bean.req.PhoneLogin1Req;
import com.evtera.trb.login.bean.req.PhoneRegistReq;
import com.evtera.trb.login.bean.req.SendCodeReq;
import com.evtera.trb.login.bean.req.UserInfoReq;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;
import com.evtera.trb.login.bean.rsp.UserInfoRsp;
import com.evtera.trb.my.bean.UserNoteRsp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** The app's RetrofitClient and ApiService against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {

    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Resetting the server's state keeps one test's accounts and likes from reaching another.
        server.reset();
        api = RetrofitClient.getInstance().getApiService();
        XNServantApp.getApplication().setTokenId("");
    }

    private String logIn(String phone, String pwd) {
        PhoneLogin1Req req = new PhoneLogin1Req();
        req.setPhone(phone);
        req.setPwd(pwd);
        // blockingFirst waits for the observable's first reply.
        PhoneLoginRsp rsp = api.phoneLogin1(req).blockingFirst();
        assertTrue(rsp.getMessage(), rsp.isSuccess());
        XNServantApp.getApplication().setTokenId(rsp.getData().getUser_token());
        return rsp.getData().getUser_token();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        String phone = "13912340001";
        assertTrue(api.sendCode(new SendCodeReq(phone)).blockingFirst().isSuccess());
        // The code the server recorded for this phone; appending a digit below makes a code that
        // can't match.
        String code = server.smsCode(phone);

        assertFalse("a wrong code is refused",
                api.phoneRegist(new PhoneRegistReq(phone, "secret1", "secret1", code + "1")).blockingFirst().isSuccess());
        assertTrue(api.phoneRegist(new PhoneRegistReq(phone, "secret1", "secret1", code)).blockingFirst().isSuccess());
        // Registering the same phone again is refused.
        assertFalse("the phone is taken now",
                api.phoneRegist(new PhoneRegistReq(phone, "secret1", "secret1", code)).blockingFirst().isSuccess());

        PhoneLogin1Req wrong = new PhoneLogin1Req();
        wrong.setPhone(phone);
        wrong.setPwd("secret2");
        assertFalse(api.phoneLogin1(wrong).blockingFirst().isSuccess());

        String token = logIn(phone, "secret1");
        // the forms' fields and the reply's session token stay out of the device log
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            // The offending log line becomes the assertion message.
            assertFalse(line.msg, line.msg.contains("secret1") || line.msg.contains(token));
        }
        UserInfoRsp info = api.getUserInfo(new UserInfoReq()).blockingFirst();
        assertTrue(info.isSuccess());
        // The nickname ends in 0001, the phone's last four digits.
        assertEquals("用户0001", info.getData().getNickname());
    }

    @Test
    public void callsNeedingLoginAnswer105WithoutAValidToken() {
        // With an empty token, and then with one the server doesn't know, calls answer status 105.
        assertEquals("105", api.getUserInfo(new UserInfoReq()).blockingFirst().getStatus());
        XNServantApp.getApplication().setTokenId("no-such-token");
        assertEquals("105", api.getMyAddress(new BaseReq()).blockingFirst().getStatus());
    }

    private UserNoteRsp.Data.DataBean note(String id) {
        NodeListReq req = new NodeListReq();
        req.setType(1);
        req.setPage(1);
        // Only the first page of type 1 is searched, so a note that isn't on it fails the test.
        for (UserNoteRsp.Data.DataBean n : api.getNodeList(req).blockingFirst().getData().getData()) {
            if (id.equals(n.getId())) {
                return n;
            }
        }
        throw new AssertionError("note " + id + " not listed");
    }

    @Test
    public void aLikeChangesTheCountAndCancellingRestoresIt() {
        // A seeded account, for which note 202 starts unliked.
        logIn("13800000003", "123456");
        UserNoteRsp.Data.DataBean before = note("202");
        assertEquals(0, before.getIs_like());

        LikeNodeReq like = new LikeNodeReq();
        like.setNote_id("202");
        like.setType(1);
        // Type 1 likes the note, setting is_like and raising like_num by one; type 2 below cancels
        // it and brings like_num back.
        assertTrue(api.likeNode(like).blockingFirst().isSuccess());
        UserNoteRsp.Data.DataBean after = note("202");
        assertEquals(1, after.getIs_like());
        assertEquals(Integer.parseInt(before.getLike_num()) + 1, Integer.parseInt(after.getLike_num()));

        LikeNodeReq cancel = new LikeNodeReq();
        cancel.setNote_id("202");
        cancel.setType(2);
        assertTrue(api.likeNode(cancel).blockingFirst().isSuccess());
        assertEquals(before.getLike_num(), note("202").getLike_num());
    }
}
