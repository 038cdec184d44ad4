/*
 * An event class with no fields or members, so an instance carries no data beyond its type.
 */
package com.mivano.contacts.event

class MergeSimilarSuccessEvent
