/*
 * Stand-in for Fragmentation's ISupportFragment (not served here): what SupportActivity's stack
 * asks of a page, and the result codes a page hands back.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void onSupportVisible();

    boolean onBackPressedSupport();
}
