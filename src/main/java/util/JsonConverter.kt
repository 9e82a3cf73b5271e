package util

import com.google.gson.Gson

/**
 * JSON text of an object, in the shape Gson reads back.
 */
object JsonConverter {
    fun convertObjectToJson(obj: Any?): String = Gson().toJson(obj)
}
