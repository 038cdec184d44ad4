/*
 * Carries the resolved dark flag that DarkThemeManager.applyTheme posts through RxBusUtil.
 */
package com.mivano.common.util.dark

class NightModelEvent(val isNightModel: Boolean)
