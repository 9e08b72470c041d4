/*
 * Stand-in for Fragmentation's SupportFragment (not served here), over the served support-library
 * Fragment: one page of a SupportActivity's stack. It knows its host as _mActivity, hands a result
 * back to the page that started it for a result, hears onSupportVisible whenever it comes on
 * screen, and shows or hides the soft keyboard.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    int requestCode = -1;
    SupportFragment resultTarget;
    int resultCode = RESULT_CANCELED;
    Bundle resultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onSupportVisible();
        }
    }

    /** Called each time this page comes on screen: on resume, and when a page above it is popped. */
    @Override
    public void onSupportVisible() {
    }

    /** Kept for the page that started this one for a result; delivered when this page is popped. */
    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** true when this page has handled the back key itself. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void pop() {
        if (_mActivity instanceof SupportActivity) {
            ((SupportActivity) _mActivity).pop();
        }
    }

    public void showSoftInput(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput() {
        if (_mActivity == null) {
            return;
        }
        View focus = _mActivity.getCurrentFocus();
        View target = focus != null ? focus : (getView() != null ? getView() : _mActivity.getWindow().getDecorView());
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
