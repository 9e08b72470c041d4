/*
 * Renders the header of an article screen. Every constructor inflates activity_idol_headview into
 * this FrameLayout and caches its four text views and its circular image. setDetail then fills
 * them from the article held inside an ImgTextRsp.
 */
package com.evtera.trb.my.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.home.bean.ImgTextRsp;

import de.hdodenhof.circleimageview.CircleImageView;

public class IDOLHeadView extends FrameLayout {
    private Context mContext;
    private TextView tvMaxTitle,tvMinTitle,tvAuthor,tvFlag;
    private CircleImageView circleImageView;

    public IDOLHeadView(Context context) {
        this(context,null);
    }

    public IDOLHeadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so initView runs once per instance and the view fields
     * are set before any caller can reach setDetail.
     */
    public IDOLHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.activity_idol_headview,this);
        tvMaxTitle = findViewById(R.id.tvMaxTitle);
        tvMinTitle = findViewById(R.id.tvMinTitle);
        tvAuthor = findViewById(R.id.tvAuthor);
        tvFlag = findViewById(R.id.tvFlag);
        circleImageView = findViewById(R.id.civ_mine_icon);
    }

    /**
     * An empty personal sign falls back to the not_sign string resource. An empty avatar URL skips
     * the load, so the image view keeps whatever it already shows.
     */
    public void setDetail(ImgTextRsp imgTextRsp){
        String sgin = imgTextRsp.getData().getArticle().getPersonal_sign();
        tvFlag.setText(TextUtils.isEmpty(sgin) ? getResources().getString(R.string.not_sign) : sgin);
        tvAuthor.setText(imgTextRsp.getData().getArticle().getAuthor());
        tvMaxTitle.setText(imgTextRsp.getData().getArticle().getTitle());
        tvMinTitle.setText(imgTextRsp.getData().getArticle().getSub_title());

        if (!TextUtils.isEmpty(imgTextRsp.getData().getArticle().getAuthor_avatar())){
            GlideImageLoader.loadImage(circleImageView,imgTextRsp.getData().getArticle().getAuthor_avatar());
        }
    }


}
