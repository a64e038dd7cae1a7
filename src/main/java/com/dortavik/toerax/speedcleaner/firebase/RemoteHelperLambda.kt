/*
 * Provides shared Play Services task callbacks: the success listener loads ad data when the task
 * result is true, and the continuation yields an already completed task with a null result.
 */
package com.dortavik.toerax.speedcleaner.firebase

import com.dortavik.toerax.speedcleaner.ad.DataManagers
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class RemoteHelperLambda(id: Int) : OnSuccessListener<Any?>,
    SuccessContinuation<Any?, Any?> {
    override fun onSuccess(any: Any?) {
        // A null or non-Boolean result makes this cast throw.
        val success = any as Boolean
        if (success) {
            DataManagers.getAdData()
        }
    }

    override fun then(any: Any?): Task<Any?> {
        return Tasks.forResult(null)
    }

    companion object {
        val INSTANCE = RemoteHelperLambda(0)
        val FETCH_INSTANCE = RemoteHelperLambda(1)

    }
}
