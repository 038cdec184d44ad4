package com.mivano.databox.check;

public final class R {
    private R(){}
}
