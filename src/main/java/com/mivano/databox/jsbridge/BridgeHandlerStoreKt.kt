package com.mivano.databox.jsbridge
