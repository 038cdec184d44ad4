package unnamed

/**
 * An api service: an interface whose methods are sent to the server as calls, each taking
 * its request and, last, the Callback that gets the answer.
 */
interface ApiService
