/*
 * Device and app-build details, each a mutable property with a default so it can be filled in
 * field by field.
 */
package com.bravelin.easyessay.entity.login

/**
 * Only platform is non-null and defaults to Android; apkVersionCode starts at -1 and the other
 * strings start empty.
 */
data class DeviceInfo(
    var platform: String = "Android",
    var apiVersion: String? = "",
    var deviceModel: String? = "",
    var deviceType: String? = "",
    var language: String? = "",
    var packageName: String? = "",
    var apkVersionName: String? = "",
    var apkVersionCode: Int? = -1,
    var environment: String? = "",
    var channelName: String? = "",
    var androidID: String? = ""
)
