/*
 * Gives Callback a second name, adding no members of its own.
 */
package unnamed

interface ResponseCallback<T> : Callback<T>
