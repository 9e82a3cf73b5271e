package params

/**
 * The requests' parameters stay hidden: this commit holds them blank, and paramRead returns its
 * argument as given.
 */
object ParamStore {
    fun paramRead(param: String): String = param
}
