package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.http.bean.AllProperty
import com.dortavik.toerax.speedcleaner.http.bean.Clown
import com.google.gson.Gson
import org.json.JSONObject

object SessionServers {
    suspend fun send(pedantic: String) {
        val jsonObject = JSONObject()
        jsonObject.put("pedantic", pedantic)
        jsonObject.put("atlantes", JSONObject(Gson().toJson(AllProperty())))
        jsonObject.put("clown", JSONObject(Gson().toJson(Clown())))
        postOrKeep(jsonObject.toString())
    }
}
