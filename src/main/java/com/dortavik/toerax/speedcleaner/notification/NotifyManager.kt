/*
 * Posts the app's two notices, charge and storage, each under its own id on one high-importance
 * channel. A NoticeType names what a tap opens, and show puts that into a broadcast intent for
 * NoticeClickReceiver. A charge notice also puts currentBatter into its title. NoticeType is made
 * Parcelable by hand, so writeToParcel and CREATOR must keep the same field order.
 */
package com.dortavik.toerax.speedcleaner.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import com.cclean.noeforyou.gg.R
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.clean.CleanManagers.AnimationType
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.tools.createBroadCastPendingIntent

object NotifyManager {
    private const val CHANNEL_ID = "speed_cleaner_notice"

    /** A kind of notice: what its tap opens ([animationType], [from]) and the battery level it tells. */
    data class NoticeType(val id: Int, val animationType: String, val from: FromType) : Parcelable {
        /**
         * This property lies outside the primary constructor, so the data class's equals ignores
         * it: any NoticeType with the charge id, type and from still equals chargeNotice, whatever
         * its battery level.
         */
        var currentBatter = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(animationType)
            dest.writeSerializable(from)
            dest.writeInt(currentBatter)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NoticeType> {
                // readSerializable without a class argument is deprecated from API 33.
                @Suppress("DEPRECATION")
                override fun createFromParcel(source: Parcel) =
                    NoticeType(source.readInt(), source.readString().orEmpty(), source.readSerializable() as FromType)
                        .apply { currentBatter = source.readInt() }

                override fun newArray(size: Int) = arrayOfNulls<NoticeType>(size)
            }
        }
    }

    val chargeNotice = NoticeType(1001, AnimationType.BATTERY.name, FromType.Battery)
    val storageNotice = NoticeType(1002, AnimationType.SCAN.name, FromType.Storage)

    /** Posts [notice]; its tap is a broadcast to NoticeClickReceiver. */
    fun show(notice: NoticeType) {
        val app = SpeedCleanerApplication.getInstance()
        val manager = app.getSystemService(NotificationManager::class.java)
        // Channels exist only from Android O; creating the channel again with the same id on each
        // show keeps the existing one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, app.getString(R.string.notice_channel), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val intent = Intent(app, NoticeClickReceiver::class.java)
            .setAction("com.dortavik.toerax.speedcleaner.notice_click")
            .putExtra("animationType", notice.animationType)
            .putExtra("from", notice.from)
        // The title takes currentBatter as its format argument, so a charge notice's level must be
        // set before show is called.
        val charge = notice == chargeNotice
        val notification = NotificationCompat.Builder(app, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(if (charge) app.getString(R.string.notice_charge_title, notice.currentBatter) else app.getString(R.string.notice_storage_title))
            .setContentText(app.getString(if (charge) R.string.notice_charge_text else R.string.notice_storage_text))
            .setAutoCancel(true)
            .setContentIntent(createBroadCastPendingIntent(intent))
            .build()
        // Posting under the notice's id replaces an earlier notice of the same kind instead of
        // adding a second one.
        manager.notify(notice.id, notification)
    }
}
