package screen

/**
 * A screen that knows the route it is opened by.
 */
interface ActivityConfig {
    fun getScreenUrl(): String
}
