/*
 * Static helpers that build a DingAlertDialog in the uni_style_alertdialog theme, fill in its
 * icon, title, message or content view and buttons, and call show() before returning. The methods
 * differ in the DingAlertDialog constructor arguments they use, which come either from a private
 * factory or from an inline call. They also differ in whether title and button text are strings or
 * resource ids, and in how cancelability is set. Every method except the two
 * showCustomDialogNoBottomButton overloads sets canceled-on-touch-outside to false. All methods
 * except the first return the dialog after it is shown.
 */
package com.evtera.trb.base.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.evtera.trb.R;

public class DialogUtils {
    /**
     * Single-button notice with no return value; an icon of -1 is passed through, and the positive
     * button has no listener.
     */
    public static void createDialog(Context context, String title, CharSequence msg, String butName, boolean musHtml) {
        DingAlertDialog builder = getAlertDialogJustPositiveButton(context);
        builder.setIcon(-1);
        builder.setTitle(title);
        // musHtml is forwarded to the two-argument setMessage along with the text.
        builder.setMessage(msg, musHtml);
        builder.setPositiveButton(butName, null);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }

    public static DingAlertDialog createDialog(Context context, int icon, String title, CharSequence msg, String pname, String nname, DialogInterface.OnClickListener dl, DialogInterface.OnClickListener dl1) {
        DingAlertDialog builder = getAlertDialogSimple(context);
        // Cancelable is set to false here and is never changed again in this overload, unlike the
        // resource-id overloads below.
        builder.setCancelable(false);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(pname, dl);
        builder.setNegativeButton(nname, dl1);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        return builder;
    }

    /**
     * Same steps as the overload above, except that musHtml is passed to setMessage.
     */
    public static DingAlertDialog createDialog(Context context, int icon, String title, CharSequence msg, String pname, String nname, DialogInterface.OnClickListener dl, DialogInterface.OnClickListener dl1, boolean musHtml) {
        DingAlertDialog builder = getAlertDialogSimple(context);
        builder.setCancelable(false);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(msg, musHtml);
        builder.setPositiveButton(pname, dl);
        builder.setNegativeButton(nname, dl1);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        return builder;
    }

    /**
     * The negative button always uses the text_cancel string with a null listener, so the caller
     * supplies only the positive action.
     */
    public static DingAlertDialog createDialog(Context context, int icon, String title, String msg, String pname, DialogInterface.OnClickListener dl) {
        DingAlertDialog builder = getAlertDialogSimple(context);
        builder.setCancelable(false);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(pname, dl);
        builder.setNegativeButton(R.string.text_cancel, null);
        // This call comes after setCancelable(false), so the dialog finishes as cancelable.
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        return builder;
    }

