/*
 * Declares an internal class in this package that has no members.
 */
package com.mivano.databox.launcher.splash

internal class SplashActivityExternalSyntheticApiModelOutline3
