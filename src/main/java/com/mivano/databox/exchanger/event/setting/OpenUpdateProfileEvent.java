/*
 * Empty class with no state; an instance means something only through its type.
 */
package com.mivano.databox.exchanger.event.setting;

public class OpenUpdateProfileEvent {
}
