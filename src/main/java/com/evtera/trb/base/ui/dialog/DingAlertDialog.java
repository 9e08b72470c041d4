/*
 * Builds a centered custom alert dialog from one of several inflated layouts, chosen by the
 * constructor used and its flags. It also provides setters that fill in the title, message, extra
 * content views and two buttons. Every setter looks up views in the held layout rather than
 * through the window, so they can be called before the dialog is shown. onCreate later installs
 * that layout as the content view. A button click calls the stored listener with the button's view
 * id, then closes the dialog unless forced showing is on.
 */
package com.evtera.trb.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtera.trb.R;

public class DingAlertDialog extends Dialog {
	
	/**
	 * The click handlers read these fields at click time, so the listener passed to the latest
	 * matching setter call is the one run.
	 */
	private DialogInterface.OnClickListener positiveClickListener;
	private DialogInterface.OnClickListener negativeClickListener;
	
	/**
	 * Root of the inflated dialog view, which each setter and onCreate search; the ids they use
	 * must exist in whichever layout the constructor chose. The protected constructor leaves it
	 * null.
	 */
	private View layout;
	
	/**
	 * Only the three-argument constructor sets this; onCreate applies it by hiding titleLayout.
	 */
	private boolean noTitleLayout;
	
	private Button positiveTB;
	
	/**
	 * When true, button clicks still call their listeners but leave the dialog open.
	 */
	private boolean forceShowing;
	
	public Button getPositiveTB() {
		// Looked up on the first call and cached for later ones.
		if(positiveTB == null) {
			positiveTB = layout.findViewById(R.id.positiveTB);
		}
		return positiveTB;
	}
	
	public void setView(View view) {
		// The view fills the content container; views added by repeated calls stack inside that
		// LinearLayout.
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((LinearLayout) layout.findViewById(R.id.content)).addView(view);
	}

	protected DingAlertDialog(Context context) {
		super(context);
	}

	public DingAlertDialog(Context context, int themeResId) {
		super(context, themeResId);
		LayoutInflater inflater = LayoutInflater.from(context);
		layout = inflater.inflate(R.layout.uni_dialog_view, null);
	}
	
	public DingAlertDialog(Context context, int themeResId, boolean hideTitle, boolean hideButtons) {
		super(context, themeResId);
		LayoutInflater inflater = LayoutInflater.from(context);
		layout = inflater.inflate(R.layout.uni_dialog_view, null);
		// Hides the negative button and its divider and leaves the positive button in place.
		if(hideButtons) {
			layout.findViewById(R.id.nagtiveBT).setVisibility(View.GONE);
			layout.findViewById(R.id.buttonLine).setVisibility(View.GONE);
		}	
		// Only the title text view is hidden, so a later setTitle with text shows it again.
		if(hideTitle){
			layout.findViewById(R.id.titleTV).setVisibility(View.GONE);//隐藏标题
		}
	}
	
	public DingAlertDialog(Context context, int theme, boolean noTitleLayout) {
		super(context, theme);
		this.noTitleLayout = noTitleLayout;
		LayoutInflater inflater = LayoutInflater.from(context);
		layout = inflater.inflate(R.layout.uni_dialog_custom_nobottom, null);
	}

	public DingAlertDialog(Context context, int theme, boolean noPaddingWidth, boolean keepContentLayout, boolean hideButtons) {
		this(context, theme, false, noPaddingWidth, keepContentLayout, hideButtons);
	}
	
