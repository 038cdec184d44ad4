package com.mivano.databox.preview.decode
