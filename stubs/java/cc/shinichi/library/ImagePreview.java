/*
 * Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library, not served here): the
 * builder the app chains; start() opens a full-screen, swipeable view of the images at the index,
 * loaded with the served Glide, with a page count, and closes on a tap or a vertical drag as set.
 */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePreview {

    /** How images are loaded; Default loads the given address. */
    public enum LoadStrategy {
        /**
         * Only Default exists in this stub. The library's enum offers further strategies, and here
         * none changes loading.
         */
        Default
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private List<String> images = new ArrayList<>();
    private String folderName = "BigImageView";
    private boolean showErrorToast;
    private boolean enableClickClose = true;
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private boolean showCloseButton;
    private int closeIconResId;
    private boolean showDownButton;
    private int downIconResId;
    private boolean showIndicator = true;
    private int indicatorShapeResId;
    private int errorPlaceHolder;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        images = imageList == null ? new ArrayList<String>() : new ArrayList<>(imageList);
        return this;
    }

    public ImagePreview setImage(String image) {
        images = new ArrayList<>(Collections.singletonList(image));
        return this;
    }

    /**
     * The strategy argument is ignored in this stub. In the library it selects how original and
     * thumbnail images are loaded.
     */
    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        return this;
    }

    /** Folder under the device's pictures folder that the download button saves into. */
    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /** Length of the opening transition; images here open without a zoom. */
    public ImagePreview setZoomTransitionDuration(int zoomTransitionDuration) {
        return this;
    }

    public ImagePreview setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enableUpDragClose) {
        this.enableUpDragClose = enableUpDragClose;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setCloseIconResId(int closeIconResId) {
        this.closeIconResId = closeIconResId;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setDownIconResId(int downIconResId) {
        this.downIconResId = downIconResId;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public ImagePreview setIndicatorShapeResId(int indicatorShapeResId) {
        this.indicatorShapeResId = indicatorShapeResId;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    public void start() {
        if (context == null || images.isEmpty()) {
            return;
        }
        // start() shows a full-screen Dialog in this stub. The library instead starts its own
        // preview activity.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        final List<String> list = new ArrayList<>(images);
        final TextView indicator = new TextView(context);
        float dp = context.getResources().getDisplayMetrics().density;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RequestOptions options = new RequestOptions();
                if (errorPlaceHolder != 0) {
                    options = options.error(errorPlaceHolder);
                }
                Glide.with(context).load(list.get(position)).apply(options).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (showErrorToast) {
                            Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(iv);
                iv.setOnTouchListener(new CloseOnTouch(dialog));
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        if (showIndicator && list.size() > 1) {
            indicator.setTextColor(Color.WHITE);
            if (indicatorShapeResId != 0) {
                indicator.setBackgroundResource(indicatorShapeResId);
            }
            indicator.setPadding((int) (10 * dp), (int) (3 * dp), (int) (10 * dp), (int) (3 * dp));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.topMargin = (int) (24 * dp);
            root.addView(indicator, lp);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setText((position + 1) + " / " + list.size());
                }
            });
        }
        if (showCloseButton) {
            ImageView close = new ImageView(context);
            close.setImageResource(closeIconResId);
            close.setOnClickListener(v -> dialog.dismiss());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.BOTTOM | Gravity.START);
            lp.setMargins((int) (16 * dp), 0, 0, (int) (16 * dp));
            root.addView(close, lp);
        }
        if (showDownButton) {
            ImageView down = new ImageView(context);
            down.setImageResource(downIconResId);
            down.setOnClickListener(v -> download(list.get(pager.getCurrentItem())));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (40 * dp), (int) (40 * dp), Gravity.BOTTOM | Gravity.END);
            lp.setMargins(0, 0, (int) (16 * dp), (int) (16 * dp));
            root.addView(down, lp);
        }
        int start = Math.max(0, Math.min(index, list.size() - 1));
        pager.setCurrentItem(start, false);
        indicator.setText((start + 1) + " / " + list.size());
        dialog.setContentView(root);
        dialog.show();
    }

    /** Saves the image into the pictures folder under the folder name. */
    private void download(final String url) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            boolean ok;
            try {
                File source = Glide.with(appContext).asFile().load(url).submit().get();
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
                dir.mkdirs();
                File target = new File(dir, System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            final boolean saved = ok;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                    Toast.makeText(appContext, saved ? "已保存" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    /** A tap closes when click-close is on; a long vertical drag closes when drag-close allows it. */
    private class CloseOnTouch implements View.OnTouchListener {
        private final Dialog dialog;
        private float downY;

        CloseOnTouch(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            float dy = e.getRawY() - downY;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = e.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if ((dy > 0 && enableDragClose) || (dy < 0 && enableUpDragClose)) {
                        v.setTranslationY(dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    v.setTranslationY(0);
                    if (Math.abs(dy) < slop) {
                        if (enableClickClose) {
                            dialog.dismiss();
                        }
                    } else if ((dy > v.getHeight() / 5f && enableDragClose)
                            || (-dy > v.getHeight() / 5f && enableUpDragClose)) {
                        dialog.dismiss();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setTranslationY(0);
                    return true;
                default:
                    return true;
            }
        }
    }
}