    /**
     * Every text argument here is a resource id handed to the int overloads of the setters.
     */
    public static DingAlertDialog createDialog(Context context, int icon, int title, int message, int pname, int nname, DialogInterface.OnClickListener dl, DialogInterface.OnClickListener dl1) {
        DingAlertDialog builder = getAlertDialogSimple(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(pname, dl);
        builder.setNegativeButton(nname, dl1);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        return builder;
    }

    /**
     * Like the overload above, but the message is a String; cancelable goes false and then true,
     * so it ends as true.
     */
    public static DingAlertDialog createDialog(Context context, int icon, int title, String message, int pname, int nname, DialogInterface.OnClickListener dl, DialogInterface.OnClickListener dl1) {
        DingAlertDialog builder = getAlertDialogSimple(context);
        builder.setCancelable(false);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(pname, dl);
        builder.setNegativeButton(nname, dl1);
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        return builder;
    }

    public static DingAlertDialog showDialogWithBottomButton(Context context, int icon, int title, View conentView,
                                                             int rightTxt, int leftTxt, DialogInterface.OnClickListener overLisenter, DialogInterface.OnClickListener cancelLisenter) {
        // Delegates with flag set to true, so dialogs from this overload are cancelable.
        return showDialogWithBottomButton(context, icon, title, conentView, rightTxt, leftTxt, overLisenter, cancelLisenter, true);
    }

    public static DingAlertDialog showProvince_CityDialogWithBottomButton(Context context, int icon, int title, View conentView,
                                                                          int rightTxt, int leftTxt, DialogInterface.OnClickListener overLisenter, DialogInterface.OnClickListener cancelLisenter, boolean flag) {
        // Builds the dialog inline with a six-argument constructor instead of using
        // getAlertDialogWithBottomButton. Apart from that, the steps match
        // showDialogWithBottomButton, including flag controlling setCancelable.
        DingAlertDialog builder = new DingAlertDialog(context, R.style.uni_style_alertdialog, true, false, true, false);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setView(conentView);
        builder.setPositiveButton(rightTxt, overLisenter);
        builder.setNegativeButton(leftTxt, cancelLisenter);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(flag);
        builder.show();
        return builder;
    }

    public static DingAlertDialog showDialogWithBottomButton(Context context, int icon, int title, View conentView,
                                                             int rightTxt, int leftTxt, DialogInterface.OnClickListener overLisenter, DialogInterface.OnClickListener cancelLisenter, boolean flag) {
        // Shares this factory with showCusContentDialogWithPositiveButton, which afterwards hides
        // the negative button.
        DingAlertDialog builder = getAlertDialogWithBottomButton(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setView(conentView);
        builder.setPositiveButton(rightTxt, overLisenter);
        builder.setNegativeButton(leftTxt, cancelLisenter);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(flag);
        builder.show();
        return builder;
    }

    public static DingAlertDialog showDialogWithPositiveButton(Context context, int icon, int title, View conentView,
                                                               int rightTxt, DialogInterface.OnClickListener overLisenter) {
        // setCancelable is never called, so cancelability is whatever DingAlertDialog applies by
        // default.
        DingAlertDialog builder = getAlertDialogWithPositiveButton(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setView(conentView);
        builder.setPositiveButton(rightTxt, overLisenter);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        return builder;
    }

    public static DingAlertDialog showDialogWithPositiveButton(Context context, int icon, int title, String conentView,
                                                               String rightTxt, DialogInterface.OnClickListener overLisenter) {
        // Built inline with the arguments (true, true). This differs from
        // getAlertDialogJustPositiveButton only in the first flag, and the string message goes
        // through setMessage rather than setView.
        DingAlertDialog alertDialog = new DingAlertDialog(context, R.style.uni_style_alertdialog, true, true);
        alertDialog.setIcon(icon);
        alertDialog.setTitle(title);
        alertDialog.setMessage(conentView);
        alertDialog.setPositiveButton(rightTxt, overLisenter);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    public static DingAlertDialog showDialogWithPositiveButtonOne(Context context, int icon, String title, String conentView,
                                                                  String rightTxt, DialogInterface.OnClickListener overLisenter) {
        // Identical to the overload above except that the title is a String rather than a resource
        // id.
        DingAlertDialog alertDialog = new DingAlertDialog(context, R.style.uni_style_alertdialog, true, true);
        alertDialog.setIcon(icon);
        alertDialog.setTitle(title);
        alertDialog.setMessage(conentView);
        alertDialog.setPositiveButton(rightTxt, overLisenter);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return alertDialog;
    }

    public static DingAlertDialog showDialogWithTitlePositiveButton(Context context, int icon, int title, String titleContent, String message,
                                                                    String rightTxt, DialogInterface.OnClickListener overLisenter) {
        // Sets both a title resource and a separate titleContent string, then the message, on the
        // title-positive variant.
        DingAlertDialog builder = getAlertDialogWithTitlePositiveButton(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setTitleContent(titleContent);
        builder.setMessage(message);
        builder.setPositiveButton(rightTxt, overLisenter);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        return builder;
    }

    public static DingAlertDialog showCusContentDialogWithPositiveButton(Context context, int icon, int title, View conentView,
                                                                         String rightTxt, DialogInterface.OnClickListener overLisenter) {
        // Reuses the bottom-button construction; setNgativeGone is called after the positive
        // button is set, and no negative button is configured.
        DingAlertDialog builder = getAlertDialogWithBottomButton(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setView(conentView);
        builder.setPositiveButton(rightTxt, overLisenter);
        builder.setCanceledOnTouchOutside(false);
        builder.setNgativeGone();
        builder.show();
        return builder;
    }

    public static DingAlertDialog showDialogNoBottomButton(Context context, int icon, int title, View conentView) {
        // Shares its factory with the String-title overload below; neither overload sets buttons
        // or cancelable.
        DingAlertDialog builder = getAlertDialogNoBottomButton(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setView(conentView);
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        return builder;
    }

    public static DingAlertDialog showDialogNoBottomButton(Context context, int icon, String title, View conentView) {
        DingAlertDialog builder = getAlertDialogNoBottomButton(context);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setView(conentView);
        builder.show();
        // Here touch-outside is set after show(), the reverse of the int-title overload.
        builder.setCanceledOnTouchOutside(false);
        return builder;
    }

    public static DingAlertDialog showCustomDialogNoBottomButton(Context context, int icon, int title, View conentView, boolean cancelable, boolean canceledOnTouch) {
        // Cancelability is passed to the constructor rather than set afterwards, and
        // canceledOnTouch is the caller's choice.
        DingAlertDialog builder = getCustomDialogNoBottomButton(context, cancelable);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setView(conentView);
        builder.setCanceledOnTouchOutside(canceledOnTouch);
        builder.show();
        return builder;
    }
    public static DingAlertDialog showCustomDialogNoBottomButton(Context context, int icon, String title, View conentView, boolean cancelable, boolean canceledOnTouch) {
        DingAlertDialog builder = getCustomDialogNoBottomButton(context, cancelable);
        builder.setIcon(icon);
        builder.setTitle(title);
        builder.setView(conentView);
        builder.show();
        // As in the String-title showDialogNoBottomButton, the touch-outside setting is applied
        // after show().
        builder.setCanceledOnTouchOutside(canceledOnTouch);
        return builder;
    }

    private static DingAlertDialog getAlertDialogSimple(Context context) {
        // Two-argument construction used by every createDialog overload except the first.
        return new DingAlertDialog(context, R.style.uni_style_alertdialog);
    }

    private static DingAlertDialog getAlertDialogJustPositiveButton(Context context) {
        // Used only by the void createDialog.
        return new DingAlertDialog(context, R.style.uni_style_alertdialog, false, true);
    }

    private static DingAlertDialog getAlertDialogNoBottomButton(Context context) {
        // Flags (true, false, false); used by both showDialogNoBottomButton overloads.
        return new DingAlertDialog(context, R.style.uni_style_alertdialog, true, false, false);
    }

    private static DingAlertDialog getCustomDialogNoBottomButton(Context context, boolean cancelable) {
        // Used only by the two showCustomDialogNoBottomButton overloads, which pass their
        // cancelable argument through.
        return new DingAlertDialog(context, R.style.uni_style_alertdialog, cancelable);
    }

    private static DingAlertDialog getAlertDialogWithBottomButton(Context context) {
        // Flags (false, true, false); used by showDialogWithBottomButton and
        // showCusContentDialogWithPositiveButton.
        return new DingAlertDialog(context, R.style.uni_style_alertdialog, false, true, false);
    }

    private static DingAlertDialog getAlertDialogWithPositiveButton(Context context) {
        // Flags (false, false, true); used only by the View-content showDialogWithPositiveButton.
        return new DingAlertDialog(context, R.style.uni_style_alertdialog, false, false, true);
    }

    private static DingAlertDialog getAlertDialogWithTitlePositiveButton(Context context) {
        // All three flags are false; used only by showDialogWithTitlePositiveButton.
        return new DingAlertDialog(context, R.style.uni_style_alertdialog, false, false, false);
    }

}
