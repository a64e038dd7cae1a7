package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.http.bean.AllProperty
import com.dortavik.toerax.speedcleaner.http.bean.Clown
import com.google.gson.Gson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** LogEventServers for events with several properties: each is sent as "<key>%cloy". */
object LogEventServersForV3 {
    fun send(pedantic: String, properties: Map<String, String>) {
        MainScope().launch { postOrKeep(json(pedantic, properties)) }
    }

    /** The report body: the event name, its properties, and the device's atlantes and clown. */
    fun json(pedantic: String, properties: Map<String, String>): String {
        val jsonObject = JSONObject()
        jsonObject.put("pedantic", pedantic)
        properties.forEach { jsonObject.put("${it.key}%cloy", it.value) }
        jsonObject.put("atlantes", JSONObject(Gson().toJson(AllProperty())))
        jsonObject.put("clown", JSONObject(Gson().toJson(Clown())))
        return jsonObject.toString()
    }
}
