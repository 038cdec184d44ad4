package com.taobao.taopai.container.edit.module.show.fragment;

import androidx.fragment.app.Fragment;

/**
 * The fragment an editor module shows its panel or overlay in.
 */
public class EditorFragment extends Fragment {
}
