/*
 * Shows a ProgressDialog-based loading indicator with a custom layout: a frame animation set as an
 * image view's background, plus a tip text. The constructors store the tip and the drawable id.
 * onCreate inflates the layout, then initData applies both and starts the animation. The tip
 * reaches the text view only in initData, so setContent changes the shown text only when called
 * before the dialog is first created.
 */
package com.calmeto.base.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeto.base.R;

public class CustomLoadingDialog extends ProgressDialog {
    private ImageView mImageView;
    private AnimationDrawable mAnimation;
    private TextView mLoadingTv;
    /**
     * Must name an animation-list drawable, because initData casts the background to
     * AnimationDrawable.
     */
    private int mResid;
    private Context mContext;
    private String mLoadingTip;
    private int count = 0;
    private String oldLoadingTip;

    public CustomLoadingDialog(Context context, String content, int resid) {
        super(context, R.style.loadingDialog);
        mContext = context;
        this.mLoadingTip = content;
        this.mResid = resid;
        setCanceledOnTouchOutside(true);// 设置点击屏幕外Dialog消失
    }

    public CustomLoadingDialog(Context context, String content, int resid, boolean canDismiss) {
        super(context, R.style.loadingDialog);
        mContext = context;
        this.mLoadingTip = content;
        this.mResid = resid;
        setCanceledOnTouchOutside(canDismiss);// 设置点击屏幕外Dialog是否消失
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mImageView.setBackgroundResource(mResid);
        mAnimation = (AnimationDrawable) mImageView.getBackground();
        // Starting is posted to the image view, deferring it until after onCreate has returned.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
        mLoadingTv.setText(mLoadingTip);
    }

    public CustomLoadingDialog setContent(String str) {
        // Logs whether the text view has been created yet.
        Log.e("d", (mLoadingTv == null) + "tv为空");
        mLoadingTip = str;
        return this;
    }

    private void initView() {
        setContentView(R.layout.progress_dialog);
        mLoadingTv = findViewById(R.id.loadingTv);
        mImageView = findViewById(R.id.loadingIv);
    }
}
