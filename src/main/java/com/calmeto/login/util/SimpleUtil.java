/*
 * Gathers unrelated static helpers for the login screens: opening a URL or the policy screen,
 * widening a view's touch area, removing characters in U+4E00–U+9FA5 from an input, making a
 * random hex color, and setting margins. They keep no state and work only on the arguments given.
 */
package com.calmeto.login.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calmeto.login.activity.PolicyDetailActivity;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleUtil {
    /**
     * Hands the URL to whatever app handles ACTION_VIEW; if none does, startActivity throws
     * ActivityNotFoundException.
     */
    public static void showPolicyDetail(Context mContext, String url) {
        Intent in = new Intent();
        in.setAction(Intent.ACTION_VIEW);
        in.setData(Uri.parse(url));
        mContext.startActivity(in);
    }
    /**
     * PolicyDetailActivity must read the flag under the same key, "eb_policy_extra".
     */
    public static void showPolicyDetailActivity(Context mContext,boolean policyExtra) {
        Intent in = new Intent(mContext, PolicyDetailActivity.class);
        in.putExtra("eb_policy_extra",policyExtra);
        mContext.startActivity(in);
    }


    //扩大view的可点击区域大小
    public static void expendTouchArea(final View view, final int expendSize) {
        // The parent is cast to View, so the view must be attached to a View parent. Posting waits
        // for layout so getHitRect has real bounds, e.g. a hit rect of (10,10,50,50) with
        // expendSize 8 becomes (2,2,58,58). A parent holds one TouchDelegate, so a later call for
        // another child replaces it.
        if (view != null) {
            final View parentView = (View) view.getParent();
            parentView.post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    view.getHitRect(bounds);
                    bounds.left -= expendSize;
                    bounds.top -= expendSize;
                    bounds.right += expendSize;
                    bounds.bottom += expendSize;
                    parentView.setTouchDelegate(new TouchDelegate(bounds, view));
                }
            });
        }
    }
    public static void setEdNoChinaese(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //不能输入汉字
                char[] cbuf = charSequence.toString().toCharArray();
                // Scans the whole text, not just the inserted range, e.g. typing 'a中b' leaves "ab"
                // with the cursor at 1.
                for (int j = 0; j < cbuf.length; j++) {
                    //判断是否中文
                    String string = new String(String.valueOf(cbuf[j]));
                    //正则表达式
                    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                    //创建Matcher对象
                    Matcher m = p.matcher(string);
                    // On a match the matched character is removed. setText re-enters this
                    // watcher, so removal repeats until no character in U+4E00–U+9FA5 remains.
                    if (m.matches()) {
                        //去掉该汉字字符
                        String text = editText.getText().toString();
                        editText.setText(text.substring(0, j) + text.substring(j + 1));
                        //设置光标到被删除字符处
                        editText.setSelection(j);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    //获取随机颜色
    public static String getRandColor() {
        // Each channel is 0 to 255 as uppercase hex padded to two digits, e.g. 5, 171, 255 gives
        // "#05ABFF".
        Random random = new Random();
        String R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String B = Integer.toHexString(random.nextInt(256)).toUpperCase();

        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        return "#" + R + G + B;
    }

    /**
     * The arguments come in as left, right, top, bottom, but setMargins takes left, top, right,
     * bottom, so they are reordered here. Existing MarginLayoutParams are changed in place; plain
     * params are copied into new MarginLayoutParams, so the view must already have params. Returns
     * null for a null view.
     */
    public static ViewGroup.LayoutParams setViewMargin(View v, int left, int right, int top, int bottom) {
        if (v == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        marginLayoutParams.setMargins(left, top, right, bottom);
        v.setLayoutParams(marginLayoutParams);
        return marginLayoutParams;
    }
}
