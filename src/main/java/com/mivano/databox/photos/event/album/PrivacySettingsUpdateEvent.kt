/*
 * Empty open marker class that subclasses can extend; it carries no data.
 */
package com.mivano.databox.photos.event.album

open class PrivacySettingsUpdateEvent {
}
