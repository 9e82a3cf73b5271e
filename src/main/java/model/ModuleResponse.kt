package model

/**
 * The modules of one list, or error set when none could be read.
 */
class ModuleResponse {
    var error = false
    val isError get() = error
    var data: ArrayList<ModuleData>? = null
}
