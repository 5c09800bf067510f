// Small stand-in for the GuideView library's overlay, written from the app's calls.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder config;
    private FrameLayout overlay;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /** Covers the activity with a dimmed layer; the components sit at the target view's top-left. */
    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(config.alpha, 0, 0, 0));
        int[] at = new int[2];
        if (config.targetView != null) config.targetView.getLocationInWindow(at);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : config.components) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // GuideView places each component by its anchor, fit position and offsets around the
            // target. This stub stacks every component at the same corner.
            lp.leftMargin = at[0];
            lp.topMargin = at[1];
            overlay.addView(component.getView(inflater), lp);
        }
        // When outside-touchable, touches fall through, so auto-dismiss acts on the first touch.
        final int closeOn = config.outsideTouchable ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
        overlay.setOnTouchListener((v, event) -> {
            if (config.autoDismiss && event.getActionMasked() == closeOn) v.post(this::dismiss);
            return !config.outsideTouchable;
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
    }
}
