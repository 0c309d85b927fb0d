// Stand-in for the drama SDK's widget handle: the fragment the host places on screen.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();
}
