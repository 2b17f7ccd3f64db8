/*
 * Serializable data holder for a title and its isFree and isPremium strings.
 */
package com.example.commoncodelibrary.model

import java.io.Serializable

data class IntroPojo(
    var title: String,
    var isFree: String,
    var isPremium: String
) : Serializable
