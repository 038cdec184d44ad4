package unnamed

/**
 * Api services, as RpcServiceFactory hands them out.
 */
object ServiceLocator {
    @JvmStatic
    fun <T> get(service: Class<T>): T = RpcServiceFactory.getService(service)

    @JvmStatic
    fun getInstance(): ServiceLocator = this

    /** The factory that hands the services out. */
    fun getProvider(): RpcServiceFactory = RpcServiceFactory

    /** The configuration the services are handed out under: the same factory. */
    fun getConfig(): RpcServiceFactory = RpcServiceFactory
}
