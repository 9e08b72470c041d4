// Stand-in for the EaseUI kit's com.hyphenate.easeui.ui.EaseBaseActivity (the IM UI kit can't be
// had here): the activity the chat screens extend.
package com.hyphenate.easeui.ui;

import android.support.v7.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
}
