/*
 * Tracks the app's live activities in a Stack owned by the application object. Screens push
 * themselves as they are created, and the stack is then used to find the top screen, test whether
 * one is alive, or finish many at once. The class is a stateless, lazily created singleton.
 * removeContext, getTopContext, clearApp and clearAppExcept lock the stack while they use it.
 */
package com.evtera.trb.base.app;

import android.app.Activity;
import android.content.Context;

import com.evtera.trb.XNServantApp;

import java.util.Stack;

public class ActivityStackManager {

    private static ActivityStackManager instance = null;

    /**
     * 单例模式获取ActivityStackManager实例
     *
     * @return 返回实例
     */
    public static ActivityStackManager getInstance() {
        // Double-checked creation: the outer check skips locking after the first call, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    /**
     * ActivityStack Constructor.
     */
    private ActivityStackManager() {
    }

    /**
     * 将一个activity 添加到ActivityStack中。
     *
     * @param activity 欲添加进ActivityStack的activity对象
     */
    public void addContextStack(Context activity) {
        Stack<Context> ActivityStack = XNServantApp.getApplication().getContextStack();
        if (ActivityStack == null) {
            ActivityStack = new Stack();
        }
        // Removing an existing entry first keeps each context at most once and moves it to the
        // top; for example, stack [A, B] with A added again becomes [B, A].
        if (ActivityStack.contains(activity)) {
            ActivityStack.remove(activity);
        }
        ActivityStack.push(activity);
    }

    /**
     * 从ActivityStack中删除一个activity。
     *
     * @param activity 欲删除的放到activity对象
     */
    public void removeContext(Context activity) {
        Stack<Context> ActivityStack = XNServantApp.getApplication().getContextStack();
        synchronized (ActivityStack) {
            if (ActivityStack.contains(activity)) {
                ActivityStack.remove(activity);
            }
        }
    }

    /**
     * 显示当前(即最后一个)ActivityStack中的Activity。
     *
     * @return 顶部Activity对象
     */
    public Context getTopContext() {
        Stack<Context> ActivityStack = XNServantApp.getApplication().getContextStack();
        synchronized (ActivityStack) {
            if (!ActivityStack.isEmpty()) {
                // lastElement is the most recently pushed entry.
                return ActivityStack.lastElement();
            }
        }
        return null;
    }

    /**
     * 关闭ActivityStack中的所有Activity
     */
    public void clearApp() {
        Stack<Context> ActivityStack = XNServantApp.getApplication().getContextStack();
        synchronized (ActivityStack) {
            while (ActivityStack.size() > 0) {
                // Finishes from the top down, popping as it goes; the cast requires every stored
                // context to be an Activity, otherwise a ClassCastException is thrown.
                Activity temp = (Activity) ActivityStack.peek();
                temp.finish();
                ActivityStack.pop();
            }
        }
    }

    /**
     * 从栈顶开始关闭ActivityStack中的Activity，遇到指定类的activity则停止关闭
     *
     * @param clazz 例外的Activity
     */
    public void clearAppExcept(Class clazz) {
        Stack<Context> ActivityStack = XNServantApp.getApplication().getContextStack();
        synchronized (ActivityStack) {
            while (ActivityStack.size() > 0) {
                Activity temp = (Activity) ActivityStack.peek();
                // Only an exact class match stops the loop, so subclasses don't match. The
                // matching entry and everything below it are kept, and if nothing matches the
                // stack is emptied as in clearApp.
                if (temp.getClass() == clazz) {
                    break;
                }
                temp.finish();
                ActivityStack.remove(temp);
            }
        }
    }

    public boolean isActivityValid(Context activity) {
        // Null is rejected first; otherwise an activity counts as valid only while it is still on
        // the stack.
        return activity != null && XNServantApp.getApplication().getContextStack().contains(activity);
    }
}