	/**
	 * 
	 * @param context
	 * @param theme
	 * @param hasBottom 是否有底部布局
	 * @param noPaddingWidth
	 * @param keepContentLayout 保留默认的内容布局
	 * @param hideButtons 隐藏取消按钮，否则使用带标题和确定按钮的布局
	 */
	public DingAlertDialog(Context context, int theme, boolean hasBottom, boolean noPaddingWidth, boolean keepContentLayout, boolean hideButtons) {
		super(context, theme);
		LayoutInflater inflater = LayoutInflater.from(context);
		layout = inflater.inflate(R.layout.uni_dialog_view, null);
		// These two changes apply to the first inflated view. It is kept only when no branch below
		// inflates a replacement: keepContentLayout true, or hideButtons true, with hasBottom and
		// noPaddingWidth both false.
		layout.findViewById(R.id.contentTV).setVisibility(View.GONE);
		layout.findViewById(R.id.content).setVisibility(View.VISIBLE);
		// For example, hasBottom false, noPaddingWidth false, keepContentLayout false and
		// hideButtons true keeps uni_dialog_view with the content container shown and only the
		// positive button.
		if(hasBottom) {
			layout = inflater.inflate(R.layout.uni_dialog_province_city_withbottom, null);
		} else if(noPaddingWidth) {
			layout = inflater.inflate(R.layout.uni_dialog_view_nopadding, null);
			layout.findViewById(R.id.contentTV).setVisibility(View.GONE);
			layout.findViewById(R.id.content).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.lineBtn).setVisibility(View.GONE);
			layout.findViewById(R.id.buttonLayout).setVisibility(View.GONE);
		} else if(!keepContentLayout) {
			if(hideButtons) {
				layout.findViewById(R.id.nagtiveBT).setVisibility(View.GONE);
				layout.findViewById(R.id.buttonLine).setVisibility(View.GONE);
			} else {
				// Swaps in the titled layout with a single positive button and shows its title
				// content and message text views.
				layout = inflater.inflate(R.layout.uni_dialog_alert_with_title_positivebutton, null);
				layout.findViewById(R.id.titleContentTV).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.contentTV).setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout built in the constructor becomes the window content here, when the dialog is
        // first created.
        this.setContentView(layout);
        if(noTitleLayout) {
        		layout.findViewById(R.id.titleLayout).setVisibility(View.GONE);
        }
        getWindow().setGravity(Gravity.CENTER);
	}

	public void setMessage(String message) {
		TextView tv = layout.findViewById(R.id.contentTV);
		// Scrolling movement lets text longer than the view scroll inside it.
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		tv.setText(message);
	}

	public void setMessage(CharSequence message) {
		TextView tv = layout.findViewById(R.id.contentTV);
		tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Converting to String drops any spans; null shows as empty text.
		tv.setText(message != null ? message.toString() : "");
	}

