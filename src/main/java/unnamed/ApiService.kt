package unnamed

/**
 * An api service: an interface whose methods RpcServiceFactory sends to the server, each taking
 * its request and, last, the Callback that gets the answer.
 */
interface ApiService
