package com.evtera.trb.my;

import static com.evtera.trb.my.MineKit.login;
import static com.evtera.trb.my.MineKit.server;

import com.evtera.trb.base.app.XNSp;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** Mine-tab tests that start logged in as the first seeded user, against the seeded backend. */
public abstract class LoggedInTest {

    protected StubServer server;

    @Before
    public void setUp() {
        server = server();
        XNSp.getInstance().clear();
        login(server, "13800000001");
    }

    /** Leaves the stand-in backend as seeded for whatever runs next. */
    @After
    public void tearDown() {
        server.reset();
    }
}
