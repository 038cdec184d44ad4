/*
 * Empty marker type that ModuleApiFactory requires of registered interfaces and implementations.
 */
package com.mivano.databox.exchanger.core

interface IModuleApi {
}
