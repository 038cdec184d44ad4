package com.taobao.taopai.business.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taobao.taopai.business.ShareBaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.session.SessionBootstrap;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.session.Sessions;
import com.taobao.taopai.business.util.OrangeUtil;

/**
 * A screen of a session: it reads the session's parameters, handed on by the page before it or
 * from the URI that opened it, and takes the theme they name. It opens the session's client on the
 * bootstrap; the screen initializes and closes it, in init or after onCreate.
 */
public class BaseActivity extends ShareBaseActivity {

    public static final String KEY_TAOPAI_ENTER_PARAM = "taopai_enter_param";

    public TaopaiParams mTaopaiParams;

    protected SessionBootstrap bootstrap;

    protected SessionClient session;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        beforeSuperCreate(savedInstanceState);
        Intent intent = getIntent();
        Object params = intent.getSerializableExtra(KEY_TAOPAI_ENTER_PARAM);
        mTaopaiParams = params instanceof TaopaiParams ? (TaopaiParams) params : TaopaiParams.from(intent.getData());
        setTheme(TaopaiParams.getTheme(intent));
        super.onCreate(savedInstanceState);
        bootstrap = Sessions.bootstrap(this, savedInstanceState);
        session = bootstrap.createSessionClient();
        // The screens run their camera and recorder only while the kit is switched on.
        supported = OrangeUtil.taopaiOpened();
        init();
    }

    /**
     * Runs first in onCreate, before the saved state is restored: a screen may drop that state here.
     */
    public void beforeSuperCreate(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The screen's set-up, run at the end of onCreate once the session's client is open.
     */
    public void init() {
    }

    public void finishPage() {
        finish();
    }
}
