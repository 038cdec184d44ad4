package com.taobao.taopai.business;

import android.content.Context;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.edit.fragment.ImageMultipleEditFragment;
import com.taobao.taopai.business.music2.TPSelectMusicActivity;
import com.taobao.taopai.business.music2.TPSelectMusicFragment;
import com.taobao.taopai.business.music2.TPSelectOtherMusicActivity;

/**
 * Injects the music selection and image edit screens with DataService and the downloadable
 * content catalog, built from a Context and the TaopaiParams.
 */
public interface DownloadableContentComponent {

    void inject(TPSelectOtherMusicActivity activity);

    void inject(TPSelectMusicFragment fragment);

    void inject(TPSelectMusicActivity activity);

    void inject(ImageMultipleEditFragment fragment);

    interface Builder {
        Builder setContext(Context context);

        Builder setParams(TaopaiParams params);

        DownloadableContentComponent get();
    }
}