	public void setMessage(CharSequence tmp,boolean isUrl){
		TextView tv=layout.findViewById(R.id.contentTV);
		// Keeps the CharSequence as given, so link spans survive and LinkMovementMethod makes them
		// clickable; otherwise the text only scrolls.
		tv.setText(tmp);
		if(isUrl){
			tv.setMovementMethod(LinkMovementMethod.getInstance());
		}else{
			tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
	}

	public void setMessage(int id) {
		TextView tv = layout.findViewById(R.id.contentTV);
		// Leaves the movement method as the layout or an earlier call set it.
		tv.setText(id);
	}
	
	public void setTitleContent(String titleContent) {
		TextView tv = layout.findViewById(R.id.titleContentTV);
		tv.setText(titleContent);
	}
	
	public void setTitle(String title) {
		TextView tv_title = layout.findViewById(R.id.titleTV);
		tv_title.setText(title);
		// Null or empty hides the title view; any other text shows it.
		if (title == null || title.length() == 0) {
			tv_title.setVisibility(View.GONE);
		} else {
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}
	}
	
	@Override
	public void setTitle(CharSequence title) {
		TextView tv_title = layout.findViewById(R.id.titleTV);
		if (title == null) {
			tv_title.setVisibility(View.GONE);
		}else{
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(title);
		}
	}
	@Override 
	public void setTitle(int titleId) {
		TextView tv_title = layout.findViewById(R.id.titleTV);
		// -1 hides the title; any other value is used as a string resource id.
		if (titleId == -1) {
			tv_title.setVisibility(View.GONE);
		}
		else{
			tv_title.setVisibility(View.VISIBLE);
			tv_title.setText(titleId);
		}
	}
	
	public void setIcon(int icon) {
	}
	
	public void setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
		positiveClickListener = listener;
		Button tb = layout.findViewById(R.id.positiveTB);
		// The handler runs the listener first, passing the button's view id as which, and then
		// closes the dialog through toDismiss.
		tb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(positiveClickListener != null) {
					positiveClickListener.onClick(DingAlertDialog.this, R.id.positiveTB);
				}
				toDismiss();
			}
		});
		tb.setText(text);
	}

	private void toDismiss(){
		// Skips dismiss while forced showing is on or once the dialog is no longer showing.
		if(!forceShowing && isShowing()){
			this.dismiss();
		}
	}

	public void setForceShowing(boolean forceShowing) {
		this.forceShowing = forceShowing;
	}

	/**
	 * Same as the CharSequence version, but the label comes from a string resource.
	 */
	public void setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
		positiveClickListener = listener;
		Button tb = layout.findViewById(R.id.positiveTB);
		tb.setText(textId);
		tb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(positiveClickListener != null) {
					positiveClickListener.onClick(DingAlertDialog.this, R.id.positiveTB);
				}

				toDismiss();
			}
		});
	}
	/**
	 * 取消按钮
	 * @param text
	 * @param listener
	 * */
	public void setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
		// Mirrors setPositiveButton: the listener gets R.id.nagtiveBT as which, and then toDismiss
		// runs.
		negativeClickListener = listener;
		Button tb = layout.findViewById(R.id.nagtiveBT);
		tb.setText(text);
		tb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(negativeClickListener != null) {
					negativeClickListener.onClick(DingAlertDialog.this, R.id.nagtiveBT);
				}
				toDismiss();
			}
		});
	}
	
	/**
	 * String resource variant of the negative button setter.
	 */
	public void setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
		negativeClickListener = listener;
		Button tb = layout.findViewById(R.id.nagtiveBT);
		tb.setText(textId);
		tb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(negativeClickListener != null) {
					negativeClickListener.onClick(DingAlertDialog.this, R.id.nagtiveBT);
				}

				toDismiss();
			}
		});
	}
	
	public void setPositiveBtEable(boolean canClick) {
		Button tb=layout.findViewById(R.id.positiveTB);
		// A disabled button delivers no clicks, so neither its listener nor the auto-dismiss runs.
		tb.setEnabled(canClick);
	}
	
	private static final char SBC_SPACE = 12288;  
	private static final char DBC_SPACE = ' '; 
	private static final char DBC_CHAR_START = 33;  
	private static final char DBC_CHAR_END = 126;  
	private static final int CONVERT_STEP = 65248;  
	/**
	 * Maps each char: space becomes SBC_SPACE, chars from 33 to 126 gain CONVERT_STEP (33 becomes
	 * 65281, 126 becomes 65374), and all others are copied. Null and empty input are returned as
	 * is.
	 */
	private static String toUni(String src){  
        if (src == null || src.equals("")){  
            return src;  
        }  
        StringBuilder buf = new StringBuilder(src.length());  
        char[] ca = src.toCharArray();  
        for (int i = 0; i < ca.length; i++) {  
            if (ca[i] == DBC_SPACE){   
                buf.append(SBC_SPACE);  
            } else if ((ca[i] >= DBC_CHAR_START) && (ca[i] <= DBC_CHAR_END)){  
                buf.append((char) (ca[i] + CONVERT_STEP));  
            } else{  
                buf.append(ca[i]);  
            }  
        }  
        return buf.toString();  
    } 
	public void setNgativeGone() {
		Button tb = layout.findViewById(R.id.nagtiveBT);
		// Hides only the negative button; unlike the hideButtons constructors, buttonLine stays
		// visible.
		tb.setVisibility(View.GONE);
	}

	public void setShowTitle(boolean showTitle){
		LinearLayout titleLayout = layout.findViewById(R.id.titleLayout);
		// Not every layout has titleLayout, so when it is missing this does nothing.
		if (titleLayout == null){
			return;
		}
		if (showTitle){
			titleLayout.setVisibility(View.VISIBLE);
		}else{
			titleLayout.setVisibility(View.GONE);
		}
	}
}
