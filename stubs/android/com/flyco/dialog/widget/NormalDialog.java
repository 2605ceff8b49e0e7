// Stand-in for FlycoDialog (com.flyco.dialog): a Dialog with title, content and one Button per btnText.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Builds the title, the content and one equal-width button per btnText entry when the dialog is
 * first created, so later btnText or btnTextColor calls do not show; with no btnText there are no
 * buttons, unlike the library's two default buttons.
 */
public class NormalDialog extends Dialog {
    public static final int STYLE_TWO = 1;
    private final TextView mTitle;
    private final TextView mContent;
    private String[] mBtnTexts = {};
    private int[] mBtnColors = {};
    private OnBtnClickL[] mListeners = {};

    public NormalDialog(Context context) {
        super(context);
        mTitle = new TextView(context);
        mContent = new TextView(context);
    }

    public NormalDialog title(String title) {
        mTitle.setText(title);
        return this;
    }

    public NormalDialog titleTextSize(float size) {
        mTitle.setTextSize(size);
        return this;
    }

    public NormalDialog content(String content) {
        mContent.setText(content);
        return this;
    }

    /** 0: left-aligned, STYLE_TWO: centered. */
    public NormalDialog style(int style) {
        int gravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        mTitle.setGravity(gravity);
        mContent.setGravity(gravity);
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        mBtnColors = colors;
        return this;
    }

    public NormalDialog btnText(String... texts) {
        mBtnTexts = texts;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mContent.setPadding(0, pad, 0, pad);
        root.addView(mTitle);
        root.addView(mContent);
        LinearLayout buttons = new LinearLayout(context);
        for (int i = 0; i < mBtnTexts.length; i++) {
            final int index = i;
            Button button = new Button(context);
            button.setText(mBtnTexts[i]);
            if (i < mBtnColors.length) {
                button.setTextColor(mBtnColors[i]);
            }
            button.setOnClickListener(v -> {
                if (index < mListeners.length && mListeners[index] != null) {
                    mListeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
    }
}
