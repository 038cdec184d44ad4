/*
 * Holds an optional action that runs with a Context, open for subclasses.
 */
package com.mivano.databox.home

import android.content.Context

open class SectionAction(val action: ((Context) -> Unit)?)
