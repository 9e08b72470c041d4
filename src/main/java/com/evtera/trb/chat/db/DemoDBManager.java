package com.evtera.trb.chat.db;

/**
 * The current IM user's local chat store. The IM client here keeps conversations in memory, so
 * nothing is held open on disk and closing before another user logs in has nothing to release.
 */
public class DemoDBManager {

    private static final DemoDBManager dbMgr = new DemoDBManager();

    public static synchronized DemoDBManager getInstance() {
        return dbMgr;
    }

    public synchronized void closeDB() {
    }
}
