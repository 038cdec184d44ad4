package com.taobao.taopai.container.edit.module.show.fragment;

/**
 * A fragment with no view: it stands in a module container while no module is shown there.
 */
public class EmptyFragment extends EditorFragment {
}
