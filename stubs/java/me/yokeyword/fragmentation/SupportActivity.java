/*
 * Stand-in for Fragmentation's SupportActivity (not served here), over the served appcompat
 * activity and support-library fragments: a stack of pages in one container. start() hides the
 * top page and adds the new one, pop() removes the top page and shows the one below, handing it
 * the popped page's result when it was started for one; the back key pops, and finishes the
 * activity at the root page.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends AppCompatActivity {

    private final List<SupportFragment> stack = new ArrayList<>();
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Pages come back in the order they were added.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof SupportFragment) {
                    stack.add((SupportFragment) f);
                    containerId = f.getId();
                }
            }
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        this.containerId = containerId;
        SupportFragment to = (SupportFragment) toFragment;
        stack.add(to);
        getSupportFragmentManager().beginTransaction()
                .add(containerId, to, to.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        push((SupportFragment) toFragment, -1);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        push((SupportFragment) toFragment, requestCode);
    }

    private void push(SupportFragment to, int requestCode) {
        SupportFragment from = top();
        if (requestCode >= 0) {
            to.requestCode = requestCode;
            to.resultTarget = from;
        }
        stack.add(to);
        FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
        if (from != null) {
            ft.hide(from);
        }
        ft.add(containerId, to, to.getClass().getName()).commitAllowingStateLoss();
    }

    private SupportFragment top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Removes the top page and shows the one below; a page started for a result hands it back. */
    public void pop() {
        if (stack.size() < 2) {
            return;
        }
        SupportFragment popped = stack.remove(stack.size() - 1);
        SupportFragment below = top();
        getSupportFragmentManager().beginTransaction()
                .remove(popped)
                .show(below)
                .commitAllowingStateLoss();
        if (popped.resultTarget != null) {
            popped.resultTarget.onFragmentResult(popped.requestCode, popped.resultCode, popped.resultData);
        }
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = top();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        if (stack.size() > 1) {
            pop();
        } else {
            super.onBackPressed();
        }
    }
}
