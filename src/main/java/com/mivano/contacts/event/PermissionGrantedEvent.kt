/*
 * An event class holding the array of permission strings it is built with, exposed as permissions.
 */
package com.mivano.contacts.event

class PermissionGrantedEvent(val permissions: Array<out String>)
