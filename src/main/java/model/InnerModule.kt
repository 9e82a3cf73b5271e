package model

import java.io.Serializable

/**
 * One entry of a module row: what a tap opens (type, url) and how it looks. The document's field
 * status is isStatus.
 */
class InnerModule : Serializable {
    var url: String? = null
    var title: String? = null
    var icon: String? = null
    var type: Int? = null
    var weight = 0
    var isStatus = false
    var theme: String? = null
    var color: String? = null
}
