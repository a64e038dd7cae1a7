/*
 * Describes a VPN server as name, host and port, made Parcelable by hand: writeToParcel and
 * CREATOR use the same order, and null strings read back as empty. MMKVManager holds the app's
 * root MMKV store, which is null until it is opened, and MMKVKey names keys stored in it.
 */
package com.dortavik.toerax.speedcleaner.vpn

import android.os.Parcel
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/** One VPN server; stored under [MMKVKey.NodeId] once connected. */
data class ProxyNodeModel(val name: String = "", val host: String = "", val port: Int = 0) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(host)
        dest.writeInt(port)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProxyNodeModel> {
            override fun createFromParcel(source: Parcel) =
                ProxyNodeModel(source.readString().orEmpty(), source.readString().orEmpty(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<ProxyNodeModel>(size)
        }
    }
}

object MMKVManager {
    /** The app's root store, opened by the application. */
    var mRootCached: MMKV? = null
}

object MMKVKey {
    const val NodeId = "NodeId"
    const val V2rayRanking = "V2rayRanking"
}
