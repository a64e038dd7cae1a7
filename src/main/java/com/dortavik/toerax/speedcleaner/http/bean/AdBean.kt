/*
 * Carries one ad record for an HTTP payload, combining ad-specific values with device properties
 * taken from AllProperty.
 */
package com.dortavik.toerax.speedcleaner.http.bean

import com.google.android.gms.ads.MobileAds

/**
 * Defaults are evaluated at each construction, so pomona reads the current MobileAds SDK version
 * and clown's aurora takes the current epoch milliseconds.
 */
data class AdBean(
    val aberrant: String,
    val card: String,
    val celerity: String?,
    val fecal: String = "",
    /**
     * 公司标签
     */
    val invade: String = "Admob",
    val jackpot: String,
    val judith: String = "",
    val nadir: Long,
    /**
     * 第三方标签
     */
    val pearlite: String = "admob",
    val pedantic: String = "tizzy",
    val pomona: String = MobileAds.getVersion().toString(),
    val prime: String,
    val pullback: String,
    val swag: String = "USD",
    val clown: Clown = Clown(aurora = System.currentTimeMillis()),
    val atlantes: AllProperty = AllProperty()
)
