package callback.message

/**
 * Receives a message (an event or text) with a flag, or a failure text.
 */
interface OnMessageListener {
    fun onMessage(event: Any, flag: Boolean)

    fun onFail(msg: String)
}
