/*
 * An empty abstract Fragment base for picker screens, with no state or behaviour.
 */
package com.alibaba.laiwang.photokit.picker;

import androidx.fragment.app.Fragment;

public abstract class AbstractPickerFragment extends Fragment {
}
