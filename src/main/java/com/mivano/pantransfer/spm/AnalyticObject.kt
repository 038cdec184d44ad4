/*
 * Marker interface the analytics event classes implement; it declares no members.
 */
package com.mivano.pantransfer.spm

interface AnalyticObject
