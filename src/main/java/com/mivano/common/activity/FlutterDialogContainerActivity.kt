package com.mivano.common.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * A host without a layout of its own, started from Flutter pages to show a native dialog or sheet
 * over them; each subclass shows its dialog in onCreate and finishes with it.
 */
open class FlutterDialogContainerActivity : AppCompatActivity()
