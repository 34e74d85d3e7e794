package config

/**
 * A screen that knows its route, or the web page it stands for; each has an empty default.
 */
interface ActivityConfig {
    fun getPageRoute(): String = ""

    fun buildWebUrl(): String = ""
}
