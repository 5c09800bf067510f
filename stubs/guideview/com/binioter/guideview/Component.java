// Small stand-in for the GuideView library's component interface, written from the app's calls.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);
}
