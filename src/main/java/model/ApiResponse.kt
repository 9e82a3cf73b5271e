package model

/**
 * What BackEndManager.loadConfiguration answers: the configuration JSON, "update", or the error.
 */
class ApiResponse {
    var error = false
    var data: String? = null
}
