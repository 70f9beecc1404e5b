/*
 * Holds a JSON response envelope of a numeric code, a message and a typed data payload.
 */
package com.qt.common.http.converter

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GenericResponseEntity<T>(
    @SerializedName(value = "code")
    var code: Int = 0,
    @SerializedName(value = "msg")
    var msg: String? = null,
    @SerializedName("data")
    var data: T?
) : Serializable
