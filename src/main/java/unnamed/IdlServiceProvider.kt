package unnamed

/**
 * Api services, as RpcServiceFactory hands them out.
 */
object IdlServiceProvider {
    @JvmStatic
    fun <T> getService(service: Class<T>): T = RpcServiceFactory.getService(service)
}
