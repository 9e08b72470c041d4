/*
 * Shows a dialog from dialog_netstate with a message text and a round progress bar driven by
 * progress events from the default EventBus. The dialog subscribes in onCreate and unsubscribes in
 * dismiss, which also runs by itself once progress reaches 100. Views are found in init, so the
 * view getters return null until the dialog has been created, and setMessage only reaches the text
 * view when called before that.
 */
package com.evtera.trb.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.base.bean.ProEvent;
import com.evtera.trb.base.ui.RoundProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APK升级弹窗
 * */
public class NetStateDialog extends Dialog {

	private Context context;
	private TextView textView;
	private String message;
	private boolean isUpdate = false;
	private TextView close,update;
	private RelativeLayout rl_apk,rl_proges;
	RoundProgressBar roundProgressBar;

	public NetStateDialog(Context ctx, int theme, boolean isUpdate) {
		super(ctx, theme);
		this.context = ctx;
		this.isUpdate = isUpdate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_netstate);
		// The bus subscription lasts from here until dismiss.
		EventBus.getDefault().register(this);
		init();
	}
	
	public void init(){
		LinearLayout ll = findViewById(R.id.LiMessageList);
		textView = findViewById(R.id.MyText);

		close=findViewById(R.id.textView8);

		update=findViewById(R.id.textView7);
		rl_apk=findViewById(R.id.rl_apk);
		rl_proges=findViewById(R.id.rl_proges);
		roundProgressBar = findViewById(R.id.roundProgressBar);

		// message is read only here, so a value set after creation does not reach the view; null
		// or empty falls back to the default prompt.
		if(message!=null && !message.equals("")){
			textView.setText(message);
		}else{
			textView.setText("请您更新到最新版本");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowMessageEvent(ProEvent event) {
		// Only events whose message is "proges" count. Their index is the progress value, and an
		// index of 100 or more, such as 100, fills the bar and then closes the dialog.
		if(event.getMessage().equals("proges")){
			roundProgressBar.setProgress(event.getIndex());
			if (event.getIndex()>=100){
				dismiss();
			}
		}
	}

	@Override
	public  void dismiss(){
		super.dismiss();
		// Pairs with the register in onCreate so the bus drops its reference once the dialog
		// closes.
		EventBus.getDefault().unregister(this);
	}
	
	public void setContext(Context ctx) {
		this.context = ctx;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setTextVisibility(){
		// Needs init to have run first; before that textView is null.
		textView.setVisibility(View.VISIBLE);
	}

	public TextView getClose() {
		return close;
	}

	public void setClose(Button close) {
		this.close = close;
	}

	public TextView getUpdate() {
		return update;
	}

	public void setUpdate(TextView update) {
		this.update = update;
	}

	public RelativeLayout getRl_apk() {
		return rl_apk;
	}

	public void setRl_apk(RelativeLayout rl_apk) {
		this.rl_apk = rl_apk;
	}

	public RelativeLayout getRl_proges() {
		return rl_proges;
	}

	public void setRl_proges(RelativeLayout rl_proges) {
		this.rl_proges = rl_proges;
	}
}
