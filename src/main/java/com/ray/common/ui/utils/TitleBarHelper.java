/*
 * Finds the title bar's views by id under a root view and wires each clickable part once, in the
 * constructor, to forward to whichever CallBack is set. Setters then change the bar's text, icons,
 * visibility and background. The listeners read the callBack field at click time, so setCallBack
 * may come before or after construction, and a replacement takes effect on the next click. Each
 * setter checks its own view for null, so a layout that lacks one part just skips that part.
 */
package com.ray.common.ui.utils;

import android.app.Activity;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ray.common.ui.R;

/**
 * Drives the included comui_title_bar (back icon, left text, title, right text or icon) and
 * reports its clicks to a CallBack. Every method does nothing when the layout has no title bar.
 */
public class TitleBarHelper {

    private Toolbar toolbar;
    private ImageView leftIcon;
    private TextView leftText;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightIcon;
    private CallBack callBack;

    /**
     * Finds the title bar in the activity's content view.
     */
    public TitleBarHelper(Activity activity) {
        // Searches the activity's whole content frame; the private constructor returns early if
        // this lookup yields null.
        this(activity.findViewById(android.R.id.content));
    }

    /**
     * Finds the title bar inside the given root only (a fragment's own layout).
     */
    public TitleBarHelper(FragmentActivity activity, View root) {
        // The activity argument is not used; only root decides where the views are looked up.
        this(root);
    }

    private TitleBarHelper(View root) {
        // With a null root every view field stays null, which turns each setter into a no-op and
        // makes getToolbar return null.
        if (root == null) {
            return;
        }
        toolbar = root.findViewById(R.id.toolbar);
        leftIcon = root.findViewById(R.id.title_left_icon);
        leftText = root.findViewById(R.id.title_left_tv);
        titleText = root.findViewById(R.id.title_tv);
        rightText = root.findViewById(R.id.title_right_tv);
        rightIcon = root.findViewById(R.id.title_right_icon);

        // A listener is attached only to a view that exists, and clicks made before setCallBack
        // are ignored.
        if (leftIcon != null) {
            leftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) callBack.onTitleLeftClick(v);
                }
            });
        }
        if (leftText != null) {
            leftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) callBack.onTitleLeftTextClick(v);
                }
            });
        }
        if (titleText != null) {
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) callBack.onTitleClick(v);
                }
            });
        }
        // One listener is shared by the right text and the right icon, so both report through
        // onTitleRightClick and can only be told apart by the View argument.
        View.OnClickListener rightClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.onTitleRightClick(v);
            }
        };
        if (rightText != null) rightText.setOnClickListener(rightClick);
        if (rightIcon != null) rightIcon.setOnClickListener(rightClick);
    }

    /**
     * Shows or hides the back icon, sets the title and, when given, the right-hand text.
     */
    public void init(boolean showBack, CharSequence title, CharSequence titleRightText) {
        showLeftIcon(showBack);
        setTitle(title);
        // A null right text leaves the right text view as the layout declared it; an empty string
        // would instead make it visible with no text.
        if (titleRightText != null) {
            setTitleRightText(titleRightText);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setTitle(CharSequence title) {
        if (titleText != null) titleText.setText(title);
    }

    public void setTitleLeftText(CharSequence text) {
        if (leftText != null) {
            leftText.setText(text);
            // Setting the left text also makes it visible; no method here hides it again.
            leftText.setVisibility(View.VISIBLE);
        }
    }

    public void showLeftIcon(boolean show) {
        // GONE takes the icon out of the layout, not just out of sight.
        if (leftIcon != null) leftIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showRightIcon(boolean show) {
        if (rightIcon != null) rightIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTitleLeftImg(@DrawableRes int resId) {
        if (leftIcon != null) {
            leftIcon.setImageResource(resId);
            // Giving an image also shows the icon, overriding an earlier showLeftIcon(false).
            leftIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setToolbarBackground(@ColorInt int color) {
        if (toolbar != null) toolbar.setBackgroundColor(color);
    }

    /**
     * Null when the layout has no R.id.toolbar or the root was null, so callers must check.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitleRightText(CharSequence text) {
        if (rightText != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleRightImg(int resId) {
        if (rightIcon != null) {
            rightIcon.setImageResource(resId);
            // Overrides an earlier showRightIcon(false); neither right setter hides the other, so
            // text and icon can both show.
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clicks on the parts of the title bar.
     */
    public interface CallBack {
        void onTitleClick(View view);

        void onTitleRightClick(View view);

        /**
         * Unlike the right side, the left text and left icon report through separate methods.
         */
        void onTitleLeftTextClick(View view);

        void onTitleLeftClick(View view);
    }
}
