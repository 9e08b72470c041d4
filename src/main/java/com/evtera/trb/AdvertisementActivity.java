/*
 * Shows a full-screen splash advertisement whose image comes from the value stored in XNSp, with a
 * countdown ring that also works as a skip button. When the countdown completes, gotoActivity
 * opens MainNewActivity only if isTz is still true. Tapping the ring clears isTz first and goes
 * straight there through gotoActivity1, so completion cannot start MainNewActivity a second time.
 * Both paths close this screen afterward.
 */
package com.evtera.trb;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.view.CountdownView;
import com.evtera.trb.baseactivity.BaseActivity;

public class AdvertisementActivity extends BaseActivity {

    @BindView(R.id.ivBg)
    ImageView ivBg;

    private CountdownView mCountdownView;
    /**
     * Cleared by the skip tap and by background taps whose "type" extra is "2" or "3"; once it is
     * false, countdown completion does nothing.
     */
    private boolean isTz = true;

    @Override
    protected void initData() {
        setTheme(R.style.AppTheme);
        XNSp xnSp = XNSp.getInstance();
        GlideImageLoader.loadImage(ivBg, xnSp.getGgImg());
    }

    @Override
    protected void initView() {
        mCountdownView = findViewById(R.id.countdownView);
        initCo();
    }


    private void initCo() {
        // The ring runs for the 3000 given here and then calls the listener below with isCompleted
        // true. Colors are ARGB ints: a faint translucent black track under an opaque teal
        // progress arc.
        mCountdownView.setDuration(3000);
        mCountdownView.setProgressColor(0x11000000);
        mCountdownView.setProgressLightColor(0xFF33CCD3);
        mCountdownView.setText("跳过");
        mCountdownView.setTextSize(12);
        mCountdownView.setTextColor(0xFF333333);
        mCountdownView.start();

        mCountdownView.setCountdownListener((view, isCompleted) -> {
            if (isCompleted) {
                gotoActivity();
            }
        });

        mCountdownView.setOnClickListener(v -> {
            isTz = false;
            gotoActivity1();
        });

        ivBg.setOnClickListener(v -> {
            String type = getIntent().getStringExtra("type");
            if(!TextUtils.isEmpty(type)){
                Intent intent = new Intent(getApplicationContext(), MainNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent[] intents = {
                        intent, new Intent()
                };

                switch (type) {
                    case "2":
                        isTz = false;
                        break;

                    case "3":
                        isTz = false;
                        break;
                }
            }
        });
    }

    private void gotoActivity() {
        if (isTz) {
            startActivity(new Intent(this, MainNewActivity.class));
            overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
            finish();
        }
    }

    private void gotoActivity1() {
        startActivity(new Intent(this, MainNewActivity.class));
        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this screen closes with no window animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_adv;
    }
}
