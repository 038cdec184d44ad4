/*
 * Runs the whole SplashActivity flow unchanged under its own activity class.
 */
package com.mivano.databox.launcher.splash

class SplashIcon20Activity : SplashActivity()
