/*
 * Reads the app's remote setup from Cloud Firestore and passes the results to callbacks: the
 * configuration document "v2" in "config", and the active entries of "modules" and "submodules".
 * Each method starts an asynchronous query and reports only through the listener it is given, as
 * an error flag plus data, never through a return value. The configuration is also turned into
 * JSON with Gson and written to AppPreferences under CONFIG, so it is stored even when an update
 * is demanded. The class has a single instance created by getInstance.
 */
package com.bellavex.irctc.appmanager

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.Gson
import model.ApiResponse
import model.AppData
import model.ModuleData
import model.ModuleResponse
import prefs.AppPreferences

class BackEndManager private constructor(private val context: Context) {

    private val firebaseFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    companion object {
        private const val TAG = "BackEndManager -> "
        private var firebaseManager: BackEndManager? = null

        // The first call must pass a non-null context; later calls return the stored instance and
        // ignore their argument.
        fun getInstance(context: Context?): BackEndManager {
            if (firebaseManager == null) {
                firebaseManager = BackEndManager(context!!)
            }
            return firebaseManager!!
        }
    }

    /**
     * The listener receives error false with either the config JSON or the marker "update", or
     * error true with a message.
     */
    fun loadConfiguration(responseListener: ResponseListener) {
        val gson = Gson()
        firebaseFirestore.collection("config").document("v2").get()
            .addOnCompleteListener { task: Task<DocumentSnapshot?> ->
                if (task.isSuccessful) {
                    val document = task.result
                    if (document != null && document.exists()) {
                        val appData = document.toObject(AppData::class.java)
                        // The stored string is Gson's form of a second AppData mapping of the
                        // document, so it holds the fields of AppData and not the raw document.
                        val data = gson.toJson(document.toObject(AppData::class.java))
                        AppPreferences.writeString(context, AppPreferences.CONFIG, data)
                        Log.d(TAG, "Response -> $data")
                        val response = ApiResponse()
                        response.error = false
                        // The marker replaces the JSON only when version is above 17 and
                        // forceUpdate is set: version 18 with forceUpdate true yields "update",
                        // while version 17 yields the JSON whatever forceUpdate says.
                        if (appData!!.version > 17 && appData.forceUpdate) {
                            response.data = "update"
                        } else {
                            response.data = data
                        }
                        responseListener.onResponse(response)
                    } else {
                        Log.d(TAG, "Response -> No such document")
                        val response = ApiResponse()
                        response.error = true
                        response.data = "No such document"
                        responseListener.onResponse(response)
                    }
                } else {
                    Log.d(TAG, "Error -> ", task.exception)
                    val response = ApiResponse()
                    response.error = true
                    // The message is the text form of the exception that failed the task.
                    response.data = task.exception!!.toString()
                    responseListener.onResponse(response)
                }
            }
    }

    /**
     * Selects documents whose status is true, highest weight first; in Firestore, an equality
     * filter combined with ordering on another field needs a matching composite index.
     */
    fun loadModules(moduleListener: ModuleResponseListener) {
        val modulesList = ArrayList<ModuleData>()
        firebaseFirestore.collection("modules")
            .whereEqualTo("status", true)
            .orderBy("weight", Query.Direction.DESCENDING)
            .get()
            .addOnCompleteListener { task: Task<QuerySnapshot> ->
                if (task.isSuccessful && task.result.size() > 0) {
                    // The list keeps the order of the query, so the heaviest module comes first.
                    for (document in task.result) {
                        val moduleTest = document.toObject(ModuleData::class.java)
                        modulesList.add(moduleTest)
                    }
                    val moduleResponse = ModuleResponse()
                    moduleResponse.error = false
                    moduleResponse.data = modulesList
                    moduleListener.onResponse(moduleResponse)
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                    val moduleResponse = ModuleResponse()
                    moduleResponse.error = true
                    moduleResponse.data = null
                    moduleListener.onResponse(moduleResponse)
                }
            }
            .addOnFailureListener { e: Exception? ->
                Log.d(TAG, "Error getting documents: ", e)
                val moduleResponse = ModuleResponse()
                moduleResponse.error = true
                moduleResponse.data = null
                moduleListener.onResponse(moduleResponse)
            }
    }

    /**
     * Works like loadModules over "submodules", limited to documents whose collection field equals
     * the argument.
     */
    fun loadSubModules(moduleListener: ModuleResponseListener, collection: String) {
        val modulesList = ArrayList<ModuleData>()
        firebaseFirestore.collection("submodules")
            .whereEqualTo("collection", collection)
            .whereEqualTo("status", true)
            .orderBy("weight", Query.Direction.DESCENDING)
            .get()
            .addOnCompleteListener { task: Task<QuerySnapshot> ->
                if (task.isSuccessful && task.result.size() > 0) {
                    for (document in task.result) {
                        val moduleTest = document.toObject(ModuleData::class.java)
                        modulesList.add(moduleTest)
                    }
                    val moduleResponse = ModuleResponse()
                    moduleResponse.error = false
                    moduleResponse.data = modulesList
                    moduleListener.onResponse(moduleResponse)
                } else {
                    Log.d(TAG, "Error getting documents: ", task.exception)
                    val moduleResponse = ModuleResponse()
                    moduleResponse.error = true
                    moduleResponse.data = null
                    moduleListener.onResponse(moduleResponse)
                }
            }
            .addOnFailureListener { e: Exception? ->
                Log.d(TAG, "Error getting documents: ", e)
                val moduleResponse = ModuleResponse()
                moduleResponse.error = true
                moduleResponse.data = null
                moduleListener.onResponse(moduleResponse)
            }
    }
}
