package model

/**
 * One row of a module list (Firestore "modules" or "submodules"); type picks how it is shown.
 */
class ModuleData {
    var type = 0
    var title: String? = null
    var data: ArrayList<InnerModule>? = null
    var status = false
    var weight = 0
}
