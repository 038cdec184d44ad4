package com.mivano.databox.mediaplayer.video.widget.panel
